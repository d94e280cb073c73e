/*
 * Shows one tajweed lesson whose content comes from a Play asset pack. onCreate builds the view
 * binding, then colours and fills the lesson cards from the bundled title list.
 * checkLessonDownload then either loads the pack's JSON or shows the download panel and requests
 * the pack. loadLesson parses the lesson file into lessonContent and fills a two-column grid
 * through MixedContentAdapter, which is handed this activity. Playback runs through one
 * MediaPlayer: playAudio starts a clip, shows the sliding player panel and posts runnable on
 * handler after a second, while hidePlayer, the seek bar callbacks, resetPlayback and onDestroy
 * clear those posts.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed

import android.content.res.ColorStateList
import android.graphics.Bitmap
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
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.bridge.ViewFinder
import app.callbacks.MultiListener
import app.clicks.MixedContentAdapter
import androidx.core.content.ContextCompat
import app.dispatch.DelayedActionTask
import app.model.lesson.AudioItem
import network.NetworkUtils
import app.ui.binding.AudioPlayerBinding
import util.StringUtils
import viewmodel.TajweedViewModel
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson8.TajweedLesson8Json
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter
import com.mikhaellopez.circularprogressbar.CircularProgressBar

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets
import java.util.Collections

/**
 * Acts as both the player's completion listener and the seek bar's listener, both registered in
 * setupListeners. adapter and lessonContent are assigned only in loadLesson, so onCompletion,
 * resetPlayback and playAudio rely on it having run first.
 */
class TajweedHuroofMuqattaatActivity : AppCompatActivity(), MediaPlayer.OnCompletionListener,
    SeekBar.OnSeekBarChangeListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: AudioPlayerBinding
    lateinit var viewModel: TajweedViewModel
    /**
     * Asset pack name, built in onCreate by HomeUtils from the fixed prefix and the lesson; every
     * pack lookup and the fetch use it.
     */
    lateinit var lessonKey: String
    lateinit var lesson: TajweedTitleData
    /**
     * Parsed lesson file from the pack; its elements feed the adapter and its totalAudios is the
     * scale for the stored progress in playAudio.
     */
    lateinit var lessonContent: TajweedLesson8Json
    lateinit var multiListener: MultiListener
    lateinit var preferences: AppSharedPreferences
    lateinit var mediaPlayer: MediaPlayer
    lateinit var adapter: MixedContentAdapter
    lateinit var assetPackManager: AssetPackManager

    /**
     * Main-thread handler for runnable; removeCallbacksAndMessages(null) drops every pending post
     * on it, which is how ticks are stopped throughout this class.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * Posted on handler one second after playback starts or a seek ends.
     */
    val runnable = DelayedActionTask(this, 17)


    /**
     * Registered with assetPackManager in onResume and removed in onPause.
     */
    val assetPackListener = PackDownloadListener(this, 4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(TajweedViewModel::class.java)
        viewModel.initialize()
        // Inflated without a parent; it becomes the content view only after the binding is built
        // from it.
        val rootView = layoutInflater.inflate(R.layout.activity_tajweed_huroof_muqattaat, null, false)

        // Looks up a required child of the layout and fails with its resource name when it is absent
        fun findRequiredView(id: Int): View =
            ViewFinder.findChildViewById(id, rootView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        val actionBack = findRequiredView(R.id.action_back) as ImageButton
        val actionBack1 = findRequiredView(R.id.action_back1) as ImageButton
        val arrow = findRequiredView(R.id.arrow) as LinearLayout
        val arrow1 = findRequiredView(R.id.arrow1) as LinearLayout
        val backLesson = findRequiredView(R.id.backLesson) as ConstraintLayout
        val downloadProgress = findRequiredView(R.id.download_progress) as CircularProgressBar
        val failed = findRequiredView(R.id.failed) as LinearLayout
        val intro = findRequiredView(R.id.intro) as TextView
        val ivArrow = findRequiredView(R.id.ivArrow) as ImageView
        val ivArrow1 = findRequiredView(R.id.ivArrow1) as ImageView
        val layoutDownload = findRequiredView(R.id.layoutDownload) as ConstraintLayout
        val layoutToolbar = findRequiredView(R.id.layoutToolbar) as LinearLayout
        val loader = findRequiredView(R.id.loader) as LinearLayout
        val nextImage = findRequiredView(R.id.nextImage) as ImageView
        val nextLesson = findRequiredView(R.id.nextLesson) as ConstraintLayout
        val pgLoading = findRequiredView(R.id.pg_loading) as ProgressBar
        val play = findRequiredView(R.id.play) as ImageView
        val player = findRequiredView(R.id.player) as RelativeLayout
        val rvData = findRequiredView(R.id.rv_data) as RecyclerView
        val seekBar = findRequiredView(R.id.seek_bar) as AppCompatSeekBar
        // sub_title and toolbar are only checked for presence, so a layout without them still
        // throws; neither is passed to the binding.
        findRequiredView(R.id.sub_title) as TextView
        val title = findRequiredView(R.id.title) as TextView
        findRequiredView(R.id.toolbar) as Toolbar
        val tryAgain = findRequiredView(R.id.tryAgain) as AppCompatButton
        val tvBack = findRequiredView(R.id.tvBack) as TextView
        val tvDuration = findRequiredView(R.id.tv_duration) as TextView
        val tvNext = findRequiredView(R.id.tvNext) as TextView
        val tvNextDesc = findRequiredView(R.id.tvNextDesc) as TextView
        val tvNextTitle = findRequiredView(R.id.tvNextTitle) as TextView
        val tvPlayerTitle = findRequiredView(R.id.tv_player_title) as TextView

        // The layout root must be a ConstraintLayout, or this cast throws.
        val root = rootView as ConstraintLayout
        // Arguments go by position, so their order must match the binding constructor; the
        // extension getters at the end of the file read them back under this screen's names.
        binding = AudioPlayerBinding(
            root, actionBack, actionBack1, arrow, arrow1,
            backLesson, downloadProgress, failed, intro, ivArrow,
            ivArrow1, layoutDownload, layoutToolbar, loader, nextImage,
            nextLesson, pgLoading, play, player, rvData,
            seekBar, title, tryAgain, tvBack, tvDuration,
            tvNext, tvNextDesc, tvNextTitle, tvPlayerTitle
        )

        setContentView(root)
        preferences = AppSharedPreferences(this, 0)
        mediaPlayer = MediaPlayer()
        multiListener = MultiListener(7)
        // binding and mediaPlayer must both be assigned before this call, because setupListeners
        // reads them and lateinit access before assignment throws.
        setupListeners()

        // Throws if the extra is missing or is not a TajweedTitleData, since the cast is to a
        // non-null type.
        lesson = intent.getSerializableExtra("lesson") as TajweedTitleData
        binding.title.text = lesson.title

        try {
            // Reads the whole bundled title list: the buffer is sized by available(), filled with
            // one read and decoded as UTF-8.
            val inputStream = assets.open("tajweed/TajweedTitle.json")

            val size: Int = inputStream.available()

            val buffer = ByteArray(size)

            inputStream.read(buffer)

            inputStream.close()

            val json = String(buffer, StandardCharsets.UTF_8)

            val type: Type = object : TypeToken<List<TajweedTitleData?>?>() {}.type

            val list: List<TajweedTitleData> = Gson().fromJson(json, type)

            // The list is indexed by lesson.id itself, while the preference calls use lesson.id -
            // 1; an id at or past the list size throws IndexOutOfBoundsException, which the
            // IOException catch does not handle.
            val item: TajweedTitleData = list[lesson.id]

            // Both lesson cards take the entry's primary colour and both arrow pills its secondary
            // colour; Color.parseColor throws IllegalArgumentException for a string it cannot
            // parse.
            binding.nextLesson.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    item.primaryBackgroundColor
                )
            )
            binding.backLesson.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    item.primaryBackgroundColor
                )
            )

            binding.tvNext.setTextColor(Color.parseColor(item.textColor))
            binding.tvBack.setTextColor(Color.parseColor(item.textColor))
            binding.ivArrow.setColorFilter(
                Color.parseColor(item.textColor),
                PorterDuff.Mode.SRC_IN
            )
            binding.arrow.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    item.secondaryBackgroundColor
                )
            )
            binding.ivArrow1.setColorFilter(
                Color.parseColor(item.textColor),
                PorterDuff.Mode.SRC_IN
            )
            binding.arrow1.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    item.secondaryBackgroundColor
                )
            )

            binding.tvNextTitle.text = item.title
            binding.tvNextDesc.text = item.description

            // Image path is tajweed/MainScreen/ plus item.image plus .png; decodeStream gives null
            // for bytes it cannot decode, leaving nextImage empty.
            val ims: InputStream = assets.open("tajweed/MainScreen/" + item.image + ".png")

            val d: Bitmap? = BitmapFactory.decodeStream(ims)

            binding.nextImage.setImageBitmap(d)

            ims.close()
        } catch (ex: IOException) {
            // Any read failure is rethrown unchecked, so a missing or unreadable asset ends
            // onCreate with a crash.
            throw RuntimeException(ex)
        }

        // All four buttons share TajweedHuroofMuqattaatClickListener, told apart only by the int
        // passed with this activity.
        binding.backLesson.setOnClickListener(TajweedHuroofMuqattaatClickListener(this, 5))

        binding.nextLesson.setOnClickListener(TajweedHuroofMuqattaatClickListener(this, 0))

        binding.actionBack1.setOnClickListener(TajweedHuroofMuqattaatClickListener(this, 6))
        binding.tryAgain.setOnClickListener(TajweedHuroofMuqattaatClickListener(this, 7))

        // Must be set before checkLessonDownload looks up the pack and before onResume registers
        // the listener.
        assetPackManager = AssetPackManagerFactory.getInstance(this)

        lessonKey = HomeUtils.appendTajweedId(lesson, StringBuilder("assets_tajweed_lesson"))
        checkLessonDownload()
    }

    private fun setupListeners() {
        binding.seekBar.setOnSeekBarChangeListener(this)
        mediaPlayer.setOnCompletionListener(this)
        binding.actionBack.setOnClickListener(TajweedHuroofMuqattaatClickListener(this, 1))
        binding.layoutToolbar.setOnClickListener(TajweedHuroofMuqattaatClickListener(this, 2))
        binding.intro.setOnClickListener(TajweedHuroofMuqattaatClickListener(this, 3))
        binding.play.setOnClickListener(TajweedHuroofMuqattaatClickListener(this, 4))
    }


    /**
     * Chooses between loading and downloading by whether the pack already has a location on the
     * device. When it has none, the download panel with its loader replaces the lesson cards; with
     * a network a fetch is requested for just this pack, otherwise the loader gives way to the
     * failed panel. The method returns right after requesting the fetch; onResume loads the lesson
     * later if the panel is still up and the pack has a location by then.
     */
    fun checkLessonDownload() {
        val packLocation = assetPackManager.getPackLocation(lessonKey)

        if (packLocation == null) {

            binding.layoutDownload.visibility = View.VISIBLE
            binding.loader.visibility = View.VISIBLE
            binding.failed.visibility = View.GONE
            binding.nextLesson.visibility = View.GONE
            binding.backLesson.visibility = View.GONE
            if (NetworkUtils.isNetworkAvailable(this)) {
                val packNames: List<String> = Collections.singletonList(lessonKey)

                assetPackManager.fetch(packNames)
            } else {
                binding.loader.visibility = View.GONE
                binding.failed.visibility = View.VISIBLE
            }
        } else {
            loadLesson()
        }
    }

    /**
     * Hides the download panel and shows the cards before checking the pack again, so if the
     * location is gone by now the cards show with no grid content. Otherwise it parses the lesson
     * file, builds the grid and, on the lesson's first open as recorded in preferences, shows the
     * intro sheet.
     */
    fun loadLesson() {
        binding.layoutDownload.visibility = View.GONE
        binding.nextLesson.visibility = View.VISIBLE
        binding.backLesson.visibility = View.VISIBLE
        val packLocation = assetPackManager.getPackLocation(lessonKey)
        if (packLocation != null) {
            try {
                val file =
                    File(packLocation.assetsPath() + "/tajweed_lesson" + lesson.id + "/Lesson23.json")

                val inputStream: InputStream = FileInputStream(file)

                val size: Int = inputStream.available()

                val buffer = ByteArray(size)

                inputStream.read(buffer)

                inputStream.close()

                val json = String(buffer, StandardCharsets.UTF_8)
                val type: Type = object : TypeToken<TajweedLesson8Json?>() {}.type

                lessonContent = Gson().fromJson(json, type)
            } catch (ex: IOException) {
                throw RuntimeException(ex)
            }
            // The pack location is looked up again; lessonPath is the lesson's folder as HomeUtils
            // formats it, given to the adapter along with lessonContent.elements.
            assetPackManager.getPackLocation(lessonKey)?.let {
                val builder = StringBuilder().append(it.assetsPath()).append("/tajweed_lesson")
                val lessonPath = HomeUtils.appendTajweedIdAndSuffix(lesson, builder, "/")

                adapter = MixedContentAdapter(
                    2, this,
                    lessonPath, lessonContent.elements
                )

                val layoutManager = GridLayoutManager(this, 2)
                binding.rvData.setLayoutManager(layoutManager)
                binding.rvData.setAdapter(adapter)
                adapter.items = this
            }
            // First-open flag is stored per lesson at lesson.id - 1; the sheet needs
            // lessonContent, which is assigned just above.
            if (preferences.isTajweedFirstTimeOpen(lesson.id - 1)) {
                showIntroSheet()
            }
        }
    }

    /**
     * Returns the player UI to idle: empty title, seek bar back to 0 of a placeholder 100, panel
     * slid away (which also drops pending ticks) and no highlighted grid item. The player is reset
     * so the next playAudio can set a new data source.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        binding.tvPlayerTitle.text = ""
        binding.seekBar.progress = 0
        binding.seekBar.max = 100
        hidePlayer()
        mediaPlayer.reset()
        adapter.selectedValue = ""
        adapter.notifyDataSetChanged()
    }

    /**
     * Works in whole seconds for the bar: a 95,400 ms clip at 12,300 ms gives max 95 and progress
     * 12, while the text shows both times through MultiListener.formatDuration.
     */
    fun updateProgress() {
        val duration = mediaPlayer.duration.toLong()
        val position = mediaPlayer.currentPosition.toLong()
        binding.tvCurrent.text = getString(
            R.string.audio_duration,
            MultiListener.formatDuration(position),
            MultiListener.formatDuration(duration)
        )
        binding.seekBar.max = duration.toInt() / 1000
        binding.seekBar.progress = position.toInt() / 1000
    }

    /**
     * Makes the panel visible and slides it up from one parent height below to its own place; 250
     * ms is handed to ThumbTrackTinter.setDuration for the animation.
     */
    fun showPlayer() {
        binding.player.visibility = View.VISIBLE
        val animationView = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 1.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f
        )
        ThumbTrackTinter.setDuration(animationView, 250L)
        binding.player.startAnimation(animationView)
    }

    /**
     * Puts the play button in its playing state: pause icon, enabled, loading spinner hidden, and
     * the panel slid in only if it is not already on screen.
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
     * Drops pending ticks whether or not the panel is shown; the 250 ms slide down at constant
     * speed runs only when it is, and AnimationEndResetListener receives that animation's events.
     */
    fun hidePlayer() {
        handler.removeCallbacksAndMessages(null)
        if (binding.player.isShown) {
            val animationView: Animation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f
            )
            animationView.duration = 250L
            animationView.interpolator = LinearInterpolator()
            animationView.setAnimationListener(
                AnimationEndResetListener(
                    this,
                    5
                )
            )
            binding.player.startAnimation(animationView)
        }
    }

    /**
     * Pending ticks are cleared before the player is released, so none is left to run after
     * release.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.release()
    }

    /**
     * The pack listener is active only while resumed. If the download panel is still up but the
     * pack now has a location, the lesson loads here.
     */
    override fun onResume() {
        super.onResume()
        assetPackManager.registerListener(assetPackListener)
        if (binding.layoutDownload.visibility == View.VISIBLE &&
            assetPackManager.getPackLocation(lessonKey) != null
        ) {
            loadLesson()
        }
    }

    override fun onPause() {
        assetPackManager.unregisterListener(assetPackListener)
        super.onPause()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    /**
     * Pending ticks are dropped while the thumb is dragged; onStopTrackingTouch posts a new one.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
        // progress is in seconds, so 12 seeks to 12,000 ms; the text and bar are refreshed at once
        // and ticking resumes a second later.
        mediaPlayer.seekTo(seekBar.progress * 1000)
        updateProgress()
        handler.postDelayed(runnable, 1000L)
    }

    /**
     * Passes lesson and lessonContent as serializable arguments; the tag check keeps a second
     * sheet from being shown while one is already attached under that tag.
     */
    fun showIntroSheet() {
        val bundle = Bundle()
        bundle.putSerializable("lesson", lesson)
        bundle.putSerializable("lessonContent", lessonContent)
        val bottomSheet = TajweedIntroBottomSheet()
        bottomSheet.arguments = bundle
        if (supportFragmentManager.findFragmentByTag("TajweedIntroBottomSheet") == null) {
            bottomSheet.show(supportFragmentManager, "TajweedIntroBottomSheet")
        }
    }

    /**
     * In both modes it asks viewModel to cancel its download and clears the adapter's auxData and
     * selection. With shouldReset the player is reset and the panel slid away. Otherwise the panel
     * stays, its bar and texts are blanked, and a playing clip is paused with its ticks stopped,
     * keeping its data source.
     */
    fun resetPlayback(shouldReset: Boolean) {
        viewModel.cancelDownload()
        adapter.auxData = ""
        adapter.notifyDataSetChanged()
        adapter.selectedValue = ""
        adapter.notifyDataSetChanged()

        if (shouldReset) {
            mediaPlayer.reset()
            hidePlayer()
        } else {
            binding.seekBar.progress = 0
            binding.seekBar.max = 100
            binding.tvPlayerTitle.text = ""
            binding.tvCurrent.text = ""
            if (mediaPlayer.isPlaying) {
                handler.removeCallbacksAndMessages(null)
                mediaPlayer.pause()
            }
        }
    }

    /**
     * Starts path from the beginning and highlights item by its audio value. prepare() is
     * synchronous, so start runs on a ready player; a failing setDataSource, prepare or start is
     * caught and printed, leaving the pause icon and highlight already set.
     */
    fun playAudio(item: AudioItem, path: String) {
        try {
            showPauseButton()
            adapter.selectedValue = item.audio
            adapter.notifyDataSetChanged()
            mediaPlayer.reset()
            mediaPlayer.setDataSource(path)
            mediaPlayer.prepare()
            mediaPlayer.start()
            binding.tvPlayerTitle.text = getString(R.string.tajweed)
            binding.tvPlayerTitle.isSelected = true
            binding.seekBar.progress = 0
            updateProgress()
            handler.postDelayed(runnable, 1000L)
            // With a non-zero audioId, the value scaled from audioId against totalAudios replaces
            // the stored progress at lesson.id - 1, and marks that lesson recent, only when it is
            // larger, so replaying earlier clips never lowers it.
            if (item.audioId != 0) {
                val progress = StringUtils.scaleToPercent(
                    item.audioId * 1.0f,
                    100.0f,
                    lessonContent.totalAudios * 1.0f
                )
                val totalLessons = preferences.getTajweedProgressAt(lesson.id - 1)
                if (progress > totalLessons) {
                    preferences.setTajweedRecent(lesson.id - 1)
                    preferences.setTajweedProgress(lesson.id - 1, progress)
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
}

// The huroof muqattaat layout's views, under the names this screen reads, in the shared binding's
// fields that its constructor fills (its duration text is the binding's tvCurrent).
private val AudioPlayerBinding.actionBack get() = btnPrevious
private val AudioPlayerBinding.actionBack1 get() = btnNext
private val AudioPlayerBinding.arrow get() = llSpeed
private val AudioPlayerBinding.arrow1 get() = llRepeat
private val AudioPlayerBinding.backLesson get() = clControls
private val AudioPlayerBinding.failed get() = llProgress
private val AudioPlayerBinding.intro get() = tvTitle
private val AudioPlayerBinding.ivArrow get() = imgCover
private val AudioPlayerBinding.ivArrow1 get() = imgPlayPause
/**
 * layoutDownload holds the download panel; the sliding playback panel is player, a different
 * field.
 */
private val AudioPlayerBinding.layoutDownload get() = clPlayer
private val AudioPlayerBinding.layoutToolbar get() = llTop
private val AudioPlayerBinding.loader get() = llBottom
private val AudioPlayerBinding.nextImage get() = imgClose
private val AudioPlayerBinding.nextLesson get() = clHeader
/**
 * pgLoading is the spinner that showPauseButton hides.
 */
private val AudioPlayerBinding.pgLoading get() = loadingBar
private val AudioPlayerBinding.play get() = imgShare
private val AudioPlayerBinding.player get() = rlRoot
private val AudioPlayerBinding.rvData get() = recyclerView
/**
 * title shows the current lesson's title, set in onCreate.
 */
private val AudioPlayerBinding.title get() = tvTime
private val AudioPlayerBinding.tryAgain get() = btnAction
/**
 * Here tvDuration carries the back card's label; the time text written by updateProgress goes to
 * tvCurrent.
 */
private val AudioPlayerBinding.tvBack get() = tvDuration
/**
 * The four label fields carry, in order, tvNext, tvNextDesc, tvNextTitle and tvPlayerTitle; only
 * tvPlayerTitle changes during playback.
 */
private val AudioPlayerBinding.tvNext get() = tvLabel1
private val AudioPlayerBinding.tvNextDesc get() = tvLabel2
private val AudioPlayerBinding.tvNextTitle get() = tvLabel3
private val AudioPlayerBinding.tvPlayerTitle get() = tvLabel4
