/*
 * Shows a practice screen for one tajweed lesson category, reading the lesson's JSON and images
 * from a Play asset pack and playing each practice item's audio with a MediaPlayer. onCreate loads
 * the lesson description, builds the practice grid for the category passed in the intent, fills
 * the next-category and next-lesson previews, and wires the click listeners. Item taps arrive in
 * onTajweedItemAction, which either plays a downloaded file through playAudio or starts a download
 * observed through the view model. While audio plays, progressRunnable is posted to the shared
 * main-thread handler and updateProgress keeps the seek bar in seconds. stopPlayback, onCompletion
 * and hidePlayer clear the handler's callbacks and the adapter's loading and playing marks, and
 * the adapter must exist before any item callback, since every path dereferences it with !!.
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
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6.TajweedLesson6Json
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadCallback
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import storage.AudioFileUtils
import util.StringUtils
import databinding.ActivityTajweedFathaPracticeBinding
import core.HomeUtils as DialogUtils
import androidx.core.content.ContextCompat
import app.callbacks.MultiListener
import app.model.lesson.AudioItem
import network.NetworkUtils
import app.dispatch.DelayedActionTask
import viewmodel.TajweedViewModel
import app.input.InputUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets

class TajweedFathaPracticeActivity : AppCompatActivity(), TajweedItemListener, MediaPlayer.OnCompletionListener,
    SeekBar.OnSeekBarChangeListener {
    @JvmField
    var binding: ActivityTajweedFathaPracticeBinding? = null
    var adapter: TajweedPracticeAdapter? = null
    @JvmField
    var lessonJson: TajweedLesson6Json? = null
    @JvmField
    var lessonData: TajweedTitleData? = null
    /**
     * Only its formatDuration is used here, to render the current and total times in
     * updateProgress.
     */
    var timeFormatter: MultiListener? = null
    var mediaPlayer: MediaPlayer? = null
    /**
     * Bound to the main looper, so posted progress updates run on the UI thread; every stop path
     * clears it with removeCallbacksAndMessages(null).
     */
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Posted to the handler with a one-second delay when playback starts and after a seek.
     */
    val progressRunnable = DelayedActionTask(this, 14)
    var preferences: AppSharedPreferences? = null
    var assetPackManager: AssetPackManager? = null
    var viewModel: TajweedViewModel? = null
    /**
     * Name of the asset pack for this lesson, built by HomeUtils from the lesson and the prefix
     * "assets_tajweed_lesson"; both pack lookups use it.
     */
    var lessonPath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this activity, so it survives configuration changes; it is
        // used for audio downloads and cancelling them.
        viewModel = ViewModelProvider(this).get(TajweedViewModel::class.java)
        viewModel!!.initialize()
        binding = ActivityTajweedFathaPracticeBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        preferences = AppSharedPreferences(this, 0)
        mediaPlayer = MediaPlayer()
        timeFormatter = MultiListener(7)
        // The activity itself handles seek bar drags and playback completion.
        binding!!.seekBar.setOnSeekBarChangeListener(this)
        mediaPlayer?.setOnCompletionListener(this)
        // Each clickable view gets the same listener class with a different integer, which selects
        // the action it runs.
        binding!!.actionBack
            .setOnClickListener(TajweedFathaPracticeClickListener(this, 1))
        binding!!.layoutToolbar
            .setOnClickListener(TajweedFathaPracticeClickListener(this, 2))
        binding!!.layoutNextLesson
            .setOnClickListener(TajweedFathaPracticeClickListener(this, 3))
        binding!!.btnPractice
            .setOnClickListener(TajweedFathaPracticeClickListener(this, 4))
        binding!!.play.setOnClickListener(TajweedFathaPracticeClickListener(this, 5))

        // If the "lesson" extra is missing the cast yields null and the !! on the next use throws.
        lessonData = intent.getSerializableExtra("lesson") as TajweedTitleData?
        assetPackManager = AssetPackManagerFactory.getInstance(this)
        lessonPath =
            HomeUtils.appendTajweedId(lessonData!!, StringBuilder("assets_tajweed_lesson"))
        val lessonPack = assetPackManager!!.getPackLocation(lessonPath)
        // When the pack is not available on the device yet, onCreate stops here, leaving
        // lessonJson, adapter and the previews unset.
        if (lessonPack == null) {
            return
        }
        val assetsPath = lessonPack.assetsPath()
        try {
            var inputStream: FileInputStream? = null
            // Only lesson ids 6, 7, 10 and 12 have a JSON file name; for any other id the stream
            // stays null and the !! below throws a NullPointerException, which the IOException
            // handler does not catch.
            when (lessonData!!.id) {
                6 -> {
                    val file = File(
                        "$assetsPath/tajweed_lesson" + lessonData!!.id + "/Lesson6.json"
                    )
                    inputStream = FileInputStream(file)
                }

                7 -> {
                    val file = File(
                        "$assetsPath/tajweed_lesson" + lessonData!!.id + "/Lesson7.json"
                    )
                    inputStream = FileInputStream(file)
                }

                10 -> {
                    val file = File(
                        "$assetsPath/tajweed_lesson" + lessonData!!.id + "/Lesson10.json"
                    )
                    inputStream = FileInputStream(file)
                }

                12 -> {
                    val file = File(
                        "$assetsPath/tajweed_lesson" + lessonData!!.id + "/Lesson12.json"
                    )
                    inputStream = FileInputStream(file)
                }
            }
            // The whole file is read into one buffer sized by available() and decoded as UTF-8
            // before Gson parses it.
            val size = inputStream!!.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val categories = String(buffer, StandardCharsets.UTF_8)
            val lessonType = object : TypeToken<TajweedLesson6Json>() {}.type
            lessonJson = Gson().fromJson<TajweedLesson6Json>(categories, lessonType)
        } catch (e: IOException) {
            // A read failure here is rethrown unchecked, so a broken pack ends the activity
            // instead of showing an empty screen.
            throw RuntimeException(e)
        }

        val sharedPack = assetPackManager!!.getPackLocation(lessonPath)
        if (sharedPack != null) {
            val assetsPath1 = sharedPack.assetsPath()
            // Lesson folder for the practice audio, ending in the lesson id and a slash;
            // mainFolder below points to the lesson's "/General/" image folder instead.
            val lessonFolder = InputUtils.withSeparator(assetsPath1, "/tajweed_lesson")
                .append(lessonData!!.id).append("/").toString()
            val titleFolderId = StringBuilder().append(assetsPath1).append("/tajweed_lesson")
            val mainFolder = HomeUtils.appendTajweedIdAndSuffix(lessonData!!, titleFolderId, "/General/")
            // Category k uses categories[k] for its title and categories[k + 1] for the
            // next-category preview; e.g. category 1 reads "03/02 - Practice/",
            // category2PracticeElements, title from categories[1] and preview from categories[2].
            val category = intent.getIntExtra("category", 0)
            if (category == 0) {
                adapter = TajweedPracticeAdapter(
                    1,
                    this,
                    lessonFolder + "02/02 - Practice" + "/",
                    lessonJson!!.category1PracticeElements
                )
                binding!!.title.text = getString(R.string.practice_, lessonJson!!.categories[category].name)
                // Marking the source as 160 dpi makes BitmapFactory scale to the screen; on a 480
                // dpi device the image is enlarged 480 / 160 = 3 times.
                val options = BitmapFactory.Options()
                val densityDpi = applicationContext.resources.displayMetrics.densityDpi
                options.inTargetDensity = densityDpi
                options.inScreenDensity = densityDpi
                options.inDensity = 160
                try {
                    var inputStream: FileInputStream? = null
                    val file =
                        File("$mainFolder" + lessonJson!!.categories[category + 1].contentImage + ".png")
                    inputStream = FileInputStream(file)
                    val bitmap = BitmapFactory.decodeStream(inputStream, null, options)
                    binding!!.contentImage.setImageBitmap(bitmap)

                    // Lesson 10 keeps its description image in the category's "01 - LSN" folder
                    // rather than in the General folder.
                    if (lessonData!!.id == 10) {
                        val lessonScreenshot = "$assetsPath1/tajweed_lesson" + lessonData!!.id + "/03/01 - LSN/"
                        val screenshot =
                            File("$lessonScreenshot" + lessonJson!!.categories[category + 1].descriptionImage + ".png")
                        inputStream = FileInputStream(screenshot)
                    } else {
                        val screenshot =
                            File("$mainFolder" + lessonJson!!.categories[category + 1].descriptionImage + ".png")
                        inputStream = FileInputStream(screenshot)
                    }
                    val bitmap2 = BitmapFactory.decodeStream(inputStream)
                    binding!!.descImage.setImageBitmap(bitmap2)
                    inputStream.close()
                } catch (_: java.io.IOException) {
                }
                binding!!.tvNextTitle.text = lessonJson!!.categories[category + 1].name
                binding!!.tvNextDesc.text = lessonJson!!.categories[category + 1].description

            } else if (category == 1) {
                adapter = TajweedPracticeAdapter(
                    1,
                    this,
                    lessonFolder + "03/02 - Practice" + "/",
                    lessonJson!!.category2PracticeElements
                )
                binding!!.title.text = getString(R.string.practice_, lessonJson!!.categories[category].name)
                val options = BitmapFactory.Options()
                val densityDpi = applicationContext.resources.displayMetrics.densityDpi
                options.inTargetDensity = densityDpi
                options.inScreenDensity = densityDpi
                options.inDensity = 160
                // Lesson 12 has no category after this one, so the next-category preview is
                // replaced by the next and back lesson buttons.
                if (lessonData!!.id == 12) {
                    binding!!.layoutNextLesson.visibility = View.GONE
                    binding!!.nextLesson.visibility = View.VISIBLE
                    binding!!.backLesson.visibility = View.VISIBLE
                } else {
                    try {
                        var inputStream: FileInputStream? = null
                        val file =
                            File("$mainFolder" + lessonJson!!.categories[category + 1].contentImage + ".png")
                        inputStream = FileInputStream(file)
                        val bitmap = BitmapFactory.decodeStream(inputStream, null, options)
                        binding!!.contentImage.setImageBitmap(bitmap)

                        if (lessonData!!.id == 10) {
                            val lessonScreenshot = "$assetsPath1/tajweed_lesson" + lessonData!!.id + "/04/01 - LSN/"
                            val screenshot =
                                File("$lessonScreenshot" + lessonJson!!.categories[category + 1].descriptionImage + ".png")
                            inputStream = FileInputStream(screenshot)
                        } else {
                            val screenshot =
                                File("$mainFolder" + lessonJson!!.categories[category + 1].descriptionImage + ".png")
                            inputStream = FileInputStream(screenshot)
                        }
                        val bitmap2 = BitmapFactory.decodeStream(inputStream)
                        binding!!.descImage.setImageBitmap(bitmap2)
                        inputStream.close()
                    } catch (_: java.io.IOException) {
                    }
                    binding!!.tvNextTitle.text = lessonJson!!.categories[category + 1].name
                    binding!!.tvNextDesc.text = lessonJson!!.categories[category + 1].description
                }
            } else if (category == 2) {
                adapter = TajweedPracticeAdapter(
                    1,
                    this,
                    lessonFolder + "04/02 - Practice" + "/",
                    lessonJson!!.category3PracticeElements
                )
                binding!!.title.text = getString(R.string.practice_, lessonJson!!.categories[category].name)
                // The third category has no next category; lessons other than 10 get the practice
                // button, lesson 10 gets the lesson navigation buttons.
                binding!!.layoutNextLesson.visibility = View.GONE
                if (lessonData!!.id != 10) {
                    binding!!.btnPractice.visibility = View.VISIBLE
                } else {
                    binding!!.nextLesson.visibility = View.VISIBLE
                    binding!!.backLesson.visibility = View.VISIBLE
                }
            } else if (category == 3) {
                adapter = TajweedPracticeAdapter(
                    1,
                    this,
                    lessonFolder + "05 - Practice" + "/",
                    lessonJson!!.mixedPracticeElements
                )
                binding!!.title.text = getString(R.string.mixed_practice)
                binding!!.layoutNextLesson.visibility = View.GONE
                binding!!.nextLesson.visibility = View.VISIBLE
                binding!!.backLesson.visibility = View.VISIBLE
            }
            // For a category outside 0 to 3 no adapter is built and the !! on the tag assignment
            // below throws.
            InputUtils.setGridLayout(binding!!.rvData, 2)
            binding!!.rvData.adapter = adapter
            adapter!!.tag = this
        }
        try {
            // Styling for the lesson buttons comes from the app's bundled assets, not from the
            // asset pack.
            val inputStream = this.assets.open("tajweed/TajweedTitle.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val jsonContent = String(buffer, StandardCharsets.UTF_8)
            val lessonListType = object : TypeToken<List<TajweedTitleData?>?>() {}.type
            val lessons = Gson().fromJson<List<TajweedTitleData>>(jsonContent, lessonListType)
            // The list is zero-based and indexed by the current id, so for id 6 this is the
            // seventh entry; an id past the end throws IndexOutOfBoundsException.
            val lesson = lessons[(lessonData!!.id)]
            // Color.parseColor throws IllegalArgumentException for a malformed color string, which
            // the IOException handler does not catch.
            binding!!.nextLesson.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(lesson.primaryBackgroundColor)))
            binding!!.backLesson.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(lesson.primaryBackgroundColor)))
            binding!!.tvNext.setTextColor(Color.parseColor(lesson.textColor))
            binding!!.tvBack.setTextColor(Color.parseColor(lesson.textColor))
            binding!!.ivArrow.setColorFilter(Color.parseColor(lesson.textColor), PorterDuff.Mode.SRC_IN)
            binding!!.arrow.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(lesson.secondaryBackgroundColor)))
            binding!!.ivArrow1.setColorFilter(Color.parseColor(lesson.textColor), PorterDuff.Mode.SRC_IN)
            binding!!.arrow1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(lesson.secondaryBackgroundColor)))
            binding!!.tvNextTitle1.text = lesson.title
            binding!!.tvNextDesc1.text = lesson.description
            val mainImage = this.assets.open("tajweed/MainScreen/" + lesson.image + ".png")
            val mainBitmap = BitmapFactory.decodeStream(mainImage)
            binding!!.nextImage.setImageBitmap(mainBitmap)
            mainImage.close()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
        // Registered last, after the lesson-dependent visibility of these buttons has been set.
        binding!!.backLesson
            .setOnClickListener(TajweedFathaPracticeClickListener(this, 6))
        binding!!.nextLesson
            .setOnClickListener(TajweedFathaPracticeClickListener(this, 0))
    }

    /**
     * Entry point for item taps: a selection plays or downloads the item's audio, a deselection
     * stops and hides the player; either way the adapter's highlighted ids are replaced with
     * practiceArray.
     */
    override fun onTajweedItemAction(type: Int, data: AudioItem, isSelected: Boolean) {
        val practiceArray = ArrayList<Int>()
        if (isSelected) {
            if (data.id == 999) {
                var categories = ArrayList<AudioItem>()
                val category = intent.getIntExtra("category", 0)
                if (category == 0) {
                    categories = lessonJson!!.category1PracticeElements
                } else if (category == 1) {
                    categories = lessonJson!!.category2PracticeElements
                } else if (category == 2) {
                    categories = lessonJson!!.category3PracticeElements
                } else if (category == 3) {
                    categories = lessonJson!!.mixedPracticeElements
                }
                // An item with id 999 closes a group: collect the ids of the items
                // before the selected one, back to the previous 999 item.
                var t = false
                // Walking backwards, t turns on at the tapped item (matched by audio name) and off
                // at the next 999 item; e.g. for [A1, A2, X(999), B1, B2, Y(999)], tapping Y
                // collects the ids of B2 and B1, in that order.
                for (i in categories.indices.reversed()) {
                    val subCategories = categories[i]
                    if (t) {
                        if (subCategories.id == 999) {
                            t = false
                        } else {
                            practiceArray.add(subCategories.id)
                        }
                    }
                    if (data.audio == subCategories.audio) {
                        t = true
                    }
                }
            }
            // Passing false keeps the player panel visible and only pauses and clears it, ready
            // for the new audio.
            stopPlayback(false)
            if (AudioFileUtils.isAudioDownloaded(
                    applicationContext,
                    data.audio
                )
            ) {
                playAudio(
                    data,
                    AudioFileUtils.getAudioFilePath(
                        applicationContext,
                        data.audio
                    )
                )
            } else {
                // Marks the item as loading until playAudio or stopPlayback replaces the mark.
                adapter!!.setLoadingAudio(data.audio)
                if (NetworkUtils.isNetworkAvailable(
                        this
                    )
                ) {
                    // While downloading, the play button shows the play icon but is disabled and
                    // the spinner is visible; showPauseButton undoes both.
                    binding!!.play.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_play_filled_large
                        )
                    )
                    binding!!.play.isEnabled = false
                    binding!!.pgLoading.visibility = View.VISIBLE
                    if (!binding!!.player.isShown) {
                        showPlayer()
                    }
                    // The file name gets ".m4a" appended; the observer is tied to this activity's
                    // lifecycle, so it stops receiving after the activity is destroyed.
                    viewModel!!.downloadAudio(data.audio + ".m4a").observe(
                        this,
                        AudioDownloadCallback(5, this, data)
                    )
                } else {
                    // Without a network the loading mark is cleared and the player is reset and
                    // hidden before the alert shows.
                    stopPlayback(true)
                    DialogUtils.showDialogAlert(
                        this,
                        getString(R.string.error_play_no_internet),
                        null
                    )
                }
            }
        } else {
            stopPlayback(true)
        }
        adapter!!.setSelectedIds(practiceArray)
    }

    /**
     * Starts playing a local file for an item and may record lesson progress; the player is reset
     * first because setDataSource is only allowed from the idle state, and prepare blocks until
     * the file is ready.
     */
    fun playAudio(data: AudioItem, audio: String?) {
        try {
            showPauseButton()
            adapter!!.setPlayingAudio(data.audio)
            mediaPlayer!!.reset()
            mediaPlayer!!.setDataSource(audio)
            mediaPlayer!!.prepare()
            mediaPlayer!!.start()

            binding!!.tvPlayerTitle.text = getString(R.string.tajweed)
            binding!!.tvPlayerTitle.isSelected = true
            binding!!.seekBar.progress = 0
            // Shows the initial time at once; the posted runnable handles later updates.
            updateProgress()
            handler.postDelayed(progressRunnable, 1000)

            // Progress is computed from the item's audioId, 100 and the lesson's total audio
            // count, and is saved only when greater than the stored value, so replaying earlier
            // items never lowers it.
            if (data.audioId != 0) {
                val progress = StringUtils.calculatePercentage(
                    (data.audioId * 1.0f),
                    100.0f,
                    (lessonJson!!.totalAudios!! * 1.0f)
                )
                // Preferences store lessons by zero-based index, so lesson 6 uses slot 5.
                if (progress > (preferences!!.getTajweedProgressAt(
                        lessonData!!.id - 1
                    ))!!
                ) {
                    preferences!!.setTajweedRecent(lessonData!!.id - 1)
                    preferences!!.setTajweedProgress(
                        lessonData!!.id - 1,
                        progress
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

    /**
     * Stops the progress updates, then slides the panel down by its parent's full height over 250
     * ms; nothing is animated when the panel is not shown.
     */
    fun hidePlayer() {
        handler.removeCallbacksAndMessages(null)
        if (binding!!.player.isShown) {
            val holder = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,
                0.0f,
                Animation.RELATIVE_TO_PARENT,
                0.0f,
                Animation.RELATIVE_TO_PARENT,
                0.0f,
                Animation.RELATIVE_TO_PARENT,
                1.0f
            )
            holder.duration = (250).toLong()
            holder.interpolator = LinearInterpolator()
            holder.setAnimationListener(
                AnimationEndResetListener(
                    this,
                    2
                )
            )
            binding!!.player.startAnimation(holder)
        }
    }

    /**
     * Makes the panel visible before animating it up from one parent height below into place.
     */
    fun showPlayer() {
        binding!!.player.visibility = View.VISIBLE
        val holder = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            1.0f,
            Animation.RELATIVE_TO_PARENT,
            0.0f
        )
        com.mbridge.msdk.advanced.signal.ThumbTrackTinter.setDuration(holder, 250L)
        binding!!.player.startAnimation(holder)
    }

    /**
     * Cancels any running download and clears the adapter marks with empty names; true also resets
     * the player and hides the panel, false only clears the panel and pauses playback if it is
     * running.
     */
    fun stopPlayback(isReset: Boolean) {
        viewModel!!.cancelDownload()
        adapter!!.setLoadingAudio("")
        adapter!!.setPlayingAudio("")
        if (isReset) {
            mediaPlayer!!.reset()
            hidePlayer()
        } else {
            binding!!.seekBar.progress = 0
            binding!!.seekBar.max = 100
            binding!!.tvPlayerTitle.text = ""
            binding!!.tvDuration.text = ""
            // Progress updates are removed only when audio was playing, since only then were they
            // posted.
            if (mediaPlayer!!.isPlaying) {
                handler.removeCallbacksAndMessages(null)
                mediaPlayer!!.pause()
            }
        }
    }

    /**
     * The seek bar works in whole seconds; e.g. a 95,400 ms track at 12,700 ms gives max 95 and
     * progress 12.
     */
    fun updateProgress() {
        val totalDuration = mediaPlayer!!.duration.toLong()
        val currentDuration = mediaPlayer!!.currentPosition.toLong()
        binding!!.tvDuration.text = getString(
            R.string.audio_duration,
            timeFormatter!!.formatDuration(currentDuration),
            timeFormatter!!.formatDuration(totalDuration)
        )
        binding!!.seekBar.max = totalDuration.toInt() / 1000
        binding!!.seekBar.progress = currentDuration.toInt() / 1000
    }

    fun showPauseButton() {
        binding!!.play.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_pause_fill_large
            )
        )
        // Counterpart to the download state set in onTajweedItemAction: re-enables the button and
        // hides the spinner.
        binding!!.play.isEnabled = true
        binding!!.pgLoading.visibility = View.GONE
        if (!binding!!.player.isShown) {
            showPlayer()
        }
    }

    /**
     * At the end of a track the panel is hidden, the player returns to idle and both the group
     * highlight and the playing mark are cleared.
     */
    override fun onCompletion(mp: MediaPlayer) {
        binding!!.tvPlayerTitle.text = ""
        binding!!.seekBar.progress = 0
        binding!!.seekBar.max = 100
        hidePlayer()
        mp.reset()
        adapter!!.setSelectedIds(ArrayList<Int>())
        adapter!!.setPlayingAudio("")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Callbacks are removed before release so a pending progress update cannot query a
        // released player.
        handler.removeCallbacksAndMessages(null)
        mediaPlayer!!.release()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    /**
     * Pauses the periodic updates so they do not move the thumb while the user drags it.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
        // The seek bar holds seconds while seekTo takes milliseconds; a thumb at 42 seeks to
        // 42,000 ms.
        val duration = seekBar.progress * 1000
        mediaPlayer!!.seekTo(duration)
        updateProgress()
        handler.postDelayed(progressRunnable, 1000)
    }

    companion object {
        /**
         * DEFAULT_INDEX is defined as INITIAL_VALUE, so both are 0.
         */
        const val INITIAL_VALUE = 0
        const val DEFAULT_INDEX = INITIAL_VALUE
    }
}
