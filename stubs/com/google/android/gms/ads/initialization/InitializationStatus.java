// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here):
// the state of start-up.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
