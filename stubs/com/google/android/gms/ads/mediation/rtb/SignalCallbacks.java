// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here):
// how a bidding adapter hands back its token.
package com.google.android.gms.ads.mediation.rtb;

import com.google.android.gms.ads.AdError;

public interface SignalCallbacks {
    void onSuccess(String signals);

    void onFailure(AdError error);
}
