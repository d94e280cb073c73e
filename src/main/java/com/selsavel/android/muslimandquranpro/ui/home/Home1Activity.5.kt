package com.selsavel.android.muslimandquranpro.ui.home

import app.adapter.CallbackAdapter
import app.adapter.MultiListener
import anim.AlphaUtils
import android.content.Intent
import android.icu.util.IslamicCalendar
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.work.ExistingWorkPolicy
import androidx.work.impl.WorkManagerImpl
import binding.HomeActivityBinding
import app.bridge.ActivityBinding
import app.bridge.TaggedDelegate
import callbacks.BooleanCallback
import clock.ClockListener
import com.google.android.gms.internal.ads.c_2
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.alarms.prayer.SetPrayerAlarmsWorker
import com.selsavel.android.muslimandquranpro.alarms.calviVelIndividual.SetCalviVelIndividualAlarmsWorker
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.book.BookActivity
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardStickersActivity
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivity
import com.selsavel.android.muslimandquranpro.ui.hisnulcategory.WelverexCategoryActivity
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.IslamicBabyNamesActivity
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.IslamicCalendarActivity
import com.selsavel.android.muslimandquranpro.ui.islamicEvents.IslamicEventsActivity
import com.selsavel.android.muslimandquranpro.ui.islamicGallery.IslamicGalleryMainActivity
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.IslamicMediaActivity
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesActivity
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodSupplicationCategoryActivity
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.NinetyNineNamesActivity
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerActionListener
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsActivity
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarActivity
import com.selsavel.android.muslimandquranpro.ui.qibladirection.QiblaDirectionActivity
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanActivity
import com.selsavel.android.muslimandquranpro.ui.pelverel.PelveRelActivity
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.SixKalmasActivity
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedLessonsActivity
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.TasbeehCounterActivity
import com.selsavel.android.muslimandquranpro.ui.videosAndArticles.ArticleAndVideosActivity
import com.selsavel.android.muslimandquranpro.ui.zakat.ZakatActivity
import helper.HomeHelper
import libraryversion.GenericCallback
import state.DefaultStateCallback
import subscription.ResultCallback
import app.translation.ComponentHolder
import app.quran.ui2.ItemHolder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class Home1Activity : AppCompatActivity(), ClockListener, BooleanCallback, PrayerActionListener,
    DataUpdateListener, PrayerCardCallback, HomeCallbacks, ResultCallback, IndexCallback {
    var fraction = 0F
    lateinit var cardAdapter: HomeCardAdapter
    var appLocale: Locale? = null
    var homeHelper: HomeHelper? = null
    lateinit var binding: ActivityBinding
    lateinit var preferences: AppSharedPreferences
    lateinit var islamicCalendar: IslamicCalendar
    lateinit var todayTimes: ArrayList<*>
    lateinit var tomorrowTimes: ArrayList<*>
    /**
     * This handler runs rechecks on the UI thread. removeCallbacksAndMessages(null) clears
     * everything posted to it.
     */
    val handler = Handler(Looper.getMainLooper())


    override fun onAutoLocationChanged(enabled: Boolean) {
        preferences.setAutoLocation(enabled)
        // REPLACE cancels any pending job under the same name, so the alarms are rebuilt once with
        // the new location setting rather than queued twice.
        WorkManagerImpl.getInstance(this).enqueueUniqueWork(
            "SetAllPrayerAlarms", ExistingWorkPolicy.REPLACE,
            ItemHolder(SetPrayerAlarmsWorker::class.java).buildWorkRequest()
        )
        WorkManagerImpl.getInstance(this).enqueueUniqueWork(
            "SetCalviVelIndividualAlarms", ExistingWorkPolicy.REPLACE,
            ItemHolder(SetCalviVelIndividualAlarmsWorker::class.java).buildWorkRequest()
        )
        // This is called directly to refresh the screen with the new setting instead of waiting
        // for the next resume.
        onResume()
        com.bumptech.glide.f_2.b0(this)
    }

    fun setFadeProgress(progress: Float) {
        // 3.33 is about 1/0.3, so the scale spans the whole 0 to 0.3 range. Beyond 0.3 the overlay
        // is fully transparent.
        if (progress <= 0.3) {
            AlphaUtils.setScaledAlpha(progress, 3.33f, 1.0f, (binding.viewBinding as HomeActivityBinding).fadeOverlay)
        } else {
            (binding.viewBinding as HomeActivityBinding).fadeOverlay.alpha = 0f
        }
    }
    /**
     * This stays -1 until scheduleNextPrayerCheck stores the Hijri day.
     */
    var currentCardIndex = -1
    var islamicDecade = -1   // 1,2,3
    var isAdShown = false
    var isFirstTextDone = false
    var isFourthTextDone = false
    var isLoadingCards = false

    override fun onDataRefreshed() {
        refreshSkyBackground()
    }

    fun showPrayerTimes(
        date: String,
        prayerTimes: String,
        method: String
    ) {

        (binding.viewBinding as HomeActivityBinding).dateTextView.text = date
        (binding.viewBinding as HomeActivityBinding).prayerTextView.text = prayerTimes
        (binding.viewBinding as HomeActivityBinding).dateTextViewSecondary.text = date
        (binding.viewBinding as HomeActivityBinding).prayerTextViewSecondary.text = prayerTimes
        (binding.viewBinding as HomeActivityBinding).dateTextViewTertiary.text = date
        (binding.viewBinding as HomeActivityBinding).prayerTextViewTertiary.text = prayerTimes

        (binding.viewBinding as HomeActivityBinding).dateTextViewTertiary.post(BaseLayoutRunnable(this, 5))
        (binding.viewBinding as HomeActivityBinding).prayerTextViewTertiary.post(BaseLayoutRunnable(this, 6))

        // These flags are cleared before any of the posted runnables can run, because View.post
        // defers each one to the main thread's queue.
        isFirstTextDone = false; isAdShown = false; isLoadingCards = false
        isFourthTextDone = false

        (binding.viewBinding as HomeActivityBinding).dateTextViewSecondary.post(BaseLayoutRunnable(this, 7))
        (binding.viewBinding as HomeActivityBinding).dateTextView.post(BaseLayoutRunnable(this, 8))
        (binding.viewBinding as HomeActivityBinding).prayerTextViewSecondary.post(BaseLayoutRunnable(this, 9))
        (binding.viewBinding as HomeActivityBinding).prayerTextView.post(BaseLayoutRunnable(this, 0))

        (binding.viewBinding as HomeActivityBinding).prayerMethodText.text = getString(R.string.view_prayer_method, method)
    }

    fun setBottomBarAlpha(progress: Float) {
        if (progress <= 0.90f) {
            // Visibility is written only when it changes, so repeated progress updates do not
            // trigger extra layout passes.
            if ((binding.viewBinding as HomeActivityBinding).bottomBar.visibility == View.GONE) {
                (binding.viewBinding as HomeActivityBinding).bottomBar.visibility = View.VISIBLE
            }
            // 1.11 is about 1/0.9. A progress of 0.45 gives alpha 0.50, and 0.9 gives about 0.001,
            // just before the bar is set to GONE.
            val alphaValue = 1f - (progress * 1.11f)
            (binding.viewBinding as HomeActivityBinding).bottomBar.alpha = alphaValue
        } else {
            if ((binding.viewBinding as HomeActivityBinding).bottomBar.visibility == View.VISIBLE) {
                (binding.viewBinding as HomeActivityBinding).bottomBar.visibility = View.GONE
            }
        }
    }


    /**
     * One shared instance is posted for every recheck.
     */
    val mosqueRunnable = BaseLayoutRunnable(this, 1)

    fun scheduleNextPrayerCheck() {
        // Every pending recheck on this handler is cleared first, so each call leaves at most one
        // mosqueRunnable queued. Every early return before the normal state leaves none.
        handler.removeCallbacksAndMessages(null)
        // Hijri month index 8 is Ramadan
        if (islamicCalendar[IslamicCalendar.MONTH] != 8) {

            // Outside month index 8, item type 1 is removed and no recheck is scheduled.
            cardAdapter.removeItemType(1)
            return
        }
        val c = TaggedDelegate(this, 5)

        val now = Calendar.getInstance()
        // The Hijri day adjustment shifts now by whole days, so every date built from now, and the
        // Hijri day taken from imsakDate later, carries it.
        now.add(Calendar.DAY_OF_MONTH, preferences.islamicDateAdjustment)

        var maghribDate = c.buildCalendar(
            now.get(Calendar.DAY_OF_MONTH),
            now.get(Calendar.MONTH),
            now.get(Calendar.YEAR),
            todayTimes[4] as String
        )
        // This becomes true only when the check below passes and tomorrow is still inside the
        // month.
        var isAfterMaghrib = false
        if (c_2.e(
                maghribDate,
                now.timeInMillis,
                1000L,
                60L
            ) > 59L
        ) {
            // Past Maghrib the fast being counted down is tomorrow's. On the month's last day
            // there is none: day 30 of a 30-day month gives 31 > 30, so item type 1 is removed.
            if (islamicCalendar[IslamicCalendar.DAY_OF_MONTH] + 1 > islamicCalendar.getActualMaximum(IslamicCalendar.DAY_OF_MONTH)) {

                cardAdapter.removeItemType(1)
                return

            }
            isAfterMaghrib = true
        }


        // 1. Imsak time
        var imsakDate: Calendar
        val settingModel = preferences.prayerTimingsSettingsDetails
        imsakDate = Calendar.getInstance()
        if (settingModel.isImsakEnabled) {
            // The pattern has to match how todayTimes is written for the chosen time format.
            // Locale.US keeps the AM/PM marker parseable whatever the device language.
            val sdf = if (preferences.timeFormat == 0) SimpleDateFormat(
                "hh:mm a",
                Locale.US
            ) else SimpleDateFormat("HH:mm", Locale.US)
            try {
                val calendar = Calendar.getInstance()
                calendar.time = sdf.parse(todayTimes.get(0) as String)!!
                // imsakTime is held in seconds and cut down to whole minutes, so 600 gives a
                // 10-minute offset before Fajr and 90 truncates to 1.
                val minutesBeforeFajar = settingModel.imsakTime / 60
                calendar.add(Calendar.MINUTE, -minutesBeforeFajar)
                imsakDate = c.buildCalendar(
                    now.get(Calendar.DAY_OF_MONTH),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.YEAR),
                    sdf.format(calendar.time)
                )
            } catch (e: ParseException) {
                // If the Fajr text does not parse, imsakDate keeps the unadjusted current time
                // created above.
                e.printStackTrace()
            }

        } else {
            imsakDate = c.buildCalendar(
                now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.MONTH),
                now.get(Calendar.YEAR),
                todayTimes[0] as String
            )
        }

        // 3. Sunset (Maghrib)
        var sunsetDate: Calendar

        // After Maghrib both targets move to tomorrow's Fajr and Maghrib. Each is built on today's
        // date and then pushed one day forward.
        if (isAfterMaghrib) {
            imsakDate = c.buildCalendar(
                now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.MONTH),
                now.get(Calendar.YEAR),
                tomorrowTimes[0] as String
            )
            imsakDate.add(Calendar.DATE, 1)
            sunsetDate = c.buildCalendar(
                now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.MONTH),
                now.get(Calendar.YEAR),
                tomorrowTimes[4] as String
            )
            sunsetDate.add(Calendar.DATE, 1)
        } else {
            sunsetDate = maghribDate
        }


        // This is derived from imsakDate, not from the property, so after Maghrib the day is that
        // of the next fast. This local shadows the islamicCalendar property.
        val islamicCalendar = IslamicCalendar()
        islamicCalendar.time = imsakDate.time

        val hijriDay = islamicCalendar.get(IslamicCalendar.DAY_OF_MONTH)

        // This ends up as the Hijri day, 1 to 30, of the fast shown.
        currentCardIndex = hijriDay

        if (hijriDay <= 10) {
            islamicDecade = 1
        } else if (hijriDay <= 20) {
            islamicDecade = 2
        } else if (hijriDay <= 30) {
            islamicDecade = 3
        }
        // 4. Time Diff Calculations
        fun getDiff(cal1: Calendar, cal2: Long): Long {
            return c_2.e(cal1, cal2, 1000L, 60L)
        }

        // Later checks override earlier ones
        val maghLimit90 = getDiff(now, sunsetDate.timeInMillis)
        // The state stays -1 unless a window matches. A match on the Fajr side (0) overrides one
        // on the Maghrib side (1).
        var defaultState = if (maghLimit90 > -1L && maghLimit90 <= 90L) 1 else -1
        val maghLimit30 = getDiff(sunsetDate, now.timeInMillis)
        if (maghLimit30 > -1L && maghLimit30 <= 30L) defaultState = 1
        val fajrLimit120 = getDiff(now, imsakDate.timeInMillis)
        if (fajrLimit120 > -1L && fajrLimit120 <= 120L) defaultState = 0
        val fajrLimit60 = getDiff(imsakDate, now.timeInMillis)
        if (fajrLimit60 > -1L && fajrLimit60 <= 60L) defaultState = 0




        // Configuration parameters for suhoor/iftar reminders
        val SUHOOR_REMINDER_BEFORE_MINUTES = 60L
        val IFTAR_REMINDER_BEFORE_MINUTES = 60L
        val SUHOOR_POST_MINUTES = 15L
        val IFTAR_POST_MINUTES = 15L

        val diffInMillis1 = imsakDate.timeInMillis - now.timeInMillis
        val diffInMinutes = diffInMillis1 / 1000 / 60

        // The windows are tried in order and the first match returns, so a moment inside two
        // windows gets the earlier phase. A value above -1 means the event is still ahead. Minutes
        // truncate, so 59 min 59 s counts as 59 and falls inside the 60-minute window.
        if (diffInMillis1 > -1 && diffInMinutes < SUHOOR_REMINDER_BEFORE_MINUTES) {
            // The phase passed here is 1. The later branches pass 2, 3 and 4, and the normal state
            // passes -1.
            cardAdapter.setRamadanData(
                GenericCallback(this, 7),
                isAfterMaghrib,
                currentCardIndex,
                defaultState,
                imsakDate.timeInMillis,
                sunsetDate.timeInMillis,
                1, preferences.timeFormat
            )
            return
        }

        // 2. SUHOOR POST
        val diffInMillis2 = now.timeInMillis - imsakDate.timeInMillis
        val diffInMinutes2 = diffInMillis2 / 1000 / 60
        // This is the same test reversed: imsak passed less than 15 whole minutes ago.
        if (diffInMillis2 > -1 && diffInMinutes2 < SUHOOR_POST_MINUTES) {
            val suhoorPostCal = Calendar.getInstance()
            suhoorPostCal.clear()
            suhoorPostCal.set(
                imsakDate.get(Calendar.YEAR),
                imsakDate.get(Calendar.MONTH),
                imsakDate.get(Calendar.DAY_OF_MONTH),
                imsakDate.get(Calendar.HOUR_OF_DAY),
                imsakDate.get(Calendar.MINUTE),
            )
            suhoorPostCal.add(Calendar.MINUTE, 15)

            cardAdapter.setRamadanData(
                ComponentHolder(this, 7),
                isAfterMaghrib,
                currentCardIndex,
                defaultState,
                imsakDate.timeInMillis,
                sunsetDate.timeInMillis,
                2, preferences.timeFormat
            )
            return
        }

        // 3. IFTAR Logic
        // IFTAR REMINDER: 60 mins before Sunset
        val diffInMillis3 = sunsetDate.timeInMillis - now.timeInMillis
        val diffInMinutes3 = diffInMillis3 / 1000 / 60
        if (diffInMillis3 > -1 && diffInMinutes3 < IFTAR_REMINDER_BEFORE_MINUTES) {
            cardAdapter.setRamadanData(
                MultiListener(this, 8),
                isAfterMaghrib,
                currentCardIndex,
                defaultState,
                imsakDate.timeInMillis,
                sunsetDate.timeInMillis,
                3, preferences.timeFormat
            )
            return
        }

        // IFTAR POST: 15 mins after Sunset
        val diffInMillis4 = now.timeInMillis - sunsetDate.timeInMillis
        val diffInMinutes4 = diffInMillis4 / 1000 / 60

        if (diffInMillis4 > -1 && diffInMinutes4 < IFTAR_POST_MINUTES) {
            val adhanPostCal = Calendar.getInstance()
            adhanPostCal.clear()
            adhanPostCal.set(
                sunsetDate.get(Calendar.YEAR),
                sunsetDate.get(Calendar.MONTH),
                sunsetDate.get(Calendar.DAY_OF_MONTH),
                sunsetDate.get(Calendar.HOUR_OF_DAY),
                sunsetDate.get(Calendar.MINUTE),
            )
            adhanPostCal.add(Calendar.MINUTE, 15)

            cardAdapter.setRamadanData(
                CallbackAdapter(this, 6), isAfterMaghrib, currentCardIndex,
                defaultState, imsakDate.timeInMillis, sunsetDate.timeInMillis, 4, preferences.timeFormat
            )
            return
        }

        // ===== NORMAL STATE =====
        cardAdapter.setRamadanData(
            DefaultStateCallback(this, 6), isAfterMaghrib, currentCardIndex,
            defaultState, imsakDate.timeInMillis, sunsetDate.timeInMillis, -1, preferences.timeFormat
        )

        // Schedule next execution
        val MOSQUE_HOUR_MINUTES = 60L

        // Re-check an hour before imsak
        val mosqueBeforeAdhanCal = Calendar.getInstance()
        mosqueBeforeAdhanCal.time = imsakDate.time
        mosqueBeforeAdhanCal.add(Calendar.MINUTE, -MOSQUE_HOUR_MINUTES.toInt())

        val diffA = mosqueBeforeAdhanCal.timeInMillis - now.timeInMillis
        // A delay is posted only when it is not negative, and the mark an hour before imsak takes
        // precedence over the one before sunset.
        if (diffA > -1) {
            handler.postDelayed(mosqueRunnable, diffA)
            return
        }

        // Re-check an hour before sunset
        sunsetDate.add(Calendar.MINUTE, -MOSQUE_HOUR_MINUTES.toInt())

        // sunsetDate was shifted in place. Its millis were already handed to setRamadanData, so
        // only this delay sees the shifted value.
        val diffB = sunsetDate.timeInMillis - now.timeInMillis
        if (diffB > -1) {
            handler.postDelayed(mosqueRunnable, diffB)
            return
        }

        // Otherwise re-check an hour after today's Maghrib
        if (!isAfterMaghrib) {
            val maghrib = c.buildCalendar(
                now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.MONTH),
                now.get(Calendar.YEAR),
                todayTimes[4] as String
            )
            val afterMaghrib = Calendar.getInstance()
            // clear() zeroes seconds and milliseconds, so the target is exactly Maghrib plus 60
            // minutes.
            afterMaghrib.clear()
            afterMaghrib.set(
                maghrib.get(Calendar.YEAR),
                maghrib.get(Calendar.MONTH),
                maghrib.get(Calendar.DAY_OF_MONTH),
                maghrib.get(Calendar.HOUR_OF_DAY),
                maghrib.get(Calendar.MINUTE),
            )
            afterMaghrib.add(Calendar.MINUTE, 60)

            val delay = afterMaghrib.timeInMillis - now.timeInMillis
            handler.postDelayed(mosqueRunnable, delay)
            return
        }

    }


    /**
     * Indices not listed here, such as 21, are ignored.
     */
    override fun onPrayerItemClick(index: Int) {
        when (index) {
            0 -> launchFromHome1(this, PrayerTimingsActivity::class.java)
            1 -> launchFromHome1(this, QuranActivity::class.java)
            2 -> launchFromHome1(this, QiblaDirectionActivity::class.java)
            3 -> launchFromHome1(this, BookActivity::class.java)
            4 -> launchFromHome1(this, WelverexCategoryActivity::class.java)
            5 -> launchFromHome1(this, RamadanActivity::class.java)
            6 -> launchFromHome1(this, IslamicPlacesActivity::class.java)
            7 -> launchFromHome1(this, CalviVelCalendarActivity::class.java)
            8 -> launchFromHome1(this, IslamicCalendarActivity::class.java)
            9 -> launchFromHome1(this, IslamicEventsActivity::class.java)
            10 -> launchFromHome1(this, GreetingCardStickersActivity::class.java)


            11 -> launchFromHome1(this, IslamicGalleryMainActivity::class.java)
            12 -> launchFromHome1(this, TasbeehCounterActivity::class.java)
            13 -> launchFromHome1(this, IslamicMediaActivity::class.java)
            14 -> launchFromHome1(this, SixKalmasActivity::class.java)
            15 -> launchFromHome1(this, NinetyNineNamesActivity::class.java)


            16 -> launchFromHome1(this, ZakatActivity::class.java)
            17 -> launchFromHome1(this, PelveRelActivity::class.java)
            18 -> launchFromHome1(this, HajjAndUmrahActivity::class.java)
            19 -> launchFromHome1(this, ArticleAndVideosActivity::class.java)
            20 -> launchFromHome1(this, MoodSupplicationCategoryActivity::class.java)
            22 -> launchFromHome1(this, IslamicBabyNamesActivity::class.java)
            23 -> launchFromHome1(this, TajweedLessonsActivity::class.java)

            // Request code 1 tags the result coming back from this screen.
            24 -> startActivityForResult(Intent(this, MainMenuActivity::class.java), 1)
            25 -> {
                val appSettingDialog = GrandSettingsBottomSheet()
                // The tag check keeps a second sheet from stacking on repeated taps.
                if (supportFragmentManager.findFragmentByTag("GrandSettingsBottomSheet") == null) {
                    appSettingDialog.show(supportFragmentManager, "GrandSettingsBottomSheet")
                }
            }

            26 -> shareApp()
            27 -> openMarketPage()
            28 -> openUrl(getString(R.string.fb_url))
            29 -> openUrl(getString(R.string.twitter_url))
            30 -> showContactSupportDialog(
                arrayOf(getString(R.string.support_email)),
                getString(R.string.support_email_subject)
            )

            // This uses the same address as index 30 and differs only in the subject.
            31 -> showContactSupportDialog(
                arrayOf(getString(R.string.support_email)),
                getString(R.string.report_email_subject)
            )
        }
    }
}
