/*
 * Holds market and web addresses, plus two helpers that open a URL through an ACTION_VIEW intent.
 * One helper lets a launch failure reach its caller; the other catches it and shows a toast
 * instead.
 */
package com.welvalix.smiley.free.values;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.welvalix.smiley.free.R;

public class Values {

	/**
	 * Ends with "id=", so callers append a package name to form a full details address.
	 */
	public static final String RATING = "http://market.android.com/details?id=";
	public static final String PLUS_VERSION = "market://details?id=com.welvalix.smiley.plus";
	public static final String MORE_APPS = "market://search?q=pub:\"Example%20Developer\"";
	public static final String ANGRY_WIDGETS_PLUS = "market://details?id=example.developer.angry.plus";
	// url links to pages ---------------
	public static final String WEB_PAGE_URL = "http://www.developer.example";
	public static final String TWITTER_URL = "http://mobile.twitter.com/exampledeveloper";
	public static final String FACEBOOK_URL = "http://m.facebook.com/ExampleDeveloper";
	public static final String EULA	= "http://developer.example/eula.html";

	// empty string value ---------------
	public final static String EMPTY = "";

	
	/**
	 * No catch here: if no installed app can handle the intent, startActivity throws
	 * ActivityNotFoundException to the caller.
	 */
	public static void webSite(Context c, String url){
		Uri uri = Uri.parse(url);
		Intent goOnline = new Intent(Intent.ACTION_VIEW, uri);
		c.startActivity(goOnline);  
	}

	public static void applicationSearch(Context c, String url){
    	// Any exception while parsing or starting the intent, such as no market app to open a
    	// market URL, is swallowed and replaced by a toast.
    	try {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			c.startActivity(intent);
    	} catch (Exception e) {
    		Toast.makeText(c, c.getResources().getString(R.string.market_not_available), Toast.LENGTH_LONG).show();
		}
	}
}
