package com.welvalix.smiley.free.preference.options;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welvalix.smiley.free.AcMyAppsFragment;
import com.welvalix.smiley.free.AcNews;
import com.welvalix.smiley.free.AcNewspaper;
import com.welvalix.smiley.free.AcRateMeWith5Stars;

/**
 * Static helpers over one shared preferences file, plus the first-run prompts driven by flags in
 * it.
 */
public class XMLSettings {
	
	/** File di preferenze */
	public static final String PREFERENCE_FILE = "Preference_Black_Widgets";
	/** Default value for a missing integer preference */
	public static final int EMPTY_SIZE         = -1;

	/** 
	 * Salvo delle preferenze
	 * @param context : Context used to open the preferences
	 * @param name    : Preference key
	 * @param value   : Value to save
	 * */
	public static void savePreferences(Context context, String name, String value) {
		// Creo l'Editor
		SharedPreferences settings = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		// Salvo il nome e il settings
		editor.putString(name, value);
		// commit() writes synchronously on the calling thread.
		editor.commit();
	}
	public static void savePreferences(Context context, String name, int value) {
		// Creo l'Editor
		SharedPreferences settings = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		// Save the integer
		editor.putInt(name, value);
		editor.commit();
	}
	public static void savePreferences(Context context, String name, boolean bool) {
		// Creo l'Editor
		SharedPreferences settings = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		// Save the boolean
		editor.putBoolean(name, bool);
		editor.commit();
	}
	
	/** 
	 * Read the preferences
	 * @return A string with information
	 * */
	public static String readPreferences(Context context, String name) {
		SharedPreferences settings = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_WORLD_READABLE);
		// A missing key reads as "".
		return settings.getString(name, "");
	}
	public static int readPreferencesInt(Context context, String name) {
		SharedPreferences settings = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_WORLD_READABLE);
		// A missing key reads as EMPTY_SIZE (-1), so a stored -1 looks the same as an absent key.
		return settings.getInt(name, EMPTY_SIZE);
	}
	public static boolean readPreferencesBool(Context context, String name) {
		SharedPreferences settings = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_WORLD_READABLE);
		// A missing key reads as false, so each prompt below opens on every call until something
		// stores true under its key.
		return settings.getBoolean(name, false);
	}
	
	/** 
	 * Open News
	 */
	public static void openNews(Context c) {
		// AcNews opens each time until "news_show" is stored as true.
		boolean newsShown = XMLSettings.readPreferencesBool(c, "news_show");
		if(!newsShown) {
			Intent i = new Intent(c, AcNews.class);
			c.startActivity(i);
		}
	}
	
	/** 
	 * Open Newspaper
	 */
	public static void checkNewspaper(Context c) {
		boolean newspaperShown = XMLSettings.readPreferencesBool(c, "KEY_NEWSPAPER");
		if(!newspaperShown) {
			Intent i = new Intent(c, AcNewspaper.class);
			c.startActivity(i);
		}
	}
	
	/** 
	 * Check if the rating of the application is enabled
	 * */
	public static void checkRating(Context c) {
		boolean shown = XMLSettings.readPreferencesBool(c, "EXTRA_RATE_ME_DONT_SHOW");
		if(!shown) {
			Intent i = new Intent(c, AcRateMeWith5Stars.class);
			c.startActivity(i);
		}
	}
	
	/** 
	 * Controllo se posso mostrare il form che invita l'utente a scaricare il pacchetto MyAPPS
	 * */
	public static void showMyApps(Context c) {
		// Controllo le SharedPreferences
		boolean shown = XMLSettings.readPreferencesBool(c, "EXTRA_DONT_SHOW");
		int number    = XMLSettings.readPreferencesInt(c, "KEY_DONT_SHOW_NUMBER");
		
		// The first call finds no key (-1), saves 0 and shows nothing. Later calls read 0, which
		// is greater than -1, and open AcMyAppsFragment unless EXTRA_DONT_SHOW is true. The
		// counter never goes above 0.
		if(number > EMPTY_SIZE) {
			if(!shown) {
				Intent i = new Intent(c, AcMyAppsFragment.class);
				c.startActivity(i);
			}
		}
		else {
			// Increase counter
			number++;
			//Save the number
			savePreferences(c, "KEY_DONT_SHOW_NUMBER", number);
		}
	}
}
