// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here):
// what a mediation adapter reports about a shown ad.
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void onAdClosed();

    void onAdOpened();

    void reportAdClicked();

    void reportAdImpression();
}
