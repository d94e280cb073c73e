/*
 * Shows a practice grid for one tajweed lesson, where each item is a single letter in one
 * positional form, and plays that item's audio in a bottom player. onCreate reads the lesson's
 * Lesson4.json from a Play asset pack and builds the item list. It hands the list to
 * PracticeAdapter with paths from this lesson's pack and from lesson 1's pack, then themes the
 * screen from the bundled title list. Item taps come back through onAudioItemClick, which either
 * plays a downloaded file or asks the view model to download it first. The MediaPlayer, the
 * main-thread handler and the seek bar share state: playAudio posts progressUpdater, and seeking,
 * hiding and destruction remove those posts.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed

import android.content.Intent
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
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson4.TajweedLesson4Json
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.databinding.ActivityTajweedShortFormPracticeBinding
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadCallback
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import com.google.android.play.core.assetpacks.AssetPackLocation
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter
import storage.AudioFileUtils
import util.StringUtils
import app.input.InputUtils
import lesson.LessonElements
import app.callbacks.MultiListener
import core.HomeUtils as MessageUtils
import network.NetworkUtils
import app.dispatch.DelayedActionTask
import viewmodel.TajweedViewModel

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets

/**
 * Registers itself as the receiver for adapter item taps, player completion and seek bar drags, so
 * all three act on the same player and handler.
 */
class TajweedShortFormPracticeActivity : AppCompatActivity(), AudioItemClickListener,
    MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    lateinit var binding: ActivityTajweedShortFormPracticeBinding

    lateinit var preferences : AppSharedPreferences
    lateinit var adapter: PracticeAdapter
    lateinit var mediaPlayer: MediaPlayer
    lateinit var viewModel: TajweedViewModel
    lateinit var timeFormatter: MultiListener
    lateinit var lessonData: TajweedTitleData
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Posted with a 1000 ms delay each time playback starts or a seek ends.
     */
    val progressUpdater: DelayedActionTask = DelayedActionTask(this@TajweedShortFormPracticeActivity, 29)
    lateinit var lesson4Data: TajweedLesson4Json


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(TajweedViewModel::class.java)
        viewModel.initialize()

        binding = ActivityTajweedShortFormPracticeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferences = AppSharedPreferences(this@TajweedShortFormPracticeActivity, 0)
        mediaPlayer = MediaPlayer()
        timeFormatter = MultiListener(7)

        binding.seekBar.setOnSeekBarChangeListener(this);
        mediaPlayer.setOnCompletionListener(this)

        binding.actionBack.setOnClickListener {
            finish()
        }

        binding.arrow.setOnClickListener {
            finish()
        }

        // The play button only hides the player, and hidePlayer also stops the progress posts.
        binding.play.setOnClickListener {
            hidePlayer()
        }

        // A missing or differently typed "lesson" extra makes this cast throw before anything else
        // loads.
        lessonData = intent.getSerializableExtra("lesson") as TajweedTitleData
        try {
            val manager = AssetPackManagerFactory.getInstance(this)
            val assetPack: AssetPackLocation? =
                manager.getPackLocation("assets_tajweed_lesson" + lessonData.id)
            // Without the pack, onCreate returns here, before the list, adapter, colours and
            // lesson buttons are set up.
            if (assetPack == null) {
                return
            }
            val assetPackPath: String = assetPack.assetsPath()
            val jsonFile = File("$assetPackPath/tajweed_lesson${lessonData.id}/Lesson4.json")
            val inputStream: InputStream = FileInputStream(jsonFile)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()

            val json = String(buffer, StandardCharsets.UTF_8)
            val gson = Gson()

            val elementType: Type = object : TypeToken<TajweedLesson4Json>() {}.type

            lesson4Data = gson.fromJson(json, elementType)
        } catch (e: IOException) {
            // Read or parse failures are rethrown unchecked, so a missing Lesson4.json ends the
            // activity with a crash.
            throw RuntimeException(e)
        }
        val elementList: ArrayList<LessonElements> = ArrayList()

        // Each practice entry keeps only the letter form (initial, middle or final) it asks for
        for (practice in lesson4Data.practiceData) {
            // The break below stops at the first element whose id matches, so each practice entry
            // adds at most one item. An index other than 1, 2 or 3 adds nothing, and duplicate
            // practice entries give duplicate items.
            for (lessonElement in lesson4Data.elements) {
                if(practice.letter == lessonElement.id) {
                    // Only one of the three image slots is filled per item; for example, index 2
                    // passes the middle image and nulls for the initial and final ones.
                    if(practice.index == 1) {
                        elementList.add(
                            LessonElements(
                                lessonElement.id, null,
                                lessonElement.initialImage, null, null,
                                lessonElement.audio,
                                lessonElement.audioId
                            )
                        )
                    } else if(practice.index == 2) {
                        elementList.add(
                            LessonElements(
                                lessonElement.id, null,
                                null, lessonElement.middleImage, null,
                                lessonElement.audio,
                                lessonElement.audioId
                            )
                        )

                    } else if(practice.index == 3) {
                        elementList.add(
                            LessonElements(
                                lessonElement.id, null,
                                null, null, lessonElement.finalImage,
                                lessonElement.audio,
                                lessonElement.audioId
                            )
                        )

                    }
                    break
                }
            }
        }

        val assetPackManager = AssetPackManagerFactory.getInstance(this)
        var lessonAssetPack: AssetPackLocation? =
            assetPackManager
                .getPackLocation(HomeUtils.appendTajweedId(lessonData, StringBuilder("assets_tajweed_lesson")))
        val assetPackPathLesson: String
        if (lessonAssetPack != null) {
            assetPackPathLesson = lessonAssetPack.assetsPath()
            val lessonPath =
                HomeUtils.appendTajweedIdAndSuffix(lessonData, StringBuilder("$assetPackPathLesson/tajweed_lesson"), "/")
            // Letter images are looked up in lesson 1's pack, so the adapter is created only when
            // both this lesson's pack and pack 1 are located.
            lessonAssetPack = assetPackManager
                .getPackLocation("assets_tajweed_lesson" + 1)
            if (lessonAssetPack != null) {
                val lettersPath =
                    StringUtils.concat(
                        StringBuilder(),
                        lessonAssetPack.assetsPath(),
                        "/tajweed_lesson1/01 - Letters/"
                    )
                adapter = PracticeAdapter(
                    this@TajweedShortFormPracticeActivity,
                    lessonPath,
                    lettersPath,
                    elementList,
                    true
                )
                InputUtils.setGridLayout(binding.rvData, 4)
                binding.rvData.setAdapter(adapter)
                // The activity reference handed to the adapter here lets item taps reach
                // onAudioItemClick.
                adapter!!.currentActivity = this@TajweedShortFormPracticeActivity
            }
        }
        try {
            val inputStream: InputStream = assets.open("tajweed/TajweedTitle.json")
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, StandardCharsets.UTF_8)
            val gson = Gson()
            val elementType: Type = object : TypeToken<List<TajweedTitleData>>() {}.type
            val data: List<TajweedTitleData> = gson.fromJson(json, elementType)
            // The list is indexed by id, while progress is stored at id - 1. This entry is
            // therefore one position past the lesson's own, and its title, description and image
            // fill the next-lesson card.
            val tajweedTitleData: TajweedTitleData = data.get(lessonData.id)
            // Color.parseColor throws IllegalArgumentException on a malformed colour string, and
            // that exception is not caught by the IOException handler.
            binding.backLesson.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    tajweedTitleData.primaryBackgroundColor
                )
            )
            binding.nextLesson.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    tajweedTitleData.primaryBackgroundColor
                )
            )
            binding.tvBack.setTextColor(Color.parseColor(tajweedTitleData.textColor))
            binding.tvNext.setTextColor(Color.parseColor(tajweedTitleData.textColor))
            binding.ivArrow!!.setColorFilter(
                Color.parseColor(
                    tajweedTitleData.textColor
                ), PorterDuff.Mode.SRC_IN
            )
            binding.root.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    tajweedTitleData.secondaryBackgroundColor
                )
            )
            binding.ivArrow1.setColorFilter(
                Color.parseColor(tajweedTitleData.textColor),
                PorterDuff.Mode.SRC_IN
            )
            binding.arrow1.backgroundTintList = ColorStateList.valueOf(
                Color.parseColor(
                    tajweedTitleData.secondaryBackgroundColor
                )
            )
            binding.tvNextTitle.text = tajweedTitleData.title
            binding.tvNextDesc.text = tajweedTitleData.description
            val inputStream1 = assets.open("tajweed/MainScreen/${tajweedTitleData.image}.png")
            val bitmap: Bitmap = BitmapFactory.decodeStream(inputStream1)
            binding.nextImage.setImageBitmap(bitmap)
            inputStream1.close()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }

        // Next opens the combined-letters screen (the lesson after this one); back closes the
        // task.
        binding.nextLesson.setOnClickListener(TajweedShortFormPracticeClickListener(this, 0))
        binding.backLesson.setOnClickListener(TajweedShortFormPracticeClickListener(this, 4))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending progress posts before the player is released, so none runs against a
        // released MediaPlayer.
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.release()
    }

    /**
     * A tap with play false stops everything. A tap with play true first pauses any current item
     * while keeping the player visible, then picks local playback, a download, or a no-internet
     * alert.
     */
    override fun onAudioItemClick(lessonElement: LessonElements, play: Boolean) {
        if (play) {
            resetPlayer(false)
            if (AudioFileUtils.isAudioDownloaded(applicationContext, lessonElement.audio)) {
                playAudio(
                    lessonElement,
                    AudioFileUtils.getAudioFilePath(applicationContext, lessonElement.audio)
                )
            } else {
                // Marks the item as playing while it downloads, before any audio is available.
                adapter!!.setPlayingAudio(lessonElement.audio)
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // The play button is disabled and the spinner shown until showPauseIcon
                    // re-enables them.
                    binding.play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_filled_large))
                    binding.play.isEnabled = false
                    binding.pgLoading.visibility = View.VISIBLE
                    if (!binding.player.isShown) showPlayer()
                    // The download asks for the name with ".m4a" appended, whereas the downloaded
                    // check above uses the bare audio name.
                    val downloadAudio = viewModel.downloadAudio(lessonElement.audio + ".m4a")
                    downloadAudio.observe(this, AudioDownloadCallback(18,
                        this, lessonElement ) )
                } else {
                    // With no network, the player is cleared and hidden before the alert is shown.
                    resetPlayer(true)
                    MessageUtils.showDialogAlert(
                        this,
                        getString(R.string.error_play_no_internet),
                        null
                    )
                }
            }
        } else {
            resetPlayer(true)
        }
    }

    /**
     * Puts the player into its playing look: pause icon, button enabled, spinner hidden, and the
     * panel slid in if it is not already on screen.
     */
    fun showPauseIcon() {
        binding.play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_fill_large))
        binding!!.play.isEnabled = true
        binding!!.pgLoading.visibility = View.GONE
        if (!binding!!.player.isShown) showPlayer()
    }

    /**
     * The UI switches to the pause icon before the file is opened. If reset, setDataSource,
     * prepare or start throws, the exception is only printed and the item stays selected.
     */
    fun playAudio(lessonElement: LessonElements, filePath: String) {
        try {
            showPauseIcon()
            adapter.setSelectedAudio(lessonElement.audio)
            // reset returns the player to the idle state that setDataSource requires, whatever was
            // playing before.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(filePath)
            // prepare is synchronous, so duration is known when updateDuration runs just after
            // start.
            mediaPlayer.prepare()
            mediaPlayer.start()
            binding.tvPlayerTitle.text = getString(R.string.tajweed)
            binding.tvPlayerTitle.isSelected = true
            binding.seekBar.progress = 0
            updateDuration()
            handler.postDelayed(progressUpdater,1000)
            // Items with audioId 0 never change stored progress.
            if(lessonElement.audioId!=0) {
                var currentProgress = StringUtils.percentOf(
                    lessonElement.audioId * 1.0f, 100f, lesson4Data.totalAudios * 1.0f
                )
                // Progress and the recent lesson are written only when the new value is higher
                // than the stored one, so replaying an earlier item never lowers it.
                if (currentProgress > preferences!!.getTajweedProgressAt(lessonData.id - 1)) {
                    preferences!!.setTajweedRecent(lessonData.id - 1)
                    preferences!!.setTajweedProgress(lessonData.id - 1, currentProgress)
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
     * Cancels progress posts, then slides the panel down by its parent's full height over 250 ms.
     * Nothing happens to the panel if it is not shown, and the end of the animation is handled by
     * AnimationEndResetListener.
     */
    fun hidePlayer() {
        handler.removeCallbacksAndMessages(null)
        if (binding.player.isShown) {
            val animation: Animation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f
            )
            animation.duration = 250
            animation.interpolator = LinearInterpolator()
            animation.setAnimationListener(AnimationEndResetListener(this, 18))
            binding.player.startAnimation(animation)
        }
    }

    /**
     * The panel is made visible first so the upward slide from one parent height below is drawn.
     */
    fun showPlayer() {
        binding.player.visibility = View.VISIBLE
        val animation: TranslateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 1f,
            Animation.RELATIVE_TO_PARENT, 0f
        )
        // The show animation is passed 250, the same length hidePlayer uses.
        ThumbTrackTinter.setDuration(animation, 250L)
        binding.player.startAnimation(animation)
    }

    /**
     * Both modes cancel any pending download and clear the adapter's playing and selected markers.
     * With clearAll true, the player is reset and hidden. With false, which is used before
     * starting a new item, the panel stays up with blank text and only a playing track is paused.
     */
    fun resetPlayer(clearAll: Boolean) {
        viewModel.cancelDownload()
        adapter!!.setPlayingAudio("")
        adapter!!.setSelectedAudio("")
        if (clearAll) {
            mediaPlayer.reset()
            hidePlayer()
        } else {
            binding.seekBar.progress = 0
            binding.seekBar.max = 100
            binding.tvPlayerTitle.text = ""
            binding.tvDuration.text = ""
            if (mediaPlayer.isPlaying) {
                handler.removeCallbacksAndMessages(null)
                mediaPlayer.pause()
            }
        }
    }

    fun updateDuration() {
        val duration = mediaPlayer!!.duration.toLong()
        val progress = mediaPlayer!!.currentPosition.toLong()
        binding.tvDuration.text = getString(
            R.string.audio_duration,
            timeFormatter.formatDuration(progress),
            timeFormatter.formatDuration(duration)
        )
        // The seek bar counts whole seconds. For example, a 4500 ms track at 2300 ms gives max 4
        // and progress 2, because integer division drops the remainder.
        binding.seekBar.max = (duration / 1000).toInt()
        binding.seekBar.progress = (progress / 1000).toInt()
    }

    /**
     * This listener is set only on the activity's own player, so the parameter is the same
     * instance as the field. The seek bar is put back to its 0 of 100 idle range.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        binding.tvPlayerTitle.text = ""
        binding.seekBar.progress = 0
        binding.seekBar.max = 100
        hidePlayer()
        mediaPlayer.reset()
        adapter!!.setSelectedAudio("")
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    /**
     * Stops periodic updates so they do not move the thumb while the user drags it.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
    }


    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
        // Seeking is in whole seconds, so a thumb released at 3 seeks to 3000 ms. Updates then
        // restart one second later.
        mediaPlayer.seekTo(seekBar.progress * 1000)
        updateDuration()
        handler.postDelayed(progressUpdater,1000)
    }

    companion object {
        /** Read, unused, by the click listener's branches. */
        const val initialValue = 0
    }
}
