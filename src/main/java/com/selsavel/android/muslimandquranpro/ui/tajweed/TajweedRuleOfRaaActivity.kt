/*
 * Shows one tajweed lesson screen. onCreate styles the next and back lesson buttons from the
 * bundled title list, then checkAssetPack makes sure the lesson's on-demand asset pack is on the
 * device before loadLessonContent fills the RecyclerView from that pack's JSON. A tap on an
 * element goes to playAudioItem, which either plays a saved audio file through startPlayback or
 * asks the view model to download it first. One MediaPlayer, a main-thread handler and
 * progressUpdater are shared by the playback, seek and reset paths. The asset pack listener is
 * registered only between onResume and onPause.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed

import android.content.res.ColorStateList
import android.graphics.BitmapFactory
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
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import storage.AudioFileUtils
import app.ui.binding.TajweedLessonBinding
import app.callbacks.MultiListener
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import com.selsavel.android.muslimandquranpro.ui.ramadan.ApiResponseObserver
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter
import androidx.core.content.ContextCompat
import app.dispatch.DelayedActionTask
import elements.Element
import core.HomeUtils as MessageUtils
import network.NetworkUtils
import util.StringUtils
import viewmodel.TajweedViewModel

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Collections

/**
 * Acts as the MediaPlayer completion listener and the seek bar listener for its own player bar.
 * Most playback methods touch adapter, which is only assigned in loadLessonContent, so they rely
 * on the lesson content having loaded first.
 */
@Suppress("DEPRECATION")
class TajweedRuleOfRaaActivity : AppCompatActivity(), MediaPlayer.OnCompletionListener,
    SeekBar.OnSeekBarChangeListener {
    lateinit var binding: TajweedLessonBinding
    lateinit var lesson: TajweedTitleData
    lateinit var adapter: TajweedRuleAdapter
    lateinit var mediaPlayer: MediaPlayer
    lateinit var assetPackManager: AssetPackManager
    lateinit var assetPackName: String
    lateinit var timeFormatter: MultiListener
    lateinit var viewModel: TajweedViewModel
    lateinit var prefs: AppSharedPreferences

    /**
     * Runs progressUpdater on the main thread; removeCallbacksAndMessages(null) on it cancels any
     * pending progress update.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted one second after playback starts or after a seek ends.
     */
    val progressUpdater = DelayedActionTask(this,26)
    /**
     * Registered in onResume and unregistered in onPause.
     */
    val assetPackStateListener = PackDownloadListener(this,15)


    companion object {
        const val DEFAULT_INDEX = 0
    }
    /**
     * Switches the play button to the pause icon, re-enables it and hides the loading spinner. It
     * slides the player bar in only when the bar is not already shown.
     */
    fun showPauseState()= with(binding) {
        playButton.setImageDrawable(
            ContextCompat.getDrawable(
                this@TajweedRuleOfRaaActivity,
                R.drawable.ic_pause_fill_large
            )
        )
        playButton.isEnabled = true
        loadingProgress.visibility = View.GONE
        if (!player.isShown) showProgressBar()
    }

    /**
     * Passes the lesson in the arguments bundle, and checks the fragment tag so a second tap does
     * not stack another sheet on top of an open one.
     */
    fun showIntroSheet() {
        val arguments = Bundle().apply { putSerializable("lesson", lesson) }
        val introSheet = TajweedIntroBottomSheet().apply { setArguments(arguments) }
        if (supportFragmentManager.findFragmentByTag("TajweedIntroBottomSheet") == null)
            introSheet.show(supportFragmentManager, "TajweedIntroBottomSheet")
    }

    /**
     * No pack location means the pack is not on the device yet. The download layout then hides the
     * lesson navigation and starts a fetch when online, or shows the failed view when offline.
     * Once the pack is present, loading goes straight to loadLessonContent.
     */
    fun checkAssetPack() = with(binding) {
        if (assetPackManager.getPackLocation(assetPackName) == null) {
            downloadLayout.visibility = View.VISIBLE
            loader.visibility = View.VISIBLE
            failed.visibility = View.GONE
            nextLesson.visibility = View.GONE
            backLesson.visibility = View.GONE
            if (NetworkUtils.isNetworkAvailable(this@TajweedRuleOfRaaActivity)) {
                assetPackManager.fetch(
                    Collections.singletonList(
                        assetPackName
                    )
                )
            } else {
                loader.visibility = View.GONE
                failed.visibility = View.VISIBLE
            }
        } else loadLessonContent()
    }
    /**
     * Reads the element list from the pack folder for this lesson id and builds the adapter with
     * that folder as its local path. This is the only place adapter is assigned.
     */
    fun loadLessonContent() = with(binding) {
        downloadLayout.visibility = View.GONE
        nextLesson.visibility = View.VISIBLE
        backLesson.visibility = View.VISIBLE
        if (assetPackManager.getPackLocation(assetPackName) != null) {
            val assetPackLocation =
                assetPackManager.getPackLocation(
                    assetPackName
                )
            if (assetPackLocation != null) {
                try {
                    val path = assetPackLocation.assetsPath()
                    val file = File("$path/tajweed_lesson${lesson.id}/Lesson18.json")
                    val inputStream = FileInputStream(file)
                    // The buffer is sized from available() and filled by a single read call.
                    val buffer = ByteArray(inputStream.available())
                    inputStream.read(buffer)
                    inputStream.close()
                    val json = String(buffer, StandardCharsets.UTF_8)
                    val tajweedTitleListType = object : TypeToken<ArrayList<Element?>?>() {}.type
                    val elements = Gson().fromJson<Any>(json, tajweedTitleListType) as ArrayList<Element>
                    val localPath = "$path/tajweed_lesson${lesson.id}/"
                    adapter = TajweedRuleAdapter(this@TajweedRuleOfRaaActivity, localPath, elements)
                    (recyclerView as RecyclerView).layoutManager = LinearLayoutManager(this@TajweedRuleOfRaaActivity)
                    recyclerView.adapter = adapter
                    adapter.imageBasePath2 = (
                        this@TajweedRuleOfRaaActivity
                    )
                } catch (e: IOException) {
                    // A read failure is rethrown unchecked, so it is not handled on this screen.
                    throw RuntimeException(e)
                }
            }
            // Opens the intro sheet when the preference for this lesson's slot reports a first
            // opening; nothing here changes that flag.
            if (prefs.isTajweedFirstTimeOpen(lesson.id - 1)) {
                showIntroSheet()
            }
        }
    }
    /**
     * With replace false it stops playback and clears the adapter's selected audio. With replace
     * true it resets the current playback, then plays the saved file for interBitName or downloads
     * it first.
     */
    fun playAudioItem(
        element: Element, currentPosition: Int, interBitName: String, isStartAudioSection: Boolean, replace: Boolean
    ) {
        // Holds the element id only when replace and isStartAudioSection are both true. Otherwise
        // an empty list reaches imageBasePath3 at the end, clearing any earlier selection.
        val selectedIds: MutableList<Int> = ArrayList()
        if (replace) {
            if (isStartAudioSection) {
                selectedIds.add(element.id)
            }
            // Passing false keeps the player bar visible while the current audio is stopped and
            // the text fields are cleared.
            resetPlayback(false)
            val totalAudios = element.totalAudios
            if (AudioFileUtils.isAudioFileSaved(applicationContext, interBitName)) {
                startPlayback(
                    currentPosition,
                    totalAudios,
                    AudioFileUtils.getAudioFilePath(applicationContext, interBitName),
                    interBitName
                )
            } else {
                // Marks the item being downloaded; resetPlayback later sets this back to an empty
                // string.
                adapter.imageBasePath1 = interBitName
                adapter.notifyDataSetChanged()
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // While the download runs, the play button is disabled and the spinner is
                    // shown. showPauseState undoes this when playback starts.
                    binding.playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_filled_large))
                    binding.playButton.isEnabled = false
                    binding.loadingProgress.visibility = View.VISIBLE
                    if (!binding.player.isShown) showProgressBar()
                    // The observer gets the same name, position and count that the saved-file path
                    // passes to startPlayback.
                    viewModel.downloadAudio("$interBitName.m4a").observe(this,
                        ApiResponseObserver(
                            this,
                            interBitName,
                            currentPosition,
                            totalAudios,
                            2
                        )
                    )

                } else {
                    // Offline with no saved file, so playback is fully reset and the bar is hidden
                    // before the alert.
                    resetPlayback(true)
                    MessageUtils.showDialogAlert(
                        this@TajweedRuleOfRaaActivity,
                        getString(R.string.error_play_no_internet),
                        null
                    )
                }
            }
        } else {
            resetPlayback(true)
            adapter.selectedAudioUrl = ""
            adapter.notifyDataSetChanged()
        }
        adapter.imageBasePath3 = ArrayList(selectedIds)
        adapter.notifyDataSetChanged()
    }
    /**
     * reset returns the player to its idle state so setDataSource is accepted. prepare is
     * synchronous, so start follows at once. The handler post then begins the one-second progress
     * updates.
     */
    fun startPlayback(currentPosition: Int, totalAudios: Int, link: String, audioName: String) {
        try {
            showPauseState()
            adapter.selectedAudioUrl = audioName
            adapter.notifyDataSetChanged()
            mediaPlayer.reset()
            mediaPlayer.setDataSource(link)
            mediaPlayer.prepare()
            mediaPlayer.start()
            (binding.playerTitle as TextView).text = (getString(R.string.tajweed))
            binding.playerTitle.isSelected = true
            binding.seekBar.progress = 0
            updateProgressDisplay()
            handler.postDelayed(progressUpdater, 1000)
            // Position 0 never updates progress. Otherwise the value is stored only when it beats
            // the saved one: with 40 saved, a new 25 writes nothing.
            if (currentPosition != 0) {
                // Lesson progress as a percentage of the played audios
                val progress = StringUtils.calculatePercentage(
                        (currentPosition * 1f), 100f,
                        (totalAudios * 1f)
                    )
                if (progress > prefs.getTajweedProgressAt(lesson.id - 1)) {
                    prefs.setTajweedRecent(lesson.id - 1)
                    prefs.setTajweedProgress(lesson.id - 1, progress)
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
     * Clears pending progress updates first, then slides the bar down by its parent's height over
     * 250 ms. The listener runs when the animation ends.
     */
    fun hideProgressBar()= with(binding) {
        handler.removeCallbacksAndMessages(null)
        if (player.isShown) {
            val animate = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,
                0.0f,
                Animation.RELATIVE_TO_PARENT,
                0.0f,
                Animation.RELATIVE_TO_PARENT,
                0.0f,
                Animation.RELATIVE_TO_PARENT,
                1.0f
            )
            animate.duration = 250
            animate.interpolator = LinearInterpolator()
            animate.setAnimationListener(AnimationEndResetListener(this@TajweedRuleOfRaaActivity,15))
            player.startAnimation(animate)
        }
    }




    /**
     * The order matters. The view model and binding come first, then the lesson from the intent,
     * because the title, the colors and the pack name all read it. checkAssetPack runs last, once
     * assetPackManager and assetPackName are set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel= ViewModelProvider(this)[TajweedViewModel::class.java]
        viewModel.initialize()
        binding = TajweedLessonBinding.inflateHamzatulWasi(layoutInflater)
        setContentView(binding.rootLayout)

        // Each TajweedRaaClickListener gets this activity and a different number, one per
        // clickable view.
        prefs = AppSharedPreferences(this, 0)

        mediaPlayer = MediaPlayer()
        timeFormatter = MultiListener(7)





        binding.seekBar.setOnSeekBarChangeListener(this)
        mediaPlayer.setOnCompletionListener(this)
        binding.actionBack.setOnClickListener(TajweedRaaClickListener(this,1))
        binding.intro.setOnClickListener(TajweedRaaClickListener(this,2))
        binding.playButton.setOnClickListener(TajweedRaaClickListener(this,3))
        lesson = intent.getSerializableExtra("lesson") as TajweedTitleData
        binding.title.text = lesson.title




        try {

            val inputStream = assets.open("tajweed/TajweedTitle.json")
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, StandardCharsets.UTF_8)
            val tajweedTitleListType = object : TypeToken<List<TajweedTitleData>>() {}.type
            val tajweedDataList =
                Gson().fromJson<Any>(json, tajweedTitleListType) as List<TajweedTitleData>
            // Indexes the bundled list at lesson.id, while the preferences use lesson.id - 1 for
            // this lesson. With ids counted from one, that index picks the entry after this
            // lesson, whose colors, title, description and image style both navigation buttons.
            val nextLesson = tajweedDataList[lesson.id]
            binding.nextLesson.backgroundTintList =
                ColorStateList.valueOf(nextLesson.primaryBackgroundColor.toColorInt())
            binding.backLesson.backgroundTintList =
                ColorStateList.valueOf(nextLesson.primaryBackgroundColor.toColorInt())
            binding.nextText.setTextColor(nextLesson.textColor.toColorInt())
            binding.tvBack.setTextColor(nextLesson.textColor.toColorInt())
            binding.arrowImage.setColorFilter(
                nextLesson.textColor.toColorInt(),
                PorterDuff.Mode.SRC_IN
            )
            binding.arrow.backgroundTintList =
                ColorStateList.valueOf(nextLesson.secondaryBackgroundColor.toColorInt())
            binding.arrowImage1.setColorFilter(
                nextLesson.textColor.toColorInt(),
                PorterDuff.Mode.SRC_IN
            )
            binding.arrow1.backgroundTintList =
                ColorStateList.valueOf(nextLesson.secondaryBackgroundColor.toColorInt())
            binding.nextTitleText.text = nextLesson.title
            binding.nextDescText.text = nextLesson.description
            // The image name from the list gets the folder prefix and the .png suffix.
            val inputStream2 = assets.open("tajweed/MainScreen/" + nextLesson.image + ".png")
            val bitmap = BitmapFactory.decodeStream(inputStream2)
            binding.nextImage.setImageBitmap(bitmap)
            inputStream2.close()
        } catch (e: IOException) {
            throw RuntimeException(e)
        }

        binding.backLesson.setOnClickListener(TajweedRaaClickListener(this,4))
        binding.nextLesson.setOnClickListener(TajweedRaaClickListener(this,0))

        binding.actionBack1.setOnClickListener(TajweedRaaClickListener(this,5))
        binding.tryAgainButton.setOnClickListener(TajweedRaaClickListener(this,6))





        assetPackManager = AssetPackManagerFactory.getInstance(this)
        // The pack name joins the lesson with the prefix; it must be set before checkAssetPack and
        // onResume query it.
        assetPackName =
            HomeUtils.appendTajweedId(lesson, StringBuilder("assets_tajweed_lesson"))

        checkAssetPack()

    }
    /**
     * Always cancels a pending download and clears the adapter markers. With isError true it
     * resets the player and hides the bar. With false it keeps the bar, clears the seek bar and
     * texts, and pauses (dropping queued updates) only while audio is playing.
     */
    fun resetPlayback(isError: Boolean) {
        viewModel.cancelDownload()
        adapter.imageBasePath1 = ""
        adapter.notifyDataSetChanged()
        adapter.selectedAudioUrl = ""
        adapter.notifyDataSetChanged()
        if (isError) {
            mediaPlayer.reset()
            hideProgressBar()
        } else {
            binding.seekBar.progress = 0
            binding.seekBar.max = 100
            (binding.playerTitle as TextView).text = ""
            binding.durationText.text = ""
            if (mediaPlayer.isPlaying) {
                handler.removeCallbacksAndMessages(null)
                mediaPlayer.pause()
            }
        }
    }

    // Media Player Listeners
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
    /**
     * Returns the bar, the seek bar and the adapter selections to their empty state. reset leaves
     * the player ready for the next startPlayback.
     */
    override fun onCompletion(mp: MediaPlayer) {
        (binding.playerTitle as TextView).text=("")
        binding.seekBar.progress = 0
        binding.seekBar.max = 100
        hideProgressBar()
        mp.reset()
        adapter.selectedAudioUrl = ""
        adapter.notifyDataSetChanged()
        val selectedIds = ArrayList<Int>()
        adapter.imageBasePath3 = ArrayList(selectedIds)
        adapter.notifyDataSetChanged()
    }
    /**
     * Stops progress updates while the user drags, so they do not move the thumb under the finger.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
    }
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
        // The seek bar counts whole seconds, so progress 42 seeks to 42000 ms. Updates resume one
        // second later.
        mediaPlayer.seekTo(seekBar.progress * 1000)
        updateProgressDisplay()
        handler.postDelayed(progressUpdater, 1000)
    }
     /**
      * Works in seconds by integer division: a duration of 95400 ms gives a max of 95, and a
      * position of 30500 ms gives progress 30.
      */
     fun updateProgressDisplay() = with(binding) {
        val totalDuration = mediaPlayer.duration.toLong()
        val currentPosition = mediaPlayer.currentPosition.toLong()
        durationText.setText(
            getString(
                R.string.audio_duration,
                MultiListener.formatDuration(currentPosition),
                MultiListener.formatDuration(totalDuration)
            )
        )

        seekBar.setMax((totalDuration.toInt() / 1000))
        seekBar.setProgress((currentPosition.toInt() / 1000))
    }
    /**
     * Makes the bar visible, then slides it up from one parent height below into place over 250
     * ms.
     */
    fun showProgressBar() {
        binding.player.setVisibility(View.VISIBLE)
        val animate = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            0.0f,
            Animation.RELATIVE_TO_PARENT,
            1.0f,
            Animation.RELATIVE_TO_PARENT,
            0.0f
        )
        ThumbTrackTinter.setDuration(animate, 250L)
        binding.player.startAnimation(animate)
    }
    /**
     * Queued updates are removed before the player is released, so none of them reads the released
     * player.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.release()
    }
    override fun onPause() {
        assetPackManager.unregisterListener(
            assetPackStateListener
        )
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
        assetPackManager.registerListener(
            assetPackStateListener
        )
        // A pack that appeared while the screen was paused is picked up on return, because the
        // download layout is still showing; checkAssetPack then loads the content.
        if (binding.downloadLayout.visibility == View.VISIBLE && assetPackManager.getPackLocation(assetPackName) != null) checkAssetPack()
    }



}
