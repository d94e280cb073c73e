/*
 * Shows the hadiths of one book, or of one kitab within it, as a scalable list and plays each
 * hadith as Arabic and translation audio, from downloaded files or from online speech synthesis.
 * Room live queries started in onCreate feed observers that call showContent and showJumpList,
 * which fill the content adapter, the jump sheet and, for a search launch, the list of match
 * positions. Two MediaPlayers share one seek bar, and playMode, audioEnabled, hadithPlaying and
 * translationPlaying decide which player the seek bar, the play button and onCompletion act on.
 * onCreate must run before any other method, since it creates the players, adapter, sheets and
 * settings store they use.
 */
package com.selsavel.android.muslimandquranpro.ui.hadithcontent

import adapters.HadithAdapter
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import audio.AudioFileUtils
import app.callbacks.ValueChangeDispatcher
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.FloatValueCallback
import com.selsavel.android.muslimandquranpro.PinchRecyclerView
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.db.hadith.HadithDatabase_Impl
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem
import com.selsavel.android.muslimandquranpro.data.model.hadith.SearchItem
import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeech
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.ClearTextClickListener
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.SearchTextWatcher
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.TranslationResultObserver
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.ContentAdapter
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.DuaAudioResponseObserver
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.DuaAudioResponseObserver2
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.SpeechResponseObserver
import com.selsavel.android.muslimandquranpro.ui.jumpto.`JumptoListAdapter$JumpToModel` as JumpToModel
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerListAdapter
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet
import com.selsavel.android.muslimandquranpro.ui.tajweed.UiTaskRunnable
import core.HomeUtils
import kd.AdStateListener as BookContentQuery
import app.bridge.TaggedDelegate as BookDaoImpl
import app.bridge.ContentQueryFunction
import app.bridge.HadithBookmarkState as HadithDaoImpl
import app.bridge.ApplicationHolder as KitabDaoImpl
import app.bridge.RoomQueryRunner
import app.bridge.ViewFinder as ViewLookup
import databinding.ActivityHadithContentBinding
import format.TimeFormatter
import holders.PrayerTimeSettingHolder
import input.InputUtils
import app.ui.settings.LanguageSelectListener
import app.subscription.ResultCallback
import app.model.ContentWithNotes
import app.model.ReaderSettings
import app.model.ReadingPosition
import network.NetworkUtils
import app.hadith.content.ExpandAnimationListener
import app.hadith.content.HadithDataObserver
import app.hadith.content.HadithNavigationListener
import app.hadith.content.JumpToHadithClickListener
import app.hadith.content.SaveScrollPositionListener
import reader.TranslationDoneClickListener
import app.hadith.content.TranslationResponseObserver
import recycler.RecyclerViewUtils
import app.ui.settings.Action
import app.hadith.speech.TextToSpeechViewModel
import app.tasks.StringUtils
import app.media.DimensionUtils
import viewmodel.BookmarkViewModel
import viewmodel.HadithViewModel
import viewmodel.NoteViewModel
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern

/**
 * Both players report their end to onCompletion here, the seek bar reports drags to the tracking
 * methods, and the list and the language list call back into this activity. Helper listeners built
 * with this activity reach its public fields and methods directly, so renaming a field or alias
 * can break them.
 */
class HadithContentActivity : AppCompatActivity(), FloatValueCallback,
    MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, LanguageSelectListener,
    ResultCallback, Action {

    // mark: properties

    lateinit var binding: ActivityHadithContentBinding
    /**
     * Created anew by each showTranslationSheet call, together with noResultLayout and
     * translationAdapter; onReset and onLanguageSelected use these lateinit fields, so they can
     * only run after that sheet has been shown at least once.
     */
    lateinit var translationSheet: BottomSheetDialog
    lateinit var noResultLayout: RelativeLayout
    /**
     * jumpSheet and logSheet are built once in onCreate from their own layouts, and the view
     * fields below are looked up inside those sheet views rather than in the activity layout.
     */
    lateinit var jumpSheet: BottomSheetDialog
    lateinit var logSheet: BottomSheetDialog
    lateinit var jumpRecyclerView: RecyclerView
    lateinit var jumpAdapter: HadithAdapter
    lateinit var translationAdapter: PrayerListAdapter
    lateinit var jumpCategory: TextView
    lateinit var hadithPicker: NumberPicker
    /**
     * Delegating to this::hadithPicker makes jumpNumberPicker a second name for the same field:
     * reading or writing either one reads or writes the other. The same holds for every property
     * declared with `by this::` in this class.
     */
    var jumpNumberPicker by this::hadithPicker
    lateinit var jumpDoneButton: ImageButton
    lateinit var jumpDoneAltButton: ImageButton
    lateinit var jumpBackButton: ImageButton
    lateinit var playIcon: ImageView
    lateinit var moreButton: ImageView
    var closeIcon by this::moreButton
    lateinit var jumpPickerLayout: LinearLayout
    // The jump sheet's panels: the picker's header, picker (controls) and footer, and the reference
    // list with its header. The Java listeners read some of them under a second name.
    lateinit var headerLayout: View
    lateinit var footerLayout: View
    lateinit var bottomLayout: View
    lateinit var controlsLayout: View
    lateinit var fabLayout: View
    lateinit var jumpListLayout: View
    lateinit var jumpHeaderLayout: View
    lateinit var jumpContainer: View
    lateinit var layoutManager: LinearLayoutManager
    lateinit var titleView: TextView
    var logTitle by this::titleView
    lateinit var notesLabel: TextView
    var logNote by this::notesLabel
    lateinit var translateLabel: TextView
    var logTranslation by this::translateLabel
    lateinit var bookmarkLabel: TextView
    var logBookmark by this::bookmarkLabel
    lateinit var playLabel: TextView
    var logPlay by this::playLabel
    lateinit var notesContainer: ConstraintLayout
    var noteLayout by this::notesContainer
    lateinit var bookmarkContainer: ConstraintLayout
    var bookmarkLayout by this::bookmarkContainer
    lateinit var playButton: ConstraintLayout
    var playLayout by this::playButton
    lateinit var translateContainer: ConstraintLayout
    var translationLayout by this::translateContainer
    lateinit var copyButton: ConstraintLayout
    var copyLayout by this::copyButton
    lateinit var shareButton: ConstraintLayout
    var shareLayout by this::shareButton
    /**
     * The list last delivered by showContent; it starts empty, and showContent reads contents[0]
     * right after storing it, so every delivered list must hold at least one item.
     */
    @JvmField var items = listOf<ContentWithNotes>()
    var contents by this::items
    /**
     * Loaded from settingsStore in onCreate and again in each onResume; onLanguageSelected changes
     * its language code and writes it straight back to the store.
     */
    lateinit var hadithSettings: ReaderSettings
    var settings by this::hadithSettings
    lateinit var settingsStore: AppSharedPreferences
    /**
     * Index into searchMatches of the match being shown; showContent sets it to the last match
     * found up to and including the launched hadith, and tv_index shows it plus one.
     */
    @JvmField var currentMatchIndex = 0
    var searchIndex by this::currentMatchIndex
    /**
     * List position of the hadith being played; startPlayback sets it whenever at least one
     * recitation is enabled, and it stays -1 until then.
     */
    @JvmField var currentPlayingIndex = -1
    var playingIndex by this::currentPlayingIndex
    lateinit var hadithPlayer: MediaPlayer
    lateinit var translationPlayer: MediaPlayer
    lateinit var self: HadithContentActivity
    /**
     * startPlayback resets this to -1; it becomes 0 when both recitations are on but the
     * translation has to be synthesized, and prepareTranslationPlayer sets it to 1 whenever a
     * translation file is loaded. With audioEnabled, 1 means the two players run back to back on
     * one seek bar.
     */
    var playMode = 0
    lateinit var timeFormatter: TimeFormatter
    /**
     * True only while both Arabic and translation recitation are selected in the settings;
     * onCompletion, updateProgress and onStopTrackingTouch branch on it before anything else.
     */
    @JvmField
    var audioEnabled = false
    lateinit var translationViewModel: TextToSpeechViewModel
    lateinit var hadithViewModel: HadithViewModel
    lateinit var bookViewModel: NoteViewModel
    lateinit var listViewModel: BookmarkViewModel
    /**
     * bookId and kitabId come from the launching intent; kitabId 0 shows the whole book, any other
     * value selects one kitab and changes both the header layout and the queries onCreate starts.
     */
    @JvmField
    var bookId = 0
    var kitabId = 0
    /**
     * Hadith number from the intent that showContent scrolls to when fromBookmark is set; it is
     * compared with content.number, not with a list index.
     */
    var scrollPosition = 0
    var bookName: String? = null
    @JvmField var currentTitle: String? = null
    var subtitle by this::currentTitle
    /**
     * Cleared by the first showContent call, so later data updates from the live queries do not
     * scroll or start playback a second time.
     */
    var fromBookmark = false
    /**
     * Read from the fromSearch extra; when it is set, showContent expects a "details" extra
     * holding a SearchItem.
     */
    @JvmField var isSearchMode = false
    var fromSearch by this::isSearchMode
    /**
     * Seventy percent of the screen height in pixels, computed in onCreate and copied into
     * visibleHeight and topOffset.
     */
    var sheetHeight = 0
    // Search match scrolling brings a match to the top only when it lies at or below this height.
    @JvmField var visibleHeight = 0
    @JvmField var topOffset = 0
    lateinit var contentAdapter: ContentAdapter
    /**
     * Full display height in pixels; showTranslationSheet gives the translation sheet's root
     * exactly this height.
     */
    var screenHeight = 0
    /**
     * Main-thread handler that carries the progress ticker; every removeCallbacksAndMessages(null)
     * on it drops all pending posts, which is how progress updates are stopped.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * One ReadingPosition per literal match of the search query; positions and searchResults name
     * this same list object, so clearing one clears all three.
     */
    @JvmField val searchMatches = ArrayList<ReadingPosition>()
    @JvmField val positions = searchMatches
    val searchResults by this::searchMatches
    /**
     * Rebuilt by showJumpList: a hadith entry followed by one entry per reference of the first
     * item.
     */
    @JvmField var jumpItems = ArrayList<JumpToModel>()
    var jumpList by this::jumpItems
    /**
     * Posted on handler one second after playback starts and after each seek bar release.
     */
    val progressTicker = UiTaskRunnable(this, 17)
    /**
     * Marks the hadith player as the one togglePlayPause, updateProgress and onStopTrackingTouch
     * act on; onCompletion clears it when that player finishes.
     */
    @JvmField
    var hadithPlaying = false
    /**
     * Set when the translation player takes over: in playTranslationOnly, after the hadith ends in
     * mode 1, or when a seek lands past the hadith's part of the bar.
     */
    @JvmField
    var translationPlaying = false

    // mark: overrides

    override fun onResult() {}

    /**
     * Stores the picked code in the settings, persists them at once and moves the translation
     * list's selection; it relies on translationAdapter from showTranslationSheet.
     */
    override fun onLanguageSelected(selectedCode: String) {
        settings.translationLanguage.code = selectedCode
        settingsStore.setHadithSettings(settings)
        translationAdapter.setSelectedCode(settings.translationLanguage.code)
    }

    /**
     * Scales the three font sizes stored in settingsStore by the float the list hands to this
     * callback, clamps them, saves them and redraws every row. For example an Arabic size of 20 at
     * factor 0.5 gives 10, raised to 12. The activity's own settings field is left as it was;
     * onResume or run reloads it from the store.
     */
    override fun setProgress2(progress: Float) {
        val readerSettings = settingsStore.getHadithSettings()
        // Scaled sizes are truncated to whole numbers before clamping
        var arabicSize = (readerSettings.arabicFontSize * progress).toInt().toFloat()
        var transSize = (readerSettings.transFontSize * progress).toInt().toFloat()
        var narratedSize = (readerSettings.narratedFontSize * progress).toInt().toFloat()
        // Ranges are 12 to 72 for Arabic, 7.5 to 45 for translation and 6.5 to 39 for the
        // narrator. Truncation comes first, so a scaled translation size of 7.9 becomes 7 and then
        // 7.5.
        if (arabicSize < 12f) arabicSize = 12f else if (arabicSize > 72f) arabicSize = 72f
        if (transSize < 7.5f) transSize = 7.5f else if (transSize > 45f) transSize = 45f
        if (narratedSize < 6.5f) narratedSize = 6.5f else if (narratedSize > 39f) narratedSize = 39f
        readerSettings.arabicFontSize = arabicSize
        readerSettings.transFontSize = transSize
        readerSettings.narratedFontSize = narratedSize
        settingsStore.setHadithSettings(readerSettings)
        val adapter = this.contentAdapter
        adapter.listenerOrSettings = readerSettings
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows the translation sheet's no-result panel; noResultLayout exists only once
     * showTranslationSheet has run.
     */
    override fun onReset() {
        noResultLayout.visibility = View.VISIBLE
    }

    /**
     * Compares the settings stored as JSON under "hadith_settings" with the in-memory settings and
     * calls onResume only when they differ, so settings changed elsewhere are picked up without a
     * restart.
     */
    override fun run() {
        val storePrefs = getSharedPreferences("Muslim&QuranProData", MODE_PRIVATE)
        val storeEditor = storePrefs.edit()
        val defaults = ReaderSettings()
        // apply updates the in-memory preferences at once, so the getString below already sees the
        // defaults written here even before they reach disk.
        if (storePrefs.getString("hadith_settings", null) == null) {
                storeEditor.putString("hadith_settings", Gson().toJson(defaults))
                storeEditor.apply()
        }
        val stored = com.google.android.gms.internal.ads.c_2.l(
            ReaderSettings::class.java, Gson(), storePrefs.getString("hadith_settings", null)
        ) as ReaderSettings
        val gson = Gson()
        // Comparing the JSON strings compares every serialized field, so a change to any one
        // setting, such as the font sizes saved by setProgress2, triggers the reload.
        if (gson.toJson(stored) != gson.toJson(settings)) onResume()
    }

    /**
     * Handles four cases by audioEnabled and which player finished. With both recitations, the
     * hadith's end either starts the translation or shows loading, and the translation's end
     * clears both players and hides the bar. With one recitation, the finished player is reset and
     * the bar hidden. The seek bar goes back to 0 of 100 in each clearing case.
     */
    override fun onCompletion(player: MediaPlayer) {
        val bothAudio = this.audioEnabled
        if (bothAudio && player == hadithPlayer) {
            hadithPlaying = false
            // In mode 1 the translation player was already prepared by prepareTranslationPlayer,
            // so it starts from 0 and takes over the seek bar, unless the loading spinner is still
            // shown.
            if (playMode == 1 && !(binding.pgLoading as ProgressBar).isShown) {
                translationPlaying = true
                translationPlayer.seekTo(0)
                translationPlayer.start()
            } else {
                // Mode 0 means the translation is synthesized online rather than loaded from a
                // file, so the hadith's end shows the loading state instead of starting
                // translationPlayer.
                if (playMode == 0) showLoadingAudio()
            }
        } else {
            if (bothAudio && player == translationPlayer) {
                translationPlaying = false
                // The translation ends the pair, so both players are reset and the row selection
                // is cleared.
                binding.tvPlayerTitle.text = ""
                contentAdapter.setSelectedId(0)
                hadithPlayer.reset()
                translationPlayer.reset()
                (binding.seekBar as AppCompatSeekBar).progress = 0
                (binding.seekBar as AppCompatSeekBar).max = 100
                hidePlayer()
            } else {
                if (!bothAudio && player == hadithPlayer) {
                    hadithPlaying = false
                    binding.tvPlayerTitle.text = ""
                    (binding.seekBar as AppCompatSeekBar).progress = 0
                    (binding.seekBar as AppCompatSeekBar).max = 100
                    hidePlayer()
                    hadithPlayer.reset()
                    contentAdapter.setSelectedId(0)
                } else {
                    if (!bothAudio && player == translationPlayer) {
                        translationPlaying = false
                        binding.tvPlayerTitle.text = ""
                        (binding.seekBar as AppCompatSeekBar).progress = 0
                        (binding.seekBar as AppCompatSeekBar).max = 100
                        hidePlayer()
                        translationPlayer.reset()
                        contentAdapter.setSelectedId(0)
                    }
                }
            }
        }
    }

    /**
     * Runs in a fixed order: view models, manual view binding, players and their listeners, the
     * two sheets, intent extras, header layout, live queries, the list adapter, click listeners
     * and the optional subscription sheet. Later steps use fields set by earlier ones.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hadithViewModel = ViewModelProvider(
            viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras
        )[HadithViewModel::class.java]
        bookViewModel = ViewModelProvider(
            viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras
        )[NoteViewModel::class.java]
        listViewModel = ViewModelProvider(
            viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras
        )[BookmarkViewModel::class.java]
        translationViewModel = ViewModelProvider(
            viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras
        )[TextToSpeechViewModel::class.java]
        // Called once here, before any synthesize or translate request made by the play and
        // translate methods.
        translationViewModel.initialize()

        // Bind the layout, failing on the first missing view
        val view = layoutInflater.inflate(R.layout.activity_hadith_content, null, false)
        // Each required view is found in the inflated tree; a null result throws the
        // NullPointerException from missingView, so a layout missing any of these IDs fails at
        // startup rather than later.
        val actionBack = ViewLookup.find(R.id.action_back, view) as ImageButton?
            ?: throw missingView(view, R.id.action_back)
        val actionInfo = ViewLookup.find(R.id.action_info, view) as ImageButton?
            ?: throw missingView(view, R.id.action_info)
        val actionJump = ViewLookup.find(R.id.action_jump, view) as ImageButton?
            ?: throw missingView(view, R.id.action_jump)
        val actionSettings = ViewLookup.find(R.id.action_settings, view) as ImageButton?
            ?: throw missingView(view, R.id.action_settings)
        val empty = ViewLookup.find(R.id.empty, view)
            ?: throw missingView(view, R.id.empty)
        val empty1 = ViewLookup.find(R.id.empty1, view)
            ?: throw missingView(view, R.id.empty1)
        val icLeftArrow = ViewLookup.find(R.id.ic_left_arrow, view) as ImageView?
            ?: throw missingView(view, R.id.ic_left_arrow)
        // Some views are looked up only to confirm they exist; their results are not kept.
        ViewLookup.find(R.id.icon, view) as ImageView?
            ?: throw missingView(view, R.id.icon)
        val imgClose = ViewLookup.find(R.id.img_close, view) as ImageView?
            ?: throw missingView(view, R.id.img_close)
        ViewLookup.find(R.id.layoutClose, view) as RelativeLayout?
            ?: throw missingView(view, R.id.layoutClose)
        val layoutHeader = ViewLookup.find(R.id.layout_header, view) as LinearLayout?
            ?: throw missingView(view, R.id.layout_header)
        ViewLookup.find(R.id.layoutLeftArrow, view) as RelativeLayout?
            ?: throw missingView(view, R.id.layoutLeftArrow)
        ViewLookup.find(R.id.layoutRightArrow, view) as RelativeLayout?
            ?: throw missingView(view, R.id.layoutRightArrow)
        ViewLookup.find(R.id.leftButton, view) as ConstraintLayout?
            ?: throw missingView(view, R.id.leftButton)
        val next = ViewLookup.find(R.id.next, view) as ImageView?
            ?: throw missingView(view, R.id.next)
        val pgLoading = ViewLookup.find(R.id.pg_loading, view) as ProgressBar?
            ?: throw missingView(view, R.id.pg_loading)
        val play = ViewLookup.find(R.id.play, view) as ImageView?
            ?: throw missingView(view, R.id.play)
        val player = ViewLookup.find(R.id.player, view) as RelativeLayout?
            ?: throw missingView(view, R.id.player)
        val previous = ViewLookup.find(R.id.previous, view) as ImageView?
            ?: throw missingView(view, R.id.previous)
        val rightArrow = ViewLookup.find(R.id.right_arrow, view) as ImageView?
            ?: throw missingView(view, R.id.right_arrow)
        ViewLookup.find(R.id.rightButtons, view) as ConstraintLayout?
            ?: throw missingView(view, R.id.rightButtons)
        val rvData = ViewLookup.find(R.id.rv_data, view) as PinchRecyclerView?
            ?: throw missingView(view, R.id.rv_data)
        val search = ViewLookup.find(R.id.search, view) as RelativeLayout?
            ?: throw missingView(view, R.id.search)
        val searchLayout = ViewLookup.find(R.id.search_layout, view) as RelativeLayout?
            ?: throw missingView(view, R.id.search_layout)
        val seekBar = ViewLookup.find(R.id.seek_bar, view) as AppCompatSeekBar?
            ?: throw missingView(view, R.id.seek_bar)
        val subTitle = ViewLookup.find(R.id.sub_title, view) as TextView?
            ?: throw missingView(view, R.id.sub_title)
        val titleView = ViewLookup.find(R.id.title, view) as TextView?
            ?: throw missingView(view, R.id.title)
        val toolbar = ViewLookup.find(R.id.toolbar, view) as Toolbar?
            ?: throw missingView(view, R.id.toolbar)
        val tune = ViewLookup.find(R.id.tune, view) as ImageView?
            ?: throw missingView(view, R.id.tune)
        val tvDuration = ViewLookup.find(R.id.tv_duration, view) as TextView?
            ?: throw missingView(view, R.id.tv_duration)
        val tvIndex = ViewLookup.find(R.id.tv_index, view) as TextView?
            ?: throw missingView(view, R.id.tv_index)
        val tvPlayerTitle = ViewLookup.find(R.id.tv_player_title, view) as TextView?
            ?: throw missingView(view, R.id.tv_player_title)
        val tvQuery = ViewLookup.find(R.id.tv_query, view) as TextView?
            ?: throw missingView(view, R.id.tv_query)
        // The inflated root must be a RelativeLayout; the cast throws otherwise.
        val root = view as RelativeLayout
        binding = ActivityHadithContentBinding(
            root, actionBack, actionInfo, actionJump, actionSettings,
            empty, empty1, icLeftArrow, imgClose, layoutHeader,
            next, pgLoading, play, player, previous,
            rightArrow, rvData, search, searchLayout, seekBar,
            subTitle, titleView, toolbar, tune, tvDuration,
            tvIndex, tvPlayerTitle, tvQuery
        )
        // The content view is the same root the binding was built from, so binding's views are the
        // ones on screen.
        setContentView(root)
        self = this
        // settingsStore must exist before the settings are read below and before any observer or
        // callback uses it.
        settingsStore = AppSharedPreferences(this, 0)
        // The two players are created once and reused; each playback resets them instead of
        // creating new ones, and onDestroy releases them.
        hadithPlayer = MediaPlayer()
        translationPlayer = MediaPlayer()
        // A plain mode 0 / mode 1 flag is not used here; playMode is set only by startPlayback and
        // prepareTranslationPlayer.
        timeFormatter = TimeFormatter(7)
        (binding.seekBar as AppCompatSeekBar).setOnSeekBarChangeListener(this)
        // Both players share this activity as completion listener; onCompletion tells them apart
        // by comparing the player it receives with each field.
        hadithPlayer.setOnCompletionListener(this)
        translationPlayer.setOnCompletionListener(this)
        settings = settingsStore.getHadithSettings()
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        screenHeight = height
        // For a 2000 px tall screen this gives 2000 - 600 = 1400.
        sheetHeight = (height - (height * 0.3)).toInt()
        visibleHeight = sheetHeight
        topOffset = sheetHeight
        jumpSheet = BottomSheetDialog(this)
        logSheet = BottomSheetDialog(this)
        // Each sheet is inflated with a null parent; its views are found inside its own tree, so
        // IDs such as rv_data and title here do not clash with the activity's views of the same
        // ID.
        val jumpSheetView = layoutInflater.inflate(R.layout.sheet_hadith_jump, null)
        val logSheetView = layoutInflater.inflate(R.layout.sheet_hadith_log, null)
        jumpSheet.setContentView(jumpSheetView)
        logSheet.setContentView(logSheetView)
        jumpRecyclerView = jumpSheetView.findViewById(R.id.rv_data)
        jumpCategory = jumpSheetView.findViewById(R.id.tv_category)
        jumpNumberPicker = jumpSheetView.findViewById(R.id.number_picker)
        // With minimum 0 the picker's values are list indices; showJumpList sets the maximum and
        // the displayed hadith numbers.
        jumpNumberPicker.minValue = 0
        jumpDoneButton = jumpSheetView.findViewById(R.id.done)
        jumpDoneAltButton = jumpSheetView.findViewById(R.id.done1)
        jumpBackButton = jumpSheetView.findViewById(R.id.back)
        // The jump sheet's back button uses navigation code 8; the toolbar buttons below use other
        // codes.
        jumpBackButton.setOnClickListener(HadithNavigationListener(this, 8))
        jumpPickerLayout = jumpSheetView.findViewById(R.id.layout_picker)
        headerLayout = jumpSheetView.findViewById(R.id.header)
        footerLayout = jumpSheetView.findViewById(R.id.layout_bottom)
        bottomLayout = footerLayout
        controlsLayout = jumpPickerLayout
        fabLayout = jumpPickerLayout
        jumpListLayout = jumpRecyclerView
        jumpHeaderLayout = jumpSheetView.findViewById(R.id.layout_header)
        jumpContainer = jumpHeaderLayout
        logTitle = logSheetView.findViewById(R.id.title)
        logNote = logSheetView.findViewById(R.id.tv_note)
        logTranslation = logSheetView.findViewById(R.id.tv_translation)
        logBookmark = logSheetView.findViewById(R.id.tv_bookmark)
        logPlay = logSheetView.findViewById(R.id.tv_play)
        playIcon = logSheetView.findViewById(R.id.ic_play)
        closeIcon = logSheetView.findViewById(R.id.close)
        noteLayout = logSheetView.findViewById(R.id.note)
        bookmarkLayout = logSheetView.findViewById(R.id.bookmark)
        playLayout = logSheetView.findViewById(R.id.play)
        translationLayout = logSheetView.findViewById(R.id.translation)
        copyLayout = logSheetView.findViewById(R.id.copy)
        shareLayout = logSheetView.findViewById(R.id.share)
        // Every extra has a default, so a launch without extras shows book 0 in whole-book mode
        // with no search, bookmark or scroll target.
        fromSearch = intent.getBooleanExtra("fromSearch", false)
        fromBookmark = intent.getBooleanExtra("fromBookmark", false)
        scrollPosition = intent.getIntExtra("scrollPosition", 0)
        bookId = intent.getIntExtra("bookId", 0)
        bookName = intent.getStringExtra("bookName")
        kitabId = intent.getIntExtra("kitabId", 0)
        // Whole-book mode keeps 104 dp side margins on the header and shows the info button and
        // subtitle; kitab mode narrows the margins to 68 dp and hides both.
        if (kitabId == 0) {
            val marginPx = DimensionUtils.dpToPx(this, 104f).toInt()
            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(marginPx, 0, marginPx, 0)
            (binding.layoutHeader as LinearLayout).layoutParams = layoutParams
            (binding.actionInfo as ImageButton).visibility = View.VISIBLE
            binding.subTitle.visibility = View.VISIBLE
        } else {
            val marginPx = DimensionUtils.dpToPx(this, 68f).toInt()
            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(marginPx, 0, marginPx, 0)
            (binding.layoutHeader as LinearLayout).layoutParams = layoutParams
            (binding.actionInfo as ImageButton).visibility = View.GONE
            binding.subTitle.visibility = View.GONE
        }
        setSupportActionBar(binding.toolbar as Toolbar)
        // setSupportActionBar with the toolbar has just installed an action bar, which the
        // non-null assertion relies on.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        val kitab = this.kitabId
        // The header source depends on the mode: the "kitab" table for one kitab, the "Book" table
        // for a whole book. Room's invalidation tracker re-runs the query and emits again whenever
        // the named table changes, so edits to it update the screen.
        if (kitab != 0) {
            ((listViewModel.repository.dao as KitabDaoImpl).database as HadithDatabase_Impl).invalidationTracker
                .createLiveData(arrayOf("kitab"), false, RoomQueryRunner(kitab, 7))
                .observe(this, HadithDataObserver(this, 0))
        } else {
            val book = this.bookId
            (bookViewModel.repository.dao as BookDaoImpl).database.invalidationTracker
                .createLiveData(arrayOf("Book"), false, RoomQueryRunner(book, 3))
                .observe(this, HadithDataObserver(this, 1))
        }
        (binding.rvData as PinchRecyclerView).setListenerScaleEnd(this)
        // The observers above are registered before this adapter exists; LiveData delivers only
        // once the activity is at least started, which is after onCreate returns, so
        // contentAdapter is set by then.
        contentAdapter = ContentAdapter(this, this)
        // The layout manager is kept in a field because showContent scrolls with
        // scrollToPositionWithOffset.
        layoutManager = LinearLayoutManager(this)
        (binding.rvData as PinchRecyclerView).layoutManager = layoutManager
        (binding.rvData as PinchRecyclerView).setHasFixedSize(true)
        (binding.rvData as PinchRecyclerView).adapter = contentAdapter
        (binding.rvData as PinchRecyclerView).addOnScrollListener(
            SaveScrollPositionListener(this)
        )
        // The content list watches the Reference, HadithNote and Content tables and runs its query
        // in a transaction, so adding a note or reference refreshes the list through
        // HadithDataObserver.
        val contentKitab = this.kitabId
        if (contentKitab != 0) {
            val dao = hadithViewModel.repository.dao as HadithDaoImpl
            (dao.database as RoomDatabase).invalidationTracker
                .createLiveData(arrayOf("Reference", "HadithNote", "Content"), true,
                    ContentQueryFunction(bookId, contentKitab, 0, dao))
                .observe(this, HadithDataObserver(this, 3))
        } else {
            val dao = hadithViewModel.repository.dao as HadithDaoImpl
            (dao.database as RoomDatabase).invalidationTracker
                .createLiveData(arrayOf("Reference", "HadithNote", "Content"), true,
                    BookContentQuery(dao, bookId, 2))
                .observe(this, HadithDataObserver(this, 3))
        }
        // A second live query over the same three tables, built with different arguments and
        // delivered to another observer variant, again chosen by whether a kitab is selected.
        val headerKitab = this.kitabId
        if (headerKitab != 0) {
            val dao = hadithViewModel.repository.dao as HadithDaoImpl
            (dao.database as RoomDatabase).invalidationTracker
                .createLiveData(arrayOf("Reference", "HadithNote", "Content"), true,
                    ContentQueryFunction(bookId, headerKitab, 1, dao))
                .observe(this, HadithDataObserver(this, 2))
        } else {
            val dao = hadithViewModel.repository.dao as HadithDaoImpl
            (dao.database as RoomDatabase).invalidationTracker
                .createLiveData(arrayOf("Reference", "HadithNote", "Content"), true,
                    BookContentQuery(dao, bookId, 3))
                .observe(this, HadithDataObserver(this, 2))
        }
        (binding.icLeftArrow as ImageView).setOnClickListener(HadithNavigationListener(this, 0))
        (binding.rightArrow as ImageView).setOnClickListener(HadithNavigationListener(this, 1))
        (binding.search as RelativeLayout).setOnClickListener(HadithNavigationListener(this, 2))
        (binding.imgClose as ImageView).setOnClickListener(HadithNavigationListener(this, 3))
        // Each view gets a HadithNavigationListener with its own code; the listener receives the
        // activity and the code.
        binding.title.setOnClickListener(HadithNavigationListener(this, 4))
        (binding.actionJump as ImageButton).setOnClickListener(HadithNavigationListener(this, 5))
        (binding.actionInfo as ImageButton).setOnClickListener(HadithNavigationListener(this, 6))
        (binding.actionSettings as ImageButton).setOnClickListener(HadithNavigationListener(this, 7))
        (binding.actionBack as ImageButton).setOnClickListener(HadithNavigationListener(this, 10))
        (binding.play as ImageView).setOnClickListener(HadithNavigationListener(this, 11))
        (binding.next as ImageView).setOnClickListener(HadithNavigationListener(this, 13))
        (binding.previous as ImageView).setOnClickListener(HadithNavigationListener(this, 12))
        // The subscription sheet opens at position 0 only when the intent asks for it and no
        // fragment with that tag is already attached, such as one restored when the activity is
        // recreated.
        if (this.intent.getBooleanExtra("display_subscription", false)) {
            val bottomSheet = SubscriptionBottomSheet()
            val arguments = Bundle()
            arguments.putInt("position", 0)
            bottomSheet.setArguments(arguments)
            val tag = "SubscriptionBottomSheet"
            if (supportFragmentManager.findFragmentByTag(tag) == null) {
                val manager = supportFragmentManager
                bottomSheet.show(manager, tag)
            }
        }
    }

    /**
     * Builds the exception thrown by the lookups in onCreate, naming the missing view by its full
     * resource name.
     */
    private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * Pending ticks are removed before the players are released, so no tick can read a released
     * player.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        hadithPlayer.release()
        translationPlayer.release()
    }

    /**
     * Reloads the settings whenever the activity returns to the foreground and pushes them to the
     * adapter; run also calls this when the stored settings changed.
     */
    override fun onResume() {
        super.onResume()
        settings = settingsStore.getHadithSettings()
        contentAdapter.listenerOrSettings = settings
        contentAdapter.notifyDataSetChanged()
    }

    /**
     * Stops the ticker while the thumb is held, so progress updates do not move it under the
     * finger.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Moves playback to the released thumb position, which counts seconds. With both recitations
     * in mode 1 the bar spans the hadith followed by the translation, so the target lands in one
     * player or the other. Otherwise only the hadith player, or whichever player owns playback, is
     * sought.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val progressHandler = this.handler
        progressHandler.removeCallbacksAndMessages(null)
        val bothAudio = this.audioEnabled
        val mode = this.playMode
        if (bothAudio && mode == 1) {
            hadithPlayer.duration
            translationPlayer.duration
            // Progress times 1000 gives milliseconds. With a 30000 ms hadith, a thumb at 20 gives
            // 20000, which is within the hadith; a thumb at 40 gives 40000, past it, so the
            // translation seeks to 40000 - 30000 = 10000.
            if (seekBar.progress * 1000 <= hadithPlayer.duration) {
                // state records which player was running: 1 for hadith, 2 for translation, 0 for
                // neither. The target player is started only for 1 or 2, so a paused session stays
                // paused at the new spot.
                var state = 0
                if (hadithPlayer.isPlaying) {
                    state = 1
                } else {
                    if (translationPlayer.isPlaying) state = 2
                }
                if (state == 2 && translationPlaying) translationPlayer.pause()
                InputUtils.seekTo(seekBar, 1000, hadithPlayer)
                if (state == 1 || state == 2) hadithPlayer.start()
                hadithPlaying = true
                translationPlaying = false
            } else if (seekBar.progress * 1000 > hadithPlayer.duration) {
                var state = 0
                if (hadithPlayer.isPlaying) {
                    state = 1
                } else {
                    if (translationPlayer.isPlaying) state = 2
                }
                // The hadith player is paused only when it was both running and marked as owning
                // playback, before the translation takes over.
                if (state == 1 && hadithPlaying) hadithPlayer.pause()
                translationPlayer.seekTo(seekBar.progress * 1000 - hadithPlayer.duration)
                if (state == 1 || state == 2) translationPlayer.start()
                translationPlaying = true
                hadithPlaying = false
            }
        } else if (bothAudio && mode != 1) {
            // Both recitations but not mode 1: only the hadith is on the bar, so only the hadith
            // player is sought.
            hadithPlayer.duration
            InputUtils.seekTo(seekBar, 1000, hadithPlayer)
        } else {
            // Single recitation: the seek goes to the player whose flag is set; with neither flag
            // set nothing is sought.
            if (hadithPlaying) {
                hadithPlayer.duration
                InputUtils.seekTo(seekBar, 1000, hadithPlayer)
            } else {
                if (translationPlaying) {
                    translationPlayer.duration
                    InputUtils.seekTo(seekBar, 1000, translationPlayer)
                }
            }
        }
        // Labels refresh at once, and ticking resumes one second later.
        updateProgress()
        progressHandler.postDelayed(progressTicker, 1000)
    }

    /**
     * Empty, so dragging changes nothing until the thumb is released.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    // mark: functions

    fun resetPlayers(hide: Boolean) {
        // Stops any synthesis in progress and clears the row selection and expansion before
        // touching the players.
        translationViewModel.cancelSpeech()
        contentAdapter.setSelectedId(0)
        contentAdapter.setExpandedId(0)
        // With hide set, the bar slides away when any of the three listed states holds. With hide
        // false it stays, but its seek bar, title and duration text are cleared.
        if (hide && audioEnabled && hadithPlayer.isPlaying && playMode == 0) {
            hidePlayer()
        } else if (hide && !hadithPlayer.isPlaying && !translationPlayer.isPlaying) {
            hidePlayer()
        } else if (hide && (hadithPlaying || translationPlaying)) {
            hidePlayer()
        } else if (!hide) {
            (binding.seekBar as AppCompatSeekBar).progress = 0
            (binding.seekBar as AppCompatSeekBar).max = 100
            binding.tvPlayerTitle.text = ""
            binding.tvDuration.text = ""
        }
        // Both players are always reset and both flags cleared, whatever hide is, so each must be
        // given a source and prepared again before it can start.
        hadithPlayer.reset()
        translationPlayer.reset()
        translationPlaying = false
        hadithPlaying = false
    }

    fun updateProgress() {
        // Writes position and total to tv_duration and the seek bar, in whole seconds. In mode 1
        // with both recitations the bar covers both recordings; otherwise it covers only the
        // player whose flag is set, and with neither flag set nothing changes.
        if (audioEnabled && playMode == 1) {
            // Both recordings play back to back on one seek bar
            val duration = hadithPlayer.duration
            val total = (translationPlayer.duration + duration).toLong()
            // The translation's position is offset by the hadith's length. With a 30000 ms hadith
            // and a 45000 ms translation at 10400 ms, position is 40400 of 75000, and the bar
            // shows 40 of 75, since integer division drops the remainder.
            val position: Long = if (hadithPlaying) {
                hadithPlayer.currentPosition.toLong()
            } else if (translationPlaying) {
                val hadithDuration = hadithPlayer.duration
                (translationPlayer.currentPosition + hadithDuration).toLong()
            } else {
                0L
            }
            binding.tvDuration.text = getString(
                R.string.audio_duration,
                TimeFormatter.formatDuration(position),
                TimeFormatter.formatDuration(total)
            )
            (binding.seekBar as AppCompatSeekBar).max = total.toInt() / 1000
            (binding.seekBar as AppCompatSeekBar).progress = position.toInt() / 1000
            return
        }
        if (hadithPlaying) {
            val total = hadithPlayer.duration.toLong()
            val position = hadithPlayer.currentPosition.toLong()
            binding.tvDuration.text = getString(
                R.string.audio_duration,
                TimeFormatter.formatDuration(position),
                TimeFormatter.formatDuration(total)
            )
            (binding.seekBar as AppCompatSeekBar).max = total.toInt() / 1000
            (binding.seekBar as AppCompatSeekBar).progress = position.toInt() / 1000
            return
        }
        if (translationPlaying) {
            val total = translationPlayer.duration.toLong()
            val position = translationPlayer.currentPosition.toLong()
            binding.tvDuration.text = getString(
                R.string.audio_duration,
                TimeFormatter.formatDuration(position),
                TimeFormatter.formatDuration(total)
            )
            (binding.seekBar as AppCompatSeekBar).max = total.toInt() / 1000
            (binding.seekBar as AppCompatSeekBar).progress = position.toInt() / 1000
        }
    }

    fun startPlayback(position: Int, item: ContentWithNotes) {
        // Each call starts from playMode -1 and audioEnabled false; the branches below set them
        // again for the chosen recitations. With neither recitation enabled nothing plays.
        playMode = -1
        audioEnabled = false
        if (settings.recitation.isArabic && settings.recitation.isTranslation) {
            audioEnabled = true
            playingIndex = position
            // Both files exist: the hadith plays from its file now and the translation file is
            // prepared, which sets playMode 1 so onCompletion chains it after the hadith.
            if (AudioFileUtils.hasAudioFile(applicationContext, item.content.id, 0) &&
                AudioFileUtils.hasAudioFile(applicationContext, item.content.id, 1)) {
                playHadithAudio(item.content.id, AudioFileUtils.getAudioFilePath(applicationContext, item.content.id, 0), item)
                prepareTranslationPlayer(AudioFileUtils.getAudioFilePath(applicationContext, item.content.id, 1))
            } else if (!AudioFileUtils.hasAudioFile(applicationContext, item.content.id, 0) &&
                AudioFileUtils.hasAudioFile(applicationContext, item.content.id, 1)) {
                // Only the translation file exists: the Arabic is synthesized with prepareSpeech
                // mode 0 and the translation file is prepared, setting playMode 1.
                prepareSpeech(item, position, 0)
                prepareTranslationPlayer(AudioFileUtils.getAudioFilePath(applicationContext, item.content.id, 1))
            } else if (AudioFileUtils.hasAudioFile(applicationContext, item.content.id, 0) &&
                !AudioFileUtils.hasAudioFile(applicationContext, item.content.id, 1)) {
                // Only the hadith file exists: playMode 0, the translation is synthesized with
                // mode 1, and the hadith plays from its file.
                playMode = 0
                prepareSpeech(item, position, 1)
                playHadithAudio(item.content.id, AudioFileUtils.getAudioFilePath(applicationContext, item.content.id, 0), item)
            } else if (!AudioFileUtils.hasAudioFile(applicationContext, item.content.id, 0) &&
                !AudioFileUtils.hasAudioFile(applicationContext, item.content.id, 1)) {
                // Neither file exists: playMode 0 and prepareSpeech mode 2 requests both texts.
                playMode = 0
                prepareSpeech(item, position, 2)
            }
        } else if (settings.recitation.isArabic && !settings.recitation.isTranslation) {
            // Arabic only: playMode stays -1 and audioEnabled false, so onCompletion and
            // updateProgress take their single-player branches.
            playingIndex = position
            if (AudioFileUtils.hasAudioFile(applicationContext, item.content.id, 0)) {
                playHadithAudio(item.content.id, AudioFileUtils.getAudioFilePath(applicationContext, item.content.id, 0), item)
            } else {
                prepareSpeech(item, position, 0)
            }
        } else if (!settings.recitation.isArabic && settings.recitation.isTranslation) {
            // Translation only: prepareTranslationPlayer sets playMode 1, but audioEnabled stays
            // false, so progress still covers the translation alone.
            playingIndex = position
            if (AudioFileUtils.hasAudioFile(applicationContext, item.content.id, 1)) {
                prepareTranslationPlayer(AudioFileUtils.getAudioFilePath(applicationContext, item.content.id, 1))
                playTranslationOnly(item.content.id, item)
            } else {
                prepareSpeech(item, position, 1)
            }
        }
    }

    /**
     * Builds an Arabic request and a translation request, then sends one or both by mode: 0 sends
     * the Arabic, 1 the translation, 2 both. The loading state is shown only when connected; the
     * offline case is handled by the play methods it calls.
     */
    fun prepareSpeech(item: ContentWithNotes, position: Int, mode: Int) {
        if (NetworkUtils.isConnected(this)) {
            showLoadingAudio()
        }
        // Both requests share this one MP3 audio config object.
        val audioConfig = TextToSpeech.AudioConfig()
        audioConfig.setAudioEncoding("MP3")
        val speech = TextToSpeech()
        val input = TextToSpeech.Input()
        input.setText(item.content.arabicText)
        speech.setInput(input)
        val voice = TextToSpeech.Voice()
        voice.setLanguageCode("ar")
        speech.setVoice(voice)
        speech.setAudioConfig(audioConfig)
        val translationSpeech = TextToSpeech()
        val translationInput = TextToSpeech.Input()
        val translationVoice = TextToSpeech.Voice()
        // An untranslated item is spoken as its narrator line plus English text with voice "en"; a
        // translated one uses the translated narrator line and text with the item's own
        // translationCode.
        if (!item.content.isTranslated) {
            val s = item.content.engText
                .replace("\uFDFA", "Peace be upon him")
                .replace("(?i)P.B.U.H".toRegex(), "Peace be upon him")
                .replace("(?i)p.b.u.h.".toRegex(), "Peace be upon him")
                .replace("\\((?i)saws\\)".toRegex(), "Peace be upon him")
            translationInput.setText(item.content.narratedBy + s)
            translationSpeech.setInput(translationInput)
            translationVoice.setLanguageCode("en")
        } else {
            val s = item.content.translationText
                .replace("\uFDFA", "Peace be upon him")
                .replace("(?i)P.B.U.H".toRegex(), "Peace be upon him")
                .replace("(?i)p.b.u.h.".toRegex(), "Peace be upon him")
                .replace("\\((?i)saws\\)".toRegex(), "Peace be upon him")
            translationInput.setText(item.content.translationNarratedBy + s)
            translationSpeech.setInput(translationInput)
            translationVoice.setLanguageCode(item.content.translationCode)
        }
        translationSpeech.setVoice(translationVoice)
        translationSpeech.setAudioConfig(audioConfig)
        // Texts over 5000 characters are split at sentence ends into a first chunk and the rest
        if (mode == 0) {
            // The ratio exceeds 1 only above 5000 characters, so a 5000-character text goes whole.
            // Longer texts are split after each period, keeping the period in its sentence.
            val text = speech.input.text
            if (text.length / 5000.0 > 1) {
                var count = 0
                var prefixBody = ""
                val sentences = text.split("(?<=\\.)".toRegex())
                for (str in sentences) {
                    // Sentences join the first chunk while the combined length stays within 5000.
                    // With sentences of 3000, 2500 and 1000 characters, the first chunk holds only
                    // the first, and the other two go to the remainder.
                    if (InputUtils.combinedLength(prefixBody, str) > 5000) {
                        // A first sentence that is too long on its own is cut at 5000 characters,
                        // and count stays 0.
                        if (count == 0) prefixBody = str.substring(0, 5000)
                        break
                    }
                    prefixBody = StringUtils.concat(prefixBody, str)
                    count++
                }
                val restoredText = InputUtils.prefixBuilder(prefixBody, speech)
                // i can be 0 only when count is 0. For a single 7000-character sentence, this
                // appends its characters from 5000 onward, 2000 of them, after the builder
                // returned for the first chunk.
                for (i in count until sentences.size) {
                    restoredText.append(if (i == 0) sentences[0].substring(5000) else sentences[i])
                }
                // The remainder string is passed to the observer, or null when the text was short
                // enough.
                playSingleAudio(speech, item, position, mode, restoredText.toString(), "", true)
            } else {
                playSingleAudio(speech, item, position, mode, null, "", true)
            }
        } else if (mode == 1) {
            // Mode 1 applies the same split to the translation request's text.
            val text = translationSpeech.input.text
            if (text.length / 5000.0 > 1) {
                var count = 0
                var prefixBody = ""
                val sentences = translationSpeech.input.text.split("(?<=\\.)".toRegex())
                for (str in sentences) {
                    if (InputUtils.combinedLength(prefixBody, str) > 5000) {
                        if (count == 0) prefixBody = str.substring(0, 5000)
                        break
                    }
                    prefixBody = StringUtils.concat(prefixBody, str)
                    count++
                }
                val restoredText = InputUtils.prefixBuilder(prefixBody, translationSpeech)
                for (i in count until sentences.size) {
                    restoredText.append(if (i == 0) sentences[0].substring(5000) else sentences[i])
                }
                playSingleAudio(translationSpeech, item, position, mode, restoredText.toString(), "", true)
            } else {
                playSingleAudio(translationSpeech, item, position, mode, null, "", true)
            }
        } else if (mode == 2) {
            // Mode 2 splits only the Arabic text; the translation request is passed whole to
            // playBothAudio.
            val text = speech.input.text
            if (text.length / 5000.0 > 1) {
                var count = 0
                var prefixBody = ""
                val sentences = text.split("(?<=\\.)".toRegex())
                for (str in sentences) {
                    if (InputUtils.combinedLength(prefixBody, str) > 5000) {
                        if (count == 0) prefixBody = str.substring(0, 5000)
                        break
                    }
                    prefixBody = StringUtils.concat(prefixBody, str)
                    count++
                }
                val restoredText = InputUtils.prefixBuilder(prefixBody, speech)
                for (i in count until sentences.size) {
                    restoredText.append(if (i == 0) sentences[0].substring(5000) else sentences[i])
                }
                playBothAudio(speech, translationSpeech, item, position, restoredText.toString(), "", true)
            } else {
                playBothAudio(speech, translationSpeech, item, position, null, "", true)
            }
        }
    }

    /**
     * Expands the item's row when asked, then sends the first request for synthesis;
     * DuaAudioResponseObserver receives the remainder, both requests, the item and its position.
     * Offline it collapses the row, resets and hides the players and shows a no-internet alert.
     */
    fun playBothAudio(speech: TextToSpeech, translationSpeech: TextToSpeech, item: ContentWithNotes, position: Int, remainder: String?, extra: String, markExpanded: Boolean) {
        if (markExpanded) contentAdapter.setExpandedId(item.content.id)
        if (NetworkUtils.isConnected(this)) {
            translationViewModel.synthesize(speech).observe(this,
                DuaAudioResponseObserver(this, remainder, speech, translationSpeech, item, position, extra, 2)
            )
        } else {
            contentAdapter.setExpandedId(0)
            item.content.id
            resetPlayers(true)
            HomeUtils.showDialogAlert(this, getString(R.string.error_play_no_internet), null)
        }
    }

    /**
     * Same as playBothAudio for one request; the mode is passed on to DuaAudioResponseObserver2.
     */
    fun playSingleAudio(speech: TextToSpeech, item: ContentWithNotes, position: Int, mode: Int, remainder: String?, extra: String, markExpanded: Boolean) {
        if (markExpanded) contentAdapter.setExpandedId(item.content.id)
        if (NetworkUtils.isConnected(this)) {
            translationViewModel.synthesize(speech).observe(this,
                DuaAudioResponseObserver2(this, remainder, speech, item, position, mode, extra, 4))
        } else {
            contentAdapter.setExpandedId(0)
            item.content.id
            resetPlayers(true)
            HomeUtils.showDialogAlert(this, getString(R.string.error_play_no_internet), null)
        }
    }

    /**
     * Sends one request for synthesis without expanding the row. Offline it only collapses the row
     * and alerts; unlike the two methods above, it does not reset the players.
     */
    fun playTranslationAudio(speech: TextToSpeech, item: ContentWithNotes, position: Int, remainder: String?, extra: String) {
        if (NetworkUtils.isConnected(this)) {
            translationViewModel.synthesize(speech).observe(this,
                SpeechResponseObserver(this, remainder, speech, item, position, extra, 4))
        } else {
            contentAdapter.setExpandedId(0)
            HomeUtils.showDialogAlert(this, getString(R.string.error_play_no_internet), null)
        }
    }

    /** The hadith audio requests, the hadith player and the stop under the names the speech observers call. */
    fun requestSpeech(speech: TextToSpeech, translationSpeech: TextToSpeech, item: ContentWithNotes, position: Int, remainder: String?, extra: String, markExpanded: Boolean) =
        playBothAudio(speech, translationSpeech, item, position, remainder, extra, markExpanded)
    fun requestAltSpeech(speech: TextToSpeech, item: ContentWithNotes, position: Int, remainder: String?, extra: String) =
        playTranslationAudio(speech, item, position, remainder, extra)
    fun playAudio(id: Int, path: String, item: ContentWithNotes) = playHadithAudio(id, path, item)
    fun stopPlayback(hide: Boolean) = resetPlayers(hide)

    /**
     * Marks the row as translating and redraws before the request, so the row shows that state
     * until the observer answers; offline the mark is cleared again and an alert shown.
     */
    fun translateEnglish(item: ContentWithNotes, language: String) {
        contentAdapter.translatingId = item.content.id
        contentAdapter.notifyDataSetChanged()
        if (NetworkUtils.isConnected(this)) {
            translationViewModel.repository.translate(item.content.engText, language).observe(this,
                TranslationResultObserver(this, item, language, 4)
            )
        } else {
            contentAdapter.translatingId = 0
            contentAdapter.notifyDataSetChanged()
            HomeUtils.showDialogAlert(this, getString(R.string.error_translate_no_internet), null)
        }
    }

    /**
     * Sends the narrator line for translation; the already known text is handed to the observer
     * with the item. This method does not set translatingId itself, though offline it clears it.
     */
    fun translateNarrator(text: String, item: ContentWithNotes, language: String) {
        if (NetworkUtils.isConnected(this)) {
            translationViewModel.repository.translate(item.content.narratedBy, language).observe(this,
                TranslationResponseObserver(this, item, text, language))
        } else {
            contentAdapter.translatingId = 0
            contentAdapter.notifyDataSetChanged()
            HomeUtils.showDialogAlert(this, getString(R.string.error_translate_no_internet), null)
        }
    }

    /**
     * The play button is disabled while audio loads, so togglePlayPause cannot be reached from it
     * until showPlayingAudio enables it again.
     */
    fun showLoadingAudio() {
        (binding.play as ImageView).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_filled_large))
        (binding.play as ImageView).isEnabled = false
        (binding.pgLoading as ProgressBar).visibility = View.VISIBLE
        // The bar slides in only if it is not already on screen, so repeated calls do not replay
        // the animation.
        if (!binding.player.isShown) showPlayer()
    }

    fun showPlayingAudio() {
        (binding.play as ImageView).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_fill_large))
        (binding.play as ImageView).isEnabled = true
        (binding.pgLoading as ProgressBar).visibility = View.GONE
        if (!binding.player.isShown) showPlayer()
    }

    /**
     * Acts on the player whose flag is set and switches the icon to match; with neither flag set
     * nothing happens. The id is marked selected in the adapter either way.
     */
    fun togglePlayPause(id: Int) {
        if (hadithPlaying) {
            if (hadithPlayer.isPlaying) {
                hadithPlayer.pause()
                (binding.play as ImageView).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_filled_large))
                contentAdapter.setSelectedId(id)
            } else {
                hadithPlayer.start()
                (binding.play as ImageView).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_fill_large))
                contentAdapter.setSelectedId(id)
            }
        } else if (translationPlaying) {
            if (translationPlayer.isPlaying) {
                translationPlayer.pause()
                (binding.play as ImageView).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_filled_large))
                contentAdapter.setSelectedId(id)
            } else {
                translationPlayer.start()
                (binding.play as ImageView).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_fill_large))
                contentAdapter.setSelectedId(id)
            }
        }
    }

    /**
     * Plays a hadith file from the start and shows it in the bar. The playing state and flag are
     * set before the player is prepared. prepare is synchronous, so start follows only once the
     * file is ready.
     */
    fun playHadithAudio(id: Int, path: String, item: ContentWithNotes) {
        try {
            showPlayingAudio()
            hadithPlaying = true
            contentAdapter.setSelectedId(id)
            hadithPlayer.reset()
            hadithPlayer.setDataSource(path)
            hadithPlayer.prepare()
            hadithPlayer.start()
            // The title needs at least one reference on the item. With book "B", kitab title "K"
            // and a first reference "T" with text "5", kitab mode shows "B, K, T: 5".
            if (kitabId != 0) {
                binding.tvPlayerTitle.text = "$bookName, $subtitle, ${item.references[0].title}: ${item.references[0].text}"
            } else {
                binding.tvPlayerTitle.text = "$bookName, ${item.references[0].title}: ${item.references[0].text}"
            }
            // Selecting the title view lets a marquee title scroll.
            binding.tvPlayerTitle.isSelected = true
            (binding.seekBar as AppCompatSeekBar).progress = 0
            updateProgress()
            handler.postDelayed(progressTicker, 1000)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the translation player without preparing it, so prepareTranslationPlayer must have
     * loaded a file first, as startPlayback does.
     */
    fun playTranslationOnly(id: Int, item: ContentWithNotes) {
        showPlayingAudio()
        contentAdapter.setSelectedId(id)
        translationPlaying = true
        if (kitabId != 0) {
            binding.tvPlayerTitle.text = "$bookName, $subtitle, ${item.references[0].title}: ${item.references[0].text}"
        } else {
            binding.tvPlayerTitle.text = "$bookName, ${item.references[0].title}: ${item.references[0].text}"
        }
        binding.tvPlayerTitle.isSelected = true
        translationPlayer.start()
        (binding.seekBar as AppCompatSeekBar).progress = 0
        updateProgress()
        handler.postDelayed(progressTicker, 1000)
    }

    fun hidePlayer() {
        // Removing all posts stops the progress ticker before the bar leaves.
        handler.removeCallbacksAndMessages(null)
        // The list keeps 72 units of bottom space while the search bar is on screen and none
        // otherwise, so rows are not hidden behind it.
        if ((binding.searchLayout as RelativeLayout).isShown) {
            contentAdapter.setBottomSpace(72f, true)
        } else contentAdapter.setBottomSpace(0f, false)
        // Slides the bar down by the parent's full height over 250 ms; ExpandAnimationListener
        // receives the animation events.
        val animate = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 1.0f)
        animate.duration = 250
        animate.interpolator = LinearInterpolator()
        animate.setAnimationListener(ExpandAnimationListener(this, 1))
        binding.player.startAnimation(animate)
    }

    fun showPlayer() {
        binding.player.visibility = View.VISIBLE
        // When the search bar is on screen it gets 8 dp side margins and a negative 30 dp bottom
        // margin while the player is shown.
        if ((binding.searchLayout as RelativeLayout).isShown) {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            val start = DimensionUtils.dpToPx(this, 8f).toInt()
            val end = DimensionUtils.dpToPx(this, 8f).toInt()
            val bottom = DimensionUtils.dpToPx(this, -30f).toInt()
            params.setMargins(start, 0, end, bottom)
            (binding.searchLayout as RelativeLayout).layoutParams = params
        }
        // The reverse of hidePlayer: the bar starts one parent height below and slides into place
        // over 250 ms.
        val animate = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 1.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f)
        animate.duration = 250
        animate.interpolator = LinearInterpolator()
        animate.setAnimationListener(ExpandAnimationListener(this, 0))
        binding.player.startAnimation(animate)
    }

    fun prepareTranslationPlayer(path: String) {
        try {
            // playMode is set to 1 before anything can throw, so it is 1 even if loading the file
            // fails.
            playMode = 1
            // Errors from setDataSource or prepare are caught and printed, leaving the player
            // unprepared.
            translationPlayer.reset()
            translationPlayer.setDataSource(path)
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
     * Builds a new translation-language sheet each time, full screen height, with a searchable
     * list preselected on the current language; done triggers TranslationDoneClickListener for the
     * item.
     */
    fun showTranslationSheet(item: ContentWithNotes) {
        translationSheet = BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.sheet_translation, null)
        translationSheet.setContentView(sheetView)
        val rvData = sheetView.findViewById<RecyclerView>(R.id.rv_data)!!
        val etSearch = sheetView.findViewById<TextInputEditText>(R.id.et_search)!!
        val root = sheetView.findViewById<RelativeLayout>(R.id.root)!!
        noResultLayout = sheetView.findViewById(R.id.no_result)
        root.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, screenHeight)
        val clearIcon = sheetView.findViewById<ImageView>(R.id.clear_icon)!!
        val done = sheetView.findViewById<ImageView>(R.id.done)!!
        done.setColorFilter(
            ContextCompat.getColor(this, R.color.hadith_primary),
            PorterDuff.Mode.SRC_IN)
        done.setOnClickListener(TranslationDoneClickListener(this, item, 0))
        // With no stored code the device language is used, except that "en" becomes "fr"; a German
        // device gives "de".
        val language = if (settings.translationLanguage.code == null) {
            val lang = Locale.getDefault().language
            if (lang == "en") "fr" else lang
        } else {
            settings.translationLanguage.code
        }
        val list = AudioFileUtils.getLanguages(this)
        translationAdapter = PrayerListAdapter(this, list, language,
            ContextCompat.getColor(this, R.color.hadith_primary), this)
        RecyclerViewUtils.setUp(rvData)
        rvData.adapter = translationAdapter
        // Scrolls to the first language whose code matches; if none matches, the list stays at the
        // top.
        for (i in list.indices) {
            if ((list[i] as LanguageItem).code == language) {
                rvData.scrollToPosition(i)
                break
            }
        }
        // The watcher receives the field and the clear icon; the clear listener empties the field.
        etSearch.addTextChangedListener(SearchTextWatcher(this, etSearch, clearIcon, 8))
        clearIcon.setOnClickListener(ClearTextClickListener(etSearch, 5))
        translationSheet.show()
    }

    // mark: companion object

    companion object {

        const val VERSION_PLACEHOLDER = 0

        // MARK: functions

        @JvmStatic
        fun showJumpList(activity: HadithContentActivity, items: List<ContentWithNotes>) {
            (activity.binding.actionJump as ImageButton).isClickable = true
            // Builds the jump sheet for a non-empty list: the list holds a hadith entry for the
            // first item plus one entry per reference of that item, and the picker lists every
            // hadith number. Calling it with an empty list throws at items[0].
            activity.jumpList = ArrayList()
            val model = JumpToModel()
            model.setIndex(items[0].content.index)
            model.setTitle(activity.getString(R.string.hadith))
            model.setDetail(activity.getString(R.string.hadith_number, items[0].content.number))
            activity.jumpList.add(model)
            for (i in items[0].references.indices) {
                val reference = JumpToModel()
                reference.setIndex(items[0].content.index)
                reference.setTitle(items[0].references[i].title)
                reference.setDetail(items[0].references[i].text)
                activity.jumpList.add(reference)
            }
            val list = activity.jumpList
            val adapter = HadithAdapter()
            adapter.hadithMode = true
            adapter.items = list
            activity.jumpAdapter = adapter
            val layoutManager = LinearLayoutManager(activity)
            activity.jumpRecyclerView.layoutManager = layoutManager
            activity.jumpRecyclerView.adapter = activity.jumpAdapter
            // NumberPicker needs displayedValues to hold at least max - min + 1 entries; here both
            // equal the item count. With three items numbered 1, 2 and 3 the range is 0 to 2 and
            // the picker shows "1", "2", "3".
            activity.jumpNumberPicker.maxValue = items.size - 1
            activity.jumpNumberPicker.wrapSelectorWheel = false
            val numbers = ArrayList<String>()
            activity.jumpCategory.text = activity.getString(R.string.hadith)
            for (i in items.indices) numbers.add(items[i].content.number.toString())
            val array = numbers.toTypedArray()
            activity.jumpNumberPicker.displayedValues = array
            // The picker's value change listener and the list's item click listener both receive
            // the items, so they resolve picks against the list delivered in this call.
            activity.jumpNumberPicker.setOnValueChangedListener(
                ValueChangeDispatcher(activity, items, 2))
            activity.jumpAdapter.itemClickListener = PrayerTimeSettingHolder(activity, numbers, items, 19)
        }

        /**
         * Applies a newly delivered content list: it fills the adapter and rebinds the jump
         * buttons, then handles a search launch, a bookmark launch or neither, and finally stores
         * the first available abIndex. Each delivery from the live query repeats this.
         */
        @JvmStatic
        fun showContent(activity: HadithContentActivity, items: List<ContentWithNotes>) {
            val results = activity.searchResults
            activity.contents = items
            val adapter = activity.contentAdapter
            adapter.listOfContent = items
            adapter.notifyDataSetChanged()
            // The done buttons are rebound on every call so they act on the latest items.
            activity.jumpDoneButton.setOnClickListener(
                JumpToHadithClickListener(activity, items, 0))
            activity.jumpDoneAltButton.setOnClickListener(
                JumpToHadithClickListener(activity, items, 1))
            if (activity.fromSearch) {
                // In search mode the "details" extra must be a SearchItem; the cast throws
                // otherwise.
                val details = activity.intent.getSerializableExtra("details") as SearchItem
                (activity.binding.searchLayout as RelativeLayout).visibility = View.VISIBLE
                // The row at the search's index is highlighted, and the adapter gets the query,
                // type and the mode SearchAndPlaceUtils derives from it, so it can mark matches in
                // the rows.
                activity.contentAdapter.setBottomSpace(72f, true)
                activity.contentAdapter.highlightedPosition = details.index
                val searchAdapter = activity.contentAdapter
                val query = details.getmQuery()
                val type = details.type
                searchAdapter.searchQuery = query
                searchAdapter.searchType = type
                searchAdapter.searchMode = com.bumptech.glide.SearchAndPlaceUtils.arabicSearchMode(query)
                searchAdapter.notifyDataSetChanged()
                // Puts the searched row at the top of the list.
                activity.layoutManager.scrollToPositionWithOffset(details.index, 0)
                // When SearchAndPlaceUtils reports an Arabic mode for the lowercased query, the
                // query is converted with plainArabic, matching the conversion applied to the
                // Arabic texts below.
                val pattern = if (com.bumptech.glide.SearchAndPlaceUtils.arabicSearchMode(details.getmQuery().lowercase(Locale.getDefault())) != 0)
                    com.bumptech.glide.SearchAndPlaceUtils.plainArabic(details.getmQuery().lowercase(Locale.getDefault()))
                else details.getmQuery().lowercase(Locale.getDefault())
                // Matches are rebuilt from scratch on every delivery.
                results.clear()
                var text = ""
                for (i in items.indices) {
                    // Types 2 and 4 search the English text, or the English name for header items;
                    // types 3 and 5 search the converted Arabic text or Arabic name. Everything is
                    // lowercased with the default locale, like the query.
                    text = if (!items[i].content.isHeader &&
                        (details.type == 4 || details.type == 2)
                    ) items[i].content.engText.lowercase(Locale.getDefault())
                    else if (!items[i].content.isHeader &&
                        (details.type == 5 || details.type == 3)
                    ) com.bumptech.glide.SearchAndPlaceUtils.plainArabic(items[i].content.arabicText.lowercase(Locale.getDefault()))
                    else if (items[i].content.isHeader &&
                        (details.type == 4 || details.type == 2)
                    ) items[i].content.engName.lowercase(Locale.getDefault())
                    else if (items[i].content.isHeader &&
                        (details.type == 5 || details.type == 3)) com.bumptech.glide.SearchAndPlaceUtils.plainArabic(items[i].content.arabicName.lowercase(Locale.getDefault()))
                    else text
                    // The query is compiled as literal text, so symbols in it match themselves.
                    val matcher = Pattern.compile(pattern, Pattern.LITERAL).matcher(text)
                    // subIndex numbers the matches within one item from 0, and each position also
                    // records the item's index, the match's start offset and the search type.
                    var subIndex = 0
                    while (matcher.find()) {
                        val position = ReadingPosition()
                        position.setScrollPosition(items[i].content.index)
                        position.setSubIndex(subIndex)
                        position.setStartIndex(matcher.start())
                        position.setType(details.type)
                        results.add(position)
                        subIndex++
                    }
                    // After the launched item is scanned, searchIndex becomes the last match so
                    // far. If two earlier items hold 2 matches and the launched item holds 3, it
                    // becomes 4 and tv_index shows 5.
                    if (items[i].content.index == details.index) activity.searchIndex = results.size - 1
                }
                activity.binding.tvIndex.text = activity.getString(R.string._of_, activity.searchIndex + 1, results.size)
                activity.binding.tvQuery.text = activity.getString(R.string.search_query, details.getmQuery())
            } else if (activity.fromBookmark) {
                (activity.binding.searchLayout as RelativeLayout).visibility = View.GONE
                // Finds the first item whose number equals scrollPosition and scrolls there; if
                // none matches, position stays -1 and content null.
                var position = -1
                var content: ContentWithNotes? = null
                for (i in items.indices) {
                    if (items[i].content.number != null &&
                        items[i].content.number.toInt() == activity.scrollPosition) {
                        position = i
                        content = items[i]
                        (activity.binding.rvData as PinchRecyclerView)
                            .scrollToPosition(position)
                        break
                    }
                }
                // Cleared before any playback, so later deliveries skip this branch.
                activity.fromBookmark = false
                // Playback starts only when the "play" extra is true and a matching item was
                // found; players are reset without hiding the bar first.
                if (activity.intent.hasExtra("play") &&
                    activity.intent.getBooleanExtra("play", false) &&
                    content != null) {
                    content.content.id
                    content.content.id
                    activity.resetPlayers(false)
                    activity.startPlayback(position, content)
                }
            } else {
                (activity.binding.searchLayout as RelativeLayout).visibility = View.GONE
            }
            // Scans forward from the first item to the first one whose abIndex is set.
            var first: ContentWithNotes = activity.contents[0]
            if (first.content.abIndex == null) {
                for (i in 1 until activity.contents.size) {
                    if (activity.contents.size >= i) {
                        first = activity.contents[i]
                        if (first.content.abIndex != null) break
                    }
                }
            }
            val store = activity.settingsStore
            val abIndex: Int = first.content.abIndex
            // The found value is written to the store under "hadith_index"; apply writes to disk
            // in the background.
            store.editor.putInt("hadith_index", abIndex).apply()
            com.bumptech.glide.f_2.Q(activity.self)
        }
    }
}
