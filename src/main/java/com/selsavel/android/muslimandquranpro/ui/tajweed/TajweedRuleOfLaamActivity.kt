/*
 * Shows one tajweed lesson whose files come from a Play asset pack, with three grids of practice
 * audio and a slide-up player. onCreate binds the views, tints the screen from the bundled title
 * list, and calls checkDownloadState, which either fetches the pack or calls loadLessonContent to
 * parse the lesson JSON and build the three TajweedPracticeAdapter grids. A tap in a grid reaches
 * onTajweedItemAction. That method either plays a local file through startPlayback or asks the
 * view model to download it, observing the result with a ResponseHandler. One MediaPlayer and one
 * main-looper Handler are shared by every playback path. The handler runs progressUpdater one
 * second after playback starts or a seek ends. resetPlayer, hidePlayer, seek tracking and
 * onDestroy clear all of its callbacks. Pack state events come through packStateListener, which is
 * registered only between onResume and onPause.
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
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.HeaderSpanSizeLookup
import storage.AudioFileUtils
import app.bridge.ViewFinder
import app.callbacks.ResponseHandler
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6.TajweedLesson6Json
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import androidx.core.content.ContextCompat
import app.ui.binding.ControlsLayoutBinding
import core.HomeUtils as DialogUtils
import app.dispatch.DelayedActionTask
import app.input.InputUtils
import app.callbacks.MultiListener
import network.NetworkUtils
import util.StringUtils as MathUtils
import util.StringUtils
import app.model.lesson.AudioItem
import viewmodel.TajweedViewModel
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Collections

class TajweedRuleOfLaamActivity : AppCompatActivity(), TajweedItemListener,
    MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Main-thread handler; every removal below passes a null token, which drops all pending posts,
     * progressUpdater included.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted one second after playback starts and after each seek ends, and removed together with
     * all other handler callbacks.
     */
    val progressUpdater = DelayedActionTask(this, 25)
    /**
     * Registered with the asset pack manager in onResume and unregistered in onPause, so pack
     * events are only received while the screen is in the foreground.
     */
    val packStateListener = PackDownloadListener(this, 12)
    lateinit var binding: ControlsLayoutBinding
    lateinit var mediaPlayer: MediaPlayer
    lateinit var assetPackManager: AssetPackManager
    lateinit var packName: String
    lateinit var multiListener: MultiListener
    /**
     * Read from the "lesson" intent extra; its id indexes the bundled title list directly, while
     * progress preferences use id - 1, so lesson id 3 reads titles[3] and stores progress in slot
     * 2.
     */
    lateinit var lesson: TajweedTitleData
    /**
     * Assigned only in loadLessonContent, so startPlayback and onTajweedItemAction depend on the
     * pack having been loaded first.
     */
    lateinit var lessonData: TajweedLesson6Json
    lateinit var viewModel: TajweedViewModel
    /**
     * Category numbers 1, 2 and 3 passed around this class select these three adapters in that
     * order.
     */
    lateinit var category1Adapter: TajweedPracticeAdapter
    lateinit var category2Adapter: TajweedPracticeAdapter
    lateinit var category3Adapter: TajweedPracticeAdapter
    lateinit var progressPrefs: AppSharedPreferences

    /**
     * Text shows position and duration in milliseconds, but the slider works in whole seconds: a
     * duration of 95500 ms and a position of 12300 ms give max 95 and progress 12, because integer
     * division truncates.
     */
    fun updateProgressUi() {
        val totalDuration = mediaPlayer.duration
        val currentPosition = mediaPlayer.currentPosition
        binding.captionThree.text = getString(
            R.string.audio_duration,
            MultiListener.formatDuration(currentPosition.toLong()),
            MultiListener.formatDuration(totalDuration.toLong())
        )
        binding.seekSlider.max = totalDuration / 1000
        binding.seekSlider.progress = currentPosition / 1000
    }

    /**
     * Clears the loading and playing markers in all three grids, then either resets the player and
     * slides the overlay away (hideOverlay true) or keeps the overlay up with blank captions, a
     * 0/100 slider and paused audio.
     */
    fun resetPlayer(hideOverlay: Boolean) {
        // Any download still pending in the view model is cancelled before the markers are
        // cleared.
        viewModel.cancelDownload()
        category1Adapter.setLoadingAudio("")
        category2Adapter.setLoadingAudio("")
        category3Adapter.setLoadingAudio("")
        category1Adapter.setPlayingAudio("")
        category2Adapter.setPlayingAudio("")
        category3Adapter.setPlayingAudio("")

        if (hideOverlay) {
            mediaPlayer.reset()
            hidePlayer()
        } else {
            binding.seekSlider.progress = 0
            binding.seekSlider.max = 100
            binding.captionSeven.text = ""
            binding.captionThree.text = ""
            // Progress updates are cancelled together with the pause so the slider does not keep
            // moving over stopped audio.
            if (mediaPlayer.isPlaying) {
                handler.removeCallbacksAndMessages(null)
                mediaPlayer.pause()
            }
        }
    }

    /**
     * Switches the overlay to its pause state, marks the item as playing in its grid, and plays
     * the file at path synchronously. It then starts progress updates and may raise the lesson's
     * stored progress.
     */
    fun startPlayback(category: Int, path: String, audio: AudioItem) {
        try {
            showPauseState()
            when (category) {
                1 -> category1Adapter.setPlayingAudio(audio.audio)
                2 -> category2Adapter.setPlayingAudio(audio.audio)
                3 -> category3Adapter.setPlayingAudio(audio.audio)
            }
            // MediaPlayer accepts setDataSource only in the Idle state, so the reset is needed
            // when the player is replaced mid-track; otherwise IllegalStateException is thrown and
            // caught below.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(path)
            // prepare blocks until the file is ready; for a local path this is what lets start
            // follow immediately.
            mediaPlayer.prepare()
            mediaPlayer.start()
            binding.captionSeven.text = getString(R.string.tajweed)
            binding.captionSeven.isSelected = true
            binding.seekSlider.progress = 0
            updateProgressUi()
            handler.postDelayed(progressUpdater, 1000L)

            // An audioId of 0 is skipped, so such items never change progress; other ids are
            // scaled against totalAudios to a progress value.
            audio.audioId.takeIf { it != 0 }?.let { id ->
                val newProgress = MathUtils.calculatePercent(
                    (id * 1.0f), 100.0f, lessonData.totalAudios!! * 1.0f
                )
                // Stored progress only ever rises: replaying an earlier item with a lower value
                // leaves both the progress and the recent-lesson marker untouched.
                if (newProgress > progressPrefs.getTajweedProgressAt(lesson.id - 1)) {
                    progressPrefs.setTajweedRecent(lesson.id - 1)
                    progressPrefs.setTajweedProgress(lesson.id - 1, newProgress)
                }
            }
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }

    /**
     * Called first in startPlayback: it turns the play button into an enabled pause button, hides
     * the spinner and slides the overlay in if it is not already on screen.
     */
    fun showPauseState() {
        binding.iconImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_fill_large))
        binding.iconImage.isEnabled = true
        binding.loadingBar.visibility = View.GONE

        if (!binding.overlayPanel.isShown) {
            showPlayer()
        }
    }

    /**
     * A null pack location means the pack is not on the device. In that case the lesson views are
     * hidden and the download area is shown. A fetch starts when online; offline, the loader is
     * swapped for footerRow.
     */
    fun checkDownloadState() {
        if (assetPackManager.getPackLocation(packName) == null) {
            binding.downloadLayout.visibility = View.VISIBLE
            binding.loaderLayout.visibility = View.VISIBLE
            binding.footerRow.visibility = View.GONE
            binding.nextLessonLayout.visibility = View.GONE
            binding.cardLayout.visibility = View.GONE

            if (NetworkUtils.isNetworkAvailable(this)) {
                // Download progress and completion are not handled here; onResume calls this
                // method again once the pack has a location while the download area is still
                // showing.
                assetPackManager.fetch(Collections.singletonList(packName))
            } else {
                binding.loaderLayout.visibility = View.GONE
                binding.footerRow.visibility = View.VISIBLE
            }
        } else {
            loadLessonContent()
        }
    }

    /**
     * Shows the lesson area, parses the lesson JSON from the pack, labels the three categories and
     * builds one adapter per category grid. It shows the intro sheet the first time the lesson is
     * opened.
     */
    fun loadLessonContent() {
        binding.downloadLayout.visibility = View.GONE
        binding.nextLessonLayout.visibility = View.VISIBLE
        binding.cardLayout.visibility = View.VISIBLE

        val location = assetPackManager.getPackLocation(packName)
        location?.let {
            try {
                // For lesson id 6 this reads <assetsPath>/tajweed_lesson6/Lesson17.json; a read
                // error becomes a RuntimeException and ends the activity.
                val jsonFile = File(it.assetsPath() + "/tajweed_lesson" + lesson.id + "/Lesson17.json")
                val inputStream = FileInputStream(jsonFile)
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                inputStream.close()
                // The TypeToken subclass supplies the target type to Gson so the whole file maps
                // onto TajweedLesson6Json.
                lessonData = Gson().fromJson<TajweedLesson6Json>(String(buffer, StandardCharsets.UTF_8), TajweedLesson6TypeToken().type)
            } catch (exception: IOException) {
                throw RuntimeException(exception)
            }

            val assetsDir = assetPackManager.getPackLocation(packName)
            assetsDir?.let { location ->
                val assetsFolder = HomeUtils.appendTajweedIdAndSuffix(
                    lesson,
                    StringBuilder().append(location.assetsPath()).append("/tajweed_lesson"),
                    "/"
                )

                // The JSON must hold at least three categories; fewer makes these index reads
                // throw IndexOutOfBoundsException.
                binding.labelOne.text = lessonData.categories[0].description
                binding.labelTwo.text = lessonData.categories[1].description
                binding.labelThree.text = lessonData.categories[2].description

                binding.captionOne.text = lesson.title
                // Each adapter gets its category number, which comes back as the category argument
                // of onTajweedItemAction, plus the files listed under its CategoryN folder and the
                // matching elements from the JSON.
                category1Adapter = TajweedPracticeAdapter(
                    1, this, StringUtils.listFiles(assetsFolder, "Category1/"),
                    lessonData.category1Elements
                )
                // The first grid builds its two-column manager inline with a custom span lookup;
                // the other two grids use InputUtils.setGridLayout with two columns.
                binding.listOne.layoutManager = GridLayoutManager(this, 2).apply {
                    spanSizeLookup = HeaderSpanSizeLookup(3)
                }
                binding.listOne.adapter = category1Adapter
                category1Adapter.tag = this

                category2Adapter = TajweedPracticeAdapter(
                    2, this, StringUtils.listFiles(assetsFolder, "Category2/"),
                    lessonData.category2Elements
                )
                InputUtils.setGridLayout(binding.listTwo, 2)
                binding.listTwo.adapter = category2Adapter
                category2Adapter.tag = this

                category3Adapter = TajweedPracticeAdapter(
                    3, this, StringUtils.listFiles(assetsFolder, "Category3/"),
                    lessonData.category3Elements
                )
                InputUtils.setGridLayout(binding.listThree, 2)
                binding.listThree.adapter = category3Adapter
                category3Adapter.tag = this
            }

            // The first-open flag is checked per lesson slot (id - 1), and showIntroSheet itself
            // refuses to add a second sheet.
            if (progressPrefs.isTajweedFirstTimeOpen(lesson.id - 1)) {
                showIntroSheet()
            }
        }
    }

    /**
     * Stops progress updates before animating, then slides the overlay down by one full parent
     * height over 250 ms. It does nothing visible when the overlay is already off screen; the end
     * of the animation is handled by AnimationEndResetListener.
     */
    fun hidePlayer() {
        handler.removeCallbacksAndMessages(null)
        if (binding.overlayPanel.isShown) {
            val animation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f
            ).apply {
                duration = 250L
                interpolator = LinearInterpolator()
                setAnimationListener(AnimationEndResetListener(this@TajweedRuleOfLaamActivity, 12))
            }
            binding.overlayPanel.startAnimation(animation)
        }
    }

    /**
     * The tag lookup keeps a second sheet from stacking, for example when onResume re-runs
     * checkDownloadState and reloads the content while the first sheet is still open.
     */
    fun showIntroSheet() {
        val args = Bundle()
        args.putSerializable("lesson", lesson)
        val sheet = TajweedIntroBottomSheet()
        sheet.arguments = args
        if (supportFragmentManager.findFragmentByTag("TajweedIntroBottomSheet") == null) {
            sheet.show(supportFragmentManager, "TajweedIntroBottomSheet")
        }
    }

    /**
     * The overlay is made visible before the animation so the slide, from one parent height below
     * up to its place, is drawn; this is the reverse of hidePlayer.
     */
    fun showPlayer() {
        binding.overlayPanel.visibility = View.VISIBLE
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        )
        com.mbridge.msdk.advanced.signal.ThumbTrackTinter.setDuration(animation, 250L)
        binding.overlayPanel.startAnimation(animation)
    }

    /**
     * At the end of a track, the slider and caption are cleared and the overlay slides away, which
     * also stops progress updates. The player is reset to Idle, and every grid loses its selection
     * and playing marker.
     */
    override fun onCompletion(player: MediaPlayer) {
        binding.captionSeven.text = ""
        binding.seekSlider.progress = 0
        binding.seekSlider.max = 100
        hidePlayer()
        player.reset()
        category1Adapter.setSelectedIds(ArrayList())
        category1Adapter.setPlayingAudio("")
        category2Adapter.setSelectedIds(ArrayList())
        category2Adapter.setPlayingAudio("")
        category3Adapter.setSelectedIds(ArrayList())
        category3Adapter.setPlayingAudio("")
    }

    /**
     * Order matters here: views and listeners are bound first, then the lesson extra is read, then
     * the title list tints the screen. assetPackManager and packName must both be set before
     * checkDownloadState runs.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[TajweedViewModel::class.java]
        viewModel.initialize()

        // Inflated without a parent; the root is later cast to ConstraintLayout and passed to
        // setContentView.
        val view = layoutInflater.inflate(R.layout.activity_tajweed_rule_of_laam, null, false)

        // Finds a required child view, failing with the missing view's resource name
        fun requireView(id: Int): View = ViewFinder.findChildViewById(id, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val actionBack = requireView(R.id.action_back) as ImageButton
        val actionBack1 = requireView(R.id.action_back1) as ImageButton
        val arrow = requireView(R.id.arrow) as LinearLayout
        val arrow1 = requireView(R.id.arrow1) as LinearLayout
        val backLesson = requireView(R.id.backLesson) as ConstraintLayout
        val downloadProgress = requireView(R.id.download_progress) as CircularProgressBar
        val failed = requireView(R.id.failed) as LinearLayout
        val intro = requireView(R.id.intro) as TextView
        val ivArrow = requireView(R.id.ivArrow) as ImageView
        val ivArrow1 = requireView(R.id.ivArrow1) as ImageView
        val layoutDownload = requireView(R.id.layoutDownload) as ConstraintLayout
        val layoutToolbar = requireView(R.id.layoutToolbar) as LinearLayout
        val loader = requireView(R.id.loader) as LinearLayout
        val nextImage = requireView(R.id.nextImage) as ImageView
        val nextLesson = requireView(R.id.nextLesson) as ConstraintLayout
        val pgLoading = requireView(R.id.pg_loading) as ProgressBar
        val play = requireView(R.id.play) as ImageView
        val player = requireView(R.id.player) as RelativeLayout
        val rvData1 = requireView(R.id.rv_data1) as RecyclerView
        val rvData2 = requireView(R.id.rv_data2) as RecyclerView
        val rvData3 = requireView(R.id.rv_data3) as RecyclerView
        val seekBar = requireView(R.id.seek_bar) as AppCompatSeekBar
        // sub_title and toolbar are only checked for presence and are not passed to the binding.
        requireView(R.id.sub_title)
        val titleView = requireView(R.id.title) as TextView
        requireView(R.id.toolbar)
        val tryAgain = requireView(R.id.tryAgain) as AppCompatButton
        val tvBack = requireView(R.id.tvBack) as TextView
        val tvDesc1 = requireView(R.id.tvDesc1) as AppCompatTextView
        val tvDesc2 = requireView(R.id.tvDesc2) as AppCompatTextView
        val tvDesc3 = requireView(R.id.tvDesc3) as AppCompatTextView
        val tvDuration = requireView(R.id.tv_duration) as TextView
        val tvNext = requireView(R.id.tvNext) as TextView
        val tvNextDesc = requireView(R.id.tvNextDesc) as TextView
        val tvNextTitle = requireView(R.id.tvNextTitle) as TextView
        val tvPlayerTitle = requireView(R.id.tv_player_title) as TextView

        val root = view as ConstraintLayout
        binding = ControlsLayoutBinding(
            root, actionBack, actionBack1, arrow, arrow1, backLesson, downloadProgress, failed,
            intro, ivArrow, ivArrow1, layoutDownload, layoutToolbar, loader, nextImage, nextLesson,
            pgLoading, play, player, rvData1, rvData2, rvData3, seekBar, titleView, tryAgain,
            tvBack, tvDesc1, tvDesc2, tvDesc3, tvDuration, tvNext, tvNextDesc, tvNextTitle, tvPlayerTitle
        )
        setContentView(root)
        progressPrefs = AppSharedPreferences(this, 0)
        mediaPlayer = MediaPlayer()
        multiListener = MultiListener(7)
        binding.seekSlider.setOnSeekBarChangeListener(this)
        mediaPlayer.setOnCompletionListener(this)
        // One listener class serves every button, and the integer selects the action each instance
        // performs.
        binding.backButton.setOnClickListener(TajweedRuleOfLaamClickListener(this, 1))
        binding.fourthPanel.setOnClickListener(TajweedRuleOfLaamClickListener(this, 2))
        binding.introText.setOnClickListener(TajweedRuleOfLaamClickListener(this, 3))
        binding.iconImage.setOnClickListener(TajweedRuleOfLaamClickListener(this, 4))
        // The extra must be present; a missing one makes the non-null cast throw and onCreate
        // stops here.
        lesson = getIntent().getSerializableExtra("lesson") as TajweedTitleData

        try {
            val inputStream = getAssets().open("tajweed/TajweedTitle.json")
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            // The title list is indexed by lesson.id, not id - 1, so the colors and texts shown
            // come from the entry after the lesson's own 1-based slot.
            val titles = Gson().fromJson<List<*>>(String(buffer, StandardCharsets.UTF_8), TajweedTitleListRecentTypeToken().type)
            val tajweedTitleData = titles[lesson.id] as TajweedTitleData
            // Color.parseColor throws IllegalArgumentException for a malformed color string, and
            // only IOException is caught below.
            binding.nextLessonLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(tajweedTitleData.primaryBackgroundColor)))
            binding.cardLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(tajweedTitleData.primaryBackgroundColor)))
            binding.captionFour.setTextColor(Color.parseColor(tajweedTitleData.textColor))
            binding.captionTwo.setTextColor(Color.parseColor(tajweedTitleData.textColor))
            binding.imageA.setColorFilter(Color.parseColor(tajweedTitleData.textColor), PorterDuff.Mode.SRC_IN)
            binding.topRow.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(tajweedTitleData.secondaryBackgroundColor)))
            binding.imageB.setColorFilter(Color.parseColor(tajweedTitleData.textColor), PorterDuff.Mode.SRC_IN)
            binding.bottomRow.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(tajweedTitleData.secondaryBackgroundColor)))
            binding.captionSix.setText(tajweedTitleData.title)
            binding.captionFive.setText(tajweedTitleData.description)
            // Image name from the title entry resolves to tajweed/MainScreen/<image>.png inside
            // the app's bundled assets.
            val imageStream = getAssets().open("tajweed/MainScreen/" + tajweedTitleData.image + ".png")
            val bitmap: Bitmap? = BitmapFactory.decodeStream(imageStream)
            binding.logoImage.setImageBitmap(bitmap)
            imageStream.close()
        } catch (exception: IOException) {
            throw RuntimeException(exception)
        }

        binding.cardLayout.setOnClickListener(TajweedRuleOfLaamClickListener(this, 5))
        binding.nextLessonLayout.setOnClickListener(TajweedRuleOfLaamClickListener(this, 0))
        binding.nextButton.setOnClickListener(TajweedRuleOfLaamClickListener(this, 6))
        binding.tryAgainButton.setOnClickListener(TajweedRuleOfLaamClickListener(this, 7))
        assetPackManager = AssetPackManagerFactory.getInstance(this)
        // The pack name is built from the fixed prefix plus the lesson id, and every later pack
        // location lookup uses it.
        packName = HomeUtils.appendTajweedId(lesson, StringBuilder("assets_tajweed_lesson"))
        checkDownloadState()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Pending callbacks are removed before the player is released, so no posted
        // progressUpdater runs after release.
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.release()
    }

    public override fun onPause() {
        // Unregistering before super keeps pack events from arriving once the activity is leaving
        // the foreground.
        assetPackManager.unregisterListener(packStateListener)
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        assetPackManager.registerListener(packStateListener)
        // Covers a pack that finished downloading while the screen was in the background: the
        // download area is still showing, but the location now exists, so the content loads.
        if (binding.downloadLayout.visibility == View.VISIBLE && assetPackManager.getPackLocation(packName) != null) checkDownloadState()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    /**
     * Pending progress updates are dropped while the thumb is dragged so the thumb is not moved
     * under the user's finger.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
        // Slider progress is in seconds, so progress 42 seeks to 42000 ms; the updates removed in
        // onStartTrackingTouch are restarted after the text is refreshed.
        mediaPlayer.seekTo(seekBar.getProgress() * 1000)
        updateProgressUi()
        handler.postDelayed(progressUpdater, 1000L)
    }

    /**
     * Called by the grids: shouldPlay false hides the player. Otherwise the tapped audio is played
     * or downloaded, and the chosen grid's selection is set from selectedIds in every case.
     */
    override fun onTajweedItemAction(category: Int, audioItem: AudioItem, shouldPlay: Boolean) {
        val selectedIds = ArrayList<Int>()

        if (shouldPlay) {
            // For an item with id 999, the list is walked from its end. Ids of the elements before
            // the tapped item are collected back to the previous id-999 entry. With ids [999a, 5,
            // 6, 999b, 7] and 999b tapped, 7 is skipped and 6 and 5 are added; 999a stops the
            // walk, giving [6, 5].
            if (audioItem.id == 999) {
                var category1Elements = ArrayList<AudioItem>()
                if (category == 1) {
                    category1Elements = lessonData.category1Elements
                } else if (category == 2) {
                    category1Elements = lessonData.category2Elements
                } else if (category == 3) {
                    category1Elements = lessonData.category3Elements
                }

                var shouldAdd = false
                for (i in category1Elements.size - 1 downTo 0) {
                    val element = category1Elements[i]
                    if (shouldAdd) {
                        if (element.id == 999) {
                            shouldAdd = false
                        } else {
                            selectedIds.add(element.id)
                        }
                    }
                    // This check comes after the add, so the tapped element itself is never put
                    // into selectedIds.
                    if (audioItem.audio == element.audio) {
                        shouldAdd = true
                    }
                }
            }

            // The overlay is kept during this reset so a new track replaces the old one without
            // sliding the player away and back.
            resetPlayer(false)
            if (AudioFileUtils.isAudioDownloaded(getApplicationContext(), audioItem.audio)) {
                startPlayback(category, AudioFileUtils.getAudioPath(getApplicationContext(), audioItem.audio), audioItem)
            } else {
                // Until the file exists locally, the grid shows a loading marker and the play
                // button stays disabled with the spinner visible.
                when (category) {
                    1 -> category1Adapter.setLoadingAudio(audioItem.audio)
                    2 -> category2Adapter.setLoadingAudio(audioItem.audio)
                    3 -> category3Adapter.setLoadingAudio(audioItem.audio)
                }

                if (NetworkUtils.isNetworkAvailable(this)) {
                    binding.iconImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_filled_large))
                    binding.iconImage.isEnabled = false
                    binding.loadingBar.visibility = View.VISIBLE
                    if (!binding.overlayPanel.isShown) {
                        showPlayer()
                    }
                    // Results are observed with this activity as lifecycle owner, so they only
                    // reach the ResponseHandler while the activity is active.
                    viewModel.downloadAudio(audioItem.audio + ".m4a").observe(
                        this, ResponseHandler(this, audioItem, category, 7)
                    )
                } else {
                    // Offline, the player is hidden completely and an alert explains why nothing
                    // plays.
                    resetPlayer(true)
                    DialogUtils.showDialogAlert(this, getString(R.string.error_play_no_internet), null)
                }
            }
        } else {
            resetPlayer(true)
        }

        // Non-999 taps and stop requests pass an empty list here, which clears any earlier
        // selection in that grid.
        when (category) {
            1 -> category1Adapter.setSelectedIds(selectedIds)
            2 -> category2Adapter.setSelectedIds(selectedIds)
            3 -> category3Adapter.setSelectedIds(selectedIds)
        }
    }
}
