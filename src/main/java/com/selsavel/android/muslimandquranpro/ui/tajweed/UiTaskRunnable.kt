package com.selsavel.android.muslimandquranpro.ui.tajweed

import android.content.Context
import android.os.AsyncTask
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapter.MultiListener
import app.behavior.SettleTask
import app.concurrent.Dispatcher
import app.belvalin.SearchTask
import app.listener.Listener
import app.loader.LoaderListener
import app.map.MapMarkerListener
import app.media.DimensionUtils
import app.network.NetworkUtils
import app.scroll.ScrollAnimator
import app.subscription.ProductDetailsHandler
import app.widget.ClearableView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.bytedance.sdk.openadsdk.core.whk.vv.phb
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.common.collect.ImmutableList
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity
import com.selsavel.android.muslimandquranpro.ui.hadithseacrh.BelvaLinActivity
import com.selsavel.android.muslimandquranpro.ui.welverexSearch.WelverexSearchActivity
import com.selsavel.android.muslimandquranpro.ui.hisnulcategory.WelverexCategoryActivity
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaActivity
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodSupplicationCategoryActivity
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationActivity
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelStatsActivity
import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioActivity
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionFragment
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import g.b0_2
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import l.l_2
import ui.hisnulsearch.WelverexSearchTask
import v6.p_2
import x0.d_2

/**
 * Runnable that performs one of several deferred tasks on [target], chosen by [taskId].
 */
class UiTaskRunnable(val target: Any, val taskId: Int) : Runnable {
    /**
     * taskId is fixed per instance and picks the branch; target must have that branch's type or
     * the cast throws ClassCastException. Any id outside 0 to 28 falls to the last branch.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                val activity = target as TajweedSingleLettersActivity
                activity.updateProgress()
                // Reposts itself on the same handler, so the progress update repeats every second
                // for as long as this runnable stays posted.
                activity.handler.postDelayed(this, 1000L)
            }
            1 -> {
                val activity = target as TajweedSingleLettersPracticeActivity
                activity.updateProgress()
                activity.handler.postDelayed(this, 1000L)
            }
            2 -> {
                val sheet = target as TajweedSubIntroBottomSheet
                sheet.updateProgress()
                sheet.handler.postDelayed(this, 1000L)
            }
            3 -> {
                val activity = target as TajweedSukoonActivity
                activity.updateProgress()
                activity.handler.postDelayed(this, 1000L)
            }
            4 -> {
                val activity = target as TajweedSukoonPracticeActivity
                activity.updateProgressDisplay()
                activity.handler.postDelayed(this, 1000L)
            }
            5 -> {
                val activity = target as MoodDuaActivity
                activity.updateProgress()
                activity.handler.postDelayed(this, 1000L)
            }
            6 -> {
                val activity = target as MoodSupplicationCategoryActivity
                (activity.binding.scrollView as NestedScrollView).scrollTo(0, 0)
            }
            7 -> {
                val cpb = target as CircularProgressBar
                if (cpb.indeterminateMode) {
                    val handler = cpb.b
                    // Only indeterminate mode does anything here. It schedules cpb.A again after
                    // 1500 ms, so the sweep keeps going.
                    handler?.postDelayed(cpb.A, 1500L)
                    CircularProgressBar.a(
                        cpb,
                        if (CircularProgressBar.e(cpb.y)) CircularProgressBar.ProgressDirection.TO_LEFT else CircularProgressBar.ProgressDirection.TO_RIGHT
                    )
                    // The same e(y) test picks both the direction and the end value: TO_LEFT
                    // animates toward 0, TO_RIGHT toward progressMax.
                    if (CircularProgressBar.e(cpb.y)) {
                        CircularProgressBar.h(cpb, 0f, 12)
                    } else {
                        CircularProgressBar.h(cpb, cpb.progressMax, 12)
                    }
                }
            }
            8 -> {
                val binding = target as LocationActivity
                // The index runs over a range 1000 times the list size and then wraps. With 5
                // cities it resets at 5000 and jumps straight back to row 0. An empty list resets
                // it on every tick.
                binding.unusedIndex++
                if (binding.unusedIndex >= binding.cities.size * 1000) {
                    binding.unusedIndex = 0
                    (binding.binding.citiesList as RecyclerView).scrollToPosition(0)
                }
                binding.pickerHelper.setTargetPosition(binding.unusedIndex)
                binding.layoutManager.startSmoothScroll(binding.pickerHelper)
                // Repeats every 3 seconds through delayedRunnable, not this instance.
                binding.handler.postDelayed(binding.delayedRunnable, 3000)
            }
            9 -> {
                val appCompatDelegate = target as b0_2
                val wrappedCallback: Window.Callback = appCompatDelegate.j
                val menu: Menu = appCompatDelegate.e0()
                val mb = menu as? l_2

                // v() sits in finally so it always pairs with w(), even when a panel callback
                // throws.
                mb?.w()
                try {
                    menu.clear()
                    // If either callback declines the options panel, the menu is cleared so it is
                    // never shown half built.
                    if (!wrappedCallback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu) ||
                        !wrappedCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                        // On failure, clear the menu
                        menu.clear()
                    }
                } finally {
                    mb?.v()
                }
            }
            10 -> {
                val activity = target as CalviVelStatsActivity
                val metrics: DisplayMetrics = activity.resources.displayMetrics
                val topBottomPadding = DimensionUtils.dpToPx(activity, 16f)

                val chartCoords = IntArray(2)
                (activity.binding.chartContainer as LinearLayout).getLocationOnScreen(chartCoords)
                val chartTop = chartCoords[1]
                val chartHeight = (activity.binding.chartContainer as LinearLayout).height
                val screenHeight = metrics.heightPixels
                // Peek height is the space left below the chart. Example: screen 2000 px, top 300,
                // height 900, 16 dp at density 2 is 32, giving 768. It goes negative if the chart
                // extends past the screen.
                val chartPeekHeight = Math.round((screenHeight - chartTop - chartHeight - topBottomPadding))
                activity.bottomSheetBehavior.l = chartPeekHeight

                val summaryCoords = IntArray(2)
                (activity.binding.summaryContainer as LinearLayout).getLocationOnScreen(summaryCoords)
                val summaryTop = summaryCoords[1]
                val summaryHeight = (activity.binding.summaryContainer as LinearLayout).height
                // Same sum for the summary block, but with a 24 dp margin.
                val summaryPeekHeight = Math.round(screenHeight - summaryTop - summaryHeight - DimensionUtils.dpToPx(activity, 24f))
                activity.bottomSheetBehavior.setPeekHeight(summaryPeekHeight)
                // Collapse only after both peek values are set, so the sheet settles at the new
                // height.
                activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
            11 -> {
                val listener = target as LoaderListener
                listener.onLoaderReleased()
            }
            12 -> {
                val layout = target as TextInputLayout
                // performClick is followed by jumpDrawablesToCurrentState, so the press state
                // snaps into place instead of animating.
                layout.c.g.performClick()

                layout.c.g.jumpDrawablesToCurrentState()
            }
            13 -> {
                val view = target as ClearableView
                view.pendingState = null
                view.drawableStateChanged()
            }
            14 -> {
                val searchAutoComplete = target as SearchAutoComplete
                // The keyboard is requested once per raised flag, and the flag is cleared after
                // the request.
                if (searchAutoComplete.f) {
                    val imm = searchAutoComplete.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(searchAutoComplete, 0)

                    searchAutoComplete.f = false
                }
            }
            15 -> {
                val toolbar = target as Toolbar
                toolbar.u()
            }
            16 -> {
                val scsRunnable = target as SettleTask
                // pending is cleared first, so a new settle can be posted while this one is
                // handled.
                scsRunnable.pending = false
                val sheet = scsRunnable.sheet as BottomSheetBehavior<*>

                val viewHelper = sheet.O

                // Settle again while g() holds. Otherwise K(state) is applied only if the sheet is
                // still in STATE_SETTLING.
                if (viewHelper != null && viewHelper.g()) {
                    scsRunnable.settle(scsRunnable.state)
                } else if (sheet.N == BottomSheetBehavior.STATE_SETTLING) {
                    sheet.K(scsRunnable.state)
                }
            }
            17 -> {
                val activity = target as HadithContentActivity
                activity.updateProgress()
                activity.handler.postDelayed(this, 1000L)
            }
            18 -> {
                val d = target as Dispatcher

                while (true) {
                    // Tasks are taken under the dispatcher's lock, one at a time. The loop ends
                    // only when nextTask() returns null.
                    val call = synchronized(d) {
                        d.nextTask()
                    } ?: return

                    val originalName = call.queue!!
                    // Timing and logging happen only when FINE is loggable. Otherwise start stays
                    // -1 and is never read.
                    val log = Dispatcher.logger.isLoggable(Level.FINE)
                    val start: Long
                    if (log) {
                        start = System.nanoTime()
                        NetworkUtils.log(call, originalName, "starting")
                    } else {
                        start = -1L
                    }
                    try {
                        Dispatcher.runTask(d, call)
                    } catch (e: Throwable) {
                        try {
                            (d.backend.executor as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            if (log) {
                                NetworkUtils.log(call, originalName, "failed a run in " + NetworkUtils.formatDuration(System.nanoTime() - start))
                            }
                        }
                    }
                    if (log) {
                        NetworkUtils.log(call, originalName, "finished run in " + NetworkUtils.formatDuration(System.nanoTime() - start))
                    }
                }
            }
            19 -> {
                val activity = target as ElvoLioActivity
                val task = activity.searchState!!.task
                // A missing or non-running task starts a new search at once. Any other state polls
                // again after 1 second.
                if (task == null) {
                    activity.startSearch()
                    // Removes every pending callback and message on mainHandler, including further
                    // copies of this runnable.
                    activity.mainHandler!!.removeCallbacksAndMessages(null)
                    return
                } else {
                    if (task.status != AsyncTask.Status.RUNNING) {
                        activity.startSearch()
                        activity.mainHandler!!.removeCallbacksAndMessages(null)
                        return
                    } else {
                        activity.mainHandler!!.postDelayed(this, 1000)
                    }
                }
            }
            20 -> {
                val activity = target as BelvaLinActivity
                activity.searchTask?.let {
                    // While the previous search is still RUNNING, retry in 1 second instead of
                    // starting a second task.
                    if (it.status == AsyncTask.Status.RUNNING) {
                        activity.mainHandler.postDelayed(this, 1000)
                        return
                    }
                }
                // Old results are cleared before the new task starts, so stale rows never mix with
                // new ones.
                activity.resultAdapter.submitResults(null)
                activity.searchTask = SearchTask(activity)
                activity.searchTask?.execute()
                activity.mainHandler.removeCallbacksAndMessages(null)
            }
            21 -> {
                val scrollerCompat = target as ScrollAnimator
                val view: View = scrollerCompat.view
                val scroller = scrollerCompat.scroller
                if (scrollerCompat.running) {
                    // The first frame after a start resets the timing. stopTime -1 means no
                    // ramp-down is pending.
                    if (scrollerCompat.started) {
                        scrollerCompat.started = false
                        scroller.startTime = AnimationUtils.currentAnimationTimeMillis()
                        scroller.stopTime = -1L
                        scroller.lastTime = scroller.startTime
                        scroller.stopValue = 0.5f
                    }
                    // Stops once the ramp-down has fully elapsed after stopTime, or once
                    // canContinue() is false. running is cleared and the frame loop ends.
                    if ((scroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration) ||
                        !scrollerCompat.canContinue()
                    ) {
                        scrollerCompat.running = false
                        return
                    }
                    // A single ACTION_CANCEL is sent so the view drops the touch gesture it was
                    // tracking before scrolling begins. The event is recycled after use.
                    if (scrollerCompat.sendCancel) {
                        scrollerCompat.sendCancel = false
                        val now = SystemClock.uptimeMillis()
                        val e = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                        view.onTouchEvent(e)
                        e.recycle()
                    }
                    if (scroller.lastTime == 0L) {
                        throw RuntimeException("Cannot compute scroll delta before calling start()")
                    }
                    val now = AnimationUtils.currentAnimationTimeMillis()
                    val t = scroller.interpolate(now)
                    val dt = now - scroller.lastTime
                    scroller.lastTime = now
                    // -4t²+4t is 0 at t=0 and t=1 and peaks at 1 when t=0.5. Example: dt 16 ms at
                    // t=0.5 gives scale 16, which is then multiplied by each velocity.
                    val scale = dt * (-4 * t * t + 4 * t)
                    val dx = scroller.velocityX * scale
                    val dy = scale * scroller.velocityY
                    scrollerCompat.scrollBy(dx.toInt(), dy.toInt())
                    // Reposted on every animation frame until one of the stop conditions above
                    // ends it.
                    view.postOnAnimation(this)
                }
            }
            22 -> {
                val activity = target as WelverexSearchActivity
                activity.searchTask?.let {
                    // Same pattern as the hadith search: wait while the old task runs, otherwise
                    // replace it.
                    if (it.status == AsyncTask.Status.RUNNING) {
                        activity.uiHandler.postDelayed(this, 1000)
                        return
                    }
                }
                activity.searchAdapter.submitResults(null)
                activity.searchTask = WelverexSearchTask(activity)
                activity.searchTask?.execute()
                activity.uiHandler.removeCallbacksAndMessages(null)
            }
            23 -> {
                val activity = target as phb

                // Does nothing, and does not reschedule, when uc(activity) is null.
                if (p_2.uc(activity) == null) {
                    return
                }

                val currentMediaInfo = activity.bn()

                if (currentMediaInfo > 0L && activity.dd() &&
                    p_2.qtm(activity) != Long.MIN_VALUE) {
                    try {
                        if (p_2.qtm(activity) != currentMediaInfo) {
                            if (p_2.phb(activity)) {
                                p_2.qtm(activity, p_2.dd(activity) + p_2.vv(activity))
                                p_2.uc(activity, 702, 800)
                                p_2.dd(activity)
                                p_2.cxq(activity)
                            }
                            p_2.uc(activity, 0L)
                            p_2.uc(activity, false)
                        } else {
                            if (!p_2.phb(activity) && p_2.vv(activity) >= 400L) {
                                p_2.uc(activity, 701, 800)
                                p_2.uc(activity, true)
                            }
                            p_2.uc(activity, p_2.vv(activity) + p_2.rw(activity))
                        }
                    } catch (e: Throwable) {
                        e.message
                    }
                }

                if (activity.vt() > 0) {
                    if (p_2.qtm(activity) != currentMediaInfo) {
                        p_2.uc(activity, currentMediaInfo, activity.vt())
                    }
                    p_2.phb(activity, currentMediaInfo)
                }

                if (!activity.qtm()) {
                    // Reposts itself every rw(activity) ms while qtm() is false. Otherwise uc is
                    // called with vt() for both values and the loop stops.
                    p_2.ac(activity)?.postDelayed(this, p_2.rw(activity))
                } else {
                    p_2.uc(activity, activity.vt(), activity.vt())
                }
            }
            24 -> {
                val activity = target as WelverexCategoryActivity
                (activity.binding.scrollView as NestedScrollView).scrollTo(0, 0)
            }
            25 -> {
                val listener = target as Listener
                listener.dispatch(null)
            }
            26 -> {
                val helper = target as d_2
                helper.p(0)
            }
            27 -> {
                val bindingList = target as MapMarkerListener
                val mapHelper = bindingList.map as GoogleMap?
                if (mapHelper != null) {
                    mapHelper.setOnInfoWindowClickListener(bindingList)
                    mapHelper.setOnInfoWindowLongClickListener(bindingList)
                    mapHelper.setOnMarkerClickListener(bindingList)
                    mapHelper.setOnMarkerDragListener(bindingList)
                    mapHelper.setInfoWindowAdapter(bindingList)
                }
            }
            28 -> {
                val fragment = target as SubscriptionFragment
                // Wraps the carousel. With 3 items the positions go 0, 1, 2, 0.
                if (fragment.startPosition + 1 == fragment.adapter.items.size) {
                    fragment.startPosition = 0
                } else {
                    fragment.startPosition++
                }

                val viewHolder1 = fragment.viewHolder
                // Rescheduling stops once viewHolder is null, so the 4-second cycle ends with the
                // view.
                if (viewHolder1 != null) {
                    (viewHolder1.viewPager as ViewPager).setCurrentItem(fragment.startPosition, true)
                    fragment.handler.postDelayed(this, 4000)
                }
            }
            else -> {
                val handler = target as ProductDetailsHandler
                val fragment = handler.target as SubscriptionFragment

                (fragment.viewHolder.trialTextMonthly as TextView).text = fragment.getString(R.string._free_trail, 7)
                (fragment.viewHolder.trialTextYearly as TextView).text = fragment.getString(R.string._free_trail, 7)
                (fragment.viewHolder.lifetimeText as TextView).text = fragment.getString(R.string.one_time_purchase)

                var price: String
                // MONTHLY
                val monthlyProductDetails = fragment.productDetailsList[0] as ProductDetails
                val monthlyPricing = monthlyProductDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList
                val monthlyDollar: Long
                // With more than one pricing phase, the second phase's price is shown and the
                // trial text is made visible. With one phase the trial text is hidden but keeps
                // its space.
                if (monthlyPricing.size > 1) {
                    // Strips ".00" so that "5.00" displays as "5".
                    price = monthlyPricing[1].formattedPrice.replace(".00", "")
                    // Micros divided by 1,000,000, truncated to whole units: 4,990,000 micros
                    // becomes 4.
                    monthlyDollar = monthlyPricing[1].priceAmountMicros / 1000000
                    (fragment.viewHolder.monthlyPrice as TextView).text = price
                    (fragment.viewHolder.trialTextMonthly as TextView).visibility = View.VISIBLE
                } else {
                    price = monthlyPricing[0].formattedPrice.replace(".00", "")
                    monthlyDollar = monthlyPricing[0].priceAmountMicros / 1000000
                    (fragment.viewHolder.monthlyPrice as TextView).text = price
                    (fragment.viewHolder.trialTextMonthly as TextView).visibility = View.INVISIBLE
                }
                (fragment.viewHolder.monthlyPrice as TextView).visibility = View.VISIBLE

                // YEARLY
                val yearlyProductDetails = fragment.productDetailsList[1] as ProductDetails
                val yearDollar: Long
                val yearlyPricing = yearlyProductDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList
                if (yearlyPricing.size > 1) {
                    price = yearlyPricing[1].formattedPrice.replace(".00", "")
                    yearDollar = yearlyPricing[1].priceAmountMicros / 1000000
                    (fragment.viewHolder.yearlyPrice as TextView).text = price
                    (fragment.viewHolder.trialTextYearly as TextView).visibility = View.VISIBLE
                } else {
                    price = yearlyPricing[0].formattedPrice.replace(".00", "")
                    yearDollar = yearlyPricing[0].priceAmountMicros / 1000000
                    (fragment.viewHolder.yearlyPrice as TextView).text = price
                    (fragment.viewHolder.trialTextYearly as TextView).visibility = View.INVISIBLE
                }
                (fragment.viewHolder.yearlyPrice as TextView).visibility = View.VISIBLE

                val figure1 = monthlyDollar * 12
                val figure2 = yearDollar
                // Saving against twelve monthly payments, in integer maths. Example: monthly 5
                // gives 60; yearly 40 gives (60-40)*100/60 = 33.
                val percent = (figure1 - figure2) * 100 / figure1
                (fragment.viewHolder.savePercentText as TextView).text = fragment.getString(R.string.save) + " " + Math.round(percent.toFloat()) + "%"
                (fragment.viewHolder.savePercentText as TextView).visibility = View.VISIBLE

                (fragment.viewHolder.monthlyProgress as ProgressBar).visibility = View.GONE
                (fragment.viewHolder.yearlyProgress as ProgressBar).visibility = View.GONE

                val params2 = QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        ImmutableList.of(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("com.selsavel.mqp.premiumlifetime")
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()
                        )
                    )
                    .build()
                // The lifetime product is queried only after both subscription prices are shown.
                // Its result goes to MultiListener with id 29.
                fragment.billingClient.queryProductDetailsAsync(params2,
                    MultiListener(fragment, 29)
                )
            }
        }
    }
}
