package com.selsavel.android.muslimandquranpro.ui.home

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.icu.util.IslamicCalendar
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.bridge.ActivityBinding
import app.ui.BooleanCallback
import cards.CardRenderer
import charts.ChartEntry
import charts.LineEntry
import com.google.android.material.card.MaterialCardView
import com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes
import com.selsavel.android.muslimandquranpro.data.model.quran.QuranVerse
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.greetingCard.RoundedOutlineProvider
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerActionListener
import viewmodel.HadithViewModel
import viewmodel.CalendarViewModel
import privera.viewmodel.AsyncTaskViewModel
import privera.viewmodel.WelverexCategoryViewModel
import privera.viewmodel.PriveRaViewModel
import core.HomeUtils as HijriMonths
import viewmodel.PrayerScheduler
import prayertimes.PrayerTimeProvider
import solnerex.SolneRexSettingViewModel
import app.calvivel.ui.DayRecord
import repository.HomeRepository
import settings.SettingsRepository
import settings.SettingsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog as HomeSheetDialog
import app.articles.ItemComparator
import app.subscription.ResultCallback
import app.model4.BookmarkedTranslation
import app.model4.TranslatedNames
import app.ui.binding.HomeBinding
import viewmodel.ZakatViewModel
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.json.JSONObject
import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.os.Environment
import android.util.TypedValue
import app.bridge.TaggedDelegate
import settings.PrayerTimeSettingHolder
import network.NetworkUtils
import audio.AudioFileUtils
import com.selsavel.android.muslimandquranpro.ui.home.LocationData as PrayerDetail
import com.selsavel.android.muslimandquranpro.ui.home.FeedItem as VideoItem
import recycler.RecyclerViewUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.selsavel.android.muslimandquranpro.R
import java.io.File
import java.io.IOException
import com.google.android.gms.internal.ads.c_2
import com.selsavel.android.muslimandquranpro.data.model.CityModel
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod
import app.core.PrayerTimesCalculator
import timing.PrayerTimeOffsets
import android.graphics.Color
import android.graphics.PorterDuff
import recycler.RecyclerViewUtils as AlphaHelper
import app.bridge.ApplicationHolder
import app.bridge.TaggedAdapter
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerCardSettingModel
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimingsGradient
import com.selsavel.android.muslimandquranpro.data.model.prayer.SunData
import app.dispatch.Dispatcher
import app.dao.welverex.TaggedHolder
import tracker.UsageTracker
import java.nio.charset.StandardCharsets
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import android.app.Dialog
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selsavel.android.muslimandquranpro.ui.book.BookActivity
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivity
import com.selsavel.android.muslimandquranpro.ui.hisnulcategory.WelverexCategoryActivity
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.IslamicCalendarActivity
import com.selsavel.android.muslimandquranpro.ui.islamicEvents.IslamicEventsActivity
import com.selsavel.android.muslimandquranpro.ui.islamicGallery.IslamicGalleryMainActivity
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.IslamicMediaActivity
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesActivity
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.NinetyNineNamesActivity
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsActivity
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarActivity
import com.selsavel.android.muslimandquranpro.ui.qibladirection.QiblaDirectionActivity
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanActivity
import com.selsavel.android.muslimandquranpro.ui.pelverel.PelveRelActivity
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.SixKalmasActivity
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.TasbeehCounterActivity
import com.selsavel.android.muslimandquranpro.ui.videosAndArticles.ArticleAndVideosActivity
import com.selsavel.android.muslimandquranpro.ui.zakat.ZakatActivity
import com.bumptech.glide.f_2
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import layout.CardLayoutParams
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.quran.viewmodel.ContentViewModel
import app.media.DimensionUtils
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import com.google.gson.reflect.TypeToken
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeCorrection as ManualCorrectionModel
import com.selsavel.android.muslimandquranpro.data.model.prayer.AlarmSettings as PrayerAlarmModel
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerCardGradient
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet
import core.HomeUtils as MenuItemsProvider
import databinding.PrayerCardLayoutBinding
import app.search.viewmodel.NoteSearchViewModel
import java.io.FileOutputStream
import java.util.Random
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.EncryptionMethod
import app.prayer.PrayerTimesRepository
import app.quran.viewmodel.SearchViewModel
import app.tasks.StringUtils as StringHelper
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ads.AdListener2
import app.clicks.AppUtils
import core.HomeUtils as CoreHomeUtils
import dialog.ModernBottomSheetDialog
import com.google.android.gms.ads.AdSize
import com.selsavel.android.muslimandquranpro.presentation.home.HomeActivityHolder
import com.selsavel.android.muslimandquranpro.ui.calviVel.LogPrayerBottomSheet
import android.content.pm.PackageManager
import android.location.Location
import app.core.OrientationSensor
import com.google.android.gms.maps.model.LatLng
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel
import com.selsavel.android.muslimandquranpro.data.model.videosAndArticles.LanguageSelection
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import app.dao.welverex.DuaDao
import app.dispatch.ActionDispatcher
import bindings.BindingHolder
import com.selsavel.android.muslimandquranpro.ui.pelverel.PrayerActivity
import sheets.SheetCallback
import com.selsavel.android.muslimandquranpro.presentation.home.HomeViewModel
import eightbitlab.com.blurview.BlurView

/**
 * Home screen. Each resume rebuilds the card list from cardOrder, filling in today's content and
 * removing cards that are turned off or out of season.
 * It works out which of the seven daily prayer times is current and which is next,
 * and drives a countdown and a list of upcoming times from that. Each day's times are held as
 * seven strings, indexed 0 to 6; index 6 can fall after midnight and is then given the following
 * calendar date.
 */
class Home4Activity : AppCompatActivity(), AppBarLayout.OnOffsetChangedListener, IndexListener, BooleanCallback,
    PrayerActionListener, DataUpdateListener, PrayerCardCallback, HomeCallbacks, ResultCallback {

    /**
     * Shared by every instance of the screen. iapEnabled becomes true once premium is known, in
     * onResult or onResume, and is reported in the support email. bannerHidden is set when the
     * settings sheet closes for a premium user.
     */
    companion object {
        @JvmField
        var instanceVisible = false

        /**
         * Turns a JSON text whose result.contents array lists items into VideoItem objects,
         * copying fields one entry at a time. The try surrounds the whole loop, so malformed JSON
         * or an entry missing a required key ends parsing there. Entries read before it are kept
         * and returned, later ones are dropped, and the error is only printed. Empty or unparsable
         * input yields an empty list.
         */
        @JvmStatic
        fun parseVideoList(jsonData: String): ArrayList<VideoItem> {
            val videoList = ArrayList<VideoItem>()

            try {
                val jsonObject = JSONObject(jsonData)
                val resultObject = jsonObject.getJSONObject("result")
                val contentsArray = resultObject.getJSONArray("contents")

                for (i in 0 until contentsArray.length()) {
                    val videoItem = VideoItem()
                    val contentObject: JSONObject = contentsArray.getJSONObject(i)
                    // video_id is the only optional key: without it videoId keeps its default.
                    // Every other key below is read with getString or getJSONObject and throws
                    // when absent.
                    if(contentObject.has("video_id")){
                        videoItem.videoId = contentsArray.getJSONObject(i).getString("video_id")
                    }
                    videoItem.title = contentsArray.getJSONObject(i).getString("title")
                    videoItem.category = contentsArray.getJSONObject(i).getString("category")
                    videoItem.source = contentsArray.getJSONObject(i).getString("source")
                    // Read only so that a missing content_type fails the parse
                    contentsArray.getJSONObject(i).getString("content_type")
                    videoItem.thumbnailUrl = contentsArray.getJSONObject(i).getString("thumbnail_url")
                    // The entry's url string is stored in the longitude field as it stands.
                    videoItem.longitude = contentsArray.getJSONObject(i).getString("url")
                    // publish_date is a nested object; only its _seconds value is kept, as a long.
                    videoItem.publishSeconds =
                        contentsArray.getJSONObject(i).getJSONObject("publish_date").getLong("_seconds")
                    videoList.add(videoItem)
                    // Sorting after every add keeps the list in ItemComparator(5) order at each
                    // point, so a list cut short by an exception is still returned sorted.
                    Collections.sort(videoList, ItemComparator(5))
                }
            } catch (e: Exception) {
                // Parse errors are printed and swallowed; callers get whatever was collected up to
                // that entry.
                e.printStackTrace()
            }

            return videoList
        }

        @JvmField
        var iapEnabled: Boolean = false

        @JvmField
        var bannerHidden = false
    }

    /**
     * Card ids in display order, built in onCreate from the stored order. onResume uses contains
     * on each id to decide whether a card gets today's data or is removed from the adapter, and
     * requestLocation checks it for card 9.
     */
    lateinit var cardOrder: ArrayList<Int>
    @JvmField
    var hasAnimatedFooter = false
    lateinit var cardItems: ArrayList<Any>
    /**
     * Chart mode, passed through unchanged as the last argument of setCalviVelData.
     */
    var calviVelChartMode: Int = 0
    lateinit var fromDate: Date
    lateinit var toDate: Date
    /**
     * Like the other lateinit fields, this must be assigned before first use. updateCalviVelData
     * reads adapter and quranViewModel and throws if either is still unset.
     */
    lateinit var adapter: CardsController
    lateinit var homeItems: ArrayList<Any>
    lateinit var priveRaRepo: PriveRaViewModel
    lateinit var welverexCategoryRepo: WelverexCategoryViewModel
    lateinit var dailyWelverexRepo: AsyncTaskViewModel
    lateinit var hadithRepo: HadithViewModel
    lateinit var hijriViewModel: SolneRexSettingViewModel
    lateinit var cardRenderer: CardRenderer
    /**
     * Gives updateCalviVelData the day records for each date of the chart.
     */
    lateinit var quranViewModel: PrayerScheduler
    lateinit var dailyVerse: QuranVerse
    lateinit var dailyDua: DuaWithNotes
    lateinit var dailyCategory: TranslatedNames
    lateinit var dailyChapter: BookmarkedTranslation
    lateinit var islamicEvent: Event
    lateinit var bottomSheetDialog: HomeSheetDialog
    lateinit var otherBottomSheetDialog: HomeSheetDialog
    lateinit var homeRepository: HomeRepository
    lateinit var eventRepository: CalendarViewModel
    lateinit var zakatViewModel: ZakatViewModel
    lateinit var settingsViewModel: SettingsViewModel
    lateinit var settingsRepository: SettingsRepository
    @JvmField
    var backgroundType: Int = 0
    lateinit var binding: ActivityBinding
    lateinit var prefs: AppSharedPreferences
    lateinit var cardHelper: HomeCardHelper
    var dayIndex: Int = 0
    lateinit var dialogHelper: HomeDialogHelper
    /**
     * Index of the time whose name the header shows. Each branch of updatePrayerTimes sets it,
     * usually to the current window's start index in the "now" state and to its end index in the
     * "next" state.
     */
    @JvmField
    var dayOffset: Int = 0
    lateinit var islamicPlace: IslamicPlace
    /**
     * Bearing from the saved city to the Kaaba in degrees, normalised by onResume to 0–360.
     */
    var qiblaBearing: Float = 0f
    var sensorType = 0
    var startX: Float = 0f
    var startY: Float = 0f
    var translationOffset: Float = 0f
    lateinit var todayCalendar: Calendar
    var detailsExpanded = false
    lateinit var tomorrowCalendar: Calendar
    var headerCollapsed = false
    lateinit var nextPrayerCalendar: Calendar
    var cardElevation: Float = 0f
    lateinit var lastPrayerCalendar: Calendar
    var selectedPrayer: Int = 0
    var cardCount: Int = 0
    lateinit var prayerTimeProvider: PrayerTimeProvider
    var visibleCardCount: Int = 0
    /**
     * End of the current prayer window, set by updatePrayerTimes. onSurahSelected reads it
     * directly and refreshSkyCard reads it as currentPrayerEnd.
     */
    lateinit var calendar: Calendar
    var calviVelLoaded = false
    /**
     * Hijri date of the shown day plus the user's adjustment, rebuilt by every
     * updateIslamicDateText call. setupIslamicDateEvent, schedulePrayerRefresh, pickRandomDua and
     * the Hajj and Zakat windows in onResume all read it, so it must be set first.
     */
    lateinit var islamicDate: IslamicCalendar
    var timerRunning = false
    /**
     * At most one countdown runs. updatePrayerTimes cancels this one before starting its
     * replacement, and onPause cancels it too.
     */
    var countDownTimer: CountDownTimer? = null
    var firstLaunch = false
    val itemList = ArrayList<Any>()
    var scrollProgress: Float = 0f
    val clockHandler = Handler(Looper.getMainLooper())
    val cardHandler = Handler(Looper.getMainLooper())
    val footerHandler = Handler(Looper.getMainLooper())
    val timerHandler = Handler(Looper.getMainLooper())
    val clockRunnable = Home4LayoutRunnable(this, 2)
    val cardRunnable = Home4LayoutRunnable(this, 3)
    val footerRunnable = Home4LayoutRunnable(this, 4)
    val timerRunnable = Home4LayoutRunnable(this, 5)
    var selectedCardIndex: Int = -1
    var previousCardIndex: Int = -1
    val outlineProvider = RoundedOutlineProvider(this, 4)
    var retryCount: Int = 0
    var lastPrayerIndex: Int = -1

    /**
     * Recomputes the whole screen by calling onResume directly, outside the lifecycle, so dates,
     * prayer times, cards and the timed posts are all rebuilt. f_2.b0 is then called with this
     * activity.
     */
    override fun onUpdate() {
        onResume()
        com.bumptech.glide.f_2.b0(this)
    }

    /**
     * Opens the store page for this package through the market: scheme. If no app handles that
     * scheme, startActivity throws ActivityNotFoundException, which is caught and shown as a long
     * toast.
     */
    fun openPlayStore(){
        val uri: Uri = Uri.parse("market://details?id=" + getPackageName())
        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
        try{
            startActivity(myAppLinkToMarket)
        }catch(e: ActivityNotFoundException){
            Toast.makeText(this," unable to find market app",Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Fades the large title and its icon blur views over the first 40% of the collapse. Alpha is 1
     * − 2.5 × progress, so 0.2 gives 0.5 and 0.4 gives 0. Past 0.4 both views are set GONE.
     * Visibility is only written when it differs from the wanted state, so repeated scroll
     * callbacks do not keep reassigning it.
     */
    fun updateLargeTitleAlpha(progress: Float) {
        if (progress <= 0.4) {
            if ((binding.content as HomeBinding).largeTitleBlurView.visibility == View.GONE) {
                (binding.content as HomeBinding).largeTitleBlurView.visibility = View.VISIBLE
            }
            if ((binding.content as HomeBinding).largeTitleIconBlurView.visibility == View.GONE) {
                (binding.content as HomeBinding).largeTitleIconBlurView.visibility = View.VISIBLE
            }

            (binding.content as HomeBinding).largeTitleIconBlurView.alpha = 1f - (progress * 2.5f)
            (binding.content as HomeBinding).largeTitleBlurView.alpha = 1f - (progress * 2.5f)
        } else {
            if ((binding.content as HomeBinding).largeTitleBlurView.visibility == View.VISIBLE) {
                (binding.content as HomeBinding).largeTitleBlurView.visibility = View.GONE
            }
            if ((binding.content as HomeBinding).largeTitleIconBlurView.visibility == View.VISIBLE) {
                (binding.content as HomeBinding).largeTitleIconBlurView.visibility = View.GONE
            }
        }
    }

    /**
     * Turns blur on or off for the seven header blur views. The toolbar blur is not among them;
     * applyCardBackground switches that one off separately.
     */
    fun setViewsEnabledState(enabled: Boolean) {
        (binding.content as HomeBinding).headerBlurView.setBlurEnabled(enabled)
        (binding.content as HomeBinding).largeTitleIconBlurView.setBlurEnabled(enabled)
        (binding.content as HomeBinding).largeTitleBlurView.setBlurEnabled(enabled)
        (binding.content as HomeBinding).centerBlurView.setBlurEnabled(enabled)
        (binding.content as HomeBinding).subtitleBlurView.setBlurEnabled(enabled)
        (binding.content as HomeBinding).subtitleIconBlurView.setBlurEnabled(enabled)
        (binding.content as HomeBinding).subtitleActionBlurView.setBlurEnabled(enabled)
    }

    /**
     * Attaches the card blur to the root with radius 10, then attaches the eight header blur views
     * to blurRoot, each with radius 10. Finally it switches the toolbar blur off.
     */
    fun applyCardBackground(backgroundType: Int) {

        (binding.content as HomeBinding).cardBlurView.setupWith(binding.root as MaterialCardView).setBlurRadius(10F)
        // The three branches make the same eight calls, so the resulting blur setup is the same
        // for every backgroundType.
        when (backgroundType) {
            0 -> {
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).toolbarBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).headerBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).largeTitleIconBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).largeTitleBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).centerBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).subtitleBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).subtitleIconBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).subtitleActionBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)

            }

            1 -> {
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).toolbarBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).headerBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).largeTitleIconBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).largeTitleBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).centerBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).subtitleBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).subtitleIconBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).subtitleActionBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)

            }

            else -> {
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).toolbarBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).headerBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).largeTitleIconBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).largeTitleBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).centerBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).subtitleBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).subtitleIconBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)
                HomeUtils.setupBlur(this, (binding.content as HomeBinding).subtitleActionBlurView, (binding.content as HomeBinding).blurRoot).setBlurRadius(10F)


            }
        }
        (binding.content as HomeBinding).toolbarBlurView.setBlurEnabled(false)

    }

    /**
     * Fades the three subtitle blur views over 90% of the collapse. Alpha is 1 − 1.11 × progress,
     * so 0.45 gives about 0.5 and 0.9 gives about 0.001. Beyond 0.9 the views are set GONE, and
     * they become VISIBLE again when the fraction drops.
     */
    fun updateSubtitleAlpha(progress: Float) {
        if (progress <= 0.9) {
            if ((binding.content as HomeBinding).subtitleBlurView.visibility == View.GONE) {
                (binding.content as HomeBinding).subtitleBlurView.visibility = View.VISIBLE
            }
            if ((binding.content as HomeBinding).subtitleIconBlurView.visibility == View.GONE) {
                (binding.content as HomeBinding).subtitleIconBlurView.visibility = View.VISIBLE
            }
            if ((binding.content as HomeBinding).subtitleActionBlurView.visibility == View.GONE) {
                (binding.content as HomeBinding).subtitleActionBlurView.visibility = View.VISIBLE
            }

            (binding.content as HomeBinding).subtitleBlurView.alpha = 1f - (progress * 1.11f)
            (binding.content as HomeBinding).subtitleIconBlurView.alpha = 1f - (progress * 1.11f)
            (binding.content as HomeBinding).subtitleActionBlurView.alpha = 1f - (progress * 1.11f)

        } else {
            if ((binding.content as HomeBinding).subtitleBlurView.visibility == View.VISIBLE) {
                (binding.content as HomeBinding).subtitleBlurView.visibility = View.GONE
            }
            if ((binding.content as HomeBinding).subtitleIconBlurView.visibility == View.VISIBLE) {
                (binding.content as HomeBinding).subtitleIconBlurView.visibility = View.GONE
            }
            if ((binding.content as HomeBinding).subtitleActionBlurView.visibility == View.VISIBLE) {
                (binding.content as HomeBinding).subtitleActionBlurView.visibility = View.GONE
            }
        }
    }

    // Builds the chart data for the last 14 days
    fun updateCalviVelData() {
        // Both calendars are cleared and given only year, month and day, so they stand for local
        // midnight and their difference counts whole days.
        val calendar = Calendar.getInstance()
        val currentDate = Calendar.getInstance()
        currentDate.clear()
        currentDate[Calendar.YEAR] = calendar[Calendar.YEAR]
        currentDate[Calendar.MONTH] = calendar[Calendar.MONTH]
        currentDate[Calendar.DATE] = calendar[Calendar.DATE]
        val startDate = Calendar.getInstance()
        startDate.clear()
        startDate[Calendar.YEAR] = calendar[Calendar.YEAR]
        startDate[Calendar.MONTH] = calendar[Calendar.MONTH]
        startDate[Calendar.DATE] = calendar[Calendar.DATE]
        // Going back 13 days and counting both ends gives 14 chart points.
        startDate.add(Calendar.DAY_OF_MONTH, -13)

        val diff = abs(currentDate.getTimeInMillis() - startDate.timeInMillis)
        // convert truncates to whole days; for the 13 full days between the two midnights this is
        // 13.
        val daysDifference = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()

        val missedPrayerList = ArrayList<Int>()
        val entries = ArrayList<LineEntry>()
        val barChartEntries = ArrayList<ChartEntry>()
        val dates = ArrayList<Long>()

        // count walks forward one day per pass, starting at startDate, and is the date handed to
        // getDayRecords.
        val count = Calendar.getInstance()
        count.clear()
        count.time = startDate.time

        // The range is inclusive, so 0..13 visits 14 days, the same count passed to
        // setCalviVelData as daysDifference + 1.
        for (i in 0..daysDifference) {
            val logs: ArrayList<DayRecord> = quranViewModel.getDayRecords(count)

            // The value starts at 2 and gains one for each record of the day whose status is below
            // 3. Example: records with statuses 1, 3 and 2 give 2 + 2 = 4; a day with no records
            // gives 2.
            var missedPrayers = 2
            for (dayRecord in logs) {
                if (dayRecord.status < 3) {
                    missedPrayers++
                }
            }
            missedPrayerList.add(missedPrayers)

            // x is the day's position 0–13 and y that day's count. The same pair goes to the line
            // series and the bar series, and dates holds the day's millis at the same position.
            entries.add(LineEntry(i.toFloat(), missedPrayerList[i].toFloat()))
            barChartEntries.add(ChartEntry(i.toFloat(), missedPrayerList[i].toFloat()))
            dates.add(count.getTimeInMillis())

            count.add(Calendar.DAY_OF_MONTH, 1)
        }
        // The count passed is daysDifference + 1, the number of points in each list.
        adapter.setCalviVelData(daysDifference + 1, entries, barChartEntries, dates, calviVelChartMode)
    }

    /**
     * Rebuilds islamicDate from the given day plus the saved Hijri adjustment, then writes the
     * date label. islamicDate is replaced on every call whatever the flag, so other methods see
     * the Hijri date of the last day passed here.
     */
    fun updateIslamicDateText(calendar: Calendar, isGregorianFirst: Boolean) {
        islamicDate = IslamicCalendar()

        islamicDate.time = calendar.time
        // The adjustment is a day count and may be negative; add carries it across month and year
        // ends.
        islamicDate.add(Calendar.DAY_OF_MONTH, prefs.getIslamicDateAdjustment())

        // With isGregorianFirst true, the label is the Hijri day, a space, the month name, ", "
        // and the year. Example: day 5 of month index 8 gives "5 " + MONTH_NAMES[8] + ", " + year.
        if (isGregorianFirst) {
            val year = islamicDate[Calendar.YEAR]
            // Calendar.MONTH is zero-based, so HijriMonths.MONTH_NAMES is indexed from 0 for the first
            // month.
            val month = islamicDate[Calendar.MONTH]
            val day = islamicDate[Calendar.DATE]

            (binding.content as HomeBinding).dateText.text =
                com.mbridge.msdk.advanced.signal.ThumbTrackTinter.numberBuilder(day, " ").append(HijriMonths.MONTH_NAMES[month]).append(", ").append(year)
                    .toString()
        } else {
            // The Gregorian label is built as month name, day, a comma and year, all taken from
            // the passed calendar rather than from islamicDate.
            val year = calendar[Calendar.YEAR]
            val day = calendar[Calendar.DATE]
            // The language code is read from a separately named preferences file. The !! means
            // app_language must already be stored there, or this branch throws.
            val prefs = getSharedPreferences(
                "Muslim&QuranProData",
                MODE_PRIVATE
            )
            prefs.edit()
            val lang = prefs.getString("app_language", null)!!
            // getDisplayName handles the month name
            val month = calendar.getDisplayName(
                Calendar.MONTH, Calendar.LONG, Locale(lang)
            )

            (binding.content as HomeBinding).dateText.text = "$month $day, $year"
        }
    }

    /**
     * Today's seven time strings in the app's time format, indexed 0–6. updatePrayerTimes writes
     * them; refreshPrayerTimes and schedulePrayerRefresh read them.
     */
    lateinit var todayPrayerTimes: ArrayList<String>
    /**
     * Bounds of the current prayer window, set by updatePrayerTimes. refreshSkyCard and
     * onSurahSelected split the span between them into equal sky-image intervals.
     */
    lateinit var dayStartTime: Calendar
    lateinit var dayEndTime: Calendar
    /**
     * Start of the current window; the sky/mosque switch measures its first hour from here.
     */
    lateinit var currentPrayerStart: Calendar
    /**
     * Today at local midnight, set by onResume. updatePrayerTimes moves it back a day, forward
     * twice and back once, so it ends where it started unless an exception escapes in between.
     */
    lateinit var currentDate: Calendar
    @JvmField
    val dayChangeHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the midnight reload posted at the end of onResume.
     */
    val backgroundHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the pending sky/mosque switch, mosqueSwitchTask, and is cleared at the start of every
     * background refresh.
     */
    val clickHandler = Handler(Looper.getMainLooper())
    val prayerCheckTask = Home4LayoutRunnable(this, 3)
    val mosqueSwitchTask = Home4LayoutRunnable(this, 5)

    val greetingCardController = RoundedOutlineProvider(this, 4)
    @JvmField
    var subtitleOffsetX = 0f
    @JvmField
    var largeTitleOffsetX = 0f
    @JvmField
    var subtitleOffsetY = 0f
    @JvmField
    var largeTitleOffsetY = 0f
    lateinit var dataHolder: HomeLocationCallback
    @JvmField
    var currentPrayerIndex = 0
    /**
     * Fills the Islamic event card from a fixed table of Hijri month and day pairs. The field
     * numbers are Calendar constants: 1 YEAR, 2 MONTH, 5 DATE and 7 DAY_OF_WEEK. MONTH is
     * zero-based, so 8 is Ramadan, 7 Sha'ban, 9 Shawwal and 11 Dhu al-Hijjah. For a "tomorrow"
     * rule both calendars move forward one day first, so the event looked up and the dates shown
     * belong to the next day.
     */
    fun setupIslamicDateEvent() {
        val islamicCal = HomeUtils.newClearedIslamicCalendar()
        // Copies only year, month and day into a cleared calendar, dropping any time of day that
        // islamicDate carries.
        islamicCal.set(islamicDate.get(1), islamicDate.get(2), islamicDate.get(5))
        val gregorianCal = Calendar.getInstance()
        gregorianCal.clear()
        gregorianCal.set(currentDate.get(1), currentDate.get(2), currentDate.get(5))

        islamicEvent = Event()
        var eventMessage: String? = null

        // 1 Ramadan of the same Hijri year. daysToRamadan counts whole days from the shown Hijri
        // day to it and is negative once Ramadan has begun. Example: 20 Sha'ban in a 29-day
        // Sha'ban gives 10.
        val ramadanStart = HomeUtils.newClearedIslamicCalendar()
        ramadanStart.set(1, islamicCal.get(1))
        ramadanStart.set(2, 8)
        ramadanStart.set(5, 1)
        val daysToRamadan = TimeUnit.DAYS.convert(
            ramadanStart.timeInMillis - islamicCal.timeInMillis,
            TimeUnit.MILLISECONDS
        ).toInt()

        // Rules are tried in order and the first match wins. Each event is covered by a pair: the
        // day before sets the "tomorrow" text and moves the calendars a day ahead, and the day
        // itself sets the "today" text.
        when {
            // From 13 down to 2 days before Ramadan, the calendars jump to 1 Ramadan and the
            // message carries the count. The day just before is left to the last-day rule below,
            // since this test requires more than 1.
            islamicCal.get(2) == 7 && daysToRamadan < 14 && daysToRamadan > 1 -> {
                gregorianCal.add(5, daysToRamadan)
                islamicCal.add(5, daysToRamadan)
                eventMessage = getString(R.string.days_left_in, daysToRamadan)
                islamicEvent.setItemType(5)
            }

            // Last day of Sha'ban, whether the month has 29 or 30 days, since getActualMaximum
            // gives the month's real length.
            islamicCal.get(2) == 7 && islamicCal.get(5) == islamicCal.getActualMaximum(5) -> {
                gregorianCal.add(5, 1); islamicCal.add(5, 1)
                eventMessage = getString(R.string.tomorrow_is)
                islamicEvent.setItemType(5)
            }

            islamicCal.get(2) == 8 && islamicCal.get(5) == 1 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(5)
            }

            // Last day of Ramadan; the next day, 1 Shawwal, is handled as "today" by a rule
            // further down.
            islamicCal.get(2) == 8 && islamicCal.get(5) == islamicCal.getActualMaximum(5) -> {
                gregorianCal.add(5, 1); islamicCal.add(5, 1)
                eventMessage = getString(R.string.tomorrow_is)
                islamicEvent.setItemType(0)
            }

            islamicCal.get(2) == 9 && islamicCal.get(5) == 1 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(0)
            }

            islamicCal.get(2) == 11 && islamicCal.get(5) == 10 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(0)
            }

            islamicCal.get(2) == 2 && islamicCal.get(5) == 11 -> {
                gregorianCal.add(5, 1); islamicCal.add(5, 1)
                eventMessage = getString(R.string.tomorrow_is)
                islamicEvent.setItemType(0)
            }

            islamicCal.get(2) == 2 && islamicCal.get(5) == 12 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(0)
            }

            // The last day of Dhu al-Hijjah points to 1 Muharram, which the next rule handles as
            // "today".
            islamicCal.get(2) == 11 && islamicCal.get(5) == islamicCal.getActualMaximum(5) -> {
                gregorianCal.add(5, 1); islamicCal.add(5, 1)
                eventMessage = getString(R.string.tomorrow_is)
                islamicEvent.setItemType(0)
            }

            islamicCal.get(2) == 0 && islamicCal.get(5) == 1 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(0)
            }

            islamicCal.get(2) == 6 && islamicCal.get(5) == 26 -> {
                gregorianCal.add(5, 1); islamicCal.add(5, 1)
                eventMessage = getString(R.string.tomorrow_is)
                islamicEvent.setItemType(1)
            }

            islamicCal.get(2) == 6 && islamicCal.get(5) == 27 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(1)
            }

            islamicCal.get(2) == 8 && islamicCal.get(5) == 26 -> {
                gregorianCal.add(5, 1); islamicCal.add(5, 1)
                eventMessage = getString(R.string.tomorrow_is)
                islamicEvent.setItemType(1)
            }

            islamicCal.get(2) == 8 && islamicCal.get(5) == 27 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(1)
            }

            // 14 and 15 Sha'ban are not caught by the countdown rule above, which only starts 13
            // days before Ramadan.
            islamicCal.get(2) == 7 && islamicCal.get(5) == 14 -> {
                gregorianCal.add(5, 1); islamicCal.add(5, 1)
                eventMessage = getString(R.string.tomorrow_is)
                islamicEvent.setItemType(1)
            }

            islamicCal.get(2) == 7 && islamicCal.get(5) == 15 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(1)
            }

            islamicCal.get(2) == 0 && islamicCal.get(5) == 9 -> {
                gregorianCal.add(5, 1); islamicCal.add(5, 1)
                eventMessage = getString(R.string.tomorrow_is)
                islamicEvent.setItemType(2)
            }

            islamicCal.get(2) == 0 && islamicCal.get(5) == 10 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(2)
            }

            islamicCal.get(2) == 11 && islamicCal.get(5) == 7 -> {
                gregorianCal.add(5, 1); islamicCal.add(5, 1)
                eventMessage = getString(R.string.tomorrow_is)
                islamicEvent.setItemType(3)
            }

            islamicCal.get(2) == 11 && islamicCal.get(5) == 8 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(3)
            }

            islamicCal.get(2) == 8 && islamicCal.get(5) == 16 -> {
                gregorianCal.add(5, 1); islamicCal.add(5, 1)
                eventMessage = getString(R.string.tomorrow_is)
                islamicEvent.setItemType(4)
            }

            islamicCal.get(2) == 8 && islamicCal.get(5) == 17 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(4)
            }

            islamicCal.get(2) == 8 && islamicCal.get(5) == 19 -> {
                gregorianCal.add(5, 1); islamicCal.add(5, 1)
                eventMessage = getString(R.string.tomorrow_is)
                islamicEvent.setItemType(4)
            }

            islamicCal.get(2) == 8 && islamicCal.get(5) == 20 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(4)
            }

            // Dhu al-Hijjah 9 has only a "today" rule; day 8 is already taken by the rule above.
            islamicCal.get(2) == 11 && islamicCal.get(5) == 9 -> {
                eventMessage = getString(R.string.today_is)
                islamicEvent.setItemType(6)
            }
        }

        // The stored events use 1-based months, hence the + 1 here and the − 1 when the month is
        // copied back. The day looked up is the possibly advanced one.
        val dbEvent = eventRepository.findEvent(islamicCal.get(5), islamicCal.get(2) + 1)
        // The card appears only when a rule matched and an event exists for that day. If either is
        // missing, the type-3 card is removed.
        if (eventMessage != null && dbEvent != null) {
            islamicEvent.setPreTitle(eventMessage)
            islamicEvent.setTitle(dbEvent.getTitle())
            islamicEvent.setDay(dbEvent.getDay())
            islamicEvent.setMonth(dbEvent.getMonth() - 1)
            islamicEvent.setLink(dbEvent.getLink())
            islamicEvent.setYear(islamicCal.get(1))
            islamicEvent.setGregorianDate(gregorianCal.get(5))
            islamicEvent.setGregorianMonth(gregorianCal.get(2))
            islamicEvent.setGregorianYear(gregorianCal.get(1))
            // DAY_OF_WEEK runs 1–7 starting on Sunday; the event stores it as 0–6.
            islamicEvent.setDayOfWeek(islamicCal.get(7) - 1)
            adapter.setIslamicEvent(this.islamicEvent)
        } else {
            adapter.removeItemType(3)
        }
    }
    /**
     * Applies the background chosen by index: 0 gradient, 1 mosque image, 2 time-based sky. Index
     * 2 follows the same switching rules refreshSkyCard uses for the saved setting. Any pending
     * sky/mosque switch is cleared first; other indices do nothing more.
     */
    override fun onSurahSelected(index: Int) {

        clickHandler.removeCallbacksAndMessages(null)
        val cardSettings = prefs.getPrayerCardSettings()
        when (index) {
            0 -> {
                backgroundType = 0
                applyCardBackground(0)
                applyThemeColors(0)
                // Gradient indices are stored 1-based and the gradient data is 0-based, hence − 1.
                applyPrayerCardGradient(cardSettings.getGradientIndex() - 1)
            }

            1 -> {
                backgroundType = 1
                applyCardBackground(1)
                applyThemeColors(1)
                loadMosqueImage()
            }

            2 -> {
                // Today's date from currentDate with the present wall-clock time, so the
                // comparisons below refer to the shown day.
                val now = Calendar.getInstance()
                now.set(
                    currentDate.get(1),
                    currentDate.get(2),
                    currentDate.get(5),
                    now.get(11),
                    now.get(12),
                    now.get(13)
                )
                // With switching on, the sky shows for the first hour after the window starts and
                // for the last hour before it ends, and the mosque image shows in between. Each
                // state posts mosqueSwitchTask for its next change. Example: window 12:00–15:30,
                // now 13:10. Neither hour applies, so the mosque shows and the switch is posted 1
                // h 20 min later, at 14:30.
                if (cardSettings.isSwitchBetweenMosqueAndSky()) {
                    // 3600000 ms is one hour; the delay posted is whatever remains of that first
                    // hour.
                    if (now.timeInMillis - currentPrayerStart.timeInMillis <= 3600000) {
                        backgroundType = 2
                        clickHandler.postDelayed(
                            mosqueSwitchTask,
                            3600000 - (now.timeInMillis - currentPrayerStart.timeInMillis)
                        )
                    } else if ((calendar.timeInMillis - now.timeInMillis) <= 3600000) {
                        backgroundType = 2
                    } else {
                        backgroundType = 1
                        // Switch back to the sky one hour before the next prayer
                        clickHandler.postDelayed(
                            mosqueSwitchTask,
                            (calendar.timeInMillis - now.timeInMillis) - 3600000
                        )
                    }
                } else {
                    backgroundType = 2
                }

                if (backgroundType == 2) {
                    // The window length in seconds is split into equal steps, one per image, with
                    // the image count depending on the window. Example: a 3-hour window (10800 s)
                    // with currentPrayerIndex 2 has 9 images of 1200 s each.
                    val prayerInterval =
                        (dayEndTime.timeInMillis - dayStartTime.timeInMillis) / 1000L
                    val imageCount = when (currentPrayerIndex) {
                        0 -> 4
                        1 -> 5
                        2 -> 9
                        3 -> 4
                        4 -> 6
                        else -> 2
                    }

                    val secondsPerImage = prayerInterval / imageCount


                    // The step index comes from c_2.e with the window start, now, 1000 and the
                    // step length, and picks the image number in the asset name.
                    val imageIndex: Int = com.google.android.gms.internal.ads.c_2.e(
                        dayStartTime,
                        now.timeInMillis,
                        1000L,
                        secondsPerImage
                    ).toInt()
                    try {
                        // The asset name is the prayer key, an underscore and the step, e.g.
                        // "dhuhr_3.png". A missing asset throws IOException, which is ignored: the
                        // previous image stays while the blur and colours are still applied.
                        val stream = assets.open("skyConditions/images/${getCurrentPrayerKey()}_$imageIndex.png")
                        val bitmap = BitmapFactory.decodeStream(stream)
                        setBackgroundImage(bitmap)
                        stream.close()
                    } catch (e: IOException) {
                    }
                    applyCardBackground(2)
                    applyThemeColors(2)
                    // Returning here keeps the mosque branch below from also running.
                    return
                }

                if (backgroundType == 1) {
                    applyCardBackground(1)
                    applyThemeColors(1)
                    loadMosqueImage()
                }
            }
        }
    }
    /**
     * Shows or hides the Friday card (adapter type 2) and keeps the Friday task list current.
     * DAY_OF_WEEK 6 is Friday; on any other day the card is removed. On a Friday the card is
     * visible from one hour after today's index-1 time until the index-4 time. prayerCheckTask is
     * posted for the next boundary so the check runs again then.
     */
    fun refreshPrayerTimes() {
        // Only one pending check is kept.
        dayChangeHandler.removeCallbacksAndMessages(null)
        if (currentDate[7] != 6) {
            adapter.removeItemType(2)
        } else {
            // A stored value of 0 means no Friday has been recorded yet. The first Friday saves
            // today's midnight and resets the tasks.
            if (prefs.getFridayDate() == 0L) {
                val fridayDate = Calendar.getInstance()
                fridayDate.clear()
                // Calendar.set(year, month, date), written with Kotlin's index operator.
                fridayDate[currentDate[1], currentDate[2]] = currentDate[5]
                prefs.setFridayDate(fridayDate.getTimeInMillis())
                prefs.initFridayTasks()
            }

            val savedFridayDate = Calendar.getInstance()
            savedFridayDate.clear()
            savedFridayDate.setTimeInMillis(prefs.getFridayDate())

            val currentDateCalendar = Calendar.getInstance()
            currentDateCalendar.clear()
            currentDateCalendar[currentDate[1], currentDate[2]] = currentDate[5]

            // Before or after means a different day. The first visit on each new Friday resets the
            // tasks once; later visits the same day leave them alone.
            if (currentDateCalendar.after(savedFridayDate) || currentDateCalendar.before(
                    savedFridayDate
                )
            ) {
                prefs.setFridayDate(currentDateCalendar.getTimeInMillis())
                prefs.initFridayTasks()
            }

            val calendarBuilder = TaggedDelegate(this, 5)
            val startTime = calendarBuilder.buildCalendar(
                currentDate[5],
                currentDate[2],
                currentDate[1],
                todayPrayerTimes[1]
            )
            // The card opens 60 minutes after the index-1 time. Example: index 1 at 06:10 and
            // index 4 at 18:20 give a window of 07:10–18:20.
            startTime.add(Calendar.MINUTE, 60)

            val endTime = calendarBuilder.buildCalendar(
                currentDate[5],
                currentDate[2],
                currentDate[1],
                todayPrayerTimes[4]
            )

            val currentTime = Calendar.getInstance()
            when {
                // Before the window the card is hidden and the check is posted for when the window
                // opens.
                currentTime.before(startTime) -> {
                    dayChangeHandler.postDelayed(
                        prayerCheckTask,
                        startTime.timeInMillis - currentTime.timeInMillis
                    )
                    adapter.removeItemType(2)
                }

                // After the window the card is hidden and nothing is posted.
                currentTime.after(endTime) -> {
                    adapter.removeItemType(2)
                }

                else -> {
                    // Inside the window the card is shown and the check is posted for when the
                    // window closes.
                    dayChangeHandler.postDelayed(
                        prayerCheckTask,
                        endTime.timeInMillis - currentTime.timeInMillis
                    )
                    adapter.refreshSectionTwo()
                }
            }
        }
    }

    /**
     * Runs after a purchase. It hides the premium banner, lets the adapter redraw its customise
     * card and marks the user as premium for this process.
     */
    override fun onResult() {
        (binding.content as HomeBinding).premiumBanner.visibility = View.GONE
        adapter.refreshCustomizeCard()
        iapEnabled = true
    }
    /**
     * Fades the header background over the first 15% of the collapse. Alpha is 1 − 6.67 × offset,
     * so 0.075 gives about 0.5; beyond 0.15 it stays at 0.
     */
    fun fadeHeader(offset: Float) {
        if (offset <= 0.15) {
            (binding.content as HomeBinding).headerBackground.alpha = 1.0f - offset * 6.67f
        } else {
            (binding.content as HomeBinding).headerBackground.alpha = 0.0f
        }
    }
    /**
     * Fades the header title and subtitle over the first 10% of the collapse, with alpha 1 − 10 ×
     * offset (0.05 gives 0.5). Beyond that both views are set GONE.
     */
    fun fadeTitleViews(offset: Float) {
        if (offset <= 0.1) {
            if ((binding.content as HomeBinding).headerTitle.visibility == View.GONE) {
                (binding.content as HomeBinding).headerTitle.visibility = View.VISIBLE
            }
            if ((binding.content as HomeBinding).headerSubtitle.visibility == View.GONE) {
                (binding.content as HomeBinding).headerSubtitle.visibility = View.VISIBLE
            }
            (binding.content as HomeBinding).headerTitle.alpha = 1.0f - offset * 10f
            (binding.content as HomeBinding).headerSubtitle.alpha = 1.0f - offset * 10f
        } else {
            (binding.content as HomeBinding).headerTitle.visibility = View.GONE
            (binding.content as HomeBinding).headerSubtitle.visibility = View.GONE
        }
    }

    /**
     * Feeds the Islamic places card from the device location. With GPS off the card gets (false,
     * false, null); with GPS on but no permission it gets (true, false, null); both happen only
     * when card 9 is in cardOrder. With permission, the last known location is requested and the
     * result is handled by PrayerTimeSettingHolder.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled("gps")) {
            if (cardOrder.contains(9)) {
                adapter.setIslamicPlace(false, false, null)
            }
        } else if (NetworkUtils.hasLocationPermission(this)) {
            val fusedLocationClient: FusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(this)
            // A builder with a 100 ms interval, passed unbuilt to the success listener together
            // with the client.
            val locationRequest = LocationRequest.Builder(100L)
            // dataHolder keeps a HomeLocationCallback bound to the same client.
            this.dataHolder = HomeLocationCallback(this, fusedLocationClient, 2)
            fusedLocationClient.lastLocation
                .addOnSuccessListener(
                    this,
                    PrayerTimeSettingHolder(this, fusedLocationClient, locationRequest, 10)
                )
        } else if (cardOrder.contains(9)) {
            adapter.setIslamicPlace(true, false, null)
        }
    }
    /**
     * Redraws the date label for the present moment rather than currentDate, which also resets
     * islamicDate to now.
     */
    override fun onIslamicDateToggled(isToggled: Boolean) {
        updateIslamicDateText(Calendar.getInstance(), isToggled)
    }

    /**
     * Shows the mosque image the queue points at. A stored index of 0 or more picks that image id
     * from the saved list and decodes its file from the downloads folder. −2 and −1 read a bundled
     * asset for ids 1 and 28 instead. advanceReminderQueue moves the index, and applyThemeColors
     * uses the same id mapping for colours.
     */
    fun loadMosqueImage() {
        val savedIndex = prefs.getMosqueIndex()
        // The list is stored in onCreate on first start; the cast expects it to be present.
        val mosqueList = prefs.getMosqueImages() as ArrayList<Int>
        if (savedIndex > -1) {
            val mosque = AudioFileUtils.getMosque(this, mosqueList[savedIndex])
            setBackgroundImage(
                BitmapFactory.decodeFile(
                    File(
                        getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path,
                        "MosqueImages/" + mosque.calculationMethod
                    ).path
                )
            )
        } else {
            // A missing bundled asset throws IOException, which is ignored, leaving the current
            // background.
            try {
                val mosque: PrayerDetail
                if (savedIndex == -2) {
                    mosque = AudioFileUtils.getMosque(this, 1)
                } else {
                    mosque = AudioFileUtils.getMosque(this, 28)
                }
                val stream = assets.open("mosques/" + mosque.calculationMethod)
                setBackgroundImage(BitmapFactory.decodeStream(stream))
                stream.close()
            } catch (e: IOException) {
            }
        }
    }
    /**
     * Hides the greeting over the first 5% of the collapse through RecyclerViewUtils.fadeView with
     * factor 20, since 20 × 0.05 = 1. Beyond that it is fully transparent.
     */
    fun fadeGreetingText(offset: Float) {
        if (offset <= 0.05) {
            RecyclerViewUtils.fadeView(
                offset,
                20.0f,
                1.0f,
                (binding.content as HomeBinding).greetingText
            )
        } else {
            (binding.content as HomeBinding).greetingText.alpha = 0.0f
        }
    }


    /**
     * Shrinks and moves the titles with the collapse fraction. The large title goes from 32 sp to
     * 27 sp and the subtitle from 32 sp to 16 sp, and each offset is scaled by the fraction.
     * Example: 0.5 gives 29.5 sp, 24 sp and half of each offset.
     */
    fun applyTitleCollapse(offset: Float) {
        (binding.content as HomeBinding).largeTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            32.0f - 5.0f * offset
        )
        (binding.content as HomeBinding).subtitleText.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            32.0f - 16.0f * offset
        )
        (binding.content as HomeBinding).largeTitle.setTranslationY(largeTitleOffsetY * offset)
        (binding.content as HomeBinding).largeTitle.setTranslationX(largeTitleOffsetX * offset)
        (binding.content as HomeBinding).subtitleText.setTranslationY(subtitleOffsetY * offset)
        (binding.content as HomeBinding).subtitleText.setTranslationX(subtitleOffsetX * offset)
    }

    /**
     * Runs the nearby mosque search in searchNearbyMosques; set up in onCreate.
     */
    lateinit var adhanPlayer: SearchViewModel
    /**
     * Index 0–6 of the time that ends the current window, as chosen by updatePrayerTimes; −1 until
     * a branch sets it.
     */
    @JvmField
    var lastIndex = -1
    /**
     * Day passed with prayerId and nextPrayerTime to the log sheet in showLogPrayerSheet.
     */
    lateinit var currentDay: Date
    lateinit var nextPrayerTime: Date
    lateinit var tomorrowPrayerTimes: ArrayList<String>
    /**
     * Prayer id 0–4 for the log sheet. updatePrayerTimes pairs it with time indices as 0↔0, 1↔2,
     * 2↔3, 3↔4 and 4↔5.
     */
    @JvmField
    var prayerId = 0
    /**
     * Holds the last argument to updateCardVisibility. While it is true, onOffsetChanged runs the
     * full set of collapse effects; otherwise it only shifts the header content.
     */
    var cardHidden = false

    /**
     * Works out the current and next prayer from yesterday's, today's and tomorrow's times,
     * starts the countdown and hands the prayer rows to the adapter.
     */
    fun updatePrayerTimes() {
            // Moves the mosque image queue first if a day or a prayer time has passed since its
            // last move.
            checkPrayerTimeRefresh()
            lastIndex = -1
            nextPrayerTime = Date()
            currentDay = Date()
            prefs = AppSharedPreferences(this, 0)
            // A saved city is required; onResume only calls this when one exists.
            val city: CityModel = prefs.getCityDetails()!!
            val timings = prefs.getPrayerTimingsSettingsDetails()
            val prayerTimesCalc = PrayerTimesCalculator()
            // Sets the calculation method. Index 1 takes c_2.j(1) and has c_2.y fill it from the
            // saved settings; any other index picks that entry of c_2.r().
            prayerTimesCalc.prayerSettings =
                if (timings.calMethodIndex == 1) (c_2.j(1) as CalculationMethod).also { c_2.y(timings, it) }
                else c_2.r().get(timings.calMethodIndex) as CalculationMethod
            prayerTimesCalc.timeFormat = prefs.getTimeFormat()
            prayerTimesCalc.highLatitudeMethod = timings.highLatitudeMethod
            prayerTimesCalc.asrSchool = timings.asarCalculationIndex
            prayerTimesCalc.adjustmentMode = c_2.d(timings, prayerTimesCalc)

            // The moment every window test below compares against.
            val now = Calendar.getInstance()
            // currentDate is stepped through yesterday, today and tomorrow so each day's times use
            // that day's offsets, then stepped back to today.
            currentDate.add(Calendar.DATE, -1)
            var dayPassed = false
            val yesterdayPrayerTimes: ArrayList<String> = prayerTimesCalc.getPrayerTimes(
                currentDate, city.latitude, city.longitude, city.timeZone, PrayerTimeOffsets.load(
                    this, currentDate
                )
            )
            val tag = TaggedDelegate(this, 5)
            // Yesterday's index-6 time on yesterday's date. An AM value lies after midnight and is
            // moved to today; a PM value stays on yesterday.
            val ishaB = tag.buildCalendar(
                currentDate[Calendar.DATE], currentDate[Calendar.MONTH],
                currentDate[Calendar.YEAR], yesterdayPrayerTimes[6]
            )
            if (ishaB[Calendar.AM_PM] == Calendar.AM) {
                ishaB.add(Calendar.DATE, 1)
            }
            currentPrayerIndex = 0
            dayStartTime = Calendar.getInstance()
            dayStartTime.clear()
            dayEndTime = Calendar.getInstance()
            dayEndTime.clear()

            // The clock is still inside yesterday's last window, which runs past midnight.
            // Example: yesterday's index 5 at 22:40 and index 6 at 00:30. At 00:10 this branch
            // applies, the window is 22:40 yesterday to 00:30 today, and dayPassed skips the
            // search through today's times.
            if (ishaB[Calendar.AM_PM] == Calendar.AM && now.before(ishaB)) {
                lastIndex = 6
                prayerId = 4
                val calendar3: Calendar = tag.buildCalendar(
                    currentDate[Calendar.DATE],
                    currentDate[Calendar.MONTH],
                    currentDate[Calendar.YEAR],
                    yesterdayPrayerTimes[5]
                )
                currentPrayerIndex = 5
                // For this window the log sheet records prayer id 4 at yesterday's index-5 time.
                nextPrayerTime.time = calendar3.timeInMillis
                currentDay.time = currentDate.timeInMillis
                dayPassed = true
                dayEndTime.timeInMillis = ishaB.timeInMillis
                dayStartTime = tag.buildCalendar(
                    currentDate[Calendar.DATE],
                    currentDate[Calendar.MONTH],
                    currentDate[Calendar.YEAR],
                    yesterdayPrayerTimes[5]
                )
            }
            // Back to today for today's times.
            currentDate.add(Calendar.DATE, 1)
            todayPrayerTimes = prayerTimesCalc.getPrayerTimes( currentDate,
                city.latitude, city.longitude, city.timeZone, PrayerTimeOffsets.load(this,
                    currentDate)
            )
            // Flags for the case found. tDay1: a window ending at today's index 0–5. tDay2: one
            // ending at a PM index 6 later today. tDay3: one ending at an index 6 that falls after
            // tonight's midnight.
            var tDay1 = false
            var tDay2 = false
            var tDay3 = false
            for (i in todayPrayerTimes.indices) {
                // Once a window is found, or yesterday's window is still running, the remaining
                // indices are skipped.
                if (dayPassed || tDay1) continue
                // Today's time i, placed on today's date.
                val calendar0 = tag.buildCalendar(
                    now[Calendar.DATE], now[Calendar.MONTH],
                    now[Calendar.YEAR], todayPrayerTimes[i]
                )
                // Check for last prayer of the day
                if (i == 6) {
                    // A PM index 6 still ahead gives tDay2, the window from today's index 5 to it.
                    // An AM index 6 belongs after midnight, so it is moved a day ahead before the
                    // test; if still ahead, that gives tDay3.
                    if (calendar0[Calendar.AM_PM] == Calendar.PM && now.before(calendar0)) {
                        lastIndex = i
                        prayerId = 4
                        currentPrayerIndex = 5
                        dayEndTime = tag.buildCalendar(
                            currentDate[Calendar.DATE],
                            currentDate[Calendar.MONTH],
                            currentDate[Calendar.YEAR],
                            todayPrayerTimes[i]
                        )
                        dayStartTime = tag.buildCalendar(
                            currentDate[Calendar.DATE],
                            currentDate[Calendar.MONTH],
                            currentDate[Calendar.YEAR],
                            todayPrayerTimes[5]
                        )
                        tDay2 = true
                    } else if (calendar0[Calendar.AM_PM] == Calendar.AM) {
                        calendar0.add(Calendar.DATE, 1)
                        if (now.before(calendar0)) {
                            lastIndex = i
                            prayerId = 4
                            currentPrayerIndex = 5
                            dayEndTime = tag.buildCalendar(
                                currentDate[Calendar.DATE],
                                currentDate[Calendar.MONTH],
                                currentDate[Calendar.YEAR],
                                todayPrayerTimes[i]
                            )
                            dayEndTime.add(Calendar.DATE, 1)
                            dayStartTime = tag.buildCalendar(
                                currentDate[Calendar.DATE],
                                currentDate[Calendar.MONTH],
                                currentDate[Calendar.YEAR],
                                todayPrayerTimes[5]
                            )
                            tDay3 = true
                        }
                    }
                    // Whatever the outcome, the log sheet's time becomes today's index 5, and
                    // index 6 never reaches the general test below.
                    val calendar1 = tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], todayPrayerTimes[5]
                    )
                    nextPrayerTime.time = calendar1.timeInMillis
                    currentDay.time = currentDate.timeInMillis
                    continue
                }
                // The first index whose time is still ahead ends the current window, which starts
                // at the index before it.
                if (now.before(calendar0)) {
                    // Before today's index 0, the window began at yesterday's index 6. That time
                    // is put on today's date and, if PM, moved back a day: 21:00 becomes yesterday
                    // 21:00, while 00:30 stays on today.
                    if (i == 0) {
                        lastIndex = i
                        currentPrayerIndex = 6
                        dayEndTime = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[0]
                        )
                        dayStartTime = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], yesterdayPrayerTimes[6]
                        )
                        if (dayStartTime[Calendar.AM_PM] == Calendar.PM) {
                            dayStartTime.add(Calendar.DATE, -1)
                        }
                        prayerId = 4
                        val calendar1 = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[5]
                        )
                        nextPrayerTime.time = calendar1.timeInMillis
                        tDay1 = true
                    } else if (i == 1 || i == 2) {
                        lastIndex = i
                        if (i == 1) {
                            currentPrayerIndex = 0
                            dayEndTime = tag.buildCalendar(
                                now[Calendar.DATE],
                                now[Calendar.MONTH],
                                now[Calendar.YEAR],
                                todayPrayerTimes[1]
                            )
                            dayStartTime = tag.buildCalendar(
                                now[Calendar.DATE],
                                now[Calendar.MONTH],
                                now[Calendar.YEAR],
                                todayPrayerTimes[0]
                            )
                        } else {
                            currentPrayerIndex = 1
                            dayEndTime = tag.buildCalendar(
                                now[Calendar.DATE],
                                now[Calendar.MONTH],
                                now[Calendar.YEAR],
                                todayPrayerTimes[2]
                            )
                            dayStartTime = tag.buildCalendar(
                                now[Calendar.DATE],
                                now[Calendar.MONTH],
                                now[Calendar.YEAR],
                                todayPrayerTimes[1]
                            )
                        }
                        prayerId = 0
                        val calendar1 = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[0]
                        )
                        nextPrayerTime.time = calendar1.timeInMillis
                        tDay1 = true
                    } else if (i == 3) {
                        lastIndex = i
                        currentPrayerIndex = 2
                        dayEndTime = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[3]
                        )
                        dayStartTime = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[2]
                        )
                        prayerId = 1
                        val calendar1 = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[2]
                        )
                        nextPrayerTime.time = calendar1.timeInMillis
                        tDay1 = true
                    } else if (i == 4) {
                        lastIndex = i
                        currentPrayerIndex = 3
                        dayEndTime = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[4]
                        )
                        dayStartTime = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[3]
                        )
                        prayerId = 2
                        val calendar1 = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[3]
                        )
                        nextPrayerTime.time = calendar1.timeInMillis
                        tDay1 = true
                    } else if (i == 5) {
                        lastIndex = i
                        currentPrayerIndex = 4
                        dayEndTime = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[5]
                        )
                        dayStartTime = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[4]
                        )
                        prayerId = 3
                        val calendar1 = tag.buildCalendar(
                            now[Calendar.DATE], now[Calendar.MONTH],
                            now[Calendar.YEAR], todayPrayerTimes[4]
                        )
                        nextPrayerTime.time = calendar1.timeInMillis
                        tDay1 = true
                    }
                    // Set only when a window was found at this index.
                    currentDay.time = currentDate.timeInMillis
                }
            }
            // Tomorrow's times, used for windows that end tomorrow and for the list of upcoming
            // times.
            currentDate.add(Calendar.DATE, 1)
            tomorrowPrayerTimes = prayerTimesCalc.getPrayerTimes(
                currentDate, city.latitude, city.longitude, city.timeZone, PrayerTimeOffsets.load(
                    this, currentDate
                )
            )

            var useTomorrow = false
            // Nothing matched, so now is after today's index 6 and the window runs from it to
            // tomorrow's index 0. currentDate still points at tomorrow here.
            if (!dayPassed && !tDay1 && !tDay2 && !tDay3) {
                lastIndex = 0
                currentPrayerIndex = 6
                dayEndTime = tag.buildCalendar(
                    currentDate[Calendar.DATE],
                    currentDate[Calendar.MONTH],
                    currentDate[Calendar.YEAR],
                    tomorrowPrayerTimes[0]
                )
                // The window starts at today's index 6 on today's date.
                dayStartTime = tag.buildCalendar(
                    now[Calendar.DATE],
                    now[Calendar.MONTH],
                    now[Calendar.YEAR],
                    todayPrayerTimes[6]
                )
                prayerId = 4
                val ishaToday = tag.buildCalendar(
                    now[Calendar.DATE], now[Calendar.MONTH],
                    now[Calendar.YEAR], todayPrayerTimes[5]
                )
                nextPrayerTime.time = ishaToday.timeInMillis
                currentDay.time = now.timeInMillis
                useTomorrow = true
            }
            // currentDate returns to today.
            currentDate.add(Calendar.DATE, -1)
            // The previous countdown is stopped before any branch starts a new one.
            if (countDownTimer != null) {
                countDownTimer?.cancel()
            }

            // Each branch follows one pattern. It sets currentPrayerStart and calendar to the
            // window's bounds, chooses the "now" or "next" header and countdown, builds the list
            // of upcoming times and hands everything to the adapter. The last number passed to
            // each countdown names the branch: 0 here, then 1, 2, 3, 4 and 5 in order.
            if (dayPassed) {
                // Yesterday's index-5 time is placed on today's date and moved back a day;
                // calendar takes yesterday's index 6 on today's date, after midnight.
                currentPrayerStart = tag.buildCalendar(
                    now[Calendar.DATE],
                    now[Calendar.MONTH],
                    now[Calendar.YEAR],
                    yesterdayPrayerTimes[lastIndex - 1]
                )
                currentPrayerStart.add(Calendar.DATE, -1)
                calendar = tag.buildCalendar(
                    now[Calendar.DATE],
                    now[Calendar.MONTH],
                    now[Calendar.YEAR],
                    yesterdayPrayerTimes[lastIndex]
                )
                // minimumMinutes is half the window length, in milliseconds. The "now" state holds
                // while less than an hour has passed since the window began and at least half the
                // window remains. Example: window 13:00–16:30, now 13:40: 40 min have passed and 2
                // h 50 min remain, at least 1 h 45 min, so "now". At 14:10, 70 min have passed, so
                // the state is "next" with a countdown to 16:30.
                val prayerDuration = calendar.timeInMillis - currentPrayerStart.timeInMillis
                val remainingTime = calendar.timeInMillis - now.timeInMillis
                val minimumMinutes = prayerDuration / 2
                val minimumPercentageCriteria = (now.timeInMillis - currentPrayerStart.timeInMillis) < 3600000L && remainingTime >= minimumMinutes
                if (minimumPercentageCriteria) {
                    (binding.content as HomeBinding).statusLabel.setText(getString(R.string.now))
                    setHeaderTexts(
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1],
                        yesterdayPrayerTimes[lastIndex - 1],
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1]
                    )
                    dayOffset = lastIndex - 1
                    // Home4CountdownTimer also receives the half-window value; the "next" timer
                    // takes only the remaining time.
                    countDownTimer = Home4CountdownTimer(this,
                        remainingTime,
                        minimumMinutes,
                        0
                    )
                    countDownTimer?.start()
                } else {
                    (binding.content as HomeBinding).statusLabel.setText(getString(R.string.next))
                    setHeaderTexts(
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        yesterdayPrayerTimes[lastIndex],
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1]
                    )
                    dayOffset = lastIndex
                    countDownTimer = PrayerStartCountdownTimer(this,
                        remainingTime,
                        0
                    )
                    countDownTimer?.start()
                }
                // List order: the current window's start labelled now, its end labelled next, then
                // today's seven times.
                val dates: ArrayList<DateItem> = ArrayList()

                //adding previous day remaining prayer
                dates.add(
                    DateItem(
                        getString(R.string.now),
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1],
                        yesterdayPrayerTimes[lastIndex - 1],
                        currentPrayerStart
                    )
                )
                //adding next prayer of previous day
                dates.add(
                    DateItem(
                        getString(R.string.next),
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        yesterdayPrayerTimes[lastIndex],
                        calendar
                    )
                )

                // Each of today's times is placed on today's date and labelled with
                // R.string.tomorrow.
                for (i in todayPrayerTimes.indices) {
                    val calendar = tag.buildCalendar(
                        now[Calendar.DATE],
                        now[Calendar.MONTH],
                        now[Calendar.YEAR],
                        todayPrayerTimes[i]
                    )
                    dates.add(
                        DateItem(
                            getString(R.string.tomorrow),
                            resources.getStringArray(R.array._7_prayer_names)[i],
                            todayPrayerTimes[i], calendar
                        )
                    )
                }
                // The adapter gets the current window's name and start time as text, the end
                // millis, the list, the day's times and the window's start index.
                adapter.setPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1] + " " + yesterdayPrayerTimes[lastIndex - 1],
                    calendar.timeInMillis,
                    dates,
                    yesterdayPrayerTimes,
                    5
                )
            } else if (tDay1 && lastIndex == 0) {
                // Before today's index 0, the window runs from yesterday's index 6 (moved back a
                // day if PM) to today's index 0.
                currentPrayerStart =
                    tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], yesterdayPrayerTimes[6]
                    )
                if (currentPrayerStart[Calendar.AM_PM] == Calendar.PM) {
                    currentPrayerStart.add(Calendar.DATE, -1)
                }
                calendar = tag.buildCalendar(
                    now[Calendar.DATE], now[Calendar.MONTH],
                    now[Calendar.YEAR], todayPrayerTimes[lastIndex]
                )
                val prayerDuration = calendar.timeInMillis - currentPrayerStart.timeInMillis
                val remainingTime = calendar.timeInMillis - now.timeInMillis
                val minimumMinutes = prayerDuration / 2
                val minimumPercentageCriteria = (now.timeInMillis - currentPrayerStart.timeInMillis) < 3600000L && remainingTime >= minimumMinutes
                if (minimumPercentageCriteria) {
                    (binding.content as HomeBinding).statusLabel.setText(getString(R.string.now))
                    setHeaderTexts(
                        resources.getStringArray(R.array._7_prayer_names)[6],
                        yesterdayPrayerTimes[6],
                        resources.getStringArray(R.array._7_prayer_names)[5]
                    )
                    dayOffset = 6
                    countDownTimer = Home4CountdownTimer(this,
                        remainingTime,
                        minimumMinutes,
                        1
                    )
                    countDownTimer?.start()
                } else {
                    (binding.content as HomeBinding).statusLabel.setText(getString(R.string.next))
                    setHeaderTexts(
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        todayPrayerTimes[lastIndex],
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex]
                    )
                    dayOffset = lastIndex
                    countDownTimer = PrayerStartCountdownTimer(this,
                        remainingTime,
                        1
                    )
                    countDownTimer?.start()
                }
                var dates: ArrayList<DateItem> = ArrayList()
                //adding previous day remaining prayer
                dates.add(
                    DateItem(
                        getString(R.string.now),
                        resources.getStringArray(R.array._7_prayer_names)[6],
                        yesterdayPrayerTimes[6],
                        currentPrayerStart
                    )
                )
                //adding next prayer
                dates.add(
                    DateItem(
                        getString(R.string.next),
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        todayPrayerTimes[lastIndex],
                        calendar
                    )
                )
                // Today's remaining times follow. Indices 1–3 are labelled later today and 4–6
                // later tonight.
                for (x in lastIndex + 1 until todayPrayerTimes.size) {
                    val timeFromString: Calendar = tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], todayPrayerTimes[x]
                    )
                    val label = if (x < 4) getString(R.string.later_today) else getString(
                        R.string.later_tonight
                    )
                    // Index 6 is moved a day ahead when now is AM.
                    if (x == 6 && now[Calendar.AM_PM] == Calendar.AM) {
                        timeFromString.add(Calendar.DATE, 1)
                    }
                    dates.add(
                        DateItem(
                            label, resources.getStringArray(R.array._7_prayer_names)[x],
                            todayPrayerTimes[x], timeFromString
                        )
                    )
                }
                var timeStringTomorrow: Calendar
                // Tomorrow's seven times follow, each one day ahead, with index 6 moved a further
                // day when now is AM.
                for (i in tomorrowPrayerTimes.indices) {
                    timeStringTomorrow = tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], tomorrowPrayerTimes[i]
                    )
                    timeStringTomorrow.add(Calendar.DATE, 1)
                    if (i == 6 && now[Calendar.AM_PM] == Calendar.AM) {
                        timeStringTomorrow.add(Calendar.DATE, 1)
                    }
                    dates.add(
                        DateItem(
                            getString(R.string.tomorrow),
                            resources.getStringArray(R.array._7_prayer_names)[i],
                            todayPrayerTimes[i], timeStringTomorrow
                        )
                    )
                }

                adapter.setPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[6] + " " + yesterdayPrayerTimes[6],
                    calendar.timeInMillis,
                    dates,
                    yesterdayPrayerTimes,
                    6
                )
            } else if (tDay1 && lastIndex != 0) {
                // A window between two of today's times, starting at index lastIndex − 1.
                currentPrayerStart =
                    tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], todayPrayerTimes[lastIndex - 1]
                    )
                calendar = tag.buildCalendar(
                    now[Calendar.DATE], now[Calendar.MONTH],
                    now[Calendar.YEAR], todayPrayerTimes[lastIndex]
                )
                if (lastIndex == 6) {
                    if (calendar[Calendar.AM_PM] == Calendar.AM) {
                        calendar.add(Calendar.DATE, 1)
                    }
                }
                val prayerDuration = calendar.timeInMillis - currentPrayerStart.timeInMillis
                val remainingTime = calendar.timeInMillis - now.timeInMillis
                val minimumMinutes = prayerDuration / 2
                val minimumPercentageCriteria = (now.timeInMillis - currentPrayerStart.timeInMillis) < 3600000L && remainingTime >= minimumMinutes
                if (minimumPercentageCriteria) {
                    // The method text names the previous index when the start index is 1 or 6.
                    // Example: lastIndex 2 in the "now" state starts at index 1, so the method
                    // text uses index 0's name.
                    val prayerName =
                        if (lastIndex - 1 == 6 || lastIndex - 1 == 1) resources.getStringArray(R.array._7_prayer_names)[lastIndex - 2]
                        else resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1]
                    dayOffset = lastIndex - 1
                    (binding.content as HomeBinding).statusLabel.setText(getString(R.string.now))
                    setHeaderTexts(
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1],
                        todayPrayerTimes[lastIndex - 1],
                        prayerName
                    )
                    countDownTimer = Home4CountdownTimer(this,
                        remainingTime,
                        minimumMinutes,
                        2
                    )
                    countDownTimer?.start()
                } else {
                    // In the "next" state the same rule is applied to lastIndex itself.
                    val prayerName =
                        if (lastIndex == 6 || lastIndex == 1) resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1]
                        else resources.getStringArray(R.array._7_prayer_names)[lastIndex]
                    (binding.content as HomeBinding).statusLabel.setText(getString(R.string.next))
                    setHeaderTexts(
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        todayPrayerTimes[lastIndex],
                        prayerName
                    )
                    dayOffset = lastIndex
                    countDownTimer = PrayerStartCountdownTimer(this,
                        remainingTime,
                        2
                    )
                    countDownTimer?.start()
                }
                var dates: ArrayList<DateItem> = ArrayList()
                //adding current prayer
                dates.add(
                    DateItem(
                        getString(R.string.now),
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1],
                        todayPrayerTimes[lastIndex - 1],
                        currentPrayerStart
                    )
                )
                //adding next prayer
                dates.add(
                    DateItem(
                        getString(R.string.next),
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        todayPrayerTimes[lastIndex],
                        calendar
                    )
                )
                // Today's remaining times; an index-6 time that reads AM is moved to tomorrow.
                for (x in lastIndex + 1 until todayPrayerTimes.size) {
                    val timeFromString: Calendar = tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], todayPrayerTimes[x]
                    )
                    val label = if (x < 4) getString(R.string.later_today) else getString(
                        R.string.later_tonight
                    )
                    if (x == 6 && timeFromString[Calendar.AM_PM] == Calendar.AM) {
                        timeFromString.add(Calendar.DATE, 1)
                    }
                    dates.add(
                        DateItem(
                            label, resources.getStringArray(R.array._7_prayer_names)[x],
                            todayPrayerTimes[x], timeFromString
                        )
                    )
                }
                // Tomorrow's times, one day ahead, with an AM index 6 moved one more day.
                for (x in tomorrowPrayerTimes.indices) {
                    val timeFromString: Calendar = tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], tomorrowPrayerTimes[x]
                    )
                    timeFromString.add(Calendar.DATE, 1)
                    if (x == 6 && timeFromString[Calendar.AM_PM] == Calendar.AM) {
                        timeFromString.add(Calendar.DATE, 1)
                    }
                    dates.add(
                        DateItem(
                            getString(R.string.tomorrow),
                            resources.getStringArray(R.array._7_prayer_names)[x],
                            todayPrayerTimes[x], timeFromString
                        )
                    )
                }

                adapter.setPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1] + " " + todayPrayerTimes[lastIndex - 1],
                    calendar.timeInMillis,
                    dates,
                    todayPrayerTimes,
                    lastIndex - 1
                )
            } else if (tDay2) {
                // The window runs from today's index 5 to a PM index 6 later today.
                currentPrayerStart =
                    tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], todayPrayerTimes[5]
                    )
                calendar = tag.buildCalendar(
                    now[Calendar.DATE], now[Calendar.MONTH],
                    now[Calendar.YEAR], todayPrayerTimes[lastIndex]
                )
                val prayerDuration = calendar.timeInMillis - currentPrayerStart.timeInMillis
                val remainingTime = calendar.timeInMillis - now.timeInMillis
                val minimumMinutes = prayerDuration / 2
                val minimumPercentageCriteria = (now.timeInMillis - currentPrayerStart.timeInMillis) < 3600000L && remainingTime >= minimumMinutes
                if (minimumPercentageCriteria) {
                    (binding.content as HomeBinding).statusLabel.setText(getString(R.string.now))
                    setHeaderTexts(
                        resources.getStringArray(R.array._7_prayer_names)[6],
                        yesterdayPrayerTimes[6],
                        resources.getStringArray(R.array._7_prayer_names)[5]
                    )
                    dayOffset = lastIndex - 1
                    countDownTimer = Home4CountdownTimer(this,
                        remainingTime,
                        minimumMinutes,
                        3
                    )
                    countDownTimer?.start()
                } else {
                    (binding.content as HomeBinding).statusLabel.setText(getString(R.string.next))
                    setHeaderTexts(
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        todayPrayerTimes[lastIndex],
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex]
                    )
                    dayOffset = lastIndex
                    countDownTimer = PrayerStartCountdownTimer(this,
                        remainingTime,
                        3
                    )
                    countDownTimer?.start()
                }
                var dates: ArrayList<DateItem> = ArrayList()

                //adding current prayer
                dates.add(
                    DateItem(
                        getString(R.string.now),
                        resources.getStringArray(R.array._7_prayer_names)[6],
                        todayPrayerTimes[6],
                        currentPrayerStart
                    )
                )
                //adding next prayer
                dates.add(
                    DateItem(
                        getString(R.string.next),
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        tomorrowPrayerTimes[lastIndex],
                        calendar
                    )
                )
                // lastIndex is 6 here, so the range 7 until 7 is empty and only the two items go
                // to the adapter.
                for (x in lastIndex + 1 until tomorrowPrayerTimes.size) {
                    val timeFromString: Calendar = tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], tomorrowPrayerTimes[x]
                    )
                    if (x == 6 && now[Calendar.AM_PM] == Calendar.AM) {
                        timeFromString.add(Calendar.DATE, 1)
                    }
                    dates.add(
                        DateItem(
                            getString(R.string.tomorrow),
                            resources.getStringArray(R.array._7_prayer_names)[x],
                            tomorrowPrayerTimes[x], timeFromString
                        )
                    )
                }

                adapter.setPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[6] + " " + yesterdayPrayerTimes[6],
                    calendar.timeInMillis,
                    dates,
                    yesterdayPrayerTimes,
                    6
                )
            } else if (tDay3) {
                // The window runs from today's index 5 to today's index 6 after tonight's
                // midnight, hence calendar moves a day.
                currentPrayerStart =
                    tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], todayPrayerTimes[lastIndex - 1]
                    )
                calendar = tag.buildCalendar(
                    now[Calendar.DATE], now[Calendar.MONTH],
                    now[Calendar.YEAR], todayPrayerTimes[lastIndex]
                )
                calendar.add(Calendar.DATE, 1)
                val prayerDuration = calendar.timeInMillis - currentPrayerStart.timeInMillis
                val remainingTime = calendar.timeInMillis - now.timeInMillis
                val minimumMinutes = prayerDuration / 2
                val minimumPercentageCriteria = (now.timeInMillis - currentPrayerStart.timeInMillis) < 3600000L && remainingTime >= minimumMinutes
                if (minimumPercentageCriteria) {
                    (binding.content as HomeBinding).statusLabel.setText(getString(R.string.now))
                    setHeaderTexts(
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1],
                        todayPrayerTimes[lastIndex - 1],
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1]
                    )
                    dayOffset = lastIndex - 1
                    countDownTimer = Home4CountdownTimer(this,
                        remainingTime,
                        minimumMinutes,
                        4
                    )
                    countDownTimer?.start()
                } else {
                    (binding.content as HomeBinding).statusLabel.setText(getString(R.string.next))
                    setHeaderTexts(
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        todayPrayerTimes[lastIndex],
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1]
                    )
                    dayOffset = lastIndex
                    countDownTimer = PrayerStartCountdownTimer(this,
                        remainingTime,
                        4
                    )
                    countDownTimer?.start()
                }
                var dates: ArrayList<DateItem> = ArrayList()

                //adding current prayer
                dates.add(
                    DateItem(
                        getString(R.string.now),
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1],
                        todayPrayerTimes[lastIndex - 1],
                        currentPrayerStart
                    )
                )
                //adding next prayer
                dates.add(
                    DateItem(
                        getString(R.string.next),
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        todayPrayerTimes[lastIndex],
                        calendar
                    )
                )
                // All of tomorrow's times follow, one day ahead, with an AM index 6 moved a
                // further day.
                for (x in tomorrowPrayerTimes.indices) {
                    val timeFromString: Calendar = tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], tomorrowPrayerTimes[x]
                    )
                    timeFromString.add(Calendar.DATE, 1)
                    if (x == 6 && timeFromString[Calendar.AM_PM] == Calendar.AM) {
                        timeFromString.add(Calendar.DATE, 1)
                    }
                    dates.add(
                        DateItem(
                            getString(R.string.tomorrow),
                            resources.getStringArray(R.array._7_prayer_names)[x],
                            todayPrayerTimes[x], timeFromString
                        )
                    )
                }

                adapter.setPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[lastIndex - 1] + " " + todayPrayerTimes[lastIndex - 1],
                    calendar.timeInMillis,
                    dates,
                    todayPrayerTimes,
                    lastIndex - 1
                )
            } else if (useTomorrow) {
                // The window runs from today's index 6 (moved a day if AM) to tomorrow's index 0,
                // one day ahead.
                var x: Int
                currentPrayerStart =
                    tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], todayPrayerTimes[6]
                    )
                if (currentPrayerStart[Calendar.AM_PM] == Calendar.AM) {
                    currentPrayerStart.add(Calendar.DATE, 1)
                }
                calendar = tag.buildCalendar(
                    now[Calendar.DATE], now[Calendar.MONTH],
                    now[Calendar.YEAR], tomorrowPrayerTimes[lastIndex]
                )
                calendar.add(Calendar.DATE, 1)
                val prayerDuration = calendar.timeInMillis - currentPrayerStart.timeInMillis
                val remainingTime = calendar.timeInMillis - now.timeInMillis
                val minimumMinutes = prayerDuration / 2
                val minimumPercentageCriteria = (now.timeInMillis - currentPrayerStart.timeInMillis) < 3600000L && remainingTime >= minimumMinutes
                if (minimumPercentageCriteria) {
                    (binding.content as HomeBinding).statusLabel.setText(getString(R.string.now))
                    setHeaderTexts(
                        resources.getStringArray(R.array._7_prayer_names)[6],
                        todayPrayerTimes[6],
                        resources.getStringArray(R.array._7_prayer_names)[5]
                    )
                    dayOffset = 6
                    countDownTimer = Home4CountdownTimer(this,
                        remainingTime,
                        minimumMinutes,
                        5
                    )
                    countDownTimer?.start()
                } else {
                    (binding.content as HomeBinding).statusLabel.setText(getString(R.string.next))
                    setHeaderTexts(
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        tomorrowPrayerTimes[lastIndex],
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex]
                    )
                    dayOffset = lastIndex
                    countDownTimer = PrayerStartCountdownTimer(this,
                        remainingTime,
                        5
                    )
                    countDownTimer?.start()
                }
                var dates: ArrayList<DateItem> = ArrayList()

                //adding current prayer
                dates.add(
                    DateItem(
                        getString(R.string.now),
                        resources.getStringArray(R.array._7_prayer_names)[6],
                        todayPrayerTimes[6],
                        currentPrayerStart
                    )
                )
                //adding next prayer
                dates.add(
                    DateItem(
                        getString(R.string.next),
                        resources.getStringArray(R.array._7_prayer_names)[lastIndex],
                        tomorrowPrayerTimes[lastIndex],
                        calendar
                    )
                )
                // Tomorrow's remaining times, starting at index 1.
                x = lastIndex + 1
                while (x < tomorrowPrayerTimes.size) {
                    val timeFromString: Calendar = tag.buildCalendar(
                        now[Calendar.DATE], now[Calendar.MONTH],
                        now[Calendar.YEAR], tomorrowPrayerTimes[x]
                    )
                    timeFromString.add(Calendar.DATE, 1)
                    if (x == 6 && timeFromString[Calendar.AM_PM] == Calendar.AM) {
                        timeFromString.add(Calendar.DATE, 1)
                    }
                    dates.add(
                        DateItem(
                            getString(R.string.tomorrow),
                            resources.getStringArray(R.array._7_prayer_names)[x],
                            todayPrayerTimes[x], timeFromString
                        )
                    )
                    x++
                }

                adapter.setPrayerTimes(
                    resources.getStringArray(R.array._7_prayer_names)[6] + " " + todayPrayerTimes[6],
                    calendar.timeInMillis,
                    dates,
                    todayPrayerTimes,
                    6
                )
            }
            // The background is refreshed last because it reads dayStartTime, dayEndTime,
            // currentPrayerIndex and currentPrayerStart, all set above.
            refreshSkyCard()
        }


    /** The window's end, which the prayer windows set as calendar. */
    val currentPrayerEnd: Calendar get() = calendar
    /**
     * Hijri day of the shown Sehri date, set by schedulePrayerRefresh; −1 until then.
     */
    var hijriDay = -1
    /**
     * The ten-day third of the month that hijriDay falls in: 1 for days 1–10, 2 for 11–20, 3 for
     * 21–30.
     */
    @JvmField
    var hijriDecade = -1

    /**
     * Holds the Ramadan card's next refresh, prayerRefreshTask. schedulePrayerRefresh and onPause
     * clear it.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    val prayerRefreshTask = Home4LayoutRunnable(this, 2)
    /**
     * Set back to false by setHeaderTexts whenever the header texts change.
     */
    @JvmField
    var hasAnimatedTitle = false
    @JvmField
    var hasAnimatedCard = false
    @JvmField
    var hasAnimatedSubtitle = false
    lateinit var usageTracker: UsageTracker
    lateinit var hadithViewModel: HadithViewModel
    var isStarted = false
    var scrollFraction = 0.0f
    /**
     * Fades the header label over the first 30% of the collapse through AlphaHelper.fadeOut with
     * factor 3.33; beyond 0.3 alpha is 0.
     */
    fun updateLabelFade(fraction: Float) {
        if (fraction <= 0.3) {
            AlphaHelper.fadeOut(fraction, 3.33f, 1.0f, (binding.content as HomeBinding).headerLabel)
            return
        }
        (binding.content as HomeBinding).headerLabel.alpha = 0.0f
    }

    /**
     * Writes the same title and subtitle into all three header text pairs, posts runnables 6–11 to
     * run after the views' next layout pass, and sets the method line. The four hasAnimated flags
     * are cleared in between. Posted runnables only run after this method returns, so all of them
     * see the cleared flags.
     */
    fun setHeaderTexts(title: String?, subtitle: String?, methodName: String?) {
        (binding.content as HomeBinding).firstTitleText.setText(title)
        (binding.content as HomeBinding).firstSubtitleText.setText(subtitle)
        (binding.content as HomeBinding).secondTitleText.setText(title)
        (binding.content as HomeBinding).secondSubtitleText.setText(subtitle)
        (binding.content as HomeBinding).thirdTitleText.setText(title)
        (binding.content as HomeBinding).thirdSubtitleText.setText(subtitle)
        (binding.content as HomeBinding).thirdTitleText.post(Home4LayoutRunnable(this, 6))
        (binding.content as HomeBinding).thirdSubtitleText.post(Home4LayoutRunnable(this, 7))
        hasAnimatedTitle = false
        hasAnimatedSubtitle = false
        hasAnimatedCard = false
        hasAnimatedFooter = false
        (binding.content as HomeBinding).secondTitleText.post(Home4LayoutRunnable(this, 8))
        (binding.content as HomeBinding).firstTitleText.post(Home4LayoutRunnable(this, 9))
        (binding.content as HomeBinding).secondSubtitleText.post(Home4LayoutRunnable(this, 10))
        (binding.content as HomeBinding).firstSubtitleText.post(Home4LayoutRunnable(this, 11))
        (binding.content as HomeBinding).prayerMethodText.setText(getString(R.string.view_prayer_method, methodName))
    }

    /**
     * Without premium, the banner is loaded into bannerContainer and nothing else changes. With
     * premium, the banner is hidden through bannerHidden and the customise card is redrawn.
     */
    override fun onSettingsDismissed() {
        if (!(application as MyApplication).hasPremium()) {
            MyApplication.loadBanner(this, (binding.content as HomeBinding).bannerContainer, null)
            return
        }
        bannerHidden = true
        (binding.content as HomeBinding).bannerContainer.visibility = View.GONE
        adapter.refreshCustomizeCard()
    }

    /**
     * Fades the fading card over 90% of the collapse with alpha 1 − 1.11 × fraction (0.45 gives
     * about 0.5), and sets it GONE beyond.
     */
    fun updatePanelFade(fraction: Float) {
        if (fraction <= 0.9) {
            if ((binding.content as HomeBinding).fadingCard.visibility == View.GONE) {
                (binding.content as HomeBinding).fadingCard.visibility = View.VISIBLE
            }
            val alpha = 1.0f - fraction * 1.11f
            (binding.content as HomeBinding).fadingCard.alpha = alpha
            return
        }
        if ((binding.content as HomeBinding).fadingCard.visibility == View.VISIBLE) {
            (binding.content as HomeBinding).fadingCard.visibility = View.GONE
        }
    }

    /**
     * Tab positions are 1-based like the stored gradient index, so position − 1 selects the
     * gradient.
     */
    override fun onTabChanged(position: Int) {
        applyPrayerCardGradient(position - 1)
    }

    /**
     * Refreshes the prayer card for Ramadan.
     *
     * Outside Ramadan the card is refreshed without Ramadan data. During Ramadan the Sehri and Iftar
     * times are computed, the card is updated with the current state and a refresh is scheduled.
     */
    fun schedulePrayerRefresh() {
        // Keeps a single pending refresh.
        mainHandler.removeCallbacksAndMessages(null)

        // islamicDate already carries the user's adjustment.
        if (islamicDate.get(Calendar.MONTH) != IslamicCalendar.RAMADAN) {
            // Outside Ramadan the prayer card is shown without Ramadan data
            adapter.refreshPrayerCard(1)
            return
        }

        val delegate = TaggedDelegate(this, 5)
        // currentPrayerDate is the present moment shifted by the Hijri adjustment in whole days,
        // and every comparison below uses it as "now".
        val currentPrayerDate = Calendar.getInstance()
        // Apply the user's Hijri date adjustment
        currentPrayerDate.add(Calendar.DATE, prefs.getIslamicDateAdjustment())

        // Today's Maghrib (Iftar) time
        var iftarDisplayDate = delegate.buildCalendar(
            currentPrayerDate.get(Calendar.DATE),
            currentPrayerDate.get(Calendar.MONTH),
            currentPrayerDate.get(Calendar.YEAR),
            todayPrayerTimes[4]
        )

        // Decide whether to switch to the next day's timings
        val isPastMaghrib: Boolean
        // c_2.e is given the index-4 time, now, 1000 and 60, and a result above 59 sets
        // isPastMaghrib. The last refresh this method posts falls an hour after that same time.
        if (c_2.e(iftarDisplayDate, currentPrayerDate.timeInMillis, 1000, 60) > 59) {
            // On the Hijri month's last day there is no next day to show. The card falls back to
            // its plain form and no refresh is posted.
            if (islamicDate.get(Calendar.DAY_OF_MONTH) + 1 > islamicDate.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                // Last day of the month: no next Ramadan day to show
                adapter.refreshPrayerCard(1)
                return
            }
            isPastMaghrib = true
        } else {
            isPastMaghrib = false
        }

        val imsakTime: PrayerTimeSettingsModel = prefs.getPrayerTimingsSettingsDetails()
        var currentDisplayDate = Calendar.getInstance()

        // With imsak on, the Sehri time is index 0 minus the imsak span. Example: "05:10 AM" with
        // 600 s becomes "05:00 AM". The string is parsed in the user's format, where 0 is 12-hour
        // with AM/PM. A ParseException leaves currentDisplayDate at the present moment.
        if (imsakTime.isImsakEnabled()) {
            val fajrTime = todayPrayerTimes[0]
            val df: DateFormat = if (prefs.getTimeFormat() == 0)
                SimpleDateFormat("hh:mm a", Locale.US)
            else
                SimpleDateFormat("HH:mm", Locale.US)

            try {
                val c2 = Calendar.getInstance()
                c2.time = df.parse(fajrTime)
                c2.add(Calendar.MINUTE, -imsakTime.getImsakTime() / 60) // Imsak time is stored in seconds

                val fajrMinusTime = df.format(c2.time)
                currentDisplayDate = delegate.buildCalendar(
                    currentPrayerDate.get(Calendar.DATE),
                    currentPrayerDate.get(Calendar.MONTH),
                    currentPrayerDate.get(Calendar.YEAR),
                    fajrMinusTime
                )
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        } else {
            currentDisplayDate = delegate.buildCalendar(
                currentPrayerDate.get(Calendar.DATE),
                currentPrayerDate.get(Calendar.MONTH),
                currentPrayerDate.get(Calendar.YEAR),
                todayPrayerTimes[0]
            )
        }

        // Past Maghrib, the Sehri and Iftar shown are tomorrow's index 0 and index 4, each moved
        // one day ahead.
        if (isPastMaghrib) {
            // Use tomorrow's Sehri and Iftar times
            currentDisplayDate = delegate.buildCalendar(
                currentPrayerDate.get(Calendar.DATE),
                currentPrayerDate.get(Calendar.MONTH),
                currentPrayerDate.get(Calendar.YEAR),
                tomorrowPrayerTimes[0]
            )
            currentDisplayDate.add(Calendar.DAY_OF_MONTH, 1)
            iftarDisplayDate = delegate.buildCalendar(
                currentPrayerDate.get(Calendar.DATE),
                currentPrayerDate.get(Calendar.MONTH),
                currentPrayerDate.get(Calendar.YEAR),
                tomorrowPrayerTimes[4]
            )
            iftarDisplayDate.add(Calendar.DAY_OF_MONTH, 1)
        }

        val hijriCalendar = IslamicCalendar()
        // hijriDay comes from the Sehri date, so after Maghrib it is the next day's number.
        hijriCalendar.time = currentDisplayDate.time

        val rawHijriDay = hijriCalendar.get(Calendar.DAY_OF_MONTH)

        hijriDay = rawHijriDay
        // Example: day 14 gives 2. A value outside 1–30 keeps the previous decade.
        hijriDecade = when {
            rawHijriDay <= 10 -> 1
            rawHijriDay <= 20 -> 2
            rawHijriDay <= 30 -> 3
            else -> hijriDecade // Keep previous value if day is out of range
        }

        // Card state passed to the adapter, computed from the distances to Iftar and Sehri
        val timeDifferenceIftar = c_2.e(
            currentPrayerDate,
            iftarDisplayDate.timeInMillis,
            1000,
            60
        )
        // iftarState is 1 when c_2.e of now and the Iftar time lies in 0–90, else −1.
        val iftarState = if (timeDifferenceIftar > -1 && timeDifferenceIftar <= 90) 1 else -1

        val timeRemainingForIftar = c_2.e(
            iftarDisplayDate, currentPrayerDate.timeInMillis,
            1000, 60
        )
        // duaState is 1 when c_2.e of the Iftar time and now lies in 0–30; otherwise it falls back
        // to iftarState.
        val duaState = if (timeRemainingForIftar > -1 && timeRemainingForIftar <= 30) 1 else iftarState

        val timeRemaining = c_2.e(
            currentPrayerDate, currentDisplayDate.timeInMillis,
            1000, 60
        )
        // The Sehri tests come last and win. The state is 0 when c_2.e of now and Sehri lies in
        // 0–120, or of Sehri and now in 0–60.
        var cardState = if (timeRemaining > -1 && timeRemaining <= 120) 0 else duaState

        val timeRemainingRamadanCard = c_2.e(
            currentDisplayDate, currentPrayerDate.timeInMillis,
            1000, 60
        )
        if (timeRemainingRamadanCard > -1 && timeRemainingRamadanCard <= 60) {
            cardState = 0
        }

        // Less than an hour before Sehri
        val timeDifference =
            currentDisplayDate.timeInMillis - currentPrayerDate.timeInMillis
        // minutesLeft is truncated, so 59 min 59 s gives 59, still below 60. timeDifference > −1
        // means Sehri is now or ahead.
        val minutesLeft = timeDifference / 1000 / 60 // Convert to minutes

        // Phases go to the adapter as the seventh argument, and the first match wins. Phase 1 is
        // under an hour before Sehri, 2 under 15 minutes after it, 3 under an hour before Iftar, 4
        // under 15 minutes after it, and −1 otherwise. Each phase returns before the scheduling at
        // the end, so these branches post no refresh.
        if (timeDifference > -1 && minutesLeft < 60) {
            adapter.setRamadanData(
                TaggedDelegate(this as Any, 9),
                isPastMaghrib,
                hijriDay,
                cardState,
                currentDisplayDate.timeInMillis,
                iftarDisplayDate.timeInMillis,
                1,
                prefs.getTimeFormat()
            )
            return
        }

        // Less than 15 minutes after Sehri
        val timeDifferenceAnim = currentPrayerDate.timeInMillis - currentDisplayDate.timeInMillis
        val minutesLeftAnim = timeDifferenceAnim / 1000 / 60 // Convert to minutes

        if (timeDifferenceAnim > -1 && minutesLeftAnim < 15) {
            val updatedCalendar = Calendar.getInstance().apply {
                clear()
                set(
                    currentDisplayDate.get(Calendar.YEAR),
                    currentDisplayDate.get(Calendar.MONTH),
                    currentDisplayDate.get(Calendar.DAY_OF_MONTH),
                    currentDisplayDate.get(Calendar.HOUR_OF_DAY),
                    currentDisplayDate.get(Calendar.MINUTE)
                )
                add(Calendar.MINUTE, 15)
            }
            adapter.setRamadanData(
                ApplicationHolder(this, 9),
                isPastMaghrib,
                hijriDay,
                cardState,
                currentDisplayDate.timeInMillis,
                iftarDisplayDate.timeInMillis,
                2,
                prefs.getTimeFormat()
            )
            return
        }

        // Less than an hour before Iftar
        val timeDifferenceDua = iftarDisplayDate.timeInMillis - currentPrayerDate.timeInMillis
        val minutesLeftDua = timeDifferenceDua / 1000 / 60 // Convert to minutes

        if (timeDifferenceDua > -1 && minutesLeftDua < 60) {
            adapter.setRamadanData(
                TaggedAdapter(this, 9),
                isPastMaghrib,
                hijriDay,
                cardState,
                currentDisplayDate.timeInMillis,
                iftarDisplayDate.timeInMillis,
                3,
                prefs.getTimeFormat()
            )
            return
        }

        // Less than 15 minutes after Iftar
        val timeDifferenceEmptyCup = currentPrayerDate.timeInMillis - iftarDisplayDate.timeInMillis
        val minutesLeftEmptyCup = timeDifferenceEmptyCup / 1000 / 60 // Convert to minutes

        if (timeDifferenceEmptyCup > -1 && minutesLeftEmptyCup < 15) {
            val updatedCalendar = Calendar.getInstance().apply {
                clear()
                set(
                    iftarDisplayDate.get(Calendar.YEAR),
                    iftarDisplayDate.get(Calendar.MONTH),
                    iftarDisplayDate.get(Calendar.DAY_OF_MONTH),
                    iftarDisplayDate.get(Calendar.HOUR_OF_DAY),
                    iftarDisplayDate.get(Calendar.MINUTE)
                )
                add(Calendar.MINUTE, 15)
            }
            adapter.setRamadanData(
                TaggedHolder(this, 6),
                isPastMaghrib,
                hijriDay,
                cardState,
                currentDisplayDate.timeInMillis,
                iftarDisplayDate.timeInMillis,
                4,
                prefs.getTimeFormat()
            )
            return
        }

        // No phase applies, so the card gets −1 and the next refresh is scheduled below.
        adapter.setRamadanData(
            Dispatcher(this, 9),
            isPastMaghrib,
            hijriDay,
            cardState,
            currentDisplayDate.timeInMillis,
            iftarDisplayDate.timeInMillis,
            -1,
            prefs.getTimeFormat()
        )

        // Schedule the next refresh an hour before Sehri, an hour before Iftar, or an hour after today's Maghrib
        currentDisplayDate.add(Calendar.MINUTE, -60)
        // timeDiff > −1 means the target is still ahead. Example: at 14:00, with Sehri behind and
        // Iftar at 18:30, the second test gives a delay of 3 h 30 min. The refresh then lands at
        // 17:30, inside phase 3.
        val timeDiff = currentDisplayDate.timeInMillis - currentPrayerDate.timeInMillis
        if (timeDiff > -1) {
            mainHandler.postDelayed(prayerRefreshTask, timeDiff)
            return
        }

        iftarDisplayDate.add(Calendar.MINUTE, -60)
        val timeDiff2 = iftarDisplayDate.timeInMillis - currentPrayerDate.timeInMillis
        if (timeDiff2 > -1) {
            mainHandler.postDelayed(prayerRefreshTask, timeDiff2)
            return
        }

        // Past Maghrib nothing is posted, and the card stays as set until the next resume or data
        // update.
        if (!isPastMaghrib) {
            val calendar = delegate.buildCalendar(
                currentPrayerDate.get(Calendar.DATE),
                currentPrayerDate.get(Calendar.MONTH),
                currentPrayerDate.get(Calendar.YEAR),
                todayPrayerTimes[4]
            )

            val updatedCalendar = Calendar.getInstance().apply {
                // Rebuilt from year, month, day, hour and minute, so seconds are dropped before
                // the hour is added.
                clear() // Clears all fields to prepare for a new date
                set(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE)
                )
                add(Calendar.MINUTE, 60)
            }

            val delay = updatedCalendar.timeInMillis - currentPrayerDate.timeInMillis
            mainHandler.postDelayed(prayerRefreshTask, delay)
        }
    }

    /**
     * Refreshes the prayer card background according to the prayer card settings.
     *
     * - 0: a sky background with a gradient.
     * - 1: a mosque image.
     * - 2: a sky image that changes with the time of day, optionally switching to the mosque image.
     */
    fun refreshSkyCard() {
        // Any pending sky/mosque switch is dropped; the chosen type posts a new one if it needs
        // it.
        clickHandler.removeCallbacksAndMessages(null)
        val cardSetting: PrayerCardSettingModel = prefs.getPrayerCardSettings()
        if (cardSetting.getType() == 0) {
            this.backgroundType = 0
            applyCardBackground(0)
            applyThemeColors(this.backgroundType)
            // The stored gradient index is 1-based.
            applyPrayerCardGradient(cardSetting.getGradientIndex() - 1)
        } else if (cardSetting.getType() == 1) {
            this.backgroundType = 1
            applyCardBackground(1)
            applyThemeColors(this.backgroundType)
            loadMosqueImage()
        } else if (cardSetting.getType() == 2) {

            // Current time of day on the displayed date
            val calendar = Calendar.getInstance()
            // The shown day with the present wall-clock time.
            calendar.set(
                currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND)
            )

            if (cardSetting.isSwitchBetweenMosqueAndSky()) {
                // Same switching rule as in onSurahSelected: the mosque image shows once more than
                // an hour has passed since the window began and more than an hour remains, and the
                // sky shows otherwise. Example: window 05:00–12:30, now 09:00. 4 h have passed and
                // 3 h 30 min remain, so the mosque shows and the switch is posted 2 h 30 min
                // ahead, at 11:30.
                if (calendar.timeInMillis - currentPrayerStart.timeInMillis > 60 * 60 * 1000) {
                    if (currentPrayerEnd.timeInMillis - calendar.timeInMillis > 60 * 60 * 1000) {
                        this.backgroundType = 1
                        clickHandler.postDelayed(
                            mosqueSwitchTask,
                            (currentPrayerEnd.timeInMillis - calendar.timeInMillis) - 3600000
                        )
                    } else {
                        this.backgroundType = 2
                    }
                } else {
                    this.backgroundType = 2
                    // Within the first hour the sky shows and the switch waits for the rest of
                    // that hour: 20 minutes in, it fires 40 minutes later.
                    clickHandler.postDelayed(
                        mosqueSwitchTask,
                        3600000 - (calendar.timeInMillis - currentPrayerStart.timeInMillis)
                    )
                }
            } else
                this.backgroundType = 2

            if (this.backgroundType == 2) {
                val totalDuration = (dayEndTime.timeInMillis - dayStartTime.timeInMillis) / 1000

                // Images per window by currentPrayerIndex; the window's seconds are split evenly
                // between them.
                val dayMultiplier = when (currentPrayerIndex) {
                    0 -> 4
                    1 -> 5
                    2 -> 9
                    3 -> 4
                    4 -> 6
                    else -> 2
                }

                val intervalDuration = totalDuration / dayMultiplier

                // Get the number of times the interval fits between the start and current time
                val countOfIntervals = c_2.e(
                    dayStartTime, calendar.timeInMillis,
                    1000, intervalDuration
                )
                // Example, using the counting described above: window 12:00–15:30 with
                // currentPrayerIndex 2 gives 12600 s / 9 = 1400 s per image. At 13:10, 4200 s in,
                // the index is 3.
                val index = countOfIntervals.toInt()
                try {
                    val inputStream =
                        assets.open("skyConditions/images/" + this.getCurrentPrayerKey() + "_" + index + ".png")
                    val bitmap = BitmapFactory.decodeStream(inputStream)
                    setBackgroundImage(bitmap)
                    inputStream.close()
                } catch (e: IOException) {
                    // No image for this interval; the background stays unchanged
                }
                // Blur and colours are applied even when no image file was found.
                applyCardBackground(2)
                applyThemeColors(this.backgroundType)
            } else if (this.backgroundType == 1) {
                applyCardBackground(1)
                applyThemeColors(this.backgroundType)
                loadMosqueImage()
            }
        }
    }

    /**
     * Sets the text and icon colors based on the specified theme.
     *
     * @param themeType The theme type to apply:
     *           - 0 represents the sky gradient card.
     *           - 1 represents the mosque image card, colored from the image's palette.
     *           - 2 represents the time-based sky card, colored from the gradient data.
     */
    fun applyThemeColors(themeType: Int) {
        val textColor: Int
        val secondaryTextColor: Int

        if (themeType == 0) {
            // The gradient card uses white text and a translucent white tint.
            textColor = Color.parseColor("#FFFFFF")
            secondaryTextColor = Color.parseColor("#B3FFFFFF")
        } else if (themeType == 1) {
            val index = prefs.getMosqueIndex()
            val imageSet = prefs.getMosqueImages()!!
            // Same id mapping as loadMosqueImage: −2 uses image 1, −1 image 28, and any other
            // index the stored id at that position.
            val dominantColors = when (index) {
                -2 -> AudioFileUtils.extractColors(this, 1)
                -1 -> AudioFileUtils.extractColors(this, 28)
                else -> {
                    val drawableId = imageSet[index]

                    AudioFileUtils.extractColors(this, drawableId)
                }
            }

            // Hex color string of the primary palette color
            val colorValues1 = dominantColors.primaryRgb
            // Palette components run from 0 to 1. Each is scaled to 0–255 and written as two hex
            // digits, padding a single digit with 0. Example: 0.05 × 255 = 12.75, which rounds to
            // 13, hex "d", written "0d".
            val red = colorValues1[0]
            val green = colorValues1[1]
            val blue = colorValues1[2]

            val hex1 = StringBuilder()
            hex1.append("#")
            var hexValue = Integer.toHexString(Math.round(red * 1.0f * 255))
            if (hexValue.length == 1)
                hex1.append("0")
            hex1.append(hexValue)
            hexValue = Integer.toHexString(Math.round(green * 1.0f * 255))
            if (hexValue.length == 1)
                hex1.append("0")
            hex1.append(hexValue)
            hexValue = Integer.toHexString(Math.round(blue * 1.0f * 255))
            if (hexValue.length == 1)
                hex1.append("0")
            hex1.append(hexValue)
            textColor = Color.parseColor(hex1.toString())

            // Hex color string of the secondary palette color with a fixed alpha
            val colorValues2 = dominantColors.secondaryRgb
            val red2 = colorValues2[0]
            val green2 = colorValues2[1]
            val blue2 = colorValues2[2]

            val hex2 = StringBuilder()
            hex2.append("#")
            // A fixed alpha of round(81.6) = 82, hex "52", goes first, so the tint is #52 followed
            // by the three colour pairs.
            hex2.append(Integer.toHexString(Math.round(81.6f)))
            var hexValue2 = Integer.toHexString(Math.round(red2 * 255))
            if (hexValue2.length == 1)
                hex2.append("0")
            hex2.append(hexValue2)
            hexValue2 = Integer.toHexString(Math.round(green2 * 255))
            if (hexValue2.length == 1)
                hex2.append("0")
            hex2.append(hexValue2)
            hexValue2 = Integer.toHexString(Math.round(blue2 * 255))
            if (hexValue2.length == 1)
                hex2.append("0")
            hex2.append(hexValue2)
            secondaryTextColor = Color.parseColor(hex2.toString())
        } else {
            try {
                // The time-based sky takes its colours from the first sunData entry of the
                // gradient data. A missing or unreadable asset ends in a RuntimeException.
                val inputStream =
                    assets.open("skyConditions/" + "PrayerTimingsGradientData" + ".json")
                // available() is taken as the asset's full size, and the whole buffer is filled by
                // one read.
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                val json = String(buffer, StandardCharsets.UTF_8)
                val gson = Gson()
                val type = PrayerGradientTypeTokenB().type
                val prayerTimingsGradient: PrayerTimingsGradient = gson.fromJson(json, type)
                val sunData: SunData =
                    prayerTimingsGradient.sunData[0]
                textColor = Color.parseColor(sunData.mainScreenTextColor)
                // for opacity values
                val topBottomOpacity = 1.5 * sunData.mainScreenTopBGOpacity

                // The top opacity is scaled by 1.5 and turned into a hex alpha. Example: 0.4 × 1.5
                // = 0.6, and 0.6 × 255 = 153, hex "99", so the tint is #99 followed by
                // mainScreenBgColor.
                val topBottomOpacField = Integer.toHexString(Math.round(topBottomOpacity.toFloat() * 255f))
                val topBottomOpacFieldFinal = if (topBottomOpacField.length == 1) {
                    // Add 0 to the left.
                    "0$topBottomOpacField"
                } else {
                    topBottomOpacField
                }
                val tbGradientFinal =
                    "#" + topBottomOpacFieldFinal + sunData.mainScreenBgColor
                secondaryTextColor = Color.parseColor(tbGradientFinal)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }

        (binding.content as HomeBinding).firstInfoText.setTextColor(textColor)
        (binding.content as HomeBinding).headerLabel.setTextColor(textColor)
        (binding.content as HomeBinding).thirdTitleText.setTextColor(textColor)
        (binding.content as HomeBinding).thirdSubtitleText.setTextColor(textColor)
        (binding.content as HomeBinding).secondInfoText.setTextColor(textColor)

        (binding.content as HomeBinding).thirdInfoText.setTextColor(textColor)
        (binding.content as HomeBinding).fourthInfoText.setTextColor(textColor)
        (binding.content as HomeBinding).fifthInfoText.setTextColor(textColor)
        (binding.content as HomeBinding).sixthInfoText.setTextColor(textColor)
        (binding.content as HomeBinding).prayerMethodText.setTextColor(textColor)

        (binding.content as HomeBinding).firstIcon.setColorFilter(
            textColor,
            PorterDuff.Mode.SRC_IN
        )
        (binding.content as HomeBinding).secondIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN)

        (binding.content as HomeBinding).firstCard.setTintColor(secondaryTextColor)
        (binding.content as HomeBinding).secondCard.setTintColor(secondaryTextColor)
        (binding.content as HomeBinding).thirdCard.setTintColor(secondaryTextColor)

        (binding.content as HomeBinding).fadingCard.setTintColor(secondaryTextColor)
        (binding.content as HomeBinding).fourthCard.setTintColor(secondaryTextColor)
        (binding.content as HomeBinding).fifthCard.setTintColor(secondaryTextColor)
        (binding.content as HomeBinding).sixthCard.setTintColor(secondaryTextColor)
    }

    /**
     * Sliding drawer built in onCreate; onIndexChanged closes it after handling a choice.
     */
    lateinit var drawer: app.slidingrootnav.SlidingRootNavLayout

    /**
     * Last collapse fraction seen by onOffsetChanged; updateCardVisibility replays the effects
     * with it.
     */
    var alphaLevel = 0f
    lateinit var drawerHelper: ContentViewModel
    @JvmField
    var fridayTasksDialog: BottomSheetDialog? = null

    /**
     * How far the settings icon slides at full collapse.
     */
    @JvmField
    var slideDistance = 0
    /**
     * Top card height in px, computed in onCreate from the card's dimension ratio and reused by
     * applyTopCardMargin.
     */
    @JvmField
    var cardHeight = 0
    /**
     * Sideways shift of the header content at full collapse while cardHidden is false.
     */
    @JvmField
    var maxTranslation = 0
    /**
     * Slides the settings icon by slideDistance × offset and turns it by −540° × offset, so a full
     * collapse spins it one and a half turns.
     */
    fun animateSettingsIcon(offset: Float) {
        val views = binding.content as HomeBinding
        views.ivSettings.translationX = slideDistance * offset
        views.ivSettings.rotation = -180f * (offset * 3)
    }

    /**
     * Shows the collapsed header over the first 5% of the collapse through
     * RecyclerViewUtils.setScaledAlpha with factor 20, and sets it GONE beyond that.
     */
    fun toggleHeaderVisibility(alpha: Float) {
        val views = binding.content as HomeBinding
        if (alpha <= 0.05) {
            if (views.collapsedHeader.visibility == View.GONE) views.collapsedHeader.visibility = View.VISIBLE
            RecyclerViewUtils.setScaledAlpha(alpha, 20f, 1f, views.collapsedHeader)
        } else {
            if (views.collapsedHeader.visibility == View.VISIBLE) views.collapsedHeader.visibility = View.GONE
        }
    }

    /**
     * Apply margin change when on top
     * */
    fun applyTopCardMargin(alpha: Float) {
        // Side margins shrink linearly to 0 as alpha reaches 1, while the top margin stays fixed;
        // e.g. a 16 px margin at 0.25 becomes 12 px. New layout params are built on each call with
        // the cardHeight from onCreate.
        val margin = resources.getDimension(R.dimen.default_horizontal_margin)

        val start = margin - (margin * alpha)
        val top = resources.getDimension(R.dimen.main_screen_top_card_top_margin)
        val params = CardLayoutParams(cardHeight).apply {
            setMargins(start.toInt(), top.toInt(), start.toInt(), 0)
        }
        (binding.content as HomeBinding).topCard.layoutParams = params
    }

    /*
    * set Background image
    *
    * */
    fun setBackgroundImage(bitmap: Bitmap) {
        // The drawable and background are cleared before the new bitmap is set, so nothing from a
        // previous gradient or image stays behind.
        val views = binding.content as HomeBinding
        views.ivBackground.setImageDrawable(null)
        views.ivBackground.background = null
        views.ivBackground.setImageBitmap(bitmap)
    }

    /**
     * Data changes redraw only the prayer card background.
     */
    override fun onDataRefreshed() {
        refreshSkyCard()
    }

    /**
     * Update layout on scroll
     *
     * */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Turns the app bar offset into a collapse fraction from 0 to 1 and drives every header
        // effect with it.
        val views = binding.content as HomeBinding
        // The toolbar's own height is excluded, so the fraction reaches 1 when the bar has
        // collapsed down to the toolbar.
        val scrollRange = appBarLayout.totalScrollRange - resources.getDimension(R.dimen.main_screen_toolbar_height)

        // collapse fraction of the app bar, from 0 (expanded) to 1 (collapsed)
        val currentOffset = abs(verticalOffset).toFloat()
        // Example: a scroll range of 600 px and a 150 px toolbar give 450. An offset of −225 then
        // gives 0.5, and −500 is clamped to 1.
        val fraction = abs(if (currentOffset > scrollRange) scrollRange else currentOffset) / scrollRange

        // The fade work runs only when the fraction has changed; the lifted and colour state below
        // is set on every call.
        if (fraction != alphaLevel) {
            fadeTitleViews(fraction)
            animateSettingsIcon(fraction)
            applyTopCardMargin(fraction)
            views.toolbarShade.alpha = fraction
            fadeHeader(fraction)

            if (cardHidden) {
                toggleHeaderVisibility(fraction)
                applyFadeAnimation(fraction)
                applyCardCollapse(fraction)
                scaleGreetingText(fraction)
                applyGreetingFade(fraction)
                applyTitleCollapse(fraction)
                if (detailsExpanded) updateBottomCardAlpha(fraction)
            } else {
                // While cardHidden is false, only the header content moves, by up to
                // maxTranslation.
                views.headerContent.translationX = maxTranslation * fraction
            }
        }

        // Exactly 1 counts as collapsed: the bar is lifted with 1 dp elevation, the icons turn
        // dark grey and the collapsed titles replace the expanded ones.
        if (fraction == 1f) {
            views.appBar.setLifted(true)
            views.appBar.elevation = DimensionUtils.dpToPx(this, 1f)
            views.ivMenu.setColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN)
            views.ivSettings.setColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN)
            views.expandedTitle.alpha = 0f
            views.expandedSubtitle.alpha = 0f
            views.collapsedTitle.alpha = 1f
            views.collapsedSubtitle.alpha = 1f

        } else {
            views.appBar.setLifted(false)
            views.appBar.elevation = 0f

            views.ivMenu.setColorFilter(getColor(R.color.home_primary),PorterDuff.Mode.SRC_IN)
            views.ivSettings.setColorFilter(getColor(R.color.home_primary),PorterDuff.Mode.SRC_IN)

            views.expandedTitle.alpha = 1f
            views.expandedSubtitle.alpha = 1f
            views.collapsedTitle.alpha = 0f
            views.collapsedSubtitle.alpha = 0f
        }
        alphaLevel = fraction
    }

    /**
     * Saves the auto-location choice and rebuilds the screen by calling onResume directly.
     */
    override fun onSettingChanged(enabled: Boolean) {
        prefs.setAutoLocation(enabled)
        onResume()
        f_2.b0(this)
    }

    /**
     * Builds and shows the Friday task sheet unless one is already showing. Each of the ten task
     * icons shows the stored state of its entry in getFridayTasks. Each also gets a toggle
     * listener holding the same list, the icon and a tag.
     */
    fun showFridayTasksDialog() {
        if (fridayTasksDialog == null || !fridayTasksDialog!!.isShowing) {
            fridayTasksDialog = BottomSheetDialog(this)
            val dialogView = layoutInflater.inflate(R.layout.sheet_friday_tasks, null)
            dialogView.findViewById<View>(R.id.close).setOnClickListener(Home4ClickListener(this, 15))
            dialogView.findViewById<View>(R.id.surah_al_kaif).setOnClickListener(Home4ClickListener(this, 16))

            // The stored list needs at least ten entries; refreshPrayerTimes resets it through
            // initFridayTasks on each new Friday.
            val tasks = prefs.getFridayTasks()!!

            val ivTask = dialogView.findViewById<ImageView>(R.id.iv_task)
            if (tasks[0]) ivTask.setImageResource(R.drawable.ic_friday_task_checked)
            else ivTask.setImageResource(R.drawable.ic_unchecked)
            ivTask.setOnClickListener(Home4WeekdayToggleListener(this, tasks, ivTask, 2))
            val ivTask1 = dialogView.findViewById<ImageView>(R.id.iv_task1)
            if (tasks[1]) ivTask1.setImageResource(R.drawable.ic_friday_task_checked)
            else ivTask1.setImageResource(R.drawable.ic_unchecked)
            ivTask1.setOnClickListener(Home4WeekdayToggleListener(this, tasks, ivTask1, 3))
            val ivTask2 = dialogView.findViewById<ImageView>(R.id.iv_task2)
            if (tasks[2]) ivTask2.setImageResource(R.drawable.ic_friday_task_checked)
            else ivTask2.setImageResource(R.drawable.ic_unchecked)
            ivTask2.setOnClickListener(Home4WeekdayToggleListener(this, tasks, ivTask2, 4))
            val ivTask3 = dialogView.findViewById<ImageView>(R.id.iv_task3)
            if (tasks[3]) ivTask3.setImageResource(R.drawable.ic_friday_task_checked)
            else ivTask3.setImageResource(R.drawable.ic_unchecked)
            ivTask3.setOnClickListener(Home4WeekdayToggleListener(this, tasks, ivTask3, 5))
            val ivTask4 = dialogView.findViewById<ImageView>(R.id.iv_task4)
            if (tasks[4]) ivTask4.setImageResource(R.drawable.ic_friday_task_checked)
            else ivTask4.setImageResource(R.drawable.ic_unchecked)
            ivTask4.setOnClickListener(Home4WeekdayToggleListener(this, tasks, ivTask4, 6))
            val ivTask5 = dialogView.findViewById<ImageView>(R.id.iv_task5)
            if (tasks[5]) ivTask5.setImageResource(R.drawable.ic_friday_task_checked)
            else ivTask5.setImageResource(R.drawable.ic_unchecked)
            ivTask5.setOnClickListener(Home4WeekdayToggleListener(this, tasks, ivTask5, 7))
            val ivTask6 = dialogView.findViewById<ImageView>(R.id.iv_task6)
            if (tasks[6]) ivTask6.setImageResource(R.drawable.ic_friday_task_checked)
            else ivTask6.setImageResource(R.drawable.ic_unchecked)
            ivTask6.setOnClickListener(Home4WeekdayToggleListener(this, tasks, ivTask6, 8))
            val ivTask7 = dialogView.findViewById<ImageView>(R.id.iv_task7)
            if (tasks[7]) ivTask7.setImageResource(R.drawable.ic_friday_task_checked)
            else ivTask7.setImageResource(R.drawable.ic_unchecked)
            ivTask7.setOnClickListener(Home4WeekdayToggleListener(this, tasks, ivTask7, 9))
            val ivTask8 = dialogView.findViewById<ImageView>(R.id.iv_task8)
            if (tasks[8]) ivTask8.setImageResource(R.drawable.ic_friday_task_checked)
            else ivTask8.setImageResource(R.drawable.ic_unchecked)
            ivTask8.setOnClickListener(Home4WeekdayToggleListener(this, tasks, ivTask8, 0))
            val ivTask9 = dialogView.findViewById<ImageView>(R.id.iv_task9)
            if (tasks[9]) ivTask9.setImageResource(R.drawable.ic_friday_task_checked)
            else ivTask9.setImageResource(R.drawable.ic_unchecked)
            ivTask9.setOnClickListener(Home4WeekdayToggleListener(this, tasks, ivTask9, 1))

            fridayTasksDialog!!.setContentView(dialogView)
            val behavior = BottomSheetBehavior.from(
                fridayTasksDialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            )
            // State 3 is BottomSheetBehavior.STATE_EXPANDED. With skipCollapsed, a drag down
            // dismisses the sheet instead of stopping at the collapsed height.
            behavior.setState(3)
            behavior.skipCollapsed = true
            fridayTasksDialog!!.show()
        }
    }

    /*
    *
    * Handle Drawer Menu
    * */
    override fun onIndexChanged(index: Int) {
        // Indices 0–19 open a feature screen, with no entry for 10. Index 24 opens the main menu
        // for a result with request code 1, which onActivityResult handles, and 25 shows the
        // settings sheet unless one is already added. Indices 26–31 share, rate, open social pages
        // or write to support. Unlisted indices do nothing.
        when (index) {
            0 -> HomeUtils.launchFromHome4(this, PrayerTimingsActivity::class.java)
            1 -> HomeUtils.launchFromHome4(this, QuranActivity::class.java)
            2 -> HomeUtils.launchFromHome4(this, QiblaDirectionActivity::class.java)
            3 -> HomeUtils.launchFromHome4(this, BookActivity::class.java)
            4 -> HomeUtils.launchFromHome4(this, WelverexCategoryActivity::class.java)
            5 -> HomeUtils.launchFromHome4(this, RamadanActivity::class.java)
            6 -> HomeUtils.launchFromHome4(this, IslamicPlacesActivity::class.java)
            7 -> HomeUtils.launchFromHome4(this, CalviVelCalendarActivity::class.java)
            8 -> HomeUtils.launchFromHome4(this, IslamicCalendarActivity::class.java)
            9 -> HomeUtils.launchFromHome4(this, IslamicEventsActivity::class.java)
            11 -> HomeUtils.launchFromHome4(this, IslamicGalleryMainActivity::class.java)
            12 -> HomeUtils.launchFromHome4(this, TasbeehCounterActivity::class.java)
            13 -> HomeUtils.launchFromHome4(this, IslamicMediaActivity::class.java)
            14 -> HomeUtils.launchFromHome4(this, SixKalmasActivity::class.java)
            15 -> HomeUtils.launchFromHome4(this, NinetyNineNamesActivity::class.java)
            16 -> HomeUtils.launchFromHome4(this, ZakatActivity::class.java)
            17 -> HomeUtils.launchFromHome4(this, PelveRelActivity::class.java)
            18 -> HomeUtils.launchFromHome4(this, HajjAndUmrahActivity::class.java)
            19 -> HomeUtils.launchFromHome4(this, ArticleAndVideosActivity::class.java)
            24 -> startActivityForResult(Intent(this, MainMenuActivity::class.java), 1)
            25 ->{
                val settingsSheet: DialogFragment = GrandSettingsBottomSheet()
                if (supportFragmentManager.findFragmentByTag("GrandSettingsBottomSheet") == null) {
                    settingsSheet.show(supportFragmentManager, "GrandSettingsBottomSheet")
                }
            }
            26 -> sharePromoText()
            27 -> openPlayStore()
            28 -> openUrl(getString(R.string.fb_url))
            29 -> openUrl(getString(R.string.twitter_url))
            30 -> {
                showContactDialog(
                    arrayOf(getString(R.string.support_email)),
                    getString(R.string.support_email_subject)
                )
            }
            31 -> {
                showContactDialog(
                    arrayOf(getString(R.string.support_email)),
                    getString(R.string.report_email_subject)
                )
            }
        }

        // After any index, the drawer is closed with animation if it is open.
        if (!drawer.isMenuHidden) drawer.setProgress(0f, true)
    }

    /** The subscription sheet (sub), under its callers' names: a card's upgrade offer opens it at its offer. */
    fun showSubscription(position: Int) = sub(position)
    fun showSubscriptionSheet(position: Int) = sub(position)

    /** A card's header opens its screen, as the drawer menu's index does. */
    fun selectBanner(index: Int) = onIndexChanged(index)

    /**
     * Asks whether to contact support. Both buttons get the recipients and subject, with tags 0
     * and 1 telling the choices apart.
     */
    fun showContactDialog(recipients: Array<String>, subjectLine: String) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_location_alert, null)

        val builder = AlertDialog.Builder(this, R.style.QuranNoteTitleAlertDialogTheme)
        builder.setView(dialogView)

        val titleView = dialogView.findViewById<TextView>(R.id.tv_heading)
        titleView.text = getString(R.string.contact_customer_support)

        val messageView = dialogView.findViewById<TextView>(R.id.tv_message)
        messageView.text = getString(R.string.contact_customer_support_alert)

        builder.setPositiveButton(
            R.string.yes,
            Home4DialogChoiceListener(
                this,
                recipients,
                subjectLine,
                0
            )
        )
        builder.setNegativeButton(
            R.string.no,
            Home4DialogChoiceListener(
                this,
                recipients,
                subjectLine,
                1
            )
        )

        val dialog: Dialog = builder.create()
        // Rounded background for the dialog window.
        dialog.window!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.dialog_bg_12_corners))
        dialog.show()
    }


    /**
     * Fetches the daily gallery image from the network in loadGalleryImage.
     */
    lateinit var imageLoader: NoteSearchViewModel
    /**
     * Native ad ids; their count, 1 to 3, sets how many ads onActivityResult inserts.
     */
    val selectedCards: ArrayList<Int> = ArrayList()
    /**
     * Adapter of the main menu grid; onActivityResult replaces its items.
     */
    lateinit var cardAdapter: ModuleAdapter
    // Advances the queue when the day changed without a city, or a prayer time passed since the last saved time.
    fun checkPrayerTimeRefresh() {
        val timeDelegate = TaggedDelegate(
            this,
            5
        )
        val city = prefs.getCityDetails()
        val currentCal = Calendar.getInstance()
        val savedCal = Calendar.getInstance()
        savedCal.clear()
        // Time of the queue's last move, stored under mosque_image_datetime; 0 when never set.
        savedCal.timeInMillis = prefs.preferences.getLong("mosque_image_datetime", 0L)
        // Without a city the queue moves once per calendar day: any difference in year, month or
        // day (fields 1, 2 and 5) triggers it.
        if (city == null
            && (currentCal[1] != savedCal[1]
                    || currentCal[2] != savedCal[2]
                    || currentCal[5] != savedCal[5])
        ) {
            advanceReminderQueue()
            return
        }
        // With a city, today's times are computed with the same method settings as
        // updatePrayerTimes, but with offsets from PrayerTimesRepository.loadVerifiedTimes.
        if (city != null) {
            val settings = prefs.getPrayerTimingsSettingsDetails()
            val calculator = PrayerTimesCalculator()
            if (settings.calMethodIndex == 1) {
                calculator.prayerSettings =
                    com.google.android.gms.internal.ads.c_2.j(1) as CalculationMethod
                com.google.android.gms.internal.ads.c_2.y(
                    settings,
                    calculator.prayerSettings
                )
            } else {
                calculator.prayerSettings =
                    com.google.android.gms.internal.ads.c_2.r()[settings.calMethodIndex] as CalculationMethod
            }
            calculator.timeFormat = prefs.getTimeFormat()
            calculator.highLatitudeMethod = settings.highLatitudeMethod
            calculator.asrSchool = settings.asarCalculationIndex
            calculator.adjustmentMode = com.google.android.gms.internal.ads.c_2.d(
                settings,
                calculator
            )
            val tempMap =
                PrayerTimesRepository.loadVerifiedTimes(
                    this,
                    currentCal
                )
            val prayerTimes = calculator.getPrayerTimes(
                currentCal,
                city.latitude,
                city.longitude,
                city.timeZone,
                tempMap
            )
            for (p in prayerTimes.indices) {
                val prayerDate = timeDelegate.buildCalendar(
                    currentCal[5],
                    currentCal[2],
                    currentCal[1],
                    prayerTimes[p] as String
                )
                // Field 9 is AM_PM and 0 is AM, so an AM index 6 belongs after midnight and is
                // moved a day.
                if (p == 6 && prayerDate[9] == 0) {
                    prayerDate.add(5, 1)
                }
                // A time after the last move and before now means a prayer time passed in between,
                // so the queue moves once and the loop stops. Example: last move at 11:00, now
                // 16:00; a time of 13:00 triggers it.
                if (currentCal.after(prayerDate) && savedCal.before(prayerDate)) {
                    advanceReminderQueue()
                    break
                }
            }
        }
    }

    /**
     * Opens an email to the given recipients with a diagnostics block. It covers app, device and
     * language, city and coordinates, calculation settings, the premium flag, the Hijri offset,
     * notification permission and each alarm's settings. With isDebug, the module settings are
     * also written as JSON files, packed into an AES-encrypted zip and attached.
     */
    fun sendDebugEmail(strArr: Array<String>, str: String, isDebug: Boolean) {
        val selectorIntent = Intent(
            Intent.ACTION_SENDTO
        )
        // The SENDTO selector with a mailto: URI limits the chooser to email apps, while the SEND
        // intent carries the extras and the attachment.
        selectorIntent.data = Uri.parse("mailto:")
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(
            Intent.EXTRA_EMAIL,
            strArr
        )
        intent.putExtra(Intent.EXTRA_SUBJECT, str)
        val sb = StringBuilder("\n\n\n\n____________________________________\n")
        sb.append(getString(R.string.app_name)).append(" Version: ").append("1.6.7").append("\n")
        sb.append("Device Type: " + Build.MODEL).append("\n")
        sb.append("Android Version: " + Build.VERSION.RELEASE).append("\n")
        sb.append("Device Language: " + Locale.getDefault().language).append("\n")
        sb.append("App Language: " + prefs.getAppLanguage()).append("\n")
        val sb2 = StringBuilder()
        // A saved city is required here.
        val city = prefs.getCityDetails()!!
        if (city.cityName == null) {
            sb2.append(getString(R.string.unknown_city))
        } else {
            sb2.append(city.cityName)
        }
        if (city.countryName != null) {
            HomeUtils.appendCountryName(
                sb2,
                ", ", city
            )
        }
        sb.append("Location: " + sb2.append(" (" + city.latitude + ", " + city.longitude + ")"))
            .append("\n")
        val prayerTimingsSettingsDetails = prefs.getPrayerTimingsSettingsDetails()
        sb.append("Prayer Calculation: " + prayerTimingsSettingsDetails.calMethodName).append(
            "\n"
        )
        // These labels are indexed by the stored settings values.
        val asarArray = arrayOf("Standard (Shafii,Maliki,Hanbali)", "Hanafi")
        val latitudeArray = arrayOf("None", "Middle of the night", "1/7th of night", "Angle based method")
        val savingListArray = arrayOf("Auto", "+1 hour", "+30 minutes", "-30 minutes", "-1 hour")
        sb.append("Asr Calculation - Juristic Method: " + asarArray[prayerTimingsSettingsDetails.asarCalculationIndex]).append(
            "\n"
        )
        sb.append("High Latitude Method: " + latitudeArray[prayerTimingsSettingsDetails.highLatitudeMethod])
            .append("\n")
        var str2 = ""
        var i = 0
        // Correction values are joined with a comma after each one, e.g. 0, 2 and −1 become
        // "0,2,-1,". The result goes through StringHelper.trimEnd(1, 0, …) before it is written.
        while (i < prayerTimingsSettingsDetails.manualCorrectionsList.size) {
            val str3 = StringBuilder(str2)
            str2 = (str3.append((prayerTimingsSettingsDetails.manualCorrectionsList[i] as ManualCorrectionModel).correctValue)
                .toString() + ",")
            i++
        }
        sb.append("Manual Correction: " + StringHelper.trimEnd(1, 0, str2)).append("\n")
        sb.append("Daylight Savings: " + savingListArray[prayerTimingsSettingsDetails.dayLightSaving]).append(
            "\n"
        )
        if (iapEnabled) {
            sb.append("IAP: 1")
        } else {
            sb.append("IAP: 0")
        }
        sb.append("\n")
        sb.append("Islamic Date Offset: " + prefs.getIslamicDateAdjustment()).append("\n")
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            sb.append("Notification permission: Alert Permission Granted")
        } else {
            sb.append("Notification permission: No Permission Granted")
        }
        val stringArray = resources.getStringArray(R.array._8_prayer_names)
        val stringArray2 = resources.getStringArray(R.array.notification_channels)
        var backup = prefs.getPrayerAlarmSettings()
        // One section per stored alarm, named from _8_prayer_names by position; the sound label is
        // notification_channels at alarmSnoozeIndex.
        for (prayerIndex in backup.indices) {
            val settings = backup[prayerIndex]
            sb.append("\n\n").append(stringArray[prayerIndex] + ":").append("\n")
            if (settings.isAlarmEnabled) {
                sb.append("Enable Alarm: Yes")
            } else {
                sb.append("Enable Alarm: No")
            }
            sb.append("\n").append("Sound: " + stringArray2[settings.alarmSnoozeIndex])
        }
        intent.putExtra(
            Intent.EXTRA_TEXT, sb.append("\n\n____________________________________")
                .toString()
        )
        // Flags 1 and 2 are FLAG_GRANT_READ_URI_PERMISSION and FLAG_GRANT_WRITE_URI_PERMISSION, so
        // the receiving app can open the attachment's content URI.
        intent.addFlags(1)
        intent.addFlags(2)
        intent.selector = selectorIntent
        if (isDebug) {
            try {
                // The files go into cache/files, which is created if missing.
                val fileDir = File(
                    cacheDir,
                    "files"
                )
                if (!fileDir.exists()) {
                    fileDir.mkdirs()
                }
                val gson = Gson()
                var i2 = 0
                val fileList = ArrayList<File>()
                val fileHadith = File(fileDir, "hadith_settings.txt")
                var fileOut = FileOutputStream(fileHadith)
                fileOut.write(gson.toJson(prefs.getHadithSettings()).toByteArray())
                fileList.add(fileHadith)
                fileOut.close()
                val fileWelverex = File(fileDir, "welverex_settings.txt")
                val fileOut3 = FileOutputStream(fileWelverex)
                fileOut3.write(gson.toJson(prefs.getWelverexSettings()).toByteArray())
                fileList.add(fileWelverex)
                fileOut3.close()
                val fileQuran = File(fileDir, "quran_settings.txt")
                val fileOut6 = FileOutputStream(fileQuran)
                fileOut6.write(gson.toJson(prefs.getQuranSettings()).toByteArray())
                fileList.add(fileQuran)
                fileOut6.close()
                val fileName99 = File(fileDir, "names99_settings.txt")
                val fileOut7 = FileOutputStream(fileName99)
                fileOut7.write(gson.toJson(prefs.getNames99Settings()).toByteArray())
                fileList.add(fileName99)
                fileOut7.close()
                val fileKalima =
                    File(fileDir, "kalima6_settings.txt")
                val fileOut8 = FileOutputStream(fileKalima)
                fileOut8.write(gson.toJson(prefs.getKalima6Settings()).toByteArray())
                fileList.add(fileKalima)
                fileOut8.close()
                val fileVideo =
                    File(
                        fileDir,
                        "videos_and_articles_settings.txt"
                    )
                val fileOut9 = FileOutputStream(fileVideo)
                fileOut9.write(
                    gson.toJson(prefs.getVideosAndArticlesSettings())
                        .toByteArray()
                )
                fileList.add(fileVideo)
                fileOut9.close()
                val fileSalah = File(fileDir, "salah_guide_settings.txt")
                val fileOut10 = FileOutputStream(fileSalah)
                fileOut10.write(
                    gson.toJson(prefs.getPelveRelSettings())
                        .toByteArray()
                )
                fileList.add(fileSalah)
                fileOut10.close()
                val fileTasbeeh =
                    File(fileDir, "tashbih_counter_settings.txt")
                val fileOut11 = FileOutputStream(fileTasbeeh)
                fileOut11.write(
                    gson.toJson(prefs.getTasbihCounterSettings())
                        .toByteArray()
                )
                fileList.add(fileTasbeeh)
                fileOut11.close()
                val zipParams =
                    ZipParameters()
                // Each file is added with AES encryption and higher compression; the zip password
                // comes from the mqp_data string resource.
                zipParams.isEncryptFiles = true
                zipParams.compressionLevel = CompressionLevel.HIGHER
                zipParams.encryptionMethod = EncryptionMethod.AES
                val fileDebug = File(fileDir, "MQPDebugData.zip")
                val zipFile = ZipFile(
                    fileDebug,
                    getString(R.string.mqp_data).toCharArray()
                )
                // Each plain file is deleted right after it is added, so only the zip stays in the
                // cache folder.
                while (i2 < fileList.size) {
                    zipFile.addFile(fileList[i2], zipParams)
                    fileList[i2].delete()
                    i2++
                }
                // The zip is shared as a content URI through the app's FileProvider authority.
                intent.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        this,
                        "com.selsavel.android.muslimandquranpro.fileprovider",
                        fileDebug
                    )
                )
            } catch (e: IOException) {
                // An IO failure is printed and the email still opens, without an attachment.
                e.printStackTrace()
            }
        }
        // Shown through a chooser with no title.
        startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Shows the subscription sheet opened at the given position, unless one is already in the
     * fragment manager.
     */
    fun sub(i: Int) {
        val bottomSheet = SubscriptionBottomSheet()
        val args = Bundle()
        args.putInt("position", i)
        bottomSheet.arguments = args
        if (supportFragmentManager
                .findFragmentByTag("SubscriptionBottomSheet") == null
        ) {
            bottomSheet.show(
                supportFragmentManager,
                "SubscriptionBottomSheet"
            )
        }
    }

    /**
     * The card is first shown in its not-yet-loaded state. The image for the stored name is then
     * fetched, and GalleryImageCallback handles the result.
     */
    fun loadGalleryImage() {
        adapter.showIslamicGallery(prefs.getDailyGalleryImage(), false, false)
        imageLoader.fetchSearchResults(
            "https://cdn.gallery-host.example/islamicgallery/" + prefs.getDailyGalleryImage() + ".jpg"
        ).observe(this, GalleryImageCallback(this, 0))
    }

    /**
     * Paints the prayer card with a top-to-bottom gradient from the asset data. cardType is the
     * 0-based entry; an index outside the data throws, and a missing asset ends in a
     * RuntimeException.
     */
    fun applyPrayerCardGradient(cardType: Int) {
        val colorData: PrayerCardGradient.ColorData
        try {
            val inputStream = assets.open("PrayerCardGradientData.json")
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            val jsonString = String(buffer, charset("UTF-8"))
            val dataListType = object : TypeToken<PrayerCardGradient>() {}.type
            colorData =
                (Gson().fromJson<PrayerCardGradient>(jsonString, dataListType).data[cardType])
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
        // Every colour string is parsed with Color.parseColor, in order from top to bottom.
        val colorArray: List<String> = colorData.colors
        val colorInts = IntArray(colorArray.size)
        for (index in colorInts.indices) {
            colorInts[index] = Color.parseColor(colorArray[index])
        }
        (binding.content as PrayerCardLayoutBinding).cardBackground.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                colorInts
            )
    }

    /**
     * The first parameter is matched as the request code: 0 returns a new card order, 1 a new main
     * menu. Both act only on RESULT_OK.
     */
    override fun onActivityResult(resultCode: Int, resultData: Int, data: Intent?) {
        super.onActivityResult(resultCode, resultData, data)
        when (resultCode) {
            0 -> if (resultData == RESULT_OK) {
                // The adapter gets the returned card ids before ads are placed.
                adapter.updateItems(
                    data!!.getIntegerArrayListExtra(
                        "cards"
                    )
                )
                val selectedAds = selectedCards
                if (selectedAds.size > 0) {
                    val itemCount = adapter.itemTypes.size
                    adapter.setNativeAds(selectedAds)
                    // Ad slots depend on list length. More than 11 items place ads at 4 and 8 and,
                    // with three ads, at a random position from 12 to itemCount. Example: 15 items
                    // and three ads give 4, 8 and 12 + nextInt(4), so 12–15. Up to 7 items get one
                    // ad at 4 when there are more than 3. 8–11 items get ads at 4 and 8 with two
                    // or more ads, else at 4 only.
                    if (itemCount > 11) {
                        val randomInt: Int
                        if (selectedAds.size == 3) {
                            adapter.insertNativeAdAt(4)
                            adapter.insertNativeAdAt(8)
                            randomInt = Random().nextInt(itemCount - 11) + 12
                            adapter.insertNativeAdAt(randomInt)
                        } else if (selectedAds.size == 2) {
                            adapter.insertNativeAdAt(4)
                            adapter.insertNativeAdAt(8)
                        } else {
                            adapter.insertNativeAdAt(4)
                        }
                    } else if (itemCount <= 7) {
                        if (itemCount > 3) {
                            adapter.insertNativeAdAt(4)
                        }
                    } else if (selectedAds.size >= 2) {
                        adapter.insertNativeAdAt(4)
                        adapter.insertNativeAdAt(8)
                    } else {
                        adapter.insertNativeAdAt(4)
                    }
                }
            }
            1 -> if (resultData == RESULT_OK) {
                // remove on this Int list removes values, so menu ids 22 and 21 are dropped; each
                // remaining id indexes the full menu list.
                val selectedMenuItems = data!!
                    .getIntegerArrayListExtra("cards")!!
                selectedMenuItems.remove(22)
                selectedMenuItems.remove(21)
                val allMenuItems = MenuItemsProvider.buildMainMenuItems(this)
                val selectedItems: MutableList<Any?> = ArrayList()
                for (itemIndex in selectedMenuItems) {
                    selectedItems.add(allMenuItems[itemIndex!!] as HomeMenuItem)
                }
                // Both the grid and the adapter's copy are replaced.
                cardAdapter.items = selectedItems
                cardAdapter.notifyDataSetChanged()
                val adapterItems = ArrayList<Any?>()
                adapterItems.addAll(selectedItems)
                adapter.setMenuItems(adapterItems)
            }
        }
    }

    lateinit var priveRaViewModel: PriveRaViewModel
    lateinit var notificationViewModel: ZakatViewModel
    // onCreate
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each view model is scoped to this activity through ViewModelProvider, so a recreated
        // activity gets the same instances.
        dailyWelverexRepo = ViewModelProvider(this).get(AsyncTaskViewModel::class.java)
        welverexCategoryRepo = ViewModelProvider(this).get(WelverexCategoryViewModel::class.java)
        priveRaViewModel = ViewModelProvider(this).get(PriveRaViewModel::class.java)
        hadithRepo = ViewModelProvider(this).get(HadithViewModel::class.java)
        hijriViewModel = ViewModelProvider(this).get(SolneRexSettingViewModel::class.java)

        cardRenderer = ViewModelProvider(this).get(CardRenderer::class.java)
        // One TaggedHolder is created for the process and reused by later instances.
        if (TaggedHolder.instance == null) {
            TaggedHolder.instance = TaggedHolder(19)
        }
        cardRenderer.payload = TaggedHolder.instance

        imageLoader = ViewModelProvider(this).get(NoteSearchViewModel::class.java)
        imageLoader.initRepository()

        eventRepository = ViewModelProvider(this).get(CalendarViewModel::class.java)
        notificationViewModel = ViewModelProvider(this).get(ZakatViewModel::class.java)
        drawerHelper = ViewModelProvider(this).get(ContentViewModel::class.java)
        drawerHelper.initRepository()
        adhanPlayer = ViewModelProvider(this).get(SearchViewModel::class.java)
        adhanPlayer.initRepository()
        quranViewModel = ViewModelProvider(this).get(PrayerScheduler::class.java)

        binding =
            ActivityBinding.inflate(
                layoutInflater
            )
        setContentView(binding.root as MaterialCardView)

        // Lay out behind the status bar and use dark status bar icons
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        prefs = AppSharedPreferences(this, 0)

        (binding.content as HomeBinding).callbackView.register(this)

        (binding.content as HomeBinding).firstLayoutView.post(Home4LayoutRunnable(this, 0))
        (binding.content as HomeBinding).secondLayoutView.post(Home4LayoutRunnable(this, 1))

        // The top card height keeps the designed aspect ratio at the available width. Example: a
        // 180 × 340 design on a 1080 px screen with 48 px margins gives 180 / 340 × 984 ≈ 520 px.
        val horizontalMargin = resources.getDimension(com.selsavel.android.muslimandquranpro.R.dimen.default_horizontal_margin)
        val topCardWidth = resources.displayMetrics.widthPixels - (2 * horizontalMargin)
        cardHeight = (resources.getDimension(com.selsavel.android.muslimandquranpro.R.dimen.main_screen_top_card_height)
                / resources.getDimension(com.selsavel.android.muslimandquranpro.R.dimen.main_screen_top_card_width) * topCardWidth).toInt()
        val params = CardLayoutParams(cardHeight)
        val marginMedium = horizontalMargin.toInt()
        val marginDefault = resources.getDimension(com.selsavel.android.muslimandquranpro.R.dimen.main_screen_top_card_top_margin).toInt()
        params.setMargins(
            marginMedium, marginDefault, marginMedium, 0
        )
        (binding.content as HomeBinding).topCard.layoutParams = params


        // Left Drawer
        val displayMetrics = resources.displayMetrics
        val drawerBuilder = app.slidingrootnav.SlidingRootNavBuilder(this)
        // The drawer may be dragged 44.53% of the screen width, e.g. about 481 px on a 1080 px
        // screen.
        drawerBuilder.maxDragDistance = Math.round(
            displayMetrics.widthPixels * 0.4453f
        )
        drawerBuilder.contentClickable = false
        drawerBuilder.menuLayoutRes = com.selsavel.android.muslimandquranpro.R.layout.menu_left_drawer
        drawerBuilder.menuItems.add(HomeActivityHolder(this, 2))
        drawer = drawerBuilder.build()


        // Set custom outline provider for cards
        (binding.content as HomeBinding).topCard.outlineProvider = ViewOutlineProvider.BACKGROUND
        (binding.content as HomeBinding).topCard.clipToOutline = true

        (binding.content as HomeBinding).greetingCard.outlineProvider = greetingCardController
        (binding.content as HomeBinding).greetingCard.clipToOutline = true
        (binding.content as HomeBinding).firstRoundedCard.outlineProvider = ViewOutlineProvider.BACKGROUND
        (binding.content as HomeBinding).firstRoundedCard.clipToOutline = true

        (binding.content as HomeBinding).secondRoundedCard.outlineProvider = ViewOutlineProvider.BACKGROUND
        (binding.content as HomeBinding).secondRoundedCard.clipToOutline = true
        (binding.content as HomeBinding).thirdRoundedCard.outlineProvider = ViewOutlineProvider.BACKGROUND
        (binding.content as HomeBinding).thirdRoundedCard.clipToOutline = true
        (binding.content as HomeBinding).fourthRoundedCard.outlineProvider = ViewOutlineProvider.BACKGROUND
        (binding.content as HomeBinding).fourthRoundedCard.clipToOutline = true
        (binding.content as HomeBinding).fifthRoundedCard.outlineProvider = ViewOutlineProvider.BACKGROUND
        (binding.content as HomeBinding).fifthRoundedCard.clipToOutline = true
        (binding.content as HomeBinding).sixthRoundedCard.outlineProvider = ViewOutlineProvider.BACKGROUND
        (binding.content as HomeBinding).sixthRoundedCard.clipToOutline = true
        (binding.content as HomeBinding).seventhRoundedCard.outlineProvider = ViewOutlineProvider.BACKGROUND
        (binding.content as HomeBinding).seventhRoundedCard.clipToOutline = true

        // The header blurs are switched on at start.
        refreshHeader(true)

        // Configure RecyclerView
        cardOrder = ArrayList()
        // The stored order, then fixed adjustments. remove on an Int list removes values, not
        // positions, so each listed id loses its first occurrence. For 19: if the stored order
        // already had it, the earlier copy goes and the appended one stays at the end; otherwise
        // the add and remove cancel out.
        cardOrder.addAll(prefs.getCardOrder())
        cardOrder.add(19)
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
        (binding.content as HomeBinding).recyclerView.layoutManager = manager
        // The adapter gets this activity as both context and callback, and the same cardOrder
        // list.
        adapter = CardsController(this, this, cardOrder)
        (binding.content as HomeBinding).recyclerView.adapter = adapter
        adapter.homeView = ModernBottomSheetDialog(this, 8)

        // Build the image list once, putting a city image in every third slot while any are left
        if (prefs.getMosqueImages() == null) {
            var mosqueImageList = ArrayList<Int>()

            val cityDetails: CityModel? = prefs.getCityDetails()
            if (cityDetails != null && cityDetails.getCountryCode() != null) {
                val mosqueList: ArrayList<Int> = AudioFileUtils.getImageIds(this, cityDetails.getCountryCode(), false)
                Collections.shuffle(mosqueList)

                val imagesList = AudioFileUtils.getImageIds(this, cityDetails.getCountryCode(), true)

                val totalImages = mosqueList.size + imagesList.size
                var j = 0
                var k = 0
                var i = 0
                while (i < totalImages) {
                    // Example: 2 city images and 5 others give city, other, other, city, other,
                    // other, other. Once the city images run out, their slots take the next other
                    // image.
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

            // The queue starts at −2, which shows a bundled image, with the time stamp that
            // checkPrayerTimeRefresh compares against. Images 0–10 are requested in advance.
            prefs.setMosqueImages(mosqueImageList)
            prefs.setMosqueIndex(-2)
            prefs.setMosqueImageDatetime(Calendar.getInstance().getTimeInMillis())
            preloadMosqueImages(mosqueImageList, 0, 10)
        }

        // Moves the queue if a day or a prayer time has passed since the stored stamp.
        loadHomeData()

        // Size the banner container for an adaptive banner ad
        val adMetrics = AppUtils.getDisplayMetrics(
            windowManager.defaultDisplay
        )
        // Sized for an anchored adaptive banner at the screen's width in dp; e.g. 1080 px at
        // density 3 is 360 dp.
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
        (binding.content as HomeBinding).bannerContainer.layoutParams = containerParams

        (binding.content as HomeBinding).seventhActionView.setOnClickListener(Home4ClickListener(this, 6))
        (binding.content as HomeBinding).eighthActionView.setOnClickListener(Home4ClickListener(this, 7))
        (binding.content as HomeBinding).ninthActionView.setOnClickListener(Home4ClickListener(this, 8))
        (binding.content as HomeBinding).tenthActionView.setOnClickListener(Home4ClickListener(this, 9))
        (binding.content as HomeBinding).eleventhActionView.setOnClickListener(Home4ClickListener(this, 10))
        (binding.content as HomeBinding).twelfthActionView.setOnClickListener(Home4ClickListener(this, 11))

        (binding.content as HomeBinding).firstRoundedCard.setOnClickListener(Home4ClickListener(this, 12))

        (binding.content as HomeBinding).fourteenthActionView.setOnClickListener(Home4ClickListener(this, 13))

        (binding.content as HomeBinding).firstActionView.setOnClickListener(Home4ClickListener(this, 0))

        (binding.content as HomeBinding).secondActionView.setOnClickListener(Home4ClickListener(this, 1))

        (binding.content as HomeBinding).thirdActionView.setOnClickListener(Home4ClickListener(this, 2))

        (binding.content as HomeBinding).fourthActionView.setOnClickListener(Home4ClickListener(this, 3))

        (binding.content as HomeBinding).bannerContainer.setOnClickListener(Home4ClickListener(this, 4))

        (binding.content as HomeBinding).sixthActionView.setOnClickListener(Home4ClickListener(this, 5))

        // Calculate cardWidth and cardHeight for the gridview
        val screenWidthPixels = resources.displayMetrics.widthPixels
        // Grid card width is the screen minus 40 dp and the drawer's 44.53% share, split in three.
        // Example: 1080 px at density 3 gives 1080 − (120 + 480.9) = 479.1, and / 3 ≈ 160 px.
        val cardWidth = (screenWidthPixels - (DimensionUtils.dpToPx(
            this,
            16 + 24f
        ) + 0.4453f * screenWidthPixels)) / 3f
        // Screen width in dp times 0.026666667, so 360 dp gives 9.6. This local shadows the
        // cardHeight field.
        val cardHeight = DimensionUtils.pxToDp(
            this, screenWidthPixels.toFloat()
        ) * 0.026666667f

        prefs = AppSharedPreferences(this, 0)
        // Menu ids 10, 22 and 21 are removed by value; each remaining id indexes the full item
        // list.
        val activeList: ArrayList<Int> = prefs.getActiveMainMenuItems()
        activeList.remove(10)
        activeList.remove(22)
        activeList.remove(21)


        val mainMenuItemViews = ArrayList<HomeItem>()

        val viewTypes: ArrayList<HomeItem>? = HomeUtils.getHomeItems(this)
        val i: Iterator<*> = activeList.iterator()
        while (i.hasNext()) {
            mainMenuItemViews.add(viewTypes!![i.next() as Int])
        }

        cardAdapter = CardAdapter(
            this, this, mainMenuItemViews, Math.round(cardWidth), cardHeight, true
        )

        // Show the prayer log sheet when the intent carries a prayer index
        val intent = intent
        // A launch with an index extra opens the log sheet for that prayer. The date is the extra
        // time cut to midnight, and the time is kept whole.
        if (intent != null) {
            val prayerId = intent.getIntExtra("index", -1)
            if (prayerId != -1) {
                val timeMillis = intent.getLongExtra("time", 0L)
                val dateCal = Calendar.getInstance()
                dateCal.setTimeInMillis(timeMillis)
                // Zero out time for date part
                val year = dateCal.get(Calendar.YEAR)
                val month = dateCal.get(Calendar.MONTH)
                val day = dateCal.get(Calendar.DAY_OF_MONTH)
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
                    bottomSheet.prayerRepository = AdListener2(this, 9)
                    bottomSheet.show(getSupportFragmentManager(), "LogPrayerBottomSheet")
                }
            }

            // Opens the subscription sheet at position 0 when the launch intent asks for it.
            if (intent.getBooleanExtra("display_subscription", false))
                showSubscription(0)
        }

    }


    lateinit var homeViewModel: HomeViewModel
    var selectedIslamicPlace: IslamicPlace? = null
    var isLoaded = false
    var scrollPosition = 0
    /**
     * Posted by onResume for the next local midnight.
     */
    val midnightRunnable = Home4LayoutRunnable(this, 4)
    var selectedPosition = -1
    /**
     * Created on the first resume that has a compass and kept afterwards.
     */
    var orientationSensor: OrientationSensor? = null

    /**
     * Stops the countdown and clears the four handlers that carry timed refreshes, so nothing
     * fires while paused. onResume and the methods it calls post them again.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
        mainHandler.removeCallbacksAndMessages(null)
        dayChangeHandler.removeCallbacksAndMessages(null)
        backgroundHandler.removeCallbacksAndMessages(null)
        clickHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Rebuilds the whole screen for the current day. Order matters: currentDate and islamicDate
     * are set first, updatePrayerTimes follows, and only then come the cards that read their
     * fields. With no saved city, the time-based cards are removed instead.
     */
    override fun onResume() {
        super.onResume()

        val myApplication = application as MyApplication
        if (!myApplication.hasPremium()) {
            // Without premium a banner loads into adContainer; with premium the container is
            // hidden and the customise card redrawn.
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

        currentDate = Calendar.getInstance()
        val y = currentDate[Calendar.YEAR]
        val m = currentDate[Calendar.MONTH]
        val d = currentDate[Calendar.DATE]
        currentDate.clear()
        // Today at local midnight.
        currentDate[y, m] = d

        if (currentDate.before(defaultHijriDate)) {
            currentDate.clear()
            currentDate[defaultHijriDate[Calendar.YEAR], defaultHijriDate[Calendar.MONTH]] = defaultHijriDate[Calendar.DATE]
        }

        // Sets islamicDate for all later steps.
        updateIslamicDateText(currentDate, prefs.getPrayerCardSettings().isIslamicDate)

        val cityModel = prefs.getCityDetails()

        if (cityModel != null) {
            val cityString = StringBuilder()
            if (cityModel.cityName == null) {
                cityString.append(getString(R.string.unknown_city))
            } else {
                cityString.append(cityModel.cityName)
            }

            if (cityModel.countryName != null) HomeUtils.appendCountryName(cityString, ", ", cityModel)

            (binding.content as HomeBinding).tvCityName.text = cityString.toString()

            val cityDetails = prefs.getCityDetails()!!

            // Without a compass sensor, the Qibla compass is hidden and detailsExpanded stays
            // false. That also stops the bottom card fade among the collapse effects.
            val hasCompass = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)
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
                // bearingTo gives −180° to 180°; negative values are shifted into 0–360, so −45
                // becomes 315.
                qiblaBearing = userLocation.bearingTo(qiblaLocation)

                if (qiblaBearing < 0) qiblaBearing += 360

                // The sensor is started once and kept across resumes.
                if (orientationSensor == null) {
                    val sensor = OrientationSensor(this)
                    sensor.listener = ActionDispatcher(this, 7)
                    sensor.start()
                    orientationSensor = sensor
                }

                (binding.content as HomeBinding).qiblaCompass.visibility = View.VISIBLE
                detailsExpanded = true
            }

            // Must come before the Ramadan and Friday cards, which read todayPrayerTimes and
            // tomorrowPrayerTimes.
            updatePrayerTimes()

            updateCardVisibility(true)

            if (cardOrder.contains(10)) updateCalviVelData()

            if (cardOrder.contains(1)) {
                schedulePrayerRefresh()
            } else {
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
            // With no city, every card that needs prayer times is removed and the header shows its
            // empty state.
            adapter.removeItemType(-1)
            adapter.removeItemType(10)
            adapter.removeItemType(1)
            adapter.removeItemType(2)
            adapter.removeItemType(17)
            updateCardVisibility(false)
        }

        if (cardOrder.contains(5)) {
            // On first use, today and a fresh pick are stored. After that, a new pick is made
            // whenever the stored day differs from today.
            if (prefs.getDailyArticleVideosDate() == 0L) {
                val c = Calendar.getInstance()
                c.clear()
                c[currentDate[Calendar.YEAR], currentDate[Calendar.MONTH]] = currentDate[Calendar.DATE]
                prefs.setDailyArticleVideosDate(c.timeInMillis)
                prefs.setDailyArticleVideos(getRandomVideosAndArticles())
            }

            val file = Calendar.getInstance()
            file.clear()
            file.timeInMillis = prefs.getDailyArticleVideosDate()

            val calendar = Calendar.getInstance()
            calendar.clear()
            calendar[currentDate[Calendar.YEAR], currentDate[Calendar.MONTH]] = currentDate[Calendar.DATE]

            // Pick a new selection once the stored day has changed
            if (calendar.after(file) || calendar.before(file)) {
                prefs.setDailyArticleVideosDate(calendar.timeInMillis)
                prefs.setDailyArticleVideos(getRandomVideosAndArticles())
            }

            adapter.setTrackerList(prefs.getDailyArticleVideos())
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
        // Example: January 1 gives 0 and February 1 gives 31.
        val noOfDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        val index = noOfDays.toInt()

        if (cardOrder.contains(8)) {
            // The three daily arrays are indexed by day of year, so they need an entry up to index
            // 365 for a leap year.
            val ctItem = resources.getIntArray(R.array.daily_welverex_category)[index]
            val arrayOfArray = resources.getIntArray(R.array.daily_welverex_chapter)
            val ctItemsPosition = arrayOfArray[index]
            val duaPosition = resources.getIntArray(R.array.daily_welverex_dua)[index]
            dailyCategory = priveRaViewModel.verses[ctItem] as TranslatedNames
            val categoryItems = welverexCategoryRepo.getCategoryById(dailyCategory._id)
            dailyChapter = categoryItems[ctItemsPosition] as BookmarkedTranslation
            // The dua is taken from the chapter's list at duaPosition, read through a blocking
            // query.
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
                // A year before that divides by 4 had 366 days, so the position skips 366 entries,
                // otherwise 365. Example: day index 10 in such an odd year gives 376.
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

            // The hadith card's data comes back through Home4Observer.
            hadithRepo.getCardData(item, prefs.preferences.getInt("hadith_index", 0)).observe(this, Home4Observer(this, 1))
        } else {
            adapter.removeItemType(7)
        }

        if (cardOrder.contains(6)) {
            val startDateForVerses = Calendar.getInstance()
            startDateForVerses.clear()
            startDateForVerses[resources.getInteger(R.integer.daily_verse_year), resources.getInteger(R.integer.daily_verse_month) - 1] = resources.getInteger(R.integer.daily_verse_date)
            // Whole days between today and the configured start date, taken as an absolute value.
            // Past 6236 entries it wraps, e.g. 6240 becomes 4.
            val diff = abs(calendar1.timeInMillis - startDateForVerses.timeInMillis)
            val noOfDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
            var index = noOfDays.toInt()
            // Cycle through the verse list once all entries have been shown
            if (index >= 6236) index %= 6236

            val surahPos = resources.getIntArray(R.array.daily_quran_surah_no)[index]
            val versePos = resources.getIntArray(R.array.daily_quran_verse_no)[index]

            dailyVerse = hijriViewModel.getVerse(surahPos, versePos)

            val settingsModel = prefs.getQuranSettings()
            // Along with the daily verse, the adapter gets the verse at the user's saved reading
            // position.
            adapter.setQuranVerse(
                dailyVerse, surahPos, versePos,
                hijriViewModel.getVerse(prefs.getQuranSurah(), prefs.getQuranVerse()),
                settingsModel.arabicText.type,
                prefs.getQuranVerse()
            )
        } else {
            adapter.removeItemType(6)
        }

        // The Hajj card shows only strictly between 7 and 16 Dhu al-Hijjah. islamicDate is built
        // from a midnight date, so on the 7th it equals the start and the after test fails. The
        // card therefore shows from the 8th to the 15th.
        if (cardOrder.contains(4)) {
            val startHajjGuideDate = HomeUtils.newClearedIslamicCalendar()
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

        // The Zakat card uses the same strict test, so it shows from 25 Sha'ban to 5 Shawwal.
        if (cardOrder.contains(11)) {
            val startRamazanDate = HomeUtils.newClearedIslamicCalendar()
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

            if (dateC.after(date1) && dateC.before(date2)) {
                adapter.setZakat(notificationViewModel.getZakatData())
            } else {
                adapter.removeItemType(11)
            }
        } else {
            adapter.removeItemType(11)
        }

        if (cardOrder.contains(15)) {
            // The daily gallery image name, picked again when the stored day differs from today.
            if (prefs.getDailyGalleryImageDate() == 0L) {
                val c = Calendar.getInstance()
                c.clear()
                c[currentDate[Calendar.YEAR], currentDate[Calendar.MONTH]] = currentDate[Calendar.DATE]
                prefs.setDailyGalleryImageDate(c.timeInMillis)
                prefs.setDailyGalleryImage(pickRandomDua())
            }

            val file = Calendar.getInstance()
            file.clear()
            file.timeInMillis = prefs.getDailyGalleryImageDate()

            val calendar = Calendar.getInstance()
            calendar.clear()
            calendar[currentDate[Calendar.YEAR], currentDate[Calendar.MONTH]] = currentDate[Calendar.DATE]

            if (calendar.after(file) || calendar.before(file)) {
                prefs.setDailyGalleryImageDate(calendar.timeInMillis)
                prefs.setDailyGalleryImage(pickRandomDua())
            }

            val localGalleryImage = prefs.getDailyGalleryImage()
            var isBundledImage = true
            // Images shipped in assets are shown directly; others come from storage or the network
            try {
                val fIS = assets.open("islamicGallery/ig-$localGalleryImage.jpg")
                fIS.close()
            } catch (ex: Exception) {
                isBundledImage = false
                // If there is no bundled asset, a downloaded copy is used, then the network; with
                // neither, the card is hidden.
                val isPictureDownloaded = files.AudioFileUtils.isDownloaded(this, prefs.getDailyGalleryImage() + ".jpg")
                if (isPictureDownloaded) {
                    adapter.showIslamicGallery(prefs.getDailyGalleryImage(), false, true)
                } else if (NetworkUtils.isOnline(this)) {
                    this.loadGalleryImage()
                } else {
                    adapter.hideIslamicGallery()
                }
            }
            if (isBundledImage) adapter.showIslamicGallery(prefs.getDailyGalleryImage(), true, false)
        } else {
            adapter.removeItemType(15)
        }

        this.findViewById<TextView>(R.id.tv_version).text = "Version 1.6.7"

        // Refresh the screen when the day changes
        val currentDate = Calendar.getInstance()
        // The local currentDate just above shadows the field and holds the present moment.
        val midnightTomorrow = Calendar.getInstance()
        midnightTomorrow.clear()
        midnightTomorrow.set(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH), 0, 0)
        midnightTomorrow.add(Calendar.DATE, 1)

        backgroundHandler.removeCallbacksAndMessages(null)
        // The delay runs from now to the next local midnight, e.g. 30 minutes at 23:30. Earlier
        // posts were cleared first, so only one is pending.
        val midnightMillis = midnightTomorrow.timeInMillis - currentDate.timeInMillis
        backgroundHandler.postDelayed(midnightRunnable, midnightMillis)
    }

    /**
     * Picks the day's articles and videos from three bundled JSON lists. Each list is read as its
     * first line only and parsed only when its language is turned on. Entries without a city and
     * entries with one form two groups. Each group is shuffled, up to 20 are taken from each, and
     * the pick is shuffled again, so at most 40 come back.
     */
    fun getRandomVideosAndArticles(): ArrayList<PlaceInfo> {
        val dailyArticleVideosSettings = prefs.getVideosAndArticlesSettings()

        val articlesAndVideoList = ArrayList<PlaceInfo>()

        try {
            // An exception while reading stops the remaining languages; what was already added
            // stays.
            val enJsonInputStream = resources.openRawResource(R.raw.videos_articles_en)
            val enReader = BufferedReader(InputStreamReader(enJsonInputStream))
            val jsonStringEn = enReader.readLine()

            if (dailyArticleVideosSettings.isEnglish) articlesAndVideoList.addAll(
                    parseVideoList(
                        jsonStringEn
                    )
                )

            val idJsonInputStream = resources.openRawResource(R.raw.videos_articles_id)
            val idReader = BufferedReader(InputStreamReader(idJsonInputStream))
            val jsonStringId = idReader.readLine()

            if (dailyArticleVideosSettings.isIndonesia) articlesAndVideoList.addAll(
                    parseVideoList(
                        jsonStringId
                    )
                )

            val msJsonInputStream = resources.openRawResource(R.raw.videos_articles_ms)
            val msReader = BufferedReader(InputStreamReader(msJsonInputStream))
            val jsonStringMs = msReader.readLine()

            if (dailyArticleVideosSettings.isMalay) articlesAndVideoList.addAll(
                    parseVideoList(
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
        // i == 20 stops the loop after indices 0–19.
        for (i in languageIndex.indices) {
            if (i == 20) break
            selectedArticleAndVideos.add(articlesAndVideoList[languageIndex[i]])
        }

        for (i in articleAndVideosIndex.indices) {
            if (i == 20) break
            selectedArticleAndVideos.add(articlesAndVideoList[articleAndVideosIndex[i]])
        }

        selectedArticleAndVideos.shuffle()

        return selectedArticleAndVideos
    }

    lateinit var previousPrayerCalendar: Calendar
    var scrollOffset = 0f


    /** The screen's binding as the card visibility code reads it. */
    val bindingHolder: BindingHolder get() = BindingHolder(binding.root, binding.content)
    // Picks a dua category from the Hijri date (month 11 is Dhu al-Hijjah, 8 is Ramadan,
    // 9 is Shawwal, 7 is Sha'ban), then a random dua of that category.
    fun pickRandomDua(): String {
        // Category rules are tried in order: 3 for 5–11 Dhu al-Hijjah; 4 strictly between 26
        // Ramadan and 6 Shawwal; 5 for 12–16 Dhu al-Hijjah; 2 kept on 2 Dhu al-Hijjah; 6 when
        // DAY_OF_WEEK is 6 (Friday); 7 strictly between 27 Sha'ban and 26 Ramadan; 1 otherwise.
        var category = 2
        if (islamicDate.get(Calendar.MONTH) == 11 &&
            islamicDate.get(Calendar.DATE) >= 5 && islamicDate.get(Calendar.DATE) <= 11) {
            category = 3
        } else {
            val startCalendar = IslamicCalendar()
            startCalendar.clear()
            startCalendar.set(Calendar.MONTH, 8)
            startCalendar.set(Calendar.DATE, 26)
            // Each window bound gets islamicDate's year through HomeUtils.copyFieldAndNow, and the
            // returned Date is then set to that calendar's time.
            val startDate = HomeUtils.copyFieldAndNow(islamicDate, Calendar.YEAR, startCalendar, Calendar.YEAR)
            startDate.time = startCalendar.timeInMillis
            val endCalendar = IslamicCalendar()
            endCalendar.clear()
            endCalendar.set(Calendar.MONTH, 9)
            endCalendar.set(Calendar.DATE, 6)
            val endDate = HomeUtils.copyFieldAndNow(islamicDate, Calendar.YEAR, endCalendar, Calendar.YEAR)
            endDate.time = endCalendar.timeInMillis
            val today = Date()
            today.time = islamicDate.timeInMillis
            if (today.after(startDate) && today.before(endDate)) {
                category = 4
            } else if (islamicDate.get(Calendar.MONTH) == 11 &&
                islamicDate.get(Calendar.DATE) >= 12 && islamicDate.get(Calendar.DATE) <= 16) {
                category = 5
            } else if (islamicDate.get(Calendar.MONTH) != 11 || islamicDate.get(Calendar.DATE) != 2) {
                if (islamicDate.get(Calendar.DAY_OF_WEEK) == 6) {
                    category = 6
                } else {
                    val shabanCalendar = IslamicCalendar()
                    shabanCalendar.clear()
                    shabanCalendar.set(Calendar.MONTH, 7)
                    shabanCalendar.set(Calendar.DATE, 27)
                    val shabanDate = HomeUtils.copyFieldAndNow(islamicDate, Calendar.YEAR, shabanCalendar, Calendar.YEAR)
                    shabanDate.time = shabanCalendar.timeInMillis
                    val ramadanCalendar = IslamicCalendar()
                    ramadanCalendar.clear()
                    ramadanCalendar.set(Calendar.MONTH, 8)
                    ramadanCalendar.set(Calendar.DATE, 26)
                    val ramadanDate = HomeUtils.copyFieldAndNow(islamicDate, Calendar.YEAR, ramadanCalendar, Calendar.YEAR)
                    ramadanDate.time = ramadanCalendar.timeInMillis
                    category = if (today.after(shabanDate) && today.before(ramadanDate)) 7 else 1
                }
            }
        }
        // Rows are "dua,category"; the first row is the header
        val rows = AudioFileUtils.getDuaRows(this)
        val matches = ArrayList<String>()
        for (i in 1 until rows.size) {
            // Each row is split on commas, and the second field must parse as an integer or toInt
            // throws.
            val parts = (rows[i] as String).split(",")
            if (parts[1].toInt() == category) {
                matches.add(parts[0])
            }
        }
        // A category with no rows leaves matches empty, and nextInt(0) then throws
        // IllegalArgumentException.
        return matches[Random().nextInt(matches.size)]
    }

    /**
     * Refreshes what depends on the Hijri date: the date label for the present moment, the Ramadan
     * card and the event card.
     */
    override fun onDataUpdated() {
        val currentDate = Calendar.getInstance()
        updateIslamicDateText(currentDate, prefs.getPrayerCardSettings().isIslamicDate)

        if (cardOrder.contains(1)) {
            schedulePrayerRefresh()
        } else {
            mainHandler.removeCallbacksAndMessages(null)
            adapter.removeItemType(1)
        }
        if (cardOrder.contains(3)) {
            setupIslamicDateEvent()
        } else {
            adapter.removeItemType(3)
        }
    }


    /**
     * The name used in the sky image asset files for currentPrayerIndex 0–6.
     */
    fun getCurrentPrayerKey() : String {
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

    /**
     * Requests images at positions minIndex to maxIndex, both included, only while a network is
     * connected. For each position, the row for its id is looked up. When
     * AudioFileUtils.downloadStatus returns true for its file, cardRenderer.load fetches it and
     * AudioDownloadCallback handles the result. Positions past the list's end throw.
     */
    fun scheduleReminders(downloadUrls: ArrayList<Int>, minIndex: Int, maxIndex: Int) {
        if (NetworkUtils.isNetworkConnected(this)) {
            for (index in minIndex..maxIndex) {
                val item = AudioFileUtils.getRowForDateTime(this, downloadUrls[index])
                if (AudioFileUtils.downloadStatus(this, item.calculationMethod)) {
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

    /**
     * Asks the Places nearby search for mosques around the point, ranked by distance, with the
     * app's Maps key. HomeNearbyPlaceObserver receives the reply together with the point.
     */
    fun searchNearbyMosques(lng: LatLng) {
        val url = StringBuilder("https://maps.googleapis.com/maps/api/place/nearbysearch/json?key=").apply {
            append(getString(R.string.google_map_api_key))
            append("&location=").append(lng.latitude).append(",").append(lng.longitude)
            append("&rankby=distance")
            append("&type=mosque")
        }

        adhanPlayer.search(url.toString()).observe(this, HomeNearbyPlaceObserver(this, lng, 2))
    }

    /**
     * Opens the URL in whatever app handles VIEW for it.
     */
    fun openUrl(url: String) {
        val i = Intent(Intent.ACTION_VIEW)
        i.setData(Uri.parse(url))
        startActivity(i)
    }

    /**
     * Switches between the content and the empty state and stores the choice in cardHidden.
     * Showing replays every collapse effect at the last fraction, so the header matches the scroll
     * position. Hiding clears the texts and hides the prayer detail views, then reapplies only the
     * margin, icon, header and title effects.
     */
    fun updateCardVisibility(visible: Boolean) {
        cardHidden = visible
        val binding = bindingHolder.binding as HomeBinding
        if (visible) {
            binding.noDataLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE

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
            if (detailsExpanded) {
                updateBottomCardAlpha(alphaLevel)
            }
        } else {
            binding.noDataLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            binding.titleText.text = ""
            setHeaderTexts("", "", "")
            binding.subtitleText.text = ""
            binding.dateView.visibility = View.GONE
            binding.timeView.visibility = View.GONE
            binding.iconView.visibility = View.GONE
            binding.countdownView.visibility = View.GONE
            binding.progressView.visibility = View.GONE
            binding.actionView.visibility = View.GONE

            applyTopCardMargin(alphaLevel)
            animateSettingsIcon(alphaLevel)
            binding.headerBackground.alpha = alphaLevel
            fadeTitleViews(alphaLevel)
        }
    }

    /**
     * Opens the log sheet for the prayer chosen by updatePrayerTimes (prayerId, currentDay,
     * nextPrayerTime), unless one is already shown.
     */
    fun showLogPrayerSheet() {
        val bundle = Bundle().apply {
            putInt("prayer_id", prayerId)
            putLong("prayer_date", currentDay.time)
            putLong("prayer_time", nextPrayerTime.time)
        }
        val bottomSheet = LogPrayerBottomSheet().apply {
            arguments = bundle
        }
        if (supportFragmentManager.findFragmentByTag("LogPrayerBottomSheet") == null) {
            bottomSheet.prayerRepository = SheetCallback(this, 9)
            bottomSheet.show(supportFragmentManager, "LogPrayerBottomSheet")
        }
    }

    /**
     * Moves the mosque image queue one step and requests upcoming images. Index −2 goes to −1. The
     * last position, or a next image whose downloadStatus is true, sends the index back to −2;
     * these three cases request positions 0–9. Otherwise the index advances and up to ten
     * positions after it are requested. Example: index 4 of 30 becomes 5 and positions 6–15 are
     * requested. Each step stores the time that checkPrayerTimeRefresh compares against.
     */
    fun advanceReminderQueue() {
        val prefs = AppSharedPreferences(this, 0)
        val downloadUrls = prefs.getMosqueImages()!!
        val nextIndex = prefs.getMosqueIndex()
        if (nextIndex == -2) {
            prefs.setMosqueIndex(-1)
            prefs.setMosqueImageDatetime(Calendar.getInstance().timeInMillis)
            scheduleReminders(downloadUrls, 0, 9)
            return
        } else if (nextIndex + 1 >= downloadUrls.size) {
            prefs.setMosqueIndex(-2)
            prefs.setMosqueImageDatetime(Calendar.getInstance().timeInMillis)
            scheduleReminders(downloadUrls, 0, 9)
            return
        } else if (AudioFileUtils.downloadStatus(this,
                AudioFileUtils.getRowForDateTime(this, downloadUrls[nextIndex + 1]).calculationMethod)) {
            prefs.setMosqueIndex(-2)
            prefs.setMosqueImageDatetime(Calendar.getInstance().timeInMillis)
            scheduleReminders(downloadUrls, 0, 9)
            return
        } else {
            prefs.setMosqueIndex(nextIndex + 1)
            prefs.setMosqueImageDatetime(Calendar.getInstance().timeInMillis)
            val nextMax = if ((nextIndex + 11) >= downloadUrls.size) downloadUrls.size - 1 else nextIndex + 11
            scheduleReminders(downloadUrls, (nextIndex + 1) + 1, nextMax)
        }
    }

    /**
     * Shares a fixed promotional text through the chooser.
     */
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

    /**
     * Opens the guide for one of five prayers named exactly Fajr, Dhuhr, Asr, Maghrib or Isha. It
     * passes the prayer's id 0–4, type, English name, Arabic name and text colour; any other name
     * does nothing.
     */
    fun openPrayerDetail(name: String){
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

    // The collapse helpers under the names onOffsetChanged and updateCardVisibility call them by,
    // paired by their fade ranges with Home1Activity's (setFadeProgress 0.3, updateCardFade 0.4,
    // animateFade 0.05, fadeHeaderViews 0.9 over three views, setBottomBarAlpha 0.9 over one).
    fun applyFadeAnimation(fraction: Float) = updateLabelFade(fraction)
    fun applyCardCollapse(fraction: Float) = updateLargeTitleAlpha(fraction)
    fun fadeHeaderDetails(fraction: Float) = updateLargeTitleAlpha(fraction)
    fun scaleGreetingText(fraction: Float) = fadeGreetingText(fraction)
    fun applyGreetingFade(fraction: Float) = updateSubtitleAlpha(fraction)
    fun fadeHeaderIcons(fraction: Float) = updateSubtitleAlpha(fraction)
    fun updateBottomCardAlpha(fraction: Float) = updatePanelFade(fraction)

    /** The header's blur views on or off (onCreate turns them on). */
    fun refreshHeader(enabled: Boolean) = setViewsEnabledState(enabled)

    /** Loads the mosque images of the given range (both ends included) while online. */
    fun preloadMosqueImages(images: ArrayList<Int>, from: Int, to: Int) = scheduleReminders(images, from, to)

    /** Moves the mosque image queue on when a day or a prayer time has passed since it last moved. */
    fun loadHomeData() = checkPrayerTimeRefresh()
}

/** The home card tints: the header's blur views take the text colours' background as their overlay. */
private fun BlurView.setTintColor(color: Int) = setOverlayColor(color)

/** The app bar's offset listener (onOffsetChanged drives the header's collapse). */
private fun com.google.android.material.appbar.AppBarLayout.register(listener: AppBarLayout.OnOffsetChangedListener) =
    addOnOffsetChangedListener(listener)

/** The stored order of the home cards (the feed cards' ids). */
private fun AppSharedPreferences.getCardOrder() = getFeedCards()

/** The view that the prayer card gradient is painted on: the home background image. */
private val app.ui.binding.HomeBinding.cardBackground get() = ivBackground

/** The duas of one chapter, each with its notes (DuaQueryTask kind 1), in the order stored. */
private fun DuaDao.getDuas(chapterId: Int) = androidx.room.util.performBlocking(
    database as androidx.room.RoomDatabase, true, true, app.dao.impl.DuaQueryTask(chapterId, 1, this)
) as List<*>
