package app.bridge

import androidx.room.RoomDatabase
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import app.ui.binding.MainLayoutBinding
import com.selsavel.android.muslimandquranpro.presentation.home.HomeActivity
import com.selsavel.android.muslimandquranpro.presentation.home.titleView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.github.mikephil.charting.charts.LineChart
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
import app.network.ApiClient
import app.network.PageService
import app.calvivel.ui.DataChangeListener
import widgetholder.HadithWidgetHolder
import app.widget.billing.RamadanWidgetUpdateArgs
import java.util.Calendar

/**
 * Wraps a single [delegate] object and implements many small callbacks at once;
 * [kind] tells which of the behaviours a given instance stands for.
 */
class TaggedDelegate(@JvmField val delegate: Any?, @JvmField val kind: Int) :
    DataChangeListener,
    HomeRefreshListener,
    PurchasesResponseListener,
    MotionLayout.TransitionListener {

    companion object {
        @JvmField
        var instance: TaggedDelegate? = null

        @JvmField
        var retrofit: retrofit2.Call<*>? = null
    }

    /** The held object as the callers name it: the page service, the frame layout or the DAO. */
    @JvmField
    val target: Any? = delegate

    val dao: Any? get() = delegate

    /** The content DAO role's database, as the hadith screen reads it. */
    val database: RoomDatabase get() = delegate as RoomDatabase

    /** Kind 13: the root of the greeting card sticker preview. */
    var root: RelativeLayout? = null

    /**
     * Every method casts delegate to the type it expects, so calling a method on an instance built
     * around another delegate throws ClassCastException.
     */
    constructor(application: Application, kind: Int) : this(
        when (kind) {
            // Kind 26 holds the book about DAO; any other kind holds the prayer log DAO.
            26 -> HadithDatabase.getInstance(application).getBookAboutDao()
            else -> CalviVelDatabase.getInstance(application).calviVelDao()
        },
        kind,
    )

    /**
     * Kind 13: the frame layout is held as the delegate and the RelativeLayout as the root.
     */
    constructor(layout: RelativeLayout, frameLayout: FrameLayout) : this(frameLayout, 13) {
        root = layout
    }

    constructor(context: Context, kind: Int) : this(
        when (kind) {
            5 -> AppSharedPreferences(context, 0)
            else -> context
        },
        kind,
    )

    constructor(kind: Int) : this(
        ApiClient.retrofit.create(PageService::class.java) as PageService,
        kind,
    )

    override fun refresh() {
        val activity = delegate as Home4Activity
        activity.schedulePrayerRefresh()
    }

    override fun onDataChanged() {
        val activity = delegate as Home1Activity
        activity.reloadContent()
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
        val prefs = delegate as AppSharedPreferences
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

    /** Kind 7: the home screen's motion layout hides the date blur (no auto update) past half way. */
    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        val activity = delegate as HomeActivity
        HomeActivity.toggleVisibilityByProgress(activity, (activity.binding.target as MainLayoutBinding).titleView, progress, 0.5f)
    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}
    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {}
    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}

    /** Kind 10: the fill line of the chart sits at the held chart's left axis minimum. */
    fun getFillPosition(axis: Any?, chart: Any?): Float {
        val viewHolder = delegate as ChartViewHolder
        val lineChart = viewHolder.binding.chartView as LineChart
        // The minimum is read from the held chart's left axis; the axis and chart passed in are not used.
        return lineChart.getAxisLeft().axisMinimum
    }
}

/** The chart card's line chart, slot d of its binding. */
private val com.google.android.play.core.assetpacks.s_2.chartView: Any? get() = d
