package com.selsavel.android.muslimandquranpro.ui.home

import android.app.Dialog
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
import app.lanvarel.LanvaRelLayout
import app.bridge.ActivityBinding
import app.bridge.TaggedDelegate
import app.bridge.TaggedAdapter
import com.selsavel.android.muslimandquranpro.ui.book.BookActivity
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarActivity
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
import java.util.Calendar

/**
 * The home screen that the splash screen opens: the prayer header and the feed of the cards that
 * the user keeps (feed_cards), in activity_home. Its click, observer, timer and runnable classes
 * (HomeClickListener, HomeActionHandler, HomeActionRunnable, HomeObserver, StartCountdownTimer,
 * EndCountdownTimer, CardToggleClickListener, ...) read and call the members below.
 */
class Home2Activity : AppCompatActivity(), com.selsavel.android.muslimandquranpro.ui.prayer.PrayerActionListener, app.ui.BooleanCallback,
    DataUpdateListener, PrayerCardCallback {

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
    @JvmField
    var selectedMosque: IslamicPlace? = null
    /** The event card's read-more page (HomeActionHandler id 83) and the drawer that HomeClickListener 10 opens. */
    lateinit var webInfo: Event
    lateinit var motionController: LanvaRelLayout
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
        prePrayerTime = prePrayerCal
        nextPrayerTime = nextPrayerCal
        // The header lists each of today's times, labelled now, next, later today or later
        // tonight, and reads the time strings themselves for its sun arc.
        val names = resources.getStringArray(R.array._7_prayer_names)
        val items = ArrayList<DateItem>()
        for (i in times.indices) {
            val label = when {
                i == prayerIndex -> getString(R.string.now)
                i == nextPrayerIndex -> getString(R.string.next)
                i < 4 -> getString(R.string.later_today)
                else -> getString(R.string.later_tonight)
            }
            items.add(DateItem(label, names[i], times[i], starts[i]))
        }
        cardAdapter.setPrayerTimes(names[prayerIndex] + " " + times[prayerIndex], nextPrayerCal.timeInMillis,
            items, prayerTimings, prayerIndex)
    }

    fun refreshContent() = refreshHome()

    /** The settings sheet's answers (its host must take them), as Home1Activity takes them: alarms set again, screen redrawn. */
    override fun onUpdate() {
        val workManager = androidx.work.WorkManager.getInstance(this)
        workManager.enqueueUniqueWork("SetAllPrayerAlarms", androidx.work.ExistingWorkPolicy.REPLACE,
            app.quran.ui2.ItemHolder(com.selsavel.android.muslimandquranpro.alarms.prayer.SetPrayerAlarmsWorker::class.java).buildWorkRequest())
        workManager.enqueueUniqueWork("SetCalviVelIndividualAlarms", androidx.work.ExistingWorkPolicy.REPLACE,
            app.quran.ui2.ItemHolder(com.selsavel.android.muslimandquranpro.alarms.calviVelIndividual.SetCalviVelIndividualAlarmsWorker::class.java).buildWorkRequest())
        refreshHome()
        com.bumptech.glide.f_2.b0(this)
    }
    override fun onDataUpdated() = refreshHome()
    override fun onSettingChanged(changed: Boolean) {
        preferences.setAutoLocation(changed)
        onUpdate()
    }
    /** The location sheet saved a city (automatic location or not): the home shows it. */
    override fun setVisible(visible: Boolean) = onSettingChanged(visible)
    override fun onSettingsDismissed() = refreshHome()
    fun reloadContent() = refreshHome()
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

    fun updateBannerVisibility(visibility: Int) {
        (binding.content as HomeBinding).bannerContainer.visibility = visibility
    }

    fun showLoading() {
        (binding.content as HomeBinding).loadingView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        (binding.content as HomeBinding).loadingView.visibility = View.GONE
    }

    /** Opens the screen of a feed card, by its card id (HomeUtils.buildQuickAccessItems). */
    fun openCard(card: Int) {
        when (card) {
            0 -> startActivityForResult(Intent(this, MainMenuActivity::class.java), 1)
            // The Friday card opens Al-Kahf, surah 18, at its first verse.
            2 -> {
                preferences.setQuranSurah(18)
                preferences.setQuranVerse(1)
                startActivity(Intent(this, QuranActivity::class.java))
            }
            18 -> shareApp()
            else -> cardScreens.getOrNull(card)?.let { startActivity(Intent(this, it)) }
        }
    }

    val cardScreens = arrayOf<Class<*>>(MainMenuActivity::class.java, RamadanActivity::class.java, QuranActivity::class.java,
        IslamicEventsActivity::class.java, HajjAndUmrahActivity::class.java, ArticleAndVideosActivity::class.java,
        QuranActivity::class.java, BookActivity::class.java, WelverexCategoryActivity::class.java,
        IslamicPlacesActivity::class.java, CalviVelCalendarActivity::class.java, ZakatActivity::class.java,
        IslamicMediaActivity::class.java, GreetingCardStickersActivity::class.java, NinetyNineNamesActivity::class.java,
        IslamicGalleryMainActivity::class.java, SixKalmasActivity::class.java, PelveRelActivity::class.java)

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

    /** Shows the subscription sheet at the given offer. */
    fun launchFeature(position: Int) {
        val sheet = SubscriptionBottomSheet()
        sheet.arguments = Bundle().apply { putInt("position", position) }
        if (supportFragmentManager.findFragmentByTag("SubscriptionBottomSheet") == null) {
            sheet.show(supportFragmentManager, "SubscriptionBottomSheet")
        }
    }

    fun openSettings() = HomeClickListener(this, 7).onClick(binding.root)

    fun openQiblaCompass() = startActivity(Intent(this, QiblaDirectionActivity::class.java))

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

    /** Plays a recording of the app's audio folder, named by a card's action. */
    fun playAudio(name: String) {
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(name), "audio/*")
        openIntent(intent)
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
