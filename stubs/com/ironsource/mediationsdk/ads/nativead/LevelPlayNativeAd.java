// Stand-in for the ironSource (LevelPlay) SDK (not served here; ads load nothing):
// a native ad; its load ends with the error it is handed.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class LevelPlayNativeAd {
    private IronSourceError loadError;

    /** Records the error that ended the ad's load. */
    public static void e(LevelPlayNativeAd ad, IronSourceError error) { ad.loadError = error; }

}
