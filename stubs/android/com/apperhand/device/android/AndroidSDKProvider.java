/*
 * Stand-in for the Apperhand ad SDK, which is not available here. It shows no ads and sends
 * nothing: it only lets the app's ad loading run.
 */
package com.apperhand.device.android;

import android.content.Context;

public class AndroidSDKProvider {

	public static void initSDK(Context context) {
	}
}
