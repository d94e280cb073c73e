// Stand-in for the InMobi SDK (not served here; ads load nothing): the start-up callback.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
