package com.selsavel.android.muslimandquranpro.ui.home

import android.content.pm.PackageManager
import android.icu.util.IslamicCalendar
import android.location.Location
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import bj.ZakatViewModel
import bp.NetworkUtils
import app.core.OrientationSensor
import com.google.android.gms.maps.model.LatLng
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.CityModel
import com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes
import com.selsavel.android.muslimandquranpro.data.model.quran.QuranVerse
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel
import com.selsavel.android.muslimandquranpro.data.model.videosAndArticles.LanguageSelection
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerActionListener
import app.ui.binding.HomeBinding
import app.ui.BooleanCallback
import j9.ClockListener
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import app.bridge.ActivityBinding
import app.model4.BookmarkedTranslation
import app.model4.TranslatedNames
import privera.viewmodel.WelverexCategoryViewModel
import privera.viewmodel.WelverexDuaViewModel
import privera.viewmodel.PriveRaViewModel
import kotlin.math.abs
import app.dao.welverex.DuaDao
import viewmodel.HadithViewModel
import app.dispatch5.ActionDispatcher
import wi.SolneRexSettingViewModel
import app.subscription.ResultCallback
import audio.AudioFileUtils

/**
 * Home screen. Each resume rebuilds the card list from cardOrder, filling in today's content and
 * removing cards that are turned off or out of season.
 */
class Home4Activity : AppCompatActivity(), ClockListener, IndexListener, BooleanCallback,
    PrayerActionListener, DataUpdateListener, PrayerCardCallback, HomeCallbacks, ResultCallback {

    lateinit var adapter: HomeCardsAdapter
    lateinit var cardOrder: ArrayList<Int>
    lateinit var dailyWelverexRepo: WelverexDuaViewModel
    lateinit var welverexCategoryRepo: WelverexCategoryViewModel
    lateinit var priveRaViewModel: PriveRaViewModel
    lateinit var hadithRepo: HadithViewModel
    lateinit var hijriViewModel: SolneRexSettingViewModel
    var dailyVerse: QuranVerse? = null
    var dailyDua: DuaWithNotes? = null
    lateinit var dailyCategory: TranslatedNames
    lateinit var dailyChapter: BookmarkedTranslation
    lateinit var notificationViewModel: ZakatViewModel
    lateinit var binding: ActivityBinding
    lateinit var prefs: AppSharedPreferences
    lateinit var homeViewModel: HomeViewModel
    var selectedIslamicPlace: IslamicPlace? = null
    var isLoaded = false
    var detailsExpanded = false
    var qiblaBearing = 0f
    var scrollPosition = 0
    lateinit var currentDate: Calendar
    lateinit var islamicDate: IslamicCalendar
    var countDownTimer: CountDownTimer? = null
    val selectedCards = ArrayList<Any>()
    val mainHandler = Handler(Looper.getMainLooper())
    val dayChangeHandler = Handler(Looper.getMainLooper())
    val backgroundHandler = Handler(Looper.getMainLooper())
    val clickHandler = Handler(Looper.getMainLooper())
    val midnightRunnable = Home4LayoutRunnable(this, 4)
    var currentPrayerIndex = 0
    var selectedPosition = -1

    /**
     * Nothing posted on the four handlers, and no countdown tick, runs while paused. onResume
     * posts the midnight refresh again.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
        mainHandler.removeCallbacksAndMessages(null)
        dayChangeHandler.removeCallbacksAndMessages(null)
        backgroundHandler.removeCallbacksAndMessages(null)
        clickHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()

        val myApplication = application as MyApplication
        if (!myApplication.hasPremium()) {
            MyApplication.loadBanner(this, (binding.content as HomeBinding).adContainer, null)

            selectedCards.size

        } else {
            iapEnabled = true
            (binding.content as HomeBinding).adContainer.visibility = View.GONE
            adapter.refreshCustomizeCard()
        }

        (binding.content as HomeBinding).mainContainer.isClickable = true

        // Earliest date the Hijri calendar can show
        val defaultHijriDate = Calendar.getInstance()
        defaultHijriDate.clear()
        defaultHijriDate.set(622, Calendar.JULY, 16)

        // Keeps only year, month and date, so currentDate sits at local midnight. The day
        // comparisons and differences below rely on that.
        currentDate = Calendar.getInstance()
        val y = currentDate[Calendar.YEAR]
        val m = currentDate[Calendar.MONTH]
        val d = currentDate[Calendar.DATE]
        currentDate.clear()
        currentDate[y, m] = d

        // Dates before the earliest Hijri date are clamped to it.
        if (currentDate.before(defaultHijriDate)) {
            currentDate.clear()
            currentDate[defaultHijriDate[Calendar.YEAR], defaultHijriDate[Calendar.MONTH]] = defaultHijriDate[Calendar.DATE]
        }

        updateDateDisplay(currentDate, prefs.prayerCardSettings.isIslamicDate)

        val cityModel = prefs.cityDetails

        if (cityModel != null) {
            val cityString = StringBuilder()
            if (cityModel.cityName == null) {
                cityString.append(getString(R.string.unknown_city))
            } else {
                cityString.append(cityModel.cityName)
            }

            if (cityModel.countryName != null) HomeUtils.appendCountryName(cityString, ", ", cityModel)

            (binding.content as HomeBinding).tvCityName.text = cityString.toString()

            val cityDetails = prefs.cityDetails

            val hasCompass = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)
            // detailsExpanded tracks whether the compass is shown.
            if (!hasCompass) {
                (binding.content as HomeBinding).qiblaCompass.visibility = View.GONE
                detailsExpanded = false
            } else {
                val userCoordinates = LatLng(cityDetails.latitude, cityDetails.longitude)

                val userLocation = Location("")
                userLocation.latitude = userCoordinates.latitude
                userLocation.longitude = userCoordinates.longitude

                // Location of the Kaaba
                val qiblaLocation = Location("")
                qiblaLocation.latitude = 21.422487
                qiblaLocation.longitude = 39.826206
                qiblaBearing = userLocation.bearingTo(qiblaLocation)

                // bearingTo returns -180 to 180 degrees. This maps the result to 0 to 360, so -45
                // becomes 315.
                if (qiblaBearing < 0) qiblaBearing += 360

                val sensor = OrientationSensor(this)
                sensor.listener = ActionDispatcher(this, 7)
                sensor.start()

                (binding.content as HomeBinding).qiblaCompass.visibility = View.VISIBLE
                detailsExpanded = true
            }

            updatePrayerTimes()

            updateCardVisibility(true)

            // Numbers in cardOrder are card types. Types that are absent are removed from the
            // adapter.
            if (cardOrder.contains(10)) refreshFeedCards()

            if (cardOrder.contains(1)) {
                schedulePrayerRefresh()
            } else {
                // For cards 1 and 2, pending refreshes on their handlers are also dropped.
                mainHandler.removeCallbacksAndMessages(null)
                adapter.removeItemType(1)
            }

            if (cardOrder.contains(2)) {
                refreshPrayerTimes()
            } else {
                dayChangeHandler.removeCallbacksAndMessages(null)
                adapter.removeItemType(2)
            }

        } else {
            // Without a saved city, the location-based cards are removed.
            adapter.removeItemType(-1)
            adapter.removeItemType(10)
            adapter.removeItemType(1)
            adapter.removeItemType(2)
            adapter.removeItemType(17)
            updateCardVisibility(false)
        }

        if (cardOrder.contains(5)) {
            // 0 means no selection has been made yet. Storing today and picking one gives the
            // comparison below a date to test.
            if (prefs.dailyArticleVideosDate == 0L) {
                val c = Calendar.getInstance()
                c.clear()
                c[currentDate[Calendar.YEAR], currentDate[Calendar.MONTH]] = currentDate[Calendar.DATE]
                prefs.dailyArticleVideosDate = c.timeInMillis
                prefs.dailyArticleVideos = getRandomVideosAndArticles()
            }

            val file = Calendar.getInstance()
            file.clear()
            file.timeInMillis = prefs.dailyArticleVideosDate

            val calendar = Calendar.getInstance()
            calendar.clear()
            calendar[currentDate[Calendar.YEAR], currentDate[Calendar.MONTH]] = currentDate[Calendar.DATE]

            // Pick a new selection once the stored day has changed
            if (calendar.after(file) || calendar.before(file)) {
                prefs.dailyArticleVideosDate = calendar.timeInMillis
                prefs.dailyArticleVideos = getRandomVideosAndArticles()
            }

            adapter.setTrackerList(prefs.dailyArticleVideos)
        } else {
            adapter.removeItemType(5)
        }

        val calendar1 = Calendar.getInstance()
        calendar1.clear()
        calendar1.set(currentDate[Calendar.YEAR], currentDate[Calendar.MONTH], currentDate[Calendar.DATE])

        val calendar2 = Calendar.getInstance()
        calendar2.clear()
        calendar2[currentDate[Calendar.YEAR], Calendar.JANUARY] = 1

        // Zero-based day of the year
        val diff = calendar1.timeInMillis - calendar2.timeInMillis
        // Both calendars sit at local midnight, so the difference is a count of whole days: 1
        // February gives 31. The index runs from 0 to 365, so every daily array read with it needs
        // 366 entries.
        val noOfDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        val index = noOfDays.toInt()

        if (cardOrder.contains(8)) {
            // The three daily arrays are parallel. One day index picks the category, the chapter
            // position within it and the dua position within that chapter.
            val ctItem = resources.getIntArray(R.array.daily_welverex_category)[index]
            val arrayOfArray = resources.getIntArray(R.array.daily_welverex_chapter)
            val ctItemsPosition = arrayOfArray[index]
            val duaPosition = resources.getIntArray(R.array.daily_welverex_dua)[index]
            dailyCategory = priveRaViewModel.verses[ctItem] as TranslatedNames
            val categoryItems = welverexCategoryRepo.getCategoryById(dailyCategory._id)
            dailyChapter = categoryItems[ctItemsPosition] as BookmarkedTranslation
            dailyDua = (dailyWelverexRepo.repository.dao as DuaDao).getDuas(dailyChapter._id)[duaPosition] as DuaWithNotes
            adapter.setDuaDetails(dailyCategory, dailyChapter, dailyDua, (categoryItems[ctItemsPosition] as BookmarkedTranslation).en)
        } else {
            adapter.removeItemType(8)
        }

        if (cardOrder.contains(7)) {
            val item: Int
            // Odd years continue in the table after the previous year's days
            if (currentDate[Calendar.YEAR] % 2 == 0) {
                val welverexItemsArray = resources.getIntArray(R.array.daily_hadith_year)
                item = welverexItemsArray[index]
            } else {
                if ((currentDate[Calendar.YEAR] - 1) % 4 == 0) {
                    val hadithItems = resources.getIntArray(R.array.daily_hadith_year)
                    val position = index + 366
                    item = hadithItems[position]
                } else {
                    val hadithItems = resources.getIntArray(R.array.daily_hadith_year)
                    val position = index + 365
                    item = hadithItems[position]
                }
            }

            hadithRepo.getCardData(item, prefs.preferences.getInt("hadith_index", 0)).observe(this, Home4Observer(this, 1))
        } else {
            adapter.removeItemType(7)
        }

        if (cardOrder.contains(6)) {
            val startDateForVerses = Calendar.getInstance()
            startDateForVerses.clear()
            // The resource month is 1-based and Calendar months are 0-based, hence the minus one.
            startDateForVerses[resources.getInteger(R.integer.daily_verse_year), resources.getInteger(R.integer.daily_verse_month) - 1] = resources.getInteger(R.integer.daily_verse_date)
            // abs lets dates before the start date also count as days away from it.
            val diff = abs(calendar1.timeInMillis - startDateForVerses.timeInMillis)
            val noOfDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
            var index = noOfDays.toInt()
            // Cycle through the verse list once all entries have been shown
            if (index >= 6236) index %= 6236

            val surahPos = resources.getIntArray(R.array.daily_quran_surah_no)[index]
            val versePos = resources.getIntArray(R.array.daily_quran_verse_no)[index]

            dailyVerse = hijriViewModel.getVerse(surahPos, versePos)

            val settingsModel = prefs.quranSettings
            adapter.setQuranVerse(
                dailyVerse, surahPos, versePos,
                hijriViewModel.getVerse(prefs.quranSurah, prefs.quranVerse),
                settingsModel.arabicText.type,
                prefs.quranVerse
            )
        } else {
            adapter.removeItemType(6)
        }

        if (cardOrder.contains(4)) {
            // islamicDate is lateinit and must be assigned before onResume reaches this point;
            // otherwise reading it throws.
            val startHajjGuideDate = HomeUtils.createIslamicCalendar()
            startHajjGuideDate[Calendar.YEAR] = islamicDate[Calendar.YEAR]
            startHajjGuideDate[Calendar.MONTH] = IslamicCalendar.DHU_AL_HIJJAH
            startHajjGuideDate[Calendar.DATE] = 7

            val date1 = Date()
            date1.time = startHajjGuideDate.timeInMillis

            val endHajjGuideDate = IslamicCalendar()
            endHajjGuideDate.clear()
            endHajjGuideDate[Calendar.YEAR] = islamicDate[Calendar.YEAR]
            endHajjGuideDate[Calendar.MONTH] = IslamicCalendar.DHU_AL_HIJJAH
            endHajjGuideDate[Calendar.DATE] = 16

            val date2 = Date()
            date2.time = endHajjGuideDate.timeInMillis

            val dateC = Date()
            dateC.time = islamicDate.timeInMillis

            // after and before are strict, so both boundary instants fall outside the window.
            if (dateC.after(date1) && dateC.before(date2)) {
                adapter.refreshHajjGuide()
            } else {
                adapter.removeItemType(4)
            }
        } else {
            adapter.removeItemType(4)
        }

        if (cardOrder.contains(3)) {
            setupIslamicDateEvent()
        } else {
            adapter.removeItemType(3)
        }

        if (cardOrder.contains(11)) {
            val startRamazanDate = HomeUtils.createIslamicCalendar()
            startRamazanDate[Calendar.YEAR] = islamicDate[Calendar.YEAR]
            startRamazanDate[Calendar.MONTH] = IslamicCalendar.SHABAN
            startRamazanDate[Calendar.DATE] = 24

            val date1 = Date()
            date1.time = startRamazanDate.timeInMillis

            val endRamazanDate = IslamicCalendar()
            endRamazanDate.clear()
            endRamazanDate[Calendar.YEAR] = islamicDate[Calendar.YEAR]
            endRamazanDate[Calendar.MONTH] = IslamicCalendar.SHAWWAL
            endRamazanDate[Calendar.DATE] = 6

            val date2 = Date()
            date2.time = endRamazanDate.timeInMillis

            val dateC = Date()
            dateC.time = islamicDate.timeInMillis

            // Same window test as the Hajj card: the card shows from 24 Sha'ban to 6 Shawwal of
            // the current Hijri year.
            if (dateC.after(date1) && dateC.before(date2)) {
                adapter.setZakat(notificationViewModel.getZakatData())
            } else {
                adapter.removeItemType(11)
            }
        } else {
            adapter.removeItemType(11)
        }

        if (cardOrder.contains(15)) {
            if (prefs.dailyGalleryImageDate == 0L) {
                val c = Calendar.getInstance()
                c.clear()
                c[currentDate[Calendar.YEAR], currentDate[Calendar.MONTH]] = currentDate[Calendar.DATE]
                prefs.dailyGalleryImageDate = c.timeInMillis
                prefs.dailyGalleryImage = getRandomDua()
            }

            val file = Calendar.getInstance()
            file.clear()
            file.timeInMillis = prefs.dailyGalleryImageDate

            val calendar = Calendar.getInstance()
            calendar.clear()
            calendar[currentDate[Calendar.YEAR], currentDate[Calendar.MONTH]] = currentDate[Calendar.DATE]

            if (calendar.after(file) || calendar.before(file)) {
                prefs.dailyGalleryImageDate = calendar.timeInMillis
                prefs.dailyGalleryImage = getRandomDua()
            }

            val localGalleryImage = prefs.dailyGalleryImage
            var isBundledImage = true
            // Images shipped in assets are shown directly; others come from storage or the network
            try {
                val fIS = assets.open("islamicGallery/ig-$localGalleryImage.jpg")
                fIS.close()
            } catch (ex: Exception) {
                isBundledImage = false
                val isPictureDownloaded = AudioFileUtils.isDownloaded(this, prefs.dailyGalleryImage + ".jpg")
                if (isPictureDownloaded) {
                    adapter.showIslamicGallery(prefs.dailyGalleryImage, false, true)
                } else if (NetworkUtils.isOnline(this)) {
                    this.loadGalleryImage()
                } else {
                    adapter.hideIslamicGallery()
                }
            }
            // This call sits outside the try, so a failure while showing is not taken for a
            // missing asset.
            if (isBundledImage) adapter.showIslamicGallery(prefs.dailyGalleryImage, true, false)
        } else {
            adapter.removeItemType(15)
        }

        this.findViewById<TextView>(R.id.tv_version).text = "Version 1.6.7"

        // Refresh the screen when the day changes
        val currentDate = Calendar.getInstance()
        val midnightTomorrow = Calendar.getInstance()
        midnightTomorrow.clear()
        midnightTomorrow.set(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH), 0, 0)
        midnightTomorrow.add(Calendar.DATE, 1)

        // Clearing first means repeated resumes leave only one pending midnight run.
        backgroundHandler.removeCallbacksAndMessages(null)
        // Milliseconds until the next local midnight. At 23:00 the delay is 3,600,000.
        val midnightMillis = midnightTomorrow.timeInMillis - currentDate.timeInMillis
        backgroundHandler.postDelayed(midnightRunnable, midnightMillis)
    }

    /**
     * Reads the first line of each language's raw JSON and parses it when that language is
     * enabled. Returns up to 20 entries with a null city and up to 20 with a city, in random
     * order. If reading one file throws, the languages after it are skipped but those already
     * parsed are kept. With nothing parsed, the result is empty.
     */
    fun getRandomVideosAndArticles(): ArrayList<PlaceInfo> {
        val dailyArticleVideosSettings = prefs.videosAndArticlesSettings

        val articlesAndVideoList = ArrayList<PlaceInfo>()

        try {
            // Each raw file is opened even when its language is off; only the parsing depends on
            // the setting.
            val enJsonInputStream = resources.openRawResource(R.raw.videos_articles_en)
            val enReader = BufferedReader(InputStreamReader(enJsonInputStream))
            val jsonStringEn = enReader.readLine()

            if (dailyArticleVideosSettings.isEnglish) articlesAndVideoList.addAll(
                    parseArticles(
                        jsonStringEn
                    )
                )

            val idJsonInputStream = resources.openRawResource(R.raw.videos_articles_id)
            val idReader = BufferedReader(InputStreamReader(idJsonInputStream))
            val jsonStringId = idReader.readLine()

            if (dailyArticleVideosSettings.isIndonesia) articlesAndVideoList.addAll(
                    parseArticles(
                        jsonStringId
                    )
                )

            val msJsonInputStream = resources.openRawResource(R.raw.videos_articles_ms)
            val msReader = BufferedReader(InputStreamReader(msJsonInputStream))
            val jsonStringMs = msReader.readLine()

            if (dailyArticleVideosSettings.isMalay) articlesAndVideoList.addAll(
                    parseArticles(
                        jsonStringMs
                    )
                )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        val languageIndex = ArrayList<Int>()
        for (i in articlesAndVideoList.indices) {
            if (articlesAndVideoList[i].city == null) languageIndex.add(i)
        }

        val articleAndVideosIndex = ArrayList<Int>()
        for (i in articlesAndVideoList.indices) {
            if (articlesAndVideoList[i].city != null) articleAndVideosIndex.add(i)
        }

        languageIndex.shuffle()
        articleAndVideosIndex.shuffle()

        // At most 20 entries from each group
        val selectedArticleAndVideos = ArrayList<PlaceInfo>()
        for (i in languageIndex.indices) {
            if (i == 20) break
            selectedArticleAndVideos.add(articlesAndVideoList[languageIndex[i]])
        }

        for (i in articleAndVideosIndex.indices) {
            if (i == 20) break
            selectedArticleAndVideos.add(articlesAndVideoList[articleAndVideosIndex[i]])
        }

        // The final shuffle mixes the two groups together.
        selectedArticleAndVideos.shuffle()

        return selectedArticleAndVideos
    }

    companion object {
        /**
         * Shared by every instance. This class only ever sets it to true, when premium is active.
         */
        var iapEnabled: Boolean = false
    }
}
