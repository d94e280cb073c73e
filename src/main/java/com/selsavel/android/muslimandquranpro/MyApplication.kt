/*
 * Bootstraps the app process and keeps its shared state: the preferences session, purchase flags,
 * consent and ad state, and reference data for Islamic date offsets and TV channels. The
 * application object gets callbacks from three sources: the platform for each activity,
 * ProcessLifecycleOwner for the whole process, and billing and consent listeners, which report
 * back through updatePurchases and updatePrivacyConsent. In onCreate the bundled JSON assets are
 * copied into preferences, then replaced by network copies only when their version is higher.
 * Purchase flags feed hasPremium, which decides whether consent is requested and whether
 * interstitials are shown as activities change. onCreate must finish before anything reads
 * session, adManager or billingClient.
 */
package com.selsavel.android.muslimandquranpro

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.adapter.MultiListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.Gson
import com.inmobi.sdk.InMobiSdk
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity
import com.selsavel.android.muslimandquranpro.ui.onboarding.SplashActivity
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerAlarmActivity
import com.selsavel.android.muslimandquranpro.widgets.dailyDuas.DailyDuasEnglishMediumAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.dailyDuas.DailyDuasExtraSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.dailyDuas.DailyDuasLargeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.dailyDuas.DailyDuasMediumAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.dailyDuas.DailyDuasSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithArabicMediumAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithEnglishMediumAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithLargeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithLastReadExtraSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithLastReadSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithTodaySmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.islamicEvents.IslamicEventsLargeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.islamicEvents.IslamicEventsLargeCalenderAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.islamicEvents.IslamicEventsMediumAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.islamicEvents.IslamicEventsSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.islamicGallery.IslamicGalleryLargeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.islamicGallery.IslamicGallerySmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.ninetyninenames.NinetyNineNamesLargeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.ninetyninenames.NinetyNineNamesMediumAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.ninetyninenames.NinetyNineNamesSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle1.PrayerTimingsStyle1LargeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle1.PrayerTimingsStyle1MediumAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle1.PrayerTimingsStyle1SmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2ExtraSmallLandscapeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2ExtraSmallPortraitAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2LargeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2MediumAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2SmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle3.PrayerTimingsStyle3SmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle3.PrayerTimingsStyle3SmallestAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle4.PrayerTimingsStyle4SmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanDuaLargeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanExtraSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanMediumAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanTimetableLargeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.videosAndArticles.VideosAndArticlesLargeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.videosAndArticles.VideosAndArticlesMediumAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.videosAndArticles.VideosAndArticlesSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.workManagers.CalviVelDefaultEntryWorker
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.unity3d.ads.metadata.MetaData
import com.unity3d.mediation.LevelPlay
import com.vungle.ads.VunglePrivacySettings
import timezone.DateOffsetResponse
import listeners.PrayerTimesState
import app.api.LazyValues
import app.tvchannels.TvChannelsDataJson

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * One instance serves as the Application, the per-activity lifecycle callback and the process
 * lifecycle observer; onCreate registers it for the last two.
 */
class MyApplication : BaseApplication(), Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {

    /**
     * Assigned at the start of onCreate and read by almost every method here; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var session: AppSharedPreferences
    /**
     * Built in onCreate; the other calls use safe calls, so they do nothing while it is still
     * null.
     */
    var billingClient: BillingClient? = null
    @JvmField
    var hasMonthlySub: Boolean = false
    @JvmField
    var hasYearlySub: Boolean = false
    @JvmField
    var hasOtherPurchase: Boolean = false

    /**
     * Volatile so a value written on one thread is seen by reads on any other thread.
     */
    @Volatile
    var adsReady: Boolean = false

    /**
     * Cleared to null in onActivityStarted when the activity started after SplashActivity.
     */
    @Volatile
    @JvmField
    var interstitialAd: ActionListener? = null
    /**
     * Assigned only in onActivityCreated for Home2Activity when the user has no premium, so
     * getConsentInformation2 and updatePrivacyConsent throw UninitializedPropertyAccessException
     * if they run before that, or at all for a premium user.
     */
    lateinit var consentInformation: ConsentInformation
    /** The consent state under the name the support screen reads. */
    fun getConsentInformation2() = consentInformation

    /**
     * Set here to ADS_DISABLED for premium users, to CONSENT_GRANTED when ads may be requested, or
     * to CONSENT_REQUESTING while the update runs; in onActivityStarted the foreground and
     * leaving-Home interstitials need CONSENT_GRANTED.
     */
    @Volatile
    var adsState = AdsState.NOT_INITIALIZED
    /**
     * Created in onCreate with this application and used by onActivityStarted for each
     * interstitial attempt.
     */
    lateinit var adManager: InterstitialAdManager

    // Configure your ad timings
    val adIntervalMillis = 10 * 60 * 1000 // 10 minutes
    /**
     * Starts at 0, the epoch in milliseconds.
     */
    var lastAdShownTime = 0L

    /**
     * True between the process-wide onStart and onStop, so it is false while no activity of the
     * app is started.
     */
    @Volatile
    private var isStarted: Boolean = false
    /**
     * The activity most recently passed to onActivityStarted; it is replaced only at the end of
     * that method, so its checks compare the previous activity with the one now starting.
     */
    private var currentActivity: Activity? = null
    /**
     * Reset to false in onActivityStarted once the activity that follows the splash screen starts.
     */
    var splashAdShown = false

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000, which still fits in an Int.
     */
    val oneDayMillis = 24 * 60 * 60 * 1000

    // create an application scope using SupervisorJob
    private val scope = SupervisorJob()

    /**
     * Coroutines start on the main thread. Because of the SupervisorJob, a failing child does not
     * cancel its siblings or the scope, and cancelling scope in onTerminate stops them all.
     */
    private val appScope = CoroutineScope(Dispatchers.Main + scope)
    /**
     * Registered in onCreate for the time, date, time zone and locale broadcasts.
     */
    val appState = TimeChangeReceiver()

    //BILLING
    val purchaseListener = BillingPurchaseListener(this, 2)

    /**
     * Stores the day adjustment listed for the country of the saved city, but only while the
     * "islamic_date_auto" preference is on; it defaults to true when unset.
     */
    private fun applyDateOffset(dateOffsetResponse: DateOffsetResponse) {
        if (session.preferences.getBoolean("islamic_date_auto", true)) {
            // A null city or a null country code returns early and leaves the stored adjustment as
            // it is.
            val currentCity = session.getCityDetails()
            val currentCountry = currentCity?.countryCode ?: return
            // find returns the first entry whose code matches, ignoring case, so a saved country
            // code "pk" matches an entry "PK"; with no match the method returns without writing
            // anything.
            val dateAdjustment = dateOffsetResponse.dateOffsetList.find {
                it.code.equals(currentCountry, ignoreCase = true)
            }?.adjustment ?: return
            session.setIslamicDateAdjustment(dateAdjustment)
        }
    }

    /**
     * Replaces the stored date-offset data when the network copy has a higher version, then
     * applies the new adjustment. Any exception, including one from loading, leaves preferences
     * unchanged.
     */
    private suspend fun fetchIslamicDateOffset() {
        try {
            // Runs on the caller's dispatcher; onCreate calls it inside its Dispatchers.IO block,
            // so the load happens off the main thread.
            val webDateOffset = (LazyValues.second.value).loadIslamicDateOffsets()
            val currentDateOffset = session.getIslamicDateOffset()
            // Use the extension method to compare versions
            val shouldSave = webDateOffset.version.isNewerVersion(currentDateOffset!!.version)

            if (shouldSave) {
                val networkTvChannels = Gson().toJson(webDateOffset)
                // Written under the same key that onCreate seeds from the asset, so later readers
                // of the session get the network copy.
                session.editor.putString("islamic_date_offset", networkTvChannels).apply()
                // The adjustment is applied only when the data is newer; an unchanged version
                // leaves the current adjustment in place.
                applyDateOffset(webDateOffset)
            }
        } catch (e: Exception) {
            // Keep the stored data when loading or saving fails
        }
    }

    /**
     * Works like fetchIslamicDateOffset for the TV channel list under "TV_CHANNELS_DATA", but with
     * no step after saving.
     */
    private suspend fun fetchChannels() {
        try {
            val webTvChannels = (LazyValues.second.value).loadTvChannels()
            val currentTvChannels = session.getTvChannelsData()
            // Use the extension method to compare versions
            val shouldSave = webTvChannels.version.isNewerVersion(currentTvChannels!!.version)

            if (shouldSave) {
                val networkTvChannels = Gson().toJson(webTvChannels)
                session.editor.putString("TV_CHANNELS_DATA", networkTvChannels).apply()
            }
        } catch (e: Exception) {
            // Keep the stored data when loading or saving fails
        }
    }

    // Versions are compared as numbers; a missing or invalid version counts as 0
    private fun String?.isNewerVersion(other: String?): Boolean {
        // Example: "3" against "2.5" gives 3.0 > 2.5, so true; "2.0" against "2" gives 2.0 > 2.0,
        // so false, and an equal version is never saved.
        val newVersion = this?.toDoubleOrNull() ?: 0.0
        val oldVersion = other?.toDoubleOrNull() ?: 0.0
        return newVersion > oldVersion
    }

    /**
     * The order matters: session must exist before the coroutine and the preference checks below,
     * and the lifecycle registrations must happen before any activity starts so that
     * onActivityCreated and onActivityStarted see every activity.
     */
    override fun onCreate() {
        super<BaseApplication>.onCreate()
        // Starts the mobile ads SDK first, before the consent flow that runs later for
        // Home2Activity.
        MobileAds.initialize(this, AudioItemListener(this))
        // Every later step in this method, and the coroutine, reads or writes preferences through
        // this session.
        session = AppSharedPreferences(this, 0)
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        adManager = InterstitialAdManager(this)

        // launch on the main dispatcher queues the block; its body then moves to Dispatchers.IO,
        // so asset reads and network loads stay off the main thread.
        appScope.launch {
            withContext(Dispatchers.IO) {
                // On first run nothing is stored, so the bundled asset is parsed and written back
                // as JSON. This gives the fetch on the following line a stored version to compare
                // against.
                if (session.getIslamicDateOffset() == null) {
                    val dateOffsetJson =
                        readAsset("IslamicDateOffsetCountryWise.json")
                    val dateOffsetData = Gson().fromJson(
                        dateOffsetJson, DateOffsetResponse::class.java
                    )
                    // Turning the asset into an object and back into JSON stores it in the same
                    // form that the fetch writes, rather than the raw file text.
                    val newOffset = Gson().toJson(dateOffsetData)
                    session.editor.putString("islamic_date_offset", newOffset)
                        .apply()
                }
                fetchIslamicDateOffset()

                // Seeds the channel data from the bundled file the same way before fetchChannels
                // compares versions.
                if (session.getTvChannelsData() == null) {
                    val channelJson =
                        readAsset("islamicMedia/TVChannelsMetaData.txt")
                    val channelData = Gson().fromJson(
                        channelJson, TvChannelsDataJson::class.java
                    )
                    val newtvJson = Gson().toJson(channelData)
                    session.editor.putString("TV_CHANNELS_DATA", newtvJson)
                        .apply()
                }
                fetchChannels()
            }
        }

        //Billing
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchaseListener).enablePendingPurchases().build()

        // startConnection runs only when the client is not ready; the listener passed to it gets
        // the outcome of the connection.
        if (billingClient == null || !billingClient!!.isReady) {
            billingClient?.startConnection(MultiListener(this as Any, 7)) // the billing role, not the DAO constructor
        }

        // A stored value of 0 means no install time was saved yet. On that run only the timestamp
        // is written; "app_first_run" is set to false only on a later launch, when the timestamp
        // already exists.
        if (session.preferences.getLong("app_install_time", 0L) == 0L) {
            val installTime = Calendar.getInstance().timeInMillis
            session.editor.putLong("app_install_time", installTime)
                .apply()
        } else {
            session.editor.putBoolean("app_first_run", false)
                .apply()
        }
        // Kept separately from "app_install_time", so it is filled in even on a launch where
        // "app_install_time" already exists.
        if (session.preferences.getLong("prayer_log_install_time", 0L) == 0L) {
            val installTime = Calendar.getInstance().timeInMillis
            session.editor.putLong("prayer_log_install_time", installTime).apply()
        }
        // The receiver needs these four system broadcasts; a change to the clock, date, time zone
        // or locale can shift date-dependent values.
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_DATE_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
            addAction(Intent.ACTION_LOCALE_CHANGED)
        }
        // Registered against the application context, so it stays registered for as long as the
        // process lives.
        registerReceiver(appState, filter)

    }


    /**
     * Reads the whole asset as UTF-8 text; use closes the stream even if reading throws, and a
     * missing file throws an IOException to the caller.
     */
    private fun readAsset(fileName: String): String {
        return assets.open(fileName).use { inputStream ->
            inputStream.bufferedReader().readText()
        }
    }

    /**
     * Cancelling the SupervisorJob cancels every coroutine in appScope; endConnection then closes
     * the billing connection.
     */
    override fun onTerminate() {
        super.onTerminate()
        scope.cancel()
        billingClient?.endConnection()
    }

    /**
     * Runs each time the app as a whole comes to the foreground, not for each activity.
     */
    override fun onStart(owner: LifecycleOwner) {
        isStarted = true
        // Queries in-app purchases on each return to the foreground; the result goes to a new
        // BillingPurchaseListener.
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
            BillingPurchaseListener(this,0)
        )
        // With KEEP, a new request is ignored while work named "CalviVelDefaultEntry" is still
        // pending or running, so repeated foregrounding does not stack up copies.
        WorkManager.getInstance(applicationContext).enqueueUniqueWork(
            "CalviVelDefaultEntry", ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(CalviVelDefaultEntryWorker::class.java).build()
        )

    }

    /**
     * The process observer only needs onStart and onStop; these overrides are left empty.
     */
    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    /**
     * Clears the flag, so the next onActivityStarted is seen as the app returning to the
     * foreground.
     */
    override fun onStop(owner: LifecycleOwner) {
        isStarted = false
    }

    /**
     * The consent flow runs only when a Home2Activity is created; other activities leave adsState
     * and consentInformation untouched.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is com.selsavel.android.muslimandquranpro.ui.home.Home2Activity) {
            // Premium users skip consent completely, so consentInformation stays unassigned for
            // them.
            if (hasPremium()) {
                adsState =
                    AdsState.ADS_DISABLED // Skip consent and ads if user has premium
                return
            } else {
                consentInformation = UserMessagingPlatform.getConsentInformation(this)
                val params = ConsentRequestParameters.Builder().build()
                // When ads can already be requested, for example with consent from an earlier
                // session, the state moves straight to CONSENT_GRANTED and the ad SDKs get their
                // privacy settings without a network round trip.
                if (consentInformation.canRequestAds()) {
                    adsState = AdsState.CONSENT_GRANTED
                    updatePrivacyConsent()
                } else {
                    // While the update runs, adsState blocks the interstitial branches in
                    // onActivityStarted; the two listeners passed below handle success and
                    // failure.
                    adsState =
                        AdsState.CONSENT_REQUESTING
                    consentInformation.requestConsentInfoUpdate(
                        activity,
                        params,
                        PrayerTimesState(5, activity, this),
                        BillingPurchaseListener(this, 1)
                    )
                }
            }
        }
    }

    /**
     * Decides whether to show an interstitial as one activity gives way to another. All three
     * checks read currentActivity before it is replaced on the last line.
     */
    override fun onActivityStarted(activity: Activity) {
        // When the app is coming to the foreground
        if (!hasPremium() && !isStarted && currentActivity != null && adsState == AdsState.CONSENT_GRANTED) {
            // When isStarted is false the process is still marked stopped, so this shows an ad on
            // the activity that was current before, if one exists and consent is granted.
            adManager.showAdIfReady(currentActivity!!)
        }
        // Leaving Home for another activity (not the prayer alarm)
        if (!hasPremium() && currentActivity is Home2Activity && activity !is Home2Activity &&
            activity !is PrayerAlarmActivity && adsState == AdsState.CONSENT_GRANTED
        ) {
            // Fires only when the previous activity was Home2Activity and the new one is neither
            // Home2Activity nor PrayerAlarmActivity; the ad is shown over the Home screen being
            // left.
            adManager.showAdIfReady(currentActivity!!)
        }
        // The first activity started after SplashActivity gets the ad itself. The splash flag and
        // the stored interstitial are then reset, so this branch's effect happens once per splash.
        if (!hasPremium() && currentActivity is SplashActivity) {
            adManager.showAdIfReady(activity)
            splashAdShown = false
            interstitialAd = null
        }
        // Updated last so the next call compares against this activity.
        currentActivity = activity
    }

    /**
     * True if any of the three purchase flags set by updatePurchases is true; with no purchases
     * processed yet, all are false.
     */
    fun hasPremium(): Boolean {
        return hasMonthlySub || hasYearlySub || hasOtherPurchase
    }

    // Reuses an existing banner, or creates an adaptive banner and adds it to the container
    fun loadAdaptiveBanner(activity: Activity, container: ViewGroup, view: AdView?): AdView {
        // A banner that already exists is resumed and returned without adding it to the container
        // again, so callers should pass back the AdView this method returned to them earlier.
        if (view != null) {
            view.resume()
            return view
        }
        // Read before the banner is added; the listener receives it together with the container.
        val upgradeLayout = container.findViewById<View>(R.id.layout_upgrade)
        val adView = AdView(activity)
        adView.setAdUnitId(activity.getString(R.string.adaptive_banner_ad_unit_id))
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        // Width in dp is pixels divided by density, for example 1080 px at density 2.625 gives 411
        // dp; the banner's height for the current orientation follows from that width.
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            activity, (metrics.widthPixels / metrics.density).toInt()
        )
        adView.setAdSize(adSize)
        adView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        adView.adListener = com.google.ads.mediation.AdaptiveBannerListener(upgradeLayout, container)
        // The view is added to the container before loadAd starts, so the listener works with a
        // banner that is already in the container.
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
        return adView
    }

    /**
     * Casts the activity's application to MyApplication, so it throws ClassCastException if the
     * application is of another class.
     */
    companion object {
        // The screens ask for their banner statically; the application's loader makes it.
        @JvmStatic
        fun loadBanner(activity: Activity, container: ViewGroup, view: AdView?): AdView =
            (activity.application as MyApplication).loadAdaptiveBanner(activity, container, view)
    }

    /**
     * These per-activity callbacks are not needed; only onActivityCreated and onActivityStarted
     * act.
     */
    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Passes one consent value to each mediation SDK; it must run after consentInformation is
     * assigned.
     */
    fun updatePrivacyConsent() {
        // True only for the OBTAINED status; any other status, including when consent is not
        // required, gives false.
        val consentGranted =
            consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED

        // Initialize with actual consent status
        // AppLovin
        AppLovinPrivacySettings.setHasUserConsent(consentGranted, this)
        AppLovinPrivacySettings.setDoNotSell(consentGranted, this)

        // InMobi
        val consentStrings = JSONObject().apply {
            // The InMobi consent JSON carries the consent flag and sets "gdpr" to "1"
            // unconditionally.
            put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, consentGranted)
            put("gdpr", "1")
        }
        // The consent update is sent only once the SDK reports it is initialized; otherwise this
        // call is skipped.
        if (InMobiSdk.isSDKInitialized()) InMobiSdk.updateGDPRConsent(consentStrings)
        z7.f.a = consentStrings

        // Unity Ads
        LevelPlay.setMetaData("do_not_sell", if (consentGranted) "true" else "false")

        // Vungle
        VunglePrivacySettings.setCCPAStatus(consentGranted)

        // Mintegral
        val mintegralSdk = MBridgeSDKFactory.getMBridgeSDK()
        // Mintegral's consent status and Pangle's setting take fixed values, whatever
        // consentGranted is; only the do-not-track value follows consentGranted.
        mintegralSdk.setConsentStatus(this, 1)
        mintegralSdk.setDoNotTrackStatus(consentGranted)

        // Only if you use Pangle:
        PangleMediationAdapter.setPAConsent(1)

        // Unity
        val gdprMetaData = MetaData(this)
        // Each Unity MetaData object holds one key and takes effect on commit, so the consent key
        // and the privacy key are committed separately.
        gdprMetaData.set("gdpr.consent", consentGranted)
        gdprMetaData.commit()

        val ccpaMetaData = MetaData(this)
        ccpaMetaData.set("privacy.consent", consentGranted)
        ccpaMetaData.commit()
    }

    /**
     * Rebuilds the premium flags from the full purchase list passed in, then hides the
     * trial-expired view on every placed home-screen widget.
     */
    fun updatePurchases(purchases: List<Purchase>) {
        // The flags are cleared first, so a purchase missing from this list no longer counts; an
        // empty list leaves all three false and hasPremium() returns false.
        hasMonthlySub = false
        hasYearlySub = false
        hasOtherPurchase = false
        // when stops at the first match, so a purchase listing both subscription IDs sets only
        // hasMonthlySub.
        for (purchase in purchases) {
            when {
                purchase.products.contains("com.selsavel.mqp.premiummonthlysub") -> {
                    hasMonthlySub = true
                }

                purchase.products.contains("com.selsavel.mqp.premiumyearlysub") -> {
                    hasYearlySub = true
                }

                else -> {
                    // Any purchase without either subscription ID counts as another purchase, and
                    // that is enough for hasPremium().
                    hasOtherPurchase = true
                }
            }
        }
        // The widget pass runs after the flags are set, whatever they turn out to be. Each block
        // builds RemoteViews for one layout and applies it to every widget instance of the
        // matching provider.
        val appWidgetManager = AppWidgetManager.getInstance(this)
        // NINETY NINE NAMES
        var nncalView = RemoteViews(
            this.packageName, R.layout.ninety_nine_names_small_appwidget_layout
        )
        // partiallyUpdateAppWidget applies only this visibility change to the views the widget
        // already has, so its other content stays as it was.
        nncalView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        // When no widget of a provider is placed, getAppWidgetIds returns an empty array and that
        // block has no visible effect.
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
                ComponentName(this, NinetyNineNamesSmallAppWidgetProvider::class.java)
            ), nncalView
        )
        nncalView = RemoteViews(
            this.packageName, R.layout.ninety_nine_names_medium_appwidget_layout
        )
        nncalView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
                ComponentName(this, NinetyNineNamesMediumAppWidgetProvider::class.java)
            ), nncalView
        )
        nncalView = RemoteViews(
            this.packageName, R.layout.ninety_nine_names_large_appwidget_layout
        )
        nncalView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
                ComponentName(this, NinetyNineNamesLargeAppWidgetProvider::class.java)
            ), nncalView
        )

        // ISLAMIC EVENTS
        var ievView = RemoteViews(
            this.packageName, R.layout.islamic_events_small_appwidget_layout
        )
        // The four Islamic events providers, including the calendar variant, each get their own
        // layout and provider.
        ievView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
                ComponentName(this, IslamicEventsSmallAppWidgetProvider::class.java)
            ), ievView
        )
        ievView = RemoteViews(
            this.packageName, R.layout.islamic_events_medium_appwidget_layout
        )
        ievView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
                ComponentName(this, IslamicEventsMediumAppWidgetProvider::class.java)
            ), ievView
        )
        ievView = RemoteViews(
            this.packageName, R.layout.islamic_events_large_appwidget_layout
        )
        ievView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
                ComponentName(this, IslamicEventsLargeAppWidgetProvider::class.java)
            ), ievView
        )
        ievView = RemoteViews(
            this.packageName,
            R.layout.islamic_events_large_calender_appwidget_layout
        )
        ievView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
                ComponentName(this, IslamicEventsLargeCalenderAppWidgetProvider::class.java)
            ), ievView
        )

        // RAMADAN
        var ramadancalView = RemoteViews(
            this.packageName,
            R.layout.ramadan_extra_small_appwidget_layout
        )
        // The Ramadan blocks cover five providers, from extra small to the timetable and dua large
        // layouts.
        ramadancalView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
                ComponentName(
                    this,
                    RamadanExtraSmallAppWidgetProvider::class.java
                )
            ), ramadancalView
        )
        ramadancalView = RemoteViews(
            this.packageName, R.layout.ramadan_small_appwidget_layout
        )
        ramadancalView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
                ComponentName(this, RamadanSmallAppWidgetProvider::class.java)
            ), ramadancalView
        )
        ramadancalView = RemoteViews(
            this.packageName, R.layout.ramadan_medium_appwidget_layout
        )
        ramadancalView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
                ComponentName(this, RamadanMediumAppWidgetProvider::class.java)
            ), ramadancalView
        )
        ramadancalView = RemoteViews(
            this.packageName,
            R.layout.ramadan_dua_large_appwidget_layout
        )
        ramadancalView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
                ComponentName(
                    this,
                    RamadanDuaLargeAppWidgetProvider::class.java
                )
            ), ramadancalView
        )
        ramadancalView = RemoteViews(
            this.packageName,
            R.layout.ramadan_timetable_large_appwidget_layout
        )
        ramadancalView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
                ComponentName(
                    this,
                    RamadanTimetableLargeAppWidgetProvider::class.java
                )
            ), ramadancalView
        )

        // ISLAMIC GALLERY
        var igView = RemoteViews(
            this.packageName, R.layout.islamic_gallery_small_appwidget_layout
        )
        // The gallery and videos-and-articles providers below follow the same one-layout,
        // one-provider steps.
        igView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
                ComponentName(this, IslamicGallerySmallAppWidgetProvider::class.java)
            ), igView
        )
        igView = RemoteViews(
            this.packageName, R.layout.islamic_gallery_large_appwidget_layout
        )
        igView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
                ComponentName(this, IslamicGalleryLargeAppWidgetProvider::class.java)
            ), igView
        )

        // VIDEOS AND ARTICLES
        var avView =
            RemoteViews(this.packageName, R.layout.articles_and_videos_small_appwidget_layout)
        avView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
                ComponentName(this, VideosAndArticlesSmallAppWidgetProvider::class.java)
            ), avView
        )
        avView =
            RemoteViews(this.packageName, R.layout.articles_and_videos_medium_appwidget_layout)
        avView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
                ComponentName(this, VideosAndArticlesMediumAppWidgetProvider::class.java)
            ), avView
        )
        avView =
            RemoteViews(this.packageName, R.layout.articles_and_videos_large_appwidget_layout)
        avView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
                ComponentName(this, VideosAndArticlesLargeAppWidgetProvider::class.java)
            ), avView
        )

        // PRAYER TIMINGS
        var ptView =
            RemoteViews(this.packageName, R.layout.prayer_timings_style_1_small_appwidget_layout)
        // Prayer timing widgets come in four styles and several sizes; each size has its own
        // layout, so each needs its own RemoteViews and provider lookup.
        ptView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, PrayerTimingsStyle1SmallAppWidgetProvider::class.java)
        ), ptView
        )
        ptView =
            RemoteViews(
                this.packageName,
                R.layout.prayer_timings_style_1_medium_appwidget_layout
            )
        ptView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, PrayerTimingsStyle1MediumAppWidgetProvider::class.java)
        ), ptView
        )
        ptView =
            RemoteViews(this.packageName, R.layout.prayer_timings_style_1_large_appwidget_layout)
        ptView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, PrayerTimingsStyle1LargeAppWidgetProvider::class.java)
        ), ptView
        )
        ptView =
            RemoteViews(this.packageName, R.layout.prayer_timings_style_2_extra_small_landscape_appwidget_layout
            )
        ptView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(
                this,
                PrayerTimingsStyle2ExtraSmallLandscapeAppWidgetProvider::class.java
            )
        ), ptView
        )
        ptView =
            RemoteViews(
                this.packageName,
                R.layout.prayer_timings_style_2_extra_small_portrait_appwidget_layout
            )
        ptView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(
                this,
                PrayerTimingsStyle2ExtraSmallPortraitAppWidgetProvider::class.java
            )
        ), ptView
        )
        ptView =
            RemoteViews(this.packageName, R.layout.prayer_timings_style_2_small_appwidget_layout)
        ptView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, PrayerTimingsStyle2SmallAppWidgetProvider::class.java)
        ), ptView
        )
        ptView =
            RemoteViews(
                this.packageName,
                R.layout.prayer_timings_style_2_medium_appwidget_layout
            )
        ptView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, PrayerTimingsStyle2MediumAppWidgetProvider::class.java)
        ), ptView
        )
        ptView =
            RemoteViews(this.packageName, R.layout.prayer_timings_style_2_large_appwidget_layout)
        ptView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, PrayerTimingsStyle2LargeAppWidgetProvider::class.java)
        ), ptView
        )

        ptView =
            RemoteViews(this.packageName, R.layout.prayer_timings_style_3_smallest_appwidget_layout)
        ptView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, PrayerTimingsStyle3SmallestAppWidgetProvider::class.java)
        ), ptView
        )
        ptView =
            RemoteViews(this.packageName, R.layout.prayer_timings_style_3_small_appwidget_layout)
        ptView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, PrayerTimingsStyle3SmallAppWidgetProvider::class.java)
        ), ptView
        )

        ptView =
            RemoteViews(this.packageName, R.layout.prayer_timings_style_4_small_appwidget_layout)
        ptView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, PrayerTimingsStyle4SmallAppWidgetProvider::class.java)
        ), ptView
        )


        // DAILY DUAS
        var duaView =
            RemoteViews(this.packageName, R.layout.daily_duas_extra_small_appwidget_layout)
        // Daily duas widgets, including the English medium variant, each get the same hide step.
        duaView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, DailyDuasExtraSmallAppWidgetProvider::class.java)
        ), duaView
        )
        duaView = RemoteViews(this.packageName, R.layout.daily_duas_small_appwidget_layout)
        duaView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, DailyDuasSmallAppWidgetProvider::class.java)
        ), duaView
        )
        duaView = RemoteViews(this.packageName, R.layout.daily_duas_medium_appwidget_layout)
        duaView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, DailyDuasMediumAppWidgetProvider::class.java)
        ), duaView
        )
        duaView = RemoteViews(this.packageName, R.layout.daily_duas_english_medium_appwidget_layout)
        duaView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, DailyDuasEnglishMediumAppWidgetProvider::class.java)
        ), duaView
        )

        duaView = RemoteViews(this.packageName, R.layout.daily_duas_large_appwidget_layout)
        duaView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, DailyDuasLargeAppWidgetProvider::class.java)
        ), duaView
        )

        // HADITH
        var hView =
            RemoteViews(this.packageName, R.layout.hadith_last_read_extra_small_appwidget_layout)
        // The hadith blocks come last. Once the large hadith layout is updated the method returns;
        // the new flags are then read only through hasPremium().
        hView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, HadithLastReadExtraSmallAppWidgetProvider::class.java)
        ), hView
        )
        hView = RemoteViews(this.packageName, R.layout.hadith_today_small_appwidget_layout)
        hView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, HadithTodaySmallAppWidgetProvider::class.java)
        ), hView
        )
        hView = RemoteViews(this.packageName, R.layout.hadith_last_read_small_appwidget_layout)
        hView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, HadithLastReadSmallAppWidgetProvider::class.java)
        ), hView
        )
        hView = RemoteViews(this.packageName, R.layout.hadith_english_medium_appwidget_layout)
        hView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, HadithEnglishMediumAppWidgetProvider::class.java)
        ), hView
        )

        hView = RemoteViews(this.packageName, R.layout.hadith_arabic_medium_appwidget_layout)
        hView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, HadithArabicMediumAppWidgetProvider::class.java)
        ), hView
        )

        hView = RemoteViews(this.packageName, R.layout.hadith_large_appwidget_layout)
        hView.setViewVisibility(R.id.layout_trial_expired, View.GONE)
        appWidgetManager.partiallyUpdateAppWidget(
            AppWidgetManager.getInstance(this).getAppWidgetIds(
            ComponentName(this, HadithLargeAppWidgetProvider::class.java)
        ), hView
        )

    }
}
