/*
 * Shows the practice screen of a tajweed lesson: it reads the lesson's JSON from a Play asset
 * pack, lists its practice entries in a two-column grid, and plays a tapped entry's audio in a
 * bottom player sheet. A tap arrives at onPracticeItemClick. That method either plays a file
 * already on the device through playAudioFile or starts a view-model download whose result is
 * observed by a callback object. The MediaPlayer, the main-thread handler carrying
 * progressUpdater, and the adapter's selectedAudio, playingAudio and selectedIds are shared state
 * that stopPlayback, onCompletion and onDestroy clear. onCreate has to run first, because the
 * methods rely on lateinit fields set there.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed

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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import storage.AudioFileUtils
import util.StringUtils
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson8.TajweedLesson8Json
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadCallback
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter
import androidx.core.content.ContextCompat
import app.callbacks.MultiListener
import core.HomeUtils as MessageHelper
import app.model.lesson.AudioItem
import network.NetworkUtils
import app.input.InputUtils
import app.ui.binding.AnimatedItemBinding
import viewmodel.TajweedViewModel
import app.bridge.ViewFinder
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.ArrayList

/**
 * The activity is itself the player's completion listener and the seek bar's change listener, so
 * onCreate registers both by passing this.
 */
class TajweedSukoonPracticeActivity : AppCompatActivity(), MediaPlayer.OnCompletionListener,
    SeekBar.OnSeekBarChangeListener {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Bound to the main looper, so progressUpdater runs on the UI thread. Calling
     * removeCallbacksAndMessages(null) on it drops every pending post, and that is how progress
     * updates are stopped throughout.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    lateinit var binding: AnimatedItemBinding
    lateinit var mediaPlayer: MediaPlayer
    lateinit var viewModel: TajweedViewModel
    lateinit var lesson: TajweedTitleData
    lateinit var lessonData: TajweedLesson8Json
    lateinit var adapter: TajweedItemAdapter
    lateinit var assetPackManager: AssetPackManager
    lateinit var timeFormatter: MultiListener
    lateinit var preferences: AppSharedPreferences
    var lessonPackName: String = ""
    /**
     * Posted one second after playback starts or after a seek ends, and cleared along with
     * everything else on the handler.
     */
    val progressUpdater = UiTaskRunnable(this, 4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[TajweedViewModel::class.java]
        viewModel.initialize()
        val view = layoutInflater.inflate(R.layout.activity_tajweed_sukoon_practice, null, false)

        // Required views are looked up in layout order; a missing one fails with its resource name
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireView(id: Int): T {
            return ViewFinder.findChildView(id, view) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
        }

        val actionBack = requireView<ImageButton>(R.id.action_back)
        val arrow = requireView<LinearLayout>(R.id.arrow)
        val arrow1 = requireView<LinearLayout>(R.id.arrow1)
        val backLesson = requireView<ConstraintLayout>(R.id.backLesson)
        val ivArrow = requireView<ImageView>(R.id.ivArrow)
        val ivArrow1 = requireView<ImageView>(R.id.ivArrow1)
        val layoutToolbar = requireView<LinearLayout>(R.id.layoutToolbar)
        val nextImage = requireView<ImageView>(R.id.nextImage)
        val nextLesson = requireView<ConstraintLayout>(R.id.nextLesson)
        val loadingBar = requireView<ProgressBar>(R.id.pg_loading)
        val play = requireView<ImageView>(R.id.play)
        val player = requireView<RelativeLayout>(R.id.player)
        val rvData = requireView<RecyclerView>(R.id.rv_data)
        val seekBar = requireView<AppCompatSeekBar>(R.id.seek_bar)
        requireView<TextView>(R.id.sub_title)
        val titleView = requireView<TextView>(R.id.title)
        requireView<Toolbar>(R.id.toolbar)
        val tvBack = requireView<TextView>(R.id.tvBack)
        val tvDuration = requireView<TextView>(R.id.tv_duration)
        val tvNext = requireView<TextView>(R.id.tvNext)
        val tvNextDesc = requireView<TextView>(R.id.tvNextDesc)
        val tvNextTitle = requireView<TextView>(R.id.tvNextTitle)
        val tvPlayerTitle = requireView<TextView>(R.id.tv_player_title)
        val rootLayout = view as ConstraintLayout
        binding = AnimatedItemBinding(
            rootLayout, actionBack, arrow, arrow1, backLesson, ivArrow, ivArrow1,
            layoutToolbar, nextImage, nextLesson, loadingBar, play, player, rvData,
            seekBar, titleView, tvBack, tvDuration, tvNext, tvNextDesc, tvNextTitle,
            tvPlayerTitle
        )
        setContentView(rootLayout)
        preferences = AppSharedPreferences(this, 0)
        mediaPlayer = MediaPlayer()
        timeFormatter = MultiListener(7)

        binding.seekBarHolder.setOnSeekBarChangeListener(this)
        mediaPlayer.setOnCompletionListener(this)
        binding.actionBack.setOnClickListener(TajweedSukoonPracticeClickListener(this, 1))
        binding.bottomPanel.setOnClickListener(TajweedSukoonPracticeClickListener(this, 2))
        binding.imageFour.setOnClickListener(TajweedSukoonPracticeClickListener(this, 3))
        // The caller must put a TajweedTitleData under "lesson"; a missing extra makes this
        // non-null cast fail.
        lesson = intent.getSerializableExtra("lesson") as TajweedTitleData
        assetPackManager = AssetPackManagerFactory.getInstance(this)
        // HomeUtils builds the pack name from this prefix and the lesson. The same name is looked
        // up again below for the practice audio folder.
        lessonPackName = HomeUtils.appendTajweedId(lesson, StringBuilder("assets_tajweed_lesson"))
        // getPackLocation returns null while the pack is not on the device, and onCreate then
        // returns here with the JSON, grid, colours and later click listeners left unset.
        val assetPackLocation = assetPackManager.getPackLocation(lessonPackName) ?: return
        try {
            val path = assetPackLocation.assetsPath()
            // Only lessons 8 and 13 have a practice JSON path, and both decode into
            // TajweedLesson8Json.
            val inputStream: InputStream? = if (lesson.id == 8) {
                FileInputStream(File("$path/tajweed_lesson" + lesson.id + "/Lesson8.json"))
            } else if (lesson.id == 13) {
                FileInputStream(File("$path/tajweed_lesson" + lesson.id + "/Lesson13.json"))
            } else null
            // The whole file is read in one call sized by available(), then decoded as UTF-8
            // before Gson parses it.
            val size = inputStream!!.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, StandardCharsets.UTF_8)
            val type = object : TypeToken<TajweedLesson8Json?>() {}.type
            lessonData = Gson().fromJson(json, type)
        } catch (ex: IOException) {
            // An IO failure is rethrown unchecked, so an unreadable pack ends the activity instead
            // of showing an empty grid.
            throw RuntimeException(ex)
        }

        val assetPackLocationTwo = assetPackManager.getPackLocation(lessonPackName)
        if (assetPackLocationTwo != null) {
            // For assets at /p, the result starts with /p/tajweed_lesson, continues with the
            // lesson part added by HomeUtils and ends with /Practice/. The adapter receives this
            // base path together with practiceData.
            val baseURL = HomeUtils.appendTajweedIdAndSuffix(
                lesson,
                StringBuilder().append(assetPackLocationTwo.assetsPath()).append("/tajweed_lesson"),
                "/Practice/"
            )
            binding.titleText.text = getString(R.string.practice_, lesson.title)
            adapter = TajweedItemAdapter(this, baseURL, lessonData.practiceData)
            // The grid uses two columns; the adapter is given this activity as currentActivity
            // right after it is attached.
            InputUtils.setGridLayout(binding.dividerFive as RecyclerView, 2)
            (binding.dividerFive as RecyclerView).adapter = adapter
            adapter.currentActivity = this
        }

        try {
            val inputStream = assets.open("tajweed/TajweedTitle.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, StandardCharsets.UTF_8)
            val type = object : TypeToken<List<TajweedTitleData?>?>() {
            }.type
            val list: List<TajweedTitleData> = Gson().fromJson(json, type)
            // The list is indexed by lesson.id directly, so lesson 8 reads the ninth element; the
            // title file must hold more entries than the largest id used.
            val data = list[lesson.id]
            (binding.dividerTwo as ConstraintLayout).backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(data.primaryBackgroundColor))
            binding.containerLayout.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(data.primaryBackgroundColor))
            (binding.dividerEight as TextView).setTextColor(Color.parseColor(data.textColor))
            binding.subtitleText.setTextColor(Color.parseColor(data.textColor))
            binding.imageOne.setColorFilter(
                Color.parseColor(data.textColor), PorterDuff.Mode.SRC_IN
            )
            binding.leftPanel.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(data.secondaryBackgroundColor))
            binding.imageTwo.setColorFilter(
                Color.parseColor(data.textColor), PorterDuff.Mode.SRC_IN
            )
            binding.rightPanel.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(data.secondaryBackgroundColor))
            binding.nextLessonTitle.text = data.title
            (binding.dividerNine as TextView).text = data.description
            // The card image is an app asset named by data.image plus .png under
            // tajweed/MainScreen.
            val inputStream2 = assets.open("tajweed/MainScreen/" + data.image + ".png")
            val bitmap = BitmapFactory.decodeStream(inputStream2)
            binding.imageThree.setImageBitmap(bitmap)
            inputStream2.close()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }

        // Every clickable view gets the same listener class, told apart only by the code passed
        // with it, 0 to 4 across onCreate.
        binding.containerLayout.setOnClickListener(TajweedSukoonPracticeClickListener(this, 4))
        (binding.dividerTwo as ConstraintLayout).setOnClickListener(
            TajweedSukoonPracticeClickListener(this, 0)
        )
    }

    /**
     * When z is true, the method stops any current sound and then plays or downloads audioItem.
     * When z is false, it stops playback and hides the player. Either way, selectedIds ends up as
     * the ids gathered below, which is empty unless a 999 entry was chosen.
     */
    fun onPracticeItemClick(audioItem: AudioItem, z: Boolean) {
        val list = ArrayList<Int>()
        if (z) {
            // A group entry (id 999) highlights the entries preceding it, back to the previous group entry
            if (audioItem.id == 999) {
                val lastIndex = lessonData.practiceData.size - 1
                var found = false
                // Take ids [1, 2, 999a, 3, 4, 999b] with 999b clicked. At index 5 the audio
                // matches and found turns on. Indexes 4 and 3 add 4 and 3. At index 2 the 999
                // entry turns found off, so the result is [4, 3].
                for (i in lastIndex downTo 0) {
                    val audioItemTwo = lessonData.practiceData[i]
                    if (found) {
                        if (audioItemTwo.id == 999) {
                            found = false
                        } else {
                            list.add(audioItemTwo.id)
                        }
                    }
                    // Matching is by audio name, not id. The check comes after the found test, so
                    // the clicked entry itself is never added.
                    if (audioItem.audio == audioItemTwo.audio) {
                        found = true
                    }
                }
            }
            // Passing false keeps the sheet visible and only pauses, so switching entries skips
            // the hide and show animations.
            stopPlayback(false)
            val isPackAssetExists = AudioFileUtils.audioExists(applicationContext, audioItem.audio)
            if (isPackAssetExists) {
                val assetPackFile =
                    AudioFileUtils.audioPath(applicationContext, audioItem.audio)
                playAudioFile(audioItem, assetPackFile)
            } else {
                // Marks the entry as awaiting download so the adapter can reflect it before any
                // sound plays.
                adapter.selectedAudio = audioItem.audio
                adapter.notifyDataSetChanged()
                if (NetworkUtils.isConnected(this)) {
                    val filledPlay =
                        ContextCompat.getDrawable(this, R.drawable.ic_play_filled_large)
                    // The play icon is shown disabled with the spinner visible; showPauseIcon is
                    // what re-enables the button and hides the spinner.
                    binding.imageFour.setImageDrawable(filledPlay)
                    binding.imageFour.isEnabled = false
                    (binding.dividerThree as ProgressBar).visibility = View.VISIBLE
                    if (!(binding.dividerFour as RelativeLayout).isShown) {
                        showPlayer()
                    }
                    // The .m4a extension is added here. The observer is tied to this activity's
                    // lifecycle, and stopPlayback cancels the download through cancelDownload.
                    viewModel.downloadAudio(audioItem.audio + ".m4a").observe(
                        this,
                        AudioDownloadCallback(
                            23, this, audioItem
                        )
                    )
                } else {
                    // When offline, the player is reset and hidden before the alert appears.
                    stopPlayback(true)
                    MessageHelper.showDialogAlert(
                        this,
                        getString(R.string.error_play_no_internet),
                        null
                    )
                }
            }
        } else {
            stopPlayback(true)
        }
        // Copies list into a fresh ArrayList so the adapter never holds this local list.
        adapter.selectedIds = ArrayList<Int>().apply { addAll(list) }
        adapter.notifyDataSetChanged()
    }

    /**
     * Playback is synchronous: reset returns the player to idle so setDataSource is allowed after
     * an earlier clip, and prepare blocks until the file at str is ready.
     */
    fun playAudioFile(audioItem: AudioItem, str: String?) {
        try {
            showPauseIcon()
            adapter.playingAudio = audioItem.audio
            adapter.notifyDataSetChanged()
            mediaPlayer.reset()
            mediaPlayer.setDataSource(str)
            mediaPlayer.prepare()
            mediaPlayer.start()
            binding.textTwo.text = getString(R.string.tajweed)
            binding.textTwo.isSelected = true
            binding.seekBarHolder.progress = 0
            // Progress is drawn once right away, and the updater takes over one second later.
            updateProgressDisplay()
            handler.postDelayed(progressUpdater, 1000L)
            // An audioId of 0 skips progress tracking. Otherwise the stored percentage at slot
            // lesson.id - 1, which is slot 7 for lesson 8, is only ever raised, and that slot also
            // becomes the recent lesson.
            if (audioItem.audioId != 0) {
                val calculateProgressPercentage = StringUtils.calculatePercentage(
                    audioItem.audioId * 1.0f, 100.0f,
                    lessonData.totalAudios * 1.0f
                )
                if (calculateProgressPercentage > preferences.getTajweedProgressAt(lesson.id - 1)) {
                    preferences.setTajweedRecent(lesson.id - 1)
                    preferences.setTajweedProgress(
                        lesson.id - 1, calculateProgressPercentage
                    )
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

    fun hidePlayer() {
        // Progress updates stop even when the sheet is already hidden and no animation runs.
        handler.removeCallbacksAndMessages(null)
        if ((binding.dividerFour as RelativeLayout).isShown) {
            // Slides the sheet from its place down by one parent height over 250 ms, with a
            // listener object built with code 22 attached.
            val animation: Animation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f
            )
            animation.duration = 250L
            animation.interpolator = LinearInterpolator()
            animation.setAnimationListener(AnimationEndResetListener(this, 22))
            (binding.dividerFour as RelativeLayout)
                .startAnimation(animation)
        }
    }

    fun showPlayer() {
        (binding.dividerFour as RelativeLayout).visibility = View.VISIBLE
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f
        )
        ThumbTrackTinter.setDuration(animation, 250L)
        (binding.dividerFour as RelativeLayout).startAnimation(animation)
    }

    /**
     * Both modes cancel any download and clear the adapter's selected and playing audio. When
     * true, the player is reset and the sheet hidden. When false, the seek bar and texts are
     * cleared and the sheet stays up.
     */
    fun stopPlayback(isLongPress: Boolean) {
        viewModel.cancelDownload()
        adapter.selectedAudio = ""
        adapter.notifyDataSetChanged()
        adapter.playingAudio = ""
        adapter.notifyDataSetChanged()
        if (isLongPress) {
            mediaPlayer.reset()
            hidePlayer()
            return
        }
        binding.seekBarHolder.progress = 0
        binding.seekBarHolder.max = 100
        binding.textTwo.text = ""
        (binding.dividerSeven as TextView).text = ""
        // The pause and the removal of pending updates happen only while audio is playing.
        if (mediaPlayer.isPlaying) {
            handler.removeCallbacksAndMessages(null)
            mediaPlayer.pause()
        }
    }

    fun showPauseIcon() {
        binding.imageFour.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_pause_fill_large)
        )
        binding.imageFour.isEnabled = true
        (binding.dividerThree as ProgressBar).visibility = View.GONE
        if (!(binding.dividerFour as RelativeLayout).isShown) {
            showPlayer()
        }
    }

    /**
     * Times come from the player in milliseconds, and the seek bar works in whole seconds. For
     * example, a duration of 95400 with a position of 12700 gives max 95 and progress 12.
     */
    fun updateProgressDisplay() {
        val duration = mediaPlayer.duration
        val currentPosition = mediaPlayer.currentPosition
        (binding.dividerSeven as TextView).text = getString(
            R.string.audio_duration, MultiListener.formatDuration(
                currentPosition.toLong()
            ), MultiListener.formatDuration(
                duration.toLong()
            )
        )
        binding.seekBarHolder.max = duration / 1000
        binding.seekBarHolder.progress = currentPosition / 1000
    }

    /**
     * Playing to the end clears the seek bar, hides the sheet and resets the player. It also drops
     * the group highlight and the playing mark in the adapter.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        binding.textTwo.text = ""
        binding.seekBarHolder.progress = 0
        binding.seekBarHolder.max = 100
        hidePlayer()
        mediaPlayer.reset()
        adapter.selectedIds = ArrayList<Int>()
        adapter.notifyDataSetChanged()
        adapter.playingAudio = ""
        adapter.notifyDataSetChanged()
    }

    /**
     * Pending updates are removed so the updater does not move the thumb while the user drags it.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
        // Progress is in seconds and is scaled back to milliseconds, so a progress of 30 seeks to
        // 30000.
        mediaPlayer.seekTo(seekBar.progress * 1000)
        updateProgressDisplay()
        handler.postDelayed(progressUpdater, 1000L)
    }

    /**
     * Posts are removed before the player is released so no queued update reads a released
     * MediaPlayer.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.release()
    }
}
