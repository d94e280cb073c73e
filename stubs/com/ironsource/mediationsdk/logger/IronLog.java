// Stand-in for the ironSource (LevelPlay) SDK (not served here; ads load nothing):
// the SDK's log channels.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    API,
    CALLBACK,
    ADAPTER_API,
    ADAPTER_CALLBACK,
    NETWORK,
    INTERNAL,
    NATIVE,
    EVENT;

    public void verbose(String message) { Log.v("IronSource " + name(), message); }
}
