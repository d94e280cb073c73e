/*
 * Shows one tajweed lesson whose files come from a Play asset pack. It waits until that pack (and,
 * for lessons other than 6, the lesson 6 pack) is on the device, then reads the lesson JSON,
 * images and element grid from the pack folder. loadLesson runs from onCreate, from the retry
 * button and from onResume once a missing pack has arrived. Clips play through one reused
 * MediaPlayer, with a slide-in audio bar and a seek bar counted in seconds. The player controls
 * use lessonContent and contentAdapter, which only loadLesson's content branch sets; an empty
 * audioDurationText means no clip is loaded yet.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed

import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.callbacks.MultiListener
import app.ui.binding.ActivityTajweedHuroofLeenBinding
import app.dispatch.DelayedActionTask
import app.model.lesson.AllElements
import network.NetworkUtils
import util.StringUtils
import viewmodel.TajweedViewModel

import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6.TajweedLesson6Json
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
// The reading (qiraat) and joining (wasal) buttons open the Fatha screens with the lesson and a
// category, as the listener's Fatha lesson tap does; the online lessons' reading opens the practice too.
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedFathaPracticeActivity as TajweedQiraatActivity
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedFathaPracticeActivity as IndicesOnlineActivity
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedFathaActivity as TajweedWasalActivity
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedFathaActivity
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedFathaPracticeActivity

class TajweedHuroofLeenActivity : AppCompatActivity(), MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, TajweedPositionListener {
    lateinit var binding: ActivityTajweedHuroofLeenBinding
    lateinit var lessonPrefs: AppSharedPreferences
    /**
     * A single player serves every clip: playAudio and stopPlayback call reset() on it before
     * reuse, and onDestroy releases it.
     */
    lateinit var mediaPlayer: MediaPlayer
    lateinit var timeFormatter: MultiListener
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    val progressRunnable = DelayedActionTask(this, 16)
    lateinit var viewModel: TajweedViewModel
    lateinit var assetPackManager: AssetPackManager
    /**
     * Set in onCreate to "assets_tajweed_lesson" plus the lesson id, so lesson 3 uses
     * "assets_tajweed_lesson3"; until then it is empty.
     */
    var assetPackName: String = ""
    val assetStateListener = PackDownloadListener(this, 3)

    lateinit var contentAdapter: TajweedAdapter
    lateinit var lesson: TajweedTitleData
    /**
     * Assigned only in loadLesson's content branch, which is why showIntroSheet checks
     * isInitialized before reading it.
     */
    lateinit var lessonContent: TajweedLesson6Json
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[TajweedViewModel::class.java]
        viewModel.initialize()
        binding = ActivityTajweedHuroofLeenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lessonPrefs = AppSharedPreferences(this, 0)
        mediaPlayer = MediaPlayer()
        timeFormatter = MultiListener(7)

        binding.audioSeekBar.setOnSeekBarChangeListener(this)
        mediaPlayer.setOnCompletionListener(this)
        binding.backButton.setOnClickListener {
          finish()
        }

        // In both branches the intent carries "lesson" and category 0. The imported aliases make
        // both targets TajweedFathaPracticeActivity, so isOnlineLesson changes only which branch
        // builds the intent.
        binding.qiraatButton.setOnClickListener {
          (lesson.takeIf { isOnlineLesson() }?.let {
            Intent(
              this,
              IndicesOnlineActivity::class.java
            ).putExtra("lesson", it)
          } ?: run {
            Intent(
              this,
              TajweedQiraatActivity::class.java
            )
          }).let {
            it.putExtra("lesson", lesson)
              .putExtra("category", 0)
              .also(::startActivity)
          }
        }

        binding.wasalButton.setOnClickListener {
          startActivity(
            Intent(this, TajweedWasalActivity::class.java)
            .putExtra("lesson", lesson)
            .putExtra("category", 0)
          )
        }

        // Tapping the content toggles the audio bar; opening it first calls stopPlayback(true),
        // which clears any earlier clip so the bar starts empty.
        binding.contentLayout.setOnClickListener {
          if (binding.audioBar.isVisible){
            hideAudioBar()
          } else {
            stopPlayback(true)
            showAudioBar()
          }
        }

        // A blank duration text means no clip is loaded, so the first element's audio is played
        // from the lesson's General folder; otherwise the paused clip resumes and progress ticks
        // restart after one second.
        binding.playPauseButton.setOnClickListener {
          if (mediaPlayer.isPlaying) {
            // Cancels the progress ticks before pausing so the seek bar stops where playback
            // stopped.
            handler.removeCallbacksAndMessages(null)
            mediaPlayer.pause()
            binding.playPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_fill_large))
          } else {
            showPauseButton()
            if (binding.audioDurationText.text.isNotBlank()){
              mediaPlayer.start()
              updateProgress()
              handler.postDelayed(progressRunnable, 1000)
            } else {
              playAudio(lessonContent.allElements[0], "${assetPackManager.getPackLocation(assetPackName)?.assetsPath()}/tajweed_lesson${lesson.id}/General/${lessonContent.allElements[0].audio}")
            }

          }
        }
        // Has to run before the title is set and before loadLesson, which both read lesson; a
        // missing extra makes this cast throw.
        lesson = (intent.getSerializableExtra("lesson") as TajweedTitleData)

        binding.infoButton.setOnClickListener {
          showIntroSheet()
        }

        binding.retryButton.setOnClickListener {
          loadLesson()
        }
        binding.titleText.text = lesson.title
        assetPackManager = AssetPackManagerFactory.getInstance(this)
        assetPackName = "assets_tajweed_lesson${lesson.id}"
        loadLesson()
    }

    /**
     * Sets the pause icon, re-enables the button and hides the loading bar, sliding the audio bar
     * in only when it is not already on screen.
     */
    fun showPauseButton() {
        binding.playPauseButton.setImageDrawable(
          ContextCompat.getDrawable(
            this,
            R.drawable.ic_pause_fill_large
          )
        )
      binding.playPauseButton.isEnabled = true
      binding.audioLoadingBar.visibility = View.GONE
      if (!binding.audioBar.isShown) {
        showAudioBar()
      }
    }

    /**
     * The lesson content is added only once loaded, so a sheet opened from the download screen
     * receives just the lesson.
     */
    fun showIntroSheet() {
      val args = Bundle().apply {
        putSerializable("lesson", lesson)
        if (::lessonContent.isInitialized) putSerializable("lessonContent", lessonContent)
      }
      TajweedIntroBottomSheet().apply {
        arguments = args
      }.takeIf { supportFragmentManager.findFragmentByTag("TajweedIntroBottomSheet") == null }?.apply {
        show(supportFragmentManager, "TajweedIntroBottomSheet")
      }
    }

    /**
     * Picks one of three states: the lesson's own pack missing, the lesson 6 pack missing, or both
     * present and the content shown. The download panel stays up until a later call finds the
     * packs.
     */
    fun loadLesson() {
      if (assetPackManager.getPackLocation(assetPackName) == null) {
        with(binding) {
          downloadLayout.visibility = View.VISIBLE
          downloadingLayout.visibility = View.VISIBLE
          noInternetLayout.visibility = View.GONE
          contentLayout.visibility = View.GONE
        }
        // fetch only starts the download; when this screen later resumes with the download panel
        // still up and the pack present, onResume calls loadLesson again.
        if (NetworkUtils.isNetworkAvailable(this)) assetPackManager.fetch(listOf(assetPackName))
        else {
          binding.downloadingLayout.visibility = View.GONE
          binding.noInternetLayout.visibility = View.VISIBLE
        }
      } else if (lesson.id != 6 && assetPackManager.getPackLocation("assets_tajweed_lesson6") == null) {
        with(binding) {
          downloadLayout.visibility = View.VISIBLE
          downloadingLayout.visibility = View.VISIBLE
          noInternetLayout.visibility = View.GONE
          contentLayout.visibility = View.GONE
        }
        if (NetworkUtils.isNetworkAvailable(this)) assetPackManager.fetch(listOf("assets_tajweed_lesson6"))
        else {
          binding.downloadingLayout.visibility = View.GONE
          binding.noInternetLayout.visibility = View.VISIBLE
        }

      } else {
        with(binding) {
          downloadLayout.visibility = View.GONE
          contentLayout.visibility = View.VISIBLE
        }

        val packLocation = assetPackManager.getPackLocation(assetPackName)
        if (packLocation != null) {
          val file =
            File(packLocation.assetsPath() + "/tajweed_lesson${lesson.id}" + "/Lesson12.json")
          try {
            // The whole file is read into a buffer sized by available() and decoded as UTF-8
            // before Gson maps it to TajweedLesson6Json.
            val inputStream: InputStream = FileInputStream(file)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, StandardCharsets.UTF_8)
            lessonContent = Gson().fromJson(
              json,
              object :
                TypeToken<TajweedLesson6Json>() {}.type
            )

          } catch (e: IOException) {
            // A read failure is rethrown unchecked, so it is not handled on this screen.
            throw RuntimeException(e)
          }

          val location = assetPackManager.getPackLocation(assetPackName)
          if (location != null) {
            val html =
              "${location.assetsPath()}/tajweed_lesson"
            val generalPath = "$html${lesson.id}/General/"
            val harokaCompactPath = "$html${lesson.id}/02/01 - LSN/"
            val harokaDetailedPath = "$html${lesson.id}/03/01 - LSN/"

            // Scale the content image with the screen density, but never below 1x
            val densityDpi =
              applicationContext.resources.displayMetrics.densityDpi.takeIf { it != DisplayMetrics.DENSITY_560 }
                ?.let {
                  ((it * 1.2f) / 672f).coerceAtLeast(1f)
                }
                ?: 1.2f
            // Pivot at the top-left corner, so scaling grows the image right and down from its
            // origin.
            binding.contentImage.pivotX = 0f
            binding.contentImage.pivotY = 0f
            binding.contentImage.scaleX = densityDpi
            binding.contentImage.scaleY = densityDpi

            // The content and description images come from category 0 in the General folder; a
            // missing or unreadable file is ignored and the rest of the content still loads.
            try {
              File("$generalPath${lessonContent.categories[0].contentImage}.png").let { file ->
                file.inputStream().let { inputStream ->
                  inputStream.let(BitmapFactory::decodeStream).also(binding.contentImage::setImageBitmap)
                }
              }
              FileInputStream("$generalPath${lessonContent.categories[0].descriptionImage}.png").let { inputStream ->
                inputStream.let(BitmapFactory::decodeStream).also(binding.descriptionImage::setImageBitmap)
                inputStream.close()
              }
            } catch (e: IOException) {
              // do nothing..
            }

            binding.categoryNameText.text = lessonContent.categories[0].name
            binding.categoryDescriptionText.text = lessonContent.categories[0].description
            // The adapter gets the compact and detailed element folders under "02/01 - LSN/" and
            // "03/01 - LSN/", shown in a two-column grid.
            contentAdapter =
              TajweedAdapter(this, harokaCompactPath, harokaDetailedPath, lessonContent.allElements)
            binding.elementsRecyclerView.layoutManager = GridLayoutManager(this, 2)
            binding.elementsRecyclerView.adapter = contentAdapter
            contentAdapter.listener = this
          }

          // Preference slots are zero-based, so lesson 1 checks slot 0.
          if (lessonPrefs.isTajweedFirstTimeOpen(lesson.id - 1)) showIntroSheet()
        }
      }
    }

    /**
     * Marks the element as playing in the grid, then resets, prepares and starts the player
     * synchronously. An exception from the player is only printed, with the pause icon and playing
     * marker already set.
     */
    fun playAudio(allElements: AllElements, filePath: String) {
      try {
        showPauseButton()
        contentAdapter.playingAudio = allElements.audio
        contentAdapter.notifyDataSetChanged()
        mediaPlayer.apply {
          reset()
          setDataSource(filePath)
          prepare()
          start()
        }

        binding.audioTitleText.text = getString(R.string.tajweed)
        binding.audioTitleText.isSelected = true
        binding.audioSeekBar.progress = 0
        updateProgress()
        handler.postDelayed(progressRunnable, 1000)

        // An element with audioId 0 records no progress. Otherwise a percentage is computed from
        // audioId, 100 and totalAudios and saved, together with the recent lesson, only when it
        // exceeds the stored value, so stored progress never goes down. A null totalAudios throws
        // here, outside the three caught exception types.
        allElements.takeIf { it.audioId != 0 }?.audioId?.let { StringUtils.calculatePercentage(it * 1f, 100f, lessonContent.totalAudios!!.toFloat()) }?.takeIf { it > lessonPrefs.getTajweedProgressAt(lesson.id - 1) }?.let {
          lessonPrefs.setTajweedRecent(lesson.id - 1)
          lessonPrefs.setTajweedProgress(lesson.id - 1, it)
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
     * Slides the bar down by its parent's height over 250 ms; when the bar is already off screen,
     * only the pending ticks are cancelled.
     */
    fun hideAudioBar() {
      handler.removeCallbacksAndMessages(null)
      if (binding.audioBar.isShown) {
        TranslateAnimation(2, 0.0f, 2, 0.0f, 2, 0.0f, 2, 1.0f).apply {
          duration = 250
          interpolator = LinearInterpolator()
          setAnimationListener(AnimationEndResetListener(this@TajweedHuroofLeenActivity, 4))
          binding.audioBar.startAnimation(this)
        }
      }
    }

    /**
     * Makes the bar visible before sliding it up from one parent height below, so the animation
     * has something to draw.
     */
    fun showAudioBar() {
      binding.audioBar.visibility = View.VISIBLE
      TranslateAnimation(2, 0.0f, 2, 0.0f, 2, 1.0f, 2, 0.0f).apply {
        duration = 250
        binding.audioBar.startAnimation(this)
      }
    }
    private fun isOnlineLesson(): Boolean {
      // Matches on the digits of the id, not its value: ids 6, 7, 16 and 67 count as online, 5 and
      // 12 do not.
      return lesson.id.toString().contains(6.toString()) || lesson.id.toString().contains(7.toString())
    }
    /**
     * Both modes clear the grid's playing markers and the duration text, so the next play tap
     * starts playAudio afresh. True resets the player and hides the bar. False keeps the player
     * prepared, pausing it if it is playing, and resets the seek bar to 0 of 100.
     */
    fun stopPlayback(updateSeekBar: Boolean) {
      viewModel.cancelDownload()
      contentAdapter.playingTitle = ""
      contentAdapter.notifyDataSetChanged()
      contentAdapter.playingAudio = ""
      contentAdapter.notifyDataSetChanged()
      if (updateSeekBar) {
        mediaPlayer.reset()
        binding.audioDurationText.text = ""
        hideAudioBar()
      } else {
        binding.audioSeekBar.progress = 0
        binding.audioSeekBar.max = 100
        binding.audioTitleText.text = ""
        binding.audioDurationText.text = ""
        if (mediaPlayer.isPlaying) {
          handler.removeCallbacksAndMessages(null)
          mediaPlayer.pause()
        }
      }
    }

    /**
     * Returns the bar, seek bar and grid to the idle state and resets the finished player, so a
     * later play tap loads a clip anew.
     */
    override fun onCompletion(mp: MediaPlayer) {
      binding.audioTitleText.text = ""
      binding.audioDurationText.text = ""
      binding.audioSeekBar.progress = 0
      binding.audioSeekBar.max = 100
      hideAudioBar()
      mp.reset()
      contentAdapter.playingAudio = ""
      contentAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
      super.onDestroy()
      handler.removeCallbacksAndMessages(null)
      mediaPlayer.release()
    }

    override fun onPause() {
      assetPackManager.unregisterListener(assetStateListener)
      super.onPause()
    }

    override fun onResume() {
      super.onResume()
      assetPackManager.registerListener(assetStateListener)
      // Reloads when the download panel is still showing but the pack is now present.
      if (binding.downloadLayout.visibility == View.VISIBLE && assetPackManager.getPackLocation(assetPackName) != null) loadLesson()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
      handler.removeCallbacksAndMessages(null)
    }

    /**
     * The seek bar holds seconds, so progress 12 seeks to 12,000 ms; ticks are cancelled while
     * dragging and restarted here one second after the redraw.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
      handler.removeCallbacksAndMessages(null)
      mediaPlayer.seekTo(seekBar.progress * 1000)
      updateProgress()
      handler.postDelayed(progressRunnable, 1000)
    }

    /**
     * The seek bar works in whole seconds: a 95,400 ms clip at 12,700 ms gives max 95 and progress
     * 12.
     */
    fun updateProgress() {
        val duration = mediaPlayer.duration.toLong()
        val position = mediaPlayer.currentPosition.toLong()
        binding.audioDurationText.text = getString(
          R.string.audio_duration,
          timeFormatter.formatDuration(position),
          timeFormatter.formatDuration(duration)
        )
        binding.audioSeekBar.max = duration.toInt() / 1000
        binding.audioSeekBar.progress = position.toInt() / 1000
    }

    /**
     * Grid positions start one above the category index, so position 1 opens category 0.
     */
    override fun onPositionSelected(position: Int) {
        Intent(
          this,
          TajweedFathaActivity::class.java
        ).let {
          it.putExtra("lesson", lesson)
            .putExtra("category", position - 1)
            .also(::startActivity)
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}

// The element grid's adapter keeps this screen's host in owner, the playing audio in extra and
// the loading one in secondary (its rows compare both with their audio).
private var TajweedAdapter.listener: Any?
    get() = owner
    set(value) { owner = value }
/**
 * The getter casts extra to String, so reading it throws while extra is null or holds another
 * type; the shown code always assigns a string before the grid reads it.
 */
private var TajweedAdapter.playingAudio: String
    get() = extra as String
    set(value) { extra = value }
/**
 * stopPlayback writes an empty string here, so the grid's loading marker matches no element
 * afterwards.
 */
private var TajweedAdapter.playingTitle: String
    get() = secondary as String
    set(value) { secondary = value }
