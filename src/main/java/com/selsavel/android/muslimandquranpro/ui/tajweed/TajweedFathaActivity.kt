/*
 * Shows one category of a Tajweed lesson as a grid of audio items, loads that lesson's JSON from a
 * Play asset pack, and plays the chosen item through a single MediaPlayer with a slide-in player
 * bar and a seek bar. onCreate must run first: it binds the views into viewHolder, reads the
 * lesson and category from the intent, and builds the adapter that playItem, startPlayback and
 * resetPlayback later update. playItem either plays a downloaded file through startPlayback or
 * asks the view model to download it. resetPlayback, hidePlayer and onCompletion return the
 * adapter and the player to idle. One main-thread handler carries the one-second progress task,
 * and each stop path clears that handler before it touches the player.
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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.assetpacks.AssetPackLocation
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6.TajweedLesson6Json
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadCallback
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import core.HomeUtils as AlertUtils
import storage.AudioFileUtils
import app.ui.binding.ShapeSpecBuilder
import app.callbacks.MultiListener
import androidx.core.content.ContextCompat
import app.input.InputUtils
import app.model.lesson.AudioItem
import network.NetworkUtils
import app.dispatch.DelayedActionTask
import util.StringUtils
import viewmodel.TajweedViewModel
import app.bridge.ViewFinder
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets

/**
 * The activity is its own completion listener and seek bar listener, so the MediaPlayer and seek
 * bar registered in onCreate call straight back into it.
 */
class TajweedFathaActivity : AppCompatActivity(), MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Holds the bound views under the builder's field names, and every cast in this class depends
     * on the assignments in onCreate: for example, topRightCorner is the player layout and
     * bottomRightSize is the seek bar.
     */
    lateinit var viewHolder: ShapeSpecBuilder
    lateinit var preferences: AppSharedPreferences
    lateinit var adapter: TajweedPracticeAdapter
    lateinit var mediaPlayer: MediaPlayer
    lateinit var timeFormatter: MultiListener

    lateinit var lesson: TajweedTitleData
    lateinit var lessonData: TajweedLesson6Json
    /**
     * Also serves as the key for each getPackLocation lookup.
     */
    lateinit var assetPackName: String

    /**
     * A single main-looper handler for the progress task; removeCallbacksAndMessages(null) drops
     * every pending post at once, and the seek, hide, reset and destroy paths rely on that.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted on handler one second after playback starts or after a seek ends; any
     * removeCallbacksAndMessages(null) call cancels it as well.
     */
    val progressUpdater = DelayedActionTask(this, 13)
    lateinit var assetPackManager: AssetPackManager

    lateinit var viewModel: TajweedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[TajweedViewModel::class.java]
        viewModel.initialize()

        val view = layoutInflater.inflate(R.layout.activity_tajweed_fatha, null, false)
        // Id of the first required view that is missing from the layout
        var missingId = R.id.action_back
        // Each lookup sets missingId before it runs, so a null result leaves missingId on exactly
        // that view and the thrown exception names it; sub_title and toolbar are only checked for
        // presence and are not kept.
        val holder = run findViews@{
            val actionBack = ViewFinder.findView(R.id.action_back, view) as ImageButton? ?: return@findViews null
            missingId = R.id.btnPractice
            val btnPractice = ViewFinder.findView(R.id.btnPractice, view) as AppCompatButton? ?: return@findViews null
            missingId = R.id.intro
            val intro = ViewFinder.findView(R.id.intro, view) as TextView? ?: return@findViews null
            missingId = R.id.layoutToolbar
            val layoutToolbar = ViewFinder.findView(R.id.layoutToolbar, view) as LinearLayout? ?: return@findViews null
            missingId = R.id.pg_loading
            val pgLoading = ViewFinder.findView(R.id.pg_loading, view) as ProgressBar? ?: return@findViews null
            missingId = R.id.play
            val play = ViewFinder.findView(R.id.play, view) as ImageView? ?: return@findViews null
            missingId = R.id.player
            val player = ViewFinder.findView(R.id.player, view) as RelativeLayout? ?: return@findViews null
            missingId = R.id.rv_data
            val rvData = ViewFinder.findView(R.id.rv_data, view) as RecyclerView? ?: return@findViews null
            missingId = R.id.seek_bar
            val seekBar = ViewFinder.findView(R.id.seek_bar, view) as AppCompatSeekBar? ?: return@findViews null
            missingId = R.id.sub_title
            ViewFinder.findView(R.id.sub_title, view) as TextView? ?: return@findViews null
            missingId = R.id.title
            val titleView = ViewFinder.findView(R.id.title, view) as TextView? ?: return@findViews null
            missingId = R.id.toolbar
            ViewFinder.findView(R.id.toolbar, view) as Toolbar? ?: return@findViews null
            missingId = R.id.tv_duration
            val tvDuration = ViewFinder.findView(R.id.tv_duration, view) as TextView? ?: return@findViews null
            missingId = R.id.tv_player_title
            val tvPlayerTitle = ViewFinder.findView(R.id.tv_player_title, view) as TextView? ?: return@findViews null

            val views = ShapeSpecBuilder(0)
            views.topLeftCorner = actionBack
            views.bottomLeftCorner = btnPractice
            views.bottomEdge = intro
            views.topLeftSize = layoutToolbar
            views.bottomRightCorner = pgLoading
            views.topRightSize = play
            views.topRightCorner = player
            views.bottomLeftSize = rvData
            views.bottomRightSize = seekBar
            views.leftEdge = titleView
            views.rightEdge = tvDuration
            views.topEdge = tvPlayerTitle
            views
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        viewHolder = holder
        // The root of activity_tajweed_fatha is cast to ConstraintLayout here, after the holder is
        // stored so the listeners below can reach the views.
        setContentView(view as ConstraintLayout)
        preferences = AppSharedPreferences(this, 0)
        mediaPlayer = MediaPlayer()
        timeFormatter = MultiListener(7)

        (viewHolder.bottomRightSize as AppCompatSeekBar).setOnSeekBarChangeListener(this)
        // A track that ends on its own goes to onCompletion, which clears the bar and the adapter
        // marks.
        mediaPlayer.setOnCompletionListener(this)

        (viewHolder.topLeftCorner as ImageButton).setOnClickListener(TajweedFathaClickHandler(this, 0))

        (viewHolder.topLeftSize as LinearLayout).setOnClickListener(TajweedFathaClickHandler(this, 1))

        (viewHolder.bottomEdge as TextView).setOnClickListener(TajweedFathaClickHandler(this, 2))

        (viewHolder.bottomLeftCorner as AppCompatButton).setOnClickListener(TajweedFathaClickHandler(this, 3))

        (viewHolder.topRightSize as ImageView).setOnClickListener(TajweedFathaClickHandler(this, 4))

        // The extra must be present and must be a TajweedTitleData, because its id selects the
        // JSON file, the audio folder and the progress slot.
        lesson = intent.getSerializableExtra("lesson") as TajweedTitleData

        assetPackManager = AssetPackManagerFactory.getInstance(this)
        assetPackName = HomeUtils.appendTajweedId(lesson, StringBuilder("assets_tajweed_lesson"))

        // getPackLocation gives null when the pack is not on the device, and in that case nothing
        // below runs, so no lesson data or adapter is set up.
        val assetPackLocation: AssetPackLocation? = assetPackManager.getPackLocation(assetPackName)
        if (assetPackLocation != null) {
            try {
                // Only ids 6, 7, 10 and 12 map to a file, each at
                // assetsPath/tajweed_lesson<id>/Lesson<id>.json; for example, id 7 reads
                // tajweed_lesson7/Lesson7.json. Any other id gives null, and the !! below then
                // throws.
                val stream = when (lesson.id) {
                    6 -> {
                        FileInputStream(File(assetPackLocation.assetsPath() + "/tajweed_lesson" + lesson.id + "/Lesson6.json"))
                    }
                    7 -> {
                        FileInputStream(File(assetPackLocation.assetsPath() + "/tajweed_lesson" + lesson.id + "/Lesson7.json"))
                    }
                    10 -> {
                        FileInputStream(File(assetPackLocation.assetsPath() + "/tajweed_lesson" + lesson.id + "/Lesson10.json"))
                    }
                    12 -> {
                        FileInputStream(File(assetPackLocation.assetsPath() + "/tajweed_lesson" + lesson.id + "/Lesson12.json"))
                    }
                    else -> null
                }
                // The buffer is sized from available() and filled by one read, then decoded as
                // UTF-8 text for Gson.
                val size = stream!!.available()
                val buffer = ByteArray(size)
                stream.read(buffer)
                stream.close()
                val json = String(buffer, StandardCharsets.UTF_8)
                // The type from TajweedLesson6TypeToken6 is passed to Gson so the JSON is parsed
                // into lessonData.
                val listType = TajweedLesson6TypeToken6().type
                lessonData = Gson().fromJson(json, listType)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }

            val assetPackLocation: AssetPackLocation? = assetPackManager.getPackLocation(assetPackName)
            if (assetPackLocation != null) {
                val path = StringBuilder()
                path.append(assetPackLocation.assetsPath() + "/tajweed_lesson" + lesson.id + "/")
                // The category index chooses both the displayed name and the element list; without
                // the extra it falls back to DEFAULT_INDEX, which is 0.
                val index = intent.getIntExtra("category", DEFAULT_INDEX)

                (viewHolder.leftEdge as TextView).text = lessonData.categories[index].name
                (viewHolder.bottomLeftCorner as AppCompatButton).text = getString(R.string.practice_, lessonData.categories[index].name)
                // Index n reads audio from folder 0(n+2) under the lesson folder: index 1 on
                // lesson 7 gives .../tajweed_lesson7/03/01 - LSN/. Only indexes 0, 1 and 2 assign
                // adapter.
                if (index == DEFAULT_INDEX) {
                    val card = path.append("02/01 - LSN/").toString()
                    val list = lessonData.category1Elements
                    adapter = TajweedPracticeAdapter(this, card, list)
                } else if (index == 1) {
                    val card = path.append("03/01 - LSN/").toString()
                    val list = lessonData.category2Elements
                    adapter = TajweedPracticeAdapter(this, card, list)
                } else if (index == 2) {
                    val card = path.append("04/01 - LSN/").toString()
                    val list = lessonData.category3Elements
                    adapter = TajweedPracticeAdapter(this, card, list)
                }

                // The recycler gets its layout from InputUtils.setGridLayout with 4 before the
                // adapter is attached.
                InputUtils.setGridLayout(viewHolder.bottomLeftSize as RecyclerView, 4)
                (viewHolder.bottomLeftSize as RecyclerView).adapter = adapter
                // The adapter receives this activity as its tag.
                adapter.tag = this
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending progress posts are dropped before release so that none of them runs against a
        // released player.
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.release()
    }

    /**
     * When state is true, the item is started; when it is false, everything stops and the player
     * is hidden. Only a 999 entry fills list, which ends up as adapter.selectedIds; every other
     * case leaves selectedIds empty.
     */
    fun playItem(audioItem: AudioItem, state: Boolean) {
        val list = ArrayList<Int>()

        if (state) {
            // Worked case: items [A(999), B, C, D(999), E] with D tapped. Scanning from the end, E
            // is skipped, D matches and turns collecting on, then C and B are added, and A,
            // another 999, turns collecting off, giving the ids of [C, B]. Because the match test
            // runs after the add test, the tapped entry itself is never added.
            if (audioItem.id == 999) {
                val items = when (intent.getIntExtra("category", 0)) {
                    0 -> {
                        lessonData.category1Elements
                    }
                    1 -> {
                        lessonData.category2Elements
                    }
                    2 -> {
                        lessonData.category3Elements
                    }
                    else -> {
                        ArrayList()
                    }
                }
                var isActiveAudio = false
                for (i in items.size - 1 downTo 0) {
                    val item = items[i]
                    if (isActiveAudio) {
                        if (item.id == 999) {
                            isActiveAudio = false
                        } else {
                            list.add(item.id)
                        }
                    }
                    if (audioItem.audio == item.audio) {
                        isActiveAudio = true
                    }
                }
            }

            // Clears the adapter marks and pauses any running track but keeps the bar on screen,
            // since a new item follows at once.
            resetPlayback(hidePlayer = false)

            if (AudioFileUtils.isAudioDownloaded(applicationContext, audioItem.audio)) {
                startPlayback(audioItem, AudioFileUtils.getAudioPath(applicationContext, audioItem.audio))
            } else {
                // Marks the item as loading in the adapter while the download runs.
                adapter.loadingAudio = audioItem.audio
                adapter.notifyDataSetChanged()

                // When online, the play button shows the play icon and is disabled, and the
                // spinner is shown while the download is requested under the audio name plus
                // ".m4a"; its result goes to AudioDownloadCallback with 4, this activity and the
                // item.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    (viewHolder.topRightSize as ImageView).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_filled_large))
                    (viewHolder.topRightSize as ImageView).isEnabled = false
                    (viewHolder.bottomRightCorner as ProgressBar).visibility = View.VISIBLE

                    if (!(viewHolder.topRightCorner as RelativeLayout).isShown) showPlayer()
                    viewModel.downloadAudio(audioItem.audio + ".m4a").observe(this, AudioDownloadCallback(4, this, audioItem))
                } else {
                    // When offline, everything is reset and the bar hidden before the alert, so no
                    // item stays marked as loading.
                    resetPlayback(hidePlayer = true)
                    AlertUtils.showDialogAlert(this, getString(R.string.error_play_no_internet), null)
                }
            }
        } else {
            resetPlayback(hidePlayer = true)
        }

        // A fresh list is set on each call, so earlier selections never carry over.
        adapter.selectedIds = ArrayList()
        adapter.selectedIds.addAll(list)
        adapter.notifyDataSetChanged()
    }

    /**
     * Takes a local file path. showPauseIcon runs first so the bar is visible, with the pause icon
     * and no spinner. reset, setDataSource, prepare and start run in this order, and prepare is
     * synchronous, so start runs only once the file is ready.
     */
    fun startPlayback(audioItem: AudioItem, path: String) {
        try {
            showPauseIcon()

            adapter.playingAudio = audioItem.audio
            adapter.notifyDataSetChanged()

            mediaPlayer.reset()
            mediaPlayer.setDataSource(path)
            mediaPlayer.prepare()
            mediaPlayer.start()
            (viewHolder.topEdge as TextView).text = getString(R.string.tajweed)
            (viewHolder.topEdge as TextView).isSelected = true

            (viewHolder.bottomRightSize as AppCompatSeekBar).progress = 0
            // Sets the real seek bar max and the time text right after the progress is zeroed.
            updateProgressText()
            handler.postDelayed(progressUpdater, 1000)

            // Items with audioId 0 do not count toward progress. Otherwise, the percentage from
            // StringUtils.calculatePercentage is compared with the stored value at slot lesson.id
            // - 1 (lesson 6 uses slot 5). It is written only when larger, so this path never
            // lowers saved progress, and the lesson is marked recent at the same time. totalAudios
            // must be non-null here.
            if (audioItem.audioId != 0) {
                val count = StringUtils.calculatePercentage(audioItem.audioId * 1f, 100f, lessonData.totalAudios!! * 1f)
                if (count > preferences.getTajweedProgressAt(lesson.id - 1)) {
                    preferences.setTajweedRecent(lesson.id - 1)
                    preferences.setTajweedProgress(lesson.id - 1, count)
                }
            }
        } catch (e: IllegalArgumentException) {
            // Each of these failures only logs the trace; the pause icon and the adapter's playing
            // mark set above stay as they are.
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels progress posts first, then slides the bar down by one parent height over 250 ms, but
     * only if it is on screen; what runs at the end of the slide is left to
     * AnimationEndResetListener.
     */
    fun hidePlayer() {
        handler.removeCallbacksAndMessages(null)
        if ((viewHolder.topRightCorner as RelativeLayout).isShown) {
            val animate = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f)
            animate.duration = 250
            animate.interpolator = LinearInterpolator()
            animate.setAnimationListener(AnimationEndResetListener(this, 1))
            (viewHolder.topRightCorner as RelativeLayout).startAnimation(animate)
        }
    }

    /**
     * The bar is made visible before animating so that its slide up from one parent height below
     * into place can be seen.
     */
    fun showPlayer() {
        (viewHolder.topRightCorner as RelativeLayout).visibility = View.VISIBLE
        val animate = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f)
        com.mbridge.msdk.advanced.signal.ThumbTrackTinter.setDuration(animate, 250L)
        (viewHolder.topRightCorner as RelativeLayout).startAnimation(animate)
    }

    fun showPauseIcon() {
        (viewHolder.topRightSize as ImageView).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_fill_large))
        (viewHolder.topRightSize as ImageView).isEnabled = true
        (viewHolder.bottomRightCorner as ProgressBar).visibility = View.GONE
        if (!(viewHolder.topRightCorner as RelativeLayout).isShown) showPlayer()
    }

    /**
     * viewModel.cancelDownload is called on both branches. When hidePlayer is true, the player is
     * reset and the bar hidden. Otherwise the bar stays, its texts are cleared, the seek bar is
     * set to 0 of 100, and a playing track is paused with its progress posts dropped.
     */
    fun resetPlayback(hidePlayer: Boolean) {
        viewModel.cancelDownload()

        adapter.loadingAudio = ""
        adapter.notifyDataSetChanged()
        adapter.playingAudio = ""
        adapter.notifyDataSetChanged()

        if (hidePlayer) {
            mediaPlayer.reset()
            hidePlayer()
        } else {
            (viewHolder.bottomRightSize as AppCompatSeekBar).progress = 0
            (viewHolder.bottomRightSize as AppCompatSeekBar).max = 100
            (viewHolder.topEdge as TextView).text = ""
            (viewHolder.rightEdge as TextView).text = ""

            if (mediaPlayer.isPlaying) {
                handler.removeCallbacksAndMessages(null)
                mediaPlayer.pause()
            }
        }
    }

    /**
     * The seek bar works in whole seconds: a 95,400 ms track at 12,700 ms gives max 95 and
     * progress 12, while the text shows both times through MultiListener.formatDuration.
     */
    fun updateProgressText() {
        val duration = mediaPlayer.duration
        val position = mediaPlayer.currentPosition

        (viewHolder.rightEdge as TextView).text = getString(R.string.audio_duration, MultiListener.formatDuration(position.toLong()), MultiListener.formatDuration(duration.toLong()))

        (viewHolder.bottomRightSize as AppCompatSeekBar).max = (duration / 1000)
        (viewHolder.bottomRightSize as AppCompatSeekBar).progress = (position / 1000)
    }

    /**
     * Runs when a track ends on its own: it clears the title and the seek bar, hides the bar,
     * resets the player, and empties selectedIds and the playing mark so that no item stays
     * highlighted.
     */
    override fun onCompletion(mp: MediaPlayer) {
        (viewHolder.topEdge as TextView).text = ""
        (viewHolder.bottomRightSize as AppCompatSeekBar).progress = 0
        (viewHolder.bottomRightSize as AppCompatSeekBar).max = 100
        hidePlayer()
        mp.reset()

        val playedIds = ArrayList<Int>()
        adapter.selectedIds = ArrayList()
        adapter.selectedIds.addAll(playedIds)
        adapter.notifyDataSetChanged()
        adapter.playingAudio = ""
        adapter.notifyDataSetChanged()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        /* Do nothing */
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // Drops the progress posts so that none of them runs while the thumb is being dragged.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
        // Seeks to the chosen second times 1000, so progress 12 jumps to 12,000 ms and the
        // sub-second part is lost; the text is then refreshed and the progress task reposted.
        mediaPlayer.seekTo(seekBar.progress * 1000)
        updateProgressText()
        handler.postDelayed(progressUpdater, 1000)
    }

    companion object {
        /**
         * The category index used when the intent has no "category" extra; playItem uses a literal
         * 0 for the same default.
         */
        const val DEFAULT_INDEX = 0
    }
}
