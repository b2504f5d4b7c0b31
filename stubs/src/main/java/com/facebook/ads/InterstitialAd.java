// Plain stand-in for the Facebook Audience Network SDK's interstitial: no network and no real ads.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import stubs.Placeholder;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Loads, or fails with a network error while the device has no connection. */
    public void loadAd() {
        Placeholder.later(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            loaded = network != null && network.isConnected();
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError("Network Error"));
            }
        });
    }

    public void show() {
        if (loaded) {
            loaded = false;
            // Unlike the Facebook SDK, which calls onInterstitialDisplayed when the ad appears,
            // this stub reports only the dismissal.
            Placeholder.show(context, "Facebook interstitial " + placementId, () -> {
                if (listener != null) {
                    listener.onInterstitialDismissed(this);
                }
            });
        }
    }
}
