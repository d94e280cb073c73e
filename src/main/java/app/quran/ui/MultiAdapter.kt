package app.quran.ui

import android.app.Dialog
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.bytedance.sdk.openadsdk.api.init.PAGBidCallback
import com.bytedance.sdk.openadsdk.api.init.PAGBidError
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.tasks.Task
import com.google.android.play.core.assetpacks.i1_2
import com.google.android.youtube.player.YouTubePlayerView
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.greetingCard.DialogClickListener
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsSettingFragment
import com.selsavel.android.muslimandquranpro.widgets.dailyDuas.DailyDuasLargeAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.hadith.HadithLastReadExtraSmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.islamicGallery.IslamicGallerySmallAppWidgetProvider
import com.selsavel.android.muslimandquranpro.widgets.ramadan.RamadanTimetableLargeAppWidgetProvider

import app.core.OrientationListener
import app.ui.binding.HomeBinding as ActivityHome2Binding
import location.CompletionListener
import core.HomeUtils
import location.LocationPermissionListener
import widgetupdate.WidgetUpdateTask

import java.util.ArrayList
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlin.NoWhenBranchMatchedException

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/**
 * One adapter serves many callback interfaces. Each method casts target to the type its role
 * needs, so a target of another type throws ClassCastException when that method runs.
 */
class MultiAdapter : b1.q_2, c6.u_2, c6.g_2, qa.h, im.b_2, OrientationListener, CompletionListener,
    LocationPermissionListener, PurchasesResponseListener, PAGBidCallback, k3.d_2, l.j_2, retrofit2.g_2,
    s4.r_2, ca.a_2, io.reactivex.rxjava3.functions.Consumer<Any> {
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The kind selects the target. 14 leaves it null, 2, 21 and 22 get their own objects, and
     * every other kind gets a new androidx.lifecycle.MutableLiveData.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> target = kotlinx.coroutines.flow.h.c(androidx.datastore.core.i0_2.b)
            14 -> return
            21 -> target = ArrayList<Any>()
            22 -> target = okhttp3.internal.connection.l_2(po.c_2.i)
            else -> target = androidx.lifecycle.MutableLiveData<Any?>()
        }
    }

    constructor(layout: ConstraintLayout, playerView: YouTubePlayerView) {
        this.kind = 12
        this.target = playerView
    }

    /**
     * No core threads, no upper bound and a SynchronousQueue: each task goes straight to an idle
     * thread or a new one, and threads idle for 60 seconds end.
     */
    constructor(factory: java.util.concurrent.ThreadFactory) {
        this.kind = 23
        this.target = ThreadPoolExecutor(
            0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            SynchronousQueue(),
            factory
        )
    }

    fun applyTimestamp() {
        val source = target as y1.f_2
        val offset: Long
        // The flag and the offset are read under the same lock, so both come from one consistent
        // update.
        synchronized(k2.c_2.b) {
            // Falls back to an unset time while no offset is known.
            offset = if (k2.c_2.c) k2.c_2.d else -9223372036854775807L
        }
        source.K = offset
        source.v(true)
    }

    fun handleUncaughtException(settings: com.google.firebase.crashlytics.internal.settings.a_2, thread: Thread, ex: Throwable) {
        val controller = target as com.google.firebase.crashlytics.internal.common.a_2
        // Locked on the controller, so uncaught exceptions from several threads are handled one at
        // a time.
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + ex + "\" from thread " + thread.name
            // Debug output appears only when the tag is loggable at DEBUG (3).
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            o5.a_2.r()
            val currentTimeMillis = System.currentTimeMillis()
            val worker: kb.b_2 = controller.e.a
            val job = jb.j_2(controller, currentTimeMillis, ex, thread, settings)
            val task: Task<*>
            // The job is chained onto the worker's task under the worker's lock, so jobs run in
            // the order they were queued. task is the new tail of that chain.
            synchronized(worker.b) {
                worker.c = worker.c.continueWithTask(worker.a, com.mbridge.msdk.config.component.vc.a_2(job, 22))
                task = worker.c
            }
            // Timeouts and other exceptions are logged and swallowed, so the method returns
            // normally in those cases.
            try {
                jb.x_2.a(task)
            } catch (timeout: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (error: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", error)
            }
        }
    }

    fun onSettingsChanged(dispatcher: a2.c_2) {
    }

    fun requiresSecure(value: String): Boolean {
        return false
    }

    /**
     * Compare-and-set loop over the flow's state. A stored a0_2 or i0_2.b is always replaced, a
     * stored d_2 only by a state with a larger a, and a stored t_2 never; any other stored type
     * throws.
     */
    fun updateState(newState: androidx.datastore.core.h0_2) {
        val flow = target as kotlinx.coroutines.flow.r0_2
        var current: Any?
        var next: androidx.datastore.core.h0_2
        // Retries until the flow accepts the chosen state.
        do {
            current = flow.value
            next = current as androidx.datastore.core.h0_2
            if (next !is androidx.datastore.core.a0_2 && next != androidx.datastore.core.i0_2.b) {
                if (next !is androidx.datastore.core.d_2) {
                    if (next !is androidx.datastore.core.t_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    // In a do-while, continue jumps to the while test with next still equal to
                    // current, so the set writes back the same value and the state stays as it
                    // was. It retries only if another writer changed the state meanwhile.
                    continue
                }
                // An equal or lower a keeps the stored d_2. With a stored a of 3, a new a of 3 is
                // dropped and a new a of 4 replaces it.
                if (newState.a <= next.a) {
                    continue
                }
            }
            next = newState
        } while (!flow.i(current, next))
    }

    override fun a(): Any {
        val provider = target as qa.g_2
        return i1_2(provider.a() as com.google.android.play.core.assetpacks.v_2)
    }

    override fun accept(call: Any) {
        val response = call as retrofit2.Response<*>
        // The flag is set only on a successful response; a failed one writes nothing.
        if (response.isSuccessful) {
            val editor = (target as AppSharedPreferences).editorOrSubject as SharedPreferences.Editor
            editor.putBoolean("is_referrer_send_to_server", true)
            editor.apply()
        }
    }

    override fun b(): Class<*> {
        return Drawable::class.java
    }

    override fun c(): Any {
        return this
    }

    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface = run { bp.b_2.f(WebViewProviderBoundaryInterface::class.java, (target as WebViewProviderFactoryBoundaryInterface).createWebView(view)) as WebViewProviderBoundaryInterface }

    override fun d(): Array<String> = run { (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures }

    override fun e(z: c6.z_2): c6.t_2 {
        return c6.b_2(target as Context, this)
    }

    /**
     * On a match, bits 0 and 1 of c are kept, bit 2 is set and the rest are cleared: a c of 11
     * becomes 7. Returns false on a match and true otherwise.
     */
    override fun f(cs: CharSequence, start: Int, end: Int, spanned: b1.x_2): Boolean {
        val equals: Boolean = TextUtils.equals(cs.subSequence(start, end), target as String)
        if (equals){
            spanned.c = (spanned.c and 3) or 4
            return false
        }
        return true
    }

    override fun g(id: Int, theme: Resources.Theme?, resources: Resources?): Any {
        val context = target as Context
        return wa.c_2.r(context, context, id, theme)
    }

    /**
     * One cue list covers every time from 0 on; earlier times have no cues.
     */
    override fun getCues(timeUs: Long): List<*> = run {
        if (timeUs >= 0) {
            return target as List<*>
        } else {
            return Collections.EMPTY_LIST
        }
    }

    override fun getEventTime(i: Int): Long {
        com.google.common.base.h.g(i == 0)
        return 0
    }

    override fun getEventTimeCount() = 1

    /**
     * The only event is at time 0, so before it the next index is 0, and -1 marks that none
     * follows.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        if (timeUs < 0L) {
            return 0
        }
        return -1
    }

    override fun getProfileStore(): ProfileStoreBoundaryInterface = run { bp.b_2.f(ProfileStoreBoundaryInterface::class.java, (target as WebViewProviderFactoryBoundaryInterface).profileStore) as ProfileStoreBoundaryInterface }

    override fun getStatics(): StaticsBoundaryInterface = run { bp.b_2.f(StaticsBoundaryInterface::class.java, (target as WebViewProviderFactoryBoundaryInterface).statics) as StaticsBoundaryInterface }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface =  run { bp.b_2.f(WebkitToCompatConverterBoundaryInterface::class.java, (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter) as WebkitToCompatConverterBoundaryInterface }

    override fun onHeadingChanged(head: Float) {
        val activity = target as Home2Activity
        // This equals head - qiblaDirection + 360. With qiblaDirection 290 and head 10 it gives
        // 80; with head 200 it gives 270, which the step below turns into -90.
        var finalHead: Float = (activity.qiblaDirection - 360.0f - head) * -1.0f
        if (finalHead > 180.0f) {
            finalHead += -360.0f
        }
        val accuracy = activity.compassAccuracy
        // Accuracy 0 or 1 shows "Qibla N/A", and 2 or 3 updates the label and rotates the pointer.
        // Any other value leaves the view as it was.
        if (accuracy != 0 && accuracy != 1) {
            if (accuracy != 2 && accuracy != 3) {
                return
            }
            (activity.bindingHolder.binding as ActivityHome2Binding).qiblaText.setText("Qibla " + Math.round(finalHead) + "\u00b0")
            (activity.bindingHolder.binding as ActivityHome2Binding).qiblaPointer.rotation = -finalHead
            return
        }
        (activity.bindingHolder.binding as ActivityHome2Binding).qiblaText.setText("Qibla N/A")
    }

    override fun onComplete() {
        val activity = target as Home1Activity
        activity.handleCompletion()
    }

    override fun j(resource: Any?) {
    }

    fun onReleased(dispatcher: a2.c_2) {
    }

    /**
     * Clears the auto-location setting and the switch before asking again for fine and coarse
     * location. The result comes back with request code 1004.
     */
    override fun onPermissionDenied() {
        val fragment = target as PrayerTimingsSettingFragment
        fragment.prefsHelper.setAutoLocation(false)
        fragment.binding.switchLocation.isChecked = false
        fragment.requestPermissions(
            arrayOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            ), 1004
        )
    }

    fun getConfig(): v1.a_2? {
        return null
    }

    override fun onPermissionDeniedPermanently() {
        val fragment = target as PrayerTimingsSettingFragment
        fragment.binding.switchLocation.isChecked = false
        val dialog: Dialog? = fragment.locationDialog
        // An alert asking to enable the location is already on screen.
        if (dialog != null && dialog.isShowing
            && fragment.dialogTitle.text.toString().equals(fragment.getString(R.string.enable_your_location), ignoreCase = true)) {
            return
        }
        val view: View = LayoutInflater.from(fragment.activity).inflate(R.layout.dialog_location_alert, null)
        val builder = AlertDialog.Builder(fragment.activity, R.style.QuranNoteTitleAlertDialogTheme)
        builder.setView(view)
        fragment.dialogTitle = view.findViewById<TextView>(R.id.tv_heading)
        fragment.dialogTitle.setText(fragment.getString(R.string.enable_your_location))
        view.findViewById<TextView>(R.id.tv_message)!!
            .setText(fragment.getString(R.string.enable_location_permission_desc))
        builder.setPositiveButton(R.string.open_settings, DialogClickListener(this, 1))
        val created = builder.create()
        // Kept on the fragment so the check above can find this dialog while it is showing.
        fragment.locationDialog = created
        created.window!!.setBackgroundDrawable(ContextCompat.getDrawable(fragment.activity, R.drawable.dialog_bg_12_corners))
        created.show()
    }

    override fun onPermissionGranted() {
        val fragment = target as PrayerTimingsSettingFragment
        val activity = fragment.activity
        val view = fragment.view
        // The progress dialog is shown before the fetch starts, so it is up while the location is
        // looked up.
        fragment.popupWindow = HomeUtils.showAlertPopup(activity, fragment.getString(R.string.we_are_finding_your_current_location), view)
        fragment.locationHelper.requestLastLocation()
    }

    override fun onBiddingTokenCollected(biddingToken: String) {
        (target as SignalCallbacks).onSuccess(biddingToken)
    }

    /**
     * The code and message are carried over, with "com.pangle.ads" as the error domain.
     */
    override fun onBiddingTokenFailed(adError: PAGBidError) {
        (target as SignalCallbacks).onFailure(AdError(adError.code, adError.message, "com.pangle.ads"))
    }

    /**
     * The kind picks the widget provider. 11, 13 and 16 use a WidgetUpdateTask, and any other kind
     * uses one for the Ramadan timetable. An empty purchase list leaves the widget as it was, and
     * billingResult is not read.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        when (kind) {
            11 -> {
                if (!purchases.isEmpty()) {
                    val task = target as WidgetUpdateTask
                    DailyDuasLargeAppWidgetProvider.updateWidget(task.provider as DailyDuasLargeAppWidgetProvider, task.context as Context,
                        task.appWidgetManager as AppWidgetManager, task.widgetId)
                }
                return
            }
            13 -> {
                if (!purchases.isEmpty()) {
                    val task = target as WidgetUpdateTask
                    HadithLastReadExtraSmallAppWidgetProvider.updateWidget(task.provider as HadithLastReadExtraSmallAppWidgetProvider,
                        task.context as Context, task.appWidgetManager as AppWidgetManager, task.widgetId)
                }
                return
            }
            16 -> {
                if (!purchases.isEmpty()) {
                    val task = target as WidgetUpdateTask
                    (task.provider as IslamicGallerySmallAppWidgetProvider).updateWidget(task.context as Context,
                        task.appWidgetManager as AppWidgetManager, task.widgetId)
                }
                return
            }
            else -> {
                if (!purchases.isEmpty()) {
                    val task = target as WidgetUpdateTask
                    RamadanTimetableLargeAppWidgetProvider.updateWidget(task.provider as RamadanTimetableLargeAppWidgetProvider,
                        task.context as Context, task.appWidgetManager as AppWidgetManager, task.widgetId)
                }
                return
            }
        }
    }

    override fun p(call: retrofit2.d_2, t: Throwable) {
        (target as kotlinx.coroutines.l_2).resumeWith(kotlin.b_2.a(t))
    }

    override fun q(menu: l.l_2) {
        val toolbar = target as Toolbar
        val presenter: m.k_2? = toolbar.a.t
        // Menu providers are told only when there is no presenter or its k() is false. The O
        // callback is always told when it is set.
        if (presenter == null || !presenter.k()) {
            for (provider in toolbar.G.b as CopyOnWriteArrayList<androidx.core.view.s_2>) {
                (provider as androidx.fragment.app.u0_2).a.t(menu)
            }
        }
        val callback: i5.c_2? = toolbar.O
        if (callback != null) {
            callback.q(menu)
        }
    }

    fun currentState(): androidx.datastore.core.h0_2 {
        return (target as kotlinx.coroutines.flow.r0_2).value as androidx.datastore.core.h0_2
    }

    override fun s(menu: l.l_2, item: MenuItem): Boolean {
        return false
    }

    /**
     * Resumes with the response as is, without checking its status.
     */
    override fun t(call: retrofit2.d_2, response: retrofit2.n0) {
        (target as kotlinx.coroutines.l_2).resumeWith(response)
    }

    fun getError(): DrmSessionException {
        return target as DrmSessionException
    }

    override fun onSensorTypeChanged(accuracy: Int) {
        val activity = target as Home2Activity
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
            // Accuracy 0 falls through to the assignment below, so both 0 and 1 end up stored as
            // 1. Values outside 0..3 leave the field unchanged.
            activity.compassAccuracy = 0
        }
        activity.compassAccuracy = 1
    }

    fun getSchemeUuid(): UUID {
        return n1.g_2.a
    }

    fun getState(): Int {
        return 1
    }

    fun onAudioSinkError(e: Exception) {
        q1.b_2.h("MediaCodecAudioRenderer", "Audio sink error", e)
        // Without a handler, the error is only logged.
        val eventDispatcher: ld.c_2 = (target as x1.c0_2).I0
        val handler = eventDispatcher.a as Handler?
        if (handler != null) {
            handler.post(x1.m_2(eventDispatcher, e, 8))
        }
    }

    override fun a(typeface: Typeface) {
        val loader = target as z9.b_2
        if (loader.t(typeface)) {
            loader.l(false)
        }
    }

    companion object {
        @JvmField
        var instance: MultiAdapter? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): MultiAdapter {
            // Kind 0 takes the default branch, so the shared instance gets a new g0_2 as its
            // target. The method is synchronized, so concurrent first calls create only one
            // instance.
            if (instance == null) {
                instance = MultiAdapter(0)
            }
            return instance!!
        }
    }
}
