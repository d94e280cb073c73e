// Stand-in for the AppLovin SDK (not served here; ads load nothing):
// a MAX native ad.
package com.applovin.mediation.nativeAds;

public abstract class MaxNativeAd {
}
