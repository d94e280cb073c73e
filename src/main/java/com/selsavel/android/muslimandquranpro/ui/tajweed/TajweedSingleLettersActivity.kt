/*
 * Shows one Tajweed lesson's letter grid from Play Asset Delivery packs and plays each element's
 * audio in a slide-up bottom player. loadLessonContent needs two packs: the lesson's own pack,
 * which holds the JSON, and the "assets_tajweed_lesson1" pack, whose folder becomes the adapter's
 * audio directory. It fetches whichever is missing first, and onResume reloads once the pack
 * appears. The adapter calls playElement (playingAudio = this), which either plays a local file
 * through startPlayback or downloads it through the view model. Playback state reaches the grid
 * through the adapter's imageDir, audioDir and selectedIds, and each change is followed by
 * notifyDataSetChanged.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson3.TajweedLesson3Json
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.databinding.ActivityTajweedSingleLettersBinding
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadCallback
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import storage.AudioFileUtils
import core.HomeUtils
import app.callbacks.MultiListener
import content.model.Element
import network.NetworkUtils
import viewmodel.TajweedViewModel
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets

/**
 * The activity is its own completion and seek-bar listener, so one MediaPlayer and one seek bar
 * are shared by every element in the grid.
 */
class TajweedSingleLettersActivity : AppCompatActivity(), MediaPlayer.OnCompletionListener,
    SeekBar.OnSeekBarChangeListener {
    lateinit var binding: ActivityTajweedSingleLettersBinding
    lateinit var mediaPlayer: MediaPlayer
    /**
     * Read from the "lesson" extra; its id picks the pack name and, minus one, the preference
     * index.
     */
    lateinit var lesson: TajweedTitleData
    lateinit var lessonContent: TajweedLesson3Json
    lateinit var preferences: AppSharedPreferences
    lateinit var viewModel: TajweedViewModel
    lateinit var multiListener: MultiListener
    /**
     * Assigned only once both packs are located, so playElement, stopPlayback, startPlayback and
     * onCompletion throw if they run before that.
     */
    lateinit var adapter: TajweedLessonAdapter
    lateinit var assetPackManager: AssetPackManager
    lateinit var lessonPackName: String
    /**
     * Main-looper handler; removeCallbacksAndMessages(null) elsewhere drops every pending post,
     * including progressUpdater.
     */
    val handler = Handler(Looper.getMainLooper())
    val progressUpdater = UiTaskRunnable(this, 0)

    /**
     * Registered in onResume and unregistered in onPause, so pack updates arrive only while the
     * activity is in the foreground.
     */
    val assetPackListener = PackDownloadListener(this, 18)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this activity's ViewModelStore, so the same instance survives configuration
        // changes; initialize still runs on every onCreate.
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[TajweedViewModel::class.java]
        viewModel.initialize()
        binding = ActivityTajweedSingleLettersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferences = AppSharedPreferences(this, 0)
        mediaPlayer = MediaPlayer()
        multiListener = MultiListener(7)
        binding.seekBar.setOnSeekBarChangeListener(this)
        mediaPlayer.setOnCompletionListener(this)
        binding.actionBack.setOnClickListener { finish() }
        binding.layoutToolbar.setOnClickListener { finish() }
        binding.intro.setOnClickListener { showIntroSheet() }
        binding.btnPractice.setOnClickListener(TajweedSingleLettersClickListener(this, 3))
        // Acts as a stop, not a pause toggle: it hides the player, resets the MediaPlayer and
        // clears both adapter markers.
        binding.play.setOnClickListener {
            hidePlayer()
            mediaPlayer.reset()
            adapter.imageDir = ""
            adapter.notifyDataSetChanged()
            adapter.audioDir = ""
            adapter.notifyDataSetChanged()
        }
        // The cast throws if the extra is absent or of another type.
        lesson = intent.getSerializableExtra("lesson") as TajweedTitleData
        binding.title.text = lesson.title
        binding.actionBack1.setOnClickListener {
            finish()
        }
        binding.tryAgain.setOnClickListener {
            loadLessonContent()
        }
        assetPackManager = AssetPackManagerFactory.getInstance(this)
        // For example, lesson id 3 gives "assets_tajweed_lesson3".
        lessonPackName = "assets_tajweed_lesson" + lesson.id
        loadLessonContent()
    }

    fun loadLessonContent() {
        // Only one pack is fetched per call: the lesson pack first, then lesson1. Offline, the
        // failed view shows and tryAgain calls this method again.
        if (assetPackManager.getPackLocation(lessonPackName) == null) {
            binding.layoutDownload.visibility = View.VISIBLE
            binding.loader.visibility = View.VISIBLE
            binding.failed.visibility = View.GONE
            binding.btnPractice.visibility = View.GONE
            if (NetworkUtils.isNetworkAvailable(this)) {
                assetPackManager.fetch(listOf(lessonPackName))
            } else {
                binding.loader.visibility = View.GONE
                binding.failed.visibility = View.VISIBLE
            }
        } else if (assetPackManager.getPackLocation("assets_tajweed_lesson1") == null) {
            binding.layoutDownload.visibility = View.VISIBLE
            binding.loader.visibility = View.VISIBLE
            binding.failed.visibility = View.GONE
            binding.btnPractice.visibility = View.GONE
            if (NetworkUtils.isNetworkAvailable(this)) {
                assetPackManager.fetch(listOf("assets_tajweed_lesson1"))
            } else {
                binding.loader.visibility = View.GONE
                binding.failed.visibility = View.VISIBLE
            }
        } else {
            binding.layoutDownload.visibility = View.GONE
            binding.btnPractice.visibility = View.VISIBLE

            // Looked up again because the success branch needs the actual assets path, not just
            // the presence check.
            val packLocation = assetPackManager.getPackLocation(lessonPackName)
            if (packLocation != null) {
                val jsonFile =
                    File(packLocation.assetsPath() + "/tajweed_lesson" + lesson.id + "/Lesson3.json")
                try {
                    val `is`: InputStream = FileInputStream(jsonFile)
                    // The buffer is sized from available() and filled with a single read.
                    val buffer = ByteArray(`is`.available())
                    `is`.read(buffer)
                    `is`.close()
                    val json = String(buffer, StandardCharsets.UTF_8)
                    val lessonList: TajweedLesson3Json =
                        Gson().fromJson(json,
                            object : TypeToken<TajweedLesson3Json>() {}.type)
                    lessonContent = lessonList
                } catch (ex: IOException) {
                    // A read error is rethrown unchecked and leaves this method, ending the
                    // activity with an uncaught exception.
                    throw RuntimeException(ex)
                }
                // The adapter and grid are created only when the lesson1 pack has a location;
                // otherwise the grid stays empty.
                val char = assetPackManager.getPackLocation("assets_tajweed_lesson1")
                if (char != null) {
                    val audioDir = char.assetsPath() + "/tajweed_lesson1"
                    adapter = TajweedLessonAdapter(
                        this,
                        audioDir,
                        lessonContent.elements,
                        lessonContent.categories
                    )
                    // The grid has four columns.
                    binding.rvData.layoutManager = GridLayoutManager(binding.rvData.context, 4)
                    binding.rvData.adapter = adapter
                    adapter.playingAudio = this
                }
                val index = lesson.id - 1
                // Preferences are indexed from zero, so lesson 1 uses index 0; the intro opens
                // automatically only while that flag says first open.
                if (preferences.isTajweedFirstTimeOpen(index)) {
                    showIntroSheet()
                }
            }
        }
    }

    fun showIntroSheet() {
        val args = Bundle()
        args.putSerializable("lesson", lesson)
        // Null is passed when the intro button is tapped before the JSON has loaded.
        args.putSerializable("lessonContent", if (::lessonContent.isInitialized) lessonContent else null)
        val tag = "TajweedIntroBottomSheet"
        val introBottomSheet = TajweedIntroBottomSheet()
        introBottomSheet.arguments = args
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag(tag)
        // The tag lookup keeps a second tap from stacking another sheet on one already shown.
        if (fragment == null) {
            introBottomSheet.show(supportFragmentManager, tag)
        }
    }

    /**
     * Called with playing false, it just stops and hides the player. With playing true, it plays
     * the element, downloading first if needed.
     */
    fun playElement(element: Element, playing: Boolean) {
        val selectedList = mutableListOf<Int>()
        if (playing) {
            // Walks the list from the end. After the entry whose audio matches, it collects ids
            // until the previous 999 entry. For ids [5, 6, 999(a), 7, 8, 999(b)], tapping b yields
            // [8, 7].
            if (element.id == 999) {
                var isBefore = false
                for (i in lessonContent.elements.size - 1 downTo 0) {
                    val other =
                        lessonContent.elements[i]
                    if (isBefore) {
                        // another 999 element ends the group being collected
                        if (other.id == 999) {
                            isBefore = false
                        } else {
                            selectedList.add(other.id)
                        }
                    }
                    if (element.audio == other.audio) {
                        isBefore = true
                    }
                }
            }
            // The soft stop cancels any pending download and pauses, but keeps the player on
            // screen for the next item.
            stopPlayback(false)

            if (AudioFileUtils.isAudioDownloaded(applicationContext, element.audio)) {
                startPlayback(element, AudioFileUtils.getAudioFilePath(applicationContext, element.audio))
            } else {
                // While downloading, imageDir holds the element's audio name, and the play button
                // stays disabled behind a spinner.
                adapter.imageDir = element.audio
                adapter.notifyDataSetChanged()
                if (NetworkUtils.isNetworkAvailable(this)) {
                    binding.play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_filled_large))
                    binding.play.isEnabled = false
                    binding.pgLoading.visibility = View.VISIBLE
                    if (!binding.player.isShown) {
                        showPlayer()
                    }
                    // The observer is tied to this activity's lifecycle. It saves the downloaded
                    // file and hands its local path to playback.
                    viewModel.downloadAudio(element.audio + ".m4a").observe(this, AudioDownloadCallback(19, this, element))
                } else {
                    // Offline, a full stop hides the player before the alert explains why.
                    stopPlayback(true)
                    HomeUtils.showDialogAlert(
                        this, getString(R.string.error_play_no_internet), null
                    )
                }
            }
        } else {
            stopPlayback(true)
        }

        // Replaced on every call, so the list is empty unless a 999 element was started.
        adapter.selectedIds = ArrayList(selectedList)
        adapter.notifyDataSetChanged()
    }

    /**
     * With mediaReset true, it resets the player and slides it away. With false, it blanks the
     * labels and pauses, keeping the player visible.
     */
    fun stopPlayback(mediaReset: Boolean) {
        viewModel.cancelDownload()
        adapter.imageDir = ""
        adapter.notifyDataSetChanged()
        adapter.audioDir = ""
        adapter.notifyDataSetChanged()
        if (mediaReset) {
            mediaPlayer.reset()
            hidePlayer()
        } else {
            // 100 is a placeholder maximum until updateProgress sets it in seconds.
            binding.seekBar.progress = 0
            binding.seekBar.max = 100
            binding.tvPlayerTitle.text = ""
            binding.tvDuration.text = ""
            // The handler is cleared only when audio is actually playing, which stops progress
            // updates before the pause.
            if (mediaPlayer.isPlaying) {
                handler.removeCallbacksAndMessages(null)
                mediaPlayer.pause()
            }
        }
    }

    fun startPlayback(element: Element, file: String) {
        try {
            // The pause icon shows before preparation, so a caught failure leaves it shown with no
            // audio.
            showPauseState()
            adapter.audioDir = element.audio
            adapter.notifyDataSetChanged()
            // Reset first, because setDataSource needs the idle state whatever the player was
            // doing. prepare() is synchronous and runs on the main thread.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(file)
            mediaPlayer.prepare()
            mediaPlayer.start()
            binding.tvPlayerTitle.text = element.title
            binding.tvPlayerTitle.isSelected = true
            binding.seekBar.progress = 0
            updateProgress()
            // The first refresh is posted one second after the immediate updateProgress call.
            handler.postDelayed(progressUpdater, 1000L)
            // Progress is a percentage of totalAudios. Audio 6 of 20 gives 30, which is stored
            // only if it beats the saved value, so replays never lower it.
            if (element.audioId != 0) {
                val index = lesson.id - 1
                val amount = 100f
                val total = lessonContent.totalAudios.toFloat()
                val progress = (element.audioId.toFloat() * amount / total).toInt()
                if (progress > preferences.getTajweedProgressAt(index)) {
                    preferences.setTajweedRecent(index)
                    preferences.setTajweedProgress(index, progress)
                }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Restores the enabled pause button after a download spinner and reveals the player if it is
     * hidden.
     */
    fun showPauseState() {
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_pause_fill_large)
        binding.play.setImageDrawable(drawable)
        binding.play.isEnabled = true
        binding.pgLoading.visibility = View.GONE
        if (!binding.player.isShown) {
            showPlayer()
        }
    }

    fun showPlayer() {
        binding.player.visibility = View.VISIBLE
        // Slides in from one parent height below its final place over 250 ms.
        val animation: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 1.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f
        )
        animation.duration = 250L
        animation.interpolator = LinearInterpolator()
        binding.player.startAnimation(animation)
    }

    fun hidePlayer() {
        // Progress updates stop even when the player is already hidden.
        handler.removeCallbacksAndMessages(null)
        if (binding.player.isShown) {
            val animation: Animation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1f
            )
            animation.duration = 250L
            animation.interpolator = LinearInterpolator()
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    // GONE is set only after the slide ends, so isShown stays true during the
                    // animation.
                    binding.player.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            binding.player.startAnimation(animation)
        }
    }

    override fun onPause() {
        assetPackManager.unregisterListener(assetPackListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        assetPackManager.registerListener(assetPackListener)
        // Reloads only while the download screen is up and the lesson pack now has a location.
        if (binding.layoutDownload.visibility == View.VISIBLE && assetPackManager.getPackLocation(lessonPackName) != null) loadLessonContent()
    }

    /**
     * At natural end, it clears the selection and both adapter markers and resets the player so it
     * is idle for the next setDataSource.
     */
    override fun onCompletion(player: MediaPlayer) {
        binding.tvPlayerTitle.text = ""
        binding.seekBar.progress = 0
        binding.seekBar.max = 100
        hidePlayer()
        player.reset()
        adapter.selectedIds = ArrayList<Any?>()
        adapter.notifyDataSetChanged()
        adapter.audioDir = ""
        adapter.notifyDataSetChanged()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // Stops timed refreshes so they do not overwrite the thumb while the user drags it.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
        // The bar counts seconds and seekTo takes milliseconds, so a thumb at 30 seeks to 30000.
        mediaPlayer.seekTo(seekBar.progress * 1000)
        updateProgress()
        handler.postDelayed(progressUpdater, 1000L)
    }

    fun updateProgress() {
        val duration = mediaPlayer.duration
        val currentPosition = mediaPlayer.currentPosition
        binding.tvDuration.text = getString(
            R.string.audio_duration,
            multiListener.formatDuration(currentPosition.toLong()),
            multiListener.formatDuration(duration.toLong())
        )
        // Both values are whole seconds: a duration of 95,400 ms gives a maximum of 95.
        binding.seekBar.max = duration / 1000
        binding.seekBar.progress = currentPosition / 1000
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending posts are dropped before release, so no queued update reads the released player.
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.release()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
