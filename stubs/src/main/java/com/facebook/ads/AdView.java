// Plain stand-in for the Facebook Audience Network SDK's banner: no network and no real ads.
package com.facebook.ads;

import android.content.Context;

import stubs.Placeholder;

public class AdView extends Placeholder {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        adUnitId = placementId;
    }

    public void loadAd() {
        load("Facebook");
    }
}
