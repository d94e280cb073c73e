/*
 * Shows the letters of one tajweed lesson in two tabs and plays their audio, once the lesson's
 * Play asset pack is on the device. onCreate reads the lesson from the intent and styles the
 * next-lesson footer from the bundled title JSON. It then calls loadLessonOrDownload, which either
 * starts a pack fetch or moves to loadLessonData to parse the lesson JSON and open the first tab.
 * playLetter plays a letter's audio file if it is already stored, or downloads it first. The seek
 * bar and a handler callback posted every second share the single MediaPlayer, so pending
 * callbacks are removed before the player is hidden or released.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks.MultiListener
import core.HomeUtils as CoreHomeUtils
import app.dispatch.DelayedActionTask
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.databinding.ActivityTajweedLettersInGroupBinding
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadCallback
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter
import lessons.TajweedLessonData
import letters.TajweedLetterItem
import network.NetworkUtils
import androidx.core.content.ContextCompat
import storage.AudioFileUtils
import viewmodel.TajweedViewModel
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets

/**
 * Screen for one lesson; it also acts as the MediaPlayer completion listener and the seek bar
 * listener, so playback state and the seek bar stay in step without separate listener objects.
 */
class TajweedLettersInGroupActivity : AppCompatActivity(), MediaPlayer.OnCompletionListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * All lateinit fields except lessonData and adapter are set in onCreate; lessonData is set
     * only by loadLessonData, and adapter only when the grouped tab is opened.
     */
    lateinit var binding: ActivityTajweedLettersInGroupBinding
    lateinit var viewModel: TajweedViewModel
    lateinit var lesson: TajweedTitleData
    lateinit var preferences: AppSharedPreferences
    lateinit var mediaPlayer: MediaPlayer
    lateinit var durationFormatter: MultiListener
    lateinit var adapter: TajweedItemAdapter
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Starts at -1 so the first selectTab call, with any index, is never skipped by the same-tab
     * check.
     */
    var selectedTab = -1
    lateinit var lessonData: TajweedLessonData
    /**
     * Posted one second after playback starts or after a seek ends; it is cancelled whenever the
     * handler's messages are cleared.
     */
    val progressRunnable = DelayedActionTask(this, 19)
    /**
     * Name of the asset pack that holds this lesson's files, built in onCreate from a fixed prefix
     * and the lesson.
     */
    lateinit var audioPackName: String
    lateinit var assetPackManager: AssetPackManager
    /**
     * Registered in onResume and unregistered in onPause, so pack state updates arrive only while
     * the screen is in the foreground.
     */
    val assetPackStateListener = PackDownloadListener(this, 5)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created and initialized before anything else, because playLetter and
        // stopPlayback call it for audio downloads.
        viewModel = ViewModelProvider(this)[TajweedViewModel::class.java]
        viewModel.initialize()
        binding = ActivityTajweedLettersInGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        preferences = AppSharedPreferences(this, Context.MODE_PRIVATE)
        mediaPlayer = MediaPlayer()
        durationFormatter = MultiListener(7)
        // Seek bar and completion callbacks both go to this activity; see onStopTrackingTouch and
        // onCompletion.
        binding.seekBar.setOnSeekBarChangeListener(this)
        mediaPlayer.setOnCompletionListener(this)

        val cols = 2
        // Two-column grid used by both tabs' adapters.
        binding.rvData.layoutManager = GridLayoutManager(this, cols)

        binding.tvLetterGroup.setOnClickListener { selectTab(TAB_GROUPED) }
        binding.tvSimilarSounds.setOnClickListener { selectTab(1) }

        binding.actionBack.setOnClickListener { finish() }

        binding.layoutToolbar.setOnClickListener { finish() }

        binding.play.setOnClickListener { hidePlayer() }
        binding.backLesson.setOnClickListener { }
        binding.nextLesson.setOnClickListener {

        }

       // The caller must pass a TajweedTitleData under "lesson"; if it is missing, the cast throws
       // and the screen cannot open.
       lesson = intent.getSerializableExtra("lesson") as TajweedTitleData
        binding.title.text = lesson.title

        binding.actionBack1.setOnClickListener {
            finish()
        }

        binding.tryAgain.setOnClickListener {
            loadLessonOrDownload()
        }

        // Styles the next-lesson footer. The whole title list is read from the app's own assets,
        // and any IOException is rethrown, so a missing or unreadable asset stops the activity.
        try {
            val inputStream: InputStream = assets.open("tajweed/TajweedTitle.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, StandardCharsets.UTF_8)
            val gson = Gson()
            val type = object : TypeToken<ArrayList<TajweedTitleData?>?>() {}.type
            val lessonList = gson.fromJson<List<TajweedTitleData>>(json, type)
            // Takes the entry at index lesson.id. That is one past the index lesson.id - 1, which
            // playAudioFile uses for this lesson's saved progress.
            val nextLesson = lessonList[lesson.id]

            binding.nextLesson.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(nextLesson.primaryBackgroundColor))
            binding.backLesson.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(nextLesson.primaryBackgroundColor))
            binding.tvNext.setTextColor(Color.parseColor(nextLesson.textColor))
            binding.tvBack.setTextColor(Color.parseColor(nextLesson.textColor))
            binding.ivArrow.setColorFilter(
                Color.parseColor(nextLesson.textColor),
                PorterDuff.Mode.SRC_IN
            )
            binding.arrow.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(nextLesson.secondaryBackgroundColor))
            binding.ivArrow1.setColorFilter(Color.parseColor(nextLesson.textColor), PorterDuff.Mode.SRC_IN)
            binding.arrow1.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(nextLesson.secondaryBackgroundColor))
            binding.tvNextTitle.text = nextLesson.title
            binding.tvNextDesc.text = nextLesson.description
                // The footer image is read from tajweed/MainScreen/ as <image>.png, using the
                // title entry's image field.
                val bufs = assets.open("tajweed/MainScreen/" + nextLesson.image + ".png")
            val bitmap = BitmapFactory.decodeStream(bufs)
            binding.nextImage.setImageBitmap(bitmap)
            bufs.close()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }

        // The pack manager and audioPackName must be set before loadLessonOrDownload, which reads
        // both.
        assetPackManager = AssetPackManagerFactory.getInstance(this)

        val packPrefix = "assets_tajweed_lesson"
        val packId = StringBuilder(packPrefix)
        // The pack name is the fixed prefix with the lesson's id added by HomeUtils;
        // loadLessonOrDownload and selectTab use the same name to find the pack.
        audioPackName = HomeUtils.appendTajweedId(lesson, packId)

        loadLessonOrDownload()

    }

    /**
     * A null pack location means the pack is not yet on the device. The download panel is then
     * shown with the lesson navigation hidden, and a fetch is requested if the network is up;
     * otherwise the failed view is shown, and tryAgain calls this method again. If the pack is
     * present, the lesson loads at once.
     */
    fun loadLessonOrDownload() {
        val location = assetPackManager.getPackLocation(audioPackName)
        if (location == null) {
            binding.layoutDownload.visibility = View.VISIBLE
            binding.loader.visibility = View.VISIBLE
            binding.failed.visibility = View.GONE
            binding.nextLesson.visibility = View.GONE
            binding.backLesson.visibility = View.GONE

            if (NetworkUtils.isNetworkAvailable(this)) {
                val names: List<String> = listOf(audioPackName)
                assetPackManager.fetch(names)
            } else {
                binding.loader.visibility = View.GONE
                binding.failed.visibility = View.VISIBLE
            }
        } else {
            loadLessonData()
        }
    }

    /**
     * Hides the download panel, then reads tajweed_lesson<id>/Lesson2.json from the pack's assets
     * path into lessonData, and opens the first tab. The tab is opened only after lessonData is
     * set, because selectTab reads its elements. If the pack has disappeared in the meantime, it
     * returns quietly with the panel already hidden.
     */
    fun loadLessonData() {
        binding.layoutDownload.visibility = View.GONE
        binding.nextLesson.visibility = View.VISIBLE
        binding.backLesson.visibility = View.VISIBLE

        val location = assetPackManager.getPackLocation(audioPackName) ?: return
        try {
            val file = File(
                    location.assetsPath()
                        + "/"
                        + "tajweed_lesson"
                        + lesson.id
                        + "/"
                        + "Lesson2.json"
            )

            val inputStream: InputStream = FileInputStream(file)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, StandardCharsets.UTF_8)

            val gson: Gson = Gson()
            val type = object : TypeToken<TajweedLessonData>() {}.type
            lessonData = gson.fromJson<TajweedLessonData>(json, type)

            selectTab(0)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Returns at once if the tab is already open, so repeated taps do not rebuild the adapter.
     * Both tab labels are first reset to the unselected colours, then the chosen one is restyled.
     * An index other than 0 or 1 leaves both tabs unselected but is still stored in selectedTab.
     */
    fun selectTab(index: Int) {
        if (selectedTab == index) return

        binding.tvLetterGroup.setTextColor(Color.parseColor("#1a1a1a"))
        binding.tvLetterGroup.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#f7f7f7"))

        binding.tvSimilarSounds.setTextColor(Color.parseColor("#1a1a1a"))
        binding.tvSimilarSounds.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#f7f7f7"))

        when (index) {
            TAB_GROUPED -> {
                binding.tvLetterGroup.setTextColor(Color.parseColor("#ffffff"))
                binding.tvLetterGroup.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#1a1a1a"))
                val location = assetPackManager.getPackLocation(audioPackName)
                // Both tabs call getPackLocation(...)!!, so they may only be opened after the pack
                // is present; loadLessonData checks this before calling selectTab(0).
                val directory = StringBuilder().append(location!!.assetsPath()).append("/" + "tajweed_lesson")
                val subDirectory = HomeUtils.appendTajweedIdAndSuffix(
                    lesson,
                    directory,
                    "/GroupedLetters/"
                )
                // Only the grouped tab assigns the adapter field. The playback methods use that
                // field, so they act on the grouped adapter even while the similar-sounds tab is
                // on screen.
                adapter = TajweedItemAdapter(this, subDirectory, lessonData.elements)
                binding.rvData.adapter = adapter
                adapter.currentActivity = this
            }

            1 -> {
                binding.tvSimilarSounds.setTextColor(Color.parseColor("#ffffff"))
                binding.tvSimilarSounds.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#1a1a1a"))
                val imageNames = ArrayList<String>()
                // Builds eleven image names, Lesson2_Similar_Sound1 through
                // Lesson2_Similar_Sound11, read from the "Similar Sounds" folder of the pack.
                for (i in 1..11) {
                    imageNames.add("Lesson2_Similar_Sound$i")
                }
                val location = assetPackManager.getPackLocation(audioPackName)
                val directory = StringBuilder().append(location!!.assetsPath()).append("/" + "tajweed_lesson")
                val subDirectory = HomeUtils.appendTajweedIdAndSuffix(
                    lesson,
                    directory,
                    "/Similar Sounds/"
                )
                val adapter = HajjAndUmrahGuideAdapter(
                    8,
                    this,
                    subDirectory,
                    imageNames
                )
                binding.rvData.adapter = adapter
            }
        }
        selectedTab = index
    }

    /**
     * MediaPlayer reports milliseconds, while the seek bar works in whole seconds. For example, a
     * 125000 ms track at 62500 ms gives a max of 125 and a progress of 62; the text shows both
     * values through durationFormatter.
     */
    fun updateProgress() {
        val duration = mediaPlayer.duration.toLong()
        val position = mediaPlayer.currentPosition.toLong()
        binding.tvDuration.text = getString(
            R.string.audio_duration,
            durationFormatter.formatDuration(position),
            durationFormatter.formatDuration(duration)
        )
        binding.seekBar.max = (duration / 1000).toInt()
        binding.seekBar.progress = (position / 1000).toInt()
    }

    /**
     * When a track ends, the title and seek bar are cleared and the player panel slides away. The
     * player is reset to idle so it can take a new data source, and the adapter's highlighted ids
     * and selected audio are cleared.
     */
    override fun onCompletion(mp: MediaPlayer) {
        binding.tvPlayerTitle.text = ""
        binding.seekBar.progress = 0
        binding.seekBar.max = 100
        hidePlayer()
        mp.reset()
        adapter.selectedIds = ArrayList()
        adapter.notifyDataSetChanged()
        adapter.selectedAudio = ""
        adapter.notifyDataSetChanged()
    }

    /**
     * Converts the seek bar's seconds back to milliseconds: a progress of 62 seeks to 62000 ms.
     * Pending ticks are cleared first so only one progress callback is posted after the seek.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.seekTo(seekBar.progress * 1000)
        updateProgress()
        handler.postDelayed(progressRunnable, 1000)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    /**
     * Progress ticks stop while the user drags, so updateProgress cannot move the thumb under
     * their finger.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Cancels any audio download and clears the adapter's playing and selected markers. With
     * isBack true, the player is reset to idle and the panel hidden. With false, the panel stays
     * open with its bar and labels cleared, and a playing track is only paused with its ticks
     * stopped.
     */
    fun stopPlayback(isBack: Boolean) {
        viewModel.cancelDownload()
        adapter.playingAudio = ""
        adapter.notifyDataSetChanged()
        adapter.selectedAudio = ""
        adapter.notifyDataSetChanged()
        if (isBack) {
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
     * With isPlaying false, everything stops. Otherwise the previous audio is stopped, then the
     * file is played directly if stored, or downloaded first when the network is up. Without
     * network, playback stops and an alert is shown. In every case the adapter's selectedIds is
     * replaced: empty unless a group entry was tapped.
     */
    fun playLetter(graphic: TajweedLetterItem, isPlaying: Boolean) {
        val ids: MutableList<Int> = ArrayList()
        if (isPlaying) {
            if (graphic.id == 999) {
                // For a group entry (id 999), collect the ids of the entries listed before it, up to the previous group entry
                var find = false
                // Example: for elements [A(1), B(2), 999, C(3), D(4), G(999)], tapping G matches
                // at the last index and sets find. Walking back then adds 4 and 3, and the earlier
                // 999 turns find off, giving ids [4, 3]. find is set after the check, so the
                // tapped entry itself is never added.
                for (i in lessonData.elements.size - 1 downTo 0) {
                    val rule = lessonData.elements[i]
                    if (find) {
                        if (rule.id == 999) {
                            find = false
                        } else {
                            ids.add(rule.id)
                        }
                    }
                    if ((graphic.audio == rule.audio)) {
                        find = true
                    }
                }
            }
            stopPlayback(false)
            if ((AudioFileUtils.isAudioDownloaded(
                    applicationContext,
                    graphic.audio
                ))
            ) {
                playAudioFile(
                    graphic,
                    (AudioFileUtils.getAudioPath(
                        applicationContext,
                        graphic.audio
                    ))
                )
            } else {
                // Marking the audio as playing lets the adapter show it while the download runs;
                // the play button stays disabled behind the loading indicator until
                // showPauseButton re-enables it.
                adapter.playingAudio = graphic.audio
                adapter.notifyDataSetChanged()
                if (NetworkUtils.isNetworkAvailable(this)) {
                    binding.play.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_play_filled_large
                        )
                    )
                    binding.play.isEnabled = false
                    binding.pgLoading.visibility = View.VISIBLE
                    if (!binding.player.isShown) {
                        showPlayer()
                    }
                    // The file is requested under the audio name with ".m4a" added; the observer
                    // is tied to this activity's lifecycle.
                    viewModel.downloadAudio(graphic.audio + ".m4a")
                        .observe(
                            this, AudioDownloadCallback(
                                10,
                                this,
                                graphic
                            )
                        )
                } else {
                    stopPlayback(true)
                    CoreHomeUtils.showDialogAlert(
                        this,
                        getString(R.string.error_play_no_internet), null
                    )
                }
            }
        } else {
            stopPlayback(true)
        }
        adapter.selectedIds = java.util.ArrayList(ids)
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows the pause button, marks the audio as selected, then prepares and starts the file
     * synchronously. The reset comes first because MediaPlayer accepts setDataSource only in its
     * idle state. Any failure in these steps is printed and leaves the panel showing with nothing
     * playing.
     */
    fun playAudioFile(graphic: TajweedLetterItem, audioUrl: String) {
        try {
            showPauseButton()
            adapter.selectedAudio = graphic.audio
            adapter.notifyDataSetChanged()
            mediaPlayer.reset()
            mediaPlayer.setDataSource(audioUrl)
            mediaPlayer.prepare()
            mediaPlayer.start()
            binding.tvPlayerTitle.text = getString(R.string.tajweed)
            binding.tvPlayerTitle.isSelected = true
            binding.seekBar.progress = 0
            updateProgress()
            handler.postDelayed(progressRunnable, 1000)
            // Saves progress only for items with a nonzero audioId, and only when it goes up, so
            // replaying an earlier letter never lowers it. For example, audioId 3 with totalAudios
            // 12 gives 25; it is stored at index lesson.id - 1, and this lesson also becomes the
            // recent one.
            if (graphic.audioId != 0) {
                val percent = (graphic.audioId.toFloat() * 100
                        / lessonData.totalAudios).toInt()
                if (percent > preferences.getTajweedProgressAt(lesson.id - 1)
                ) {
                    preferences.setTajweedRecent(lesson.id - 1)
                    preferences.setTajweedProgress(lesson.id - 1, percent)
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
     * Called once audio is ready: it swaps in the pause icon, re-enables the button that
     * playLetter disabled during a download, and slides the panel in if it is not on screen.
     */
    fun showPauseButton() {
        binding.play.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_pause_fill_large
            )
        )
        binding.play.isEnabled = true
        binding.pgLoading.visibility = View.GONE
        if (!binding.player.isShown) {
            showPlayer()
        }
    }

    /**
     * Always stops the progress ticks. The panel slides down by its parent's full height over 250
     * ms, but only if it is on screen; AnimationEndResetListener receives the animation's
     * callbacks.
     */
    fun hidePlayer() {
        handler.removeCallbacksAndMessages(null)
        if (binding.player.isShown) {
            val m: TranslateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f
            )
            m.duration = 250
            m.interpolator = LinearInterpolator()
            m.setAnimationListener(AnimationEndResetListener(this, 6))
            binding.player.startAnimation(m)
        }
    }

    /**
     * Makes the panel visible before animating it, so the slide from one parent height below up to
     * its place is drawn.
     */
    fun showPlayer() {
        binding.player.visibility = View.VISIBLE
        val a = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 1f,
            Animation.RELATIVE_TO_PARENT, 0f
        )
        ThumbTrackTinter.setDuration(a, 250L)
        binding.player.startAnimation(a)
    }

    /**
     * Pending ticks are removed before release so no posted callback runs against a released
     * player.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.release()
    }

    override fun onPause() {
        assetPackManager.unregisterListener(assetPackStateListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        assetPackManager.registerListener(assetPackStateListener)
        // If the pack arrived while the screen was paused, the listener would have missed the
        // update, so the download state is checked again here.
        if (binding.layoutDownload.visibility == View.VISIBLE && assetPackManager.getPackLocation(audioPackName) != null) loadLessonOrDownload()
    }

    companion object {
        /**
         * Index of the grouped-letters tab; the similar-sounds tab uses the literal 1.
         */
        const val TAB_GROUPED = 0
    }
}
