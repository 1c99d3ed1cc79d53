package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad service's SDK entry point: no network and no ad, it only logs the call.
 */
public class StartAppSDK {

    public static void init(Context context, String developerId, String appId, boolean returnAds) {
        Log.i("StartAppSDK", "init " + developerId + " " + appId);
    }
}
