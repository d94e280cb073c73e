// Stand-in for the Mintegral SDK (not served here; ads load nothing): the privacy flags the app
// sets.
package com.mbridge.msdk.out;

import android.content.Context;

public final class MBridgeSDK {
    private int consentStatus;
    private boolean doNotTrack;

    MBridgeSDK() {}

    public void setConsentStatus(Context context, int status) { consentStatus = status; }

    public void setDoNotTrackStatus(boolean value) { doNotTrack = value; }
}
