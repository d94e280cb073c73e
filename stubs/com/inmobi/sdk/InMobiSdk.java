// Stand-in for the InMobi SDK (not served here; ads load nothing): start-up and consent. The SDK
// never starts here, so it holds the consent it is given only for later.
package com.inmobi.sdk;

import org.json.JSONObject;

public final class InMobiSdk {
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";
    private static JSONObject consent;

    private InMobiSdk() {}

    public static boolean isSDKInitialized() { return false; }

    public static void updateGDPRConsent(JSONObject value) { consent = value; }

    /** Reports the end of start-up to its listener: with an error when a message is given. */
    public static void b(SdkInitializationListener listener, String errorMessage) {
        if (listener != null) listener.onInitializationComplete(errorMessage == null ? null : new Error(errorMessage));
    }
}
