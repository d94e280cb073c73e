package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.selsavel.android.muslimandquranpro.InterstitialAdManager
import interstitial.AdLoadHolder

import java.util.Date

/**
 * type picks the target's class: 0 is InterstitialAdHandler, 1 is InterstitialAdManager, and any
 * other value is AdLoadHolder. A mismatched target throws ClassCastException.
 */
class InterstitialLoadCallback(val target: Any, val type: Int) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (type) {
            0 -> {
                super.onAdFailedToLoad(loadAdError)
                val h = target as InterstitialAdHandler
                h.handler.onAdFailedToLoad(loadAdError.code, loadAdError.toString())
            }
            1 -> {
                // This branch never calls super. It clears the ad and the loading flag so the
                // manager holds no stale ad.
                val manager = target as InterstitialAdManager
                manager.ad = null
                manager.loading = false
            }
            else -> {
                super.onAdFailedToLoad(loadAdError)
                val h = target as AdLoadHolder
                h.handler.onAdFailedToLoad(loadAdError.code, loadAdError.toString())
            }
        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        when (type) {
            0 -> {
                super.onAdLoaded(interstitialAd)
                val h = target as InterstitialAdHandler
                h.handler.onAdLoaded()
                // The full-screen callback is attached before the ad reaches the adapter, so every
                // later show reports through it.
                interstitialAd.setFullScreenContentCallback(h.fullScreenCallback)
                h.adapter.ad = interstitialAd
                h.listener?.onAdLoaded()
            }
            1 -> {
                val manager = target as InterstitialAdManager
                manager.ad = interstitialAd
                manager.loading = false
                // Wall-clock milliseconds when the load finished.
                manager.loadedAt = Date().time
            }
            else -> {
                super.onAdLoaded(interstitialAd)
                val h = target as AdLoadHolder
                h.handler.onAdLoaded()
                interstitialAd.setFullScreenContentCallback(h.fullScreenCallback)
                h.adapter.ad = interstitialAd
                h.listener?.onAdLoaded()
            }
        }
    }
}
