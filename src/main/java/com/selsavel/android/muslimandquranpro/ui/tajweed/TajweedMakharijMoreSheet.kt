/*
 * The sheet is built in onCreateView, which binds the layout's views, creates its own
 * TajweedViewModel, reads the serialized "element" argument into the title and description, and
 * hands the play and close icons to SheetButtonClickListener kinds 0 and 1. playAudio and
 * stopPlayback share one MediaPlayer, the main-thread handler and the isPlaying flag. playAudio
 * posts progressUpdater on that handler, and updateProgress only moves the bar while isPlaying is
 * true. stopPlayback clears every posted callback and resets the player, and it runs both from the
 * listeners and when a track ends. onDestroy clears the handler before releasing the player.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.dispatch.DelayedActionTask
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson1.Elements
import viewmodel.TajweedViewModel
import java.io.IOException

/**
 * The Makharij screen's sheet for one element (opened with the arguments "lesson", "lessonContent"
 * and "element"): shows the element's title and description and plays its audio, which
 * SheetButtonClickListener downloads first (AudioDownloadCallback kind 13) when it is not stored.
 */
class TajweedMakharijMoreSheet : BottomSheetDialogFragment(), MediaPlayer.OnCompletionListener {
    /** The views of sheet_tajweed_makharij_more. */
    class Views(
        @JvmField val rootLayout: LinearLayout,
        @JvmField val title: TextView,
        @JvmField val description: TextView,
        @JvmField val playIcon: ImageView,
        @JvmField val loader: ProgressBar,
        @JvmField val seekBar: SeekBar,
        @JvmField val close: ImageView
    ) {
        val rootView: View get() = rootLayout
    }

    /** The context handed to onAttach. */
    @JvmField var context: Context? = null
    /**
     * Reading this before onAttach, or after context is cleared, throws a NullPointerException,
     * because context is still null.
     */
    val attachedContext: Context get() = context!!
    lateinit var binding: Views
    lateinit var viewModel: TajweedViewModel
    lateinit var element: Elements
    /** True while the element's audio is downloading: a tap on play then stops instead. */
    @JvmField var isPrepared = false
    @JvmField var isPlaying = false
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * This is posted once a second by playAudio and is only removed through
     * handler.removeCallbacksAndMessages(null) in stopPlayback and onDestroy.
     */
    private val progressUpdater = DelayedActionTask(this, 21)
    /**
     * Each sheet owns a single player. reset lets playAudio reuse it for every play, and only
     * onDestroy releases it.
     */
    private val mediaPlayer = MediaPlayer()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sheet_tajweed_makharij_more, container, false)
        binding = Views(
            view as LinearLayout,
            view.findViewById(R.id.tvTitle),
            view.findViewById(R.id.tvDesc),
            view.findViewById(R.id.play_icon),
            view.findViewById(R.id.loader),
            view.findViewById(R.id.seek_bar),
            view.findViewById(R.id.iv_cross)
        )
        // The view model is scoped to this sheet, so stopPlayback's cancelDownload acts on this
        // sheet's own instance.
        viewModel = ViewModelProvider(this)[TajweedViewModel::class.java]
        viewModel.initialize()
        // requireArguments throws if the sheet was opened without arguments, and the cast fails if
        // "element" is missing or is not an Elements.
        element = requireArguments().getSerializable("element") as Elements
        binding.title.text = element.title
        binding.description.text = element.description
        // When a track ends, stopPlayback(false) restores the play icon and a zero seek bar
        // without cancelling a download.
        mediaPlayer.setOnCompletionListener(this)
        binding.playIcon.setOnClickListener(SheetButtonClickListener(this, 0))
        binding.close.setOnClickListener(SheetButtonClickListener(this, 1))
        return view
    }

    override fun onCompletion(mp: MediaPlayer) {
        stopPlayback(false)
    }

    /** Plays a stored audio file and moves the seek bar once a second while it plays. */
    fun playAudio(path: String) {
        try {
            // reset returns the player to its idle state, which setDataSource requires whether the
            // player was idle, playing or finished.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(path)
            // prepare is synchronous, so the main thread waits until the local file is ready to
            // play.
            mediaPlayer.prepare()
            mediaPlayer.start()
            isPlaying = true
            binding.loader.visibility = View.GONE
            binding.playIcon.setImageDrawable(ContextCompat.getDrawable(attachedContext, R.drawable.ic_verse_pause))
            // isPlaying is already true here, so this first call sets the bar's max to the
            // duration before the first delayed tick.
            updateProgress()
            handler.postDelayed(progressUpdater, 1000L)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /** Stops the audio; [clearPending] also ends a download in flight. */
    fun stopPlayback(clearPending: Boolean) {
        // This removes every message on the handler, including a pending progressUpdater, so no
        // tick moves the bar after the reset.
        handler.removeCallbacksAndMessages(null)
        if (clearPending) {
            isPrepared = false
            // Only a stop that clears pending work also cancels the view model's running download.
            viewModel.cancelDownload()
        }
        isPlaying = false
        mediaPlayer.reset()
        binding.loader.visibility = View.GONE
        binding.playIcon.setImageDrawable(ContextCompat.getDrawable(attachedContext, R.drawable.ic_verse_play))
        // The progress goes back to 0, and the max keeps the last duration until the next play
        // sets it again.
        binding.seekBar.progress = 0
    }

    fun updateProgress() {
        // After stopPlayback, isPlaying is false, so a tick that still runs leaves the bar at 0
        // instead of reading the reset player.
        if (!isPlaying) return
        // Both values are in milliseconds. A 5000 ms file at 2500 ms fills half the bar.
        binding.seekBar.max = mediaPlayer.duration
        binding.seekBar.progress = mediaPlayer.currentPosition
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending ticks are dropped first, so none can touch the player after release.
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.release()
    }
}
