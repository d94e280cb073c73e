/*
 * Implements five callback interfaces in one class, with each override casting target to the
 * object it needs and pushing the result to the UI or to a widget. The constructors fix kind and
 * usually target. The kind-only constructor builds a default target for a few kinds and leaves the
 * rest null, so target must be set before any callback that reads it fires. Directions results go
 * to the Home2Activity adapter, and purchase query results trigger a widget refresh chosen by
 * kind. Compass azimuth and accuracy go to Home1Activity, where onAccuracyChanged stores the
 * accuracy that onAzimuthChanged later reads.
 */
package app.bridge

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.android.gms.maps.model.LatLng
import com.google.common.collect.ImmutableMap
import retrofit2.Call
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.db.islamicCalendar.EventDatabase
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Bg
import com.selsavel.android.muslimandquranpro.ui.home.GreetingCardSelectListener
import com.selsavel.android.muslimandquranpro.ui.home.SecondaryCardsViewHolder as GreetingCardsAdapter
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity
import com.selsavel.android.muslimandquranpro.ui.home.PlaceImageObserver as NearbyPlaceRequest
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.DirectionStep
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.DirectionsListener
import com.selsavel.android.muslimandquranpro.widgets.dailyDuas.DailyDuasSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithTodayExtraSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.islamicEvents.IslamicEventsLargeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2ExtraSmallPortraitAppWidgetProvider
import app.ui.binding.HomeBinding
import app.media.DimensionUtils
import app.network.PlacesApi
import app.network.PlacesClientDefault
import compass.AzimuthListener
import sensors.AccuracyListener
import widgetupdate.WidgetUpdateRequest

/**
 * Shared implementation of several callbacks; [kind] selects the behaviour where
 * one callback serves more than one use, and [target] holds the object it acts on.
 */
class CallbackHolder : AzimuthListener, DirectionsListener, GreetingCardSelectListener,
    PurchasesResponseListener, AccuracyListener {

    /**
     * Fixed at construction. Only onQueryPurchasesResponse branches on it, and the kind-only
     * constructor uses it to pick a default target.
     */
    @JvmField
    val kind: Int

    /**
     * Each callback casts this to the type its role needs, so a holder works only for the
     * callbacks that match the object it was given; a mismatch throws ClassCastException.
     */
    @JvmField
    var target: Any?

    /** Kind 8: the title view, as the row holders read it. */
    val second: Any? get() = target

    /**
     * Takes any target as is, with no check that it fits the kind.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 23 holds the event DAO from the application's EventDatabase.
     */
    constructor(application: Application) {
        kind = 23
        target = EventDatabase.getInstance(application).eventDao()
    }

    /**
     * Kind 8 keeps only the TextView, which second returns.
     */
    constructor(layout: ConstraintLayout, textView: TextView) {
        kind = 8
        target = textView
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kinds 16, 19 and 20 get a new empty set, a PlacesApi created from the shared
            // Retrofit client, and an empty immutable map; any other kind starts with a null
            // target.
            16 -> target = LinkedHashSet<Any?>()
            19 -> target = PlacesClientDefault.retrofit.create(PlacesApi::class.java) as PlacesApi
            20 -> target = ImmutableMap.of<Any, Any>()
            else -> target = null
        }
    }

    /** The Book DAO role's database (HadithDatabase_Impl creates it with kind 0). */
    val database: Any? get() = target

    companion object {
        /**
         * Static, so one value is shared by every holder.
         */
        @JvmField
        var sharedInstance: CallbackHolder? = null

        @JvmField
        var apiService: Call<*>? = null

        @JvmField
        var apiServiceAlt: Call<*>? = null
    }

    // Builds the static map image of the route to the place and hands it to the home adapter
    override fun onPolylineParsed(points: ArrayList<LatLng>) {
        // An empty list skips everything, so the adapter keeps whatever image it had.
        if (points.size > 0) {
            // Points are joined as lat,lng pairs separated by a pipe; two points give
            // 21.4,39.8|21.5,39.9, the form the static map path parameter takes.
            val path = StringBuilder(points[0].latitude.toString() + "," + points[0].longitude)
            for (i in 1 until points.size) {
                path.append("|")
                path.append(points[i].latitude)
                path.append(",")
                path.append(points[i].longitude)
            }
            // The target must be the nearby place request, and its activity must be a
            // Home2Activity, or these casts throw.
            val request = target as NearbyPlaceRequest
            val activity = request.activity as Home2Activity
            val currentLocation = request.origin
            val place = request.place
            val pathText = path.toString()
            // The width is the screen width converted to dp, rounded, less 32, and the height is
            // fixed at 351; a 392 dp wide screen gives 360x351.
            val size = (Math.round(
                DimensionUtils.pxToDp(activity, activity.resources.displayMetrics.widthPixels)
            ) - 32).toString() + "x351"
            val placeLatitude = place.lat
            val placeLongitude = place.lng
            val latitude = currentLocation.latitude
            val longitude = currentLocation.longitude
            val apiKey = activity.getString(R.string.google_map_api_key)
            // Two markers pin the current location and the place, and the path draws the route
            // points between them.
            val mapUrl = "https://maps.googleapis.com/maps/api/staticmap?size=" + size +
                "&scale=2&markers=anchor:center|icon:https://cdn.placesicons.example/islamicplaces/islamicplacescurrentlocation.png|" +
                latitude + "," + longitude +
                "&markers=anchor:center|icon:https://cdn.placesicons.example/islamicplaces/islamicplacesmosque74_55.png|" +
                placeLatitude + "," + placeLongitude + "&path=color:0x1a1a1aff|weight:4|" +
                pathText + "&key=" + apiKey
            val adapter = activity.homeAdapter
            // The place card's image shows the route's map.
            adapter.placeImageUrl = mapUrl
            // The row is located by its item type 9; indexOf returns -1 when no row of that type
            // is in the list.
            adapter.notifyItemChanged(adapter.itemTypes.indexOf(9))
        }
    }

    override fun onAzimuthChanged(azimuth: Float) {
        val activity = target as Home1Activity
        // This equals azimuth + 360 - qiblaBearing, reduced once by 360 when it is over 180; with
        // a bearing of 100 and an azimuth of 50 it is 310, then -50, so the arrow is rotated by
        // 50.
        var angle = (activity.qiblaBearing - 360.0f - azimuth) * -1.0f
        if (angle > 180.0f) {
            angle += -360.0f
        }
        // This reads the value that onAccuracyChanged stores, so the text depends on the latest
        // accuracy report.
        val accuracy = activity.compassAccuracy
        // Accuracy 0 or 1 shows N/A, and 2 or 3 shows the rounded angle and turns the arrow; any
        // other value leaves both views unchanged.
        if (accuracy != 0 && accuracy != 1) {
            if (accuracy != 2 && accuracy != 3) {
                return
            }
            (activity.bindingHolder.binding as HomeBinding).qiblaText.setText("Qibla " + Math.round(angle) + "\u00b0")
            (activity.bindingHolder.binding as HomeBinding).qiblaArrow.setRotation(-angle)
            return
        }
        (activity.bindingHolder.binding as HomeBinding).qiblaText.setText("Qibla N/A")
    }

    /**
     * Steps are not used; only the route line and the distance reach the home screen.
     */
    override fun onStepsParsed(steps: ArrayList<DirectionStep>) {}

    override fun onDistanceParsed(text: String) {
        // The same row is redrawn here as in onPolylineParsed, so the text and the map update
        // independently.
        val adapter = ((target as NearbyPlaceRequest).activity as Home2Activity).homeAdapter
        adapter.placeName = text
        adapter.notifyItemChanged(adapter.itemTypes.indexOf(9))
    }

    // Refreshes the widget only when the user has purchases
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        // kind picks the widget provider: 7 daily duas, 9 hadith, 10 Islamic events, and any other
        // kind the prayer timings style 2 widget. In every branch the target must be a
        // WidgetUpdateRequest whose provider is of that class.
        when (kind) {
            7 -> {
                if (!purchases.isEmpty()) {
                    val request = target as WidgetUpdateRequest
                    DailyDuasSmallAppWidgetProvider.updateWidgets(
                        request.provider as DailyDuasSmallAppWidgetProvider, request.context as Context,
                        request.appWidgetManager as AppWidgetManager, request.appWidgetIds
                    )
                }
                return
            }
            9 -> {
                if (!purchases.isEmpty()) {
                    val request = target as WidgetUpdateRequest
                    HadithTodayExtraSmallAppWidgetProvider.updateWidgets(
                        request.provider as HadithTodayExtraSmallAppWidgetProvider,
                        request.context as Context, request.appWidgetManager as AppWidgetManager, request.appWidgetIds
                    )
                }
                return
            }
            10 -> {
                if (!purchases.isEmpty()) {
                    val request = target as WidgetUpdateRequest
                    IslamicEventsLargeAppWidgetProvider.updateWidgets(
                        request.provider as IslamicEventsLargeAppWidgetProvider, request.context as Context,
                        request.appWidgetManager as AppWidgetManager, request.appWidgetIds
                    )
                }
                return
            }
            else -> {
                if (!purchases.isEmpty()) {
                    val request = target as WidgetUpdateRequest
                    PrayerTimingsStyle2ExtraSmallPortraitAppWidgetProvider.updateWidgets(
                        request.provider as PrayerTimingsStyle2ExtraSmallPortraitAppWidgetProvider,
                        request.context as Context, request.appWidgetManager as AppWidgetManager, request.appWidgetIds
                    )
                }
                return
            }
        }
    }

    /**
     * Accuracy 2 and 3 are stored as given, and values outside 0 to 3 return without touching
     * compassAccuracy.
     */
    override fun onAccuracyChanged(accuracy: Int) {
        val activity = target as Home1Activity
        if (accuracy != 0) {
            if (accuracy != 1) {
                if (accuracy != 2) {
                    if (accuracy != 3) {
                        return
                    }
                    activity.compassAccuracy = 3
                    return
                }
                activity.compassAccuracy = 2
                return
            }
        } else {
            activity.compassAccuracy = 0
        }
        activity.compassAccuracy = 1
    }

    /**
     * The target must be the greeting cards adapter imported under that alias. The selected bg is
     * forwarded to its home fragment's listener with 1 as the first argument.
     */
    override fun onSelected(position: Int, bg: Bg) {
        (target as GreetingCardsAdapter).homeFragment.greetingCardListener.onCardSelected(1, bg)
    }
}
