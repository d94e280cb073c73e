/*
 * Adds each native ad to a Home1Activity's item list as it loads. The prayer cards are arranged
 * only once the ad loader has no loads pending and the user has no premium, so the arranging waits
 * for the last ad of a batch.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import com.google.android.gms.ads.nativead.NativeAd;
import com.selsavel.android.muslimandquranpro.MyApplication;

public final class HomeNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final Home1Activity activity;

    public HomeNativeAdListener(final Home1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(final NativeAd ad) {
        final Home1Activity activity = this.activity;
        activity.items.add(ad);
        final MyApplication app = (MyApplication) activity.getApplication();
        if (!activity.adLoader.isLoading() && !app.hasPremium()) {
            activity.arrangePrayerCards();
        }
    }
}
