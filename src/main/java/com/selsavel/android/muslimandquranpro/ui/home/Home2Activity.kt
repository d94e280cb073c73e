package com.selsavel.android.muslimandquranpro.ui.home

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import app.media.DimensionUtils
import audio.AudioFileUtils
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Bg
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Sticker
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Template
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateWithProperties
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TextBox
import com.selsavel.android.muslimandquranpro.sticker.DrawableSticker
import com.selsavel.android.muslimandquranpro.sticker.StickerView2
import com.selsavel.android.muslimandquranpro.sticker.TextSticker
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardLayout
import font.GreetingCardBg
import kalima.KalimaText
import org.json.JSONObject
import android.icu.util.IslamicCalendar
import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdEventListener
import app.slidingrootnav.SlidingRootNavLayout
import app.bridge.ActivityBinding
import app.bridge.TaggedDelegate
import app.bridge.TaggedAdapter
import com.selsavel.android.muslimandquranpro.ui.book.BookActivity
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarActivity
import com.selsavel.android.muslimandquranpro.ui.calviVel.LogPrayerBottomSheet
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardStickersActivity
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivity
import com.selsavel.android.muslimandquranpro.ui.hisnulcategory.WelverexCategoryActivity
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.IslamicBabyNamesActivity
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.IslamicCalendarActivity
import com.selsavel.android.muslimandquranpro.ui.islamicEvents.IslamicEventsActivity
import com.selsavel.android.muslimandquranpro.ui.islamicGallery.IslamicGalleryMainActivity
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.IslamicMediaActivity
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesActivity
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodSupplicationCategoryActivity
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.NinetyNineNamesActivity
import com.selsavel.android.muslimandquranpro.ui.pelverel.PelveRelActivity
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsActivity
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanActivity
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.SixKalmasActivity
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedLessonsActivity
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.TasbeehCounterActivity
import com.selsavel.android.muslimandquranpro.ui.videosAndArticles.ArticleAndVideosActivity
import com.selsavel.android.muslimandquranpro.ui.zakat.ZakatActivity
import app.core.PrayerTimesCalculator
import app.model4.BookmarkedTranslation
import app.model4.TranslatedNames
import app.prayer.PrayerTimesRepository
import app.quran.viewmodel.ContentViewModel
import app.quran.viewmodel.SearchViewModel
import app.ui.binding.HomeBinding
import app.welverex.Refreshable
import bindings.BindingHolder
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.c_2
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod
import com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes
import com.selsavel.android.muslimandquranpro.data.model.quran.QuranVerse
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.presentation.home.HomeViewModel
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace
import com.selsavel.android.muslimandquranpro.ui.qibladirection.QiblaDirectionActivity
import privera.viewmodel.AsyncTaskViewModel
import solnerex.SolneRexSettingViewModel
import settings.PrayerTimeSettingHolder
import java.util.Calendar
import java.util.Random
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The home screen that the splash screen opens: the prayer header and the feed of the cards that
 * the user keeps (feed_cards), in activity_home. Its click, observer, timer and runnable classes
 * (HomeClickListener, HomeActionHandler, HomeActionRunnable, HomeObserver, StartCountdownTimer,
 * EndCountdownTimer, CardToggleClickListener, ...) read and call the members below.
 */
class Home2Activity : AppCompatActivity(), com.selsavel.android.muslimandquranpro.ui.prayer.PrayerActionListener, app.ui.BooleanCallback,
    DataUpdateListener, PrayerCardCallback, app.subscription.ResultCallback {

    companion object {
        @JvmField
        var initialValue = 0

        @JvmField
        var instanceCounter = 0

        @JvmField
        var DEFAULT_TAB = 0
    }

    /** The binding of activity_home, read by the callers as binding, viewBinding and bindingHolder. */
    lateinit var binding: BindingHolder
    lateinit var viewBinding: BindingHolder
    lateinit var bindingHolder: BindingHolder
    lateinit var preferences: AppSharedPreferences
    lateinit var settings: AppSharedPreferences

    /** The feed: its card ids and its adapter, which the callers also reach as homeAdapter and viewModel. */
    lateinit var cardItems: ArrayList<Int>
    lateinit var cardAdapter: CardsController
    lateinit var homeAdapter: CardsController
    lateinit var viewModel: CardsController
    lateinit var homeViewModel: HomeViewModel
    @JvmField
    val calviVelCard = Refreshable { cardAdapter.refreshCalviVel() }

    lateinit var quranRepository: SolneRexSettingViewModel
    lateinit var duaRepository: AsyncTaskViewModel
    lateinit var placesRepository: ContentViewModel
    lateinit var mosqueSearchService: SearchViewModel
    lateinit var locationCallback: HomeLocationCallback
    lateinit var adLoader: AdLoader
    @JvmField
    val nativeAds = ArrayList<NativeAd>()

    /** What the cards show, set as their content loads; the card actions read it. */
    lateinit var currentVerse: QuranVerse
    lateinit var featuredItem: QuranVerse
    lateinit var duaData: DuaWithNotes
    lateinit var duaHolder: DuaWithNotes
    lateinit var welverexCategory: TranslatedNames
    lateinit var chapter: BookmarkedTranslation
    lateinit var islamicPlace: IslamicPlace
    /** The event card's read-more page (HomeActionHandler id 83) and the drawer that HomeClickListener 10 opens. */
    lateinit var webInfo: Event
    lateinit var motionController: SlidingRootNavLayout
    /** The gallery card's image, under the saved image name, where HomeObserver stores its download. */
    @JvmField
    val imageItem = GalleryImage()
    inner class GalleryImage { fun getFileName(): String? = preferences.getImageName() }

    @JvmField
    var moreActionsDialog: Dialog? = null
    @JvmField
    var loadingDialog: Dialog? = null
    @JvmField
    var messageDialog: Dialog? = null
    @JvmField
    var quranReminderDialog: Dialog? = null

    /** The prayer header: today's times, the current (pre) and next prayer. */
    @JvmField
    val prayerTimings = ArrayList<String>()
    lateinit var prePrayerCal: Calendar
    lateinit var nextPrayerCal: Calendar
    lateinit var prePrayerTime: Calendar
    lateinit var nextPrayerTime: Calendar
    @JvmField
    var prayerIndex = 0
    @JvmField
    var nextPrayerIndex = 0
    @JvmField
    var aboutMode = 0
    @JvmField
    var aboutPrayerIndex = 0
    @JvmField
    var timeZoneMode = 0
    @JvmField
    var ordinalIndex = 0
    @JvmField
    var feedData = 0
    @JvmField
    var ramadanDuaIndex = 0
    @JvmField
    var ramadanOtherIndex = 0
    @JvmField
    var qiblaDirection = 0f
    @JvmField
    var compassAccuracy = 0

    /** Layout measures that HomeActionRunnable and HomeActionHandler work out once views are laid out. */
    @JvmField
    var topInset = 0
    @JvmField
    var topCardHeight = 0
    @JvmField
    var appBarHeight = 0
    @JvmField
    var headerScrollOffset = 0f
    @JvmField
    var subHeaderScrollOffset = 0f
    @JvmField
    var sliderStartOffset = 0
    @JvmField
    var sliderCenterOffset = 0
    @JvmField
    var tabStartReady = false
    @JvmField
    var tabEndReady = false
    @JvmField
    var tabDistance = 0
    @JvmField
    var switchStartReady = false
    @JvmField
    var switchEndReady = false
    @JvmField
    var switchDistance = 0

    /** Feed sections 1 and 2 are shown once loaded; their handlers hold the pending loads. */
    @JvmField
    val readySections = HashSet<Int>()
    @JvmField
    val firstSectionHandler = Handler(Looper.getMainLooper())
    @JvmField
    val secondSectionHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instanceCounter++
        quranRepository = ViewModelProvider(this)[SolneRexSettingViewModel::class.java]
        duaRepository = ViewModelProvider(this)[AsyncTaskViewModel::class.java]
        homeViewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        placesRepository = ViewModelProvider(this)[ContentViewModel::class.java]
        placesRepository.initRepository()
        mosqueSearchService = ViewModelProvider(this)[SearchViewModel::class.java]
        mosqueSearchService.initRepository()

        val activityBinding = ActivityBinding.inflate(layoutInflater)
        binding = BindingHolder(activityBinding.root, activityBinding.content)
        viewBinding = binding
        bindingHolder = binding
        setContentView(activityBinding.root)

        preferences = AppSharedPreferences(this, 0)
        settings = preferences
        locationCallback = HomeLocationCallback(this, LocationServices.getFusedLocationProviderClient(this), 1)

        // The saved card ids, with the customize card (19) always last.
        cardItems = ArrayList()
        for (card in preferences.getFeedCards()) cardItems.add((card as Number).toInt())
        cardItems.add(19)
        cardAdapter = CardsController(this, this, cardItems)
        homeAdapter = cardAdapter
        viewModel = cardAdapter
        cardAdapter.homeView = TaggedAdapter(this, 2)
        val content = activityBinding.content
        content.cardsRecycler.layoutManager = LinearLayoutManager(this)
        content.cardsRecycler.adapter = cardAdapter
        content.shareButton.setOnClickListener(HomeClickListener(this, 4))
        content.locationView.setOnClickListener(HomeClickListener(this, 9))
        content.prayerTimesView.setOnClickListener(HomeClickListener(this, 0))
        content.qiblaCompass.setOnClickListener(HomeClickListener(this, 3))
        content.ivSettings.setOnClickListener(HomeClickListener(this, 7))
    }

    public override fun onResume() {
        super.onResume()
        refreshHome()
        if (preferences.getCityDetails() != null) loadCards()
        // Without premium, up to 3 native ads are asked for, once, to join the feed.
        if (nativeAds.isEmpty() && !(application as MyApplication).hasPremium()) {
            adLoader = AdLoader.Builder(this, getString(R.string.native_ad_unit_id))
                .forNativeAd(Home2NativeAdListener(this))
                .withAdListener(AdEventListener(this, 2))
                .build()
            adLoader.loadAds(AdRequest.Builder().build(), 3)
        }
    }

    /**
     * Works out today's prayer times for the saved city and settings, which of them is current and
     * which is next (after the last one, tomorrow's first), and shows them in the feed's header.
     */
    fun refreshHome() {
        val city = preferences.getCityDetails() ?: return
        (binding.content as HomeBinding).tvCityName.text = city.cityName ?: getString(R.string.unknown_city)
        // The qibla's bearing from the city, 0 to 360 degrees, for the compass.
        val here = Location("").apply { latitude = city.latitude; longitude = city.longitude }
        val kaaba = Location("").apply { latitude = 21.422487; longitude = 39.826206 }
        qiblaDirection = (here.bearingTo(kaaba) + 360f) % 360f
        val prayerSettings = preferences.getPrayerTimingsSettingsDetails()
        val calculator = PrayerTimesCalculator()
        val calculationMethod: CalculationMethod
        if (prayerSettings.calMethodIndex == 1) {
            calculationMethod = c_2.j(1) as CalculationMethod
            c_2.y(prayerSettings, calculationMethod)
        } else {
            calculationMethod = c_2.r().get(prayerSettings.calMethodIndex) as CalculationMethod
        }
        calculator.prayerSettings = calculationMethod
        calculator.timeFormat = preferences.getTimeFormat()
        calculator.highLatitudeMethod = prayerSettings.highLatitudeMethod
        calculator.asrSchool = prayerSettings.asarCalculationIndex
        calculator.adjustmentMode = c_2.d(prayerSettings, calculator)
        val now = Calendar.getInstance()
        @Suppress("UNCHECKED_CAST")
        val times = calculator.getPrayerTimes(now, city.latitude, city.longitude, city.timeZone,
            PrayerTimesRepository.loadVerifiedTimes(this, now) as ArrayList<String>) as ArrayList<String>
        prayerTimings.clear()
        prayerTimings.addAll(times)
        val dates = TaggedDelegate(this, 5)
        val starts = times.map { dates.buildCalendar(now[Calendar.DATE], now[Calendar.MONTH], now[Calendar.YEAR], it) }
        nextPrayerIndex = starts.indexOfFirst { it.after(now) }
        if (nextPrayerIndex < 0) {
            nextPrayerIndex = 0
            nextPrayerCal = starts[0].clone() as Calendar
            nextPrayerCal.add(Calendar.DATE, 1)
        } else {
            nextPrayerCal = starts[nextPrayerIndex]
        }
        prayerIndex = if (nextPrayerIndex == 0) starts.size - 1 else nextPrayerIndex - 1
        prePrayerCal = starts[prayerIndex]
        // The prayer log card's prayer, 0 (Fajr) to 4 (Isha): the last of the five begun (sunrise, 1, counts as Fajr; Qiyam, 6, as Isha).
        feedData = if (prayerIndex <= 1) 0 else minOf(prayerIndex - 1, 4)
        prePrayerTime = prePrayerCal
        nextPrayerTime = nextPrayerCal
        // The header lists each time from the current one on, labelled now, next, later today or
        // later tonight, and those already past as tomorrow's (as Home1Activity and Home4Activity
        // list them); it reads the time strings themselves for its sun arc.
        val names = resources.getStringArray(R.array._7_prayer_names)
        val items = ArrayList<DateItem>()
        for (k in times.indices) {
            val i = (prayerIndex + k) % times.size
            val start = starts[i].clone() as Calendar
            val label = when {
                i == prayerIndex -> getString(R.string.now)
                start.before(now) -> getString(if (i == nextPrayerIndex) R.string.next else R.string.tomorrow).also { start.add(Calendar.DATE, 1) }
                i == nextPrayerIndex -> getString(R.string.next)
                i < 4 -> getString(R.string.later_today)
                else -> getString(R.string.later_tonight)
            }
            items.add(DateItem(label, names[i], times[i], start))
        }
        cardAdapter.setPrayerTimes(names[prayerIndex] + " " + times[prayerIndex], nextPrayerCal.timeInMillis,
            items, prayerTimings, prayerIndex)
        // The current prayer's method, as Home1 and Home4 show it: the salah guide card's sheet reads its prayer here, one of
        // the five as the prayer log card counts them (sunrise's is Fajr's, qiyam's Isha's), so both its rows name a prayer.
        (binding.content as HomeBinding).prayerMethodText.text = getString(R.string.view_prayer_method, resources.getStringArray(R.array._5_prayer_names)[feedData])
    }

    fun refreshContent() = refreshHome()

    /** Today at midnight, and its Hijri date moved by the user's date adjustment. */
    lateinit var today: Calendar
    lateinit var islamicCalendar: IslamicCalendar
    val calviVelViewModel by lazy { ViewModelProvider(this)[viewmodel.PrayerScheduler::class.java] }

    /**
     * Hands each card its content as Home1Activity.onResume does, and leaves out each card that
     * has none today: the header's date, the prayer log, the event, the verse, the dua, the
     * hadith, and the Ramadan, Friday, Hajj and zakat cards outside their days.
     */
    fun loadCards() {
        val now = Calendar.getInstance()
        today = Calendar.getInstance().apply { clear(); set(now[Calendar.YEAR], now[Calendar.MONTH], now[Calendar.DATE]) }
        islamicCalendar = IslamicCalendar().apply { time = today.time; add(Calendar.DATE, preferences.getIslamicDateAdjustment()) }
        (binding.content as HomeBinding).headerText.text = if (preferences.getPrayerCardSettings().isIslamicDate)
            "${islamicCalendar[Calendar.DATE]} ${core.HomeUtils.MONTH_NAMES[islamicCalendar[Calendar.MONTH]]}, ${islamicCalendar[Calendar.YEAR]}"
        else today.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + today[Calendar.DATE] + ", " + today[Calendar.YEAR]
        if (cardItems.contains(10)) loadCardChart()
        if (cardItems.contains(3)) loadUpcomingEvent()
        if (cardItems.contains(1)) loadRamadanCard()
        // The Friday card shows on Fridays from an hour after Dhuhr until Asr.
        if (cardItems.contains(2)) {
            val dates = TaggedDelegate(this, 5)
            val start = dates.buildCalendar(today[Calendar.DATE], today[Calendar.MONTH], today[Calendar.YEAR], prayerTimings[2])
            start.add(Calendar.MINUTE, 60)
            val end = dates.buildCalendar(today[Calendar.DATE], today[Calendar.MONTH], today[Calendar.YEAR], prayerTimings[3])
            if (today[Calendar.DAY_OF_WEEK] != Calendar.FRIDAY || now.before(start) || now.after(end)) cardAdapter.removeItemType(2)
        }
        // The Hajj card shows from 8 to 15 Dhu al-Hijjah, the zakat card from 25 Sha'ban to 5 Shawwal.
        val hijri = islamicCalendar[Calendar.MONTH] * 100 + islamicCalendar[Calendar.DATE]
        if (hijri !in 1108..1115) cardAdapter.removeItemType(4)
        if (hijri !in 725..905) cardAdapter.removeItemType(11) else cardAdapter.setZakat(ViewModelProvider(this)[viewmodel.ZakatViewModel::class.java].getZakatInfo())
        // The day of the year picks the daily dua and hadith, as on Home1.
        val days = TimeUnit.DAYS.convert(today.timeInMillis - Calendar.getInstance().apply { clear(); set(today[Calendar.YEAR], 0, 1) }.timeInMillis,
            TimeUnit.MILLISECONDS).toInt()
        if (cardItems.contains(8)) {
            welverexCategory = ViewModelProvider(this)[privera.viewmodel.PriveRaViewModel::class.java].verses[resources.getIntArray(R.array.daily_welverex_category)[days]]
            val chapters = ViewModelProvider(this)[privera.viewmodel.WelverexCategoryViewModel::class.java].getChapters(welverexCategory.get_id())
            chapter = chapters[resources.getIntArray(R.array.daily_welverex_chapter)[days]] as BookmarkedTranslation
            duaData = (duaRepository.dataProvider.dao as hisnuldao.DuaDao).getDuas(chapter.get_id())[resources.getIntArray(R.array.daily_welverex_dua)[days]] as DuaWithNotes
            duaHolder = duaData
            cardAdapter.setDuaDetails(welverexCategory, chapter, duaData, chapter.en)
        }
        if (cardItems.contains(7)) {
            val year = today[Calendar.YEAR]
            val hadith = resources.getIntArray(R.array.daily_hadith_year)[days + if (year % 2 == 0) 0 else if ((year - 1) % 4 == 0) 366 else 365]
            ViewModelProvider(this)[viewmodel.HadithViewModel::class.java].getHadith(hadith, preferences.preferences.getInt("hadith_index", 0))
                .observe(this, HomeObserver(this, 0))
        }
        // The articles and videos, and the gallery's picture, are picked once a day.
        if (cardItems.contains(5)) {
            if (preferences.getDailyArticleVideosDate() != today.timeInMillis) {
                preferences.setDailyArticleVideosDate(today.timeInMillis)
                preferences.setDailyArticleVideos(loadRandomVideos())
            }
            cardAdapter.setTrackerList(preferences.getDailyArticleVideos())
        }
        if (cardItems.contains(15)) {
            if (preferences.getDailyGalleryImageDate() != today.timeInMillis) {
                preferences.setDailyGalleryImageDate(today.timeInMillis)
                preferences.setDailyGalleryImage(pickSeasonalGreeting())
            }
            val name = preferences.getDailyGalleryImage()
            // A shipped picture, else a downloaded one, else online it is downloaded; offline the card says so.
            when {
                runCatching { assets.open("islamicGallery/ig-$name.jpg").close() }.isSuccess -> cardAdapter.showIslamicGallery(name, true, false)
                audio.AudioFileUtils.isFileDownloaded(this, "$name.jpg") -> cardAdapter.showIslamicGallery(name, false, true)
                network.NetworkUtils.isConnected(this) -> loadGalleryImage()
                else -> cardAdapter.hideIslamicGallery()
            }
        }
        if (cardItems.contains(9)) loadLocation()
        if (cardItems.contains(13) || cardItems.contains(14) || cardItems.contains(16)) loadCardImages()
        // The verse of the day counts the days since the verses' start date, over all 6236 verses.
        if (cardItems.contains(6)) {
            val start = Calendar.getInstance().apply { clear(); set(resources.getInteger(R.integer.daily_verse_year),
                resources.getInteger(R.integer.daily_verse_month) - 1, resources.getInteger(R.integer.daily_verse_date)) }
            val day = TimeUnit.DAYS.convert(Math.abs(today.timeInMillis - start.timeInMillis), TimeUnit.MILLISECONDS).toInt() % 6236
            val surah = resources.getIntArray(R.array.daily_quran_surah_no)[day]
            val verse = resources.getIntArray(R.array.daily_quran_verse_no)[day]
            currentVerse = quranRepository.getVerse(surah, verse)
            featuredItem = currentVerse
            cardAdapter.setQuranVerse(currentVerse, surah, verse, quranRepository.getVerse(preferences.getQuranSurah(), preferences.getQuranVerse()),
                preferences.getQuranSettings().arabicText.type, preferences.getQuranVerse())
        }
    }

    /**
     * The greeting (13), 99 names (14) and kalima (16) cards' images, which the cards show and their
     * share buttons send: a greeting template, a name or kalima and a bundled background are picked
     * once a day, and the card is drawn as Home1Activity draws it (buildAllahNameTemplate and
     * buildGreetingProperties, then renderGreetingCard/createCardBitmap).
     */
    fun loadCardImages() {
        val bgs = Gson().fromJson(assets.open("greetingCards/BG/GreetingCardsBg.json").reader().readText(), GreetingCardBg::class.java)
            .bgs.filter { Home1Activity.isCardBackground(it.name) }
        val editor = preferences.editor
        if (cardItems.contains(13)) {
            val templates = ViewModelProvider(this)[viewmodel.TemplateViewModel::class.java]
            if (preferences.preferences.getLong("daily_greeting_card_date", 0) != today.timeInMillis) {
                // Home1Activity.scheduleDailyGreeting's category of the (Hijri) day: the Eid al-Adha, Eid
                // al-Fitr, Hajj and Arafah days, Fridays, Ramadan, else one of four everyday greetings.
                val day = islamicCalendar[Calendar.DATE]
                val month = islamicCalendar[Calendar.MONTH] + 1
                val category = when {
                    month == 12 && day in 5..11 -> 10
                    (month == 9 && day >= 26) || (month == 10 && day <= 5) -> 7
                    month == 12 && day in 12..16 -> 18
                    (month == 11 && day >= 29) || (month == 12 && day <= 2) -> 21
                    today[Calendar.DAY_OF_WEEK] == Calendar.FRIDAY -> 15
                    (month == 8 && day >= 28) || (month == 9 && day <= 25) -> 26
                    else -> listOf(13, 4, 20, 8).random()
                }
                val query = templates.holder.item as app.dao.impl.ItemSearchBinding
                val list = androidx.room.util.performBlocking(query.primary as androidx.room.RoomDatabase, true, true,
                    app.dao.impl.DuaQueryTask(category, 0, query)) as List<TemplateWithProperties>
                editor.putLong("daily_greeting_card_date", today.timeInMillis)
                    .putLong("daily_greeting_template_id", list.filter { Home1Activity.isSpecialBackground(it.template.backgroundImage) }.random().template.id).apply()
            }
            val template = templates.getTemplate(preferences.preferences.getLong("daily_greeting_template_id", 0))
            cardAdapter.setGreetingCard(renderCard(template), template)
        }
        if (cardItems.contains(14)) {
            if (preferences.preferences.getLong("daily_ninty_nine_names_date", 0) != today.timeInMillis || preferences.getDailyNinetyNineNamesImage() == null) {
                editor.putLong("daily_ninty_nine_names_date", today.timeInMillis).putInt("daily_ninty_nine_names_index", Random().nextInt(99)).apply()
                preferences.setNinetyNineNamesImage(bgs.random())
            }
            val index = preferences.getDailyNinetyNineNamesIndex()
            val meaning = AudioFileUtils.readNameLines(this, "en")[index].split("=")[1].replace("\"", "").replace(";", "").substring(1)
            val bg = preferences.getDailyNinetyNineNamesImage()!!
            val properties = cardTemplate(bg, listOf(
                (AudioFileUtils.readTransliterations(this).get(index) as JSONObject).getString("transliteration") to 0, meaning to 2), 33)
            properties.stickers = arrayListOf(Sticker().apply { color = bg.color; name = "allah_name_" + String.format(Locale.US, "%02d", index + 1) })
            cardAdapter.setGalleryImage(renderCard(properties), properties)
        }
        if (cardItems.contains(16)) {
            if (preferences.preferences.getLong("daily_six_kalmas_date", 0) != today.timeInMillis || preferences.getDailySixKalmasImage() == null) {
                editor.putLong("daily_six_kalmas_date", today.timeInMillis).putInt("daily_six_kalmas_index", Random().nextInt(6)).apply()
                preferences.setSixKalmasImage(bgs.random())
            }
            val index = preferences.getSixKalmasIndex()
            val number = resources.getStringArray(R.array.six_kalma_title)[index]
            val engName = resources.getStringArray(R.array.six_kalma_name)[index]
            val arabic = (AudioFileUtils.loadKalimas(this)[index] as KalimaText).arabic.replace('#', ' ')
            // Home1's buildGreetingProperties: the number and name at size 20, the kalima at 80 in "noorehuda".
            val properties = cardTemplate(preferences.getDailySixKalmasImage()!!, listOf(number to 0, arabic to 1, engName to 2), 20)
            properties.textBoxes[1].apply { fontSize = 80; fontName = "noorehuda" }
            cardAdapter.setSixKalmas("$number($engName)", renderCard(properties), properties)
        }
    }

    /** A card template on a background with text boxes (text to position) of one font size, as Home1 builds them. */
    fun cardTemplate(bg: Bg, texts: List<Pair<String, Int>>, size: Int) = TemplateWithProperties().apply {
        template = Template(bg.name, Home1Activity.getCategoryIndex(bg.name), bg.color, bg.overlayColor).apply { type = 2 }
        template.overlayOpacity = bg.overlayOpcacity
        stickers = ArrayList()
        textBoxes = ArrayList(texts.map { (t, p) -> TextBox().apply { text = t; color = bg.color; fontSize = size; position = p } })
    }

    /**
     * Home1Activity.renderGreetingCard/createCardBitmap with its createSticker and createTextSticker,
     * for a card whose stickers have no saved rect and whose background is bundled (the cards above
     * pick only such backgrounds): a screen-wide card, 1.32 times as high, drawn off screen.
     */
    fun renderCard(item: TemplateWithProperties): Bitmap {
        val stickerView = StickerView2(this)
        val width = resources.displayMetrics.widthPixels - DimensionUtils.dpToPx(this, 32f)
        val height = 1.32f * width
        stickerView.setSize(width.toInt(), height.toInt())
        stickerView.measure(View.MeasureSpec.makeMeasureSpec(DimensionUtils.dpToPx(this, width).toInt(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(DimensionUtils.dpToPx(this, height).toInt(), View.MeasureSpec.EXACTLY))
        stickerView.layout(0, 0, stickerView.measuredWidth, stickerView.measuredHeight)
        val folder = if (item.template.type == 1) "greetingCards/Templates/" else "greetingCards/BG/"
        stickerView.background = runCatching { assets.open("$folder${item.template.backgroundImage}.jpg").use { Drawable.createFromStream(it, null) } }.getOrNull()
        val scaleFactor = DimensionUtils.pxToDp(this, width) / 922f
        for (sticker in item.stickers) {
            // Without a rect the sticker is centred, an allah_name_ one at 3.3 / 2 of its size, any other at 13 / 2.
            val drawable = ResourcesCompat.getDrawable(resources, resources.getIdentifier(sticker.name.lowercase(Locale.getDefault()), "drawable", packageName), null)!!
            val scale = (if (sticker.name.lowercase(Locale.getDefault()).contains("allah_name_")) 3.3f else 13f) / 2 * scaleFactor
            val bitmap = Bitmap.createBitmap((drawable.intrinsicWidth * scale).toInt(), (drawable.intrinsicHeight * scale).toInt(), Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, bitmap.width, bitmap.height)
            drawable.draw(Canvas(bitmap))
            val drawableSticker = DrawableSticker(BitmapDrawable(resources, bitmap)).apply { tag = sticker.name }
            drawableSticker.matrix.postRotate(sticker.rotation)
            drawableSticker.applyTint(sticker.color)
            drawableSticker.matrix.postTranslate((width - bitmap.width) / 2, (height - bitmap.height) / 2)
            stickerView.addSticker(drawableSticker)
        }
        for (box in item.textBoxes) {
            val sticker = TextSticker(this)
            sticker.text = if (box.fontName == "Scriptina" || box.fontName == "Betterworks") box.text.lowercase(Locale.getDefault()) else box.text.uppercase(Locale.getDefault())
            sticker.setAlignment2(box.alignment)
            sticker.measureTextSize = sticker.dpToPx(box.fontSize * scaleFactor)
            sticker.setTextSize(box.fontSize * scaleFactor)
            sticker.maxLines = box.fontSize
            sticker.setFontName(box.fontName)
            sticker.updateLayout(width, height, box.rect, scaleFactor, box.position)
            sticker.matrix.postRotate(box.rotation)
            sticker.setColor(box.color)
            sticker.setAlpha(box.opacity)
            stickerView.addSticker(sticker)
        }
        GreetingCardLayout(this, 2).addView(stickerView)
        return stickerView.createRoundedBitmap()
    }

    /** Up to 20 videos and 20 articles of the chosen languages, shuffled, as Home1Activity.loadRandomVideos picks them. */
    fun loadRandomVideos(): ArrayList<PlaceInfo> {
        val languages = preferences.getVideosAndArticlesSettings()
        val all = ArrayList<PlaceInfo>()
        for ((raw, chosen) in listOf(R.raw.videos_articles_en to languages.isEnglish, R.raw.videos_articles_id to languages.isIndonesia,
                R.raw.videos_articles_ms to languages.isMalay)) {
            if (chosen) resources.openRawResource(raw).bufferedReader().use { it.readLine() }?.let { all.addAll(Home1Activity.parseVideos(it)) }
        }
        val (videos, articles) = all.partition { it.city == null }
        return ArrayList((videos.shuffled().take(20) + articles.shuffled().take(20)).shuffled())
    }

    /**
     * The gallery's picture of the day, one of the season's (IslamicGallery.csv's second column), as
     * Home1Activity.pickSeasonalGreeting picks it: 3 Hajj days, 4 Eid al-Fitr, 5 the days after
     * Eid al-Adha, 2 its eve, 6 Fridays, 7 Ramadan, 1 any other day.
     */
    fun pickSeasonalGreeting(): String {
        val month = islamicCalendar[Calendar.MONTH]
        val day = month * 100 + islamicCalendar[Calendar.DATE]
        val season = when {
            day in 1105..1111 -> 3
            day in 827..905 -> 4
            day in 1112..1116 -> 5
            day == 1102 -> 2
            islamicCalendar[Calendar.DAY_OF_WEEK] == Calendar.FRIDAY -> 6
            day in 728..825 -> 7
            else -> 1
        }
        val names = audio.AudioFileUtils.loadGreetingRows(this).drop(1).map { it.split(",") }.filter { it[1].trim().toInt() == season }
        return names[java.util.Random().nextInt(names.size)][0]
    }

    /** The prayer log card: the prayers logged on each of the last 14 days, as Home1Activity.loadCardChart counts them. */
    fun loadCardChart() {
        val day = today.clone() as Calendar
        day.add(Calendar.DATE, -13)
        val bars = ArrayList<chart.BarEntry>()
        val entries = ArrayList<chart.ChartEntry>()
        val dayTimes = ArrayList<Long>()
        for (i in 0..13) {
            val count = 2 + calviVelViewModel.getDayRecords(day).count { it.status < 3 }
            bars.add(chart.BarEntry(i.toFloat(), count))
            entries.add(chart.ChartEntry(i.toFloat(), count))
            dayTimes.add(day.timeInMillis)
            day.add(Calendar.DATE, 1)
        }
        cardAdapter.setCalviVelData(14, bars, entries, dayTimes, feedData)
    }

    /**
     * The event card: today's or tomorrow's event of the Islamic calendar (or the days left to
     * Ramadan), as Home1Activity.loadUpcomingEvent finds it; on a day with none the card is left out.
     */
    fun loadUpcomingEvent() {
        val day = HomeUtils.newClearedIslamicCalendar()
        day[islamicCalendar[Calendar.YEAR], islamicCalendar[Calendar.MONTH]] = islamicCalendar[Calendar.DATE]
        val gregorian = today.clone() as Calendar
        val month = day[Calendar.MONTH]
        val date = day[Calendar.DATE]
        val last = day.getActualMaximum(Calendar.DATE)
        val firstRamadan = HomeUtils.newClearedIslamicCalendar().apply { set(day[Calendar.YEAR], 8, 1) }
        val toRamadan = TimeUnit.DAYS.convert(firstRamadan.timeInMillis - day.timeInMillis, TimeUnit.MILLISECONDS).toInt()
        // Each event day: month, day (0: the month's last), the card's kind; the day before shows it as tomorrow's.
        val events = arrayOf(intArrayOf(8, 1, 5), intArrayOf(9, 1, 0), intArrayOf(11, 10, 0), intArrayOf(2, 12, 0), intArrayOf(0, 1, 0),
            intArrayOf(6, 27, 1), intArrayOf(8, 27, 1), intArrayOf(7, 15, 1), intArrayOf(0, 10, 2), intArrayOf(11, 8, 3), intArrayOf(8, 17, 4),
            intArrayOf(8, 20, 4), intArrayOf(11, 9, 6))
        val event = Event()
        var ahead = 0
        val title = if (month == 7 && toRamadan in 2..13) {
            ahead = toRamadan
            event.setItemType(5)
            getString(R.string.days_left_in, toRamadan)
        } else {
            val found = events.firstOrNull { it[0] == month && it[1] == date }
                ?: events.firstOrNull { it[2] != 6 && ((it[1] == 1 && (it[0] + 11) % 12 == month && date == last) || (it[0] == month && it[1] == date + 1)) }
                    ?.also { ahead = 1 }
            found?.let { event.setItemType(it[2]); getString(if (ahead == 1) R.string.tomorrow_is else R.string.today_is) }
        }
        day.add(Calendar.DATE, ahead)
        gregorian.add(Calendar.DATE, ahead)
        val stored = ViewModelProvider(this)[viewmodel.CalendarViewModel::class.java].findEvent(day[Calendar.DATE], day[Calendar.MONTH] + 1)
        if (title == null || stored == null) {
            cardAdapter.removeItemType(3)
            return
        }
        event.setPreTitle(title)
        event.setTitle(stored.getTitle())
        event.setDay(stored.getDay())
        event.setMonth(stored.getMonth() - 1)
        event.setLink(stored.getLink())
        event.setYear(day[Calendar.YEAR])
        event.setGregorianDate(gregorian[Calendar.DATE])
        event.setGregorianMonth(gregorian[Calendar.MONTH])
        event.setGregorianYear(gregorian[Calendar.YEAR])
        event.setDayOfWeek(day[Calendar.DAY_OF_WEEK] - 1)
        webInfo = event
        cardAdapter.setIslamicEvent(event)
    }

    /**
     * The fasting card in Ramadan: the day of the fast, its suhoor (Fajr) and iftar (Maghrib)
     * times, after Maghrib those of tomorrow's fast; outside Ramadan the card is left out.
     */
    fun loadRamadanCard() {
        if (islamicCalendar[Calendar.MONTH] != 8) {
            cardAdapter.removeItemType(1)
            return
        }
        val now = Calendar.getInstance()
        val dates = TaggedDelegate(this, 5)
        val suhoor = dates.buildCalendar(today[Calendar.DATE], today[Calendar.MONTH], today[Calendar.YEAR], prayerTimings[0])
        val iftar = dates.buildCalendar(today[Calendar.DATE], today[Calendar.MONTH], today[Calendar.YEAR], prayerTimings[4])
        val afterIftar = now.after(iftar)
        if (afterIftar) {
            suhoor.add(Calendar.DATE, 1)
            iftar.add(Calendar.DATE, 1)
        }
        val fast = IslamicCalendar().apply { time = suhoor.time; add(Calendar.DATE, preferences.getIslamicDateAdjustment()) }
        ordinalIndex = (fast[Calendar.DATE] - 1) / 10 + 1
        // Within the hour before suhoor or iftar, or the quarter hour after, the card counts (1 to 4).
        val minutes = { at: Calendar -> (at.timeInMillis - now.timeInMillis) / 60000 }
        val status = when {
            minutes(suhoor) in 0..59 -> 1
            minutes(suhoor) in -14..0 -> 2
            minutes(iftar) in 0..59 -> 3
            minutes(iftar) in -14..0 -> 4
            else -> -1
        }
        val state = if (minutes(suhoor) in -60..120) 0 else if (minutes(iftar) in -30..90) 1 else -1
        cardAdapter.setRamadanData(app.dispatch.Dispatcher(this, 8), afterIftar, fast[Calendar.DATE], state,
            suhoor.timeInMillis, iftar.timeInMillis, status, preferences.getTimeFormat())
    }

    /** The settings sheet's answers (its host must take them), as Home1Activity takes them: alarms set again, screen redrawn. */
    override fun onUpdate() {
        val workManager = androidx.work.WorkManager.getInstance(this)
        workManager.enqueueUniqueWork("SetAllPrayerAlarms", androidx.work.ExistingWorkPolicy.REPLACE,
            app.quran.ui.ItemHolder(com.selsavel.android.muslimandquranpro.alarms.prayer.SetPrayerAlarmsWorker::class.java).buildWorkRequest())
        workManager.enqueueUniqueWork("SetCalviVelIndividualAlarms", androidx.work.ExistingWorkPolicy.REPLACE,
            app.quran.ui.ItemHolder(com.selsavel.android.muslimandquranpro.alarms.calviVelIndividual.SetCalviVelIndividualAlarmsWorker::class.java).buildWorkRequest())
        refreshHome()
        com.bumptech.glide.f_2.b0(this)
    }
    /** The date adjustment changed: the header's Hijri date and the cards of its days are redone, as on resume. */
    override fun onDataUpdated() {
        refreshHome()
        if (preferences.getCityDetails() != null) loadCards()
    }
    override fun onSettingChanged(changed: Boolean) {
        preferences.setAutoLocation(changed)
        onUpdate()
    }
    /** The location sheet saved a city (automatic location or not): the home shows it. */
    override fun setVisible(visible: Boolean) = onSettingChanged(visible)
    override fun onSettingsDismissed() = refreshHome()
    /** The Friday card's "log current prayer" (TaggedAdapter.onRetry): the log prayer sheet, as Home1 and Home4 show it. */
    fun reloadContent() = openQiblaCompass()
    fun reloadData() = refreshHome()
    fun refreshViews() = refreshHome()
    fun refreshCountdown() = refreshHome()
    fun scheduleNextPrayerCheck() = refreshHome()

    fun showFirstSection() = cardAdapter.notifyDataSetChanged()
    fun showSecondSection() = cardAdapter.refreshSectionTwo()

    /** Native ads join the feed once all have loaded, unless the user has premium. */
    fun refreshNativeAds() {
        if (!(application as MyApplication).hasPremium()) cardAdapter.setNativeAds(ArrayList<Any>(nativeAds))
    }

    fun arrangeCards() = refreshNativeAds()

    /** Opens a section's screen: the module grid's and the cards' taps (HomeView.setBannerVisibility, as Home1Activity.onSelected). */
    fun updateBannerVisibility(section: Int) = openSection(section)

    /** The subscription sheet's end (a purchase): the loading view hidden and the ad rows dropped, as Home1Activity.onResult. */
    override fun onResult() {
        (binding.content as HomeBinding).loadingView.visibility = View.GONE
        cardAdapter.refreshCustomizeCard()
    }

    /** The mosque card's try again (TaggedAdapter.setLoading(true)), as Home4Activity.requestLocation. */
    fun showLoading() = loadLocation()

    /** The gallery card's try again (TaggedAdapter.setLoading(false)), as Home1Activity and Home4Activity load the picture. */
    fun hideLoading() = loadGalleryImage()

    /**
     * The nearest mosque card, as Home1Activity.loadLocation finds it: with location on and online,
     * the search starts from the last known location, else from the first fix that locationCallback
     * receives (PrayerTimeSettingHolder); otherwise the card shows which is missing.
     */
    fun loadLocation() {
        if (!(getSystemService(LOCATION_SERVICE) as android.location.LocationManager).isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            cardAdapter.setIslamicPlace(false, false, null)
        } else if (!network.NetworkUtils.isConnected(this)) {
            cardAdapter.setIslamicPlace(true, false, null)
        } else {
            val client = locationCallback.locationClient
            client.lastLocation.addOnSuccessListener(this,
                PrayerTimeSettingHolder(this, client, com.google.android.gms.location.LocationRequest.Builder(100), 9))
        }
    }

    val galleryImages by lazy { ViewModelProvider(this)[app.search.viewmodel.NoteSearchViewModel::class.java].apply { initRepository() } }

    /** The day's gallery picture that is not shipped, fetched from the gallery host as the grid fetches it; HomeObserver stores and shows it. */
    fun loadGalleryImage() {
        cardAdapter.showIslamicGallery(imageItem.getFileName(), false, false)
        galleryImages.fetchSearchResults("https://cdn.gallery-host.example/islamicgallery/" + imageItem.getFileName() + ".jpg")
            .observe(this, HomeObserver(this, 1))
    }

    /** The premium offers of the cards (the customize card's upgrade, a native ad's remove-ads): the subscription sheet at the offer, as Home1Activity.showSubscriptionSheet. */
    fun openCard(offer: Int) = launchFeature(offer)

    /** Opens a section of the app by its menu index, as the home menu lists them. */
    fun openSection(section: Int) {
        when (section) {
            24 -> startActivityForResult(Intent(this, MainMenuActivity::class.java), 1)
            25 -> openSettings()
            26 -> shareApp()
            27 -> rateApp()
            else -> sectionScreens.getOrNull(section)?.let { HomeUtils.launchFromHome2(this, it) }
        }
    }

    val sectionScreens = arrayOf<Class<*>?>(PrayerTimingsActivity::class.java, QuranActivity::class.java,
        QiblaDirectionActivity::class.java, BookActivity::class.java, WelverexCategoryActivity::class.java,
        RamadanActivity::class.java, IslamicPlacesActivity::class.java, CalviVelCalendarActivity::class.java,
        IslamicCalendarActivity::class.java, IslamicEventsActivity::class.java, GreetingCardStickersActivity::class.java,
        IslamicGalleryMainActivity::class.java, TasbeehCounterActivity::class.java, IslamicMediaActivity::class.java,
        SixKalmasActivity::class.java, NinetyNineNamesActivity::class.java, ZakatActivity::class.java,
        PelveRelActivity::class.java, HajjAndUmrahActivity::class.java, ArticleAndVideosActivity::class.java,
        MoodSupplicationCategoryActivity::class.java, null, IslamicBabyNamesActivity::class.java,
        TajweedLessonsActivity::class.java)

    /**
     * The feed card screen's new card order (request 0) and the main menu's new sections
     * (request 1, the customize entry added last), as Home1Activity reads them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val cards = data?.getIntegerArrayListExtra("cards")
        if (resultCode != RESULT_OK || cards == null) return
        if (requestCode == 0) {
            cardAdapter.updateItems(cards)
            loadCards()
        } else if (requestCode == 1) {
            cards.remove(21)
            val sections = core.HomeUtils.buildMainMenuItems(this)
            cardAdapter.setMenuItems(ArrayList<Any>(cards.map { sections[it] }))
        }
    }

    /** Shows the subscription sheet at the given offer. */
    fun launchFeature(position: Int) {
        val sheet = SubscriptionBottomSheet()
        sheet.arguments = Bundle().apply { putInt("position", position) }
        if (supportFragmentManager.findFragmentByTag("SubscriptionBottomSheet") == null) {
            sheet.show(supportFragmentManager, "SubscriptionBottomSheet")
        }
    }

    fun openSettings() = HomeClickListener(this, 7).onClick(binding.root)

    /**
     * The prayer log card's "Log <prayer>" row (HomeActionHandler 96, under this name): the log
     * prayer sheet for the current prayer, as Home1Activity.showLogPrayerSheet shows it. Past
     * midnight the current prayer, Isha, is yesterday's.
     */
    fun openQiblaCompass() {
        val now = Calendar.getInstance()
        val time = TaggedDelegate(this, 5).buildCalendar(now[Calendar.DATE], now[Calendar.MONTH], now[Calendar.YEAR],
            prayerTimings[intArrayOf(0, 2, 3, 4, 5)[feedData]])
        if (time.after(now)) time.add(Calendar.DATE, -1)
        val date = Calendar.getInstance().apply { clear(); set(time[Calendar.YEAR], time[Calendar.MONTH], time[Calendar.DATE]) }
        if (supportFragmentManager.findFragmentByTag("LogPrayerBottomSheet") != null) return
        val sheet = LogPrayerBottomSheet()
        sheet.arguments = Bundle().apply {
            putInt("prayer_id", feedData)
            putLong("prayer_date", date.timeInMillis)
            putLong("prayer_time", time.timeInMillis)
        }
        sheet.prayerRepository = app.calvivel.ui.DataChangeListener { loadCardChart() }
        sheet.show(supportFragmentManager, "LogPrayerBottomSheet")
    }

    fun selectCountry(country: String) = HomeClickListener(this, 9).onClick(binding.root)

    fun runCardAction() = refreshHome()

    /** Asks whether to add the device's details to a mail to support; DialogChoiceListener answers. */
    fun showSupport() {
        val emails = arrayOf(getString(R.string.support_email))
        val subject = getString(R.string.support_email_subject)
        AlertDialog.Builder(this, R.style.QuranNoteTitleAlertDialogTheme)
            .setTitle(R.string.contact_customer_support)
            .setMessage(R.string.contact_customer_support_alert)
            .setPositiveButton(R.string.yes, DialogChoiceListener(this, emails, subject, 0))
            .setNegativeButton(R.string.no, DialogChoiceListener(this, emails, subject, 1))
            .show()
    }

    /** Writes a mail to the addresses with the subject, with the device's details when asked for. */
    fun applyChoice(emails: Array<String>, subject: String, withDetails: Boolean) {
        val intent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_EMAIL, emails).putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.selector = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        if (withDetails) {
            intent.putExtra(Intent.EXTRA_TEXT, "\n\n" + getString(R.string.app_name) + "\nDevice Type: " + Build.MODEL +
                "\nAndroid Version: " + Build.VERSION.RELEASE + "\nApp Language: " + preferences.getAppLanguage())
        }
        openIntent(intent)
    }

    /** The salah guide card's rows open the named prayer's method, as Home1's openPrayerActivity: Fajr to Isha are 0 to 4, any other name opens nothing. */
    fun playAudio(name: String) {
        val prayerId = resources.getStringArray(R.array._5_prayer_names).indexOf(name)
        if (prayerId >= 0) startActivity(Intent(this, com.selsavel.android.muslimandquranpro.ui.pelverel.PrayerActivity::class.java).putExtra("prayerId", prayerId))
    }

    /** Searches the nearest mosques around the location; HomeNearbyPlaceObserver shows the first. */
    fun searchNearbyMosques(location: LatLng) {
        val url = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?key=" + getString(R.string.google_map_api_key) +
            "&location=" + location.latitude + "," + location.longitude + "&rankby=distance&type=mosque"
        mosqueSearchService.search(url).observe(this, HomeNearbyPlaceObserver(this, location, 1))
    }

    fun shareApp() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT,
            "Salam, download the best Muslim app for FREE now at " + "https://download.example/" + "\nShared via Muslim & Quran Pro app for Android")
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)))
    }

    fun rateApp() = openIntent(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))

    fun openWebPage(url: String) = openIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    fun openIntent(intent: Intent) {
        // Without an app for the link, a toast is shown instead of a crash.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, " unable to find an app", Toast.LENGTH_LONG).show()
        }
    }
}

/** The duas of one chapter, each with its notes (DuaQueryTask kind 1), in the order stored. */
private fun hisnuldao.DuaDao.getDuas(chapterId: Int) = androidx.room.util.performBlocking(
    database as androidx.room.RoomDatabase, true, true, app.dao.impl.DuaQueryTask(chapterId, 1, this)
) as List<*>
