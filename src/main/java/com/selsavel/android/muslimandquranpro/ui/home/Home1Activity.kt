/*
 * Runs the home screen. onCreate wires the view models, the card list adapter (CardsController),
 * the blur views and the click listeners once. onResume rebuilds the screen on every visit: it
 * loads ads, fixes today's date, computes prayer times, and fills or removes each card whose id is
 * in cardItems. updatePrayerTimes sets calendar, gregorianCalendar, dayStartTime, dayEndTime,
 * currentSkyIndex and currentPrayerIndex, and refreshSkyBackground, the countdown timers and the
 * log sheet read them, so it must run first. Timed work goes through main-thread handlers that
 * post Home1LayoutRunnable tasks; onPause clears them and onResume posts them again. Daily picks
 * are stored with the day they were made and are drawn again only when that day is no longer
 * today.
 */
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
import app.quran.ui.ItemHolder
import app.quran.viewmodel.ContentViewModel
import app.quran.viewmodel.SearchViewModel
import app.subscription.ResultCallback
import privera.viewmodel.AsyncTaskViewModel
import privera.viewmodel.WelverexCategoryViewModel
import privera.viewmodel.PriveRaViewModel
import viewmodel.HadithViewModel
import viewmodel.TemplateViewModel
import solnerex.SolneRexSettingViewModel
import viewmodel.PrayerScheduler
import viewmodel.CalendarViewModel
import viewmodel.ZakatViewModel
import cards.CardDataViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog as HomeSheetDialog
import audio.AudioFileUtils
import com.selsavel.android.muslimandquranpro.ui.home.LocationData as CalculationParameter
import com.selsavel.android.muslimandquranpro.ui.home.LocationData as ViewPagerDotColors
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import android.content.Context
import android.location.LocationManager
import android.os.Environment
import chart.BarEntry
import chart.ChartEntry
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.selsavel.android.muslimandquranpro.MyApplication
import core.HomeUtils as HijriMonths
import java.io.File
import java.util.concurrent.TimeUnit
import mosques.MosqueCatalog
import network.NetworkUtils
import settings.PrayerTimeSettingHolder
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Bg
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Sticker
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Template
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateWithProperties
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TextBox
import com.selsavel.android.muslimandquranpro.sticker.StickerView2
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardLayout
import recycler.RecyclerViewUtils
import app.dao.impl.DuaQueryTask
import app.dao.impl.ItemSearchBinding
import java.util.Arrays
import java.util.Random
import org.json.JSONArray
import org.json.JSONException
import app.media.DimensionUtils
import com.google.android.gms.internal.ads.c_2
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod
import app.core.PrayerTimesCalculator
import app.prayer.PrayerTimesRepository
import app.adapter.CallbackAdapter
import app.adapter.MultiListener
import recycler.RecyclerViewUtils as AlphaUtils
import androidx.work.impl.WorkManagerImpl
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
import app.translation.ComponentHolder as DefaultStateCallback
import app.translation.ComponentHolder
import java.text.ParseException
import java.text.SimpleDateFormat
import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimingsGradient
import com.selsavel.android.muslimandquranpro.data.model.prayer.SunData
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardHandler
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import layout.CardLayoutParams
import java.nio.charset.StandardCharsets
import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Build
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selsavel.android.muslimandquranpro.data.model.CityModel
import com.selsavel.android.muslimandquranpro.data.model.prayer.AlarmSettings
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeCorrection
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet
import core.HomeUtils as CoreHomeUtils
import app.bridge.PrayerTimeHelper
import app.time.DaylightSavingUtils
import app.search.viewmodel.NoteSearchViewModel
import androidx.core.app.NotificationManagerCompat
import net.lingala.zip4j.ZipFile as a_2
import net.lingala.zip4j.model.ZipParameters as l_2
import java.io.FileOutputStream
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.EncryptionMethod
import app.dispatch.ActionDispatcher
import app.quran.ui.MultiAdapter
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicks.AppUtils
import calendarcard.CalendarCardViewModel
import com.google.android.gms.ads.AdSize
import app.dispatch.Dispatcher
import font.GreetingCardBg
import app.dao.welverex.TaggedHolder
import android.content.pm.PackageManager
import android.location.Location
import android.view.View.MeasureSpec
import app.core.OrientationSensor
import app.ads.AdEventListener
import hisnuldao.DuaDao
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaItem
import java.util.Calendar.DATE
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.JANUARY
import java.util.Calendar.JULY
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Calendar.getInstance
import java.util.LinkedList
import kotlin.math.abs
import kalima.KalimaText
import anim.HeightRestorer
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.res.ResourcesCompat
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerCardGradient
import com.selsavel.android.muslimandquranpro.data.model.videosAndArticles.LanguageSelection
import com.selsavel.android.muslimandquranpro.sticker.DrawableSticker
import com.selsavel.android.muslimandquranpro.sticker.TextSticker
import com.selsavel.android.muslimandquranpro.ui.home.IndexCallback
import com.selsavel.android.muslimandquranpro.ui.home.DataUpdateListener
import eightbitlab.com.blurview.RenderScriptBlur
import eightbitlab.com.blurview.BlurView
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Home screen activity that drives the card list, the collapsing header fades, the date line, the
 * upcoming Islamic event, the Friday card, the location card, the mosque image and the banner ad.
 * The prayer card header reacts to app bar scrolling, and the sky or mosque
 * background is refreshed on timers posted to handler2.
 */
class Home1Activity : AppCompatActivity(), AppBarLayout.OnOffsetChangedListener, BooleanCallback, PrayerActionListener, DataUpdateListener, PrayerCardCallback, HomeCallbacks, ResultCallback,
    IndexCallback {

    /**
     * Log id of the latest prayer whose time has passed, 0 to 4, as updatePrayerTimes sets it.
     * showLogPrayerSheet sends it to the sheet as "prayer_id", and loadCardChart hands it to the
     * chart.
     */
    @JvmField
    var prayerId = 0
    /**
     * Start of the current sky span: the passed prayer time that updatePrayerTimes settles on.
     * refreshSkyBackground splits the time from here to gregorianCalendar into equal image slots
     * and counts those slots from this instant.
     */
    lateinit var calendar: Calendar
    /**
     * The time the header treats as the prayer now running. The first hour after it decides the
     * "now" label in updatePrayerTimes. When isSwitchBetweenMosqueAndSky is set, it also decides
     * whether the sky images show in place of the mosque image.
     */
    lateinit var dayStartTime: Calendar
    /**
     * The coming prayer time that the header countdown runs to. Its last hour also keeps the sky
     * images on, and setPrayerTimes receives it in milliseconds as the card's target.
     */
    lateinit var dayEndTime: Calendar
    /**
     * A main-thread handler for repeating work on this screen. Like the other handlers here, it
     * runs on the main looper, so its tasks never overlap the UI code.
     */
    val repeatHandler = Handler(Looper.getMainLooper())
    /**
     * Queue for the background refreshTask. refreshSkyBackground and onSurahSelected empty it
     * before they decide, so at most one background refresh they post is ever pending, and onPause
     * empties it too.
     */
    val handler2 = Handler(Looper.getMainLooper())
    /* --------------------------------------------------------------------- */
    /*  7. Handlers & runnables                                              */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Today's time strings from getPrayerTimes, indexed like the _7_prayer_names array.
     * refreshFridayCard and the header list read this, so updatePrayerTimes must have filled it
     * before either runs.
     */
    lateinit var skyDayItems: ArrayList<String>
    /**
     * Tomorrow's time strings, in the same order. They are used for the tomorrow rows of the
     * prayer list and for the next prayer once today's last entry has passed.
     */
    lateinit var skyNightItems: ArrayList<String>
    /**
     * The header countdown now running. updatePrayerTimes cancels it before it starts a new one,
     * and onPause cancels it, so two countdowns never tick at once.
     */
    var skyCountDown: CountDownTimer? = null
    var skyIndex = 0
    /**
     * End of the current sky span: the coming prayer time that updatePrayerTimes settles on.
     */
    lateinit var gregorianCalendar: Calendar
    /**
     * Today's Hijri date with the user's day adjustment already added. updateDateText sets it on
     * every call, so it must run before loadUpcomingEvent, scheduleNextPrayerCheck,
     * pickSeasonalGreeting or the Hajj and Zakat checks read it. onResume calls it first for that
     * reason.
     */
    lateinit var islamicCalendar: IslamicCalendar
    /**
     * Background refresh that refreshSkyBackground and onSurahSelected post on handler2 for the
     * next slot change or mosque/sky switch. It is kind 4 of Home1LayoutRunnable.
     */
    val refreshTask = Home1LayoutRunnable(this, 4)
    /**
     * Greeting card backgrounds that can be drawn now. onCreate keeps the bundled card backgrounds
     * and those whose downloaded file exists. The daily 99 names and kalmas cards pick from this
     * list at random, so it must hold at least one entry when they run.
     */
    lateinit var backgrounds: ArrayList<Bg>
    /**
     * Time of the prayer behind prayerId, passed to the log sheet as "prayer_time".
     * updatePrayerTimes creates a new one on each call.
     */
    lateinit var prayerTime: Date
    /**
     * The day that the logged prayer belongs to, passed to the log sheet as "prayer_date".
     */
    lateinit var prayerDate: Date
    @JvmField
    var currentSkyIndex : Int = -1


    /**
     * binding.content is cast to HomeBinding in every branch of updatePrayerTimes, so it
     * must be one.
     */
    //binding
    lateinit var binding: ActivityBinding
    /* --------------------------------------------------------------------- */
    /*  6. Collections that can be initialised immediately                   */
    @JvmField
    val items = ArrayList<Any>()

    /**
     * Preferences wrapper. onCreate creates it, and updatePrayerTimes creates a new one on every
     * call, so reads after that see the current stored values.
     */
    lateinit var preferences : AppSharedPreferences
    /**
     * App language in effect when the screen started. onSettingsDismissed compares it with the
     * saved language and recreates the activity when the two differ.
     */
    lateinit var appLocale: Locale
    lateinit var solneRexSettings : SolneRexSettingViewModel
    /* --------------------------------------------------------------------- */
    /*  4. Primitive / simple types                                          */
    var hasLoaded = false
    /**
     * Whether the device reports a compass sensor. Only when it does does the bottom bar fade with
     * the header, in both onOffsetChanged and updateCardVisibility.
     */
    var hasCompass = false
    /**
     * Created once in onResume and kept, so repeated resumes do not start a second sensor or add a
     * second listener.
     */
    private var orientationSensor: OrientationSensor? = null
    /**
     * Index of the entry the current sky span starts at, 0 to 6, where 6 is the night span from
     * the day's last entry to the next first entry. getPrayerName and prayerCardImageId turn it
     * into the sky image set and the number of slots.
     */
    @JvmField
    var currentPrayerIndex = 0
    /**
     * Background kind in use: 0 is a gradient, 1 is a mosque image and 2 is the sky images.
     * refreshSkyBackground and onSurahSelected set it.
     */
    @JvmField
    var backgroundMode = 0


    /**
     * Hijri day of the Ramadan card's imsak date. scheduleNextPrayerCheck sets it and hands it to
     * setRamadanData.
     */
    var currentCardIndex = -1
    lateinit var cardAdapter: CardsController
    /* --------------------------------------------------------------------- */
    /*  5. Date / calendar initialisation – all lateinit                      */
    lateinit var today: Calendar
    /* --------------------------------------------------------------------- */
    /*  2. ViewModels & Repositories                                         */
    lateinit var contentAdapter: TemplateViewModel
    lateinit var duaRepository: AsyncTaskViewModel
    lateinit var dailyCardHelper: WelverexCategoryViewModel
    lateinit var duaCategoryRepository: PriveRaViewModel
    lateinit var hadithRepository : HadithViewModel
    /* --------------------------------------------------------------------- */
    /*  3. Lateinit UI & domain objects                                      */
    lateinit var currentVerse: QuranVerse
    lateinit var currentDua: DuaWithNotes
    lateinit var currentDuaCategory : TranslatedNames
    lateinit var currentDuaChapter: BookmarkedTranslation
    /**
     * This flag and the three flags near it are cleared by showPrayerTimes before the layout
     * runnables it posts get to run.
     */
    @JvmField
    var isFourthTextDone = false
    @JvmField
    var isFirstTextDone = false
    /**
     * Which ten-day part of Ramadan the imsak date falls in: 1 for days 1 to 10, 2 for 11 to 20, 3
     * for 21 to 30. It stays -1 until scheduleNextPrayerCheck sets it.
     */
    @JvmField
    var islamicDecade = -1


    lateinit var eventCardHelper : PrayerScheduler
    lateinit var calendarCardHelper: CalendarCardViewModel
    lateinit var cardDataViewModel: CardDataViewModel
    lateinit var hadithProgressHelper : CalendarViewModel
    lateinit var islamicDateHelper: ZakatViewModel
    lateinit var upcomingEvent: Event
    /**
     * Index in _7_prayer_names of the prayer the header names, as updatePrayerTimes last set it.
     */
    @JvmField
    var displayCount = 0

    /**
     * Last app bar collapse fraction, from 0 (expanded) to 1 (collapsed). onOffsetChanged skips
     * its work when the fraction has not changed, and updateCardVisibility replays this value
     * after the content is rebuilt.
     */
    var cardProgress = 0f

    /**
     * Per-unit offsets for updateTitleTransition, each multiplied by the collapse fraction.
     * cardAlpha moves the title down, cardOffset moves it sideways, and cardScale and cardRotation
     * do the same for the subtitle. All four start at 0, so nothing moves until they are set.
     */
    @JvmField
    var cardScale = 0f
    @JvmField
    var cardRotation = 0f
    @JvmField
    var cardOffset = 0f
    @JvmField
    var cardAlpha = 0f
    /**
     * True while a city is set and the full prayer card shows. onOffsetChanged runs the detail
     * fades only then.
     */
    var isCardExpanded = false

    /**
     * Banner ad. loadBanner receives the current one so it can reuse or replace it. The banner is
     * destroyed when premium is found and in onDestroy.
     */
    var adView: AdView? = null
    lateinit var adLoader: AdLoader
    @JvmField
    var isAdShown: Boolean = false

    lateinit var islamicPlace :  IslamicPlace
    /**
     * Outline given to the header blur view in onCreate, so the blur is clipped to that outline's
     * shape.
     */
    val greetingCardListener = RoundedOutlineProvider(
        this,
        2
    )
    lateinit var contentViewModel: ContentViewModel
    lateinit var mosqueSearchService : SearchViewModel


    /* --------------------------------------------------------------------- */
    /*  1. Data-holders & adapters                                           */
    lateinit var cardItems: ArrayList<Int>
    /**
     * Location callback that loadLocation creates each time the device is online with GPS on.
     */
    lateinit var bannerLoader: HomeLocationCallback


    @JvmField
    var isLoadingCards = false
    /**
     * Fires midnightRunnable at the next local midnight. onResume empties it and posts again on
     * every visit, and onPause empties it.
     */
    val midnightHandler = Handler(Looper.getMainLooper())
    val midnightRunnable = Home1LayoutRunnable(this, 3)


    /**
     * Ramadan card recheck that scheduleNextPrayerCheck posts on handler.
     */
    val mosqueRunnable = Home1LayoutRunnable(this, 1)
    /**
     * Friday card recheck that refreshFridayCard posts on cardHandler, at the start or end of the
     * card's window.
     */
    val quranRunnable = Home1LayoutRunnable(this, 2)

    /**
     * Window background captured in onCreate. Every blur view clears its frame with it.
     */
    lateinit var placeholderDrawable: Drawable
    /**
     * Bearing from the saved city to the fixed point onResume sets, moved into the range 0 to 360
     * degrees. qiblaBearing exposes it to the compass callback.
     */
    var fraction = 0f

    /** The bearing (fraction) under the name the compass callback reads. */
    var qiblaBearing: Float
        get() = fraction
        set(value) { fraction = value }

    /** The compass sensor's accuracy, 0 to 3, as its callback stores it; 0 and 1 show no angle. */
    var compassAccuracy = 0

    /** The layout binding, whose binding is the home content, as the compass callback reads it. */
    val bindingHolder: ActivityBinding get() = binding


    /**
     * Rendered six kalmas card. It is kept so that a resume on the same day reuses it instead of
     * drawing the card again.
     */
    var cachedKalimaBitmap: Bitmap? = null


    /**
     * Rendered 99 names card, reused in the same way within the day.
     */
    var cachedNamesBitmap: Bitmap? = null
    /**
     * Rendered daily greeting card, reused while the stored greeting day is today.
     */
    var cachedCardBitmap: Bitmap? = null
    lateinit var primaryNotifier: HomeSheetDialog
    /**
     * Kept so that showFridayTasksSheet can refuse to open a second sheet while this one is
     * showing.
     */
    @JvmField
    var fridayTasksDialog: HomeSheetDialog? = null
    /**
     * Runs after a settings change. Both alarm schedules are enqueued again as unique work with
     * REPLACE, which drops any pending run under the same name. onResume is then called directly
     * to rebuild every card with the new settings.
     */
    override fun onUpdate() {
        val workManager = androidx.work.WorkManager.getInstance(this)
        workManager.enqueueUniqueWork(
            "SetAllPrayerAlarms",
            ExistingWorkPolicy.REPLACE,
            ItemHolder(SetPrayerAlarmsWorker::class.java).buildWorkRequest()
        )
        workManager.enqueueUniqueWork(
            "SetCalviVelIndividualAlarms",
            ExistingWorkPolicy.REPLACE,
            ItemHolder(SetCalviVelIndividualAlarmsWorker::class.java).buildWorkRequest()
        )


        onResume()

        com.bumptech.glide.f_2.b0(this)
    }


    /**
     * Builds a Places nearby search for mosques around the point, ranked by distance, using the
     * key from resources. HomeNearbyPlaceObserver kind 0 receives the results together with the
     * same point, so distances can be measured from it.
     */
    fun searchNearbyMosques(lng: LatLng) {
        var apiUrl: StringBuilder? = null
        apiUrl =
            StringBuilder("https://maps.googleapis.com/maps/api/place/nearbysearch/json?key=" + getString(R.string.google_map_api_key) + "&location=" + lng.latitude + "," + lng.longitude + "&rankby=distance").append(
                "&type=mosque"
            )
        mosqueSearchService.search(apiUrl.toString())
            .observe(this, HomeNearbyPlaceObserver(this, lng, 0))

    }

    /**
     * All three constants hold the same value, 0, under the different names their callers read.
     */
    companion object {
        @JvmField
        val initialValue: Int = 0
        /** The same value, under the name the click listener reads. */
        @JvmField
        val ad: Int = initialValue
        /** The same value, under the name the home dispatcher reads. */
        @JvmField
        val DEFAULT_TAB: Int = initialValue

        /**
         * Turns one JSON document into PlaceInfo rows by reusing PlaceInfo's fields. title goes to
         * id, category to street, source to title, thumbnail_url to latitude, url to longitude,
         * and publish_date._seconds to url. city gets video_id only when the entry has one, and
         * loadRandomVideos uses that to split the rows into two groups.
         */
        fun parseVideos(json: String): ArrayList<PlaceInfo> {
            val videoList = ArrayList<PlaceInfo>()
            try {
                val articlesArray =
                    JSONObject(json).getJSONObject("result").getJSONArray("contents")
                for (i in 0..<articlesArray.length()) {
                    val place = PlaceInfo()
                    if (articlesArray.getJSONObject(i).has("video_id")) {
                        place.city = articlesArray.getJSONObject(i).getString("video_id")
                    }
                    place.id = articlesArray.getJSONObject(i).getString("title")
                    place.street = articlesArray.getJSONObject(i).getString("category")
                    place.title = articlesArray.getJSONObject(i).getString("source")
                    // content_type is read but not kept. If the key is missing, this read still
                    // throws and ends the parse.
                    articlesArray.getJSONObject(i).getString("content_type")
                    place.latitude = articlesArray.getJSONObject(i).getString("thumbnail_url")
                    place.longitude = articlesArray.getJSONObject(i).getString("url")
                    val timestamp = articlesArray.getJSONObject(i).getJSONObject("publish_date")
                    val longitude = timestamp.getLong("_seconds")
                    place.url = longitude
                    videoList.add(place)
                    // The list is sorted again after every add, so if a later entry throws, the
                    // rows already returned are still in ItemComparator(3) order.
                    Collections.sort(videoList, ItemComparator(3))
                }
            } catch (e: Exception) {
                // Any parse error ends the loop. The caller gets every row added before the error,
                // which may be none.
                e.printStackTrace()
            }
            return videoList
        }

        /**
         * The words are tested in a fixed order, so a name containing both "Mosques" and "Quran"
         * gives 1. A name with none of the three words gives 0.
         */
        fun getCategoryIndex(category: String): Int {
            if (category.contains("Mosques")) {
                return 1
            } else if (category.contains("Quran")) {
                return 2
            } else if (category.contains("Patterns")) {
                return 3
            }
            return 0
        }

        /**
         * Templates with these backgrounds are kept without a file check. scheduleDailyGreeting
         * skips the download check for them, and onResume loads their images from the bundled
         * greetingCards/Templates assets.
         */
        fun isSpecialBackground(backgroundName: String): Boolean {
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

        /**
         * True for backgrounds bundled under greetingCards/BG. Every other name is looked up in
         * the downloads folder, and onCreate leaves out of backgrounds any whose file is absent.
         */
        fun isCardBackground(backgroundName: String): Boolean {
            // Exact, case-sensitive match: the names as the backgrounds sheet gives them ("CardBG").
            when (backgroundName) {
                "MQP_CardBG_GC_Abstract_37",
                "MQP_CardBG_GC_Abstract_46",
                "MQP_CardBG_GC_Plain_05",
                "MQP_CardBG_GC_Plain_07",
                "MQP_CardBG_GC_Plain_12",
                "MQP_CardBG_GC_Nature_05",
                "MQP_CardBG_GC_Nature_06",
                "MQP_CardBG_GC_Nature_25",
                "MQP_CardBG_GC_Nature_39",
                "MQP_CardBG_GC_Patterns_10",
                "MQP_CardBG_GC_Patterns_11",
                "MQP_CardBG_GC_Patterns_28",
                "MQP_CardBG_GC_Patterns_30",
                "MQP_CardBG_GC_Abstract_35",
                "MQP_CardBG_GC_Birds_15",
                "MQP_CardBG_GC_Quran_12",
                "MQP_CardBG_GC_Quran_23",
                "MQP_CardBG_GC_Quran_32",
                "MQP_CardBG_GC_Animals_07",
                "MQP_CardBG_GC_Animals_19",
                "MQP_CardBG_GC_Animals_27",
                "MQP_CardBG_GC_Animals_36",
                "MQP_CardBG_GC_Animals_37",
                "MQP_CardBG_GC_Mosques_20",
                "MQP_CardBG_GC_Mosques_30",
                "MQP_CardBG_GC_Mosques_43",
                "MQP_CardBG_GC_Mosques_50" -> return true

                else -> return false
            }
        }
    }

    /**
     * Opens the address with whatever app handles ACTION_VIEW for it.
     */
    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        this.startActivity(intent)
    }

    /**
     * Brings the prayer card in line with whether a city is set. false shows the collapsed layout,
     * blanks the texts and hides the detail views. true hides the collapsed layout and replays
     * cardProgress through every fade helper, so the views match the app bar position the user
     * left.
     */
    fun updateCardVisibility(isExpanded: Boolean) {
        isCardExpanded = isExpanded
        if (!isExpanded) {
            (binding.content as HomeBinding).collapsedView.visibility = View.VISIBLE
            (binding.content as HomeBinding).expandedView.visibility = View.GONE
            (binding.content as HomeBinding).titleText.text = ""
            // Passing three empty strings also clears the secondary and tertiary copies of the
            // texts and posts their layout runnables.
            showPrayerTimes("", "", "")
            (binding.content as HomeBinding).subtitleText.text = ""
            (binding.content as HomeBinding).cardDetailsView.visibility = View.GONE
            (binding.content as HomeBinding).prayerTimesView.visibility = View.GONE
            (binding.content as HomeBinding).dateView.visibility = View.GONE
            (binding.content as HomeBinding).cardDetailsBackground.visibility = View.GONE
            (binding.content as HomeBinding).actionButtonsView.visibility = View.GONE
            (binding.content as HomeBinding).locationView.visibility = View.GONE

            updateHeaderMargins(cardProgress)
            onSlideOffset(cardProgress)
            (binding.content as HomeBinding).headerOverlay.alpha = cardProgress
            updateIconFade(cardProgress)
        } else {
            (binding.content as HomeBinding).collapsedView.visibility = View.GONE
            toggleCollapsedView(cardProgress)
            fadeHeaderViews(cardProgress)
            setFadeProgress(cardProgress)
            updateCardFade(cardProgress)
            animateFade(cardProgress)
            updateInfoFade(cardProgress)
            updateTitleTransition(cardProgress)
            updateHeaderMargins(cardProgress)
            onSlideOffset(cardProgress)
            updateIconFade(cardProgress)
            (binding.content as HomeBinding).headerOverlay.alpha = cardProgress
            // The bottom bar exists only in the compass layout, so it fades only when a compass
            // was found.
            if (hasCompass) setBottomBarAlpha(cardProgress)
        }
    }

    /**
     * Detail views fade out over the first 40 percent of the collapse. Alpha is 1 - 2.5 x value,
     * so 0.2 gives 0.5 and 0.4 gives 0. Past 0.4 the views are GONE. Visibility is written only
     * when it changes, which avoids extra layout requests.
     */
    fun updateCardFade(value: Float) {

        if (value <= 0.4) {
            if ((binding.content as HomeBinding).cardDetailsView.visibility == View.GONE) (binding.content as HomeBinding).cardDetailsView.visibility =
                View.VISIBLE
            if ((binding.content as HomeBinding).cardDetailsBackground.visibility == View.GONE) (binding.content as HomeBinding).cardDetailsBackground.visibility =
                View.VISIBLE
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

    /**
     * Opens the log sheet for the prayer that updatePrayerTimes picked. prayerDate and prayerTime
     * are lateinit, so updatePrayerTimes must have run at least once before this is called.
     */
    fun showLogPrayerSheet() {
        val bundle = Bundle().apply {
            putInt("prayer_id", prayerId)
            putLong("prayer_date", prayerDate.time)
            putLong("prayer_time", prayerTime.time)
        }
        val dialog = LogPrayerBottomSheet().apply {
            arguments = bundle
        }
        // A sheet already in the fragment manager means this tap is a repeat, so nothing more is
        // shown.
        if (supportFragmentManager.findFragmentByTag("LogPrayerBottomSheet") != null) return
        // The sheet reports changes through TaggedDelegate kind 8, which leads to reloadContent.
        dialog.prayerRepository = TaggedDelegate(this as Any, 8)
        dialog.show(supportFragmentManager, "LogPrayerBottomSheet")
    }

    /**
     * The purchase flow has finished: the loading view is hidden and the customize card is drawn
     * again for the new state.
     */
    override fun onResult() {
        (binding.content as HomeBinding).loadingView.visibility = View.GONE
        cardAdapter.refreshCustomizeCard()
    }

    /** The nearest mosque card's try again (Dispatcher.setLoading(true)): it searches again, as Home4's requestLocation. */
    fun showLoadingState() = loadLocation()

    /**
     * Moves the mosque image queue one step and stores the time of the move. Index -2 and -1 are
     * the two bundled images, and 0 upward are positions in the downloaded list. The order runs
     * -2, -1, 0, 1 and so on. It returns to -2 at the end of the list, or when the next file is
     * missing. Each step also prefetches the following images through observeRange.
     */
    fun refreshMosqueImage() {
        val preferences = AppSharedPreferences(this, 0)
        val images = preferences.getMosqueImages()!!
        val index = preferences.getMosqueIndex()
        // From -2 the queue moves to -1, the second bundled image, and prefetches the first ten
        // list entries.
        if (index == -2) {
            preferences.setMosqueIndex(-1)
            preferences.setMosqueImageDatetime(Calendar.getInstance().timeInMillis)
            observeRange(images, 0, 9)
            return
        }

        // From -1 this gives 0, the first downloaded image.
        val nextIndex = index + 1
        if (nextIndex >= images.size) {
            preferences.setMosqueIndex(-2)
            preferences.setMosqueImageDatetime(Calendar.getInstance().timeInMillis)
            observeRange(images, 0, 9)
            return
        }
        // The next image must already be on disk. If it is not, the queue restarts at -2 instead
        // of showing an empty background.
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

        // Prefetches the ten entries after the one now shown, clamped to the end of the list.
        // Example: from index 3 the image at 4 shows, and entries 5 through 14 are fetched.
        var endIndex = index + 11
        if (endIndex >= images.size) {
            endIndex = images.size - 1
        }
        observeRange(images, index + 2, endIndex)
    }

    /**
     * Shares a fixed invitation text through the system chooser.
     */
    fun shareApp() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Salam, download the best Muslim app for FREE now at " + "https://download.example/" + "\nShared via Muslim & Quran Pro app for Android"
        )
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)))
    }

    /**
     * Maps a prayer name, matched exactly and case-sensitively, to PrayerActivity's prayerId 0 to
     * 4. Any other string opens nothing.
     */
    fun openPrayerActivity(prayer: String) {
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

    /**
     * Opens the store listing for this package. If no app handles the market scheme, a toast is
     * shown instead.
     */
    fun openMarketPage() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=" + packageName)
        )
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                this, " unable to find market app", Toast.LENGTH_LONG
            ).show()
        }
    }


    /**
     * Applies a background choice from the settings sheet straight away. It follows the same rules
     * as refreshSkyBackground, but takes the choice from whichList instead of settings.type: 0 is
     * the gradient, 1 the mosque image, 2 the sky images.
     */
    override fun onSurahSelected(whichList: Int) {
        handler2.removeCallbacksAndMessages(null)
        val prayerCardSettings = preferences.getPrayerCardSettings()
        if (whichList == 0) {
            backgroundMode = 0
            applyTextColors(0)
            loadGradientBackground(prayerCardSettings.gradientIndex - 1)
        } else if (whichList == 1) {
            backgroundMode = 1
            applyTextColors(1)
            loadMosqueImage()
        } else if (whichList == 2) {
            // Takes the date from the today field and the clock's current time, so the span tests
            // compare on the day the screen shows.
            val currentCalendar = Calendar.getInstance()
            currentCalendar.set(
                today!!.get(Calendar.YEAR),
                today!!.get(Calendar.MONTH),
                today!!.get(Calendar.DAY_OF_MONTH),
                currentCalendar.get(Calendar.HOUR_OF_DAY),
                currentCalendar.get(Calendar.MINUTE),
                currentCalendar.get(Calendar.SECOND)
            )
            // With switching on, the sky shows during the first hour after dayStartTime and the
            // last hour before dayEndTime, and the mosque image shows between them. Example: for a
            // span from 12:00 to 15:30, at 13:10 the mosque shows and refreshTask is posted for
            // 14:30.
            if (prayerCardSettings.isSwitchBetweenMosqueAndSky) {
                if (((currentCalendar.timeInMillis - dayStartTime!!.timeInMillis) <= (60 * 60 * 1000L))) {
                    backgroundMode = 2
                    // Fires when the first hour ends, so the mosque image takes over on time.
                    handler2.postDelayed(
                        refreshTask,
                        (60 * 60 * 1000L) - (currentCalendar.timeInMillis - dayStartTime!!.timeInMillis)
                    )
                } else if (((dayEndTime!!.timeInMillis - currentCalendar.timeInMillis) <= (60 * 60 * 1000L))) {
                    backgroundMode = 2
                } else {
                    backgroundMode = 1
                    handler2.postDelayed(
                        refreshTask,
                        (dayEndTime!!.timeInMillis - currentCalendar.timeInMillis) - (60 * 60 * 1000L)
                    )
                }
            } else {
                backgroundMode = 2
            }

            if (backgroundMode == 2) {
                // Span length in seconds from calendar to gregorianCalendar. It is split into
                // prayerCardImageId equal slots by integer division.
                val seconds = (gregorianCalendar.timeInMillis - calendar!!.timeInMillis) / 1000L
                // prayerCardImageId must not be 0, or this Long division throws
                // ArithmeticException.
                val interval = seconds / prayerCardImageId
                // The result of c_2.e, converted to an Int, is the slot whose image is shown.
                val cal = com.google.android.gms.internal.ads.c_2.e(
                    calendar!!,
                    currentCalendar.timeInMillis,
                    1000L,
                    interval
                )
                val index = cal.toInt()
                try {
                    // The asset is named by getPrayerName and the slot index. A missing file
                    // leaves the old image in place.
                    val inputStream: InputStream =
                        this.assets.open("skyConditions/images/" + getPrayerName() + "_" + index + ".png")
                    setSkyBitmap(inputStream.let {
                        BitmapFactory.decodeStream(
                            it
                        )
                    })
                    inputStream.close()
                } catch (e: IOException) {
                    // a missing sky image leaves the current background
                }

                applyTextColors(2)

                // Unless this is the last slot, the next refresh is posted for the start of the
                // following slot: calendar plus (index + 1) x interval seconds. Example: with a
                // 10800 s span and 6 slots of 1800 s, index 2 schedules the change 5400 s after
                // calendar.
                if ((index) < (prayerCardImageId - 1)) {
                    val calendar = Calendar.getInstance()
                    calendar.clear()
                    calendar.setTimeInMillis(this.calendar!!.timeInMillis)
                    calendar.add(Calendar.SECOND, ((index + 1) * interval).toInt())
                    handler2.postDelayed(refreshTask, calendar.timeInMillis - currentCalendar.timeInMillis)
                }
            } else if (backgroundMode == 1) {
                applyTextColors(1)
                loadMosqueImage()
            }
        }
    }

    /**
     * Queue for the Friday card's recheck. refreshFridayCard empties it on entry, and onPause
     * empties it.
     */
    @JvmField
    val cardHandler = Handler(Looper.getMainLooper())
    /**
     * Fades three header views over almost the whole collapse. Alpha is 1 - 1.11 x fraction, so
     * 0.45 gives about 0.5 and 0.9 gives about 0. Above 0.9 the views are GONE, and visibility is
     * written only when it changes.
     */
    fun fadeHeaderViews(fraction: Float) {
        if (fraction <= 0.9) {
            if ((binding.content as HomeBinding).fadeViewA.visibility == View.GONE) {
                (binding.content as HomeBinding).fadeViewA.setVisibility(
                    View.VISIBLE
                )
            }
            if ((binding.content as HomeBinding).fadeViewB.visibility == View.GONE) {
                (binding.content as HomeBinding).fadeViewB.setVisibility(
                    View.VISIBLE
                )
            }
            if ((binding.content as HomeBinding).fadeViewC.visibility == View.GONE) {
                (binding.content as HomeBinding).fadeViewC.setVisibility(
                    View.VISIBLE
                )
            }
            val f = 1.0f - 1.11f * fraction
            (binding.content as HomeBinding).fadeViewA.setAlpha(f)
            (binding.content as HomeBinding).fadeViewB.setAlpha(f)
            (binding.content as HomeBinding).fadeViewC.setAlpha(f)
        } else {
            if ((binding.content as HomeBinding).fadeViewA.visibility == View.VISIBLE) {
                (binding.content as HomeBinding).fadeViewA.setVisibility(
                    View.GONE
                )
            }
            if ((binding.content as HomeBinding).fadeViewB.visibility == View.VISIBLE) {
                (binding.content as HomeBinding).fadeViewB.setVisibility(
                    View.GONE
                )
            }
            if ((binding.content as HomeBinding).fadeViewC.visibility == View.VISIBLE) {
                (binding.content as HomeBinding).fadeViewC.setVisibility(
                    View.GONE
                )
            }
        }
    }

    // Prayer log chart over the last 14 days, today included
    fun loadCardChart() {
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. Clearing first drops the
        // time of day, so the two dates differ by whole days.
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
        // Going thirteen days back makes the loop below cover 14 days ending today.
        firstDay.add(5, -13)
        // Whole days between the first day and today. The loop runs once more than this, so today
        // is included.
        val dayCount =
            TimeUnit.DAYS.convert(Math.abs(todayStart.timeInMillis - firstDay.timeInMillis), TimeUnit.MILLISECONDS).toInt()
        val counts = ArrayList<Int>()
        val barEntries = ArrayList<BarEntry>()
        val chartEntries = ArrayList<ChartEntry>()
        val dayTimes = ArrayList<Long>()
        val day = Calendar.getInstance()
        day.clear()
        day.time = firstDay.time
        for (i in 0..dayCount) {
            // Each day starts at 2 and gains one for every stored record with status below 3.
            // Example: records with statuses 0, 1 and 4 give 4.
            var count = 2
            for (prayerSchedulerRecord in eventCardHelper.getDayRecords(day)) {
                if (prayerSchedulerRecord.status < 3) {
                    count++
                }
            }
            counts.add(count)
            barEntries.add(BarEntry(i.toFloat(), counts.get(i)))
            chartEntries.add(ChartEntry(i.toFloat(), counts.get(i)))
            dayTimes.add(day.timeInMillis)
            // Moves the walking day on by one day (field 5 is DAY_OF_MONTH).
            day.add(5, 1)
        }
        // The count passed is the number of entries built, dayCount + 1, together with prayerId.
        cardAdapter.setCalviVelData(dayCount + 1, barEntries, chartEntries, dayTimes, prayerId)
    }

    /**
     * Writes the date line. It also recomputes islamicCalendar from the given day plus the user's
     * Hijri adjustment, even when the Gregorian form is shown, and later Hijri checks rely on
     * that.
     */
    fun updateDateText(calendar: Calendar, showHijri: Boolean) {
        islamicCalendar = IslamicCalendar()
        islamicCalendar!!.time = calendar.time
        islamicCalendar!!.add(5, preferences.getIslamicDateAdjustment())
        // Hijri form: the day, then the month name from HijriMonths.MONTH_NAMES indexed by the
        // 0-based Islamic month, then the year.
        if (showHijri) {
            (binding.content as HomeBinding).dateText.setText(
                com.mbridge.msdk.advanced.signal.ThumbTrackTinter.numberBuilder(
                    islamicCalendar!!.get(5),
                    " "
                ).append(HijriMonths.MONTH_NAMES.get(islamicCalendar!![2])).append(", ").append(
                    islamicCalendar!![1]
                ).toString()
            )
            return
        }
        // Gregorian form: the long month name in the saved app language, or in the device language
        // when none is saved, followed by the day and the year.
        val day: Int = calendar.get(5)
        val year: Int = calendar.get(1)
        val sharedPreferences = getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
        sharedPreferences.edit()
        val language: String? = sharedPreferences.getString("app_language", null)
        (binding.content as HomeBinding).dateText.setText(
            calendar.getDisplayName(2, 2, Locale(language ?: Locale.getDefault().language)) + " " + day + ", " + year
        )
    }

    /**
     * Uses the current instant instead of the truncated today field. Both fall on the same
     * calendar day.
     */
    override fun onIslamicDateToggled(showHijri: Boolean) {
        updateDateText(java.util.Calendar.getInstance(), showHijri)
    }

    // Months below are 0-based Islamic months (7 = Sha'ban, 8 = Ramadan)
    fun loadUpcomingEvent() {
        val negDays: Int
        val dateString: String?
        val gregorianToday: Calendar
        // A cleared Hijri calendar at islamicCalendar's day, so the day arithmetic below starts at
        // the start of the day. gregorianToday is the matching Gregorian day from the today field,
        // and it is moved in step with the Hijri one.
        val today = HomeUtils.newClearedIslamicCalendar()
        today[islamicCalendar!![1], islamicCalendar!![2]] = islamicCalendar!![5]
        gregorianToday = Calendar.getInstance()
        gregorianToday.clear()
        gregorianToday[this.today[1], this.today[2]] = this.today[5]
        upcomingEvent = Event()
        val firstRamadan = HomeUtils.newClearedIslamicCalendar()
        firstRamadan[1] = today[1]
        firstRamadan[2] = 8
        firstRamadan[5] = 1
        // Days from today to day 1 of month 8 in the same Hijri year. Only the first branch uses
        // it, and it requires a value from 2 to 13.
        negDays = TimeUnit.DAYS.convert(firstRamadan.timeInMillis - today.timeInMillis, TimeUnit.MILLISECONDS)
            .toInt()
        // Each branch sets the pretitle and an event type. The "tomorrow" branches move both
        // calendars one day ahead, so the lookup and the dates shown use the event's own day.
        // Branches are tested in order and the first match wins. Example: on day 20 of month 7 in
        // a 30-day month negDays is 10, both calendars jump to day 1 of month 8, and the pretitle
        // is the days-left text for 10.
        dateString = if (today[2] == 7 && negDays < 14 && negDays > 1) {
            gregorianToday.add(5, negDays)
            today.add(5, negDays)
            upcomingEvent.setItemType(5)
            getString(R.string.days_left_in, negDays)
        } else if (today[2] == 7 && today[5] == today.getActualMaximum(5)) {
            // On the last day of month 7 negDays is 1, which fails the range test above, so this
            // branch covers that day.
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
            // No branch matched, so there is no event to announce and the card is removed below.
            null
        }

        // findEvent takes a 1-based month, hence the + 1. The Event stores the month back 0-based.
        val databaseEvent = hadithProgressHelper.findEvent(today[5], today[2] + 1)
        // The card needs both the pretitle from above and a stored event for that day. If either
        // is missing, card type 3 is removed.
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
            // DAY_OF_WEEK runs from 1 to 7, so this stores 0 to 6.
            upcomingEvent.setDayOfWeek(today[7] - 1)
            cardAdapter.setIslamicEvent(upcomingEvent)
        } else {
            cardAdapter.removeItemType(3)
        }
    }

    /** The prayer log sheet's change callback (TaggedDelegate kind 8), as Home4Activity's refreshPrayerTimes. */
    fun reloadContent() = refreshFridayCard()

    /** The Friday card's timed recheck (quranRunnable, Home1LayoutRunnable kind 2 on cardHandler). */
    fun scheduleQuranCheck() = refreshFridayCard()

    // The Friday card shows from 60 minutes after the second prayer time until the fifth
    fun refreshFridayCard() {
        // Clears any earlier recheck, so at most one is pending.
        cardHandler.removeCallbacksAndMessages(null)
        // Field 7 is DAY_OF_WEEK. The card appears only on Friday.
        if (today[7] != Calendar.FRIDAY) {
            cardAdapter.removeItemType(2)
            return
        }
        // First use stores today's date and a fresh set of Friday tasks.
        if (preferences.getFridayDate() == 0L) {
            val gregorianToday = Calendar.getInstance()
            gregorianToday.clear()
            gregorianToday[today[1], today[2]] = today[5]
            preferences.setFridayDate(gregorianToday.timeInMillis)
            preferences.initFridayTasks()
        }
        val fridayCal = Calendar.getInstance()
        fridayCal.clear()
        fridayCal.timeInMillis = preferences.getFridayDate()
        val newCalendar = Calendar.getInstance()
        newCalendar.clear()
        newCalendar[today[1], today[2]] = today[5]
        // A stored Friday other than today means a new week, so the tasks reset. Testing after or
        // before checks for a different day.
        if (newCalendar.after(fridayCal) || newCalendar.before(fridayCal)) {
            preferences.setFridayDate(newCalendar.timeInMillis)
            preferences.initFridayTasks()
        }
        val delegate = TaggedDelegate(this, 5)
        // The card's window runs from skyDayItems[1] plus 60 minutes to skyDayItems[4], both on
        // today's date. updatePrayerTimes must have filled skyDayItems first.
        val dhuhrDate = delegate.buildCalendar(today[5], today[2], today[1], skyDayItems.get(1))
        dhuhrDate.add(12, 60)
        val asrDate = delegate.buildCalendar(today[5], today[2], today[1], skyDayItems.get(4))
        // This local today is the current instant, and it hides the field of the same name.
        val today = Calendar.getInstance()
        // Before the window, the card is removed and a recheck is posted for the window's start.
        // After the window, the card is removed and no recheck is posted. Inside the window, the
        // card shows and a recheck is posted for the window's end.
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

    /**
     * One header view fades out over the first 15 percent of the collapse. Alpha is 1 - 6.67 x f,
     * so 0.075 gives about 0.5 and 0.15 gives about 0. Beyond that the view stays transparent but
     * keeps its visibility.
     */
    fun fadeEmptyView(f: Float) {
        if (f <= 0.15) {
            (binding.content as HomeBinding).fadeView.setAlpha(1.0f - 6.67f * f)
        } else {
            (binding.content as HomeBinding).fadeView.setAlpha(0.0f)
        }
    }

    /**
     * Two ornaments fade over the first 10 percent of the collapse. Alpha is 1 - 10 x fraction, so
     * 0.05 gives 0.5. Past 0.1 both are GONE.
     */
    fun fadeOrnaments(fraction: Float) {
        if (fraction <= 0.1) {
            if ((binding.content as HomeBinding).ornamentA.visibility == View.GONE) {
                (binding.content as HomeBinding).ornamentA.setVisibility(
                    View.VISIBLE
                )
            }
            if ((binding.content as HomeBinding).ornamentB.visibility == View.GONE) {
                (binding.content as HomeBinding).ornamentB.setVisibility(
                    View.VISIBLE
                )
            }
            (binding.content as HomeBinding).ornamentA.setAlpha(1.0f - 10.0f * fraction)
            (binding.content as HomeBinding).ornamentB.setAlpha(1.0f - 10.0f * fraction)
            return
        }
        (binding.content as HomeBinding).ornamentA.setVisibility(View.GONE)
        (binding.content as HomeBinding).ornamentB.setVisibility(View.GONE)
    }

    /**
     * Feeds the nearby places card (id 9). With GPS off it calls setIslamicPlace(false, false,
     * null), and with GPS on but no network it calls (true, false, null); those calls happen only
     * when card 9 is in the feed. Online with GPS on, the last known location goes to
     * PrayerTimeSettingHolder kind 8, which also holds the client and the request builder.
     */
    fun loadLocation() {
        if ((getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (!NetworkUtils.isConnected(this)) {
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

    /**
     * Shows the mosque image behind mosqueIndex. An index of 0 or more is a downloaded file named
     * by MosqueCatalog's calculationMethod for that list entry. Index -2 and -1 show the bundled
     * images for catalog codes 1 and 28.
     */
    fun loadMosqueImage() {
        val calculationParameter: CalculationParameter
        val mosqueIndex: Int = preferences.getMosqueIndex()
        val mosqueImages = preferences.getMosqueImages()!!

        if (mosqueIndex > -1) {
            // decodeFile returns null for a missing or unreadable file, and setSkyBitmap then
            // leaves the view empty.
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
            // A missing bundled image is caught and keeps the current background.
            try {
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

    /**
     * The settings sheet has closed, and premium or the language may have changed. The banner is
     * loaded or torn down to match, and a changed app language recreates the activity so every
     * string reloads.
     */
    override fun onSettingsDismissed() {
        // Banner ads only without premium
        if (!(getApplication() as MyApplication).hasPremium()) {
            adView = MyApplication.loadBanner(
                this,
                (binding.content as HomeBinding).adContainer,
                adView
            )
        } else {
            if (adView != null) {
                adView!!.destroy()
                adView = null
            }
            (binding.content as HomeBinding).adContainer.setVisibility(View.GONE)
            cardAdapter.refreshCustomizeCard()
        }

        // Recreate when the app language changed
        val sharedPreferences = getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
        sharedPreferences.edit()
        val language: String? = sharedPreferences.getString("app_language", null)
        val locale =
            Locale(language ?: Locale.getDefault().language)
        // Locale equality compares language, country and variant. appLocale was set in onStart.
        if (locale != appLocale) {
            appLocale = locale
            recreate()
        }
    }

    /**
     * Chooses the day's greeting template and stores its id under "daily_greeting_template_id".
     * The category comes from the Hijri date, with the month made 1-based, and the tests run in
     * order so the first match wins: a Friday on day 27 of month 9 gives 7, not 15. Outside those
     * dates, a random category is drawn from four fixed ones plus every listed category whose
     * template folder exists in downloads.
     */
    fun scheduleDailyGreeting() {

        // Copies islamicCalendar's date, which already includes the user's Hijri adjustment.
        val islamicCal = HomeUtils.newClearedIslamicCalendar()

        islamicCal.set(
            islamicCalendar.get(Calendar.YEAR),
            islamicCalendar.get(Calendar.MONTH),
            islamicCalendar.get(Calendar.DAY_OF_MONTH)
        )
        val day: Int = islamicCal.get(Calendar.DAY_OF_MONTH)
        val month: Int = islamicCal.get(Calendar.MONTH) + 1

        val categoryId: Int
        categoryId = if (day >= 5 && day <= 11 && month == 12) {
            10
        } else if (
            (month == 9 && day >= 26) ||
            (month == 10 && day <= 5)
        ) {
            7
        } else if (day >= 12 && day <= 16 && month == 12) {
            18
        } else if (
            (day >= 29 && month == 11) ||
            (day <= 2 && month == 12)
        ) {
            21
        } else if (today.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            // The Friday test reads the weekday from the Gregorian today field.
            15
        } else if (day >= 28 && month == 8 || day <= 25 && month == 9) {
            26
        } else {
            val suggestedTemplates: MutableList<Int> = mutableListOf(13, 4, 20, 8)


            val assetTemplateNames: List<String> = listOf(
                "01_Ahlan Wasahlan",
                "02_Alhamdulliah",
                "03_Allah u Akbar",
                "04_Ameen",
                "05_Asalamalakim",
                "06_Bismillah",
                "07_Eid Mubarak",
                "08_Barakallah",
                "09_Eid MIlad Saeed",
                "10_Eid Mubarak",
                "11_Eid MIlad Nabi",
                "12_InshAllah",
                "13_inallah waina ilayhi rajiun",
                "14_JazakAllah",
                "15_Jumaa Mubaraka",
                "16_la hawla wala quwwata",
                "17_Kullu Am Wa Antum Bikhair",
                "18_Labbaik Allahom Labbaik",
                "19_Mashallah",
                "20_Manjadawajada",
                "21_youm e arfa",
                "22_rabbi zidni ilma",
                "23_subhan allah",
                "24_jazakallah khair",
                "25_laillahaillah",
                "26_ramadan mubarak",
                "27_Ramadan Kareem"
            )

            // Category numbers are 1-based positions in assetTemplateNames: 1 is "01_Ahlan
            // Wasahlan" and 27 is "27_Ramadan Kareem".
            val metaUpdateCategories: List<Int> = listOf(1, 2, 3, 5, 6, 9, 11, 12, 14, 16, 17, 19, 22, 23, 24, 25, 27)

            for (category in metaUpdateCategories) {
                val assetPath = "GreetingCardData/Templates/${assetTemplateNames[category - 1]}"
                val files = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path, assetPath)
                    .listFiles()

                // listFiles returns null when the folder is absent. A folder that holds at least
                // one file makes its category eligible.
                if (files != null && files.size > 0) {
                    suggestedTemplates.add(category)
                }
            }

            val index = Random().nextInt(suggestedTemplates.size)
            val selectedCategoryId = suggestedTemplates.get(index)

            selectedCategoryId
        }

        val templatesList: MutableList<TemplateWithProperties> =
            ArrayList<TemplateWithProperties>()
        val assetTemplateNames: List<String> = Arrays.asList(
            "01_Ahlan Wasahlan",
            "02_Alhamdulliah",
            "03_Allah u Akbar",
            "04_Ameen",
            "05_Asalamalakim",
            "06_Bismillah",
            "07_Eid Mubarak",
            "08_Barakallah",
            "09_Eid MIlad Saeed",
            "10_Eid Mubarak",
            "11_Eid MIlad Nabi",
            "12_InshAllah",
            "13_inallah waina ilayhi rajiun",
            "14_JazakAllah",
            "15_Jumaa Mubaraka",
            "16_la hawla wala quwwata",
            "17_Kullu Am Wa Antum Bikhair",
            "18_Labbaik Allahom Labbaik",
            "19_Mashallah",
            "20_Manjadawajada",
            "21_youm e arfa",
            "22_rabbi zidni ilma",
            "23_subhan allah",
            "24_jazakallah khair",
            "25_laillahaillah",
            "26_ramadan mubarak",
            "27_Ramadan Kareem"
        )

        // The templates of the chosen category are read through DuaQueryTask kind 0 with
        // performBlocking, which runs the query synchronously on the calling thread.
        val queryBinding = contentAdapter.holder.item as ItemSearchBinding

        val templates: List<TemplateWithProperties> =
            performBlocking(
                queryBinding.primary as RoomDatabase,
                true,
                true,
                DuaQueryTask(
                    categoryId, 0, queryBinding
                )
            ) as List<TemplateWithProperties>

        for (template in templates) {
            // Templates with special backgrounds are kept without a check. Others are kept only
            // when their background jpg exists under the folder of the template's own category.
            if (isSpecialBackground(template.template.backgroundImage)) {
                templatesList.add(template)
            } else {
                val assetPath: String =
                    "GreetingCardData/Templates/"
                val selectedBackground: String = assetTemplateNames.get(template.template.category - 1)
                val path: String =
                    getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path
                val uri =
                    (assetPath + selectedBackground + "/") + template.template.backgroundImage + ".jpg"
                val thumbnail = File(path, uri)
                if (thumbnail.exists()) {
                    templatesList.add(template)
                }
            }
        }
        val randomIndex = Random().nextInt(templatesList.size)
        val id = templatesList[randomIndex].template.id
        val editor = preferences.editor
        editor.putLong("daily_greeting_template_id", id)
        editor.apply()
    }

    /**
     * Draws a template into a bitmap without showing it on screen. A StickerView2 is sized to the
     * screen width less 32 dp and 1.32 times as tall, then measured and laid out by hand. It gets
     * the background, stickers and text boxes, and is rendered with rounded corners. Example: 1080
     * px wide at density 3 gives 984 x 1298 px.
     */
    fun renderGreetingCard(item: TemplateWithProperties): Bitmap {
        // create sticker view
        val stickerView = StickerView2(this)

        val resources: Resources = this@Home1Activity.resources
        val displayMetrics: DisplayMetrics = resources.getDisplayMetrics()
        val screenWidth = displayMetrics.widthPixels

        val card_width: Float = screenWidth - DimensionUtils.dpToPx(this, 32f)
        val card_height: Float = 1.32f * card_width
        // 1. Create and size StickerView
        stickerView.setSize(card_width.toInt(), card_height.toInt())
        stickerView.measure(
            View.MeasureSpec.makeMeasureSpec(
                DimensionUtils.dpToPx(this,
                    card_width
                ).toInt(),
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                DimensionUtils.dpToPx(this,
                    card_height
                ).toInt(),
                View.MeasureSpec.EXACTLY
            )
        )

        stickerView.layout(0, 0, stickerView.getMeasuredWidth(), stickerView.getMeasuredHeight())
        // 2. Build background drawable from assets or downloaded files
        var backgroundDrawable: Drawable? = null
        // Bundled card backgrounds come from the assets. Any other name is read from the downloads
        // folder under 01_Mosques, 02_Quran or 03_Patterns, chosen by the word the name contains.
        if(isCardBackground(item.template.backgroundImage)){
            val folder: String =
                "greetingCards/BG/"
            val uri =
                folder + item.template.backgroundImage + ".jpg"
            try {
                val ins: InputStream? = assets.open(uri)
                backgroundDrawable = Drawable.createFromStream(
                    ins,
                    null
                ) // optional name for debugging
                ins?.close()
            } catch (e: IOException) {
                // the card is drawn without a background
            }
        }
        else{
            var assetPath = ""
            if (item.template.backgroundImage.contains("Mosques")) {
                assetPath = "01_Mosques"
            } else if (item.template.backgroundImage.contains("Quran")) {
                assetPath = "02_Quran"
            } else if (item.template.backgroundImage.contains("Patterns")) {
                assetPath = "03_Patterns"
            }
            val path: String =
                getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path
            val uri =
                ("GreetingCardData/BG/$assetPath/") + item.template.backgroundImage + ".jpg"
            val thumbnail = File(path, uri)

            // createFromPath returns null when the file is absent, and the card is then drawn
            // without a background.
            backgroundDrawable = Drawable.createFromPath(thumbnail.absolutePath)
        }
        stickerView.background = backgroundDrawable
        stickerView.invalidate()
        stickerView.postInvalidate()
        // 3. Add decorative stickers and continue with text
        for (sticker in item.stickers) {
            // Stickers are added before text boxes.
            val stickerView2 = createSticker(sticker, card_width, card_height)
            stickerView.addSticker(stickerView2)
        }
        for (textBox in item.textBoxes) {
            val textSticker = createTextSticker(textBox, card_width, card_height)
            stickerView.addSticker(textSticker)
        }
        // 4. Convert to Bitmap
        val greetingCardLayout = GreetingCardLayout(this, 1)
        // The view is given a parent before the bitmap is taken.
        greetingCardLayout.addView(stickerView)
        return stickerView.createRoundedBitmap()

    }

    /**
     * Tabs count from 1, while the gradient data counts from 0.
     */
    override fun onTabChanged(tab: Int) {
        loadGradientBackground(tab - 1)
    }

    /**
     * Builds the daily 99 names card. The name at the stored index supplies the translation. The
     * transliteration comes from the JSON array at the same index, the background is the stored
     * daily image, and the sticker is the numbered name drawable.
     */
    fun buildAllahNameTemplate(): TemplateWithProperties {
        val namesList: List<String> = AudioFileUtils.readNameLines(this, "en")
        val allahName99: String = namesList.get(preferences.getDailyNinetyNineNamesIndex())
        val transliteration99Names: JSONArray = AudioFileUtils.readTransliterations(this)
        // A line like 'abc = "Xyz";' splits on '=' into ' "Xyz";'. The quotes and semicolon are
        // removed and the leading space is cut, which leaves "Xyz".
        val englishTranslation: String =
            allahName99.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[1].replace("\"", "").replace(";", "").substring(1)
        var transliteration: String? = ""
        try {
            transliteration =
                (transliteration99Names.get(preferences.getDailyNinetyNineNamesIndex()) as JSONObject).getString("transliteration")
        } catch (e: JSONException) {
            // A malformed or too short transliteration array stops the screen instead of showing a
            // blank name.
            throw RuntimeException(e)
        }


        val properties = TemplateWithProperties()
        val ninetyNineNames: Bg = preferences.getDailyNinetyNineNamesImage()!!
        properties.template = Template(
            ninetyNineNames.name,
            getCategoryIndex(ninetyNineNames.name),
            ninetyNineNames.color,
            ninetyNineNames.overlayColor
        ).apply {
            this.type = 2
        }
        properties.template.overlayOpacity = ninetyNineNames.overlayOpcacity

        //------------------sticker
        val sticker = Sticker()

        sticker.color = ninetyNineNames.color
        // Resource names are zero-padded below 10: index 4 gives "allah_name_05" and index 41
        // gives "allah_name_42". createSticker resolves the name as a drawable and uses the larger
        // 3.3 scale for it.
        sticker.name =
            if ((preferences.getDailyNinetyNineNamesIndex() + 1) < 10) "allah_name_0" + (preferences.getDailyNinetyNineNamesIndex() + 1) else "allah_name_" + (preferences.getDailyNinetyNineNamesIndex() + 1)
        properties.stickers = ArrayList<Sticker>()
        (properties.stickers as ArrayList<Sticker>).add(sticker)

        //------------------text
        properties.textBoxes = ArrayList<TextBox>()
        val transliterationTextBox = TextBox()

        transliterationTextBox.text = transliteration
        transliterationTextBox.color = ninetyNineNames.color
        transliterationTextBox.fontSize = 33
        transliterationTextBox.position = 0
        (properties.textBoxes as ArrayList<TextBox>).add(transliterationTextBox)

        val translationTextBox = TextBox()
        translationTextBox.text = englishTranslation
        translationTextBox.color = ninetyNineNames.color
        translationTextBox.fontSize = 33
        translationTextBox.position = 2
        (properties.textBoxes as ArrayList<TextBox>).add(translationTextBox)
        return properties
    }

    /**
     * The card container shows only during the first 5 percent of the collapse, with
     * RecyclerViewUtils.animateAlpha doing the fade. Past that it is transparent.
     */
    fun animateFade(progress: Float) {
        if (progress <= 0.05) {
            RecyclerViewUtils.animateAlpha(progress, 20f, 1f, (binding.content as HomeBinding).cardContainer)
        } else {
            (binding.content as HomeBinding).cardContainer.alpha = 0f
        }
    }

    /**
     * As progress goes from 0 to 1, the title shrinks from 32 sp to 27 sp and the subtitle from 32
     * sp to 16 sp. Both shift by the cardAlpha, cardOffset, cardScale and cardRotation offsets
     * scaled by progress.
     */
    fun updateTitleTransition(progress: Float) {
        val normalizedProgress = 5f * progress

        (binding.content as HomeBinding).titleText.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            (32f - normalizedProgress)
        )
        (binding.content as HomeBinding).subtitleText.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            (32f - (16f * progress))
        )

        (binding.content as HomeBinding).titleText.translationY = (cardAlpha * progress)
        (binding.content as HomeBinding).titleText.translationX = (cardOffset * progress)
        (binding.content as HomeBinding).subtitleText.translationY = (cardScale * progress)
        (binding.content as HomeBinding).subtitleText.translationX = (cardRotation * progress)
    }

    /**
     * Works out which prayer has passed and which comes next from yesterday's, today's and
     * tomorrow's times. It fills the header texts, the countdown and the card's prayer list, and
     * sets the span fields the sky background reads. One flag is set for the case that holds:
     * yesterday's last entry still ahead, a later entry today, today's last entry ahead this
     * evening, today's last entry after midnight, or nothing left today.
     */
    fun updatePrayerTimes() {

        // First moves the mosque image queue, if a prayer time has passed since it last moved.
        checkPrayerTimesChanged()

        currentSkyIndex = -1

        var isHasToday = false
        var isHasToday2 = false
        var isLastAfterMidnight = false
        var isHasTomorrow = false
        var isLastWasLate = false
        prayerTime = Date()
        prayerDate = Date()


        preferences = AppSharedPreferences(this, 0)
        val cityDetails = preferences.getCityDetails()!!
        val prayerSettings = preferences.getPrayerTimingsSettingsDetails()
        val calculator = PrayerTimesCalculator()
        val calculationMethod: CalculationMethod
        // Calculation method index 1 takes a separate path through the saved settings. Every other
        // index is taken from a list.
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
        // The instant that every before and after test below compares against.
        val date2 = Calendar.getInstance()
        // The today field is moved back one day here, forward one for today's times, forward one
        // more for tomorrow's, and back one at the end, so it finishes on the day it started.
        // Nothing returns in between, so it is never left shifted.
        today.add(Calendar.DATE, -1)

        val stringArray = calculator.getPrayerTimes(
            today, cityDetails.latitude, cityDetails.longitude, cityDetails.timeZone, PrayerTimesRepository.loadVerifiedTimes(this,today)
        )
        val findTime = TaggedDelegate(this, 5)

        // Yesterday's last entry, on yesterday's date. An AM time means it falls after midnight,
        // on today's date.
        val calendar2 = findTime.buildCalendar(
            today.get(Calendar.DATE),
            today.get(Calendar.MONTH),
            today.get(Calendar.YEAR),
            stringArray[6]
        )

        if (calendar2.get(Calendar.AM_PM) == 0) {
            calendar2.add(Calendar.DATE, 1)
        }

        // Reset before the search; every case below overwrites it.
        currentPrayerIndex = 0
        calendar = Calendar.getInstance()
        calendar.clear()
        gregorianCalendar = Calendar.getInstance()
        gregorianCalendar.clear()

        // Yesterday's last prayer falls after midnight and has not been reached yet
        if (calendar2.get(Calendar.AM_PM) == 0 && date2.before(calendar2)) {
            // The next prayer is that entry, and the running span starts at yesterday's entry 5.
            // isLastWasLate then makes the loop over today's entries do nothing.
            currentSkyIndex = 6
            prayerId = 4
            val calendar3 = findTime.buildCalendar(
                today.get(Calendar.DATE),
                today.get(Calendar.MONTH),
                today.get(Calendar.YEAR),
                stringArray[5]
            )
            prayerTime.time = calendar3.timeInMillis
            prayerDate.time = today.timeInMillis
            currentPrayerIndex = 5
            gregorianCalendar.timeInMillis = calendar2.timeInMillis
            calendar = findTime.buildCalendar(
                today.get(Calendar.DATE),
                today.get(Calendar.MONTH),
                today.get(Calendar.YEAR),
                stringArray[5]
            )
            isLastWasLate = true
        }
        today.add(Calendar.DATE, 1)
        skyDayItems =
            calculator.getPrayerTimes(
                today,
                cityDetails.latitude,
                cityDetails.longitude,
                cityDetails.timeZone,
                PrayerTimesRepository.loadVerifiedTimes(this, today)
            )

        // Finds the first of today's entries still ahead. isHasToday stops later matches, so entry
        // 6 is reached only when none of entries 0 to 5 matched.
        for (i2 in 0 until skyDayItems.size) {
            if (!isLastWasLate && !isHasToday) {
                val findTime22 = findTime.buildCalendar(
                    date2.get(Calendar.DATE),
                    date2.get(Calendar.MONTH),
                    date2.get(Calendar.YEAR),
                    skyDayItems[i2]
                )
                if (i2 == 6) {
                    // The last prayer is either still ahead this evening or falls after midnight
                    if (findTime22.get(Calendar.AM_PM) == 1 && date2.before(findTime22)) {
                        currentSkyIndex = i2
                        prayerId = 4
                        currentPrayerIndex = 5
                        gregorianCalendar = findTime.buildCalendar(
                            today.get(Calendar.DATE),
                            today.get(Calendar.MONTH),
                            today.get(Calendar.YEAR),
                            skyDayItems[i2]
                        )
                        calendar = findTime.buildCalendar(
                            today.get(Calendar.DATE),
                            today.get(Calendar.MONTH),
                            today.get(Calendar.YEAR),
                            skyDayItems[5]
                        )
                        isHasToday2 = true
                    } else if (findTime22.get(Calendar.AM_PM) == 0) {
                        findTime22.add(Calendar.DATE, 1)
                        if (date2.before(findTime22)) {
                            currentSkyIndex = i2
                            prayerId = 4
                            currentPrayerIndex = 5
                            gregorianCalendar = findTime.buildCalendar(
                                today.get(Calendar.DATE),
                                today.get(Calendar.MONTH),
                                today.get(Calendar.YEAR),
                                skyDayItems[i2]
                            )
                            gregorianCalendar.add(Calendar.DATE, 1)
                            calendar = findTime.buildCalendar(
                                today.get(Calendar.DATE),
                                today.get(Calendar.MONTH),
                                today.get(Calendar.YEAR),
                                skyDayItems[5]
                            )
                            isLastAfterMidnight = true
                        }
                    }
                    // In every outcome for entry 6, the prayer to log is today's entry 5.
                    val calendar6 = findTime.buildCalendar(
                        date2.get(Calendar.DATE),
                        date2.get(Calendar.MONTH),
                        date2.get(Calendar.YEAR),
                        skyDayItems[5]
                    )
                    prayerTime.time = calendar6.timeInMillis
                    prayerDate.time = today.timeInMillis
                } else if (date2.before(findTime22)) {
                    // Entry 0 ahead means the night span. It starts at yesterday's last entry,
                    // moved back a day when that entry is PM, and the prayer to log is entry 5.
                    if (i2 == 0) {
                        isHasToday = true
                        currentSkyIndex = i2
                        currentPrayerIndex = 6
                        gregorianCalendar = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[0]
                        )
                        calendar = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            stringArray[6]
                        )
                        if (calendar.get(Calendar.AM_PM) == 1) {
                            calendar.add(Calendar.DATE, -1)
                        }
                        prayerId = 4
                        val findTime3 = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[5]
                        )
                        prayerTime.time = findTime3.timeInMillis
                    } else if (i2 == 1 || i2 == 2) {
                        currentSkyIndex = i2
                        if (i2 == 1) {
                            currentPrayerIndex = 0
                            gregorianCalendar = findTime.buildCalendar(
                                date2.get(Calendar.DATE),
                                date2.get(Calendar.MONTH),
                                date2.get(Calendar.YEAR),
                                skyDayItems[1]
                            )
                            calendar = findTime.buildCalendar(
                                date2.get(Calendar.DATE),
                                date2.get(Calendar.MONTH),
                                date2.get(Calendar.YEAR),
                                skyDayItems[0]
                            )
                        } else {
                            currentPrayerIndex = 1
                            gregorianCalendar = findTime.buildCalendar(
                                date2.get(Calendar.DATE),
                                date2.get(Calendar.MONTH),
                                date2.get(Calendar.YEAR),
                                skyDayItems[2]
                            )
                            calendar = findTime.buildCalendar(
                                date2.get(Calendar.DATE),
                                date2.get(Calendar.MONTH),
                                date2.get(Calendar.YEAR),
                                skyDayItems[1]
                            )
                        }
                        prayerId = 0
                        val findTime4 = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[0]
                        )
                        prayerTime.time = findTime4.timeInMillis
                        isHasToday = true
                    } else if (i2 == 3) {
                        isHasToday = true
                        currentSkyIndex = i2
                        currentPrayerIndex = 2
                        gregorianCalendar = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[3]
                        )
                        calendar = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[2]
                        )
                        prayerId = 1
                        val findTime5 = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[2]
                        )
                        prayerTime.time = findTime5.timeInMillis
                    } else if (i2 == 4) {
                        isHasToday = true
                        currentSkyIndex = i2
                        currentPrayerIndex = 3
                        gregorianCalendar = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[4]
                        )
                        calendar = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[3]
                        )
                        prayerId = 2
                        val findTime6 = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[3]
                        )
                        prayerTime.time = findTime6.timeInMillis
                    } else if (i2 == 5) {
                        isHasToday = true
                        currentSkyIndex = i2
                        currentPrayerIndex = 4
                        gregorianCalendar = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[5]
                        )
                        calendar = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[4]
                        )
                        prayerId = 3
                        val findTime7 = findTime.buildCalendar(
                            date2.get(Calendar.DATE),
                            date2.get(Calendar.MONTH),
                            date2.get(Calendar.YEAR),
                            skyDayItems[4]
                        )
                        prayerTime.time = findTime7.timeInMillis
                    }
                    // Reached only from a case that found the next entry among today's.
                    prayerDate.time = today.timeInMillis
                }
            }
        }
        today.add(Calendar.DATE, 1)
        skyNightItems =
            calculator.getPrayerTimes(
                today,
                cityDetails.latitude,
                cityDetails.longitude,
                cityDetails.timeZone,
                PrayerTimesRepository.loadVerifiedTimes(this, today)
            )
        // Every prayer of today has passed: the next one is tomorrow's first
        if (!isLastWasLate && !isHasToday && !isHasToday2 && !isLastAfterMidnight) {
            // The next prayer is tomorrow's entry 0. The span starts at today's last entry, and
            // the prayer to log is today's entry 5.
            isHasTomorrow = true
            currentPrayerIndex = 6
            gregorianCalendar = findTime.buildCalendar(
                today.get(Calendar.DATE),
                today.get(Calendar.MONTH),
                today.get(Calendar.YEAR),
                skyNightItems[0]
            )
            calendar = findTime.buildCalendar(
                date2.get(Calendar.DATE),
                date2.get(Calendar.MONTH),
                date2.get(Calendar.YEAR),
                skyDayItems[6]
            )
            currentSkyIndex = 0
            prayerId = 4
            val calendar7 = findTime.buildCalendar(
                date2.get(Calendar.DATE),
                date2.get(Calendar.MONTH),
                date2.get(Calendar.YEAR),
                skyDayItems[5]
            )
            prayerTime.time = calendar7.timeInMillis
            prayerDate.time = date2.timeInMillis
        }
        today.add(Calendar.DATE, -1)
        // Only one header countdown runs: the old one is cancelled before a case below starts a
        // new one.
        val countDownTimer = skyCountDown
        countDownTimer?.cancel()
        // In each case below the previous prayer counts as "now" during its first hour,
        // as long as at least half of the interval to the next prayer remains
        if (isLastWasLate) {
            // Previous-day case: the span runs from the entry before the next one to the next one,
            // both read from yesterday's strings, with the start moved back a day.
            dayStartTime = findTime.buildCalendar(
                date2.get(Calendar.DATE),
                date2.get(Calendar.MONTH),
                date2.get(Calendar.YEAR),
                stringArray[currentSkyIndex - 1]
            )
            dayStartTime.add(Calendar.DATE, -1)
            dayEndTime = findTime.buildCalendar(
                date2.get(Calendar.DATE),
                date2.get(Calendar.MONTH),
                date2.get(Calendar.YEAR),
                stringArray[currentSkyIndex]
            )
            val timeInMillis = dayEndTime.timeInMillis - dayStartTime.timeInMillis
            val timeInMillis2 = dayEndTime.timeInMillis - date2.timeInMillis
            val j = timeInMillis / 2
            // Example: a span from 12:00 to 15:30 has a half of 1 h 45 min. At 12:40 there are 2 h
            // 50 min left, so the passed prayer shows as now. For a span from 19:00 to 19:50, at
            // 19:30 only 20 min remain, under the 25 min half, so the next prayer shows.
            if (date2.timeInMillis - dayStartTime.timeInMillis < 3600000 && timeInMillis2 >= j) {
                (binding.content as HomeBinding).statusText.text = getString(R.string.now)
                showPrayerTimes(
                    resources.getStringArray(
                        R.array._7_prayer_names
                    )[currentSkyIndex - 1], stringArray[currentSkyIndex - 1],
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1]
                )
                displayCount = currentSkyIndex - 1
                // EndsInCountdownTimer receives the time left and the half-span. The last argument
                // tells the timer which case started it.
                skyCountDown = EndsInCountdownTimer(this, timeInMillis2, j, 0).start()
            } else {
                (binding.content as HomeBinding).statusText.text = getString(R.string.next)
                showPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                    stringArray[currentSkyIndex],
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1]
                )
                displayCount = currentSkyIndex
                skyCountDown = NextPrayerCountdownTimer(this, timeInMillis2, 0).start()
            }
            // The list handed to the card starts with the now and next rows, followed by the rest
            // of the entries.
            val virtualList = ArrayList<DateItem>()
            val alarmItemCreator5 = DateItem(
                getString(R.string.now),
                resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1],
                stringArray[currentSkyIndex - 1], dayStartTime
            )
            virtualList.add(alarmItemCreator5)
            val alarmItemCreator6 = DateItem(
                getString(R.string.next),
                resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                stringArray[currentSkyIndex], dayEndTime
            )
            virtualList.add(alarmItemCreator6)
            var prayerName = ""

            for (i4 in 0 until skyDayItems.size) {
                val findTime26 = findTime.buildCalendar(
                    date2.get(Calendar.DATE),
                    date2.get(Calendar.MONTH),
                    date2.get(Calendar.YEAR),
                    skyDayItems[i4]
                )
                prayerName = getString(R.string.tomorrow)
                virtualList.add(
                    DateItem(
                        prayerName,
                        resources.getStringArray(R.array._7_prayer_names)[i4],
                        skyDayItems[i4], findTime26
                    )
                )
            }
            // The card receives the passed prayer's name and time, the next prayer's instant, the
            // list, the time array and the index of the passed entry.
            cardAdapter.setPrayerTimes(
                "${
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1]
                } ${stringArray[currentSkyIndex - 1]}",
                dayEndTime.timeInMillis,
                virtualList,
                stringArray,
                5
            )
        } else if (isHasToday) {
            // The next prayer is entry 0, so the passed prayer is the previous night's last entry.
            if (currentSkyIndex == 0) {
                dayStartTime = findTime.buildCalendar(
                    date2.get(Calendar.DATE),
                    date2.get(Calendar.MONTH),
                    date2.get(Calendar.YEAR),
                    stringArray[6]
                )
                // A last entry at a PM time belongs to yesterday evening, so its day is moved
                // back.
                if (dayStartTime.get(Calendar.AM_PM) == 1) {
                    dayStartTime.add(Calendar.DATE, -1)
                }
                dayEndTime = findTime.buildCalendar(
                    date2.get(Calendar.DATE),
                    date2.get(Calendar.MONTH),
                    date2.get(Calendar.YEAR),
                    skyDayItems[currentSkyIndex]
                )
                val timeInMillis = dayEndTime.timeInMillis - dayStartTime.timeInMillis
                val timeInMillis2 = dayEndTime.timeInMillis - date2.timeInMillis
                val j2 = timeInMillis / 2
                if (date2.timeInMillis - dayStartTime.timeInMillis < 3600000 && timeInMillis2 >= j2) {
                    (binding.content as HomeBinding).statusText.text = getString(R.string.now)
                    showPrayerTimes(
                        resources.getStringArray(R.array._7_prayer_names)[6],
                        stringArray[6],
                        resources.getStringArray(R.array._7_prayer_names)[5]
                    )

                    displayCount = 6
                    skyCountDown = EndsInCountdownTimer(
                        this,
                        timeInMillis2,
                        j2,
                        1
                    ).start()
                } else {
                    (binding.content as HomeBinding).statusText.text = getString(R.string.next)
                    showPrayerTimes(
                        resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                        skyDayItems[currentSkyIndex],
                        resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex]
                    )
                    displayCount = currentSkyIndex

                    skyCountDown = NextPrayerCountdownTimer(this, timeInMillis2, 1).start()
                }
                val virtualList = ArrayList<DateItem>()
                val alarmItemCreator10 = DateItem(
                    getString(R.string.now),
                    resources.getStringArray(R.array._7_prayer_names)[6],
                    stringArray[6], dayStartTime
                )
                virtualList.add(alarmItemCreator10)
                val alarmItemCreator11 = DateItem(
                    getString(R.string.next),
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                    skyDayItems[currentSkyIndex], dayEndTime
                )
                virtualList.add(alarmItemCreator11)

                var prayerName = ""
                // Today's remaining entries after the next one. Entries below 4 get the
                // later-today label and the rest the later-tonight label.
                for (i5 in currentSkyIndex + 1 until skyDayItems.size) {
                    val findTime34 = findTime.buildCalendar(
                        date2.get(Calendar.DATE),
                        date2.get(Calendar.MONTH),
                        date2.get(Calendar.YEAR),
                        skyDayItems[i5]
                    )
                    if (i5 < 4) {
                        prayerName = getString(R.string.later_today)
                    } else if (i5 >= 4) {
                        prayerName = getString(R.string.later_tonight)
                    }

                    // Entry 6 is dated a day ahead when the current time is AM.
                    if (i5 == 6 && date2.get(Calendar.AM_PM) == 0) {
                        findTime34.add(Calendar.DATE, 1)
                    }
                    virtualList.add(
                        DateItem(
                            prayerName,
                            resources.getStringArray(R.array._7_prayer_names)[i5],
                            skyDayItems[i5], findTime34
                        )
                    )
                }

                val i6 = 0
                // Every entry of tomorrow, each dated one day after today, with entry 6 moved one
                // more day when the current time is AM.
                for (i7 in i6 until skyNightItems.size) {
                    val findTime35 = findTime.buildCalendar(
                        date2.get(Calendar.DATE),
                        date2.get(Calendar.MONTH),
                        date2.get(Calendar.YEAR),
                        skyNightItems[i7]
                    )
                    findTime35.add(Calendar.DATE, 1)
                    prayerName = getString(R.string.tomorrow)

                    if (i7 == 6 && date2.get(Calendar.AM_PM) == 0) {
                        findTime35.add(Calendar.DATE, 1)
                    }
                    virtualList.add(
                        DateItem(
                            prayerName,
                            resources.getStringArray(R.array._7_prayer_names)[i7],
                            skyDayItems[i7], findTime35
                        )
                    )
                }
                cardAdapter.setPrayerTimes(
                    "${resources.getStringArray(R.array._7_prayer_names)[6]} ${stringArray[6]}",
                    dayEndTime.timeInMillis,
                    virtualList,
                    stringArray,
                    6
                )
            } else {
                // Common case: the span runs between two of today's entries.
                dayStartTime = findTime.buildCalendar(
                    date2.get(Calendar.DATE),
                    date2.get(Calendar.MONTH),
                    date2.get(Calendar.YEAR),
                    skyDayItems[currentSkyIndex - 1]
                )
                dayEndTime = findTime.buildCalendar(
                    date2.get(Calendar.DATE),
                    date2.get(Calendar.MONTH),
                    date2.get(Calendar.YEAR),
                    skyDayItems[currentSkyIndex]
                )
                // Today's last entry at an AM time falls after midnight, so it moves to tomorrow.
                if (currentSkyIndex == 6 && dayEndTime.get(Calendar.AM_PM) == 0) {
                    dayEndTime.add(Calendar.DATE, 1)
                }
                val timeInMillis = dayEndTime.timeInMillis - dayStartTime.timeInMillis
                val timeInMillis2 = dayEndTime.timeInMillis - date2.timeInMillis
                val j2 = timeInMillis / 2
                if (date2.timeInMillis - dayStartTime.timeInMillis < 3600000 && timeInMillis2 >= j2) {

                    // The header line never names entry 1 or entry 6 on its own; it names the
                    // entry before them. A passed entry 1 therefore shows entry 0's name.
                    val pNow = if (currentSkyIndex - 1 != 6 && currentSkyIndex - 1 != 1) {
                        resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1]
                    } else {
                        resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 2]
                    }

                    displayCount = currentSkyIndex - 1
                    (binding.content as HomeBinding).statusText.text = getString(R.string.now)
                    showPrayerTimes(
                        resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1],
                        skyDayItems[currentSkyIndex - 1], pNow
                    )

                    skyCountDown = EndsInCountdownTimer(
                        this,
                        timeInMillis2,
                        j2,
                        2
                    ).start()
                } else {

                    // The same rule applies to the next prayer: a next entry of 1 or 6 names the
                    // entry before it.
                    val pNext =
                        if (currentSkyIndex != 6 && currentSkyIndex != 1) {
                            resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex]
                        } else {
                            resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1]
                        }
                    (binding.content as HomeBinding).statusText.text = getString(R.string.next)
                    showPrayerTimes(
                        resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                        skyDayItems[currentSkyIndex],
                        pNext
                    )
                    displayCount = currentSkyIndex
                    skyCountDown = NextPrayerCountdownTimer(
                        this,
                        timeInMillis2,
                        2
                    ).start()
                }

                val virtualList = ArrayList<DateItem>()
                val alarmItemCreator16 = DateItem(
                    getString(R.string.now),
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1],
                    skyDayItems[currentSkyIndex - 1], dayStartTime
                )
                virtualList.add(
                    alarmItemCreator16
                )
                val alarmItemCreator17 = DateItem(
                    getString(R.string.next),
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                    skyDayItems[currentSkyIndex], dayEndTime
                )
                virtualList.add(alarmItemCreator17)

                var prayerName = ""

                for (i9 in currentSkyIndex + 1 until skyDayItems.size) {
                    val findTime41 = findTime.buildCalendar(
                        date2.get(Calendar.DATE),
                        date2.get(Calendar.MONTH),
                        date2.get(Calendar.YEAR),
                        skyDayItems[i9]
                    )
                    if (i9 < 4) {
                        prayerName = getString(R.string.later_today)

                    } else if (i9 >= 4) {
                        prayerName = getString(R.string.later_tonight)
                    }
                    // Here entry 6 moves a day when its own time is AM.
                    if (i9 == 6 && findTime41.get(Calendar.AM_PM) == 0) {
                        findTime41.add(Calendar.DATE, 1)
                    }

                    virtualList.add(
                        DateItem(
                            prayerName,
                            resources.getStringArray(R.array._7_prayer_names)[i9],
                            skyDayItems[i9], findTime41
                        )
                    )
                }
                val i10 = 0
                for (i11 in i10 until skyNightItems.size) {
                    val findTime42 = findTime.buildCalendar(
                        date2.get(Calendar.DATE),
                        date2.get(Calendar.MONTH),
                        date2.get(Calendar.YEAR),
                        skyNightItems[i11]
                    )
                    findTime42.add(Calendar.DATE, 1)
                    prayerName = getString(R.string.tomorrow)
                    if (i11 == 6 && findTime42.get(Calendar.AM_PM) == 0) {
                        findTime42.add(Calendar.DATE, 1)
                    }
                    virtualList.add(
                        DateItem(
                            prayerName,
                            resources.getStringArray(R.array._7_prayer_names)[i11],
                            skyDayItems[i11], findTime42
                        )
                    )
                }


                // The passed entry is currentSkyIndex - 1, so the card receives its name, time and
                // index.
                cardAdapter.setPrayerTimes(
                    "${
                        resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1]
                    } ${skyDayItems[currentSkyIndex - 1]}",
                    dayEndTime.timeInMillis,
                    virtualList,
                    skyDayItems,
                    currentSkyIndex - 1
                )
            }
        } else if (isHasToday2) {
            // Today's last entry is still ahead this evening, so the span starts at entry 5.
            dayStartTime = findTime.buildCalendar(
                date2.get(Calendar.DATE),
                date2.get(Calendar.MONTH),
                date2.get(Calendar.YEAR),
                skyDayItems[5]
            )
            dayEndTime = findTime.buildCalendar(
                    date2.get(Calendar.DATE),
                    date2.get(Calendar.MONTH),
                    date2.get(Calendar.YEAR),
                    skyDayItems[currentSkyIndex]
                )

            val timeInMillis = dayEndTime.timeInMillis - dayStartTime.timeInMillis
            val timeInMillis2 = dayEndTime.timeInMillis - date2.timeInMillis
            val j2 = timeInMillis / 2
            if (date2.timeInMillis - dayStartTime.timeInMillis < 3600000 && timeInMillis2 >= j2) {
                (binding.content as HomeBinding).statusText.text = getString(R.string.now)
                showPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[5], skyDayItems[5],
                    resources.getStringArray(R.array._7_prayer_names)[5]
                )
                // currentSkyIndex is 6 in this case, so this gives 5, the entry the text names.
                displayCount = currentSkyIndex - 1
                skyCountDown = EndsInCountdownTimer(
                    this,
                    timeInMillis2,
                    j2, 3
                ).start()
            } else {
                (binding.content as HomeBinding).statusText.text = getString(R.string.next)
                showPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                    skyDayItems[currentSkyIndex],
                    resources.getStringArray(R.array._7_prayer_names)[5]
                )
                displayCount = currentSkyIndex
                skyCountDown = NextPrayerCountdownTimer(this, timeInMillis2, 3).start()
            }


            val virtualList = ArrayList<DateItem>()
            val alarmItemCreator20 = DateItem(
                getString(R.string.now),
                resources.getStringArray(R.array._7_prayer_names)[5],
                skyDayItems[5], dayStartTime
            )
            virtualList.add(alarmItemCreator20)
            val alarmItemCreator21 = DateItem(
                getString(R.string.next),
                resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                skyDayItems[currentSkyIndex], dayEndTime
            )
            virtualList.add(alarmItemCreator21)

            var prayerName = ""
            for (i12 in 0 until skyNightItems.size) {
                val findTime48 = findTime.buildCalendar(
                    date2.get(Calendar.DATE),
                    date2.get(Calendar.MONTH),
                    date2.get(Calendar.YEAR),
                    skyNightItems[i12]
                )
                findTime48.add(Calendar.DATE, 1)
                if (i12 == 6 && date2.get(Calendar.AM_PM) == 0) {
                    findTime48.add(Calendar.DATE, 1)
                }

                prayerName = getString(R.string.tomorrow)
                virtualList.add(
                    DateItem(
                        prayerName,
                        resources.getStringArray(R.array._7_prayer_names)[i12],
                        skyNightItems[i12], findTime48
                    )
                )
            }

            cardAdapter.setPrayerTimes(
                "${resources.getStringArray(R.array._7_prayer_names)[6]} ${skyDayItems[6]}",
                dayEndTime.timeInMillis,
                virtualList,
                stringArray,
                6
            )
        } else if (isLastAfterMidnight) {
            // Today's last entry falls after midnight, so the span's end is moved to tomorrow.
            dayStartTime = findTime.buildCalendar(
                date2.get(Calendar.DATE),
                date2.get(Calendar.MONTH),
                date2.get(Calendar.YEAR),
                skyDayItems[currentSkyIndex - 1]
            )
            dayEndTime = findTime.buildCalendar(
                date2.get(Calendar.DATE),
                date2.get(Calendar.MONTH),
                date2.get(Calendar.YEAR),
                skyDayItems[currentSkyIndex]
            )
            dayEndTime.add(Calendar.DATE, 1)
            val timeInMillis = dayEndTime.timeInMillis - dayStartTime.timeInMillis
            val timeInMillis2 = dayEndTime.timeInMillis - date2.timeInMillis
            val j2 = timeInMillis / 2
            if (date2.timeInMillis - dayStartTime.timeInMillis < 3600000 && timeInMillis2 >= j2) {
                val pNow = resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1]

                (binding.content as HomeBinding).statusText.text = getString(R.string.now)
                showPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1],
                    skyDayItems[currentSkyIndex - 1], pNow
                )
                displayCount = currentSkyIndex - 1

                skyCountDown = EndsInCountdownTimer(
                    this,
                    timeInMillis2,
                    j2,
                    4
                ).start()
            } else {
                (binding.content as HomeBinding).statusText.text = getString(R.string.next)
                showPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                    skyDayItems[currentSkyIndex],
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1]
                )
                displayCount = currentSkyIndex
                skyCountDown = NextPrayerCountdownTimer(this, timeInMillis2, 4).start()
            }

            val virtualList = ArrayList<DateItem>()
            val alarmItemCreator24 = DateItem(
                getString(R.string.now),
                resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1],
                skyDayItems[currentSkyIndex - 1], dayStartTime
            )
            virtualList.add(alarmItemCreator24)
            val alarmItemCreator25 = DateItem(
                getString(R.string.next),
                resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                skyDayItems[currentSkyIndex], dayEndTime
            )
            virtualList.add(alarmItemCreator25)

            var prayerName = ""

            val i15 = 0
            for (i16 in i15 until skyNightItems.size) {
                val findTime56 = findTime.buildCalendar(
                    date2.get(Calendar.DATE),
                    date2.get(Calendar.MONTH),
                    date2.get(Calendar.YEAR),
                    skyNightItems[i16]
                )
                findTime56.add(Calendar.DATE, 1)
                prayerName = getString(R.string.tomorrow)

                if (i16 == 6 && findTime56.get(Calendar.AM_PM) == 0) {
                    findTime56.add(Calendar.DATE, 1)
                }
                virtualList.add(
                    DateItem(
                        prayerName,
                        resources.getStringArray(R.array._7_prayer_names)[i16],
                        skyDayItems[i16], findTime56
                    )
                )
            }
            cardAdapter.setPrayerTimes(
                "${
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex - 1]
                } ${skyDayItems[currentSkyIndex - 1]}",
                dayEndTime.timeInMillis,
                virtualList,
                skyDayItems,
                currentSkyIndex - 1
            )
        } else if (isHasTomorrow) {
            // Every entry of today has passed. The span runs from today's last entry, moved a day
            // on when it is AM, to tomorrow's entry currentSkyIndex, which is 0 here.
            dayStartTime = findTime.buildCalendar(
                date2.get(Calendar.DATE),
                date2.get(Calendar.MONTH),
                date2.get(Calendar.YEAR),
                skyDayItems[6]
            )
            if (dayStartTime.get(Calendar.AM_PM) == 0) {
                dayStartTime.add(Calendar.DATE, 1)
            }
            dayEndTime = findTime.buildCalendar(
                date2.get(Calendar.DATE),
                date2.get(Calendar.MONTH),
                date2.get(Calendar.YEAR),
                skyNightItems[currentSkyIndex]
            )
            dayEndTime.add(Calendar.DATE, 1)
            val timeInMillis = dayEndTime.timeInMillis - dayStartTime.timeInMillis
            val timeInMillis2 = dayEndTime.timeInMillis - date2.timeInMillis
            val j2 = timeInMillis / 2
            if (date2.timeInMillis - dayStartTime.timeInMillis < 3600000 && timeInMillis2 >= j2) {
                (binding.content as HomeBinding).statusText.text = getString(R.string.now)
                showPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[6],
                    skyDayItems[6],
                    resources.getStringArray(R.array._7_prayer_names)[5]
                )
                displayCount = 6
                skyCountDown = EndsInCountdownTimer(
                    this,
                    timeInMillis2,
                    j2,
                    5
                ).start()
            } else {
                (binding.content as HomeBinding).statusText.text = getString(R.string.next)
                showPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                    skyNightItems[currentSkyIndex],
                    resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex]
                )
                displayCount = currentSkyIndex
                skyCountDown = NextPrayerCountdownTimer(this, timeInMillis2, 5).start()
            }

            val virtualList = ArrayList<DateItem>()
            val alarmItemCreator28 = DateItem(
                getString(R.string.now),
                resources.getStringArray(R.array._7_prayer_names)[6],
                skyDayItems[6], dayStartTime
            )
            virtualList.add(alarmItemCreator28)
            val alarmItemCreator29 = DateItem(
                getString(R.string.next),
                resources.getStringArray(R.array._7_prayer_names)[currentSkyIndex],
                skyNightItems[currentSkyIndex], dayEndTime
            )
            virtualList.add(alarmItemCreator29)

            var prayerName = ""
            for (i17 in currentSkyIndex + 1 until skyNightItems.size) {
                val findTime60 = findTime.buildCalendar(
                    date2.get(Calendar.DATE),
                    date2.get(Calendar.MONTH),
                    date2.get(Calendar.YEAR),
                    skyNightItems[i17]
                )
                findTime60.add(Calendar.DATE, 1)
                prayerName = getString(R.string.tomorrow)

                if (i17 == 6 && findTime60.get(Calendar.AM_PM) == 0) {
                    findTime60.add(Calendar.DATE, 1)
                }
                virtualList.add(
                    DateItem(
                        prayerName,
                        resources.getStringArray(R.array._7_prayer_names)[i17],
                        skyDayItems[i17], findTime60
                    )
                )
            }
            cardAdapter.setPrayerTimes(
                "${resources.getStringArray(R.array._7_prayer_names)[6]} ${skyDayItems[6]}",
                dayEndTime.timeInMillis,
                virtualList,
                skyDayItems,
                6
            )
        }
        // Runs last because it reads the span fields and currentPrayerIndex set above.
        refreshSkyBackground()
    }

    var homeHelper: HomeHelper? = null
    lateinit var todayTimes: ArrayList<*>
    lateinit var tomorrowTimes: ArrayList<*>
    /**
     * Auto location was toggled: the choice is stored, both alarm schedules are replaced, and the
     * screen is rebuilt the same way onUpdate does it.
     */
    override fun onSettingChanged(enabled: Boolean) {
        preferences.setAutoLocation(enabled)
        WorkManagerImpl.getInstance(this).enqueueUniqueWork(
            "SetAllPrayerAlarms", ExistingWorkPolicy.REPLACE,
            ItemHolder(SetPrayerAlarmsWorker::class.java).buildWorkRequest()
        )
        WorkManagerImpl.getInstance(this).enqueueUniqueWork(
            "SetCalviVelIndividualAlarms", ExistingWorkPolicy.REPLACE,
            ItemHolder(SetCalviVelIndividualAlarmsWorker::class.java).buildWorkRequest()
        )
        onResume()
        com.bumptech.glide.f_2.b0(this)
    }

    /**
     * The overlay fades over the first 30 percent of the collapse through setScaledAlpha with
     * factor 3.33. Past that it is transparent.
     */
    fun setFadeProgress(progress: Float) {
        if (progress <= 0.3) {
            AlphaUtils.setScaledAlpha(progress, 3.33f, 1.0f, (binding.content as HomeBinding).fadeOverlay)
        } else {
            (binding.content as HomeBinding).fadeOverlay.alpha = 0f
        }
    }
    override fun onDataRefreshed() {
        refreshSkyBackground()
    }

    /**
     * Writes the same name and time into three pairs of text views, and the third argument into
     * the view_prayer_method line. Each view posts a Home1LayoutRunnable, so its work runs after
     * the new text has been laid out.
     */
    fun showPrayerTimes(
        date: String,
        prayerTimes: String,
        method: String
    ) {

        (binding.content as HomeBinding).dateTextView.text = date
        (binding.content as HomeBinding).prayerTextView.text = prayerTimes
        (binding.content as HomeBinding).dateTextViewSecondary.text = date
        (binding.content as HomeBinding).prayerTextViewSecondary.text = prayerTimes
        (binding.content as HomeBinding).dateTextViewTertiary.text = date
        (binding.content as HomeBinding).prayerTextViewTertiary.text = prayerTimes

        (binding.content as HomeBinding).dateTextViewTertiary.post(Home1LayoutRunnable(this, 5))
        (binding.content as HomeBinding).prayerTextViewTertiary.post(Home1LayoutRunnable(this, 6))

        // Posted runnables run only after this method returns on the main thread, so these flags
        // are already false when any of them runs.
        isFirstTextDone = false; isAdShown = false; isLoadingCards = false
        isFourthTextDone = false

        (binding.content as HomeBinding).dateTextViewSecondary.post(Home1LayoutRunnable(this, 7))
        (binding.content as HomeBinding).dateTextView.post(Home1LayoutRunnable(this, 8))
        (binding.content as HomeBinding).prayerTextViewSecondary.post(Home1LayoutRunnable(this, 9))
        (binding.content as HomeBinding).prayerTextView.post(Home1LayoutRunnable(this, 0))

        (binding.content as HomeBinding).prayerMethodText.text = getString(R.string.view_prayer_method, method)
    }

    /**
     * The bottom bar fades like the header views: alpha is 1 - 1.11 x progress up to 0.9, after
     * which the bar is GONE.
     */
    fun setBottomBarAlpha(progress: Float) {
        if (progress <= 0.90f) {
            if ((binding.content as HomeBinding).bottomBar.visibility == View.GONE) {
                (binding.content as HomeBinding).bottomBar.visibility = View.VISIBLE
            }
            val alphaValue = 1f - (progress * 1.11f)
            (binding.content as HomeBinding).bottomBar.alpha = alphaValue
        } else {
            if ((binding.content as HomeBinding).bottomBar.visibility == View.VISIBLE) {
                (binding.content as HomeBinding).bottomBar.visibility = View.GONE
            }
        }
    }


    /**
     * Fills the Ramadan card and schedules its next check. Outside Ramadan the card is removed.
     * Otherwise the method finds the coming imsak and sunset and works out the phase: 1 before
     * suhoor ends, 2 just after it, 3 before iftar, 4 just after it, -1 otherwise. It hands these
     * to setRamadanData, and only the normal state posts a later recheck on handler.
     */
    fun scheduleNextPrayerCheck() {
        handler.removeCallbacksAndMessages(null)
        // Hijri month index 8 is Ramadan
        if (islamicCalendar[IslamicCalendar.MONTH] != 8) {

            cardAdapter.removeItemType(1)
            return
        }
        val c = TaggedDelegate(this, 5)

        val now = Calendar.getInstance()
        // The current time, moved by the Hijri adjustment in days. Every time built below uses
        // that shifted date.
        now.add(Calendar.DAY_OF_MONTH, preferences.getIslamicDateAdjustment())

        // todayTimes and tomorrowTimes are lateinit and must hold the day's time strings before
        // this runs. Entry 4 is used as sunset and entry 0 as the start of the fast.
        var maghribDate = c.buildCalendar(
            now.get(Calendar.DAY_OF_MONTH),
            now.get(Calendar.MONTH),
            now.get(Calendar.YEAR),
            todayTimes[4] as String
        )
        var isAfterMaghrib = false
        // When this check of maghribDate against now passes, the card moves on to the next day's
        // fast. On the last day of the month there is no next fast, so the card is removed.
        if (c_2.e(
                maghribDate,
                now.timeInMillis,
                1000L,
                60L
            ) > 59L
        ) {
            if (islamicCalendar[IslamicCalendar.DAY_OF_MONTH] + 1 > islamicCalendar.getActualMaximum(IslamicCalendar.DAY_OF_MONTH)) {

                cardAdapter.removeItemType(1)
                return

            }
            isAfterMaghrib = true
        }


        // 1. Imsak time
        var imsakDate: Calendar
        val settingModel = preferences.getPrayerTimingsSettingsDetails()
        imsakDate = Calendar.getInstance()
        // With imsak enabled, the start of the fast is entry 0 moved back by imsakTime / 60
        // minutes, so 600 gives 10 minutes. The time string is parsed and re-formatted with the
        // same pattern: 12-hour for time format 0, 24-hour otherwise. A parse failure leaves
        // imsakDate at the current time.
        if (settingModel.isImsakEnabled) {
            val sdf = if (preferences.getTimeFormat() == 0) SimpleDateFormat(
                "hh:mm a",
                Locale.US
            ) else SimpleDateFormat("HH:mm", Locale.US)
            try {
                val calendar = Calendar.getInstance()
                calendar.time = sdf.parse(todayTimes.get(0) as String)!!
                val minutesBeforeFajar = settingModel.imsakTime / 60
                calendar.add(Calendar.MINUTE, -minutesBeforeFajar)
                imsakDate = c.buildCalendar(
                    now.get(Calendar.DAY_OF_MONTH),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.YEAR),
                    sdf.format(calendar.time)
                )
            } catch (e: ParseException) {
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

        // After sunset, both times move to tomorrow's entries, one day ahead. This replaces the
        // imsak offset worked out above.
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


        // The Hijri day of the imsak date picks the Ramadan day shown and the ten-day part. Day 30
        // falls in part 3.
        val islamicCalendar = IslamicCalendar()
        islamicCalendar.time = imsakDate.time

        val hijriDay = islamicCalendar.get(IslamicCalendar.DAY_OF_MONTH)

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
        // Because of the order of the checks, defaultState ends as 0 when either imsak window
        // holds, else 1 when either sunset window holds, else -1.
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

        // Phases are tested in order and the first match returns. Minutes use integer division, so
        // 59 min 59 s before imsak counts as 59 and falls in phase 1, while exactly 60 does not.
        // Example: imsak at 05:00 and now 04:20 gives 40, so phase 1.
        val diffInMillis1 = imsakDate.timeInMillis - now.timeInMillis
        val diffInMinutes = diffInMillis1 / 1000 / 60

        if (diffInMillis1 > -1 && diffInMinutes < SUHOOR_REMINDER_BEFORE_MINUTES) {
            cardAdapter.setRamadanData(
                GenericCallback(this, 7),
                isAfterMaghrib,
                currentCardIndex,
                defaultState,
                imsakDate.timeInMillis,
                sunsetDate.timeInMillis,
                1, preferences.getTimeFormat()
            )
            return
        }

        // 2. SUHOOR POST
        val diffInMillis2 = now.timeInMillis - imsakDate.timeInMillis
        val diffInMinutes2 = diffInMillis2 / 1000 / 60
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

            // Each phase gives setRamadanData its own listener object and its phase number, from 1
            // to 4.
            cardAdapter.setRamadanData(
                ComponentHolder(this, 7),
                isAfterMaghrib,
                currentCardIndex,
                defaultState,
                imsakDate.timeInMillis,
                sunsetDate.timeInMillis,
                2, preferences.getTimeFormat()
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
                3, preferences.getTimeFormat()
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
                defaultState, imsakDate.timeInMillis, sunsetDate.timeInMillis, 4, preferences.getTimeFormat()
            )
            return
        }

        // ===== NORMAL STATE =====
        cardAdapter.setRamadanData(
            DefaultStateCallback(this, 6), isAfterMaghrib, currentCardIndex,
            defaultState, imsakDate.timeInMillis, sunsetDate.timeInMillis, -1, preferences.getTimeFormat()
        )

        // Schedule next execution
        val MOSQUE_HOUR_MINUTES = 60L

        // Re-check an hour before imsak
        val mosqueBeforeAdhanCal = Calendar.getInstance()
        // Normal state only: a recheck is posted for the first mark still ahead among an hour
        // before imsak, an hour before sunset, and an hour after today's Maghrib. Example: at
        // 13:00, with imsak passed and sunset at 18:45, the recheck fires at 17:45.
        mosqueBeforeAdhanCal.time = imsakDate.time
        mosqueBeforeAdhanCal.add(Calendar.MINUTE, -MOSQUE_HOUR_MINUTES.toInt())

        val diffA = mosqueBeforeAdhanCal.timeInMillis - now.timeInMillis
        if (diffA > -1) {
            handler.postDelayed(mosqueRunnable, diffA)
            return
        }

        // Re-check an hour before sunset
        sunsetDate.add(Calendar.MINUTE, -MOSQUE_HOUR_MINUTES.toInt())

        // sunsetDate can be the same object as maghribDate, so the shift above also moves that
        // object. That is why the Maghrib below is built again from the time string.
        val diffB = sunsetDate.timeInMillis - now.timeInMillis
        if (diffB > -1) {
            handler.postDelayed(mosqueRunnable, diffB)
            return
        }

        // Otherwise re-check an hour after today's Maghrib
        if (!isAfterMaghrib) {
            // When it is already after Maghrib and both marks have passed, nothing is posted, and
            // the next onResume or onDataUpdated checks again.
            val maghrib = c.buildCalendar(
                now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.MONTH),
                now.get(Calendar.YEAR),
                todayTimes[4] as String
            )
            val afterMaghrib = Calendar.getInstance()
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
     * Menu shortcuts by position. 0 to 23 open screens through HomeUtils.launchFromHome1, with no
     * entry for 21. 24 opens the main menu for request code 1, and 25 opens the settings sheet
     * unless it is already attached. 26 to 31 share the app, open the store, open the two social
     * pages or start a support email. Other values do nothing.
     */
    override fun onSelected(index: Int) {
        when (index) {
            0 -> HomeUtils.launchFromHome1(this, PrayerTimingsActivity::class.java)
            1 -> HomeUtils.launchFromHome1(this, QuranActivity::class.java)
            2 -> HomeUtils.launchFromHome1(this, QiblaDirectionActivity::class.java)
            3 -> HomeUtils.launchFromHome1(this, BookActivity::class.java)
            4 -> HomeUtils.launchFromHome1(this, WelverexCategoryActivity::class.java)
            5 -> HomeUtils.launchFromHome1(this, RamadanActivity::class.java)
            6 -> HomeUtils.launchFromHome1(this, IslamicPlacesActivity::class.java)
            7 -> HomeUtils.launchFromHome1(this, CalviVelCalendarActivity::class.java)
            8 -> HomeUtils.launchFromHome1(this, IslamicCalendarActivity::class.java)
            9 -> HomeUtils.launchFromHome1(this, IslamicEventsActivity::class.java)
            10 -> HomeUtils.launchFromHome1(this, GreetingCardStickersActivity::class.java)


            11 -> HomeUtils.launchFromHome1(this, IslamicGalleryMainActivity::class.java)
            12 -> HomeUtils.launchFromHome1(this, TasbeehCounterActivity::class.java)
            13 -> HomeUtils.launchFromHome1(this, IslamicMediaActivity::class.java)
            14 -> HomeUtils.launchFromHome1(this, SixKalmasActivity::class.java)
            15 -> HomeUtils.launchFromHome1(this, NinetyNineNamesActivity::class.java)


            16 -> HomeUtils.launchFromHome1(this, ZakatActivity::class.java)
            17 -> HomeUtils.launchFromHome1(this, PelveRelActivity::class.java)
            18 -> HomeUtils.launchFromHome1(this, HajjAndUmrahActivity::class.java)
            19 -> HomeUtils.launchFromHome1(this, ArticleAndVideosActivity::class.java)
            20 -> HomeUtils.launchFromHome1(this, MoodSupplicationCategoryActivity::class.java)
            22 -> HomeUtils.launchFromHome1(this, IslamicBabyNamesActivity::class.java)
            23 -> HomeUtils.launchFromHome1(this, TajweedLessonsActivity::class.java)

            24 -> startActivityForResult(Intent(this, MainMenuActivity::class.java), 1)
            25 -> {
                val appSettingDialog = GrandSettingsBottomSheet()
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

            31 -> showContactSupportDialog(
                arrayOf(getString(R.string.support_email)),
                getString(R.string.report_email_subject)
            )
        }
    }

    val greetingCardHandler = GreetingCardHandler(this, 2)
    /**
     * Turns the app bar offset into a collapse fraction. The full distance is the scroll range
     * less the toolbar height, and the offset is clamped to it. Example: a range of 600 px with a
     * 150 px toolbar gives 450, so an offset of -225 gives 0.5 and -500 clamps to 1. The fades run
     * only when the fraction changes, and the toolbar's collapsed look switches only at exactly 1.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, oldVerticalOffset: Int) {
        val totalScrollRange: Int = appBarLayout!!.totalScrollRange
        val oldFraction: Float = (totalScrollRange - (binding.content as HomeBinding).toolbar.height).toFloat()
        val slideOffset = Math.abs(oldVerticalOffset)
        var total = slideOffset.toFloat()
        if (total > oldFraction) {
            total = oldFraction
        }
        val newFraction: Float = Math.abs(total) / oldFraction
        if (newFraction != cardProgress) {
            updateHeaderState(newFraction)
            onSlideOffset(newFraction)
            updateHeaderMargins(newFraction)
            (binding.content as HomeBinding).collapsedBackground.setAlpha(newFraction)
            updateCollapsedAlpha(newFraction)
            // The detail fades apply only while the full card shows. Otherwise the header content
            // stays in place.
            if (isCardExpanded) {
                toggleCollapsedView(newFraction)
                setFadeProgress(newFraction)
                updateCardFade(newFraction)
                animateFade(newFraction)
                updateSkyScale(newFraction)
                updateTitleTransition(newFraction)
                if (hasCompass) {
                    setBottomBarAlpha(newFraction)
                }
            } else {
                (binding.content as HomeBinding).headerContent.setTranslationX(0 * newFraction)
            }
        }
        if (newFraction == 1f) {
            (binding.content as HomeBinding).toolbar.setCollapsed(true)
            (binding.content as HomeBinding).toolbar.setElevation(DimensionUtils.dpToPx(this@Home1Activity, 1F))
            (binding.content as HomeBinding).primaryToolbarIcon.setColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN)
            (binding.content as HomeBinding).secondaryToolbarIcon.setColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN)
            (binding.content as HomeBinding).expandedTitleText.setAlpha(0f)
            (binding.content as HomeBinding).expandedSubtitleText.setAlpha(0f)
            (binding.content as HomeBinding).collapsedTitleText.setAlpha(1f)
            (binding.content as HomeBinding).collapsedSubtitleText.setAlpha(1f)
        } else {
            (binding.content as HomeBinding).toolbar.setCollapsed(false)
            (binding.content as HomeBinding).toolbar.setElevation(0f)
            (binding.content as HomeBinding).primaryToolbarIcon.setColorFilter(getColor(R.color.home_primary), PorterDuff.Mode.SRC_IN)
            (binding.content as HomeBinding).secondaryToolbarIcon.setColorFilter(getColor(R.color.home_primary), PorterDuff.Mode.SRC_IN)
            (binding.content as HomeBinding).expandedTitleText.setAlpha(1f)
            (binding.content as HomeBinding).expandedSubtitleText.setAlpha(1f)
            (binding.content as HomeBinding).collapsedTitleText.setAlpha(0f)
            (binding.content as HomeBinding).collapsedSubtitleText.setAlpha(0f)
        }
        // Stored last, so the comparison above always sees the previous value.
        cardProgress = newFraction
    }


    /**
     * The side margins shrink linearly to zero as the header collapses: a 48 px margin at 0.5
     * gives 24 px. The top margin stays at the toolbar height, and a new CardLayoutParams is set
     * on each call.
     */
    fun updateHeaderMargins(slideOffset: Float) {
        val margin: Float = resources.getDimension(R.dimen.default_horizontal_margin)
        val newHorizontalMargin = (margin - slideOffset * margin).toInt()
        val layoutParams: ViewGroup.MarginLayoutParams = CardLayoutParams(0)
        layoutParams.setMargins(newHorizontalMargin, resources.getDimension(R.dimen.toolbar_height).toInt(), newHorizontalMargin, 0)
        (binding.content as HomeBinding).headerCard.setLayoutParams(layoutParams)
    }


    /**
     * The indicator shows only during the first 5 percent of the collapse and is GONE beyond it.
     */
    fun toggleCollapsedView(slideOffset: Float) {
        if (slideOffset <= 0.05) {
            if ((binding.content as HomeBinding).expandedIndicator.visibility == View.GONE) {
                (binding.content as HomeBinding).expandedIndicator.visibility = View.VISIBLE
            }
            RecyclerViewUtils.animateAlpha(slideOffset, 20f, 1f, (binding.content as HomeBinding).expandedIndicator)
        } else {
            if ((binding.content as HomeBinding).expandedIndicator.visibility == View.VISIBLE) {
                (binding.content as HomeBinding).expandedIndicator.visibility = View.GONE
            }
        }
    }


    /**
     * Renders a template the same way renderGreetingCard does, but with GreetingCardLayout kind 2
     * as the parent and the file name built by c_2.o. The six kalmas card is drawn with it.
     */
    fun createCardBitmap(template: TemplateWithProperties): Bitmap {
        val stickerView = StickerView2(this)
        val originalWidth = resources.displayMetrics.widthPixels - DimensionUtils.dpToPx(this, 32F)
        val originalHeight = originalWidth * 1.32f
        stickerView.setSize(originalWidth.toInt(), originalHeight.toInt())
        val widthSpec = View.MeasureSpec.makeMeasureSpec(DimensionUtils.dpToPx(this, originalWidth).toInt(), View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(DimensionUtils.dpToPx(this, originalHeight).toInt(), View.MeasureSpec.EXACTLY)
        stickerView.measure(widthSpec, heightSpec)
        stickerView.layout(0, 0, stickerView.getMeasuredWidth(), stickerView.getMeasuredHeight())
        var drawable: Drawable?
        if (isCardBackground(template.template.getBackgroundImage())) {
            val fileName = com.google.android.gms.internal.ads.c_2.o(template.template, StringBuilder(), ".jpg")
            drawable = null
            try {
                val `is`: InputStream = assets.open("greetingCards/BG/" + fileName)
                drawable = Drawable.createFromStream(`is`, null)
                `is`.close()
            } catch (e: IOException) {
            }
        } else {
            val folder = (if (template.template.getBackgroundImage().contains("Mosques")
                    ) { "01_Mosques" } else if (template.template.getBackgroundImage().contains("Quran")
            ) { "02_Quran" } else if (template.template.getBackgroundImage().contains("Patterns")
            ) { "03_Patterns" } else { "" })
            val baseDir: String = (getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) as File
                    ).getPath()
            val builder = com.mbridge.msdk.advanced.signal.ThumbTrackTinter.stringBuilder("GreetingCardData/BG/", folder, "/")
            val fileName = com.google.android.gms.internal.ads.c_2.o(template.template, builder, ".jpg")
            drawable = Drawable.createFromPath(File(baseDir, fileName).getAbsolutePath())
        }
        stickerView.setBackground(drawable)
        stickerView.invalidate()
        stickerView.postInvalidate()
        for (sticker in template.stickers) {
            stickerView.addSticker(createSticker(sticker, originalWidth, heightSpec.toFloat()))
        }
        for (textBox in template.textBoxes) {
            stickerView.addSticker(createTextSticker(textBox, originalWidth, originalHeight))
        }
        val layout = GreetingCardLayout(this, 2)
        layout.addView(stickerView)
        return stickerView.createRoundedBitmap()
    }


    /**
     * Builds the six kalmas card template on the day's kalmas background. It has a small line at
     * the top, the large main text in the noorehuda font in the middle, and a small line at the
     * bottom. onResume passes the kalma number, its Arabic text and its English name, in that
     * order.
     */
    fun buildGreetingProperties(prayerName: String, duration: String, prayerTime: String): TemplateWithProperties {
        val template = TemplateWithProperties()
        val properties: Bg = preferences.greetingCardBackground
        template.template = Template(properties.name, getCategoryIndex(properties.name), properties.color, properties.overlayColor).apply { type = 2 }
        template.template.overlayOpacity = properties.overlayOpcacity
        template.stickers = ArrayList()
        template.textBoxes = ArrayList()
        val topText = TextBox()
        topText.text = prayerName
        topText.color = properties.color
        topText.fontSize = 20
        topText.position = 0
        template.textBoxes.add(topText)
        val mainText = TextBox()
        mainText.text = duration
        mainText.color = properties.color
        mainText.fontSize = 80
        mainText.fontName = "noorehuda"
        mainText.position = 1
        template.textBoxes.add(mainText)
        val bottomText = TextBox()
        bottomText.text = prayerTime
        bottomText.color = properties.color
        bottomText.fontSize = 20
        bottomText.position = 2
        template.textBoxes.add(bottomText)
        return template
    }


    /**
     * Sets the header background from saved settings: 0 is a gradient, 1 the current mosque image,
     * 2 the sky images under the same hour rules and slot timer as onSurahSelected. It reads
     * dayStartTime, dayEndTime, calendar and gregorianCalendar, so updatePrayerTimes must have run
     * first.
     */
    fun refreshSkyBackground() {
        handler2.removeCallbacksAndMessages(null)
        val settings = preferences.getPrayerCardSettings()
        if (settings.type == 0) {
            backgroundMode = 0
            applyTextColors(0)
            loadGradientBackground(settings.gradientIndex - 1)
        } else if (settings.type == 1) {
            backgroundMode = 1
            applyTextColors(1)
            loadMosqueImage()
        } else if (settings.type == 2) {
            val now = Calendar.getInstance()
            now.set(today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH], now[Calendar.HOUR_OF_DAY], now[Calendar.MINUTE], now[Calendar.SECOND])
            if (settings.isSwitchBetweenMosqueAndSky) {
                // Inside the first hour after dayStartTime, the sky shows and refreshTask fires
                // when that hour ends. Inside the last hour before dayEndTime, the sky shows with
                // no switch timer. Otherwise the mosque image shows until an hour before
                // dayEndTime.
                if (now.timeInMillis - dayStartTime.timeInMillis <= 3600000L) {
                    backgroundMode = 2
                    handler2.postDelayed(refreshTask, 3600000L - (now.timeInMillis - dayStartTime.timeInMillis))
                } else if (dayEndTime.timeInMillis - now.timeInMillis <= 3600000L) {
                    backgroundMode = 2
                } else {
                    backgroundMode = 1
                    handler2.postDelayed(refreshTask, dayEndTime.timeInMillis - now.timeInMillis - 3600000L)
                }
            } else {
                backgroundMode = 2
            }
            if (backgroundMode == 2) {
                // Seconds between calendar and gregorianCalendar, split evenly into prayerCardImageId
                // slots with integer division. For example, 3 h = 10800 s over 6 slots gives 1800
                // s per slot.
                val spanSeconds: Long = ((gregorianCalendar.timeInMillis - calendar.timeInMillis) / 1000L
                        ) / prayerCardImageId
                val currentMillis: Long = now.timeInMillis
                val index: Int = com.google.android.gms.internal.ads.c_2.e(calendar, currentMillis, 1000L, spanSeconds).toInt()
                try {
                    // The image name is getPrayerName() + "_" + index + ".png". If opening it fails,
                    // the previous sky image stays.
                    val `is`: InputStream = assets.open("skyConditions/images/" + getPrayerName() + "_" + index + ".png")
                    setSkyBitmap(BitmapFactory.decodeStream(`is`))
                    `is`.close()
                } catch (ignored: IOException) {
                }
                applyTextColors(2)
                // The last slot posts nothing; the next updatePrayerTimes starts a new span and a
                // new timer.
                if (index < prayerCardImageId - 1) {
                    val trigger = Calendar.getInstance()
                    trigger.clear()
                    trigger.timeInMillis = calendar.timeInMillis
                    trigger.add(Calendar.SECOND, ((index + 1) * spanSeconds).toInt())
                    handler2.postDelayed(refreshTask, trigger.timeInMillis - now.timeInMillis)
                }
            } else if (backgroundMode == 1) {
                applyTextColors(1)
                loadMosqueImage()
            }
        }
    }


    /**
     * Picks a header colour and an overlay colour for the background kind, then applies them to
     * the header texts, icons and blur overlays.
     */
    fun applyTextColors(configType: Int) {
        val headerColor: Int
        val bodyColor: Int
        when (configType) {
            0 -> {
                // Gradient: white text, with a white overlay at B3 alpha.
                headerColor = Color.parseColor("#FFFFFF")
                bodyColor = Color.parseColor("#B3FFFFFF")
            }
            1 -> {
                // Mosque: the palette of the image shown, with -2 and -1 mapped to codes 1 and 28
                // as in loadMosqueImage.
                val mosqueIndex = preferences.getMosqueIndex()
                val mosqueImages = preferences.getMosqueImages()!!
                val palette: ViewPagerDotColors = if (mosqueIndex == -2) {
                    AudioFileUtils.loadColorPalette(this, 1)
                } else if (mosqueIndex == -1) {
                    AudioFileUtils.loadColorPalette(this, 28)
                } else {
                    AudioFileUtils.loadColorPalette(this, mosqueImages[mosqueIndex])
                }
                val topColor: FloatArray = palette.minuteOffsets
                // Each channel from 0 to 1 becomes two hex digits, zero-padded: 0.0314 gives 8,
                // written "08".
                val r = Math.round(topColor[0] * 255f).let { Integer.toHexString(it) }
                val g = Math.round(topColor[1] * 255f).let { Integer.toHexString(it) }
                val b = Math.round(topColor[2] * 255f).let { Integer.toHexString(it) }
                val headerBuilder = StringBuilder("#")
                if (r.length == 1) { headerBuilder.append("0") }
                headerBuilder.append(r)
                if (g.length == 1) { headerBuilder.append("0") }
                headerBuilder.append(g)
                if (b.length == 1) { headerBuilder.append("0") }
                headerColor = Color.parseColor(headerBuilder.append(b).toString())
                val middleColor: FloatArray = palette.secondOffsets
                val r2: String = Integer.toHexString(Math.round(middleColor[0] * 255f))
                val g2: String = Integer.toHexString(Math.round(middleColor[1] * 255f))
                val b2: String = Integer.toHexString(Math.round(middleColor[2] * 255f))
                val bodyBuilder = StringBuilder("#")
                // fixed alpha prefix for the translucent panels
                bodyBuilder.append(Integer.toHexString(Math.round(81.6f)))
                if (r2.length == 1) { bodyBuilder.append("0") }
                bodyBuilder.append(r2)
                if (g2.length == 1) { bodyBuilder.append("0") }
                bodyBuilder.append(g2)
                if (b2.length == 1) { bodyBuilder.append("0") }
                bodyColor = Color.parseColor(bodyBuilder.append(b2).toString())
            }
            else -> {
                val gradientData: PrayerTimingsGradient
                try {
                    // Sky: the first sun data entry supplies the text colour and the overlay. The
                    // overlay's alpha is opacity x 1.5 x 255, followed by its background colour,
                    // which must be six hex digits without '#'. Example: opacity 0.2 gives 76.5,
                    // rounded to 77, hex "4d". A missing asset stops the screen.
                    val stream: InputStream = assets.open("skyConditions/PrayerTimingsGradientData.json")
                    val size: Int = stream.available()
                    val buffer = ByteArray(size)
                    stream.read(buffer)
                    stream.close()
                    gradientData = Gson().fromJson<PrayerTimingsGradient>(String(buffer, StandardCharsets.UTF_8),
                        object : TypeToken<PrayerTimingsGradient>() {}.type) as PrayerTimingsGradient
                } catch (exception: IOException) {
                    throw RuntimeException(exception)
                }
                val sunData: SunData = gradientData.sunData[0]
                val textColor = Color.parseColor(sunData.mainScreenTextColor)
                val alphaHex = Integer.toHexString(Math.round((sunData.mainScreenTopBGOpacity * 1.5).toFloat() * 255f)
                    ).let { hex -> if (hex.length == 1) "0$hex" else hex }
                val overlayColor = Color.parseColor("#$alphaHex${sunData.mainScreenBgColor}")
                headerColor = textColor
                bodyColor = overlayColor
            }
        }
        with(binding.content as HomeBinding) {
            firstCardText.setTextColor(headerColor)
            secondCardText.setTextColor(headerColor)
            expandedTitleText.setTextColor(headerColor)
            expandedSubtitleText.setTextColor(headerColor)
            thirdCardText.setTextColor(headerColor)
            fourthCardText.setTextColor(headerColor)
            fifthCardText.setTextColor(headerColor)
            sixthCardText.setTextColor(headerColor)
            seventhCardText.setTextColor(headerColor)
            eighthCardText.setTextColor(headerColor)
            firstCardIcon.setColorFilter(headerColor, PorterDuff.Mode.SRC_IN)
            secondCardIcon.setColorFilter(headerColor, PorterDuff.Mode.SRC_IN)
            firstOverlay.setOverlayColor(bodyColor)
            secondOverlay.setOverlayColor(bodyColor)
            thirdOverlay.setOverlayColor(bodyColor)
            fourthOverlay.setOverlayColor(bodyColor)
            fifthOverlay.setOverlayColor(bodyColor)
            sixthOverlay.setOverlayColor(bodyColor)
            seventhOverlay.setOverlayColor(bodyColor)
        }
    }


    /**
     * Asks before starting a support email. categories are the recipients and items is the
     * subject; both are handed to ContactSupportClickListener for the yes (kind 0) and no (kind 1)
     * buttons.
     */
    fun showContactSupportDialog(categories: Array<String>, items: String) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_location_alert, null)
        val builder = AlertDialog.Builder(this, R.style.QuranNoteTitleAlertDialogTheme)
        builder.setView(view)
        (view.findViewById<View>(R.id.tv_heading) as TextView).setText(getString(R.string.contact_customer_support))
        (view.findViewById<View>(R.id.tv_message) as TextView).setText(getString(R.string.contact_customer_support_alert))
        builder.setPositiveButton(R.string.yes, ContactSupportClickListener(this, categories, items, 0))
        builder.setNegativeButton(R.string.no, ContactSupportClickListener(this, categories, items, 1))
        val dialog: Dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.dialog_bg_12_corners))
        dialog.show()
    }


    /**
     * Drops any drawable and background first, so a new bitmap is not drawn over an old gradient.
     * A null bitmap leaves the view empty.
     */
    fun setSkyBitmap(bitmap: Bitmap?) {
        (binding.content as HomeBinding).skyImage.setImageDrawable(null)
        (binding.content as HomeBinding).skyImage.setBackground(null)
        (binding.content as HomeBinding).skyImage.setImageBitmap(bitmap)
    }

    private var countdownHanlder = android.os.Handler(Looper.getMainLooper())
    private var countdowntime : Long =1000

    private var subscriptionBottomSheetHelpers: SubscriptionBottomSheetHelpers?= null


    private var countdown: CountDownTimer? = null


    val settings = PrayerCorrectionModel()


    lateinit var presenter: NoteSearchViewModel
    lateinit var prayerAlarmHelper: ContentViewModel

    private var mediaPlayer: MediaPlayer? = null

    private var ramadanTimingBottomSheetHelpers: RamadanTimingBottomSheetHelpers ?= null
    fun checkPrayerTimesChanged() {
        AppUtils.checkPrayerTimesChanged(this, preferences, this)
    }


    /**
     * The banner is destroyed together with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        adView?.apply { destroy() }
        adView = null
    }

    /**
     * Spreads the loaded native ads through the card list according to its size. Above 11 cards
     * they go at positions 4 and 8 plus a random one; above 7, at 4 and 8; above 3, only at 4;
     * with 3 or fewer, nowhere. Example: with 15 cards the random position is from 11 to 14.
     */
    fun arrangePrayerCards() {
        if (items.isNotEmpty()) {
            val cardCount = cardAdapter.itemTypes.size
            cardAdapter.setNativeAds(items)
            when {
                cardCount > 11 -> {
                    if (items.size == 3) {
                        cardAdapter.insertNativeAdAt(4)
                        cardAdapter.insertNativeAdAt(8)
                        val randomPosition =
                            Random().nextInt((cardCount - 1) - 10) + 11
                        cardAdapter.insertNativeAdAt(randomPosition)
                    } else if (items.size == 2) {
                        cardAdapter.insertNativeAdAt(4)
                        cardAdapter.insertNativeAdAt(8)
                    } else {
                        cardAdapter.insertNativeAdAt(4)
                    }
                }

                cardCount > 7 -> {
                    if (items.size >= 2) {
                        cardAdapter.insertNativeAdAt(4)
                        cardAdapter.insertNativeAdAt(8)
                    } else {
                        cardAdapter.insertNativeAdAt(4)
                    }
                }

                cardCount > 3 -> {
                    cardAdapter.insertNativeAdAt(4)
                }
            }
        }
    }

    private val transitionHandler: Handler =Handler(Looper.getMainLooper())

    var isSlideshowRunning = false


    // Refreshes the mosque image once a day without a city, or when a prayer time has passed since the last update
    fun checkMosqueImageRefresh() {
        // Sets up the calculator the same way updatePrayerTimes does.
        val timeHelper = PrayerTimeHelper(this, 5)
        val model: CityModel? = preferences.getCityDetails()
        val now = Calendar.getInstance()
        val lastUpdate = Calendar.getInstance()
        lastUpdate.clear()
        lastUpdate.timeInMillis = preferences.preferences.getLong("mosque_image_datetime", 0L)
        // With no city, the queue moves at most once per calendar day.
        if (model == null && (now.get(Calendar.YEAR) != lastUpdate.get(Calendar.YEAR) || now.get(Calendar.MONTH) != lastUpdate.get(Calendar.MONTH)
                    || now.get(Calendar.DAY_OF_MONTH) != lastUpdate.get(Calendar.DAY_OF_MONTH))) {
            refreshMosqueImage()
            return
        }
        if (model != null) {
            val settingsModel: PrayerTimeSettingsModel = preferences.getPrayerTimingsSettingsDetails()
            val calculator = PrayerTimesCalculator()
            val method: CalculationMethod
            if (settingsModel.calMethodIndex == 1) {
                method = c_2.j(1) as CalculationMethod
                c_2.y(settingsModel, method)
            } else {
                method = c_2.r()[settingsModel.calMethodIndex] as CalculationMethod
            }
            calculator.prayerSettings = method
            calculator.timeFormat = preferences.getTimeFormat()
            calculator.highLatitudeMethod = settingsModel.highLatitudeMethod
            calculator.asrSchool = settingsModel.asarCalculationIndex
            calculator.adjustmentMode = c_2.d(settingsModel, calculator)
            val prayerTimesList = calculator.getPrayerTimes(now, model.latitude, model.longitude, model.timeZone,
                DaylightSavingUtils.getAdjustment(this, now))
            // With a city, the queue moves once when any of today's entries has passed since the
            // last move. Example: last moved at 11:00, now 13:30, and an entry at 12:15 triggers
            // it. Entry 6 at an AM time counts on the next day.
            for (x in 0 until prayerTimesList.size) {
                val prayerTime: Calendar = timeHelper.getRightTimingCalendar(
                    now[Calendar.DAY_OF_MONTH],
                    now[Calendar.MONTH],
                    now[Calendar.YEAR],
                    prayerTimesList[x] as String
                )
                if (x == 6 && prayerTime[Calendar.AM_PM] == Calendar.AM) {
                    prayerTime.add(Calendar.DATE, 1)
                }
                if (now.after(prayerTime) && lastUpdate.before(prayerTime)) {
                    refreshMosqueImage()
                    return
                }
            }
        }
    }


    /**
     * The sky view turns as the header collapses: rotation is -540 x offset, so 0.5 gives -270
     * degrees. Its horizontal offset stays 0.
     */
    fun onSlideOffset(slideOffset: Float) {
        (binding.content as HomeBinding).skyView.translationX = 0 * slideOffset
        (binding.content as HomeBinding).skyView.rotation = slideOffset * 3 * -180
    }


    /**
     * Starts an email with device, location and prayer settings appended to the body, and
     * optionally an encrypted zip of the saved settings attached. The mailto selector limits the
     * chooser to email apps, while ACTION_SEND carries the attachment.
     */
    fun sendDebugEmail( emailList : Array<String>,  emailSubject: String,  includeSettingData: Boolean) {
        val selectorIntent = Intent(Intent.ACTION_SENDTO)
        selectorIntent.data = Uri.parse("mailto:")

        // Build the email intent
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emailList)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)

        // Build the message body
        val sb = StringBuilder("\n\n\n\n____________________________________\n")
        sb.append(getString(R.string.app_name))
            .append(" Version: 1.6.7\n")
            .append("Device Type: " + Build.MODEL)
            .append("\n")
            .append("Android Version: " + Build.VERSION.RELEASE)
            .append("\n")
            .append("Device Language: " + Locale.getDefault().language)
            .append("\n")
            .append("App Language: " + preferences.getAppLanguage())
            .append("\n")
        val cityName = StringBuilder()
        val obj = preferences.getCityDetails()
        if (obj?.cityName == null) {
            cityName.append(getString(R.string.unknown_city))
        } else {
            cityName.append(obj.cityName)
        }
        if (obj?.countryName != null) {
            HomeUtils.appendCountryName(cityName,", ",obj)
        }

        cityName.append(" (" + obj?.latitude + ", " + obj?.longitude + ")")
        sb.append("Location: $cityName").append("\n")

        val data = preferences.getPrayerTimingsSettingsDetails()
        sb.append("Prayer Calculation: " + data.calMethodName).append("\n")
        // Saved settings are used as indexes into these label arrays, so each stored index must be
        // within its array.
        val asarCalculation = arrayOf("Standard (Shafii,Maliki,Hanbali)", "Hanafi")
        val highLatitude = arrayOf("None",
            "Middle of the night","1/7th of night", "Angle based method")
        val dayLightSaving =
            arrayOf("Auto", "+1 hour","+30 minutes", "-30 minutes", "-1 hour")
        val manualCorrection = StringBuilder()

        sb.append("Asr Calculation - Juristic Method: " +  asarCalculation[data.asarCalculationIndex]).append("\n")
        sb.append("High Latitude Method: " + highLatitude[data.highLatitudeMethod]).append("\n")

        // Only the next line is inside this loop; the lines below it run once, after the loop.
        for (x in 0 until data.manualCorrectionsList.size)
            manualCorrection.append((data.manualCorrectionsList[x] as PrayerTimeCorrection).correctValue).append(",")

            sb.append("Manual Correction: " + app.text.StringUtils.slice(1, 0, manualCorrection.toString())).append("\n")

            sb.append("Daylight Savings: " + dayLightSaving[data.dayLightSaving]).append("\nIAP: ")

            val app = application as MyApplication
            // The purchase flags are written as 1 or 0, in monthly, yearly, other order.
            if (app.hasMonthlySub)
                sb.append("1")
            else
                sb.append("0")
            sb.append(", ")
            if (app.hasYearlySub)
                sb.append("1")
            else
                sb.append("0")
            sb.append(", ")
            if (app.hasOtherPurchase)
                sb.append("1")
            else
                sb.append("0")
            sb.append("\n")
            sb.append("Islamic Date Offset: " + preferences.getIslamicDateAdjustment()).append("\n")

        if(NotificationManagerCompat.from(this).areNotificationsEnabled()){
            sb.append("Notification permission: Alert Permission Granted")
        } else {
            sb.append("Notification permission: No Permission Granted")
        }

        val prayerNames = this.resources.getStringArray(R.array._8_prayer_names)
        val notificationChannelNames = this.resources.getStringArray(R.array.notification_channels)
        val prayers: MutableList<AlarmSettings> = preferences.getPrayerAlarmSettings()

        // Each alarm setting is labelled with the prayer name at the same position and the name of
        // its sound channel.
        for (j in prayers.indices) {
            sb.append("\n\n")
            sb.append(prayerNames[j] + ":").append("\n")
            if (prayers[j].isAlarmEnabled) sb.append(
                "Enable Alarm: Yes"
            ) else sb.append("Enable Alarm: No")
            sb.append("\n")
            sb.append("Sound: " + notificationChannelNames[prayers[j].alarmSnoozeIndex])
        }
        sb.append("\n\n____________________________________")
        emailIntent.putExtra(Intent.EXTRA_TEXT, sb.toString())
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        emailIntent.selector = selectorIntent

        if (includeSettingData) {
            try {
                // Each settings object is written as JSON to its own file in the cache. All the
                // files are then packed into one zip4j ZipFile with AES encryption, using the
                // password from a string resource.
                val dir = File(cacheDir, "files")
                if (!dir.exists()) dir.mkdirs()

                // Prepare the files
                val gson = Gson()
                val files = ArrayList<File>()

                val hadithFile = File(dir, "hadith_settings.txt")
                var s = FileOutputStream(hadithFile)
                s.write(gson.toJson(preferences.getHadithSettings()).toByteArray())
                files.add(hadithFile)
                s.close()

                val welverexFile = File(dir, "welverex_settings.txt")
                s = FileOutputStream(welverexFile)
                s.write(gson.toJson(preferences.getWelverexSettings()).toByteArray())
                files.add(welverexFile)
                s.close()

                val quranFile = File(dir, "quran_settings.txt")
                s = FileOutputStream(quranFile)
                s.write(gson.toJson(preferences.getQuranSettings()).toByteArray())
                files.add(quranFile)
                s.close()

                val names99File = File(dir, "names99_settings.txt")
                s = FileOutputStream(names99File)
                s.write(gson.toJson(preferences.getNames99Settings()).toByteArray())
                files.add(names99File)
                s.close()

                val kalimaFile = File(dir, "kalima6_settings.txt")
                s = FileOutputStream(kalimaFile)
                s.write(gson.toJson(preferences.getKalima6Settings()).toByteArray())
                files.add(kalimaFile)
                s.close()

                val videosFile = File(dir, "videos_and_articles_settings.txt")
                s = FileOutputStream(videosFile)
                s.write(gson.toJson(preferences.getVideosAndArticlesSettings()).toByteArray())
                files.add(videosFile)
                s.close()

                val guideFile = File(dir, "salah_guide_settings.txt")
                s = FileOutputStream(guideFile)
                s.write(gson.toJson(preferences.getPelveRelSettings()).toByteArray())
                files.add(guideFile)
                s.close()

                val tashbihFile = File(dir, "tashbih_counter_settings.txt")
                s = FileOutputStream(tashbihFile)
                s.write(gson.toJson(preferences.getTasbihCounterSettings()).toByteArray())
                files.add(tashbihFile)
                s.close()

                val parameters = l_2().apply{
                    isEncryptFiles = true
                    compressionLevel = CompressionLevel.HIGHER
                    encryptionMethod = EncryptionMethod.AES
                }

                val zipFile = File(dir,"MQPDebugData.zip")
                val uris = a_2(zipFile,getString(R.string.mqp_data).toCharArray())

                // Each settings file is deleted right after it is passed to uris.addFile. The zip file
                // is what gets attached.
                for(i in 0 until files.size){
                    // Each plain file is deleted as soon as it is in the zip, so only the
                    // encrypted zip stays on disk.
                    uris.addFile(files[i],parameters)
                    files[i].delete()
                }

                // The zip is shared through the FileProvider authority, which must match the
                // provider the manifest declares. An IOException anywhere above leaves the email
                // without the attachment.
                emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.selsavel.android.muslimandquranpro.fileprovider",zipFile))
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Launch the email chooser
        startActivity(Intent.createChooser(emailIntent, null))
    }


    /**
     * Shows the ten Friday tasks from the stored flag array, which must hold ten entries. Each
     * checkbox gets a Home1WeekdayToggleListener that shares that same array: kinds 2 to 9 go to
     * tasks 0 to 7, and kinds 0 and 1 to tasks 8 and 9.
     */
    fun showFridayTasksSheet() {
        if (fridayTasksDialog != null && fridayTasksDialog?.isShowing == true) {
            return // Already showing
        }

        fridayTasksDialog = HomeSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.sheet_friday_tasks, null)


        view.findViewById<View>(R.id.close).setOnClickListener(Home1ClickListener(this, 14))
        view.findViewById<View>(R.id.surah_al_kaif).setOnClickListener(Home1ClickListener(this, 15))


        val task8Status = preferences.getFridayTasks()!!

        val iv_task: ImageView = view.findViewById<ImageView>(R.id.iv_task)
        if (task8Status[0]){
            iv_task.setImageResource(R.drawable.ic_friday_task_checked)
        } else {
            iv_task.setImageResource(R.drawable.ic_unchecked)
        }
        iv_task.setOnClickListener(Home1WeekdayToggleListener(this, task8Status, iv_task, 2))

        val iv_task1: ImageView = view.findViewById<ImageView>(R.id.iv_task1)
        if (task8Status[1]){
            iv_task1.setImageResource(R.drawable.ic_friday_task_checked)
        } else {
            iv_task1.setImageResource(R.drawable.ic_unchecked)
        }
        iv_task1.setOnClickListener(Home1WeekdayToggleListener(this, task8Status, iv_task1, 3))

        val iv_task2: ImageView = view.findViewById<ImageView>(R.id.iv_task2)
        if (task8Status[2]){
            iv_task2.setImageResource(R.drawable.ic_friday_task_checked)
        } else {
            iv_task2.setImageResource(R.drawable.ic_unchecked)
        }
        iv_task2.setOnClickListener(Home1WeekdayToggleListener(this, task8Status, iv_task2, 4))

        val iv_task3: ImageView = view.findViewById<ImageView>(R.id.iv_task3)
        if (task8Status[3]){
            iv_task3.setImageResource(R.drawable.ic_friday_task_checked)
        } else {
            iv_task3.setImageResource(R.drawable.ic_unchecked)
        }
        iv_task3.setOnClickListener(Home1WeekdayToggleListener(this, task8Status, iv_task3, 5))

        val iv_task4: ImageView = view.findViewById<ImageView>(R.id.iv_task4)
        if (task8Status[4]){
            iv_task4.setImageResource(R.drawable.ic_friday_task_checked)
        } else {
            iv_task4.setImageResource(R.drawable.ic_unchecked)
        }
        iv_task4.setOnClickListener(Home1WeekdayToggleListener(this, task8Status, iv_task4, 6))

        val iv_task5: ImageView = view.findViewById<ImageView>(R.id.iv_task5)
        if (task8Status[5]){
            iv_task5.setImageResource(R.drawable.ic_friday_task_checked)
        } else {
            iv_task5.setImageResource(R.drawable.ic_unchecked)
        }
        iv_task5.setOnClickListener(Home1WeekdayToggleListener(this, task8Status, iv_task5, 7))

        val iv_task6: ImageView = view.findViewById<ImageView>(R.id.iv_task6)
        if (task8Status[6]){
            iv_task6.setImageResource(R.drawable.ic_friday_task_checked)
        } else {
            iv_task6.setImageResource(R.drawable.ic_unchecked)
        }
        iv_task6.setOnClickListener(Home1WeekdayToggleListener(this, task8Status, iv_task6, 8))

        val iv_task7: ImageView = view.findViewById<ImageView>(R.id.iv_task7)
        if (task8Status[7]){
            iv_task7.setImageResource(R.drawable.ic_friday_task_checked)
        } else {
            iv_task7.setImageResource(R.drawable.ic_unchecked)
        }
        iv_task7.setOnClickListener(Home1WeekdayToggleListener(this, task8Status, iv_task7, 9))

        val iv_task8: ImageView = view.findViewById<ImageView>(R.id.iv_task8)
        if (task8Status[8]){
            iv_task8.setImageResource(R.drawable.ic_friday_task_checked)
        } else {
            iv_task8.setImageResource(R.drawable.ic_unchecked)
        }
        iv_task8.setOnClickListener(Home1WeekdayToggleListener(this, task8Status, iv_task8, 0))

        val iv_task9: ImageView = view.findViewById<ImageView>(R.id.iv_task9)
        if (task8Status[9]){
            iv_task9.setImageResource(R.drawable.ic_friday_task_checked)
        } else {
            iv_task9.setImageResource(R.drawable.ic_unchecked)
        }
        iv_task9.setOnClickListener(Home1WeekdayToggleListener(this, task8Status, iv_task9, 1))


        fridayTasksDialog?.setContentView(view)

        // The sheet opens fully expanded, and dragging it down dismisses it.
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from<FrameLayout>(
            fridayTasksDialog!!.findViewById<FrameLayout?>(R.id.design_bottom_sheet)!!
        )
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setHideable(true)

        fridayTasksDialog?.show()
    }

    /**
     * Opens the subscription sheet at the given position, unless one is already attached.
     */
    fun showSubscriptionSheet(subscriptionIndex : Int) {
        val subsRemSheet = SubscriptionBottomSheet()
        val bundle = Bundle()
        bundle.putInt("position", subscriptionIndex)
        subsRemSheet.arguments = bundle
        if(supportFragmentManager.findFragmentByTag("SubscriptionBottomSheet") == null)
            subsRemSheet.show(supportFragmentManager, "SubscriptionBottomSheet")

    }


    /**
     * Shows the gallery card for today's image at once, then fetches the image and draws it when
     * the response body arrives. A null result leaves the card as it was.
     */
    fun loadGalleryImage() {

        // Call the adapter method to show the image
        cardAdapter.showIslamicGallery(preferences.getDailyGalleryImage(), false , false)

        // Fetch the gallery image and show it
        presenter.fetchSearchResults("https://cdn.gallery.example/islamicgallery/${preferences.getDailyGalleryImage()}.jpg").observe(this) { bitmap ->
            if(bitmap != null)
                (binding.content as HomeBinding).imageView.setImageBitmap(BitmapFactory.decodeStream((bitmap as okhttp3.ResponseBody).byteStream()))
        }
    }


    /**
     * Rebuilds the whole screen on every visit: the ads, today's date, the prayer card, then each
     * card whose id is in cardItems, removing the others, and finally the midnight timer.
     * updateDateText runs before the card sections because they read islamicCalendar.
     */
    public override fun onResume() {
        super.onResume()
        mediaPlayer?.start()
        if (cardAdapter != null)
            cardAdapter.getAdapter()?.notifyDataSetChanged()


        val app = application as MyApplication

        if (!app.hasPremium()) {
            adView = MyApplication.loadBanner(this , (binding.content as HomeBinding).adContainer,adView)
            // Native ads are requested only while none are held, up to three per request.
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

        // today is the current date with the time cleared, and it is never earlier than minDate.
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
        // Must come before the card sections, because this call sets islamicCalendar.
        updateDateText(today, preferences.getPrayerCardSettings().isIslamicDate)

        val city = preferences.getCityDetails()


        if (city != null) {
            val cityAndCountry = StringBuilder()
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
            val details = preferences.getCityDetails()!!
            if (!packageManager
                    .hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)
            ) {
                (binding.content as HomeBinding).compassLayout.visibility = View.GONE
                hasCompass = false
            } else {
                (LatLng(details.latitude, details.longitude)).also {
                    val fromLoc: Location = Location("").also { location ->
                        location.latitude = it.latitude
                        location.longitude = it.longitude
                    }
                    val toLoc: Location = Location("").also { location ->
                        location.latitude = 21.422487
                        location.longitude = 39.826206
                    }
                    // bearingTo gives -180 to 180 degrees from the city to the fixed point;
                    // negative values are moved into 0 to 360.
                    val bearing: Float = fromLoc.bearingTo(toLoc)
                    fraction = bearing
                    if (fraction < 0) {
                        fraction += 360f
                    }
                    if (orientationSensor == null) {
                        val sensor = OrientationSensor(this)
                        sensor.setListener { azimuth -> updateFrom(azimuth) }
                        sensor.start()
                        orientationSensor = sensor
                    }
                    (binding.content as HomeBinding).compassLayout.visibility = View.VISIBLE
                }
                hasCompass = true
            }
            // Order matters: updatePrayerTimes fills the times and spans that the Ramadan and
            // Friday cards read next.
            updatePrayerTimes()
            updateCardVisibility(true)
            if (cardItems.contains(10)) {
                loadCardChart()
            }

            if (cardItems.contains(1)) {
                scheduleNextPrayerCheck()
            } else {
                handler.removeCallbacksAndMessages(null)
                cardAdapter.removeItemType(1)
            }

            if (cardItems.contains(2)) {
                refreshFridayCard()
            } else {
                cardHandler.removeCallbacksAndMessages(null)
                cardAdapter.removeItemType(2)
            }

        } else {
            // With no city, every prayer-dependent card is removed and the collapsed card is
            // shown.
            cardAdapter.removeItemType(-1)
            cardAdapter.removeItemType(10)
            cardAdapter.removeItemType(1)
            cardAdapter.removeItemType(2)
            cardAdapter.removeItemType(17)
            updateCardVisibility(false)
        }

        // The article card keeps its list for the day. The stored date is compared with after and
        // before, so any other day picks a new random list.
        if (cardItems.contains(5)) {
            // Refresh the article list once per day
            if (preferences.getDailyArticleVideosDate() == 0L) {
                val cal = getInstance()
                cal.clear()
                cal[today[YEAR], today[MONTH]] = today[DATE]
                preferences.setDailyArticleVideosDate(cal.timeInMillis)
                val randomIds = loadRandomVideos()
                preferences.setDailyArticleVideos(randomIds)
            }
            val oldCal = getInstance()
            oldCal.clear()
            oldCal.timeInMillis = preferences.getDailyArticleVideosDate()
            val cal: Calendar = getInstance()
            cal.clear()
            cal[today[YEAR], today[MONTH]] = today[DATE]
            if (cal.after(oldCal) || cal.before(oldCal)) {
                preferences.setDailyArticleVideosDate(cal.timeInMillis)
                val randomIds = loadRandomVideos()
                preferences.setDailyArticleVideos(randomIds)
            }
            cardAdapter.setTrackerList(preferences.getDailyArticleVideos())
        } else {
            cardAdapter.removeItemType(5)
        }


        // Days since the first day of the year, 0-based; this indexes the daily arrays. Example:
        // the 32nd day of the year gives 31.
        val cal = getInstance()
        cal.clear()
        cal[today[YEAR], today[MONTH]] = today[DATE]
        val day1 = getInstance()
        day1.clear()
        day1.set(today[YEAR], JANUARY, 1)
        val difference = cal.timeInMillis - day1.timeInMillis
        val days = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS).toInt()

        // Three parallel arrays give the category, chapter and dua position for the day.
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


        // Even years read from the start of the array. Odd years whose previous year divides by 4
        // start 366 entries in, and other odd years start 365 entries in.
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
            hadithRepository.getHadith(
                resourceId, preferences.preferences.getInt(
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
            // Days from the configured start date, wrapped by quranSize so the index stays within
            // the verse arrays.
            var diff1 = TimeUnit.DAYS.convert(difference1, TimeUnit.MILLISECONDS).toInt()
            val quranSize = 6236
            if (diff1 >= quranSize) {
                diff1 = diff1 % quranSize
            }
            val surah = resources.getIntArray(R.array.daily_quran_surah_no)[diff1]
            val verseNumber = resources.getIntArray(R.array.daily_quran_verse_no)[diff1]
            currentVerse = solneRexViewModel
                .getVerse(surah, verseNumber)
            val model = preferences.getQuranSettings()
            val last: QuranVerse = solneRexViewModel
                .getVerse(preferences.getQuranSurah(), preferences.getQuranVerse())
            cardAdapter.setQuranVerse(
                currentVerse, surah, verseNumber,
                last, model.arabicText.type, preferences.getQuranVerse()
            )
        } else {
            cardAdapter.removeItemType(6)
        }


        // The Hajj card shows strictly between days 7 and 16 of Hijri month 11 (0-based) in the
        // current Hijri year. On day 7 itself, date.after fails.
        if (cardItems.contains(4)) {
            val hajjCal = HomeUtils.newClearedIslamicCalendar()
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
            loadUpcomingEvent()
        } else {
            cardAdapter.removeItemType(3)
        }


        // The Zakat card shows strictly between day 24 of month 7 and day 6 of month 9 (0-based).
        if (cardItems.contains(11)) {
            // Setup Zakat card
            val ramadhanCal = HomeUtils.newClearedIslamicCalendar()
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


        // The gallery image for the day is looked for in the bundled assets first, then among
        // downloaded files, then online. If none of these works, the card is hidden.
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


        // Greeting card: on first use the date is stored and a template is chosen. On the stored
        // day, the template is drawn once and then reused from cachedCardBitmap. On a new day only
        // a new date and template are stored, and the card is filled on a later resume.
        if (cardItems.contains(13)) {
            // Setup greeting card content
            if (preferences.preferences.getLong("daily_greeting_card_date", 0) == 0L) {
                cal.clear()
                cal[today[YEAR], today[MONTH]] = today[DATE]
                preferences.editor.putLong("daily_greeting_card_date", cal.timeInMillis).apply()
                scheduleDailyGreeting()
            }

            val oldCal =
                getInstance().apply {
                    clear()
                    timeInMillis = preferences.preferences.getLong("daily_greeting_card_date", 0)
                }
            val newCal = getInstance().apply { clear(); set(today[YEAR], today[MONTH], today[DATE]) }

            if (!newCal.after(oldCal) && !newCal.before(oldCal)) {
                val template = contentAdapter.getTemplate(preferences.preferences.getLong("daily_greeting_template_id", 0))

                if(cachedCardBitmap == null){
                    val stickerView = StickerView2(this)
                    val width = resources.displayMetrics.widthPixels - DimensionUtils.dpToPx(this, 32f)
                    val height = 1.32f * width
                    stickerView.setSize(width.toInt(), height.toInt())
                    val widthSpec = MeasureSpec.makeMeasureSpec(DimensionUtils.dpToPx(this, width).toInt(), MeasureSpec.EXACTLY)
                    val heightSpec = MeasureSpec.makeMeasureSpec(DimensionUtils.dpToPx(this, height).toInt(), MeasureSpec.EXACTLY)
                    stickerView.measure(widthSpec, heightSpec)
                    stickerView.layout(0, 0, stickerView.measuredWidth, stickerView.measuredHeight)

                    val dirName = listOf(
                        "01_Ahlan Wasahlan", "02_Alhamdulliah", "03_Allah u Akbar", "04_Ameen", "05_Asalamalakim",
                        "06_Bismillah", "07_Eid Mubarak", "08_Barakallah", "09_Eid MIlad Saeed", "10_Eid Mubarak",
                        "11_Eid MIlad Nabi", "12_InshAllah", "13_inallah waina ilayhi rajiun", "14_JazakAllah",
                        "15_Jumaa Mubaraka", "16_la hawla wala quwwata", "17_Kullu Am Wa Antum Bikhair",
                        "18_Labbaik Allahom Labbaik", "19_Mashallah", "20_Manjadawajada", "21_youm e arfa",
                        "22_rabbi zidni ilma", "23_subhan allah", "24_jazakallah khair", "25_laillahaillah",
                        "26_ramadan mubarak", "27_Ramadan Kareem"
                    )

                    // Special backgrounds load from the bundled greetingCards/Templates folder,
                    // and others from the downloaded folder of the template's category.
                    val background: Drawable? = if (isSpecialBackground(template.template.backgroundImage)!!) {
                        val fileName = com.google.android.gms.internal.ads.c_2.o(template.template, StringBuilder(), ".jpg")
                        try {
                            val inputStream = assets.open("greetingCards/Templates/$fileName")
                            Drawable.createFromStream(inputStream, null).also { inputStream.close() }
                        } catch (_: IOException) { null }

                    } else {
                        val folder = dirName[template.template.category - 1]
                        val path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path
                        val subFolder = com.mbridge.msdk.advanced.signal.ThumbTrackTinter.stringBuilder("GreetingCardData/Templates/", folder, "/")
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

                    val bitmap = stickerView.createRoundedBitmap()
                    cachedCardBitmap = bitmap
                    cardAdapter.setGreetingCard(bitmap, template)
                }else{
                    cardAdapter.setGreetingCard(cachedCardBitmap, template)
                }
            } else {
                preferences.editor.putLong("daily_greeting_card_date", newCal.timeInMillis).apply()
                scheduleDailyGreeting()
            }
        } else {
            cardAdapter.removeItemType(13)
        }


        // 99 names card: first use stores the day, a random index from 0 to 98 and a random
        // background. A new day does the same and redraws the card, while the same day reuses
        // cachedNamesBitmap.
        if (cardItems.contains(14)) {
            if (preferences.preferences.getLong(
                    "daily_ninty_nine_names_date", 0
                ) == 0L
            ) {
                cal.clear()
                cal[today[YEAR], today[MONTH]] = today[DATE]
                preferences.editor.putLong(
                    "daily_ninty_nine_names_date", cal.timeInMillis
                ).apply()
                // Generate random name index
                val newI = Random().nextInt(99)
                preferences.editor.putInt("daily_ninty_nine_names_index", newI).apply()

                // Generate random bg image index
                val bgI = Random().nextInt(backgrounds.size)
                preferences.setNinetyNineNamesImage(backgrounds[bgI])
            }
            val oldCal = getInstance()
            oldCal.clear()
            oldCal.timeInMillis =
                preferences.preferences.getLong("daily_ninty_nine_names_date", 0)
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
                preferences.editor.putLong(
                    "daily_ninty_nine_names_date", cal.timeInMillis
                ).apply()
                // Generate random name index
                val newI = Random().nextInt(99)
                preferences.editor.putInt("daily_ninty_nine_names_index", newI).apply()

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

        // Six kalmas card, following the same scheme with an index from 0 to 5. The list below
        // pairs the string arrays by position with fixed Arabic titles.
        if (cardItems.contains(16)) {
            if (preferences.preferences.getLong(
                    "daily_six_kalmas_date", 0
                ) == 0L
            ) {
                cal.clear()
                cal[today[YEAR], today[MONTH]] = today[DATE]
                preferences.editor.putLong("daily_six_kalmas_date", cal.timeInMillis)
                    .apply()
                // Generate random kalma index
                val sixInd = Random().nextInt(6)
                preferences.editor.putInt(
                    "daily_six_kalmas_index", sixInd
                ).apply()
                // Generate random bg image index
                val sixBgI = Random().nextInt(backgrounds.size)
                preferences.setSixKalmasImage(backgrounds[sixBgI])
            }
            val oldCal = getInstance()
            oldCal.clear()
            oldCal.timeInMillis =
                preferences.preferences.getLong("daily_six_kalmas_date", 0)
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
            // Built from the stored index. On a new day, the freshly drawn index replaces it
            // below.
            var item = kalmaList[preferences.getSixKalmasIndex()]

            // Any '#' in the loaded Arabic text is shown as a space.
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
                preferences.editor.putLong("daily_six_kalmas_date", cal.timeInMillis)
                    .apply()
                // Generate random kalma index
                val sixInd = Random().nextInt(6)
                preferences.editor.putInt(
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
        // The next local midnight is today's date at 00:00 plus one day; midnightRunnable fires
        // then.
        val dayEndTime = getInstance()
        dayEndTime.clear()
        dayEndTime.set(currentTime[YEAR], currentTime[MONTH], currentTime[DATE], 0, 0)
        dayEndTime.add(DATE, 1)
        midnightHandler.removeCallbacksAndMessages(null)
        midnightHandler.postDelayed(
            midnightRunnable,
            dayEndTime.timeInMillis - currentTime.timeInMillis
        )
        // Once per instance, the list is made very tall so its items are laid out, then
        // HeightRestorer kind 2 restores the saved height after that layout pass.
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

    /**
     * Stops every timer this screen posts; onResume starts them again.
     */
    public override fun onPause() {
        super.onPause()
        mediaPlayer?.pause()
        adView?.pause()
        skyCountDown?.cancel()
        handler.removeCallbacksAndMessages(null)
        cardHandler.removeCallbacksAndMessages(null)
        midnightHandler.removeCallbacksAndMessages(null)
        handler2.removeCallbacksAndMessages(null)
    }

    /**
     * Request 0 is the card customizer: its "cards" list replaces the feed, and the native ads are
     * placed again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(requestCode == 0){
            if(resultCode == RESULT_OK){
                cardAdapter.updateItems(data!!.getIntegerArrayListExtra("cards")!!)
                if (items != null || items.size > 0) {
                    refreshHomeCards()
                    return
                }
            }
        } else if(requestCode == 1 && resultCode == RESULT_OK){
            val mutableList = data!!.getIntegerArrayListExtra("cards")!!
            mutableList.remove(21)

            val cards = CoreHomeUtils.buildMainMenuItems(this)

            val newList = mutableList.map { cards[it]}
            throw NullPointerException()
        }
    }


    var ttsReady = false


    lateinit var solneRexViewModel: SolneRexSettingViewModel
    /**
     * Builds the screen once: window flags, view models, layout, blur views, the card adapter, the
     * first mosque queue, the banner size, click listeners, an optional log sheet from the
     * launching intent, and the greeting backgrounds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

                )

        // Read before super.onCreate and setContentView, so it is the theme's window background.
        placeholderDrawable = window.decorView.background

        super.onCreate(savedInstanceState)


        contentAdapter = ViewModelProvider(this)[TemplateViewModel::class.java]
        duaRepository = ViewModelProvider(this)[AsyncTaskViewModel::class.java]
        dailyCardHelper = ViewModelProvider(this)[WelverexCategoryViewModel::class.java]
        duaCategoryRepository = ViewModelProvider(this)[PriveRaViewModel::class.java]
        hadithRepository = ViewModelProvider(this)[HadithViewModel::class.java]
        solneRexViewModel = ViewModelProvider(this)[SolneRexSettingViewModel::class.java]

        calendarCardHelper = ViewModelProvider(this)[CalendarCardViewModel::class.java]
        // The holder is created once and shared by every view model that needs it
        if (TaggedHolder.instance == null) {
            TaggedHolder.instance = TaggedHolder(19)
        }
        calendarCardHelper.taggedHolder = TaggedHolder.instance
        presenter = ViewModelProvider(this)[NoteSearchViewModel::class.java]
        presenter.initRepository()

        hadithProgressHelper = ViewModelProvider(this)[CalendarViewModel::class.java]
        islamicDateHelper = ViewModelProvider(this)[ZakatViewModel::class.java]
        prayerAlarmHelper = ViewModelProvider(this)[ContentViewModel::class.java]
        prayerAlarmHelper.initRepository()
        mosqueSearchService = ViewModelProvider(this)[SearchViewModel::class.java]
        mosqueSearchService.initRepository()
        eventCardHelper = ViewModelProvider(this)[PrayerScheduler::class.java]

        AudioFileUtils.applySettings(this)

        // The layout must be set before any access to binding.content below.
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        preferences = AppSharedPreferences(this, 0)
        binding.content.clockView.addOnOffsetChangedListener(this)

        binding.content.blurRoot.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.content.blurRoot.clipToOutline = true

        binding.content.headerBlur.outlineProvider = greetingCardListener
        binding.content.headerBlur.clipToOutline = true


        binding.content.firstTileBlur.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.content.firstTileBlur.clipToOutline = true
        binding.content.secondTileBlur.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.content.secondTileBlur.clipToOutline = true
        binding.content.thirdTileBlur.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.content.thirdTileBlur.clipToOutline = true
        binding.content.fourthTileBlur.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.content.fourthTileBlur.clipToOutline = true
        binding.content.fifthTileBlur.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.content.fifthTileBlur.clipToOutline = true
        binding.content.sixthTileBlur.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.content.sixthTileBlur.clipToOutline = true
        binding.content.seventhTileBlur.outlineProvider = ViewOutlineProvider.BACKGROUND
        binding.content.seventhTileBlur.clipToOutline = true

        // Blur starts off on every view; each one is then set up with radius 10 below.
        binding.content.mainBlur.setBlurEnabled(false)

        binding.content.headerBlur.setBlurEnabled(false)
        binding.content.firstTileBlur.setBlurEnabled(false)
        binding.content.secondTileBlur.setBlurEnabled(false)
        binding.content.thirdTileBlur.setBlurEnabled(false)
        binding.content.fourthTileBlur.setBlurEnabled(false)
        binding.content.fifthTileBlur.setBlurEnabled(false)
        binding.content.sixthTileBlur.setBlurEnabled(false)
        binding.content.seventhTileBlur.setBlurEnabled(false)

        val radius = 10f
        val algorithm = RenderScriptBlur(this)
        // The header blur samples innerCard, while the other blur views sample blurRoot.
        binding.content.headerBlur.setupWith(binding.innerCard, algorithm).apply {
            setFrameClearDrawable(placeholderDrawable)
            setBlurRadius(radius)
        }

        binding.content.mainBlur.setupWith(binding.content.blurRoot, algorithm).apply {
            setFrameClearDrawable(placeholderDrawable)
            setBlurRadius(radius)
        }
        binding.content.firstTileBlur.setupWith(binding.content.blurRoot, algorithm).apply {
            setFrameClearDrawable(placeholderDrawable)
            setBlurRadius(radius)
        }
        binding.content.secondTileBlur.setupWith(binding.content.blurRoot, algorithm).apply {
            setFrameClearDrawable(placeholderDrawable)
            setBlurRadius(radius)
        }
        binding.content.thirdTileBlur.setupWith(binding.content.blurRoot, algorithm).apply {
            setFrameClearDrawable(placeholderDrawable)
            setBlurRadius(radius)
        }
        binding.content.fourthTileBlur.setupWith(binding.content.blurRoot, algorithm).apply {
            setFrameClearDrawable(placeholderDrawable)
            setBlurRadius(radius)
        }
        binding.content.fifthTileBlur.setupWith(binding.content.blurRoot, algorithm).apply {
            setFrameClearDrawable(placeholderDrawable)
            setBlurRadius(radius)
        }
        binding.content.sixthTileBlur.setupWith(binding.content.blurRoot, algorithm).apply {
            setFrameClearDrawable(placeholderDrawable)
            setBlurRadius(radius)
        }
        binding.content.seventhTileBlur.setupWith(binding.content.blurRoot, algorithm).apply {
            setFrameClearDrawable(placeholderDrawable)
            setBlurRadius(radius)
        }

        // Card 19 is always added to the saved feed.
        cardItems = ArrayList(preferences.getFeedCards())
        cardItems.add(19)

        cardAdapter = CardsController(this, this, cardItems).apply {
            clickListener = Dispatcher(this@Home1Activity, 7)
            actionListener = ActionDispatcher(this@Home1Activity, 5)
        }

        binding.content.cardsRecycler.apply {
            layoutManager = LinearLayoutManager(this@Home1Activity)
            this.adapter = cardAdapter
        }


        // First run only: builds and stores the mosque image order, starts the queue at -2, and
        // prefetches entries 0 to 10.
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
                // Slots at multiples of 3 take the next image from the second list while it lasts.
                // Example: a second list of 2 and a first list of 5 give second, first, first,
                // second, first, first, first.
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

        // Adaptive banner height for the screen width in dp. The container is sized to it, so the
        // layout does not jump when the ad arrives.
        val adSize =
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this,
                (display.widthPixels / display.density).toInt()
            )

        binding.content.adContainer.layoutParams = RelativeLayout.LayoutParams(
            -1,
            DimensionUtils.dpToPx(this, adSize.height).toInt()
        )

        // Each header action sends its own kind number to Home1ClickListener.
        binding.content.actionZero.setOnClickListener( Home1ClickListener(this,0))
        binding.content.actionFive.setOnClickListener( Home1ClickListener(this,5))
        binding.content.actionSix.setOnClickListener( Home1ClickListener(this,6))
        binding.content.actionSeven.setOnClickListener( Home1ClickListener(this,7))
        binding.content.actionEight.setOnClickListener( Home1ClickListener(this,8))
        binding.content.actionNine.setOnClickListener( Home1ClickListener(this,9))
        binding.content.firstTileBlur.setOnClickListener( Home1ClickListener(this,10))
        binding.content.actionEleven.setOnClickListener( Home1ClickListener(this,11))
        binding.content.actionTwelve.setOnClickListener( Home1ClickListener(this,12))
        binding.content.actionThirteen.setOnClickListener( Home1ClickListener(this,13))
        binding.content.actionOne.setOnClickListener( Home1ClickListener(this,1))
        binding.content.actionTwo.setOnClickListener( Home1ClickListener(this,2))
        binding.content.adContainer.setOnClickListener( Home1ClickListener(this,3))
        binding.content.actionFour.setOnClickListener( Home1ClickListener(this,4))

        if (intent != null) {
            // A launch with an "index" extra opens the log sheet for that prayer, with its time
            // and its date at midnight.
            val prayerIndex = intent.getIntExtra("index", -1)

            if (prayerIndex != -1) {
                val time = intent.getLongExtra("time", 0L)

                val cal = Calendar.getInstance().apply { timeInMillis = time }
                val year = cal.get(Calendar.YEAR)
                val month = cal.get(Calendar.MONTH)
                val day = cal.get(Calendar.DATE)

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
                if (supportFragmentManager.findFragmentByTag("LogPrayerBottomSheet") == null) {
                    // This sheet reports its changes through MultiAdapter kind 7.
                    sheet.prayerRepository = MultiAdapter(this@Home1Activity,7)
                    sheet.show(supportFragmentManager, "LogPrayerBottomSheet")
                }
            }
            // A launch with display_subscription set opens the subscription sheet at position 0.
            if(intent.getBooleanExtra("display_subscription",false))
                showSubscriptionSheet(0)

        }

        // Reads the background list and keeps, from the first 100 entries, those that can be drawn
        // now: bundled card backgrounds always, and others when their downloaded jpg exists. The
        // list must hold at least 100 entries, and a read error stops the screen.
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

            for (count in 0..<100) {
                val bytes = bytesData.bgs[count]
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

        // The adapter gets the same list object.
        cardAdapter.backgrounds = backgrounds
    }

    lateinit  var layoutSettingViewModel: SolneRexSettingViewModel

    lateinit var selectedCalendar: Calendar
    var backgroundDrawable: Drawable? = null
    var isReady: Boolean = false
    var scale: Float = 0f
    var currentTimeIndex: Int = 0
    /**
     * Language in effect when the screen starts, kept for onSettingsDismissed to compare.
     */
    override fun onStart() {
        super.onStart()
        appLocale = Locale(preferences.getAppLanguage() ?: Locale.getDefault().language) // no language picked yet: the device's
    }

    /**
     * Turns a template sticker into a DrawableSticker at card scale. Template sizes use a design
     * 922 units wide, so scaleFactor is the card width in dp over 922. Without a rect, the
     * drawable is scaled and centred; with one, JSON [[left, top], [width, height]] gives its
     * position and size. Example: 984 px at density 3 is 328 dp, a factor of about 0.356, so a 100
     * px drawable at scale 13 becomes about 231 px.
     */
    fun createSticker(item: Sticker, canvasWidth: Float, canvasHeight: Float): DrawableSticker {
        val scaleFactor = DimensionUtils.pxToDp(this, canvasWidth) / 922f
        val destLeft: Float
        val destTop: Float
        val width: Int
        val height: Int

        val resId = resources.getIdentifier(item.name.lowercase(Locale.getDefault()), "drawable", packageName)
        // A name with no matching drawable resolves to id 0, and getDrawable then throws.
        val drawable: Drawable = ResourcesCompat.getDrawable(resources, resId, null)!!

        if (item.rect == null) {
            val scale = if (item.name.lowercase(Locale.getDefault()).contains("allah_name_")) 3.3f else 13f
            width = (drawable.intrinsicWidth * scale / 2 * scaleFactor).toInt()
            height = (drawable.intrinsicHeight * scale / 2 * scaleFactor).toInt()

            destLeft = (canvasWidth - width) / 2
            destTop = (canvasHeight - height) / 2
        } else {
            try {
                val jsonRect = JSONArray(item.rect)

                val left = jsonRect.getJSONArray(0).getDouble(0).toFloat()
                val top = jsonRect.getJSONArray(0).getDouble(1).toFloat()
                destLeft = DimensionUtils.dpToPx(this, left * scaleFactor)
                destTop = DimensionUtils.dpToPx(this, top * scaleFactor)

                val rectWidth = jsonRect.getJSONArray(1).getDouble(0).toFloat()
                val rectHeight = jsonRect.getJSONArray(1).getDouble(1).toFloat()
                width = DimensionUtils.dpToPx(this, rectWidth * scaleFactor).toInt()
                height = DimensionUtils.dpToPx(this, rectHeight * scaleFactor).toInt()
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }
        }

        // The drawable is drawn into a bitmap of the target size, so the sticker holds pixels at
        // that size.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        val resizedDrawable = BitmapDrawable(resources, bitmap)

        val drawableSticker = DrawableSticker(resizedDrawable)
        drawableSticker.tag = item.name

        val matrix = drawableSticker.matrix
        // Rotation is applied before translation, so the sticker turns about its own top-left
        // corner and is then moved into place.
        matrix.postRotate(item.rotation)
        drawableSticker.applyTint(item.color)

        matrix.postTranslate(destLeft, destTop)

        return drawableSticker
    }

    // Maps the current prayer index to a card number
    val prayerCardImageId: Int
        get() {
            // Number of sky image slots in the current span, used as the divisor for the slot
            // length.
            return when (currentPrayerIndex) {
                0, 3 -> 4
                1 -> 5
                2 -> 9
                4 -> 6
                else -> 2
            }
        }

    /**
     * Data changed elsewhere: the date line, the Ramadan card and the event card are refreshed
     * without a full resume.
     */
    override fun onDataUpdated() {
        updateCalendarState(
            Calendar.getInstance(),
            preferences.getPrayerCardSettings().isIslamicDate
        )

        if (cardItems.contains(1)) {
            scheduleNextPrayerCheck()
        } else {
            handler.removeCallbacksAndMessages(null)
            cardAdapter.removeItemType(1)
        }

        if (cardItems.contains(3)) {
            loadUpcomingEvent()
        } else {
            cardAdapter.removeItemType(3)
        }
    }

    /**
     * Sets the gradient at the given 0-based index from the bundled JSON as a top-to-bottom
     * background, clearing any bitmap first. An index outside the data throws.
     */
    fun loadGradientBackground(index: Int) {
        val gradient: Drawable?
        try {
            val inputStream = assets.open("PrayerCardGradientData.json")
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            val jsonString = String(buffer, StandardCharsets.UTF_8)
            val prayerCardGradient =
                Gson().fromJson<PrayerCardGradient>(jsonString, PrayerCardGradientAdapter2().type)
            val colors = prayerCardGradient.data[index].colors.map { Color.parseColor(it) }.toIntArray()
            gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
        val backgroundView = (binding.content as HomeBinding).backgroundView
        backgroundView.setImageBitmap(null)
        backgroundView.setImageDrawable(null)
        backgroundView.background = gradient
    }

    /**
     * Builds the article card list. Each raw file holds one JSON document on its first line, and
     * it is added only when its language is enabled. Rows with and without a city value are
     * shuffled separately, up to 20 of each are kept, and the result is shuffled again. A read
     * error keeps whatever was gathered before it.
     */
    fun loadRandomVideos(): ArrayList<PlaceInfo> {
        val videosAndArticles: LanguageSelection = preferences.getVideosAndArticlesSettings()
        val selectedTopicList = ArrayList<PlaceInfo>()
        try {
            var inputStream = resources.openRawResource(R.raw.videos_articles_en)
            var reader = BufferedReader(InputStreamReader(inputStream))
            var line: String? = reader.readLine()
            if (videosAndArticles.isEnglish) {
                selectedTopicList.addAll(parseVideos(line!!))
            }

            inputStream = resources.openRawResource(R.raw.videos_articles_id)
            reader = BufferedReader(InputStreamReader(inputStream))
            line = reader.readLine()
            if (videosAndArticles.isIndonesia) {
                selectedTopicList.addAll(parseVideos(line!!))
            }

            inputStream = resources.openRawResource(R.raw.videos_articles_ms)
            reader = BufferedReader(InputStreamReader(inputStream))
            line = reader.readLine()
            if (videosAndArticles.isMalay) {
                selectedTopicList.addAll(parseVideos(line!!))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        val videosIndexes = ArrayList<Int>()
        val articlesIndexes = ArrayList<Int>()
        for (i in selectedTopicList.indices) {
            if (selectedTopicList[i].city == null) {
                videosIndexes.add(i)
            }
        }
        for (i in selectedTopicList.indices) {
            if (selectedTopicList[i].city != null) {
                articlesIndexes.add(i)
            }
        }
        videosIndexes.shuffle()
        articlesIndexes.shuffle()

        val selectedList = ArrayList<PlaceInfo>()
        var index = 0
        while (index < videosIndexes.size) {
            if (index != 20) {
                selectedList.add(selectedTopicList[videosIndexes[index]])
            } else break
            index++
        }
        index = 0
        while (index < articlesIndexes.size) {
            if (index != 20) {
                selectedList.add(selectedTopicList[articlesIndexes[index]])
            } else break
            index++
        }
        selectedList.shuffle()
        return selectedList
    }

    fun pickSeasonalGreeting(): String {
        // Season ids: 3, 4, 5, 6 and 7 for the date windows below, 2 for Hijri day 2 of month 11,
        // and 1 otherwise. DAY_OF_WEEK 6 is Friday.
        var seasonId = 2
        val audioList = ArrayList<String>()
        // Calendar fields: 1 = year, 2 = month, 5 = day of month, 7 = day of week
        if (islamicCalendar.get(2) == 11 && islamicCalendar.get(5) >= 5 && islamicCalendar.get(5) <= 11) {
            seasonId = 3
        } else {
            val startCalendar = IslamicCalendar()
            startCalendar.clear()
            startCalendar.set(2, 8)
            startCalendar.set(5, 26)
            val startDate = HomeUtils.copyFieldAndNow(islamicCalendar, 1, startCalendar, 1)
            startDate.time = startCalendar.timeInMillis
            val endCalendar = IslamicCalendar()
            endCalendar.clear()
            endCalendar.set(2, 9)
            endCalendar.set(5, 6)
            val endDate = HomeUtils.copyFieldAndNow(islamicCalendar, 1, endCalendar, 1)
            endDate.time = endCalendar.timeInMillis
            val today = Date()
            today.time = islamicCalendar.timeInMillis
            if (today.after(startDate) && today.before(endDate)) {
                seasonId = 4
            } else if (islamicCalendar.get(2) == 11 && islamicCalendar.get(5) >= 12 && islamicCalendar.get(5) <= 16) {
                seasonId = 5
            } else if (islamicCalendar.get(2) != 11 || islamicCalendar.get(5) != 2) {
                if (islamicCalendar.get(7) == 6) {
                    seasonId = 6
                } else {
                    val periodStartCalendar = IslamicCalendar()
                    periodStartCalendar.clear()
                    periodStartCalendar.set(2, 7)
                    periodStartCalendar.set(5, 27)
                    val periodStart = HomeUtils.copyFieldAndNow(islamicCalendar, 1, periodStartCalendar, 1)
                    periodStart.time = periodStartCalendar.timeInMillis
                    val periodEndCalendar = IslamicCalendar()
                    periodEndCalendar.clear()
                    periodEndCalendar.set(2, 8)
                    periodEndCalendar.set(5, 26)
                    val periodEnd = HomeUtils.copyFieldAndNow(islamicCalendar, 1, periodEndCalendar, 1)
                    periodEnd.time = periodEndCalendar.timeInMillis
                    seasonId = if (today.after(periodStart) && today.before(periodEnd)) 7 else 1
                }
            }
        }

        // Rows are "greeting,seasonId"; the first row is skipped
        val greetings =
            AudioFileUtils.loadGreetingRows(this)
        // Row 0 is skipped. Each other row is split on commas and kept when its second field
        // equals seasonId, and one kept row is then drawn at random.
        var i = 1
        while (i < greetings.size) {
            val data: Array<String> =
                greetings[i].split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (Integer.parseInt(data[1]) == seasonId) {
                audioList.add(data[0])
            }
            i++
        }
        return audioList[Random().nextInt(audioList.size)]
    }

    /**
     * Name of the sky image set for currentPrayerIndex, used in the asset file names. 6, and any
     * other value, gives "qiyam".
     */
    fun getPrayerName(): String {
        return when (currentPrayerIndex) {
            0 -> "fajr"
            1 -> "sunrise"
            2 -> "dhuhr"
            3 -> "asr"
            4 -> "maghrib"
            5 -> "isha"
            else -> "qiyam"
        }
    }

    /**
     * Turns a template text box into a TextSticker at card scale. Two script fonts keep lowercase
     * text and all others are upper-cased. Size, letter spacing and line height are scaled by the
     * card width over 922, and the layout uses the box's rect and position.
     */
    fun createTextSticker(item: TextBox, canvasWidth: Float, canvasHeight: Float): TextSticker {
        val scaleFactor = DimensionUtils.pxToDp(this, canvasWidth) / 922f

        val sticker = TextSticker(this)
        if (item.fontName.equals("Scriptina") || item.fontName.equals("Betterworks")) {
            sticker.text = item.text.lowercase(Locale.getDefault())
        } else {
            sticker.text = item.text.uppercase(Locale.getDefault())
        }
        sticker.setTextAlign(item.alignment)
        sticker.measureTextSize = sticker.dpToPx(item.fontSize * scaleFactor)
        sticker.setTextSize(item.fontSize * scaleFactor)
        sticker.baseFontSize = item.fontSize
        sticker.setFontName(item.fontName)
        // A letter spacing of 0 and a line height multiple of 1 are the defaults, so those
        // settings are skipped.
        if (item.letterSpacing != 0f) {
            val displayLetterSpacing = item.letterSpacing * scaleFactor
            sticker.letterSpacing = item.letterSpacing
            sticker.displayLetterSpacing = displayLetterSpacing
            sticker.paint.letterSpacing = displayLetterSpacing
        }
        if (item.lineHeightMultiple != 1f) {
            sticker.lineHeightMultiple = item.lineHeightMultiple
            sticker.displayLineHeightMultiple = item.lineHeightMultiple
        }

        sticker.updateLayout(
            canvasWidth,
            canvasHeight,
            item.rect,
            scaleFactor,
            item.position
        )

        sticker.matrix.postRotate(item.rotation)
        sticker.setColor(item.color)
        sticker.setAlpha(item.opacity)

        return sticker
    }

    /**
     * Prefetches list entries from start to end, both inclusive, and only when online. Each entry
     * whose method AudioFileUtils reports as enabled is fetched and handed to HomeItemObserver.
     * The caller must keep end below the list size.
     */
    fun observeRange(list: ArrayList<Int>, start: Int, end: Int) {
        var i = start
        if (NetworkUtils.isConnected(this)) {
            while (i <= end) {
                val locationInfo = AudioFileUtils.getLocationInfo(this, list[i])
                val calculationMethod = locationInfo.calculationMethod
                if (AudioFileUtils.isEnabled(this, calculationMethod)) {
                    val cardData =
                        calendarCardHelper.fetch(calculationMethod)
                    cardData.observe(
                        this,
                        HomeItemObserver(0, this, locationInfo))
                }
                i++
            }
        }
    }

    var isInitialized = false

    // The collapse helpers under the names onOffsetChanged and updateCardVisibility call them by,
    // paired by their fade ranges with Home4Activity's: fadeOrnaments (0.1, two views) is Home4's
    // fadeTitleViews, fadeEmptyView (0.15, one view) its fadeHeader, and fadeHeaderViews (0.9,
    // three views) its updateSubtitleAlpha.
    fun updateHeaderState(fraction: Float) = fadeOrnaments(fraction)
    fun updateIconFade(fraction: Float) = fadeOrnaments(fraction)
    fun updateCollapsedAlpha(fraction: Float) = fadeEmptyView(fraction)
    fun updateSkyScale(fraction: Float) = fadeHeaderViews(fraction)
    fun updateInfoFade(fraction: Float) = fadeHeaderViews(fraction)

    /** The "starts in" countdown ended: the prayer times and the card are worked out again (as Home4's). */
    fun onCountdownFinished() = updatePrayerTimes()

    /** The card list came back from the customize screen: the native ads are placed again. */
    fun refreshHomeCards() = arrangePrayerCards()

    /** Moves the mosque image queue on when a day or a prayer time has passed since it last moved. */
    fun updateHomeViews() = checkMosqueImageRefresh()

    /** The date line, Gregorian or Hijri first. */
    fun updateCalendarState(calendar: Calendar, showHijri: Boolean) = updateDateText(calendar, showHijri)

    /** The qibla arrow and its accuracy (CallbackHolder's compass role for this screen). */
    val compassArrow by lazy { app.bridge.CallbackHolder(this, 0) }

    /** Each compass heading turns the qibla arrow. */
    fun updateFrom(azimuth: Float) = compassArrow.onAzimuthChanged(azimuth)

    /** The compass's headings go to onHeading, its accuracy reports to the qibla arrow. */
    fun OrientationSensor.setListener(onHeading: (Float) -> Unit) {
        // Replaces the sensor's listener: headings go to the given callback, and sensor type
        // changes go to the arrow's accuracy.
        listener = object : app.core.OrientationListener {
            override fun onHeadingChanged(heading: Float) = onHeading(heading)
            override fun onSensorTypeChanged(sensorType: Int) = compassArrow.onAccuracyChanged(sensorType)
        }
    }
}

/** The toolbar's collapsed look: the app bar it sits in (or is) is lifted. */
private fun View.setCollapsed(collapsed: Boolean) =
    generateSequence(this) { it.parent as? View }.filterIsInstance<AppBarLayout>().firstOrNull()?.setLifted(collapsed)

/** The background of the six kalmas card, which buildGreetingProperties draws on: the day's pick. */
private val AppSharedPreferences.greetingCardBackground: Bg get() = getDailySixKalmasImage()!!

// The header's texts, icons and blur overlays under the names the colour pass reads, in the
// order Home4Activity tints the same views.
private val HomeBinding.firstCardText get() = firstInfoText
private val HomeBinding.secondCardText get() = headerLabel
private val HomeBinding.thirdCardText get() = secondInfoText
private val HomeBinding.fourthCardText get() = thirdInfoText
private val HomeBinding.fifthCardText get() = fourthInfoText
private val HomeBinding.sixthCardText get() = fifthInfoText
private val HomeBinding.seventhCardText get() = sixthInfoText
private val HomeBinding.eighthCardText get() = prayerMethodText
private val HomeBinding.firstCardIcon get() = firstIcon
private val HomeBinding.secondCardIcon get() = secondIcon
private val HomeBinding.firstOverlay get() = firstCard as BlurView
private val HomeBinding.secondOverlay get() = secondCard as BlurView
private val HomeBinding.thirdOverlay get() = thirdCard as BlurView
private val HomeBinding.fourthOverlay get() = fadingCard as BlurView
private val HomeBinding.fifthOverlay get() = fourthCard as BlurView
private val HomeBinding.sixthOverlay get() = fifthCard as BlurView
private val HomeBinding.seventhOverlay get() = sixthCard as BlurView

/** The mosque image queue's check, under the name updatePrayerTimes calls it by. */
private fun AppUtils.checkPrayerTimesChanged(activity: Home1Activity, preferences: AppSharedPreferences, owner: Home1Activity) =
    activity.checkMosqueImageRefresh()

/** The cards controller is the list's adapter itself. */
private fun CardsController.getAdapter() = this

/** The duas of one chapter, each with its notes (DuaQueryTask kind 1), in the order stored. */
private fun DuaDao.getDuas(chapterId: Int) = performBlocking(
    database as RoomDatabase, true, true, DuaQueryTask(chapterId, 1, this)
) as List<*>

// The text sticker's settings under the names createTextSticker sets them by (as the greeting
// card templates set them: alignment, the font size kept as maxLines, letter spacing and line
// height).
private fun TextSticker.setTextAlign(alignment: Int) = setAlignment2(alignment)
private var TextSticker.baseFontSize: Int
    get() = maxLines
    set(value) { maxLines = value }
private var TextSticker.letterSpacing: Float
    get() = translateX
    set(value) { translateX = value }
private var TextSticker.displayLetterSpacing: Float
    get() = lineSpacingExtra
    set(value) { lineSpacingExtra = value }
private val TextSticker.paint get() = textPaint
private var TextSticker.lineHeightMultiple: Float
    get() = lineSpacingMultiplier
    set(value) { lineSpacingMultiplier = value }
/**
 * Both line height properties write the same field, so createTextSticker writes one value into it
 * twice.
 */
private var TextSticker.displayLineHeightMultiple: Float
    get() = lineSpacingMultiplier
    set(value) { lineSpacingMultiplier = value }
