package com.selsavel.android.muslimandquranpro

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.Date

/**
 * Load callback used by loadAdWithCallback. The stored load time drives the four-hour expiry in
 * isAdAvailable. On failure the listener is never called.
 */
class AdLoadResultCallback(private val manager: InterstitialAdManager, private val callback: ActionListener) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        manager.ad = interstitialAd
        manager.loading = false
        manager.loadedAt = Date().time // Record the time when the ad was loaded
        callback.onAdLoaded() // Notify the caller that the ad is ready to be shown
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.ad = null
        manager.loading = false
    }
}
