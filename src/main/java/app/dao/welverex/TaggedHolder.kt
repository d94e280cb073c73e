package app.dao.welverex

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Point
import android.location.Location
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.room.RoomDatabase

import c2.k_2
import c2.l_2

import c6.t_2
import c6.u_2
import c6.z_2

import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.db.hadith.HadithDatabase
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Bg
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity
import com.selsavel.android.muslimandquranpro.ui.home.Home4Activity
import com.selsavel.android.muslimandquranpro.ui.home.HomeRefreshListener
import com.selsavel.android.muslimandquranpro.ui.home.GreetingCardSelectionListener
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlaceDetailsFragment
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesActivity
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.DirectionsListener
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.ResultObserver
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaItem
import com.selsavel.android.muslimandquranpro.widgets.ninetyninenames.NinetyNineNamesMediumAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle1.PrayerTimingsStyle1LargeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.videosAndArticles.VideosAndArticlesSmallAppWidgetProvider

import io.reactivex.rxjava3.exceptions.CompositeException

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.UUID

import app.bridge.n_2

import audio.AudioClient
import audio.AudioService

import api.ApiClient
import api.ImageService

import billing.WidgetArgs

import content.KalimaData

import model.KalimaText

import n1.g0_2
import n1.q_2
import n1.r_2

import org.json.JSONException
import org.json.JSONObject

import purchases.PurchasesHolder

import q1.f0_2
import q1.j_2

import retrofit2.n0

import app.media.DimensionUtils

/**
 * Multi-purpose holder: [type] selects which role an instance plays and [payload] keeps the state for it.
 */
class TaggedHolder : k_2, qa.h, GreetingCardSelectionListener, HomeRefreshListener,
    DirectionsListener,
    u_2, f6.i, fm.d_2, PurchasesResponseListener {
    @JvmField
    val type: Int
    @JvmField
    var payload: Any? = null

    /**
     * flag is never read. payload stays null until the caller sets it, as getPrefsHolder does.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(payload: Any?, type: Int) {
        this.type = type
        this.payload = payload
    }

    constructor(application: Application) {
        type = 24
        payload = HadithDatabase.getInstance(application).hadithDao()
    }

    constructor(buffer: ByteBuffer) {
        type = 11
        payload = buffer
        // The order is set on the caller's buffer itself, so it stays big-endian outside this
        // holder too.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    constructor(view: RelativeLayout, frame: FrameLayout) {
        type = 10
        payload = frame
    }

    constructor(uuid: UUID, version: Int, data: ByteArray?, keyIds: Array<UUID>?) {
        type = 14
        payload = uuid
    }

    /**
     * type takes the given value. Codes 18 and 19 create Retrofit services, 8 a kd.c_2, 25 an
     * empty set; any other code starts with an empty insertion-ordered map for putAll and
     * queryAll.
     */
    constructor(data: Int) {
        type = data
        when (data) {
            18 -> {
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

            8 -> {
                payload = kd.c_2(4)
            }
            25 -> {
                payload = HashSet<Any?>()

            }
            else -> {
                payload=LinkedHashMap<String, Any?>()
            }
        }
    }

    override fun refresh() {
        (payload as Home4Activity).let { activity ->
            activity.schedulePrayerRefresh()
        }
    }

    override fun onCardSelected(view: Int, templateWithProperties: Bg) {
        (payload as Home2Activity).let { activity ->
            val background = templateWithProperties
            // View 1 builds the greeting card; any other value builds the kalima card.
            if (view == 1) {
                activity.cardSettings.setGreetingBackground(background)
                val properties = activity.getGreetingTemplate()
                val bitmap = activity.renderGreetingCard(properties)
                activity.greetingCardBitmap = bitmap
                activity.cardPreview.showGreetingCard(bitmap, properties)
            } else {
                activity.cardSettings.setKalimaBackground(background)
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
                // The same selected index reads this list and the KalimaData list, so it has to
                // lie within 0..5.
                val singleKalimaItem = kalimaList[activity.cardSettings.getSelectedKalimaIndex()]
                // '#' in the stored translation becomes a space before the template is built.
                val engTranslation = (KalimaData.getKalimas(activity.applicationContext)[activity.cardSettings.getSelectedKalimaIndex()] as KalimaText).translation.replace(
                    '#', ' '
                )
                val template = activity.buildKalimaTemplate(
                    singleKalimaItem.getId(), engTranslation, singleKalimaItem.getEngName()
                )
                val source = activity.renderKalimaCard(template)
                activity.kalimaCardBitmap = source
                activity.cardPreview.showKalimaCard(
                    singleKalimaItem.getId().toString() + "(" + singleKalimaItem.getEngName() + ")",
                    source, template
                )
            }
        }
    }

    override fun e(factory: z_2): t_2 {
        val localAdapter = payload as kd.c_2
        return d6.a_2(localAdapter)
    }

    override fun h(disposable: gm.b_2) {
        (payload as fm.d_2).h(disposable)
    }

    /**
     * Type 3 reads the "local_testing_dir" manifest meta-data. It yields null when the package is
     * not found, there is no meta-data, or the key is absent.
     */
    override fun a(): Any? {
        return when(type) {
            3 -> {
                (((payload as n_2).b as kd.i).b as Context).let { context ->
                    try {
                        val ai = context.packageManager.getApplicationInfo(
                            context.packageName, PackageManager.GET_META_DATA
                        )
                        ai.metaData
                    } catch (nameNotFoundException: PackageManager.NameNotFoundException) {
                        return null
                    }?.getString("local_testing_dir")
                }
            }

            else -> {
                // Every other type needs a payload; without one this throws IllegalStateException.
                if (payload != null) (payload as qa.g_2).a()
                else throw IllegalStateException()
            }
        }

    }

    /**
     * Never moves past the limit: with 10 bytes left, skipping 25 advances 10 and returns 10.
     */
    override fun skip(byteCount: Long): Long {
        val buffer = payload as ByteBuffer
        val position = buffer.position()

        val bufferRemainingBytes = buffer.remaining()
        val bytesRemaining = Math.min(bufferRemainingBytes.toLong(), byteCount).toInt()
        buffer.position(position + bytesRemaining)
        return bytesRemaining.toLong()
    }

    @Throws(IOException::class)
    override fun l(assetInfo: qd.e_2): l_2 {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt < 31) {
            // A null context here takes the synchronous path below.
            val context = payload as Context?
            // Below API 31 the asynchronous adapter is only used on Amazon TV devices
            if (context == null || sdkInt < 28 || !context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen")) {
                return fp.c_2(6).l(assetInfo)
            }
        }
        val trackType = g0_2.h((assetInfo.c as r_2).n)
        q1.b_2.l(
            "DMCodecAdapterFactory",
            "Creating an asynchronous MediaCodec adapter for track type " + f0_2.C(trackType)
        )
        return l6.p_2(
            c2.b_2(trackType, 0), c2.b_2(trackType, 1)
        ).apply {
            b = true
        }
            .l(assetInfo)
    }

    val prayerTimingsRoomDatabase: List<*>?
        get() {
            return androidx.room.util.performBlocking(
            (payload) as RoomDatabase?,
            true,
            false, TaggedHolderQuery(0)
        ) as List<*>?
        }
    /**
     * Returns -1 once nothing is left. It also returns -1 when outputSize is 0. Example:
     * outputSize 8 with 3 bytes left copies 3 and returns 3.
     */
    override fun f(outputSize: Int, data: ByteArray): Int {
        val buffer = payload as ByteBuffer
        val bufferRemaining = buffer.remaining()

        val bytesToRead = Math.min(outputSize, bufferRemaining)

        return if (bytesToRead == 0) {
            -1
        } else {
            buffer.get(data, 0, bytesToRead)
            bytesToRead
        }
    }

    override fun onDistanceParsed(distance: String) {
        ((payload as ResultObserver).owner as IslamicPlaceDetailsFragment).apply {
            binding.run {
                (distanceLoading as LottieAnimationView).visibility = View.GONE
                (distanceLoadingBottom as LottieAnimationView).visibility = View.GONE
                (distanceText as TextView).text = distance
                (distanceTextBottom as TextView).text = distance

            }
            extraText = distance
            val mContext = activityListener as IslamicPlacesActivity
            mContext.run { lastQuery = distance
                for (marker in Collections.unmodifiableCollection(placeMarkerGroup.a)) (marker as Marker).showInfoWindow() }
            // The navigate button turns clickable only once both distance and steps have arrived,
            // in either order; onStepsParsed does the matching check.
            if (selectedCards != null) (binding.navigateLayout as RelativeLayout).isClickable = true
        }
    }

    override fun onStepsParsed(steps: ArrayList<String?>?) {
        ((payload as ResultObserver).owner as IslamicPlaceDetailsFragment).apply {
            // A null list throws here; an empty list leaves selectedCards as it was.
            if (steps!!.size > 0) {
                selectedCards = ArrayList<Any?>()
                selectedCards!!.addAll(steps)
                if (extraText != null)
                    (binding.navigateLayout as RelativeLayout).isClickable = true
            }
        }
    }
    fun queryAll(): androidx.work.f_2 {
        // The map is handed over as it stands, so later putAll calls are seen through the same
        // map.
        return androidx.work.f_2(payload as LinkedHashMap<String, Any?>).also {
           bp.b_2.G(it)
        }
    }

    fun putAll(values: HashMap<String, Any?>) {
        // Entries are written one by one, so an unsupported type throws after earlier keys are
        // already stored.
        for ((key, entryValue) in values) {
            val target = payload as LinkedHashMap<String, Any?>
            var value = entryValue
            if (value != null) {
                val valueType = value::class
                // Primitive arrays are stored boxed; supported scalar and boxed array types are stored as they are
                if (valueType != Boolean::class
                    && valueType != Byte::class
                    && valueType != Int::class
                    && valueType != Long::class
                    && valueType != Float::class
                    && valueType != Double::class
                    && valueType != String::class
                    && valueType != Array<Boolean>::class
                    && valueType != Array<Byte>::class
                    && valueType != Array<Int>::class
                    && valueType != Array<Long>::class
                    && valueType != Array<Float>::class
                    && valueType != Array<Double>::class
                    && valueType != Array<String>::class
                ) {
                    value = when (valueType) {
                        BooleanArray::class -> (value as BooleanArray).toTypedArray()
                        ByteArray::class -> (value as ByteArray).toTypedArray()
                        IntArray::class -> (value as IntArray).toTypedArray()
                        LongArray::class -> (value as LongArray).toTypedArray()
                        FloatArray::class -> (value as FloatArray).toTypedArray()
                        DoubleArray::class -> (value as DoubleArray).toTypedArray()
                        else -> throw IllegalArgumentException("Key " + key + " has invalid type " + valueType)
                    }
                }
            }
            // Null values are stored as null keys, not dropped.
            target[key] = value
        }
    }

    /**
     * Walks atoms of one type byte and one length byte each. The payload list is returned when no
     * atom has type 134; with several, the last one wins.
     */
    fun parseCaptionTracks(expectedStreamType: ci.i): List<*>? {
        var defaultVerticalPositioning = payload as List<*>?
        val data = q1.u_2(expectedStreamType.d as ByteArray)
        while (data.a() > 0) {
            val atomType = data.z()
            val atomSize = data.z()
            val atomPosition = data.b
            val atomEndPosition = atomPosition + atomSize
            // Caption service descriptor
            if (atomType == 134) {
                val formats = ArrayList<r_2>()
                // Only the low 5 bits hold the count, so at most 31 services are read.
                val captionServiceCount = data.z() and 0x1F
                for (i in 0 until captionServiceCount) {
                    val language = data.x(3, StandardCharsets.UTF_8)
                    var captionTypeAndServiceNumber: Int = data.z()
                    // The high bit selects CEA-708 and the low 6 bits keep the service number;
                    // CEA-608 entries always get service 1.
                    val isDigitalClosedCaption = captionTypeAndServiceNumber and 0x80 != 0
                    val sampleMimeType: String
                    if (isDigitalClosedCaption) {
                        captionTypeAndServiceNumber = captionTypeAndServiceNumber and 0x3F
                        sampleMimeType = "application/cea-708"
                    } else {
                        sampleMimeType = "application/cea-608"
                        captionTypeAndServiceNumber = 1
                    }
                    val flags = data.z().toByte()
                    // Skips one byte after the flags before the next service entry.
                    data.N(1)
                    var initializationData: List<ByteArray>? = null
                    if (isDigitalClosedCaption) {
                        // Bit 0x40 becomes a single init byte of 1, otherwise 0; CEA-608 formats
                        // get no init data.
                        val isEasyReader = (flags.toInt() and 0x40) != 0
                        val initializationDataByte = if (isEasyReader) byteArrayOf(1) else byteArrayOf(0)
                        initializationData = Collections.singletonList(initializationDataByte)
                    }

                    val formatBuilder = q_2()
                    formatBuilder.m = g0_2.n(sampleMimeType)
                    formatBuilder.d = language
                    formatBuilder.J = captionTypeAndServiceNumber
                    formatBuilder.p = initializationData
                    formats.add(r_2(formatBuilder))
                }
                defaultVerticalPositioning = formats
            }
            // Always jumps to the end the atom declares, so any bytes a descriptor leaves unread
            // are skipped and the next type byte lines up.
            data.M(atomEndPosition)
        }

        return defaultVerticalPositioning
    }

    override fun onPolylineParsed(geodesicPolyline: ArrayList<LatLng>?) {
        // A null list throws; an empty route draws nothing.
        if (geodesicPolyline!!.size > 0) {
            ((payload as ResultObserver).owner as IslamicPlaceDetailsFragment).run {
                placeList = geodesicPolyline
                val destination: IslamicPlace? = place
                (activityListener as IslamicPlacesActivity).let { mContext  ->
                    val polylineOptions = PolylineOptions()
                    polylineOptions.addAll(geodesicPolyline)
                    polylineOptions.width(DimensionUtils.dp(mContext, 3f))
                    polylineOptions.color(Color.parseColor("#1a1a1a"))
                    with(mContext) { polylines.add(map.addPolyline(polylineOptions)) }
                    mContext.onPolylineReady(destination, geodesicPolyline)

                    // Calculating destination map bearing
                    val origin = LatLng(geodesicPolyline[0].latitude, geodesicPolyline[0].longitude)
                    // bearingTo works from the user position to the first polyline point and gives
                    // -180..180 degrees; the next step maps it to 0..360, e.g. -90 becomes 270.
                    val startPoint = Location("")
                    startPoint.latitude = mContext.userLatLng.latitude
                    startPoint.longitude = mContext.userLatLng.longitude
                    val endPoint = Location("")
                    endPoint.latitude = origin.latitude
                    endPoint.longitude = origin.longitude
                    with(mContext) {
                        bearing = startPoint.bearingTo(endPoint)
                        if (bearing < 0) bearing += 360f
                        val rotation = bearing
                        for (marker in Collections.unmodifiableCollection(userMarkerGroup.a)) (marker as Marker).rotation = rotation
                    }
                }
            }
        }
    }

    /**
     * Two bytes, high first: 0x12 then 0x34 gives 0x1234 = 4660. Throws if either byte is missing.
     */
    @Throws(EndOfFileException::class)
    override fun d(): Int = (q().toInt() shl 8) or q().toInt()

    @Throws(EndOfFileException::class)
    override fun q(): Short {
        val buffer = payload as ByteBuffer
        // The 0xFF mask makes byte 0xFF read as 255 rather than -1.
        if (!(buffer.remaining()<1)) return (buffer.get().toInt() and 0xFF).toShort()
        else throw EndOfFileException()
    }

    /**
     * Widgets are redrawn only when at least one purchase is returned; the billing result is not
     * checked. Types 15 and 16 expect a PurchasesHolder, any other type WidgetArgs.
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
     * Keys are the tag plus a suffix: tag "A" reads "A_SELECTOR_X" and "A_SELECTOR_Y". A missing
     * key falls back to the default point.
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

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): rb.a_2 {
        // A missing "settings_version" throws JSONException. Only version 3 gets q7.b_2; any other
        // value is logged and falls back to j_2(2).
        val settingsVersion = json.getInt("settings_version")
        val transform: rb.b_2
        if (settingsVersion != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + settingsVersion
                        + ". Using default settings values.", null
            )
            transform = j_2(2)
        } else {
            transform = q7.b_2()
        }
        return transform.a(payload as io.reactivex.rxjava3.internal.operators.observable.f_2, json)
    }

    companion object {
        @JvmField
        var prefsInstance: TaggedHolder? = null
        @JvmField
        var cachedInstance: TaggedHolder? = null
        @JvmField
        var sharedCall: retrofit2.Call<*>? = null
        @JvmField
        var sharedHolder: TaggedHolder? = null

        /**
         * Built once; later calls return the same holder whatever context they pass.
         */
        @JvmStatic
        fun getPrefsHolder(context: Context): TaggedHolder {
            if (prefsInstance == null) {
                val holder = TaggedHolder(17, false)
                holder.payload =
                    context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                prefsInstance = holder
            }
            return prefsInstance as TaggedHolder
        }

    }

    override fun onComplete() {
        (payload as fm.d_2).onComplete()
    }

    /**
     * A null error turns into an NPE sent to the downstream onError. Any other error emits a fresh
     * fp.c_2(0) and then completes.
     */
    override fun onError(error: Throwable?) {
       (payload as fm.d_2).let {
          try {
                    if (error == null) {
                        throw NullPointerException("error == null")
                    }
                        val response = fp.c_2(0)
                       it.onNext(response)
               } catch (t: Throwable) {
              try {
                        it.onError(t)
              } catch (inner: Throwable) {
                  // If the downstream onError itself throws, both throwables are reported together
                  // as one CompositeException.
                  a.a_2.v(inner)
                  uo.d_2.A(CompositeException(t, inner))
              }
              // Returns so onComplete does not follow an error.
              return
          }
          it.onComplete()
       }
    }

    /**
     * Only nullness of the response is checked; each non-null response emits a new fp.c_2(0), not
     * the response itself.
     */
    override fun onNext(response: Any?) {
        val mResponse = response as n0?
        (payload as fm.d_2).let {
            if (mResponse == null) {
                        throw NullPointerException("response == null")
            }

            val responseData = fp.c_2(0)
          it.onNext(responseData)
       }
        }

}
