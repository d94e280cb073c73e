// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here):
// the callback of a full-screen ad's load.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}
    public void onAdFailedToLoad(LoadAdError error) {}

    /** Reports no fill on the main thread, as every load of this stand-in ends. */
    public static void reportNoFill(AdLoadCallback<?> callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
