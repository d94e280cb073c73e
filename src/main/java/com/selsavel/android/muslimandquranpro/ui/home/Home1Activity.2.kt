package com.selsavel.android.muslimandquranpro.ui.home

import android.content.Context
import android.graphics.BitmapFactory
import android.icu.util.IslamicCalendar
import android.location.LocationManager
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.bridge.ActivityBinding
import app.bridge.TaggedDelegate
import cards.CalendarCardHelper
import chart.BarEntry
import chart.ChartEntry
import clock.ClockListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerActionListener
import com.mbridge.msdk.advanced.signal.c_2
import events.CalendarViewModel
import core.HomeUtils as HijriMonths
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import mosques.MosqueCatalog
import network.NetworkUtils
import scheduler.PrayerScheduler
import settings.PrayerTimeSettingHolder
import app.subscription.ResultCallback
import template.TemplateViewModel
import app.ui.BooleanCallback
import views.HomeActivityBinding

/**
 * Home screen activity that drives the card list, the collapsing header fades, the date line, the
 * upcoming Islamic event, the Friday card, the location card, the mosque image and the banner ad.
 */
open class Home1Activity : AppCompatActivity(), ClockListener,
    BooleanCallback,
    PrayerActionListener,
    DataUpdateListener,
    PrayerCardCallback, HomeCallbacks,
    ResultCallback,
    IndexCallback {

    lateinit var cardItems: ArrayList<Int>
    lateinit var cardAdapter: HomeAdapter2
    var appLocale: Locale? = null
    lateinit var contentAdapter: TemplateViewModel
    lateinit var calendarCardHelper: CalendarCardHelper
    lateinit var eventCardHelper: PrayerScheduler
    lateinit var today: Calendar
    lateinit var upcomingEvent: Event
    lateinit var hadithProgressHelper: CalendarViewModel
    lateinit var binding: ActivityBinding
    lateinit var preferences: AppSharedPreferences
    var adView: AdView? = null
    var bannerLoader: HomeLocationCallback? = null
    var islamicCalendar: IslamicCalendar? = null
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread and may touch views.
     * refreshFridayCard clears it before posting again.
     */
    val cardHandler = Handler(Looper.getMainLooper())
    lateinit var skyDayItems: ArrayList<String>
    /**
     * The runnable refreshFridayCard schedules for the next Friday card boundary.
     */
    val quranRunnable = Home1LayoutRunnable(this, 2)
    var prayerId = 0

    fun fadeHeaderViews(fraction: Float) {
        if (fraction <= 0.9) {
            // Visibility is only set when it actually changes, because this runs on every scroll
            // step.
            if ((binding.viewBinding as HomeActivityBinding).fadeViewA.visibility == View.GONE) {
                (binding.viewBinding as HomeActivityBinding).fadeViewA.setVisibility(
                    View.VISIBLE
                )
            }
            if ((binding.viewBinding as HomeActivityBinding).fadeViewB.visibility == View.GONE) {
                (binding.viewBinding as HomeActivityBinding).fadeViewB.setVisibility(
                    View.VISIBLE
                )
            }
            if ((binding.viewBinding as HomeActivityBinding).fadeViewC.visibility == View.GONE) {
                (binding.viewBinding as HomeActivityBinding).fadeViewC.setVisibility(
                    View.VISIBLE
                )
            }
            // Alpha falls linearly and reaches about 0.001 at fraction 0.9, where the views switch
            // to GONE. At 0.45 it is about 0.5.
            val f = 1.0f - 1.11f * fraction
            (binding.viewBinding as HomeActivityBinding).fadeViewA.setAlpha(f)
            (binding.viewBinding as HomeActivityBinding).fadeViewB.setAlpha(f)
            (binding.viewBinding as HomeActivityBinding).fadeViewC.setAlpha(f)
        } else {
            if ((binding.viewBinding as HomeActivityBinding).fadeViewA.visibility == View.VISIBLE) {
                (binding.viewBinding as HomeActivityBinding).fadeViewA.setVisibility(
                    View.GONE
                )
            }
            if ((binding.viewBinding as HomeActivityBinding).fadeViewB.visibility == View.VISIBLE) {
                (binding.viewBinding as HomeActivityBinding).fadeViewB.setVisibility(
                    View.GONE
                )
            }
            if ((binding.viewBinding as HomeActivityBinding).fadeViewC.visibility == View.VISIBLE) {
                (binding.viewBinding as HomeActivityBinding).fadeViewC.setVisibility(
                    View.GONE
                )
            }
        }
    }

    // Prayer log chart over the last 14 days, today included
    fun loadCardChart() {
        // Later steps need midnight dates, so each copy is cleared and given only year (1), month
        // (2) and day of month (5).
        val now = Calendar.getInstance()
        val todayStart = Calendar.getInstance()
        todayStart.clear()
        todayStart[1] = now[1]
        todayStart[2] = now[2]
        todayStart[5] = now[5]
        val firstDay = Calendar.getInstance()
        firstDay.clear()
        firstDay[1] = now[1]
        firstDay[2] = now[2]
        firstDay[5] = now[5]
        // The start is 13 days back, so with today the loop covers 14 days and dayCount is 13.
        firstDay.add(5, -13)
        val dayCount =
            TimeUnit.DAYS.convert(Math.abs(todayStart.timeInMillis - firstDay.timeInMillis), TimeUnit.MILLISECONDS).toInt()
        val counts = ArrayList<Int>()
        val barEntries = ArrayList<BarEntry>()
        val chartEntries = ArrayList<ChartEntry>()
        val dayTimes = ArrayList<Long>()
        val day = Calendar.getInstance()
        day.clear()
        // Copies the instant, so stepping day forward leaves firstDay unchanged.
        day.time = firstDay.time
        for (i in 0..dayCount) {
            var count = 2
            for (prayerSchedulerRecord in eventCardHelper.getRecordsForDay(day)) {
                // Only records with status below 3 add to the day's count.
                if (prayerSchedulerRecord.status < 3) {
                    count++
                }
            }
            counts.add(count)
            barEntries.add(BarEntry(i.toFloat(), counts.get(i)))
            chartEntries.add(ChartEntry(i.toFloat(), counts.get(i)))
            dayTimes.add(day.timeInMillis)
            day.add(5, 1)
        }
        // The bar count is dayCount + 1, matching the inclusive 0..dayCount loop.
        cardAdapter.setCalviVelData(dayCount + 1, barEntries, chartEntries, dayTimes, prayerId)
    }

    fun updateDateText(calendar: Calendar, showHijri: Boolean) {
        // This instance is kept in the field with the day adjustment applied. loadUpcomingEvent
        // reads it through !!, so this must run first.
        islamicCalendar = IslamicCalendar()
        islamicCalendar!!.time = calendar.time
        // The user's offset in days, which may be negative, moves the Hijri date before it is
        // shown and before loadUpcomingEvent uses it.
        islamicCalendar!!.add(5, preferences.islamicDateAdjustment)
        if (showHijri) {
            (binding.viewBinding as HomeActivityBinding).dateText.setText(
                c_2.k(
                    islamicCalendar!!.get(5),
                    " "
                ).append(HijriMonths.MONTH_NAMES.get(islamicCalendar!![2])).append(", ").append(
                    islamicCalendar!![1]
                ).toString()
            )
            return
        }
        // The Gregorian line is month long name, day and year, in the stored app language.
        val day: Int = calendar.get(5)
        val year: Int = calendar.get(1)
        val sharedPreferences = getSharedPreferences("Muslim&QuranProData", 0)
        sharedPreferences.edit()
        val language: String? = sharedPreferences.getString("app_language", null)
        (binding.viewBinding as HomeActivityBinding).dateText.setText(
            calendar.getDisplayName(2, 2, Locale(language)) + " " + day + ", " + year
        )
    }

    override fun onIslamicDateToggled(showHijri: Boolean) {
        updateDateText(java.util.Calendar.getInstance(), showHijri)
    }

    // Months below are 0-based Islamic months (7 = Sha'ban, 8 = Ramadan)
    fun loadUpcomingEvent() {
        val negDays: Int
        val dateString: String?
        val gregorianToday: Calendar
        // This local date shadows the today field. It holds the adjusted Islamic date, while
        // gregorianToday is built from the field.
        val today = HomeUtils.createIslamicCalendar()
        today[islamicCalendar!![1], islamicCalendar!![2]] = islamicCalendar!![5]
        gregorianToday = Calendar.getInstance()
        gregorianToday.clear()
        gregorianToday[this.today[1], this.today[2]] = this.today[5]
        upcomingEvent = Event()
        val firstRamadan = HomeUtils.createIslamicCalendar()
        firstRamadan[1] = today[1]
        firstRamadan[2] = 8
        firstRamadan[5] = 1
        // Whole days from this date to 1 Ramadan of the same Islamic year, truncated. In a 30-day
        // Sha'ban, day 18 gives 12 and day 29 gives 1.
        negDays = TimeUnit.DAYS.convert(firstRamadan.timeInMillis - today.timeInMillis, TimeUnit.MILLISECONDS)
            .toInt()
        // Branches are checked in order and the first match wins. The countdown only covers 2 to
        // 13 days; at 1 day the last-day-of-Sha'ban branch shows "tomorrow" instead.
        dateString = if (today[2] == 7 && negDays < 14 && negDays > 1) {
            // Each "tomorrow" branch moves both calendars forward the same number of days, so the
            // Gregorian date stored on the event names the event's own day.
            gregorianToday.add(5, negDays)
            today.add(5, negDays)
            upcomingEvent.setItemType(5)
            getString(R.string.days_left_in, negDays)
        } else if (today[2] == 7 && today[5] == today.getActualMaximum(5)) {
            gregorianToday.add(5, 1)
            today.add(5, 1)
            upcomingEvent.setItemType(5)
            getString(R.string.tomorrow_is)
        } else if (today[2] == 8 && today[5] == 1) {
            upcomingEvent.setItemType(5)
            getString(R.string.today_is)
        } else if (today[2] == 8 && today[5] == today.getActualMaximum(5)) {
            gregorianToday.add(5, 1)
            today.add(5, 1)
            upcomingEvent.setItemType(0)
            getString(R.string.tomorrow_is)
        } else if (today[2] == 9 && today[5] == 1) {
            upcomingEvent.setItemType(0)
            getString(R.string.today_is)
        } else if (today[2] == 11 && today[5] == 10) {
            upcomingEvent.setItemType(0)
            getString(R.string.today_is)
        } else if (today[2] == 2 && today[5] == 11) {
            gregorianToday.add(5, 1)
            today.add(5, 1)
            upcomingEvent.setItemType(0)
            getString(R.string.tomorrow_is)
        } else if (today[2] == 2 && today[5] == 12) {
            upcomingEvent.setItemType(0)
            getString(R.string.today_is)
        } else if (today[2] == 11 && today[5] == today.getActualMaximum(5)) {
            gregorianToday.add(5, 1)
            today.add(5, 1)
            upcomingEvent.setItemType(0)
            getString(R.string.tomorrow_is)
        } else if (today[2] == 0 && today[5] == 1) {
            upcomingEvent.setItemType(0)
            getString(R.string.today_is)
        } else if (today[2] == 6 && today[5] == 26) {
            gregorianToday.add(5, 1)
            today.add(5, 1)
            upcomingEvent.setItemType(1)
            getString(R.string.tomorrow_is)
        } else if (today[2] == 6 && today[5] == 27) {
            upcomingEvent.setItemType(1)
            getString(R.string.today_is)
        } else if (today[2] == 8 && today[5] == 26) {
            gregorianToday.add(5, 1)
            today.add(5, 1)
            upcomingEvent.setItemType(1)
            getString(R.string.tomorrow_is)
        } else if (today[2] == 8 && today[5] == 27) {
            getString(R.string.today_is).also {
                upcomingEvent.setItemType(1)
            }
        } else if (today[2] == 7 && today[5] == 14) {
            gregorianToday.add(5, 1)
            today.add(5, 1)
            upcomingEvent.setItemType(1)
            getString(R.string.tomorrow_is)
        } else if (today[2] == 7 && today[5] == 15) {
            upcomingEvent.setItemType(1)
            getString(R.string.today_is)
        } else if (today[2] == 0 && today[5] == 9) {
            gregorianToday.add(5, 1)
            today.add(5, 1)
            upcomingEvent.setItemType(2)
            getString(R.string.tomorrow_is)
        } else if (today[2] == 0 && today[5] == 10) {
            getString(R.string.today_is).also {
                upcomingEvent.setItemType(2)
            }
        } else if (today[2] == 11 && today[5] == 7) {
            gregorianToday.add(5, 1)
            today.add(5, 1)
            getString(R.string.tomorrow_is).also {
                upcomingEvent.setItemType(3)
            }
        } else if (today[2] == 11 && today[5] == 8) {
            getString(R.string.today_is).also {
                upcomingEvent.setItemType(3)
            }
        } else if (today[2] == 8 && today[5] == 16) {
            gregorianToday.add(5, 1)
            today.add(5, 1)
            getString(R.string.tomorrow_is).also {
                upcomingEvent.setItemType(4)
            }
        } else if (today[2] == 8 && today[5] == 17) {
            getString(R.string.today_is).also {
                upcomingEvent.setItemType(4)
            }
        } else if (today[2] == 8 && today[5] == 19) {
            gregorianToday.add(5, 1)
            today.add(5, 1)
            getString(R.string.tomorrow_is).also {
                upcomingEvent.setItemType(4)
            }
        } else if (today[2] == 8 && today[5] == 20) {
            getString(R.string.today_is).also {
                upcomingEvent.setItemType(4)
            }
        } else if (today[2] == 11 && today[5] == 9) {
            getString(R.string.today_is).also {
                upcomingEvent.setItemType(6)
            }
        } else {
            null
        }

        // The lookup takes a 1-based month, while Calendar months are 0-based. The stored month is
        // turned back to 0-based below.
        val databaseEvent = hadithProgressHelper.findEvent(today[5], today[2] + 1)
        // The card is only filled when a branch matched and a stored event exists for that day.
        // Otherwise the event card is removed.
        if (dateString != null && databaseEvent != null) {
            upcomingEvent.setPreTitle(dateString)
            upcomingEvent.setTitle(databaseEvent.getTitle())
            upcomingEvent.setDay(databaseEvent.getDay())
            upcomingEvent.setMonth(databaseEvent.getMonth() - 1)
            upcomingEvent.setLink(databaseEvent.getLink())
            upcomingEvent.setYear(today[1])
            upcomingEvent.setGregorianDate(gregorianToday[5])
            upcomingEvent.setGregorianMonth(gregorianToday[2])
            upcomingEvent.setGregorianYear(gregorianToday[1])
            // DAY_OF_WEEK runs from 1 (Sunday), so this stores 0 for Sunday.
            upcomingEvent.setDayOfWeek(today[7] - 1)
            cardAdapter.setIslamicEvent(upcomingEvent)
        } else {
            cardAdapter.removeItemType(3)
        }
    }

    // The Friday card shows from 60 minutes after the second prayer time until the fifth
    fun refreshFridayCard() {
        // Cancels any refresh already pending, so only one is queued at a time.
        cardHandler.removeCallbacksAndMessages(null)
        if (today[7] != Calendar.FRIDAY) {
            cardAdapter.removeItemType(2)
            return
        }
        // A zero fridayDate means none is stored yet. Today's midnight is stored and the Friday
        // tasks are initialised.
        if (preferences.fridayDate == 0L) {
            val gregorianToday = Calendar.getInstance()
            gregorianToday.clear()
            gregorianToday[today[1], today[2]] = today[5]
            preferences.fridayDate = gregorianToday.timeInMillis
            preferences.initFridayTasks()
        }
        val fridayCal = Calendar.getInstance()
        fridayCal.clear()
        fridayCal.timeInMillis = preferences.fridayDate
        val newCalendar = Calendar.getInstance()
        newCalendar.clear()
        newCalendar[today[1], today[2]] = today[5]
        // A stored date that differs from today's midnight means a new Friday, so the tasks are
        // reset for it.
        if (newCalendar.after(fridayCal) || newCalendar.before(fridayCal)) {
            preferences.fridayDate = newCalendar.timeInMillis
            preferences.initFridayTasks()
        }
        val delegate = TaggedDelegate(this, 5)
        val dhuhrDate = delegate.buildCalendar(today[5], today[2], today[1], skyDayItems.get(1))
        // Field 12 is MINUTE, so the card starts 60 minutes after the prayer time at index 1.
        dhuhrDate.add(12, 60)
        val asrDate = delegate.buildCalendar(today[5], today[2], today[1], skyDayItems.get(4))
        // This local today is the current instant and shadows the date field used above.
        val today = Calendar.getInstance()
        // Before the start the card stays hidden and a refresh is posted for the start time. After
        // the end it is hidden with nothing posted. Between the two, it is shown and a refresh is
        // posted for the end time.
        if (today.before(dhuhrDate)) {
            cardHandler.postDelayed(quranRunnable, dhuhrDate.getTimeInMillis() - today.getTimeInMillis())
            cardAdapter.removeItemType(2)
        } else if (today.after(asrDate)) {
            cardAdapter.removeItemType(2)
        } else {
            cardHandler.postDelayed(quranRunnable, asrDate.timeInMillis - today.timeInMillis)
            cardAdapter.refreshSectionTwo()
        }
    }

    fun fadeEmptyView(f: Float) {
        // Alpha is 1 at 0 and reaches about 0 at 0.15, since 6.67 × 0.15 ≈ 1.
        if (f <= 0.15) {
            (binding.viewBinding as HomeActivityBinding).fadeView.setAlpha(1.0f - 6.67f * f)
        } else {
            (binding.viewBinding as HomeActivityBinding).fadeView.setAlpha(0.0f)
        }
    }

    fun fadeOrnaments(fraction: Float) {
        // Ornaments fade fully by 0.1 (10 × 0.1 = 1) and are then set GONE.
        if (fraction <= 0.1) {
            if ((binding.viewBinding as HomeActivityBinding).ornamentA.visibility == View.GONE) {
                (binding.viewBinding as HomeActivityBinding).ornamentA.setVisibility(
                    View.VISIBLE
                )
            }
            if ((binding.viewBinding as HomeActivityBinding).ornamentB.visibility == View.GONE) {
                (binding.viewBinding as HomeActivityBinding).ornamentB.setVisibility(
                    View.VISIBLE
                )
            }
            (binding.viewBinding as HomeActivityBinding).ornamentA.setAlpha(1.0f - 10.0f * fraction)
            (binding.viewBinding as HomeActivityBinding).ornamentB.setAlpha(1.0f - 10.0f * fraction)
            return
        }
        (binding.viewBinding as HomeActivityBinding).ornamentA.setVisibility(View.GONE)
        (binding.viewBinding as HomeActivityBinding).ornamentB.setVisibility(View.GONE)
    }

    fun loadLocation() {
        if ((getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // With GPS on but no network, the card gets (true, false, null). With GPS off it gets
            // (false, false, null).
            if (!NetworkUtils.isConnected(this)) {
                // The location card is only updated when it is in the card list.
                if (cardItems.contains(9)) {
                    cardAdapter.setIslamicPlace(true, false, null)
                }
            } else {
                val fusedLocationProviderClient =
                    LocationServices.getFusedLocationProviderClient(this)
                val builder = LocationRequest.Builder(100)
                bannerLoader =
                    HomeLocationCallback(this, fusedLocationProviderClient, 0)
                fusedLocationProviderClient.getLastLocation()
                    .addOnSuccessListener(
                        this,
                        PrayerTimeSettingHolder(
                            this, fusedLocationProviderClient,
                            builder, 8
                        )
                    )
            }
        } else if (cardItems.contains(9)) {
            cardAdapter.setIslamicPlace(false, false, null)
        }
    }

    fun loadMosqueImage() {
        val calculationParameter: CalculationParameter
        val mosqueIndex: Int = preferences.mosqueIndex
        val mosqueImages = preferences.mosqueImages

        // A non-negative index picks a downloaded image from the app's external downloads folder.
        // BitmapFactory.decodeFile returns null when the file cannot be decoded.
        if (mosqueIndex > -1) {
            calculationParameter =
                MosqueCatalog.fromCode(this, mosqueImages.get(mosqueIndex))
            // image stored in the app's downloads folder
            setSkyBitmap(
                BitmapFactory.decodeFile(
                    File(
                        getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path,
                        "MosqueImages/" + calculationParameter.calculationMethod
                    ).path
                )
            )
        } else {
            // A missing asset throws IOException, which is swallowed, so the sky bitmap is left as
            // it was.
            try {
                // An index of -2 and any other negative index choose different bundled assets.
                calculationParameter = if (mosqueIndex == -2) {
                    MosqueCatalog.fromCode(this, 1)
                } else {
                    MosqueCatalog.fromCode(this, 28)
                }
                // image bundled in the assets
                val openStream =
                    this.assets.open("mosques/" + calculationParameter.calculationMethod)
                setSkyBitmap(BitmapFactory.decodeStream(openStream))
                openStream.close()
            } catch (e: IOException) {
            }
        }
    }

    override fun refreshAdsAndLocale() {
        // Banner ads only without premium
        if (!(getApplication() as MyApplication).hasPremium()) {
            // The current banner is handed in and the result is stored, so the next call reuses
            // the same view.
            adView = MyApplication.loadBanner(
                this,
                (binding.viewBinding as HomeActivityBinding).adContainer,
                adView
            )
        } else {
            if (adView != null) {
                adView!!.destroy()
                // Cleared after destroy, so a later non-premium call loads a new banner rather
                // than reusing a destroyed one.
                adView = null
            }
            (binding.viewBinding as HomeActivityBinding).adContainer.setVisibility(View.GONE)
            cardAdapter.refreshCustomizeCard()
        }

        // Recreate when the app language changed
        val sharedPreferences = getSharedPreferences("Muslim&QuranProData", 0)
        sharedPreferences.edit()
        val language: String? = sharedPreferences.getString("app_language", null)
        val locale =
            Locale(language)
        // appLocale is set before recreate(), so this call only rebuilds the activity when the
        // stored language differs from the last one applied.
        if (locale != appLocale) {
            appLocale = locale
            recreate()
        }
    }
}
