/*
 * Shows one Ramadan dua at a time from a list loaded for the intent's category, with navigation,
 * color transitions and two audio paths: a downloaded recitation on one MediaPlayer and
 * synthesized speech on another. onCreate binds the layout, applies the dark theme for category 2
 * and then calls showDua. Every change of dua goes through showDua, which stops playback and
 * redraws text, colors and animated icon groups for currentPosition. Playback starts in
 * playDuaAudio, which builds a speech request and then, depending on hub, fetches the recitation
 * file, requests speech in chunks, or does both; playRecitation, playSpeechUrl and the
 * button-state methods are the public steps the rest of playback uses. onCompletion chains the two
 * players through the shared speechActive and playbackMode flags, and the errorImage tag and icon
 * track the play or stop state throughout.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan

import core.HomeUtils
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.media.MediaPlayer
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import libraryversion.GenericCallback
import app.ui.binding.PlayerControlsBinding
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeech
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.TranslationResultObserver
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.DuaAudioResponseObserver2
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.DuaSpeechResponseObserver
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.SpeechResponseObserver
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerListAdapter
import android.app.Dialog as LanguageDialog
import audio.AudioFileUtils
import java.io.IOException
import app.ui.settings.LanguageSelectListener
import network.isNetworkAvailable
import app.callbacks.ResponseHandler
import recitation.RecitationViewModel
import app.settings.ReaderSettings
import app.hadith.speech.TextToSpeechViewModel
import app.text.StringUtils
import text.InputUtils
import recycler.RecyclerViewUtils
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanDuaActionListener as RamadanOtherDuaClickListener
import com.selsavel.android.muslimandquranpro.ui.ramadan.FadeOutResetListener as DuaFadeListener
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanDuaColorListener as DuaColorUpdateListener
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanTextSwapListener as TranslationFadeListener

/**
 * Acts as its own completion listener for both players and as the language-selection listener, so
 * onCompletion tells the players apart by identity, and onLanguageSelected writes straight into
 * the loaded reader settings.
 */
class RamadanOtherDuaActivity : AppCompatActivity(), MediaPlayer.OnCompletionListener, LanguageSelectListener {
    companion object {
        /**
         * Zero is also the default intent value for position and category, the starting
         * playbackMode, and the hub value that selects recitation-only playback in playDuaAudio.
         */
        const val DEFAULT_VALUE = 0
    }
    /**
     * Set to 1 by playSpeechUrl once the speech player has its source. onCompletion starts the
     * speech after the recitation only when this is 1, and shows the waiting state when it is 0.
     */
    @JvmField
    var playbackMode = DEFAULT_VALUE
    /**
     * Chooses which half of onCompletion runs: when true, the end of the recitation hands over to
     * speech, and the end of speech resets both players.
     */
    @JvmField
    var speechActive = false
    /**
     * True from the moment playRecitation starts until stopAllPlayback or a recitation completion
     * clears it.
     */
    @JvmField
    var isPlaying = false
    /**
     * Plays the downloaded recitation file; it is created in onCreate, reset before each new
     * source and released in onDestroy.
     */
    lateinit var recitationPlayer: MediaPlayer
    /**
     * Plays synthesized speech; playSpeechUrl prepares it without starting it, so it can wait for
     * the recitation to finish.
     */
    lateinit var speechPlayer: MediaPlayer

    /**
     * Read only by onReset, which dereferences it with !!, so it must be set before that callback
     * fires or a NullPointerException follows.
     */
    @JvmField
    var contentLayout: RelativeLayout? = null
    /**
     * Owns speech synthesis and the translation repository; onCreate initializes its repository
     * before any request is made.
     */
    lateinit var speechViewModel: TextToSpeechViewModel
    /**
     * Fetches recitation files; its callback is the shared GenericCallback instance, whose current
     * call stopAllPlayback cancels.
     */
    lateinit var audioViewModel: RecitationViewModel
    /**
     * Loaded once in onCreate for the category; every index that showDua, switchTranslation and
     * the navigation colors use must lie inside it.
     */
    lateinit var duaList: ArrayList<DuaItem>
    /**
     * Index of the shown dua; showDua reads both the item and its target colors from here, so
     * callers set it before calling showDua.
     */
    @JvmField
    var currentPosition = DEFAULT_VALUE
    /**
     * Category from the intent: 1 selects the ashra animations, colors and recitation folder, and
     * any other value takes the suhoor and iftar path. onCreate applies the dark theme only for 2.
     */
    @JvmField
    var category = DEFAULT_VALUE
    /**
     * Loaded in onResume, so it first becomes available once the activity resumes;
     * onLanguageSelected changes it and stores it again.
     */
    lateinit var userSettings: ReaderSettings
    /**
     * Kept so that showDua can cancel a translation fade that is still running when the user moves
     * to another dua.
     */
    var textFadeAnimation: AlphaAnimation? = null
    /**
     * Has three entries, one each for positions 0 to 2. The array size is fixed, but onCreate
     * overwrites entries 0 and 1 for category 2.
     */
    val backgroundColors = arrayOf(
        "#D8F5CE",
        "#E0E3F8",
        "#ffdaaa"
    )

    /**
     * Icon tint per position. Category 1 animates between two entries through the color listener,
     * while other categories apply the entry for currentPosition directly as a tint. Entry 2 is
     * never overwritten, so it keeps its light-theme value in category 2.
     */
    val iconColors = arrayOf(
        "#5E740F",
        "#516D8A",
        "#FF5E0C"
    )

    /**
     * Accent color per position, animated in showDua from the start position's entry to the
     * current one; a position of 3 or more would run past the three entries.
     */
    val accentColors = arrayOf(
        "#BDE8AA",
        "#D6D9F2",
        "#FFCE95"
    )
    /**
     * Full display height in pixels, read from the display metrics in onCreate.
     */
    var screenHeight = DEFAULT_VALUE
    /**
     * 70 percent of screenHeight, truncated: a 2340-pixel screen gives 1638.
     */
    @JvmField
    var sheetHeight = DEFAULT_VALUE
    @JvmField
    var noResultView: View? = null
    /**
     * Receives the stored language code after each selection in onLanguageSelected.
     */
    lateinit var languageManager: PrayerListAdapter
    lateinit var dataHelper: LanguageDialog
    /**
     * Set in onCreate from the inflated layout; every UI method here reads its views through it.
     */
    lateinit var binding: PlayerControlsBinding
    /**
     * Source of the Ramadan reader settings read in onResume and target of the settings written in
     * onLanguageSelected.
     */
    lateinit var preferences: AppSharedPreferences

    /**
     * Sets up the view models, the shared callback, the layout and both players, applies the
     * category theme and shows the first dua. The theme block must run before showDua, because
     * showDua reads the color arrays that the block overwrites.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        speechViewModel = ViewModelProvider(this)[TextToSpeechViewModel::class.java]
        speechViewModel.initRepository()
        audioViewModel = ViewModelProvider(this)[RecitationViewModel::class.java]
        // GenericCallback is created only when its static instance is missing, so the recitation
        // view model set up here gets the same object on every later creation.
        if (GenericCallback.instance == null) {
            GenericCallback.instance = GenericCallback(26)
        }
        audioViewModel.callback = GenericCallback.instance

        // Inflated without a parent and then set as the content view below.
        val dialogView: View = layoutInflater.inflate(R.layout.activity_ramadan_other_dua, null)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            dialogView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(id))

        // Every lookup goes through requireView, so a layout missing any of these IDs fails here
        // with the resource name instead of later with a bare null. The back image is only checked
        // for presence and is not passed on, and the root is passed twice: as the root and again
        // further down the list.
        val downloadAleraBinding = PlayerControlsBinding(
            dialogView as RelativeLayout,
            requireView<RelativeLayout>(R.id.action_back),
            requireView<AppCompatImageView>(R.id.ashra_1_1),
            requireView<AppCompatImageView>(R.id.ashra_1_2),
            requireView<AppCompatImageView>(R.id.ashra_1_3),
            requireView<AppCompatImageView>(R.id.ashra_1_4),
            requireView<AppCompatImageView>(R.id.ashra_2_1),
            requireView<AppCompatImageView>(R.id.ashra_2_2),
            requireView<AppCompatImageView>(R.id.ashra_2_3),
            requireView<AppCompatImageView>(R.id.ashra_3_1),
            requireView<AppCompatImageView>(R.id.ashra_3_2),
            requireView<AppCompatImageView>(R.id.ashra_3_3),
            requireView<AppCompatImageView>(R.id.ashra_3_4),
            requireView<AppCompatImageView>(R.id.ashra_3_5),
            requireView<AppCompatImageView>(R.id.ashra_3_6),
            requireView<LinearLayout>(R.id.ashras_navigator).also { requireView<AppCompatImageView>(R.id.back) },
            requireView<View>(R.id.center),
            requireView<RelativeLayout>(R.id.copy),
            requireView<AppCompatImageView>(R.id.ic_copy),
            requireView<AppCompatImageView>(R.id.icShare),
            requireView<AppCompatImageView>(R.id.ic_translate),
            requireView<AppCompatImageView>(R.id.iftar_1),
            requireView<AppCompatImageView>(R.id.iftar_10),
            requireView<AppCompatImageView>(R.id.iftar_11),
            requireView<AppCompatImageView>(R.id.iftar_2),
            requireView<AppCompatImageView>(R.id.iftar_3),
            requireView<AppCompatImageView>(R.id.iftar_4),
            requireView<AppCompatImageView>(R.id.iftar_5),
            requireView<AppCompatImageView>(R.id.iftar_6),
            requireView<AppCompatImageView>(R.id.iftar_7),
            requireView<AppCompatImageView>(R.id.iftar_8),
            requireView<AppCompatImageView>(R.id.iftar_9),
            requireView<AppCompatImageView>(R.id.left),
            requireView<AppCompatImageView>(R.id.left_arrow),
            requireView<RelativeLayout>(R.id.next),
            dialogView,
            requireView<ProgressBar>(R.id.pg_loading),
            requireView<ProgressBar>(R.id.pg_translation),
            requireView<AppCompatImageView>(R.id.play),
            requireView<RelativeLayout>(R.id.play_stop),
            requireView<RelativeLayout>(R.id.previous),
            requireView<AppCompatImageView>(R.id.right),
            requireView<AppCompatImageView>(R.id.right_arrow),
            requireView<RelativeLayout>(R.id.share),
            requireView<AppCompatImageView>(R.id.suhoor_1),
            requireView<AppCompatImageView>(R.id.suhoor_2),
            requireView<AppCompatImageView>(R.id.suhoor_3),
            requireView<AppCompatImageView>(R.id.suhoor_4),
            requireView<AppCompatImageView>(R.id.suhoor_5),
            requireView<AppCompatImageView>(R.id.suhoor_6),
            requireView<AppCompatImageView>(R.id.suhoor_7),
            requireView<AppCompatImageView>(R.id.suhoor_8),
            requireView<RelativeLayout>(R.id.suhoor_iftar_navigator),
            requireView<RelativeLayout>(R.id.toolbar),
            requireView<RelativeLayout>(R.id.translate),
            requireView<TextView>(R.id.tv_arabic),
            requireView<TextView>(R.id.tv_navigate),
            requireView<TextView>(R.id.tv_subtitle),
            requireView<TextView>(R.id.tv_title),
            requireView<TextView>(R.id.tv_translation),
            requireView<TextView>(R.id.tv_transliteration)
        )
        binding = downloadAleraBinding

        setContentView(dialogView as View)
        val insetsListener = OnApplyWindowInsetsListener { view, windowInsetsCompat ->
            val windowInsetsCompat2 = windowInsetsCompat

            windowInsetsCompat2
        }
        ViewCompat.setOnApplyWindowInsetsListener(
            downloadAleraBinding.getBottomBarLayout(),
            insetsListener
        )
        // A missing extra falls back to 0, so an intent without a category takes the non-ashra
        // path in showDua.
        category = intent.getIntExtra("category", DEFAULT_VALUE)
        // The tag starts at "0" to match the play icon. Each method here that changes this icon
        // sets "0" with the play drawable and "1" with the stop drawable.
        downloadAleraBinding.errorImage.setTag("0")
        // Both players must exist before showDua runs, because showDua begins with
        // stopAllPlayback, which resets them.
        recitationPlayer = MediaPlayer()
        speechPlayer = MediaPlayer()
        preferences = AppSharedPreferences(this, 0)

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels
        sheetHeight = (screenHeight * 0.7).toInt()

        // One listener serves both players, and onCompletion distinguishes them by reference.
        recitationPlayer.setOnCompletionListener(this)
        speechPlayer.setOnCompletionListener(this)

        duaList = AudioFileUtils.loadDuaList(this, category)

        // Show the first ashra images
        downloadAleraBinding.previousButton.setAlpha(1.0f)
        downloadAleraBinding.playButton.setAlpha(1.0f)
        downloadAleraBinding.nextButton.setAlpha(1.0f)
        downloadAleraBinding.repeatButton.setAlpha(1.0f)

        // The light status bar flag gives dark status icons on the light backgrounds; category 2
        // below replaces the flags with a set that leaves it out, to suit the dark theme.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // Suhoor and iftar duas use the dark theme
        if (category == 2) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            // White text for the dark category 2 background.
            downloadAleraBinding.elapsedText.setTextColor(Color.parseColor("#FFFFFF"))
            downloadAleraBinding.durationText.setTextColor(Color.parseColor("#FFFFFF"))
            downloadAleraBinding.titleText.setTextColor(Color.parseColor("#FFFFFF"))
            downloadAleraBinding.albumText.setTextColor(Color.parseColor("#FFFFFF"))
            downloadAleraBinding.artistText.setTextColor(Color.parseColor("#FFFFFF"))

            // For category 2, the controls container is hidden and the overlay container is shown
            // in its place.
            downloadAleraBinding.controlsLayout.visibility = View.GONE
            downloadAleraBinding.overlayLayout.visibility = View.VISIBLE

            // Positions 0 and 1 are overwritten before the first showDua, so color animations
            // between these two positions use the dark values.
            backgroundColors[0] = "#1a1a1a"
            backgroundColors[1] = "#50313d"

            iconColors[0] = "#FFFFFF"
            iconColors[1] = "#FFFFFF"

            accentColors[0] = "#282828"
            accentColors[1] = "#5d313d"

            // Hides the ashra control group and shows the center group, which is the same group
            // showDua fades in when returning to position 0 from position 1.
            downloadAleraBinding.previousButton.setAlpha(0f)
            downloadAleraBinding.playButton.setAlpha(0f)
            downloadAleraBinding.nextButton.setAlpha(0f)
            downloadAleraBinding.repeatButton.setAlpha(0f)

            downloadAleraBinding.centerFrame.setAlpha(1f)
            downloadAleraBinding.centerBadge.setAlpha(1f)
            downloadAleraBinding.centerArrow.setAlpha(1f)
            downloadAleraBinding.centerMark.setAlpha(1f)
            downloadAleraBinding.centerDot.setAlpha(1f)
            downloadAleraBinding.centerRing.setAlpha(1f)
            downloadAleraBinding.centerGlow.setAlpha(1f)
            downloadAleraBinding.centerShade.setAlpha(1f)
        }

        // Position 0 shows item 0 with no color transition. Any other value passes currentPosition
        // - 1 as the start of the transition, so position 2 animates from entry 1 to entry 2 and,
        // in category 1, runs the 1-to-2 icon swap.
        currentPosition = intent.getIntExtra("position", DEFAULT_VALUE)
        showDua(
            if (currentPosition == DEFAULT_VALUE) DEFAULT_VALUE else currentPosition - 1
        )
        // A single listener class serves all nine controls, and each one gets its own index from 0
        // to 8 to tell them apart.
        downloadAleraBinding.headerLayout.setOnClickListener(RamadanOtherDuaClickListener(this, 0))
        downloadAleraBinding.topBarLayout.setOnClickListener(RamadanOtherDuaClickListener(this, 1))
        downloadAleraBinding.rightPanelLayout.setOnClickListener(RamadanOtherDuaClickListener(this, 2))
        downloadAleraBinding.overlayLayout.setOnClickListener(RamadanOtherDuaClickListener(this, 3))
        downloadAleraBinding.progressLayout.setOnClickListener(RamadanOtherDuaClickListener(this, 4))
        downloadAleraBinding.leftPanelLayout.setOnClickListener(RamadanOtherDuaClickListener(this, 5))
        downloadAleraBinding.centerLayout.setOnClickListener(RamadanOtherDuaClickListener(this, 6))
        downloadAleraBinding.footerEndLayout.setOnClickListener(RamadanOtherDuaClickListener(this, 7))
        downloadAleraBinding.bufferBar.setOnClickListener(RamadanOtherDuaClickListener(this, 8))
    }

    /**
     * Redraws the current dua. Because the start and end index are equal, the colors do not change
     * and none of the icon-swap branches match, since each one needs two different positions.
     */
    fun refreshDua() = showDua(currentPosition)

    /**
     * Shows duaList[currentPosition]. nextPosition only marks where the color animations start
     * and, together with currentPosition, picks which icon-group swap runs. Only the pairs 0 and 1
     * and, in category 1, 1 and 2 have a swap; other pairs update only colors and text.
     */
    fun showDua(nextPosition: Int)
    {
        // Every dua change goes through this reset, so nothing started for the previous dua keeps
        // playing on these players.
        stopAllPlayback()
        speechViewModel.cancelAudioFetch()
        textFadeAnimation?.cancel()
        // Hides the translation progress bar that translateDua shows.
        binding.bufferBar.visibility = View.GONE
        val duaItem = duaList[currentPosition]

        // range must contain a hyphen, or reading timeParts[1] throws; a value like 1-10 shows 1
        // and 10, and any parts after a second hyphen are ignored.
        val timeParts = duaItem.range.split("-")
        binding.elapsedText.text = timeParts[0]
        binding.durationText.text = timeParts[1]
        binding.titleText.text = duaItem.name
        binding.albumText.text = duaItem.source
        // The lower text follows the item's own translated flag, the same flag switchTranslation
        // checks when it swaps the text.
        if (duaItem.isTranslated)
        {
            binding.artistText.text = duaItem.translation
        }
        else
        {
            binding.artistText.text = duaItem.english
        }

        // Each 100 ms animation is shared by every view in a group, so the whole group fades
        // together; only the fade-out gets a listener.
        val fadeOutToolbar: Animation = AlphaAnimation(1f, 0f)
        fadeOutToolbar.duration = 100
        val fadeInToolbar: Animation = AlphaAnimation(0f, 1f)
        fadeInToolbar.duration = 100

        // Animate colors and transparencies for the ashra duas
        if (category == 1)
        {
            // Animate icon color
            ValueAnimator.ofObject(
                ArgbEvaluator(),
                Color.parseColor(iconColors[nextPosition]),
                Color.parseColor(iconColors[currentPosition])
            ).apply {
                duration = 100
                // The index tells the shared listener class which animator this is: 0 for the icon
                // and 1 for the accent here, and 2 for the accent in other categories.
                addUpdateListener(DuaColorUpdateListener(this@RamadanOtherDuaActivity, 0))
                start()
            }

            // Animate accent color
            ValueAnimator.ofObject(
                ArgbEvaluator(),
                Color.parseColor(accentColors[nextPosition]),
                Color.parseColor(accentColors[currentPosition])
            ).apply {
                duration = 100
                addUpdateListener(DuaColorUpdateListener(this@RamadanOtherDuaActivity, 1))
                start()
            }

            // Moving from position 0 to 1: previousButton keeps alpha 1 so it visibly fades out,
            // the other three in its group vanish at once, and the shuffle, favorite and share
            // group fades in. View alpha multiplies the animation's alpha, so every view that
            // animates in either direction is first set to 1.
            if (nextPosition == 0 && currentPosition == 1) {
                binding.previousButton.setAlpha(1f)
                binding.playButton.setAlpha(0f)
                binding.nextButton.setAlpha(0f)
                binding.repeatButton.setAlpha(0f)

                fadeOutToolbar.setAnimationListener(DuaFadeListener(this, 0))
                binding.previousButton.startAnimation(fadeOutToolbar)

                binding.shuffleButton.setAlpha(1f)
                binding.favoriteButton.setAlpha(1f)
                binding.shareButton.setAlpha(1f)
                binding.shuffleButton.startAnimation(fadeInToolbar)
                binding.favoriteButton.startAnimation(fadeInToolbar)
                binding.shareButton.startAnimation(fadeInToolbar)

            } else if (nextPosition == 1 && currentPosition == 0) {
                // Moving from 1 back to 0, the reverse swap: shuffleButton fades out while
                // favorite and share vanish at once, and the four-button group for position 0
                // fades back in.
                binding.shuffleButton.setAlpha(1f)
                binding.favoriteButton.setAlpha(0f)
                binding.shareButton.setAlpha(0f)

                fadeOutToolbar.setAnimationListener(DuaFadeListener(this, 1))
                binding.shuffleButton.startAnimation(fadeOutToolbar)

                binding.previousButton.setAlpha(1f)
                binding.playButton.setAlpha(1f)
                binding.nextButton.setAlpha(1f)
                binding.repeatButton.setAlpha(1f)
                binding.previousButton.startAnimation(fadeInToolbar)
                binding.playButton.startAnimation(fadeInToolbar)
                binding.nextButton.startAnimation(fadeInToolbar)
                binding.repeatButton.startAnimation(fadeInToolbar)

            } else if (nextPosition == 1 && currentPosition == 2) {
                // Moving from 1 to 2: the shuffle group gives way, and the six-icon group for
                // position 2 fades in.
                binding.shuffleButton.setAlpha(1f)
                binding.favoriteButton.setAlpha(0f)
                binding.shareButton.setAlpha(0f)

                fadeOutToolbar.setAnimationListener(DuaFadeListener(this, 2))
                binding.shuffleButton.startAnimation(fadeOutToolbar)

                binding.downloadButton.setAlpha(1f)
                binding.rewindButton.setAlpha(1f)
                binding.forwardButton.setAlpha(1f)
                binding.speedButton.setAlpha(1f)
                binding.volumeButton.setAlpha(1f)
                binding.lyricsButton.setAlpha(1f)
                binding.downloadButton.startAnimation(fadeInToolbar)
                binding.rewindButton.startAnimation(fadeInToolbar)
                binding.forwardButton.startAnimation(fadeInToolbar)
                binding.speedButton.startAnimation(fadeInToolbar)
                binding.volumeButton.startAnimation(fadeInToolbar)
                binding.lyricsButton.startAnimation(fadeInToolbar)

            } else if (nextPosition == 2 && currentPosition == 1) {
                // Moving from 2 back to 1: download and rewind fade out while the other four
                // vanish at once, and the shuffle group returns.
                binding.downloadButton.setAlpha(1f)
                binding.rewindButton.setAlpha(1f)
                binding.forwardButton.setAlpha(0f)
                binding.speedButton.setAlpha(0f)
                binding.volumeButton.setAlpha(0f)
                binding.lyricsButton.setAlpha(0f)

                fadeOutToolbar.setAnimationListener(DuaFadeListener(this, 3))
                binding.downloadButton.startAnimation(fadeOutToolbar)
                binding.rewindButton.startAnimation(fadeOutToolbar)

                binding.shuffleButton.setAlpha(1f)
                binding.favoriteButton.setAlpha(1f)
                binding.shareButton.setAlpha(1f)
                binding.shuffleButton.startAnimation(fadeInToolbar)
                binding.favoriteButton.startAnimation(fadeInToolbar)
                binding.shareButton.startAnimation(fadeInToolbar)
            }
        }
        else
        {
            // Animate accent color
            ValueAnimator.ofObject(
                ArgbEvaluator(),
                Color.parseColor(accentColors[nextPosition]),
                Color.parseColor(accentColors[currentPosition])
            ).apply {
                duration = 100
                addUpdateListener(DuaColorUpdateListener(this@RamadanOtherDuaActivity, 2))
                start()
            }

            // Outside category 1, the icon tint jumps straight to the current position's color
            // instead of animating.
            binding.errorImage.setColorFilter(Color.parseColor(iconColors[currentPosition]), PorterDuff.Mode.SRC_IN)
            binding.coverImage.setColorFilter(Color.parseColor(iconColors[currentPosition]), PorterDuff.Mode.SRC_IN)
            binding.timeStartImage.setColorFilter(Color.parseColor(iconColors[currentPosition]), PorterDuff.Mode.SRC_IN)
            binding.timeEndImage.setColorFilter(Color.parseColor(iconColors[currentPosition]), PorterDuff.Mode.SRC_IN)

            // Moving from 0 to 1: the eight-view center group leaves (four views fade while ring,
            // glow and shade vanish at once), and the eleven-image group fades in.
            if (nextPosition == 0 && currentPosition == 1) {
                binding.centerFrame.setAlpha(1f)
                binding.centerBadge.setAlpha(1f)
                binding.centerArrow.setAlpha(1f)
                binding.centerMark.setAlpha(1f)

                binding.centerDot.setAlpha(0f)
                binding.centerRing.setAlpha(0f)
                binding.centerGlow.setAlpha(0f)
                binding.centerShade.setAlpha(0f)
                fadeOutToolbar.setAnimationListener(DuaFadeListener(this, 4))
                binding.centerFrame.startAnimation(fadeOutToolbar)
                binding.centerBadge.startAnimation(fadeOutToolbar)
                binding.centerArrow.startAnimation(fadeOutToolbar)
                binding.centerMark.startAnimation(fadeOutToolbar)

                binding.centerDot.startAnimation(fadeOutToolbar)

                binding.thumbImage.setAlpha(1f)
                binding.backImage.setAlpha(1f)
                binding.moreImage.setAlpha(1f)
                binding.infoImage.setAlpha(1f)
                binding.bookmarkImage.setAlpha(1f)
                binding.noteImage.setAlpha(1f)
                binding.queueImage.setAlpha(1f)
                binding.sleepImage.setAlpha(1f)
                binding.mediaImage.setAlpha(1f)
                binding.closeImage.setAlpha(1f)
                binding.menuImage.setAlpha(1f)

                binding.thumbImage.startAnimation(fadeInToolbar)
                binding.backImage.startAnimation(fadeInToolbar)
                binding.moreImage.startAnimation(fadeInToolbar)
                binding.infoImage.startAnimation(fadeInToolbar)

                binding.bookmarkImage.startAnimation(fadeInToolbar)
                binding.noteImage.startAnimation(fadeInToolbar)
                binding.queueImage.startAnimation(fadeInToolbar)
                binding.sleepImage.startAnimation(fadeInToolbar)
                binding.mediaImage.startAnimation(fadeInToolbar)
                binding.closeImage.startAnimation(fadeInToolbar)
                binding.menuImage.startAnimation(fadeInToolbar)

            } else if (nextPosition == 1 && currentPosition == 0) {
                // Moving from 1 back to 0: nine of the eleven images fade out while close and menu
                // vanish at once, and all eight center views fade back in.
                binding.thumbImage.setAlpha(1f)
                binding.backImage.setAlpha(1f)
                binding.moreImage.setAlpha(1f)
                binding.infoImage.setAlpha(1f)
                binding.bookmarkImage.setAlpha(1f)
                binding.noteImage.setAlpha(1f)
                binding.queueImage.setAlpha(1f)
                binding.sleepImage.setAlpha(1f)
                binding.mediaImage.setAlpha(1f)
                binding.closeImage.setAlpha(0f)
                binding.menuImage.setAlpha(0f)

                fadeOutToolbar.setAnimationListener(DuaFadeListener(this, 5))
                binding.thumbImage.startAnimation(fadeOutToolbar)
                binding.backImage.startAnimation(fadeOutToolbar)
                binding.moreImage.startAnimation(fadeOutToolbar)
                binding.infoImage.startAnimation(fadeOutToolbar)

                binding.bookmarkImage.startAnimation(fadeOutToolbar)
                binding.noteImage.startAnimation(fadeOutToolbar)
                binding.queueImage.startAnimation(fadeOutToolbar)
                binding.sleepImage.startAnimation(fadeOutToolbar)
                binding.mediaImage.startAnimation(fadeOutToolbar)

                binding.centerFrame.setAlpha(1f)
                binding.centerBadge.setAlpha(1f)
                binding.centerArrow.setAlpha(1f)
                binding.centerMark.setAlpha(1f)
                binding.centerDot.setAlpha(1f)
                binding.centerRing.setAlpha(1f)
                binding.centerGlow.setAlpha(1f)
                binding.centerShade.setAlpha(1f)

                binding.centerFrame.startAnimation(fadeInToolbar)
                binding.centerBadge.startAnimation(fadeInToolbar)
                binding.centerArrow.startAnimation(fadeInToolbar)
                binding.centerMark.startAnimation(fadeInToolbar)
                binding.centerDot.startAnimation(fadeInToolbar)
                binding.centerRing.startAnimation(fadeInToolbar)
                binding.centerGlow.startAnimation(fadeInToolbar)
                binding.centerShade.startAnimation(fadeInToolbar)
            }
        }

        // Update navigation state based on position
        if (category == 1)
        {
            // Dims the controls at whichever end of the list has been reached, and the #80 prefix
            // halves the alpha of white or dark gray. With a single dua, position 0 matches the
            // first branch, so only the right panel and the badge are dimmed.
            when (currentPosition) {
                0 -> {
                    RecyclerViewUtils.setColor("#80FFFFFF", binding.rightPanelLayout)
                    RecyclerViewUtils.setColor("#FFFFFF", binding.topBarLayout)

                    binding.badgeImage.setColorFilter(
                        Color.parseColor("#80333333"), PorterDuff.Mode.SRC_IN)
                    binding.leftIcon.setColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN)
                }
                duaList.size - 1 -> {
                    RecyclerViewUtils.setColor("#FFFFFF", binding.rightPanelLayout)
                    RecyclerViewUtils.setColor("#80FFFFFF", binding.topBarLayout)

                    binding.badgeImage.setColorFilter(
                        Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN)
                    binding.leftIcon.setColorFilter(Color.parseColor("#80333333"), PorterDuff.Mode.SRC_IN)
                }
                else -> {
                    RecyclerViewUtils.setColor("#FFFFFF", binding.rightPanelLayout)
                    RecyclerViewUtils.setColor("#FFFFFF", binding.topBarLayout)

                    binding.badgeImage.setColorFilter(
                        Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN)
                    binding.leftIcon.setColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN)
                }
            }
        }
        else
        {
            // Position 0 is treated as the iftar dua and every other position as suhoor, and the
            // two icons swap visibility to match.
            if (currentPosition == 0) {
                binding.subtitleText.text = getString(R.string.iftar_dua)
                binding.rightIcon.visibility = View.VISIBLE
                binding.statusImage.visibility = View.GONE
            } else {
                binding.subtitleText.text = getString(R.string.suhoor_dua)
                binding.rightIcon.visibility = View.GONE
                binding.statusImage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Like playSpeech, but it also stops playback when offline and passes hub to its observer.
     * playDuaAudio sends the first chunk here, with the rest of the text as remainingSegment, or
     * null when the text fits in one request.
     */
    fun playSpeechChunks(
        speech: TextToSpeech,
        duaItem: DuaItem,
        position: Int,
        hub: Int,
        remainingSegment: String?,
        transliteration: String,
    ) {
        if (this.isNetworkAvailable()) {
            speechViewModel.synthesize(speech).observe(this, DuaAudioResponseObserver2(
                this,
                remainingSegment,
                speech,
                duaItem,
                position,
                hub,
                transliteration,
                2
            )
            )
        } else {
            stopAllPlayback()
            HomeUtils.showDialogAlert(this, getString(R.string.error_play_no_internet), null)
        }
    }

    /**
     * Requests synthesized speech for the given text
     * If no internet connection is available, displays an error dialog
     * @param speech The speech request containing text input
     * @param duaItem The current dua item being displayed
     * @param position The position of the dua
     */
    fun playSpeech(
        speech: TextToSpeech,
        duaItem: DuaItem,
        position: Int,
        remainingSegment: String?,
        transliteration: String?,
    ) {
        // When offline, this only shows the dialog and leaves playback and the button state as
        // they are, unlike playSpeechChunks.
        if (this.isNetworkAvailable()) {
            speechViewModel.synthesize(speech).observe(this, SpeechResponseObserver(
                this,
                remainingSegment,
                speech,
                duaItem,
                position,
                transliteration,
                2
            )
            )
        } else {
            HomeUtils.showDialogAlert(this, getString(R.string.error_play_no_internet), null)
        }
    }


    /**
     * Switches between English and translation text in the UI
     * Creates a fade animation effect when switching text
     */
    fun switchTranslation() {
        // The flag is read before anything changes, so isTranslated still describes the text being
        // replaced. The listener gets 0 when switching to English and 1 when switching to the
        // translation, and the new text is set before the 200 ms fade starts.
        val currentItem = duaList[currentPosition]

        if (currentItem.isTranslated) {
            // Switch to English text
            binding.artistText.text = currentItem.english

            val fadeOut = AlphaAnimation(1.0f, 0.0f).apply {
                duration = 200
            }
            fadeOut.setAnimationListener(TranslationFadeListener(this, currentItem, 0))
            textFadeAnimation = fadeOut
            binding.artistText.startAnimation(fadeOut)
        } else {
            // Switch to translation text
            binding.artistText.text = currentItem.translation

            val fadeOut = AlphaAnimation(1.0f, 0.0f).apply {
                duration = 200
            }
            fadeOut.setAnimationListener(TranslationFadeListener(this, currentItem, 1))
            textFadeAnimation = fadeOut
            binding.artistText.startAnimation(fadeOut)
        }
    }

    /**
     * Stops all audio playback and resets UI elements
     * Cancels any in-progress synthesis or audio fetch operations
     * Updates play button state to indicate stopped playback
     */
    fun stopAllPlayback() {
        // Stop any ongoing synthesis
        speechViewModel.cancelSynthesis()

        // Cancel any ongoing audio fetch request
        GenericCallback.currentCall?.cancel()

        // Reset media players
        recitationPlayer.reset()
        speechPlayer.reset()
        // isPlaying is cleared along with the players, while playbackMode and speechActive are
        // left as they are.
        isPlaying = false

        // Reset UI elements to default state
        binding.errorImage.tag = "0"
        // Returns the play icon, but the enabled state is not changed here, so a button disabled
        // by showPlayButton stays disabled after this call.
        binding.errorImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_round))
        binding.loadingBar.visibility = View.GONE
    }

    /**
     * Shows the play icon in a disabled state together with the loading indicator
     */
    fun showPlayButton() {
        // Waiting state: play icon with tag "0", the button disabled so it takes no clicks, and
        // the progress bar visible until showStopButton or stopAllPlayback hides it.
        binding.errorImage.tag = "0"
        binding.errorImage.setImageDrawable(ContextCompat.getDrawable(
            this,
            R.drawable.ic_play_round
        ))
        binding.errorImage.isEnabled = false
        binding.loadingBar.visibility = View.VISIBLE
    }

    /**
     * Handles the display of the stop button
     * Sets the appropriate icon and tag value
     */
    fun showStopButton() {
        // Playing state: stop icon with tag "1", the button enabled again and loading hidden;
        // playRecitation calls this before it prepares the file.
        binding.errorImage.tag = "1"
        binding.errorImage.setImageDrawable(ContextCompat.getDrawable(
            this,
            R.drawable.ic_stop_
        ))
        binding.errorImage.isEnabled = true
        binding.loadingBar.visibility = View.GONE
    }

    /**
     * Translates a given dua to the target language
     * Shows a translation data retrieval progress bar
     * If no internet connection is available, shows an error dialog
     * @param dua The dua item to be translated
     * @param targetLanguage The language code to translate to
     */
    fun translateDua(dua: DuaItem, targetLanguage: String) {
        // The progress bar appears before the network check and is hidden again on the offline
        // path, so that path does not leave it showing.
        binding.bufferBar.visibility = View.VISIBLE
        if (this.isNetworkAvailable()) {
            // This always translates the English text, whichever text is currently on screen.
            speechViewModel.repository.translate(dua.english, targetLanguage).observe(
                this,
                TranslationResultObserver(this, dua, targetLanguage, 2)
            )
        } else {
            binding.bufferBar.visibility = View.GONE
            HomeUtils.showDialogAlert(this, getString(R.string.error_translate_no_internet), null)
        }
    }

    /**
     * Plays a dua either by recitation or speech audio
     * For recitation (hub=0): fetches the recitation audio
     * For speech (hub=1): generates audio from text using TTS
     * For hub=2: fetches the recitation audio together with the speech request
     * @param duaItem The dua item to play
     * @param position The position of the dua in the list
     * @param hub The audio mode
     */
    fun playDuaAudio(duaItem: DuaItem, position: Int, hub: Int) {
        // Only online requests show the waiting state; when offline, each of hubs 0 to 2 ends in
        // the no-internet dialog instead.
        if (this.isNetworkAvailable()) {
            showPlayButton()
        }
        // MP3 is requested for both language paths.
        val audioConfigSecond = TextToSpeech.AudioConfig()
        audioConfigSecond.audioEncoding = "MP3"
        TextToSpeech.Input()
        TextToSpeech.Voice()
        val synthesizeRequest = TextToSpeech()
        val speechInputSecond = TextToSpeech.Input()
        val audioVoiceSecond = TextToSpeech.Voice()

        // An untranslated item sends its English text with an en voice; a translated one sends the
        // translation with the item's own language code, matching what showDua displays.
        if (!duaItem.isTranslated) {
            // The escaped character and the listed abbreviations are written out in full so the
            // synthesizer reads them as words, and the regex replacements ignore case.
            speechInputSecond.text =
                duaItem.english.replace("\ufdfa", "Peace be upon him").replace(
                    "(?i)P.B.U.H".toRegex(),
                    "Peace be upon him"
                ).replace("(?i)p.b.u.h.".toRegex(), "Peace be upon him")
                    .replace("\\((?i)saws\\)".toRegex(), "Peace be upon him")
            synthesizeRequest.input = speechInputSecond
            audioVoiceSecond.languageCode = "en"
            synthesizeRequest.voice = audioVoiceSecond
            synthesizeRequest.audioConfig = audioConfigSecond
        } else {
            speechInputSecond.text =
                duaItem.translation.replace("\ufdfa", "Peace be upon him").replace(
                    "(?i)P.B.U.H".toRegex(),
                    "Peace be upon him"
                ).replace("(?i)p.b.u.h.".toRegex(), "Peace be upon him")
                    .replace("\\((?i)saws\\)".toRegex(), "Peace be upon him")
            synthesizeRequest.input = speechInputSecond
            audioVoiceSecond.languageCode = duaItem.languageCode
            synthesizeRequest.voice = audioVoiceSecond
            synthesizeRequest.audioConfig = audioConfigSecond
        }

        // Handle recitation mode (hub=0)
        if (hub == DEFAULT_VALUE) {
            if (this.isNetworkAvailable()) {
                val quoteNumber = position + 1
                val uri = if (category == 1) {
                    StringUtils.buildUrl(quoteNumber, "https://cdn.dua-audio.example/ramadanduasrecitation/3ashrasduas/", ".mp3")
                } else {
                    StringUtils.buildUrl(quoteNumber, "https://cdn.dua-audio.example/ramadanduasrecitation/suhooriftarduas/", ".mp3")
                }
                audioViewModel.fetchAudio(uri).observe(this,
                    ResponseHandler(
                        this,
                        duaItem,
                        hub,
                        2
                    )
                )
            } else {
                stopAllPlayback()
                HomeUtils.showDialogAlert(this, getString(R.string.error_play_no_internet), null)
            }
        }

        else if (hub == 1) {
            // Text longer than 5000 characters is split. Exactly 5000 gives 5000 / 5000.0 = 1.0,
            // which is not above 1, so that text goes in one request.
            val maxByteSize = 5000
            if (synthesizeRequest.input.text.length / 5000.0 > 1)
            {
                // Splitting after each period keeps the period with its own sentence, so "A. B. C"
                // gives "A.", " B." and " C".
                val sentences = synthesizeRequest.input.text!!.split("(?<=\\.)".toRegex()).toTypedArray()
                var currentSegment = ""
                var processedSegments = 0

                for (sentence in sentences)
                {
                    // The loop stops at the first sentence that would push the segment past 5000.
                    // Every later sentence goes to the remainder, even short ones that would still
                    // fit. If the very first sentence is too long, its first 5000 characters go
                    // out alone and the rest of it starts the remainder.
                    val combinedLength = InputUtils.combinedLength(currentSegment, sentence)
                    if (combinedLength <= maxByteSize) {
                        currentSegment = StringUtils.appendText(currentSegment, sentence)
                        processedSegments++
                    } else {
                        if (processedSegments == 0) {
                            currentSegment = sentence.substring(0, maxByteSize)
                            sentences[0] = sentence.substring(maxByteSize)
                        }
                        break
                    }
                }

                val remainingTextBuilder = InputUtils.newBuilder(currentSegment, synthesizeRequest)
                // Starts at processedSegments, the first sentence not taken. In the
                // overlong-first-sentence case that index is 0 and sentences[0] holds only the
                // untaken tail, so no text repeats. For three sentences where combinedLength puts
                // the first two over the limit, sentences 1 and 2 form the remainder.
                for (i in processedSegments until sentences.size) {
                    remainingTextBuilder.append(sentences[i])
                }

                // Only the first segment is synthesized now; the rest goes to the observer as
                // remainingSegment, with an empty transliteration.
                playSpeechChunks(synthesizeRequest, duaItem, position, hub, remainingTextBuilder.toString(), "")
            }
            else
            {
                playSpeechChunks(synthesizeRequest, duaItem, position, hub, null, "")
            }
        }

        // Recitation audio together with its speech version
        else if (hub == 2) {
            // hub 2 fetches the same recitation file as hub 0, but its observer also receives the
            // built speech request, and it passes 3 where hub 0 passes 2 to its handler.
            if (this.isNetworkAvailable()) {
                val quoteNumber = position + 1
                val uri = if(category == 1)
                {
                    StringUtils.buildUrl(quoteNumber,"https://cdn.dua-audio.example/ramadanduasrecitation/3ashrasduas/",".mp3")
                }
                else{
                    StringUtils.buildUrl(quoteNumber,"https://cdn.dua-audio.example/ramadanduasrecitation/suhooriftarduas/",".mp3")
                }
                audioViewModel.fetchAudio(uri).observe(this, DuaSpeechResponseObserver(this, duaItem, synthesizeRequest, position, 3))
            } else {
                stopAllPlayback()
                HomeUtils.showDialogAlert(this, getString(R.string.error_play_no_internet), null)
            }
        }
    }

    /**
     * reset returns the player to idle, the only state in which setDataSource is accepted, and the
     * synchronous prepare blocks the calling thread until the file is ready. Exceptions are
     * printed and not rethrown.
     */
    fun playRecitation(quotePosition: Int, duaItem: DuaItem, path: String) {
        try {
            showStopButton()
            isPlaying = true;
            recitationPlayer.reset()
            recitationPlayer.setDataSource(path)
            recitationPlayer.prepare()
            recitationPlayer.start()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    /**
     * At the root of its task, back opens Home2Activity before finishing instead of leaving the
     * task empty.
     */
    override fun onBackPressed() {
        if (!isTaskRoot) {
            // Return to previous activity
            super.onBackPressed()
        } else {
            // Go to Home2Activity and close this task
            val intent = Intent(this, Home2Activity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Completion listener for media players
     * When speech follows the recitation, starts the prepared speech player after the recitation
     * Otherwise resets the finished player and shows the play icon
     */
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        // The recitation ended and speech follows. Speech starts only when it is prepared
        // (playbackMode 1) and no loading bar is shown; with mode 0, the disabled play button and
        // loading bar appear instead. With mode 1 while loading is visible, nothing happens here.
        if (speechActive && mediaPlayer === recitationPlayer) {
            // Recitation completed, start speech player
            isPlaying = false;
            if (playbackMode == 1 && !binding.loadingBar.isShown) {
                speechPlayer.seekTo(0)
                speechPlayer.start()
            }
            else if (playbackMode == 0) {
                showPlayButton()
            }
        }else if (speechActive && mediaPlayer === speechPlayer) {
            // Speech completed, reset both players
            recitationPlayer.reset()
            // Both players are reset, because in this mode the recitation's completion is what
            // started the speech.
            speechPlayer.reset()
            binding.errorImage.tag = "0"
            binding.errorImage.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_play_round
                )
            )
        } else if (!speechActive && mediaPlayer === recitationPlayer) {
            // Recitation completed, reset player
            isPlaying = false;
            binding.errorImage.tag = "0"
            binding.errorImage.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_play_round
                )
            )
            recitationPlayer.reset()
        } else if (!speechActive && mediaPlayer === speechPlayer) {
            // Speech completed, reset player
            binding.errorImage.tag = "0"
            binding.errorImage.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_play_round
                )
            )
            speechPlayer.reset()
        }
    }

    /**
     * Frees the native player resources, so neither player can be used after this.
     */
    override fun onDestroy() {
        super.onDestroy()
        recitationPlayer.release()
        speechPlayer.release()
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume so that settings changed elsewhere take effect on return.
        userSettings = preferences.getRamadanSettings()
    }


    /**
     * Prepares the speech player from the given source without starting it, and sets playbackMode
     * to 1 first so onCompletion starts it after the recitation. If preparation throws, the error
     * is printed and playbackMode stays at 1.
     */
    fun playSpeechUrl(remainingSegment: String) {
        try {
            playbackMode = 1
            speechPlayer.reset()
            speechPlayer.setDataSource(remainingSegment)
            speechPlayer.prepare()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * languageManager is given the code that was just stored, so the adapter and the saved
     * settings agree.
     */
    override fun onLanguageSelected(selectedCode: String) {
        userSettings.translationLanguage.code = selectedCode
        preferences.setRamadanSettings(userSettings)
        languageManager.setSelectedCode(userSettings.translationLanguage.code)
    }

    override fun onReset() {
        contentLayout!!.visibility = View.VISIBLE
    }

}

// The binding's names for this layout: bottomBarLayout holds the root, centerImage the first
// suhoor image (suhoor_1).
private fun PlayerControlsBinding.getBottomBarLayout() = bottomBarLayout
private val PlayerControlsBinding.centerFrame get() = centerImage
