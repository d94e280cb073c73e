/*
 * The activity shows one tajweed lesson screen and plays its practice audio. onCreate inflates the
 * layout, wraps its views in a shared binding, colours and fills the header from the lesson's
 * entry in a bundled JSON list, and then checks whether the lesson's Play asset pack is on the
 * device. If the pack is missing, checkAssetPack shows a waiting or offline panel and starts a
 * fetch. Once the pack has a location, loadLesson reads the lesson JSON from it and fills two grid
 * lists. Taps on list items reach onTajweedItemAction, which plays a downloaded clip or asks the
 * view model to download it. The MediaPlayer, the main-thread handler and both adapters are shared
 * state, and stopPlayback, onCompletion and hidePlayer each clear the handler and the adapters'
 * audio markers.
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
import androidx.recyclerview.widget.RecyclerView
import app.model.lesson.AudioItem
import app.ui.binding.MainLayoutBinding
import app.bridge.ViewFinder
import app.callbacks.ResponseHandler
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import app.callbacks.MultiListener
import core.HomeUtils as AlertUtils
import app.dispatch.DelayedActionTask
import lesson.TajweedLessonData
import network.NetworkUtils
import util.StringUtils as PathUtils
import storage.AudioFileUtils
import util.StringUtils
import viewmodel.TajweedViewModel
import recycler.RecyclerViewUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Collections

/**
 * The activity is its own item listener, completion listener and seek bar listener, so every
 * playback callback works on the same player, handler and adapters.
 */
class TajweedRuleOfGhunnahActivity : AppCompatActivity(), TajweedItemListener, MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Every removeCallbacksAndMessages(null) call below empties this main-looper handler of all
     * pending posts, including the progress task.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted one second after playback starts and again after each seek; every stop path cancels
     * it through the handler.
     */
    val progressRunnable = DelayedActionTask(this, 24)
    lateinit var binding: MainLayoutBinding
    lateinit var prefs: AppSharedPreferences
    lateinit var viewModel: TajweedViewModel
    /**
     * Built in onCreate from the lesson, before the first checkAssetPack; onResume and the pack
     * checks all look the pack up by this name.
     */
    lateinit var packName: String
    /**
     * Read from the "lesson" intent extra; its id indexes the bundled title list directly, while
     * preference slots use id minus one.
     */
    lateinit var lesson: TajweedTitleData
    lateinit var mediaPlayer: MediaPlayer
    lateinit var multiListener: MultiListener
    lateinit var category1Adapter: TajweedPracticeAdapter
    lateinit var category2Adapter: TajweedPracticeAdapter
    lateinit var assetPackManager: AssetPackManager
    /**
     * Assigned only in loadLesson when the pack has a location; onTajweedItemAction and
     * playAudioFile read it, and reading it earlier throws for an uninitialized lateinit.
     */
    lateinit var lessonData: TajweedLessonData
    /**
     * Registered in onResume and unregistered in onPause, so pack updates are only received while
     * the screen is in the foreground.
     */
    val assetPackListener = PackDownloadListener(this, 11)

    /**
     * The order matters: the view model, the binding and the listeners are in place before the
     * header is themed, and checkAssetPack runs last because it reads both binding and packName.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras).get(TajweedViewModel::class.java)
        this.viewModel.initialize()
        val view = layoutInflater.inflate(R.layout.activity_tajweed_rule_of_ghunnah, null, false)

        // Required children are looked up in order; the first missing one aborts with its resource name
        fun <T : View> findRequiredView(id: Int): T {
            // The view comes back unchecked; when ViewFinder finds nothing, the null is turned
            // into an exception naming the missing resource.
            @Suppress("UNCHECKED_CAST")
            return ViewFinder.findChildViewById(id, view) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        val backButton = findRequiredView<ImageButton>(R.id.action_back)
        val backButton1 = findRequiredView<ImageButton>(R.id.action_back1)
        val arrow = findRequiredView<LinearLayout>(R.id.arrow)
        val arrow1 = findRequiredView<LinearLayout>(R.id.arrow1)
        val backLesson = findRequiredView<ConstraintLayout>(R.id.backLesson)
        val downloadProgress = findRequiredView<CircularProgressBar>(R.id.download_progress)
        val failed = findRequiredView<LinearLayout>(R.id.failed)
        val intro = findRequiredView<TextView>(R.id.intro)
        val ivArrow = findRequiredView<ImageView>(R.id.ivArrow)
        val ivArrow1 = findRequiredView<ImageView>(R.id.ivArrow1)
        val layoutDownload = findRequiredView<ConstraintLayout>(R.id.layoutDownload)
        val layoutToolbar = findRequiredView<LinearLayout>(R.id.layoutToolbar)
        val loader = findRequiredView<LinearLayout>(R.id.loader)
        val nextImage = findRequiredView<ImageView>(R.id.nextImage)
        val nextLesson = findRequiredView<ConstraintLayout>(R.id.nextLesson)
        val pgLoading = findRequiredView<ProgressBar>(R.id.pg_loading)
        val play = findRequiredView<ImageView>(R.id.play)
        val player = findRequiredView<RelativeLayout>(R.id.player)
        val rvData1 = findRequiredView<RecyclerView>(R.id.rv_data1)
        val rvData2 = findRequiredView<RecyclerView>(R.id.rv_data2)
        val seekBar = findRequiredView<AppCompatSeekBar>(R.id.seek_bar)
        // Looked up only so that a layout without this view fails here; the result is not kept.
        findRequiredView<TextView>(R.id.sub_title)
        val lessonTitle = findRequiredView<TextView>(R.id.title)
        findRequiredView<Toolbar>(R.id.toolbar)
        val tryAgain = findRequiredView<AppCompatButton>(R.id.tryAgain)
        val tvBack = findRequiredView<TextView>(R.id.tvBack)
        val tvDuration = findRequiredView<TextView>(R.id.tv_duration)
        val tvNext = findRequiredView<TextView>(R.id.tvNext)
        val tvNextDesc = findRequiredView<TextView>(R.id.tvNextDesc)
        val tvNextTitle = findRequiredView<TextView>(R.id.tvNextTitle)
        val tvPlayerTitle = findRequiredView<TextView>(R.id.tv_player_title)
        // The inflated view is the layout root itself, so the layout's root element must be a
        // ConstraintLayout or this cast throws.
        val root = view as ConstraintLayout
        // Arguments are passed positionally, so this order has to match the binding constructor's
        // parameter order.
        this.binding = MainLayoutBinding(
            root, backButton, backButton1, arrow, arrow1,
            backLesson, downloadProgress, failed, intro, ivArrow,
            ivArrow1, layoutDownload, layoutToolbar, loader, nextImage,
            nextLesson, pgLoading, play, player, rvData1,
            rvData2, seekBar, lessonTitle, tryAgain, tvBack,
            tvDuration, tvNext, tvNextDesc, tvNextTitle, tvPlayerTitle
        )
        setContentView(root)
        this.prefs = AppSharedPreferences(this, 0)
        this.mediaPlayer = MediaPlayer()
        this.multiListener = MultiListener(7)
        // Seek bar changes arrive in onStartTrackingTouch and onStopTrackingTouch below.
        this.binding.footerView.setOnSeekBarChangeListener(this)
        this.mediaPlayer.setOnCompletionListener(this)
        this.binding.backButton.setOnClickListener(TajweedGhunnahClickListener(this, 1))
        this.binding.toolbar.setOnClickListener(TajweedGhunnahClickListener(this, 2))
        this.binding.titleText.setOnClickListener(TajweedGhunnahClickListener(this, 3))
        this.binding.statusView.setOnClickListener(TajweedGhunnahClickListener(this, 4))
        // A missing extra or one of another type makes this cast throw before any content is
        // loaded.
        lesson = intent.getSerializableExtra("lesson") as TajweedTitleData
        try {
            // The buffer is sized from available() and filled with a single read, then decoded as
            // UTF-8 JSON into a list of title entries.
            val open = assets.open("tajweed/TajweedTitle.json")
            val bArr = ByteArray(open.available())
            open.read(bArr)
            open.close()
            // The list is indexed by lesson.id, so id 3 selects the fourth entry; an id past the
            // end throws IndexOutOfBoundsException.
            val it = Gson().fromJson<ArrayList<TajweedTitleData>>(String(bArr, StandardCharsets.UTF_8), object : TypeToken<ArrayList<TajweedTitleData>>() {}.type)[lesson.id]
            // Color.parseColor throws IllegalArgumentException for a malformed colour string, and
            // the IOException handler below does not catch that.
            this.binding.bottomPanel.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(it.primaryBackgroundColor)))
            this.binding.topPanel.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(it.primaryBackgroundColor)))
            this.binding.captionText.setTextColor(Color.parseColor(it.textColor))
            this.binding.labelText.setTextColor(Color.parseColor(it.textColor))
            this.binding.actionView.setColorFilter(Color.parseColor(it.textColor), PorterDuff.Mode.SRC_IN)
            val linearLayout = this.binding.leftPanel
            linearLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(it.secondaryBackgroundColor)))
            this.binding.auxView.setColorFilter(Color.parseColor(it.textColor), PorterDuff.Mode.SRC_IN)
            this.binding.rightPanel.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(it.secondaryBackgroundColor)))
            this.binding.secondaryText.setText(it.title)
            this.binding.primaryText.setText(it.description)
            // Example: an entry whose image is "x" loads tajweed/MainScreen/x.png from the APK
            // assets.
            val open2 = assets.open("tajweed/MainScreen/" + it.image + ".png")
            this.binding.subtitleView.setImageBitmap(BitmapFactory.decodeStream(open2))
            open2.close()
        } catch (e: IOException) {
            // Any asset read failure is rethrown unchecked, so the activity fails during creation
            // instead of showing a partly filled header.
            throw RuntimeException(e)
        }
        this.binding.topPanel.setOnClickListener(TajweedGhunnahClickListener(this, 5))
        this.binding.bottomPanel.setOnClickListener(TajweedGhunnahClickListener(this, 0))
        this.binding.confirmButton.setOnClickListener(TajweedGhunnahClickListener(this, 6))
        this.binding.extraView.setOnClickListener(TajweedGhunnahClickListener(this, 7))
        this.assetPackManager = AssetPackManagerFactory.getInstance(this)
        // The pack name is the "assets_tajweed_lesson" prefix completed by
        // HomeUtils.appendTajweedId with this lesson.
        this.packName = HomeUtils.appendTajweedId(this.lesson, StringBuilder("assets_tajweed_lesson"))
        checkAssetPack()
    }

    /**
     * The listener is registered first. The pack is rechecked only while the waiting panel is
     * still visible and the pack now has a location, for example when a fetch finished while the
     * screen was paused.
     */
    override fun onResume() {
        super.onResume()
        this.assetPackManager.registerListener(this.assetPackListener)
        if (this.binding.middlePanel.visibility == View.VISIBLE && this.assetPackManager.getPackLocation(packName) != null) checkAssetPack()
    }

    override fun onPause() {
        // Unregistered before super.onPause so no pack update reaches the screen while it is in
        // the background.
        this.assetPackManager.unregisterListener(this.assetPackListener)
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending posts are removed before the player is released, so no queued progress task runs
        // against a released player.
        this.handler.removeCallbacksAndMessages(null)
        this.mediaPlayer.release()
    }

    /**
     * A null pack location means the pack is not available yet. In that case the lesson panels are
     * hidden and the waiting panel is shown. Online, a fetch starts and the title view stays up.
     * Offline, the title view is swapped for extraPanelR. This method never waits for the fetch;
     * the lesson appears only when checkAssetPack runs again.
     */
    fun checkAssetPack() {
        if (this.assetPackManager.getPackLocation(this.packName) == null) {
            this.binding.middlePanel.setVisibility(View.VISIBLE)
            this.binding.titleView.setVisibility(View.VISIBLE)
            this.binding.extraPanelR.setVisibility(View.GONE)
            this.binding.bottomPanel.setVisibility(View.GONE)
            this.binding.topPanel.setVisibility(View.GONE)
            if (NetworkUtils.isOnline(this)) {
                // fetch only requests the download and returns at once; progress is reported to
                // registered listeners.
                this.assetPackManager.fetch(Collections.singletonList(this.packName))
                return
            }
            this.binding.titleView.setVisibility(View.GONE)
            this.binding.extraPanelR.setVisibility(View.VISIBLE)
            return
        }
        loadLesson()
    }

    fun loadLesson() {
        this.binding.middlePanel.setVisibility(View.GONE)
        this.binding.bottomPanel.setVisibility(View.VISIBLE)
        this.binding.topPanel.setVisibility(View.VISIBLE)
        // The location is read again because it can differ from the earlier check; if it is null,
        // this method only switches panels and loads nothing.
        val packLocation = assetPackManager.getPackLocation(packName)
        if (packLocation != null) {
            try {
                // Example: lesson id 5 reads <assetsPath>/tajweed_lesson5/Lesson14.json.
                val file = File(packLocation.assetsPath() + "/tajweed_lesson" + lesson.id + "/Lesson14.json")
                val fileInputStream = FileInputStream(file)
                val buffer = ByteArray(fileInputStream.available())
                fileInputStream.read(buffer)
                fileInputStream.close()
                val type = object : TypeToken<TajweedLessonData>() {}.type
                // The parsed lesson supplies both element lists and the totalAudios count used for
                // stored progress.
                lessonData = Gson().fromJson(String(buffer, StandardCharsets.UTF_8), type)
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            val packLocation2 = assetPackManager.getPackLocation(packName)
            if (packLocation2 != null) {
                // HomeUtils completes the path from the pack's assets path, "/tajweed_lesson", the
                // lesson and "/", and each adapter then gets its own "01/" or "02/" subfolder
                // under it.
                val path = HomeUtils.appendTajweedIdAndSuffix(
                    lesson,
                    StringBuilder().append(packLocation2.assetsPath()).append("/tajweed_lesson"),
                    "/"
                )
                binding.valueText.setText(lesson.title)
                // Adapter 1 takes category 1 elements and adapter 2 takes category 2 elements; the
                // numbers match the i values that onTajweedItemAction and playAudioFile compare
                // against.
                category1Adapter = TajweedPracticeAdapter(1, this, PathUtils.joinPath(path, "01/"), lessonData.category1Elements)
                // Both lists use the same two-column grid setup.
                RecyclerViewUtils.setupGridLayout(binding.progressView, 2)
                binding.progressView.setAdapter(category1Adapter)
                category1Adapter.tag = this
                category2Adapter = TajweedPracticeAdapter(2, this, PathUtils.joinPath(path, "02/"), lessonData.category2Elements)
                RecyclerViewUtils.setupGridLayout(binding.listView, 2)
                binding.listView.setAdapter(category2Adapter)
                category2Adapter.tag = this
            }
            // The preference slot is lesson.id minus one; the intro sheet opens only while that
            // slot reports a first-time open.
            if (prefs.isTajweedFirstTimeOpen(lesson.id - 1)) {
                showIntroSheet()
            }
        }
    }

    /**
     * i is the category (1 or 2), and z is true for a play request and false for a stop. Items
     * with id 999 mark group boundaries; tapping one also highlights a group of item ids.
     * Otherwise newIds stays empty, which clears the selection at the end.
     */
    override fun onTajweedItemAction(i: Int, audioItem: AudioItem, z: Boolean) {
        val newIds = ArrayList<Int>();
        if (z) {
            if (audioItem.id == 999) {
                val lessonData = this.lessonData
                val elements = if (i == 1) lessonData.category1Elements else lessonData.category2Elements
                var z2 = false
                // Walking back from the tapped header, collect the item ids up to the preceding header
                for (i2 in elements.size - 1 downTo 0) {
                    val tajweedItem2 = elements[i2];
                    if (z2) {
                        if (tajweedItem2.id == 999) {
                            z2 = false
                        } else {
                            newIds.add(tajweedItem2.id)
                        }
                    }
                    if (audioItem.audio == tajweedItem2.audio) {
                        z2 = true
                    }
                }
            }
            // A soft stop cancels any download and clears markers, but keeps the player panel on
            // screen for the new clip.
            stopPlayback(false)
            // An audio file already stored locally plays at once from its file path; otherwise the
            // row shows a loading marker until the download resolves.
            if (AudioFileUtils.isAudioDownloaded(applicationContext, audioItem.audio)) {
                playAudioFile(i, AudioFileUtils.getAudioFilePath(applicationContext, audioItem.audio), audioItem)
            } else {
                if (i == 1) {
                    category1Adapter.setLoadingAudio(audioItem.audio)
                } else if (i == 2) {
                    category2Adapter.setLoadingAudio(audioItem.audio)
                }
                if (NetworkUtils.isOnline(this)) {
                    // While downloading, the play button shows a disabled play icon and the
                    // infoView spinner is shown; showPauseIcon reverses both when playback starts.
                    binding.statusView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_filled_large))
                    binding.statusView.setEnabled(false)
                    binding.infoView.setVisibility(View.VISIBLE)
                    if (!binding.rootContainer.isShown()) {
                        showPlayer()
                    }
                    // The request name is the audio name plus ".m4a", and the result is handled by
                    // a ResponseHandler bound to this activity, the item and its category.
                    viewModel.downloadAudio(audioItem.audio + ".m4a").observe(this, ResponseHandler(this, audioItem, i, 6))
                } else {
                    // Offline, a full stop resets the player and hides the panel before the
                    // no-internet dialog appears.
                    stopPlayback(true)
                    AlertUtils.showDialogAlert(this, getString(R.string.error_play_no_internet), null)
                }
            }
        } else {
            stopPlayback(true)
        }
        // The selection is set on every path, so a stop or a non-header tap clears the other
        // highlighted ids.
        if (i == 1) {
            this.category1Adapter.setSelectedIds(newIds)
        } else if (i == 2) {
            this.category2Adapter.setSelectedIds(newIds)
        }
    }

    /**
     * Every call cancels the view model download and clears the loading and playing markers in
     * both adapters. With z true, the player is reset and the panel slides away, and hidePlayer
     * clears the handler. With z false, the panel stays, the seek bar and texts are cleared, and
     * an active clip is paused with its progress updates stopped.
     */
    fun stopPlayback(z: Boolean) {
        viewModel.cancelDownload()
        this.category1Adapter.setLoadingAudio("")
        this.category2Adapter.setLoadingAudio("")
        this.category1Adapter.setPlayingAudio("")
        this.category2Adapter.setPlayingAudio("")
        if (z) {
            this.mediaPlayer.reset()
            hidePlayer()
            return
        }
        this.binding.footerView.setProgress(0)
        this.binding.footerView.setMax(100)
        this.binding.tertiaryText.setText("")
        this.binding.detailText.setText("")
        if (this.mediaPlayer.isPlaying) {
            this.handler.removeCallbacksAndMessages(null)
            this.mediaPlayer.pause()
        }
    }

    /**
     * MediaPlayer needs reset, setDataSource, prepare and start in this order; prepare is
     * synchronous, so a long file blocks the main thread until it is ready. Progress updates start
     * only after start succeeds.
     */
    fun playAudioFile(i: Int, str: String, audioItem: AudioItem) {
        try {
            showPauseIcon()
            if (i == 1) {
                this.category1Adapter.setPlayingAudio(audioItem.audio)
            } else if (i == 2) {
                this.category2Adapter.setPlayingAudio(audioItem.audio)
            }
            this.mediaPlayer.reset()
            this.mediaPlayer.setDataSource(str)
            this.mediaPlayer.prepare()
            this.mediaPlayer.start()
            this.binding.tertiaryText.setText(getString(R.string.tajweed))
            this.binding.tertiaryText.setSelected(true)
            this.binding.footerView.setProgress(0)
            updateProgress()
            this.handler.postDelayed(this.progressRunnable, 1000L)
            // Items with audioId 0 never change stored progress. For others, the
            // StringUtils.percentOf value is saved, and the lesson is marked recent, only when it
            // is higher than the stored value, so stored progress never goes down. The !! throws
            // if the preference returns null.
            if (audioItem.audioId != 0) {
                val percentOf = StringUtils.percentOf(
                    audioItem.audioId * 1.0f,
                    100.0f,
                    this.lessonData.totalAudios * 1.0f
                )
                if (percentOf > prefs.getTajweedProgressAt(this.lesson.id - 1)!!) {
                    prefs.setTajweedRecent(this.lesson.id - 1)
                    prefs.setTajweedProgress(this.lesson.id - 1, percentOf)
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
     * A finished clip clears the text, seek bar, selection and playing markers in both adapters
     * and hides the panel; resetting returns the player to its idle state.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        this.binding.tertiaryText.setText("")
        this.binding.footerView.setProgress(0)
        this.binding.footerView.setMax(100)
        hidePlayer()
        mediaPlayer.reset()
        this.category1Adapter.setSelectedIds(ArrayList<Int>())
        this.category1Adapter.setPlayingAudio("")
        this.category2Adapter.setSelectedIds(ArrayList<Int>())
        this.category2Adapter.setPlayingAudio("")
    }

    /**
     * Clearing the handler stops progress updates. The slide runs only while the container is
     * shown: with type 2, offsets are fractions of the parent, so it moves down from 0 to a full
     * parent height in 250 ms, and AnimationEndResetListener handles its end.
     */
    fun hidePlayer() {
        this.handler.removeCallbacksAndMessages(null)
        if (this.binding.rootContainer.isShown()) {
            val translateAnimation =
                TranslateAnimation(2, 0.0f, 2, 0.0f, 2, 0.0f, 2, 1.0f)
            translateAnimation.setDuration(250)
            translateAnimation.setInterpolator(LinearInterpolator())
            translateAnimation.setAnimationListener(AnimationEndResetListener(this, 11))
            this.binding.rootContainer.startAnimation(translateAnimation)
        }
    }

    /**
     * Drag positions are applied only when the touch ends, in onStopTrackingTouch.
     */
    override fun onProgressChanged(seekBar: SeekBar, i: Int, z: Boolean) {
    }

    /**
     * Progress posts stop during a drag so the periodic update does not move the thumb under the
     * finger.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        this.handler.removeCallbacksAndMessages(null)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        this.handler.removeCallbacksAndMessages(null)
        // The seek bar counts seconds and seekTo takes milliseconds, so progress 42 seeks to 42000
        // ms; updates then resume one second later.
        this.mediaPlayer.seekTo(seekBar.progress * 1000)
        updateProgress()
        this.handler.postDelayed(this.progressRunnable, 1000L)
    }

    /**
     * The text gets both positions in milliseconds through MultiListener.formatDuration, while the
     * seek bar is set in whole seconds. Example: duration 95400 ms gives max 95, and position
     * 30999 ms gives progress 30.
     */
    fun updateProgress() {
        val duration = this.mediaPlayer.duration.toLong()
        val currentPosition = this.mediaPlayer.currentPosition.toLong()
        this.binding.detailText.setText(
            getString(
                R.string.audio_duration,
                MultiListener.formatDuration(currentPosition),
                MultiListener.formatDuration(duration)
            )
        )
        this.binding.footerView.setMax(duration.toInt() / 1000)
        this.binding.footerView.setProgress(currentPosition.toInt() / 1000)
    }

    /**
     * The container is made visible first, then slides up from one parent height below to its
     * place over 250 ms.
     */
    fun showPlayer() {
        this.binding.rootContainer.setVisibility(View.VISIBLE)
        val translateAnimation =
            TranslateAnimation(2, 0.0f, 2, 0.0f, 2, 1.0f, 2, 0.0f)
        ThumbTrackTinter.setDuration(translateAnimation, 250L)
        this.binding.rootContainer.startAnimation(translateAnimation)
    }

    /**
     * The tag lookup keeps a second sheet from opening when loadLesson runs again, for example
     * from onResume, while one is already showing.
     */
    fun showIntroSheet() {
        val bundle = Bundle()
        bundle.putSerializable("lesson", this.lesson)
        val tajweedIntroBottomSheet = TajweedIntroBottomSheet()
        tajweedIntroBottomSheet.setArguments(bundle)
        if (supportFragmentManager.findFragmentByTag("TajweedIntroBottomSheet") == null) {
            tajweedIntroBottomSheet.show(
                supportFragmentManager,
                "TajweedIntroBottomSheet"
            )
        }
    }


    /**
     * This switches the button to its enabled pause icon and hides the download spinner; the panel
     * slides in only if it is not already shown.
     */
    fun showPauseIcon() {
        this.binding.statusView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_fill_large))
        this.binding.statusView.setEnabled(true)
        this.binding.infoView.setVisibility(View.GONE)
        if (!this.binding.rootContainer.isShown()) {
            showPlayer()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

// The rule-of-ghunnah layout's views, under the names this screen reads, in the shared binding's
// fields that its constructor fills (the constructor's argument names tell which view is which).
private val MainLayoutBinding.backButton get() = primaryControl as ImageButton
private val MainLayoutBinding.confirmButton get() = secondaryControl as ImageButton
private val MainLayoutBinding.leftPanel get() = secondSection as LinearLayout
private val MainLayoutBinding.rightPanel get() = thirdSection as LinearLayout
private val MainLayoutBinding.topPanel get() = firstGroup as ConstraintLayout
private val MainLayoutBinding.extraPanelR get() = fifthSection as LinearLayout
private val MainLayoutBinding.actionView get() = leadingView as ImageView
private val MainLayoutBinding.auxView get() = middleView as ImageView
/**
 * Visible while the asset pack is missing; onResume uses this visibility to decide whether to
 * check the pack again.
 */
private val MainLayoutBinding.middlePanel get() = secondGroup as ConstraintLayout
private val MainLayoutBinding.toolbar get() = sixthSection as LinearLayout
private val MainLayoutBinding.titleView get() = seventhSection as LinearLayout
private val MainLayoutBinding.subtitleView get() = firstWidget as ImageView
private val MainLayoutBinding.bottomPanel get() = firstSection as ConstraintLayout
/**
 * The spinner shown during an audio download and hidden again by showPauseIcon.
 */
private val MainLayoutBinding.infoView get() = secondWidget as ProgressBar
private val MainLayoutBinding.statusView get() = thirdWidget as ImageView
/**
 * The player panel moved by showPlayer and hidePlayer; its isShown value decides whether either
 * slide runs.
 */
private val MainLayoutBinding.rootContainer get() = contentContainer as RelativeLayout
private val MainLayoutBinding.progressView get() = fourthWidget as RecyclerView
private val MainLayoutBinding.listView get() = fifthWidget as RecyclerView
/**
 * The player seek bar, whose max and progress are whole seconds of the current clip.
 */
private val MainLayoutBinding.footerView get() = sixthWidget as AppCompatSeekBar
private val MainLayoutBinding.valueText get() = subtitleText
private val MainLayoutBinding.extraView get() = trailingView as AppCompatButton
private val MainLayoutBinding.labelText get() = firstLabel
private val MainLayoutBinding.detailText get() = secondLabel
private val MainLayoutBinding.captionText get() = thirdLabel
private val MainLayoutBinding.primaryText get() = firstItem as TextView
private val MainLayoutBinding.secondaryText get() = secondItem as TextView
/**
 * The player title, set to the tajweed string during playback and cleared by both stop paths.
 */
private val MainLayoutBinding.tertiaryText get() = thirdItem as TextView
