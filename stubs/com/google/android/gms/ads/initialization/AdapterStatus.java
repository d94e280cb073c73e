// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here):
// one mediation adapter's start-up state.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
}
