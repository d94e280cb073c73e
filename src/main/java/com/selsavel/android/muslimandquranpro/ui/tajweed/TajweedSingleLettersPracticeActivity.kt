/*
 * Shows a tajweed lesson's practice sounds as a list and plays the chosen clip in a bottom player
 * with a seek bar. onCreate must run in order: it reads the lesson from the intent, styles the
 * next-lesson card from a bundled JSON list, loads the lesson's practice JSON from a per-lesson
 * asset pack, and builds the list adapter. Playback shares one MediaPlayer, the main-thread
 * handler and the adapter's selection, which playAudio, stopPlayback, onCompletion and the
 * seek-bar callbacks all change. Progress updates go through progressRunnable, posted on the
 * handler one second after each start or seek.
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

import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson3.TajweedLesson3Json
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import app.callbacks.MultiListener
import app.clicks.MixedContentAdapter
import app.ui.binding.FragmentIslamicBabyNameBinding
import viewmodel.TajweedViewModel
import androidx.core.content.ContextCompat
import app.input.InputUtils
import util.StringUtils
import app.bridge.ViewFinder
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter
import content.model.Element

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets

class TajweedSingleLettersPracticeActivity : AppCompatActivity(),
    MediaPlayer.OnCompletionListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * Every stop path calls removeCallbacksAndMessages(null), which drops every pending post on
     * this handler, progressRunnable included.
     */
    val handler = Handler(Looper.getMainLooper())
    lateinit var mediaPlayer: MediaPlayer
    lateinit var binding: FragmentIslamicBabyNameBinding
    lateinit var adapter: MixedContentAdapter
    lateinit var preferences: AppSharedPreferences
    lateinit var lesson: TajweedTitleData
    lateinit var lesson3: TajweedLesson3Json
    /**
     * Built once with the activity and re-posted with a one-second delay after each start or seek.
     */
    val progressRunnable = UiTaskRunnable(this, 1)
    lateinit var viewModel: TajweedViewModel
    lateinit var timeFormatter: MultiListener

    companion object {
        /**
         * Zero serves both as the seek bar's reset position and as the audioId that means the clip
         * is not counted toward progress.
         */
        const val initialValue: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[TajweedViewModel::class.java]
        viewModel.initialize()

        // Inflated with no parent; the root later becomes the content view.
        val view = layoutInflater.inflate(R.layout.activity_tajweed_single_letters_practice, null, false)
        // Looks up a required child view of the inflated layout; a missing one fails with its resource name
        fun <T : View> findRequiredView(id: Int): T {
            // T is erased, so this cast is unchecked: a view of the wrong type fails where the
            // caller stores it, not here.
            @Suppress("UNCHECKED_CAST")
            return ViewFinder.findChildViewById(id, view) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val actionBack: ImageButton = findRequiredView(R.id.action_back)
        val arrow: LinearLayout = findRequiredView(R.id.arrow)
        val arrow1: LinearLayout = findRequiredView(R.id.arrow1)
        val backLesson: ConstraintLayout = findRequiredView(R.id.backLesson)
        val intro: TextView = findRequiredView(R.id.intro)
        val ivArrow: ImageView = findRequiredView(R.id.ivArrow)
        val ivArrow1: ImageView = findRequiredView(R.id.ivArrow1)
        val layoutToolbar: LinearLayout = findRequiredView(R.id.layoutToolbar)
        val nextImage: ImageView = findRequiredView(R.id.nextImage)
        val nextLesson: ConstraintLayout = findRequiredView(R.id.nextLesson)
        val pgLoading: ProgressBar = findRequiredView(R.id.pg_loading)
        val play: ImageView = findRequiredView(R.id.play)
        val player: RelativeLayout = findRequiredView(R.id.player)
        val rvData: RecyclerView = findRequiredView(R.id.rv_data)
        val seekBar: AppCompatSeekBar = findRequiredView(R.id.seek_bar)
        // Looked up only so that a missing sub_title view fails early; the result is not kept.
        findRequiredView<TextView>(R.id.sub_title)
        val lessonTitle: TextView = findRequiredView(R.id.title)
        findRequiredView<Toolbar>(R.id.toolbar)
        val tvBack: TextView = findRequiredView(R.id.tvBack)
        val tvDuration: TextView = findRequiredView(R.id.tv_duration)
        val tvNext: TextView = findRequiredView(R.id.tvNext)
        val tvNextDesc: TextView = findRequiredView(R.id.tvNextDesc)
        val tvNextTitle: TextView = findRequiredView(R.id.tvNextTitle)
        val tvPlayerTitle: TextView = findRequiredView(R.id.tv_player_title)
        // The layout root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        // Arguments are positional, so their order must match the binding constructor's parameter
        // order.
        binding = FragmentIslamicBabyNameBinding(
            root, actionBack, arrow, arrow1, backLesson, intro, ivArrow, ivArrow1, layoutToolbar,
            nextImage, nextLesson, pgLoading, play, player, rvData, seekBar, lessonTitle, tvBack,
            tvDuration, tvNext, tvNextDesc, tvNextTitle, tvPlayerTitle
        )
        setContentView(root)

        //region Init
        preferences = AppSharedPreferences(this, 0)
        // One player serves every clip: playAudio resets it before each new source, and onDestroy
        // releases it.
        mediaPlayer = MediaPlayer()
        timeFormatter = MultiListener(7)

        binding.seekBar.setOnSeekBarChangeListener(this)
        mediaPlayer.setOnCompletionListener(this)
        // Each clickable view gets its own SingleLettersClickListener, told apart by a distinct
        // integer (1 to 4 here, 5 and 0 below).
        binding.actionBack.setOnClickListener(SingleLettersClickListener(this, 1))
        binding.layoutToolbar.setOnClickListener(SingleLettersClickListener(this, 2))
        binding.intro.setOnClickListener(SingleLettersClickListener(this, 3))
        binding.play.setOnClickListener(SingleLettersClickListener(this, 4))
        //endregion

        //region Get Data
        lesson = intent.getSerializableExtra("lesson") as TajweedTitleData
        binding.title.text = lesson.title
        // These listeners are set after lesson is read from the intent.
        binding.backLesson.setOnClickListener(SingleLettersClickListener(this, 5))
        binding.nextLesson.setOnClickListener(SingleLettersClickListener(this, 0))
        //endregion

        try {
            // Reads the whole asset into a buffer sized by available() and decodes it as UTF-8.
            val titleStream = assets.open("tajweed/TajweedTitle.json")
            val titleBuffer = ByteArray(titleStream.available())
            titleStream.read(titleBuffer)
            titleStream.close()
            val titleJson = String(titleBuffer, StandardCharsets.UTF_8)
            // The token gives Gson the generic List<TajweedTitleData> type that erasure would
            // hide. Slot lesson.id - 1 holds this lesson elsewhere, so index lesson.id is the
            // following entry: id 3 reads index 3, the fourth title.
            val nextLessonData = Gson().fromJson<List<TajweedTitleData>>(titleJson, TajweedTitleListToken().type)[lesson.id]

            //region Set Colors
            binding.backLesson.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(nextLessonData.primaryBackgroundColor))
            // Both the back and next cards take the next lesson's primary color.
            binding.nextLesson.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(nextLessonData.primaryBackgroundColor))
            binding.tvNext.setTextColor(Color.parseColor(nextLessonData.textColor))
            binding.tvBack.setTextColor(Color.parseColor(nextLessonData.textColor))
            // SRC_IN keeps the arrow's shape (alpha) and replaces its pixels with the text color.
            binding.ivArrow.setColorFilter(
                Color.parseColor(nextLessonData.textColor),
                PorterDuff.Mode.SRC_IN
            )
            binding.arrow.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(nextLessonData.secondaryBackgroundColor))
            binding.ivArrow1.setColorFilter(
                Color.parseColor(nextLessonData.textColor),
                PorterDuff.Mode.SRC_IN
            )
            binding.arrow1.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(nextLessonData.secondaryBackgroundColor))
            //endregion

            //region Set Data
            binding.tvNextTitle.text = nextLessonData.title
            binding.tvNextDesc.text = nextLessonData.description
            // The image name from the JSON gets a .png suffix under tajweed/MainScreen/.
            val imageStream = assets.open("tajweed/MainScreen/" + nextLessonData.image + ".png")
            val bitmap = BitmapFactory.decodeStream(imageStream)
            binding.nextImage.setImageBitmap(bitmap)
            imageStream.close()
            //endregion
        } catch (ioException: IOException) {
            // Any read failure aborts creation instead of leaving the cards half styled.
            throw RuntimeException(ioException)
        }

        //region Get Lesson Data
        try {
            val assetPackManager = AssetPackManagerFactory.getInstance(this)
            // Each lesson has its own pack: id 4 gives "assets_tajweed_lesson4" and the file
            // tajweed_lesson4/Lesson3.json inside it.
            val packName = "assets_tajweed_lesson" + lesson.id
            // getPackLocation gives null when the pack is not on the device; onCreate then returns
            // here without building the list.
            val assetPackPath = assetPackManager.getPackLocation(packName) ?: return

            val stream = FileInputStream(File(assetPackPath.assetsPath() + "/tajweed_lesson" + lesson.id + "/Lesson3.json"))
            val buffer = ByteArray(stream.available())
            stream.read(buffer)
            stream.close()
            val json = String(buffer, StandardCharsets.UTF_8)
            lesson3 = Gson().fromJson(json, Lesson3JsonToken().type)
        } catch (ioException: IOException) {
            throw RuntimeException(ioException)
        }
        //endregion

        //region Set RV
        val data = ArrayList<Element>()
        // Keeps practiceData's order. Each id takes the first element with that id, ids with no
        // match are skipped, and a repeated id adds the same element again. For example, ids [7,
        // 2] with elements of ids 2 and 7 give [element 7, element 2].
        lesson3.practiceData.forEach { id ->
            for (element in lesson3.elements) {
                if (id == element.id) {
                    data.add(element)
                    break
                }
            }
        }
        // Media always comes from the lesson-1 pack, whatever the current lesson. Without it, no
        // adapter is created.
        val assetsPackPath = AssetPackManagerFactory.getInstance(this).getPackLocation("assets_tajweed_lesson1")
        if (assetsPackPath != null) {
            val mediaPath = StringUtils.buildPath(StringBuilder(), assetsPackPath.assetsPath(), "/tajweed_lesson1")
            adapter = MixedContentAdapter(this, mediaPath, data)
            InputUtils.setGridLayout(binding.rvData, 4)
            binding.rvData.adapter = adapter
            adapter.context = this
        }
        //endregion
    }

    /**
     * Dragging only moves the thumb; the player seeks once the touch ends.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    /**
     * Stops the one-second updates so they do not pull the thumb back while the user drags it.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) { handler.removeCallbacksAndMessages(null) }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
        // The seek bar counts whole seconds, as updateProgress sets it, so progress 12 seeks to
        // 12000 ms.
        mediaPlayer.seekTo(seekBar.progress * 1000)
        // Refreshes at once, then resumes the one-second updates.
        updateProgress()
        handler.postDelayed(progressRunnable, 1000L)
    }

    /**
     * Plays the clip at mediaPath (a file path) for element, marks it selected in the list and may
     * raise the lesson's saved progress. Errors from the player are printed and not rethrown.
     */
    fun playAudio(element: Element, mediaPath: String) {
        try {
            // Runs before the player is prepared, so the pause icon and the player show even if
            // setup then fails.
            showPauseButton()

            adapter.selectedValue = element.audio
            // Redraws every row so the selection mark moves to the new element.
            adapter.notifyDataSetChanged()
            // setDataSource needs the idle state, so reset comes first whether or not a clip was
            // playing.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(mediaPath)
            // prepare is synchronous, so start follows only once the file is ready.
            mediaPlayer.prepare()
            mediaPlayer.start()

            binding.tvPlayerTitle.text = element.title
            binding.tvPlayerTitle.isSelected = true
            binding.seekBar.progress = initialValue
            updateProgress()
            handler.postDelayed(progressRunnable, 1000L)

            // The percent comes from audioId and totalAudios. It is stored only when it exceeds
            // the saved value for slot lesson.id - 1 (lesson 3 uses slot 2), so replaying an
            // earlier clip never lowers it.
            if (element.audioId != initialValue) {
                val progress = StringUtils.calculatePercent(element.audioId * 1F, 100F, lesson3.totalAudios * 1F)
                if (progress > preferences.getTajweedProgressAt(lesson.id - 1)) {
                    preferences.setTajweedRecent(lesson.id - 1)
                    preferences.setTajweedProgress(lesson.id - 1, progress)
                }
            }
        }
        catch (e: IllegalArgumentException) { e.printStackTrace() }
        catch (e: IllegalStateException) { e.printStackTrace() }
        catch (e: IOException) { e.printStackTrace() }
    }

    fun showPlayer() {
        binding.player.visibility = View.VISIBLE
        // Starts one parent height below its place (Y factor 1) and ends at 0, so the player
        // slides up into view.
        val slide = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0F, Animation.RELATIVE_TO_PARENT, 0F, Animation.RELATIVE_TO_PARENT, 1F, Animation.RELATIVE_TO_PARENT, 0F)
        ThumbTrackTinter.setDuration(slide, 250L)
        binding.player.startAnimation(slide)
    }

    fun showPauseButton() {
        binding.play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_fill_large))
        binding.play.setEnabled(true)
        binding.pgLoading.setVisibility(View.GONE)
        // show player
        if (!binding.player.isShown()) {
            showPlayer()
        }
    }

    /**
     * Cancels the download and clears both adapter markers. When listSelected is true it also
     * resets the player and slides the bar out; otherwise it clears the bar's texts and pauses
     * only if audio is playing.
     */
    fun stopPlayback(listSelected: Boolean) {
        viewModel.cancelDownload()
        adapter.auxData = ""
        adapter.notifyDataSetChanged()
        adapter.selectedValue = ""
        adapter.notifyDataSetChanged()

        val value = listSelected
        if (value) {
            mediaPlayer.reset()
            handler.removeCallbacksAndMessages(null)
            if (binding.player.isShown) {
                // Create the hide animation
                val slideDown = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f)
                slideDown.duration = 250
                slideDown.setInterpolator(LinearInterpolator())
                slideDown.setAnimationListener(AnimationEndResetListener(this, 20))

                // Start animation
                binding.player.startAnimation(slideDown)
            }
        }
        else {
            binding.seekBar.progress = initialValue
            // At rest the bar has range 0 to 100 until updateProgress sets it from a clip's
            // length.
            binding.seekBar.max = initialValue + 100
            binding.tvPlayerTitle.text = ""
            binding.tvDuration.text = ""
            if (mediaPlayer.isPlaying) {
                handler.removeCallbacksAndMessages(null)
                mediaPlayer.pause()
            }
        }
    }

    /**
     * Shows position and length from the player's milliseconds and sets the seek bar in whole
     * seconds. Integer division truncates: 95400 ms gives max 95, and 12999 ms gives progress 12.
     */
    fun updateProgress() {
        val duration: Long = mediaPlayer.duration.toLong()
        val currentPosition: Long = mediaPlayer.currentPosition.toLong()

        binding.tvDuration.text = getString(R.string.audio_duration, MultiListener.formatDuration(currentPosition), MultiListener.formatDuration(duration))

        binding.seekBar.max = (duration.toInt() / 1000)
        binding.seekBar.progress = (currentPosition.toInt() / 1000)
    }

    /**
     * Returns the player to idle so the next playAudio can set a new source, puts the bar back to
     * 0 of 100 and clears the selection mark.
     */
    override fun onCompletion(mp: MediaPlayer) {
        binding.tvPlayerTitle.text = ""
        binding.seekBar.progress = initialValue
        binding.seekBar.max = initialValue + 100
        // Reset the MediaPlayer
        mp.reset()
        adapter.selectedValue = ""
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending posts are dropped before release so no queued update reads the released player.
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.release()
    }
}
