/*
 * Shows a tajweed lesson whose JSON content and audio files come from a Play asset pack, fetching
 * the pack when it is missing and playing lesson audio with a seek bar. onCreate binds the views,
 * reads the "lesson" extra and calls checkAssetsAndLoad, which either starts a fetch or goes
 * straight to loadLessonContent. loadLessonContent is also reached from a COMPLETED update in
 * PackDownloadListener or from onResume. It parses the JSON into lessonContent and builds the grid
 * adapter, which playAudio, stopPlayback and onCompletion then use. All playback shares one
 * MediaPlayer and one main-thread handler: progressRunnable reposts itself each second, and the
 * pause, seek-drag, hide and destroy paths clear the handler's callbacks.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed

import app.clicks.MixedContentAdapter
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge.ViewFinder as ViewLookup
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.android.play.core.assetpacks.AssetPackState
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import com.google.android.play.core.assetpacks.model.AssetPackStatus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson8.TajweedLesson8Json
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import databinding.ActivityTajweedSukoonBinding
import app.callbacks.MultiListener as DurationFormatter
import util.StringUtils as PercentCalculator
import app.model.lesson.AudioItem
import network.NetworkUtils
import viewmodel.TajweedViewModel
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets
import java.util.Collections

/**
 * Implements the completion and seek bar listener interfaces itself, so the same instance reacts
 * to the end of a clip and to the user dragging the seek bar.
 */
class TajweedSukoonActivity : AppCompatActivity(), MediaPlayer.OnCompletionListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * Built by hand in onCreate's binding block, so any method that touches binding needs that
     * block to have finished.
     */
    internal lateinit var binding: ActivityTajweedSukoonBinding
    internal lateinit var viewModel: TajweedViewModel
    private lateinit var mediaPlayer: MediaPlayer
    private lateinit var durationFormatter: DurationFormatter

    private lateinit var assetPackManager: AssetPackManager
    /**
     * Registered in onResume and unregistered in onPause, so pack state updates reach the screen
     * only between those two calls.
     */
    private val assetStateListener = PackDownloadListener(this, 19)
    /**
     * Set only by loadLessonContent; the isInitialized checks in the intro click and in onResume
     * keep it from being read, or loaded twice, before or after the pack is parsed.
     */
    internal lateinit var lessonContent: TajweedLesson8Json
    internal lateinit var lesson: TajweedTitleData
    /**
     * Asset pack name from HomeUtils.appendTajweedId with the prefix "assets_tajweed_lesson";
     * every getPackLocation and fetch call uses it.
     */
    private lateinit var lessonName: String
    /**
     * Created in loadLessonContent, so playAudio, stopPlayback and onCompletion throw
     * UninitializedPropertyAccessException if they run before the lesson content is loaded.
     */
    lateinit var lessonAdapter: MixedContentAdapter

    /**
     * Runs on the main looper; removeCallbacksAndMessages(null) is used to drop every pending
     * post, which also stops progressRunnable.
     */
    val handler = Handler(Looper.getMainLooper())
    private lateinit var preferences: AppSharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[TajweedViewModel::class.java]
        viewModel.initialize()

        val view = layoutInflater.inflate(R.layout.activity_tajweed_sukoon, null, false)
        // Binds each required view of the layout; a missing one ends in the exception below.
        var missingId = R.id.action_back
        // The do/while(false) with a labelled break acts as a block that can be left early: each
        // lookup first stores its id in missingId, so after a break the throw below names exactly
        // the absent view, e.g. a layout without R.id.failed ends with missingId = R.id.failed.
        bind@ do {
            val actionBack = ViewLookup.findChildViewById(missingId, view) as ImageButton? ?: break@bind
            missingId = R.id.action_back1
            val actionBack1 = ViewLookup.findChildViewById(missingId, view) as ImageButton? ?: break@bind
            missingId = R.id.btnPractice
            val btnPractice = ViewLookup.findChildViewById(missingId, view) as AppCompatButton? ?: break@bind
            missingId = R.id.download_progress
            val downloadProgress =
                ViewLookup.findChildViewById(missingId, view) as CircularProgressBar? ?: break@bind
            missingId = R.id.failed
            val failed = ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: break@bind
            missingId = R.id.intro
            val intro = ViewLookup.findChildViewById(missingId, view) as TextView? ?: break@bind
            missingId = R.id.layoutDownload
            val layoutDownload =
                ViewLookup.findChildViewById(missingId, view) as ConstraintLayout? ?: break@bind
            missingId = R.id.layoutToolbar
            val layoutToolbar = ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: break@bind
            missingId = R.id.loader
            val loader = ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: break@bind
            missingId = R.id.pg_loading
            val pgLoading = ViewLookup.findChildViewById(missingId, view) as ProgressBar? ?: break@bind
            missingId = R.id.play
            val play = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: break@bind
            missingId = R.id.player
            val player = ViewLookup.findChildViewById(missingId, view) as RelativeLayout? ?: break@bind
            missingId = R.id.rv_data
            val rvData = ViewLookup.findChildViewById(missingId, view) as RecyclerView? ?: break@bind
            missingId = R.id.seek_bar
            val seekBar = ViewLookup.findChildViewById(missingId, view) as AppCompatSeekBar? ?: break@bind
            missingId = R.id.sub_title
            // sub_title and toolbar are only checked for presence; the binding constructor takes
            // no argument for them.
            ViewLookup.findChildViewById(missingId, view) as TextView? ?: break@bind
            missingId = R.id.title
            val title = ViewLookup.findChildViewById(missingId, view) as TextView? ?: break@bind
            missingId = R.id.toolbar
            ViewLookup.findChildViewById(missingId, view) as Toolbar? ?: break@bind
            missingId = R.id.tryAgain
            val tryAgain = ViewLookup.findChildViewById(missingId, view) as AppCompatButton? ?: break@bind
            missingId = R.id.tv_duration
            val tvDuration = ViewLookup.findChildViewById(missingId, view) as TextView? ?: break@bind
            missingId = R.id.tv_player_title
            val tvPlayerTitle = ViewLookup.findChildViewById(missingId, view) as TextView? ?: break@bind

            val root = view as ConstraintLayout
            binding = ActivityTajweedSukoonBinding(
                root,
                actionBack,
                actionBack1,
                btnPractice,
                downloadProgress,
                failed,
                intro,
                layoutDownload,
                layoutToolbar,
                loader,
                pgLoading,
                play,
                player,
                rvData,
                seekBar,
                title,
                tryAgain,
                tvDuration,
                tvPlayerTitle
            )
            // The content view is set only after every lookup has succeeded.
            setContentView(root)
            preferences = AppSharedPreferences(this, 0)
            mediaPlayer = MediaPlayer()
            durationFormatter = DurationFormatter(7)

            binding.seekBar.setOnSeekBarChangeListener(this)
            mediaPlayer.setOnCompletionListener(this)


            binding.actionBack.setOnClickListener {
                // Ignores taps that arrive while the activity is already finishing.
                if (isFinishing) return@setOnClickListener
                onBackPressedDispatcher.onBackPressed()
            }

            // An empty listener makes the toolbar clickable, so it consumes taps instead of
            // passing them to views below it.
            binding.layoutToolbar.setOnClickListener { }

            binding.intro.setOnClickListener {
                if (::lessonContent.isInitialized) {
                    showIntroSheet()
                }
            }

            binding.btnPractice.setOnClickListener(TajweedSukoonClickListener(this, 3))

            binding.play.setOnClickListener {
                // Pausing clears the handler so progress ticks stop; resuming refreshes the
                // display at once and schedules progressRunnable one second later.
                if (mediaPlayer.isPlaying) {
                    binding.play.setImageDrawable(
                        ContextCompat.getDrawable(this, R.drawable.ic_play_fill_large)
                    )
                    binding.pgLoading.visibility = View.GONE
                    handler.removeCallbacksAndMessages(null)
                    mediaPlayer.pause()
                } else {
                    binding.play.setImageDrawable(
                        ContextCompat.getDrawable(this, R.drawable.ic_pause_fill_large)
                    )
                    mediaPlayer.start()
                    updateProgress()
                    handler.postDelayed(progressRunnable, 1000L)
                }
            }

            // A missing or differently typed "lesson" extra makes this cast throw, before the back
            // button, retry or pack name are set up.
            lesson = intent.getSerializableExtra("lesson") as TajweedTitleData
            binding.title.text = lesson.title

            binding.actionBack1.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            // Retry hides the failure view, shows the progress ring and runs the same pack check
            // as startup.
            binding.tryAgain.setOnClickListener {
                binding.failed.visibility = View.GONE
                binding.downloadProgress.visibility = View.VISIBLE
                checkAssetsAndLoad()
            }

            assetPackManager = AssetPackManagerFactory.getInstance(this)
            lessonName = HomeUtils.appendTajweedId(lesson, StringBuilder("assets_tajweed_lesson"))

            checkAssetsAndLoad()
            // Returning here skips the throw that follows the block, which is reached only by a
            // break.
            return
        } while (false)
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPause() {
        // Unregistered before super.onPause so no pack update lands on a paused screen.
        assetPackManager.unregisterListener(assetStateListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        assetPackManager.registerListener(assetStateListener)
        // Covers a pack that finished downloading while the listener was unregistered, since its
        // COMPLETED update would not have arrived.
        if (!::lessonContent.isInitialized && assetPackManager.getPackLocation(lessonName) != null) {
            loadLessonContent()
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    /**
     * Stops progress ticks while the user drags, so updateProgress cannot move the thumb under
     * their finger.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
        // The seek bar counts whole seconds, so progress 42 becomes seekTo(42000) milliseconds.
        mediaPlayer.seekTo(seekBar.progress * 1000)
        updateProgress()
        handler.postDelayed(progressRunnable, 1000L)
    }

    fun checkAssetsAndLoad() {
        // A null pack location means the pack is not installed: the download panel replaces the
        // practice button, and the fetch result then arrives through assetStateListener.
        if (assetPackManager.getPackLocation(lessonName) == null) {
            binding.layoutDownload.visibility = View.VISIBLE
            binding.loader.visibility = View.VISIBLE
            binding.failed.visibility = View.GONE
            binding.btnPractice.visibility = View.GONE

            if (NetworkUtils.isNetworkAvailable(this)) {
                assetPackManager.fetch(Collections.singletonList(lessonName))
            } else {
                // With no network the spinner is swapped for the failure view, from which tryAgain
                // restarts this check.
                binding.loader.visibility = View.GONE
                binding.failed.visibility = View.VISIBLE
            }
        } else {
            loadLessonContent()
        }
    }

    private fun loadLessonContent() {
        binding.layoutDownload.visibility = View.GONE
        binding.btnPractice.visibility = View.VISIBLE
        val packLocation = assetPackManager.getPackLocation(lessonName)
        if (packLocation != null) {
            try {
                val assetPackPath = packLocation.assetsPath()
                // Ids 8 and 13 both read tajweed_lesson<id>/Lesson<id>.json under the pack's
                // assets path, e.g. lesson 8 reads <assetsPath>/tajweed_lesson8/Lesson8.json.
                val inputStream: InputStream? = when (lesson.id) {
                    8 -> {
                        val jsonFile =
                            File("$assetPackPath/tajweed_lesson${lesson.id}/Lesson${lesson.id}.json")
                        FileInputStream(jsonFile)
                    }
                    13 -> {
                        val jsonFile =
                            File("$assetPackPath/tajweed_lesson${lesson.id}/Lesson${lesson.id}.json")
                        FileInputStream(jsonFile)
                    }
                    else -> {
                        null
                    }
                }

                val size: Int = inputStream!!.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                // The raw bytes are decoded as UTF-8 and Gson maps them onto TajweedLesson8Json
                // through the TypeToken type.
                val json = String(buffer, StandardCharsets.UTF_8)
                val type: Type = object : TypeToken<TajweedLesson8Json>() {}.type
                lessonContent = Gson().fromJson(json, type)
            } catch (error: IOException) {
                // A read failure is rethrown unchecked, so it ends the activity instead of showing
                // the failure view.
                throw RuntimeException(error)
            }

            // The adapter gets the path built by HomeUtils.appendTajweedIdAndSuffix from
            // "<assetsPath>/tajweed_lesson" and "/Lesson/", together with the parsed elements.
            assetPackManager.getPackLocation(lessonName)?.let { location ->
                val basePath = HomeUtils.appendTajweedIdAndSuffix(
                    lesson,
                    StringBuilder().append(location.assetsPath()).append("/tajweed_lesson"),
                    "/Lesson/"
                )
                binding.btnPractice.text = getString(R.string.practice_, lesson.title)
                lessonAdapter = MixedContentAdapter(
                    5,
                    this,
                    basePath,
                    lessonContent.elements
                )

                // Lays the lesson elements out in three columns.
                val gridLayoutManager = GridLayoutManager(this, 3)
                binding.rvData.layoutManager = gridLayoutManager
                binding.rvData.adapter = lessonAdapter
                lessonAdapter.items = this
            }

            // Preference slots are indexed from zero, so lesson 8 checks slot 7; when that slot
            // reports a first open, the intro is shown once the content is ready.
            if (preferences.isTajweedFirstTimeOpen(lesson.id - 1)) {
                showIntroSheet()
            }
        }
    }

    /**
     * Passes lesson and lessonContent as serializable arguments; the tag check keeps a second
     * sheet from stacking when one is already added, e.g. an intro tap while the automatic sheet
     * is open.
     */
    fun showIntroSheet() {
        val bundle = Bundle()
        bundle.putSerializable("lesson", lesson)
        bundle.putSerializable("lessonContent", lessonContent)
        val bottomSheet = TajweedIntroBottomSheet().apply {
            arguments = bundle
        }
        if (supportFragmentManager.findFragmentByTag("TajweedIntroBottomSheet") == null) {
            bottomSheet.show(supportFragmentManager, "TajweedIntroBottomSheet")
        }
    }


    /**
     * Switches the UI to playing, marks the clip as selected in the adapter, and then loads the
     * URL. reset() is called first because MediaPlayer accepts setDataSource only in its idle
     * state.
     */
    fun playAudio(audio: AudioItem, url: String) {
        try {
            showPlayingState()

            lessonAdapter.selectedValue = audio.audio
            lessonAdapter.notifyDataSetChanged()

            mediaPlayer.reset()
            mediaPlayer.setDataSource(url)
            mediaPlayer.prepare()
            mediaPlayer.start()

            binding.tvPlayerTitle.text = getString(R.string.tajweed)
            binding.tvPlayerTitle.isSelected = true
            binding.seekBar.progress = 0

            updateProgress()

            handler.postDelayed(progressRunnable, 1000L)

            // audioId 0 is skipped; otherwise the percentage from PercentCalculator.percentOf with
            // totalAudios is stored only when it beats the saved value, so a lesson's stored
            // progress never goes down and the lesson is marked recent at the same time.
            if (audio.audioId != 0) {
                val progress = PercentCalculator.percentOf(
                    audio.audioId.toFloat(),
                    100.0f,
                    lessonContent.totalAudios.toFloat()
                )
                if (progress > preferences.getTajweedProgressAt(lesson.id - 1)) {
                    preferences.setTajweedRecent(lesson.id - 1)
                    preferences.setTajweedProgress(lesson.id - 1, progress)
                }
            }
        } catch (exception: IllegalArgumentException) {
            exception.printStackTrace()
        } catch (exception: IllegalStateException) {
            exception.printStackTrace()
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }

    private fun showPlayingState() {
        binding.play.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_pause_fill_large)
        )
        binding.play.isEnabled = true
        binding.pgLoading.visibility = View.GONE
        // The slide-in runs only when the bar is hidden, so starting a new clip while one plays
        // doesn't replay the animation.
        if (!binding.player.isShown) {
            showPlayer()
        }
    }

    fun showPlayer() {
        binding.player.visibility = View.VISIBLE
        // The Y delta goes from 1f to 0f of the parent's height, so the bar slides up from one
        // parent height below its final place.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            1f,
            Animation.RELATIVE_TO_PARENT,
            0f
        )
        ThumbTrackTinter.setDuration(animation, 250L)
        binding.player.startAnimation(animation)
    }

    /**
     * Clears pending progress ticks first. The bar becomes GONE only in onAnimationEnd; setting it
     * earlier would remove it before it slides down.
     */
    private fun hidePlayer() {
        handler.removeCallbacksAndMessages(null)
        if (binding.player.isShown) {
            val animation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,
                0f,
                Animation.RELATIVE_TO_PARENT,
                0f,
                Animation.RELATIVE_TO_PARENT,
                0f,
                Animation.RELATIVE_TO_PARENT,
                1f
            )
            animation.duration = 250
            animation.interpolator = LinearInterpolator()
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    binding.player.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            binding.player.startAnimation(animation)
        }
    }

    /**
     * With isFinished the player is reset and the bar slides away. Otherwise the seek bar and
     * texts are cleared and a playing clip is only paused, so the bar stays and the data source is
     * kept. In both cases the adapter's auxData and selectedValue are cleared.
     */
    fun stopPlayback(isFinished: Boolean) {
        viewModel.cancelDownload()
        lessonAdapter.auxData = ""
        lessonAdapter.notifyDataSetChanged()
        lessonAdapter.selectedValue = ""
        lessonAdapter.notifyDataSetChanged()

        if (isFinished) {
            mediaPlayer.reset()
            hidePlayer()
        } else {
            binding.seekBar.progress = 0
            binding.seekBar.max = 100
            binding.tvPlayerTitle.text = ""
            binding.tvDuration.text = ""
            if (mediaPlayer.isPlaying) {
                handler.removeCallbacksAndMessages(null)
                mediaPlayer.pause()
            }
        }
    }

    /**
     * reset() puts the finished player back to idle so the next playAudio can set a new source;
     * hidePlayer also removes the pending progress runnable.
     */
    override fun onCompletion(player: MediaPlayer) {
        binding.tvPlayerTitle.text = ""
        binding.seekBar.progress = 0
        binding.seekBar.max = 100
        hidePlayer()
        player.reset()
        lessonAdapter.selectedValue = ""
        lessonAdapter.notifyDataSetChanged()
    }

    /**
     * Shows position and length as text and sets the seek bar in whole seconds, e.g. duration
     * 95,500 ms and position 12,300 ms give max 95 and progress 12.
     */
    fun updateProgress() {
        val duration = mediaPlayer.duration.toLong()
        val currentPosition = mediaPlayer.currentPosition.toLong()
        binding.tvDuration.text = getString(
            R.string.audio_duration,
            DurationFormatter.formatDuration(currentPosition),
            DurationFormatter.formatDuration(duration)
        )
        binding.seekBar.max = duration.toInt() / 1000
        binding.seekBar.progress = currentPosition.toInt() / 1000
    }

    /**
     * This runnable posts itself again after each refresh, so the display updates every second
     * until the handler's callbacks are removed.
     */
    private val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            updateProgress()
            handler.postDelayed(this, 1000L)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending callbacks are removed before release, so a queued progressRunnable cannot query
        // a released player.
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.release()
    }

    /**
     * Maps each pack state reported by the asset pack manager onto the failure view and the
     * circular progress ring of the activity it holds.
     */
    private inner class PackDownloadListener(private val activity: TajweedSukoonActivity) :
        AssetPackStateUpdateListener {
        override fun onStateUpdate(state: AssetPackState) {
            when (state.status()) {
                AssetPackStatus.FAILED -> {
                    activity.binding.failed.visibility = View.VISIBLE
                    activity.binding.downloadProgress.visibility = View.GONE
                }

                // A pack reported as not installed hides both the failure view and the progress
                // ring.
                AssetPackStatus.NOT_INSTALLED -> {
                    activity.binding.failed.visibility = View.GONE
                    activity.binding.downloadProgress.visibility = View.GONE
                }

                AssetPackStatus.DOWNLOADING -> {
                    activity.binding.failed.visibility = View.GONE
                    activity.binding.downloadProgress.visibility = View.VISIBLE
                    val percentDownloaded =
                        (activity.binding.downloadProgress.progressMax * state.bytesDownloaded()) / state.totalBytesToDownload()
                    activity.binding.downloadProgress.setProgressWithAnimation(
                        percentDownloaded,
                        duration = 1000
                    )
                }

                AssetPackStatus.COMPLETED -> {
                    // Updates for other packs are ignored; only this lesson's pack triggers
                    // loading its content.
                    if (activity.lessonName == state.name()) {
                        activity.loadLessonContent()
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
