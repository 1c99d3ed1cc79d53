package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad service's interstitial ad: no network and no ad. It keeps whether an ad is
 * loaded (loadAd makes it ready, showAd uses it up) and logs each call.
 */
public class StartAppAd {

    private static final String TAG = "StartAppAd";

    private boolean ready;

    public StartAppAd(Context context) {
    }

    public static void showSlider(Activity activity) {
        Log.i(TAG, "showSlider");
    }

    public void loadAd() {
        ready = true;
        Log.i(TAG, "loadAd");
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        Log.i(TAG, ready ? "showAd" : "showAd: no ad loaded");
        ready = false;
    }

    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }
}
