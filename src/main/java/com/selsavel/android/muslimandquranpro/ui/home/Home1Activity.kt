package com.selsavel.android.muslimandquranpro.ui.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.icu.util.IslamicCalendar
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.work.ExistingWorkPolicy
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdView
import com.google.android.gms.maps.model.LatLng
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.alarms.prayer.SetPrayerAlarmsWorker
import com.selsavel.android.muslimandquranpro.alarms.calviVelIndividual.SetCalviVelIndividualAlarmsWorker
import com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes
import com.selsavel.android.muslimandquranpro.data.model.quran.QuranVerse
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.greetingCard.RoundedOutlineProvider
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerActionListener
import com.selsavel.android.muslimandquranpro.ui.calviVel.LogPrayerBottomSheet
import com.selsavel.android.muslimandquranpro.ui.pelverel.PrayerActivity
import app.ui.BooleanCallback
import app.ui.binding.HomeBinding
import app.bridge.ActivityBinding
import app.bridge.TaggedDelegate
import app.model4.BookmarkedTranslation
import app.model4.TranslatedNames
import app.articles.ItemComparator
import app.quran.ui2.ItemHolder
import app.quran.viewmodel.ContentViewModel
import app.quran.viewmodel.SearchViewModel
import app.subscription.ResultCallback
import calvivel.ClockListener
import privera.viewmodel.AsyncTaskViewModel
import privera.viewmodel.WelverexCategoryViewModel
import privera.viewmodel.PriveRaViewModel
import viewmodel.HadithViewModel
import templates.TemplateViewModel
import solnerex.SolneRexSettingViewModel
import calendarcard.CalendarCardHelper
import prayerschedule.PrayerScheduler
import hijricalendar.CalendarViewModel
import zakat.ZakatViewModel
import cards.CardDataViewModel
import dialogs.HomeSheetDialog
import fileutils.AudioFileUtils
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import org.json.JSONObject

class Home1Activity : AppCompatActivity(), ClockListener, BooleanCallback, PrayerActionListener, DataUpdateListener, FontListTypeToken, HomeCallbacks, ResultCallback,
    IndexCallback {

    var prayerId = 0
    lateinit var calendar: Calendar
    lateinit var dayStartTime: Calendar
    lateinit var dayEndTime: Calendar
    val repeatHandler = Handler(Looper.getMainLooper())
    val handler2 = Handler(Looper.getMainLooper())
    val handler = Handler(Looper.getMainLooper())
    lateinit var skyDayItems: ArrayList<Any>
    lateinit var skyNightItems: ArrayList<Any>
    var skyCountDown: CountDownTimer? = null
    var skyIndex = 0
    lateinit var gregorianCalendar: Calendar
    lateinit var islamicCalendar: IslamicCalendar
    val refreshTask = Home1LayoutRunnable(this, 4)
    lateinit var backgrounds: ArrayList<Any>
    lateinit var prayerTime: Date
    lateinit var prayerDate: Date
    var currentSkyIndex : Int = -1


    lateinit var binding: ActivityBinding
    val items = ArrayList<Any>()

    lateinit var preferences : AppSharedPreferences
    lateinit var appLocale: Locale
    lateinit var solneRexSettings : SolneRexSettingViewModel
    var hasLoaded = false
    var hasCompass = false
    var currentPrayerIndex = 0
    var backgroundMode = 0


    var currentCardIndex = -1
    lateinit var cardAdapter : HomeAdapter2
    var today : Calendar? = null

    lateinit var contentAdapter: TemplateViewModel
    lateinit var duaRepository: AsyncTaskViewModel
    lateinit var dailyCardHelper: WelverexCategoryViewModel
    lateinit var duaCategoryRepository: PriveRaViewModel
    lateinit var hadithRepository : HadithViewModel
    lateinit var currentVerse: QuranVerse
    lateinit var currentDua: DuaWithNotes
    lateinit var currentDuaCategory : TranslatedNames
    lateinit var currentDuaChapter: BookmarkedTranslation
    var isFourthTextDone = false
    var isFirstTextDone = false
    var islamicDecade = -1


    lateinit var eventCardHelper : PrayerScheduler
    lateinit var calendarCardHelper: CalendarCardHelper
    lateinit var cardDataViewModel: CardDataViewModel
    lateinit var hadithProgressHelper : CalendarViewModel
    lateinit var islamicDateHelper: ZakatViewModel
    lateinit var upcomingEvent: Event
    var displayCount = 0

    var cardProgress = 0f

    var cardScale = 0f
    var cardRotation = 0f
    var cardOffset = 0f
    var cardAlpha = 0f
    var isCardExpanded = false

    var adView: AdView? = null
    lateinit var adLoader: AdLoader
    var isAdShown: Boolean = false

    lateinit var islamicPlace :  IslamicPlace
    val greetingCardListener = RoundedOutlineProvider(
        this,
        2
    )
    lateinit var contentViewModel: ContentViewModel
    lateinit var mosqueSearchService : SearchViewModel
    lateinit var cardItems: ArrayList<Any>

    lateinit var bannerLoader: HomeLocationCallback


    var isLoadingCards = false
    val midnightHandler = Handler(Looper.getMainLooper())
    val midnightRunnable = Home1LayoutRunnable(this, 3)


    val mosqueRunnable = Home1LayoutRunnable(this, 1)
    val quranRunnable = Home1LayoutRunnable(this, 2)

    lateinit var placeholderDrawable: Drawable
    var fraction = 0f


    lateinit var cachedKalimaBitmap : Bitmap
    lateinit var cachedNamesBitmap: Bitmap

    lateinit var cachedCardBitmap: Bitmap

    lateinit var primaryNotifier: HomeSheetDialog
    lateinit var fridayTasksDialog : HomeSheetDialog


    override fun onUpdate() {
        // Both alarm jobs are enqueued as unique work with REPLACE, so repeated updates replace
        // the pending request instead of stacking a second one.
        val workManager = androidx.work.impl.u_2.c(this)
        workManager.b(
            "SetAllPrayerAlarms",
            ExistingWorkPolicy.REPLACE,
            ItemHolder(SetPrayerAlarmsWorker::class.java).buildWorkRequest()
        )
        workManager.b(
            "SetCalviVelIndividualAlarms",
            ExistingWorkPolicy.REPLACE,
            ItemHolder(SetCalviVelIndividualAlarmsWorker::class.java).buildWorkRequest()
        )


        // Calls onResume() directly to redraw the screen from the updated data without a real
        // lifecycle change.
        onResume()

        com.bumptech.glide.f_2.b0(this)
    }


    fun searchNearbyMosques(lng: LatLng) {
        var apiUrl: StringBuilder? = null
        // The API key is read from resources and sent in the query string. rankby=distance returns
        // the nearest places first.
        apiUrl =
            StringBuilder("https://maps.googleapis.com/maps/api/place/nearbysearch/json?key=" + getString(R.string.google_map_api_key) + "&location=" + lng.latitude + "," + lng.longitude + "&rankby=distance").append(
                "&type=mosque"
            )
        mosqueSearchService.search(apiUrl.toString())
            .observe(this, HomeNearbyPlaceObserver(this, lng, 0))

    }

    companion object {
        @JvmField
        val initialValue: Int = 0

        fun parseVideos(json: String): ArrayList<PlaceInfo> {
            val videoList = ArrayList<PlaceInfo>()
            try {
                val articlesArray =
                    JSONObject(json).getJSONObject("result").getJSONArray("contents")
                // Any missing required field makes getString throw. Parsing then stops and the
                // entries read so far are returned.
                for (i in 0..<articlesArray.length()) {
                    val place = PlaceInfo()
                    // video_id is the only optional field. Without it, city is left as it was.
                    if (articlesArray.getJSONObject(i).has("video_id")) {
                        place.city = articlesArray.getJSONObject(i).getString("video_id")
                    }
                    // JSON fields map onto PlaceInfo as follows: title to id, category to street,
                    // source to title, thumbnail_url to latitude, url to longitude, and
                    // publish_date._seconds to url.
                    place.id = articlesArray.getJSONObject(i).getString("title")
                    place.street = articlesArray.getJSONObject(i).getString("category")
                    place.title = articlesArray.getJSONObject(i).getString("source")
                    // The value is discarded, but an entry without content_type still throws and
                    // ends the parse.
                    articlesArray.getJSONObject(i).getString("content_type")
                    place.latitude = articlesArray.getJSONObject(i).getString("thumbnail_url")
                    place.longitude = articlesArray.getJSONObject(i).getString("url")
                    val timestamp = articlesArray.getJSONObject(i).getJSONObject("publish_date")
                    val longitude = timestamp.getLong("_seconds")
                    place.url = longitude
                    videoList.add(place)
                    // The list is re-sorted after every add, so the order seen at return is always
                    // ItemComparator(3)'s.
                    Collections.sort(videoList, ItemComparator(3))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return videoList
        }

        fun getCategoryIndex(category: String): Int {
            // Checks run in order and the first match wins, so "Mosques Quran" gives 1. Matching
            // is a case-sensitive substring test. Anything else gives 0.
            if (category.contains("Mosques")) {
                return 1
            } else if (category.contains("Quran")) {
                return 2
            } else if (category.contains("Patterns")) {
                return 3
            }
            return 0
        }

        fun isSpecialBackground(backgroundName: String): Boolean {
            // Exact, case-sensitive name match.
            when (backgroundName) {
                "Barakallah_BG3",
                "EidUlAzha_BG7",
                "JumaaMubaraka_BG3",
                "EidUlFitar_BG1",
                "LabbaikAllahomLabbaik_BG3",
                "Manjadawajada_BG2",
                "youmearfa_BG4",
                "inallahwainailayhirajiun_BG6",
                "Ameen_BG1",
                "ramadanmubarak_BG4" -> return true

                else -> return false
            }
        }

        fun isCardBackground(backgroundName: String): Boolean {
            // Exact, case-sensitive match. The names mix "CARDBG" and "CardBG", and each must be
            // spelled exactly as listed.
            when (backgroundName) {
                "MQP_CARDBG_GC_Abstract_37",
                "MQP_CARDBG_GC_Abstract_46",
                "MQP_CardBG_GC_Plain_05",
                "MQP_CardBG_GC_Plain_07",
                "MQP_CardBG_GC_Plain_12",
                "MQP_CARDBG_GC_Nature_05",
                "MQP_CARDBG_GC_Nature_06",
                "MQP_CARDBG_GC_Nature_25",
                "MQP_CARDBG_GC_Nature_39",
                "MQP_CardBG_GC_Patterns_10",
                "MQP_CardBG_GC_Patterns_11",
                "MQP_CardBG_GC_Patterns_28",
                "MQP_CardBG_GC_Patterns_30",
                "MQP_CardBG_GC_Abstract_35",
                "MQP_CARDBG_GC_Birds_15",
                "MQP_CardBG_GC_Quran_12",
                "MQP_CardBG_GC_Quran_23",
                "MQP_CardBG_GC_Quran_32",
                "MQP_CARDBG_GC_Animals_07",
                "MQP_CARDBG_GC_Animals_19",
                "MQP_CARDBG_GC_Animals_27",
                "MQP_CARDBG_GC_Animals_36",
                "MQP_CARDBG_GC_Animals_37",
                "MQP_CardBG_GC_Mosques_20",
                "MQP_CardBG_GC_Mosques_30",
                "MQP_CardBG_GC_Mosques_43",
                "MQP_CardBG_GC_Mosques_50" -> return true

                else -> return false
            }
        }
    }

    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        this.startActivity(intent)
    }

    fun updateCardVisibility(isExpanded: Boolean) {
        isCardExpanded = isExpanded
        if (!isExpanded) {
            (binding.content as HomeBinding).collapsedView.visibility = View.VISIBLE
            (binding.content as HomeBinding).expandedView.visibility = View.GONE
            (binding.content as HomeBinding).titleText.text = ""
            // Clears the title, prayer times and subtitle before hiding them, so stale text does
            // not flash on the next expand.
            showPrayerTimes("", "", "")
            (binding.content as HomeBinding).subtitleText.text = ""
            (binding.content as HomeBinding).cardDetailsView.visibility = View.GONE
            (binding.content as HomeBinding).prayerTimesView.visibility = View.GONE
            (binding.content as HomeBinding).dateView.visibility = View.GONE
            (binding.content as HomeBinding).cardDetailsBackground.visibility = View.GONE
            (binding.content as HomeBinding).actionButtonsView.visibility = View.GONE
            (binding.content as HomeBinding).locationView.visibility = View.GONE

            // Header margins, overlay and icons still follow cardProgress while collapsed, so the
            // header matches the current slide position.
            updateHeaderMargins(cardProgress)
            onSlideOffset(cardProgress)
            (binding.content as HomeBinding).headerOverlay.alpha = cardProgress
            updateIconFade(cardProgress)
        } else {
            (binding.content as HomeBinding).collapsedView.visibility = View.GONE
            toggleCollapsedView(cardProgress)
            updateHeaderFade(cardProgress)
            setFadeProgress(cardProgress)
            updateCardFade(cardProgress)
            animateFade(cardProgress)
            updateInfoFade(cardProgress)
            updateTitleTransition(cardProgress)
            updateHeaderMargins(cardProgress)
            onSlideOffset(cardProgress)
            updateIconFade(cardProgress)
            (binding.content as HomeBinding).headerOverlay.alpha = cardProgress
            // The bottom bar fades only when hasCompass is true.
            if (hasCompass) setBottomBarAlpha(cardProgress)
        }
    }

    fun updateCardFade(value: Float) {

        if (value <= 0.4) {
            if ((binding.content as HomeBinding).cardDetailsView.visibility == View.GONE) (binding.content as HomeBinding).cardDetailsView.visibility =
                View.VISIBLE
            if ((binding.content as HomeBinding).cardDetailsBackground.visibility == View.GONE) (binding.content as HomeBinding).cardDetailsBackground.visibility =
                View.VISIBLE
            // Fades linearly over progress 0 to 0.4: 0 gives alpha 1, 0.2 gives 0.5, and 0.4 gives
            // 0. Beyond 0.4 the views are GONE rather than transparent.
            val alpha = 1f - (value * 2.5f)
            (binding.content as HomeBinding).cardDetailsBackground.alpha = alpha
            (binding.content as HomeBinding).cardDetailsView.alpha = alpha
        } else {
            if ((binding.content as HomeBinding).cardDetailsView.visibility == View.VISIBLE) (binding.content as HomeBinding).cardDetailsView.visibility =
                View.GONE
            if ((binding.content as HomeBinding).cardDetailsBackground.visibility == View.VISIBLE) (binding.content as HomeBinding).cardDetailsBackground.visibility =
                View.GONE
        }
    }

    fun showLogPrayerSheet() {
        // prayerDate and prayerTime must be initialised before this point. The bundle is built
        // before the duplicate check, so this holds even when a sheet is already open. Dates
        // travel as epoch milliseconds.
        val bundle = Bundle().apply {
            putInt("prayer_id", prayerId)
            putLong("prayer_date", prayerDate.time)
            putLong("prayer_time", prayerTime.time)
        }
        val dialog = LogPrayerBottomSheet().apply {
            arguments = bundle
        }
        // A sheet that is already open under this tag is left alone, so repeated taps show only
        // one.
        if (supportFragmentManager.findFragmentByTag("LogPrayerBottomSheet") != null) return
        dialog.prayerRepository = TaggedDelegate(this as Any, 8)
        dialog.show(supportFragmentManager, "LogPrayerBottomSheet")
    }

    override fun onResult() {
        (binding.content as HomeBinding).loadingView.visibility = View.GONE
        cardAdapter.refresh()
    }

    fun updatePrayerSlides() {
        val preferences = AppSharedPreferences(this, 0)
        val images = preferences.getMosqueImages()
        val index = preferences.getMosqueIndex()
        // -2 marks a finished or restarted cycle. This call moves to -1 so that the next call
        // shows image 0, and it preloads images 0 to 9. The index goes -2, -1, 0, 1, … The stored
        // datetime is stamped on every path.
        if (index == -2) {
            preferences.setMosqueIndex(-1)
            preferences.setMosqueImageDatetime(Calendar.getInstance().timeInMillis)
            observeRange(images, 0, 9)
            return
        }

        val nextIndex = index + 1
        // Past the last image, and also whenever images is empty, the cycle restarts at -2.
        if (nextIndex >= images.size) {
            preferences.setMosqueIndex(-2)
            preferences.setMosqueImageDatetime(Calendar.getInstance().timeInMillis)
            observeRange(images, 0, 9)
            return
        }
        // An image that is not on disk yet is not shown. The cycle restarts instead.
        if (AudioFileUtils.isFileMissing(
                this@Home1Activity,
                AudioFileUtils.getMosqueImage(this@Home1Activity, images[nextIndex]).fileName
            )
        ){
            preferences.setMosqueIndex(-2)
            preferences.setMosqueImageDatetime(Calendar.getInstance().timeInMillis)
            observeRange(images, 0, 9)
            return
        }
        preferences.setMosqueIndex(nextIndex)
        preferences.setMosqueImageDatetime(Calendar.getInstance().timeInMillis)

        // Preloads up to ten images after the new current one, clamped to the last index. For
        // example, index 4 makes image 5 current and observes 6 to 15.
        var endIndex = index + 11
        if (endIndex >= images.size) {
            endIndex = images.size - 1
        }
        observeRange(images, index + 2, endIndex)
    }

    fun shareApp() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Salam, download the best Muslim app for FREE now at " + "https://download.example/" + "\nShared via Muslim & Quran Pro app for Android"
        )
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)))
    }

    fun openPrayerActivity(prayer: String) {
        // Prayer ids run 0 to 4 from Fajr to Isha. Any other string, including a different case,
        // opens nothing.
        when (prayer) {
            "Fajr" -> {
                val prayerIntent = Intent(this, PrayerActivity::class.java)
                prayerIntent.putExtra("prayerId", 0)
                startActivity(prayerIntent)
            }

            "Dhuhr" -> {
                val prayerIntent = Intent(this, PrayerActivity::class.java)
                prayerIntent.putExtra("prayerId", 1)
                startActivity(prayerIntent)
            }

            "Asr" -> {
                val prayerIntent = Intent(this, PrayerActivity::class.java)
                prayerIntent.putExtra("prayerId", 2)
                startActivity(prayerIntent)
            }

            "Maghrib" -> {
                val prayerIntent = Intent(this, PrayerActivity::class.java)
                prayerIntent.putExtra("prayerId", 3)
                startActivity(prayerIntent)
            }

            "Isha" -> {
                val prayerIntent = Intent(this, PrayerActivity::class.java)
                prayerIntent.putExtra("prayerId", 4)
                startActivity(prayerIntent)
            }
        }
    }

    fun openMarketPage() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=" + packageName)
        )
        // market: links need a store app. Without one, a toast is shown instead of a crash.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                this, " unable to find market app", Toast.LENGTH_LONG
            ).show()
        }
    }



    override fun onSurahSelected(whichList: Int) {
        // Drops any refreshTask still pending so that only the one posted by this call is left.
        // Every call re-arms it.
        handler2.removeCallbacksAndMessages(null)
        val prayerCardSettings = preferences.prayerCardSettings
        if (whichList == 0) {
            backgroundMode = 0
            applyTextColors(0)
            // The gradient index handed on is one less than the stored gradientIndex.
            loadGradientBackground(prayerCardSettings.gradientIndex - 1)
        } else if (whichList == 1) {
            backgroundMode = 1
            applyTextColors(1)
            loadMosqueBackground()
        } else if (whichList == 2) {
            // Takes the date from today (which must be set by now) and the time of day from the
            // clock, so every offset below is measured on the day that today holds.
            val currentCalendar = Calendar.getInstance()
            currentCalendar.set(
                today!!.get(Calendar.YEAR),
                today!!.get(Calendar.MONTH),
                today!!.get(Calendar.DAY_OF_MONTH),
                currentCalendar.get(Calendar.HOUR_OF_DAY),
                currentCalendar.get(Calendar.MINUTE),
                currentCalendar.get(Calendar.SECOND)
            )
            // With the mosque/sky switch off, whichList 2 always shows the sky.
            if (prayerCardSettings.isSwitchBetweenMosqueAndSky) {
                // Within the first hour after dayStartTime the sky is shown, and a refresh is
                // posted for the end of that hour. For example, 20 minutes in, the delay is 40
                // minutes.
                if (((currentCalendar.timeInMillis - dayStartTime!!.timeInMillis) <= (60 * 60 * 1000L))) {
                    backgroundMode = 2
                    handler2.postDelayed(
                        refreshTask,
                        (60 * 60 * 1000L) - (currentCalendar.timeInMillis - dayStartTime!!.timeInMillis)
                    )
                } else if (((dayEndTime!!.timeInMillis - currentCalendar.timeInMillis) <= (60 * 60 * 1000L))) {
                    // The last hour before dayEndTime also shows the sky. No switch is posted
                    // here, because the sky step below posts its own next refresh.
                    backgroundMode = 2
                } else {
                    // Outside both hours the mosque background is shown.
                    backgroundMode = 1
                    handler2.postDelayed(
                        refreshTask,
                        (60 * 60 * 1000L) - (dayEndTime!!.timeInMillis - currentCalendar.timeInMillis)
                    )
                }
            } else {
                backgroundMode = 2
            }

            if (backgroundMode == 2) {
                // The span from calendar to gregorianCalendar is split evenly across the sky
                // images. For example, 12 h = 43200 s over 24 images gives interval = 1800 s, so
                // each image lasts 30 minutes.
                val seconds = (gregorianCalendar.timeInMillis - calendar!!.timeInMillis) / 1000L
                // getSkyImageCount() must not be 0, or this Long division throws
                // ArithmeticException.
                val interval = seconds / getSkyImageCount()
                val cal = com.google.android.gms.internal.ads.c_2.e(
                    calendar!!,
                    currentCalendar.timeInMillis,
                    1000L,
                    interval
                )
                val index = cal.toInt()
                try {
                    val inputStream: InputStream =
                        this.assets.open("skyCondition/imagess/" + getSkyImagePrefix() + "_" + index + ".png")
                    setSkyBitmap(inputStream.let {
                        BitmapFactory.decodeStream(
                            it
                        )
                    })
                    inputStream.close()
                } catch (e: IOException) {
                    // a missing sky image leaves the current background
                }

                // Text colours switch to sky mode even when the image failed to load and the old
                // background stays.
                applyTextColors(2)

                // The next refresh lands where the next slot starts, at calendar + (index + 1) *
                // interval seconds. For example, index 3 with interval 1800 s is 7200 s after
                // calendar. The last image posts nothing.
                if ((index) < (getSkyImageCount() - 1)) {
                    val calendar = Calendar.getInstance()
                    calendar.clear()
                    calendar.setTimeInMillis(this.calendar!!.timeInMillis)
                    calendar.add(Calendar.SECOND, ((index + 1) * interval).toInt())
                    handler2.postDelayed(refreshTask, calendar.timeInMillis - currentCalendar.timeInMillis)
                }
            } else if (backgroundMode == 1) {
                applyTextColors(1)
                loadMosqueBackground()
            }
        }
    }
}
