/*
 * Shows one of six kalimas, chosen by the intent's index, with its Arabic text, transliteration
 * and translation, and plays its recitation through two MediaPlayers: one for the Arabic audio and
 * one for the translation audio. startPlayback reads the recitation settings and then plays a
 * downloaded file, downloads the audio, or synthesizes the translation through
 * TextToSpeechViewModel. When both recitations are on, the Arabic player runs first and
 * onCompletion starts the translation player that prepareAudio loaded in advance. While audio
 * plays, two main-looper handlers carry a progress runnable posted after one second and a
 * highlight runnable posted after 200 ms. Every new start is preceded by resetPlayers, which
 * cancels pending requests, resets both players, clears the flags that mark the current player and
 * releases the wake lock. Bottom sheets let the user pick a translation language and change
 * reading and recitation settings through listener classes that call back into this activity.
 */
package com.selsavel.android.muslimandquranpro.ui.sixkalmas

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableStringBuilder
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
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.android.text.styling.roundedbg.RoundedBgTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeech
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.ClearTextClickListener
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.SimpleAnimationListener as ColorListener
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.SearchTextWatcher
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.DuaSpeechResponseObserver
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.WelverexDuaClickListener2
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.SpeechResponseObserver
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerListAdapter as TranslationAdapter
import com.selsavel.android.muslimandquranpro.ui.tajweed.AnimationEndResetListener
import app.clicks.ClickDispatcher
import binding.KalimaBinding
import app.callbacks.ResponseHandler
import app.recordings.SeekBarListener
import controls.SwitchChangeListener
import app.dispatch.ActionClickListener
import app.dispatch.VolumeSeekListener
import format.TimeFormatter
import input.InputUtils
import ui.kalima.listeners.KalimaActionClickListener
import ui.kalima.listeners.KalimaHostListener
import ui.kalima.listeners.KalimaItem2
import ui.kalima.listeners.PeriodicUpdateRunnable
import ui.kalima.listeners.RecitationSwitchListener
import ui.kalima.listeners.SettingSwitchListener as SettingsSwitchListener
import ui.kalima.listeners.TextToSpeechObserver
import app.ui.settings.LanguageSelectListener
import core.HomeUtils as MessageUtils
import network.NetworkUtils
import recycler.RecyclerViewUtils
import app.translation.ComponentHolder
import settings.ReadingSettings
import app.hadith.speech.TextToSpeechViewModel
import app.tasks.StringUtils
import audio.AudioFileUtils as AppUtils
import hadith.viewmodel.BelvaLinViewModel
import app.bridge.ViewFinder as ViewLookup
import java.io.IOException
import java.util.Locale

/**
 * Serves as the completion listener of both players and as the seek bar listener, so all player
 * ends and seek-bar drags arrive here; onCompletion tells the two players apart by reference.
 */
class KalimaContentActivity : AppCompatActivity(), LanguageSelectListener,
    MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, KalimaHostListener {
    /**
     * Main-thread handler for updateProgressRunnable. Both handlers are cleared with
     * removeCallbacksAndMessages(null) in onDestroy, at the start and end of a seek-bar drag, and
     * in slideOutPlayer.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Second main-thread handler, which carries highlightRunnable on its own 200 ms start delay.
     */
    @JvmField
    val translationHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Mirrors the main play/stop button: updatePlayButton sets it, and togglePlayPause reads it to
     * decide between starting and stopping.
     */
    var isPlaying: Boolean = false
    /**
     * Position of the shown kalima in kalimasItems, kalimaContents and wordDurations. It comes
     * from the "id" extra and moves by one in playNext and playPrevious, and the code treats 5 as
     * the last index.
     */
    @JvmField
    var currentIndex: Int = 0
    /**
     * Header strings for the current kalima. They are copied from kalimasItems whenever
     * currentIndex changes and shown by updateTitles.
     */
    var arabicText: String? = null
    var transliterationText: String? = null
    var translationText: String? = null
    /**
     * Item list passed in the intent as a Serializable. It supplies the numbers and header
     * strings, while kalimaContents supplies the body texts and audio items.
     */
    var kalimasItems: List<KalimaItem>? = null
    /**
     * Body texts loaded by AppUtils.getKalimaList. The Arabic and transliteration strings mark
     * word boundaries with '#'; highlightWords counts these markers, and they are replaced by
     * spaces before display.
     */
    @JvmField var contentItems: ArrayList<KalimaItem2>? = null
    /**
     * Alias for contentItems: reading or writing either name uses the same field.
     */
    var kalimaContents by this::contentItems
    /**
     * Set to this in onCreate and used as the Context for the power and audio system services.
     */
    lateinit var activity: KalimaContentActivity
    /**
     * Reading and recitation options, loaded from preferences in onCreate and saved back in
     * onLanguageSelected. Most methods dereference it with !!, so it must be loaded before
     * updateTitles runs.
     */
    @JvmField var settings: ReadingSettings? = null
    lateinit var preferences: AppSharedPreferences
    /**
     * Set when a player starts and cleared by resetPlayers and onDestroy.
     */
    @JvmField var isAudioActive: Boolean = false
    /**
     * Player for the Arabic recitation. It is created in onCreate, reset before each new source
     * and released in onDestroy, after which it must not be used.
     */
    @JvmField var arabicPlayer: MediaPlayer? = null
    /**
     * Alias for arabicPlayer, the name the methods below use.
     */
    var audioPlayer by this::arabicPlayer
    /**
     * Player for the translation audio. prepareAudio loads it ahead of time so that onCompletion
     * of the Arabic player can start it at once.
     */
    @JvmField
    var translationPlayer: MediaPlayer? = null
    /**
     * Empty-result view of the translation sheet. It is assigned while showTranslationSheet builds
     * that sheet, so onReset needs the sheet to have been opened first.
     */
    @JvmField
    var noResultLayout: RelativeLayout? = null
    /**
     * Display height in pixels. showTranslationSheet uses it as the fixed height of the sheet's
     * root, so the sheet fills the screen.
     */
    var screenHeight: Int = 0
    /**
     * Holds every view of the layout. onCreate builds it before setContentView, so every later
     * method can use it with !!.
     */
    @JvmField
    var binding: KalimaBinding? = null
    /**
     * Language list adapter. showTranslationSheet creates it, and onLanguageSelected needs it.
     */
    @JvmField
    var translationAdapter: TranslationAdapter? = null
    /**
     * Runs speech synthesis and translation requests whose LiveData results are observed with this
     * activity as lifecycle owner.
     */
    @JvmField
    var translateViewModel: TextToSpeechViewModel? = null
    /**
     * Downloads kalima audio; its service is set to the shared ComponentHolder.secondInstance.
     */
    var audioViewModel: BelvaLinViewModel? = null
    var durationFormatter: TimeFormatter? = null
    /**
     * Kept so that showTranslationSheet builds no second sheet while one is already showing;
     * settingsSheet is kept the same way.
     */
    @JvmField
    var translationSheet: BottomSheetDialog? = null
    @JvmField
    var settingsSheet: BottomSheetDialog? = null
    /**
     * Screen-bright wake lock, acquired when audio starts with keep-screen-on enabled.
     */
    @JvmField var wakeLock: PowerManager.WakeLock? = null
    /**
     * Tracks whether wakeLock is held, so each acquire is matched by one release: acquiring is
     * skipped while it is true and releasing while it is false.
     */
    @JvmField var wakeLockHeld = false
    /**
     * True while the Arabic player is the current one. It is set when that player starts and
     * cleared when it completes or is reset; updateProgress and onStopTrackingTouch read it to
     * pick the player whose position they show.
     */
    var isArabicPaused = false
    /**
     * Counterpart of isArabicPaused for the translation player. playTranslationAudio and
     * onCompletion set it when the translation starts.
     */
    var isTranslationPaused = false
    // 1 once the translation audio is prepared in translationPlayer, 0 while it still has to be synthesized
    var activeAudioType = defaultIndex
    /**
     * True when the recitation settings ask for both Arabic and translation audio. startPlayback
     * sets it, and onCompletion, updateProgress and onStopTrackingTouch read it to treat the two
     * players as one track.
     */
    @JvmField
    var recitesBoth = false

    /**
     * Progress runnable bound to this activity, posted on handler one second after the Arabic
     * audio starts or a seek ends.
     */
    val updateProgressRunnable = PeriodicUpdateRunnable(this, defaultIndex)
    /**
     * Highlight runnable, posted on translationHandler 200 ms after the same events.
     */
    val highlightRunnable = PeriodicUpdateRunnable(this, 1)

    /**
     * One row per kalima, indexed by currentIndex, so the six rows cover indices 0 to 5. Each row
     * starts with 0.0 and then has one value per word. updateHighlight multiplies the values by
     * 1000 and sums them against the Arabic player's position in milliseconds, so the values act
     * as seconds.
     */
    val wordDurations = arrayOf(
        doubleArrayOf(0.0, 2.312935, 0.924547, 3.771826, 2.005874, 1.592408),
        doubleArrayOf(
            0.0,
            1.020329,
            3.148902,
            0.875886,
            4.798176,
            1.072278,
            0.640786,
            2.338014,
            0.974929,
            1.608193,
            2.713624,
            1.263579
        ),
        doubleArrayOf(
            0.0,
            1.30996,
            3.369208,
            5.905719,
            2.464623,
            0.896383,
            4.001382,
            1.064114,
            1.664725,
            1.376325,
            0.848632,
            0.719992,
            0.968301,
            1.024378,
            1.530449
        ),
        doubleArrayOf(
            0.0,
            2.692696,
            0.912139,
            1.800335,
            1.064334,
            0.559990,
            2.761368,
            0.543949,
            0.754000,
            0.918214,
            0.792288,
            1.225216,
            3.384453,
            1.032285,
            0.960425,
            0.824494,
            0.751763,
            2.336997,
            1.178012,
            4.887834,
            1.000819,
            3.440471,
            0.968415,
            0.584221,
            0.615937,
            2.115937
        ),
        doubleArrayOf(
            0.0,
            1.309442,
            0.680106,
            0.792221,
            0.968350,
            0.640131,
            1.872725,
            1.538121,
            0.838596,
            4.945598,
            0.976331,
            3.337283,
            6.051296,
            0.519614,
            2.279553,
            2.153422,
            1.807941,
            0.840356,
            1.905291,
            1.583963,
            1.496277,
            1.808640,
            1.752717,
            1.272225,
            1.248296,
            3.065048,
            1.480844,
            3.353017,
            1.600320,
            2.424646,
            1.448348,
            1.504691,
            0.952462,
            0.984200,
            1.832623
        ),
        doubleArrayOf(
            0.0,
            2.359906,
            2.936932,
            1.472805,
            0.882414,
            0.743079,
            2.991617,
            0.696367,
            1.867585,
            1.837581,
            2.200727,
            2.017260,
            0.591322,
            0.800450,
            1.232616,
            1.184281,
            1.120344,
            1.096223,
            2.377070,
            1.512292,
            1.936527,
            2.632631,
            1.472818,
            1.752493,
            2.442423,
            1.326801,
            1.000070,
            2.208939,
            1.032297,
            3.825014,
            3.080908
        )
    )


    /**
     * Index 0 serves as the Arabic audio type in the download checks, as a starting
     * activeAudioType and as the first listener index.
     */
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Builds the binding by hand, reads the kalima index and list from the intent, sets up the
     * view models, settings, players and click listeners, and draws the first kalima. When the
     * intent asks for it, playback then starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent so that the root itself can be cast to RelativeLayout and
        // handed to KalimaBinding.
        val view: View =
            layoutInflater.inflate(R.layout.activity_kalima_content, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return ViewLookup.findView(id, view) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
        }

        // Every view is looked up before any is used, so a missing ID stops onCreate with the
        // resource name instead of failing later. The footer is only checked for presence and is
        // not kept.
        view.apply {
            val backButton: ImageButton = requireView(R.id.action_back)
            val settingsButton: ImageButton = requireView(R.id.action_settings)
            val cancelButton: ImageView = requireView(R.id.cancel)
            val copyButton: ImageView = requireView(R.id.copy)
            val scrollView: NestedScrollView = requireView(R.id.nested_scroll)
            val nextButton: ImageView = requireView(R.id.next)
            val progressBar: ProgressBar = requireView(R.id.pg_loading)
            val translationProgress: LottieAnimationView = requireView(R.id.pg_translation)
            val playButton: ImageView = requireView(R.id.play)
            val playMainButton: ImageView = requireView(R.id.play_main)
            val playStopButton: RelativeLayout = requireView(R.id.play_stop)
            val playerLayout: RelativeLayout = requireView(R.id.player)
            val previousButton: ImageView = requireView(R.id.previous)
            requireView<LinearLayout>(R.id.rv_footer)
            val seekBar: AppCompatSeekBar = requireView(R.id.seek_bar)
            val shareButton: ImageView = requireView(R.id.share)
            val titleText: TextView = requireView(R.id.title)
            val toolbarView: Toolbar = requireView(R.id.toolbar)
            val translateButton: ImageView = requireView(R.id.translate)
            val actionTune: ImageView = requireView(R.id.tune)
            val tvArabicName: TextView = requireView(R.id.tv_arabic_name)
            val tvContentArabic: RoundedBgTextView = requireView(R.id.tv_content_arabic)
            val tvContentEng: RoundedBgTextView = requireView(R.id.tv_content_eng)
            val tvContentMeaning: TextView = requireView(R.id.tv_content_meaning)
            val tvDuration: TextView = requireView(R.id.tv_duration)
            val tvEngMeaning: TextView = requireView(R.id.tv_eng_meaning)
            val tvEngName: TextView = requireView(R.id.tv_eng_name)
            val tvNext: TextView = requireView(R.id.tv_next)
            val tvPlayerTitle: TextView = requireView(R.id.tv_player_title)
            val tvPrev: TextView = requireView(R.id.tv_prev)
            val viewPlayStop: RelativeLayout = requireView(R.id.view_play_stop_main)
            // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
            binding = KalimaBinding(
                this as RelativeLayout,
                backButton,
                settingsButton,
                cancelButton,
                copyButton,
                scrollView,
                nextButton,
                progressBar,
                translationProgress,
                playButton,
                playMainButton,
                playStopButton,
                playerLayout,
                previousButton,
                seekBar,
                shareButton,
                titleText,
                toolbarView,
                translateButton,
                actionTune,
                tvArabicName,
                tvContentArabic,
                tvContentEng,
                tvContentMeaning,
                tvDuration,
                tvEngMeaning,
                tvEngName,
                tvNext,
                tvPlayerTitle,
                tvPrev,
                viewPlayStop
            )
        }
        setContentView(view)
        activity = this@KalimaContentActivity
        // The screen height is read once here and reused by every showTranslationSheet call.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels
        // The "id" and "kalimasItems" extras are required: a missing id gives -1 and a missing
        // list gives null, and either one makes the lookups below throw.
        currentIndex = intent.getIntExtra("id", -1)
        @Suppress("UNCHECKED_CAST")
        kalimasItems = intent.getSerializableExtra("kalimasItems") as List<KalimaItem>?
        arabicText = kalimasItems!![currentIndex].arabicName
        transliterationText = kalimasItems!![currentIndex].engName
        translationText = kalimasItems!![currentIndex].engMeaning
        // Both view models come from ViewModelProvider with this activity as owner, so they are
        // scoped to it.
        translateViewModel =
            ViewModelProvider(this)[TextToSpeechViewModel::class.java]
        translateViewModel!!.initialize()
        durationFormatter = TimeFormatter(7)
        audioViewModel =
            ViewModelProvider(this).get(BelvaLinViewModel::class.java)

        // The shared ComponentHolder is created the first time it is null and then reused by every
        // later onCreate; resetPlayers cancels its cachedCall.
        if (ComponentHolder.secondInstance == null)
            ComponentHolder.secondInstance = ComponentHolder(28)

        audioViewModel!!.service = ComponentHolder.secondInstance


        // The empty ReadingSettings is replaced at once by the stored kalima settings.
        preferences = AppSharedPreferences(this, 0)
        settings = ReadingSettings()
        settings = preferences.getKalima6Settings()
        isAudioActive = false
        isPlaying = false
        // Both players exist before their completion listeners are attached, and kalimaContents is
        // loaded before updateContentViews reads it. The four update calls then draw the first
        // kalima.
        audioPlayer = MediaPlayer()
        translationPlayer = MediaPlayer()
        binding!!.seekBar.setOnSeekBarChangeListener(this)
        audioPlayer!!.setOnCompletionListener(this)
        translationPlayer!!.setOnCompletionListener(this)
        kalimaContents = AppUtils.getKalimaList(this)
        setupToolbar()
        updateTitles()
        updateNavigationButtons()
        updateContentViews()

        // Initialize the WakeLock
        val powerManager = activity.getSystemService(POWER_SERVICE) as PowerManager
        wakeLock =
            powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MyApp::MyWakelockTag")

        // Each KalimaActionClickListener gets this activity and a number that selects its action.
        // The settings sheet's close button and translation row use the same class.
        binding!!.backButton.setOnClickListener(KalimaActionClickListener(this, 7))
        binding!!.tvNext.setOnClickListener(KalimaActionClickListener(this, 11))
        binding!!.tvPrev.setOnClickListener(KalimaActionClickListener(this, 12))
        binding!!.settingsButton.setOnClickListener(KalimaActionClickListener(this, 13))
        binding!!.shareButton.setOnClickListener(KalimaActionClickListener(this, 14))
        binding!!.playStop.setOnClickListener(KalimaActionClickListener(this, 0))
        binding!!.copyButton.setOnClickListener(KalimaActionClickListener(this, 1))
        binding!!.nextButton.setOnClickListener(KalimaActionClickListener(this, 2))
        binding!!.previousButton.setOnClickListener(KalimaActionClickListener(this, 3))
        binding!!.translateIcon.setOnClickListener(KalimaActionClickListener(this, 4))
        binding!!.translationIcon.setOnClickListener(KalimaActionClickListener(this, 8))
        binding!!.tuneButton.setOnClickListener(KalimaActionClickListener(this, 9))
        binding!!.cancelButton.setOnClickListener(KalimaActionClickListener(this, 10))

        // An intent whose "play" extra is true starts playback right away, once all views,
        // settings and players are ready.
        if (intent.hasExtra("play") && intent.getBooleanExtra("play", false)) {
            togglePlayPause()
        }

    }

    /**
     * Pending runnables are removed before the players are released, so none of them runs against
     * a released player. The wake lock is released only while held, because releasing a lock that
     * is not held throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clear any remaining runnables/callbacks
        handler.removeCallbacksAndMessages(null)
        translationHandler.removeCallbacksAndMessages(null)
        isAudioActive = false
        if (wakeLockHeld) {
            wakeLock!!.release()
            wakeLockHeld = false
        }
        // Release MediaPlayer resources
        audioPlayer!!.stop()      // Stop if any audio is playing
        audioPlayer!!.reset()     // Reset the player
        audioPlayer!!.release()   // Release the MediaPlayer resources to free memory
        // Release MediaPlayer resources
        translationPlayer!!.stop()      // Stop if any audio is playing
        translationPlayer!!.reset()     // Reset the player
        translationPlayer!!.release()   // Release the MediaPlayer resources to free memory
    }

    /**
     * Stops both periodic runnables so they cannot move the bar while the user drags it;
     * onStopTrackingTouch posts them again.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // Pause the progress update when the user starts dragging the SeekBar
        handler.removeCallbacksAndMessages(null)
        translationHandler.removeCallbacksAndMessages(null)

    }

    /**
     * Left empty: the seek happens once, when the drag ends.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    /**
     * The bar counts whole seconds, so progress is multiplied by 1000 to get a position in
     * milliseconds. With both recitations on and the translation prepared, the bar covers the
     * Arabic track followed by the translation. For example, with 8000 ms of Arabic and 12000 ms
     * of translation, progress 5 seeks the Arabic player to 5000 ms, and progress 10 lands 2000 ms
     * into the translation.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Local markers for the player that was playing when the drag ended; 0 means neither
        // player was playing.
        val mainPlayerState = 1
        val translationPlayerState = 2
        var playerNowPlaying0 = 0
        handler.removeCallbacksAndMessages(null)
        translationHandler.removeCallbacksAndMessages(null)

        if (recitesBoth && activeAudioType == 1) {
            val mainDuration = audioPlayer!!.duration
            val translationDuration = translationPlayer!!.duration
            // A position within the Arabic duration goes to the Arabic player; anything past it
            // goes to the translation player.
            if ((seekBar.progress * 1000) <= mainDuration) {
                if ((audioPlayer!!.isPlaying)) {
                    playerNowPlaying0 = mainPlayerState
                } else if ((translationPlayer!!.isPlaying)) {
                    playerNowPlaying0 = translationPlayerState
                }
                // Moving back into the Arabic part pauses the translation when it was the current
                // player, so the two players never sound together.
                if (playerNowPlaying0 == translationPlayerState) {
                    if (isTranslationPaused) {
                        translationPlayer!!.pause()
                    }
                }

                InputUtils.seekToProgress(
                    seekBar,
                    1000,
                    audioPlayer!!
                )

                // The target player is started only when one of the two was playing; a drag made
                // while paused only moves the position.
                if (playerNowPlaying0 == mainPlayerState || playerNowPlaying0 == translationPlayerState)
                    audioPlayer!!.start()
                // The Arabic player becomes the current one for updateProgress and onCompletion.
                isArabicPaused = true
                isTranslationPaused = false
            } else if ((seekBar.progress * 1000) > audioPlayer!!.duration) {
                if ((audioPlayer!!.isPlaying)) {
                    playerNowPlaying0 = mainPlayerState
                } else if ((translationPlayer!!.isPlaying)) {
                    playerNowPlaying0 = translationPlayerState
                }
                if (playerNowPlaying0 == mainPlayerState) {
                    // Moving into the translation part pauses the Arabic player when it was both
                    // playing and current.
                    if (isArabicPaused) {
                        audioPlayer!!.pause()
                    }
                }
                // The translation position is the part of the bar beyond the Arabic duration.
                val overflowTime: Int = (seekBar.progress * 1000) - audioPlayer!!.duration
                translationPlayer!!.seekTo(overflowTime)
                if (playerNowPlaying0 == mainPlayerState || playerNowPlaying0 == translationPlayerState)
                    translationPlayer!!.start()
                isTranslationPaused = true
                isArabicPaused = false
            }
        } else if (recitesBoth && activeAudioType != 1) {
            // Without a prepared translation, the bar covers only the Arabic player.
            val totalDuration = audioPlayer!!.duration

            InputUtils.seekToProgress(
                seekBar,
                1000,
                audioPlayer!!
            )

        } else if (isArabicPaused) {
            // Single-recitation cases seek whichever player the flags mark as current.
            val totalDuration = audioPlayer!!.duration

            InputUtils.seekToProgress(
                seekBar,
                1000,
                audioPlayer!!
            )

        } else if (isTranslationPaused) {
            val totalDuration = translationPlayer!!.duration

            InputUtils.seekToProgress(
                seekBar,
                1000,
                translationPlayer!!
            )

        }

        // Redraws the bar and the highlight at once, then posts both runnables again with their
        // usual delays.
        updateProgress()

        handler.postDelayed(updateProgressRunnable, 1000)

        updateHighlight()

        translationHandler.postDelayed(highlightRunnable, 200)

    }

    /**
     * Uses the toolbar as the action bar with its own title hidden, and shows the kalima's number
     * in titleText instead.
     */
    fun setupToolbar() {
        setSupportActionBar(binding!!.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        binding!!.titleText.text =
            kalimasItems!![currentIndex].number
    }

    /**
     * Applies the font sizes from settings and then the header strings, which must already be
     * updated for currentIndex.
     */
    fun updateTitles() {
        binding!!.tvEngName.setTextSize(settings!!.getTransliFontSize())
        binding!!.tvArabicName.setTextSize(settings!!.getArabicFontSize())
        binding!!.tvEngMeaning.setTextSize(settings!!.getTransFontSize())
        binding!!.tvEngName.text = transliterationText
        binding!!.tvArabicName.text = arabicText
        binding!!.tvEngMeaning.text = translationText
    }

    /**
     * Disables and greys Next on the last kalima (index 5) and Previous on the first (index 0),
     * and restores both buttons at any other index. Navigation moves one step at a time, so the
     * button left alone in an end case keeps the look set at the neighbouring middle index, or the
     * layout's own look when the activity opens there.
     */
    fun updateNavigationButtons() {
        when (currentIndex) {
            5 -> {
                binding!!.tvNext.isClickable = false
                binding!!.tvNext.setTextColor(Color.parseColor("#f2f2f2"))
                binding!!.tvNext.background = ContextCompat.getDrawable(this, R.drawable.bg_pre_dua)
                // getCompoundDrawables returns four slots (left, top, right, bottom), and unset
                // slots are null, so each slot is checked before it is tinted.
                val topDrawable = binding!!.tvNext.getCompoundDrawables()
                for (drawable in topDrawable) {
                    if (drawable != null) {
                        drawable.setColorFilter(
                            PorterDuffColorFilter(
                                Color.parseColor("#f2f2f2"),
                                PorterDuff.Mode.SRC_IN
                            )
                        )
                    }
                }


            }

            0 -> {
                binding!!.tvPrev.isClickable = false
                binding!!.tvPrev.setTextColor(Color.parseColor("#f2f2f2"))
                binding!!.tvPrev.background = ContextCompat.getDrawable(this, R.drawable.bg_pre_dua)
            }

            else -> {
                binding!!.tvNext.isClickable = true
                binding!!.tvPrev.isClickable = true
                binding!!.tvNext.background = ContextCompat.getDrawable(this, R.drawable.bg_next_dua)
                binding!!.tvPrev.background = ContextCompat.getDrawable(this, R.drawable.bg_next_dua)
                binding!!.tvPrev.setTextColor(Color.parseColor("#1a1a1a"))
                binding!!.tvNext.setTextColor(Color.parseColor("#1a1a1a"))
                val topDrawable = binding!!.tvNext.getCompoundDrawables()
                for (drawable in topDrawable) {
                    if (drawable != null) {
                        drawable.setColorFilter(
                            PorterDuffColorFilter(
                                Color.parseColor("#1a1a1a"),
                                PorterDuff.Mode.SRC_IN
                            )
                        )
                    }
                }
            }
        }
        // The Next label shows the following item's number. On index 5 there is no following item,
        // so the lookup is skipped to stay in range.
        if (currentIndex != 5)
            binding!!.tvNext.text =
                kalimasItems!![currentIndex + 1].number
    }

    /**
     * Each section is shown only when its setting is on, and a hidden section keeps its old text.
     * Replacing the '#' markers with spaces keeps the string length, so highlightWords can reuse
     * the same offsets.
     */
    fun updateContentViews() {

        binding!!.arabicContent.setTextSize(settings!!.getArabicFontSize())
        binding!!.transliterationContent.setTextSize(settings!!.getTransliFontSize())
        binding!!.translationContent.setTextSize(settings!!.getTransFontSize())

        if (settings!!.isArabic()) {
            binding!!.arabicContent.text =
                (kalimaContents!![currentIndex].arabic).replace('#', ' ')
            binding!!.arabicContent.visibility = View.VISIBLE
        } else {
            binding!!.arabicContent.visibility = View.GONE
        }
        if (settings!!.isTransli()) {
            binding!!.transliterationContent.text =
                (kalimaContents!![currentIndex].transliteration).replace('#', ' ')
            binding!!.transliterationContent.visibility = View.VISIBLE
        } else {
            binding!!.transliterationContent.visibility = View.GONE
        }
        if (settings!!.isTranslation()) {
            binding!!.translationContent.visibility = View.VISIBLE
            // A translated item shows the fetched text and tints the translation icon in the
            // primary colour; otherwise the stored translation is shown and the icon is grey.
            if (kalimaContents!![currentIndex].isTranslated) {
                binding!!.translationContent.text =
                    (kalimaContents!![currentIndex].translatedText)
                binding!!.translationIcon.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.six_kalimas_text_primary
                    ), PorterDuff.Mode.SRC_IN
                )

            } else {
                binding!!.translationContent.text =
                    (kalimaContents!![currentIndex].translation)
                binding!!.translationIcon.setColorFilter(
                    Color.parseColor("#666666"),
                    PorterDuff.Mode.SRC_IN
                )
            }
        } else {
            binding!!.translationContent.visibility = View.GONE
        }
    }

    /**
     * When starting, resetPlayers(false) clears both players but keeps the player panel, and then
     * startPlayback runs. When stopping, the reset slides the panel out, the play icon returns and
     * any highlight is removed.
     */
    fun togglePlayPause() {
        if (!isPlaying) {
            updatePlayButton(true)
            resetPlayers(false)
            startPlayback(kalimaContents!![currentIndex], currentIndex)

        } else {
            resetPlayers(true)
            updatePlayButton(false)
            highlightWords(-1, false)
        }
    }

    /**
     * activeAudioType starts at -1. It becomes 1 once prepareAudio loads the translation, or 0
     * while the translation still has to be synthesized. With both recitations on, the case
     * depends on which files are downloaded (type 0 Arabic, type 1 translation). Both: play the
     * Arabic file and preload the translation. Translation only: fetch the Arabic through
     * synthesizeSpeech type 0 and preload the translation. Arabic only: synthesize the translation
     * and play the Arabic file. Neither: synthesizeSpeech type 2. With neither recitation enabled,
     * nothing starts.
     */
    fun startPlayback(item: KalimaItem2, index: Int) {
        activeAudioType = -1
        recitesBoth = false
        if (settings!!.getRecitation().isArabic() && settings!!.getRecitation().isTranslation()) {
            recitesBoth = true
            if (AppUtils.isKalimaAudioDownloaded(
                    applicationContext,
                    item.id,
                    defaultIndex
                ) && AppUtils.isKalimaAudioDownloaded(applicationContext, item.id, 1)
            ) {

                playArabicFile(
                    AppUtils.getKalimaAudioPath(
                        applicationContext,
                        item.id,
                        defaultIndex
                    ), item
                )
                prepareAudio(
                    AppUtils.getKalimaAudioPath(
                        applicationContext,
                        item.id,
                        1
                    )
                )
            } else if (!AppUtils.isKalimaAudioDownloaded(applicationContext, item.id, defaultIndex)
                && AppUtils.isKalimaAudioDownloaded(applicationContext, item.id, 1)
            ) {

                synthesizeSpeech(item, index, defaultIndex)
                prepareAudio(
                    AppUtils.getKalimaAudioPath(
                        applicationContext,
                        item.id,
                        1
                    )
                )

            } else if (AppUtils.isKalimaAudioDownloaded(applicationContext, item.id, defaultIndex)
                && !AppUtils.isKalimaAudioDownloaded(applicationContext, item.id, 1)
            ) {
                // 0 marks the translation as pending, so when the Arabic player ends, onCompletion
                // shows the loading state instead of starting the translation player.
                activeAudioType = defaultIndex
                synthesizeSpeech(item, index, 1)
                playArabicFile(
                    AppUtils.getKalimaAudioPath(
                        applicationContext,
                        item.id,
                        defaultIndex
                    ), item
                )

            } else if (!AppUtils.isKalimaAudioDownloaded(
                    applicationContext,
                    item.id,
                    defaultIndex
                ) && !AppUtils.isKalimaAudioDownloaded(applicationContext, item.id, 1)
            ) {
                activeAudioType = defaultIndex
                synthesizeSpeech(item, index, 2)
            }
        } else if (settings!!.getRecitation().isArabic() && !settings!!.getRecitation()
                .isTranslation()
        ) {
            // Arabic only: play the file when it exists, otherwise fetch it through
            // synthesizeSpeech type 0; activeAudioType stays -1 on this path.
            if (AppUtils.isKalimaAudioDownloaded(
                    applicationContext,
                    item.id,
                    defaultIndex
                )
            ) {
                playArabicFile(
                    AppUtils.getKalimaAudioPath(
                        applicationContext,
                        item.id,
                        defaultIndex
                    ), item
                )
            } else {
                synthesizeSpeech(item, index, defaultIndex)
            }
        } else if (!settings!!.getRecitation().isArabic() && settings!!.getRecitation()
                .isTranslation()
        ) {
            // Translation only: the downloaded file is prepared and started directly; without it,
            // the speech is synthesized.
            if (AppUtils.isKalimaAudioDownloaded(
                    applicationContext,
                    item.id,
                    1
                )
            ) {
                prepareAudio(
                    AppUtils.getKalimaAudioPath(
                        applicationContext,
                        item.id,
                        1
                    )
                )
                playTranslationAudio(item)
            } else {
                synthesizeSpeech(item, index, 1)
            }
        }
    }

    /**
     * Steps back one kalima without a range check, so it must not be called at index 0. With von
     * true, playback restarts on the new kalima; with von false, any playback stops. The header,
     * navigation and content views are then redrawn, and the scroll view returns to the top.
     */
    fun playPrevious(von: Boolean) {
        currentIndex -= 1
        arabicText = kalimasItems!![currentIndex].arabicName
        transliterationText = kalimasItems!![currentIndex].engName
        translationText = kalimasItems!![currentIndex].engMeaning
        if (isPlaying && !von) {
            resetPlayers(true)
            updatePlayButton(false)

        }
        if (von) {
            resetPlayers(false)
            startPlayback(kalimaContents!![currentIndex], currentIndex)
        }
        setupToolbar()
        updateTitles()
        updateNavigationButtons()
        updateContentViews()
        binding!!.scrollView.scrollTo(0, 0)
    }

    /**
     * Works like playPrevious, one step forward. onCompletion calls it with von true under at-end
     * setting 2 when the index is not 5, so the next kalima plays on.
     */
    fun playNext(von: Boolean) {
        currentIndex += 1
        arabicText = kalimasItems!![currentIndex].arabicName
        transliterationText = kalimasItems!![currentIndex].engName
        translationText = kalimasItems!![currentIndex].engMeaning
        if (isPlaying && !von) {
            resetPlayers(true)
            updatePlayButton(false)

        }

        if (von) {
            resetPlayers(false)
            startPlayback(kalimaContents!![currentIndex], currentIndex)
        }
        setupToolbar()
        updateTitles()
        updateNavigationButtons()
        updateContentViews()
        binding!!.scrollView.scrollTo(0, 0)
    }


    /**
     * Sends the request to translateViewModel and observes the result with TextToSpeechObserver,
     * which receives the item, the index, forcedType and trimmedInput. When offline, the players
     * are reset with the panel slid out and an error message is shown.
     */
    fun playSpeech(
        response: TextToSpeech,
        item: KalimaItem2,
        index: Int,
        forcedType: Int,
        trimmedInput: String?
    ) {
        // ✅ Check internet
        if (NetworkUtils.isConnected(this)) {
            // Proceed
            translateViewModel!!.synthesize(
                response
            ).observe(
                this,
                TextToSpeechObserver(
                    this,
                    trimmedInput,
                    response,
                    item,
                    index,
                    forcedType
                )
            )

        } else {
            // ❌ Handle no internet case
            resetPlayers(true)
            MessageUtils.showMessage(this, getString(R.string.error_play_no_internet), null)


        }

    }

    /**
     * Sends the same kind of request, observed by SpeechResponseObserver with code 5. When
     * offline, it only shows a message and leaves the players as they are.
     */
    fun requestSpeech(
        response: TextToSpeech,
        item: KalimaItem2,
        index: Int,
        input: String?,
        trimmedInput: String?
    ) {
        // ✅ Check internet
        if (NetworkUtils.isConnected(this)) {
            translateViewModel!!.synthesize(
                response
            ).observe(
                this,
                SpeechResponseObserver(
                    this,
                    input,
                    response,
                    item,
                    index,
                    trimmedInput,
                    5
                )
            )
        } else {
            // ❌ Handle no internet case
            MessageUtils.showMessage(this, getString(R.string.error_play_no_internet), null)
        }

    }

    /** requestSpeech under the name the speech observers call it by. */
    fun playSpeechWithRetry(response: TextToSpeech, item: KalimaItem2, index: Int, input: String?, trimmedInput: String?) =
        requestSpeech(response, item, index, input, trimmedInput)
    /** The Arabic player and the reset under the names the download handler calls. */
    fun playKalima(path: String, item: KalimaItem2) = playArabicFile(path, item)
    fun resetPlayer(isPlaying: Boolean) = resetPlayers(isPlaying)

    /**
     * Shows the translation progress view, then asks the repository to translate the item's stored
     * translation into targetLang; DuaSpeechResponseObserver receives the result with this item
     * and index. When offline, both indicators are hidden again and an error message is shown.
     */
    fun translateKalima(
        item: KalimaItem2,
        targetLang: String,
        index: Int
    ) {
        binding!!.pgTranslation.visibility = View.VISIBLE
        binding!!.translateIcon.visibility = View.VISIBLE
        // ✅ Check internet
        when (NetworkUtils.isConnected(
            this
        )) {
            true -> {
                // Proceed
                translateViewModel!!.repository.translate(item.translation, targetLang)
                    .observe(
                        this,
                        DuaSpeechResponseObserver(
                            this,
                            item,
                            targetLang,
                            index,
                            4
                        )
                    )
            }

            false -> {
                // ❌ Handle no internet case
                binding!!.pgTranslation.visibility = View.GONE
                binding!!.translateIcon.visibility = View.GONE
                MessageUtils.showMessage(this, getString(R.string.error_translate_no_internet), null)
            }
        }

    }

    /**
     * Resets, loads and synchronously prepares the Arabic player before starting it, the order a
     * reused MediaPlayer requires. If any of these calls throws, the error is printed and the rest
     * is skipped, so no runnables are posted, although the pause button and isArabicPaused are
     * already set.
     */
    fun playArabicFile(path: String, item: KalimaItem2) {
        try {
            showPauseButton()
            isArabicPaused = true
            audioPlayer!!.reset()
            audioPlayer!!.setDataSource(path)
            audioPlayer!!.prepare()
            audioPlayer!!.start()
            isAudioActive = true
            if (settings!!.isKeepScreenOn() && !wakeLockHeld) {
                wakeLock!!.acquire()
                wakeLockHeld = true
            }
            binding!!.tvPlayerTitle.text = item.title
            binding!!.tvPlayerTitle.isSelected = true
            // Progress restarts at zero. The bar and the highlight are drawn at once, and then
            // their runnables are posted.
            binding!!.seekBar.progress = 0
            updateProgress()
            handler.postDelayed(updateProgressRunnable, 1000)
            updateHighlight()
            translationHandler.postDelayed(highlightRunnable, 200)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the translation file without starting it. activeAudioType is set to 1 before the
     * player calls, so it reads 1 even when one of those calls throws.
     */
    fun prepareAudio(path: String) {
        try {
            activeAudioType = 1
            translationPlayer!!.reset()
            translationPlayer!!.setDataSource(path)
            translationPlayer!!.prepare()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Starts translationPlayer, which prepareAudio must already have prepared. Unlike
     * playArabicFile, it posts no progress or highlight runnables.
     */
    fun playTranslationAudio(item: KalimaItem2) {
        showPauseButton()
        isTranslationPaused = true
        binding!!.tvPlayerTitle.text = item.title
        binding!!.tvPlayerTitle.isSelected = true
        translationPlayer!!.start()
        isAudioActive = true
        if (settings!!.isKeepScreenOn() && !wakeLockHeld) {
            wakeLock!!.acquire()
            wakeLockHeld = true
        }
        binding!!.seekBar.progress = 0
    }

    /**
     * Stores the chosen code, saves the kalima settings and moves the adapter's selection.
     * translationAdapter must already exist, which showTranslationSheet ensures.
     */
    override fun onLanguageSelected(
        languageCode: String
    ) {
        settings!!.getTranslationLanguage().setCode(
            languageCode
        )
        preferences.setKalima6Settings(
            settings!!
        )
        translationAdapter!!.setSelectedCode(
            settings!!.getTranslationLanguage().getCode()
        )
    }

    /**
     * Both players report here. With both recitations on, the end of the Arabic player starts the
     * translation from 0 when it is prepared (type 1) and no loading is shown, or shows the
     * loading state while it is pending (type 0). The end of the translation, or of a single
     * recitation's player, then applies the at-end setting: 0 stops and slides the panel out, 1
     * restarts the same kalima, and 2 plays the next one, except at index 5, where it stops as 0
     * does.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        if (recitesBoth && mediaPlayer == audioPlayer) {
            isArabicPaused = false
            // The loading check stops the translation from starting while a synthesis or download
            // is still shown as in progress.
            if (activeAudioType == 1 && !binding!!.loadingProgress.isShown) {
                isTranslationPaused = true
                translationPlayer!!.seekTo(0)
                translationPlayer!!.start()
                isAudioActive = true
                if (settings!!.isKeepScreenOn() && !wakeLockHeld) {
                    wakeLock!!.acquire()
                    wakeLockHeld = true
                }
            } else if (activeAudioType == 0) {
                showPlayButton()
            }

        } else if (recitesBoth && mediaPlayer == translationPlayer) {
            if (settings!!.getAtEndId() == 0) {
                isTranslationPaused = false
                binding!!.tvPlayerTitle.text = ""
                audioPlayer!!.reset()
                translationPlayer!!.reset()
                binding!!.seekBar.progress = 0
                // The max goes back to 100, the same value resetPlayers(false) uses for an empty
                // bar.
                binding!!.seekBar.max = 100
                slideOutPlayer()
                updatePlayButton(false)
            } else if (settings!!.getAtEndId() == 1) {
                resetPlayers(false)
                startPlayback(kalimaContents!![currentIndex], currentIndex)
            } else if (settings!!.getAtEndId() == 2) {
                // Index 5 is the last kalima, so setting 2 stops there instead of stepping past
                // the end of the lists.
                if (currentIndex != 5) {
                    playNext(true)
                } else {
                    isTranslationPaused = false
                    binding!!.tvPlayerTitle.text = ""
                    audioPlayer!!.reset()
                    translationPlayer!!.reset()
                    binding!!.seekBar.progress = 0
                    binding!!.seekBar.max = 100
                    slideOutPlayer()
                    updatePlayButton(false)
                }
            }

        } else if (!recitesBoth && mediaPlayer == audioPlayer) {
            if (settings!!.getAtEndId() == 0) {
                isArabicPaused = false
                binding!!.tvPlayerTitle.text = ""
                binding!!.seekBar.progress = 0
                binding!!.seekBar.max = 100
                slideOutPlayer()
                audioPlayer!!.reset()
                updatePlayButton(false)
            } else if (settings!!.getAtEndId() == 1) {
                resetPlayers(false)
                startPlayback(kalimaContents!![currentIndex], currentIndex)
            } else if (settings!!.getAtEndId() == 2) {
                if (currentIndex != 5) {
                    playNext(true)
                } else {
                    isArabicPaused = false
                    binding!!.tvPlayerTitle.text = ""
                    binding!!.seekBar.progress = 0
                    binding!!.seekBar.max = 100
                    slideOutPlayer()
                    audioPlayer!!.reset()
                    updatePlayButton(false)
                }
            }
        } else if (!recitesBoth && mediaPlayer == translationPlayer) {
            if (settings!!.getAtEndId() == 0) {
                isTranslationPaused = false
                binding!!.tvPlayerTitle.text = ""
                binding!!.seekBar.progress = 0
                binding!!.seekBar.max = 100
                slideOutPlayer()
                translationPlayer!!.reset()
                updatePlayButton(false)
            } else if (settings!!.getAtEndId() == 1) {
                resetPlayers(false)
                startPlayback(kalimaContents!![currentIndex], currentIndex)
            } else if (settings!!.getAtEndId() == 2) {
                if (currentIndex != 5) {
                    playNext(true)
                } else {
                    isTranslationPaused = false
                    binding!!.tvPlayerTitle.text = ""
                    binding!!.seekBar.progress = 0
                    binding!!.seekBar.max = 100
                    slideOutPlayer()
                    translationPlayer!!.reset()
                    updatePlayButton(false)
                }
            }
        }

    }

    /**
     * Shows the translation sheet's no-result view, so that sheet must have been built first.
     */
    override fun onReset() {
        noResultLayout!!.visibility = View.VISIBLE

    }

    /**
     * Builds a new sheet unless one is already showing. The root gets the full screen height, and
     * the list scrolls to the selected language. The search box and clear icon get their
     * listeners. The sheet is then shown as non-cancelable, so back presses and outside taps do
     * not close it.
     */
    fun showTranslationSheet(item: KalimaItem2, index: Int) {
        if (translationSheet == null || !translationSheet!!.isShowing) {
            translationSheet = BottomSheetDialog(this)
            val bottomSheetView: View = layoutInflater.inflate(R.layout.sheet_translation, null)
            translationSheet!!.setContentView(bottomSheetView)
            val rvData: RecyclerView = bottomSheetView.findViewById(R.id.rv_data)
            val etSearch: TextInputEditText =
                bottomSheetView.findViewById(R.id.et_search)
            val root: RelativeLayout = bottomSheetView.findViewById(R.id.root)
            noResultLayout = bottomSheetView.findViewById(R.id.no_result)
            root.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                screenHeight
            )
            val clearIcon: ImageView = bottomSheetView.findViewById(R.id.clear_icon)
            val doneButton: ImageView = bottomSheetView.findViewById(R.id.done)
            doneButton.setColorFilter(
                ContextCompat.getColor(this, R.color.six_kalimas_text_primary),
                PorterDuff.Mode.SRC_IN
            )

            doneButton.setOnClickListener(
                WelverexDuaClickListener2(
                    this,
                    item,
                    index,
                    6
                )
            )
            // When no code is stored, the device language is used, except that English maps to
            // French. For example, an English device gives "fr" and a German device gives "de".
            val transCode = settings!!.getTranslationLanguage().code ?: run {
                val lang = Locale.getDefault().language
                if (lang == "en") {
                    "fr"
                } else {
                    lang
                }
            }
            val list = AppUtils.getLanguages(this)
            translationAdapter =
                TranslationAdapter(
                    this,
                    list,
                    transCode,
                    ContextCompat.getColor(this, R.color.six_kalimas_text_primary),
                    this
                )
            RecyclerViewUtils.setup(rvData)
            rvData.setAdapter(translationAdapter)
            // Scrolls to the first language whose code matches; with no match, the list stays at
            // the top.
            for ((position, lang) in list.withIndex()) {
                if (lang.code == transCode) {
                    rvData.scrollToPosition(position)
                    break
                }
            }
            etSearch.addTextChangedListener(
                SearchTextWatcher(
                    this,
                    etSearch,
                    clearIcon,
                    11
                )
            )
            clearIcon.setOnClickListener(
                ClearTextClickListener(
                    etSearch,
                    8
                )
            )
            if (translationSheet != null && translationSheet!!.isShowing) {
                return
            }
            translationSheet!!.show()
            translationSheet!!.setCancelable(false)
        }
    }

    /**
     * With mainView true, the display section (layout_settings) is hidden and only the recitation,
     * volume, keep-screen-on and at-end controls are wired. Otherwise the sheet also shows the
     * translation language, the three text switches and the font size bar.
     */
    fun showSettingsSheet(mainView: Boolean) {
        if (settingsSheet == null || !settingsSheet!!.isShowing) {
            settingsSheet = BottomSheetDialog(this)
            val bottomSheetView: View =
                layoutInflater.inflate(R.layout.sheet_kalima_content_settings, null)
            val settingsLayout: LinearLayout =
                bottomSheetView.findViewById(R.id.layout_settings)
            val closeButton: View = bottomSheetView.findViewById(R.id.close)
            closeButton.setOnClickListener(
                KalimaActionClickListener(
                    this,
                    5
                )
            )
            if (!mainView) {
                val translationLayout: View =
                    bottomSheetView.findViewById(R.id.layout_translation)

                translationLayout.setOnClickListener(
                    KalimaActionClickListener(
                        this,
                        6
                    )
                )

                val languageText: TextView =
                    bottomSheetView.findViewById(R.id.language)
                val englishSystem: String

                // Uses the same language fallback as showTranslationSheet: an English device shows
                // the name of French, any other device the name of its own language. With no
                // match, the label keeps its layout text.
                if (settings!!.getTranslationLanguage().code == null) {
                    englishSystem = Locale.getDefault().language
                    val list = AppUtils.getLanguages(this)
                    for (code in list) {
                        if (englishSystem == "en" && code.code == "fr") {
                            languageText.text = code.name
                            break
                        } else if (englishSystem != "en" && englishSystem == code.code) {
                            languageText.text = code.name
                            break
                        }
                    }
                } else {
                    val list = AppUtils.getLanguages(this)
                    for (code in list) {
                        if (code.code == settings!!.getTranslationLanguage().code) {
                            languageText.text = code.name
                            break
                        }
                    }
                }

                val arabicSwitch: SwitchCompat =
                    bottomSheetView.findViewById(R.id.switch_arabic_txt)
                val arabicSwitch2: SwitchCompat =
                    bottomSheetView.findViewById(R.id.switch_translation)
                val arabicSwitch3: SwitchCompat =
                    bottomSheetView.findViewById(R.id.switch_transliteration)
                arabicSwitch.isChecked = settings!!.isArabic()
                arabicSwitch2.isChecked = settings!!.isTranslation()
                arabicSwitch3.isChecked = settings!!.isTransli()


                // Each text switch listener gets the other two switches, the sheet view, its own
                // switch and an index: 0 for the translation switch, 1 for Arabic and 2 for
                // transliteration.
                arabicSwitch2.setOnCheckedChangeListener(
                    SettingsSwitchListener(
                        this,
                        arabicSwitch,
                        arabicSwitch3,
                        bottomSheetView,
                        arabicSwitch2,
                        defaultIndex
                    )
                )

                arabicSwitch.setOnCheckedChangeListener(
                    SettingsSwitchListener(
                        this,
                        arabicSwitch2,
                        arabicSwitch3,
                        bottomSheetView,
                        arabicSwitch,
                        1
                    )
                )

                arabicSwitch3.setOnCheckedChangeListener(
                    SettingsSwitchListener(
                        this,
                        arabicSwitch,
                        arabicSwitch2,
                        bottomSheetView,
                        arabicSwitch3,
                        2
                    )
                )

                val arabicSeekBar: AppCompatSeekBar =
                    bottomSheetView.findViewById(R.id.seekbar_size)
                val tvText: TextView = bottomSheetView.findViewById(R.id.tv_changing_text)
                tvText.setTextSize(settings!!.getArabicFontSize())
                // The bar stores the font size minus 12, with a range of 0 to 60, so sizes run
                // from 12 to 72. For example, an Arabic size of 30 starts the bar at 18.
                arabicSeekBar.progress = settings!!.getArabicFontSize().toInt() - 12
                arabicSeekBar.max = 60
                arabicSeekBar.setOnSeekBarChangeListener(
                    SeekBarListener(
                        3,
                        this,
                        tvText
                    )
                )

                val resetButton: View = bottomSheetView.findViewById(R.id.tv_reset)
                resetButton.setOnClickListener(
                    ActionClickListener(
                        5,
                        this,
                        arabicSeekBar
                    )
                )
            } else {
                settingsLayout.visibility = View.GONE
            }
            val recitationSwitch: SwitchCompat =
                bottomSheetView.findViewById(R.id.switch_arabic_rec)
            val translationSwitch: SwitchCompat =
                bottomSheetView.findViewById(R.id.switch_translation_rec)

            val seekBar: AppCompatSeekBar =
                bottomSheetView.findViewById(R.id.seekbar_volume)
            val keepScreenOnSwitch: SwitchCompat =
                bottomSheetView.findViewById(R.id.switch_keep_screen_on)
            val atLayout: LinearLayout =
                bottomSheetView.findViewById(R.id.layout_at_the_end_of_kalma)
            val atTextView: TextView =
                bottomSheetView.findViewById(R.id.tv_at_end)
            // startPlayback reads settings.getRecitation() at every start, so changes made through
            // these switches take effect from the next playback.
            recitationSwitch.isChecked = settings!!.getRecitation().isArabic()
            translationSwitch.isChecked = settings!!.getRecitation().isTranslation()

            // The volume bar works on the music stream, from 0 up to that stream's maximum, and
            // starts at the current volume.
            val audioManager: AudioManager =
                activity.getSystemService(AUDIO_SERVICE) as AudioManager
            val maxVolume: Int = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            seekBar.max = maxVolume
            seekBar.progress =
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            keepScreenOnSwitch.isChecked = settings!!.isKeepScreenOn()
            // Labels for the at-end setting that onCompletion applies: 2 plays the next kalima, 1
            // repeats it and 0 stops. Any other value leaves the label unchanged.
            when (settings!!.getAtEndId()) {
                2 -> {
                    atTextView.text = "Play next kalma"
                }

                1 -> {
                    atTextView.text = "Repeat the Kalma"
                }

                0 -> {
                    atTextView.text = "Stop Playing Kalma"
                }
            }



            recitationSwitch.setOnCheckedChangeListener(
                RecitationSwitchListener(
                    this,
                    translationSwitch,
                    bottomSheetView,
                    recitationSwitch,
                    defaultIndex
                )
            )

            translationSwitch.setOnCheckedChangeListener(
                RecitationSwitchListener(
                    this,
                    recitationSwitch,
                    bottomSheetView,
                    translationSwitch,
                    1
                )
            )

            seekBar.setOnSeekBarChangeListener(
                VolumeSeekListener(
                    audioManager,
                    1
                )
            )

            keepScreenOnSwitch.setOnCheckedChangeListener(
                SwitchChangeListener(
                    this,
                    9
                )
            )

            atLayout.setOnClickListener(
                ClickDispatcher(
                    this,
                    24
                )
            )

            // The design_bottom_sheet container is looked up after setContentView has placed the
            // content in the dialog; the !! fails if the container is absent.
            settingsSheet!!.setContentView(bottomSheetView)

            val bottomSheetBehavior =
                BottomSheetBehavior.from(settingsSheet!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!)
            // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully; with
            // skipCollapsed, dragging it down skips the collapsed state.
            bottomSheetBehavior.setState(3)
            bottomSheetBehavior.skipCollapsed = true

            if (settingsSheet == null || !settingsSheet!!.isShowing) settingsSheet!!.show()

        }
    }

    /**
     * Walks the row for currentIndex, adding each duration in milliseconds until the sum passes
     * the Arabic position; wordIndex counts the entries passed. The leading 0.0 always counts, so
     * wordIndex - 1 is the current word. Example for row 0 at 3000 ms: 0 gives wordIndex 1, 2312.9
     * gives 2, and 3237.5 passes 3000, so word 1 is highlighted. Only the Arabic player drives the
     * highlight; while it is not playing, the plain texts are restored.
     */
    fun updateHighlight() {
        if (audioPlayer!!.isPlaying) {
            val position = audioPlayer!!.currentPosition.toDouble()
            var elapsed = 0.0
            var wordIndex = 0
            // Counts the words whose cumulative durations have already been played
            for (duration in wordDurations[currentIndex]) {
                elapsed += duration * 1000.0
                if (elapsed > position) {
                    break
                }
                wordIndex++
            }
            highlightWords(wordIndex - 1, true)
        } else {
            highlightWords(-1, false)
        }
    }

    /**
     * Sets an Annotation span with key "key" and value "fill" over one word of the Arabic text and
     * over the same-numbered word of the transliteration. The loops count '#' markers:
     * arabicSpanEnd stops at the marker before the word and arabicSpanStart at the marker after
     * it, so the span runs from the first of these to the second. Example with "a#bb#c" and index
     * 1: the '#' at 1 gives count 1, which is not past 1, so the span begins there; the '#' at 4
     * ends it, covering " bb".
     */
    fun highlightWords(index: Int, highlight: Boolean) {
        if (highlight) {
            val arabicWords: String =
                (kalimaContents!![currentIndex].arabic)

            val transliterationWords: String =
                (kalimaContents!![currentIndex].transliteration)

            var arabicSpanStart = 0
            var arabicSpanEnd = 0
            var wordCount = 0
            var reachedEnd1 = true
            var reachedEnd2 = true

            // Find start and end for Arabic span
            for (i in arabicWords.indices) {
                if (arabicWords[i] == '#') {
                    wordCount++
                    if (wordCount > index) {
                        arabicSpanStart = i
                        reachedEnd1 = false
                        break
                    }
                    arabicSpanEnd = i
                }
            }

            wordCount = 0

            var transliterationSpanStart = 0
            var transliterationSpanEnd = 0

            // Find start and end for Transliteration span
            for (i in transliterationWords.indices) {
                if (transliterationWords[i] == '#') {
                    wordCount++
                    if (wordCount > index) {
                        transliterationSpanStart = i
                        reachedEnd2 = false
                        break
                    }
                    transliterationSpanEnd = i
                }
            }
            // Adjust end indices if at end of strings
            if (reachedEnd1) arabicSpanStart = arabicWords.length
            if (reachedEnd2) transliterationSpanStart = transliterationWords.length

            val spannableString = SpannableStringBuilder()

            spannableString.append((kalimaContents!![currentIndex].arabic).replace('#', ' '))

            spannableString.setSpan(
                Annotation("key", "fill"),
                arabicSpanEnd,
                arabicSpanStart,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding!!.arabicContent.text = spannableString

            spannableString.clear()

            spannableString.append((kalimaContents!![currentIndex].transliteration).replace('#', ' '))

            spannableString.setSpan(
                Annotation("key", "fill"),
                transliterationSpanEnd,
                transliterationSpanStart,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding!!.transliterationContent.text = spannableString
        } else {
            // With highlight false, both texts are restored without spans, with the markers shown
            // as spaces.
            binding!!.arabicContent.text =
                (kalimaContents!![currentIndex].arabic).replace('#', ' ')


            binding!!.transliterationContent.text =
                (kalimaContents!![currentIndex].transliteration).replace('#', ' ')


        }
    }

    /**
     * Builds an MP3 text-to-speech request from the item's translation, or from its translatedText
     * in the item's language when the item has been translated, and then acts on forcedType. Type
     * 0 downloads the kalima's audio and hands it to ResponseHandler. Type 1 speaks the text
     * through playSpeech. Type 2 downloads the audio and passes the request on to
     * DuaSpeechResponseObserver. Any other value builds the request and stops there. The download
     * uses index + 1, so index 0 fetches file number 1.
     */
    fun synthesizeSpeech(
        item: KalimaItem2,
        index: Int,
        forcedType: Int
    ) {
        // When online, the loading state is shown first; when offline, the branches below show the
        // error instead, through playSpeech in the type 1 case.
        if (NetworkUtils.isConnected(this)) {
            showPlayButton()
        }
        val audioConfig = TextToSpeech.AudioConfig()
        audioConfig.setAudioEncoding("MP3")
        TextToSpeech.Input()
        TextToSpeech.Voice()
        val response = TextToSpeech()
        val input = TextToSpeech.Input()
        val voice = TextToSpeech.Voice()
        if (!item.isTranslated) {
            // The character in the first replace and the forms PBUH, p.b.u.h. and (saws), matched
            // in any case, are all read out as words. The dots in the p.b.u.h. pattern are
            // unescaped, so each one matches any single character.
            input.setText(
                item.translation
                    .replace(
                        "\uFDFA",
                        "Peace be upon him"
                    )
                    .replace(
                        Regex("(?i)PBUH"),
                        "Peace be upon him"
                    )
                    .replace(
                        Regex("(?i)p.b.u.h."),
                        "Peace be upon him"
                    )
                    .replace(
                        Regex("\\((?i)saws\\)"),
                        "Peace be upon him"
                    )
            )
            response.setInput(
                input
            )
            voice.setLanguageCode("en")
        } else {
            input.setText(
                item.translatedText.replace(
                    "\uFDFA",
                    "Peace be upon him"
                ).replace(
                    Regex("(?i)PBUH"),
                    "Peace be upon him"
                )
                    .replace(
                        Regex("(?i)p.b.u.h."),
                        "Peace be upon him"
                    )
                    .replace(
                        Regex("\\((?i)saws\\)"),
                        "Peace be upon him"
                    )
            )
            response.setInput(
                input
            )
            voice.setLanguageCode(item.languageCode)
        }
        response.setVoice(voice)
        response.setAudioConfig(audioConfig)
        if (forcedType == 0) {
            if (NetworkUtils.isConnected(this)) {
                audioViewModel!!.downloadAudio(
                    "https://cdn.audio.example/6_kalimas_audio/kalima-" + (index + 1) + ".mp3"
                ).observe(
                    this,
                    ResponseHandler(
                        this,
                        item,
                        forcedType,
                        index
                    )
                )
            } else {
                resetPlayers(true)
                MessageUtils.showMessage(this, getString(R.string.error_play_no_internet), null)
            }
        } else if (forcedType == 1) {
            // A text over 5000 characters is split after each period, where the lookbehind keeps
            // each period with its sentence. Whole sentences are then gathered into output while
            // InputUtils.combinedLength stays at or under 5000, and countString counts the
            // sentences taken. Example: three sentences of 3000 characters give output equal to
            // the first sentence and countString 1. The second and third sentences are appended
            // after InputUtils.startRemainder to form trimmedInput. Texts of up to 5000 characters
            // go through with trimmedInput set to null.
            val percentage: Double = ((response.getInput().getText()).length.toDouble())
                .div(5000.0)
            if (percentage > 1) {
                var output = ""
                var countString = 0
                val array: Array<String> = response.getInput().getText()
                    .split("(?<=\\.)".toRegex()).toTypedArray()
                for (part in array) {
                    if (InputUtils.combinedLength(output, part) > 5000) {
                        // A first sentence longer than 5000 characters on its own is cut: its
                        // first 5000 characters become output and the rest goes back into
                        // array[0], which the loop below appends because countString is still 0.
                        if (countString == 0) {
                            output = part.substring(0, 5000)
                            array[0] = part.substring(5000)
                        }
                        break
                    }
                    output = StringUtils.concat(output, part)
                    countString++
                }
                val updateText: StringBuilder = InputUtils.startRemainder(
                    output,
                    response
                )
                // Loop through the array starting from countString
                for (j in countString..<array.size) {
                    updateText.append(
                        array[j]
                    )
                }
                playSpeech(
                    response,
                    item,
                    index,
                    forcedType,
                    updateText.toString()
                )
            } else {
                playSpeech(
                    response,
                    item,
                    index,
                    forcedType,
                    null
                )
            }
        } else if (forcedType == 2) {
            if (NetworkUtils.isConnected(this)) {
                audioViewModel!!.downloadAudio(
                    "https://cdn.audio.example/6_kalimas_audio/kalima-" + (index + 1) + ".mp3"
                ).observe(
                    this,
                    DuaSpeechResponseObserver(
                        this,
                        item,
                        index,
                        response,
                        5
                    )
                )
            } else {
                resetPlayers(true)
                MessageUtils.showMessage(this, getString(R.string.error_play_no_internet), null)
            }
        }
    }

    /**
     * Sets up the waiting state: the small button gets the play icon and is disabled, and the
     * loading indicator is shown; onCompletion checks that indicator before starting the
     * translation. The player panel slides in if it is not already visible.
     */
    fun showPlayButton() {
        binding!!.playButton.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_play_round)
        )
        binding!!.playButton.isEnabled = false
        binding!!.loadingProgress.visibility = View.VISIBLE
        if (!binding!!.playerLayout.isShown) {
            slideInPlayer()
        }
    }

    /**
     * Sets up the playing state: the small button gets the pause icon and is enabled, and loading
     * is hidden. The panel slides in if needed, and the wake lock is taken when keep-screen-on is
     * set and the lock is not already held.
     */
    fun showPauseButton() {
        binding!!.playButton.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_pause_small)
        )
        binding!!.playButton.isEnabled = true
        binding!!.loadingProgress.visibility = View.GONE
        if (!binding!!.playerLayout.isShown) {
            slideInPlayer()
        }
        isAudioActive = true
        if (settings!!.isKeepScreenOn() && !wakeLockHeld) {
            wakeLock!!.acquire()
            wakeLockHeld = true
        }
    }

    /**
     * Sets the main button's icon and the isPlaying field together, so that togglePlayPause sees
     * the same state the user sees.
     */
    fun updatePlayButton(playing: Boolean) {
        if (playing) {
            binding!!.playMain.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_stop_)
            )
            isPlaying = true
        } else {
            binding!!.playMain.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_play_round)
            )
            isPlaying = false
        }
    }

    /**
     * The isPlaying parameter shadows the field of the same name. Pending synthesis and
     * ComponentHolder.cachedCall are cancelled first. With true, the panel slides out when the
     * Arabic player is playing with the translation pending, when neither player is playing, or
     * when either current-player flag is set. With false, the panel stays and the bar, title and
     * duration are cleared. Both players are then reset, the flags and isAudioActive are cleared,
     * and the wake lock is released if it is held.
     */
    fun resetPlayers(isPlaying: Boolean) {
        translateViewModel!!.cancelSynthesis()
        audioViewModel!!.service
        if (ComponentHolder.cachedCall != null) {
            ComponentHolder.cachedCall!!.cancel()
        }
        if (isPlaying && recitesBoth && audioPlayer!!.isPlaying
            && activeAudioType == 0
        ) {
            slideOutPlayer()
        } else if (isPlaying && !audioPlayer!!.isPlaying && !translationPlayer!!.isPlaying) {
            slideOutPlayer()
        } else if (isPlaying && (isArabicPaused || isTranslationPaused)) {

            slideOutPlayer()
        } else if (!isPlaying) {
            binding!!.seekBar.progress = 0
            binding!!.seekBar.max = 100
            binding!!.tvPlayerTitle.text = ""
            binding!!.tvDuration.text = ""
        }
        audioPlayer!!.reset()
        translationPlayer!!.reset()

        isTranslationPaused = false
        isArabicPaused = false
        isAudioActive = false
        if (wakeLockHeld) {
            wakeLock!!.release()
            wakeLockHeld = false
        }
    }

    /**
     * Makes the panel visible and slides it up from one parent height below its place, in a
     * straight line over 250 ms.
     */
    fun slideInPlayer() {
        binding!!.playerLayout.visibility = View.VISIBLE
        val slide: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            1f,
            Animation.RELATIVE_TO_PARENT,
            0f
        )
        slide.setDuration(250)
        slide.interpolator = LinearInterpolator()
        slide.setAnimationListener(
            ColorListener(
                2
            )
        )
        binding!!.playerLayout.startAnimation(slide)
    }

    /**
     * The bar counts seconds: max is the total duration divided by 1000 and progress is the played
     * time divided by 1000, both truncated. With both recitations on and the translation prepared,
     * the durations add up, and the translation position is counted after the whole Arabic track.
     * For example, 8000 ms of Arabic plus 12000 ms of translation gives max 20, and a point 3500
     * ms into the translation gives 11500 ms, which is progress 11. Otherwise the current player
     * is shown alone, and with neither flag set nothing changes.
     */
    fun updateProgress() {
        if (recitesBoth && activeAudioType == 1) {
            val mainDuration = audioPlayer!!.duration
            val translationDuration = translationPlayer!!.duration
            val totalDuration = (mainDuration + translationDuration).toLong()
            var playedTime: Long = 0
            if (isArabicPaused) {
                playedTime = audioPlayer!!.currentPosition.toLong()
            } else if (isTranslationPaused) {
                playedTime = (audioPlayer!!.getDuration()
                        + translationPlayer!!.currentPosition).toLong()
            }
            binding!!.tvDuration.text = getString(
                R.string.audio_duration,
                durationFormatter!!.formatDuration((playedTime)),
                durationFormatter!!.formatDuration(totalDuration)
            )
            binding!!.seekBar.max = (totalDuration / 1000L).toInt()
            binding!!.seekBar.progress =
                (playedTime / 1000L).toInt()
        } else if (isArabicPaused) {
            val totalDuration = audioPlayer!!.duration.toLong()
            val playedTime = audioPlayer!!.currentPosition.toLong()
            binding!!.tvDuration.text = getString(
                R.string.audio_duration,
                durationFormatter!!.formatDuration((playedTime)),
                durationFormatter!!.formatDuration(totalDuration)
            )
            binding!!.seekBar.max = (totalDuration / 1000L).toInt()
            binding!!.seekBar.progress =
                (playedTime / 1000L).toInt()
        } else if (isTranslationPaused) {
            val totalDuration = translationPlayer!!.duration.toLong()
            val playedTime = translationPlayer!!.currentPosition.toLong()
            binding!!.tvDuration.text = getString(
                R.string.audio_duration,
                durationFormatter!!.formatDuration((playedTime)),
                durationFormatter!!.formatDuration(totalDuration)
            )
            binding!!.seekBar.max = (totalDuration / 1000L).toInt()
            binding!!.seekBar.progress =
                (playedTime / 1000L).toInt()
        }
    }

    /**
     * Stops both runnables first, so nothing redraws the bar while the panel leaves. The panel
     * then slides down by one parent height over 250 ms, and AnimationEndResetListener receives
     * the animation's events.
     */
    fun slideOutPlayer() {
        handler.removeCallbacksAndMessages(null)
        translationHandler.removeCallbacksAndMessages(null)
        val slide: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            1f
        )
        slide.setDuration(250)
        slide.setInterpolator(LinearInterpolator())
        val listener: Animation.AnimationListener =
            AnimationEndResetListener(this, 24)
        slide.setAnimationListener(listener)
        binding!!.playerLayout.startAnimation(slide)
    }
}
