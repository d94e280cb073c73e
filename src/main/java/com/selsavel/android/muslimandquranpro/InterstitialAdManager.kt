/*
 * Loads, caches and shows one interstitial ad at a time, keeping its state in mutable fields that
 * the ad callbacks write back into. A load is skipped while another is in flight or a fresh ad is
 * held. On a first run, it is also skipped until the install time stored in shared preferences is
 * at least app.oneDayMillis old. showAdIfReady shows the cached ad only to non-premium users, and
 * no sooner than app.adIntervalMillis after the last show.
 */
package com.selsavel.android.muslimandquranpro

import android.app.Activity
import android.content.Context
import app.ads.InterstitialLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.Calendar
import java.util.Date

class InterstitialAdManager(private val app: MyApplication) {

    /**
     * Written by the callbacks as well as read here; null means no ad is cached.
     */
    var ad: InterstitialAd? = null
    var loading: Boolean = false
    var showing: Boolean = false
    var loadedAt: Long = 0

    fun isAdAvailable(): Boolean {
        val isAdAvailable = ad != null
        // Ads expire after 14,400,000 ms: an ad loaded at T still counts at T+3h but not at T+5h,
        // so loadAd then fetches a replacement.
        val isLessThanFourHoursOld = Date().time - loadedAt < 4 * 60 * 60 * 1000 // 4 hours

        return isAdAvailable && isLessThanFourHoursOld
    }

    fun loadAd(context: Context) {
        // Do not load ad if there is an ongoing ad request, or if the ad is already loaded
        if (loading || isAdAvailable()) {
            return
        }

        val currentTime1 = Calendar.getInstance().timeInMillis

        val sharedPreferences = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val isFirstRun = sharedPreferences.getBoolean("app_first_run", true)

        if (isFirstRun) {
            if (!sharedPreferences.contains("app_install_time")) editor.putLong("app_install_time", Calendar.getInstance().timeInMillis)
            editor.apply()

            // apply updates the in-memory preferences at once, so this read sees an install time
            // stored earlier in this same call.
            val installTime: Long = sharedPreferences.getLong("app_install_time", 0)

            if (currentTime1 - installTime < app.oneDayMillis) {
                return
            }
        }

        loading = true
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            context,
            app.getString(R.string.interstitial_ad_uni_id),
            adRequest,
            InterstitialLoadCallback(this,1)
        )
    }


    fun loadAdWithCallback(context: Context, callback: ActionListener) {
        // A cached ad answers at once; if the first-run check below returns early, the callback is
        // never called.
        if (isAdAvailable()) {
            callback.onAdLoaded()
            return
        }

        val currentTime1 = Calendar.getInstance().timeInMillis
        val sharedPreferences = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)

        val editor = sharedPreferences.edit()
        val isFirstRun = sharedPreferences.getBoolean("app_first_run", true)

        if (isFirstRun) {
            if (!sharedPreferences.contains("app_install_time")) editor.putLong("app_install_time", Calendar.getInstance().timeInMillis)
            editor.apply()

            val installTime: Long = sharedPreferences.getLong("app_install_time", 0)

            if (currentTime1 - installTime < app.oneDayMillis) {
                return
            }
        }

        loading = true
        val adRequest = AdRequest.Builder().build()


        InterstitialAd.load(context, app.getString(R.string.interstitial_ad_uni_id), adRequest, AdLoadResultCallback(this,callback))
    }

    fun showAdIfReady(activity: Activity) {
        val errorLogger = ErrorLogger()
        if (showing) {
            return
        }

        // Availability is checked before premium status, so a missing ad starts a load even for
        // premium users.
        if (!isAdAvailable()) {
            loadAd(activity)
            return
        }

        if (app.hasPremium()) {
            return
        }

        // Check the time and only show the ad if more than the defined interval has passed
        val currentTime = Calendar.getInstance().timeInMillis
        // A zero lastAdShownTime means no ad was shown yet; the time is recorded before show, so a
        // failed show still starts the interval.
        if (app.lastAdShownTime == 0L || (currentTime - app.lastAdShownTime) >= app.adIntervalMillis) {
            app.lastAdShownTime = currentTime
            ad?.fullScreenContentCallback = AdFullScreenCallback(this, errorLogger, activity)
            ad?.show(activity)
        }


    }
}
