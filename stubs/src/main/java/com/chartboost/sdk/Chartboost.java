// Plain stand-in for the Chartboost SDK: no network and no real ads.
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Libraries.CBLogging;

import stubs.Placeholder;

public class Chartboost {
    public static String appId;
    public static CBLogging.Level loggingLevel;
    public static Activity created;
    public static Activity started;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Chartboost.appId = appId;
    }

    public static void setLoggingLevel(CBLogging.Level level) {
        loggingLevel = level;
    }

    public static void onCreate(Activity activity) {
        created = activity;
    }

    public static void onStart(Activity activity) {
        started = activity;
    }

    /** Shows the interstitial for that location on the started activity, once Chartboost is started. */
    public static void showInterstitial(String location) {
        if (appId != null && started != null) {
            Placeholder.show(started, "Chartboost interstitial " + location, () -> { });
        }
    }
}
