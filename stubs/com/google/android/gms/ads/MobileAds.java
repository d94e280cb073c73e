// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here):
// SDK start-up; it completes at once with no adapters.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static boolean muted;

    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) listener.onInitializationComplete(new InitializationStatus() {});
    }

    public static void setAppMuted(boolean value) { muted = value; }
}
