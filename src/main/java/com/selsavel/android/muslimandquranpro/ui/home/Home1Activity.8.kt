package com.selsavel.android.muslimandquranpro.ui.home

import app.dispatch5.ActionDispatcher
import app.quran.ui.MultiAdapter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicks.AppUtils
import audio.AudioFileUtils
import calendar.CalendarViewModel
import calendarcard.CalendarCardViewModel
import app.ui.BooleanCallback
import clock.ClockListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsavel.android.muslimandquranpro.data.model.CityModel
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Bg
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.greetingCard.RoundedOutlineProvider
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerActionListener
import com.selsavel.android.muslimandquranpro.ui.calviVel.LogPrayerBottomSheet
import app.bridge.ActivityBinding
import app.media.DimensionUtils
import app.dispatch4.Dispatcher
import font.GreetingCardBg
import viewmodel.HadithViewModel
import privera.viewmodel.AsyncTaskViewModel
import privera.viewmodel.WelverexCategoryViewModel
import privera.viewmodel.PriveRaViewModel
import app.dao.welverex.TaggedHolder
import app.search.viewmodel.NoteSearchViewModel
import app.quran.viewmodel.ContentViewModel
import app.quran.viewmodel.SearchViewModel
import solnerex.SolneRexSettingViewModel
import scheduler.PrayerScheduler
import app.subscription.ResultCallback
import template.TemplateViewModel
import zakat.ZakatViewModel
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.Collections

class Home1Activity : AppCompatActivity(), ClockListener, BooleanCallback,
    PrayerActionListener, DataUpdateListener, PrayerCardCallback, HomeCallbacks,
    ResultCallback, IndexCallback {
    val handler = Handler(Looper.getMainLooper())
    val cardHandler = Handler(Looper.getMainLooper())
    val midnightHandler = Handler(Looper.getMainLooper())
    val handler2 = Handler(Looper.getMainLooper())

    lateinit var preferences: AppSharedPreferences
    var displayCount = 0

    val greetingCardListener = RoundedOutlineProvider(this, 2)

    var skyCountDown: CountDownTimer? = null
    var dayStartTime: Calendar? = null

    var backgrounds: ArrayList<Bg>? = null
    lateinit var cardItems: ArrayList<Int>
    lateinit var cardAdapter: HomeAdapter2

    var cachedKalimaBitmap: Bitmap? = null

    lateinit var duaCategoryRepository: PriveRaViewModel
    lateinit var hadithRepository: HadithViewModel
    lateinit var solneRexViewModel: SolneRexSettingViewModel
    lateinit var hadithProgressHelper: CalendarViewModel

    lateinit var calendarCardHelper: CalendarCardViewModel
    lateinit var presenter: NoteSearchViewModel

    lateinit var eventCardHelper: PrayerScheduler
    lateinit var islamicDateHelper: ZakatViewModel
    lateinit var prayerAlarmHelper: ContentViewModel
    lateinit var dailyCardHelper: WelverexCategoryViewModel
    lateinit var duaRepository: AsyncTaskViewModel
    lateinit var contentAdapter: TemplateViewModel

    lateinit var mosqueSearchService: SearchViewModel

    var placeholderDrawable: Drawable? = null

    var adView: AdView? = null


    lateinit var binding: ActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        // These flags are set before super.onCreate, so the content is laid out behind the status
        // bar with dark status icons from the first frame. The stable flag keeps insets from
        // changing when the bars show or hide.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

                )

        // The window background is read before setContentView, so it is still the theme's
        // drawable. The same instance is handed to every blur view below.
        placeholderDrawable = window.decorView.background

        super.onCreate(savedInstanceState)


        // ViewModelProvider(this) scopes each view model to this activity, so the same instances
        // come back after a configuration change.
        contentAdapter = ViewModelProvider(this)[TemplateViewModel::class]
        duaRepository = ViewModelProvider(this)[AsyncTaskViewModel::class]
        dailyCardHelper = ViewModelProvider(this)[WelverexCategoryViewModel::class]
        duaCategoryRepository = ViewModelProvider(this)[PriveRaViewModel::class]
        hadithRepository = ViewModelProvider(this)[HadithViewModel::class]
        solneRexViewModel = ViewModelProvider(this)[SolneRexSettingViewModel::class]

        calendarCardHelper = ViewModelProvider(this)[CalendarCardViewModel::class]
        // The holder is created once and shared by every view model that needs it
        if (TaggedHolder.instance == null) {
            TaggedHolder.instance = TaggedHolder(19)
        }
        calendarCardHelper.taggedHolder = TaggedHolder.instance
        presenter = ViewModelProvider(this)[NoteSearchViewModel::class]
        presenter.loadData()

        hadithProgressHelper = ViewModelProvider(this)[CalendarViewModel::class]
        islamicDateHelper = ViewModelProvider(this)[ZakatViewModel::class]
        prayerAlarmHelper = ViewModelProvider(this)[ContentViewModel::class]
        prayerAlarmHelper.loadData()
        mosqueSearchService = ViewModelProvider(this)[SearchViewModel::class]
        mosqueSearchService.loadData()
        eventCardHelper = ViewModelProvider(this)[PrayerScheduler::class]

        AudioFileUtils.applySettings(this)

        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        preferences = AppSharedPreferences(this, 0)
        binding.homeContent.clockView.addListener(this)

        // With clipToOutline, children are cut to the background's shape. The header uses its own
        // outline provider instead of the background.
        binding.homeContent.blurRoot.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.homeContent.blurRoot.clipToOutline = true

        binding.homeContent.headerBlur.outlineProvider = greetingCardListener
        binding.homeContent.headerBlur.clipToOutline = true


        binding.homeContent.firstTileBlur.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.homeContent.firstTileBlur.clipToOutline = true
        binding.homeContent.secondTileBlur.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.homeContent.secondTileBlur.clipToOutline = true
        binding.homeContent.thirdTileBlur.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.homeContent.thirdTileBlur.clipToOutline = true
        binding.homeContent.fourthTileBlur.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.homeContent.fourthTileBlur.clipToOutline = true
        binding.homeContent.fifthTileBlur.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.homeContent.fifthTileBlur.clipToOutline = true
        binding.homeContent.sixthTileBlur.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.homeContent.sixthTileBlur.clipToOutline = true
        binding.homeContent.seventhTileBlur.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.homeContent.seventhTileBlur.clipToOutline = true

        binding.homeContent.mainBlur.a(false)

        binding.homeContent.headerBlur.a(false)
        binding.homeContent.firstTileBlur.a(false)
        binding.homeContent.secondTileBlur.a(false)
        binding.homeContent.thirdTileBlur.a(false)
        binding.homeContent.fourthTileBlur.a(false)
        binding.homeContent.fifthTileBlur.a(false)
        binding.homeContent.sixthTileBlur.a(false)
        binding.homeContent.seventhTileBlur.a(false)

        val radius = 10f
        // One algorithm instance is shared by all blur views. The header blurs the inner card,
        // while every other view blurs blurRoot.
        val algorithm = cm.h(this)
        binding.homeContent.headerBlur.e(binding.innerCard, algorithm).apply {
            m = placeholderDrawable
            a = radius
        }

        binding.homeContent.mainBlur.e(binding.homeContent.blurRoot, algorithm).apply {
            m = placeholderDrawable
            a = radius
        }
        binding.homeContent.firstTileBlur.e(binding.homeContent.blurRoot, algorithm).apply {
            m = placeholderDrawable
            a = radius
        }
        binding.homeContent.secondTileBlur.e(binding.homeContent.blurRoot, algorithm).apply {
            m = placeholderDrawable
            a = radius
        }
        binding.homeContent.thirdTileBlur.e(binding.homeContent.blurRoot, algorithm).apply {
            m = placeholderDrawable
            a = radius
        }
        binding.homeContent.fourthTileBlur.e(binding.homeContent.blurRoot, algorithm).apply {
            m = placeholderDrawable
            a = radius
        }
        binding.homeContent.fifthTileBlur.e(binding.homeContent.blurRoot, algorithm).apply {
            m = placeholderDrawable
            a = radius
        }
        binding.homeContent.sixthTileBlur.e(binding.homeContent.blurRoot, algorithm).apply {
            m = placeholderDrawable
            a = radius
        }
        binding.homeContent.seventhTileBlur.e(binding.homeContent.blurRoot, algorithm).apply {
            m = placeholderDrawable
            a = radius
        }

        // The saved card list is copied, so appending here does not alter what preferences
        // returned. The appended id always comes last.
        cardItems = ArrayList(preferences.getFeedCards())
        cardItems.add(19)

        cardAdapter = HomeAdapter2(this, this, cardItems).apply {
            clickListener = Dispatcher(this@Home1Activity, 7)
            actionListener = ActionDispatcher(this@Home1Activity, 5)
        }

        binding.homeContent.cardsRecycler.apply {
            layoutManager = LinearLayoutManager(this@Home1Activity)
            this.adapter = cardAdapter
        }


        // The image order is built and saved only once, while no saved order exists. Later
        // launches reuse it unchanged.
        if (preferences.getMosqueImages() == null) {

            val cities: CityModel? = preferences.getCityDetails()
            var shuffledImages = ArrayList<Int>()

            if (cities != null && (cities.countryCode != null)) {

                val mosqueGA =
                    AudioFileUtils.loadImageIds(this, cities.countryCode, false)
                Collections.shuffle(mosqueGA)
                val mosqueGB =
                    AudioFileUtils.loadImageIds(this, cities.countryCode, true)

                // Every third slot takes the next image of the second list while it lasts
                var imgIndex = 0
                var adIndex = 0
                // Example: the first list holds 4 shuffled ids and the second holds 2 ids in load
                // order. Slots 0 and 3 take the second list's ids and slots 1, 2, 4 and 5 take the
                // first list's, giving 6 ids. Once the second list is used up, its slots fall back
                // to the first list.
                for (y in 0..<(mosqueGB.size + mosqueGA.size)) {
                    if (y % 3 == 0 && adIndex < mosqueGB.size) {
                        shuffledImages.add(
                            mosqueGB[adIndex++]
                        )
                    } else if (imgIndex < mosqueGA.size) shuffledImages.add(
                        mosqueGA[imgIndex++]
                    )
                }

            } else {
                // With no country code, a single list loaded without a country is shuffled.
                shuffledImages = AudioFileUtils.loadImageIds(this, null, false)
                Collections.shuffle(shuffledImages)
            }
            preferences.setMosqueImages(shuffledImages)
            preferences.setMosqueIndex(-2)
            preferences.setMosqueImageDatetime(Calendar.getInstance().timeInMillis)

            observeRange(shuffledImages, 0, 10)
        }

        updateHomeViews()

        val display = AppUtils.getDisplayMetrics(this.windowManager.defaultDisplay)

        // The adaptive banner needs the screen width in dp. For example, 1080 px at density 2.75
        // gives 392 dp.
        val adSize =
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this,
                (display.widthPixels / display.density).toInt()
            )

        // -1 is MATCH_PARENT. The height is the banner's dp height converted to px, so the
        // container is sized before any ad loads.
        binding.homeContent.adContainer.layoutParams = RelativeLayout.LayoutParams(
            -1,
            DimensionUtils.dpToPx(this, adSize.height).toInt()
        )

        // Each view gets its own listener instance, and the number selects the action to run. The
        // ad container uses 3 and the first tile's blur view itself uses 10.
        binding.homeContent.actionZero.setOnClickListener( Home1ClickListener(this,0))
        binding.homeContent.actionFive.setOnClickListener( Home1ClickListener(this,5))
        binding.homeContent.actionSix.setOnClickListener( Home1ClickListener(this,6))
        binding.homeContent.actionSeven.setOnClickListener( Home1ClickListener(this,7))
        binding.homeContent.actionEight.setOnClickListener( Home1ClickListener(this,8))
        binding.homeContent.actionNine.setOnClickListener( Home1ClickListener(this,9))
        binding.homeContent.firstTileBlur.setOnClickListener( Home1ClickListener(this,10))
        binding.homeContent.actionEleven.setOnClickListener( Home1ClickListener(this,11))
        binding.homeContent.actionTwelve.setOnClickListener( Home1ClickListener(this,12))
        binding.homeContent.actionThirteen.setOnClickListener( Home1ClickListener(this,13))
        binding.homeContent.actionOne.setOnClickListener( Home1ClickListener(this,1))
        binding.homeContent.actionTwo.setOnClickListener( Home1ClickListener(this,2))
        binding.homeContent.adContainer.setOnClickListener( Home1ClickListener(this,3))
        binding.homeContent.actionFour.setOnClickListener( Home1ClickListener(this,4))

        if (intent != null) {
            val prayerIndex = intent.getIntExtra("index", -1)

            if (prayerIndex != -1) {
                val time = intent.getLongExtra("time", 0L)

                // A missing "time" extra gives 0, so the sheet then opens for the epoch day.
                val cal = Calendar.getInstance().apply { timeInMillis = time }
                val year = cal.get(Calendar.YEAR)
                val month = cal.get(Calendar.MONTH)
                val day = cal.get(Calendar.DATE)

                // clear() zeroes every field before the date is set back, so the result is local
                // midnight of that day. A time of 14:35:20.500 becomes 00:00:00.000 on the same
                // day.
                val dateOnly = cal.apply {
                    clear()
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month)
                    set(Calendar.DATE, day)
                }.timeInMillis

                val args = Bundle().apply {
                    putInt("prayer_id", prayerIndex)
                    putLong("prayer_date", dateOnly)
                    putLong("prayer_time", time)
                }

                val sheet = LogPrayerBottomSheet().apply { arguments = args }
                // The tag check keeps a second sheet from stacking over one the fragment manager
                // already holds. The repository is set only on a sheet that is actually shown.
                if (supportFragmentManager.findFragmentByTag("LogPrayerBottomSheet") == null) {
                    sheet.prayerRepository = MultiAdapter(this@Home1Activity,7)
                    sheet.show(supportFragmentManager, "LogPrayerBottomSheet")
                }
            }
            // This can run in the same launch as the prayer sheet above. The two extras are
            // checked independently.
            if(intent.getBooleanExtra("display_subscription",false))
                showSubscriptionSheet(0)

        }

        // Any IOException is rethrown unchecked, so a missing or unreadable asset stops onCreate
        // instead of leaving the backgrounds list empty.
        try {
            val inputStream: InputStream = assets.open("greetingCards/BG/GreetingCardsBg.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()

            val type = object : TypeToken<GreetingCardBg?>() {
            }.type
            val fileData = String(buffer, StandardCharsets.UTF_8)
            val bytesData = Gson().fromJson<GreetingCardBg>(fileData, type)
            backgrounds = ArrayList()

            // Only the first 100 entries are looked at, and the file must hold at least that many.
            for (count in 0..<100) {
                val bytes = bytesData.bgs[count]
                // Backgrounds that pass this check are always kept. Any other background is kept
                // only if its image was already saved under the app's external Downloads folder,
                // in the subfolder for its category.
                if (isCardBackground(bytes.name)) {
                    backgrounds!!.add(bytes)
                } else {

                    val type2 = if (bytes.name.contains("Mosques"))
                        "01_Mosques" else if (bytes.name.contains("Quran")) "02_Quran"
                    else if (bytes.name.contains("Patterns")) "03_Patterns"
                    else ""

                    val path = "GreetingCardData/BG/$type2/${bytes.name}.jpg"
                    if (File(
                            getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path,
                            path
                        ).exists()
                    ) backgrounds!!.add(bytes)
                }
            }
        } catch (ex: IOException) {
            throw RuntimeException(ex)
        }

        // This is reached only when the whole asset read succeeded. Backgrounds that are not yet
        // downloaded are absent from the list rather than shown broken.
        cardAdapter.backgrounds = backgrounds
    }

    /**
     * The ad view is destroyed and its reference dropped so the finished activity is not kept
     * alive through it.
     */
    override fun onDestroy() {
        super.onDestroy()
        adView?.apply { destroy() }
        adView = null
    }

    /**
     * A null token removes every pending callback and message, so nothing posted on the four
     * main-thread handlers runs while paused. The sky countdown is cancelled as well.
     */
    override fun onPause() {
        super.onPause()
        adView?.pause()
        skyCountDown?.cancel()
        handler.removeCallbacksAndMessages(null)
        cardHandler.removeCallbacksAndMessages(null)
        midnightHandler.removeCallbacksAndMessages(null)
        handler2.removeCallbacksAndMessages(null)
    }


}
