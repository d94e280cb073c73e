/*
 * Runs a tajweed practice screen. It first styles the header from the chapter's entry in a bundled
 * JSON list. It then checks whether the lesson's asset pack is on the device: if so it loads the
 * lesson, otherwise it requests a fetch when online or shows a failure view when offline. Once
 * loaded, the lesson JSON from the pack feeds a RecyclerView adapter. Playback uses one shared
 * MediaPlayer, with the track handler posting refresh one second after each start or seek.
 * adapter.extra marks the playing audio and is cleared on completion or stop.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed

import android.content.res.ColorStateList
import android.graphics.BitmapFactory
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
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import app.model.lesson.AudioItem
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter
import app.ui.binding.TajweedLessonBinding
import androidx.core.content.ContextCompat
import app.callbacks.MultiListener
import lessons.TajweedLesson
import network.NetworkUtils
import util.StringUtils
import recycler.RecyclerViewUtils
import app.dispatch.DelayedActionTask
import viewmodel.TajweedViewModel

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.Collections

class TajweedPracticeFromQuranActivity : AppCompatActivity(), MediaPlayer.OnCompletionListener,
    SeekBar.OnSeekBarChangeListener {
    /**
     * One player is reused for every item. playAudio resets it before each new source, and it is
     * released only in onDestroy.
     */
    lateinit var mediaPlayer: MediaPlayer
    lateinit var pf: com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
    lateinit var durationFormatter: MultiListener
    lateinit var binding: TajweedLessonBinding
    lateinit var adapter: TajweedAdapter
    lateinit var data: TajweedLesson
    /**
     * Obtained from ViewModelProvider, so it is scoped to this activity. stopPlayback calls
     * cancelDownload on it.
     */
    lateinit var quiz: TajweedViewModel
    /**
     * Set from the "lesson" extra. Its id indexes the title list and selects the lesson file, and
     * id - 1 is the preference slot used for progress.
     */
    lateinit var chapter: TajweedTitleData
    /**
     * Built once in onCreate from the chapter. Every pack lookup and fetch in this class uses this
     * name.
     */
    lateinit var packName: String
    lateinit var manager: AssetPackManager
    @JvmField
    val track: Handler = Handler(Looper.getMainLooper())
    val refresh = DelayedActionTask(this, 22)

    val stateListener = PackDownloadListener(this, 8)

    companion object {
        const val ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        quiz = ViewModelProvider(this)[TajweedViewModel::class.java]
        quiz.initialize()
        binding = TajweedLessonBinding.inflatePracticeFromQuran(layoutInflater)
        setContentView(binding.rootLayout)
        pf = com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences(this, 0)
        mediaPlayer = MediaPlayer()
        durationFormatter = MultiListener(7)
        binding.seekBar.setOnSeekBarChangeListener(this)
        mediaPlayer.setOnCompletionListener(this)
        binding.actionBack.setOnClickListener(TajweedPracticeFromQuranClickListener(this, 1))
        binding.loader.setOnClickListener(TajweedPracticeFromQuranClickListener(this, 2))
        binding.playButton.setOnClickListener(TajweedPracticeFromQuranClickListener(this, 3))
        // The chapter must be read before the title lookup and before packName is built, since
        // both depend on it.
        chapter = intent.getSerializableExtra("lesson") as TajweedTitleData
        
            try {
        val inputStream: InputStream = assets.open("tajweed/TajweedTitle.json")
        // The whole asset is read into one buffer sized by available(), then decoded as UTF-8
        // before Gson parses it as a list.
        val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
        val json = String(buffer, charset = StandardCharsets.UTF_8)
                val gson = Gson()
        val listType = object : TypeToken<List<TajweedTitleData>>() {}.type
        val lessonObjects: List<TajweedTitleData> = gson.fromJson(json, listType)
        // chapter.id is used directly as a zero-based list index here, so id 19 reads the
        // twentieth entry.
        val lessonData = lessonObjects[chapter.id]
        // Colors are strings parsed by toColorInt. The primary color tints the lesson list and
        // back panel, the text color tints labels and arrow icons, and the secondary color tints
        // the arrow backgrounds.
        binding.recyclerView.backgroundTintList = ColorStateList.valueOf(lessonData.primaryBackgroundColor.toColorInt())
        binding.backLesson.backgroundTintList = ColorStateList.valueOf(lessonData.primaryBackgroundColor.toColorInt())
        binding.durationText.setTextColor(lessonData.textColor.toColorInt())
        binding.title.setTextColor(lessonData.textColor.toColorInt())
        binding.arrowImage.setColorFilter(lessonData.textColor.toColorInt(), PorterDuff.Mode.SRC_IN)
        binding.arrow.backgroundTintList = ColorStateList.valueOf(lessonData.secondaryBackgroundColor.toColorInt())
        binding.arrowImage1.setColorFilter(lessonData.textColor.toColorInt(), PorterDuff.Mode.SRC_IN)
        binding.arrow1.backgroundTintList = ColorStateList.valueOf(lessonData.secondaryBackgroundColor.toColorInt())
        binding.nextDescText.text = lessonData.title
        binding.nextText.text = lessonData.description

                // The image name from the JSON selects a PNG under tajweed/MainScreen, and use
                // closes the stream after decoding.
                val bitmap = assets.open("tajweed/MainScreen/${lessonData.image}.png").use { fileInput ->
                    BitmapFactory.decodeStream(fileInput)
                }
                binding.nextImage.setImageBitmap(bitmap)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        binding.backLesson.setOnClickListener(TajweedPracticeFromQuranClickListener(this, 4))
        binding.recyclerView.setOnClickListener(TajweedPracticeFromQuranClickListener(this, 0))
        binding.actionBack1.setOnClickListener(TajweedPracticeFromQuranClickListener(this, 5))
        binding.tryAgainButton.setOnClickListener(TajweedPracticeFromQuranClickListener(this, 6))
        manager = AssetPackManagerFactory.getInstance(this)
        packName = HomeUtils.appendTajweedId(chapter, StringBuilder("assets_tajweed_lesson"))
        // Runs last so that all click listeners, the manager and packName are set before any pack
        // check.
        checkLessonPack()
    }


    /**
     * A non-null pack location means the pack is present, so content loads at once. Otherwise the
     * download layout replaces the lesson views, and a fetch is requested only when NetworkUtils
     * reports a connection. When offline, the failed view replaces nextLesson. onResume calls this
     * again if the download layout is still showing once the pack becomes available.
     */
    fun checkLessonPack() {
        if (manager.getPackLocation(packName) != null) {
            loadLessonContent()
        } else {
            binding.downloadLayout.visibility = View.VISIBLE
            binding.nextLesson.visibility = View.VISIBLE
            binding.failed.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            binding.backLesson.visibility = View.GONE
            if (NetworkUtils.isConnected(this)) {
                val packs = Collections.singletonList(packName)
                // fetch takes a list of pack names, so the single name is wrapped.
                manager.fetch(packs)
            } else {
                binding.nextLesson.visibility = View.GONE
                binding.failed.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Switches from the download layout to the lesson views, then parses the lesson JSON found
     * under the pack's assets path into data. Only chapter ids 19 and 24 map to a file. For
     * example, id 24 reads <assetsPath>/tajweed_lesson24/Lesson24.json.
     */
    fun loadLessonContent() {
        binding.downloadLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.backLesson.visibility = View.VISIBLE
        val pack = manager.getPackLocation(packName)
        if (pack != null) {
            try {
                val lessonFile = when {
                    chapter.id == 19 -> File(pack.assetsPath() + "/tajweed_lesson${chapter.id}/Lesson19.json").inputStream()
                    chapter.id == 24 -> File(pack.assetsPath() + "/tajweed_lesson${chapter.id}/Lesson24.json").inputStream()
                    else -> null
                }
                val size = lessonFile!!.available()
                val buffer = ByteArray(size)
                lessonFile.read(buffer)
                lessonFile.close()
                val json = String(buffer, charset = StandardCharsets.UTF_8)
                val gson = Gson()
                val lessonType = object : TypeToken<TajweedLesson>() {}.type
                data = gson.fromJson(json, lessonType)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            // The adapter path is the pack's assets path plus "/tajweed_lesson", with HomeUtils
            // appending chapter-based text and the "/" passed in.
            val lessonPack = manager.getPackLocation(packName)
            if (lessonPack != null) {
                val path = HomeUtils.appendTajweedIdAndSuffix(
                    chapter,
                    StringBuilder().append(lessonPack.assetsPath()).append("/tajweed_lesson"),
                    "/"
                )
                binding.intro.text = chapter.title
                // data must already be parsed above, because the adapter receives data.elements.
                adapter = TajweedAdapter(1, this, path, data.elements)
                RecyclerViewUtils.setUp(binding.playerTitle as RecyclerView)
                (binding.playerTitle as RecyclerView).adapter = adapter
                adapter.owner = this
            }
        }
    }

    /**
     * Shows the pause button and panel first, then marks the item by setting adapter.extra to its
     * audio. The player is then reset and prepared synchronously from the file path. After start,
     * the seek bar and time text are reset and a refresh is posted one second later. A failure in
     * any player step is only logged.
     */
    fun playAudio(audioItem: AudioItem, audioFilePath: String) {
        try {
            showPauseButton()
            adapter.extra = audioItem.audio
            adapter.notifyDataSetChanged()
            mediaPlayer.reset()
            mediaPlayer.setDataSource(audioFilePath)
            mediaPlayer.prepare()
            mediaPlayer.start()
            binding.nextTitleText.text = getString(R.string.tajweed)
            binding.nextTitleText.isSelected = true
            binding.seekBar.progress = ZERO
            updateProgressText()
            track.postDelayed(refresh, 1000L)
            if (audioItem.audioId != 0) {
                // The value comes from StringUtils.proportion of audioId, 100 and
                // data.totalAudios. It is stored, along with the recent slot, only when it exceeds
                // the saved progress for slot chapter.id - 1, so the saved progress never
                // decreases.
                val progressValue = StringUtils.proportion(audioItem.audioId * 1f, 100f, data.totalAudios * 1f)
                if (progressValue > pf.getTajweedProgressAt(chapter.id - 1)) {
                    pf.setTajweedRecent(chapter.id - 1)
                    pf.setTajweedProgress(chapter.id - 1, progressValue)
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
     * Cancels the pending refresh even when the panel is hidden. When shown, the panel slides down
     * by its own height over 250 ms, and AnimationEndResetListener receives the animation's
     * events.
     */
    fun hideAudioPanel() {
        track.removeCallbacksAndMessages(null)
        if (binding.player.isShown) {
            val slideDown = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f
            ).apply {
                duration = 250
                interpolator = LinearInterpolator()
                setAnimationListener(AnimationEndResetListener(this@TajweedPracticeFromQuranActivity, 8))
            }
            binding.player.startAnimation(slideDown)
        }
    }

    /**
     * The panel is made visible before it slides up from one own-height below its place.
     */
    fun showAudioPanel() {
        binding.player.visibility = View.VISIBLE
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        ThumbTrackTinter.setDuration(animation, 250L)
        binding.player.startAnimation(animation)
    }

    /**
     * Re-enables the button and hides loadingProgress, and opens the panel only when it is not
     * already shown.
     */
    fun showPauseButton() {
        binding.playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_fill_large))
        binding.playButton.isEnabled = true
        binding.loadingProgress.visibility = View.GONE
        if (!binding.player.isShown) {
            showAudioPanel()
        }
    }

    /**
     * Always cancels the ViewModel download and clears both adapter markers, secondary and extra.
     * With hideAll, the player is reset and the panel hidden. Otherwise the panel stays, the seek
     * bar returns to 0 of 100, the texts are cleared, and the player is paused only if it was
     * playing.
     */
    fun stopPlayback(hideAll: Boolean) {
        quiz.cancelDownload()
        adapter.secondary = ""
        adapter.notifyDataSetChanged()
        adapter.extra = ""
        adapter.notifyDataSetChanged()
        if (hideAll) {
            mediaPlayer.reset()
            hideAudioPanel()
        } else {
            binding.seekBar.progress = ZERO
            binding.seekBar.max = 100
            binding.nextTitleText.text = ""
            binding.tvBack.text = ""
            if (mediaPlayer.isPlaying) {
                track.removeCallbacksAndMessages(null)
                mediaPlayer.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        manager.registerListener(stateListener)
        // Covers a pack that finished while the activity was paused and stateListener was
        // unregistered.
        if (binding.downloadLayout.visibility == View.VISIBLE && manager.getPackLocation(packName) != null) checkLessonPack()
    }

    override fun onPause() {
        // Unregistered before super.onPause, pairing with the registration in onResume.
        manager.unregisterListener(stateListener)
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending callbacks are removed before the player is released.
        track.removeCallbacksAndMessages(null)
        mediaPlayer.release()
    }

    /**
     * Hides the panel and resets the finished player so the next playAudio can set a new source.
     * Clearing extra drops the playing mark from the list.
     */
    override fun onCompletion(mp: MediaPlayer) {
        binding.nextTitleText.text = ""
        binding.seekBar.progress = ZERO
        binding.seekBar.max = 100
        hideAudioPanel()
        mp.reset()
        adapter.extra = ""
        adapter.notifyDataSetChanged()
    }

    /**
     * The pending refresh is cancelled while the user drags. onStopTrackingTouch posts it again.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        track.removeCallbacksAndMessages(null)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        track.removeCallbacksAndMessages(null)
        // Seek bar units are whole seconds, because updateProgressText sets max to duration /
        // 1000. Progress 42 therefore seeks to 42000 ms.
        mediaPlayer.seekTo(seekBar.progress * 1000)
        updateProgressText()
        track.postDelayed(refresh, 1000L)
    }

    /**
     * Reads the duration and position in milliseconds, formats both into tvBack, and scales the
     * seek bar to whole seconds. For example, a duration of 95500 and a position of 30200 give max
     * 95 and progress 30.
     */
    fun updateProgressText() {
        val totalDuration = mediaPlayer.duration.toLong()
        val currentPosition = mediaPlayer.currentPosition.toLong()
        binding.tvBack.text = getString(
            R.string.audio_duration,
            MultiListener.formatDuration(currentPosition),
            MultiListener.formatDuration(totalDuration)
        )
        binding.seekBar.max = totalDuration.toInt() / 1000
        binding.seekBar.progress = currentPosition.toInt() / 1000
    }
}
