package com.selsavel.android.muslimandquranpro.ui.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.icu.util.IslamicCalendar
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.bridge.ActivityBinding
import app.ui.BooleanCallback
import cards.CardRenderer
import charts.ChartEntry
import charts.LineEntry
import clock.ClockListener
import com.google.android.material.card.MaterialCardView
import com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes
import com.selsavel.android.muslimandquranpro.data.model.quran.QuranVerse
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.greetingCard.RoundedOutlineProvider
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerActionListener
import viewmodel.HadithViewModel
import hijri.CalendarViewModel
import privera.viewmodel.AsyncTaskViewModel
import privera.viewmodel.WelverexCategoryViewModel
import privera.viewmodel.PriveRaViewModel
import islamicdate.HijriMonths
import calvivel.PrayerScheduler
import prayertimes.PrayerTimeProvider
import solnerex.SolneRexSettingViewModel
import app.calvivel.ui.DayRecord
import repository.HomeRepository
import settings.SettingsRepository
import settings.SettingsViewModel
import sheets.HomeSheetDialog
import app.articles.ItemComparator
import app.subscription.ResultCallback
import app.model4.BookmarkedTranslation
import app.model4.TranslatedNames
import viewbinding.HomeActivityBinding
import zakat.ZakatViewModel
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.json.JSONObject

class Home4Activity : AppCompatActivity(), ClockListener, IndexListener, BooleanCallback,
    PrayerActionListener, DataUpdateListener, PrayerCardCallback, HomeCallbacks, ResultCallback {

    companion object {
        @JvmField
        var instanceVisible = false

        @JvmStatic
        fun parseVideoList(jsonData: String): ArrayList<VideoItem> {
            val videoList = ArrayList<VideoItem>()

            try {
                // Malformed JSON, or a missing result or contents, throws here. It is caught below
                // and an empty list is returned.
                val jsonObject = JSONObject(jsonData)
                val resultObject = jsonObject.getJSONObject("result")
                val contentsArray = resultObject.getJSONArray("contents")

                for (i in 0 until contentsArray.length()) {
                    val videoItem = VideoItem()
                    val contentObject: JSONObject = contentsArray.getJSONObject(i)
                    // video_id is optional. Without it, videoId keeps whatever VideoItem sets by
                    // default.
                    if(contentObject.has("video_id")){
                        videoItem.videoId = contentsArray.getJSONObject(i).getString("video_id")
                    }
                    // Apart from video_id, every field read from an item is required. A missing
                    // one throws, ends the loop, and leaves only the items added before it in the
                    // returned list.
                    videoItem.title = contentsArray.getJSONObject(i).getString("title")
                    videoItem.category = contentsArray.getJSONObject(i).getString("category")
                    videoItem.source = contentsArray.getJSONObject(i).getString("source")
                    // Read only so that a missing content_type fails the parse
                    contentsArray.getJSONObject(i).getString("content_type")
                    videoItem.thumbnailUrl = contentsArray.getJSONObject(i).getString("thumbnail_url")
                    videoItem.url = contentsArray.getJSONObject(i).getString("url")
                    videoItem.publishSeconds =
                        contentsArray.getJSONObject(i).getJSONObject("publish_date").getLong("_seconds")
                    videoList.add(videoItem)
                    // The list is re-sorted with ItemComparator(5) after every add, so a list cut
                    // short by a failure is still sorted.
                    Collections.sort(videoList, ItemComparator(5))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return videoList
        }
    }

    /**
     * cardOrder, cardItems and homeItems are lateinit, while itemList is created with the activity
     * and is never null.
     */
    lateinit var cardOrder: ArrayList<Any>
    var hasAnimatedFooter = false
    lateinit var cardItems: ArrayList<Any>
    var calviVelChartMode: Int = 0
    lateinit var fromDate: Date
    lateinit var toDate: Date
    /**
     * Like the other lateinit fields, this must be assigned before first use. updateCalviVelData
     * reads adapter and quranViewModel and throws if either is still unset.
     */
    lateinit var adapter: CardsController
    lateinit var homeItems: ArrayList<Any>
    lateinit var priveRaRepo: PriveRaViewModel
    lateinit var welverexCategoryRepo: WelverexCategoryViewModel
    lateinit var dailyWelverexRepo: AsyncTaskViewModel
    lateinit var hadithRepo: HadithViewModel
    lateinit var hijriViewModel: SolneRexSettingViewModel
    lateinit var cardRenderer: CardRenderer
    lateinit var quranViewModel: PrayerScheduler
    lateinit var dailyVerse: QuranVerse
    lateinit var dailyDua: DuaWithNotes
    lateinit var dailyCategory: TranslatedNames
    lateinit var dailyChapter: BookmarkedTranslation
    lateinit var islamicEvent: Event
    lateinit var bottomSheetDialog: HomeSheetDialog
    lateinit var otherBottomSheetDialog: HomeSheetDialog
    lateinit var homeRepository: HomeRepository
    lateinit var eventRepository: CalendarViewModel
    lateinit var zakatViewModel: ZakatViewModel
    lateinit var settingsViewModel: SettingsViewModel
    lateinit var settingsRepository: SettingsRepository
    var backgroundType: Int = 0
    lateinit var binding: ActivityBinding
    lateinit var prefs: AppSharedPreferences
    lateinit var cardHelper: HomeCardHelper
    var dayIndex: Int = 0
    lateinit var dialogHelper: HomeDialogHelper
    var dayOffset: Int = 0
    lateinit var islamicPlace: IslamicPlace
    var qiblaBearing: Float = 0f
    var startX: Float = 0f
    var startY: Float = 0f
    var translationOffset: Float = 0f
    lateinit var todayCalendar: Calendar
    var detailsExpanded = false
    lateinit var tomorrowCalendar: Calendar
    var headerCollapsed = false
    lateinit var nextPrayerCalendar: Calendar
    var cardElevation: Float = 0f
    lateinit var lastPrayerCalendar: Calendar
    var selectedPrayer: Int = 0
    var cardCount: Int = 0
    lateinit var prayerTimeProvider: PrayerTimeProvider
    var visibleCardCount: Int = 0
    lateinit var calendar: Calendar
    var calviVelLoaded = false
    lateinit var islamicDate: IslamicCalendar
    var timerRunning = false
    lateinit var countDownTimer: CountDownTimer
    var firstLaunch = false
    val itemList = ArrayList<Any>()
    var scrollProgress: Float = 0f
    /**
     * All four handlers use the main looper, so their runnables run on the UI thread and may touch
     * views directly.
     */
    val clockHandler = Handler(Looper.getMainLooper())
    val cardHandler = Handler(Looper.getMainLooper())
    val footerHandler = Handler(Looper.getMainLooper())
    val timerHandler = Handler(Looper.getMainLooper())
    /**
     * Each runnable is bound to this activity with its own number. It stays tied to this instance
     * as long as it is posted on a handler.
     */
    val clockRunnable = HomeRunnable(this, 2)
    val cardRunnable = HomeRunnable(this, 3)
    val footerRunnable = HomeRunnable(this, 4)
    val timerRunnable = HomeRunnable(this, 5)
    var selectedCardIndex: Int = -1
    var previousCardIndex: Int = -1
    val outlineProvider = RoundedOutlineProvider(this, 4)
    var retryCount: Int = 0
    var lastPrayerIndex: Int = -1

    override fun onUpdate() {
        // Reruns the whole resume path so every card reloads after the data change.
        onResume()
        com.bumptech.glide.f_2.b0(this)
    }

    fun openPlayStore(){
        val uri: Uri = Uri.parse("market://details?id=" + getPackageName())
        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
        try{
            startActivity(myAppLinkToMarket)
        }catch(e: ActivityNotFoundException){
            Toast.makeText(this," unable to find market app",Toast.LENGTH_LONG).show()
        }
    }

    fun updateLargeTitleAlpha(progress: Float) {
        if (progress <= 0.4) {
            // Visibility is only written when it actually changes, so calling this on every scroll
            // step does not re-set it.
            if ((binding.content as HomeActivityBinding).largeTitleBlurView.visibility == View.GONE) {
                (binding.content as HomeActivityBinding).largeTitleBlurView.visibility = View.VISIBLE
            }
            if ((binding.content as HomeActivityBinding).largeTitleIconBlurView.visibility == View.GONE) {
                (binding.content as HomeActivityBinding).largeTitleIconBlurView.visibility = View.VISIBLE
            }

            (binding.content as HomeActivityBinding).largeTitleIconBlurView.alpha = 1f - (progress * 2.5f)
            (binding.content as HomeActivityBinding).largeTitleBlurView.alpha = 1f - (progress * 2.5f)
        } else {
            if ((binding.content as HomeActivityBinding).largeTitleBlurView.visibility == View.VISIBLE) {
                (binding.content as HomeActivityBinding).largeTitleBlurView.visibility = View.GONE
            }
            if ((binding.content as HomeActivityBinding).largeTitleIconBlurView.visibility == View.VISIBLE) {
                (binding.content as HomeActivityBinding).largeTitleIconBlurView.visibility = View.GONE
            }
        }
    }

    /**
     * Covers the seven header and subtitle blur views. The toolbar and card blur views are left as
     * they are.
     */
    fun setViewsEnabledState(enabled: Boolean) {
        (binding.content as HomeActivityBinding).headerBlurView.a(enabled)
        (binding.content as HomeActivityBinding).largeTitleIconBlurView.a(enabled)
        (binding.content as HomeActivityBinding).largeTitleBlurView.a(enabled)
        (binding.content as HomeActivityBinding).centerBlurView.a(enabled)
        (binding.content as HomeActivityBinding).subtitleBlurView.a(enabled)
        (binding.content as HomeActivityBinding).subtitleIconBlurView.a(enabled)
        (binding.content as HomeActivityBinding).subtitleActionBlurView.a(enabled)
    }

    /**
     * The parameter hides the backgroundType field, which this method neither reads nor updates.
     */
    fun applyCardBackground(backgroundType: Int) {

        (binding.content as HomeActivityBinding).cardBlurView.d(binding.rootCard as MaterialCardView).a = 10F
        when (backgroundType) {
            0 -> {
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).toolbarBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).headerBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).largeTitleIconBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).largeTitleBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).centerBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).subtitleBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).subtitleIconBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).subtitleActionBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F

            }

            1 -> {
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).toolbarBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).headerBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).largeTitleIconBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).largeTitleBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).centerBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).subtitleBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).subtitleIconBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).subtitleActionBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F

            }

            else -> {
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).toolbarBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).headerBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).largeTitleIconBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).largeTitleBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).centerBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).subtitleBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).subtitleIconBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F
                HomeUtils.attachBlurView(this, (binding.content as HomeActivityBinding).subtitleActionBlurView, (binding.content as HomeActivityBinding).blurRoot).a = 10F


            }
        }
        (binding.content as HomeActivityBinding).toolbarBlurView.a(false)

    }

    fun updateSubtitleAlpha(progress: Float) {
        if (progress <= 0.9) {
            if ((binding.content as HomeActivityBinding).subtitleBlurView.visibility == View.GONE) {
                (binding.content as HomeActivityBinding).subtitleBlurView.visibility = View.VISIBLE
            }
            if ((binding.content as HomeActivityBinding).subtitleIconBlurView.visibility == View.GONE) {
                (binding.content as HomeActivityBinding).subtitleIconBlurView.visibility = View.VISIBLE
            }
            if ((binding.content as HomeActivityBinding).subtitleActionBlurView.visibility == View.GONE) {
                (binding.content as HomeActivityBinding).subtitleActionBlurView.visibility = View.VISIBLE
            }

            (binding.content as HomeActivityBinding).subtitleBlurView.alpha = 1f - (progress * 1.11f)
            (binding.content as HomeActivityBinding).subtitleIconBlurView.alpha = 1f - (progress * 1.11f)
            (binding.content as HomeActivityBinding).subtitleActionBlurView.alpha = 1f - (progress * 1.11f)

        } else {
            if ((binding.content as HomeActivityBinding).subtitleBlurView.visibility == View.VISIBLE) {
                (binding.content as HomeActivityBinding).subtitleBlurView.visibility = View.GONE
            }
            if ((binding.content as HomeActivityBinding).subtitleIconBlurView.visibility == View.VISIBLE) {
                (binding.content as HomeActivityBinding).subtitleIconBlurView.visibility = View.GONE
            }
            if ((binding.content as HomeActivityBinding).subtitleActionBlurView.visibility == View.VISIBLE) {
                (binding.content as HomeActivityBinding).subtitleActionBlurView.visibility = View.GONE
            }
        }
    }

    // Builds the chart data for the last 14 days
    fun updateCalviVelData() {
        val calendar = Calendar.getInstance()
        val currentDate = Calendar.getInstance()
        currentDate.clear()
        currentDate[Calendar.YEAR] = calendar[Calendar.YEAR]
        currentDate[Calendar.MONTH] = calendar[Calendar.MONTH]
        currentDate[Calendar.DATE] = calendar[Calendar.DATE]
        val startDate = Calendar.getInstance()
        startDate.clear()
        startDate[Calendar.YEAR] = calendar[Calendar.YEAR]
        startDate[Calendar.MONTH] = calendar[Calendar.MONTH]
        startDate[Calendar.DATE] = calendar[Calendar.DATE]
        startDate.add(Calendar.DAY_OF_MONTH, -13)

        // Both calendars were cleared and given only year, month and date, so each sits at
        // midnight and the difference is a whole number of days: 13 days, which makes
        // daysDifference 13.
        val diff = abs(currentDate.getTimeInMillis() - startDate.timeInMillis)
        val daysDifference = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()

        val missedPrayerList = ArrayList<Int>()
        val entries = ArrayList<LineEntry>()
        val barChartEntries = ArrayList<ChartEntry>()
        val dates = ArrayList<Long>()

        val count = Calendar.getInstance()
        count.clear()
        // count starts at startDate's instant and moves forward one day per pass. startDate itself
        // is never changed by the loop.
        count.time = startDate.time

        // The range is inclusive, so 0..13 visits 14 days, the same count passed to
        // setCalviVelData as daysDifference + 1.
        for (i in 0..daysDifference) {
            val logs: ArrayList<DayRecord> = quranViewModel.getDayRecords(count)

            var missedPrayers = 2
            for (dayRecord in logs) {
                // Each record of the day with a status below 3 adds one to that day's count.
                if (dayRecord.status < 3) {
                    missedPrayers++
                }
            }
            missedPrayerList.add(missedPrayers)

            // Index i is the x value in both chart series. dates gets the same day's millis at the
            // same index, so x = i maps back to dates[i].
            entries.add(LineEntry(i.toFloat(), missedPrayerList[i].toFloat()))
            barChartEntries.add(ChartEntry(i.toFloat(), missedPrayerList[i].toFloat()))
            dates.add(count.getTimeInMillis())

            count.add(Calendar.DAY_OF_MONTH, 1)
        }
        adapter.setCalviVelData(daysDifference + 1, entries, barChartEntries, dates, calviVelChartMode)
    }

    fun updateIslamicDateText(calendar: Calendar, isGregorianFirst: Boolean) {
        // A fresh IslamicCalendar is built on each call, so the caller's calendar is never shifted
        // by the adjustment below.
        islamicDate = IslamicCalendar()

        islamicDate.time = calendar.time
        // The stored adjustment is a day count applied on the Islamic calendar. It moves the shown
        // Hijri date without touching the Gregorian branch.
        islamicDate.add(Calendar.DAY_OF_MONTH, prefs.getIslamicDateAdjustment())

        if (isGregorianFirst) {
            val year = islamicDate[Calendar.YEAR]
            // Calendar.MONTH is zero-based, so HijriMonths.NAMES is indexed from 0 for the first
            // month.
            val month = islamicDate[Calendar.MONTH]
            val day = islamicDate[Calendar.DATE]

            (binding.content as HomeActivityBinding).dateText.text =
                com.mbridge.msdk.advanced.signal.c_2.k(day, " ").append(HijriMonths.NAMES[month]).append(", ").append(year)
                    .toString()
        } else {
            // This branch shows the Gregorian date from the caller's calendar, with the month name
            // in the stored app language.
            val year = calendar[Calendar.YEAR]
            val day = calendar[Calendar.DATE]
            // This local prefs hides the field of the same name, and reads the raw
            // "Muslim&QuranProData" file directly.
            val prefs = getSharedPreferences(
                "Muslim&QuranProData",
                MODE_PRIVATE
            )
            prefs.edit()
            // app_language must already be stored in that file. A null value throws here before
            // the text is set.
            val lang = prefs.getString("app_language", null)!!
            // getDisplayName handles the month name
            val month = calendar.getDisplayName(
                Calendar.MONTH, Calendar.LONG, Locale(lang)
            )

            (binding.content as HomeActivityBinding).dateText.text = "$month $day, $year"
        }
    }
}
