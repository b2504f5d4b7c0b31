// Plain stand-in for the Google Mobile Ads (AdMob) SDK's interstitial: no network and no real ads.
package com.google.android.gms.ads;

import android.content.Context;

import stubs.Placeholder;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener = new AdListener() { };
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        Placeholder.later(() -> {
            // Always loads, ignoring the request; the AdMob SDK can fail and call
            // onAdFailedToLoad.
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Placeholder.show(context, "AdMob interstitial " + adUnitId, () -> listener.onAdClosed());
        }
    }
}
