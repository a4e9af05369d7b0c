/*
 * Stand-in for the Airpush ad SDK, which is not available here. It shows no ads and sends
 * nothing: it only lets the app's ad loading run.
 */
package com.airpush.android;

import android.content.Context;

public class Airpush {

	public Airpush(Context context) {
	}

	public void startPushNotification(boolean test) {
	}

	public void startIconAd() {
	}
}
