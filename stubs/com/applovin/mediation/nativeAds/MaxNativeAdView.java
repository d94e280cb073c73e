// Stand-in for the AppLovin SDK (not served here; ads load nothing):
// the view of a MAX native ad.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) { super(context); }
}
