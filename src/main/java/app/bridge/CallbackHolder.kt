package app.bridge

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Log
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.ParserException
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.HttpDataSource.CleartextNotPermittedException
import androidx.media3.exoplayer.dash.DashManifestStaleException
import androidx.media3.exoplayer.upstream.Loader.UnexpectedLoaderException
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.assetpacks.n1_2
import com.google.common.collect.ImmutableMap
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.db.islamicCalendar.EventDatabase
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Bg
import com.selsavel.android.muslimandquranpro.ui.home.GreetingCardSelectListener
import com.selsavel.android.muslimandquranpro.ui.home.GreetingCardsAdapter
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity
import com.selsavel.android.muslimandquranpro.ui.home.NearbyPlaceRequest
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.DirectionsListener
import com.selsavel.android.muslimandquranpro.widgets.dailyDuas.DailyDuasSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithTodayExtraSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.islamicEvents.IslamicEventsLargeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2.PrayerTimingsStyle2ExtraSmallPortraitAppWidgetProvider
import com.rajat.pdfviewer.PdfViewerActivity
import com.rajat.pdfviewer.n_2
import com.rajat.pdfviewer.w_2
import com.vungle.ads.BidTokenCallback
import app.ui.binding.HomeBinding
import app.media.DimensionUtils
import app.media.TypeBindingTable
import app.media.TypeKey
import app.media.TypeUtil
import app.network2.PlacesApi
import app.network2.PlacesClientDefault
import app.lifecycle.LoadCallback
import app.lifecycle.LoadErrorAction
import app.lifecycle.LoadRunner
import app.lifecycle.Loadable
import app.lifecycle.ParsingLoad
import ads.RewardHolder
import compass.AzimuthListener
import calendar.CrashlyticsHolder
import dash.DashMediaSource
import dash.IsoDateParser
import manifest.DashManifest
import mediacommon.Log2
import mediacommon.MediaUtil
import parsers.DateTimeParser
import provider.Callback
import retrofit2.d_2
import sensors.AccuracyListener
import settings.AppSettings
import source.LoadEventData
import util.UriValues
import widgetupdate.WidgetUpdateRequest
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.Arrays

/**
 * Shared implementation of several callbacks; [kind] selects the behaviour where
 * one callback serves more than one use, and [target] holds the object it acts on.
 */
class CallbackHolder : Callback, AzimuthListener, DirectionsListener, GreetingCardSelectListener,
    n_2, PurchasesResponseListener, SuccessContinuation<Any?, Any?>, BidTokenCallback, AccuracyListener,
    LoadCallback<Loadable>, OnUserEarnedRewardListener {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(application: Application) {
        kind = 23
        target = EventDatabase.getInstance(application).eventDao()
    }

    constructor(layout: ConstraintLayout, textView: TextView) {
        kind = 8
        target = textView
    }

    /**
     * Kinds 16, 19 and 20 get a fresh target. Any other kind starts with a null target, and every
     * callback that casts target throws until it is set.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> target = LinkedHashSet<Any?>()
            19 -> target = PlacesClientDefault.retrofit.create(PlacesApi::class.java) as PlacesApi
            20 -> target = ImmutableMap.of<Any, Any>()
            else -> target = null
        }
    }

    companion object {
        @JvmField
        var sharedInstance: CallbackHolder? = null

        @JvmField
        var apiService: d_2? = null

        @JvmField
        var apiServiceAlt: d_2? = null
    }

    override fun get(): Any {
        // target must be a ContextModule whose holder is a ContextHolder.
        val context = ((target as ContextModule).contextHolder as ContextHolder).context as Context
        return n1_2(context)
    }

    override fun onLoadCanceled(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        // target must be the DashMediaSource that started this load, and the loadable must be a
        // ParsingLoad.
        val parsingLoad = loadable as ParsingLoad
        (target as DashMediaSource).onLoadCanceled(parsingLoad, elapsedRealtimeMs)
    }

    // Builds the static map image of the route to the place and hands it to the home adapter
    override fun onPathLoaded(points: ArrayList<LatLng>) {
        // An empty point list leaves the adapter unchanged.
        if (points.size > 0) {
            // The path takes the form "lat,lng|lat,lng|…", one pair per point in order.
            val path = StringBuilder(points[0].latitude.toString() + "," + points[0].longitude)
            for (i in 1 until points.size) {
                path.append("|")
                path.append(points[i].latitude)
                path.append(",")
                path.append(points[i].longitude)
            }
            val request = target as NearbyPlaceRequest
            val activity = request.activity as Home2Activity
            val currentLocation = request.currentLocation
            val place = request.place
            val pathText = path.toString()
            // The width is the screen width in dp less 32, and the height is fixed; 392 dp gives
            // "360x351". With scale=2 the image has twice as many pixels.
            val size = (Math.round(
                DimensionUtils.pxToDp(activity, activity.resources.displayMetrics.widthPixels)
            ) - 32).toString() + "x351"
            val placeLatitude = place.latitude
            val placeLongitude = place.longitude
            val latitude = currentLocation.latitude
            val longitude = currentLocation.longitude
            val apiKey = activity.getString(R.string.google_map_api_key)
            val mapUrl = "https://maps.googleapis.com/maps/api/staticmap?size=" + size +
                "&scale=2&markers=anchor:center|icon:https://cdn.placesicons.example/islamicplaces/islamicplacescurrentlocation.png|" +
                latitude + "," + longitude +
                "&markers=anchor:center|icon:https://cdn.placesicons.example/islamicplaces/islamicplacesmosque74_55.png|" +
                placeLatitude + "," + placeLongitude + "&path=color:0x1a1a1aff|weight:4|" +
                pathText + "&key=" + apiKey
            val adapter = activity.homeAdapter
            adapter.directionsMapUrl = mapUrl
            // Only the row whose entry in items equals 9 is redrawn.
            adapter.notifyItemChanged(adapter.items.indexOf(9))
        }
    }

    override fun onLoadError(
        loadable: Loadable,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): LoadErrorAction {
        val parsingLoad = loadable as ParsingLoad
        val source = target as DashMediaSource
        val dataSource = parsingLoad.dataSource
        val eventData = LoadEventData(
            parsingLoad.dataSpec,
            dataSource.lastOpenedUri,
            dataSource.lastResponseHeaders,
            elapsedRealtimeMs,
            dataSource.bytesRead
        )
        val type = parsingLoad.type
        // Errors that retrying cannot fix are not retried
        var retryDelayMs = Math.min((errorCount - 1) * 1000, 5000).toLong()
        var cause: Throwable? = error
        // The whole cause chain is checked, so a matching error wrapped in another IOException
        // still stops retries. Long.MIN_VALUE + 1 marks that case for the check below.
        while (cause != null) {
            if (cause is ParserException || cause is FileNotFoundException
                || cause is CleartextNotPermittedException
                || cause is UnexpectedLoaderException
                || cause is DataSourceException && cause.reason == 2008
            ) {
                retryDelayMs = -9223372036854775807L
                break
            }
            cause = cause.cause
        }
        val errorAction = if (retryDelayMs == -9223372036854775807L) {
            LoadRunner.DONT_RETRY_FATAL
        } else {
            LoadErrorAction(retryDelayMs, 0, false)
        }
        val actionType = errorAction.type
        val canceled = !(actionType == 0 || actionType == 1)
        source.manifestEventDispatcher.loadError(
            eventData, type, -1, null, 0, null,
            -9223372036854775807L, -9223372036854775807L, error, canceled
        )
        return errorAction
    }

    override fun e(error: Throwable) {
        val activity = target as PdfViewerActivity
        activity.runOnUiThread(w_2(activity, error, 0))
    }

    /**
     * Resolves a type variable through the map held in target, which must be an ImmutableMap keyed
     * by TypeKey.
     */
    fun resolveTypeVariable(variable: TypeVariable<*>, forDependants: TypeBindingTable): Type {
        @Suppress("UNCHECKED_CAST")
        val type = (target as ImmutableMap<TypeKey, Type>)[TypeKey(variable)]
        // An unmapped variable with no bounds is returned as it is. Otherwise its bounds are
        // resolved, and a new variable is built unless the flag is set and resolution changed
        // nothing.
        if (type == null) {
            val bounds = variable.bounds
            if (bounds.size != 0) {
                val resolvedBounds = com.google.common.reflect.a_2(forDependants).b(bounds)
                if (!TypeUtil.nativeTypeVariableOnly || !Arrays.equals(bounds, resolvedBounds)) {
                    return com.google.common.reflect.c_2.c(variable.genericDeclaration, variable.name, resolvedBounds)
                }
            }
            return variable
        }
        // A mapped type may itself contain variables, so it is resolved again against
        // forDependants.
        return com.google.common.reflect.a_2(forDependants).a(type)
    }

    override fun onAzimuthChanged(azimuth: Float) {
        val activity = target as Home1Activity
        // Gives the qibla bearing relative to the device heading. A bearing of 290 and an azimuth
        // of 10 give 80; a bearing of 200 and an azimuth of 300 give 460, which is folded to 100.
        var angle = (activity.qiblaBearing - 360.0f - azimuth) * -1.0f
        if (angle > 180.0f) {
            angle += -360.0f
        }
        val accuracy = activity.compassAccuracy
        // Accuracy 0 or 1 shows "N/A". Accuracy 2 or 3 updates the text and rotates the arrow
        // against the angle. Any other value leaves the view untouched.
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

    override fun onStepsLoaded(steps: ArrayList<*>) {}

    override fun onDirectionsText(text: String) {
        // The same row is redrawn here as in onPathLoaded, so the text and the map update
        // independently.
        val adapter = ((target as NearbyPlaceRequest).activity as Home2Activity).homeAdapter
        adapter.directionsText = text
        adapter.notifyItemChanged(adapter.items.indexOf(9))
    }

    override fun onLoadCompleted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val parsingLoad = loadable as ParsingLoad
        val source = target as DashMediaSource
        val dataSource = parsingLoad.dataSource
        val eventData = LoadEventData(
            parsingLoad.dataSpec,
            dataSource.lastOpenedUri,
            dataSource.lastResponseHeaders,
            elapsedRealtimeMs,
            dataSource.bytesRead
        )
        source.manifestEventDispatcher.loadCompleted(
            eventData, parsingLoad.type, -1, null, 0, null,
            -9223372036854775807L, -9223372036854775807L
        )
        val newManifest = parsingLoad.result as DashManifest
        val oldManifest = source.manifest
        // With no previous manifest, no periods are removed.
        val oldPeriodCount = if (oldManifest == null) 0 else oldManifest.periods.size
        val newFirstPeriodStartMs = newManifest.getPeriod(0).startMs
        var removedPeriodCount = 0
        // Counts the leading old periods that start before the new manifest's first period. For
        // example, old starts of 0, 10000 and 20000 ms and a new first start of 10000 give 1.
        // firstPeriodId is later advanced by the same amount, so period ids stay aligned.
        while (removedPeriodCount < oldPeriodCount &&
            source.manifest!!.getPeriod(removedPeriodCount).startMs < newFirstPeriodStartMs
        ) {
            removedPeriodCount++
        }
        if (newManifest.dynamic) {
            // An out of sync or stale dynamic manifest is reloaded after a delay
            var upToDate = false
            // If more old periods survive than the new manifest holds, the new manifest is behind
            // the old one.
            if (oldPeriodCount - removedPeriodCount > newManifest.periods.size) {
                Log2.w("DashMediaSource", "Loaded out of sync manifest")
            } else {
                val expiredPublishTimeUs = source.expiredManifestPublishTimeUs
                // A fresh manifest resets the stale counter. publishTimeMs is scaled to
                // microseconds before it is compared.
                if (expiredPublishTimeUs == -9223372036854775807L || newManifest.publishTimeMs * 1000L > expiredPublishTimeUs) {
                    source.staleManifestReloadAttemptCount = 0
                    upToDate = true
                } else {
                    Log2.w(
                        "DashMediaSource",
                        "Loaded stale dynamic manifest: " + newManifest.publishTimeMs + ", " + source.expiredManifestPublishTimeUs
                    )
                }
            }
            if (!upToDate) {
                // The count is compared before the increment. With a minimum retry count of 3, the
                // manifest is reloaded three times, after 0, 1000 and 2000 ms. The next stale load
                // sets a fatal stale-manifest error, and the new manifest is never adopted.
                if (source.staleManifestReloadAttemptCount++ < source.loadErrorHandlingPolicy.minimumRetryCount(parsingLoad.type)) {
                    val delayMs = Math.min((source.staleManifestReloadAttemptCount - 1) * 1000, 5000).toLong()
                    source.handler.postDelayed(source.refreshManifestRunnable, delayMs)
                    return
                }
                source.manifestFatalError = DashManifestStaleException()
                return
            }
        }
        source.manifest = newManifest
        val loadPending = source.manifestLoadPending
        // A static manifest always clears the pending-load flag, while a dynamic one keeps its
        // previous value.
        source.manifestLoadPending = newManifest.dynamic and loadPending
        // The start time is worked back from the end time; an end of 5000 ms with a duration of
        // 1200 ms gives a start of 3800.
        source.manifestLoadStartTimestampMs = elapsedRealtimeMs - loadDurationMs
        source.manifestLoadEndTimestampMs = elapsedRealtimeMs
        source.firstPeriodId += removedPeriodCount
        // The URI is replaced only when this load was for the current manifest URI. The check runs
        // under the lock, so a URI set meanwhile by another thread is not overwritten. The
        // manifest's own location is preferred over the last opened URI.
        synchronized(source.manifestUriLock) {
            if (parsingLoad.dataSpec.uri == source.manifestUri) {
                val location = source.manifest!!.location
                source.manifestUri = location ?: UriValues.resolve(parsingLoad.dataSource.lastOpenedUri)
            }
        }
        val currentManifest = source.manifest!!
        // The clock offset is resolved only for dynamic manifests, and only while it still holds
        // the unset sentinel. Each branch below either processes the manifest itself or leaves
        // that to the timing request it starts, so every branch returns.
        if (currentManifest.dynamic && source.elapsedRealtimeOffsetMs == -9223372036854775807L) {
            val utcTiming = currentManifest.utcTiming
            if (utcTiming != null) {
                val scheme = utcTiming.key as String?
                if (scheme == "urn:mpeg:dash:utc:direct:2014" || scheme == "urn:mpeg:dash:utc:direct:2012") {
                    try {
                        // Direct schemes carry the server time inside the manifest. The offset is
                        // that time minus the load end; for example, a server time of 1000500 ms
                        // and a load end of 1000000 ms give 500.
                        source.elapsedRealtimeOffsetMs =
                            MediaUtil.parseXsDateTime(utcTiming.value as String) - source.manifestLoadEndTimestampMs
                        source.processManifest(true)
                    } catch (e: ParserException) {
                        source.onUtcTimestampResolutionError(e)
                    }
                    return
                }
                if (scheme == "urn:mpeg:dash:utc:http-iso:2014" || scheme == "urn:mpeg:dash:utc:http-iso:2012") {
                    source.resolveUtcTimingElementHttp(utcTiming, IsoDateParser())
                    return
                }
                if (scheme == "urn:mpeg:dash:utc:http-xsdate:2014" || scheme == "urn:mpeg:dash:utc:http-xsdate:2012") {
                    source.resolveUtcTimingElementHttp(utcTiming, DateTimeParser(6))
                    return
                }
                if (scheme == "urn:mpeg:dash:utc:ntp:2014" || scheme == "urn:mpeg:dash:utc:ntp:2012") {
                    source.loadNtpTimeOffset()
                    return
                }
                source.onUtcTimestampResolutionError(IOException("Unsupported UTC timing scheme"))
                return
            }
            // Without a UtcTiming element, the offset is taken from NTP.
            source.loadNtpTimeOffset()
            return
        }
        source.processManifest(true)
    }

    override fun onLoadStarted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, retryCount: Int) {
        val parsingLoad = loadable as ParsingLoad
        val source = target as DashMediaSource
        val eventData: LoadEventData
        // The first attempt records only the start time and the spec. Retries also carry the data
        // source's last URI, headers and byte count.
        if (retryCount == 0) {
            eventData = LoadEventData(elapsedRealtimeMs, parsingLoad.dataSpec)
        } else {
            val dataSource = parsingLoad.dataSource
            eventData = LoadEventData(
                parsingLoad.dataSpec,
                dataSource.lastOpenedUri,
                dataSource.lastResponseHeaders,
                elapsedRealtimeMs,
                dataSource.bytesRead
            )
        }
        source.manifestEventDispatcher.loadStarted(
            eventData, parsingLoad.type, -1, null, 0, null,
            -9223372036854775807L, -9223372036854775807L, retryCount
        )
    }

    /**
     * target must be the SignalCallbacks waiting for this token; each outcome reports to it
     * exactly once.
     */
    override fun onBidTokenCollected(bidToken: String) {
        Log.d(VungleMediationAdapter.TAG, "Liftoff Monetize bidding token=$bidToken")
        (target as SignalCallbacks).onSuccess(bidToken)
    }

    override fun onBidTokenError(errorMessage: String) {
        val error = AdError(
            108, "Liftoff Monetize returned an empty bid token.",
            "com.google.ads.mediation.vungle"
        )
        Log.w(VungleMediationAdapter.TAG, error.toString())
        (target as SignalCallbacks).onFailure(error)
    }

    // Refreshes the widget only when the user has purchases
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        // Kinds 7, 9 and 10 each pick their own widget provider. Every other kind refreshes the
        // prayer timings widget. In all cases target must be a WidgetUpdateRequest whose fields
        // match that provider.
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

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (target as RewardHolder).rewardListener.onUserEarnedReward()
    }

    override fun then(result: Any?): Task<Any?> {
        val settings = result as AppSettings?
        val holder = target as CrashlyticsHolder
        // Null settings end the chain with a null result, so cached crash reports are not sent.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return Tasks.forResult(null)
        }
        val controller = holder.controller as com.google.firebase.crashlytics.internal.common.a_2
        com.google.firebase.crashlytics.internal.common.a_2.a(controller)
        controller.m.u(null, controller.e.a)
        controller.q.trySetResult(null)
        // The continuation always completes with a null result; the work above runs only for its
        // side effects.
        return Tasks.forResult(null)
    }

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

    override fun onBackgroundSelected(position: Int, bg: Bg) {
        (target as GreetingCardsAdapter).host.cardListener.onCardSelected(1, bg)
    }
}
