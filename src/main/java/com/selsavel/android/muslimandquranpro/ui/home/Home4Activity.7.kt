package com.selsavel.android.muslimandquranpro.ui.home

import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ads.AdListener2
import audio.AudioFileUtils
import app.bridge.ActivityBinding
import calendar.CalendarViewModel
import app.ui.BooleanCallback
import cardrender.CardRenderer
import app.clicks.AppUtils
import app.quran.viewmodel.ContentViewModel
import app.quran.viewmodel.SearchViewModel
import core.HomeUtils
import dialog.ModernBottomSheetDialog
import viewmodel.HadithViewModel
import privera.viewmodel.AsyncTaskViewModel
import privera.viewmodel.WelverexCategoryViewModel
import privera.viewmodel.PriveRaViewModel
import app.dao.welverex.TaggedHolder
import homebinding.HomeActivityBinding
import layout.CardLayoutParams
import layout.ClockListener
import app.media.DimensionUtils
import app.search.viewmodel.NoteSearchViewModel
import prayerscheduler.PrayerScheduler
import solnerex.SolneRexSettingViewModel
import sheet.HomeSheetDialog
import app.subscription.ResultCallback
import zakat.ZakatViewModel
import com.google.android.gms.ads.AdSize
import com.google.android.material.card.MaterialCardView
import com.selsavel.android.muslimandquranpro.data.model.CityModel
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.presentation.home.HomeActivityHolder
import com.selsavel.android.muslimandquranpro.ui.greetingCard.StringDiffItem
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerActionListener
import com.selsavel.android.muslimandquranpro.ui.calviVel.LogPrayerBottomSheet
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections

class Home4Activity  : AppCompatActivity(), ClockListener, LocationListener2, BooleanCallback,
    PrayerActionListener,
    DataUpdateListener, HomeItemMenuListener, HomeCallbacks,
    ResultCallback {

    lateinit var drawer: app.lanvarel.LanvaRelLayout
    var cardHeight = 0
    var bottomSheetDialog: HomeSheetDialog? = null
    lateinit var dailyWelverexRepo: AsyncTaskViewModel
    lateinit var welverexCategoryRepo: WelverexCategoryViewModel
    lateinit var hadithRepo: HadithViewModel
    lateinit var hijriViewModel: SolneRexSettingViewModel
    lateinit var cardRenderer: CardRenderer
    lateinit var imageLoader: NoteSearchViewModel
    lateinit var eventRepository: CalendarViewModel
    lateinit var priveRaViewModel: PriveRaViewModel
    lateinit var notificationViewModel: ZakatViewModel
    lateinit var drawerHelper: ContentViewModel
    lateinit var adhanPlayer: SearchViewModel
    lateinit var quranViewModel: PrayerScheduler

    lateinit var prefs: AppSharedPreferences
    lateinit var adapter: CardsController
    lateinit var cardAdapter: CardAdapter
    /**
     * Created at construction, this later serves as the greeting card's outline provider.
     */
    val greetingCardController = StringDiffItem(this, 4)

    lateinit var cardOrder: ArrayList<Int>
    lateinit var binding: ActivityBinding
    lateinit var dayEndTime: Calendar

    // onCreate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider scoped to this activity returns the same instances after a
        // configuration change, so state survives rotation.
        dailyWelverexRepo = ViewModelProvider(this).get(AsyncTaskViewModel::class.java)
        welverexCategoryRepo = ViewModelProvider(this).get(WelverexCategoryViewModel::class.java)
        priveRaViewModel = ViewModelProvider(this).get(PriveRaViewModel::class.java)
        hadithRepo = ViewModelProvider(this).get(HadithViewModel::class.java)
        hijriViewModel = ViewModelProvider(this).get(SolneRexSettingViewModel::class.java)

        cardRenderer = ViewModelProvider(this).get(CardRenderer::class.java)
        // The holder is created only once per process, so every CardRenderer gets the same
        // instance.
        if (TaggedHolder.instance == null) {
            TaggedHolder.instance = TaggedHolder(19)
        }
        cardRenderer.payload = TaggedHolder.instance

        imageLoader = ViewModelProvider(this).get(NoteSearchViewModel::class.java)
        imageLoader.load()

        eventRepository = ViewModelProvider(this).get(CalendarViewModel::class.java)
        notificationViewModel = ViewModelProvider(this).get(ZakatViewModel::class.java)
        drawerHelper = ViewModelProvider(this).get(ContentViewModel::class.java)
        drawerHelper.load()
        adhanPlayer = ViewModelProvider(this).get(SearchViewModel::class.java)
        adhanPlayer.load()
        quranViewModel = ViewModelProvider(this).get(PrayerScheduler::class.java)

        binding =
            ActivityBinding.inflate(
                layoutInflater
            )
        // This cast throws if the inflated root is not a MaterialCardView.
        setContentView(binding.root as MaterialCardView)

        // Lay out behind the status bar and use dark status bar icons
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        prefs = AppSharedPreferences(this, 0)

        (binding.content as HomeActivityBinding).callbackView.register(this)

        (binding.content as HomeActivityBinding).firstLayoutView.post(Home4LayoutRunnable(this, 0))
        (binding.content as HomeActivityBinding).secondLayoutView.post(Home4LayoutRunnable(this, 1))

        val horizontalMargin = resources.getDimension(com.selsavel.android.muslimandquranpro.R.dimen.default_horizontal_margin)
        val topCardWidth = resources.displayMetrics.widthPixels - (2 * horizontalMargin)
        // This keeps the top card at the aspect ratio of its design dimensions while it stretches
        // to the screen width minus both margins. For example, a 2:1 design on a 996 px wide card
        // gives 498 px.
        cardHeight = (resources.getDimension(com.selsavel.android.muslimandquranpro.R.dimen.main_screen_top_card_height)
                / resources.getDimension(com.selsavel.android.muslimandquranpro.R.dimen.main_screen_top_card_width) * topCardWidth).toInt()
        val params = CardLayoutParams(cardHeight)
        val marginMedium = horizontalMargin.toInt()
        val marginDefault = resources.getDimension(com.selsavel.android.muslimandquranpro.R.dimen.main_screen_top_card_top_margin).toInt()
        params.setMargins(
            marginMedium, marginDefault, marginMedium, 0
        )
        (binding.content as HomeActivityBinding).topCard.layoutParams = params


        // Left Drawer
        val displayMetrics = resources.displayMetrics
        val drawerBuilder = app.lanvarel.SlidingRootNavBuilder(this)
        // The drawer is 0.4453 of the screen width, which is 481 px on a 1080 px screen.
        drawerBuilder.maxDragDistance = Math.round(
            displayMetrics.widthPixels * 0.4453f
        )
        drawerBuilder.contentClickable = false
        drawerBuilder.menuLayoutRes = com.selsavel.android.muslimandquranpro.R.layout.menu_left_drawer
        drawerBuilder.menuItems.add(HomeActivityHolder(this, 2))
        drawer = drawerBuilder.build()


        // Set custom outline provider for cards
        (binding.content as HomeActivityBinding).topCard.outlineProvider = ViewOutlineProvider.BACKGROUND
        (binding.content as HomeActivityBinding).topCard.clipToOutline = true

        (binding.content as HomeActivityBinding).greetingCard.outlineProvider = greetingCardController
        (binding.content as HomeActivityBinding).greetingCard.clipToOutline = true
        (binding.content as HomeActivityBinding).firstRoundedCard.outlineProvider = ViewOutlineProvider.BACKGROUND
        (binding.content as HomeActivityBinding).firstRoundedCard.clipToOutline = true

        (binding.content as HomeActivityBinding).secondRoundedCard.outlineProvider = ViewOutlineProvider.BACKGROUND
        (binding.content as HomeActivityBinding).secondRoundedCard.clipToOutline = true
        (binding.content as HomeActivityBinding).thirdRoundedCard.outlineProvider = ViewOutlineProvider.BACKGROUND
        (binding.content as HomeActivityBinding).thirdRoundedCard.clipToOutline = true
        (binding.content as HomeActivityBinding).fourthRoundedCard.outlineProvider = ViewOutlineProvider.BACKGROUND
        (binding.content as HomeActivityBinding).fourthRoundedCard.clipToOutline = true
        (binding.content as HomeActivityBinding).fifthRoundedCard.outlineProvider = ViewOutlineProvider.BACKGROUND
        (binding.content as HomeActivityBinding).fifthRoundedCard.clipToOutline = true
        (binding.content as HomeActivityBinding).sixthRoundedCard.outlineProvider = ViewOutlineProvider.BACKGROUND
        (binding.content as HomeActivityBinding).sixthRoundedCard.clipToOutline = true
        (binding.content as HomeActivityBinding).seventhRoundedCard.outlineProvider = ViewOutlineProvider.BACKGROUND
        (binding.content as HomeActivityBinding).seventhRoundedCard.clipToOutline = true

        refreshHeader(true)

        // Configure RecyclerView
        cardOrder = ArrayList()
        cardOrder.addAll(prefs.getCardOrder())
        // Together with the 19 removed at the end, this means a 19 already in the stored order
        // ends up last, since remove() drops only the first match. Without a stored 19, none is
        // left.
        cardOrder.add(19)
        // These calls remove values, not positions: Kotlin maps remove(Int) on ArrayList<Int> to
        // remove(element). Each removes only the first occurrence and does nothing when the value
        // is absent.
        cardOrder.remove(0)
        cardOrder.remove(2)
        cardOrder.remove(5)
        cardOrder.remove(9)
        cardOrder.remove(10)
        cardOrder.remove(12)
        cardOrder.remove(15)
        cardOrder.remove(17)
        cardOrder.remove(18)
        cardOrder.remove(19)

        val manager = LinearLayoutManager(this)
        (binding.content as HomeActivityBinding).recyclerView.layoutManager = manager
        adapter = CardsController(this, this, cardOrder)
        (binding.content as HomeActivityBinding).recyclerView.adapter = adapter
        adapter.listener = ModernBottomSheetDialog(this, 8)

        // Build the image list once, putting a city image in every third slot while any are left
        if (prefs.getMosqueImages() == null) {
            var mosqueImageList = ArrayList<Int>()

            // Without a country code the images are simply shuffled, with no city images mixed in.
            val cityDetails: CityModel? = prefs.getCityDetails()
            if (cityDetails != null && cityDetails.getCountryCode() != null) {
                val mosqueList: ArrayList<Int> = AudioFileUtils.getImageIds(this, cityDetails.getCountryCode(), false)
                Collections.shuffle(mosqueList)

                val imagesList = AudioFileUtils.getImageIds(this, cityDetails.getCountryCode(), true)

                val totalImages = mosqueList.size + imagesList.size
                var j = 0
                var k = 0
                var i = 0
                // With 2 city images and 5 mosque images, slots 0 and 3 take city images and the
                // rest take mosques: I M M I M M M. A slot whose source list is used up adds
                // nothing, so the result can hold fewer than totalImages entries.
                while (i < totalImages) {
                    if (i % 3 == 0 && j < imagesList.size) {
                        mosqueImageList.add(imagesList[j++])
                    } else {
                        if (k < mosqueList.size) {
                            mosqueImageList.add(mosqueList.get(k++))
                        }
                    }
                    i++
                }
            } else {
                mosqueImageList = AudioFileUtils.getImageIds(this, null, false)
                Collections.shuffle(mosqueImageList)
            }

            // The list, index and timestamp are written together, so the block runs only until a
            // list has been stored.
            prefs.setMosqueImages(mosqueImageList)
            prefs.setMosqueIndex(-2)
            prefs.setMosqueImageDatetime(Calendar.getInstance().getTimeInMillis())
            // Only the first ten images are preloaded; the rest are loaded later.
            preloadMosqueImages(mosqueImageList, 0, 10)
        }

        loadHomeData()

        // Size the banner container for an adaptive banner ad
        val adMetrics = AppUtils.getDisplayMetrics(
            windowManager.defaultDisplay
        )
        val adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            this,
            (adMetrics.widthPixels /
                    adMetrics.density).toInt()
        )
        val containerParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            DimensionUtils.dpToPx(
                this,
                adaptiveSize.height.toFloat()
            ).toInt()
        )
        (binding.content as HomeActivityBinding).bannerContainer.layoutParams = containerParams

        (binding.content as HomeActivityBinding).seventhActionView.setOnClickListener(ClickListener2(this, 6))
        (binding.content as HomeActivityBinding).eighthActionView.setOnClickListener(ClickListener2(this, 7))
        (binding.content as HomeActivityBinding).ninthActionView.setOnClickListener(ClickListener2(this, 8))
        (binding.content as HomeActivityBinding).tenthActionView.setOnClickListener(ClickListener2(this, 9))
        (binding.content as HomeActivityBinding).eleventhActionView.setOnClickListener(ClickListener2(this, 10))
        (binding.content as HomeActivityBinding).twelfthActionView.setOnClickListener(ClickListener2(this, 11))

        (binding.content as HomeActivityBinding).firstRoundedCard.setOnClickListener(ClickListener2(this, 12))

        (binding.content as HomeActivityBinding).fourteenthActionView.setOnClickListener(ClickListener2(this, 13))

        (binding.content as HomeActivityBinding).firstActionView.setOnClickListener(ClickListener2(this, 0))

        (binding.content as HomeActivityBinding).secondActionView.setOnClickListener(ClickListener2(this, 1))

        (binding.content as HomeActivityBinding).thirdActionView.setOnClickListener(ClickListener2(this, 2))

        (binding.content as HomeActivityBinding).fourthActionView.setOnClickListener(ClickListener2(this, 3))

        (binding.content as HomeActivityBinding).bannerContainer.setOnClickListener(ClickListener2(this, 4))

        (binding.content as HomeActivityBinding).sixthActionView.setOnClickListener(ClickListener2(this, 5))

        // Calculate cardWidth and cardHeight for the gridview
        val screenWidthPixels = resources.displayMetrics.widthPixels
        // Three columns share the width left after 40 dp and the same 0.4453 screen fraction used
        // for the drawer. For example, 1080 px at density 3 gives (1080 - 120 - 480.9) / 3 =
        // 159.7, which rounds to 160.
        val cardWidth = (screenWidthPixels - (DimensionUtils.dpToPx(
            this,
            16 + 24f
        ) + 0.4453f * screenWidthPixels)) / 3f
        // This local shadows the cardHeight property set above, and CardAdapter receives this
        // value. It is the screen width in dp times 0.026666667. For example, 1080 px at density 3
        // is 360 dp, giving 9.6.
        val cardHeight = DimensionUtils.pxToDp(
            this, screenWidthPixels.toFloat()
        ) * 0.026666667f

        // This creates a fresh instance with the same mode as the one created earlier in onCreate.
        prefs = AppSharedPreferences(this, 0)
        val activeList: ArrayList<Int> = prefs.getActiveMainMenuItems()
        // These remove item ids by value, not by position. Any id left must be a valid index into
        // the list from HomeUtils.getHomeItems.
        activeList.remove(10)
        activeList.remove(22)
        activeList.remove(21)


        val mainMenuItemViews = ArrayList<HomeItem>()

        val viewTypes: ArrayList<HomeItem>? = HomeUtils.getHomeItems(this)
        val i: Iterator<*> = activeList.iterator()
        while (i.hasNext()) {
            // The id is used directly as an index. A null item list or an out-of-range id throws
            // here.
            mainMenuItemViews.add(viewTypes!![i.next() as Int])
        }

        cardAdapter = CardAdapter(
            this, this, mainMenuItemViews, Math.round(cardWidth), cardHeight, true
        )

        // Show the prayer log sheet when the intent carries a prayer index
        val intent = intent
        if (intent != null) {
            // -1 means no prayer index was passed, and then no sheet is shown.
            val prayerId = intent.getIntExtra("index", -1)
            if (prayerId != -1) {
                // A missing time extra gives 0, so the date becomes the epoch day in the device
                // time zone.
                val timeMillis = intent.getLongExtra("time", 0L)
                val dateCal = Calendar.getInstance()
                dateCal.setTimeInMillis(timeMillis)
                // Zero out time for date part
                val year = dateCal.get(Calendar.YEAR)
                val month = dateCal.get(Calendar.MONTH)
                val day = dateCal.get(Calendar.DAY_OF_MONTH)
                // clear() is needed because set(year, month, day) leaves hour, minute, second and
                // millisecond untouched. After it, prayer_date is local midnight of that day.
                dateCal.clear()
                dateCal.set(year, month, day)

                val bundle = Bundle()
                bundle.putInt("prayer_id", prayerId)
                bundle.putLong("prayer_date", dateCal.getTimeInMillis())
                bundle.putLong("prayer_time", timeMillis)

                val bottomSheet = LogPrayerBottomSheet()
                bottomSheet.setArguments(bundle)

                // Prevent showing multiple instances
                if (getSupportFragmentManager().findFragmentByTag("LogPrayerBottomSheet") == null) {
                    // The callback is attached only to the sheet that is actually shown. A
                    // discarded duplicate never gets one.
                    bottomSheet.prayerRepository = AdListener2(this, 9)
                    bottomSheet.show(getSupportFragmentManager(), "LogPrayerBottomSheet")
                }
            }

            // This is checked independently of the prayer index, so one intent can trigger both
            // the log sheet and the subscription screen.
            if (intent.getBooleanExtra("display_subscription", false))
                showSubscription(0)
        }

    }

}
