/*
 * Shows a bottom sheet that introduces one tajweed lesson: its title and description, a title
 * picture and, for some lessons, letter pictures or a category list. All pictures are PNG files
 * read from the Play asset pack for that lesson, and an optional audio player sits alongside them.
 * onCreateView looks up every view, builds the binding, wires the play, close and start buttons,
 * and then calls loadLessonContent, which reads the "lesson" and "lessonContent" arguments and
 * branches on lesson.id to choose the files and widgets to use. The MediaPlayer, the main-thread
 * handler and the seek bar share playback state: playAudio starts a one-second progress loop, seek
 * bar drags pause and resume it, and onCompletion, stopPlayback and onDestroy end it. Starting a
 * lesson, here or through dismissAndNotify, dismisses the sheet and reports a zero-based position
 * to the hosting activity.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed

import android.content.Context
import android.graphics.BitmapFactory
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
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson1.TajweedLesson1Json
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson20.TajweedLesson20Json
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson3.TajweedLesson3Json
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson4.TajweedLesson4Json
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6.TajweedLesson6Json
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson8.TajweedLesson8Json
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson9.TajweedLesson9Json
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter4
import databinding.TajweedIntroBinding
import app.recordings.MultiViewAdapter
import app.recordings.SheetShowListener
import recycler.RecyclerViewUtils
import viewmodel.TajweedViewModel

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import app.action.DatabaseAction

/**
 * The class is its own MediaPlayer completion listener and its own seek bar listener. Both are
 * registered in onCreateView, so the end of a track and seek bar drags come back to methods of
 * this class.
 */
class TajweedIntroBottomSheet : BottomSheetDialogFragment(), MediaPlayer.OnCompletionListener,
    SeekBar.OnSeekBarChangeListener {
    /**
     * Filled from the hosting activity only at the moment a lesson is chosen, in the start
     * button's click handler or in dismissAndNotify, and stays null until then.
     */
    private var listener: TajweedPositionListener? = null
    /**
     * Set in onAttach and used for drawables, the asset pack manager, display metrics, preferences
     * and list adapters. None of those calls may run before the fragment is attached.
     */
    private lateinit var context: Context
    /**
     * Gives other classes the attached context. Reading it before onAttach throws
     * UninitializedPropertyAccessException, because the field behind it is lateinit.
     */
    val attachedContext: Context get() = context
    /**
     * Captured in onAttach from getActivity(). The start button handler and dismissAndNotify cast
     * it to TajweedPositionListener, so a host that does not implement that interface fails with
     * ClassCastException at that point.
     */
    private var activity: FragmentActivity? = null
    /**
     * Created in onCreateView and released in onDestroy. Between uses it is returned to the idle
     * state with reset() by onCompletion, playAudio and stopPlayback, so the same instance can
     * take a new data source.
     */
    private lateinit var mediaPlayer: MediaPlayer
    @JvmField
    val handler=Handler(Looper.getMainLooper())
    /**
     * Assigned in onCreateView and set back to null in onDestroyView. Every method here
     * dereferences it with !!, so each of them must run only while the view exists.
     */
    @JvmField var binding: TajweedIntroBinding? = null
    /**
     * Read from the "lesson" argument in loadLessonContent. Its id picks the asset pack, the
     * branch that fills the layout, and the position reported when the lesson is started.
     */
    lateinit var lesson: TajweedTitleData
    /**
     * Scoped to this fragment through ViewModelProvider(this) in onCreateView. stopPlayback uses
     * it to cancel a download.
     */
    lateinit var viewModel: TajweedViewModel
    /**
     * This class only ever clears the flag. While it is true, taps on playStop are ignored, and
     * the close and start buttons stop playback before dismissing.
     */
    @JvmField var isAudioPending = false
    /**
     * Set by playAudio and cleared by onCompletion and stopPlayback. The playStop handler reads it
     * to choose between stopping the audio and starting it.
     */
    @JvmField var isPlaying = false
    /**
     * Keeps the seek bar in step with playback. Each run refreshes the bar and posts itself again
     * one second later. The loop ends on its own once the player has not been created or is no
     * longer playing.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            if (::mediaPlayer.isInitialized && mediaPlayer.isPlaying){
                updateProgress()
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Both the context and the activity are stored here because the click handlers,
     * loadLessonContent and dismissAndNotify read these fields rather than asking the fragment
     * each time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        activity = getActivity()
    }

    /**
     * Runs when a track ends. It puts the seek bar back to 0 of 100, restores the play icon and
     * hides the bar through resetPlayerUi, resets the player to idle, and clears both flags so
     * that the next playStop tap starts audio again.
     */
    override fun onCompletion(mp: MediaPlayer) {
        binding!!.seekBar.progress = 0
        binding!!.seekBar.max = 100
        resetPlayerUi()
        // Returns the player to idle at once, so no finished track stays loaded while the sheet
        // remains open; playAudio can then set a new source directly.
        mp.reset()
        isAudioPending = false
        isPlaying=false
    }

    /**
     * Finds each required child view by id in a fixed order, and only when every lookup succeeds
     * does it build the binding and wire the sheet. The first view that is absent stops the chain
     * and is named in the exception thrown at the end.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container. The root of this layout must be a
        // RelativeLayout, because it is cast to one when the binding is built.
        val view = inflater.inflate(R.layout.sheet_tajweed_intro, container, false)
        // Declared up front so that each nested lookup assigns its view once. All of them are
        // non-null by the time the binding constructor is reached.
        val imageDesc131: ImageView?
        val imageDesc132: ImageView?
        val header4: LinearLayout?
        val imgAudio: ImageView?
        val ivCross: ImageView?
        val btnStartLesson: AppCompatButton?
        val tvTitle: TextView?
        val tvDesc: TextView?
        val tvDesc1: TextView?
        val image1: ImageView?
        val image2: ImageView?
        val image3: ImageView?
        val image4: ImageView?
        val image5: ImageView?
        val image6: ImageView?
        val image7: ImageView?
        val image8: ImageView?
        val image81: ImageView?
        val image82: ImageView?
        val image83: ImageView?
        val layout13: LinearLayout?
        val image: ImageView?
        val rvData: RecyclerView?
        val layoutContainer: RelativeLayout?
        val layout41: LinearLayout?
        val layout42: LinearLayout?
        val playLayout: RelativeLayout?
        val playStop: RelativeLayout?
        val seekBar: AppCompatSeekBar?
        val audioLoading: ProgressBar?
        val layout8: LinearLayout?
        val tvIntro: TextView?

        var id = R.id.audio_loading
        // id always holds the id of the latest lookup. When one returns null, control falls out of
        // the nesting with id still naming that view. For example, a layout without image3 ends
        // with id = R.id.image3, and the exception names image3.
        audioLoading = ViewBindings.findChildViewById<ProgressBar>(view, id)
        if (audioLoading != null) {
            id = R.id.btnStartLesson
            btnStartLesson = ViewBindings.findChildViewById<AppCompatButton>(view, id)
            if (btnStartLesson != null) {
                id = R.id.header4
                header4 = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (header4 != null) {
                    id = R.id.image
                    image = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (image != null) {
                        id = R.id.image1
                        image1 = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (image1 != null) {
                            id = R.id.image2
                            image2 = ViewBindings.findChildViewById<ImageView>(view, id)
                            if (image2 != null) {
                                id = R.id.image3
                                image3 = ViewBindings.findChildViewById<ImageView>(view, id)
                                if (image3 != null) {
                                    id = R.id.image4
                                    image4 = ViewBindings.findChildViewById<ImageView>(view, id)
                                    if (image4 != null) {
                                        id = R.id.image5
                                        image5 = ViewBindings.findChildViewById<ImageView>(view, id)
                                        if (image5 != null) {
                                            id = R.id.image6
                                            image6 = ViewBindings.findChildViewById<ImageView>(view, id)
                                            if (image6 != null) {
                                                id = R.id.image7
                                                image7 = ViewBindings.findChildViewById<ImageView>(view, id)
                                                if (image7 != null) {
                                                    id = R.id.image8
                                                    image8 = ViewBindings.findChildViewById<ImageView>(view, id)
                                                    if (image8 != null) {
                                                        id = R.id.image81
                                                        image81 = ViewBindings.findChildViewById<ImageView>(view, id)
                                                        if (image81 != null) {
                                                            id = R.id.image82
                                                            image82 = ViewBindings.findChildViewById<ImageView>(view, id)
                                                            if (image82 != null) {
                                                                id = R.id.image83
                                                                image83 = ViewBindings.findChildViewById<ImageView>(view, id)
                                                                if (image83 != null) {
                                                                    id = R.id.imageDesc131
                                                                    imageDesc131 = ViewBindings.findChildViewById<ImageView>(view, id)
                                                                    if (imageDesc131 != null) {
                                                                        id = R.id.imageDesc132
                                                                        imageDesc132 = ViewBindings.findChildViewById<ImageView>(view, id)
                                                                        if (imageDesc132 != null) {
                                                                            id = R.id.img_audio
                                                                            imgAudio = ViewBindings.findChildViewById<ImageView>(view, id)
                                                                            if (imgAudio != null) {
                                                                                id = R.id.iv_cross
                                                                                ivCross = ViewBindings.findChildViewById<ImageView>(view, id)
                                                                                if (ivCross != null) {
                                                                                    id = R.id.layout13
                                                                                    layout13 = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                                                                    if (layout13 != null) {
                                                                                        id = R.id.layout41
                                                                                        layout41 = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                                                                        if (layout41 != null) {
                                                                                            id = R.id.layout42
                                                                                            layout42 = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                                                                            if (layout42 != null) {
                                                                                                id = R.id.layout8
                                                                                                layout8 = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                                                                                if (layout8 != null) {
                                                                                                    id = R.id.layoutContainer
                                                                                                    layoutContainer =
                                                                                                        ViewBindings.findChildViewById<RelativeLayout>(view, id)
                                                                                                    if (layoutContainer != null) {
                                                                                                        id = R.id.playLayout
                                                                                                        playLayout =
                                                                                                            ViewBindings.findChildViewById<RelativeLayout>(
                                                                                                                view,
                                                                                                                id
                                                                                                            )
                                                                                                        if (playLayout != null) {
                                                                                                            id = R.id.playStop
                                                                                                            playStop =
                                                                                                                ViewBindings.findChildViewById<RelativeLayout>(
                                                                                                                    view,
                                                                                                                    id
                                                                                                                )
                                                                                                            if (playStop != null) {
                                                                                                                id = R.id.rvData
                                                                                                                rvData =
                                                                                                                    ViewBindings.findChildViewById<RecyclerView>(
                                                                                                                        view,
                                                                                                                        id
                                                                                                                    )
                                                                                                                if (rvData != null) {
                                                                                                                    id = R.id.seek_bar
                                                                                                                    seekBar =
                                                                                                                        ViewBindings.findChildViewById<AppCompatSeekBar>(
                                                                                                                            view,
                                                                                                                            id
                                                                                                                        )
                                                                                                                    if (seekBar != null) {
                                                                                                                        id = R.id.tvDesc
                                                                                                                        tvDesc =
                                                                                                                            ViewBindings.findChildViewById<TextView>(
                                                                                                                                view,
                                                                                                                                id
                                                                                                                            )
                                                                                                                        if (tvDesc != null) {
                                                                                                                            id = R.id.tvDesc1
                                                                                                                            tvDesc1 =
                                                                                                                                ViewBindings.findChildViewById<TextView>(
                                                                                                                                    view,
                                                                                                                                    id
                                                                                                                                )
                                                                                                                            if (tvDesc1 != null) {
                                                                                                                                id = R.id.tvIntro
                                                                                                                                tvIntro =
                                                                                                                                    ViewBindings.findChildViewById<TextView>(
                                                                                                                                        view,
                                                                                                                                        id
                                                                                                                                    )
                                                                                                                                if (tvIntro != null) {
                                                                                                                                    id = R.id.tvTitle
                                                                                                                                    tvTitle =
                                                                                                                                        ViewBindings.findChildViewById<TextView>(
                                                                                                                                            view,
                                                                                                                                            id
                                                                                                                                        )
                                                                                                                                    if (tvTitle != null) {
                                                                                                                                        // Reached only when every lookup above found its
                                                                                                                                        // view. The root view comes first, followed by the
                                                                                                                                        // children in the order the binding constructor
                                                                                                                                        // expects.
                                                                                                                                        binding =
                                                                                                                                            TajweedIntroBinding(
                                                                                                                                                view as RelativeLayout,
                                                                                                                                                audioLoading,
                                                                                                                                                btnStartLesson,
                                                                                                                                                header4,
                                                                                                                                                image,
                                                                                                                                                image1,
                                                                                                                                                image2,
                                                                                                                                                image3,
                                                                                                                                                image4,
                                                                                                                                                image5,
                                                                                                                                                image6,
                                                                                                                                                image7,
                                                                                                                                                image8,
                                                                                                                                                image81,
                                                                                                                                                image82,
                                                                                                                                                image83,
                                                                                                                                                imageDesc131,
                                                                                                                                                imageDesc132,
                                                                                                                                                imgAudio,
                                                                                                                                                ivCross,
                                                                                                                                                layout13,
                                                                                                                                                layout41,
                                                                                                                                                layout42,
                                                                                                                                                layout8,
                                                                                                                                                playLayout,
                                                                                                                                                playStop,
                                                                                                                                                rvData,
                                                                                                                                                seekBar,
                                                                                                                                                tvDesc,
                                                                                                                                                tvDesc1,
                                                                                                                                                tvTitle
                                                                                                                                            )
                                                                                                                                        // Scoped to this fragment, so the view model lives
                                                                                                                                        // as long as the sheet does. initialize() is called
                                                                                                                                        // again on every onCreateView.
                                                                                                                                        viewModel =
                                                                                                                                            ViewModelProvider(
                                                                                                                                                this
                                                                                                                                            )[TajweedViewModel::class.java]
                                                                                                                                        viewModel.initialize()
                                                                                                                                        // A DialogFragment creates its dialog before it
                                                                                                                                        // inflates the content view, so dialog is already
                                                                                                                                        // set when this line runs and the !! holds.
                                                                                                                                        dialog!!.setOnShowListener(
                                                                                                                                            SheetShowListener(
                                                                                                                                                this,
                                                                                                                                                29
                                                                                                                                            )
                                                                                                                                        )
                                                                                                                                        // The player and both listener registrations must be
                                                                                                                                        // in place before any playStop tap or seek bar drag,
                                                                                                                                        // since playAudio and the seek bar callbacks use the
                                                                                                                                        // player directly.
                                                                                                                                        mediaPlayer =
                                                                                                                                            MediaPlayer()
                                                                                                                                        binding!!.seekBar.setOnSeekBarChangeListener(
                                                                                                                                            this
                                                                                                                                        )
                                                                                                                                        mediaPlayer.setOnCompletionListener(
                                                                                                                                            this
                                                                                                                                        )
                                                                                                                                        // Handles three states. While audio is pending, the
                                                                                                                                        // tap is ignored. While playing, it stops playback
                                                                                                                                        // and resets the player UI. Otherwise the intro click
                                                                                                                                        // listener plays the lesson content's audio, or
                                                                                                                                        // downloads it first.
                                                                                                                                        binding!!.playStop.setOnClickListener {
                                                                                                                                            if (isAudioPending) {
                                                                                                                                                return@setOnClickListener
                                                                                                                                            } else if (isPlaying) {
                                                                                                                                                stopPlayback(
                                                                                                                                                    true
                                                                                                                                                )
                                                                                                                                            } else {
                                                                                                                                                TajweedIntroClickListener(this, 0).onClick(it)
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                        // Stops pending or playing audio before dismissing,
                                                                                                                                        // so neither a download nor playback outlives the
                                                                                                                                        // sheet. When idle it only dismisses. Both branches
                                                                                                                                        // call stopPlayback(true); the split only decides
                                                                                                                                        // whether the call happens at all.
                                                                                                                                        binding!!.ivCross.setOnClickListener {
                                                                                                                                            if (isAudioPending) stopPlayback(
                                                                                                                                                true
                                                                                                                                            )
                                                                                                                                            else if (isPlaying) stopPlayback(
                                                                                                                                                true
                                                                                                                                            )

                                                                                                                                            dismiss()
                                                                                                                                        }
                                                                                                                                        // Uses the same stop logic as the close button. The
                                                                                                                                        // listener is then read from the activity before
                                                                                                                                        // dismiss() and notified after it, with the lesson's
                                                                                                                                        // id minus one, so lesson 4 is reported as position
                                                                                                                                        // 3. lesson is already set here, because
                                                                                                                                        // loadLessonContent runs before this handler can be
                                                                                                                                        // tapped.
                                                                                                                                        binding!!.btnStartLesson.setOnClickListener {
                                                                                                                                            if (isAudioPending) stopPlayback(
                                                                                                                                                true
                                                                                                                                            )
                                                                                                                                            else if (isPlaying) stopPlayback(
                                                                                                                                                true
                                                                                                                                            )

                                                                                                                                            // A null activity makes listener null, and the !!
                                                                                                                                            // below then throws. A non-null activity that does
                                                                                                                                            // not implement TajweedPositionListener throws
                                                                                                                                            // ClassCastException here.
                                                                                                                                            listener =
                                                                                                                                                activity as TajweedPositionListener?
                                                                                                                                            dismiss()
                                                                                                                                            listener!!.onPositionSelected(
                                                                                                                                                lesson.id - 1
                                                                                                                                            )
                                                                                                                                        }
                                                                                                                                        // Must run after the binding is built, since it
                                                                                                                                        // writes into it. It must also run before the
                                                                                                                                        // preferences call below, which reads the lesson
                                                                                                                                        // that it assigns.
                                                                                                                                        loadLessonContent()
                                                                                                                                        val appSharedPreferences =
                                                                                                                                            AppSharedPreferences(
                                                                                                                                                this.context,
                                                                                                                                                0
                                                                                                                                            )
                                                                                                                                        // Called with the same zero-based index that the
                                                                                                                                        // start button reports, so lesson 1 uses index 0.
                                                                                                                                        appSharedPreferences.clearTajweedFirstTimeOpen(
                                                                                                                                            lesson.id - 1
                                                                                                                                        )

                                                                                                                                        // This return is the only normal way out of the
                                                                                                                                        // method. Every other path falls through to the
                                                                                                                                        // throw below.
                                                                                                                                        return view
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the id of the lookup that returned null, so getResourceName gives that
        // view's full resource name for the message.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    /**
     * Clears every pending handler post, the progress loop included, before the player is
     * released. This keeps any queued update from querying a released MediaPlayer.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.release()
    }

    /**
     * Drops the binding so the destroyed view hierarchy is not held. Any method that uses
     * binding!! must not run after this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Left empty on purpose: the player is moved only when the drag ends, in onStopTrackingTouch,
     * not on every change.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    /**
     * Stops the progress loop while the user drags, so a queued updateProgress cannot move the
     * thumb under the finger.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Seek bar units are whole seconds, so the thumb position is multiplied by 1000 for seekTo;
     * releasing at 12 seeks to 12000 ms. The bar is refreshed at once and the loop is restarted
     * one second later. If the player is not playing, the loop stops after that first run.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
        val position = seekBar.progress
        mediaPlayer.seekTo(position * 1000)
        updateProgress()
        handler.postDelayed(progressUpdater, 1000)
    }

    /**
     * Plays a local file. The UI switches to the playing look first; then the player is reset,
     * loaded with prepare() on the calling thread, and started. After that the seek bar is zeroed,
     * sized from the player's duration, and the one-second loop is scheduled.
     * IllegalArgumentException, IllegalStateException and IOException raised by these steps are
     * printed and not rethrown.
     */
    fun playAudio(filePath: String) {
        try {
            showPlayingState()
            isPlaying = true
            // reset() first brings the player to the idle state from whatever state it was in,
            // which setDataSource requires.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(filePath)
            // prepare() blocks until the file is ready, so when it is called on the main thread
            // the UI waits for it.
            mediaPlayer.prepare()
            mediaPlayer.start()
            binding!!.seekBar.progress = 0
            updateProgress()
            handler.postDelayed(progressUpdater, 1000)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the pause icon, hides the loading spinner and reveals the seek bar. isShown is false
     * when the bar or any of its ancestors is not visible, and in that case the bar itself is made
     * visible.
     */
    fun showPlayingState() {
        binding!!.imgAudio.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_verse_pause))
        binding!!.audioLoading.isVisible = false
        if (!binding!!.seekBar.isShown) binding!!.seekBar.visibility = View.VISIBLE
    }

    /**
     * Cancels every handler post, then restores the idle look only while the seek bar is shown:
     * play icon, spinner hidden, bar hidden and set back to 0 of 100. If the bar is already
     * hidden, only the handler is cleared.
     */
    fun resetPlayerUi() {
        handler.removeCallbacksAndMessages(null)
        if (binding!!.seekBar.isShown) {
            binding!!.imgAudio.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_verse_play)
            )
            binding!!.audioLoading.isVisible = false
            binding!!.seekBar.visibility = View.GONE
            binding!!.seekBar.progress = 0
            binding!!.seekBar.max = 100
        }
    }

    /**
     * Fills the sheet from the fragment arguments. "lesson" must hold a TajweedTitleData. For
     * lessons 1, 3, 4, 6, 7, 8, 9, 10, 11, 12, 16, 20 and 21, "lessonContent" must hold the
     * matching lesson model, or the cast fails. Each branch loads its PNG files synchronously on
     * the calling thread and shows the widgets that lesson uses. Ids with no branch, such as 2 or
     * 19, show only the title and description.
     */
    fun loadLessonContent() {
        val arguments = arguments
        // Throws when the arguments bundle is absent, because of the !!, or when "lesson" holds
        // something other than a TajweedTitleData.
        lesson = arguments!!.getSerializable("lesson") as TajweedTitleData
        binding!!.tvTitle.text = lesson.title
        binding!!.tvDesc.text = lesson.details
        val assetPackManager =
            AssetPackManagerFactory.getInstance(context)
        // The pack name is "assets_tajweed_lesson" followed by the id, so lesson 4 looks up
        // "assets_tajweed_lesson4".
        val builder12323 = StringBuilder()
        builder12323.append("assets_tajweed_lesson")
        builder12323.append(
            lesson.id
        )
        // getPackLocation returns null while that pack is not on the device. Every branch that
        // builds a path from it applies !!, so those branches then throw a NullPointerException.
        // Lesson 24 builds no path and so is not affected.
        val assetsPath = assetPackManager.getPackLocation(
            builder12323.toString()
        )
        // Lesson 1 shows a title picture, then a list. The first row is a summary counting every
        // element, and each further row is one category whose image comes from the Categories
        // subfolder. With 28 elements and 3 categories, for example, the adapter receives 4 items,
        // the first with a count of 28.
        if (lesson.id == 1) {
            val builder = StringBuilder()
            builder.append(assetsPath!!.assetsPath())
            builder.append("/tajweed_lesson")
            val tajweedLesson = builder.append(lesson.id).append("/")
                .toString()
            // The title picture is read from <pack path>/tajweed_lesson1/<titleImage>.png. An
            // unreadable or absent file is rethrown as RuntimeException, which ends view creation
            // when this runs from onCreateView.
            try {
                val istr: InputStream =
                    FileInputStream(File(tajweedLesson + lesson.titleImage + ".png"))
                val bitmap = BitmapFactory.decodeStream(istr)
                binding!!.image.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            val content = arguments.getSerializable("lessonContent") as TajweedLesson1Json
            val introItem: ArrayList<TajweedIntroItem> = ArrayList()
            // The last constructor value marks the leading summary row with 0 and the category
            // rows with 1. The summary row has no image path and no description.
            introItem.add(
                TajweedIntroItem(
                    "",
                    getString(R.string.all_letters),
                    "",
                    content.elements.size,
                    0
                )
            )
            val builder2 = StringBuilder()
            builder2.append(tajweedLesson)
            builder2.append("Categories/")
            val imagePath = builder2.toString()
            // These options set the source density to 160 and the target density to the screen's
            // densityDpi. When a bitmap is decoded with them, BitmapFactory scales by the ratio of
            // the two, so on a 480 dpi screen a file 100 px wide becomes 300 px wide.
            val option = BitmapFactory.Options()
            val pr = context.applicationContext.getResources()
            val displayMetrics = pr.displayMetrics
            option.inScreenDensity = displayMetrics.densityDpi
            option.inTargetDensity = option.inScreenDensity
            option.inDensity = 160
            // Each category row gets the Categories folder path joined to its contentImage,
            // together with its name, its description and the size of its own element list.
            for (i in content.categories.indices) {
                val category = content.categories[i]
                introItem.add(
                    TajweedIntroItem(
                        imagePath + category.contentImage,
                        category.name,
                        category.description,
                        category.elements.size,
                        1
                    )
                )
            }
            RecyclerViewUtils.configure(binding!!.rvData)
            binding!!.rvData.adapter = MultiViewAdapter(context, introItem, option)
        } else if (lesson.id == 3) {
            val builder = StringBuilder()
            builder.append(assetsPath!!.assetsPath())
            builder.append("/tajweed_lesson")
            val tajweedLesson = builder.append(lesson.id).append("/").toString()
            try {
                val istr: InputStream =
                    FileInputStream(File(tajweedLesson + lesson.titleImage + ".png"))
                val bitmap = BitmapFactory.decodeStream(istr)
                binding!!.image.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            val content = arguments.getSerializable("lessonContent") as TajweedLesson3Json
            val introItem: ArrayList<TajweedIntroItem> = ArrayList()
            introItem.add(
                TajweedIntroItem(
                    "",
                    getString(R.string.all_letters),
                    "",
                    content.elements.size,
                    0
                )
            )
            // lesson 3 reuses the category images of lesson 1
            val lesson1Path = assetPackManager.getPackLocation("assets_tajweed_lesson1")
            // This branch also needs the lesson 1 pack on the device; the !! throws when that
            // pack's location is null.
            val builder1 = StringBuilder()
            builder1.append(lesson1Path!!.assetsPath())
            builder1.append("/tajweed_lesson1/Categories/")
            val imagePath = builder1.toString()
            val option = BitmapFactory.Options()
            val pr = context.applicationContext.getResources()
            val displayMetrics = pr.displayMetrics
            option.inScreenDensity = displayMetrics.densityDpi
            option.inTargetDensity = option.inScreenDensity
            option.inDensity = 160
            for (i in content.categories.indices) {
                val category = content.categories[i]
                introItem.add(
                    TajweedIntroItem(
                        imagePath + category.contentImage,
                        category.name,
                        category.description,
                        category.elements.size,
                        1
                    )
                )
            }
            RecyclerViewUtils.configure(binding!!.rvData)
            binding!!.rvData.adapter = MultiViewAdapter(context, introItem, option)
        } else if (lesson.id == 4) {
            val builder = StringBuilder()
            builder.append(assetsPath!!.assetsPath())
            builder.append("/tajweed_lesson")
            val tajweedLesson = builder.append(lesson.id).append("/").toString()
            try {
                val istr: InputStream =
                    FileInputStream(File(tajweedLesson + lesson.titleImage + ".png"))
                val bitmap = BitmapFactory.decodeStream(istr)
                binding!!.image.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            val content = arguments.getSerializable("lessonContent") as TajweedLesson4Json
            // Folder names are the element id padded to two digits by "%02d". Id 3 gives "03", so
            // the final form is read from <pack>/tajweed_lesson4/03/<finalImage>.png.
            val folder = String.format("%02d", content.elements[0].id)
            try {
                val istr: InputStream = FileInputStream(
                    File(
                        tajweedLesson + folder + "/" +
                                content.elements[0].finalImage + ".png"
                    )
                )
                val bitmap = BitmapFactory.decodeStream(istr)
                binding!!.image1.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            try {
                val istr: InputStream = FileInputStream(
                    File(
                        tajweedLesson + folder + "/" +
                                content.elements[0].middleImage + ".png"
                    )
                )
                val bitmap = BitmapFactory.decodeStream(istr)
                binding!!.image2.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            try {
                val istr: InputStream = FileInputStream(
                    File(
                        tajweedLesson + folder + "/" +
                                content.elements[0].initialImage + ".png"
                    )
                )
                val bitmap = BitmapFactory.decodeStream(istr)
                binding!!.image3.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            // The isolated form is read from lesson 1's pack, at <lesson1 pack>/tajweed_lesson1/01
            // - Letters/<isolatedImage>.png.
            try {
                val builder1 = StringBuilder()
                builder1.append(
                    assetPackManager.getPackLocation("assets_tajweed_lesson1")!!
                        .assetsPath()
                )
                builder1.append("/tajweed_lesson1/01 - Letters/")
                val tajweedLesson1 = builder1.toString()
                val istr: InputStream = FileInputStream(
                    File(
                        tajweedLesson1 + content.elements[0].isolatedImage + ".png"
                    )
                )
                val bitmap = BitmapFactory.decodeStream(istr)
                binding!!.image4.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            // The second letter follows the same pattern with elements[1]. It fills image5 to
            // image8 in the same final, middle, initial, isolated order that image1 to image4 got
            // for the first letter.
            val folder2 = String.format("%02d", content.elements[1].id)
            try {
                val istr: InputStream = FileInputStream(
                    File(
                        tajweedLesson + folder2 + "/" +
                                content.elements[1].finalImage + ".png"
                    )
                )
                val bitmap = BitmapFactory.decodeStream(istr)
                binding!!.image5.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            try {
                val istr: InputStream = FileInputStream(
                    File(
                        tajweedLesson + folder2 + "/" +
                                content.elements[1].middleImage + ".png"
                    )
                )
                val bitmap = BitmapFactory.decodeStream(istr)
                binding!!.image6.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            try {
                val istr: InputStream = FileInputStream(
                    File(
                        tajweedLesson + folder2 + "/" +
                                content.elements[1].initialImage + ".png"
                    )
                )
                val bitmap = BitmapFactory.decodeStream(istr)
                binding!!.image7.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            try {
                val builder1 = StringBuilder()
                builder1.append(
                    assetPackManager.getPackLocation("assets_tajweed_lesson1")!!
                        .assetsPath()
                )
                builder1.append("/tajweed_lesson1/01 - Letters/")
                val tajweedLesson1 = builder1.toString()
                val istr: InputStream = FileInputStream(
                    File(
                        tajweedLesson1 + content.elements[1].isolatedImage + ".png"
                    )
                )
                val bitmap = BitmapFactory.decodeStream(istr)
                binding!!.image8.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            // Reveals the header and both letter rows that this branch has just filled.
            binding!!.header4.visibility = View.VISIBLE
            binding!!.layout41.visibility = View.VISIBLE
            binding!!.layout42.visibility = View.VISIBLE
        } else if (lesson.id == 5) {
            // Lesson 5 shows only its title picture, read from the root of its lesson folder.
            val builder = StringBuilder()
            builder.append(assetsPath!!.assetsPath())
            builder.append("/tajweed_lesson")
            val tajweedLesson = builder.append(lesson.id).append("/").toString()
            try {
                val istr: InputStream =
                    FileInputStream(File(tajweedLesson + lesson.titleImage + ".png"))
                val bitmap = BitmapFactory.decodeStream(istr)
                binding!!.image.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        } else if (lesson.id == 6 || lesson.id == 7 || lesson.id == 10 || lesson.id == 11 || lesson.id == 12 || lesson.id == 21) {
            // Shared branch for lessons 6, 7, 10, 11, 12 and 21: a title picture, then a category
            // list shown by HomeAdapter4. The same density options decode the title picture of
            // lessons 10, 12 and 21 and are also handed to the adapter.
            val option = BitmapFactory.Options()
            val pr = context.applicationContext.resources
            val displayMetrics = pr.displayMetrics
            option.inScreenDensity = displayMetrics.densityDpi
            option.inTargetDensity = option.inScreenDensity
            option.inDensity = 160
            var imagePath: String
            val builder = StringBuilder()
            // Every lesson here except 11 reads its title picture from its General folder. For
            // lesson 11 the picture is hidden and the path left empty, so the load below opens a
            // bare file name, and any IOException it raises is ignored.
            imagePath = if (lesson.id == 6) {
                builder.append(assetsPath!!.assetsPath())
                builder.append("/tajweed_lesson")
                builder.append(lesson.id).append("/General/").toString()
            } else if (lesson.id == 7) {
                builder.append(assetsPath!!.assetsPath())
                builder.append("/tajweed_lesson")
                builder.append(lesson.id).append("/General/").toString()
            } else if (lesson.id == 10) {
                builder.append(assetsPath!!.assetsPath())
                builder.append("/tajweed_lesson")
                builder.append(lesson.id).append("/General/").toString()
            } else if (lesson.id == 11) {
                binding!!.image.visibility = View.GONE
                ""
            } else if (lesson.id == 12) {
                builder.append(assetsPath!!.assetsPath())
                builder.append("/tajweed_lesson")
                builder.append(lesson.id).append("/General/").toString()
            } else if (lesson.id == 21) {
                builder.append(assetsPath!!.assetsPath())
                builder.append("/tajweed_lesson")
                builder.append(lesson.id).append("/General/").toString()
            } else {
                ""
            }
            try {
                val istr: InputStream =
                    FileInputStream(File(imagePath + lesson.titleImage + ".png"))
                // Lessons 6, 7 and 11 decode at the file's own size; lessons 10, 12 and 21 are
                // scaled to the screen density.
                val bitmap = if (lesson.id != 10 && lesson.id != 12 && lesson.id != 21)
                    BitmapFactory.decodeStream(istr)
                else
                    BitmapFactory.decodeStream(istr, null, option)
                binding!!.image.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                // a missing title image is skipped
            }
            val pathBuilder = StringBuilder()
            // Recomputed for the category images. Here lesson 11 also gets
            // <pack>/tajweed_lesson11/General/, so its categories load from the pack even though
            // its title picture was skipped.
            imagePath = if (lesson.id == 6) {
                pathBuilder.append(assetsPath!!.assetsPath())
                pathBuilder.append("/tajweed_lesson")
                pathBuilder.append(lesson.id).append("/General/").toString()
            } else if (lesson.id == 7) {
                pathBuilder.append(assetsPath!!.assetsPath())
                pathBuilder.append("/tajweed_lesson")
                pathBuilder.append(lesson.id).append("/General/").toString()
            } else if (lesson.id == 10) {
                pathBuilder.append(assetsPath!!.assetsPath())
                pathBuilder.append("/tajweed_lesson")
                pathBuilder.append(lesson.id).append("/General/").toString()
            } else if (lesson.id == 11) {
                pathBuilder.append(assetsPath!!.assetsPath())
                pathBuilder.append("/tajweed_lesson")
                pathBuilder.append(lesson.id).append("/General/").toString()
            } else if (lesson.id == 12) {
                pathBuilder.append(assetsPath!!.assetsPath())
                pathBuilder.append("/tajweed_lesson")
                pathBuilder.append(lesson.id).append("/General/").toString()
            } else if (lesson.id == 21) {
                pathBuilder.append(assetsPath!!.assetsPath())
                pathBuilder.append("/tajweed_lesson")
                pathBuilder.append(lesson.id).append("/General/").toString()
            } else {
                imagePath
            }
            // All six lessons of this branch read their content with the lesson 6 model.
            val content = arguments.getSerializable("lessonContent") as TajweedLesson6Json
            val introItem: ArrayList<IntroCategoryItem> = ArrayList()
            for (i in content.categories.indices) {
                val category = content.categories[i]

                if (lesson.id == 10) {
                    // lesson 10 keeps each category's description image in its own folder
                    val path: String
                    // Only the first three categories have folders of their own. Index 0 maps to
                    // 02, 1 to 03 and 2 to 04, each with a "01 - LSN" subfolder, so category 1's
                    // description image is <pack>/tajweed_lesson10/03/01 - LSN/<descriptionImage>.
                    // A fourth or later category gets an empty prefix and a bare file name.
                    path = if (i == 0) {
                        val builder2 = StringBuilder()
                        builder2.append(assetsPath!!.assetsPath())
                        builder2.append("/tajweed_lesson")
                        builder2.append(lesson.id).append("/02/01 - LSN/").toString()
                    } else if (i == 1) {
                        val builder2 = StringBuilder()
                        builder2.append(assetsPath!!.assetsPath())
                        builder2.append("/tajweed_lesson")
                        builder2.append(lesson.id).append("/03/01 - LSN/").toString()
                    } else if (i == 2) {
                        val builder2 = StringBuilder()
                        builder2.append(assetsPath!!.assetsPath())
                        builder2.append("/tajweed_lesson")
                        builder2.append(lesson.id).append("/04/01 - LSN/").toString()
                    } else {
                        ""
                    }
                    introItem.add(
                        IntroCategoryItem(
                            category.id,
                            imagePath + category.contentImage,
                            category.name,
                            category.description,
                            path + category.descriptionImage,
                            1
                        )
                    )
                } else {
                    // The other lessons of this branch read both the content image and the
                    // description image from the same General folder.
                    introItem.add(
                        IntroCategoryItem(
                            category.id,
                            imagePath + category.contentImage,
                            category.name,
                            category.description,
                            imagePath + category.descriptionImage,
                            1
                        )
                    )
                }
            }
            // Of the lessons in this branch, only 6 and 7 pass this test, so only they get the
            // mixed practice card at the end. It has id 0, no images and no description, and its
            // last value is 0, where category cards use 1.
            if (lesson.id != 10 && lesson.id != 11 && lesson.id != 12 && lesson.id != 21) {
                introItem.add(
                    IntroCategoryItem(
                        0,
                        "",
                        getString(R.string.mixed_practice),
                        "",
                        "",
                        0
                    )
                )
            }
            // The callback is built with this sheet and 0. Lessons 9, 16 and 20 build it with 1, 2
            // and 3, and only this branch casts it to DatabaseAction.
            RecyclerViewUtils.configure(binding!!.rvData)
            // The category cards with their images and the mixed practice card (the adapter's four-colour kind)
            binding!!.rvData.adapter = HomeAdapter4(context, introItem, option, TajweedIntroSheetCallback(this, 0) as DatabaseAction)
            // This is the only place where the play controls depend on the content model. Every
            // other lesson that hides them does so by its id.
            if (content.audio == "") {
                binding!!.playLayout.visibility = View.GONE
            }
        } else if (lesson.id == 8) {
            // Lesson 8 shows a scaled title picture, then three letter pictures from its Lesson
            // folder in reverse order: element 0 goes into image83 and element 2 into image81.
            // elements must hold at least three entries.
            val builder = StringBuilder()
            builder.append(assetsPath!!.assetsPath())
            builder.append("/tajweed_lesson")
            val tajweedLesson = builder.append(lesson.id).append("/")
                .toString()
            try {
                val istr: InputStream =
                    FileInputStream(File(tajweedLesson + lesson.titleImage + ".png"))

                val option = BitmapFactory.Options()
                val pr = context.applicationContext.getResources()
                val displayMetrics = pr.displayMetrics
                option.inScreenDensity = displayMetrics.densityDpi
                option.inTargetDensity = option.inScreenDensity
                option.inDensity = 160
                val bitmap = BitmapFactory.decodeStream(istr, null, option)
                binding!!.image.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            val content = arguments.getSerializable("lessonContent") as TajweedLesson8Json
            val builder1 = StringBuilder()
            // assetsPath needs no !! here. The title path above already applied it, and Kotlin
            // then treats the local value as non-null.
            builder1.append(assetsPath.assetsPath())
            builder1.append("/tajweed_lesson")
            val lessonPath =
                builder1.append(lesson.id).append("/Lesson/").toString()
            try {
                val istr: InputStream = FileInputStream(
                    File(
                        lessonPath + content.elements[0].letter + ".png"
                    )
                )
                val bitmap = BitmapFactory.decodeStream(istr)
                binding!!.image83.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                // a missing letter image is skipped
            }
            try {
                val istr: InputStream = FileInputStream(
                    File(
                        lessonPath + content.elements[1].letter + ".png"
                    )
                )
                val bitmap = BitmapFactory.decodeStream(istr)
                binding!!.image82.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                // a missing letter image is skipped
            }
            try {
                val istr: InputStream = FileInputStream(
                    File(
                        lessonPath + content.elements[2].letter + ".png"
                    )
                )
                val bitmap = BitmapFactory.decodeStream(istr)
                binding!!.image81.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                // a missing letter image is skipped
            }
            // Reveals the three-letter row filled above.
            binding!!.layout8.visibility = View.VISIBLE
        } else if (lesson.id == 9) {
            // Lesson 9 keeps its title and category images in its General folder. Its categories
            // use their details text with no description image, the list uses callback value 1,
            // and the play controls are hidden.
            val builder = StringBuilder()
            builder.append(assetsPath!!.assetsPath())
            builder.append("/tajweed_lesson")
            val tajweedLesson = builder.append(lesson.id).append("/General/").toString()
            try {
                val istr: InputStream =
                    FileInputStream(File(tajweedLesson + lesson.titleImage + ".png"))
                val bitmap = BitmapFactory.decodeStream(istr)
                binding!!.image.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            val content = arguments.getSerializable("lessonContent") as TajweedLesson9Json
            val introItem: ArrayList<IntroCategoryItem> = ArrayList()
            val option = BitmapFactory.Options()
            val pr = context.applicationContext.getResources()
            val displayMetrics = pr.displayMetrics
            option.inScreenDensity = displayMetrics.densityDpi
            option.inTargetDensity = option.inScreenDensity
            option.inDensity = 160
            for (i in content.categories.indices) {
                val category = content.categories[i]
                introItem.add(
                    IntroCategoryItem(
                        category.id,
                        tajweedLesson + category.contentImage,
                        category.name,
                        category.details,
                        "",
                        1
                    )
                )
            }

            RecyclerViewUtils.configure(binding!!.rvData)
            binding!!.rvData.adapter = HomeAdapter4(context, introItem, option, TajweedIntroSheetCallback(this, 1))
            binding!!.playLayout.visibility = View.GONE
        } else if (lesson.id == 13) {
            // Lesson 13 shows a scaled title picture plus two fixed pictures from the same folder:
            // Lesson13IntroContent2 goes into imageDesc132 and Lesson13IntroContent1 into
            // imageDesc131. The block that holds them and the second description text are then
            // made visible.
            val builder = StringBuilder()
            builder.append(assetsPath!!.assetsPath())
            builder.append("/tajweed_lesson")
            val tajweedLesson = builder.append(lesson.id).append("/General/")
                .toString()
            val option = BitmapFactory.Options()
            val pr = context.applicationContext.getResources()
            val displayMetrics = pr.displayMetrics
            option.inScreenDensity = displayMetrics.densityDpi
            option.inTargetDensity = option.inScreenDensity
            option.inDensity = 160
            try {
                var istr: InputStream =
                    FileInputStream(File(tajweedLesson + lesson.titleImage + ".png"))
                val bitmap = BitmapFactory.decodeStream(istr, null, option)
                binding!!.image.setImageBitmap(bitmap)
                istr = FileInputStream(File(tajweedLesson + "Lesson13IntroContent2.png"))
                val bitmap2 = BitmapFactory.decodeStream(istr)
                binding!!.imageDesc132.setImageBitmap(bitmap2)
                istr = FileInputStream(File(tajweedLesson + "Lesson13IntroContent1.png"))
                val bitmap3 = BitmapFactory.decodeStream(istr)
                binding!!.imageDesc131.setImageBitmap(bitmap3)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            binding!!.layout13.visibility = View.VISIBLE
            binding!!.tvDesc1.visibility = View.VISIBLE
        } else if (lesson.id == 14) {
            // Lessons 14 and 15 read only a scaled title picture from their General folder, and
            // their play controls are hidden by the check at the end of the method.
            val builder = StringBuilder()
            builder.append(assetsPath!!.assetsPath())
            builder.append("/tajweed_lesson")
            val tajweedLesson = builder.append(lesson.id).append("/General/")
                .toString()
            try {
                val istr: InputStream =
                    FileInputStream(File(tajweedLesson + lesson.titleImage + ".png"))
                val option = BitmapFactory.Options()
                val pr = context.applicationContext.getResources()
                val displayMetrics = pr.displayMetrics
                option.inScreenDensity = displayMetrics.densityDpi
                option.inTargetDensity = option.inScreenDensity
                option.inDensity = 160
                val bitmap = BitmapFactory.decodeStream(istr, null, option)
                binding!!.image.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        } else if (lesson.id == 15) {
            val builder = StringBuilder()
            builder.append(assetsPath!!.assetsPath())
            builder.append("/tajweed_lesson")
            // The builder is turned into a string where it is used instead of being stored; the
            // path is the same <pack>/tajweed_lesson15/General/.
            builder.append(lesson.id).append("/General/")
            try {
                val istr: InputStream =
                    FileInputStream(File(builder.toString() + lesson.titleImage + ".png"))
                val option = BitmapFactory.Options()
                val pr = context.applicationContext.getResources()
                val displayMetrics = pr.displayMetrics
                option.inScreenDensity = displayMetrics.densityDpi
                option.inTargetDensity = option.inScreenDensity
                option.inDensity = 160
                val bitmap = BitmapFactory.decodeStream(istr, null, option)
                binding!!.image.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        } else if (lesson.id == 16) {
            // Lesson 16 reads its categories with the lesson 6 model, but uses each category's
            // details text with no description image and the callback value 2. No mixed practice
            // card is added.
            val builder = StringBuilder()
            builder.append(assetsPath!!.assetsPath())
            builder.append("/tajweed_lesson")
            val tajweedLesson = builder.append(lesson.id).append("/General/")
                .toString()
            val option = BitmapFactory.Options()
            val pr = context.applicationContext.getResources()
            val displayMetrics = pr.displayMetrics
            option.inScreenDensity = displayMetrics.densityDpi
            option.inTargetDensity = option.inScreenDensity
            option.inDensity = 160
            try {
                val istr: InputStream =
                    FileInputStream(File(tajweedLesson + lesson.titleImage + ".png"))
                val bitmap = BitmapFactory.decodeStream(istr, null, option)
                binding!!.image.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
            val content = arguments.getSerializable("lessonContent") as TajweedLesson6Json
            val listData: ArrayList<IntroCategoryItem> = ArrayList()
            for (i in content.categories.indices) {
                val category = content.categories[i]
                listData.add(
                    IntroCategoryItem(
                        category.id,
                        tajweedLesson + category.contentImage,
                        category.name,
                        category.details,
                        "",
                        1
                    )
                )
            }
            RecyclerViewUtils.configure(binding!!.rvData)
            binding!!.rvData.adapter = HomeAdapter4(context, listData, option, TajweedIntroSheetCallback(this, 2))
        } else if (lesson.id == 17) {
            // Lesson 17 reads a scaled title picture from the root of its lesson folder; no list
            // is built.
            val builder = StringBuilder()
            builder.append(assetsPath!!.assetsPath())
            builder.append("/tajweed_lesson")
            val lessonContent =
                builder.append(lesson.id).append("/").toString()
            try {
                val istr: InputStream =
                    FileInputStream(File(lessonContent + lesson.titleImage + ".png"))
                val option = BitmapFactory.Options()
                val pr = context.applicationContext.getResources()
                val displayMetrics = pr.displayMetrics
                option.inScreenDensity = displayMetrics.densityDpi
                option.inTargetDensity = option.inScreenDensity
                option.inDensity = 160
                val bitmap = BitmapFactory.decodeStream(istr, null, option)
                binding!!.image.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        } else if (lesson.id == 18) {
            // Lesson 18 does the same as lesson 17. Here the density options are built inside the
            // try block, before the file is opened.
            val builder = StringBuilder()
            builder.append(assetsPath!!.assetsPath())
            builder.append("/tajweed_lesson")
            val lessonContent =
                builder.append(lesson.id).append("/").toString()
            try {
                val option = BitmapFactory.Options()
                val pr = context.applicationContext.getResources()
                val displayMetrics = pr.displayMetrics
                option.inScreenDensity = displayMetrics.densityDpi
                option.inTargetDensity = option.inScreenDensity
                option.inDensity = 160
                val istr: InputStream =
                    FileInputStream(File(lessonContent + lesson.titleImage + ".png"))
                val bitmap = BitmapFactory.decodeStream(istr, null, option)
                binding!!.image.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        } else if (lesson.id == 20) {
            // Lesson 20 has no title picture. Its category images sit directly in the lesson
            // folder, and the list uses the callback value 3.
            binding!!.image.visibility = View.GONE

            val builder1 = StringBuilder()
            builder1.append(assetsPath!!.assetsPath())
            builder1.append("/tajweed_lesson")
            builder1.append(lesson.id).append("/")
            val content = arguments.getSerializable("lessonContent") as TajweedLesson20Json
            val introItem: ArrayList<IntroCategoryItem> = ArrayList()
            val option = BitmapFactory.Options()
            val pr = context.applicationContext.getResources()
            val displayMetrics = pr.displayMetrics
            option.inScreenDensity = displayMetrics.densityDpi
            option.inTargetDensity = option.inScreenDensity
            option.inDensity = 160
            // builder1.toString() runs again for each category and yields the same prefix each
            // time, since nothing is appended inside the loop.
            for (i in content.categories.indices) {
                val category = content.categories[i]
                introItem.add(
                    IntroCategoryItem(
                        category.id,
                        builder1.toString() + category.contentImage,
                        category.name,
                        category.details,
                        "",
                        1
                    )
                )
            }

            RecyclerViewUtils.configure(binding!!.rvData)
            binding!!.rvData.adapter = HomeAdapter4(context, introItem, option, TajweedIntroSheetCallback(this, 3))
            binding!!.playLayout.visibility = View.GONE
        } else if (lesson.id == 22) {
            // Lesson 22 reads a scaled title picture from the root of its lesson folder.
            val builder = StringBuilder()
            builder.append(assetsPath!!.assetsPath())
            builder.append("/tajweed_lesson")
            val aType =
                builder.append(lesson.id).append("/").toString()
            try {
                val option = BitmapFactory.Options()
                val pr = context.applicationContext.getResources()
                val displayMetrics = pr.displayMetrics
                option.inScreenDensity = displayMetrics.densityDpi
                option.inTargetDensity = option.inScreenDensity
                option.inDensity = 160
                val istr: InputStream =
                    FileInputStream(File(aType + lesson.titleImage + ".png"))
                val bitmap = BitmapFactory.decodeStream(istr, null, option)
                binding!!.image.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        } else if (lesson.id == 23) {
            // Lesson 23 reads its title picture at the file's own size, without density scaling.
            val builder = StringBuilder()
            builder.append(assetsPath!!.assetsPath())
            builder.append("/tajweed_lesson")
            val aType =
                builder.append(lesson.id).append("/").toString()
            try {
                val istr: InputStream =
                    FileInputStream(File(aType + lesson.titleImage + ".png"))
                val bitmap = BitmapFactory.decodeStream(istr)
                binding!!.image.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        } else if (lesson.id == 24) {
            // Lesson 24 only hides the picture and reads no files, so a null pack location causes
            // no error for it.
            binding!!.image.visibility = View.GONE
        } else if (lesson.id == 25) {
            // Lesson 25 reads a scaled title picture from the root of its lesson folder.
            val builder = StringBuilder()
            builder.append(assetsPath!!.assetsPath())
            builder.append("/tajweed_lesson")
            val tajweedLesson = builder.append(lesson.id).append("/")
                .toString()
            try {
                val option = BitmapFactory.Options()
                val pr = context.applicationContext.getResources()
                val displayMetrics = pr.displayMetrics
                option.inScreenDensity = displayMetrics.densityDpi
                option.inTargetDensity = option.inScreenDensity
                option.inDensity = 160
                val istr: InputStream =
                    FileInputStream(File(tajweedLesson + lesson.titleImage + ".png"))

                val bitmap = BitmapFactory.decodeStream(istr, null, option)
                binding!!.image.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        } else if (lesson.id == 26) {
            // Lesson 26 reads its title picture at the file's own size.
            val builder = StringBuilder()
            builder.append(assetsPath!!.assetsPath())
            builder.append("/tajweed_lesson")
            val lessonContent =
                builder.append(lesson.id).append("/").toString()
            try {
                val istr: InputStream =
                    FileInputStream(File(lessonContent + lesson.titleImage + ".png"))
                val bitmap = BitmapFactory.decodeStream(istr)
                binding!!.image.setImageBitmap(bitmap)
                istr.close()
            } catch (e: IOException) {
                throw RuntimeException(e)
            }
        }
        // The play controls are hidden by id for these six lessons. Lessons 9 and 20 hide them in
        // their own branches, and 6, 7, 10, 11, 12 and 21 depend on their content's audio; every
        // other id keeps them.
        if (lesson.id == 14 || lesson.id == 15 || lesson.id == 16 || lesson.id == 17 || lesson.id == 18 || lesson.id == 25) binding!!.playLayout.visibility =
            View.GONE
    }

    /**
     * Ends both audio states: the view model is told to cancel its download, both flags are
     * cleared, and the player is reset to idle. reset=true also restores the idle UI through
     * resetPlayerUi. reset=false only sets the seek bar back to 0 of 100 and leaves the icons and
     * visibility as they are. Every call in this class passes true.
     */
    fun stopPlayback(reset: Boolean) {
        viewModel.cancelDownload()
        isAudioPending = false
        isPlaying = false
        if (reset) resetPlayerUi()
        else {
            binding!!.seekBar.progress = 0
            binding!!.seekBar.max = 100
        }
        mediaPlayer.reset()
    }

    /**
     * The seek bar is measured in whole seconds. Duration and position in milliseconds are divided
     * by 1000 with integer division, so 95,400 ms gives max 95 and 12,300 ms gives progress 12.
     * max is set before progress so the new progress is not clamped by an older, smaller maximum.
     */
    fun updateProgress() {
        val totalDuration = mediaPlayer.duration.toLong()
        val currentDuration = mediaPlayer.currentPosition.toLong()
        binding!!.seekBar.max = totalDuration.toInt() / 1000
        binding!!.seekBar.progress = currentDuration.toInt() / 1000
    }

    companion object {
        @JvmStatic
        fun dismissAndNotify(dialog: TajweedIntroBottomSheet, position: Int) {
            dialog.listener = dialog.activity as TajweedPositionListener?
            dialog.dismiss()
            dialog.listener!!.onPositionSelected(position)
        }
    }
}
