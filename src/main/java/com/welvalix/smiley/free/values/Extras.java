/*
 * Shared string keys for intent extras and stored settings, plus integer request and result codes
 * for launching activities and reading their results.
 */
package com.welvalix.smiley.free.values;

public class Extras {
	public static final String KEY_NEWSPAPER = "KEY_NEWSPAPER";
	public static final String EXTRA_RATE_ME_DONT_SHOW = "EXTRA_RATE_ME_DONT_SHOW";
	/**
	 * The key text is "EXTRA_DONT_SHOW", not the constant's name, so changing it stops matching
	 * values written under the old key.
	 */
	public static final String EXTRA_DONT_SHOW_MY_APPS = "EXTRA_DONT_SHOW";
	public static final String KEY_DONT_SHOW_NUMBER = "KEY_DONT_SHOW_NUMBER";
	public static final String KEY_NO_ADS = "KEY_NO_ADS";
	

	public static final String ACTIVITY = "ACTIVITY";
	public static final String PACKAGE = "PACKAGE";
	public static final String ICON = "ICON";
	public static final String NAME = "NAME";
	/**
	 * Codes 3 to 7 are all distinct, so results can be told apart by value.
	 */
	public static final int REQUEST_APP_INFO = 3;
	public static final int RESULT_APP_INFO = 4;
	public static final int REQUEST_EXIT = 5;
	public static final int RESULT_EXIT_YES = 6;
	public static final int RESULT_EXIT_NO = 7;
}
