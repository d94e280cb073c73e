/*
 * Shows one tajweed lesson as a grid of letter forms, each of which plays its audio in a player
 * panel that slides up from the bottom. onCreate binds the layout, wires the listeners and hands
 * off to loadLessonContent. loadLessonContent checks two Play asset packs, the lesson's own and
 * the lesson 1 pack, and fetches whichever is absent; when both are present it parses the lesson
 * JSON into the adapter. Taps arrive through onAudioItemClick, which plays a locally stored file
 * or starts a download through the view model. The main handler, the single MediaPlayer and the
 * adapter's selected and playing audio are shared state that resetAudioState, onCompletion and the
 * seek callbacks keep in step.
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
import storage.AudioFileUtils
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson4.TajweedLesson4Json
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadCallback
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import databinding.PlayerControlsBinding
import core.HomeUtils as DialogUtils
import androidx.core.content.ContextCompat
import app.callbacks.MultiListener
import lesson.LessonElements
import network.NetworkUtils
import app.input.InputUtils
import util.StringUtils
import app.dispatch.DelayedActionTask
import viewmodel.TajweedViewModel
import app.bridge.ViewFinder
import java.io.IOException

/**
 * Serves as the adapter's item-click target, the player's completion listener and the seek bar's
 * listener, so all three routes reach the same mediaPlayer and binding.
 */
class TajweedShortFormActivity : AppCompatActivity(), AudioItemClickListener,
    MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Built by hand in onCreate from the views found there; the constructor takes them by
     * position, so the argument order must match PlayerControlsBinding's parameters.
     */
    lateinit var binding: PlayerControlsBinding
    lateinit var viewModel: TajweedViewModel
    lateinit var adapter: PracticeAdapter
    lateinit var assetPackManager: AssetPackManager
    lateinit var sharedPrefs: AppSharedPreferences
    /**
     * One player is reused for every item: it is reset before each new source and released in
     * onDestroy, after which no method may touch it.
     */
    lateinit var mediaPlayer: MediaPlayer
    lateinit var multiListener: MultiListener
    /**
     * Name of this lesson's own asset pack; set in onCreate before loadLessonContent runs, and
     * read again by onResume.
     */
    lateinit var packName: String
    /**
     * Runs on the main looper and is used only for delayedAction; every stop path clears it with
     * removeCallbacksAndMessages(null), which drops all pending posts at once.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted one second after playback starts and one second after a seek ends.
     */
    val delayedAction = DelayedActionTask(this, 28)
    /**
     * Registered with assetPackManager in onResume and removed in onPause, so it gets pack state
     * updates only while the screen is in the foreground.
     */
    val packStateListener = PackDownloadListener(this, 17)

    /**
     * Read from the intent in onCreate; its id, minus one, selects the preference slots used for
     * first-open and progress.
     */
    lateinit var lesson: TajweedTitleData
    /**
     * Set only by a successful parse in loadLessonContent; showIntroSheet and playAudioFile read
     * it, so neither may run before that parse.
     */
    lateinit var lessonContent: TajweedLesson4Json

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initialize() runs once per onCreate, before any download or cancel request reaches the
        // view model.
        viewModel = ViewModelProvider(this)[TajweedViewModel::class.java]
        viewModel.initialize()

        // Inflated with no parent and not attached; setContentView attaches the root later.
        val view = layoutInflater.inflate(R.layout.activity_tajweed_short_form, null, false)

        // Throws with the view's full resource name rather than a bare id. The Nothing return type
        // lets it stand on the right of each elvis.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every view of the layout is required; the first missing one fails the screen.
        val backButton = ViewFinder.findChildViewById(R.id.action_back, view) as ImageButton?
            ?: missingView(R.id.action_back)
        val menuButton = ViewFinder.findChildViewById(R.id.action_back1, view) as ImageButton?
            ?: missingView(R.id.action_back1)
        val actionButton = ViewFinder.findChildViewById(R.id.btnPractice, view) as AppCompatButton?
            ?: missingView(R.id.btnPractice)
        val downloadProgress = ViewFinder.findChildViewById(R.id.download_progress, view) as CircularProgressBar?
            ?: missingView(R.id.download_progress)
        val infoPanel = ViewFinder.findChildViewById(R.id.failed, view) as LinearLayout?
            ?: missingView(R.id.failed)
        // header is only checked for presence. Like sub_title and toolbar below, it is not kept in
        // the binding.
        ViewFinder.findChildViewById(R.id.header, view) as LinearLayout?
            ?: missingView(R.id.header)
        val titleText = ViewFinder.findChildViewById(R.id.intro, view) as TextView?
            ?: missingView(R.id.intro)
        val controlsLayout = ViewFinder.findChildViewById(R.id.layoutDownload, view) as ConstraintLayout?
            ?: missingView(R.id.layoutDownload)
        val leftPanel = ViewFinder.findChildViewById(R.id.layoutToolbar, view) as LinearLayout?
            ?: missingView(R.id.layoutToolbar)
        val rightPanel = ViewFinder.findChildViewById(R.id.loader, view) as LinearLayout?
            ?: missingView(R.id.loader)
        val progressBar = ViewFinder.findChildViewById(R.id.pg_loading, view) as ProgressBar?
            ?: missingView(R.id.pg_loading)
        val coverImage = ViewFinder.findChildViewById(R.id.play, view) as ImageView?
            ?: missingView(R.id.play)
        val rootRelative = ViewFinder.findChildViewById(R.id.player, view) as RelativeLayout?
            ?: missingView(R.id.player)
        val recyclerList = ViewFinder.findChildViewById(R.id.rv_data, view) as RecyclerView?
            ?: missingView(R.id.rv_data)
        val seekBarView = ViewFinder.findChildViewById(R.id.seek_bar, view) as AppCompatSeekBar?
            ?: missingView(R.id.seek_bar)
        ViewFinder.findChildViewById(R.id.sub_title, view) as TextView?
            ?: missingView(R.id.sub_title)
        val durationText = ViewFinder.findChildViewById(R.id.title, view) as TextView?
            ?: missingView(R.id.title)
        ViewFinder.findChildViewById(R.id.toolbar, view) as Toolbar?
            ?: missingView(R.id.toolbar)
        val playButton = ViewFinder.findChildViewById(R.id.tryAgain, view) as AppCompatButton?
            ?: missingView(R.id.tryAgain)
        val elapsedText = ViewFinder.findChildViewById(R.id.tv_duration, view) as TextView?
            ?: missingView(R.id.tv_duration)
        val totalText = ViewFinder.findChildViewById(R.id.tv_player_title, view) as TextView?
            ?: missingView(R.id.tv_player_title)

        // The cast is unchecked, so the layout's root must be a ConstraintLayout.
        val root = view as ConstraintLayout
        binding = PlayerControlsBinding(
            root, backButton, menuButton, actionButton, downloadProgress, infoPanel,
            titleText, controlsLayout, leftPanel, rightPanel, progressBar,
            coverImage, rootRelative, recyclerList, seekBarView, durationText,
            playButton, elapsedText, totalText
        )
        setContentView(root)

        sharedPrefs = AppSharedPreferences(this, 0)

        mediaPlayer = MediaPlayer()
        multiListener = MultiListener(7)

        // With the activity as the seek listener, drags reach onStartTrackingTouch and
        // onStopTrackingTouch below.
        binding.seekBarView.setOnSeekBarChangeListener(this)
        mediaPlayer.setOnCompletionListener(this)

        // Each click listener gets this activity and an index from 0 to 6, one per view, so a
        // single listener type serves all seven views.
        binding.backButton.setOnClickListener(TajweedShortFormClickListener(this, 0))
        binding.leftPanel.setOnClickListener(TajweedShortFormClickListener(this, 1))
        binding.titleText.setOnClickListener(TajweedShortFormClickListener(this, 2))
        binding.actionButton.setOnClickListener(TajweedShortFormClickListener(this, 3))
        binding.coverImage.setOnClickListener(TajweedShortFormClickListener(this, 4))
        binding.menuButton.setOnClickListener(TajweedShortFormClickListener(this, 5))
        binding.playButton.setOnClickListener(TajweedShortFormClickListener(this, 6))

        // The caller must put a TajweedTitleData under "lesson"; without it the cast throws and
        // the screen never opens.
        lesson = getIntent().getSerializableExtra("lesson") as TajweedTitleData
        binding.durationText.setText(lesson.title)

        // The pack manager and pack name must be ready before loadLessonContent, which reads both.
        assetPackManager = AssetPackManagerFactory.getInstance(this)
        packName = HomeUtils.appendTajweedId(lesson, StringBuilder("assets_tajweed_lesson"))

        loadLessonContent()
    }

    fun loadLessonContent() {
        // The lesson needs its own asset pack and the shared letters pack of lesson 1.
        if (assetPackManager.getPackLocation(packName) == null) {
            binding.controlsLayout.setVisibility(View.VISIBLE)
            binding.rightPanel.setVisibility(View.VISIBLE)
            binding.infoPanel.setVisibility(View.GONE)
            binding.actionButton.setVisibility(View.GONE)

            if (NetworkUtils.isNetworkAvailable(this)) {
                assetPackManager.fetch(listOf<String?>(packName))
            } else {
                binding.rightPanel.setVisibility(View.GONE)
                binding.infoPanel.setVisibility(View.VISIBLE)
            }

            return
        }

        // Second gate, reached only once the lesson pack exists. It handles the lesson 1 pack the
        // same way, so a single call fetches at most one pack.
        if (assetPackManager.getPackLocation("assets_tajweed_lesson1") == null) {
            binding.controlsLayout.setVisibility(View.VISIBLE)
            binding.rightPanel.setVisibility(View.VISIBLE)
            binding.infoPanel.setVisibility(View.GONE)
            binding.actionButton.setVisibility(View.GONE)

            if (NetworkUtils.isNetworkAvailable(this)) {
                assetPackManager.fetch(listOf<String?>("assets_tajweed_lesson1"))
            } else {
                binding.rightPanel.setVisibility(View.GONE)
                binding.infoPanel.setVisibility(View.VISIBLE)
            }

            return
        }

        // With both packs present, the download layout is hidden and the action button shown
        // before parsing.
        binding.controlsLayout.setVisibility(View.GONE)
        binding.actionButton.setVisibility(View.VISIBLE)

        val packLocation = assetPackManager.getPackLocation(packName)
        if (packLocation != null) {
            try {
                // Reads tajweed_lesson<id>/Lesson4.json from the lesson pack; for example, lesson
                // id 4 gives .../tajweed_lesson4/Lesson4.json. Any IOException is rethrown as an
                // unchecked RuntimeException.
                val fileFolder = (packLocation.assetsPath()
                        + "/tajweed_lesson" + lesson.id + "/Lesson4.json")
                val file = java.io.File(fileFolder)
                val fis = java.io.FileInputStream(file)
                val size = fis.available()
                val buffer = ByteArray(size)
                fis.read(buffer)
                fis.close()
                val json = String(buffer, java.nio.charset.StandardCharsets.UTF_8)
                lessonContent = Gson().fromJson(json, TajweedLesson4TypeToken().type)
            } catch (ex: IOException) {
                throw RuntimeException(ex)
            }

            // Each JSON element becomes four items that share its id and audio, each carrying
            // exactly one image: isolated, initial, middle or final, in that order. For example, 7
            // elements give 28 items.
            val list = ArrayList<LessonElements>()

            for (item in lessonContent.elements) {
                list.add(
                    LessonElements(
                        item.id,
                        item.isolatedImage,
                        null,
                        null,
                        null,
                        item.audio,
                        item.audioId
                    )
                )
                list.add(
                    LessonElements(
                        item.id,
                        null,
                        item.initialImage,
                        null,
                        null,
                        item.audio,
                        item.audioId
                    )
                )
                list.add(
                    LessonElements(
                        item.id,
                        null,
                        null,
                        item.middleImage,
                        null,
                        item.audio,
                        item.audioId
                    )
                )
                list.add(
                    LessonElements(
                        item.id,
                        null,
                        null,
                        null,
                        item.finalImage,
                        item.audio,
                        item.audioId
                    )
                )
            }

            val path = assetPackManager.getPackLocation(packName)
            if (path != null) {
                val builder = StringBuilder().append(path.assetsPath()).append("/tajweed_lesson")
                // str is the lesson folder path built with "/" as suffix. parentFolder is the
                // letters folder inside the lesson 1 pack, which is why the second gate requires
                // that pack.
                val str = HomeUtils.appendTajweedIdAndSuffix(lesson, builder, "/")

                val packPath = assetPackManager.getPackLocation("assets_tajweed_lesson1")
                if (packPath != null) {
                    val parentFolder = packPath.assetsPath() +
                            "/tajweed_lesson1/01 - Letters/"

                    adapter = PracticeAdapter(
                        this, str, parentFolder,
                        list, false
                    )

                    InputUtils.setGridLayout(binding.recyclerList, 4)
                    binding.recyclerList.setAdapter(adapter)
                    adapter.currentActivity = this
                }
            }

            // Preference slots are zero-based, so lesson id 1 reads slot 0. The intro sheet opens
            // only while that slot still reports a first open.
            if (sharedPrefs.isTajweedFirstTimeOpen(lesson.id - 1)) {
                showIntroSheet()
            }
        }
    }

    /**
     * Passes the lesson and its parsed content as serializable arguments. The tag lookup keeps
     * repeated calls from stacking a second sheet while one is attached.
     */
    fun showIntroSheet() {
        val bundle = Bundle()
        bundle.putSerializable("lesson", lesson)
        bundle.putSerializable("lessonContent", lessonContent)

        val sheet = TajweedIntroBottomSheet()
        sheet.setArguments(bundle)

        if (getSupportFragmentManager().findFragmentByTag("TajweedIntroBottomSheet") == null) {
            sheet.show(getSupportFragmentManager(), "TajweedIntroBottomSheet")
        }
    }

    /**
     * A play request starts with a partial reset that keeps the player panel; any other request
     * does a full reset that stops and hides it.
     */
    override fun onAudioItemClick(element: LessonElements, play: Boolean) {
        if (play) {
            resetAudioState(false)

            // A locally stored file plays at once; otherwise the item is marked selected and its
            // audio is downloaded.
            if (AudioFileUtils.isAudioDownloaded(getApplicationContext(), element.audio)) {
                val file = AudioFileUtils.getAudioPath(getApplicationContext(), element.audio)
                playAudioFile(element, file)
            } else {
                adapter.setSelectedAudio(element.audio)

                if (NetworkUtils.isNetworkAvailable(this)) {
                    // During a download the button shows the play icon, disabled, next to the
                    // spinner; showPauseState later reverses all three.
                    binding.coverImage
                        .setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_play_filled_large
                            )
                        )

                    binding.coverImage.setEnabled(false)
                    binding.progressBar.setVisibility(View.VISIBLE)

                    if (!binding.rootRelative.isShown()) {
                        showPlayer()
                    }

                    // Requests the audio name with ".m4a" appended. The observer is bound to this
                    // activity's lifecycle and is given this activity and the tapped element.
                    viewModel.downloadAudio(element.audio + ".m4a")
                        .observe(this, AudioDownloadCallback(17, this, element))
                } else {
                    // Offline, a full reset runs, which also cancels any download and hides the
                    // player, and then an alert is shown.
                    resetAudioState(true)

                    DialogUtils.showDialogAlert(
                        this, getString(R.string.error_play_no_internet),
                        null
                    )
                }
            }
        } else {
            resetAudioState(true)
        }
    }

    /**
     * Marks playback as active: pause icon, button enabled and spinner hidden, with the panel slid
     * in if it is not already visible.
     */
    fun showPauseState() {
        binding.coverImage.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_pause_fill_large
            )
        )

        binding.coverImage.setEnabled(true)
        binding.progressBar.setVisibility(View.GONE)

        if (!binding.rootRelative.isShown()) {
            showPlayer()
        }
    }

    fun playAudioFile(element: LessonElements, file: String?) {
        try {
            showPauseState()

            adapter.setPlayingAudio(element.audio)
            // MediaPlayer accepts setDataSource only in its idle state, so reset must come first
            // or a second item would throw IllegalStateException.
            mediaPlayer.reset()

            mediaPlayer.setDataSource(file)
            // prepare() blocks until the source is ready, so getDuration in updateProgress is
            // valid right after start.
            mediaPlayer.prepare()

            mediaPlayer.start()

            binding.totalText.setText(getString(R.string.tajweed))
            binding.totalText.setSelected(true)
            binding.seekBarView.setProgress(0)

            // Fills the time text and seek bar at once; delayedAction then runs one second later.
            updateProgress()
            handler.postDelayed(delayedAction, 1000)

            // An audioId of 0 skips progress tracking. Otherwise the percentage from
            // calculatePercent is saved only when it beats the stored value, so replaying an
            // earlier item never lowers the lesson's progress; the lesson is marked recent at the
            // same time.
            if (element.audioId != 0) {
                val percent = StringUtils.calculatePercent(
                    element.audioId * 1f,
                    100f,
                    lessonContent.totalAudios * 1f
                )

                if (percent > sharedPrefs.getTajweedProgressAt(lesson.id - 1)) {
                    sharedPrefs.setTajweedRecent(lesson.id - 1)
                    sharedPrefs.setTajweedProgress(lesson.id - 1, percent)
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
     * Stops pending progress updates, then slides the panel down by one parent height over 250 ms.
     * Nothing animates if the panel is already hidden, and the animation's end goes to
     * AnimationEndResetListener.
     */
    fun hidePlayer() {
        handler.removeCallbacksAndMessages(null)

        if (binding.rootRelative.isShown()) {
            val animate: Animation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                1f
            )

            animate.setDuration(250)
            animate.setInterpolator(LinearInterpolator())

            animate.setAnimationListener(AnimationEndResetListener(this, 17))
            binding.rootRelative.startAnimation(animate)
        }
    }

    /**
     * The panel is made visible first so that its slide up, from one parent height below into
     * place, is drawn.
     */
    fun showPlayer() {
        binding.rootRelative.setVisibility(View.VISIBLE)

        val animation3 = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
            0.0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT,
            0f
        )

        ThumbTrackTinter.setDuration(animation3, 250)
        binding.rootRelative.startAnimation(animation3)
    }

    fun resetAudioState(resetPlayer: Boolean) {
        // Both branches cancel any running download and clear the adapter's selected and playing
        // marks with empty strings.
        viewModel.cancelDownload()

        adapter.setSelectedAudio("")
        adapter.setPlayingAudio("")

        // With true, the player returns to idle and the panel hides. With false, the panel stays,
        // the seek bar returns to 0 of 100 and both texts clear, ready for the next item.
        if (resetPlayer) {
            mediaPlayer.reset()
            hidePlayer()
        } else {
            binding.seekBarView.setProgress(0)
            binding.seekBarView.setMax(100)

            binding.totalText.setText("")
            binding.elapsedText.setText("")

            // Callbacks are removed before pausing, so no timed update runs against the paused
            // player.
            if (mediaPlayer.isPlaying()) {
                handler.removeCallbacksAndMessages(null)
                mediaPlayer.pause()
            }
        }
    }

    /**
     * Dragging updates nothing live; the new position is applied only when the touch ends.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    /**
     * Stops the timed update so it cannot move the thumb while the finger holds it.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)

        // The bar counts whole seconds, so progress 12 seeks to 12000 ms.
        mediaPlayer.seekTo(seekBar.progress * 1000)

        updateProgress()
        handler.postDelayed(delayedAction, 1000)
    }

    /**
     * Clears the title and seek bar, hides the panel and returns the player to idle, so the next
     * playAudioFile starts from a clean state.
     */
    override fun onCompletion(mp: MediaPlayer) {
        binding.totalText.setText("")
        binding.seekBarView.setProgress(0)
        binding.seekBarView.setMax(100)

        hidePlayer()
        mp.reset()

        adapter.setPlayingAudio("")
    }

    /**
     * Both values are in milliseconds and the bar uses whole seconds; a 95400 ms track at 12300 ms
     * gives max 95 and progress 12. The text shows both values through formatDuration in the
     * audio_duration string.
     */
    fun updateProgress() {
        val totalDuration = mediaPlayer.getDuration().toLong()
        val currentDuration = mediaPlayer.getCurrentPosition().toLong()

        binding.elapsedText.setText(
            getString(
                R.string.audio_duration,
                MultiListener.formatDuration(currentDuration),
                MultiListener.formatDuration(totalDuration)
            )
        )

        binding.seekBarView.setMax(totalDuration.toInt() / 1000)
        binding.seekBarView.setProgress(currentDuration.toInt() / 1000)
    }

    /**
     * Pending posts are removed before release, so none can reach the released player.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.release()
    }

    override fun onPause() {
        // Unregistered before super.onPause, so no pack update is handled while the screen is
        // paused.
        assetPackManager.unregisterListener(packStateListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        assetPackManager.registerListener(packStateListener)
        // Reloads only while the download layout is still showing and the lesson pack now exists,
        // for example after a fetch finished while the screen was paused. loadLessonContent then
        // checks the lesson 1 pack itself.
        if (binding.controlsLayout.visibility == View.VISIBLE && assetPackManager.getPackLocation(packName) != null) loadLessonContent()
    }

    companion object {
        val INITIAL_VALUE: Int = 0
    }
}
