/*
 * Keeps the activity passed to initNative in a static field, replacing any earlier one, and holds
 * two AdMob identifier strings as constants.
 */
package com.dallevel.nativemanager;

import android.app.Activity;

public class NativeManager {
    private static Activity mActivity;

    private static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000/1111111111";
    private static final String ADMOB_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    public static void initNative(Activity activity){
        mActivity = activity;

    }
}
