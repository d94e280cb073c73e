/*
 * Shows the duas for one mood category in a pinch-zoomable list and plays each dua as Arabic
 * and/or translated audio. The list comes from Room invalidation LiveData on the Category, DuaNote
 * and Dua tables. Playback uses two MediaPlayers. prepareAudioSource picks, per dua, between a
 * saved audio file and network speech synthesis. The speech observers call back into the request
 * and playback methods. onCompletion chains the Arabic player into the translation player. A
 * main-thread handler reposts progressUpdater to keep the shared seek bar and time label current.
 * finishPlayback and hidePlayer reset both players and slide the player panel away.
 */
package com.selsavel.android.muslimandquranpro.ui.moodSupplication

import android.graphics.PorterDuff
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge.RoomQueryRunner
import app.bridge.ViewFinder
import app.subscription.ResultCallback
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.FloatValueCallback
import com.selsavel.android.muslimandquranpro.PinchRecyclerView
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeech
import com.selsavel.android.muslimandquranpro.data.model.moodSupplication.DuaWithNotes
import com.selsavel.android.muslimandquranpro.data.model.moodSupplication.SettingsModel
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.ClearTextClickListener
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.SearchTextWatcher
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.TranslationResultObserver
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.DuaAudioResponseObserver
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.DuaAudioResponseObserver2
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.SpeechResponseObserver
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerListAdapter
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet
import com.selsavel.android.muslimandquranpro.ui.tajweed.AnimationEndResetListener
import com.selsavel.android.muslimandquranpro.ui.tajweed.UiTaskRunnable
import androidx.core.content.ContextCompat
import core.HomeUtils
import app.core.TaskHolder as CategoryDaoImpl
import app.core.TypedHolder as DuaNoteDaoImpl
import databinding.ActivityMoodDuaBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import audio.AudioFileUtils
import input.InputUtils
import app.ui.settings.LanguageSelectListener
import app.callbacks.MultiListener
import app.mood.DuaAdapter
import app.mood.MoodDuaClickListener
import app.mood.MoodDuaObserver
import app.mood.MoodDuaPopupClickListener
import app.mood.Refreshable
import network.NetworkUtils
import app.hadith.speech.TextToSpeechViewModel
import app.tasks.StringUtils
import app.dao.impl.DuaQueryTask
import viewmodel.BookmarkViewModel
import viewmodel.CategoryViewModel
import recycler.RecyclerViewUtils
import java.io.IOException
import java.util.Locale

/**
 * The activity is itself the listener for pinch scaling, both players' completion, the seek bar,
 * language selection and settings refresh. All of these events land on this one instance and read
 * and write the same playback fields.
 */
class MoodDuaActivity : AppCompatActivity(), FloatValueCallback,
    MediaPlayer.OnCompletionListener,
    SeekBar.OnSeekBarChangeListener,
    LanguageSelectListener,
    Refreshable,
    ResultCallback {

    /**
     * Filled by hand in onCreate from the inflated activity_mood_dua layout; every other method
     * assumes onCreate has already built it.
     */
    lateinit var binding: ActivityMoodDuaBinding
    /**
     * This and the other sheet fields up to shareLayout, plus titleView, playIcon and closeIcon,
     * are looked up in the sheet_hadith_log view that hadithLogSheet shows, not in the activity
     * layout.
     */
    lateinit var noteView: TextView
    lateinit var playView: TextView
    lateinit var bookmarkView: TextView
    lateinit var translationView: TextView
    lateinit var noteLayout: ConstraintLayout
    lateinit var bookmarkLayout: ConstraintLayout
    lateinit var playLayout: ConstraintLayout
    lateinit var translationLayout: ConstraintLayout
    lateinit var copyLayout: ConstraintLayout
    lateinit var shareLayout: ConstraintLayout
    lateinit var settingsRepository: AppSharedPreferences
    lateinit var adapter: DuaAdapter
    /**
     * Two separate players let the translation file be prepared while the Arabic one plays.
     * onCompletion can then start it directly.
     */
    lateinit var arabicPlayer: MediaPlayer
    lateinit var translationPlayer: MediaPlayer
    /**
     * updateProgress passes millisecond positions and durations to its formatDuration to build the
     * two halves of the time label.
     */
    lateinit var timeFormatter: MultiListener
    lateinit var duaViewModel: CategoryViewModel
    lateinit var noteViewModel : BookmarkViewModel
    lateinit var audioViewModel : TextToSpeechViewModel
    lateinit var settings :SettingsModel
    /**
     * Posted with a 1000 ms delay after every start or seek. Pending posts are removed through
     * handler.removeCallbacksAndMessages(null) in hidePlayer, onDestroy and when a seek drag
     * begins or ends.
     */
    val progressUpdater = UiTaskRunnable(this, 5)
    /**
     * Full display height in pixels, read once in onCreate and used as the translation sheet's
     * height.
     */
    var screenHeight = 0
    /**
     * Marks which player the UI treats as current, not whether it is running: pausing in
     * togglePlayPause leaves the flag true, so a second tap resumes the same player.
     */
    @JvmField
    var arabicPlaying = false

    @JvmField
    var translationPlaying = false
    @JvmField
    var categoryId = 0
    var mood : String? =null
    /**
     * Position last handed to prepareAudioSource while a recitation setting was on; -1 until the
     * first playback.
     */
    @JvmField
    var currentIndex = -1
    @JvmField
    var fromBookmark = false
    @JvmField
    var scrollPosition = 0
    @JvmField
    var items: List<DuaWithNotes>? = null
    lateinit var titleView : TextView
    lateinit var playIcon : ImageView
    lateinit var closeIcon : ImageView
    /**
     * Bound to the main looper so progressUpdater and any other posted work run on the UI thread,
     * where the seek bar and labels may be touched.
     */
    val handler = Handler(Looper.getMainLooper())
    lateinit var hadithLogSheet : SheetDialog
    lateinit var translationSheet : SheetDialog
    lateinit var translationAdapter : PrayerListAdapter
    /**
     * Assigned only in showTranslationSheet, so onReset must not run before a translation sheet
     * has been created.
     */
    lateinit var noResultLayout : RelativeLayout
    // -1 nothing queued, 0 translation still being synthesized, 1 translation file prepared
    var playOrder = 0
    /**
     * Set in prepareAudioSource when both Arabic and translation recitation are enabled; it
     * switches the seek bar, seeking and onCompletion into the combined two-player mode.
     */
    @JvmField
    var hasBothRecitations = false

    /**
     * Reads the live player positions and writes the time label and seek bar. The seek bar works
     * in whole seconds while MediaPlayer reports milliseconds, so every value is divided by 1000.
     * When no flag is set, nothing is updated.
     */
    fun updateProgress() {

        // The combined scale is used only once the translation file is prepared (playOrder 1).
        // While the translation is still being synthesized, the Arabic player is shown alone by
        // the next branch.
        if (hasBothRecitations && playOrder == 1) {
            // The seek bar spans the Arabic and the translation audio
            val combinedDuration = arabicPlayer.duration + translationPlayer.duration
            val combinedCurrentPosition = when {
                arabicPlaying -> arabicPlayer.currentPosition.toLong()
                // During the translation part, the Arabic duration is added as an offset so the
                // thumb keeps moving forward across the player switch.
                translationPlaying -> (arabicPlayer.duration + translationPlayer.currentPosition).toLong()
                else -> 0L
            }
            binding.tvDuration.text = getString(
                R.string.audio_duration,
                timeFormatter.formatDuration(combinedCurrentPosition),
                timeFormatter.formatDuration(combinedDuration.toLong())
            )
            // Example: Arabic 12,500 ms and translation 8,300 ms give a max of 20,800 / 1000 = 20.
            // At 3,000 ms into the translation, the position is 15,500 ms, so the progress is 15.
            binding.seekBar.max = combinedDuration / 1000
            binding.seekBar.setProgress((combinedCurrentPosition / 1000).toInt())
        } else if (arabicPlaying) {
            val combinedDuration: Int
            val combinedCurrentPosition: Int

            combinedDuration = arabicPlayer.duration
            combinedCurrentPosition = arabicPlayer.currentPosition
            binding.tvDuration.text = getString(
                R.string.audio_duration,
                timeFormatter.formatDuration(combinedCurrentPosition.toLong()),
                timeFormatter.formatDuration(combinedDuration.toLong())
            )
            binding.seekBar.max = combinedDuration / 1000
            binding.seekBar.setProgress(combinedCurrentPosition / 1000)
        } else if (translationPlaying) {
            val combinedDuration = translationPlayer.duration
            val combinedCurrentPosition = translationPlayer.currentPosition
            binding.tvDuration.text = getString(
                R.string.audio_duration,
                timeFormatter.formatDuration(combinedCurrentPosition.toLong()),
                timeFormatter.formatDuration(combinedDuration.toLong())
            )
            binding.seekBar.max = combinedDuration / 1000
            binding.seekBar.setProgress(combinedCurrentPosition / 1000)
        }
    }

    /**
     * Stops whatever is playing or loading. playNext true is used when playback is abandoned, for
     * example offline, and slides the panel away in the matched cases. playNext false keeps the
     * panel but blanks its seek bar, title and time.
     */
    fun finishPlayback(playNext : Boolean) {
        // Cancels any synthesis in flight before the players are reset, and clears both the
        // playing and loading markers in the adapter.
        audioViewModel.cancelSynthesis()
        adapter.playingDuaId = DEFAULT_STATE
        adapter.loadingDuaId = DEFAULT_STATE
        if (playNext && hasBothRecitations && arabicPlayer.isPlaying && playOrder == 0) {
            hidePlayer()
        } else if (playNext && !arabicPlayer.isPlaying && !translationPlayer.isPlaying) {
            hidePlayer()
        } else if (playNext && (arabicPlaying || translationPlaying)){
            hidePlayer()
        } else if (!playNext){
            binding.seekBar.progress = 0
            binding.seekBar.max = 100
            binding.tvPlayerTitle.text = ""
            binding.tvDuration.text =  ""
        }
        // reset() returns both players to the Idle state. Each needs setDataSource and prepare
        // again before it can start, which playArabicFile and prepareTranslationFile do.
        arabicPlayer.reset()
        translationPlayer.reset()
        translationPlaying = false
        arabicPlaying = false
    }

    /**
     * Chooses how to get audio for one dua from the recitation settings and which files exist.
     * File index 0 is the Arabic audio and index 1 the translation. Saved files are played or
     * prepared directly. Missing ones are sent to prepareSpeech with type 0 for Arabic, 1 for
     * translation or 2 for both. If neither recitation setting is on, nothing happens.
     */
    fun prepareAudioSource(duaWithNotes: DuaWithNotes, position : Int) {
        // Cleared first so a previous dua's playOrder or mode cannot leak into this one.
        // prepareTranslationFile later raises playOrder to 1.
        playOrder = -1
        hasBothRecitations = false
        if (settings.recitation.isArabic && settings.recitation.isTranslation){
            hasBothRecitations = true
            currentIndex = position
            // Both files saved: Arabic starts now and the translation is only prepared.
            // onCompletion starts it once Arabic ends.
            if (AudioFileUtils.isFileAvailable(applicationContext, duaWithNotes.dua.id,0) && AudioFileUtils.isFileAvailable(applicationContext, duaWithNotes.dua.id,1)) {
                playArabicFile(duaWithNotes.dua.id,AudioFileUtils.getDuaPath(applicationContext, duaWithNotes.dua.id,0))
                prepareTranslationFile(AudioFileUtils.getDuaPath(applicationContext, duaWithNotes.dua.id,1))
            } else if (!AudioFileUtils.isFileAvailable(applicationContext, duaWithNotes.dua.id,0) && AudioFileUtils.isFileAvailable(applicationContext, duaWithNotes.dua.id,1)) {
                prepareSpeech(duaWithNotes,position, 0)
                prepareTranslationFile(AudioFileUtils.getDuaPath(applicationContext, duaWithNotes.dua.id,1))
            } else if (AudioFileUtils.isFileAvailable(applicationContext, duaWithNotes.dua.id,0) && !AudioFileUtils.isFileAvailable(applicationContext, duaWithNotes.dua.id,1)) {
                playOrder = 0
                prepareSpeech(duaWithNotes,position, 1)
                playArabicFile(duaWithNotes.dua.id,AudioFileUtils.getDuaPath(applicationContext, duaWithNotes.dua.id,0))
            } else if (!AudioFileUtils.isFileAvailable(applicationContext, duaWithNotes.dua.id,0) && !AudioFileUtils.isFileAvailable(applicationContext, duaWithNotes.dua.id,1)) {
                playOrder = 0
                prepareSpeech(duaWithNotes,position, 2)
            }
        } else {
            if (settings.recitation.isArabic && !settings.recitation.isTranslation){
                currentIndex = position
                if (AudioFileUtils.isFileAvailable(applicationContext, duaWithNotes.dua.id,0)) {
                    playArabicFile(duaWithNotes.dua.id,AudioFileUtils.getDuaPath(applicationContext, duaWithNotes.dua.id,0))
                } else {
                    prepareSpeech(duaWithNotes,position, 0)
                }
            } else if (!settings.recitation.isArabic && settings.recitation.isTranslation){
                currentIndex = position
                if (AudioFileUtils.isFileAvailable(applicationContext, duaWithNotes.dua.id,1)) {
                    prepareTranslationFile(AudioFileUtils.getDuaPath(applicationContext, duaWithNotes.dua.id,1))
                    playTranslationOnly(duaWithNotes.dua.id)
                } else {
                    prepareSpeech(duaWithNotes,position, 1)
                }
            }
        }
    }

    /**
     * True only for the 14 language codes that have their own translation and comment fields on
     * the dua; any other code, including null, gives false.
     */
    fun isTranslatedLanguage() : Boolean {
        if (settings.translationLanguage.code == "de")
            return true
        else if (settings.translationLanguage.code == "es")
            return true
        else if (settings.translationLanguage.code == "fr")
            return true
        else if (settings.translationLanguage.code == "id")
            return true
        else if (settings.translationLanguage.code == "it")
            return true
        else if (settings.translationLanguage.code == "ja")
            return true
        else if (settings.translationLanguage.code == "ms")
            return true
        else if (settings.translationLanguage.code == "nl")
            return true
        else if (settings.translationLanguage.code == "pt")
            return true
        else if (settings.translationLanguage.code == "ru")
            return true
        else if (settings.translationLanguage.code == "th")
            return true
        else if (settings.translationLanguage.code == "tr")
            return true
        else if (settings.translationLanguage.code == "ur")
            return true
        else if (settings.translationLanguage.code == "zh-CN")
            return true
        else
            return false
    }

    /**
     * Picks the comment field that matches the selected language code. Example: "pt" returns
     * commentPT, while "en" or an unlisted code falls back to the base comment.
     */
    fun getCommentForLanguage(duaWithNotes: DuaWithNotes) : String?{
        if (settings.translationLanguage.code == "de")
            return duaWithNotes.dua.commentDE
         else if (settings.translationLanguage.code == "es")
            return duaWithNotes.dua.commentES
         else if (settings.translationLanguage.code == "fr")
            return duaWithNotes.dua.commentFR
         else if (settings.translationLanguage.code == "id")
            return duaWithNotes.dua.commentID
         else if (settings.translationLanguage.code == "it")
            return duaWithNotes.dua.commentIT
         else if (settings.translationLanguage.code == "ja")
            return duaWithNotes.dua.commentJA
         else if (settings.translationLanguage.code == "ms")
            return duaWithNotes.dua.commentMS
         else if (settings.translationLanguage.code == "nl")
            return duaWithNotes.dua.commentNL
         else if (settings.translationLanguage.code == "pt")
            return duaWithNotes.dua.commentPT
         else if (settings.translationLanguage.code == "ru")
            return duaWithNotes.dua.commentRU
         else if (settings.translationLanguage.code == "th")
            return duaWithNotes.dua.commentTH
         else if (settings.translationLanguage.code == "tr")
            return duaWithNotes.dua.commentTR
         else if (settings.translationLanguage.code == "ur")
            return duaWithNotes.dua.commentUR
         else if (settings.translationLanguage.code == "zh-CN")
            return duaWithNotes.dua.commentZH
        else
         return duaWithNotes.dua.comment
    }

    /**
     * Same mapping as getCommentForLanguage but for the translation text. Unlisted codes fall back
     * to translationText.
     */
    fun getTranslationForLanguage(duaWithNotes: DuaWithNotes): String? {

        if (settings.translationLanguage.code == "de")
            return duaWithNotes.dua.translationDE
        else if (settings.translationLanguage.code == "es")
            return duaWithNotes.dua.translationES
        else if (settings.translationLanguage.code == "fr")
            return duaWithNotes.dua.translationFR
        else if (settings.translationLanguage.code == "id")
            return duaWithNotes.dua.translationID
        else if (settings.translationLanguage.code == "it")
            return duaWithNotes.dua.translationIT
        else if (settings.translationLanguage.code == "ja")
            return duaWithNotes.dua.translationJA
        else if (settings.translationLanguage.code == "ms")
            return duaWithNotes.dua.translationMS
        else if (settings.translationLanguage.code == "nl")
            return duaWithNotes.dua.translationNL
        else if (settings.translationLanguage.code == "pt")
            return duaWithNotes.dua.translationPT
        else if (settings.translationLanguage.code == "ru")
            return duaWithNotes.dua.translationRU
        else if (settings.translationLanguage.code == "th")
            return duaWithNotes.dua.translationTH
        else if (settings.translationLanguage.code == "tr")
            return duaWithNotes.dua.translationTR
        else if (settings.translationLanguage.code == "ur")
            return duaWithNotes.dua.translationUR
        else if (settings.translationLanguage.code == "zh-CN")
            return duaWithNotes.dua.translationZH
        else
            return duaWithNotes.dua.translationText
    }

    /**
     * Wires the screen: view models, a hand-built view binding, two players, the options sheet,
     * intent extras, list LiveData and click listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        noteViewModel =
            ViewModelProvider(this)[BookmarkViewModel::class.java]
        duaViewModel =
            ViewModelProvider(this)[CategoryViewModel::class.java]
        audioViewModel =
            ViewModelProvider(this)[TextToSpeechViewModel::class.java]
        // Must run before any synthesize or translate call made through audioViewModel later in
        // this class.
        audioViewModel.initRepository()

        // Bind the layout's views, failing on the first one that is missing
        val view = layoutInflater.inflate(R.layout.activity_mood_dua, null, false)
        // Tracks the id being looked up, so the exception names the first missing view. Example:
        // if seek_bar is absent, missingId still holds R.id.seek_bar when the run block returns
        // null, and the message names that resource.
        var missingId = R.id.action_back
        binding = run {
            val actionBack = ViewFinder.find(R.id.action_back, view) as ImageButton? ?: return@run null
            missingId = R.id.action_settings
            val actionSettings = ViewFinder.find(R.id.action_settings, view) as ImageButton? ?: return@run null
            missingId = R.id.bookmark
            val bookmark = ViewFinder.find(R.id.bookmark, view) as RelativeLayout? ?: return@run null
            missingId = R.id.bookmarkIcon
            val bookmarkIcon = ViewFinder.find(R.id.bookmarkIcon, view) as ImageView? ?: return@run null
            missingId = R.id.layout_chapter
            // layout_chapter is not kept in the binding; the lookup only makes its presence a
            // requirement.
            ViewFinder.find(R.id.layout_chapter, view) as RelativeLayout? ?: return@run null
            missingId = R.id.next
            val next = ViewFinder.find(R.id.next, view) as ImageView? ?: return@run null
            missingId = R.id.pg_loading
            val pgLoading = ViewFinder.find(R.id.pg_loading, view) as ProgressBar? ?: return@run null
            missingId = R.id.play
            val play = ViewFinder.find(R.id.play, view) as ImageView? ?: return@run null
            missingId = R.id.player
            val player = ViewFinder.find(R.id.player, view) as RelativeLayout? ?: return@run null
            missingId = R.id.previous
            val previous = ViewFinder.find(R.id.previous, view) as ImageView? ?: return@run null
            missingId = R.id.rv_data
            val rvData = ViewFinder.find(R.id.rv_data, view) as PinchRecyclerView? ?: return@run null
            missingId = R.id.seek_bar
            val seekBar = ViewFinder.find(R.id.seek_bar, view) as AppCompatSeekBar? ?: return@run null
            missingId = R.id.title
            val title = ViewFinder.find(R.id.title, view) as TextView? ?: return@run null
            missingId = R.id.toolbar
            val toolbar = ViewFinder.find(R.id.toolbar, view) as Toolbar? ?: return@run null
            missingId = R.id.tune
            val tune = ViewFinder.find(R.id.tune, view) as ImageView? ?: return@run null
            missingId = R.id.tv_duration
            val tvDuration = ViewFinder.find(R.id.tv_duration, view) as TextView? ?: return@run null
            missingId = R.id.tv_mood
            val tvMood = ViewFinder.find(R.id.tv_mood, view) as TextView? ?: return@run null
            missingId = R.id.tv_player_title
            val tvPlayerTitle = ViewFinder.find(R.id.tv_player_title, view) as TextView? ?: return@run null
            ActivityMoodDuaBinding(
                view as RelativeLayout, actionBack, actionSettings, bookmark, bookmarkIcon, next,
                pgLoading, play, player, previous, rvData, seekBar, title, toolbar, tune,
                tvDuration, tvMood, tvPlayerTitle
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))


        // The same inflated view that the binding wraps is set as content, so binding fields point
        // at the views on screen.
        setContentView(view)
        settingsRepository = AppSharedPreferences(this, 0)
        arabicPlayer = MediaPlayer()
        translationPlayer = MediaPlayer()

        // The display height is taken from the default display's metrics and kept for the
        // translation sheet.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels
        timeFormatter = MultiListener(7)
        // The activity handles seek drags and both completion events itself; see
        // onStopTrackingTouch and onCompletion.
        binding.seekBar.setOnSeekBarChangeListener(this)

        arabicPlayer.setOnCompletionListener(this)
        translationPlayer.setOnCompletionListener(this)

        // Settings are loaded before the adapter and sheets are built because prepareAudioSource
        // and the language lookups read them.
        settings = settingsRepository.getMoodSupplicationSettings()
        // The options sheet is created once here and reused, so its views can be cached in fields.
        hadithLogSheet = SheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.sheet_hadith_log, null)
        hadithLogSheet.setContentView(sheetView)

        titleView = sheetView.findViewById(R.id.title)
        noteView = sheetView.findViewById(R.id.tv_note)
        translationView = sheetView.findViewById(R.id.tv_translation)
        bookmarkView = sheetView.findViewById(R.id.tv_bookmark)
        playView = sheetView.findViewById(R.id.tv_play)
        playIcon = sheetView.findViewById(R.id.ic_play)
        closeIcon = sheetView.findViewById(R.id.close)
        noteLayout = sheetView.findViewById(R.id.note)
        bookmarkLayout = sheetView.findViewById(R.id.bookmark)
        playLayout = sheetView.findViewById(R.id.play)
        translationLayout = sheetView.findViewById(R.id.translation)
        copyLayout = sheetView.findViewById(R.id.copy)
        shareLayout = sheetView.findViewById(R.id.share)

        // Missing extras fall back to false, 0 and null; a null mood is still passed into the
        // title format strings.
        fromBookmark = intent.getBooleanExtra("fromBookmark", false)
        scrollPosition = intent.getIntExtra("scrollPosition", 0)
        categoryId = intent.getIntExtra("categoryId",0)
        mood = intent.getStringExtra("mood")
        setSupportActionBar(binding.toolbar)
        // setSupportActionBar must come first, or supportActionBar would be null and the !! would
        // throw.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        binding.title.text = getString(R.string.mood_duas_title, mood)
        titleView.text = getString(R.string.mood_duas_title, mood)
        binding.tvMood.text = getString(R.string.mood_duas_when,mood)
        // When a pinch gesture ends, the list reports its scale to setProgress2, which resizes the
        // fonts.
        binding.rvData.setListenerScaleEnd(this)
        val layoutManager = LinearLayoutManager(this)
        adapter = DuaAdapter(this,this)
        binding.rvData.layoutManager = layoutManager
        binding.rvData.adapter = adapter

        // The DAOs are cast to their implementation types to reach the Room database and its
        // invalidation tracker.
        val categoryDao = duaViewModel.repository.categoryDao as CategoryDaoImpl
        // Room's invalidation tracker reruns the query when the Category table changes. It
        // delivers results to the observer while this activity's lifecycle is active.
        categoryDao.database.invalidationTracker
            .createLiveData(arrayOf("Category"), false, RoomQueryRunner(categoryId, 26))
            .observe(this, MoodDuaObserver(this,0))
        val duaNoteDao = noteViewModel.repository.duaNoteDao as DuaNoteDaoImpl
        // The second query depends on both the DuaNote and Dua tables, so a change to either
        // reruns it.
        duaNoteDao.database.invalidationTracker
            .createLiveData(arrayOf("DuaNote", "Dua"), false, DuaQueryTask(categoryId, 2, duaNoteDao))
            .observe(this, MoodDuaObserver(this,1))

        // All seven controls share one listener class and are told apart by the number passed with
        // the activity.
        binding.tune.setOnClickListener(MoodDuaClickListener(this,1))
        binding.bookmark.setOnClickListener(MoodDuaClickListener( this,2))
        binding.actionSettings.setOnClickListener(MoodDuaClickListener(this,3))
        binding.actionBack.setOnClickListener( MoodDuaClickListener(this,4))
        binding.play.setOnClickListener( MoodDuaClickListener(this,5))
        binding.previous.setOnClickListener(MoodDuaClickListener(this,6))
        binding.next.setOnClickListener(MoodDuaClickListener(this,7))

        // The tag check avoids showing a second subscription sheet when one with that tag is
        // already attached.
        if (intent.getBooleanExtra("display_subscription",false)) {
            val subscriptionBottomSheet = SubscriptionBottomSheet()
            val args = Bundle()
            args.putInt("position", DEFAULT_STATE)
            subscriptionBottomSheet.arguments = args
            if (supportFragmentManager.findFragmentByTag("SubscriptionBottomSheet") == null) subscriptionBottomSheet.show(
                supportFragmentManager,"SubscriptionBottomSheet"
            )
        }
    }

    /**
     * Pending progressUpdater posts are removed before the players are released, so none can run
     * against a released player.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        arabicPlayer.release()
        translationPlayer.release()
    }

    /**
     * Rereads settings from preferences so values saved while the activity was not in front reach
     * the adapter, then redraws every row.
     */
    override fun onResume() {
        super.onResume()
        settings = settingsRepository.getMoodSupplicationSettings()
        adapter.settings = settings
        adapter.notifyDataSetChanged()
    }

    /**
     * Stops scheduled progress updates for the length of the drag.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Intentionally empty: the new position is applied only when the drag ends.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    /**
     * Moves playback to the released thumb position, then restarts the one-second updates. In
     * combined mode, the seconds value is compared with the Arabic length to decide which player
     * owns the position.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
        if (hasBothRecitations && playOrder == 1) {
            val durationA = arabicPlayer.duration
            val durationT = translationPlayer.duration
            // Example with Arabic 12,500 ms and translation 8,300 ms: releasing at 10 gives 10,000
            // ms, which is within Arabic, so Arabic seeks and becomes current. Releasing at 15
            // gives 15,000 ms, so the translation seeks to 15,000 − 12,500 = 2,500 ms.
            if (seekBar.progress * 1000 <= arabicPlayer.duration) {
                // 1 means Arabic was audibly playing and 2 means the translation was. A paused
                // state stays 0, so seeking while paused moves the position without restarting
                // audio.
                var playerState = 0
                if (arabicPlayer.isPlaying) {
                    playerState = 1
                } else if (translationPlayer.isPlaying) {
                    playerState = 2
                }
                if (playerState == 2 && translationPlaying) translationPlayer.pause()
                InputUtils.seekToProgress(seekBar, 1000, arabicPlayer)
                if (playerState == 1 || playerState == 2) arabicPlayer.start()
                arabicPlaying = true
                translationPlaying = false
            } else if (seekBar.progress * 1000 > arabicPlayer.duration) {
                var playerState = 0
                if (arabicPlayer.isPlaying) {
                    playerState = 1
                } else if (translationPlayer.isPlaying) {
                    playerState = 2
                }
                if (playerState == 1 && arabicPlaying) arabicPlayer.pause()
                translationPlayer.seekTo(seekBar.progress * 1000 - arabicPlayer.duration)
                if (playerState == 1 || playerState == 2) translationPlayer.start()
                translationPlaying = true
                arabicPlaying = false
            }
        } else {
            // While the translation is still pending (playOrder not 1), the seek bar holds only
            // the Arabic scale, so the seek goes to the Arabic player.
            if (hasBothRecitations && playOrder != 1) {
                arabicPlayer.duration
                InputUtils.seekToProgress(seekBar, 1000, arabicPlayer)
            } else {
                if (arabicPlaying) {
                    arabicPlayer.duration
                    InputUtils.seekToProgress(seekBar, 1000, arabicPlayer)
                } else if (translationPlaying) {
                    translationPlayer.duration
                    InputUtils.seekToProgress(seekBar, 1000, translationPlayer)
                }
            }
        }
        updateProgress()
        handler.postDelayed(progressUpdater, 1000)
    }

    /**
     * Receives the pinch scale factor and applies it to the stored sizes, not to the current
     * sizes, then saves and redraws. Each size is truncated to a whole number before clamping:
     * Arabic to 16–96 and the other two to 7.5–45.
     */
    override fun setProgress2(progress: Float) {
        val settingsModel = settingsRepository.getMoodSupplicationSettings()
        var size = (settingsModel.arabicFontSize * progress).toInt().toFloat()
        var transSize = (settingsModel.transFontSize * progress).toInt().toFloat()
        var translSize = (settingsModel.translFontSize * progress).toInt().toFloat()
        // Example: Arabic 30 × 1.25 = 37.5 becomes 37. A size of 40 × 1.3 = 52 clamps to 45, and
        // 7.9 truncates to 7 and is raised to 7.5.
        size = if (size < 16) 16f else size.coerceAtMost(96f)
        transSize = if (transSize < 7.5f) 7.5f
        else transSize.coerceAtMost(45f)
        translSize = if (translSize < 7.5f) 7.5f
        else translSize.coerceAtMost(45f)

        settingsModel.arabicFontSize = size
        settingsModel.transFontSize = transSize
        settingsModel.translFontSize = translSize
        // Persisted immediately, so the next pinch starts from the saved sizes.
        settingsRepository.setMoodSupplicationSettings(settingsModel)
        adapter.settings = settingsModel
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows the empty-result view of the most recently created translation sheet.
     */
    override fun onReset() {
        noResultLayout.visibility = View.VISIBLE
    }

    /**
     * Builds text-to-speech requests for the dua's Arabic text and its translation, both encoded
     * as MP3. type selects which request is sent: 0 Arabic, 1 translation, 2 Arabic followed by
     * translation. The loading state is shown only when the network is up; offline, the play
     * methods below raise the no-internet alert.
     */
    fun prepareSpeech(item: DuaWithNotes, position : Int, type : Int) {
        if (NetworkUtils.isNetworkAvailable(this))showLoading()
        val ac = TextToSpeech.AudioConfig()
        ac.audioEncoding = "MP3"
        val arabicTextSpeech = TextToSpeech()
        val input = TextToSpeech.Input()
        input.text = item.dua.arabic
        arabicTextSpeech.input = input
        val voiceName = "ar"
        val voice = TextToSpeech.Voice()
        voice.languageCode = voiceName
        arabicTextSpeech.voice = voice
        arabicTextSpeech.audioConfig = ac
        val translatedTextSpeech = TextToSpeech()
        val audioTranslationInput = TextToSpeech.Input()
        val voiceTranslation = TextToSpeech.Voice()
        // Without a language-specific translation, the base translation text is voiced with "en".
        // Otherwise, the selected language's text is voiced with the dua's translationCode.
        if (!item.dua.isTranslated) {
            // Honorific notations are replaced with the spelled-out phrase so the synthesized
            // voice reads words rather than a symbol or abbreviation.
            val translatedText = item.dua.translation
                .replace("ﷺ", "Peace be upon him")
                .replace("(?i)P.B.U.H".toRegex(), "Peace be upon him")
                .replace("(?i)p.b.u.h.".toRegex(), "Peace be upon him")
                .replace("\\((?i)saws\\)".toRegex(), "Peace be upon him")
            audioTranslationInput.text = translatedText
            translatedTextSpeech.input = audioTranslationInput
            val translationVoiceName = "en"
            voiceTranslation.languageCode = translationVoiceName
        } else {
            // The !! requires the dua to have a non-null translation field for the currently
            // selected language whenever isTranslated is true.
            val translatedText = getTranslationForLanguage(item)!!
                .replace("ﷺ", "Peace be upon him")
                .replace("(?i)P.B.U.H".toRegex(), "Peace be upon him")
                .replace("(?i)p.b.u.h.".toRegex(), "Peace be upon him")
                .replace("\\((?i)saws\\)".toRegex(), "Peace be upon him")
            audioTranslationInput.text = translatedText
            translatedTextSpeech.input = audioTranslationInput
            val translationVoiceName = item.dua.translationCode
            voiceTranslation.languageCode = translationVoiceName
        }
        translatedTextSpeech.voice = voiceTranslation
        translatedTextSpeech.audioConfig = ac
        var sb = StringBuilder()
        // Texts over 5,000 characters are split. The three type branches share the same procedure
        // and differ only in the request and method they feed.
        if (type == 0) {
            if (arabicTextSpeech.input.text.length / 5000.0 > 1.0) {
                // The lookbehind splits right after each period and keeps the period on the
                // preceding piece.
                val arabicTextSplit = arabicTextSpeech.input.text.split("(?<=\\.)".toRegex())
                var ii = 0
                for (str in arabicTextSplit) {
                    // Pieces are added to the first chunk while InputUtils.combinedLength reports
                    // at most 5,000. ii ends as the number of pieces taken. Example: pieces of
                    // 3,000, 2,500 and 1,700 with a reported 5,500 for the first two stop the loop
                    // at ii = 1.
                    if (InputUtils.combinedLength(
                            sb.toString(),
                            str) > 5000
                    ) {
                        // If even the first piece is too long, its first 5,000 characters form the
                        // chunk on their own.
                        if (ii == 0) sb = StringBuilder(str.substring(0, 5000))
                        break
                    }
                    sb = StringBuilder(StringUtils.concat(sb.toString(), str))
                    ii++
                }
                // startBuilder receives the first chunk and the request. The text not yet used is
                // then appended to the builder it returns: the remaining pieces, or the tail of
                // piece 0 past character 5,000 when ii is 0. That string goes on as audioContent.
                sb = InputUtils.startBuilder(sb.toString(), arabicTextSpeech)
                for (i in ii until arabicTextSplit.size) sb.append(if (i == 0) arabicTextSplit[0].substring(5000) else arabicTextSplit[i])
                playTranslationAudio(arabicTextSpeech,item,position,type,sb.toString(),"",true)
            } else {
                // A null audioContent tells the observer that the request already holds the whole
                // text.
                playTranslationAudio(arabicTextSpeech,item,position,type,null,"",true)
            }
        } else if (type == 1){
            if (translatedTextSpeech.input.text.length / 5000.0 > 1.0) {
                val translatedTextSplit = translatedTextSpeech.input.text.split("(?<=\\.)".toRegex())
                var ii = 0
                for (str in translatedTextSplit) {
                    if (InputUtils.combinedLength(
                            sb.toString(),
                            str) > 5000
                    ) {
                        if (ii == 0) sb = StringBuilder(str.substring(0, 5000))
                        break
                    }
                    sb = StringBuilder(StringUtils.concat(sb.toString(), str))
                    ii++
                }
                sb = InputUtils.startBuilder(sb.toString(), translatedTextSpeech)
                for (i in ii until translatedTextSplit.size) sb.append(if (i == 0) translatedTextSplit[0].substring(5000) else translatedTextSplit[i])
                playTranslationAudio(translatedTextSpeech,item,position,type,sb.toString(),"",true)
            } else {
                playTranslationAudio(translatedTextSpeech,item,position,type,null,"",true)
            }
        } else if (type == 2) {
            if (arabicTextSpeech.input.text.length / 5000.0 > 1.0) {
                val arabicTextSplit = arabicTextSpeech.input.text.split("(?<=\\.)".toRegex())
                var ii = 0
                for (str in arabicTextSplit) {
                    if (InputUtils.combinedLength(
                            sb.toString(),
                            str) > 5000
                    ) {
                        if (ii == 0) sb = StringBuilder(str.substring(0, 5000))
                        break
                    }
                    sb = StringBuilder(StringUtils.concat(sb.toString(), str))
                    ii++
                }
                sb = InputUtils.startBuilder(sb.toString(), arabicTextSpeech)
                for (i in ii until arabicTextSplit.size) sb.append(if (i == 0) arabicTextSplit[0].substring(5000) else arabicTextSplit[i])
                playArabicThenTranslation(arabicTextSpeech, translatedTextSpeech, item, position, sb.toString(),"",true)
            } else {
                playArabicThenTranslation(arabicTextSpeech, translatedTextSpeech, item, position, null,"",true)
            }
        }
    }

    /**
     * Plays a saved Arabic file from the start, updating the panel, adapter marker and seek bar.
     * Setup errors are caught and printed, so a bad path does not crash the screen.
     */
    fun playArabicFile(id :Int, outputFile : String){
        try {
            showPauseIcon()
            arabicPlaying = true
            adapter.playingDuaId = id
            // reset first, because setDataSource is only allowed in the Idle state and the player
            // may still hold a previous dua.
            arabicPlayer.reset()
            arabicPlayer.setDataSource(outputFile)
            // prepare() is synchronous: it blocks the main thread until the local file is ready,
            // so start() can follow immediately.
            arabicPlayer.prepare()
            arabicPlayer.start()
            binding.tvPlayerTitle.text = getString(R.string.mood_duas_title, mood)
            binding.tvPlayerTitle.isSelected = true
            binding.seekBar.progress = 0
            updateProgress()
            // Starts the repeating progress updates one second after playback begins.
            handler.postDelayed(progressUpdater, 1000)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Starts translationPlayer without preparing it, so prepareTranslationFile must have succeeded
     * for the same dua just before.
     */
    fun playTranslationOnly(id :Int){
        showPauseIcon()
        adapter.playingDuaId = id
        translationPlaying = true
        binding.tvPlayerTitle.text = getString(R.string.mood_duas_title, mood)
        binding.tvPlayerTitle.isSelected = true

        translationPlayer.start()
        binding.seekBar.progress = 0
        updateProgress()
        handler.postDelayed(progressUpdater, 1000)

    }

    /**
     * Loads a translation file into translationPlayer without starting it. onCompletion of the
     * Arabic player or playTranslationOnly starts it later. Setting playOrder to 1 switches the
     * seek bar to the combined scale.
     */
    fun prepareTranslationFile(outputFile : String){
        try {
            playOrder = 1
            translationPlayer.reset()
            translationPlayer.setDataSource(outputFile)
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
     * Sends the Arabic request for synthesis and hands the response, both requests and the
     * split-off text to DuaAudioResponseObserver. showDialog marks the dua's row as loading until
     * a result or failure clears it.
     */
    fun playArabicThenTranslation(arabicTextSpeech: TextToSpeech,translatedTextSpeech: TextToSpeech, item : DuaWithNotes, position : Int, audioContent : String?, audioName : String?, showDialog : Boolean){
        if (showDialog) adapter.loadingDuaId = item.dua.id
        if (NetworkUtils.isNetworkAvailable(this)){
            audioViewModel.synthesize(arabicTextSpeech).observe(this, DuaAudioResponseObserver(this,audioContent,arabicTextSpeech,translatedTextSpeech, item, position, audioName,1))
        } else {
            // Offline: the loading mark is cleared, playback is abandoned with the panel hidden,
            // and an alert explains the missing connection.
            adapter.loadingDuaId = DEFAULT_STATE
            finishPlayback(true)
            HomeUtils.showDialogAlert(this,getString(R.string.error_play_no_internet),null)
        }
    }

    /**
     * Single-request counterpart of playArabicThenTranslation: DuaAudioResponseObserver2 receives
     * the type so it knows whether the audio is Arabic or translation.
     */
    fun playTranslationAudio(textSpeech: TextToSpeech, item : DuaWithNotes, position : Int, type : Int, audioContent : String?, audioName : String?, showDialog : Boolean){
        if (showDialog) adapter.loadingDuaId = item.dua.id
        if (NetworkUtils.isNetworkAvailable(this)){
            audioViewModel.synthesize(textSpeech).observe(this, DuaAudioResponseObserver2(this,audioContent,textSpeech, item, position, type, audioName,3))
        } else {
            adapter.loadingDuaId = DEFAULT_STATE
            finishPlayback(true)
            HomeUtils.showDialogAlert(this,getString(R.string.error_play_no_internet),null)
        }
    }

    /**
     * Synthesizes only the Arabic request and passes the audio and translation names to
     * SpeechResponseObserver. Unlike the two methods above, the offline branch does not call
     * finishPlayback; it only clears the loading mark and shows the alert.
     */
    fun playArabicAudio(arabicTextSpeech: TextToSpeech,item : DuaWithNotes, position : Int, audioName : String?, translationName : String?) {
        if (NetworkUtils.isNetworkAvailable(this)){
            audioViewModel.synthesize(arabicTextSpeech).observe(this, SpeechResponseObserver(this,audioName,arabicTextSpeech, item, position, translationName,3))
        }
        else {
            adapter.loadingDuaId = DEFAULT_STATE
            HomeUtils.showDialogAlert(this,getString(R.string.error_play_no_internet),null)
        }
    }

    /** The dua audio requests, the Arabic player and the stop under the names the speech observers call. */
    fun requestSpeech(arabicTextSpeech: TextToSpeech, translatedTextSpeech: TextToSpeech, item: DuaWithNotes, position: Int, audioContent: String?, audioName: String?, showDialog: Boolean) =
        playArabicThenTranslation(arabicTextSpeech, translatedTextSpeech, item, position, audioContent, audioName, showDialog)
    fun requestAltSpeech(textSpeech: TextToSpeech, item: DuaWithNotes, position: Int, audioName: String?, translationName: String?) =
        playArabicAudio(textSpeech, item, position, audioName, translationName)
    fun playAudio(id: Int, outputFile: String) = playArabicFile(id, outputFile)
    fun stopPlayback(playNext: Boolean) = finishPlayback(playNext)

    /**
     * Highlights the dua's row as being translated, then requests a network translation of its
     * base translation text into lang. The result is delivered to TranslationResultObserver.
     */
    fun translateDua(item : DuaWithNotes, lang : String?) {
        adapter.selectedDuaId = item.dua.id
        adapter.notifyDataSetChanged()
        if (NetworkUtils.isNetworkAvailable(this)){
            audioViewModel.repository.translate(item.dua.translation,lang).observe(this, TranslationResultObserver(this,item,lang,3))
        }
        else {
            adapter.selectedDuaId = DEFAULT_STATE
            adapter.notifyDataSetChanged()
            HomeUtils.showDialogAlert(this,getString(R.string.error_translate_no_internet),null)
        }
    }

    /**
     * Pauses or resumes whichever player the flags mark as current and swaps the play/pause icon
     * to match. position becomes the adapter's playing marker. If neither flag is set, nothing
     * changes.
     */
    fun togglePlayPause(position: Int) {
        if (arabicPlaying) {
            if (arabicPlayer.isPlaying) {
                arabicPlayer.pause()
                binding.play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_filled_large))
                adapter.playingDuaId = position
            } else {
                arabicPlayer.start()
                binding.play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_fill_large))
                adapter.playingDuaId = position
            }
        } else if (translationPlaying) {
            if (translationPlayer.isPlaying) {
                translationPlayer.pause()
                binding.play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_filled_large))
                adapter.playingDuaId = position
            } else {
                translationPlayer.start()
                binding.play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_fill_large))
                adapter.playingDuaId = position
            }
        }
    }

    /**
     * Puts the panel into a waiting state: play icon, button disabled, spinner visible. The panel
     * slides in if it is not yet on screen.
     */
    fun showLoading() {
        binding.play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_filled_large))
        binding.play.isEnabled = false
        binding.pgLoading.visibility = View.VISIBLE
        if (!binding.player.isShown)showPlayer()
    }

    /**
     * Leaves the waiting state: pause icon, button enabled again, spinner hidden, with the panel
     * shown if needed.
     */
    fun showPauseIcon() {
        binding.play.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_pause_fill_large
            )
        )
        binding.play.isEnabled = true
        binding.pgLoading.visibility = View.GONE
        if (!binding.player.isShown)showPlayer()
    }

    /**
     * Handles the end of either player. The branches are told apart by hasBothRecitations and by
     * which player instance finished.
     */
    override fun onCompletion(mp: MediaPlayer) {

        if (hasBothRecitations && mp === arabicPlayer){
            arabicPlaying = false
            // The translation is started from 0 only when its file is prepared and no loading
            // spinner is visible. If it is still being synthesized (playOrder 0), the panel
            // switches to the waiting state instead.
            if (playOrder == 1 && !binding.pgLoading.isShown) {
                translationPlaying = true
                translationPlayer.seekTo(0)
                translationPlayer.start()
            } else if (playOrder == 0) {
                showLoading()
            }
        }
        else if (hasBothRecitations && mp === translationPlayer){
            translationPlaying = false
            binding.tvPlayerTitle.text = ""
            adapter.playingDuaId = DEFAULT_STATE
            arabicPlayer.reset()
            translationPlayer.reset()
            binding.seekBar.progress = 0
            binding.seekBar.max = 100
            hidePlayer()
        }
        else if (!hasBothRecitations && mp === arabicPlayer){
            arabicPlaying = false
            binding.tvPlayerTitle.text = ""
            binding.seekBar.progress = 0
            binding.seekBar.max = 100
            hidePlayer()
            arabicPlayer.reset()
            adapter.playingDuaId = DEFAULT_STATE
        } else if (!hasBothRecitations && mp === translationPlayer){
            translationPlaying = false
            binding.tvPlayerTitle.text = ""
            binding.seekBar.progress = 0
            binding.seekBar.max = 100
            hidePlayer()
            translationPlayer.reset()
            adapter.playingDuaId = DEFAULT_STATE
        }
    }

    /**
     * Removes pending progress updates first, then slides the panel down by one parent height over
     * 250 ms, but only if the panel is currently shown. AnimationEndResetListener receives the end
     * of the slide.
     */
    fun hidePlayer() {
        handler.removeCallbacksAndMessages(null)
        if (binding.player.isShown) {
            val animation: Animation =
                TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f
                )
            animation.duration = 250
            animation.interpolator = LinearInterpolator()
            animation.setAnimationListener(AnimationEndResetListener(this,23))
            binding.player.startAnimation(animation)
        }
    }

    /**
     * Makes the panel visible first, because an invisible view does not show its animation. It
     * then slides up from one parent height below to its resting place.
     */
    fun showPlayer()  {
        binding.player.visibility = View.VISIBLE
        val hideAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 1.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f
        )
        com.mbridge.msdk.advanced.signal.ThumbTrackTinter.setDuration(hideAnimation, 250L)
        binding.player.startAnimation(hideAnimation)
    }

    /**
     * Builds a new language sheet on every call. translationAdapter and noResultLayout always
     * refer to the latest sheet, which onLanguageSelected and onReset rely on.
     */
    fun showTranslationSheet(duaWithNotes: DuaWithNotes){
        translationSheet = SheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.sheet_translation, null)
        translationSheet.setContentView(sheetView)
        val recyclerView = sheetView.findViewById<RecyclerView>(R.id.rv_data)!!
        val search = sheetView.findViewById<TextInputEditText>(R.id.et_search)!!
        val root = sheetView.findViewById<RelativeLayout>(R.id.root)!!
        noResultLayout = sheetView.findViewById(R.id.no_result)
        // The sheet root is given the full screen height measured in onCreate.
        root.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, screenHeight)
        val clear = sheetView.findViewById<ImageView>(R.id.clear_icon)!!
        val done = sheetView.findViewById<ImageView>(R.id.done)!!
        done.setColorFilter(ContextCompat.getColor(this, R.color.welverex_primary), PorterDuff.Mode.SRC_IN)
        done.setOnClickListener(MoodDuaPopupClickListener( this,duaWithNotes,0))
        // The saved language code is preferred. Without one, the device language is used, except
        // that "en" maps to "fr". Example: a device in English gives "fr", and a device in "tr"
        // gives "tr".
        val translation: String =
            settings.translationLanguage.code ?: run { if (Locale.getDefault()
                    .language == "en"
            ) "fr" else Locale.getDefault().language
            }
        translationAdapter = PrayerListAdapter(
            this,
            AudioFileUtils.getLanguages(this),
            translation,
            ContextCompat.getColor(this,R.color.welverex_primary), this
        )
        RecyclerViewUtils.setUp(recyclerView)
        recyclerView.adapter = translationAdapter
        // Search input filters the language list through SearchTextWatcher, and the clear icon
        // empties the search field.
        search.addTextChangedListener( SearchTextWatcher(this,search ,clear,6))
        clear.setOnClickListener(ClearTextClickListener(search,4))
        translationSheet.show()
    }

    /**
     * Stores the chosen code in the in-memory settings, saves them, and moves the highlight in the
     * sheet's list to the new code.
     */
    override fun onLanguageSelected(translation: String) {
        settings.translationLanguage.code = translation
        settingsRepository.setMoodSupplicationSettings(settings)
        translationAdapter.setSelectedLanguage(settings.translationLanguage.code)
    }

    /**
     * Compares the settings saved under "mood_supplication_settings" with the in-memory copy, and
     * reloads through onResume only if they differ.
     */
    override fun refresh() {
        val sp = getSharedPreferences("Muslim&QuranProData", MODE_PRIVATE)
        val editor = sp.edit()
        val startModel = SettingsModel()
        // If nothing has been saved yet, default settings are written first, so the read below
        // finds a value.
        if (sp.getString("mood_supplication_settings", null) == null) {
            editor.putString("mood_supplication_settings", Gson().toJson(startModel))
            editor.apply()
        }
        val endModel = com.google.android.gms.internal.ads.c_2.l(
            SettingsModel::class.java,
            Gson(),
            sp.getString("mood_supplication_settings", null)
        ) as SettingsModel?
        val gson = Gson()
        // Both models are serialized with Gson so the comparison uses their field values rather
        // than object identity.
        val endJson = gson.toJson(endModel)
        val startJson = gson.toJson(settings)
        if (endJson != startJson){
            onResume()
        }
    }

    companion object {
        /**
         * Used as the "none" value for the adapter's playing, loading and selected dua ids, and as
         * the position argument of the subscription sheet.
         */
        const val DEFAULT_STATE = 0
    }

    override fun onResult() {

    }
}
