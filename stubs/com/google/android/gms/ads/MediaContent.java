// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here):
// a native ad's media.
package com.google.android.gms.ads;

public interface MediaContent {
}
