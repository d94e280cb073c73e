// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here):
// a banner ad of a mediation adapter.
package com.google.android.gms.ads.mediation;

import android.view.View;

public interface MediationBannerAd {
    View getView();
}
