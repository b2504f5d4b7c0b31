// Plain stand-in for the Unity Ads SDK: no network and no real ads.
package com.unity3d.ads;

import android.app.Activity;

import stubs.Placeholder;

public class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { }

    /** The default placement, which show(activity) plays. */
    private static final String PLACEMENT = "video";
    private static String gameId;
    private static IUnityAdsListener listener;
    private static boolean ready;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.gameId = gameId;
        UnityAds.listener = listener;
        // Becomes ready with no download, unlike the Unity Ads SDK, which fetches ads over the
        // network.
        Placeholder.later(() -> {
            ready = true;
            listener.onUnityAdsReady(PLACEMENT);
        });
    }

    public static void show(Activity activity) {
        if (ready) {
            listener.onUnityAdsStart(PLACEMENT);
            Placeholder.show(activity, "Unity Ads " + PLACEMENT + " of game " + gameId,
                    () -> listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED));
        }
    }
}
