/*
 * Runs one deferred UI job per instance against a target cast to the screen that owns it. Most
 * branches are timers: they do their work and post this same runnable back on the target's
 * handler, so the loop continues until the owner removes it or the branch stops reposting. The
 * search branches wait while an AsyncTask is RUNNING, then start a fresh task and clear the whole
 * handler. Other branches scroll a view to the top, step a city picker, size a bottom sheet from
 * on-screen positions, rotate a pager, or fill subscription prices from billing ProductDetails.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed

import android.os.AsyncTask
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapter.MultiListener
import app.belvalin.SearchTask
import app.media.DimensionUtils
import app.subscription.ProductDetailsHandler
import app.ui.binding.FastingCardBinding
import binding.SubscriptionViewHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.material.bottomsheet.BottomSheetBehavior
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
import ui.hisnulsearch.WelverexSearchTask

/** The stats screen's chart block (layout_chart) and date summary (layout_date_holder). */
private val FastingCardBinding.chartContainer get() = root
private val FastingCardBinding.summaryContainer get() = header

/** The subscription page's plan rows: 1 monthly, 2 yearly, 3 lifetime (label, price, spinner). */
private val SubscriptionViewHolder.trialTextMonthly get() = tvPlan1
private val SubscriptionViewHolder.trialTextYearly get() = tvPlan2
private val SubscriptionViewHolder.lifetimeText get() = tvPlan3
private val SubscriptionViewHolder.monthlyPrice get() = tvPrice1
private val SubscriptionViewHolder.yearlyPrice get() = tvPrice2
/**
 * Not part of the plan numbering; it shows the yearly saving that branch 29 works out.
 */
private val SubscriptionViewHolder.savePercentText get() = tvSave
private val SubscriptionViewHolder.monthlyProgress get() = pbPlan1
private val SubscriptionViewHolder.yearlyProgress get() = pbPlan2

/**
 * Runnable that performs one of several deferred tasks on [target], chosen by [taskId].
 * The library kinds that the release build merged in are left out (README, "Left out of the build").
 */
class UiTaskRunnable(val target: Any, val taskId: Int) : Runnable {
    /**
     * taskId is fixed per instance and picks the branch; target must have that branch's type or
     * the cast throws ClassCastException. An id with no branch here does nothing.
     */
    override fun run() {
        when (taskId) {
            // Progress tick: updateProgress runs, then this same instance is reposted for one
            // second later, so it repeats every second until the owner calls removeCallbacks with
            // this instance or clears its handler.
            0 -> {
                val activity = target as TajweedSingleLettersActivity
                activity.updateProgress()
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
            // Same one-second tick as branch 0, but this screen's method is updateProgressDisplay.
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
            // One-shot scroll to the top; nothing is reposted.
            6 -> {
                val activity = target as MoodSupplicationCategoryActivity
                (activity.binding.scrollView as NestedScrollView).scrollTo(0, 0)
            }
            // Steps the city picker one row. The index wraps at cities.size * 1000: with 12
            // cities, a value of 12000 resets to 0 and the recycler jumps to row 0 without
            // animation. With an empty list the limit is 0, so the index is reset on every run.
            8 -> {
                val binding = target as LocationActivity
                binding.unusedIndex++
                if (binding.unusedIndex >= binding.cities.size * 1000) {
                    binding.unusedIndex = 0
                    (binding.binding.citiesRecycler as RecyclerView).scrollToPosition(0)
                }
                // The smooth scroller's target has to be set before it is started, or the start
                // has no position to scroll to.
                binding.pickerHelper.setTargetPosition(binding.unusedIndex)
                binding.layoutManager.startSmoothScroll(binding.pickerHelper)
                // This reposts delayedRunnable, not this instance, so the picker only keeps moving
                // if that runnable leads back into branch 8.
                binding.handler.postDelayed(binding.delayedRunnable, 3000)
            }
            // Screen positions and heights are only meaningful once the views have been laid out;
            // before that they read as zero and the sheet sizes come out wrong.
            10 -> {
                val activity = target as CalviVelStatsActivity
                val metrics: DisplayMetrics = activity.resources.displayMetrics
                val topBottomPadding = DimensionUtils.dpToPx(activity, 16f)

                val chartCoords = IntArray(2)
                (activity.binding.chartContainer as LinearLayout).getLocationOnScreen(chartCoords)
                // getLocationOnScreen fills x then y, so index 1 is the view's top edge in screen
                // pixels.
                val chartTop = chartCoords[1]
                val chartHeight = (activity.binding.chartContainer as LinearLayout).height
                val screenHeight = metrics.heightPixels
                // The sheet's height limit is the space left below the chart. Example: screen 2000 px, top 300,
                // height 900, 16 dp at density 2 is 32, giving 768. It goes negative if the chart
                // extends past the screen.
                val chartPeekHeight = Math.round((screenHeight - chartTop - chartHeight - topBottomPadding))
                // Material 1.4 has no setMaxHeight, so the bottom_layout sheet itself gets that height.
                activity.binding.tvIftarTime.layoutParams.height = chartPeekHeight

                val summaryCoords = IntArray(2)
                (activity.binding.summaryContainer as LinearLayout).getLocationOnScreen(summaryCoords)
                val summaryTop = summaryCoords[1]
                val summaryHeight = (activity.binding.summaryContainer as LinearLayout).height
                // Example: screen 2000 px, summary top 200, height 150, 24 dp at density 2 is 48,
                // giving a peek of 1602.
                val summaryPeekHeight = Math.round(screenHeight - summaryTop - summaryHeight - DimensionUtils.dpToPx(activity, 24f))
                activity.bottomSheetBehavior.setPeekHeight(summaryPeekHeight)
                // Collapsing after setting the peek makes the sheet rest at exactly that height.
                activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            }
            17 -> {
                val activity = target as HadithContentActivity
                activity.updateProgress()
                activity.handler.postDelayed(this, 1000L)
            }
            // The !! throws NullPointerException if searchState is null. A missing task, or one
            // that is PENDING or FINISHED, starts a new search at once. A RUNNING task makes this
            // branch poll again one second later.
            19 -> {
                val activity = target as ElvoLioActivity
                val task = activity.searchState!!.task
                if (task == null) {
                    activity.startSearch()
                    // Clearing with null drops every pending callback and message on mainHandler,
                    // not only this runnable, so any other work posted there is lost too.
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
            // Waits one second at a time while the current SearchTask runs. Otherwise it adds a
            // null item to the result adapter, then builds a new task, because an AsyncTask can
            // only be executed once.
            20 -> {
                val activity = target as BelvaLinActivity
                activity.searchTask?.let {
                    if (it.status == AsyncTask.Status.RUNNING) {
                        activity.mainHandler.postDelayed(this, 1000)
                        return
                    }
                }
                activity.resultAdapter.addSearchItem(null)
                activity.searchTask = SearchTask(activity)
                activity.searchTask?.execute()
                activity.mainHandler.removeCallbacksAndMessages(null)
            }
            // Same wait-then-restart logic as branch 20, on uiHandler with a WelverexSearchTask.
            22 -> {
                val activity = target as WelverexSearchActivity
                activity.searchTask?.let {
                    if (it.status == AsyncTask.Status.RUNNING) {
                        activity.uiHandler.postDelayed(this, 1000)
                        return
                    }
                }
                activity.searchAdapter.addWelverexSearchItem(null)
                activity.searchTask = WelverexSearchTask(activity)
                activity.searchTask?.execute()
                activity.uiHandler.removeCallbacksAndMessages(null)
            }
            // One-shot scroll to the top of the divider view; nothing is reposted.
            24 -> {
                val activity = target as WelverexCategoryActivity
                (activity.binding.divider as NestedScrollView).scrollTo(0, 0)
            }
            // Advances the pager in a loop: with 3 items the position goes 0, 1, 2, then 2 + 1 ==
            // 3 resets it to 0.
            28 -> {
                val fragment = target as SubscriptionFragment
                if (fragment.startPosition + 1 == fragment.adapter.items.size) {
                    fragment.startPosition = 0
                } else {
                    fragment.startPosition++
                }

                val viewHolder1 = fragment.viewHolder
                // The four-second repost only happens while viewHolder is non-null, so the
                // rotation stops for good once the view holder is cleared.
                if (viewHolder1 != null) {
                    (viewHolder1.viewPager as ViewPager).setCurrentItem(fragment.startPosition, true)
                    fragment.handler.postDelayed(this, 4000)
                }
            }
            29 -> {
                val handler = target as ProductDetailsHandler
                // The fragment is reached through the handler's own target, so this target is the
                // ProductDetailsHandler rather than the fragment.
                val fragment = handler.target as SubscriptionFragment

                (fragment.viewHolder.trialTextMonthly as TextView).text = fragment.getString(R.string._free_trail, 7)
                (fragment.viewHolder.trialTextYearly as TextView).text = fragment.getString(R.string._free_trail, 7)
                (fragment.viewHolder.lifetimeText as TextView).text = fragment.getString(R.string.one_time_purchase)

                var price: String
                // MONTHLY
                val monthlyProductDetails = fragment.productDetailsList[0] as ProductDetails
                val monthlyPricing = monthlyProductDetails.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList
                val monthlyDollar: Long
                // With more than one pricing phase, the price and the trial label come from phase
                // 1. With a single phase, phase 0 is shown and the trial label is INVISIBLE, so it
                // still keeps its space in the row.
                if (monthlyPricing.size > 1) {
                    // Dropping ".00" turns "$4.00" into "$4"; a price such as "$4.99" is left as
                    // is.
                    price = monthlyPricing[1].formattedPrice.replace(".00", "")
                    // Integer division of micros drops the fraction: 4,990,000 micros gives 4.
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

                // Example: monthly 5 and yearly 40 give 60, then (60 - 40) * 100 / 60 = 33 in Long
                // division, shown as "33%". A monthly price under one whole unit makes figure1
                // zero, and the division then throws ArithmeticException.
                val figure1 = monthlyDollar * 12
                val figure2 = yearDollar
                val percent = (figure1 - figure2) * 100 / figure1
                (fragment.viewHolder.savePercentText as TextView).text = fragment.getString(R.string.save) + " " + Math.round(percent.toFloat()) + "%"
                (fragment.viewHolder.savePercentText as TextView).visibility = View.VISIBLE

                (fragment.viewHolder.monthlyProgress as ProgressBar).visibility = View.GONE
                (fragment.viewHolder.yearlyProgress as ProgressBar).visibility = View.GONE

                // The subscription prices are filled in first; the lifetime in-app product is then
                // requested separately, and its reply goes to a MultiListener built with the
                // fragment and id 29.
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
                fragment.billingClient.queryProductDetailsAsync(params2,
                    MultiListener(fragment, 29)
                )
            }
        }
    }
}
