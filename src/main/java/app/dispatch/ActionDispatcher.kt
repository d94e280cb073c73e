/*
 * Forwards events from several callback interfaces to whatever object is held in target, casting
 * it to the screen or holder that each callback expects. The type code picks a default target when
 * a constructor builds one. In onQueryPurchasesResponse it also decides which widget or
 * subscription handler runs. The other callbacks cast target directly, so a target of another
 * class makes them throw ClassCastException. Callbacks read and write the target's public fields
 * (bindings, preferences, adapters, dialogs), so the target must be fully set up before its
 * callback fires.
 */
package app.dispatch

import android.app.Application
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import core.HomeUtils
import app.core.OrientationListener
import app.core.StateListener
import app.subscription.ProductDetailsHandler
import app.widget.billing.RamadanWidgetUpdateArgs
import app.widget.holder.HadithWidgetHolder
import calendar.CrashlyticsHolder
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.github.mikephil.charting.charts.LineChart
import com.google.common.collect.ImmutableList
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesActivity
import app.media.DimensionUtils
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.db.fasting.FastingDatabase
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Bg
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateWithProperties
import com.selsavel.android.muslimandquranpro.ui.greetingCard.DialogClickListener
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity
import com.selsavel.android.muslimandquranpro.ui.home.Home4Activity
import com.selsavel.android.muslimandquranpro.ui.home.HomeRefreshListener
import com.selsavel.android.muslimandquranpro.ui.home.GreetingCardSelectionListener
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationBottomSheet
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelStatsActivity
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaItem
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionFragment
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle1.PrayerTimingsStyle1SmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle3.PrayerTimingsStyle3SmallestAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.quran.QuranDailyVerseArabicMediumAppWidgetProvider
import app.ui.binding.HomeBinding
import androidx.core.content.ContextCompat as c_2
import ui.kalima.listeners.KalimaItem2
import network.api.RemoteService
import network.api.RetrofitClient
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedList
import audio.AudioFileUtils

/**
 * target is the object every callback casts and drives, and it is a public mutable field that can
 * be swapped after construction. type is fixed, and of the callbacks here only
 * onQueryPurchasesResponse reads it.
 */
class ActionDispatcher(@JvmField var target: Any?, @JvmField val type: Int) :
    GreetingCardSelectionListener, HomeRefreshListener, OrientationListener, StateListener,
    ClusterManager.OnClusterClickListener<IslamicPlace>,
    PurchasesResponseListener {

    /**
     * Leaves target null, so any callback that casts target fails until target is assigned; flag
     * does not change the result.
     */
    constructor(type: Int, flag: Boolean) : this(null, type)

    /**
     * Builds a default target from type: 11 gives an 8-byte ByteBuffer, 16 an empty ArrayList, 25
     * a RemoteService created from the shared Retrofit instance, and any other value an empty
     * LinkedHashMap.
     */
    constructor(type: Int) : this(when (type) {
        11                        -> ByteBuffer.allocate(8)
        16                        -> ArrayList<Any>()
        25  -> RetrofitClient.retrofit.create(RemoteService::class.java) as RemoteService
        else -> LinkedHashMap<Any, Any>()
    }, type)


    /** The speaker DAO's database (type 0) and the RemoteService (type 25). */
    val database: Any? get() = target
    val service: Any? get() = target

    /** Type 8: a tapped cluster on the places map zooms the map to its places, 30 dp apart from the edges. */
    override fun onClusterClick(cluster: Cluster<IslamicPlace>): Boolean {
        // LatLngBounds.Builder.build() throws IllegalStateException if no position was included,
        // so the tapped cluster must hold at least one place.
        val activity = target as IslamicPlacesActivity
        val bounds = LatLngBounds.Builder()
        for (place in cluster.items) bounds.include(place.position)
        // The 30 dp padding is converted to pixels for the activity's density, because
        // newLatLngBounds takes its padding in pixels.
        activity.map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), DimensionUtils.dpToPx(activity, 30.0f).toInt()))
        // Returning true consumes the click, so the ClusterManager skips its default handling.
        return true
    }

    override fun refresh() {
        // Throws ClassCastException unless this dispatcher wraps a Home2Activity.
        val home2Activity = target as Home2Activity
        home2Activity.refreshHome()
    }

    override fun onHeadingChanged(f: Float) {
        val home4Activity : Home4Activity = target as Home4Activity
        val qibla: Float = home4Activity.qiblaBearing - 360.0f

        // Shifting the bearing down by 360 and negating gives heading minus bearing plus 360, and
        // a value above 180 gets one 360 correction. Example: bearing 90 and heading 0 give qibla
        // -270 and movement 270, corrected to -90. The text then reads Qibla -90° and the pointer
        // rotates to 90.
        var qiblaIndicatorMovement: Float = -(qibla - f)
        if (qiblaIndicatorMovement > 180.0f) {
            qiblaIndicatorMovement = -360.0f+qiblaIndicatorMovement
        }

        // Sensor types 0 and 1 show no angle and leave the pointer where it was. Types 2 and 3
        // show the rounded angle and turn the pointer by its negative. Any other value changes
        // nothing.
        if(home4Activity.sensorType==0||home4Activity.sensorType==1) {
            (home4Activity.binding.content as HomeBinding).qiblaText.setText("Qibla N/A")
        }else if(home4Activity.sensorType==2||home4Activity.sensorType==3) {
            (home4Activity.binding.content as HomeBinding).qiblaText.setText("Qibla " + Math.round(qiblaIndicatorMovement) + "\u00b0")
            (home4Activity.binding.content as HomeBinding).qiblaPointer.rotation = -qiblaIndicatorMovement
        }

    }

    /**
     * Only i equal to 1 selects the ninety-nine names card; every other value, including 0 or
     * negatives, takes the six kalmas path.
     */
    override fun onCardSelected(i: Int, bg: Bg) {
        if (i == 1) {
            val home1Activity = target as Home1Activity
            // The background is saved before the template is built. The rendered bitmap is then
            // cached on the activity and handed to the card adapter together with its template.
            home1Activity.preferences.setNinetyNineNamesImage(bg)
            val templateWithProperties: TemplateWithProperties = home1Activity.buildAllahNameTemplate()
            val renderGreetingCard: Bitmap = home1Activity.renderGreetingCard(templateWithProperties)
            home1Activity.cachedNamesBitmap = renderGreetingCard
            home1Activity.cardAdapter.setGalleryImage(renderGreetingCard, templateWithProperties)
            return
        }
        val home1Activity2 = target as Home1Activity
        home1Activity2.preferences.setSixKalmasImage(bg)
        // Six entries are built from indexes 0 to 5 of three string arrays, so each array needs at
        // least six items. The last argument of each entry is a fixed title string.
        val arrayList = LinkedList<KalimaItem>()
        val stringArray = home1Activity2.resources.getStringArray(R.array.six_kalma_title)
        val stringArray2 = home1Activity2.resources.getStringArray(R.array.six_kalma_name)
        val stringArray3 = home1Activity2.resources.getStringArray(R.array.six_kalma_meaning)
        arrayList.add(KalimaItem(0, stringArray[0], stringArray2[0], stringArray3[0], "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f\u200e \u0627\u064e\u0644\u0637\u064e\u0651\u064a\u0650\u0651\u0628\u064e\u0629"))
        arrayList.add(KalimaItem(1, stringArray[1], stringArray2[1], stringArray3[1], "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f\u200e \u0627\u064e\u0644\u0634\u064e\u0651\u0647\u064e\u0627\u062f\u064e\u0629"))
        arrayList.add(KalimaItem(2, stringArray[2], stringArray2[2], stringArray3[2], "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f \u0627\u064e\u0644\u062a\u064e\u0651\u0645\u0652\u062c\u0650\u064a\u062f\u0652"))
        arrayList.add(KalimaItem(3, stringArray[3], stringArray2[3], stringArray3[3], "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f \u0627\u064e\u0644\u062a\u064e\u0651\u0648\u0652\u062d\u0650\u064a\u062f\u0652\u200e"))
        arrayList.add(KalimaItem(4, stringArray[4], stringArray2[4], stringArray3[4], "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f \u0625\u0650\u0633\u0652\u062a\u0650\u063a\u0652\u0641\u064e\u0627\u0631\u0652"))
        arrayList.add(KalimaItem(5, stringArray[5], stringArray2[5], stringArray3[5], "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f \u0631\u064e\u062f\u0651\u0652 \u0627\u064e\u0644\u0652\u0643\u064f\u0641\u0652\u0631\u0652"))
        // The stored kalma index must be 0 to 5 and must also be valid for the list from
        // AudioFileUtils; otherwise the lookups throw IndexOutOfBoundsException.
        val kalimaItem = arrayList[home1Activity2.preferences.getSixKalmasIndex()]
        val kalimaList: List<Any> = AudioFileUtils.getKalimaList(home1Activity2.applicationContext)
        // The entry at that index must be a KalimaItem2, and each '#' in its text becomes a space,
        // so "a#b" becomes "a b".
        val bitmap = (kalimaList[home1Activity2.preferences.getSixKalmasIndex()] as KalimaItem2).text.replace('#', ' ')
        val templateWithProperties2 =
            home1Activity2.buildGreetingProperties(kalimaItem.getNumber(), bitmap, kalimaItem.getEngName())
        val createCardBitmap = home1Activity2.createCardBitmap(templateWithProperties2)
        home1Activity2.cachedKalimaBitmap = createCardBitmap
        // The label joins number and English name as number(name), so number 3 and name X give
        // 3(X).
        home1Activity2.cardAdapter.setSixKalmas(
            "${kalimaItem.getNumber()}(${kalimaItem.getEngName()})",
            createCardBitmap,
            templateWithProperties2
        )
    }


    /**
     * Asks for fine and coarse location together; the answer comes back to the sheet's permission
     * callback tagged with request code 1004.
     */
    override fun onStart() {
        (target as LocationBottomSheet).requestPermissions(
            arrayOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            ), 1004
        )
    }

    override fun onPause() {
        val locationBottomSheet: LocationBottomSheet = target as LocationBottomSheet
        val dialog: Dialog? = locationBottomSheet.locationAlertDialog
        // A new dialog is built unless one is already showing whose heading matches the
        // enable-location string, compared ignoring case, so repeated pauses do not stack copies.
        if (dialog == null || !dialog.isShowing || !locationBottomSheet.alertHeading.text.toString()
                .equals(
                    locationBottomSheet.getString(R.string.enable_your_location),
                    true
                )
        ) {
            val inflate: View = LayoutInflater.from(locationBottomSheet.hostActivity)
                .inflate(R.layout.dialog_location_alert, null)
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(locationBottomSheet.hostActivity, R.style.QuranNoteTitleAlertDialogTheme)
            builder.setView(inflate)
            // alertHeading is replaced by the new dialog's heading view, and that view is what the
            // check above reads on the next pause.
            locationBottomSheet.alertHeading = inflate.findViewById<View>(R.id.tv_heading) as TextView
            locationBottomSheet.alertHeading.setText(locationBottomSheet.getString(R.string.enable_your_location))
            (inflate.findViewById<View>(R.id.tv_message) as TextView).setText(
                locationBottomSheet.getString(
                    R.string.enable_location_permission_desc
                )
            )
            // The positive button routes back through a DialogClickListener that holds this
            // dispatcher with code 7.
            builder.setPositiveButton(R.string.open_settings, DialogClickListener(this, 7))
            locationBottomSheet.locationAlertDialog = builder.create()
            // The window exists once create() has returned, and the rounded background is applied
            // before show() is called.
            locationBottomSheet.locationAlertDialog!!.window!!.setBackgroundDrawable(
                c_2.getDrawable(
                    locationBottomSheet.hostActivity,
                    R.drawable.dialog_bg_12_corners
                )
            )
            locationBottomSheet.locationAlertDialog!!.show()
        }
    }

    override fun onStop() {
        val locationBottomSheet: LocationBottomSheet = target as LocationBottomSheet
        // The popup is kept on the sheet so it can be reached later, and the last-location request
        // is issued right after it is shown.
        locationBottomSheet.suggestionPopup =
            HomeUtils.showAlertPopup(locationBottomSheet.hostActivity, locationBottomSheet.getString(R.string.we_are_finding_your_current_location), locationBottomSheet.view)
        locationBottomSheet.locationHelper.requestLastLocation()
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, list: List<Purchase>) {
        // Types 19, 20 and 17 update a widget only when the query returned at least one purchase;
        // an empty list leaves those widgets as they are. Every other type is handled as a
        // subscription check.
        when (type) {
            19 -> if (!list.isEmpty()) {
                val ramadanWidgetUpdateArgs: RamadanWidgetUpdateArgs =
                    target as RamadanWidgetUpdateArgs
                // The holder's fields are cast to the exact provider, Context and AppWidgetManager
                // types that the static update takes, and a mismatch throws ClassCastException.
                PrayerTimingsStyle3SmallestAppWidgetProvider.updateWidgets(
                    ramadanWidgetUpdateArgs.provider as PrayerTimingsStyle3SmallestAppWidgetProvider,
                    ramadanWidgetUpdateArgs.context as Context,
                    ramadanWidgetUpdateArgs.appWidgetManager as AppWidgetManager,
                    ramadanWidgetUpdateArgs.appWidgetIds
                )
            }
            20 -> if (!list.isEmpty()) {
                val ramadanWidgetUpdateArgs2: RamadanWidgetUpdateArgs =
                    target as RamadanWidgetUpdateArgs
                QuranDailyVerseArabicMediumAppWidgetProvider.updateWidgets(
                    ramadanWidgetUpdateArgs2.provider as QuranDailyVerseArabicMediumAppWidgetProvider,
                    ramadanWidgetUpdateArgs2.context as Context,
                    ramadanWidgetUpdateArgs2.appWidgetManager as AppWidgetManager,
                    ramadanWidgetUpdateArgs2.appWidgetIds
                )
            }
            17 -> if (!list.isEmpty()) {
                val hadithWidgetHolder: HadithWidgetHolder = target as HadithWidgetHolder
                PrayerTimingsStyle1SmallAppWidgetProvider.updateWidgets(
                    hadithWidgetHolder.provider as PrayerTimingsStyle1SmallAppWidgetProvider,
                    hadithWidgetHolder.context as Context,
                    hadithWidgetHolder.appWidgetManager as AppWidgetManager,
                    hadithWidgetHolder.appWidgetIds
                )
            }
            else -> {
                // target must be a CrashlyticsHolder whose owner is a SubscriptionFragment.
                val validateSubscription: SubscriptionFragment = (target as CrashlyticsHolder).owner as SubscriptionFragment

                if (!list.isEmpty()) {
                    val subscriptionBottomSheet: SubscriptionBottomSheet = validateSubscription.sheet
                    // notifyOnDismiss is set before dismiss(), so the sheet's dismiss handling
                    // already sees it.
                    subscriptionBottomSheet.notifyOnDismiss = true
                    subscriptionBottomSheet.dismiss()
                } else {
                    // With no purchases, the monthly and yearly products are queried as type subs,
                    // and ProductDetailsHandler receives the result on behalf of the fragment.
                    validateSubscription.billingClient.queryProductDetailsAsync(
                        QueryProductDetailsParams.newBuilder().setProductList(
                            ImmutableList.of<QueryProductDetailsParams.Product>(
                                QueryProductDetailsParams.Product.newBuilder().setProductId("com.selsavel.mqp.premiummonthlysub").setProductType("subs").build(),
                                QueryProductDetailsParams.Product.newBuilder().setProductId("com.selsavel.mqp.premiumyearlysub").setProductType("subs").build()
                            )
                        ).build(),
                        ProductDetailsHandler(validateSubscription)
                    )
                }
            }
        }
    }

    fun q(chartAxis: Any?, lineChart: LineChart): Float {
        return ((target as CalviVelStatsActivity).binding.fastingDua as LineChart).axisLeft.axisMinimum
    }

    override fun onSensorTypeChanged(i: Int) {

        // Stores the reported sensor type on the activity, where onHeadingChanged reads it; values
        // outside 0 to 3 leave the stored type unchanged.
        val activity: Home4Activity = target as Home4Activity
        if (i == 0) {
            // Type 0 is stored and then replaced by 1.
            activity.sensorType = 0
            activity.sensorType = 1
        } else if (i == 1) {
            activity.sensorType = 1
        } else if (i == 2) {
            activity.sensorType = 2
        } else if (i == 3) {
            activity.sensorType = 3
        }

    }

    /**
     * Uses the fasting DAO from the FastingDatabase singleton as target, with type 24.
     */
    constructor(application: Application?) : this(FastingDatabase.getInstance(application).fastingDao, 24)

    companion object {
        // Process-wide mutable slot for one dispatcher, null until something assigns it.
        @JvmField
        var instance: ActionDispatcher?=null

        // Holds one Retrofit call shared across the process, null when none is stored.
        @JvmField
        var currentCall: retrofit2.Call<*>? = null

    }


}
