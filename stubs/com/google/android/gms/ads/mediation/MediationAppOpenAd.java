// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here):
// an app-open ad of a mediation adapter.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationAppOpenAd {
    void showAd(Context context);
}
