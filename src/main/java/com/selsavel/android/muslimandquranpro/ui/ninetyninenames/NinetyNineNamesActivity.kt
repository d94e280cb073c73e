/*
 * Shows the list of divine names and plays one reciter's recording of them, highlighting and
 * scrolling to each name while its part of the audio plays. onCreate builds the views and adapter,
 * loads the names, and reads the reciter JSON, where the entry matching the saved selection
 * supplies a table of segment lengths in seconds. playAudio prepares the single MediaPlayer, and
 * startPlayback seeks to the current name's start, highlights it and starts two timed chains.
 * mainHandler runs a one-second progress tick, and progressHandler moves to the next name when its
 * segment is due. currentIndex, isPlaying and the two handlers are shared by play, pause, seek-bar
 * drags and completion, and each of these cancels pending tasks before it changes the index.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames

import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import audio.AudioFileUtils
import app.subscription.ResultCallback
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.datepicker.SnapToTopScroller
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Bg
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.SimpleAnimationListener
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet
import androidx.core.content.ContextCompat
import app.callbacks.MultiListener
import font.GreetingCardBg
import input.InputUtils
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener as ClockListener
import settings.NinetyNineNamesSettings
import tasks.PositionRunnable
import recycler.RecyclerViewUtils
import app.ui.binding.HajjAndUmrahBinding
import audio.AsmaAlHusnaViewModel
import app.bridge.ViewFinder
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.nio.charset.StandardCharsets
import java.util.LinkedList
import java.util.Random
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** The background picked for the names' share card: the daily 99 names image. */
private val AppSharedPreferences.selectedCardBg get() = getDailyNinetyNineNamesImage()

/** The player's times, which MediaPlayer gives as Int. */
private fun MultiListener.Companion.formatDuration(milliseconds: Int): String = formatDuration(milliseconds.toLong())

/**
 * Acts as its own app bar offset, playback completion and seek bar listener. It is also passed as
 * the host to the adapter, the click listeners and the timed tasks, which call back into its
 * public methods.
 */
class NinetyNineNamesActivity : AppCompatActivity(), ClockListener, MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, NamesMarker,
    SettingsHost, ResultCallback {

    // The one player for the whole screen. It is created in onCreate, reused through reset() in
    // playAudio and released in onDestroy.
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    var timeFormatter: MultiListener? = null
    // Set when wakeLock has been acquired. Acquire and release check it so that each acquire is
    // matched by a single release.
    @JvmField
    var wakeLockHeld = false
    @JvmField
    var appPrefs: AppSharedPreferences? = null
    // Cleared whenever playback starts or pauses. showCardSheet ORs it with isPlaying to tell the
    // card sheet whether the main player is busy.
    @JvmField
    var isStopping = false
    @JvmField
    var isPreparing = false
    @JvmField
    var binding: HajjAndUmrahBinding? = null
    // Runs progressRunnable one second after playback starts or a seek ends.
    // removeCallbacksAndMessages(null) drops every pending task on it.
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    var recitersData: JSONArray? = null
    // Segment lengths in seconds for the selected reciter. Entry 0 is the lead-in before the first
    // name, and entry i+1 is the length of name i, so name n starts at the sum of entries 0..n. It
    // is assigned only while parsing the reciter entry whose position matches
    // playerSettings.selectedSr.
    lateinit var demarcations: DoubleArray
    // Name index used for the next seek and highlight. scrollToCurrentName moves it one past the
    // highlighted name once it schedules the advance, so during playback it usually points at the
    // name that comes next.
    @JvmField
    var currentIndex = DEFAULT_ITEM_INDEX
    // Cached size of demarcations. It bounds both the seek search and the advance scheduling.
    @JvmField
    var demarcationCount = 0
    // The list is built in onCreate and handed to the adapter. It is also put in the card sheet
    // arguments as Serializable, which the LinkedList supports.
    lateinit var nameItems: MutableList<NameItem>
    lateinit var playlistItems: MutableList<NameDemarcation>
    lateinit var reciterItems: LinkedList<ReciterAdapterItem>
    @JvmField
    var viewModel: AsmaAlHusnaViewModel? = null

    //RecycleView
    @JvmField
    var nameAdapter: NinetyNineNamesAdapter? = null
    lateinit var context: NinetyNineNamesActivity
    // Chooses which layout manager runs the auto-scroll in scrollToCurrentName.
    @JvmField
    var isGridMode = false
    lateinit var gridLayoutManager: GridLayoutManager
    lateinit var linearLayoutManager: LinearLayoutManager
    // Reused for every auto-scroll. Its target position is reset before each start.
    lateinit var smoothScroller: SnapToTopScroller

    //Player
    var isTitleVisible = true
    // Carries advanceRunnable, timed to the current name's segment length. Pause, seek and
    // completion clear it together with mainHandler.
    @JvmField
    val progressHandler = Handler(Looper.getMainLooper())
    // Posted on mainHandler with a one-second delay, while advanceRunnable is posted on
    // progressHandler after a segment's length.
    val progressRunnable = NameScrollTask(this, 0)
    val advanceRunnable = NameScrollTask(this, 1)
    @JvmField
    var isPlaying = false
    // Loaded once in onCreate. Its keep-screen-on, auto-scroll, repeat and selected reciter values
    // are read throughout playback.
    lateinit var playerSettings: NinetyNineNamesSettings
    lateinit var wakeLock: PowerManager.WakeLock

    override fun onResult() {
    }

    // Turns the collapse amount into a 0..1 fraction and updates isTitleVisible only when the
    // state flips. From 0.4 up, the toolbar title is shown and its alpha runs from about 0 to 1
    // (0.4 gives 1.66*0.4-0.66 ≈ 0.004, and 1.0 gives 1.0).
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val scrollRange = appBarLayout.totalScrollRange
        val offset = abs(verticalOffset).toFloat() / scrollRange

        if (offset >= 0.4f) {
            if (!isTitleVisible) {
                binding!!.title.visibility = View.VISIBLE
                isTitleVisible = true
            }
            val alpha = 1.66f * offset - 0.66f
            binding!!.title.alpha = alpha
        } else {
            // Below 0.4 the collapsing title and description get the same fraction with factors
            // 2.5 and 5, and the toolbar title is hidden.
            RecyclerViewUtils.applyScrollFade(offset, 2.5f, 1f, binding!!.collapsingTitle)
            RecyclerViewUtils.applyScrollFade(offset, 5f, 1f, binding!!.tvDescription)
            if (isTitleVisible) {
                binding!!.title.visibility = View.GONE
                isTitleVisible = false
            }
        }
    }

    // Progress is not acted on while it changes. The position is applied only when the drag ends.
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    // Cancels both the one-second tick and any pending name advance so neither fires during the
    // drag.
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        mainHandler.removeCallbacksAndMessages(null)
        progressHandler.removeCallbacksAndMessages(null)
    }

    // Lets the helper seek to the thumb position, then snaps playback back to the start of the
    // name whose segment contains that position.
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        mainHandler.removeCallbacksAndMessages(null)
        progressHandler.removeCallbacksAndMessages(null)
        mediaPlayer!!.duration
        InputUtils.seekToProgress(seekBar, 1000, mediaPlayer)
        val newProgress = mediaPlayer!!.currentPosition
        // Running segment end in ms. Example with demarcations [2, 3, 4, ...] and a drop at 6000
        // ms: at i=1 the end is 5000, which is below 6000; at i=2 it is 9000, which is at least
        // 6000, so currentIndex becomes 1 and the seek goes back to 5000.
        var previousPosition = demarcations[0] * 1000
        var stillFinding = true
        var i = 1
        // Find the name whose segment holds the new position and seek to its start
        while (i < demarcationCount - 1) {
            val segmentDuration = demarcations[i] * 1000
            previousPosition += segmentDuration
            if (previousPosition >= newProgress) {
                currentIndex = i - 1
                previousPosition -= segmentDuration
                stillFinding = false
                break
            }
            i++
        }
        // Reached when no segment end up to index demarcationCount-2 is at or past the position.
        // previousPosition then holds the sum of entries 0..demarcationCount-2, which is where the
        // seek below lands.
        if (stillFinding) {
            currentIndex = 98
        }
        mediaPlayer!!.seekTo(previousPosition.toInt())
        // Only rescheduled while playing. scrollToCurrentName also posts the next advance and
        // increments currentIndex.
        if (isPlaying) {
            scrollToCurrentName()
        }
        updateTimeText()
        mainHandler.postDelayed(progressRunnable, 1000)
    }

    fun showCardSheet(nameId: Int, isMainPlayingOrLoading: Boolean) {
        val args = Bundle()
        args.putInt("id", nameId)
        args.putSerializable("items", nameItems as Serializable)
        val param = "isMainPlayingOrLoading"
        // The isMainPlayingOrLoading flag reflects this player's state, while play carries the
        // caller's argument.
        val value = isStopping || isPlaying
        args.putBoolean(param, value)
        args.putBoolean("play", isMainPlayingOrLoading)
        val store = AppSharedPreferences(this, 0)
        val savedBgData = store.selectedCardBg
        // A saved background wins. Otherwise one is drawn at random from those usable without a
        // download.
        if (savedBgData != null) {
            args.putSerializable("bgData", savedBgData)
        } else {
            // Pick a random background that is bundled or already downloaded
            try {
                // Reads the whole asset into one buffer sized by available() and parses it with
                // Gson.
                val input = assets.open("greetingCards/BG/GreetingCardsBg.json")
                val size = input.available()
                val buffer = ByteArray(size)
                input.read(buffer)
                input.close()
                val json = String(buffer, StandardCharsets.UTF_8)
                val type = object : TypeToken<GreetingCardBg?>() {}.type
                val bg = Gson().fromJson<GreetingCardBg>(json, type)
                val availableBackgrounds = mutableListOf<Bg>()
                // Checks the first 100 entries of bgs, so the list must hold at least that many or
                // indexing throws.
                for (i in 0 until 100) {
                    val currentBg = bg.bgs[i]
                    if (isPresetBackground(currentBg.name)) {
                        availableBackgrounds.add(currentBg)
                    } else {
                        // Non-preset backgrounds count only if already downloaded. Names matching
                        // none of the three categories get an empty folder segment.
                        val categoryFolder = when {
                            currentBg.name.contains("Mosques") -> "01_Mosques"
                            currentBg.name.contains("Quran") -> "02_Quran"
                            currentBg.name.contains("Patterns") -> "03_Patterns"
                            else -> ""
                        }
                        // Example: a non-preset "MQP_CardBG_GC_Quran_05" resolves to
                        // GreetingCardData/BG/02_Quran/MQP_CardBG_GC_Quran_05.jpg under the app's
                        // external Downloads directory.
                        val assetPath = "GreetingCardData/BG/$categoryFolder/${currentBg.name}.jpg"
                        val file2 = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path, assetPath)
                        if (file2.exists()) {
                            availableBackgrounds.add(currentBg)
                        }
                    }
                }
                // Needs at least one candidate, because Random.nextInt(0) throws
                // IllegalArgumentException.
                val randomIndex = Random().nextInt(availableBackgrounds.size)
                args.putSerializable("bgData", availableBackgrounds[randomIndex] as Serializable)
            } catch (e: IOException) {
                // A failed asset read is rethrown unchecked instead of being handled here.
                throw RuntimeException(e)
            }
        }
        val sheet = DisplayCardBottomSheet()
        sheet.setArguments(args)
        // The tag check keeps a second card sheet from stacking when one is already showing.
        if (supportFragmentManager.findFragmentByTag(DisplayCardBottomSheet::class.java.simpleName) == null) {
            sheet.show(supportFragmentManager, DisplayCardBottomSheet::class.java.simpleName)
        }
    }


    // reset() returns the player to the Idle state that setDataSource requires, and prepare()
    // loads synchronously on the calling thread. Any setup exception is printed and ends the
    // method without starting.
    fun playAudio(audioUrl: String?) {
        try {
            mediaPlayer!!.reset()
            mediaPlayer!!.setDataSource(audioUrl)
            isPreparing = true
            mediaPlayer!!.prepare()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            return
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        try {
            // Starts when idle. If audio was already playing, the new source is left paused
            // instead.
            if (!isPlaying) {
                startPlayback()
            } else {
                // Steps back over the increment scrollToCurrentName made, so the index again names
                // the highlighted name.
                currentIndex--
                pausePlayback()
            }
        } catch (ignored: Exception) {
        }
    }

    // Switches the button to its pause icon, hides the loading spinner and marks the state as
    // playing.
    fun onPlaybackStarted() {
        binding!!.play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_small))
        binding!!.play.isEnabled = true
        binding!!.pgLoading.visibility = View.GONE
        isPlaying = true
        isStopping = false
        // The wake lock is taken only when the keep-screen-on setting is on, and only once.
        if (playerSettings.isKeepScreenOn && !wakeLockHeld) {
            wakeLock!!.acquire()
            wakeLockHeld = true
        }
    }

    // Pauses audio and clears both handlers so no tick or name advance fires while paused.
    fun pausePlayback() {
        mediaPlayer!!.pause()
        progressHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        binding!!.play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_round))
        binding!!.play.isEnabled = true
        binding!!.pgLoading.visibility = View.GONE
        isPlaying = false
        isStopping = false
        // Released only if held, which keeps release calls matched to acquires.
        if (wakeLockHeld) {
            wakeLock!!.release()
            wakeLockHeld = false
        }
    }

    // Order matters: the playing state is set first, then the seek puts audio at currentIndex's
    // start, and then the scroll schedules the advance from that point. Illegal-argument and
    // illegal-state errors are printed and swallowed.
    fun startPlayback() {
        try {
            onPlaybackStarted()
            mediaPlayer!!.start()
            binding!!.seekBar.progress = 0
            seekToCurrentSegment()
            scrollToCurrentName()
            updateTimeText()
            mainHandler.postDelayed(progressRunnable, 1000)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    // Highlights currentIndex, scrolling to it only when auto-scroll is on, and then schedules the
    // following name.
    fun scrollToCurrentName() {
        if (playerSettings.isAutoScroll) {
            smoothScroller!!.targetPosition = currentIndex
            if (!isGridMode) {
                linearLayoutManager!!.startSmoothScroll(smoothScroller)
            } else {
                gridLayoutManager!!.startSmoothScroll(smoothScroller)
            }
        }
        val adapter = nameAdapter
        // Redraws every row so the previous highlight is cleared.
        adapter!!.selectedPosition = currentIndex
        adapter.notifyDataSetChanged()
        // Schedule the move to the next name when its segment starts
        if (currentIndex < demarcationCount - 1) {
            // Waits for the highlighted name's own segment length. Example: currentIndex 0 with
            // demarcations[1] = 3.0 posts the advance after 3000 ms and sets currentIndex to 1. On
            // the last name nothing is posted and the index stays.
            val delayMillis = (demarcations[currentIndex + 1] * 1000).toLong()
            progressHandler.postDelayed(advanceRunnable, delayMillis)
            currentIndex++
        }
    }

    // When this screen is the task root, back opens the home screen instead of leaving the app.
    override fun onBackPressed() {
        if (!isTaskRoot) {
            super.onBackPressed()
        } else {
            startActivity(Intent(this, Home2Activity::class.java))
            finish()
        }
    }

    // Clears pending tasks and rewinds to name 0. It restarts if repeat is on and pauses
    // otherwise. A restart then seeks to demarcations[0], skipping the lead-in.
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        mainHandler.removeCallbacksAndMessages(null)
        progressHandler.removeCallbacksAndMessages(null)
        currentIndex = DEFAULT_ITEM_INDEX
        this.mediaPlayer!!.seekTo(0)
        updateTimeText()
        if (playerSettings.isRepeatActive) {
            startPlayback()
        } else {
            pausePlayback()
        }
    }

    // Builds the views and binding, styles the status bar, loads names and reciter data, sets up
    // the ViewModel and listeners, and finally applies any name or card request from the launching
    // intent.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_ninety_nine_names, null, false)
        // Builds the exception for a required view that is absent, naming the view's resource ID.
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val actionBack = ViewFinder.findChildView(R.id.action_back, view) as ImageButton?
            ?: throw missingView(R.id.action_back)
        val actionGridLayout = ViewFinder.findChildView(R.id.action_grid_layout, view) as ImageButton?
            ?: throw missingView(R.id.action_grid_layout)
        val actionListLayout = ViewFinder.findChildView(R.id.action_list_layout, view) as ImageButton?
            ?: throw missingView(R.id.action_list_layout)
        // The collapsing title, app bar and description may be absent without an error. The
        // binding stores them as nullable, and later uses go through safe calls.
        val collapsingTitle = ViewFinder.findChildView(R.id.collapsing_title, view) as TextView?
        val mainAppbar = ViewFinder.findChildView(R.id.main_appbar, view) as AppBarLayout?
        ViewFinder.findChildView(R.id.main_collapsing, view) as CollapsingToolbarLayout?
        val next = ViewFinder.findChildView(R.id.next, view) as ImageView?
            ?: throw missingView(R.id.next)
        val pgLoading = ViewFinder.findChildView(R.id.pg_loading, view) as ProgressBar?
            ?: throw missingView(R.id.pg_loading)
        val play = ViewFinder.findChildView(R.id.play, view) as ImageView?
            ?: throw missingView(R.id.play)
        val playStop = ViewFinder.findChildView(R.id.play_stop, view) as RelativeLayout?
            ?: throw missingView(R.id.play_stop)
        val player = ViewFinder.findChildView(R.id.player, view) as RelativeLayout?
            ?: throw missingView(R.id.player)
        ViewFinder.findChildView(R.id.player_touchable_area, view) as RelativeLayout?
            ?: throw missingView(R.id.player_touchable_area)
        val previous = ViewFinder.findChildView(R.id.previous, view) as ImageView?
            ?: throw missingView(R.id.previous)
        val rvData = ViewFinder.findChildView(R.id.rv_data, view) as RecyclerView?
            ?: throw missingView(R.id.rv_data)
        val seekBar = ViewFinder.findChildView(R.id.seek_bar, view) as AppCompatSeekBar?
            ?: throw missingView(R.id.seek_bar)
        val titleText = ViewFinder.findChildView(R.id.title, view) as TextView?
            ?: throw missingView(R.id.title)
        ViewFinder.findChildView(R.id.toolbar, view) as Toolbar?
            ?: throw missingView(R.id.toolbar)
        val tune = ViewFinder.findChildView(R.id.tune, view) as ImageView?
            ?: throw missingView(R.id.tune)
        val tvDescription = ViewFinder.findChildView(R.id.tv_description, view) as TextView?
        val tvDuration = ViewFinder.findChildView(R.id.tv_duration, view) as TextView?
            ?: throw missingView(R.id.tv_duration)
        ViewFinder.findChildView(R.id.tv_player_title, view) as TextView?
            ?: throw missingView(R.id.tv_player_title)
        // Wraps the found views. Several checked views, such as the toolbar and player title, are
        // only checked for presence and are not stored.
        binding = HajjAndUmrahBinding(
            view, actionBack, actionGridLayout, actionListLayout, collapsingTitle, mainAppbar, next,
            pgLoading, play, playStop, player, previous, rvData, seekBar, titleText, tune, tvDescription,
            tvDuration
        )
        setContentView(view)

        // Configure status bar using modern API
        val window = window
        // From Android 11, content draws behind the system bars with dark status-bar icons. Older
        // versions use the flag-based equivalents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ approach - Use the WindowInsetsController API
            window.setDecorFitsSystemWindows(false)
            val controller = window.insetsController
            controller?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
            window.statusBarColor = ContextCompat.getColor(this, R.color.names99_primary)
        } else {
            // Lower API approach (fallback)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.names99_primary)
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        context = this
        timeFormatter = MultiListener(7)
        appPrefs = AppSharedPreferences(this, 0)
        isStopping = false
        isPreparing = false

        // An optional intent extra opens the subscription sheet on entry, unless one with the same
        // tag is already shown.
        val isDisplaySubscription = intent.getBooleanExtra("display_subscription", false)
        if (isDisplaySubscription) {
            val bottomSheet = SubscriptionBottomSheet()
            val args = Bundle()
            args.putInt("position", 0)
            bottomSheet.arguments = args
            if (supportFragmentManager.findFragmentByTag(SubscriptionBottomSheet::class.java.simpleName) == null) {
                bottomSheet.show(supportFragmentManager, SubscriptionBottomSheet::class.java.simpleName)
            }
        }

        // The list layout is the starting mode, so only the switch-to-grid button is offered.
        binding!!.actionGridLayout.visibility = View.VISIBLE
        binding!!.actionListLayout.visibility = View.GONE
        mediaPlayer = MediaPlayer()


        binding!!.seekBar.setOnSeekBarChangeListener(this)
        mediaPlayer!!.setOnCompletionListener(this)

        playerSettings = appPrefs!!.getNames99Settings()
        // The wake lock keeps the screen bright. It is acquired on play when the setting is on,
        // and released on pause or destroy.
        wakeLock = (getSystemService(POWER_SERVICE) as PowerManager).newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
            "MyApp::MyWakelockTag"
        )

        // The player bar is made visible before it animates.
        binding!!.player.visibility = View.VISIBLE

        // Slide-in animation
        val slideOut = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
            0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f
        )
        // Moves the player from one parent height below into place over 250 ms at a constant
        // speed.
        slideOut.duration = 250
        slideOut.interpolator = LinearInterpolator()
        slideOut.setAnimationListener(SimpleAnimationListener(1))
        binding!!.player.startAnimation(slideOut)

        // Initialize adapter and layout managers
        nameAdapter = NinetyNineNamesAdapter(context, this)
        linearLayoutManager = LinearLayoutManager(context)
        // The grid uses 3 columns. It is swapped in only through the grid/list buttons.
        gridLayoutManager = GridLayoutManager(context, 3)
        binding!!.rvData.setLayoutManager(linearLayoutManager)
        binding!!.rvData.setAdapter(nameAdapter)
        isGridMode = false
        smoothScroller = SnapToTopScroller(binding!!.rvData.getContext(), 1)

        nameItems = LinkedList()
        playlistItems = LinkedList()
        reciterItems = LinkedList()

        // The localized names are expected in the same order as the names JSON, with at least as
        // many entries.
        val language = AudioFileUtils.getLocalizedNames(context, appPrefs!!.getAppLanguage())
        val namesArray = AudioFileUtils.getNamesJson(context)

        for (j in 0 until namesArray.length()) {
            // Keeps the text after the first '=', removes quotes and semicolons and drops the
            // leading character. Example: `k = "Ar-Rahman";` becomes `Ar-Rahman`.
            val nameString = (language[j] as String).split("=").toTypedArray()[1]
                .replace("\"", "")
                .replace(";", "")
                .substring(1)
            var nameItem: NameItem
            try {
                val nameObject = namesArray[j] as JSONObject
                nameItem = NameItem(
                    nameObject.getString("transliteration"),
                    nameString,
                    nameObject.getString("detailedMeaning"),
                    nameObject.getString("explanation1"),
                    nameObject.getInt("sr"),
                    nameObject.getInt("imageWidth"),
                    nameObject.getString("explanation2"),
                    nameObject.getInt("imageHeight")
                )
                nameItems.add(nameItem)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // Read and parse errors are printed and leave recitersData null.
        recitersData = try {
            val input = context.assets.open("nintyninenames/99NamesRecitersData.json")
            val size = input.available()
            val buffer = ByteArray(size)
            input.read(buffer)
            input.close()
            JSONArray(String(buffer, StandardCharsets.UTF_8))
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }

        // Every valid entry adds one reciter row and one playlist item. Only the entry whose
        // 1-based position equals selectedSr fills demarcations, and this compares position rather
        // than the "sr" field.
        for (k in 0 until recitersData!!.length()) {
            try {
                val reciterObject = recitersData!![k] as JSONObject
                val numLabel = reciterObject.getInt("sr")
                val reciterName = reciterObject.getString("reciter")
                val filename = reciterObject.getString("filename")
                reciterObject.getDouble("length")
                reciterItems.add(ReciterAdapterItem(numLabel, reciterName, filename))
                if (playerSettings.selectedSr != k + 1) {
                    playlistItems.add(NameDemarcation(filename))
                } else {
                    val demarcationsArray = reciterObject.getJSONArray("demarcations")
                    demarcations = DoubleArray(demarcationsArray.length())
                    for (t in 0 until demarcationsArray.length()) {
                        demarcations[t] = demarcationsArray.getDouble(t)
                    }
                    playlistItems.add(NameDemarcation(filename))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Reads demarcations, so a matching reciter entry must have been parsed by this point.
        demarcationCount = demarcations.size

        nameAdapter!!.data = nameItems
        nameAdapter!!.notifyDataSetChanged()

        // The app bar lookup may have returned null, hence the safe call.
        binding!!.mainAppbar?.addOnOffsetChangedListener(this)

        val viewModelStore = viewModelStore
        val factory = defaultViewModelProviderFactory
        val creationExtras = defaultViewModelCreationExtras
        // The key is the default-key prefix plus the class name. The ViewModel therefore lives in
        // this activity's ViewModelStore and survives configuration changes.
        val provider = ViewModelProvider(viewModelStore, factory, creationExtras)
        val modelClass = AsmaAlHusnaViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        viewModel =
            provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java]

        viewModel!!.initialize()

        // Each control gets the same listener class with a distinct code that selects its action.
        binding!!.playStop.setOnClickListener(PlayerControlsClickListener(this, 0))
        binding!!.next.setOnClickListener(PlayerControlsClickListener(this, 1))
        binding!!.previous.setOnClickListener(PlayerControlsClickListener(this, 2))
        binding!!.actionBack.setOnClickListener(PlayerControlsClickListener(this, 3))
        binding!!.tune.setOnClickListener(PlayerControlsClickListener(this, 4))
        binding!!.actionGridLayout.setOnClickListener(PlayerControlsClickListener(this, 5))
        binding!!.actionListLayout.setOnClickListener(PlayerControlsClickListener(this, 6))
        // A nameIdToGet of 0 or more jumps the list to that row. The posted task runs after the
        // current layout pass.
        val intentedNameId = intent.getIntExtra("nameIdToGet", -1)
        if (intentedNameId >= 0) {
            binding!!.rvData.scrollToPosition(intentedNameId)
            binding!!.rvData.post(PositionRunnable(intentedNameId, 4, this))
        }
        // An "id" extra opens the card sheet for that name at once, with play set to true.
        if (intent.hasExtra("id")) {
            showCardSheet(intent.getIntExtra("id", 0), true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending ticks before the player is released.
        mainHandler.removeCallbacksAndMessages(null)
        mediaPlayer!!.release()
        if (wakeLockHeld) {
            wakeLock.release()
            wakeLockHeld = false
        }
    }

    fun updateTimeText() {
        // The seek bar works in whole seconds. Example: 185400 ms total and 62500 ms elapsed give
        // a max of 185 and progress 62.
        val totalTime = mediaPlayer!!.duration
        val currentTime = mediaPlayer!!.currentPosition
        binding!!.tvDuration.text = getString(
            R.string.audio_duration,
            MultiListener.formatDuration(currentTime),
            MultiListener.formatDuration(totalTime)
        )
        binding!!.seekBar.max = totalTime / 1000
        binding!!.seekBar.progress = currentTime / 1000
    }

    fun seekToCurrentSegment() {
        // Start of currentIndex in ms is the sum of entries 0..currentIndex. With [2, 3, 4], index
        // 1 gives 5000 ms.
        var startTime = 0.0
        for (i in 0..currentIndex) {
            startTime += demarcations[i] * 1000
        }
        // Next and previous become clickable again once audio sits at a name boundary.
        mediaPlayer!!.seekTo(startTime.toInt())
        binding!!.next.isClickable = true
        binding!!.previous.isClickable = true
    }

    companion object {

        /**
         * Index that playback and completion reset to.
         */
        const val DEFAULT_ITEM_INDEX = 0

        // Backgrounds that are available without a download
        @JvmStatic
        fun isPresetBackground(s: String): Boolean {
            // Names in this list are used by showCardSheet without the downloaded-file check. Any
            // other name needs its file under the downloads folder.
            return when (s) {
                "MQP_CardBG_GC_Abstract_37", "MQP_CardBG_GC_Abstract_46", "MQP_CardBG_GC_Plain_05", "MQP_CardBG_GC_Plain_07", "MQP_CardBG_GC_Plain_12",
                "MQP_CardBG_GC_Nature_05", "MQP_CardBG_GC_Nature_06", "MQP_CardBG_GC_Nature_25", "MQP_CardBG_GC_Nature_39",
                "MQP_CardBG_GC_Patterns_10", "MQP_CardBG_GC_Patterns_11", "MQP_CardBG_GC_Patterns_28", "MQP_CardBG_GC_Patterns_30", "MQP_CardBG_GC_Abstract_35",
                "MQP_CardBG_GC_Birds_15",
                "MQP_CardBG_GC_Quran_12", "MQP_CardBG_GC_Quran_23", "MQP_CardBG_GC_Quran_32",
                "MQP_CardBG_GC_Animals_07", "MQP_CardBG_GC_Animals_19", "MQP_CardBG_GC_Animals_27", "MQP_CardBG_GC_Animals_36", "MQP_CardBG_GC_Animals_37",
                "MQP_CardBG_GC_Mosques_20", "MQP_CardBG_GC_Mosques_30", "MQP_CardBG_GC_Mosques_43", "MQP_CardBG_GC_Mosques_50" -> true
                else -> false
            }
        }
    }
}
