/*
 * Starts the two bundled ad SDKs for a given context: one is initialized, then the other starts
 * push notifications, called with false, and an icon ad.
 */
package com.welvalix.smiley.free.adloader;

import android.content.Context;

import com.airpush.android.Airpush;
import com.apperhand.device.android.AndroidSDKProvider;

public class Ad
{
    /**
     * Initialize the SDK
     *
     */
    public void loadAds(Context context)
    {
        AndroidSDKProvider.initSDK(context);

        Airpush airpush = new Airpush(context);
        airpush.startPushNotification(false);
        airpush.startIconAd();
    }
}
