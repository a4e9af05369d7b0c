/*
 * Stores each widget's configuration in one private SharedPreferences file. Every field gets its
 * own key, formed by a prefix plus the widget id, so several widgets keep separate settings in the
 * same file. saveWidgetPref writes all four fields in a single commit. Each load method reads one
 * field back, with a default when it is absent. deleteWidgetPref removes all four keys.
 */
package com.welvalix.smiley.free.preference.options;

import android.content.Context;
import android.content.SharedPreferences;

public class XMLWidgetSettings {

	    private static final String PREF_PREFIX_TITLE  = "text_";
	    private static final String PREF_PREFIX_ICON   = "icon_";
	    private static final String PREF_PREFIX_PACKAGE = "package_"; 
	    private static final String PREF_PREFIX_ACTIVITY = "activity_";
	    /**
	     * Fixed file name; changing it loses access to every key saved before.
	     */
	    private static final String PREF_FILE_NAME = "com.welvalix.smiley.plus.AcConfigure"; 

	    /**
	     * For id 7 the keys written are text_7, icon_7, package_7 and activity_7; a second save
	     * for the same id overwrites them.
	     */
	    public static void saveWidgetPref(Context context, int appWidgetId, String text, String pack, String act, int icon) {
	        SharedPreferences.Editor prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit();
	        prefs.putString(PREF_PREFIX_TITLE + appWidgetId, text);
	        prefs.putInt(PREF_PREFIX_ICON + appWidgetId, icon);
	        prefs.putString(PREF_PREFIX_PACKAGE + appWidgetId, pack);
	        prefs.putString(PREF_PREFIX_ACTIVITY + appWidgetId, act);
	        prefs.commit();
	    }

	    public static String loadNamePref(Context context, int appWidgetId) {
	        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
	        return prefs.getString(PREF_PREFIX_TITLE + appWidgetId, "");
	    }
	    
	    public static int loadIconPref(Context context, int appWidgetId) {
	        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
	        // Returns -1 when no icon key exists for this id; a saved 0 from an unselected face
	        // comes back as 0.
	        return prefs.getInt(PREF_PREFIX_ICON + appWidgetId, -1);
	    }
	    
	    public static String loadPackagePref(Context context, int appWidgetId) {
	        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
	        return prefs.getString(PREF_PREFIX_PACKAGE + appWidgetId, "");
	    }
	    
	    public static String loadActivityPref(Context context, int appWidgetId) {
	        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
	        return prefs.getString(PREF_PREFIX_ACTIVITY + appWidgetId, "");
	    }

	    public static void deleteWidgetPref(Context context, int appWidgetId) {
	        SharedPreferences.Editor prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit();
	        // Each remove is committed on its own through the same editor, and removing an absent
	        // key changes nothing.
	        prefs.remove(PREF_PREFIX_TITLE + appWidgetId).commit();
	        prefs.remove(PREF_PREFIX_ICON + appWidgetId).commit();
	        prefs.remove(PREF_PREFIX_PACKAGE + appWidgetId).commit();
	        prefs.remove(PREF_PREFIX_ACTIVITY + appWidgetId).commit();
	    }

}
