package com.selsavel.android.muslimandquranpro.ui.home

import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.icu.util.IslamicCalendar
import android.location.Location
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import androidx.appcompat.app.AppCompatActivity
import app.bridge.ActivityBinding
import app.ui.binding.HomeBinding
import app.core.OrientationSensor
import app.ads.AdEventListener
import app.media.DimensionUtils
import app.model4.BookmarkedTranslation
import app.model4.TranslatedNames
import hisnuldao.DuaDao
import app.subscription.ResultCallback
import app.ui.BooleanCallback
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.maps.model.LatLng
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Bg
import com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes
import com.selsavel.android.muslimandquranpro.data.model.quran.QuranVerse
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.sticker.StickerView2
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardLayout
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerActionListener
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaItem
import privera.viewmodel.AsyncTaskViewModel
import privera.viewmodel.WelverexCategoryViewModel
import privera.viewmodel.PriveRaViewModel
import clock.ClockListener
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.Calendar.DATE
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.JANUARY
import java.util.Calendar.JULY
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Calendar.getInstance
import java.util.Date
import java.util.LinkedList
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import greetingtemplate.TemplateViewModel
import viewmodel.HadithViewModel
import kalima.KalimaText
import fileutils.AudioFileUtils
import network.NetworkUtils
import zakat.ZakatViewModel
import solnerex.SolneRexSettingViewModel
import anim.HeightRestorer

class Home1Activity : AppCompatActivity(), ClockListener, BooleanCallback,
    PrayerActionListener , DataUpdateListener ,PrayerCardCallback,
    HomeCallbacks, ResultCallback , IndexCallback {

    /* --------------------------------------------------------------------- */
    /*  1. Data-holders & adapters                                           */
    /* --------------------------------------------------------------------- */
    lateinit var cardItems: ArrayList<Int>
    var isLoadingCards = false
    lateinit  var cardAdapter: HomeAdapter2


    /* --------------------------------------------------------------------- */
    /*  2. ViewModels & Repositories                                         */
    /* --------------------------------------------------------------------- */
    lateinit   var contentAdapter: TemplateViewModel
    lateinit var duaRepository: AsyncTaskViewModel
    lateinit  var dailyCardHelper: WelverexCategoryViewModel
    lateinit var duaCategoryRepository: PriveRaViewModel
    lateinit  var hadithRepository: HadithViewModel
    lateinit  var layoutSettingViewModel: SolneRexSettingViewModel

    /* --------------------------------------------------------------------- */
    /*  3. Lateinit UI & domain objects                                      */
    /* --------------------------------------------------------------------- */
     lateinit var currentVerse: QuranVerse
    lateinit  var currentDua: DuaWithNotes
    lateinit var currentDuaCategory: TranslatedNames
    lateinit var currentDuaChapter: BookmarkedTranslation
    lateinit var islamicDateHelper: ZakatViewModel
    lateinit     var adLoader: AdLoader
    lateinit  var binding: ActivityBinding

    /**
     * A null bitmap means the card is rendered on the next resume that needs it.
     */
    var cachedCardBitmap: Bitmap? = null
    var cachedNamesBitmap: Bitmap? = null
    lateinit var preferences : AppSharedPreferences
    var cachedKalimaBitmap: Bitmap? = null

    lateinit var backgrounds: ArrayList<Bg>
    var placeholderDrawable: Drawable? = null
    var adView: AdView? = null
    lateinit var bannerLoader: HomeLocationCallback
    var hasCompass = false
    /**
     * Holds the bearing to the compass target in degrees, kept in 0..360.
     */
    var fraction = 0f

    /* --------------------------------------------------------------------- */
    /*  4. Primitive / simple types                                          */
    /* --------------------------------------------------------------------- */
    var hasLoaded = false
    var currentPrayerIndex = 0

    /* --------------------------------------------------------------------- */
    /*  5. Date / calendar initialisation – all lateinit                      */
    /* --------------------------------------------------------------------- */
    lateinit var today: Calendar
    lateinit var islamicCalendar: IslamicCalendar
    lateinit var calendar: Calendar
    lateinit var dayEndTime: Calendar

    /* --------------------------------------------------------------------- */
    /*  6. Collections that can be initialised immediately                   */
    /* --------------------------------------------------------------------- */
    val items: ArrayList<Any> = ArrayList()

    /* --------------------------------------------------------------------- */
    /*  7. Handlers & runnables                                              */
    /* --------------------------------------------------------------------- */

    val handler = Handler(Looper.getMainLooper())
    val cardHandler = Handler(Looper.getMainLooper())
    val midnightHandler = Handler(Looper.getMainLooper())
    val midnightRunnable = HomeRunnable(this, 3)

    /**
     * Every card is rebuilt or removed on each resume. A card type absent from cardItems is
     * removed from cardAdapter, so the two stay in step.
     */
    override fun onResume() {
        super.onResume()

        val app = application as MyApplication

        if (!app.hasPremium()) {
            // The previous adView is passed in, and the returned one replaces it.
            adView = MyApplication.loadBanner(this , (binding.content as HomeBinding).adContainer,adView)
            // Native ads are requested only while items is empty, so a resume with items already
            // present makes no new request. loadAds asks for up to 3 ads in one request.
            if (items.isEmpty()) {

                val adUnitId = getString(R.string.native_ad_unit_id)
                val builder = AdLoader.Builder(this,adUnitId)
                val videoOptions = VideoOptions.Builder()
                    .setStartMuted(true)
                    .build()

                val adOptions = NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build()

                builder.withNativeAdOptions(adOptions)
                adLoader = builder.forNativeAd( HomeNativeAdListener(this))
                    .withAdListener(AdEventListener(this,1))
                    .build()
                adLoader.loadAds(AdRequest.Builder().build(), 3 )

            }
        }else{
            adView?.destroy()
            adView = null
            (binding.content as HomeBinding).adContainer.visibility = View.GONE
            cardAdapter.refreshCustomizeCard()

        }

        (binding.content as HomeBinding).cityLayout.isClickable = true

        // This strips the time fields so that today holds only the date. Later before/after checks
        // and stored millisecond values then compare whole days. Any date earlier than minDate is
        // clamped up to minDate.
        val minDate: Calendar = getInstance()
        minDate.clear()
        minDate[622, JULY] = 16
        today = getInstance()
        val y = today[Calendar.YEAR]
        val m = today[Calendar.MONTH]
        val d = today[Calendar.DATE]
        today.clear()
        today.set(y, m, d)
        if (today.before(minDate)) {
            today.clear()
            today.set(minDate.get(YEAR), minDate.get(MONTH), minDate.get(DAY_OF_MONTH))
        }
        showDate(today, preferences.getPrayerCardSettings().isIslamicDate)

        val city = preferences.getCityDetails()


        if (city != null) {
            val cityAndCountry = StringBuilder()
            // A missing city name falls back to the unknown_city string, and the country is
            // appended only when present.
            if (null == city.cityName) {
                cityAndCountry.append(getString(R.string.unknown_city))
            } else {
                cityAndCountry.append(city.cityName)
            }
            if (city.countryName != null) {
                HomeUtils.appendCountryName(cityAndCountry, ", ",city)
            }
            (binding.content as HomeBinding).cityText.text = cityAndCountry.toString()
            // Kaaba compass setup
            val details = preferences.getCityDetails()
            // Devices without a compass sensor hide the compass and leave hasCompass false.
            if (!packageManager
                    .hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)
            ) {
                (binding.content as HomeBinding).compassLayout.visibility = View.GONE
                hasCompass = false
            } else {
                (LatLng(details.latitude, details.longitude)).also {
                    // The empty provider string is needed only to build Location objects for
                    // bearingTo. The second point is the fixed compass target named in the comment
                    // above.
                    val fromLoc: Location = Location("").also { location ->
                        location.latitude = it.latitude
                        location.longitude = it.longitude
                    }
                    val toLoc: Location = Location("").also { location ->
                        location.latitude = 21.422487
                        location.longitude = 39.826206
                    }
                    // bearingTo returns degrees in -180..180. Adding 360 to negative values keeps
                    // fraction in 0..360; for example, -45 becomes 315.
                    val bearing: Float = fromLoc.bearingTo(toLoc)
                    fraction = bearing
                    if (fraction < 0) {
                        fraction += 360f
                    }
                    val sensor = OrientationSensor(this)
                    // Each azimuth reading is passed to updateFrom, which compares it against
                    // fraction.
                    sensor.setListener { azimuth -> updateFrom(azimuth) }
                    sensor.start()
                    (binding.content as HomeBinding).compassLayout.visibility = View.VISIBLE
                }
                hasCompass = true
            }
            loadPrayerTimes()
            updateCardVisibility(true)
            if (cardItems.contains(10)) {
                refreshSalahTimes()
            }

            if (cardItems.contains(1)) {
                scheduleNextPrayerCheck()
            } else {
                handler.removeCallbacksAndMessages(null)
                cardAdapter.removeItemType(1)
            }

            if (cardItems.contains(2)) {
                updateSalahCard()
            } else {
                cardHandler.removeCallbacksAndMessages(null)
                cardAdapter.removeItemType(2)
            }

        } else {
            cardAdapter.removeItemType(-1)
            cardAdapter.removeItemType(10)
            cardAdapter.removeItemType(1)
            cardAdapter.removeItemType(2)
            cardAdapter.removeItemType(17)
            updateCardVisibility(false)
        }

        // A stored date of 0 means no list has been picked yet. Today is stored and a list is
        // chosen straight away.
        if (cardItems.contains(5)) {
            // Refresh the article list once per day
            if (preferences.getLatestArticlesDate() == 0L) {
                val cal = getInstance()
                cal.clear()
                cal[today[YEAR], today[MONTH]] = today[DATE]
                preferences.setLatestArticlesDate(cal.timeInMillis)
                val randomIds = loadRandomVideos()
                preferences.setLatestArticles(randomIds)
            }
            val oldCal = getInstance()
            oldCal.clear()
            oldCal.timeInMillis = preferences.getLatestArticlesDate()
            val cal: Calendar = getInstance()
            cal.clear()
            cal[today[YEAR], today[MONTH]] = today[DATE]
            // Both calendars hold cleared, midnight-only dates, so "after or before" means a
            // different day. The article list is then re-picked once for that day. On first run
            // the block above has already stored today, so this branch does not fire again.
            if (cal.after(oldCal) || cal.before(oldCal)) {
                preferences.setLatestArticlesDate(cal.timeInMillis)
                val randomIds = loadRandomVideos()
                preferences.setLatestArticles(randomIds)
            }
            cardAdapter.setTrackerList(preferences.getLatestArticles())
        } else {
            cardAdapter.removeItemType(5)
        }


        // cal and day1 are both midnight-only dates, so days is the zero-based day of the year.
        // January 1 gives 0, February 1 gives 31, and December 31 of a leap year gives 365. Every
        // per-day array indexed with days therefore needs at least 366 entries.
        val cal = getInstance()
        cal.clear()
        cal[today[YEAR], today[MONTH]] = today[DATE]
        val day1 = getInstance()
        day1.clear()
        day1.set(today[YEAR], JANUARY, 1)
        val difference = cal.timeInMillis - day1.timeInMillis
        val days = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS).toInt()

        if (cardItems.contains(8)) {
            // Setup Dua card content
            val index1 = resources.getIntArray(R.array.daily_welverex_category)[days]
            val index2 = resources.getIntArray(R.array.daily_welverex_chapter)[days]
            val index3 = resources.getIntArray(R.array.daily_welverex_dua)[days]
            currentDuaCategory = (duaCategoryRepository.verses[index1] as TranslatedNames)
            val duaChapterObject = dailyCardHelper
                .getChapters(currentDuaCategory.get_id())
            currentDuaChapter =
                (duaChapterObject[index2] as BookmarkedTranslation)
            currentDua = ((duaRepository.dataProvider.dao as DuaDao).getDuas(
                currentDuaChapter.get_id()
            )[index3] as DuaWithNotes)
            cardAdapter.setDuaDetails(
                currentDuaCategory,
                currentDuaChapter,
                currentDua,
                (duaChapterObject[index2] as BookmarkedTranslation).en
            )
        } else {
            cardAdapter.removeItemType(8)
        }


        if (cardItems.contains(7)) {
// Setup hadees card content after hadees resource loaded
            val resourceId = if (today[YEAR] % 2 == 0) {
                resources.getIntArray(R.array.daily_hadith_year)[days]
            } else if ((today[YEAR] - 1) % 4 == 0) {
                resources
                    .getIntArray(R.array.daily_hadith_year)[days + 366]
            } else {
                resources
                    .getIntArray(R.array.daily_hadith_year)[days + 365]
            }
            // The stored hadith_index defaults to 0 when unset. The result is delivered through
            // the observer while this activity is at least started.
            hadithRepository.getHadith(
                resourceId, preferences.sharedPreferences.getInt(
                    "hadith_index", 0
                )
            ).observe(
                this,
                Home1Observer(this, 1)
            )
        } else {
            cardAdapter.removeItemType(7)
        }


        if (cardItems.contains(6)) {
            // Setup Quran Verse card content
            val verseStart = getInstance()
            verseStart.clear()
            verseStart[resources.getInteger(R.integer.daily_verse_year), resources.getInteger(
                R.integer.daily_verse_month
            ) - 1] = resources.getInteger(R.integer.daily_verse_date)
            val difference1 = abs(
                cal.timeInMillis - verseStart.timeInMillis
            )
            var diff1 = TimeUnit.DAYS.convert(difference1, TimeUnit.MILLISECONDS).toInt()
            val quranSize = 6236
            if (diff1 >= quranSize) {
                diff1 = diff1 % quranSize
            }
            val surah = resources.getIntArray(R.array.daily_quran_surah_no)[diff1]
            val verseNumber = resources.getIntArray(R.array.daily_quran_verse_no)[diff1]
            currentVerse = layoutSettingViewModel
                .getVerse(surah, verseNumber)
            val model = preferences.getQuranSettings()
            val last: QuranVerse = layoutSettingViewModel
                .getVerse(preferences.getQuranSurah(), preferences.getQuranVerse())
            cardAdapter.setQuranVerse(
                currentVerse, surah, verseNumber,
                last, model.arabicText.type, preferences.getQuranVerse()
            )
        } else {
            cardAdapter.removeItemType(6)
        }


        // The card shows only strictly between day 7 and day 16 of Islamic month index 11
        // (zero-based) of the current Islamic year. The boundary dates themselves fall outside the
        // window. islamicCalendar is a lateinit field read here, so it has to be initialised
        // before onResume reaches this check.
        if (cardItems.contains(4)) {
            val hajjCal = HomeUtils.createIslamicCalendar()
            hajjCal[Calendar.YEAR] = islamicCalendar[Calendar.YEAR]
            hajjCal[Calendar.MONTH] = 11
            hajjCal[Calendar.DAY_OF_MONTH] = 7
            val hajjDate = Date()
            hajjDate.time = hajjCal.timeInMillis
            val muharramCal = IslamicCalendar()
            muharramCal.clear()
            muharramCal[Calendar.YEAR] = islamicCalendar[Calendar.YEAR]
            muharramCal[Calendar.MONTH] = 11
            muharramCal[Calendar.DAY_OF_MONTH] = 16
            val muharramDate = Date()
            muharramDate.time = muharramCal.timeInMillis
            val date = Date()
            date.time = islamicCalendar.timeInMillis
            if (date.after(hajjDate) && date.before(muharramDate)) {
                cardAdapter.refreshHajjGuide()
            } else {
                cardAdapter.removeItemType(4)
            }
        } else {
            cardAdapter.removeItemType(4)
        }

        if (cardItems.contains(3)) {
            // Setup Poster card content
            loadPosterCard()
        } else {
            cardAdapter.removeItemType(3)
        }


        // The zakat window lies strictly between day 24 of month index 7 and day 6 of month index
        // 9 (zero-based) of the current Islamic year. Outside that window the card is removed.
        if (cardItems.contains(11)) {
            // Setup Zakat card
            val ramadhanCal = HomeUtils.createIslamicCalendar()
            ramadhanCal[Calendar.YEAR] = islamicCalendar[Calendar.YEAR]
            ramadhanCal[Calendar.MONTH] = 7
            ramadhanCal[Calendar.DAY_OF_MONTH] = 24
            val ramadhanDate = Date()
            ramadhanDate.time = ramadhanCal.timeInMillis
            val shawwalCal = IslamicCalendar()
            shawwalCal.clear()
            shawwalCal[Calendar.YEAR] = islamicCalendar[Calendar.YEAR]
            shawwalCal[Calendar.MONTH] = 9
            shawwalCal[Calendar.DAY_OF_MONTH] = 6
            val shawwalDate = Date()
            shawwalDate.time = shawwalCal.timeInMillis
            val date = Date()
            date.time = islamicCalendar.timeInMillis
            if (date.after(ramadhanDate) && date.before(shawwalDate)) {
                cardAdapter.setZakat(islamicDateHelper.getZakatInfo())
            } else {
                cardAdapter.removeItemType(11)
            }
        } else {
            cardAdapter.removeItemType(11)
        }


        if (cardItems.contains(15)) {
            // Show Islamic Gallery card
            if (preferences.getDailyGalleryImageDate() == 0L) {
                val cal = getInstance()
                cal.clear()
                cal[today[YEAR], today[MONTH]] = today[DATE]
                preferences.setDailyGalleryImageDate(cal.timeInMillis)
                preferences.setDailyGalleryImage(pickSeasonalGreeting())
            }
            val oldCal = getInstance()
            oldCal.clear()
            oldCal.timeInMillis = preferences.getDailyGalleryImageDate()
            val cal = getInstance()
            cal.clear()
            cal[today[YEAR], today[MONTH]] = today[DATE]
            if (cal.after(oldCal) || cal.before(oldCal)) {
                preferences.setDailyGalleryImageDate(cal.timeInMillis)
                preferences.setDailyGalleryImage(pickSeasonalGreeting())
            }
            // Opening the asset only tests whether it exists, and the stream is closed at once.
            // Any exception falls back in order: a downloaded copy, a network fetch when
            // connected, or hiding the card. The flag pair passed to showIslamicGallery tells
            // bundled assets (true, false) from downloaded files (false, true).
            val inAssets = try {
                val path = "islamicGallery/ig-" + preferences.getDailyGalleryImage() + ".jpg"
                val inputStream = assets.open(path) // throws if the asset does not exist
                inputStream.close()
                true
            } catch (e: Exception) {
                if (AudioFileUtils.isFileDownloaded(this, preferences.getDailyGalleryImage() + ".jpg")) {
                    cardAdapter.showIslamicGallery(preferences.getDailyGalleryImage(), false, true)

                } else if (NetworkUtils.isConnected(this)) {
                    loadGalleryImage()
                } else {
                    cardAdapter.hideIslamicGallery()
                }
                false
            }
            if (inAssets) {
                cardAdapter.showIslamicGallery(preferences.getDailyGalleryImage(), true,false)
            }
        } else {
            cardAdapter.removeItemType(15)
        }



        if (cardItems.contains(13)) {
            // Setup greeting card content
            if (preferences.sharedPreferences.getLong("daily_greeting_card_date", 0) == 0L) {
                cal.clear()
                cal[today[YEAR], today[MONTH]] = today[DATE]
                (preferences.editor as SharedPreferences.Editor).putLong("daily_greeting_card_date", cal.timeInMillis).apply()
                scheduleDailyGreeting()
            }

            val oldCal =
                getInstance().apply {
                    clear()
                    timeInMillis = preferences.sharedPreferences.getLong("daily_greeting_card_date", 0)
                }
            val newCal = getInstance().apply { clear(); set(today[YEAR], today[MONTH], today[DATE]) }

            // On the same day as the stored date, the card is shown from cachedCardBitmap, or
            // rendered once if that is null. On a different day only the new date is stored and
            // scheduleDailyGreeting runs, and no card is set in this pass.
            if (!newCal.after(oldCal) && !newCal.before(oldCal)) {
                val template = contentAdapter.getTemplate(preferences.sharedPreferences.getLong("daily_greeting_template_id", 0))

                if(cachedCardBitmap == null){
                    val stickerView = StickerView2(this)
                    // The width is the screen width less 32dp, and the height is 1.32 times that.
                    // For example, a 1080px screen at density 3 gives a width of 984 and a height
                    // of 1298.88, which becomes 1298 after toInt.
                    val width = resources.displayMetrics.widthPixels - DimensionUtils.dpToPx(this, 32f)
                    val height = 1.32f * width
                    stickerView.setSize(width.toInt(), height.toInt())
                    val widthSpec = MeasureSpec.makeMeasureSpec(DimensionUtils.dpToPx(this, width).toInt(), MeasureSpec.EXACTLY)
                    val heightSpec = MeasureSpec.makeMeasureSpec(DimensionUtils.dpToPx(this, height).toInt(), MeasureSpec.EXACTLY)
                    stickerView.measure(widthSpec, heightSpec)
                    stickerView.layout(0, 0, stickerView.measuredWidth, stickerView.measuredHeight)

                    // Folder names are chosen by category - 1, so template categories run from 1
                    // to 27. Any category outside that range throws IndexOutOfBoundsException.
                    val dirName = listOf(
                        "01_Ahlan Wasahlan", "02_Alhamdulliah", "03_Allah u Akbar", "04_Ameen", "05_Asalamalakim",
                        "06_Bismillah", "07_Eid Mubarak", "08_Barakallah", "09_Eid MIlad Saeed", "10_Eid Mubarak",
                        "11_Eid MIlad Nabi", "12_InshAllah", "13_inallah waina ilayhi rajiun", "14_JazakAllah",
                        "15_Jumaa Mubaraka", "16_la hawla wala quwwata", "17_Kullu Am Wa Antum Bikhair",
                        "18_Labbaik Allahom Labbaik", "19_Mashallah", "20_Manjadawajada", "21_youm e arfa",
                        "22_rabbi zidni ilma", "23_subhan allah", "24_jazakallah khair", "25_laillahaillah",
                        "26_ramadan mubarak", "27_Ramadan Kareem"
                    )

                    // The !! throws if isSpecialBackground returns null. Special backgrounds load
                    // from bundled assets, and a failed read gives a null background. Others load
                    // from the app's external Downloads directory. getExternalFilesDir returns
                    // null when shared storage is unavailable, and createFromPath returns null for
                    // a missing file.
                    val background: Drawable? = if (isSpecialBackground(template.template.backgroundImage)!!) {
                        val fileName = com.google.android.gms.internal.ads.c_2.o(template.template, StringBuilder(), ".jpg")
                        try {
                            val inputStream = assets.open("greetingCards/Templates/$fileName")
                            Drawable.createFromStream(inputStream, null).also { inputStream.close() }
                        } catch (_: IOException) { null }

                    } else {
                        val folder = dirName[template.template.category - 1]
                        val path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path
                        val subFolder = com.mbridge.msdk.advanced.signal.c_2.l("GreetingCardData/Templates", folder, "/")
                        val fileName = com.google.android.gms.internal.ads.c_2.o(template.template, subFolder, ".jpg")
                        Drawable.createFromPath(File(path, fileName).absolutePath)
                    }

                    stickerView.background = background
                    stickerView.invalidate()
                    stickerView.postInvalidate()

                    for (sticker in template.stickers) {
                        stickerView.addSticker(createSticker(sticker, width, height))
                    }

                    for (textBox in template.textBoxes) {
                        stickerView.addSticker(createTextSticker(textBox, width, height))
                    }

                    GreetingCardLayout(this, 3).apply {
                        addView(stickerView)
                    }

                    // The rendered bitmap is kept for this activity instance, so later resumes on
                    // the same day reuse it without building the sticker view again.
                    val bitmap = stickerView.createRoundedBitmap()
                    cachedCardBitmap = bitmap
                    cardAdapter.setGreetingCard(bitmap, template)
                }else{
                    cardAdapter.setGreetingCard(cachedCardBitmap, template)
                }
            } else {
                (preferences.editor as SharedPreferences.Editor).putLong("daily_greeting_card_date", newCal.timeInMillis).apply()
                scheduleDailyGreeting()
            }
        } else {
            cardAdapter.removeItemType(13)
        }



        // The 99-names card stores its date, name index and background. The card is rendered only
        // when the stored date equals today; otherwise all three are re-picked first.
        if (cardItems.contains(14)) {
            if (preferences.sharedPreferences.getLong(
                    "daily_ninty_nine_names_date", 0
                ) == 0L
            ) {
                cal.clear()
                cal[today[YEAR], today[MONTH]] = today[DATE]
                (preferences.editor as SharedPreferences.Editor).putLong(
                    "daily_ninty_nine_names_date", cal.timeInMillis
                ).apply()
                // Generate random name index
                val newI = Random().nextInt(99)
                (preferences.editor as SharedPreferences.Editor).putInt("daily_ninty_nine_names_index", newI).apply()

                // Generate random bg image index
                val bgI = Random().nextInt(backgrounds.size)
                preferences.setNinetyNineNamesImage(backgrounds[bgI])
            }
            val oldCal = getInstance()
            oldCal.clear()
            oldCal.timeInMillis =
                preferences.sharedPreferences.getLong("daily_ninty_nine_names_date", 0)
            val cal = getInstance()
            cal.clear()
            cal[today[YEAR], today[MONTH]] = today[DATE]
            if (!cal.after(oldCal) && !cal.before(oldCal)) {
                val customizeProperties = buildAllahNameTemplate()
                if(cachedNamesBitmap == null){
                    cachedNamesBitmap = renderGreetingCard(customizeProperties)
                    cardAdapter.setGalleryImage(cachedNamesBitmap, customizeProperties)
                }else{
                    cardAdapter.setGalleryImage(cachedNamesBitmap, customizeProperties)
                }
            } else {
                (preferences.editor as SharedPreferences.Editor).putLong(
                    "daily_ninty_nine_names_date", cal.timeInMillis
                ).apply()
                // Generate random name index
                val newI = Random().nextInt(99)
                (preferences.editor as SharedPreferences.Editor).putInt("daily_ninty_nine_names_index", newI).apply()

                // Generate random bg image index
                val bgI = Random().nextInt(backgrounds.size)
                preferences.setNinetyNineNamesImage(backgrounds[bgI])
                val customizeProperties = buildAllahNameTemplate()

                cachedNamesBitmap = renderGreetingCard(customizeProperties)
                cardAdapter.setGalleryImage(cachedNamesBitmap, customizeProperties)
            }
        } else {
            cardAdapter.removeItemType(14)
        }

        if (cardItems.contains(16)) {
            if (preferences.sharedPreferences.getLong(
                    "daily_six_kalmas_date", 0
                ) == 0L
            ) {
                cal.clear()
                cal[today[YEAR], today[MONTH]] = today[DATE]
                (preferences.editor as SharedPreferences.Editor).putLong("daily_six_kalmas_date", cal.timeInMillis)
                    .apply()
                // Generate random kalma index
                val sixInd = Random().nextInt(6)
                (preferences.editor as SharedPreferences.Editor).putInt(
                    "daily_six_kalmas_index", sixInd
                ).apply()
                // Generate random bg image index
                val sixBgI = Random().nextInt(backgrounds.size)
                preferences.setSixKalmasImage(backgrounds[sixBgI])
            }
            val oldCal = getInstance()
            oldCal.clear()
            oldCal.timeInMillis =
                preferences.sharedPreferences.getLong("daily_six_kalmas_date", 0)
            val cal = getInstance()
            cal.clear()
            cal[today[YEAR], today[MONTH]] = today[DATE]
            val kalmaList = LinkedList<KalimaItem>()
            val kalmaTitle = resources.getStringArray(R.array.six_kalma_title)
            val kalmaName = resources.getStringArray(R.array.six_kalma_name)
            val kalmaMeaning = resources.getStringArray(R.array.six_kalma_meaning)
            kalmaList.add(
                KalimaItem(
                    0, kalmaTitle[0], kalmaName[0], kalmaMeaning[0],
                    "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f\u200e \u0627\u064e\u0644\u0637\u064e\u0651\u064a\u0650\u0651\u0628\u064e\u0629"
                )
            )
            kalmaList.add(
                KalimaItem(
                    1,
                    kalmaTitle[1],
                    kalmaName[1],
                    kalmaMeaning[1],
                    "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f\u200e \u0627\u064e\u0644\u0634\u064e\u0651\u0647\u064e\u0627\u062f\u064e\u0629"
                )
            )
            kalmaList.add(
                KalimaItem(
                    2,
                    kalmaTitle[2],
                    kalmaName[2],
                    kalmaMeaning[2],
                    "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f \u0627\u064e\u0644\u062a\u064e\u0651\u0645\u0652\u062c\u0650\u064a\u062f\u0652"
                )
            )
            kalmaList.add(
                KalimaItem(
                    3,
                    kalmaTitle[3],
                    kalmaName[3],
                    kalmaMeaning[3],
                    "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f \u0627\u064e\u0644\u062a\u064e\u0651\u0648\u0652\u062d\u0650\u064a\u062f\u0652\u200e"
                )
            )
            kalmaList.add(
                KalimaItem(
                    4,
                    kalmaTitle[4],
                    kalmaName[4],
                    kalmaMeaning[4],
                    "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f \u0625\u0650\u0633\u0652\u062a\u0650\u063a\u0652\u0641\u064e\u0627\u0631\u0652"
                )
            )
            kalmaList.add(
                KalimaItem(
                    5,
                    kalmaTitle[5],
                    kalmaName[5],
                    kalmaMeaning[5],
                    "\u0643\u064e\u0644\u0650\u0645\u064e\u0629\u064f \u0631\u064e\u062f\u0651\u0652 \u0627\u064e\u0644\u0652\u0643\u064f\u0641\u0652\u0631\u0652"
                )
            )
            // The stored index must be 0..5 to fit kalmaList. loadKalimas must return at least six
            // entries. The '#' characters in the Arabic text are turned into spaces before
            // display.
            var item = kalmaList[preferences.getSixKalmasIndex()]

            var arabic =
                (AudioFileUtils.loadKalimas(this)[preferences.getSixKalmasIndex()] as KalimaText)
                    .arabic.replace('#', ' ')

            if (!cal.after(oldCal) && !cal.before(oldCal)) {
                val customizeProperties =
                    buildGreetingProperties(
                        item.number,
                        arabic,
                        item.engName
                    )
                if(cachedKalimaBitmap == null){
                    cachedKalimaBitmap = createCardBitmap(customizeProperties)
                    cardAdapter.setSixKalmas(
                        item.number + "(" + item.engName + ")", cachedKalimaBitmap,customizeProperties
                    )
                }else{
                    cardAdapter.setSixKalmas(item.number + "(" + item.engName + ")", cachedKalimaBitmap,customizeProperties )
                }
            } else {
                (preferences.editor as SharedPreferences.Editor).putLong("daily_six_kalmas_date", cal.timeInMillis)
                    .apply()
                // Generate random kalma index
                val sixInd = Random().nextInt(6)
                (preferences.editor as SharedPreferences.Editor).putInt(
                    "daily_six_kalmas_index", sixInd
                ).apply()
                // Generate random bg image index
                val sixBgI = Random().nextInt(backgrounds.size)
                preferences.setSixKalmasImage(backgrounds[sixBgI])
                // Show the kalma picked for the new day
                item = kalmaList[sixInd]
                arabic = (AudioFileUtils.loadKalimas(this)[sixInd] as KalimaText).arabic.replace('#', ' ')
                val customizeProperties =
                    buildGreetingProperties(
                        item.number,
                        arabic,
                        item.engName
                    )
                cachedKalimaBitmap = createCardBitmap(customizeProperties)

                cardAdapter.setSixKalmas(
                    item.number + "(" + item.engName + ")", cachedKalimaBitmap,
                    customizeProperties
                )
            }
        } else {
            cardAdapter.removeItemType(16)
        }




        // Update midnight timer task
        val currentTime = getInstance()
        val dayEndTime = getInstance()
        dayEndTime.clear()
        dayEndTime.set(currentTime[YEAR], currentTime[MONTH], currentTime[DATE], 0, 0)
        dayEndTime.add(DATE, 1)
        midnightHandler.removeCallbacksAndMessages(null)
        midnightHandler.postDelayed(
            midnightRunnable,
            dayEndTime.timeInMillis - currentTime.timeInMillis
        )
        // This runs on the first resume only. The original list height is captured before it is
        // set to 15000, then handed to HeightRestorer. HeightRestorer is posted, so it runs after
        // this layout request.
        if (!hasLoaded) {
            val height = (binding.content as HomeBinding).cardsList.layoutParams.height
            (binding.content as HomeBinding).cardsList.layoutParams.height = 15000
            (binding.content as HomeBinding).cardsList.requestLayout()
            (binding.content as HomeBinding).cardsList.post(
                HeightRestorer(
                    height,
                    2,
                    this
                )
            )
            hasLoaded = true
        }
    }
}
