/*
 * Reacts when the mobile ads SDK finishes initializing. It mutes ad audio, marks ads as ready on
 * the shared MyApplication instance and advances its ads state. It then requests an ad only if the
 * splashAdShown flag was set beforehand.
 */
package com.selsavel.android.muslimandquranpro

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import app.adapter.CallbackAdapter

class AudioItemListener(
    val application: MyApplication
) : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        MobileAds.setAppMuted(true)

        application.adsReady = true

        // Update the Ads State after SDK Initialization is complete.
        application.adsState = AdsState.SDK_INITIALIZED

        if (application.splashAdShown) {
            application.adManager.loadAdWithCallback(
                application.applicationContext,
                callback = CallbackAdapter(application, 5)
            )
            // The flag is cleared after the request, so a later callback does not request a second
            // ad.
            application.splashAdShown = false
        }
    }
}
