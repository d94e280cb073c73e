/*
 * Shows one Tajweed lesson whose JSON, images and audio come from a Play asset pack, and requests
 * that pack when it is not yet on the device. onCreate wires the views and listeners and then
 * calls loadLesson. loadLesson either shows the download or error layout and fetches a missing
 * pack, or parses the lesson JSON into lessonContent, decodes the header images and builds the
 * RecyclerView adapter. Playback runs through one MediaPlayer that playAudio resets and prepares
 * for each element, while progressRunnable is posted on handler and cancelled whenever playback
 * pauses, seeks, ends or the screen closes. Listening progress is saved to preferences, and
 * onResume calls loadLesson again once a pending pack has arrived.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed

import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.callbacks.MultiListener
import app.model.lesson.AllElements
import app.ui.binding.ActivityTajweedHarakaatBinding
import app.dispatch.DelayedActionTask
import extensions.setUpLinear
import network.NetworkUtils
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6.TajweedLesson6Json
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets
import util.StringUtils
import viewmodel.TajweedViewModel

class TajweedHarakaatActivity : AppCompatActivity(), MediaPlayer.OnCompletionListener,
    SeekBar.OnSeekBarChangeListener, TajweedPositionListener {

    /**
     * Main-looper handler for progress callbacks; removeCallbacksAndMessages(null) cancels
     * everything queued on it at once.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * Posted on handler one second after playback starts or a seek ends.
     */
    val progressRunnable = DelayedActionTask(this, 15)

    lateinit var binding: ActivityTajweedHarakaatBinding

    /**
     * Comes from the starting Intent under "lesson"; its id picks the pack name, the JSON file and
     * the preference slot (id - 1).
     */
    lateinit var lesson: TajweedTitleData

    /**
     * Stays null until loadLesson parses the JSON, so the later uses with !! depend on a
     * successful load.
     */
    @JvmField
    var lessonContent: TajweedLesson6Json? = null

    /**
     * Created only in the loaded branch of loadLesson; resetPlayer checks isInitialized because
     * Back can be pressed before any lesson loads.
     */
    lateinit var adapter: TajweedRuleAdapter

    /**
     * Holds the per-lesson progress, recent-lesson and first-open values, each keyed by lesson.id
     * - 1.
     */
    lateinit var progressPrefs: AppSharedPreferences

    /**
     * One player is reused for every element; playAudio resets it before setting each new source,
     * and onDestroy releases it.
     */
    lateinit var mediaPlayer: MediaPlayer

    lateinit var durationFormatter: MultiListener

    lateinit var viewModel: TajweedViewModel

    /**
     * Built from "assets_tajweed_lesson" plus whatever HomeUtils.appendTajweedId appends for this
     * lesson.
     */
    lateinit var packName: String
    lateinit var assetPackManager: AssetPackManager

    /**
     * Registered in onResume and unregistered in onPause, so pack status updates arrive only while
     * the screen is in front.
     */
    val assetPackListener = PackDownloadListener(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel must exist before the click handlers run, because the play button reads
        // its mediaPlayerState and playerModel.
        viewModel = ViewModelProvider(this)[TajweedViewModel::class.java]
        viewModel.initialize()
        binding = ActivityTajweedHarakaatBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        progressPrefs = AppSharedPreferences(this, 0)
        mediaPlayer = MediaPlayer()
        durationFormatter = MultiListener(7)
        (binding.seekBar as SeekBar).setOnSeekBarChangeListener(this)
        mediaPlayer.setOnCompletionListener(this)

        // Back does a partial reset, which pauses if playing and clears the player texts, then
        // finishes; the player itself is released in onDestroy.
        binding.actionBack.setOnClickListener {
            resetPlayer(false)
            finish()
        }

        binding.layoutToolbar.setOnClickListener {
            TajweedHarakaatClickListener(this, 1).onClick(it)
        }

        binding.introText.setOnClickListener {
            showIntroSheet()
        }

        // Both branches only show a toast, and the message depends on lesson.isLocked.
        binding.layoutNextLesson.setOnClickListener {
            if (lesson.isLocked) {
                TajweedToast.show(
                    this,
                    R.drawable.ic_cross_circle,
                    "Tajweed Lesson ${lesson.id} is locked. Complete further lessons to unlock the next one."
                )
            } else {
                TajweedToast.show(
                    this,
                    R.drawable.ic_cross_circle,
                    "Will be added next update"
                )
            }
        }

        // Acts as a toggle: when not playing and a model is set, playback starts; when playing,
        // updates are cancelled and playback pauses; when not playing and the model is null,
        // nothing happens.
        binding.playImage.setOnClickListener {
            val mediaPlayerState = viewModel.mediaPlayerState.value
            val model = viewModel.playerModel.value

            if (mediaPlayerState != TajweedMediaPlayerState.PLAYING && model != null) {
                playAudio(model, model.audio)
            } else if (mediaPlayerState == TajweedMediaPlayerState.PLAYING) {
                handler.removeCallbacksAndMessages(null)
                mediaPlayer.pause()
                showPlayButton()
            }
        }

        // The cast throws if the extra is missing, and lesson must be set before packName is built
        // and before loadLesson runs.
        lesson = intent.getSerializableExtra("lesson") as TajweedTitleData
        binding.titleText.text = lesson.title

        // Error Actions
        binding.actionBack1.setOnClickListener {
            finish()
        }
        // Retry runs the whole loadLesson decision again, so a fetch starts if the network has
        // come back.
        binding.tryAgain.setOnClickListener {
            loadLesson()
        }

        assetPackManager = AssetPackManagerFactory.getInstance(this)
        val sb = StringBuilder()
        sb.append("assets_tajweed_lesson")
        packName = HomeUtils.appendTajweedId(lesson, sb)

        // loadLesson reads assetPackManager and packName, so both must be assigned before this
        // call.
        loadLesson()
    }

    override fun onResume() {
        super.onResume()
        assetPackManager.registerListener(assetPackListener)
        // Covers a download that finishes while the screen is in the background: the download
        // layout is still visible, the pack now has a location, and the lesson loads.
        if (binding.layoutDownload.visibility == View.VISIBLE && assetPackManager.getPackLocation(packName) != null) loadLesson()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending handler callbacks are removed before release so none runs after the player has
        // been released.
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.release()
    }

    override fun onPause() {
        assetPackManager.unregisterListener(assetPackListener)
        super.onPause()
    }

    /**
     * Picks one of three states: the lesson pack is missing, another lesson is missing the lesson
     * 6 pack, or everything is present and the content is loaded.
     */
    fun loadLesson() {
        if (assetPackManager.getPackLocation(packName) == null) {
            binding.layoutDownload.visibility = View.VISIBLE
            binding.loader.visibility = View.VISIBLE
            binding.failedLayout.visibility = View.GONE
            binding.layoutNextLesson.visibility = View.GONE

            if (NetworkUtils.isNetworkAvailable(this)) {
                // The loader stays visible; the fetch result arrives through assetPackListener
                // rather than here.
                assetPackManager.fetch(mutableListOf(packName))
            } else {
                binding.loader.visibility = View.GONE
                binding.failedLayout.visibility = View.VISIBLE
            }
        } else if (lesson.id != 6 && assetPackManager.getPackLocation("assets_tajweed_lesson6") == null) {
            binding.layoutDownload.visibility = View.VISIBLE
            binding.loader.visibility = View.VISIBLE
            binding.failedLayout.visibility = View.GONE
            binding.layoutNextLesson.visibility = View.GONE

            if (NetworkUtils.isNetworkAvailable(this)) {
                assetPackManager.fetch(mutableListOf("assets_tajweed_lesson6"))
            } else {
                binding.loader.visibility = View.GONE
                binding.failedLayout.visibility = View.VISIBLE
            }
        } else {
            binding.layoutDownload.visibility = View.GONE
            binding.layoutNextLesson.visibility = View.VISIBLE
            assetPackManager.getPackLocation(packName)?.let { assetPackPath ->
                try {
                    // The path has the form <assetsPath>/tajweed_lessonN/LessonN.json, so lesson 7
                    // reads tajweed_lesson7/Lesson7.json; only ids 6, 7 and 10 map to a file.
                    val stream = when (lesson.id) {
                        6 -> FileInputStream(File(assetPackPath.assetsPath() + "/tajweed_lesson" + lesson.id + "/Lesson" + "6" + ".json"))
                        7 -> FileInputStream(File(assetPackPath.assetsPath() + "/tajweed_lesson" + lesson.id + "/Lesson" + "7" + ".json"))
                        10 -> FileInputStream(File(assetPackPath.assetsPath() + "/tajweed_lesson" + lesson.id + "/Lesson" + "10" + ".json"))
                        else -> null
                    }

                    // The whole file is read into a buffer sized from available() with one read
                    // call, then decoded as UTF-8.
                    val size = stream!!.available()
                    val buffer = ByteArray(size)
                    stream.read(buffer)
                    stream.close()
                    val json = String(buffer, StandardCharsets.UTF_8)
                    // The TypeToken gives Gson the full target type for deserialisation.
                    val listType: Type = object : TypeToken<TajweedLesson6Json?>() {}.type
                    lessonContent = Gson().fromJson(json, listType)
                } catch (ex: IOException) {
                    // A read failure is rethrown unchecked, so it ends the activity instead of
                    // showing the error layout.
                    throw RuntimeException(ex)
                }

                // The four directories are built from the same assets path; General holds the
                // header images, and the 02, 03 and 04 lesson folders go to the adapter.
                assetPackManager.getPackLocation(packName)?.let { assetPackPath ->
                    val generalDirectory = HomeUtils.appendTajweedIdAndSuffix(
                        lesson,
                        StringBuilder(assetPackPath.assetsPath() + "/tajweed_lesson"),
                        "/General/"
                    )
                    val directory2 = HomeUtils.appendTajweedIdAndSuffix(
                        lesson,
                        StringBuilder(assetPackPath.assetsPath() + "/tajweed_lesson"),
                        "/02/01 - LSN/"
                    )
                    val directory3 = HomeUtils.appendTajweedIdAndSuffix(
                        lesson,
                        StringBuilder(assetPackPath.assetsPath() + "/tajweed_lesson"),
                        "/03/01 - LSN/"
                    )
                    val directory4 = HomeUtils.appendTajweedIdAndSuffix(
                        lesson,
                        StringBuilder(assetPackPath.assetsPath() + "/tajweed_lesson"),
                        "/04/01 - LSN/"
                    )
                    // inDensity 160 with target and screen set to the device dpi makes
                    // BitmapFactory scale from a 160 dpi baseline; on a 480 dpi device a 100 px
                    // wide image decodes to 300 px.
                    val options = BitmapFactory.Options()
                    val density = applicationContext.resources.displayMetrics.densityDpi
                    options.inTargetDensity = density
                    options.inScreenDensity = density
                    options.inDensity = 160

                    try {
                        // The content image is the first category's contentImage plus ".png" from
                        // the General directory.
                        val stream = BitmapFactory.decodeStream(
                            FileInputStream(
                                File(
                                    generalDirectory + lessonContent!!.categories.get(
                                        0
                                    ).contentImage + ".png"
                                )
                            ), null, options
                        )
                        binding.contentImage.setImageBitmap(stream)
                        // Lesson 10 takes its description image from the /02/01 - LSN/ folder and
                        // the other lessons from General; this decode passes no options, so it is
                        // not density-scaled.
                        val assetInputStream: InputStream = if (lesson.id == 10) {
                            val directory1 = assetPackPath.assetsPath() + "/tajweed_lesson" + lesson.id + "/02/01 - LSN/"
                            FileInputStream(File(directory1 + lessonContent!!.categories[0].descriptionImage + ".png"))
                        } else {
                            FileInputStream(File(generalDirectory + lessonContent!!.categories.get(0).descriptionImage + ".png"))
                        }
                        binding.descImage.setImageBitmap(BitmapFactory.decodeStream(assetInputStream))
                        assetInputStream.close()
                    } catch (ex: IOException) {
                        // missing images are skipped
                    }
                    // The header text uses the first category, so the JSON must contain at least
                    // one category.
                    binding.tvNextTitle.text = lessonContent!!.categories[0].name
                    binding.tvNextDesc.text = lessonContent!!.categories[0].description
                    adapter = TajweedRuleAdapter(
                        this@TajweedHarakaatActivity,
                        directory2,
                        directory3,
                        directory4,
                        lessonContent!!.allElements
                    )
                    (binding.rvData as RecyclerView).setUpLinear()
                    (binding.rvData as RecyclerView).adapter = adapter
                    adapter.activity = this@TajweedHarakaatActivity
                }
                // The intro sheet opens automatically when the preference reports a first open for
                // this lesson's slot.
                if (progressPrefs.isTajweedFirstTimeOpen(lesson.id - 1)) {
                    showIntroSheet()
                }
            }
        }
    }

    /**
     * lessonContent can still be null here if the intro text is tapped while the pack is
     * downloading.
     */
    fun showIntroSheet() {
        val sheet = TajweedIntroBottomSheet()
        val bundle = Bundle()
        bundle.putSerializable("lesson", lesson)
        bundle.putSerializable("lessonContent", lessonContent)

        sheet.arguments = bundle
        // The tag check stops a second sheet from stacking when loadLesson runs again from
        // onResume or retry.
        if (supportFragmentManager.findFragmentByTag("TajweedIntroBottomSheet") == null) {
            sheet.show(supportFragmentManager, "TajweedIntroBottomSheet")
        }
    }

    /* playing audio functions */

    fun playAudio(allElements: AllElements, url: String) {
        // showPlayButton runs first, so the panel slides in with the pause icon before the
        // synchronous prepare.
        try {
            showPlayButton()

            // The adapter receives the element's audio value as imageDirectory and redraws its
            // rows.
            adapter.imageDirectory = allElements.audio
            adapter.notifyDataSetChanged()

            // reset returns the player to idle from any state; setDataSource is only allowed from
            // idle.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(url)
            mediaPlayer.prepare()
            mediaPlayer.start()

            (binding.tvPlayerTitle as TextView).text = getString(R.string.tajweed)
            binding.tvPlayerTitle.isSelected = true

            (binding.seekBar as SeekBar).progress = 0
            // The duration text and seek bar are filled right away, and later updates start one
            // second after.
            updateProgress()
            handler.postDelayed(progressRunnable, 1000)
            // Elements with audioId 0 never count toward progress.
            if (allElements.audioId != 0) {
                val progress = StringUtils.calculatePercentage(
                    allElements.audioId * 1f, 100f, lessonContent!!.totalAudios!! * 1f
                )
                // The new value is saved, and the lesson marked recent, only when it beats the
                // stored value, so replaying an earlier element never lowers progress.
                if (progress > progressPrefs.getTajweedProgressAt(lesson.id - 1)) {
                    progressPrefs.setTajweedRecent(lesson.id - 1)
                    progressPrefs.setTajweedProgress(lesson.id - 1, progress)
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

    fun hideAudioPanel() {
        // Progress updates are cancelled even when the panel is already hidden.
        handler.removeCallbacksAndMessages(null)
        if (binding.playerLayout.isShown) {
            // Slides the panel down by one full parent height in 250 ms; the end of the animation
            // is handled by AnimationEndResetListener.
            val animate = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,  //fromXDelta
                Animation.RELATIVE_TO_PARENT, 0f,  // toXDelta
                Animation.RELATIVE_TO_PARENT, 0f,  //fromYDelta
                Animation.RELATIVE_TO_PARENT, 1f
            ) // toYDelta
            animate.duration = 250
            animate.interpolator = LinearInterpolator()
            animate.setAnimationListener(AnimationEndResetListener(this, 3))
            binding.playerLayout.startAnimation(animate)
        }
    }

    fun showAudioPanel() {
        // The panel is made visible first so the slide-up animation from one parent height below
        // can draw.
        binding.playerLayout.visibility = View.VISIBLE
        val animate = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f,  //fromXDelta
            Animation.RELATIVE_TO_PARENT, 0f,  // toXDelta
            Animation.RELATIVE_TO_PARENT, 1f,  //fromYDelta
            Animation.RELATIVE_TO_PARENT, 0f
        ) // toYDelta
        ThumbTrackTinter.setDuration(animate, 250L)
        binding.playerLayout.startAnimation(animate)
    }

    /**
     * fullReset resets the player and hides the panel; otherwise the texts and seek bar are
     * cleared and playback only pauses, keeping the prepared source.
     */
    fun resetPlayer(fullReset: Boolean) {
        // Any download in the ViewModel is cancelled first, and the adapter selection and
        // imageDirectory are then cleared.
        viewModel.cancelDownload()
        if (::adapter.isInitialized) {
            adapter.selectedAudioUrl = ""
            adapter.notifyDataSetChanged()
            adapter.imageDirectory = ""
            adapter.notifyDataSetChanged()
        }
        if (fullReset) {
            mediaPlayer.reset()
            hideAudioPanel()
        } else {
            (binding.seekBar as SeekBar).progress = 0
            (binding.seekBar as SeekBar).max = 100
            (binding.tvPlayerTitle as TextView).text = ""
            (binding.tvDuration as TextView).text = ""
            if (mediaPlayer.isPlaying) {
                handler.removeCallbacksAndMessages(null)
                mediaPlayer.pause()
            }
        }
    }

    /**
     * The seek bar works in whole seconds; a 95,400 ms track at 12,900 ms gives max 95 and
     * progress 12.
     */
    fun updateProgress() {
        val totalDuration = mediaPlayer.duration.toLong()
        val currentDuration = mediaPlayer.currentPosition.toLong()

        (binding.tvDuration as TextView).text = getString(
            R.string.audio_duration,
            MultiListener.formatDuration(currentDuration),
            MultiListener.formatDuration(totalDuration)
        )

        (binding.seekBar as SeekBar).max = totalDuration.toInt() / 1000
        (binding.seekBar as SeekBar).progress = currentDuration.toInt() / 1000
    }

    /**
     * Shows the pause icon, re-enables the button and hides the loading indicator; the panel
     * animates in only when it is not already shown.
     */
    fun showPlayButton() {
        binding.playImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_fill_large))
        binding.playImage.isEnabled = true
        binding.pgLoading.visibility = View.GONE
        if (!binding.playerLayout.isShown)
            showAudioPanel()
    }

    /**
     * At the end of a track the seek bar returns to 0 of 100, the panel hides, the player goes
     * back to idle and the adapter highlight is cleared.
     */
    override fun onCompletion(mp: MediaPlayer) {
        (binding.tvPlayerTitle as TextView).text = ""
        (binding.seekBar as SeekBar).progress = 0
        (binding.seekBar as SeekBar).max = 100
        hideAudioPanel()
        mp.reset()
        adapter.imageDirectory = ""
        adapter.notifyDataSetChanged()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    /**
     * Updates stop while the thumb is dragged so they cannot move it under the user's finger.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The seek bar holds seconds, so progress 30 seeks to 30,000 ms; the display is then refreshed
     * and updates restart after one second.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.seekTo(seekBar.progress * 1000)
        updateProgress()
        handler.postDelayed(progressRunnable, 1000)
    }

    /* tajweed position listener */

    override fun onPositionSelected(position: Int) {
        // Position 0 opens the practice screen with category 3; any other position opens the
        // lesson screen with position - 1, so position 2 gives category 1.
        if (position == 0) {
            startActivity(
                Intent(this, TajweedFathaPracticeActivity::class.java).putExtra(
                    "lesson", lesson
                ).putExtra("category", 3)
            )
        } else {
            startActivity(
                Intent(this, TajweedFathaActivity::class.java).putExtra(
                    "lesson", lesson
                ).putExtra("category", position - 1)
            )
        }
    }

    companion object {
        const val DEFAULT_CATEGORY = 0
    }
}
