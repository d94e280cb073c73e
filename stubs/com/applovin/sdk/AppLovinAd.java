// Stand-in for the AppLovin SDK (not served here; ads load nothing):
// an ad.
package com.applovin.sdk;

public interface AppLovinAd {
}
