/*
 * Shows one Tajweed lesson whose JSON content and audio come from a Play asset pack, with a
 * slide-up audio player for its clips. onCreate finds and checks every view, builds the binding,
 * styles the header from the bundled title list and calls requestLessonDownload.
 * requestLessonDownload shows a download screen and fetches the pack while it has no location;
 * once it has one, loadLessonContent parses the lesson JSON and fills the RecyclerView. playAudio,
 * the seek bar callbacks and onCompletion share mediaPlayer, handler and elementAdapter, so those
 * calls need loadLessonContent to have run first.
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
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AudioPlayerBinding
import app.bridge.ViewFinder
import app.callbacks.MultiListener
import app.clicks.MixedContentAdapter
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson22.TajweedLesson22Json
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import app.dispatch.DelayedActionTask
import androidx.core.content.ContextCompat
import util.StringUtils as MathUtils
import app.model.AllElements
import network.NetworkUtils
import recycler.RecyclerViewUtils
import viewmodel.TajweedViewModel
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Collections

class TajweedRuleOfTanweenActivity : AppCompatActivity(),
    MediaPlayer.OnCompletionListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * Built in onCreate before setContentView; every other method reaches views only through this
     * binding.
     */
    lateinit var binding: AudioPlayerBinding
    lateinit var userPreferences: AppSharedPreferences
    /**
     * Created once in onCreate, reset before each clip and released in onDestroy, so no method may
     * use it after onDestroy.
     */
    lateinit var mediaPlayer: MediaPlayer
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    lateinit var lessonData: TajweedTitleData
    lateinit var durationFormatter: MultiListener
    /**
     * Assigned only in loadLessonContent, so playAudio, stopPlayback and onCompletion throw
     * UninitializedPropertyAccessException if they run before the pack is loaded.
     */
    lateinit var elementAdapter: MixedContentAdapter

    /**
     * Posted one second after playback starts or a seek ends, and removed whenever the handler is
     * cleared.
     */
    val progressUpdater = DelayedActionTask(this, 27)

    lateinit var viewModel: TajweedViewModel
    lateinit var assetPackManager: AssetPackManager

    /**
     * Set in onCreate by appending the lesson id to "assets_tajweed_lesson"; it must be set before
     * any pack lookup or fetch.
     */
    lateinit var assetPackName: String
    /**
     * Filled from the pack's JSON in loadLessonContent. showIntroSheet and the progress saving in
     * playAudio both read it.
     */
    lateinit var lessonContent: TajweedLesson22Json

    /**
     * Switches from the download screen to the lesson view, then reads the lesson JSON from the
     * pack. If the pack has no location yet, only the visibility changes take effect.
     */
    fun loadLessonContent() {
        binding.clPlayer.visibility = View.GONE
        binding.clHeader.visibility = View.VISIBLE
        binding.clControls.visibility = View.VISIBLE

        val packLocation =
            assetPackManager.getPackLocation(assetPackName)

        packLocation?.let {
            val assetsPath = it.assetsPath()

            // Select file according to lesson id
            val jsonFile = when (lessonData.id) {
                22 -> File("$assetsPath/tajweed_lesson${lessonData.id}/Lesson22.json")
                25 -> File("$assetsPath/tajweed_lesson${lessonData.id}/Lesson25.json")
                else -> null
            }

            try {
                val inputStream = FileInputStream(jsonFile)
                // Sizes the buffer from available() and fills it with a single read, so the whole
                // file is expected in one pass.
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()

                val jsonString = String(buffer, StandardCharsets.UTF_8)
                val dataType = object : TypeToken<TajweedLesson22Json>() {}.type
                lessonContent = Gson().fromJson(jsonString, dataType)
            } catch (e: IOException) {
                // A read failure is rethrown unchecked, which ends the activity instead of showing
                // an empty lesson.
                throw RuntimeException(e)
            }

            val packLocation =
                assetPackManager.getPackLocation(assetPackName)

            packLocation?.let { location ->
                val assetsPath = location.assetsPath()
                // Audio paths are built under "<assetsPath>/tajweed_lesson" with the lesson id and
                // a trailing "/" added by HomeUtils. The adapter gets this base along with the
                // element list.
                val baseAudioPath =
                    HomeUtils.appendTajweedIdAndSuffix(
                        lessonData,
                        StringBuilder().append(assetsPath).append("/tajweed_lesson"), "/"
                    )
                val lessonDataClass = lessonContent
                elementAdapter =
                    MixedContentAdapter(3, this@TajweedRuleOfTanweenActivity, baseAudioPath, lessonDataClass.allElements)
                RecyclerViewUtils.setupRecyclerView(binding.recyclerView)
                binding.recyclerView.adapter = elementAdapter
                // The adapter receives the activity itself through items, next to the content
                // already passed in its constructor.
                elementAdapter.items = this@TajweedRuleOfTanweenActivity
            }

            // Preference slots are indexed by lesson id minus one, so lesson 22 uses slot 21.
            if (userPreferences.isTajweedFirstTimeOpen(lessonData.id - 1)) {
                showIntroSheet()
            }

        }
    }

    /**
     * Passes the lesson and its parsed content to the intro sheet as serializable arguments, so
     * lessonContent must already be set.
     */
    fun showIntroSheet() {
        val args = Bundle()
        args.putSerializable("lesson", lessonData)
        args.putSerializable("lessonContent", lessonContent)

        val tajweedFragment = TajweedIntroBottomSheet()
        tajweedFragment.arguments = args
        // The tag check keeps a second sheet from stacking when loadLessonContent runs again, for
        // example from onResume.
        if (supportFragmentManager.findFragmentByTag("TajweedIntroBottomSheet") == null) {
            tajweedFragment.show(supportFragmentManager, "TajweedIntroBottomSheet")
        }
    }


    /**
     * Registered in onResume and removed in onPause, so pack state updates reach this activity
     * only while it is in the foreground.
     */
    val assetPackStateListener = PackDownloadListener(this, 16)

    override fun onResume() {
        super.onResume()
        assetPackManager.registerListener(assetPackStateListener)
        // Reloads only when the download screen is still showing but the pack now has a location,
        // for example when the download finished while the activity was paused.
        if (binding.clPlayer.visibility == View.VISIBLE && assetPackManager.getPackLocation(assetPackName) != null) requestLessonDownload()
    }

    override fun onPause() {
        assetPackManager.unregisterListener(assetPackStateListener)
        super.onPause()
    }

    /**
     * Decides between the download screen and the lesson. A missing pack location means not
     * downloaded; offline, the bottom bar is swapped for the progress block and no fetch is made.
     */
    fun requestLessonDownload() {
        val packLocation =
            assetPackManager.getPackLocation(assetPackName)
        if (packLocation == null) {
            // Not downloaded yet
            binding.clPlayer.visibility = View.VISIBLE
            binding.llBottom.visibility = View.VISIBLE
            binding.llProgress.visibility = View.GONE
            binding.clHeader.visibility = View.GONE
            binding.clControls.visibility = View.GONE

            if (NetworkUtils.isOnline(this)) {
                val packsToDownload: List<String> = Collections.singletonList(assetPackName)
                // The fetch result arrives through assetPackStateListener, not through a return
                // value.
                assetPackManager.fetch(packsToDownload)
            } else {
                binding.llBottom.visibility = View.GONE
                binding.llProgress.visibility = View.VISIBLE
            }
        } else {
            // Already downloaded
            loadLessonContent()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(TajweedViewModel::class.java)
        viewModel.initialize()
        // Inflated with no parent, so the root is attached later by setContentView.
        val view = layoutInflater.inflate(R.layout.activity_tajweed_rule_of_tanween, null, false)

        // Fails when a view required by the layout is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val actionBack = ViewFinder.findChildViewById(R.id.action_back, view) as ImageButton?
            ?: missingView(R.id.action_back)
        val actionBack1 = ViewFinder.findChildViewById(R.id.action_back1, view) as ImageButton?
            ?: missingView(R.id.action_back1)
        val arrow = ViewFinder.findChildViewById(R.id.arrow, view) as LinearLayout?
            ?: missingView(R.id.arrow)
        val arrow1 = ViewFinder.findChildViewById(R.id.arrow1, view) as LinearLayout?
            ?: missingView(R.id.arrow1)
        val backLesson = ViewFinder.findChildViewById(R.id.backLesson, view) as ConstraintLayout?
            ?: missingView(R.id.backLesson)
        val downloadProgress = ViewFinder.findChildViewById(R.id.download_progress, view) as CircularProgressBar?
            ?: missingView(R.id.download_progress)
        val failed = ViewFinder.findChildViewById(R.id.failed, view) as LinearLayout?
            ?: missingView(R.id.failed)
        // Only checked for presence; the result is not kept and is not passed to the binding. The
        // same applies to sub_title, toolbar, tvReading and tvWriting below.
        ViewFinder.findChildViewById(R.id.header, view) as ConstraintLayout?
            ?: missingView(R.id.header)
        val intro = ViewFinder.findChildViewById(R.id.intro, view) as TextView?
            ?: missingView(R.id.intro)
        val ivArrow = ViewFinder.findChildViewById(R.id.ivArrow, view) as ImageView?
            ?: missingView(R.id.ivArrow)
        val ivArrow1 = ViewFinder.findChildViewById(R.id.ivArrow1, view) as ImageView?
            ?: missingView(R.id.ivArrow1)
        val layoutDownload = ViewFinder.findChildViewById(R.id.layoutDownload, view) as ConstraintLayout?
            ?: missingView(R.id.layoutDownload)
        val layoutToolbar = ViewFinder.findChildViewById(R.id.layoutToolbar, view) as LinearLayout?
            ?: missingView(R.id.layoutToolbar)
        val loader = ViewFinder.findChildViewById(R.id.loader, view) as LinearLayout?
            ?: missingView(R.id.loader)
        val nextImage = ViewFinder.findChildViewById(R.id.nextImage, view) as ImageView?
            ?: missingView(R.id.nextImage)
        val nextLesson = ViewFinder.findChildViewById(R.id.nextLesson, view) as ConstraintLayout?
            ?: missingView(R.id.nextLesson)
        val pgLoading = ViewFinder.findChildViewById(R.id.pg_loading, view) as ProgressBar?
            ?: missingView(R.id.pg_loading)
        val play = ViewFinder.findChildViewById(R.id.play, view) as ImageView?
            ?: missingView(R.id.play)
        val player = ViewFinder.findChildViewById(R.id.player, view) as RelativeLayout?
            ?: missingView(R.id.player)
        val rvData = ViewFinder.findChildViewById(R.id.rv_data, view) as RecyclerView?
            ?: missingView(R.id.rv_data)
        val seekBar = ViewFinder.findChildViewById(R.id.seek_bar, view) as AppCompatSeekBar?
            ?: missingView(R.id.seek_bar)
        ViewFinder.findChildViewById(R.id.sub_title, view) as TextView?
            ?: missingView(R.id.sub_title)
        val titleView = ViewFinder.findChildViewById(R.id.title, view) as TextView?
            ?: missingView(R.id.title)
        ViewFinder.findChildViewById(R.id.toolbar, view) as Toolbar?
            ?: missingView(R.id.toolbar)
        val tryAgain = ViewFinder.findChildViewById(R.id.tryAgain, view) as AppCompatButton?
            ?: missingView(R.id.tryAgain)
        val tvBack = ViewFinder.findChildViewById(R.id.tvBack, view) as TextView?
            ?: missingView(R.id.tvBack)
        val tvDuration = ViewFinder.findChildViewById(R.id.tv_duration, view) as TextView?
            ?: missingView(R.id.tv_duration)
        val tvNext = ViewFinder.findChildViewById(R.id.tvNext, view) as TextView?
            ?: missingView(R.id.tvNext)
        val tvNextDesc = ViewFinder.findChildViewById(R.id.tvNextDesc, view) as TextView?
            ?: missingView(R.id.tvNextDesc)
        val tvNextTitle = ViewFinder.findChildViewById(R.id.tvNextTitle, view) as TextView?
            ?: missingView(R.id.tvNextTitle)
        val tvPlayerTitle = ViewFinder.findChildViewById(R.id.tv_player_title, view) as TextView?
            ?: missingView(R.id.tv_player_title)
        ViewFinder.findChildViewById(R.id.tvReading, view) as TextView?
            ?: missingView(R.id.tvReading)
        ViewFinder.findChildViewById(R.id.tvWriting, view) as TextView?
            ?: missingView(R.id.tvWriting)

        // The layout root must be a ConstraintLayout, or this cast throws.
        val rootLayout = view as ConstraintLayout
        binding = AudioPlayerBinding(
            rootLayout, actionBack, actionBack1, arrow, arrow1,
            backLesson, downloadProgress, failed, intro, ivArrow,
            ivArrow1, layoutDownload, layoutToolbar, loader, nextImage,
            nextLesson, pgLoading, play, player, rvData,
            seekBar, titleView, tryAgain, tvBack, tvDuration,
            tvNext, tvNextDesc, tvNextTitle, tvPlayerTitle
        )
        setContentView(rootLayout)
        userPreferences = AppSharedPreferences(this, 0)
        mediaPlayer = MediaPlayer()
        durationFormatter = MultiListener(7)
        binding.seekBar.setOnSeekBarChangeListener(this)
        mediaPlayer.setOnCompletionListener(this)
        binding.btnPrevious.setOnClickListener(TajweedRuleOfTanweenClickListener(this, 1))
        binding.llTop.setOnClickListener(TajweedRuleOfTanweenClickListener(this, 2))
        binding.tvTitle.setOnClickListener(TajweedRuleOfTanweenClickListener(this, 3))
        binding.imgShare.setOnClickListener(TajweedRuleOfTanweenClickListener(this, 4))
        // The launching intent must carry a TajweedTitleData under "lesson"; otherwise this cast
        // throws.
        lessonData = intent.getSerializableExtra("lesson") as TajweedTitleData
        binding.tvTime.text = lessonData.title

        try {
            val inputStream = this.assets.open("tajweed/TajweedTitle.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val jsonString = String(buffer, StandardCharsets.UTF_8)
            val dataType = object : TypeToken<List<TajweedTitleData?>?>() {}.type
            val list: List<TajweedTitleData> = Gson().fromJson(jsonString, dataType)
            // The title list is indexed by the lesson id itself, not id minus one. An id past the
            // end throws IndexOutOfBoundsException, which the IOException catch below does not
            // handle.
            val data = list[lessonData.id]
            // Color.parseColor throws IllegalArgumentException for a malformed color string, and
            // only IOException is caught here.
            binding.clHeader.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    data.primaryBackgroundColor
                )
            )
            binding.clControls.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    data.primaryBackgroundColor
                )
            )
            binding.tvLabel1.setTextColor(Color.parseColor(data.textColor))
            binding.tvDuration.setTextColor(Color.parseColor(data.textColor))
            binding.imgCover.setColorFilter(Color.parseColor(data.textColor), PorterDuff.Mode.SRC_IN)
            binding.llSpeed.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    data.secondaryBackgroundColor
                )
            )
            binding.imgPlayPause.setColorFilter(
                Color.parseColor(data.textColor),
                PorterDuff.Mode.SRC_IN
            )
            binding.llRepeat.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(data.secondaryBackgroundColor)
            )
            binding.tvLabel3.text = data.title
            binding.tvLabel2.text = data.description
            // The header image is a bundled PNG named by the title entry's image field under
            // tajweed/MainScreen.
            val inputStream2 = this.assets.open("tajweed/MainScreen/${data.image}.png")
            val bitmap: Bitmap = BitmapFactory.decodeStream(inputStream2)
            binding.imgClose.setImageBitmap(bitmap)
            inputStream2.close()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
        binding.clControls.setOnClickListener(TajweedRuleOfTanweenClickListener(this, 5))
        binding.clHeader.setOnClickListener(TajweedRuleOfTanweenClickListener(this, 0))
        binding.btnNext.setOnClickListener(TajweedRuleOfTanweenClickListener(this, 6))
        binding.btnAction.setOnClickListener(TajweedRuleOfTanweenClickListener(this, 7))

        assetPackManager = AssetPackManagerFactory.getInstance(this)
        // Both the pack name and the lesson id are needed before requestLessonDownload, which is
        // why this call comes last.
        assetPackName = HomeUtils.appendTajweedId(lessonData, StringBuilder("assets_tajweed_lesson"))

        requestLessonDownload()

    }

    /**
     * Shows the pause icon, enables that button, hides the loading bar and slides the player in
     * only if it is not already on screen.
     */
    fun showPlayingState() {
        binding.imgShare.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_fill_large))
        binding.imgShare.isEnabled = true
        binding.loadingBar.visibility = View.GONE
        if (!binding.rlRoot.isShown) showPlayer()
    }


    /**
     * Marks data.audio as selected in the list, plays audioFileName from the start, and starts the
     * once-a-second progress refresh.
     */
    fun playAudio(data: AllElements, audioFileName: String) {
        try {
            showPlayingState()

            elementAdapter.selectedValue = data.audio
            elementAdapter.notifyDataSetChanged()

            // reset returns the player to its idle state, which setDataSource requires even when a
            // clip is already loaded or playing. prepare runs synchronously on the main thread.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(audioFileName)
            mediaPlayer.prepare()
            mediaPlayer.start()

            binding.tvLabel4.text = getString(R.string.tajweed)
            binding.tvLabel4.isSelected = true
            binding.seekBar.progress = ZERO_VALUE

            updateProgress()
            handler.postDelayed(progressUpdater, 1000L)
            // Save progress
            if (data.audioId != 0) {
                val percentage: Int = MathUtils.calculatePercent(
                    data.audioId * 1.0f, 100.0f,
                    lessonContent.totalAudios!! * 1.0f
                )

                // Saves only when the new percentage is higher than the stored one, so replaying
                // an earlier clip never lowers progress.
                if (percentage > userPreferences.getTajweedProgressAt(lessonData.id - 1)!!) {
                    userPreferences.setTajweedRecent(lessonData.id - 1)
                    userPreferences.setTajweedProgress(lessonData.id - 1, percentage)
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
     * Clears all pending handler work first so progress updates stop. It then slides the player
     * down by one parent height over 250 ms, and only if it is showing.
     */
    fun hidePlayer() {
        handler.removeCallbacksAndMessages(null)
        if (binding.rlRoot.isShown) {
            val transAni = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,
                0f,
                Animation.RELATIVE_TO_PARENT,
                0f,
                Animation.RELATIVE_TO_PARENT,
                0f,
                Animation.RELATIVE_TO_PARENT,
                1.0f
            )
            transAni.duration = 250
            transAni.setInterpolator(LinearInterpolator())
            transAni.setAnimationListener(AnimationEndResetListener(this, 16))
            binding.rlRoot.startAnimation(transAni)
        }

    }

    /**
     * Makes the player visible, then slides it from one parent height below up into place, the
     * reverse of hidePlayer.
     */
    fun showPlayer() {
        binding.rlRoot.visibility = View.VISIBLE
        val transAni = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            1f,
            Animation.RELATIVE_TO_PARENT,
            0.0f
        )
        ThumbTrackTinter.setDuration(transAni, 250L)
        binding.rlRoot.startAnimation(transAni)
    }


    /**
     * Clears the label and list selection and resets the seek bar to 0 of 100 until the next
     * clip's duration is read. It also hides the player and returns the shared player to idle.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        binding.tvLabel4.text = ""
        binding.seekBar.progress = ZERO_VALUE
        binding.seekBar.max = 100
        hidePlayer()
        mediaPlayer.reset()
        elementAdapter.selectedValue = ""
        elementAdapter.notifyDataSetChanged()
    }


    override fun onProgressChanged(
        seekBar: SeekBar, progress: Int,
        fromUser: Boolean
    ) {
    }

    /**
     * Clears the handler so no queued task runs while the thumb is being dragged.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
        // Seek bar units are whole seconds, so progress 30 seeks to 30,000 ms.
        mediaPlayer.seekTo(seekBar.progress * 1000)
        updateProgress()
        handler.postDelayed(progressUpdater, 1000L)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        (mediaPlayer).release()
    }

    /**
     * With fullEnd true, this resets the player and slides it away. With fullEnd false, it keeps
     * the clip loaded, clears the seek bar and labels, and pauses only if audio is playing. Both
     * paths cancel the ViewModel download and clear the adapter's selection state.
     */
    fun stopPlayback(fullEnd: Boolean) {
        // Clear selected states
        viewModel.cancelDownload()
        elementAdapter.auxData = ""
        elementAdapter.notifyDataSetChanged()
        elementAdapter.selectedValue = ""
        elementAdapter.notifyDataSetChanged()
        if (fullEnd) {
            mediaPlayer.reset()
            hidePlayer()
        } else {
            binding.seekBar.progress = ZERO_VALUE
            binding.seekBar.max = 100
            binding.tvLabel4.text = ""
            binding.tvCurrent.text = ""
            if ((mediaPlayer).isPlaying) {
                handler.removeCallbacksAndMessages(null)
                mediaPlayer.pause()
            }
        }
    }

    /**
     * Reads the player's duration and current position in milliseconds and shows both through the
     * audio_duration string. Whole seconds go to the seek bar: a 65,400 ms clip gives max 65, and
     * a position of 30,999 ms gives progress 30.
     */
    fun updateProgress() {
        val totalDuration = (mediaPlayer).duration.toLong()
        val currentDuration = (mediaPlayer).currentPosition.toLong()
        val current = getString(
            R.string.audio_duration,
            MultiListener.formatDuration(currentDuration),
            MultiListener.formatDuration(totalDuration)
        )
        // Displaying current and total duration
        binding.tvCurrent.text = current
        // Updating progress bar
        binding.seekBar.max = (totalDuration.toInt()) / 1000
        binding.seekBar.progress = (currentDuration.toInt()) / 1000

    }

    companion object {
        /**
         * Zero, used for every seek bar reset.
         */
        const val ZERO_VALUE = 0x00
    }
}
