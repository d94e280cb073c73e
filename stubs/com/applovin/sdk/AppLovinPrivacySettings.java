// Stand-in for the AppLovin SDK (not served here; ads load nothing): the privacy flags the app sets.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    private static boolean hasUserConsent;
    private static boolean doNotSell;

    public static void setHasUserConsent(boolean value, Context context) { hasUserConsent = value; }

    public static void setDoNotSell(boolean value, Context context) { doNotSell = value; }
}
