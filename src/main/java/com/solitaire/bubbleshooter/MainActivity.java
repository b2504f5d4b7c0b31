/*
 * Launcher activity whose creation, after the platform's own onCreate, hands itself to
 * AdManager.init and then to NativeManager.initNative.
 */
package com.solitaire.bubbleshooter;

import android.app.Activity;
import android.os.Bundle;

import com.dallevel.manager.AdManager;
import com.dallevel.nativemanager.NativeManager;

/**
 * The launcher activity: it starts the ad module.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.init(this);
        NativeManager.initNative(this);
    }
}
