package app.bridge

import androidx.core.view.accessibility.AccessibilityViewCommand
import ads.VideoListenerHolder
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import appcontext.AppContextHolder
import app.binding.ArticleVideoBinding
import chartdata.ChartAxis
import chartformat.ChartValueListener
import checks.Preconditions
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.play.core.assetpacks.v_2
import com.google.android.play.core.assetpacks.w1_2
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayerView
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.data.db.hadith.HadithDatabase
import com.selsavel.android.muslimandquranpro.data.db.calviVel.CalviVelDatabase
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.ChartViewHolder
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity
import com.selsavel.android.muslimandquranpro.ui.home.Home4Activity
import com.selsavel.android.muslimandquranpro.ui.home.HomeRefreshListener
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithTodaySmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.islamicEvents.IslamicEventsLargeCalenderAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2LargeAppWidgetProvider
import compat.ResultListener
import crashlytics.CrashReporter
import dbmigration.Migration
import firebase.FirebaseApp
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.MissingFormatArgumentException
import java.util.TreeMap
import json.JsonSerializer
import json.SerializerOptions
import kinded.KindedInstance
import loading.ErrorThrower
import media.DashMediaSource
import app.network.ApiClient
import app.network.PageService
import org.json.JSONArray
import org.json.JSONException
import playback.PlaybackCallback
import app.calvivel.ui.DataChangeListener
import support.Callback
import support.FlowFactory
import support.YouTubeServiceConnection
import textinput.EditTextHolder
import timing.DelayedAction
import video.VideoEventListener
import widgetholder.HadithWidgetHolder
import app.widget.billing.RamadanWidgetUpdateArgs
import youtubeclient.PlayerOverlay
import youtubeclient.YouTubeClient
import youtubeclient.YouTubeServiceUtil
import youtubeplayer.PlayerConnectionCallback
import youtubeplayer.PlayerConnectionFailedCallback
import youtubeplayer.PlayerViewCallback
import youtubeplayer.SignatureVerifier

/**
 * Wraps a single [delegate] object and implements many small callbacks at once;
 * [kind] tells which of the behaviours a given instance stands for.
 */
class TaggedDelegate(@JvmField val delegate: Any?, @JvmField val kind: Int) :
    Callback,
    ResultListener,
    DataChangeListener,
    HomeRefreshListener,
    ChartValueListener,
    PurchasesResponseListener,
    com.bumptech.glide.load.data.f_2,
    ErrorThrower,
    PlaybackCallback,
    VideoEventListener,
    org.chromium.net.c_2,
    PlayerViewCallback,
    AccessibilityViewCommand {

    companion object {
        @JvmField
        var instance: TaggedDelegate? = null

        @JvmField
        var retrofit: retrofit2.d_2? = null

        /**
         * True when either "gcm.n.e" or "gcm.notification.e" holds "1". Any other value, or no
         * value, gives false.
         */
        @JvmStatic
        fun isLocalFlagSet(bundle: Bundle): Boolean =
            "1" == bundle.getString("gcm.n.e") ||
                    "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))

        /**
         * Only the short prefix is stripped: "gcm.n.title" gives "title", while
         * "gcm.notification.title" comes back unchanged.
         */
        @JvmStatic
        fun stripNotificationPrefix(key: String): String =
            if (key.startsWith("gcm.n.")) key.substring("gcm.n.".length) else key
    }

    /**
     * Every method casts delegate to the type it expects, so calling a method on an instance built
     * around another delegate throws ClassCastException.
     */
    constructor(application: Application, kind: Int) : this(
        when (kind) {
            // Kind 26 holds the hadith DAO; any other kind holds the prayer log DAO.
            26 -> HadithDatabase.getInstance(application).hadithDao()
            else -> CalviVelDatabase.getInstance(application).calviVelDao()
        },
        kind,
    )

    /**
     * The RelativeLayout argument is not kept; only the frame layout is held, as kind 13.
     */
    constructor(layout: RelativeLayout, frameLayout: FrameLayout) : this(frameLayout, 13)

    constructor(context: Context, kind: Int) : this(
        when (kind) {
            5 -> AppSharedPreferences(context, 0)
            else -> AppContextHolder(context)
        },
        kind,
    )

    /**
     * The bundle is copied, so later changes to the caller's bundle are not seen. A null bundle
     * throws NullPointerException with the message "data".
     */
    constructor(bundle: Bundle?) : this(Bundle(bundle ?: throw NullPointerException("data")), 18)

    constructor(text: EditText) : this(EditTextHolder(text), 11)

    /**
     * Kinds other than 4, 17 and 24 hold the migration map that addMigration expects.
     */
    constructor(kind: Int) : this(
        when (kind) {
            4 -> DelayedAction(500L)
            17 -> KindedInstance(22)
            24 -> ApiClient.retrofit.create(PageService::class.java) as PageService
            else -> LinkedHashMap<Int, TreeMap<Int, Migration>>()
        },
        kind,
    )

    override fun wrapAssetPack(): Any {
        val assetPacks = (delegate as FlowFactory).create() as v_2
        return w1_2(assetPacks)
    }

    override fun b(): Any {
        val buffer = delegate as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    override fun c() {}

    override fun attachPlayerView(playerView: YouTubePlayerView) {
        val activity = delegate as YouTubeBaseActivity
        // A different view that is already attached is released with g(true) before it is
        // replaced. Reattaching the same view skips this step.
        activity.b?.let { if (it !== playerView) it.g(true) }
        activity.b = playerView
        if (activity.c > 0) playerView.a()
        if (activity.c >= 2) playerView.d()
    }

    override fun e(): FileChannel {
        // Each call opens a new stream on the file, and the caller owns the returned channel. An
        // absent file throws FileNotFoundException.
        val stream = FileInputStream(delegate as File)
        return stream.channel
    }

    override fun initializePlayerView(
        view: YouTubePlayerView,
        developerKey: String,
        listener: PlayerInitListener,
    ) {
        val activity = delegate as YouTubeBaseActivity
        val savedState = activity.d
        // Setup runs only for a view with neither a client nor a listener. A repeated call on the
        // same view changes nothing, but it still clears the activity's saved state below.
        if (view.e == null && view.i == null) {
            Preconditions.checkNotNull(activity, "activity cannot be null")
            Preconditions.checkNotNull(listener, "listener cannot be null")
            view.i = listener
            view.h = savedState
            val overlay: PlayerOverlay = view.g
            overlay.progressView.visibility = View.VISIBLE
            overlay.contentView.visibility = View.GONE
            val context = view.context
            val connectionCallback = PlayerConnectionCallback(view, activity)
            val failureCallback = PlayerConnectionFailedCallback(view)
            val packageName = context.packageName
            // If the app cannot find its own package, this becomes an unchecked exception instead
            // of a result code.
            val versionName = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                throw IllegalStateException("Cannot retrieve calling Context's PackageInfo", e)
            }
            val client = YouTubeClient(context, developerKey, packageName, versionName, connectionCallback, failureCallback)
            view.d = client
            val success = YouTubeInitializationResult.SUCCESS
            client.connectRequested = true
            val clientContext = client.context
            // Checks that the YouTube service app is installed, signed, recent enough and enabled.
            val result: YouTubeInitializationResult = run {
                // Any of these lookups that finds no such package ends the check with
                // SERVICE_MISSING.
                try {
                    val packageManager = clientContext.packageManager
                    val servicePackage = YouTubeServiceUtil.getServicePackage(clientContext)
                    if (!SignatureVerifier.isValid(packageManager.getPackageInfo(servicePackage, 64))) {
                        return@run YouTubeInitializationResult.SERVICE_INVALID
                    }
                    val serviceResources = try {
                        clientContext.packageManager.getResourcesForApplication(servicePackage)
                    } catch (e: PackageManager.NameNotFoundException) {
                        null
                    }
                    if (serviceResources != null) {
                        // For the googletvdev package the identifier is looked up under the
                        // googletv package name. Every other package uses its own name.
                        val identifier = serviceResources.getIdentifier(
                            "youtube_api_version_code",
                            "integer",
                            if (servicePackage == "com.google.android.youtube.googletvdev") "com.google.android.youtube.googletv" else servicePackage,
                        )
                        // The resource value is divided by 100 before the check, so 1201 gives 12
                        // and passes while 1199 gives 11 and fails. A missing resource (identifier
                        // 0) falls through to SERVICE_VERSION_UPDATE_REQUIRED.
                        if (identifier != 0 && 12 <= serviceResources.getInteger(identifier) / 100) {
                            if (!packageManager.getApplicationInfo(servicePackage, 0).enabled) {
                                return@run YouTubeInitializationResult.SERVICE_DISABLED
                            }
                            return@run success
                        }
                    }
                    YouTubeInitializationResult.SERVICE_VERSION_UPDATE_REQUIRED
                } catch (e: PackageManager.NameNotFoundException) {
                    YouTubeInitializationResult.SERVICE_MISSING
                }
            }
            val handler = client.handler
            // A failed check is posted to the client's handler as message 3, so the result is
            // delivered through the handler rather than from within this call.
            if (result != success) {
                val message = handler.obtainMessage(3, result)
                handler.sendMessage(message)
            } else {
                val intent = Intent("com.google.android.youtube.api.service.START")
                    .setPackage(YouTubeServiceUtil.getServicePackage(clientContext))
                // A previous connection is dropped before the new one is stored, so each client
                // holds at most one service connection.
                if (client.serviceConnection != null) {
                    Log.e("YouTubeClient", "Calling connect() while still connected, missing disconnect().")
                    client.disconnect()
                }
                val connection = YouTubeServiceConnection(client, 1)
                client.serviceConnection = connection
                // If binding cannot start, the same message path reports
                // ERROR_CONNECTING_TO_SERVICE.
                if (!clientContext.bindService(intent, connection, 129)) {
                    val message = handler.obtainMessage(3, YouTubeInitializationResult.ERROR_CONNECTING_TO_SERVICE)
                    handler.sendMessage(message)
                }
            }
        }
        // This is cleared on every call, so the saved state is handed to at most one view.
        activity.d = null
    }

    override fun refresh() {
        val activity = delegate as Home4Activity
        activity.schedulePrayerRefresh()
    }

    override fun perform(
        view: View, arguments: AccessibilityViewCommand.CommandArguments?,
    ): Boolean {
        if (kind == 19) {
            delegate as SwipeDismissBehavior<*>
            // When the behavior rejects the view, false is returned and the view is left in place.
            if (delegate.canSwipeDismissView(view)) {
                view.offsetLeftAndRight(
                    if ((if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) 1 else 0).let {
                            val h = delegate.d
                            (h == 0 && it != 0) || (h == 1 && it == 0)
                        }) -view.width
                    else view.width,
                )
                view.alpha = 0f
                return true
            }
            return false
        }
        view as ViewPager2
        delegate as ArticleVideoBinding
        (delegate.articleList as ViewPager2).let { pager ->
            val target = view.currentItem + 1
            // The pager advances one page only when user input is enabled. This path returns true either way.
            if (pager.isUserInputEnabled) pager.setCurrentItem(
                target, true,
            )
        }
        return true
    }

    override fun onDataChanged() {
        val activity = delegate as Home1Activity
        activity.reloadContent()
    }

    fun addMigration(migration: Migration) {
        val versionToMigration = delegate as LinkedHashMap<Int, TreeMap<Int, Migration>>
        val start = migration.startVersion
        val end = migration.endVersion
        // Migrations are grouped by start version, with end versions kept sorted. For example, 1→2
        // and 1→3 both sit under key 1.
        val targetMap = versionToMigration[start] ?: TreeMap<Int, Migration>().also {
            versionToMigration[start] = it
        }
        // A second migration with the same start and end replaces the first. The replacement is
        // only logged.
        if (targetMap.containsKey(end)) {
            Log.w("ROOM", "Overriding migration ${targetMap[end]} with $migration")
        }
        targetMap[end] = migration
    }

    fun serializeToJson(
        value: Any?,
    ): String {
        val sw = StringWriter()
        // On IOException the text written so far, possibly empty, is returned instead of an error.
        try {
            val options = delegate as SerializerOptions
            val serializer = JsonSerializer(
                sw,
                options.objectEncoders,
                options.valueEncoders,
                options.fallbackEncoder,
                options.ignoreNullValues,
            )
            serializer.add(value)
            serializer.close()
            serializer.jsonWriter.flush()
        } catch (e: IOException) {
            // ignore
        }
        return sw.toString()
    }

    fun parseBooleanParam(
        key: String,
    ): Boolean {
        val value = getRawParam(key)
        // "1" or "true" in any casing gives true. A missing key gives false.
        return "1" == value || value.toBoolean()
    }

    /** Builds a calendar for the given date and a prayer time in 12- or 24-hour form. */
    fun buildCalendar(
        day: Int,
        month: Int,
        year: Int,
        time: String,
    ): Calendar {
        val t = Calendar.getInstance()
        // Cleared so that fields not set below, seconds and milliseconds included, stay zero
        // instead of holding the current time.
        t.clear()
        val crashlytics = CrashReporter::class.java.cast(
            FirebaseApp.getInstance().get(CrashReporter::class.java),
        ) ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        val gson = Gson()
        val prefs = delegate as AppSharedPreferences
        val settingsJson = gson.toJson(prefs.getPrayerTimingsSettingsDetails())
        val cityJson = gson.toJson(prefs.getCityDetails())
        // These keys are set before the time is parsed, so they are already recorded if the
        // parsing below throws.
        crashlytics.setKey(
            "settings",
            settingsJson,
        )
        crashlytics.setKey("location", cityJson)
        crashlytics.setKey("date", "$day:$month:$year")
        crashlytics.setKey("time", time)
        val value = prefs.getTimeFormat()
        if (value == 0) {
            val timeArr = time.split(" ")
            // In 12-hour form the text is "h:mm AM" or "h:mm PM". "7:05 PM" gives 19:05, "12:15
            // PM" stays 12:15 and "12:30 AM" becomes 0:30. Text without the space, the colon or
            // the numbers throws instead of returning.
            var hour = timeArr[0].split(":")[0].toInt()
            val min = timeArr[0].split(":")[1].toInt()
            if (timeArr[1].equals("PM", ignoreCase = true)) {
                if (hour != 12) hour += 12
            } else if (hour == 12) {
                hour = 0
            }
            // Calendar months start at 0, so month must already be zero-based.
            t.set(year, month, day, hour, min)
        } else {
            val timeArray = time.split(":")
            // The 24-hour form is "HH:mm", for example "18:45".
            t.set(year, month, day, timeArray[0].toInt(), timeArray[1].toInt())
        }
        return t
    }

    override fun maybeThrowError() {
        val mediaSource = delegate as DashMediaSource
        mediaSource.loader.maybeThrowError()
        // The loader's own error is raised first. A stored manifest error is thrown only when the
        // loader has none.
        mediaSource.manifestFatalError?.let { throw it }
    }

    fun getIntegerParam(key: String): Int? {
        val value = getRawParam(key)
        // A missing or empty value gives null without logging. Only text that is not an int is
        // logged.
        if (!TextUtils.isEmpty(value)) {
            try {
                return value!!.toInt()
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripNotificationPrefix(key) + "(" + value + ") into an int",
                )
                return null
            }
        }
        return null
    }

    fun getJsonArrayParam(key: String): JSONArray? {
        val jsonArrayRaw = getRawParam(key)
        // Malformed JSON is logged and returns null, just as an absent key does.
        if (!TextUtils.isEmpty(jsonArrayRaw)) {
            try {
                return JSONArray(jsonArrayRaw!!)
            } catch (jsonException: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + stripNotificationPrefix(key) + ": " + jsonArrayRaw + ", falling back to default",
                )
            }
        }
        return null
    }

    override fun onQueryPurchasesResponse(
        result: BillingResult,
        list: List<Purchase>,
    ) {
        when (kind) {
            14 -> {
                // Widgets refresh only when the query returned at least one purchase. An empty
                // list leaves them unchanged.
                if (list.isNotEmpty()) {
                    val args = delegate as HadithWidgetHolder
                    HadithTodaySmallAppWidgetProvider.refreshWidget(
                        args.provider as HadithTodaySmallAppWidgetProvider,
                        args.context as Context,
                        args.appWidgetManager as AppWidgetManager,
                        args.appWidgetId,
                    )
                }
            }

            15 -> {
                if (list.isNotEmpty()) {
                    val args = delegate as HadithWidgetHolder
                    IslamicEventsLargeCalenderAppWidgetProvider.refreshWidget(
                        args.provider as IslamicEventsLargeCalenderAppWidgetProvider,
                        args.context as Context,
                        args.appWidgetManager as AppWidgetManager,
                        args.appWidgetId,
                    )
                }
            }

            else -> {
                if (list.isNotEmpty()) {
                    val args = delegate as RamadanWidgetUpdateArgs
                    PrayerTimingsStyle2LargeAppWidgetProvider.refreshWidget(
                        args.provider as PrayerTimingsStyle2LargeAppWidgetProvider,
                        args.context as Context,
                        args.appWidgetManager as AppWidgetManager,
                        args.appWidgetId,
                    )
                }
            }
        }
    }

    override fun onVideoEnd() {
        val container = delegate as VideoListenerHolder
        container.listener.onVideoComplete()
    }

    override fun onVideoMute() {
        val container = delegate as VideoListenerHolder
        container.listener.onVideoMute()
    }

    override fun onVideoPause() {
        val container = delegate as VideoListenerHolder
        container.listener.onVideoPause()
    }

    override fun onVideoPlay() {
        val container = delegate as VideoListenerHolder
        container.listener.onVideoPlay()
    }

    override fun onVideoUnmute() {
        val container = delegate as VideoListenerHolder
        container.listener.onVideoUnmute()
    }

    fun getLightSettings(): IntArray? {
        val lightSettings = getJsonArrayParam("gcm.n.light_settings") ?: return null
        val color = IntArray(3)
        try {
            // Exactly three entries are needed: a color string followed by two ints. optInt turns
            // a missing or non-numeric entry into 0. An unknown color string throws
            // IllegalArgumentException, which is caught below like the other failures.
            if (lightSettings.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            val colorVal = Color.parseColor(lightSettings.optString(0))
            if (colorVal == Color.BLACK) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            color[0] = colorVal
            color[1] = lightSettings.optInt(1)
            color[2] = lightSettings.optInt(2)
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams",
                "LightSettings is invalid: $lightSettings" + ". Skipping setting LightSettings",
            )
            return null
        } catch (e: IllegalArgumentException) {
            Log.w(
                "NotificationParams", "LightSettings is invalid: " +
                        lightSettings + ". " + e.message + ". Skipping setting LightSettings",
            )
            return null
        }
        return color
    }

    override fun getFillPosition(axis: ChartAxis, chart: LineChart): Float {
        val viewHolder = delegate as ChartViewHolder
        val lineChart = viewHolder.binding.chartView as LineChart
        // C is read from the held chart's left axis; the axis and chart passed in are not used.
        return lineChart.getAxisLeft().C
    }

    fun getLocArgs(
        key: String,
    ): Array<out Any?>? {
        val locArgsKey = "_loc_args"
        // Arguments are read from the key plus "_loc_args", for example "gcm.n.title_loc_args",
        // and each entry is taken as a string.
        val jsonArray = getJsonArrayParam(key + locArgsKey) ?: return null
        val jsonArraySize = jsonArray.length()
        val locArgs = arrayOfNulls<String>(jsonArraySize)
        for (i in 0 until jsonArraySize) {
            locArgs[i] = jsonArray.optString(i)
        }
        return locArgs
    }

    fun getLocKey(key: String): String? {
        return getRawParam(key + "_loc_key")
    }

    fun getEventTime(): Long? {
        val eventTime = getRawParam("gcm.n.event_time")
        if (!TextUtils.isEmpty(eventTime)) {
            try {
                return eventTime!!.toLong()
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    ("Couldn't parse value of " + stripNotificationPrefix("gcm.n.event_time") + "(" + eventTime + ") into a long"),
                )
                return null
            }
        }
        return null
    }

    fun getLocalizedString(
        packageName: String,
        resources: Resources,
        key: String,
    ): String? {
        // A literal value takes precedence. The resource named by the key plus "_loc_key" is used
        // only when that value is missing or empty.
        val localizedString = getRawParam(key)
        if (!TextUtils.isEmpty(localizedString)) {
            return localizedString
        }
        val locKey = getLocKey(key)
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        val resId = resources.getIdentifier(locKey, "string", packageName)
        if (resId == 0) {
            Log.w(
                "NotificationParams", stripNotificationPrefix(key + "_loc_key") + " resource not found: " + key + " Default value will be used."
            )
            return null
        } else {
            val locArgs = getLocArgs(key)
            if (locArgs == null) {
                return resources.getString(resId)
            } else {
                // If the resource expects more arguments than were supplied, the result is null
                // rather than a partly formatted string.
                try {
                    return resources.getString(resId, *locArgs)
                } catch (e: MissingFormatArgumentException) {
                    Log.w(
                        "NotificationParams", "Missing format argument for " + stripNotificationPrefix(key) + ": " + Arrays.toString(
                            locArgs
                        ) + " Default value will be used.", e
                    )
                    return null
                }
            }
        }
    }

    /** Reads a notification value, falling back from the "gcm.n." to the "gcm.notification." key. */
    fun getRawParam(
        key: String,
    ): String? {
        val bundle = delegate as Bundle
        var actualKey = key
        // The short key wins when it is present. The "gcm.notification." form is tried only when
        // the exact key is missing, so "gcm.n.title" falls back to "gcm.notification.title". When
        // neither exists, the original key is read and gives null.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val migrated = if (!key.startsWith("gcm.n.")) key else key.replace(
                "gcm.n.",
                "gcm.notification.",
            )
            if (bundle.containsKey(migrated)) {
                actualKey = migrated
            }
        }
        return bundle.getString(actualKey)
    }

    fun getVibrateTimings(): LongArray? {
        val vibrateTimings = getJsonArrayParam("gcm.n.vibrate_timings")
        if (vibrateTimings == null) return null
        try {
            // At least two entries are needed. optLong turns an entry that is not a number into 0.
            if (vibrateTimings.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val vibrateTimingsSize = vibrateTimings.length()
            val vibrateTimingsArray = LongArray(vibrateTimingsSize)
            for (i in 0 until vibrateTimingsSize) {
                vibrateTimingsArray[i] = vibrateTimings.optLong(i)
            }
            return vibrateTimingsArray
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: " + vibrateTimings + ". Skipping setting vibrateTimings."
            )
            return null
        } catch (e: NumberFormatException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: " + vibrateTimings + ". Skipping setting vibrateTimings."
            )
            return null
        }
    }

    /** Copies the bundle keeping only analytics ("google.c.a.") keys and "from". */
    fun getNonSystemExtras(): Bundle {
        // The copy is trimmed while the original's key set is iterated, so the set being looped
        // over is never modified.
        val bundle = Bundle(delegate as Bundle)
        for (key in (delegate as Bundle).keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle.remove(key)
            }
        }
        return bundle
    }
}
