/*
 * Checks the newsletter fields after trimming, so surrounding whitespace never counts.
 */
package com.welvalix.smiley.free.values;

import android.util.Patterns;

/**
 * Checks the newsletter form's fields.
 */
public class Validator {

	/**
	 * A name of only spaces trims to length 0 and fails.
	 */
	public static boolean validateName(String name) {
		return name.trim().length() > 0;
	}

	public static boolean validateEmail(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
	}
}
