/*
 * Shows the duas of one chapter from the local Room database and lets the user step between
 * chapters, bookmark, pinch-zoom the text, translate a dua and hear it recited. Each dua's Arabic
 * and translation audio is played from a downloaded file through one of two MediaPlayers when the
 * file exists. Otherwise playback goes through a remote file search or text-to-speech synthesis in
 * the view models, whose LiveData results reach observer classes constructed with this activity.
 * The fields isArabicPlaying, isTranslationPlaying, bothLanguages and playbackMode are shared by
 * the seek bar handlers, the play button, onCompletion and refreshPlaybackProgress to decide which
 * player they act on. Progress updates are posted on the main-thread handler, and stopping,
 * dragging the seek bar and destroying the activity clear them.
 */
package com.selsavel.android.muslimandquranpro.ui.hisnuldua

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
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
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import audio.AudioFileUtils
import app.bridge.RoomQueryRunner
import app.bridge.ViewFinder
import app.callbacks.MultiListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.FloatValueCallback
import com.selsavel.android.muslimandquranpro.PinchRecyclerView
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.db.privera.PriveRaDatabase_Impl
import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeech
import com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes
import com.selsavel.android.muslimandquranpro.data.model.privera.SettingsModel
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.ClearTextClickListener
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.SearchTextWatcher
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.TranslationResultObserver
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerListAdapter
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet
import core.HomeUtils
import app.dao.welverex.ChapterDao
import app.dao.welverex.CursorReader
import app.dao.welverex.AlphabetItemBinding as DuaDao
import app.dao.welverex.TaggedHolder
import databinding.ActivityHisnulDuaBinding
import app.dispatch.DelayedActionTask
import app.welverex.Refreshable
import input.InputUtils
import java.io.IOException
import java.util.Locale
import kotlinx.serialization.json.internal.DuasWithNotesQuery
import app.media.DimensionUtils
import app.model4.BookmarkedTranslation
import network.NetworkUtils
import app.callbacks.ResponseHandler
import app.ui.settings.LanguageSelectListener
import app.hadith.speech.TextToSpeechViewModel
import app.subscription.ResultCallback
import app.tasks.StringUtils
import recycler.RecyclerViewUtils
import privera.viewmodel.AsyncTaskViewModel
import privera.viewmodel.WelverexCategoryViewModel
import privera.viewmodel.RemoteSearchViewModel

/**
 * The activity passes itself as the listener to the seek bar, both media players, the pinch
 * recycler view, the adapters and many observers, so those callbacks all arrive in the methods
 * below and read and write the same fields.
 */
class WelverexDuaActivity : AppCompatActivity(), FloatValueCallback, MediaPlayer.OnCompletionListener,
    SeekBar.OnSeekBarChangeListener, LanguageSelectListener, Refreshable, ResultCallback {

    lateinit var binding: ActivityHisnulDuaBinding
    lateinit var welverexViewModel: AsyncTaskViewModel
    lateinit var remoteSearchViewModel: RemoteSearchViewModel
    lateinit var chaptersViewModel: WelverexCategoryViewModel
    lateinit var ttsViewModel: TextToSpeechViewModel
    lateinit var settings: SettingsModel
    /**
     * Holds the current chapter's duas. Its selected, expanded and translating markers are set
     * from the calls below, and every reset path passes 0 to clear them.
     */
    lateinit var duaAdapter: ContentAdapter
    lateinit var preferences: AppSharedPreferences
    lateinit var translationAdapter: PrayerListAdapter
    lateinit var translationSheet: BottomSheetDialog
    lateinit var hadithLogSheet: BottomSheetDialog
    /**
     * Chapters of the chosen category, each cast to BookmarkedTranslation wherever it is read. It
     * must not be empty when updateNavigationButtons or refreshDuaList runs, because both index
     * into it.
     */
    lateinit var chapters: List<Any>
    /**
     * Every dua with its notes. refreshDuaList filters it by chapterId, and nothing in this class
     * assigns it, so it must be set before refreshDuaList runs or the lateinit read throws.
     */
    lateinit var allDuas: List<DuaWithNotes>
    /**
     * Rebuilt on each refreshDuaList call as a new list, never cleared in place, so the adapter
     * always receives a fresh list.
     */
    lateinit var chapterDuas: ArrayList<DuaWithNotes>
    /**
     * Used only through formatDuration to turn millisecond positions into the text shown in
     * tvDuration.
     */
    lateinit var timeFormatter: MultiListener
    /**
     * Created in onCreate and released in onDestroy. Every path that loads a new file resets it
     * first, because setDataSource is only valid on a MediaPlayer in the idle state.
     */
    lateinit var arabicPlayer: MediaPlayer
    lateinit var translationPlayer: MediaPlayer
    /**
     * The fields from here down to shareLayout are views inside the sheet_hadith_log bottom sheet,
     * bound once in onCreate.
     */
    lateinit var titleText: TextView
    lateinit var playText: TextView
    lateinit var bookmarkText: TextView
    lateinit var translationText: TextView
    lateinit var noteText: TextView
    lateinit var playIcon: ImageView
    lateinit var closeIcon: ImageView
    lateinit var noteLayout: ConstraintLayout
    lateinit var bookmarkLayout: ConstraintLayout
    lateinit var playLayout: ConstraintLayout
    lateinit var translationLayout: ConstraintLayout
    lateinit var copyLayout: ConstraintLayout
    lateinit var shareLayout: ConstraintLayout

    @JvmField
    var chapterId: Int = 0
    @JvmField
    var pendingIndex: Int = 0
    var screenHeight: Int = 0
    @JvmField
    var currentIndex: Int = DEFAULT_POSITION
    @JvmField
    var scrollPosition: Int = 0
    @JvmField
    var playingPosition: Int = -1
    /**
     * Set to -1 at the start of every recitation, to 0 when the translation has no local file, and
     * to 1 by prepareTranslationPlayer. Value 1 makes the seek bar span Arabic followed by
     * translation, and lets an Arabic completion chain into the translation.
     */
    var playbackMode: Int = 0

    @JvmField
    var isArabicPlaying: Boolean = false
    @JvmField
    var isTranslationPlaying: Boolean = false
    @JvmField
    var fromBookmark: Boolean = false
    @JvmField
    var bothLanguages: Boolean = false
    @JvmField
    var fromSearch: Boolean = false
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())
    lateinit var noResultLayout: RelativeLayout

    /**
     * Posted with a one-second delay each time playback starts or a seek ends.
     */
    val progressUpdater: DelayedActionTask = DelayedActionTask(this, 4)
    @JvmField
    val tempList: ArrayList<Any> = arrayListOf()
    /**
     * Dua ids that playDuaRecitation sends straight to speech synthesis: for them prepareDuaAudio
     * gets firstRun false, so no remote ".mp3" search is made.
     */
    val skipDownloadIds: List<Int> = arrayListOf<Int>().apply {add(115)
    add(142)
    add(143)
    add(149)
    add(185)
    add(199)
    add(219)
    add(220)
    add(221)
    add(222)
    add(223)
    add(224)
    add(225)
    add(226)
    add(231)
    add(242)
    add(248)
    add(249)
    add(251)
    add(252)
    add(253)
    add(266)
    add(267)}

    companion object {
        /**
         * Starting value of currentIndex, which is kept when no chapter matches chapterId.
         */
        const val DEFAULT_POSITION = 0
    }


    /**
     * Steps run in order: view models, layout, players, bottom sheet, intent extras, toolbar,
     * list, chapter and dua observers, navigation state and click listeners. Observers and
     * updateNavigationButtons rely on chapters and the adapter being set earlier in this method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize ViewModels
        welverexViewModel = ViewModelProvider(this).get(AsyncTaskViewModel::class.java)
        chaptersViewModel = ViewModelProvider(this)[WelverexCategoryViewModel::class.java]
        ttsViewModel =
            ViewModelProvider(this)[TextToSpeechViewModel::class.java].also {
                // The repository is set up here, before any later synthesis or translation call
                // uses ttsViewModel.
                it.initRepository()
            }

        remoteSearchViewModel = ViewModelProvider(this)[RemoteSearchViewModel::class.java]
        // One static audio client is created the first time it is needed and reused by every later
        // instance of this activity.
        if (TaggedHolder.audioInstance == null) {
            TaggedHolder.audioInstance = TaggedHolder(18)
        }
        remoteSearchViewModel.apiClient = TaggedHolder.audioInstance

        // Inflate layout and bind views
        val inflated = layoutInflater.inflate(R.layout.activity_welverex_dua, null, false)

        // Looks up a required child view, failing with the view's resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewFinder.findChildViewById(id, inflated) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflated.resources.getResourceName(id)
                )

        val actionBack = requireChild<ImageButton>(R.id.action_back)
        val actionSettings = requireChild<ImageButton>(R.id.action_settings)
        val bookmark = requireChild<RelativeLayout>(R.id.bookmark)
        val bookmarkIcon = requireChild<ImageView>(R.id.bookmarkIcon)
        val icLeftArrow = requireChild<ImageView>(R.id.ic_left_arrow)
        // The result is discarded. The call only makes a layout without this view fail at startup
        // with the view's resource name.
        requireChild<ImageView>(R.id.icon)
        val imgClose = requireChild<ImageView>(R.id.img_close)
        requireChild<RelativeLayout>(R.id.layout_chapter)
        requireChild<RelativeLayout>(R.id.layoutClose)
        requireChild<RelativeLayout>(R.id.layoutLeftArrow)
        requireChild<RelativeLayout>(R.id.layoutRightArrow)
        val nestedScroll = requireChild<NestedScrollView>(R.id.nested_scroll)
        val next = requireChild<ImageView>(R.id.next)
        val pgLoading = requireChild<ProgressBar>(R.id.pg_loading)
        val play = requireChild<ImageView>(R.id.play)
        val player = requireChild<RelativeLayout>(R.id.player)
        val previous = requireChild<ImageView>(R.id.previous)
        val rightArrow = requireChild<ImageView>(R.id.right_arrow)
        val rvData = requireChild<PinchRecyclerView>(R.id.rv_data)
        val rvFooter = requireChild<LinearLayout>(R.id.rv_footer)
        val search = requireChild<RelativeLayout>(R.id.search)
        val searchLayout = requireChild<RelativeLayout>(R.id.search_layout)
        val seekBar = requireChild<AppCompatSeekBar>(R.id.seek_bar)
        val title = requireChild<TextView>(R.id.title)
        val toolbar = requireChild<Toolbar>(R.id.toolbar)
        val tune = requireChild<ImageView>(R.id.tune)
        val tvChapter = requireChild<TextView>(R.id.tv_chapter)
        val tvDuration = requireChild<TextView>(R.id.tv_duration)
        val tvIndex = requireChild<TextView>(R.id.tv_index)
        val tvNext = requireChild<TextView>(R.id.tv_next)
        val tvPlayerTitle = requireChild<TextView>(R.id.tv_player_title)
        val tvPrev = requireChild<TextView>(R.id.tv_prev)
        val tvQuery = requireChild<TextView>(R.id.tv_query)

        // The inflated root is assumed to be a RelativeLayout, and the binding is assembled by
        // hand from the views found above.
        val root = inflated as RelativeLayout
        binding = ActivityHisnulDuaBinding(
            root, actionBack, actionSettings, bookmark, bookmarkIcon, icLeftArrow,
            imgClose, nestedScroll, next, pgLoading, play,
            player, previous, rightArrow, rvData, rvFooter,
            search, searchLayout, seekBar, title, toolbar,
            tune, tvChapter, tvDuration, tvIndex, tvNext,
            tvPlayerTitle, tvPrev, tvQuery
        )
        setContentView(root)

        // Initialize preferences and players
        preferences = AppSharedPreferences(this, 0)
        arabicPlayer = MediaPlayer()
        translationPlayer = MediaPlayer()

        // Initialize display metrics
        val displayMetrics = DisplayMetrics().apply {
            // Only heightPixels is kept; showTranslationSheet later uses it as the translation
            // sheet's height.
            windowManager.defaultDisplay.getMetrics(this)
        }
        screenHeight = displayMetrics.heightPixels
        timeFormatter = MultiListener(7)

        // Set listeners
        binding.seekBar.setOnSeekBarChangeListener(this)
        // Both players share one completion listener, and onCompletion tells them apart by
        // reference identity.
        arabicPlayer.setOnCompletionListener(this)
        translationPlayer.setOnCompletionListener(this)

        // Load settings
        settings = preferences.getWelverexSettings()

        // Initialize bottom sheet
        hadithLogSheet = BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.sheet_hadith_log, null)
        hadithLogSheet.setContentView(sheetView)

        // Bind views in the log sheet
        titleText = sheetView.findViewById(R.id.title)
        noteText = sheetView.findViewById(R.id.tv_note)
        translationText = sheetView.findViewById(R.id.tv_translation)
        bookmarkText = sheetView.findViewById(R.id.tv_bookmark)
        playText = sheetView.findViewById(R.id.tv_play)
        playIcon = sheetView.findViewById(R.id.ic_play)
        closeIcon = sheetView.findViewById(R.id.close)
        noteLayout = sheetView.findViewById(R.id.note)
        bookmarkLayout = sheetView.findViewById(R.id.bookmark)
        playLayout = sheetView.findViewById(R.id.play)
        translationLayout = sheetView.findViewById(R.id.translation)
        copyLayout = sheetView.findViewById(R.id.copy)
        shareLayout = sheetView.findViewById(R.id.share)

        // Process intent data
        fromSearch = intent.getBooleanExtra("fromSearch", false)
        fromBookmark = intent.getBooleanExtra("fromBookmark", false)
        scrollPosition = intent.getIntExtra("scrollPosition", 0)
        chapterId = intent.getIntExtra("chapterId", 0)

        // Setup toolbar
        setSupportActionBar(binding.toolbar as Toolbar)
        // The non-null assertion depends on setSupportActionBar having just installed the toolbar.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        binding.title.text = getString(R.string.menu_welverex_muslim)
        // Builds the text as "<chapterId>. <chapter>", for example 12 and "Morning" give "12.
        // Morning". A missing chapter extra prints as "null".
        titleText.text =
            "${intent.getIntExtra("chapterId", 0)}. ${intent.getStringExtra("chapter")}"
        binding.tvChapter.text =
            "${intent.getIntExtra("chapterId", 0)}. ${intent.getStringExtra("chapter")}"

        // Setup RecyclerView
        (binding.rvData as PinchRecyclerView).setListenerScaleEnd(this)
        duaAdapter = ContentAdapter(this, this)

        val layoutManager = LinearLayoutManager(this)
        (binding.rvData as PinchRecyclerView).layoutManager = layoutManager
        (binding.rvData as PinchRecyclerView).adapter = duaAdapter

        // Load chapters based on categoryId
        val categoryId = intent.getIntExtra("categoryId", -1)
        // A categoryId of 0 loads every chapter. Any other value, including the default -1 when
        // the extra is absent, loads that category's chapters.
        chapters = mutableListOf<Any>()
        if (categoryId == 0) {
            // Fetch all chapters if categoryId is 0
            chapters = chaptersViewModel.getAllChapters()

            // Find current chapter index
            for (i in chapters.indices) {
                if ((chapters[i] as BookmarkedTranslation).get_id() == chapterId) {
                    currentIndex = i
                }
            }

            // Subscribe to chapters LiveData
            ((chaptersViewModel.repository.chapterDao as ChapterDao).database as PriveRaDatabase_Impl)
                .invalidationTracker
                .createLiveData(arrayOf("Chapter"), false, CursorReader(2))
                .observe(this, WelverexDuaDataObserver(this, 1))
        } else {
            // Fetch chapters for specific categoryId
            chapters = chaptersViewModel.getChaptersByCategory(categoryId)

            // Find current chapter index
            for (i in chapters.indices) {
                if ((chapters[i] as BookmarkedTranslation).get_id() == chapterId) {
                    currentIndex = i
                }
            }

            // Subscribe to specific categoryId LiveData
            ((chaptersViewModel.repository.chapterDao as ChapterDao).database as PriveRaDatabase_Impl)
                .invalidationTracker
                .createLiveData(arrayOf("Chapter"), false, RoomQueryRunner(categoryId, 15))
                .observe(this, WelverexDuaDataObserver(this, 2))
        }

        // Observe duas with their notes
        val duaDao = welverexViewModel.repository.duaDao as DuaDao
        (duaDao.database as PriveRaDatabase_Impl).invalidationTracker
            .createLiveData(arrayOf("DuaNote", "Dua"), false, DuasWithNotesQuery(duaDao, 1))
            .observe(this, WelverexDuaDataObserver(this, 0))

        // Runs only once the chapters list has been filled synchronously above, since it indexes
        // into chapters.
        updateNavigationButtons()

        // Setup click listeners for UI elements
        binding.imgClose.setOnClickListener(WelverexDuaClickListener(this, 9))
        binding.tvPrev.setOnClickListener(WelverexDuaClickListener(this, 10))
        binding.tvNext.setOnClickListener(WelverexDuaClickListener(this, 11))
        binding.tune.setOnClickListener(WelverexDuaClickListener(this, 12))
        binding.actionBack.setOnClickListener(WelverexDuaClickListener(this, 13))
        binding.actionSettings.setOnClickListener(WelverexDuaClickListener(this, 0))
        binding.play.setOnClickListener(WelverexDuaClickListener(this, 1))
        binding.next.setOnClickListener(WelverexDuaClickListener(this, 2))
        binding.bookmark.setOnClickListener(WelverexDuaClickListener(this, 3))
        binding.search.setOnClickListener(WelverexDuaClickListener(this, 4))
        binding.previous.setOnClickListener(WelverexDuaClickListener(this, 6))
        binding.icLeftArrow.setOnClickListener(WelverexDuaClickListener(this, 7))
        binding.rightArrow.setOnClickListener(WelverexDuaClickListener(this, 8))

        // Show subscription bottom sheet if needed
        if (intent.getBooleanExtra("display_subscription", false)) {
            val subscriptionSheet = SubscriptionBottomSheet().apply {
                arguments = Bundle().apply { putInt("position", 0) }
            }
            // Checking the tag first keeps the activity from adding a second subscription sheet
            // when it is recreated with the sheet already showing.
            if (supportFragmentManager.findFragmentByTag("SubscriptionBottomSheet") == null) {
                subscriptionSheet.show(supportFragmentManager, "SubscriptionBottomSheet")
            }
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // Pending progress updates are dropped before the players are released, so none of them
        // reads a released player.
        handler.removeCallbacksAndMessages(null)
        arabicPlayer.release()
        translationPlayer.release()
    }

    override fun onResume() {
        super.onResume()
        this.settings = this.preferences.getWelverexSettings()
        // The adapter gets the reloaded settings and rebinds every row so text sizes and options
        // take effect.
        this.duaAdapter.settingsOrListener = settings
        this.duaAdapter.notifyDataSetChanged()
    }

    /**
     * Left empty: dragging does not seek. The seek happens once in onStopTrackingTouch.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Stops queued progress updates so they do not move the thumb while the user is dragging
        // it.
        this.handler.removeCallbacksAndMessages(null as Any?)
    }

    /**
     * In combined mode the bar covers the Arabic track followed by the translation track, in
     * seconds. For example, Arabic 30,500 ms and translation 44,800 ms give max 75, and a release
     * at 40 gives 40,000 > 30,500, so the translation seeks to 9,500 ms.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        this.handler.removeCallbacksAndMessages(null as Any?)
        if (bothLanguages && this.playbackMode == 1) {
            this.arabicPlayer.duration
            translationPlayer.duration
            var duration: Long
            if (seekBar!!.progress * 1000 <= this.arabicPlayer.duration) {
                // Despite its name, this value is a state code: 1 if the Arabic player was
                // playing, 2 if the translation player was, 0 if neither. Playback only restarts
                // when it is 1 or 2.
                duration =
                    (if (this.arabicPlayer.isPlaying) 1 else (if (this.translationPlayer.isPlaying) 2 else 0)).toLong()
                if (duration == 2L) {
                    if (this.isTranslationPlaying) {
                        this.translationPlayer.pause()
                    }
                }

                // The bar counts seconds, so the factor 1000 relates its progress to the player's
                // millisecond positions.
                InputUtils.seekTo(seekBar!!, 1000, this.arabicPlayer)
                if (duration == 1L || duration == 2L) {
                    this.arabicPlayer.start()
                }

                // The Arabic track becomes the active track even when playback stays paused, so
                // later progress reads use it.
                this.isArabicPlaying = true
                this.isTranslationPlaying = false
            } else if (seekBar.progress * 1000 > this.arabicPlayer.duration) {
                duration =
                    (if (this.arabicPlayer.isPlaying) 1 else (if (this.translationPlayer.isPlaying) 2 else 0)).toLong()
                if (duration == 1L) {
                    if (this.isArabicPlaying) {
                        this.arabicPlayer.pause()
                    }
                }

                this.translationPlayer.seekTo(seekBar.progress * 1000 - this.arabicPlayer.duration)
                if (duration == 1L || duration == 2L) {
                    this.translationPlayer.start()
                }

                this.isTranslationPlaying = true
                this.isArabicPlaying = false
            }
        } else if (bothLanguages && this.playbackMode != 1) {
            this.arabicPlayer.duration
            InputUtils.seekTo(seekBar!!, 1000, this.arabicPlayer)
        } else if (this.isArabicPlaying) {
            this.arabicPlayer.duration
            InputUtils.seekTo(seekBar!!, 1000, this.arabicPlayer)
        } else if (this.isTranslationPlaying) {
            this.translationPlayer.duration
            InputUtils.seekTo(seekBar!!, 1000, this.translationPlayer)
        }

        // The bar and time text are redrawn at once from the new position, then the one-second
        // updates resume.
        this.refreshPlaybackProgress()
        this.handler.postDelayed(this.progressUpdater, 1000L)
    }

    /**
     * Loading state: play icon shown but disabled, with the spinner visible. onCompletion reads
     * the spinner's visibility to decide whether to chain into the translation.
     */
    fun showPlayButton() {
        (binding.play as ImageView).setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_play_filled_large
            )
        )
        (binding.play as ImageView).isEnabled = false
        binding.pgLoading.visibility = View.VISIBLE
        if (!binding.player.isShown) {
            this.showPlayer()
        }
    }

    /**
     * Ready state: the pause icon is enabled and the spinner is hidden. Both this method and
     * showPlayButton slide the player in if it is not on screen.
     */
    fun showPauseButton() {
        (binding.play as ImageView).setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_pause_fill_large
            )
        )
        (binding.play as ImageView).isEnabled = true
        binding.pgLoading.visibility = View.GONE
        if (!binding.player.isShown) {
            this.showPlayer()
        }
    }

    /**
     * Pauses or resumes whichever track the flags mark as active, and swaps the icon to match.
     * When neither flag is set, nothing happens.
     */
    fun togglePlayback(position: Int) {
        if (this.isArabicPlaying) {
            if (this.arabicPlayer.isPlaying) {
                this.arabicPlayer.pause()
                (binding.play as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_play_filled_large
                    )
                )
                this.duaAdapter.setSelectedId(position)
            } else {
                this.arabicPlayer.start()
                (binding.play as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_pause_fill_large
                    )
                )
                this.duaAdapter.setSelectedId(position)
            }
        } else if (this.isTranslationPlaying) {
            if (this.translationPlayer.isPlaying) {
                this.translationPlayer.pause()
                (binding.play as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_play_filled_large
                    )
                )
                this.duaAdapter.setSelectedId(position)
            } else {
                this.translationPlayer.start()
                (binding.play as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_pause_fill_large
                    )
                )
                this.duaAdapter.setSelectedId(position)
            }
        }
    }

    /**
     * Puts the controls in the ready state, marks Arabic as active, then loads and starts the
     * file. If loading throws, the exception is only printed and those earlier UI changes stay in
     * place.
     */
    fun playArabicFile(position: Int, filePath: String?, dua: DuaWithNotes) {
        try {
            this.showPauseButton()
            this.isArabicPlaying = true
            this.duaAdapter.setSelectedId(position)
            this.arabicPlayer.reset()
            this.arabicPlayer.setDataSource(filePath)
            // prepare is synchronous, so start is only reached once the file is ready or an
            // exception has been thrown.
            this.arabicPlayer.prepare()
            this.arabicPlayer.start()
            // Player title is "<chapter extra>, <dua reference>", and setting it selected lets a
            // marquee TextView scroll long titles.
            binding.tvPlayerTitle.text = StringBuilder(
                this.intent.getStringExtra("chapter").toString() + ", " + dua.dua.getRef()
            )
            binding.tvPlayerTitle.isSelected = true

            // Progress starts at 0 and is then recalculated from the players before the periodic
            // update is posted.
            binding.seekBar.progress = 0
            this.refreshPlaybackProgress()
            this.handler.postDelayed(this.progressUpdater, 1000L)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Starts translationPlayer without loading a source, so prepareTranslationPlayer must have run
     * first, as playDuaRecitation does.
     */
    fun playTranslationFile(position: Int, dua: DuaWithNotes) {
        this.showPauseButton()
        this.duaAdapter.setSelectedId(position)
        this.isTranslationPlaying = true
        binding.tvPlayerTitle.text = StringBuilder(
            this.intent.getStringExtra("chapter").toString() + ", " + dua.dua.getRef()
        )
        binding.tvPlayerTitle.isSelected = true

        this.translationPlayer.start()
        binding.seekBar.progress = 0
        this.refreshPlaybackProgress()
        this.handler.postDelayed(this.progressUpdater, 1000L)
    }

    /**
     * Cancels pending progress updates first. The side paddings of 16 dp and the bottom padding of
     * 40 dp are applied even when the player is already hidden, but the slide runs only if it is
     * shown.
     */
    fun hidePlayer() {
        this.handler.removeCallbacksAndMessages(null as Any?)
        binding.nestedScroll.setPadding(
            DimensionUtils.dpToPx(this.applicationContext, 16.0f).toInt(),
            0,
            DimensionUtils.dpToPx(this.applicationContext, 16.0f).toInt(),
            DimensionUtils.dpToPx(this.applicationContext, 40.0f).toInt()
        )
        if (binding.player.isShown) {
            // Type 2 is Animation.RELATIVE_TO_PARENT. The view moves from its place down by one
            // full parent height over 250 ms.
            val hideAnimation: Animation = TranslateAnimation(
                2, 0.0f, 2, 0.0f, 2, 0.0f, 2, 1.0f
            )
            hideAnimation.duration = 250L
            hideAnimation.interpolator = LinearInterpolator()
            hideAnimation.setAnimationListener(WelverexDuaAnimationListener(this, 1))
            binding.player.startAnimation(hideAnimation)
        }
    }

    fun showPlayer() {
        binding.player.visibility = View.VISIBLE
        // The reverse of hidePlayer's slide: the view starts one parent height below and moves up
        // into place over 250 ms.
        val showAnimation: Animation = TranslateAnimation(
            2, 0.0f, 2, 0.0f, 2, 1.0f, 2, 0.0f
        )
        showAnimation.duration = 250L
        showAnimation.interpolator = LinearInterpolator()

        showAnimation.setAnimationListener(WelverexDuaAnimationListener(this, 0))
        binding.player.startAnimation(showAnimation)
    }

    /**
     * Four cases, split by bothLanguages and by which player finished. Every case except the
     * Arabic track ending with both languages on clears the title and selection, resets players
     * and the bar to max 100, and hides the player.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        if (this.bothLanguages && mediaPlayer === this.arabicPlayer) {
            this.isArabicPlaying = false
            // The translation is chained only in mode 1 and only when the spinner is not showing.
            // Otherwise the Arabic end leaves the translation untouched.
            if (this.playbackMode == 1 && !binding.pgLoading.isShown) {
                this.isTranslationPlaying = true
                this.translationPlayer.seekTo(0)
                this.translationPlayer.start()
                return
            }

            // Mode 0 means the translation has no local file, so the controls switch to the
            // loading state. With mode -1 nothing else happens.
            if (this.playbackMode == 0) {
                this.showPlayButton()
            }
        } else if (this.bothLanguages && mediaPlayer === this.translationPlayer) {
            this.isTranslationPlaying = false
            binding.tvPlayerTitle.text = ""
            this.duaAdapter.setSelectedId(0)
            this.arabicPlayer.reset()
            this.translationPlayer.reset()
            binding.seekBar.progress = 0
            binding.seekBar.max = 100
            this.hidePlayer()
        } else if (!this.bothLanguages && mediaPlayer === this.arabicPlayer) {
            this.isArabicPlaying = false
            binding.tvPlayerTitle.text = ""
            binding.seekBar.progress = 0
            binding.seekBar.max = 100
            this.hidePlayer()
            this.arabicPlayer.reset()
            this.duaAdapter.setSelectedId(0)
        } else if (!this.bothLanguages && mediaPlayer === this.translationPlayer) {
            this.isTranslationPlaying = false
            binding.tvPlayerTitle.text = ""
            binding.seekBar.progress = 0
            binding.seekBar.max = 100
            this.hidePlayer()
            this.translationPlayer.reset()
            this.duaAdapter.setSelectedId(0)
        }
    }

    /**
     * Sets the bookmark icon and its tint from the current chapter, then shows only the duas whose
     * chapterId equals chapterId, keeping their order in allDuas.
     */
    fun refreshDuaList() {
        // currentIndex must be a valid index into chapters, or get throws.
        if ((chapters.get(currentIndex) as BookmarkedTranslation).isBookmarked) {
            binding.bookmarkIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_verse_bookmark
                )
            )
            binding.bookmarkIcon.setColorFilter(
                Color.parseColor("#FFA23B"),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            binding.bookmarkIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_verse_unbookmark
                )
            )
            binding.bookmarkIcon.setColorFilter(
                Color.parseColor("#b3b3b3"),
                PorterDuff.Mode.SRC_IN
            )
        }

        chapterDuas = ArrayList<DuaWithNotes>()

        for (duaWithNotes in allDuas) {
            if (duaWithNotes!!.dua.chapterId == chapterId) {
                chapterDuas.add(duaWithNotes)
            }
        }

        duaAdapter.listOfContent = chapterDuas
        duaAdapter.notifyDataSetChanged()
    }

    /**
     * Requests synthesis for one language and passes the remaining text, language and positions to
     * the response observer, which handles the rest. Without a network connection it collapses the
     * row, stops playback with the player hidden and shows the offline alert.
     */
    fun playDuaAudioPart(
        ttsSpeech: TextToSpeech?,
        dua: DuaWithNotes?,
        adapterPosition: Int,
        languageIndex: Int,
        remainingText: String?,
        previousPlayedText: String?,
        firstRun: Boolean
    ) {
        if (firstRun) {
            // On the first part the dua's row is expanded. The dua must be non-null here and on
            // the offline path, or the assertion throws.
            duaAdapter.setExpandedId(dua!!.dua.get_id())
        }

        if (NetworkUtils.isNetworkAvailable(this)) {
            ttsViewModel.synthesize(ttsSpeech)
                .observe(this, DuaAudioResponseObserver2(this, remainingText, ttsSpeech, dua, adapterPosition, languageIndex, previousPlayedText, 0))
        } else {
            duaAdapter.setExpandedId(0)
            dua!!.dua.get_id()
            this.stopPlayback(true)
            HomeUtils.showDialogAlert(this, getString(R.string.error_play_no_internet), null)
        }
    }

    /**
     * Same as playDuaAudioPart, but only the Arabic request is synthesized here, and its observer
     * also receives the translation request.
     */
    fun playDuaAudioPair(
        arabicTts: TextToSpeech?,
        translationTts: TextToSpeech?,
        dua: DuaWithNotes?,
        adapterPosition: Int,
        nextTts: String?,
        previousPlayedText: String?,
        firstRun: Boolean
    ) {
        if (firstRun) {
            duaAdapter.setExpandedId(dua!!.dua.get_id())
        }

        if (NetworkUtils.isNetworkAvailable(this)) {
            ttsViewModel.synthesize(arabicTts)
                .observe(this, DuaAudioResponseObserver(this, nextTts, arabicTts, translationTts, dua, adapterPosition, previousPlayedText, 0))
        } else {
            duaAdapter.setExpandedId(0)
            dua!!.dua.get_id()
            this.stopPlayback(true)
            HomeUtils.showDialogAlert(this, getString(R.string.error_play_no_internet), null)
        }
    }

    /**
     * Unlike the two methods above, the offline path here only collapses the row and alerts,
     * without stopping playback.
     */
    fun playTitleAudio(
        title: TextToSpeech?,
        dua: DuaWithNotes?,
        position: Int,
        nextText: String?,
        previousPlayedText: String?
    ) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            ttsViewModel.synthesize(title)
                .observe(this, SpeechResponseObserver(this, nextText, title, dua, position, previousPlayedText, 0))
        } else {
            duaAdapter.setExpandedId(0)
            HomeUtils.showDialogAlert(this, getString(R.string.error_play_no_internet), null)
        }
    }

    /** The dua audio requests and the Arabic player under the names the speech observers call. */
    fun requestSpeech(arabicTts: TextToSpeech?, translationTts: TextToSpeech?, dua: DuaWithNotes?, adapterPosition: Int, nextTts: String?, previousPlayedText: String?, firstRun: Boolean) =
        playDuaAudioPair(arabicTts, translationTts, dua, adapterPosition, nextTts, previousPlayedText, firstRun)
    fun requestAltSpeech(title: TextToSpeech?, dua: DuaWithNotes?, position: Int, nextText: String?, previousPlayedText: String?) =
        playTitleAudio(title, dua, position, nextText, previousPlayedText)
    fun playAudio(position: Int, filePath: String?, dua: DuaWithNotes) = playArabicFile(position, filePath, dua)
    fun playDua(position: Int, filePath: String?, dua: DuaWithNotes) = playArabicFile(position, filePath, dua)
    fun resetPlayer(resetTitlePosition: Boolean) = stopPlayback(resetTitlePosition)

    /**
     * Marks the dua as translating so the adapter can show it. The English text is sent to the
     * repository with the chosen language, and the marker is cleared again when offline.
     */
    fun translateDua(dua: DuaWithNotes?, selectedLanguage: String?) {
        duaAdapter.translatingId = dua!!.dua.get_id()
        duaAdapter.notifyDataSetChanged()

        if (NetworkUtils.isNetworkAvailable(this)) {
            ttsViewModel.repository.translate(dua.dua.getEn(), selectedLanguage)
                .observe(this, TranslationResultObserver(this, dua, selectedLanguage, 1))
        } else {
            duaAdapter.translatingId = 0
            duaAdapter.notifyDataSetChanged()
            HomeUtils.showDialogAlert(this, getString(R.string.error_translate_no_internet), null)
        }
    }

    /**
     * Cancels synthesis and any in-flight call, then clears the selection and expansion. With
     * resetTitlePosition true, the player is hidden only in the listed states. With false, the bar
     * and texts are cleared instead.
     */
    fun stopPlayback(resetTitlePosition: Boolean) {
        ttsViewModel.cancelSynthesis()
        TaggedHolder.currentCall?.cancel()

        this.duaAdapter.setSelectedId(0)
        this.duaAdapter.setExpandedId(0)

        // These checks read isPlaying and the flags before the players are reset below, because a
        // reset player is no longer playing.
        if (resetTitlePosition && this.bothLanguages && this.arabicPlayer.isPlaying && this.playbackMode == 0) {
            this.hidePlayer()
        } else if (resetTitlePosition && !this.arabicPlayer.isPlaying && !this.translationPlayer.isPlaying) {
            this.hidePlayer()
        } else if (resetTitlePosition && (this.isArabicPlaying || this.isTranslationPlaying)) {
            this.hidePlayer()
        } else if (!resetTitlePosition) {
            binding.seekBar.progress = 0
            binding.seekBar.max = 100
            binding.tvPlayerTitle.text = ""
            binding.tvDuration.text = ""
        }

        // Both players are reset on every path, which returns them to the idle state so the next
        // file can be loaded.
        this.arabicPlayer.reset()
        this.translationPlayer.reset()
        this.isTranslationPlaying = false
        this.isArabicPlaying = false
    }

    /**
     * Sets tvDuration and the seek bar in whole seconds from the player positions. When no track
     * is active outside combined mode, nothing is updated.
     */
    fun refreshPlaybackProgress() {
        val currentPosition: Long
        if (this.bothLanguages && this.playbackMode == 1) {
            val arabicDuration = this.arabicPlayer.duration.toLong()
            val translationDuration = this.translationPlayer.duration.toLong()
            val totalDuration = arabicDuration + translationDuration

            if (this.isArabicPlaying) {
                currentPosition = this.arabicPlayer.currentPosition.toLong()
            } else if (this.isTranslationPlaying) {
                // While the translation plays, the Arabic duration is added to its position. For
                // example, 30,500 ms plus 12,000 ms gives 42,500, which is progress 42 out of max
                // 75 when the translation lasts 44,800 ms.
                currentPosition =
                    this.arabicPlayer.duration.toLong() + this.translationPlayer.currentPosition.toLong()
            } else {
                currentPosition = 0.toLong()
            }

            binding.tvDuration.text = this.getString(
                R.string.audio_duration,
                this.timeFormatter.formatDuration(currentPosition),
                this.timeFormatter.formatDuration(totalDuration)
            )
            // Integer division drops partial seconds, so a 75,300 ms total gives max 75.
            binding.seekBar.max = (totalDuration / (1000).toLong()).toInt()
            binding.seekBar.progress = (currentPosition / 1000.toLong()).toInt()
        } else if (this.isArabicPlaying) {
            val duration = this.arabicPlayer.duration.toLong()
            currentPosition = this.arabicPlayer.currentPosition.toLong()
            binding.tvDuration.text = this.getString(
                R.string.audio_duration,
                this.timeFormatter.formatDuration(currentPosition),
                this.timeFormatter.formatDuration(duration)
            )
            binding.seekBar.max = (duration / 1000).toInt()
            binding.seekBar.progress = (currentPosition / 1000.toLong()).toInt()
        } else if (this.isTranslationPlaying) {
            val duration = this.translationPlayer.duration.toLong()
            currentPosition = this.translationPlayer.currentPosition.toLong()
            binding.tvDuration.text = this.getString(
                R.string.audio_duration,
                this.timeFormatter.formatDuration(currentPosition),
                this.timeFormatter.formatDuration(duration)
            )
            binding.seekBar.max = (duration / 1000).toInt()
            binding.seekBar.progress = (currentPosition / 1000.toLong()).toInt()
        }
    }

    /**
     * First enables both buttons and gives them the active look, then disables only what applies.
     * A single chapter disables both buttons, the first chapter disables Previous, and the item
     * picked by RecyclerViewUtils.getFromEnd(1, chapters) disables Next.
     */
    fun updateNavigationButtons() {
        // Index 2 of getCompoundDrawables is the right drawable. mutate gives this TextView its
        // own drawable state, so the tint does not spread to other views sharing the resource.
        val rightArrowDrawable = binding.tvNext.getCompoundDrawables()[2].mutate()
        binding.tvNext.isClickable = true
        binding.tvPrev.isClickable = true
        binding.tvPrev.setTextColor(Color.parseColor("#1a1a1a"))
        binding.tvNext.setTextColor(Color.parseColor("#1a1a1a"))
        rightArrowDrawable.setColorFilter(
            PorterDuffColorFilter(
                Color.parseColor("#1a1a1a"),
                PorterDuff.Mode.SRC_IN
            )
        )
        binding.tvNext.setBackground(
            ContextCompat.getDrawable(
                this,
                R.drawable.bg_next_dua
            )
        )

        if (chapters.size == 1) {
            binding.tvNext.isClickable = false
            binding.tvPrev.isClickable = false
            binding.tvPrev.setTextColor(Color.parseColor("#f2f2f2"))
            binding.tvNext.setTextColor(Color.parseColor("#e6e6e6"))
            rightArrowDrawable.setColorFilter(
                PorterDuffColorFilter(
                    Color.parseColor("#e6e6e6"),
                    PorterDuff.Mode.SRC_IN
                )
            )
            binding.tvNext.setBackground(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.bg_next_dua_disable
                )
            )
        } else if ((chapters.get(0) as BookmarkedTranslation).get_id() == chapterId) {
            // The current chapter is the first one, so only Previous is disabled and Next keeps
            // the active look set above.
            binding.tvPrev.isClickable = false
            binding.tvPrev.setTextColor(Color.parseColor("#f2f2f2"))
        } else if ((RecyclerViewUtils.getFromEnd(
                1,
                chapters
            ) as BookmarkedTranslation).get_id() == chapterId
        ) {
            // The Next button's text, arrow tint and background all take the disabled look.
            binding.tvNext.isClickable = false
            binding.tvNext.setTextColor(Color.parseColor("#e6e6e6"))
            rightArrowDrawable.setColorFilter(
                PorterDuffColorFilter(
                    Color.parseColor("#e6e6e6"),
                    PorterDuff.Mode.SRC_IN
                )
            )
            binding.tvNext.setBackground(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.bg_next_dua_disable
                )
            )
        }
    }

    /**
     * languageIndex 0 is Arabic, 1 is translation and 2 is both. Without firstRun, indexes 0 and 2
     * go to speech synthesis. With firstRun they first search the server for "<dua id>.mp3", for
     * example id 57 gives "57.mp3". Index 1 always synthesizes.
     */
    fun prepareDuaAudio(
        dua: DuaWithNotes,
        position: Int,
        languageIndex: Int,
        firstRun: Boolean
    ) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The loading state is shown only when online. The offline paths below stop playback
            // and show an alert instead.
            this.showPlayButton()
        }

        // Both requests share one audio config asking for MP3 output.
        val audioConfig = TextToSpeech.AudioConfig().apply {
            setAudioEncoding("MP3")
        }
        val arabicTts = TextToSpeech().apply {
            input = TextToSpeech.Input().apply {
                text = dua.dua.arabicTitle
            }
            setVoice(TextToSpeech.Voice().apply {
                setLanguageCode("ar")
            })
            setAudioConfig(audioConfig)
        }
        val translationTts = TextToSpeech().apply {
            input = TextToSpeech.Input().apply {
                // The English text is used unless the dua holds a stored translation, in which
                // case that text and its language code are used.
                if (!dua.dua.isTranslated) {
                    // Each listed form becomes "Peace be upon him". In the P.B.U.H patterns each
                    // dot is a regex wildcard, (?i) makes the letters case-insensitive, and the
                    // last pattern matches a literal parenthesised "saws" in any case.
                    text = dua.dua.getEn().replace(Regex("\ufdfa"), "Peace be upon him")
                        .replace(Regex("(?i)P.B.U.H"), "Peace be upon him")
                        .replace(Regex("(?i)p.b.u.h."), "Peace be upon him")
                        .replace(Regex("\\((?i)saws\\)"), "Peace be upon him")
                } else {
                    text = dua.dua.translationText.replace(Regex("\ufdfa"), "Peace be upon him")
                        .replace(Regex("(?i)P.B.U.H"), "Peace be upon him")
                        .replace(Regex("(?i)p.b.u.h."), "Peace be upon him")
                        .replace(Regex("\\((?i)saws\\)"), "Peace be upon him")
                }
            }
            setVoice(TextToSpeech.Voice().apply {

                if (!dua.dua.isTranslated) {
                    setLanguageCode("en")
                } else {
                    setLanguageCode(dua.dua.translationCode)
                }
            })
            setAudioConfig(audioConfig)
        }
        // Collects the first part of a long text. Every branch below starts with it empty.
        var currentChunk = ""

        if (languageIndex == 0) {
            if (!firstRun) {
                // Only texts longer than 5000 characters are split: 5000 / 5000.0 is 1.0, which is
                // not > 1.0, so a 5000-character text goes whole and a 5001-character text is
                // chunked.
                if (arabicTts.input.text.length / 5000.0 > 1.0) {
                    // The lookbehind splits after each period and keeps it on the previous piece,
                    // so "A. B." becomes "A." and " B.". dropLastWhile removes the empty trailing
                    // piece a final period leaves.
                    val words = arabicTts.input.text.split("(?<=\\.)".toRegex()).dropLastWhile { it.isEmpty() }
                    var index = 0
                    for (word in words) {
                        // Whole sentences are added until the next one would pass 5000, so a
                        // sentence is never cut. index ends at the first sentence left out.
                        if (InputUtils.combinedLength(currentChunk, word) > 5000) {
                            break
                        }
                        currentChunk = StringUtils.concat(currentChunk, word)
                        index++
                    }
                    // The sentences not taken are appended to this builder, and its text is passed
                    // on as the remaining text for later requests.
                    val builder = InputUtils.newBuilder(currentChunk, arabicTts)

                    while (index < words.size) {
                        builder.append(words.get(index))
                        ++index
                    }

                    this.playDuaAudioPart(
                        arabicTts,
                        dua,
                        position,
                        languageIndex,
                        builder.toString(),
                        "",
                        true
                    )
                } else {
                    this.playDuaAudioPart(arabicTts, dua, position, languageIndex, null, "", true)
                }
            } else {
                // The row is expanded before the search, and the ResponseHandler observer receives
                // the result.
                duaAdapter.setExpandedId(dua.dua.get_id())
                if (NetworkUtils.isNetworkAvailable(this)) {
                    this.remoteSearchViewModel.search(dua.dua.get_id().toString() + ".mp3")
                        .observe(this, ResponseHandler(this, dua, position, 1))
                } else {
                    this.duaAdapter.setExpandedId(0)
                    dua.dua.get_id()
                    this.stopPlayback(true)
                    HomeUtils.showDialogAlert(
                        this,
                        getString(R.string.error_play_no_internet),
                        null
                    )
                }
            }
        } else if (languageIndex == 1) {
            // firstRun is not read here, so the translation always goes to synthesis, with the
            // same 5000-character chunking.
            if (translationTts.input.text.length / 5000.0 > 1.0) {
                val words = translationTts.input.text.split("(?<=\\.)".toRegex()).dropLastWhile { it.isEmpty() }

                var index = 0
                for (word in words) {
                    if (InputUtils.combinedLength(currentChunk, word) > 5000) {
                        break
                    }
                    currentChunk = StringUtils.concat(currentChunk, word)
                    index++
                }

                val builder = InputUtils.newBuilder(currentChunk, translationTts)


                while (index < words.size) {
                    builder.append(words.get(index))
                    ++index
                }

                this.playDuaAudioPart(
                    translationTts,
                    dua,
                    position,
                    languageIndex,
                    builder.toString(),
                    "",
                    true
                )
            } else {
                this.playDuaAudioPart(
                    translationTts,
                    dua,
                    position,
                    languageIndex,
                    null,
                    "",
                    true
                )
            }
        } else if (languageIndex == 2) {
            // Both languages use the same chunking as index 0, but it is applied to the Arabic
            // text only, and the translation request is passed along unsplit.
            if (!firstRun) {
                if (arabicTts.input.text.length / 5000.0 > 1.0) {
                    val words = arabicTts.input.text.split("(?<=\\.)".toRegex()).dropLastWhile { it.isEmpty() }
                    var index = 0
                    for (s in words) {
                        if (InputUtils.combinedLength(currentChunk, s) > 5000) {
                            break
                        }
                        currentChunk = StringUtils.concat(currentChunk, s)
                        index++
                    }

                    val stringBuilder = InputUtils.newBuilder(currentChunk, arabicTts)

                    while (index < words.size) {
                        stringBuilder.append(words.get(index))
                        ++index
                    }

                    this.playDuaAudioPair(
                        arabicTts,
                        translationTts,
                        dua,
                        position,
                        stringBuilder.toString(),
                        "",
                        true
                    )
                } else {
                    this.playDuaAudioPair(arabicTts, translationTts, dua, position, null, "", true)
                }
            } else {
                // On this path the search result goes to DuaSpeechResponseObserver together with
                // the translation request.
                duaAdapter.setExpandedId(dua.dua.get_id())
                if (NetworkUtils.isNetworkAvailable(this)) {
                    this.remoteSearchViewModel.search(dua.dua.get_id().toString() + ".mp3")
                        .observe(
                            this,
                            DuaSpeechResponseObserver(this, dua, position, translationTts, 0)
                        )
                } else {
                    this.duaAdapter.setExpandedId(0)
                    dua.dua.get_id()
                    this.stopPlayback(true)
                    HomeUtils.showDialogAlert(
                        this,
                        getString(R.string.error_play_no_internet),
                        null
                    )
                }
            }
        }
    }

    /**
     * Chooses a path from the recitation settings and from which of the dua's Arabic (0) and
     * translation (1) files are downloaded. When both settings are off, nothing is played.
     */
    fun playDuaRecitation(adapterPosition: Int, dua: DuaWithNotes) {
        // Every recitation starts from mode -1 with bothLanguages false, and the branches below
        // then set them.
        this.playbackMode = -1
        this.bothLanguages = false

        if (settings.recitation.isArabic && settings.recitation.isTranslation) {
            bothLanguages = true
            playingPosition = adapterPosition
            if (AudioFileUtils.isAudioDownloaded(
                    this.applicationContext,
                    dua.dua.get_id(),
                    0
                ) && AudioFileUtils.isAudioDownloaded(
                    this.applicationContext,
                    dua.dua.get_id(),
                    1
                )
            ) {
                val arabicAudioPath = AudioFileUtils.getAudioPath(
                    this.applicationContext,
                    dua.dua.get_id(),
                    0
                )
                // The dua id, not the adapter position, is passed as the position, so the
                // adapter's selected marker receives the id.
                playArabicFile(dua.dua.get_id(), arabicAudioPath, dua)


                val translationAudioPath = AudioFileUtils.getAudioPath(
                    this.applicationContext,
                    dua.dua.get_id(),
                    1
                )

                // Called after the Arabic file has started, and sets mode 1 so the Arabic
                // completion chains into this prepared translation.
                this.prepareTranslationPlayer(translationAudioPath)
            } else if (!AudioFileUtils.isAudioDownloaded(
                    this.applicationContext,
                    dua.dua.get_id(),
                    0
                ) && AudioFileUtils.isAudioDownloaded(
                    this.applicationContext,
                    dua.dua.get_id(),
                    1
                )
            ) {
                // The Arabic audio is fetched or synthesized while the local translation is
                // prepared. Mode becomes 1 right after prepareDuaAudio returns.
                this.prepareDuaAudio(
                    dua, adapterPosition, 0,
                    !skipDownloadIds.contains(dua.dua.get_id())
                )

                val translationAudioPath2 = AudioFileUtils.getAudioPath(
                    this.applicationContext,
                    dua.dua.get_id(),
                    1
                )

                this.prepareTranslationPlayer(translationAudioPath2)
            } else if (AudioFileUtils.isAudioDownloaded(
                    this.applicationContext,
                    dua.dua.get_id(),
                    0
                ) && !AudioFileUtils.isAudioDownloaded(
                    this.applicationContext,
                    dua.dua.get_id(),
                    1
                )
            ) {
                // Mode 0: synthesis of the translation text is requested, then the local Arabic
                // file starts playing at once.
                playbackMode = 0

                this.prepareDuaAudio(dua, adapterPosition, 1, false)

                val arabicAudioPath2 = AudioFileUtils.getAudioPath(
                    this.applicationContext,
                    dua.dua.get_id(),
                    0
                )

                playArabicFile(dua.dua.get_id(), arabicAudioPath2, dua)
            } else if (!AudioFileUtils.isAudioDownloaded(
                    this.applicationContext,
                    dua.dua.get_id(),
                    0
                ) && !AudioFileUtils.isAudioDownloaded(
                    this.applicationContext,
                    dua.dua.get_id(),
                    1
                )
            ) {
                // Neither file is local, so both languages go through prepareDuaAudio with index
                // 2.
                playbackMode = 0
                this.prepareDuaAudio(
                    dua,
                    adapterPosition, 2, !skipDownloadIds.contains(dua.dua.get_id())
                )
            }
        } else if (this.settings.recitation.isArabic && !this.settings.recitation.isTranslation) {
            // Arabic only: the local file plays directly, otherwise prepareDuaAudio fetches or
            // synthesizes it.
            this.playingPosition = adapterPosition
            if (AudioFileUtils.isAudioDownloaded(
                    this.applicationContext,
                    dua.dua.get_id(),
                    0
                )
            ) {
                val arabicAudioFilePath = AudioFileUtils.getAudioPath(
                    this.applicationContext,
                    dua.dua.get_id(),
                    0
                )

                this.playArabicFile(dua.dua.get_id(), arabicAudioFilePath, dua)
            } else {
                this.prepareDuaAudio(
                    dua, adapterPosition, 0,
                    !skipDownloadIds.contains(dua.dua.get_id())
                )
            }
        } else if (!this.settings.recitation.isArabic && this.settings.recitation.isTranslation) {
            // Translation only: the local file is prepared and started, otherwise synthesis is
            // requested with firstRun false.
            this.playingPosition = adapterPosition
            if (AudioFileUtils.isAudioDownloaded(
                    this.applicationContext,
                    dua.dua.get_id(),
                    1
                )
            ) {
                val translationAudioFilePath = AudioFileUtils.getAudioPath(
                    this.applicationContext,
                    dua.dua.get_id(), 1
                )

                this.prepareTranslationPlayer(translationAudioFilePath)
                this.playTranslationFile(dua.dua.get_id(), dua)
            } else {
                this.prepareDuaAudio(dua, adapterPosition, 1, false)
            }
        }
    }

    /**
     * Sets mode 1 before loading, so the mode stays 1 even when loading fails. Errors are only
     * printed and leave the player unprepared.
     */
    fun prepareTranslationPlayer(audioFilePath: String?) {
        try {
            this.playbackMode = 1
            this.translationPlayer.reset()
            this.translationPlayer.setDataSource(audioFilePath)
            this.translationPlayer.prepare()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a new translation-language sheet on each call and assigns translationSheet and
     * noResultLayout. onReset must not run before the first call, or the lateinit read throws.
     */
    fun showTranslationSheet(dua: DuaWithNotes) {
        translationSheet = BottomSheetDialog(this)
        val queryView = layoutInflater.inflate(R.layout.sheet_translation, null)
        translationSheet.setContentView(queryView)

        val resultList =
            queryView.findViewById<RecyclerView>(R.id.rv_data)
        val queryInput =
            queryView.findViewById<TextInputEditText>(R.id.et_search)
        val root = queryView.findViewById<RelativeLayout>(R.id.root)!!
        noResultLayout = queryView.findViewById(R.id.no_result)
        // The sheet's root is given the full display height measured in onCreate.
        root.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            screenHeight
        )

        // Initialize clear and done icons
        val clearIcon =
            queryView.findViewById<ImageView>(R.id.clear_icon)
        val doneIcon = queryView.findViewById<ImageView>(R.id.done)!!
        doneIcon.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.welverex_primary
            ), PorterDuff.Mode.SRC_IN
        )
        doneIcon.setOnClickListener(DuaMenuClickListener(this, dua, 5))

        // Set up adapter with translation language
        var currentLanguage: String
        // With no saved code, the device language is preselected, except that "en" is replaced by
        // "fr".
        if (settings.translationLanguage.code == null) {
            currentLanguage = Locale.getDefault().language
            if (currentLanguage == "en") {
                currentLanguage = "fr"
            }
        } else {
            currentLanguage = settings.translationLanguage.code
        }

        // The adapter reports choices back through onLanguageSelected on this activity.
        translationAdapter = PrayerListAdapter(
            this,
            AudioFileUtils.getLanguages(this),
            currentLanguage,
            ContextCompat.getColor(this, R.color.welverex_primary),
            this
        )
        RecyclerViewUtils.setupRecyclerView(resultList)
        resultList.adapter = translationAdapter


        queryInput.addTextChangedListener(
            SearchTextWatcher(
                this,
                queryInput,
                clearIcon,
                2
            )
        )

        clearIcon.setOnClickListener(ClearTextClickListener(queryInput, 1))
        translationSheet.show()
    }

    /**
     * Saves the chosen code in the stored settings right away and moves the adapter's highlight to
     * it.
     */
    override fun onLanguageSelected(languageCode: String) {
        settings.translationLanguage.code = languageCode
        preferences.setWelverexSettings(settings)
        translationAdapter.setSelectedLanguage(
            settings.translationLanguage.code
        )
    }

    /**
     * Scales the stored font sizes, not the ones on screen, by the pinch factor, then saves them
     * and rebinds the list.
     */
    override fun setProgress2(scaleFactor: Float) {
        val updatedSettings: SettingsModel = this.preferences.getWelverexSettings()
        // toInt drops the fraction before clamping, for example 30 × 1.25 = 37.5 gives 37.
        var arabicFontSize = (updatedSettings.arabicFontSize * scaleFactor).toInt().toFloat()
        var transliterationFontSize =
            (updatedSettings.transFontSize * scaleFactor).toInt().toFloat()
        var translationFontSize = (updatedSettings.translFontSize * scaleFactor).toInt().toFloat()

        // Arabic stays within 16 to 96. For example, 30 × 0.4 = 12 becomes 16. The other two sizes
        // stay within 7.5 to 45.
        arabicFontSize = if (arabicFontSize < 16.0f) {
            16.0f
        } else if (arabicFontSize > 96.0f) {
            96.0f
        } else {
            arabicFontSize
        }

        transliterationFontSize = if (transliterationFontSize < 7.5f) {
            7.5f
        } else if (transliterationFontSize > 45.0f) {
            45.0f
        } else {
            transliterationFontSize
        }

        translationFontSize = if (translationFontSize < 7.5f) {
            7.5f
        } else if (translationFontSize > 45.0f) {
            45.0f
        } else {
            translationFontSize
        }
        updatedSettings.arabicFontSize = arabicFontSize
        updatedSettings.transFontSize = transliterationFontSize
        updatedSettings.translFontSize = translationFontSize
        this.preferences.setWelverexSettings(updatedSettings)
        this.duaAdapter.settingsOrListener = updatedSettings
        this.duaAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the no-result view inside the translation sheet.
     */
    override fun onReset() {
        noResultLayout.visibility = View.VISIBLE
    }

    override fun onResult() {}

    /**
     * Writes default settings JSON if none is stored, reads the stored settings back and reloads
     * through onResume only when they differ from the ones in memory.
     */
    override fun refresh() {
        val prefs: SharedPreferences =
            this.getSharedPreferences("Muslim&QuranProData", MODE_PRIVATE)
        val editor = prefs.edit()
        val welverexSettings = SettingsModel()

        // The default is written only when the key is missing, so settings that are already stored
        // are never overwritten here.
        if (prefs.getString("welverex_settings", null as String?) == null) {
            editor.putString("welverex_settings", Gson().toJson(welverexSettings))
            editor.apply()
        }
        // The stored JSON is turned back into a SettingsModel by the helper called with the class,
        // a Gson instance and the stored string.
        val storedSettings = com.google.android.gms.internal.ads.c_2.l(
            SettingsModel::class.java,
            Gson(), prefs.getString("welverex_settings", null as String?)
        ) as SettingsModel
        val gson = Gson()

        // Settings are compared by their Gson JSON, so any changed field, such as a font size,
        // triggers the reload.
        if (gson.toJson(storedSettings) != gson.toJson(this.settings)) {
            this.onResume()
        }
    }
}
