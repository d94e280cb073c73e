/*
 * Shows one tajweed lesson as a grid of letters read from on-device asset packs, and plays each
 * letter's audio in a sliding player with a seek bar. onCreate resolves the required views into a
 * FastingCardBinding, wires the listeners and derives the lesson's pack name, then calls
 * loadLessons. loadLessons requires three packs: the lesson's own, assets_tajweed_lesson1 and
 * assets_tajweed_lesson4. It fetches the first one missing, or, when all are present, parses
 * Lesson5.json into a flat list for TajweedCombinedLettersAdapter. A selected letter plays at once
 * if its file is stored locally, or is downloaded first through TajweedViewModel. While it plays,
 * handler and progressRunnable keep the seek bar in step with the MediaPlayer.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.HeaderSpanSizeLookup

import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson5.TajweedLesson5Json
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadCallback
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.gson.Gson
import app.alphabet.Letter
import app.alphabet.LetterSection
import storage.AudioFileUtils
import app.callbacks.MultiListener
import androidx.core.content.ContextCompat
import app.ui.binding.FastingCardBinding
import core.HomeUtils as DialogUtils
import app.dispatch.DelayedActionTask
import network.NetworkUtils
import util.StringUtils
import viewmodel.TajweedViewModel
import app.bridge.ViewFinder

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets
import java.util.Collections

/**
 * The activity is its own completion and seek-bar listener, so mediaPlayer, handler and adapter
 * are shared state that every playback method reads and resets.
 */
class TajweedCombinedLettersActivity : AppCompatActivity(), MediaPlayer.OnCompletionListener,
    SeekBar.OnSeekBarChangeListener {
    companion object {
        /**
         * Used both as the section id of the trailing empty grid entry and as the audioId value
         * that means "do not record progress" in playAudio.
         */
        const val ZERO_INDEX = 0
    }

    lateinit var viewModel: TajweedViewModel
    lateinit var binding: FastingCardBinding
    lateinit var preferences: AppSharedPreferences
    lateinit var mediaPlayer: MediaPlayer
    lateinit var durationFormatter: MultiListener
    /**
     * Bound to the main looper, so posted progress ticks run on the UI thread and can touch views;
     * every stop path clears it with removeCallbacksAndMessages(null).
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted one second after playback starts or after a seek ends.
     */
    val progressRunnable = DelayedActionTask(this, 12)
    /**
     * Assigned only when loadLessons reaches the branch where all three packs are located, so any
     * earlier use throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: TajweedCombinedLettersAdapter
    lateinit var lesson: TajweedTitleData
    /**
     * Filled by the Gson parse in loadLessons; onLetterSelected, playAudio and showIntroSheet all
     * read it.
     */
    lateinit var lessonContent: TajweedLesson5Json
    lateinit var assetPackManager: AssetPackManager
    /**
     * Derived from the lesson in onCreate; loadLessons and onResume use it to look up the lesson's
     * own asset pack.
     */
    lateinit var lessonPackName: String
    /**
     * Registered in onResume and unregistered in onPause, so it only hears pack updates while the
     * activity is in the foreground.
     */
    val assetPackListener = PackDownloadListener(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Same lookup as ViewModelProvider(this), keyed by the activity's own store, factory and
        // creation extras, so the view model survives configuration changes.
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[TajweedViewModel::class.java]
        viewModel.initialize()

        // Inflated with no parent and without attaching, because the root is only handed to
        // setContentView once every child view has been checked.
        val view = layoutInflater.inflate(R.layout.activity_tajweed_combined_letters, null, false)

        // Every view looked up below is required by the layout
        fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val actionBack = ViewFinder.findChildViewById(R.id.action_back, view) as ImageButton?
            ?: throw missingView(R.id.action_back)
        val actionBack1 = ViewFinder.findChildViewById(R.id.action_back1, view) as ImageButton?
            ?: throw missingView(R.id.action_back1)
        val downloadProgress = ViewFinder.findChildViewById(R.id.download_progress, view) as CircularProgressBar?
            ?: throw missingView(R.id.download_progress)
        val failed = ViewFinder.findChildViewById(R.id.failed, view) as LinearLayout?
            ?: throw missingView(R.id.failed)
        val intro = ViewFinder.findChildViewById(R.id.intro, view) as TextView?
            ?: throw missingView(R.id.intro)
        val layoutDownload = ViewFinder.findChildViewById(R.id.layoutDownload, view) as ConstraintLayout?
            ?: throw missingView(R.id.layoutDownload)
        val layoutToolbar = ViewFinder.findChildViewById(R.id.layoutToolbar, view) as LinearLayout?
            ?: throw missingView(R.id.layoutToolbar)
        val loader = ViewFinder.findChildViewById(R.id.loader, view) as LinearLayout?
            ?: throw missingView(R.id.loader)
        val pgLoading = ViewFinder.findChildViewById(R.id.pg_loading, view) as ProgressBar?
            ?: throw missingView(R.id.pg_loading)
        val play = ViewFinder.findChildViewById(R.id.play, view) as ImageView?
            ?: throw missingView(R.id.play)
        val player = ViewFinder.findChildViewById(R.id.player, view) as RelativeLayout?
            ?: throw missingView(R.id.player)
        val rvData = ViewFinder.findChildViewById(R.id.rv_data, view) as RecyclerView?
            ?: throw missingView(R.id.rv_data)
        val seekBar = ViewFinder.findChildViewById(R.id.seek_bar, view) as AppCompatSeekBar?
            ?: throw missingView(R.id.seek_bar)
        // The result is discarded; the lookup only enforces that the layout contains this view.
        ViewFinder.findChildViewById(R.id.sub_title, view) as TextView?
            ?: throw missingView(R.id.sub_title)
        val titleView = ViewFinder.findChildViewById(R.id.title, view) as TextView?
            ?: throw missingView(R.id.title)
        // Presence check only, like sub_title above.
        ViewFinder.findChildViewById(R.id.toolbar, view) as Toolbar?
            ?: throw missingView(R.id.toolbar)
        val tryAgain = ViewFinder.findChildViewById(R.id.tryAgain, view) as AppCompatButton?
            ?: throw missingView(R.id.tryAgain)
        val tvDuration = ViewFinder.findChildViewById(R.id.tv_duration, view) as TextView?
            ?: throw missingView(R.id.tv_duration)
        val tvPlayerTitle = ViewFinder.findChildViewById(R.id.tv_player_title, view) as TextView?
            ?: throw missingView(R.id.tv_player_title)

        // The layout root must be a ConstraintLayout; any other root makes this cast throw
        // ClassCastException.
        val root = view as ConstraintLayout
        // The eighteen views are passed by position, so their order has to match the
        // FastingCardBinding constructor.
        binding = FastingCardBinding(
            root, actionBack, actionBack1, downloadProgress, failed, intro,
            layoutDownload, layoutToolbar, loader, pgLoading, play,
            player, rvData, seekBar, titleView, tryAgain,
            tvDuration, tvPlayerTitle
        )
        setContentView(root)

        // The preferences hold the per-lesson first-open flag and the progress percent, both read
        // and written at index lesson.id - 1.
        preferences = AppSharedPreferences(this, 0)

        // A single player is created for the activity's lifetime; playAudio resets it before each
        // new source, and onDestroy releases it.
        mediaPlayer = MediaPlayer()
        durationFormatter = MultiListener(7)

        (binding.tvViewAllFasting as AppCompatSeekBar).setOnSeekBarChangeListener(this)
        mediaPlayer.setOnCompletionListener(this)

        // Each view gets its own TajweedCombinedLettersClickListener, told apart by the integer
        // code; codes 0 to 5 are used across these six views.
        binding.tvFastingTitle.setOnClickListener(
            TajweedCombinedLettersClickListener(
                this,
                1
            )
        )
        binding.fastingDua.setOnClickListener(
            TajweedCombinedLettersClickListener(
                this,
                2
            )
        )
        binding.fastingDuaTitle.setOnClickListener(
            TajweedCombinedLettersClickListener(
                this,
                3
            )
        )
        binding.ivMore.setOnClickListener(
            TajweedCombinedLettersClickListener(
                this,
                4
            )
        )
        // The caller must pass a TajweedTitleData under "lesson"; a missing extra makes this
        // non-null cast throw.
        lesson = intent.getSerializableExtra("lesson") as TajweedTitleData
        binding.tvFasting.text = lesson.title

        binding.iftarCounterLayout.setOnClickListener(
            TajweedCombinedLettersClickListener(
                this,
                5
            )
        )

        binding.tvFastingDuaTranslation.setOnClickListener(
            TajweedCombinedLettersClickListener(
                this,
                0
            )
        )
        assetPackManager = AssetPackManagerFactory.getInstance(this)
        // The pack name is built from the lesson before loadLessons runs, because every pack
        // lookup there depends on it.
        lessonPackName = HomeUtils.appendTajweedId(lesson, StringBuilder("assets_tajweed_lesson"))
        loadLessons()
    }

    /**
     * The packs are checked in a fixed order: the lesson's own, then lesson1, then lesson4. Each
     * call fetches at most one missing pack. It shows the download view and loader while fetching,
     * or the failed view when there is no network. When all three are present it builds the grid.
     * It is called again from onResume, so it can run several times.
     */
    fun loadLessons() {
        val packLocations = assetPackManager.getPackLocation(lessonPackName)
        if (packLocations == null) {
            binding.tvIftarTime.visibility = View.VISIBLE
            binding.loaderLayout.visibility = View.VISIBLE
            binding.failedLayout.visibility = View.GONE
            if (NetworkUtils.isConnected(this)) {
                assetPackManager.fetch(Collections.singletonList(lessonPackName))
            } else {
                binding.loaderLayout.visibility = View.GONE
                binding.failedLayout.visibility = View.VISIBLE
            }
        } else if (assetPackManager.getPackLocation("assets_tajweed_lesson1") == null) {
            binding.tvIftarTime.visibility = View.VISIBLE
            binding.tvIftarTime.visibility = View.VISIBLE
            binding.loaderLayout.visibility = View.VISIBLE
            binding.failedLayout.visibility = View.GONE
            if (NetworkUtils.isConnected(this)) {
                assetPackManager.fetch(Collections.singletonList("assets_tajweed_lesson1"))
            } else {
                binding.loaderLayout.visibility = View.GONE
                binding.failedLayout.visibility = View.VISIBLE
            }
        } else if (assetPackManager.getPackLocation("assets_tajweed_lesson4") == null) {
            binding.tvIftarTime.visibility = View.VISIBLE
            binding.tvIftarTime.visibility = View.VISIBLE
            binding.loaderLayout.visibility = View.VISIBLE
            binding.failedLayout.visibility = View.GONE
            if (NetworkUtils.isConnected(this)) {
                assetPackManager.fetch(Collections.singletonList("assets_tajweed_lesson4"))
            } else {
                binding.loaderLayout.visibility = View.GONE
                binding.failedLayout.visibility = View.VISIBLE
            }
        } else {
            // All three packs are located, so the download view is hidden before the content is
            // parsed.
            binding.tvIftarTime.visibility = View.GONE
            val packLocation = assetPackManager.getPackLocation(lessonPackName)
            if (packLocation != null) {
                try {
                    val jsonFile =
                        File(packLocation.assetsPath() + "/tajweed_lesson" + lesson.id + "/Lesson5.json")
                    // The whole file is read in a single call, sized by available(), then decoded
                    // as UTF-8 for Gson with the TajweedLesson5TypeToken type.
                    val inputStream: InputStream = FileInputStream(jsonFile)
                    val buffer = ByteArray(inputStream.available())
                    inputStream.read(buffer)
                    inputStream.close()
                    val jsonAsString = String(buffer, StandardCharsets.UTF_8)
                    val type: Type = TajweedLesson5TypeToken().type
                    lessonContent = Gson().fromJson<TajweedLesson5Json>(jsonAsString, type)
                } catch (e: IOException) {
                    // An unreadable lesson file is rethrown unchecked, so the activity crashes
                    // instead of showing the failed view.
                    throw RuntimeException(e)
                }
                // The elements are flattened into one list: a header entry with no letters, then
                // one entry per letter with an empty header. For example, element A with two
                // letters and element B with one give A-header, A1, A2, B-header, B1, plus the
                // trailing entry added below: six items.
                val data: ArrayList<LetterSection> = ArrayList()
                for (section in lessonContent.elements) {
                    data.add(
                        LetterSection(
                            section.id, section.header, ArrayList()
                        )
                    )
                    for (letter in section.letters) {
                        val newList: ArrayList<Letter> = ArrayList()
                        newList.add(letter)
                        data.add(
                            LetterSection(
                                section.id, ArrayList(), newList
                            )
                        )
                    }
                }
                // A trailing entry with both lists empty and id ZERO_INDEX ends the grid.
                data.add(LetterSection(ZERO_INDEX, ArrayList(), ArrayList()))

                val packLocation2 = assetPackManager.getPackLocation(lessonPackName)
                if (packLocation2 != null) {
                    val sb = StringBuilder()
                    sb.append(packLocation2.assetsPath()).append("/tajweed_lesson")
                    // videoPath starts at the lesson pack's assets path plus "/tajweed_lesson";
                    // HomeUtils appends the lesson id part and the "/" suffix.
                    val videoPath = HomeUtils.appendTajweedIdAndSuffix(lesson, sb, "/")
                    val packLocation3 = assetPackManager.getPackLocation("assets_tajweed_lesson1")
                    if (packLocation3 != null) {
                        val audioPath = StringUtils.buildPath(
                            StringBuilder(),
                            packLocation3.assetsPath(),
                            "/tajweed_lesson1/01 - Letters/"
                        )
                        val packLocation4 = assetPackManager.getPackLocation("assets_tajweed_lesson4")
                        if (packLocation4 != null) {
                            val letterAudioPath = StringUtils.buildPath(
                                StringBuilder(),
                                packLocation4.assetsPath(),
                                "/tajweed_lesson4/"
                            )
                            adapter = TajweedCombinedLettersAdapter(
                                this,
                                videoPath,
                                audioPath,
                                letterAudioPath,
                                data
                            )
                            // A three-column grid whose span for each position comes from
                            // HeaderSpanSizeLookup.
                            val manager = GridLayoutManager(this, 3)
                            manager.spanSizeLookup = HeaderSpanSizeLookup(2)
                            (binding.suhoorCounterTv as RecyclerView).setLayoutManager(manager)
                            (binding.suhoorCounterTv as RecyclerView).setAdapter(adapter)
                            // Gives the adapter a reference back to this activity.
                            adapter.ref = this
                        }
                    }
                }
                // The preference slot is lesson.id - 1, so lesson 1 reads slot 0. Because
                // loadLessons can run again from onResume, showIntroSheet guards against showing
                // the sheet twice.
                if (preferences.isTajweedFirstTimeOpen(lesson.id - 1)) {
                    showIntroSheet()
                }
            }
        }
    }

    /**
     * Selecting an entry stops what is playing, then either plays the local file or starts a
     * download. Deselecting stops and hides the player. In every case the adapter's cachedLetters
     * is replaced with the audios collected for a "999" marker entry, and is empty for any other
     * entry.
     */
    fun onLetterSelected(section: LetterSection, selected: Boolean) {
        val selectedList = ArrayList<String>()
        if (selected) {
            if (section.letters[0].letter.equals("999")) {
                // Walk backwards from the selected marker and collect audios up to the next marker
                var deleteItem = false
                // The letters are walked in reverse list order. After the selected marker's audio
                // matches, every earlier letter's audio is collected until the next "999" letter.
                // For the order [999a, x, y, 999b, z], selecting 999b gives [y, x]. The marker
                // itself is never added, because the match is checked after the collect step.
                for (i in lessonContent.elements.size - 1 downTo 0) {
                    val element = lessonContent.elements[i]
                    for (j in element.letters.size - 1 downTo 0) {
                        val letter = element.letters[j]
                        if (deleteItem) {
                            if (letter.letter.equals("999")) {
                                deleteItem = false
                            } else {
                                selectedList.add(letter.audio)
                            }
                        }
                        if (section.letters[0].audio.equals(letter.audio)) {
                            deleteItem = true
                        }
                    }
                }
            }
            // Passing false clears the adapter highlights and pauses any current audio while
            // leaving the player visible, since new audio follows right away.
            stopPlayback(false)
            if (AudioFileUtils.isDownloaded(applicationContext, section.letters[0].audio)) {
                playAudio(
                    section, AudioFileUtils.getLocalPath(
                        applicationContext,
                        section.letters[0].audio
                    )
                )
            } else {
                // Marks the entry as pending in the adapter while its file is not yet stored
                // locally.
                adapter.selectedAudio = section.letters[0].audio
                adapter.notifyDataSetChanged()
                if (NetworkUtils.isConnected(this)) {
                    (binding.ivMore as ImageView).setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_play_filled_large
                        )
                    )
                    // The play control is disabled and the tvSuhoorTime indicator shown until the
                    // download callback enables it again.
                    binding.ivMore.setEnabled(false)
                    binding.tvSuhoorTime.visibility = View.VISIBLE
                    if (!binding.playerLayout.isShown()) {
                        showPlayer()
                    }
                    // The request name is the letter's audio name plus ".m4a".
                    // AudioDownloadCallback observes the result for this activity's lifecycle and
                    // receives the section it should play.
                    viewModel.downloadAudio(section.letters[0].audio + ".m4a")
                        .observe(
                            this,
                            AudioDownloadCallback(
                                3, this, section
                            )
                        )
                } else {
                    // With no network, playback is fully reset and the player hidden before the
                    // alert is shown.
                    stopPlayback(true)
                    DialogUtils.showDialogAlert(
                        this,
                        getString(R.string.error_play_no_internet),
                        null
                    )
                }
            }
        } else {
            // Deselecting resets the player and slides it out.
            stopPlayback(true)
        }
        // A fresh list is assigned rather than cleared in place, then the adapter is redrawn with
        // it.
        adapter.cachedLetters = ArrayList<Any?>()
        adapter.cachedLetters.addAll(selectedList)
        adapter.notifyDataSetChanged()
    }

    /**
     * The UI is switched to the playing state before the player is prepared. If setDataSource,
     * prepare or start throws, the exception is only printed and the UI keeps that state.
     */
    fun playAudio(section: LetterSection, audio: String) {
        try {
            showPlayButton()
            adapter.playingAudio = section.letters[0].audio
            adapter.notifyDataSetChanged()
            // reset returns the player to the idle state, which setDataSource requires when the
            // player was already used for an earlier letter.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(audio)
            // prepare is synchronous, so start and the first updateProgress run against a ready
            // player with a known duration.
            mediaPlayer.prepare()
            mediaPlayer.start()
            binding.tvFastingDuaArabic.text = getString(R.string.tajweed)
            binding.tvFastingDuaArabic.isSelected = true
            (binding.tvViewAllFasting as AppCompatSeekBar).progress = 0
            updateProgress()
            // The first scheduled progress tick comes one second after updateProgress has set the
            // starting values.
            handler.postDelayed(progressRunnable, 1000)
            // The progress percent is computed by StringUtils.calculatePercent from the letter's
            // audioId, 100 and the lesson's totalAudios. It is saved only when it is higher than
            // the stored value, so a lesson's progress never drops when an earlier letter is
            // replayed.
            if (section.letters[0].audioId != ZERO_INDEX) {
                val percent = StringUtils.calculatePercent(
                    section.letters[0].audioId * 1f,
                    100f,
                    lessonContent.totalAudios * 1f
                )
                if (percent > preferences.getTajweedProgressAt(lesson.id - 1)) {
                    preferences.setTajweedRecent(lesson.id - 1)
                    preferences.setTajweedProgress(lesson.id - 1, percent)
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
     * Puts the control into its playing state: pause icon, enabled, loading indicator hidden, and
     * the player slid in if it is not already on screen.
     */
    fun showPlayButton() {
        (binding.ivMore as ImageView).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_fill_large))
        binding.ivMore.setEnabled(true)
        binding.tvSuhoorTime.visibility = View.GONE
        if (!binding.playerLayout.isShown) {
            showPlayer()
        }
    }

    /**
     * Sends the lesson and its parsed content to TajweedIntroBottomSheet. The tag lookup stops a
     * second sheet from stacking when loadLessons runs again.
     */
    fun showIntroSheet() {
        val bundle = Bundle()
        bundle.putSerializable("lesson", lesson)
        bundle.putSerializable("lessonContent", lessonContent)
        val introSheet = TajweedIntroBottomSheet()
        introSheet.arguments = bundle
        if (supportFragmentManager.findFragmentByTag("TajweedIntroBottomSheet") == null) {
            introSheet.show(supportFragmentManager, "TajweedIntroBottomSheet")
        }
    }

    /**
     * Pending ticks are removed before the player is released, so a queued progressRunnable cannot
     * query a released MediaPlayer.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.release()
    }

    /**
     * Stops the progress ticks, then slides the player down by one parent height over 250 ms;
     * AnimationEndResetListener handles the end of the slide.
     */
    fun hidePlayer() {
        handler.removeCallbacksAndMessages(null)
        if (binding.playerLayout.isShown) {
            val dismiss = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,
                0f,
                Animation.RELATIVE_TO_PARENT,
                0f,
                Animation.RELATIVE_TO_PARENT,
                0f,
                Animation.RELATIVE_TO_PARENT,
                1f
            )
            dismiss.duration = 250
            dismiss.interpolator = LinearInterpolator()
            dismiss.setAnimationListener(AnimationEndResetListener(this, 0))
            binding.playerLayout.startAnimation(dismiss)
        }
    }

    /**
     * The player is made visible before it slides up from one parent height below; the 250 ms
     * duration is set through ThumbTrackTinter.setDuration.
     */
    fun showPlayer() {
        binding.playerLayout.visibility = View.VISIBLE
        val show = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 1f,
            Animation.RELATIVE_TO_PARENT, 0f
        )
        ThumbTrackTinter.setDuration(show, 250L)
        binding.playerLayout.startAnimation(show)
    }

    /**
     * At the end of a track the title and seek bar go back to 0 of 100, the player is hidden and
     * reset, and the adapter's collected and playing highlights are cleared.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        binding.tvFastingDuaArabic.text = ""
        (binding.tvViewAllFasting as AppCompatSeekBar).setProgress(0)
        (binding.tvViewAllFasting as AppCompatSeekBar).setMax(100)
        hidePlayer()
        mediaPlayer.reset()
        adapter.cachedLetters = ArrayList<Any?>()
        adapter.cachedLetters.addAll(ArrayList<Any?>())
        adapter.notifyDataSetChanged()
        adapter.playingAudio = ""
        adapter.notifyDataSetChanged()
    }

    /**
     * Always cancels any running download and clears both adapter highlights. With restart true it
     * also resets the player and hides it. With false it zeroes the seek bar and texts and pauses
     * only if audio is playing, leaving the player on screen for the next track.
     */
    fun stopPlayback(restart: Boolean) {
        viewModel.cancelDownload()
        adapter.selectedAudio = ""
        adapter.notifyDataSetChanged()
        adapter.playingAudio = ""
        adapter.notifyDataSetChanged()
        if (restart) {
            mediaPlayer.reset()
            hidePlayer()
        } else {
            (binding.tvViewAllFasting as AppCompatSeekBar).progress = 0
            (binding.tvViewAllFasting as AppCompatSeekBar).max = 100
            binding.tvFastingDuaArabic.text = ""
            binding.tvFastingDate.text = ""
            if (mediaPlayer.isPlaying) {
                handler.removeCallbacksAndMessages(null)
                mediaPlayer.pause()
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
    /**
     * Pending ticks are dropped while the thumb is dragged, so a tick cannot move it under the
     * user's finger.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
        // The seek bar counts whole seconds, because updateProgress sets max to duration / 1000,
        // so progress 7 seeks to 7000 ms. Ticks then resume after one second.
        mediaPlayer.seekTo(seekBar.progress * 1000)
        updateProgress()
        handler.postDelayed(progressRunnable, 1000)
    }

    /**
     * Writes the position text as "current / total" through R.string.audio_duration. The seek bar
     * uses seconds rounded down by integer division: a 65,400 ms track at 12,900 ms gives max 65
     * and progress 12.
     */
    fun updateProgress() {
        val totalDuration = mediaPlayer.duration.toLong()
        val currentDuration = mediaPlayer.currentPosition.toLong()
        binding.tvFastingDate.text = getString(
            R.string.audio_duration,
            MultiListener.formatDuration(currentDuration),
            MultiListener.formatDuration(totalDuration)
        )
        (binding.tvViewAllFasting as AppCompatSeekBar).max = totalDuration.toInt() / 1000
        (binding.tvViewAllFasting as AppCompatSeekBar).progress = currentDuration.toInt() / 1000
    }

    /**
     * The listener is registered, and the lessons are reloaded if the download view is still
     * showing and the lesson's own pack is now located.
     */
    override fun onResume() {
        super.onResume()
        assetPackManager.registerListener(assetPackListener)
        if (binding.tvIftarTime.visibility == View.VISIBLE && assetPackManager.getPackLocation(lessonPackName) != null) loadLessons()
    }

    /**
     * The listener is unregistered before super.onPause, matching the registration in onResume.
     */
    override fun onPause() {
        assetPackManager.unregisterListener(assetPackListener)
        super.onPause()
    }
}

// The loader and failed views, which the binding keeps under fastingDua and root (its
// playerLayout member is the player, tvFastingTitle).
private val FastingCardBinding.loaderLayout get() = fastingDua
private val FastingCardBinding.failedLayout get() = root
