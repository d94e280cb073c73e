package app.tasks3

import android.app.Activity
import android.app.Application
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.icu.util.IslamicCalendar
import android.os.StrictMode
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.room.g0_2
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.d_2
import androidx.work.impl.e0_2
import androidx.work.t_2
import com.bykv.vk.openvk.uc.uc.uc.phb.phb
import com.google.android.material.behavior.SwipeDismissBehavior
import com.selsavel.android.muslimandquranpro.sticker.Sticker2
import com.selsavel.android.muslimandquranpro.sticker.StickerView2
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalendarMonthActivity
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarMonthActivity
import com.selsavel.android.muslimandquranpro.ui.ramadan.FastingPageTransformer
import app.dispatch2.AdCache
import app.dispatch5.ActionDispatcher
import app.obbetro.DispatchHolder
import app.core2.TypedHolder
import app.media.DimensionUtils
import app.media.FontDownloader
import app.media.FontRequestCallbackHolder
import app.async.Resumable
import app.async.intrinsics.Continuations
import app.checks.CharBuffers
import app.coroutines.BoundedDispatcher
import app.coroutines.SafeDispatch
import app.draw.DrawDoneListener
import app.executor.GlideThreadFactory
import app.functional.ValueConsumer
import app.futures.DateConverter
import app.recreation.RecreationCallbacks
import app.recreation.RecreationHelper
import app.signals.SignalsCallback
import app.startup.StartupTracker
import app.video.VideoPlayerController
import app.work.delay.DelayedWorkRunner
import app.work.executor.WorkTaskExecutor
import app.work.foreground.ForegroundWorkDispatcher
import app.work.ids.WorkIds
import java.lang.reflect.Method
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.b0_2
import kotlinx.coroutines.l_2
import kotlinx.coroutines.r1_2
import kotlinx.coroutines.w0_2
import org.joda.time.DateTime
import org.json.JSONObject
import workdb.AssetPackStateListener

// Shared runnable; `kind` selects which task run() performs.
class DispatchRunnable : Runnable {
    /**
     * Unlike the other fields, first is a var because kind 14 swaps it for each next task it runs.
     */
    @JvmField
    val second: Any?
    @JvmField
    var first: Any?

    @JvmField
    val kind : Int

    /**
     * Generic constructor; kind picks the branch of run() and fixes which types first and second
     * must hold.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Same as the first constructor with the arguments in a different order; the Boolean is never
     * stored.
     */
    constructor(second: Any?, swipeDismissViewWG: Boolean, first: Any?, kind : Int) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Always builds a kind 11 task: second holds the behavior and first holds the view to repost
     * on.
     */
    constructor(swipeDismissBehavior: SwipeDismissBehavior<*>, view: View, dismiss: Boolean) {
        this.kind = 11
        this.second = swipeDismissBehavior
        this.first = view
    }

    /**
     * Starts constraint tracking for the work spec whose id is in first. Nothing happens if the id
     * has no current spec or its constraints equal d_2.j.
     */
    private fun scheduleConstraintTracking() {
        val processor: d_2 = (second as ForegroundWorkDispatcher).workManager.f
        val workSpecId: String = first as String
        val lock: Any = processor.k
        // The spec is read under the processor's lock so its entry cannot change during the
        // lookup.
        val workSpec: AssetPackStateListener? = synchronized(lock) {
            val workerWrapper: e0_2? = processor.c(workSpecId)
            workerWrapper?.a
        }
        if (workSpec != null && androidx.work.d_2.j != workSpec.constraints) {
            // Both maps are filled under one lock, so a spec and its tracking job are always added
            // together.
            synchronized((second as ForegroundWorkDispatcher).lock) {
                (second as ForegroundWorkDispatcher).trackedWorkSpecs[WorkIds.generationalId(workSpec)] = workSpec
                val foregroundDispatcher = second as ForegroundWorkDispatcher
                val job: r1_2 = androidx.work.impl.constraints.o_2.a(
                    foregroundDispatcher.constraintsTracker,
                    workSpec,
                    (foregroundDispatcher.taskExecutor as WorkTaskExecutor).coroutineDispatcher,
                    foregroundDispatcher
                )
                (second as ForegroundWorkDispatcher).trackedWorkSpecJobs[WorkIds.generationalId(workSpec)] = job
            }
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                // The future is expected to be done already, so getDone is not expected to wait.
                val future = first as Future<*>
                val listener = second as ActivityClickListener<Any?>
                val result = try {
                    DateConverter.getDone(future)
                } catch (e: ExecutionException) {
                    listener.onFailure(e.cause)
                    return
                } catch (t: Throwable) {
                    listener.onFailure(t)
                    return
                }
                listener.onSuccess(result)
            }
            1 -> {
                try {
                    (second as Runnable).run()
                } finally {
                    // Runs even if the wrapped task throws, so the lock-guarded call on first is
                    // never skipped.
                    synchronized((first as g0_2).e) { (first as g0_2).a() }
                }
            }
            2 -> {
                val runner = second as GlideThreadFactory
                // Any network access on this thread then kills the process.
                if (runner.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build()
                    )
                }
                try {
                    (first as Runnable).run()
                } catch (t: Throwable) {
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t)
                    }
                }
            }
            3 -> {
                val sticker = first as Sticker2
                val stickerView = second as StickerView2
                stickerView.stickers.add(sticker)
                stickerView.invalidate()

            }
            4 -> {
                (second as AdCache).ad.show(first as Activity)
            }
            5 -> {
                (first as RecreationCallbacks)._token = second
            }
            6 -> {
                (first as Application).unregisterActivityLifecycleCallbacks((second as RecreationCallbacks))
            }
            7 -> {

                val activity = second
                val intent = first
                try {
                    // Uses the three-argument performStopActivity when it was found, and falls
                    // back to the two-argument one otherwise.
                    val performStopActivity: Method? = RecreationHelper.performStopActivity3Params
                    if (performStopActivity != null) {
                        performStopActivity.invoke(intent, activity, false, "AppCompat recreation")
                    } else {
                        RecreationHelper.performStopActivity2Params.invoke(intent, activity, false)
                    }
                } catch (e: RuntimeException) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and other messages go unlogged, and other throwables
                    // are logged.
                    if (e::class.java == RuntimeException::class.java) {
                        val message = e.message
                        if (message != null && message.startsWith("Unable to stop")) {
                            throw e
                        }
                    }
                } catch (e: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e)
                }
            }
            8 -> {
                val activity = second as CalviVelCalendarMonthActivity
                val displayMetrics = activity.resources.displayMetrics
                val location = IntArray(2)
                (activity.binding.header as ConstraintLayout).getLocationOnScreen(location)
                val screenHeight = displayMetrics.heightPixels

                val marginHeight = DimensionUtils.dpToPx(activity, 38f)
                val addHeight = DimensionUtils.dpToPx(activity, 52f)
                val weekHeaderHeight = DimensionUtils.dpToPx(activity, 15.5f)
                // Space left under the header for the month pages. Example: screen 2000 px, header
                // top 200, header height 300, and 114, 156 and 46.5 px for the three dp values
                // give 1183.5, rounded to 1184.
                val availableHeight = screenHeight - location[1] - (activity.binding.header as ConstraintLayout).height - marginHeight - addHeight - weekHeaderHeight
                activity.monthAdapter.pageHeight = Math.round(availableHeight)


                val calendar = Calendar.getInstance()
                calendar.set(Calendar.YEAR, (first as DateTime).year)
                // Joda months run 1 to 12 while Calendar.MONTH runs 0 to 11.
                calendar.set(Calendar.MONTH, (first as DateTime).monthOfYear - 1) // Calendar.MONTH starts at 0
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                val day = calendar.get(Calendar.DAY_OF_WEEK)
                // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so this maps Saturday to 0, Sunday
                // to 1, and so on up to Friday as 6.
                val firstDay = (day) % 7

                activity.monthAdapter.setListener(FastingPageTransformer(this, 1))
                activity.monthAdapter.setDays(activity.buildMonthDays(firstDay, calendar))
                activity.monthAdapter.setMode(4)
                activity.binding.placeholderView.visibility = View.GONE
                (activity.binding.viewPagerCalendar as ViewPager).visibility = View.VISIBLE
            }
            9 -> {
                (second as l_2).B((first as w0_2))
            }
            10 ->  {
                val startupTracker = StartupTracker.getInstance()
                CharBuffers.check()
                // The flag is set before the draw listener is removed and the callbacks are
                // cleared.
                startupTracker.firstDrawDone.set(true)
                (second as DrawDoneListener).state.done = true
                (second as DrawDoneListener).view.getViewTreeObserver()
                    .removeOnDrawListener((first as DrawDoneListener))
                (second as DrawDoneListener).state.callbacks.clear()
            }
            11 -> {
                val swipe = second as SwipeDismissBehavior<*>
                // Reposts itself on each animation frame until settling is finished.
                if ((swipe.a != null) && swipe.a!!.continueSettling()) {
                    (first as View).postOnAnimation(this)
                }
            }
            12 -> {
                val callbackProxy = first as ActionDispatcher
                val typeface = second as Typeface
                val holder = callbackProxy.target as FontRequestCallbackHolder?
                if (holder != null) {
                    holder.onTypefaceRetrieved(typeface)
                }
            }
            13 -> {
                (first as ValueConsumer<Any?>).accept(second)
            }
            14 -> {
                try {
                    // Runs queued tasks one after another on this thread. After 16 it hands itself
                    // back to the dispatcher when a dispatch is needed, so other work is not
                    // starved.
                    var fairnessCounter = 0
                    while (true) {
                        try {
                            (first as Runnable).run()
                        } catch (throwable: Throwable) {
                            // A task's failure goes to the coroutine exception handler so the loop
                            // moves on to the next task.
                            b0_2.r(EmptyCoroutineContext, throwable)
                        }
                        val runnable_ = (second as BoundedDispatcher).nextTask()
                        // When the queue is empty this worker stops, and the worker count is left
                        // unchanged.
                        if (runnable_ == null) return
                        first = runnable_
                        if (++fairnessCounter >= 16) {
                            val limited = second as BoundedDispatcher
                            if (SafeDispatch.isDispatchNeeded(limited.dispatcher, limited)) {
                                SafeDispatch.dispatch(limited.dispatcher, limited, this)
                                return
                            }
                        }
                    }
                } catch (throwable: Throwable) {
                    // Only an escaping throwable reaches here, and the running-worker count drops
                    // by one under the allocation lock before it is rethrown.
                    synchronized((second as BoundedDispatcher).workerAllocationLock) {
                        BoundedDispatcher.runningWorkers.decrementAndGet((second as BoundedDispatcher))
                    }
                    throw throwable
                }
            }
            15 -> {
                Continuations.intercepted((first as Resumable<Any?>)).resumeWith(Result.failure((second as Throwable)))
            }
            16 -> {
                t_2.e().a(DelayedWorkRunner.TAG, "Scheduling work ${(first as AssetPackStateListener).id}")
                (second as DelayedWorkRunner).scheduler.schedule((first as AssetPackStateListener))
            }
            17 -> {
                // The handler is created first. If it is still null, the message is dropped.
                VideoPlayerController.ensureHandler(second as VideoPlayerController)
                if (VideoPlayerController.getHandler(second as VideoPlayerController) != null) {
                    VideoPlayerController.getHandler(second as VideoPlayerController).obtainMessage(111,
                        (first as SurfaceTexture?)
                    ).sendToTarget()
                }
            }
            18 -> {
                VideoPlayerController.ensureHandler(second as VideoPlayerController)
                if (VideoPlayerController.getHandler(second as VideoPlayerController) != null) {
                    VideoPlayerController.getHandler(second as VideoPlayerController).obtainMessage(110,
                        (first as SurfaceHolder?)
                    ).sendToTarget()
                }
            }
            19 -> {
                VideoPlayerController.ensureHandler(second as VideoPlayerController)
                if (VideoPlayerController.getHandler(second as VideoPlayerController) != null) {
                    VideoPlayerController.getHandler(second as VideoPlayerController).obtainMessage(107,
                        (first as phb?)
                    ).sendToTarget()
                }
            }
            20 -> {
                val listener = first as SignalsCallback
                val hack_hack = (second as TypedHolder<*, *>)
                val kvContextData = hack_hack.first as HashMap<*, *>?
                var errorString : String? = null
                // A non-empty map is sent as JSON. An empty map with no error sends "", and an
                // empty map with an error reports failure.
                if (kvContextData!!.size > 0) {
                    listener.onSignalsCollected(JSONObject(kvContextData).toString())
                }
                else if ((hack_hack.second as String?).also { errorString = it } == null) {
                    listener.onSignalsCollected("")
                }
                else {
                    listener.onSignalsCollectionFailed(errorString!!)
                }
            }
            21 -> {
                scheduleConstraintTracking()
            }
            else -> {
                val activity = second as CalendarMonthActivity
                val displayMetrics = activity.resources.displayMetrics
                val location = IntArray(2)
                (activity.binding.headerLayout as ConstraintLayout).getLocationOnScreen(location)
                val screenHeight = displayMetrics.heightPixels

                val marginHeight = DimensionUtils.dpToPx(activity, 38f)
                val addHeight = DimensionUtils.dpToPx(activity, 52f)
                val weekHeaderHeight = DimensionUtils.dpToPx(activity, 15.5f)
                val availableHeight = screenHeight - location[1] - (activity.binding.headerLayout as ConstraintLayout).height - marginHeight - addHeight - weekHeaderHeight
                activity.pageHeight = Math.round(availableHeight)

                // Same layout as kind 8, except the month grid uses the Islamic calendar.
                val calendar = IslamicCalendar()
                calendar.set(Calendar.YEAR, (first as DateTime).year)
                calendar.set(Calendar.MONTH, (first as DateTime).monthOfYear - 1) // Calendar.MONTH starts at 0
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                val day = calendar.get(Calendar.DAY_OF_WEEK)
                val firstDay = day % 7

                activity.showMonthDays(activity.buildMonthDays(firstDay, calendar), false)
                (activity.binding.recyclerView as RecyclerView).visibility = View.GONE
                (activity.binding.viewPager as ViewPager).visibility = View.VISIBLE

                CalendarMonthActivity.updateScrollAlpha(activity)
            }
        }
    }

    override fun toString(): String {
        var toReturn = super.toString()
        // Only kind 0 gets a description naming its listener. Every other kind uses the default.
        if (kind != 0) {
            return toReturn
        }
        val dispatchHolder_ = FontDownloader(DispatchRunnable::class.java.getSimpleName())
        val fontRequestCallbackProxy = second as ActivityClickListener<*>
        val dispatchHolder = DispatchHolder(2, false)
        (dispatchHolder_.tertiary as DispatchHolder).second = dispatchHolder
        dispatchHolder_.tertiary = dispatchHolder
        dispatchHolder.first = fontRequestCallbackProxy
        toReturn = dispatchHolder_.toString()
        return toReturn
    }
}
