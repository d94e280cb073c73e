// Stand-in for the Vungle (Liftoff Monetize) SDK (not served here; ads load nothing): the privacy
// flag the app sets.
package com.vungle.ads;

public final class VunglePrivacySettings {
    private static boolean ccpaStatus;

    private VunglePrivacySettings() {}

    public static void setCCPAStatus(boolean optedIn) { ccpaStatus = optedIn; }
}
