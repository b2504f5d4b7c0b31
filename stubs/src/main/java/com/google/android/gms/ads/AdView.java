// Plain stand-in for the Google Mobile Ads (AdMob) SDK's banner: no network and no real ads.
package com.google.android.gms.ads;

import android.content.Context;

import stubs.Placeholder;

public class AdView extends Placeholder {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        load("AdMob");
    }
}
