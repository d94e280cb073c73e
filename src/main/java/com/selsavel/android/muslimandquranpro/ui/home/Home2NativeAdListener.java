/*
 * Adds each native ad the activity's AdLoader delivers to its nativeAds list, and asks the
 * activity to refresh its ad slots once loading has finished for a non-premium user.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import com.google.android.gms.ads.nativead.NativeAd;
import com.selsavel.android.muslimandquranpro.MyApplication;

public final class Home2NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Home2Activity activity;

    public Home2NativeAdListener(Home2Activity home2Activity) {
        this.activity = home2Activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        this.activity.nativeAds.add(nativeAd);
        // Ads from a batch pile up in the list; the refresh runs once, after the loader stops
        // reporting work in progress.
        if (!this.activity.adLoader.isLoading() && !((MyApplication) this.activity.getApplication()).hasPremium()) {
            this.activity.refreshNativeAds();
        }
    }
}
