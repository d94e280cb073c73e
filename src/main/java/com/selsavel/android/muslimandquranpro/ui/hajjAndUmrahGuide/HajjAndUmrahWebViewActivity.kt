/*
 * Shows one Hajj or Umrah guide page in a WebView and plays Arabic and translation recitation for
 * the page's items. The page comes from the filePath extra, from a subMenuItem extra, or from an
 * on-demand asset pack that is fetched first and loaded through assetReady. The page's scripts
 * call in through a JavaScript bridge, and the activity answers them through evaluateJavascript
 * calls such as setPlaying, setStopped, setStoppedToAll, setTranslatedText and
 * translationCanceled. Audio comes either from cached files or from speech synthesis done by
 * TextToSpeechViewModel, and it plays on two MediaPlayers whose shared flags (isDualRecitation,
 * playingState, isArabicPlaying, isTranslationPlaying) drive the seek bar, the completion chaining
 * and stopping. Many @JvmField fields are second names for the same views and players, and they
 * are filled in onCreate so that Java helper classes can reach them.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide

import android.graphics.PorterDuff
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applovin.impl.pa_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputEditText
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ScaleGestureListener
import com.selsavel.android.muslimandquranpro.ZoomableImageView
import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeech
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerListAdapter
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import core.HomeUtils
import audio.AudioFileUtils
import app.callbacks.MultiListener
import androidx.core.content.ContextCompat
import app.ui.settings.LanguageSelectListener
import app.settings.ReadingSettings
import com.google.android.material.bottomsheet.BottomSheetDialog
import network.NetworkUtils
import app.hadith.speech.TextToSpeechViewModel
import java.io.IOException
import java.util.Locale

/**
 * The activity is the completion listener for both players and the change listener for the
 * player's seek bar, and the translation sheet's adapter reports language choices to it through
 * LanguageSelectListener.
 */
class HajjAndUmrahWebViewActivity : AppCompatActivity(), MediaPlayer.OnCompletionListener,
    SeekBar.OnSeekBarChangeListener, LanguageSelectListener {
    lateinit var webView: WebView
    lateinit var toolbar: Toolbar
    lateinit var titleView: TextView
    var toolbarTitle: String? = null
    lateinit var backButton: ImageButton
    /**
     * Etiquette pages come from an asset pack and have no translation, so this flag is also copied
     * into translationsHidden.
     */
    var isEtiquette = false
    var isBook = false
    var showLegends = false
    var showMap = false
    @JvmField
    var mapIconKabah = false
    /**
     * This is the URL or path handed to webView.loadUrl. For asset-pack pages it starts relative
     * to the pack and is prefixed with the pack's assets path in assetReady.
     */
    var filePath: String? = null
    /**
     * The menu entry passed as the "item" extra. It is read only in the default branch of
     * onCreate, where it supplies the title and the page path.
     */
    var item: subMenuItem? = null
    lateinit var loader: LinearLayout
    /**
     * The asset pack that holds etiquette pages. It is passed to getPackLocation and fetch and
     * copied into assetPackName.
     */
    var dynamicAssetName: String? = null
    lateinit var assetPackManager: AssetPackManager
    var isWebLoaded = false
    var downloadProgress: CircularProgressBar? = null
    lateinit var legendSheet: BottomSheetDialog
    /**
     * The same instance as this, set at the top of onCreate. It serves as the context for the
     * legend sheet and as the second argument of the JavaScript bridge.
     */
    lateinit var self: HajjAndUmrahWebViewActivity
    var isIntroduction = false
    var mapToggle: LinearLayout? = null
    var fontSizeToggle: LinearLayout? = null
    var settingsToggle: LinearLayout? = null
    var fontSizeLayout: RelativeLayout? = null
    var fontDone: LinearLayout? = null
    var resetView: TextView? = null
    var seekBarFontSize: SeekBar? = null
    var imageViewLayout: RelativeLayout? = null
    var zoomImage: ZoomableImageView? = null
    var closeImageView: LinearLayout? = null
    var shareImage: LinearLayout? = null
    var pinchLayout: LinearLayout? = null
    var gotItButton: Button? = null
    lateinit var playerLayout: RelativeLayout
    lateinit var playImage: ImageView
    lateinit var loadingBar: ProgressBar
    var seekBar: SeekBar? = null
    var durationText: TextView? = null
    lateinit var playerTitle: TextView
    /**
     * Whichever of these two flags is true decides which player the duration text and seek bar
     * follow when not in combined dual mode. onCompletion and stopPlayback clear them.
     */
    var isArabicPlaying = false
    lateinit var arabicPlayer: MediaPlayer
    var isTranslationPlaying = false
    lateinit var translationPlayer: MediaPlayer
    lateinit var multiListener: MultiListener
    var playStopLayout: RelativeLayout? = null
    var previousImage: ImageView? = null
    var nextImage: ImageView? = null
    var tuneImage: ImageView? = null
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Shown as the player title by playArabicAudio and prepareTranslationAudio.
     */
    var audioTitle = ""
    var pendingText: String? = null
    /**
     * Registered in onResume and unregistered in onPause, so asset pack updates reach the activity
     * only while it is in the foreground.
     */
    val assetListener = AssetPackStateListener(this, 3)
    lateinit var viewModel: TextToSpeechViewModel
    /**
     * Set by playRecitation when both recitation switches are on. The Arabic part plays first and
     * the translation follows it.
     */
    var isDualRecitation = false
    /**
     * playRecitation sets -1 at the start of every play and 0 while one part of a dual recitation
     * is still being synthesized. prepareTranslationAudio sets 1 once the translation file is
     * loaded, and in dual mode the seek bar then spans both parts.
     */
    var playingState = 0
    var selectedIndex = DEFAULT_INDEX
    var translationSheet: BottomSheetDialog? = null
    lateinit var noResultLayout: RelativeLayout
    /**
     * The display height in pixels, read once in onCreate. It sets the height of the translation
     * sheet and 90% of it sets the height of the settings sheet.
     */
    var screenHeight = 0
    lateinit var translationAdapter: PrayerListAdapter
    @JvmField
    var textZoom = 100
    var isPageResumed = false
    var scaleGestureDetector: ScaleGestureDetector? = null
    lateinit var prefs: AppSharedPreferences
    lateinit var settings: ReadingSettings
    var settingsSheet: BottomSheetDialog? = null
    var closeLegendButton: ImageButton? = null
    var gotItLayout: LinearLayout? = null
    /**
     * Posted by updateProgressLoop with a 1000 ms delay. Any removeCallbacksAndMessages(null) on
     * handler cancels the pending post and with it the progress loop.
     */
    val hideRunnable = RepeatingActionRunnable(this, 0)
    // The same sheet, views and state under the names the Java helpers read (click listener kinds
    // 3, 5, 6/7, 10, 12 and 13, the player's hide animation, the legend runnable); set in onCreate.
    @JvmField val context: android.content.Context = this
    @JvmField var dialog: BottomSheetDialog? = null
    @JvmField var menuButton: LinearLayout? = null
    @JvmField var menuLayout: RelativeLayout? = null
    @JvmField var isMenuOpen = false
    @JvmField var textZoomSeekBar: SeekBar? = null
    @JvmField var zoomMessageLayout: LinearLayout? = null
    @JvmField var volumeControlLayout: RelativeLayout? = null
    @JvmField var downloadLayout: RelativeLayout? = null
    @JvmField var downloadProgressBar: SeekBar? = null
    @JvmField var downloadPercentText: TextView? = null
    @JvmField var downloadSizeText: TextView? = null
    @JvmField var audioPlayer: MediaPlayer? = null
    @JvmField var translationAudioPlayer: MediaPlayer? = null
    @JvmField var playPauseButton: ImageView? = null
    @JvmField var pagePath: String? = null
    @JvmField var floatingButton: LinearLayout? = null
    @JvmField var overlayLayout: RelativeLayout? = null
    @JvmField var imageLayout: RelativeLayout? = null
    @JvmField var imagePath: String? = null
    // The page's chapter (its file name) keys the rows of translation_content.txt: read as
    // chapter (TranslationLoader), audioHost (TranslationResultObserver) and topicNumber
    // (PageLoadWebViewClient); set when the page loads. Etiquette pages have no translation.
    @JvmField var chapter: String? = null
    @JvmField var audioHost: String? = null
    @JvmField var topicNumber: String? = null
    @JvmField var translationsHidden = false
    @JvmField val parentActivity: HajjAndUmrahWebViewActivity = this
    /** The item of the page that plays: OpenChapterRunnable sets it, next/previous step from it. */
    @JvmField var currentPosition = 0
    @JvmField var playbackPlayer: MediaPlayer? = null
    @JvmField var assetPackName: String? = null
    @JvmField var progressBar: CircularProgressBar? = null
    /**
     * Set back to true on every resume.
     */
    @JvmField var canShare = true
    @JvmField var location: subMenuItem? = null
    @JvmField var gestureDetector: ScaleGestureDetector? = null
    @JvmField var imageViewer: ZoomableImageView? = null
    @JvmField var searchAdapter: PrayerListAdapter? = null
    @JvmField var settingsDialog: BottomSheetDialog? = null
    /** Saves the Hajj guide's settings (zoom hint, recitation switches). */
    inner class HajjSettingsStore { fun saveSettings(s: ReadingSettings) = prefs.setHajjAndUmrahSettings(s) }
    @JvmField val settingsStore = HajjSettingsStore()
    /**
     * A second name for settingsStore; both fields hold the same object.
     */
    @JvmField val settingsManager = settingsStore
    /** The translation sheet, closed when the page cancels a translation (WebViewTask). */
    inner class TranslationPanel { fun close() { translationSheet?.dismiss() } }
    @JvmField val translationPanel = TranslationPanel()
    /**
     * Binds the views, creates both players with this activity as their completion listener, seeds
     * or reads the stored settings, picks the page source from the intent extras, and then wires
     * the legend sheet, the alias fields and the click listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hajj_and_umrah_web_view)

        self = this
        toolbar = findViewById(R.id.toolbar)
        titleView = findViewById(R.id.title)
        backButton = findViewById(R.id.action_back)
        webView = findViewById(R.id.web_view)
        loader = findViewById(R.id.loader)
        downloadProgress = findViewById(R.id.download_progress)
        fontSizeToggle = findViewById(R.id.layout_font_size_toggle)
        fontSizeLayout = findViewById(R.id.layout_font_size)
        fontDone = findViewById(R.id.layout_font_done)
        seekBarFontSize = findViewById(R.id.seek_bar_font_size)
        mapToggle = findViewById(R.id.layout_map_toggle)
        settingsToggle = findViewById(R.id.layout_settings_toggle)
        resetView = findViewById(R.id.tv_font_reset)
        imageViewLayout = findViewById(R.id.layout_view_image)
        zoomImage = findViewById(R.id.iv_view_image)
        closeImageView = findViewById(R.id.layout_close_image_view)
        shareImage = findViewById(R.id.layout_share_image)
        pinchLayout = findViewById(R.id.layout_pinch_to_zoom)
        gotItButton = findViewById(R.id.btn_pinch_to_zoom_got_it)
        playerLayout = findViewById(R.id.player)
        playImage = findViewById(R.id.play)
        loadingBar = findViewById(R.id.pg_loading)
        seekBar = findViewById(R.id.seek_bar)
        durationText = findViewById(R.id.tv_duration)
        playerTitle = findViewById(R.id.tv_player_title)
        playStopLayout = findViewById(R.id.play_stop)
        tuneImage = findViewById(R.id.tune)
        nextImage = findViewById(R.id.next)
        previousImage = findViewById(R.id.previous)
        multiListener = MultiListener(7)
        arabicPlayer = MediaPlayer()
        translationPlayer = MediaPlayer()
        // Only the audio seek bar reports to this activity; the font-size seek bar gets its own
        // TextZoomListener further down.
        seekBar!!.setOnSeekBarChangeListener(this@HajjAndUmrahWebViewActivity)
        arabicPlayer.setOnCompletionListener(this)
        translationPlayer.setOnCompletionListener(this)
        // ViewModelProvider hands back the same view model across configuration changes.
        // initRepository runs before anything reads viewModel.repository, as translateText does.
        viewModel = ViewModelProvider(this)[TextToSpeechViewModel::class.java]
        viewModel.initRepository()

        val displayMetrics = DisplayMetrics()
        // heightPixels of the default display is the only value kept from these metrics.
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels

        prefs = AppSharedPreferences(this, 0)
        settings = ReadingSettings()
        // Store default settings on first use, then read them back
        val preferences = prefs
        val defaultSettings = ReadingSettings()
        val sharedPreferences = preferences.preferences
        // Defaults are written only when the key is absent, so an existing entry is always parsed
        // as it is stored.
        if (sharedPreferences.getString("hajj_and_umrah_settings", null) == null) {
            preferences.setHajjAndUmrahSettings(defaultSettings)
        }
        // This replaces the ReadingSettings created above, so every later read of settings sees
        // the stored values and not fresh defaults.
        settings = Gson().fromJson(
            sharedPreferences.getString("hajj_and_umrah_settings", null),
            ReadingSettings::class.java
        )
        isWebLoaded = false
        assetPackManager = AssetPackManagerFactory.getInstance(applicationContext)

        val intent = intent
        // A missing extra makes each of these flags false, and a launch with none of them set
        // falls through to the subMenuItem branch.
        isEtiquette = intent.getBooleanExtra("isEtiquette", false)
        showLegends = intent.getBooleanExtra("showLegends", false)
        showMap = intent.getBooleanExtra("showMap", false)
        isBook = intent.getBooleanExtra("isBook", false)
        mapIconKabah = intent.getBooleanExtra("mapIconKabah", false)
        dynamicAssetName = intent.getStringExtra("dynamicAssetName")
        // Alias fields for the Java helpers: the pack name, the download ring, and the flag that
        // hides translation on etiquette pages.
        assetPackName = dynamicAssetName; progressBar = downloadProgress; translationsHidden = isEtiquette
        isIntroduction = intent.getBooleanExtra("isIntroduction", false)

        // Etiquette pages wait for their asset pack, book pages load the filePath extra as given,
        // and every other page takes its title and path from the subMenuItem extra.
        if (isEtiquette) {
            toolbarTitle = intent.getStringExtra("toolbarTitle")
            filePath = intent.getStringExtra("filePath")

            // A non-null location means the pack is already on the device, so the page loads at
            // once. Otherwise the page stays hidden behind the loader until the listener
            // registered in onResume reports the pack and loadAssetPack calls assetReady.
            if (assetPackManager.getPackLocation(dynamicAssetName) != null) {
                assetReady(dynamicAssetName)
            } else {
                webView.visibility = View.INVISIBLE
                loader.visibility = View.VISIBLE

                assetPackManager.fetch(listOf(dynamicAssetName))
            }
        } else if (isBook) {
            item?.let { filePath = "file:///android_asset/" + it.getFilePath() }

            // Book pages load exactly the path from the "filePath" extra.
            filePath = intent.getStringExtra("filePath")
            loadWebPage()
        } else {
            // Because of the !! below, a launch that reaches this branch without an "item" extra
            // throws a NullPointerException.
            item = intent.getSerializableExtra("item") as subMenuItem?
            location = item
            toolbarTitle = item!!.getToolbarTitle()
            filePath = item!!.getFilePath()

            loadWebPage()
        }

        setSupportActionBar(toolbar)
        // The action bar is kept but hidden, and the title is shown in the layout's own titleView
        // instead.
        supportActionBar!!.hide()

        titleView.text = toolbarTitle

        window.statusBarColor = getColor(R.color.white_three)
        // Force change the color to light status bar
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // The toolbar toggles shown depend on the flags. Legends hide the font and map toggles, a
        // map page hides the font and settings toggles, an introduction hides the settings and map
        // toggles, and every other page hides only the map toggle.
        if (showLegends) {
            fontSizeToggle!!.visibility = View.GONE
            mapToggle!!.visibility = View.GONE
        } else if (showMap) {
            fontSizeToggle!!.visibility = View.GONE
            settingsToggle!!.visibility = View.GONE
        } else if (isIntroduction) {
            settingsToggle!!.visibility = View.GONE
            mapToggle!!.visibility = View.GONE
        } else {
            mapToggle!!.visibility = View.GONE
        }

        isPageResumed = true

        // Pinch gestures are reported to ScaleGestureListener of kind 2. The same detector is
        // exposed to Java as gestureDetector.
        scaleGestureDetector = ScaleGestureDetector(this, ScaleGestureListener(this, 2))
        gestureDetector = scaleGestureDetector; imageViewer = zoomImage; playbackPlayer = translationPlayer

        legendSheet = BottomSheetDialog(self)

        // The view is inflated with no parent because BottomSheetDialog places it into its own
        // container through setContentView.
        val sheetView = layoutInflater.inflate(R.layout.sheet_hajj_and_umrah_legend, null)
        legendSheet.setContentView(sheetView)
        dialog = legendSheet
        // Several names point at one view here. menuButton and floatingButton both name the
        // font-size toggle, menuLayout and overlayLayout name the font-size panel,
        // volumeControlLayout and imageLayout name the image viewer, and the download names point
        // at the player and its parts.
        menuButton = fontSizeToggle; menuLayout = fontSizeLayout; textZoomSeekBar = seekBarFontSize
        zoomMessageLayout = pinchLayout; volumeControlLayout = imageViewLayout
        downloadLayout = playerLayout; downloadProgressBar = seekBar
        downloadPercentText = durationText; downloadSizeText = playerTitle
        audioPlayer = arabicPlayer; translationAudioPlayer = translationPlayer; playPauseButton = playImage
        floatingButton = fontSizeToggle; overlayLayout = fontSizeLayout; imageLayout = imageViewLayout

        closeLegendButton = sheetView.findViewById(R.id.close)
        gotItLayout = sheetView.findViewById(R.id.layout_got_it)
        // Every button shares one listener class, told apart by its kind number: 6 and 7 for the
        // legend sheet's close and got-it, 8 back, 9 map, 10 font size, 11 settings, 12 font done,
        // 13 reset, 14 play/stop, 0 next, 1 previous, 2 tune, 3 close image, 4 share and 5 pinch
        // got-it.
        closeLegendButton!!.setOnClickListener(HajjAndUmrahWebViewClickListener(this, 6))
        gotItLayout!!.setOnClickListener(HajjAndUmrahWebViewClickListener(this, 7))
        backButton.setOnClickListener(HajjAndUmrahWebViewClickListener(this, 8))
        mapToggle!!.setOnClickListener(HajjAndUmrahWebViewClickListener(this, 9))
        fontSizeToggle!!.setOnClickListener(HajjAndUmrahWebViewClickListener(this, 10))
        settingsToggle!!.setOnClickListener(HajjAndUmrahWebViewClickListener(this, 11))
        fontDone!!.setOnClickListener(HajjAndUmrahWebViewClickListener(this, 12))
        resetView!!.setOnClickListener(HajjAndUmrahWebViewClickListener(this, 13))

        // The font seek bar is offset by 50 from the zoom value, so the default zoom of 100 shows
        // as progress 50.
        seekBarFontSize!!.progress = textZoom - 50
        seekBarFontSize!!.setOnSeekBarChangeListener(TextZoomListener(this))
        playStopLayout!!.setOnClickListener(HajjAndUmrahWebViewClickListener(this, 14))
        nextImage!!.setOnClickListener(HajjAndUmrahWebViewClickListener(this, 0))
        previousImage!!.setOnClickListener(HajjAndUmrahWebViewClickListener(this, 1))
        tuneImage!!.setOnClickListener(HajjAndUmrahWebViewClickListener(this, 2))
        closeImageView!!.setOnClickListener(HajjAndUmrahWebViewClickListener(this, 3))
        shareImage!!.setOnClickListener(HajjAndUmrahWebViewClickListener(this, 4))
        gotItButton!!.setOnClickListener(HajjAndUmrahWebViewClickListener(this, 5))
    }

    /**
     * Clearing the handler first stops any queued progress tick from reading the players after
     * they are released. Neither player can be used after release.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        arabicPlayer.release()
        translationPlayer.release()
    }

    /**
     * Unregistering here pairs with the registration in onResume, so each registration has exactly
     * one matching unregister.
     */
    override fun onPause() {
        assetPackManager.unregisterListener(assetListener)
        super.onPause()
    }

    override fun onResume() {
        assetPackManager.registerListener(assetListener)
        isPageResumed = true
        canShare = true
        super.onResume()
    }

    /**
     * Turns on JavaScript and file and content access before loading, registers the bridge under
     * "MyJavascriptInterface" for the page's scripts, and loads filePath. It then records the
     * page's file name, for example "a/b/ihram.html" gives "ihram.html", as chapter, audioHost and
     * topicNumber.
     */
    fun loadWebPage() {
        val webSettings = webView.settings
        // File-URL access lets a page loaded from a file path or asset path reach the other files
        // it references.
        webSettings.allowFileAccessFromFileURLs = true
        webSettings.allowUniversalAccessFromFileURLs = true
        webSettings.allowFileAccess = true
        webSettings.allowContentAccess = true
        webSettings.textZoom = textZoom
        webSettings.javaScriptEnabled = true
        webView.addJavascriptInterface(JsBridge(this, self), "MyJavascriptInterface")
        webView.loadUrl(filePath!!)
        pagePath = filePath
        // substringAfterLast returns the whole string when there is no '/', so a bare file name
        // keys itself.
        chapter = filePath!!.substringAfterLast('/'); audioHost = chapter; topicNumber = chapter
        webView.webViewClient = PageLoadWebViewClient(this, 0)
        webView.setOnTouchListener(SwipeTouchListener(this, 1))

        // The pinch-to-zoom hint keeps showing on every page load until the stored settings mark
        // it as displayed.
        if (!settings.isZoomGestureMessageDisplayed) {
            pinchLayout!!.visibility = View.VISIBLE
        }
    }

    /**
     * The loader is swapped for the WebView before the pack is checked. If the pack has no
     * location, the method returns and nothing is loaded. Otherwise the relative page path is
     * joined to the pack's assets path, for example "/x/assets" with "etiquette/p1.html" gives
     * "/x/assets/etiquette/p1.html".
     */
    fun assetReady(dynamicAssetName: String?) {
        loader.visibility = View.GONE
        webView.visibility = View.VISIBLE
        val location = assetPackManager.getPackLocation(dynamicAssetName)
        if (location == null) {
            return
        }
        val assetsPath = location.assetsPath()
        filePath = "$assetsPath/$filePath"
        loadWebPage()
    }

    /**
     * Dragging moves only the thumb; the players seek once the touch ends.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    /**
     * Stops the once-a-second update so the loop does not pull the thumb back while the user drags
     * it.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Seek bar units are seconds, so progress * 1000 gives milliseconds. In dual mode with the
     * translation ready, one timeline covers the Arabic part followed by the translation. For
     * example, with 30000 ms of Arabic and 20000 ms of translation, progress 20 seeks Arabic to
     * 20000 ms, while progress 40 seeks the translation to 40000 - 30000 = 10000 ms.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
        if (isDualRecitation && playingState == 1) {
            // The seek range covers the Arabic audio followed by the translation audio
            val arabicDuration = arabicPlayer.duration
            val translationDuration = translationPlayer.duration
            if ((seekBar.progress * 1000) <= arabicDuration) {
                // This records which player was audible before the seek: 1 for Arabic, 2 for
                // translation, 0 for neither. Playback restarts only if one of them was playing.
                val playerState = if (arabicPlayer.isPlaying) {
                    1
                } else if (translationPlayer.isPlaying) {
                    2
                } else {
                    0
                }
                // The translation is paused before Arabic restarts so the two players never sound
                // at once.
                if (playerState == 2 && isTranslationPlaying) {
                    translationPlayer.pause()
                }
                arabicPlayer.seekTo(seekBar.progress * 1000)
                if (playerState == 1 || playerState == 2) {
                    arabicPlayer.start()
                }
                // The flags follow the side of the timeline that was chosen, even while paused, so
                // updateDurationUi and onCompletion track the right player.
                isArabicPlaying = true
                isTranslationPlaying = false
            } else if ((seekBar.progress * 1000) > arabicDuration) {
                val playerState = if (arabicPlayer.isPlaying) {
                    1
                } else if (translationPlayer.isPlaying) {
                    2
                } else {
                    0
                }
                if (playerState == 1 && isArabicPlaying) {
                    arabicPlayer.pause()
                }
                translationPlayer.seekTo((seekBar.progress * 1000 - arabicDuration))
                if (playerState == 1 || playerState == 2) {
                    translationPlayer.start()
                }
                isTranslationPlaying = true
                isArabicPlaying = false
            }
        } else if (isDualRecitation && playingState != 1) {
            val arabicDuration = arabicPlayer.duration
            arabicPlayer.seekTo(seekBar.progress * 1000)
        } else if (isArabicPlaying) {
            val arabicDuration = arabicPlayer.duration
            arabicPlayer.seekTo(seekBar.progress * 1000)
        } else if (isTranslationPlaying) {
            val translationDuration = translationPlayer.duration
            translationPlayer.seekTo(seekBar.progress * 1000)
        }
        // This redraws the position at once and restarts the one-second loop stopped in
        // onStartTrackingTouch.
        updateProgressLoop()
    }

    /**
     * Shows the play icon disabled with the spinner visible while audio is synthesized, and slides
     * the player in if it is hidden. onCompletion reads this spinner to tell whether the
     * translation is still pending.
     */
    fun showLoadingPlayer() {
        playImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_round))
        playImage.isEnabled = false
        loadingBar.visibility = View.VISIBLE
        if (!playerLayout.isShown) {
            showPlayer()
        }
    }

    /**
     * isShown is false if the player or any ancestor is not visible, so the slide-in runs only
     * when the player is actually off screen.
     */
    fun showPlayingPlayer() {
        playImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_small))
        playImage.isEnabled = true
        loadingBar.visibility = View.GONE
        if (!playerLayout.isShown) {
            showPlayer()
        }
    }

    /** The asset pack is ready (AssetPackStateListener). */
    fun loadAssetPack(name: String?) = assetReady(name)

    /**
     * JvmName keeps this exact name for Java callers. Each call draws once and then queues the
     * next tick one second later.
     */
    @JvmName("updateProgressLoop")
    fun updateProgressLoop() {
        updateDurationUi()
        try {
            handler.postDelayed(hideRunnable, 1000)
        } catch (e: Exception) {
        }
    }

    /** One step of the player's once-a-second loop (RepeatingActionRunnable kind 0). */
    fun tick() = updateDurationUi()

    /**
     * In dual mode with playingState 1, the total is Arabic plus translation and the position is
     * offset by the Arabic duration while the translation plays. For example, 30000 ms of Arabic
     * with the translation at 5000 ms shows 35000 of 50000 and sets max 50 and progress 35. With
     * neither flag set, nothing is updated.
     */
    fun updateDurationUi() {
        if (isDualRecitation && playingState == 1) {
            val arabicDuration = arabicPlayer.duration
            val duration = (arabicDuration + translationPlayer.duration).toLong()
            val currentPosition: Long
            currentPosition = if (isArabicPlaying) {
                arabicPlayer.currentPosition.toLong()
            } else if (isTranslationPlaying) {
                (arabicPlayer.duration + translationPlayer.currentPosition).toLong()
            } else {
                // Dual mode with neither part flagged as playing shows position zero against the
                // full combined length.
                0L
            }
            durationText!!.text = getString(
                R.string.audio_duration, MultiListener.formatDuration(currentPosition),
                MultiListener.formatDuration(duration)
            )
            seekBar!!.max = duration.toInt() / 1000
            seekBar!!.progress = currentPosition.toInt() / 1000
        } else if (isArabicPlaying) {
            val duration = arabicPlayer.duration.toLong()
            val currentPosition = arabicPlayer.currentPosition.toLong()
            durationText!!.text = getString(
                R.string.audio_duration, MultiListener.formatDuration(currentPosition),
                MultiListener.formatDuration(duration)
            )
            seekBar!!.max = duration.toInt() / 1000
            seekBar!!.progress = currentPosition.toInt() / 1000
        } else if (isTranslationPlaying) {
            val duration = translationPlayer.duration.toLong()
            val currentPosition = translationPlayer.currentPosition.toLong()
            durationText!!.text = getString(
                R.string.audio_duration, MultiListener.formatDuration(currentPosition),
                MultiListener.formatDuration(duration)
            )
            seekBar!!.max = duration.toInt() / 1000
            seekBar!!.progress = currentPosition.toInt() / 1000
        }
    }

    /**
     * Stops the progress loop, then slides the player down by its own height over 250 ms. What
     * happens when the slide ends is left to HideProgressAnimationListener.
     */
    fun hidePlayer() {
        handler.removeCallbacksAndMessages(null)
        val translate = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f
        )
        translate.duration = 250
        translate.interpolator = LinearInterpolator()
        translate.setAnimationListener(HideProgressAnimationListener(this))
        playerLayout.startAnimation(translate)
    }

    /**
     * The player is made visible before the animation so the slide up from one full height below
     * is seen.
     */
    fun showPlayer() {
        playerLayout.visibility = View.VISIBLE
        val translate = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        )
        translate.duration = 250
        translate.interpolator = LinearInterpolator()
        translate.setAnimationListener(SimpleAnimationListener(0))
        playerLayout.startAnimation(translate)
    }

    /**
     * In dual mode, the end of the Arabic part starts the translation from 0 if it is loaded
     * (playingState 1) and no spinner is showing, or shows the loading state while it is still
     * being synthesized (playingState 0). The end of the translation, or of either player outside
     * dual mode, finishes the recitation: players reset, the seek bar goes back to 0 of 100, the
     * player hides, and the page hears setStoppedToAll().
     */
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        if (isDualRecitation && mediaPlayer === arabicPlayer) {
            isArabicPlaying = false
            if (playingState == 1 && !loadingBar.isShown) {
                isTranslationPlaying = true
                translationPlayer.seekTo(0)
                translationPlayer.start()
            } else if (playingState == 0) {
                showLoadingPlayer()
            }
        } else if (isDualRecitation && mediaPlayer === translationPlayer) {
            isTranslationPlaying = false
            playerTitle.text = ""
            // Both players are reset because the whole dual recitation has ended, and the next
            // play prepares fresh data sources.
            arabicPlayer.reset()
            translationPlayer.reset()
            seekBar!!.progress = 0
            seekBar!!.max = 100
            hidePlayer()
            webView.evaluateJavascript("setStoppedToAll()", null)
        } else if (!isDualRecitation && mediaPlayer === arabicPlayer) {
            isArabicPlaying = false
            playerTitle.text = ""
            seekBar!!.progress = 0
            seekBar!!.max = 100
            hidePlayer()
            arabicPlayer.reset()
            webView.evaluateJavascript("setStoppedToAll()", null)
        } else if (!isDualRecitation && mediaPlayer === translationPlayer) {
            isTranslationPlaying = false
            playerTitle.text = ""
            seekBar!!.progress = 0
            seekBar!!.max = 100
            hidePlayer()
            translationPlayer.reset()
            webView.evaluateJavascript("setStoppedToAll()", null)
        }
    }

    /**
     * type selects the request: 0 for Arabic only, 1 for translation only, anything else for both.
     * Text over 5000 characters is cut into a first request of whole sentences, and the rest is
     * passed on as a string for later handling. The loading player is shown only when online,
     * because offline the play methods below stop and show an alert instead.
     */
    fun synthesizeAndPlay(
        arabicText: String,
        translationText: String,
        fromLang: String,
        voiceName: String,
        id: String,
        type: Int
    ) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoadingPlayer()
        }
        var index = 0
        var nextContent: String
        nextContent = ""

        // Both requests share one MP3 audio config.
        val audioConfig = TextToSpeech.AudioConfig()
        audioConfig.setAudioEncoding("MP3")
        val arabicInput = TextToSpeech.Input()
        val arabicVoice = TextToSpeech.Voice()
        val arabic = TextToSpeech()
        val translationInput = TextToSpeech.Input()
        val translationVoice = TextToSpeech.Voice()
        val translation = TextToSpeech()
        // Texts longer than 5000 characters are sent in a first chunk of whole sentences;
        // the remaining text is handed on separately
        if (type == 0) {
            arabicInput.setText(arabicText)
            arabicVoice.setLanguageCode("ar")
            arabic.input = arabicInput
            arabic.voice = arabicVoice
            arabic.audioConfig = audioConfig
            // The ratio is above 1 only when the text is longer than 5000 characters, so exactly
            // 5000 characters still go out in one request.
            val length = (arabic.input.getText().length / 5000.0)
            if (length > 1) {
                val textList: List<String> =
                    arabic.input.getText().split("(?<=\\.)".toRegex()).dropLastWhile { it.isEmpty() }
                for (s in textList) {
                    val nextSentence = s
                    val nextLength = nextContent.length + nextSentence.length
                    // Whole sentences are added while the total stays at or under 5000. For
                    // example, four 3000-character sentences give a first chunk of one sentence
                    // (index 1), and the remaining three form the rest. A first sentence longer
                    // than 5000 is cut at 5000, and its tail leads the rest.
                    if (nextLength <= 5000) {
                        nextContent = nextContent + nextSentence
                        index++
                    } else {
                        if (index == 0) nextContent = nextSentence.substring(0, 5000)
                        break
                    }
                }
                arabic.input.setText(nextContent)
                val res = StringBuilder()
                for (i in index until textList.size) {
                    res.append(if (i == 0) textList[0].substring(5000) else textList[i])
                }
                playSingleAudio(arabic, voiceName, fromLang, id, type, res.toString(), "")
            } else {
                playSingleAudio(arabic, voiceName, fromLang, id, type, null, "")
            }
        } else if (type == 1) {
            translationInput.setText(translationText)
            translationVoice.setLanguageCode(fromLang)
            translation.input = translationInput
            translation.voice = translationVoice
            translation.audioConfig = audioConfig
            val length = (translation.input.getText().length / 5000.0)
            if (length > 1) {
                val textList: List<String> =
                    translation.input.getText().split("(?<=\\.)".toRegex()).dropLastWhile { it.isEmpty() }
                for (s in textList) {
                    val nextSentence = s
                    val nextLength = nextContent.length + nextSentence.length
                    if (nextLength <= 5000) {
                        nextContent = nextContent + nextSentence
                        index++
                    } else {
                        if (index == 0) nextContent = nextSentence.substring(0, 5000)
                        break
                    }
                }
                translation.input.setText(nextContent)
                val res = StringBuilder()
                for (i in index until textList.size) {
                    res.append(if (i == 0) textList[0].substring(5000) else textList[i])
                }
                playSingleAudio(translation, voiceName, fromLang, id, type, res.toString(), "")
            } else {
                playSingleAudio(translation, voiceName, fromLang, id, type, null, "")
            }
        } else {
            // When both are requested, only the Arabic text is chunked; the translation request
            // carries its whole text.
            arabicInput.setText(arabicText)
            arabicVoice.setLanguageCode("ar")
            arabic.input = arabicInput
            arabic.voice = arabicVoice
            arabic.audioConfig = audioConfig
            translationInput.setText(translationText)
            translationVoice.setLanguageCode(fromLang)
            translation.input = translationInput
            translation.voice = translationVoice
            translation.audioConfig = audioConfig
            val length = (arabic.input.getText().length / 5000.0)
            if (length > 1) {
                val textList: List<String> =
                    arabic.input.getText().split("(?<=\\.)".toRegex()).dropLastWhile { it.isEmpty() }
                for (s in textList) {
                    val nextSentence = s
                    val nextLength = nextContent.length + nextSentence.length
                    if (nextLength <= 5000) {
                        nextContent = nextContent + nextSentence
                        index++
                    } else {
                        if (index == 0) nextContent = nextSentence.substring(0, 5000)
                        break
                    }
                }
                arabic.input.setText(nextContent)
                val res = StringBuilder()
                for (i in index until textList.size) {
                    res.append(if (i == 0) textList[0].substring(5000) else textList[i])
                }
                playDualAudio(
                    arabic, translation, voiceName, fromLang, id, res.toString(), ""
                )
            } else {
                playDualAudio(arabic, translation, voiceName, fromLang, id, null, "")
            }
        }
    }

    /**
     * Loads the translation file without starting it and sets playingState to 1, which lets dual
     * seeking span both parts and lets the end of the Arabic part chain into it. Errors are
     * printed and the player is left unprepared.
     */
    fun prepareTranslationAudio(filePath: String?) {
        try {
            playerTitle.text = audioTitle
            playerTitle.isSelected = true
            playingState = 1
            translationPlayer.reset()
            translationPlayer.setDataSource(filePath)
            translationPlayer.prepare()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * prepare() is synchronous, so the file is read on the calling thread before playback starts.
     * The seek bar is reset and the progress loop started only after start() returns without an
     * exception.
     */
    fun playArabicAudio(filePath: String?) {
        try {
            showPlayingPlayer()
            isArabicPlaying = true
            arabicPlayer.reset()
            arabicPlayer.setDataSource(filePath)
            arabicPlayer.prepare()
            arabicPlayer.start()
            playerTitle.text = audioTitle
            playerTitle.isSelected = true
            seekBar!!.progress = 0
            updateProgressLoop()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    // The Java helpers' names for the player and the translation calls below.
    fun playFile(filePath: String?) = playArabicAudio(filePath)
    fun setAudioFile(filePath: String?) = prepareTranslationAudio(filePath)
    /**
     * Shows the playing state and starts the loop without starting either player.
     */
    fun prepareAudio() { showPlayingPlayer(); updateProgressLoop() }
    fun showError(id: String, stopped: Boolean) = stopPlayback(id, stopped)
    fun openPage(id: String, stopped: Boolean) = stopPlayback(id, stopped)
    fun showContent(text: String, id: String, fromUser: Boolean) = sendTranslatedText(text, id, fromUser)
    fun showTranslation(text: String, id: String, fromUser: Boolean) = sendTranslatedText(text, id, fromUser)
    fun showTranslationPopup(text: String?, id: String?, isHighlighted: Boolean?) = showTranslationSheet(text, id, isHighlighted)
    fun reloadContent(text: String?, id: String?, isHighlighted: Boolean?) = showTranslationSheet(text, id, isHighlighted)
    fun loadTranslation(text: String?, code: String, id: String?) = translateText(text, code, id)
    fun resetTranslation(id: String) = notifyTranslationCanceled(id)
    fun cancelTranslation(id: String) = notifyTranslationCanceled(id)

    /**
     * Only one translation sheet can be open at a time, and each call builds a new one. The
     * language shown as selected is the stored code, or else the device language, with an English
     * device defaulting to "fr". The list scrolls to that language, and if no entry matches it
     * stays at the top.
     */
    fun showTranslationSheet(text: String?, id: String?, isHighlighted: Boolean?) {
        if (translationSheet != null && translationSheet!!.isShowing) {
            return
        }
        translationSheet = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.sheet_translation, null)
        translationSheet!!.setContentView(view)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_data)
        val editText = view.findViewById<TextInputEditText>(R.id.et_search)
        val relativeLayout = view.findViewById<RelativeLayout>(R.id.root)
        noResultLayout = view.findViewById(R.id.no_result)
        // The sheet's root takes the full screen height measured in onCreate.
        relativeLayout.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHeight)
        val clear = view.findViewById<ImageView>(R.id.clear_icon)
        val showDone = view.findViewById<ImageView>(R.id.done)

        showDone.setColorFilter(
            ContextCompat.getColor(this, R.color.hajj_umrah_guide_theme_color),
            PorterDuff.Mode.SRC_IN
        )

        // The done button's listener is given the highlighted flag, the text and the id this sheet
        // was opened with.
        showDone.setOnClickListener(pa_2(this, isHighlighted, text, id, 5))
        val translationLanguage =
            if (settings.translationLanguage.code == null) {
                val localeLang = Locale.getDefault().language
                if (localeLang == "en") {
                    "fr"
                } else {
                    localeLang
                }
            } else {
                settings.translationLanguage.code
            }
        val languages = AudioFileUtils.getLanguages(this)
        translationAdapter = PrayerListAdapter(
            this, languages, translationLanguage, ContextCompat.getColor(
                this,
                R.color.hajj_umrah_guide_theme_color
            ), this
        )
        searchAdapter = translationAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = translationAdapter
        var scrollIndex = 0
        for (language in languages) {
            if (language.getCode() == translationLanguage) {
                recyclerView.scrollToPosition(scrollIndex)
                break
            }
            scrollIndex++
        }
        editText.addTextChangedListener(SearchTextWatcher(this, editText, clear, 1))
        clear.setOnClickListener(ClearTextClickListener(editText, 0))
        translationSheet!!.show()
    }

    /**
     * The choice is saved at once and the adapter is told the new code so it can mark the selected
     * row.
     */
    override fun onLanguageSelected(selectedCode: String?) {
        settings.translationLanguage.code = selectedCode
        prefs.setHajjAndUmrahSettings(settings)
        translationAdapter.setSelectedCode(settings.translationLanguage.code)
    }

    /**
     * noResultLayout is set only when a translation sheet is built, so this must not run before
     * showTranslationSheet has been called.
     */
    override fun onReset() {
        noResultLayout.visibility = View.VISIBLE
    }

    fun translateText(text: String?, code: String, id: String?) {
        if (text == null || id == null) return // the settings sheet's language list has no text
        // The translation LiveData is observed with this activity's lifecycle, and
        // TranslationResultObserver gets the id and code to route the result. When offline, the
        // page is told translationCanceled so its pending state for that id is undone.
        if (NetworkUtils.isNetworkAvailable(this)) {
            val liveData = viewModel.repository.translate(text, code)
            liveData.observe(this, TranslationResultObserver(this, id, code))
        } else {
            HomeUtils.showDialogAlert(
                this,
                getString(R.string.error_translate_no_internet), null
            )
            notifyTranslationCanceled(id)
        }
    }

    fun notifyTranslationCanceled(id: String) {
        webView.evaluateJavascript(
            "translationCanceled('" + id + "')",
            null
        )
    }

    /**
     * Escapes the text for a single-quoted JavaScript string, with backslashes first so the
     * backslashes added by later steps are not doubled. For example, It's followed by a newline
     * becomes It\'s\n. fromUser arrives in the page as the string 'true' or 'false'.
     */
    fun sendTranslatedText(text: String, id: String, fromUser: Boolean) {
        val fixedText = text.replace("\\", "\\\\").replace("'", "\\'")
            .replace("\n", "\\n").replace("\r", "\\r")
        webView.evaluateJavascript(
            "setTranslatedText('" + fixedText + "','" + id + "','" + fromUser + "');",
            null
        )
    }

    /** The page's stopWebAudio (WebViewTask kind 0). */
    fun stopAudio(id: String, stopped: Boolean) = stopPlayback(id, stopped)

    /**
     * Pending synthesis is cancelled first, so results arriving later do not start playback. With
     * stopped true, the player hides in any of the listed states; with stopped false, it stays on
     * screen with cleared text and a seek bar at 0 of 100. Both players are reset and both flags
     * cleared in every case, and only a stop tells the page setStopped(id).
     */
    fun stopPlayback(id: String, stopped: Boolean) {
        viewModel.cancelSynthesis()
        // This covers the dual case where the Arabic part is still playing while the translation
        // is being synthesized.
        if (stopped && isDualRecitation && arabicPlayer.isPlaying && playingState == 0) {
            hidePlayer()
        } else if (stopped && !arabicPlayer.isPlaying && !translationPlayer.isPlaying) {
            hidePlayer()
        } else if (stopped && (isArabicPlaying || isTranslationPlaying)) {
            hidePlayer()
        } else if (!stopped) {
            seekBar!!.progress = 0
            seekBar!!.max = 100
            playerTitle.text = ""
            durationText!!.text = ""
        }
        arabicPlayer.reset()
        translationPlayer.reset()
        isTranslationPlaying = false
        isArabicPlaying = false
        if (stopped) {
            webView.evaluateJavascript(
                "setStopped('" + id + "');",
                null
            )
        }
    }

    fun playSpeech(speech: TextToSpeech, fromLang: String, to: String, id: String, type: Int, rest: String?, highlight: String) =
        playSingleAudio(speech, fromLang, to, id, type, rest, highlight)
    /**
     * These Java-facing names pass their arguments through in the same order.
     */
    fun playChunks(speech1: TextToSpeech, speech2: TextToSpeech, fromLang: String, to: String, id: String, rest: String?, highlight: String) =
        playDualAudio(speech1, speech2, fromLang, to, id, rest, highlight)

    /**
     * Requests synthesis only when online. The result goes to TextToSpeechPlaybackObserver
     * together with the remaining text, the original request, the player type and the highlight
     * string. Offline, playback stops and the page is told setStopped before the alert appears.
     */
    fun playSingleAudio(
        textToSpeech: TextToSpeech,
        fromLang: String,
        to: String,
        id: String,
        playerType: Int,
        subTitle: String?,
        highlight: String
    ) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            val liveData = viewModel.synthesize(textToSpeech)
            liveData.observe(
                this,
                TextToSpeechPlaybackObserver(
                    this,
                    subTitle,
                    textToSpeech,
                    fromLang,
                    to,
                    id,
                    playerType,
                    highlight
                )
            )
        } else {
            stopPlayback(id, true)
            HomeUtils.showDialogAlert(
                this,
                getString(R.string.error_play_no_internet), null
            )
        }
    }

    /**
     * Only speech1 is synthesized here. speech2 is handed to TextToSpeechResultObserver along with
     * the remaining text, so it can be requested after the first result arrives.
     */
    fun playDualAudio(
        speech1: TextToSpeech,
        speech2: TextToSpeech,
        fromLang: String,
        to: String,
        id: String,
        subTitle: String?,
        highlight: String
    ) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            val liveData = viewModel.synthesize(speech1)
            liveData.observe(
                this, TextToSpeechResultObserver(
                    this,
                    subTitle,
                    speech1,
                    speech2,
                    fromLang,
                    to,
                    id,
                    highlight
                )
            )
        } else {
            stopPlayback(id, true)
            HomeUtils.showDialogAlert(
                this,
                getString(R.string.error_play_no_internet), null
            )
        }
    }

    /**
     * Private, but the companion object can still call it, which gives the static helpers a path
     * to the default back behavior.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_CODE = DEFAULT_INDEX

        /** The back button (click listener kind 8). */
        @JvmStatic
        fun showCustomDialog(activity: HajjAndUmrahWebViewActivity) = onBackPressedDefault(activity)

        /** Plays the page's item of that number (next/previous, click listener kinds 0 and 1). */
        @JvmStatic
        fun loadPosition(activity: HajjAndUmrahWebViewActivity, id: String) = playAudioCallback(activity, id)

        /** The page's playWebAudio (OpenChapterRunnable). */
        @JvmStatic
        fun loadChapter(activity: HajjAndUmrahWebViewActivity, arabicText: String, translationText: String, from: String, to: String, id: String) =
            playRecitation(activity, arabicText, translationText, from, to, id)

        /**
         * Runs AppCompatActivity's own back handling for the given activity.
         */
        @JvmStatic
        fun onBackPressedDefault(activity: HajjAndUmrahWebViewActivity) {
            activity.superOnBackPressed()
        }

        /**
         * Tells the page setPlaying(id) first, then chooses the source from the two recitation
         * switches and the cache, where the last argument of isAudioCached is 0 for Arabic and 1
         * for translation. With both switches on: both cached plays Arabic and loads the
         * translation; only translation cached synthesizes Arabic; only Arabic cached plays it
         * while the translation is synthesized; neither cached synthesizes both. With both
         * switches off, only setPlaying is sent.
         */
        @JvmStatic
        fun playRecitation(
            activity: HajjAndUmrahWebViewActivity, arabicText: String,
            translationText: String, from: String, to: String, id: String
        ) {
            activity.webView.evaluateJavascript(
                "setPlaying('" + id + "');",
                null
            )
            // playingState and the dual flag are reset on every play, so state from an earlier
            // recitation cannot leak into this one.
            activity.playingState = -1
            activity.isDualRecitation = false
            if (activity.settings.recitation.isArabic && activity.settings.recitation.isTranslation) {
                activity.isDualRecitation = true
                if (AudioFileUtils.isAudioCached(
                        activity.applicationContext,
                        to, from, id, 0
                    ) && AudioFileUtils.isAudioCached(
                        activity.applicationContext, to, from, id, 1
                    )
                ) {
                    activity.playArabicAudio(
                        AudioFileUtils.getAudioFile(
                            activity.applicationContext,
                            to, from, id, 0
                        )
                    )
                    activity.prepareTranslationAudio(
                        AudioFileUtils.getAudioFile(
                            activity.applicationContext,
                            to, from, id, 1
                        )
                    )
                } else if (!AudioFileUtils.isAudioCached(
                        activity.applicationContext,
                        to, from, id, 0
                    ) && AudioFileUtils.isAudioCached(
                        activity.applicationContext, to, from, id, 1
                    )
                ) {
                    activity.synthesizeAndPlay(arabicText, translationText, from, to, id, 0)
                    activity.prepareTranslationAudio(
                        AudioFileUtils.getAudioFile(
                            activity.applicationContext,
                            to, from, id, 1
                        )
                    )
                } else if (AudioFileUtils.isAudioCached(
                        activity.applicationContext,
                        to, from, id, 0
                    ) && !AudioFileUtils.isAudioCached(activity.applicationContext, to, from, id, 1)
                ) {
                    // playingState 0 marks the translation as pending, so the end of the Arabic
                    // part shows the loading player instead of starting an empty translation
                    // player.
                    activity.playingState = 0
                    activity.synthesizeAndPlay(arabicText, translationText, from, to, id, 1)
                    activity.playArabicAudio(
                        AudioFileUtils.getAudioFile(
                            activity.applicationContext,
                            to, from, id, 0
                        )
                    )
                } else if (!AudioFileUtils.isAudioCached(
                        activity.applicationContext,
                        to, from, id, 0
                    ) && !AudioFileUtils.isAudioCached(activity.applicationContext, to, from, id, 1)
                ) {
                    activity.playingState = 0
                    activity.synthesizeAndPlay(arabicText, translationText, from, to, id, 2)
                }
            } else if (activity.settings.recitation.isArabic && !activity.settings.recitation.isTranslation) {
                if (AudioFileUtils.isAudioCached(
                        activity.applicationContext,
                        to, from, id, 0
                    )
                ) {
                    activity.playArabicAudio(
                        AudioFileUtils.getAudioFile(
                            activity.applicationContext,
                            to, from, id, 0
                        )
                    )
                } else {
                    activity.synthesizeAndPlay(arabicText, translationText, from, to, id, 0)
                }
            } else if (!activity.settings.recitation.isArabic && activity.settings.recitation.isTranslation) {
                if (AudioFileUtils.isAudioCached(
                        activity.applicationContext,
                        to, from, id, 1
                    )
                ) {
                    // prepareTranslationAudio only loads the file, so the translation-only path
                    // shows the player, starts the loop and starts playback itself.
                    activity.prepareTranslationAudio(
                        AudioFileUtils.getAudioFile(
                            activity.applicationContext,
                            to, from, id, 1
                        )
                    )
                    activity.showPlayingPlayer()
                    activity.updateProgressLoop()
                    activity.isTranslationPlaying = true

                    activity.translationPlayer.seekTo(0)
                    activity.translationPlayer.start()
                } else {
                    activity.synthesizeAndPlay(arabicText, translationText, from, to, id, 1)
                }
            }
        }

        /**
         * Only one settings sheet can be open at a time. Etiquette pages hide the language row,
         * and otherwise the row shows the name of the stored language, or of the device default
         * with English mapped to "fr". If no language matches, the label keeps its layout text.
         */
        @JvmStatic
        fun showSettings(activity: HajjAndUmrahWebViewActivity, isEtiquette: Boolean) {
            if (activity.settingsSheet != null && activity.settingsSheet!!.isShowing) {
                return
            }
            activity.settingsSheet = BottomSheetDialog(activity)
            activity.settingsDialog = activity.settingsSheet
            val sheetView =
                activity.layoutInflater.inflate(R.layout.sheet_hajj_and_umrah_guide_settings, null)
            val settingsLayout = sheetView.findViewById<LinearLayout>(R.id.layout_settings)
            sheetView.findViewById<View>(R.id.close).setOnClickListener(WebViewClickListener(activity, 0))

            if (!isEtiquette) {
                sheetView.findViewById<View>(R.id.layout_translation)
                    .setOnClickListener(WebViewClickListener(activity, 1))
                val language = sheetView.findViewById<TextView>(R.id.language)
                val code = activity.settings.translationLanguage.code
                val languages = AudioFileUtils.getLanguages(activity)
                if (code == null) {
                    val localeLang = Locale.getDefault().language
                    for (element in languages) {
                        if (localeLang == "en" && element.getCode() == "fr") {
                            language.text = element.getName()
                            break
                        } else if (localeLang != "en" && localeLang == element.getCode()) {
                            language.text = element.getName()
                            break
                        }
                    }
                } else {
                    for (element in languages) {
                        if (element.getCode() == code) {
                            language.text = element.getName()
                            break
                        }
                    }
                }
            } else {
                settingsLayout.visibility = View.GONE
            }
            val recitationArabic = sheetView.findViewById<SwitchCompat>(R.id.switch_arabic_rec)
            val recitationTranslation =
                sheetView.findViewById<SwitchCompat>(R.id.switch_translation_rec)
            recitationArabic.isChecked = activity.settings.recitation.isArabic
            recitationTranslation.isChecked = activity.settings.recitation.isTranslation
            // Each recitation switch's listener also gets the other switch and the sheet view, and
            // the kind numbers 0 and 1 tell them apart.
            recitationArabic.setOnCheckedChangeListener(RecitationCheckedListener(activity, recitationTranslation, sheetView, recitationArabic, 0))
            recitationTranslation.setOnCheckedChangeListener(RecitationCheckedListener(activity, recitationArabic, sheetView, recitationTranslation, 1))
            // The content height is 90% of the screen, for example 1800 px on a 2000 px display,
            // and the same value is used as the peek height.
            val sheetHeight = (activity.screenHeight * 90f / 100f).toInt()
            val content = sheetView.findViewById<RelativeLayout>(R.id.content)
            val contentLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, sheetHeight)
            content.layoutParams = contentLayoutParams
            activity.settingsSheet!!.setContentView(sheetView)
            val sheetBehavior =
                BottomSheetBehavior.from((activity.settingsSheet!!.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?)!!)
            sheetBehavior.peekHeight = sheetHeight
            // State 3 is BottomSheetBehavior.STATE_EXPANDED. With skipCollapsed set, dragging down
            // from the expanded state hides the sheet without stopping at a collapsed height.
            sheetBehavior.state = 3
            sheetBehavior.skipCollapsed = true

            activity.settingsSheet!!.show()
        }

        /**
         * Asks the page to run callAudio for the given item id, and the callback ignores whatever
         * the script returns.
         */
        @JvmStatic
        fun playAudioCallback(activity: HajjAndUmrahWebViewActivity, id: String) {
            activity.webView.evaluateJavascript(
                "callAudio('$id')"
            ) { s: String? -> }
        }
    }
}
