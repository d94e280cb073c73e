/*
 * Shows one tajweed lesson whose files come from a Play asset pack, and plays each example's audio
 * with a slide-up player panel. onCreate builds the pack name from the lesson passed in the intent
 * and calls loadLesson. loadLesson either requests the pack download or calls showLesson, which
 * parses the lesson JSON and fills the list adapter. Taps on list items reach playAudio, which
 * starts the MediaPlayer, keeps the seek bar in step through one-second delayed posts on the
 * shared main-thread handler, and saves lesson progress to preferences. Completion, stopPlayback
 * and hidePlayerPanel clear those posts and reset the adapter's highlight fields.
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TajweedLessonBinding
import app.callbacks.MultiListener
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.android.play.core.assetpacks.AssetPackLocation
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import lessons.LessonData
import lessons.LessonElement
import network.NetworkUtils
import util.StringUtils
import solnerex.SolneRexSettingViewModel as QuranLayoutSettingViewModel
import recycler.RecyclerViewUtils
import app.dispatch.DelayedActionTask
import viewmodel.TajweedViewModel

class TajweedPunctuationMarksActivity : AppCompatActivity(), MediaPlayer.OnCompletionListener,
    SeekBar.OnSeekBarChangeListener {
    /**
     * Main-thread handler shared by all progress posts; onStartTrackingTouch, onStopTrackingTouch,
     * hidePlayerPanel, stopPlayback and onDestroy each clear every pending post with
     * removeCallbacksAndMessages(null).
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    lateinit var mediaPlayer: MediaPlayer
    lateinit var durationFormatter: MultiListener
    lateinit var binding: TajweedLessonBinding
    lateinit var preferences: AppSharedPreferences
    lateinit var adapter: TajweedAdapter
    lateinit var viewModel: TajweedViewModel
    lateinit var titleData: TajweedTitleData
    lateinit var lessonData: LessonData
    lateinit var lessonViewModel: QuranLayoutSettingViewModel
    lateinit var assetPackName: String
    lateinit var assetPackManager: AssetPackManager
    /**
     * Runnable posted with a one-second delay after playback starts and after a seek.
     */
    val progressUpdater = DelayedActionTask(this, 23)
    /**
     * Registered with the asset pack manager only between onResume and onPause.
     */
    val assetStateListener = PackDownloadListener(this, 9)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        viewModel = ViewModelProvider(this)[TajweedViewModel::class.java]
        viewModel.initialize()

        lessonViewModel = ViewModelProvider(this)[QuranLayoutSettingViewModel::class.java]

        binding = TajweedLessonBinding.inflatePracticeFromQuran(layoutInflater)
        setContentView(binding.rootLayout)

        preferences = AppSharedPreferences(this, 0)
        mediaPlayer = MediaPlayer()
        durationFormatter = MultiListener(7)
        binding.seekBar.setOnSeekBarChangeListener(this)
        mediaPlayer.setOnCompletionListener(this)

        binding.actionBack.setOnClickListener(TajweedPunctuationClickListener(this, 0))
        binding.loader.setOnClickListener(TajweedPunctuationClickListener(this, 1))
        binding.playButton.setOnClickListener(TajweedPunctuationClickListener(this, 2))

        // The intent must carry a TajweedTitleData under "lesson"; the cast throws if it is
        // missing, and the id and title are read from it later.
        titleData = intent.getSerializableExtra("lesson") as TajweedTitleData
        binding.recyclerView.visibility = View.GONE
        binding.backLesson.visibility = View.GONE

        binding.actionBack1.setOnClickListener(TajweedPunctuationClickListener(this, 3))
        binding.tryAgainButton.setOnClickListener(TajweedPunctuationClickListener(this, 4))

        assetPackManager = AssetPackManagerFactory.getInstance(this)
        // The pack name is derived from the lesson, so it must be set before loadLesson and before
        // onResume queries the pack.
        assetPackName = HomeUtils.appendTajweedId(titleData, StringBuilder("assets_tajweed_lesson"))
        loadLesson()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending posts are removed before the player is released, so no queued update reads a
        // released player.
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.release()
    }

    override fun onPause() {
        // No pack events are received while paused, which is why onResume checks the pack again.
        assetPackManager.unregisterListener(assetStateListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        assetPackManager.registerListener(assetStateListener)
        // If the download screen is still up but the pack arrived while the listener was off, the
        // lesson is loaded now.
        if (binding.downloadLayout.visibility == View.VISIBLE && assetPackManager.getPackLocation(assetPackName) != null) loadLesson()
    }

    /**
     * Clears the now-playing text, resets the bar to 0 of 100, slides the panel away, resets the
     * player and clears the adapter's highlight.
     */
    override fun onCompletion(player: MediaPlayer) {
        binding.nextTitleText.text = ""
        binding.seekBar.progress = 0
        binding.seekBar.max = 100
        hidePlayerPanel()
        player.reset()
        adapter.extra = ""
        adapter.notifyDataSetChanged()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The bar counts whole seconds, so progress 42 seeks to 42000 ms; updates then restart after
     * one second.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.seekTo(seekBar.progress * 1000)
        updateProgress()
        handler.postDelayed(progressUpdater, 1000)
    }

    /**
     * Converts millisecond position and duration to whole seconds for the bar, e.g. 42500 of 95000
     * ms gives progress 42 of max 95; the label shows both values formatted.
     */
    fun updateProgress() {
        val duration = mediaPlayer.duration
        val progress = mediaPlayer.currentPosition
        binding.tvBack.text = getString(
            R.string.audio_duration, *arrayOf<Any>(
                MultiListener.formatDuration(progress.toLong()),
                MultiListener.formatDuration(duration.toLong())
            )
        )
        binding.seekBar.max = duration / 1000
        binding.seekBar.progress = progress / 1000
    }

    /**
     * A missing pack shows the download screen and requests the pack when the network is
     * available, otherwise the failure view replaces the progress view.
     */
    fun loadLesson() {
        if (assetPackManager.getPackLocation(
                assetPackName
            ) == null
        ) {
            binding.downloadLayout.visibility = View.VISIBLE
            binding.nextLesson.visibility = View.VISIBLE
            binding.failed.visibility = View.GONE

            if (NetworkUtils.isNetworkAvailable(this)) {
                assetPackManager.fetch(
                    listOf(
                        assetPackName
                    )
                )
            } else {
                binding.nextLesson.visibility = View.GONE
                binding.failed.visibility = View.VISIBLE
            }
        } else {
            showLesson()
        }
    }

    /**
     * Reads the lesson JSON from the pack's assets path, rewrites each element's sample verse with
     * the verse text, then attaches the adapter.
     */
    fun showLesson() {
        binding.downloadLayout.visibility = View.GONE
        val assetPackPath: AssetPackLocation? =
            assetPackManager.getPackLocation(assetPackName)

        if (assetPackPath != null) {
            try {
                val file = File("${assetPackPath.assetsPath()}/tajweed_lesson" + titleData.id + "/Lesson26.json")
                val fileInputStream = FileInputStream(file)
                // The buffer is sized from available() and filled by a single read call.
                val buffer = ByteArray(fileInputStream.available())
                fileInputStream.read(buffer)
                fileInputStream.close()
                val json = String(buffer, StandardCharsets.UTF_8)
                lessonData = Gson().fromJson(
                    json,
                    TajweedLessonDataTypeToken().type
                ) as LessonData
            } catch (e: IOException) {
                // A read failure is rethrown unchecked, so it ends the activity instead of showing
                // an empty lesson.
                throw RuntimeException(e)
            }

            val assetPackPath2: AssetPackLocation? =
                assetPackManager.getPackLocation(assetPackName)
            if (assetPackPath2 != null) {
                val sb = "${assetPackPath2.assetsPath()}/tajweed_lesson"
                // Folder of this lesson inside the pack, handed to the adapter.
                val lessonPath = HomeUtils.appendTajweedIdAndSuffix(titleData, StringBuilder(sb), "/")

                binding.intro.text = this.titleData.title
                val allElements = lessonData.allElements

                for (element in allElements) {
                    // A reference such as "2:255" becomes surah 2, verse 255; a reference without
                    // a colon or with non-numeric parts throws here.
                    val sampleVerse = element.sampleVerse.split(":")
                    var verse = lessonViewModel.getVerse(
                        sampleVerse[0].toInt(),
                        sampleVerse[1].toInt()
                    ).uthmanic.replace("**", "")

                    // Move the leading space of these opening letters behind them as a thin space
                    if (verse.contains(" \u062d\u0645\u0653\uf611")) {
                        verse = verse.replace(" \u062d\u0645\u0653\uf611", "\u062d\u0645\u0653\uf611\u2009")
                    }
                    if (verse.contains(" \u0627\u0644\u0653\u0645\u0653\uf611")) {
                        verse = verse.replace(
                            " \u0627\u0644\u0653\u0645\u0653\uf611",
                            "\u0627\u0644\u0653\u0645\u0653\uf611\u2009"
                        )
                    }
                    // The reference is overwritten with the verse text, so this loop must run only
                    // once per loaded lesson data.
                    element.sampleVerse = verse
                }
                adapter = TajweedAdapter(2, this, lessonPath, allElements)
                // playerTitle is cast to RecyclerView both for the layout manager and for the
                // adapter.
                RecyclerViewUtils.setupLayoutManager(binding.playerTitle as RecyclerView)
                (binding.playerTitle as RecyclerView).adapter = adapter
                adapter.owner = this
            }
        }
    }

    /**
     * str is the audio source path; element.audio becomes the adapter's highlight so the playing
     * item can be marked.
     */
    fun playAudio(element: LessonElement, str: String) {
        try {
            showPauseButton()
            adapter.extra = element.audio
            adapter.notifyDataSetChanged()
            // Reset before setDataSource so a player in any earlier state accepts the new source;
            // prepare is synchronous.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(str)
            mediaPlayer.prepare()
            mediaPlayer.start()
            binding.nextTitleText.text = getString(R.string.tajweed)
            binding.nextTitleText.setSelected(true)
            binding.seekBar.progress = 0
            updateProgress()
            // Updates run once immediately and then through the delayed post.
            handler.postDelayed(progressUpdater, 1000)

            // Store the lesson progress as a share of all audios when it grew
            val audioId = element.audioId
            // An audio id equal to DEFAULT_POSITION (0) is never recorded.
            if (audioId != DEFAULT_POSITION) {
                // The scaled value is computed from the audio id, 100 and the lesson's total audio
                // count; totalAudios must be non-null.
                val progress = StringUtils.scale(
                    (audioId * 1.0f),
                    100.0f,
                    lessonData.totalAudios!!.toFloat()
                )
                // Preference slots are zero-based, so lesson id 3 uses slot 2; a value is stored
                // only when it exceeds the saved one, and that lesson also becomes the recent one.
                if (progress > preferences.getTajweedProgressAt(titleData.id - 1.toInt())) {
                    preferences.setTajweedRecent(titleData.id - 1.toInt())
                    preferences.setTajweedProgress(titleData.id - 1.toInt(), progress)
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
     * Sets the pause icon, enables the button, hides the loading spinner and slides the panel in
     * only if it is not already shown.
     */
    fun showPauseButton() {
        binding.playButton.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_pause_fill_large
            )
        )
        binding.playButton.setEnabled(true)
        binding.loadingProgress.visibility = View.GONE
        if (!binding.player.isShown) {
            showPlayerPanel()
        }
    }

    fun hidePlayerPanel() {
        // Stops the progress posts even when the panel is already hidden.
        handler.removeCallbacksAndMessages(null)
        if (binding.player.isShown) {
            // Slides the panel from its place down by one parent height over 250 ms.
            val animation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,
                0.0f,
                Animation.RELATIVE_TO_PARENT,
                0.0f,
                Animation.RELATIVE_TO_PARENT,
                0.0f,
                Animation.RELATIVE_TO_PARENT,
                1.0f
            )
            animation.duration = 250
            animation.interpolator = LinearInterpolator()
            // What happens after the slide is left to this listener.
            animation.setAnimationListener(AnimationEndResetListener(this, 9))
            binding.player.startAnimation(animation)
        }
    }

    fun showPlayerPanel() {
        // Made visible first, then slid up from one parent height below.
        binding.player.visibility = View.VISIBLE
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            1.0f,
            Animation.RELATIVE_TO_PARENT,
            0.0f
        )
        ThumbTrackTinter.setDuration(animation, 250L)
        binding.player.startAnimation(animation)
    }

    /**
     * Cancels any download in the view model and clears both adapter highlight fields; with
     * hidePanel the player is reset and the panel slides away, otherwise the bar and texts are
     * cleared and playback is paused, keeping the prepared source.
     */
    fun stopPlayback(hidePanel: Boolean) {
        viewModel.cancelDownload()
        adapter.secondary = ""
        adapter.notifyDataSetChanged()
        adapter.extra = ""
        adapter.notifyDataSetChanged()
        if (hidePanel) {
            mediaPlayer.reset()
            hidePlayerPanel()
            return
        }
        binding.seekBar.progress = 0
        binding.seekBar.max = 100
        binding.nextTitleText.text = ""
        binding.tvBack.text = ""
        if (mediaPlayer.isPlaying) {
            // Progress posts stop together with the pause so the bar stays at zero.
            handler.removeCallbacksAndMessages(null)
            mediaPlayer.pause()
        }
    }

    companion object {
        /**
         * Audio id treated as having no progress to record.
         */
        const val DEFAULT_POSITION: Int = 0
    }
}
