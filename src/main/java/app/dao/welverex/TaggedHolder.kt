/*
 * Packs several unrelated callback and service roles into one class: the integer type picks the
 * role and the payload holds the object that role works on. The constructors fill the payload per
 * role with a Hadith content DAO, a Retrofit AudioService or ImageService, a frame layout, an
 * empty set or map, or whatever the caller passes. Each listener method casts the payload back to
 * what it expects: a home activity, a ResultObserver wrapping a place details fragment, a widget
 * update request, or SharedPreferences. A holder must only be given the callbacks that match how
 * it was built, or the cast fails. The companion keeps lazily created shared holders and a shared
 * Retrofit call.
 */
package app.dao.welverex

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Point
import android.location.Location
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView




import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.db.hadith.HadithDatabase
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Bg
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity
import com.selsavel.android.muslimandquranpro.ui.home.Home4Activity
import com.selsavel.android.muslimandquranpro.ui.home.HomeRefreshListener
import com.selsavel.android.muslimandquranpro.ui.home.GreetingCardSelectionListener
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlaceDetailsFragment
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesActivity
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.DirectionsListener
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.DirectionStep
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.ResultObserver
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaItem
import com.selsavel.android.muslimandquranpro.widgets.ninetyninenames.NinetyNineNamesMediumAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle1.PrayerTimingsStyle1LargeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.videosAndArticles.VideosAndArticlesSmallAppWidgetProvider


import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedList


import audio.AudioClient
import audio.AudioService

import api.ApiClient
import api.ImageService

import widgetupdate.WidgetUpdateRequest as WidgetArgs

import audio.AudioFileUtils

import kalima.KalimaText



import widgetupdate.WidgetUpdateRequest as PurchasesHolder



import app.media.DimensionUtils

/**
 * Multi-purpose holder: [type] selects which role an instance plays and [payload] keeps the state for it.
 */
class TaggedHolder : GreetingCardSelectionListener, HomeRefreshListener,
    DirectionsListener,
    PurchasesResponseListener {
    /**
     * Set once by every constructor; onQueryPurchasesResponse branches on it.
     */
    @JvmField
    val type: Int
    /**
     * Each method casts this to the type its role needs, so whatever is stored here must match the
     * methods that will later be called on the holder.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Leaves payload null, so the caller must assign it afterwards, as getPrefsHolder does with
     * SharedPreferences for type 17.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Stores the payload as given, with no check that it fits the type.
     */
    constructor(payload: Any?, type: Int) {
        this.type = type
        this.payload = payload
    }

    /**
     * Always type 24, holding the content DAO of the HadithDatabase instance for this application.
     */
    constructor(application: Application) {
        type = 24
        payload = HadithDatabase.getInstance(application).getContentDao()
    }

    /**
     * Type 10 keeps the frame layout as its payload.
     */
    constructor(view: RelativeLayout, frame: FrameLayout) {
        type = 10
        payload = frame
    }

    /**
     * The payload follows data: 18 and 19 build Retrofit services, 25 gets an empty HashSet, and
     * any other value gets an empty String-keyed LinkedHashMap. So TaggedHolder(17) holds a map
     * rather than preferences, which is why getPrefsHolder uses the two-argument constructor
     * instead.
     */
    constructor(data: Int) {
        type = data
        when (data) {
            18 -> {
                // retrofit.create returns an implementation of the given interface; the cast only
                // restates that type.
                payload = AudioService::class.java.let { serviceClass ->
                    AudioClient.retrofit.create(
                        serviceClass
                    )
                } as AudioService
            }

            19 -> {
                payload = ImageService::class.java.let { serviceClass ->
                    ApiClient.retrofit.create(
                        serviceClass
                    )
                } as ImageService
            }

            25 -> {
                payload = HashSet<Any?>()

            }
            else -> {
                // This also catches 15 or 16 passed here, so such holders need their payload
                // replaced before onQueryPurchasesResponse can cast it.
                payload=LinkedHashMap<String, Any?>()
            }
        }
    }

    /** The Retrofit service of types 18 and 19. */
    val service: Any? get() = payload

    /**
     * The payload must be a Home4Activity; the refresh is delegated to its schedulePrayerRefresh.
     */
    override fun refresh() {
        (payload as Home4Activity).let { activity ->
            activity.schedulePrayerRefresh()
        }
    }

    /**
     * The payload must be a Home1Activity. A view of 1 selects the ninety-nine-names card, and any
     * other value selects the six kalmas card.
     */
    override fun onCardSelected(view: Int, templateWithProperties: Bg) {
        (payload as Home1Activity).let { activity ->
            val background = templateWithProperties
            if (view == 1) {
                // The chosen background is saved before the template is built and rendered; the
                // bitmap is then cached on the activity and passed to the adapter along with its
                // properties.
                activity.preferences.setNinetyNineNamesImage(background)
                val properties = activity.buildAllahNameTemplate()
                val bitmap = activity.renderGreetingCard(properties)
                activity.cachedNamesBitmap = bitmap
                activity.cardAdapter.setGalleryImage(bitmap, properties)
            } else {
                activity.preferences.setSixKalmasImage(background)
                // Six fixed items at indices 0 to 5, each pairing the string-array entries at that
                // index with a fixed Unicode title, so each of the three arrays needs at least six
                // entries.
                val kalimaList = LinkedList<KalimaItem>()
                val titles: Array<String> = activity.resources.getStringArray(R.array.six_kalma_title)
                val hindiNames: Array<String> = activity.resources.getStringArray(R.array.six_kalma_name)
                val kalmaMeanings: Array<String> = activity.resources.getStringArray(R.array.six_kalma_meaning)
                kalimaList.add(KalimaItem(0, titles[0], hindiNames[0], kalmaMeanings[0],
                    "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f\u200e \u0627\u064e\u0644\u0637\u064e\u0651\u064a\u0650\u0651\u0628\u064e\u0629"))
                kalimaList.add(KalimaItem(1, titles[1], hindiNames[1], kalmaMeanings[1],
                    "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f\u200e \u0627\u064e\u0644\u0634\u064e\u0651\u0647\u064e\u0627\u062f\u064e\u0629"))
                kalimaList.add(KalimaItem(2, titles[2], hindiNames[2], kalmaMeanings[2],
                    "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f \u0627\u064e\u0644\u062a\u064e\u0651\u0645\u0652\u062c\u0650\u064a\u062f\u0652"))
                kalimaList.add(KalimaItem(3, titles[3], hindiNames[3], kalmaMeanings[3],
                    "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f \u0627\u064e\u0644\u062a\u064e\u0651\u0648\u0652\u062d\u0650\u064a\u062f\u0652\u200e"))
                kalimaList.add(KalimaItem(4, titles[4], hindiNames[4], kalmaMeanings[4],
                    "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f \u0625\u0650\u0633\u0652\u062a\u0650\u063a\u0652\u0641\u064e\u0627\u0631\u0652"))
                kalimaList.add(KalimaItem(5, titles[5], hindiNames[5], kalmaMeanings[5],
                    "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f \u0631\u064e\u062f\u0651\u0652 \u0627\u064e\u0644\u0652\u0643\u064f\u0641\u0652\u0631\u0652"))
                // The saved index must be in 0..5. The same index picks the text from loadKalimas,
                // so both lists must be in the same order.
                val singleKalimaItem = kalimaList[activity.preferences.getSixKalmasIndex()]
                // Any '#' in the translation becomes a space before the text goes into the
                // template.
                val engTranslation = (AudioFileUtils.loadKalimas(activity.applicationContext)[activity.preferences.getSixKalmasIndex()] as KalimaText).translation.replace(
                    '#', ' '
                )
                val template = activity.buildGreetingProperties(
                    singleKalimaItem.getNumber(), engTranslation, singleKalimaItem.getEngName()
                )
                val source = activity.createCardBitmap(template)
                activity.cachedKalimaBitmap = source
                // The label is the number followed by the English name in parentheses, so number
                // "3" and name "Name" give "3(Name)".
                activity.cardAdapter.setSixKalmas(
                    singleKalimaItem.getNumber() + "(" + singleKalimaItem.getEngName() + ")",
                    source, template
                )
            }
        }
    }

    /**
     * The payload must be a ResultObserver whose target is an IslamicPlaceDetailsFragment with a
     * non-null binding. Both loading animations are hidden and the same distance fills both the
     * straight and road fields.
     */
    override fun onDistanceParsed(distance: String) {
        ((payload as ResultObserver).target as IslamicPlaceDetailsFragment).apply {
            binding!!.run {
                (pgDistance as LottieAnimationView).visibility = View.GONE
                (pgRoadDistance as LottieAnimationView).visibility = View.GONE
                (tvDistance as TextView).text = distance
                (tvRoadDistance as TextView).text = distance

            }
            // Recording the distance here lets onStepsParsed see that it has arrived. Whichever of
            // the two callbacks runs second makes the direction layout clickable, so their order
            // does not matter.
            extraText = distance
            val mContext = activityListener as IslamicPlacesActivity
            // Stores the distance as lastQuery, then reopens the info window of every marker in
            // placeMarkerGroup.
            mContext.run { lastQuery = distance
                for (marker in Collections.unmodifiableCollection(placeMarkerGroup.markers)) (marker as Marker).showInfoWindow() }
            if (placeHistory != null) (binding!!.layoutDirection as RelativeLayout).isClickable = true
        }
    }

    override fun onStepsParsed(steps: ArrayList<DirectionStep>?) {
        ((payload as ResultObserver).target as IslamicPlaceDetailsFragment).apply {
            // steps must be non-null. An empty list leaves placeHistory and the layout untouched.
            if (steps!!.size > 0) {
                // The steps are copied into a fresh list rather than keeping the caller's list.
                placeHistory = ArrayList<DirectionStep>()
                placeHistory!!.addAll(steps)
                if (extraText != null)
                    (binding!!.layoutDirection as RelativeLayout).isClickable = true
            }
        }
    }
    /**
     * The list must be non-null; an empty route does nothing.
     */
    override fun onPolylineParsed(geodesicPolyline: ArrayList<LatLng>?) {
        if (geodesicPolyline!!.size > 0) {
            ((payload as ResultObserver).target as IslamicPlaceDetailsFragment).run {
                // Keeps the caller's list object itself, not a copy.
                placeList = geodesicPolyline
                val destination: IslamicPlace? = place
                (activityListener as IslamicPlacesActivity).let { mContext  ->
                    val polylineOptions = PolylineOptions()
                    polylineOptions.addAll(geodesicPolyline)
                    polylineOptions.width(DimensionUtils.dp(mContext, 3f))
                    polylineOptions.color(Color.parseColor("#1a1a1a"))
                    // Every drawn route polyline is kept in the activity's polylines list.
                    with(mContext) { polylines.add(map.addPolyline(polylineOptions)) }
                    // Also frames the camera on the place and the route through the extension
                    // below.
                    mContext.addRouteSourcesAndLayers(destination, geodesicPolyline)

                    // Calculating destination map bearing
                    val origin = LatLng(geodesicPolyline[0].latitude, geodesicPolyline[0].longitude)
                    // The bearing runs from the user's position to the route's first point, not to
                    // the destination.
                    val startPoint = Location("")
                    startPoint.latitude = mContext.userLatLng.latitude
                    startPoint.longitude = mContext.userLatLng.longitude
                    val endPoint = Location("")
                    endPoint.latitude = origin.latitude
                    endPoint.longitude = origin.longitude
                    with(mContext) {
                        bearing = startPoint.bearingTo(endPoint)
                        // bearingTo returns degrees in the range -180 to 180, so adding 360 to
                        // negative values maps them into 0 to 360; for example, -90 becomes 270.
                        if (bearing < 0) bearing += 360f
                        val rotation = bearing
                        // Every user marker is turned to face this bearing.
                        for (marker in Collections.unmodifiableCollection(userMarkerGroup.markers)) (marker as Marker).rotation = rotation
                    }
                }
            }
        }
    }

    /**
     * Type 15 and type 16 update their own widget providers, and any other type updates the small
     * videos-and-articles widget. Each update happens only when at least one purchase came back;
     * billingResult is not read. PurchasesHolder and WidgetArgs are both aliases of
     * WidgetUpdateRequest, so every branch reads the same provider, context, appWidgetManager and
     * appWidgetId fields.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        when(type) {
            15 -> if (purchases.isNotEmpty()) (payload as PurchasesHolder).run {
                NinetyNineNamesMediumAppWidgetProvider.updateWidget(provider as NinetyNineNamesMediumAppWidgetProvider, context as Context, appWidgetManager as AppWidgetManager, appWidgetId)
            }

            16 -> if (purchases.isNotEmpty()) (payload as PurchasesHolder).run {
                PrayerTimingsStyle1LargeAppWidgetProvider.updateWidget(provider as PrayerTimingsStyle1LargeAppWidgetProvider, context as Context, appWidgetManager as AppWidgetManager, appWidgetId)
            }

            else -> if (purchases.isNotEmpty()) (payload as WidgetArgs).run {
                VideosAndArticlesSmallAppWidgetProvider.updateWidget(provider as VideosAndArticlesSmallAppWidgetProvider, context as Context, appWidgetManager as AppWidgetManager, appWidgetId)
            }
        }
    }

    /**
     * The payload must be SharedPreferences, as set by getPrefsHolder. The keys are the tag plus a
     * suffix, so tag "A" reads "A_SELECTOR_X" and "A_SELECTOR_Y", and each missing key falls back
     * to its own default coordinate.
     */
    fun loadSelectorPoint(tag: String, defaultPoint: Point): Point {
        val prefs = payload as SharedPreferences
        return Point(
            prefs.getInt(
                "${tag}_SELECTOR_X", defaultPoint.x
            ), prefs.getInt(
                "${tag}_SELECTOR_Y", defaultPoint.y
            )
        )
    }

    companion object {
        /** The home screens' image service holder (type 19), created once. */
        @JvmField
        var instance: TaggedHolder? = null
        /** The dua screen's audio service holder (type 18), created once: apart from the image one, which the home screen makes first. */
        @JvmField
        var audioInstance: TaggedHolder? = null
        /**
         * Filled by getPrefsHolder on its first call.
         */
        @JvmField
        var prefsInstance: TaggedHolder? = null
        @JvmField
        var cachedInstance: TaggedHolder? = null
        /**
         * The backing field for currentCall.
         */
        @JvmField
        var sharedCall: retrofit2.Call<*>? = null

        /** The search call in flight; a new search cancels it. */
        @JvmStatic
        val currentCall: retrofit2.Call<*>? get() = sharedCall

        @JvmStatic
        fun getPrefsHolder(context: Context): TaggedHolder {
            // The first call creates a type 17 holder over the app-private preferences file named
            // after the package. Later calls return that same holder whatever context they pass.
            if (prefsInstance == null) {
                val holder = TaggedHolder(17, false)
                holder.payload =
                    context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                prefsInstance = holder
            }
            return prefsInstance as TaggedHolder
        }

    }

}

/** The parsed route's points: the camera frames the place and the whole route. */
private fun IslamicPlacesActivity.addRouteSourcesAndLayers(place: IslamicPlace?, polylinePoints: ArrayList<LatLng>) =
    zoomToPlaceAndRoute(place, polylinePoints)
