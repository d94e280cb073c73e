// Stand-in for the Pangle mediation adapter of Google Mobile Ads (not served here; ads load
// nothing): its log tag and the consent the app sets.
package com.google.ads.mediation.pangle;

public class PangleMediationAdapter {
    public static final String TAG = "PangleMediationAdapter";
    private static int paConsent;

    public static void setPAConsent(int consent) { paConsent = consent; }
}
