// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here):
// SDK start-up; it completes at once with no adapters.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;
import java.util.Map;

public class MobileAds {
    private static boolean muted;

    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = () -> Collections.<String, AdapterStatus>emptyMap();
        if (listener != null) listener.onInitializationComplete(status);
    }

    public static void setAppMuted(boolean value) { muted = value; }
}
