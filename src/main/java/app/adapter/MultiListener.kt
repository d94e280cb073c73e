/*
 * Routes callbacks from billing, Retrofit, directions parsing, prayer-sound dialogs, home refresh
 * and location-state events to whatever object sits in target. The integer kind is fixed at
 * construction, and it picks the branch in the secondary constructors, refresh and
 * onQueryPurchasesResponse; every other callback casts target to one set type with no check. A
 * caller must pair each kind and target with the callback that will actually fire, because a
 * mismatched target throws ClassCastException at the cast. The secondary constructors fill target
 * themselves with a font service or a database DAO, while the primary constructor takes any
 * object.
 */
package app.adapter

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.github.mikephil.charting.charts.LineChart
import com.selsavel.android.muslimandquranpro.BillingPurchaseListener
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.data.db.quran.QuranDatabase
import com.selsavel.android.muslimandquranpro.data.db.tasbeeh.TasbeehDatabase
import com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.fourSquare.IslamicPlacesResponse
import com.selsavel.android.muslimandquranpro.data.model.prayer.AlarmSettings
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadObserver
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity
import com.selsavel.android.muslimandquranpro.ui.home.Home4Activity
import com.selsavel.android.muslimandquranpro.ui.home.CardsController as HomeAdapter2
import com.selsavel.android.muslimandquranpro.ui.home.HomeRefreshListener
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.DirectionsListener
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerAlarmCallback
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerSoundSettingFragment
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelStatsActivity
import com.selsavel.android.muslimandquranpro.ui.qibladirection.QiblaDirectionActivity
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionFragment
import com.selsavel.android.muslimandquranpro.widgets.dailyDuas.DailyDuasEnglishMediumAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithEnglishMediumAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranDailyVerseSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanMediumAppWidgetProvider
import app.core.StateListener
import app.dao.welverex.CursorReader
import app.subscription.PriceUpdateTask
import app.widget.billing.RamadanWidgetUpdateArgs
import app.widget.holder.HadithWidgetHolder
import ralbenix.FontClient
import ralbenix.FontService
import retrofit2.Callback
import retrofit2.Response

/**
 * target is a var so the secondary constructors can assign it after delegating with null, and kind
 * stays fixed for the object's life.
 */
class MultiListener(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : BillingClientStateListener, HomeRefreshListener,
    DirectionsListener, PrayerAlarmCallback, PurchasesResponseListener,
    StateListener, Callback<Any>,
    ProductDetailsResponseListener {

    companion object {
        @JvmField
        var instance: MultiListener? = null
    }

    /** Kind 13's tasbeeh history DAO, under the name the history sheet reads it by. */
    val dataBinding: Any? get() = target

    /**
     * Kind 23 holds the font service; any other kind leaves target null.
     */
    constructor(kind: Int) : this(null as Any?, kind) {
        when (this.kind) {
            23 -> {
                FontClient.retrofit
                this.target = FontClient.retrofit.create(
                    FontService::class.java
                ) as FontService
            }

            else -> {
            }
        }
    }


    /**
     * Kind 13 takes the tasbeeh history DAO, and every other kind takes the Quran primary DAO,
     * including 23, which gets no font service on this path.
     */
    constructor(application: Application, kind: Int) : this(null as Any?, kind) {
        when (this.kind) {
            13 -> {
                target = TasbeehDatabase.getInstance(application)
                    .getTasbeehHistoryDao()
            }

            else -> {
                val dao = QuranDatabase.getInstance(application).getPrimaryDao()
                target = dao
                // Asks Room's invalidation tracker for LiveData over the VerseNote table, with
                // true running the query in a transaction and CursorReader(17) as the query.
                dao.database
                    .invalidationTracker.createLiveData(
                        arrayOf<String>(
                            "VerseNote"
                        ), true, CursorReader(
                            17
                        )
                    )
            }
        }
    }


    override fun onPolylineParsed(list: ArrayList<com.google.android.gms.maps.model.LatLng>) {
        list.size
    }

    /**
     * Stops the current preview before playing sound i under label str, passing false where
     * onCancel passes true.
     */
    override fun onLabelChanged(i: Int, str: String) {
        val fragment = target as PrayerSoundSettingFragment
        fragment.stopPlayback(false)
        fragment.playSound(i, str, false)
    }

    override fun onCancel() {
        val fragment = target as PrayerSoundSettingFragment
        fragment.stopPlayback(true)
    }

    /**
     * Kind 8 drives Home1Activity, and any other kind assumes target is a Home2Activity; both
     * schedule the next prayer check.
     */
    override fun refresh() {
        when (kind) {
            8 -> {
                val activity = target as Home1Activity
                Home1Activity.initialValue
                activity.scheduleNextPrayerCheck()
            }

            else -> {
                val activity = target as Home2Activity
                Home2Activity.initialValue
                activity.scheduleNextPrayerCheck()
            }
        }
    }


    override fun onStepsParsed(list: ArrayList<com.selsavel.android.muslimandquranpro.ui.islamicPlaces.DirectionStep>) {
    }

    /**
     * The target here is an AudioDownloadObserver whose own target must be a Home4Activity, so
     * this listener reaches the home adapter through two casts.
     */
    override fun onDistanceParsed(str: String) {
        val observer = target as AudioDownloadObserver
        val adapter: HomeAdapter2 = (observer.target as Home4Activity).adapter
        // The place card's text row shows the route's distance.
        adapter.placeName = str
        // Only the card whose item type is 9 is redrawn; with itemTypes [1, 9, 3] that is position
        // 1.
        adapter.notifyItemChanged(adapter.itemTypes.indexOf(9))
    }

    /**
     * Closes the location dialog before the system permission prompt appears, and request code
     * 1004 marks the result that comes back to the activity.
     */
    override fun onStart() {
        val activity = target as QiblaDirectionActivity
        activity.dismissLocationDialog()
        androidx.core.app.ActivityCompat.requestPermissions(
            activity,
            arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
            1004
        )
    }

    override fun onPause() {
        (target as QiblaDirectionActivity).dismissLocationDialog()

    }

    /**
     * Asks the activity's location updater for the last known location.
     */
    override fun onStop() {
        (target as QiblaDirectionActivity).locationUpdater.requestLastLocation()
    }

    /**
     * A dropped billing connection is ignored here, and nothing in this method reconnects.
     */
    override fun onBillingServiceDisconnected() {
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Code 0 is the billing library's OK response; on any other setup result no purchase query
        // is made.
        if (billingResult.getResponseCode() == 0) {
            val app = target as MyApplication
            val billingClient: BillingClient? =
                app.billingClient
            // The safe call skips the purchase query when the application holds no billing client;
            // results go to BillingPurchaseListener with app and 0.
            billingClient?.queryPurchasesAsync(
                com.google.android.gms.internal.ads.c_2.h(
                    "inapp"
                ), BillingPurchaseListener(app, 0)
            )

        }
    }

    /**
     * Only the first product is used, and a null or empty list leaves the fragment's selection as
     * it was.
     */
    override fun onProductDetailsResponse(result: BillingResult, list: MutableList<ProductDetails>?) {
        val fragment = target as SubscriptionFragment
        if (list != null && list.size > 0) {
            fragment.selectedProduct = list[0]

            // runOnUiThread runs the price update on the main thread whatever thread delivers this
            // callback; activity!! throws if the fragment is no longer attached.
            fragment.activity!!.runOnUiThread(PriceUpdateTask(this, 0))
        }
    }

    /**
     * Kind picks the widget: 12 daily duas and 14 hadith use a HadithWidgetHolder, 24 Quran daily
     * verse small and any other kind Ramadan medium use RamadanWidgetUpdateArgs. Each branch
     * returns early when no purchase exists and does not read the billing response code; for
     * example, kind 24 with one purchase refreshes that single widget id.
     */
    override fun onQueryPurchasesResponse(result: BillingResult, list: List<Purchase>) {
        when (kind) {
            12 -> {
                if (list.isEmpty()) return
                val args = target as HadithWidgetHolder
                DailyDuasEnglishMediumAppWidgetProvider.updateWidget(
                    args.provider as DailyDuasEnglishMediumAppWidgetProvider,
                    args.context as Context,
                    args.appWidgetManager as AppWidgetManager,
                    args.widgetId
                )

            }

            14 -> {

                if (list.isEmpty()) return
                val args = target as HadithWidgetHolder
                HadithEnglishMediumAppWidgetProvider.updateWidget(
                    args.provider as HadithEnglishMediumAppWidgetProvider,
                    args.context as Context,
                    args.appWidgetManager as AppWidgetManager,
                    args.widgetId
                )

            }

            24 -> {
                if (list.isEmpty()) return
                val args = target as RamadanWidgetUpdateArgs
                QuranDailyVerseSmallAppWidgetProvider.updateWidget(
                    args.provider as QuranDailyVerseSmallAppWidgetProvider,
                    args.context as Context,
                    args.appWidgetManager as AppWidgetManager,
                    args.widgetId
                )

            }

            else -> {
                if (list.isEmpty()) return
                val args = target as RamadanWidgetUpdateArgs
                RamadanMediumAppWidgetProvider.updateWidget(
                    args.provider as RamadanMediumAppWidgetProvider,
                    args.context as Context,
                    args.appWidgetManager as AppWidgetManager,
                    args.widgetId
                )

            }
        }
    }

    /**
     * A call cancelled on purpose posts nothing; any other failure posts null, so observers see
     * the same value as for an unsuccessful response.
     */
    override fun onFailure(call: retrofit2.Call<Any>, t: Throwable) {
        if (!call.isCanceled) {
            (this.target as MutableLiveData<Any?>).postValue(null)
        }
    }

    /** The fill line of the stats chart sits at its left axis minimum. */
    fun q(dataSet: Any?, chart: LineChart): Float {
        // Both parameters are ignored, and the value comes from the chart in the activity's own
        // binding.
        return ((this.target as CalviVelStatsActivity).binding.lineChart as LineChart).axisLeft.axisMinimum
    }

    override fun onResponse(
        call: retrofit2.Call<Any>,
        response: Response<Any>
    ) {
        // postValue lets this update the LiveData from any thread; observers get either the parsed
        // places response or null.
        val liveData = this.target as MutableLiveData<Any?>
        if (response.isSuccessful) {
            liveData.postValue(response.body() as IslamicPlacesResponse)
            return
        }
        // Non-2xx responses post null, matching onFailure.
        liveData.postValue(null)

    }

    override fun onSoundSelected(position: Int) {
        val fragment = target as PrayerSoundSettingFragment
        // isPreSetting decides whether the position is stored as the pre-alarm sound or the alarm
        // sound of the prayer at prayerIndex.
        if (fragment.isPreSetting) {
            (fragment.prayerSettingsList[fragment.prayerIndex] as AlarmSettings).setPreSoundSelection(position)
        } else {
            (fragment.prayerSettingsList[fragment.prayerIndex] as AlarmSettings).setAlarmSoundSelection(position)
        }
        val editor: SharedPreferences.Editor =
            fragment.activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit()
        val settings = fragment.prayerSettingsList
        // The whole settings list is saved as one JSON string under prayer_alarm_settings, so the
        // stored value always holds every prayer and not only the changed one.
        editor.putString("prayer_alarm_settings", com.google.gson.Gson().toJson(settings))
        // apply writes to disk asynchronously, and the in-memory preferences already hold the new
        // JSON for any read that follows.
        editor.apply()
        val context = fragment.requireContext()
        com.bumptech.glide.f_2.U(context)
        com.bumptech.glide.f_2.W(context)
        fragment.preSoundAdapter.setSelectedIndex(position)
        fragment.alarmSoundAdapter.setSelectedIndex(-1)
    }

}
