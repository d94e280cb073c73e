/*
 * Shows one Tajweed lesson category in a bottom sheet. onCreateView binds the layout's views and
 * expands the sheet when it is shown. It then reads the lesson and its content from the fragment
 * arguments, loads the category's images from installed asset packs, and fills in the name,
 * details and mouth-position texts. Audio plays through one MediaPlayer created with the view,
 * while a main-thread Handler reposts progressUpdater each second so updateProgress keeps the seek
 * bar in whole seconds. Seek-bar touches, resetPlaybackUi and onDestroy clear all Handler
 * callbacks before any new post, and the binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.lifecycle.ViewModelProvider

import app.ui.binding.WebViewFragmentBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6.TajweedLesson6Json
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils

import androidx.core.content.ContextCompat
import app.input.InputUtils
import viewmodel.TajweedViewModel
import app.bridge.ViewFinder

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class TajweedSubIntroBottomSheet : BottomSheetDialogFragment(),
    MediaPlayer.OnCompletionListener,
    SeekBar.OnSeekBarChangeListener {
    /**
     * Tied to the main looper, so progressUpdater runs on the UI thread.
     * removeCallbacksAndMessages(null), used throughout, drops every pending post, not just the
     * updater.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Set in onCreateView and nulled in onDestroyView; methods use binding!!, so calling them
     * outside that window throws.
     */
    @JvmField
    var binding: WebViewFragmentBinding? = null

    lateinit var viewModel: TajweedViewModel
    /**
     * Stored in onAttach; used for drawables, the asset pack manager and display density.
     */
    internal lateinit var context: Context
    val attachedContext: Context get() = context

    /**
     * Both flags are cleared on completion and in stopPlayback; isPlaying is set to true only by
     * playAudio.
     */
    @JvmField
    var isAudioLoaded = false
    @JvmField
    var isPlaying = false
    /**
     * Created in each onCreateView and released in onDestroy; reset() returns it to idle, so a
     * data source must be set again before the next start.
     */
    lateinit var mediaPlayer: MediaPlayer

    // Refreshes the seek bar once a second while audio plays
    val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            updateProgress()
            // Reposts itself, so the loop keeps running until a removeCallbacksAndMessages(null)
            // call clears it.
            handler.postDelayed(this, 1000L)
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        activity
    }
    /**
     * Swaps in the pause icon, hides rootLayout and makes separatorView visible; the isShown check
     * skips a redundant visibility change.
     */
    fun showPlayingState() {
        (binding!!.previousButton as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_verse_pause))
        binding!!.rootLayout.visibility = View.GONE
        if (!binding!!.separatorView.isShown) {
            binding!!.separatorView.visibility = View.VISIBLE
        }
    }
    /**
     * The bar is zeroed here as well because resetPlaybackUi only touches views while
     * separatorView is shown; mp.reset() leaves the player idle, so the next playAudio must set
     * its source again.
     */
    override fun onCompletion(mp: MediaPlayer) {
        // Reset the seek bar
        (binding!!.separatorView as SeekBar).progress = 0
        (binding!!.separatorView as SeekBar).max = 100
        resetPlaybackUi()
        mp.reset()
        isAudioLoaded = false
        isPlaying = false
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.sheet_tajweed_sub_intro, container, false)

        // Bind the sheet's views, failing on the first one the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Lookups run in order, and the first missing view aborts with a NullPointerException
        // naming its resource, so the sheet never opens half-bound.
        val audioLoading = ViewFinder.findChildViewById(R.id.audio_loading, view) as ProgressBar?
            ?: missingView(R.id.audio_loading)
        val btnGotIt = ViewFinder.findChildViewById(R.id.btnGotIt, view) as AppCompatButton?
            ?: missingView(R.id.btnGotIt)
        val contentImage = ViewFinder.findChildViewById(R.id.contentImage, view) as ImageView?
            ?: missingView(R.id.contentImage)
        val image = ViewFinder.findChildViewById(R.id.image, view) as ImageView?
            ?: missingView(R.id.image)
        val imgAudio = ViewFinder.findChildViewById(R.id.img_audio, view) as ImageView?
            ?: missingView(R.id.img_audio)
        val ivCross = ViewFinder.findChildViewById(R.id.iv_cross, view) as ImageView?
            ?: missingView(R.id.iv_cross)
        val mouthPositionImage = ViewFinder.findChildViewById(R.id.mounthPositionImage, view) as ImageView?
            ?: missingView(R.id.mounthPositionImage)
        // playLayout, tvIntro and tvPositionTitle are only checked for presence; the binding does
        // not receive them.
        ViewFinder.findChildViewById(R.id.playLayout, view) as RelativeLayout?
            ?: missingView(R.id.playLayout)
        val playStop = ViewFinder.findChildViewById(R.id.playStop, view) as RelativeLayout?
            ?: missingView(R.id.playStop)
        val seekBar = ViewFinder.findChildViewById(R.id.seek_bar, view) as AppCompatSeekBar?
            ?: missingView(R.id.seek_bar)
        val tvDetailTitle = ViewFinder.findChildViewById(R.id.tvDetailTitle, view) as TextView?
            ?: missingView(R.id.tvDetailTitle)
        val tvDetails = ViewFinder.findChildViewById(R.id.tvDetails, view) as TextView?
            ?: missingView(R.id.tvDetails)
        ViewFinder.findChildViewById(R.id.tvIntro, view) as TextView?
            ?: missingView(R.id.tvIntro)
        val tvPosition = ViewFinder.findChildViewById(R.id.tvPosition, view) as TextView?
            ?: missingView(R.id.tvPosition)
        ViewFinder.findChildViewById(R.id.tvPositionTitle, view) as TextView?
            ?: missingView(R.id.tvPositionTitle)

        // All views are passed positionally, so this order must match the binding constructor's
        // parameter order.
        binding = WebViewFragmentBinding(
            view as RelativeLayout, audioLoading, btnGotIt, contentImage, image, imgAudio, ivCross,
            mouthPositionImage, playStop, seekBar, tvDetailTitle, tvDetails, tvPosition
        )

        // The provider uses this fragment's own viewModelStore, so the view model is scoped to
        // this sheet, and initialize() runs on every view creation.
        val providerFactory: ViewModelProvider.Factory = defaultViewModelProviderFactory
        val extras = defaultViewModelCreationExtras
        val viewModelProvider = ViewModelProvider(viewModelStore, providerFactory, extras)
        viewModel = viewModelProvider.get(TajweedViewModel::class.java)
        viewModel.initialize()

        // The dialog already exists when onCreateView runs, so this listener is registered before
        // the sheet appears; it opens the sheet fully expanded rather than collapsed.
        dialog!!.setOnShowListener { dialogInterface ->
            val sheetDialog = dialogInterface as BottomSheetDialog
            val parentLayout = sheetDialog.findViewById<View>(com.selsavel.android.muslimandquranpro.R.id.design_bottom_sheet)
            val behaviour = parentLayout?.let { BottomSheetBehavior.from(it) }
            if (parentLayout != null) {
                behaviour!!.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        mediaPlayer = MediaPlayer()
        (binding!!.separatorView as SeekBar).setOnSeekBarChangeListener(this)
        mediaPlayer.setOnCompletionListener(this)

        binding!!.webView.setOnClickListener { stopPlayback(true) }
        binding!!.progressBar.setOnClickListener {
            dismiss()
        }

        binding!!.nextContainer.setOnClickListener {
            dismiss()
        }
        // Arguments must hold a TajweedTitleData under "lesson" and a TajweedLesson6Json under
        // "lessonContent"; "category" defaults to 0 and must index into its categories.
        val args = arguments!!
        val tajweedTitleData = args.getSerializable("lesson") as TajweedTitleData
        val categoryPos=args.getInt("category",0)
        val manager = AssetPackManagerFactory.getInstance(context)
        val titleId = HomeUtils.appendTajweedId(tajweedTitleData, StringBuilder("assets_tajweed_lesson"))
        // getPackLocation returns null when the pack is not installed; then nothing below runs and
        // the layout's own images and texts stay.
        val location = manager.getPackLocation(titleId)
        if (location != null) {
            val assetPackPath = location.path()
            // With inDensity 160 and the target set to the device density, decoding scales by
            // densityDpi/160: on a 480 dpi screen a 200-pixel-wide image comes out 600 pixels
            // wide. Only the two category images use these options.
            val options = BitmapFactory.Options()
            options.inTargetDensity =
                context.applicationContext.resources.displayMetrics.densityDpi
            options.inScreenDensity =
                context.applicationContext.resources.displayMetrics.densityDpi
            options.inDensity = 160

            // Lesson ids 6, 7, 10 and 12 share one folder prefix, built by HomeUtils from the pack
            // path, "/tajweed_lesson" and the "/General/" suffix. Any other id yields an empty
            // prefix, so the files below are opened by bare names.
            val imagePath: String = when (tajweedTitleData.id) {
                6 -> {
                    HomeUtils.appendTajweedIdAndSuffix(tajweedTitleData,InputUtils.withSeparator(assetPackPath, "/tajweed_lesson"),"/General/")
                }
                7 -> {
                    HomeUtils.appendTajweedIdAndSuffix(tajweedTitleData,InputUtils.withSeparator(assetPackPath, "/tajweed_lesson"),"/General/")
                }
                10 -> {
                    HomeUtils.appendTajweedIdAndSuffix(tajweedTitleData,InputUtils.withSeparator(assetPackPath, "/tajweed_lesson"),"/General/")

                }
                12 -> {
                    HomeUtils.appendTajweedIdAndSuffix(tajweedTitleData,InputUtils.withSeparator(assetPackPath, "/tajweed_lesson"),"/General/")
                }
                else -> {
                    ""
                }
            }

            val moshafJson2 = args.getSerializable("lessonContent") as TajweedLesson6Json
            val categoryData=moshafJson2.categories[categoryPos]


            // The letter image always comes from the lesson 6 pack, whatever lesson is shown, and
            // the three texts are set only when that pack is installed, even if an image fails to
            // load.
            val titleId6 ="assets_tajweed_lesson6"
            val location6 = manager.getPackLocation(titleId6)
            if (location6 != null) {
                try {
                    val assetPackPath6 = location6.path()

                    // Positions 0, 1 and 2 pick the Fatha, Kasrah and Dummah letter images. Any
                    // other position leaves the path empty, so opening it throws
                    // FileNotFoundException and the catch skips all three images.
                    val imagePath1: String = if(categoryPos==0){
                        "${assetPackPath6}/tajweed_lesson6/02/01 - LSN/Lesson6FathaLetter2.png"
                    }
                    else if(categoryPos==1){
                        "${assetPackPath6}/tajweed_lesson6/03/01 - LSN/Lesson6KasrahLetter2.png"
                    }
                    else if(categoryPos==2){
                        "${assetPackPath6}/tajweed_lesson6/04/01 - LSN/Lesson6DummahLetter2.png"
                    }else{
                        ""
                    }
                    val file12 = File(imagePath1)
                    val bufferedInputStream: InputStream = FileInputStream(file12)
                    // Decoded without options, so this image is not density-scaled; a file that is
                    // not an image decodes to null, which clears the ImageView.
                    val tempmp: Bitmap? = BitmapFactory.decodeStream(bufferedInputStream)
                    (binding!!.nextButton as ImageView).setImageBitmap(tempmp)

                    // Category names are joined to the prefix with ".png" appended: contentImage
                    // "x" under prefix "p/" opens "p/x.png".
                    val file1 = File("$imagePath${categoryData.contentImage}.png")
                    val bufferedInputStream1: InputStream = FileInputStream(file1)
                    val bitmap1= BitmapFactory.decodeStream(bufferedInputStream1, null, options)
                    (binding!!.externalButton as ImageView).setImageBitmap(bitmap1)

                    val file3 = File("$imagePath${categoryData.mouthPositionImage}.png")
                    val bufferedInputStream3: InputStream = FileInputStream(file3)
                    val bitmap3= BitmapFactory.decodeStream(bufferedInputStream3, null, options)
                    (binding!!.shareButton as ImageView).setImageBitmap(bitmap3)
                    bufferedInputStream3.close()
                } catch (e: IOException) {
                }
                (binding!!.titleView as TextView).text = categoryData.name
                (binding!!.reloadButton as TextView).text = categoryData.details
                (binding!!.previousContainer as TextView).text = categoryData.mouthPositionDescription
            }
        }
        return view
    }
    /**
     * The handler is cleared before release, so no queued updater reaches the released player from
     * here on; the player lives until onDestroy, not onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.release()
    }

    /**
     * The fragment can outlive its view; after this, any method using binding!! throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    /**
     * Pauses the updater while the thumb is dragged, so the periodic refresh does not pull it
     * back.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Progress is in whole seconds, so progress 30 seeks to 30000 ms; the bar is refreshed at once
     * and the one-second loop restarted.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.seekTo(seekBar.progress * 1000)
        updateProgress()
        handler.postDelayed(progressUpdater, 1000L)

    }
    /**
     * Always cancels the updater. The view reset runs only while the seek bar is shown on screen,
     * and then restores the play icon and hides both playback views.
     */
    fun resetPlaybackUi() {
        handler.removeCallbacksAndMessages(null)

        if (binding!!.separatorView.isShown) {
            (binding!!.previousButton as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_verse_play))
            binding!!.rootLayout.visibility = View.GONE
            binding!!.separatorView.visibility = View.GONE
            (binding!!.separatorView as SeekBar).progress = 0
            (binding!!.separatorView as SeekBar).max = 100
        }
    }
    /**
     * Cancels the view model's download, clears the flags and idles the player. resetUi true
     * restores the play UI; false only zeroes the bar without touching icons or visibility.
     */
    fun stopPlayback(resetUi: Boolean) {
        viewModel.cancelDownload()
        isAudioLoaded = false
        isPlaying = false
        if (resetUi) {
            resetPlaybackUi()
        } else {
            (binding!!.separatorView as SeekBar).progress = 0
            (binding!!.separatorView as SeekBar).max = 100
        }
        mediaPlayer.reset()
    }
    /**
     * Prepares synchronously, so the calling thread waits until audioPath is ready. The playing UI
     * is shown before prepare, and a bad path or player state is only printed while that UI stays
     * shown.
     */
    fun playAudio(audioPath: String) {
        try {
            showPlayingState()
            isPlaying = true
            mediaPlayer.reset()
            mediaPlayer.setDataSource(audioPath)
            mediaPlayer.prepare()
            mediaPlayer.start()
            (binding!!.separatorView as SeekBar).progress = 0
            updateProgress()
            handler.postDelayed(progressUpdater, 1000L)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    /**
     * Works in whole seconds: a duration of 95400 ms and a position of 12700 ms give max 95 and
     * progress 12, dropping the sub-second remainders.
     */
    fun updateProgress() {
        val duration = mediaPlayer.duration
        val currentPosition = mediaPlayer.currentPosition
        (binding!!.separatorView as SeekBar).max = duration / 1000
        (binding!!.separatorView as SeekBar).progress = currentPosition / 1000
    }
}
