package com.selsavel.android.muslimandquranpro.ui.home

import android.content.Intent
import android.icu.util.IslamicCalendar
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import audio.AudioFileUtils
import bindings.BindingHolder
import app.ui.BooleanCallback
import cards.CardRenderer
import clock.ClockListener
import com.google.android.gms.maps.model.LatLng
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerActionListener
import com.selsavel.android.muslimandquranpro.ui.calviVel.LogPrayerBottomSheet
import com.selsavel.android.muslimandquranpro.ui.pelverel.PrayerActivity
import databinding.HomeActivityBinding
import dialogs.HomeSheetDialog
import network.NetworkUtils
import places.PlacesRepository
import sheets.SheetCallback
import subscription.ResultCallback
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Random

class Home4Activity : AppCompatActivity(), ClockListener, IndexListener,
    BooleanCallback, PrayerActionListener, DataUpdateListener, PrayerCardCallback,
    HomeCallbacks, ResultCallback {

    lateinit var calendar: Calendar

    var alphaLevel = 0f
    lateinit var dayStartTime: Calendar
    lateinit var nextPrayerCalendar: Calendar
    lateinit var previousPrayerCalendar: Calendar
    var backgroundType = 0
    var dayOffset = 0
    var scrollOffset = 0f


    var detailsExpanded: Boolean = false
    var hasAnimatedTitle: Boolean = false
    var hasAnimatedSubtitle: Boolean = false
    var hasAnimatedCard: Boolean = false

    var cardHidden: Boolean = false
    lateinit var currentDay: Date
    lateinit var nextPrayerTime: Date
    var prayerId: Int = 0
    lateinit var bottomSheetDialog: HomeSheetDialog
    lateinit var adapter: HomeAdapter
    lateinit var cardOrder: ArrayList<Int>
    lateinit var cardRenderer: CardRenderer
    lateinit var adhanPlayer: PlacesRepository
    lateinit var bindingHolder: BindingHolder
    lateinit var prefs: AppSharedPreferences

    val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        // This sits in the companion object, so one value is shared by every instance in the
        // process.
        var iapEnabled: Boolean = false
    }

    // Picks a dua category from the Hijri date (month 11 is Dhu al-Hijjah, 8 is Ramadan,
    // 9 is Shawwal, 7 is Sha'ban), then a random dua of that category.
    fun pickRandomDua(): String {
        var category = 2
        if (islamicDate.get(Calendar.MONTH) == 11 &&
            islamicDate.get(Calendar.DATE) >= 5 && islamicDate.get(Calendar.DATE) <= 11) {
            category = 3
        } else {
            val startCalendar = IslamicCalendar()
            startCalendar.clear()
            startCalendar.set(Calendar.MONTH, 8)
            startCalendar.set(Calendar.DATE, 26)
            // The returned Date is overwritten on the next line with startCalendar's time, so only
            // the change this call makes to startCalendar matters.
            val startDate = CalendarUtils.copyCalendarField(islamicDate, Calendar.YEAR, startCalendar, Calendar.YEAR)
            startDate.time = startCalendar.timeInMillis
            val endCalendar = IslamicCalendar()
            endCalendar.clear()
            endCalendar.set(Calendar.MONTH, 9)
            endCalendar.set(Calendar.DATE, 6)
            val endDate = CalendarUtils.copyCalendarField(islamicDate, Calendar.YEAR, endCalendar, Calendar.YEAR)
            endDate.time = endCalendar.timeInMillis
            val today = Date()
            today.time = islamicDate.timeInMillis
            // The bounds are at the start of their day after clear(), while today keeps the time
            // of day. So the 26th counts once it is past its first instant, and the 6th of the
            // next month never counts.
            if (today.after(startDate) && today.before(endDate)) {
                category = 4
            } else if (islamicDate.get(Calendar.MONTH) == 11 &&
                islamicDate.get(Calendar.DATE) >= 12 && islamicDate.get(Calendar.DATE) <= 16) {
                category = 5
            } else if (islamicDate.get(Calendar.MONTH) != 11 || islamicDate.get(Calendar.DATE) != 2) {
                // 6 is Calendar.FRIDAY.
                if (islamicDate.get(Calendar.DAY_OF_WEEK) == 6) {
                    category = 6
                } else {
                    val shabanCalendar = IslamicCalendar()
                    shabanCalendar.clear()
                    shabanCalendar.set(Calendar.MONTH, 7)
                    shabanCalendar.set(Calendar.DATE, 27)
                    val shabanDate = CalendarUtils.copyCalendarField(islamicDate, Calendar.YEAR, shabanCalendar, Calendar.YEAR)
                    shabanDate.time = shabanCalendar.timeInMillis
                    val ramadanCalendar = IslamicCalendar()
                    ramadanCalendar.clear()
                    ramadanCalendar.set(Calendar.MONTH, 8)
                    ramadanCalendar.set(Calendar.DATE, 26)
                    val ramadanDate = CalendarUtils.copyCalendarField(islamicDate, Calendar.YEAR, ramadanCalendar, Calendar.YEAR)
                    ramadanDate.time = ramadanCalendar.timeInMillis
                    category = if (today.after(shabanDate) && today.before(ramadanDate)) 7 else 1
                }
            }
        }
        // Rows are "dua,category"; the first row is the header
        val rows = AudioFileUtils.getDuaRows(this)
        val matches = ArrayList<String>()
        for (i in 1 until rows.size) {
            val parts = (rows[i] as String).split(",")
            // A row without a comma fails here with an index error, and a non-numeric second
            // column throws NumberFormatException.
            if (parts[1].toInt() == category) {
                matches.add(parts[0])
            }
        }
        // Throws IllegalArgumentException when no row has this category, because Random.nextInt
        // needs a positive bound.
        return matches[Random().nextInt(matches.size)]
    }

    override fun onDataUpdated() {
        val currentDate = Calendar.getInstance()
        updateDates(currentDate, prefs.prayerCardSettings.isIslamicDate)

        // Card type 1 is the prayer card and type 3 the Islamic-date card. A type missing from
        // cardOrder is removed from the adapter.
        if (cardOrder.contains(1)) {
            schedulePrayerRefresh()
        } else {
            // Clears every pending callback on mainHandler, not only the prayer refresh.
            mainHandler.removeCallbacksAndMessages(null)
            adapter.removeItemType(1)
        }
        if (cardOrder.contains(3)) {
            setupIslamicDateEvent()
        } else {
            adapter.removeItemType(3)
        }
    }


    fun getCurrentPrayerKey() : String {
        // Any index outside 0..5 maps to "qiyam".
        return when(currentPrayerIndex) {
            0 -> "fajr"
            1 -> "sunrise"
            2 -> "dhuhr"
            3 -> "asr"
            4 -> "maghrib"
            5 -> "isha"
            else -> {
                "qiyam"
            }
        }
    }

    var currentPrayerIndex = 0
    lateinit var islamicDate: IslamicCalendar
    var lastIndex = -1

    fun scheduleReminders(downloadUrls: ArrayList<Int>, minIndex: Int, maxIndex: Int) {
        if (NetworkUtils.isNetworkConnected(this)) {
            // The range is inclusive at both ends, so maxIndex must be below downloadUrls.size.
            // Nothing is loaded while offline.
            for (index in minIndex..maxIndex) {
                val item = AudioFileUtils.getRowForDateTime(this, downloadUrls[index])
                if (AudioFileUtils.downloadStatus(this, item.calculationMethod)) {
                    // Only rows for which downloadStatus returns true are loaded.
                    cardRenderer.load(item.calculationMethod)
                        .observe(
                            this,
                            AudioDownloadCallback(
                                2,
                                this,
                                item
                            )
                        )
                }
            }
        }
    }

    fun searchNearbyMosques(lng: LatLng) {
        val url = StringBuilder("https://maps.googleapis.com/maps/api/place/nearbysearch/json?key=").apply {
            append(getString(R.string.google_map_api_key))
            append("&location=").append(lng.latitude).append(",").append(lng.longitude)
            // With rankby=distance the Places API takes no radius and needs a type or keyword, so
            // type=mosque must stay.
            append("&rankby=distance")
            append("&type=mosque")
        }

        adhanPlayer.search(url.toString()).observe(this, HomeNearbyPlaceObserver(this, lng, 2))
    }

    fun openUrl(url: String) {
        val i = Intent(Intent.ACTION_VIEW)
        i.setData(Uri.parse(url))
        // Throws ActivityNotFoundException when no app handles ACTION_VIEW for the URL.
        startActivity(i)
    }

    fun updateCardVisibility(visible: Boolean) {
        cardHidden = visible
        val binding = bindingHolder.binding as HomeActivityBinding
        if (visible) {
            binding.noDataLayout.visibility = View.GONE

            toggleHeaderVisibility(alphaLevel)
            fadeHeader(alphaLevel)
            applyFadeAnimation(alphaLevel)
            fadeHeaderDetails(alphaLevel)
            scaleGreetingText(alphaLevel)
            fadeHeaderIcons(alphaLevel)
            applyTitleCollapse(alphaLevel)
            applyTopCardMargin(alphaLevel)
            animateSettingsIcon(alphaLevel)
            fadeTitleViews(alphaLevel)
            binding.headerBackground.alpha = alphaLevel
            // The bottom card alpha follows the scroll only while the details are expanded.
            if (detailsExpanded) {
                updateBottomCardAlpha(alphaLevel)
            }
        } else {
            binding.noDataLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            binding.titleText.text = ""
            showPrayerInfo("", "", "")
            binding.subtitleText.text = ""
            binding.dateView.visibility = View.GONE
            binding.timeView.visibility = View.GONE
            binding.iconView.visibility = View.GONE
            binding.countdownView.visibility = View.GONE
            binding.progressView.visibility = View.GONE
            binding.actionView.visibility = View.GONE

            // The hidden branch still reapplies the header margin, settings icon, background alpha
            // and title fade, so the header keeps matching the current alphaLevel.
            applyTopCardMargin(alphaLevel)
            animateSettingsIcon(alphaLevel)
            binding.headerBackground.alpha = alphaLevel
            fadeTitleViews(alphaLevel)
        }
    }

    fun showLogPrayerSheet() {
        val bundle = Bundle().apply {
            putInt("prayer_id", prayerId)
            // currentDay and nextPrayerTime are lateinit; calling this before both are set throws
            // UninitializedPropertyAccessException.
            putLong("prayer_date", currentDay.time)
            putLong("prayer_time", nextPrayerTime.time)
        }
        val bottomSheet = LogPrayerBottomSheet().apply {
            arguments = bundle
        }
        // The tag check keeps repeated taps from stacking a second sheet.
        if (supportFragmentManager.findFragmentByTag("LogPrayerBottomSheet") == null) {
            bottomSheet.prayerRepository = SheetCallback(this, 9)
            bottomSheet.show(supportFragmentManager, "LogPrayerBottomSheet")
        }
    }

    fun advanceReminderQueue() {
        // This local shadows the prefs field for the rest of the method.
        val prefs = AppSharedPreferences(this, 0)
        val downloadUrls = prefs.mosqueImages
        val nextIndex = prefs.mosqueIndex
        // -2 marks the end of a cycle: the index goes back to -1, so the next call starts at entry
        // 0. Every branch stamps mosqueImageDatetime with the current time.
        if (nextIndex == -2) {
            prefs.mosqueIndex = -1
            prefs.mosqueImageDatetime = Calendar.getInstance().timeInMillis
            // Loads entries 0..9, which assumes at least 10 entries; a shorter list throws
            // IndexOutOfBoundsException in scheduleReminders.
            scheduleReminders(downloadUrls, 0, 9)
            return
        } else if (nextIndex + 1 >= downloadUrls.size) {
            prefs.mosqueIndex = -2
            prefs.mosqueImageDatetime = Calendar.getInstance().timeInMillis
            scheduleReminders(downloadUrls, 0, 9)
            return
        } else if (AudioFileUtils.downloadStatus(this,
                AudioFileUtils.getRowForDateTime(this, downloadUrls[nextIndex + 1]).calculationMethod)) {
            prefs.mosqueIndex = -2
            prefs.mosqueImageDatetime = Calendar.getInstance().timeInMillis
            scheduleReminders(downloadUrls, 0, 9)
            return
        } else {
            prefs.mosqueIndex = nextIndex + 1
            prefs.mosqueImageDatetime = Calendar.getInstance().timeInMillis
            // Clamps to the last index. For example, nextIndex 3 with 10 entries loads 5..9, and
            // with 20 entries loads 5..14. The range starts one past the new mosqueIndex.
            val nextMax = if ((nextIndex + 11) >= downloadUrls.size) downloadUrls.size - 1 else nextIndex + 11
            scheduleReminders(downloadUrls, (nextIndex + 1) + 1, nextMax)
        }
    }

    fun sharePromoText() {
        val sharingIntent = Intent(
            Intent.ACTION_SEND
        )
        sharingIntent.type = "text/plain"
        val shareBodyText: String =
            """
    Salam, download the best Muslim app for FREE now at https://app.example/
    Shared via Muslim & Quran Pro app for Android
    """.trimIndent()
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText)
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_via)))
    }

    fun openPrayerDetail(name: String){
        // Matching is case-sensitive, and any other name, including sunrise, starts nothing. The
        // prayerId here runs 0..4 with no sunrise slot, unlike getCurrentPrayerKey.
        when(name) {
            "Fajr" -> {
                startActivity(Intent(this, PrayerActivity::class.java)
                    .putExtra("prayerId", 0)
                    .putExtra("prayerType", "DailyPrayer")
                    .putExtra("prayerTypeName", "Dawn Prayer")
                    .putExtra("prayerNameArabic", "\u0627\u0644\u0652\u0641\u064e\u062c\u0652\u0631\u064e")
                    .putExtra("arabicTextColor", "#401956")
                )
            }
            "Dhuhr"  -> {
                startActivity(Intent(this, PrayerActivity::class.java)
                    .putExtra("prayerId", 1)
                    .putExtra("prayerType", "DailyPrayer")
                    .putExtra("prayerTypeName", "Noon Prayer")
                    .putExtra("prayerNameArabic", "\u0671\u0644\u0638\u064f\u0651\u0647\u0652\u0631")
                    .putExtra("arabicTextColor", "#355757")
                )
            }
            "Asr" -> {
                startActivity(Intent(this, PrayerActivity::class.java)
                    .putExtra("prayerId", 2)
                    .putExtra("prayerType", "DailyPrayer")
                    .putExtra("prayerTypeName", "Afternoon Prayer")
                    .putExtra("prayerNameArabic", "\u0627\u0644\u0652\u0639\u064e\u0635\u0652\u0631")
                    .putExtra("arabicTextColor", "#3b7666")
                )
            }
            "Maghrib" -> {
                startActivity(Intent(this, PrayerActivity::class.java)
                    .putExtra("prayerId", 3)
                    .putExtra("prayerType", "DailyPrayer")
                    .putExtra("prayerTypeName", "Sunset Prayer")
                    .putExtra("prayerNameArabic", "\u0627\u0644\u0652\u0645\u064e\u063a\u0652\u0631\u0650\u0628\u064e")
                    .putExtra("arabicTextColor", "#463a2c")
                )
            }
            "Isha" -> {
                startActivity(Intent(this, PrayerActivity::class.java)
                    .putExtra("prayerId", 4)
                    .putExtra("prayerType", "DailyPrayer")
                    .putExtra("prayerTypeName", "Night Prayer")
                    .putExtra("prayerNameArabic", "\u0627\u0644\u0652\u0639\u0650\u0634\u064e\u0627\u0621\u0650")
                    .putExtra("arabicTextColor", "#faf5e1")
                )
            }
        }
    }
}
