package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.selsavel.android.muslimandquranpro.InterstitialAdManager

import java.util.Date

/**
 * Type 1 is the app's InterstitialAdManager; a mismatched target throws ClassCastException. The
 * other types served the ad SDK's mediation adapter (InterstitialAdHandler, AdLoadHolder), which
 * stays out of the build: they only pass the event on to the base class.
 */
class InterstitialLoadCallback(val target: Any, val type: Int) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (type) {
            1 -> {
                // This branch never calls super. It clears the ad and the loading flag so the
                // manager holds no stale ad.
                val manager = target as InterstitialAdManager
                manager.ad = null
                manager.loading = false
            }
            else -> {
                super.onAdFailedToLoad(loadAdError)
            }
        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        when (type) {
            1 -> {
                val manager = target as InterstitialAdManager
                manager.ad = interstitialAd
                manager.loading = false
                // Wall-clock milliseconds when the load finished.
                manager.loadedAt = Date().time
            }
            else -> {
                super.onAdLoaded(interstitialAd)
            }
        }
    }
}
