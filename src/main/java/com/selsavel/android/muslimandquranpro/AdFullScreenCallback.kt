/*
 * Keeps InterstitialAdManager's ad state in step with the full-screen lifecycle: a shown ad sets
 * showing, while a dismissed ad or a failed show drops the spent ad, clears showing and starts
 * loading the next one.
 */
package com.selsavel.android.muslimandquranpro

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AdFullScreenCallback(private val manager: InterstitialAdManager, private val errorLogger: ErrorLogger, private val activity: Activity) :
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        manager.ad = null
        manager.showing = false
        manager.loadAd(activity)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        manager.ad = null
        manager.showing = false
        manager.loadAd(activity)
    }

    override fun onAdShowedFullScreenContent() {
        // Called when the ad is showed
        manager.showing = true
    }
}
