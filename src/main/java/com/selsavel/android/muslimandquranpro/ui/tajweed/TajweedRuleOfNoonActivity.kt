/*
 * Shows one tajweed lesson whose text, images and audio come from on-demand asset packs, and plays
 * item and category audio through a bottom player panel. onCreate builds the view binding by hand,
 * styles the lesson card from the bundled title JSON, then calls loadLesson. loadLesson either
 * fetches the lesson pack and the lesson-1 pack or, once both are present, parses the lesson JSON
 * and fills four category headers and four adapter-backed lists. playVerseAudio serves list items
 * and onCategoryPlayClicked serves the headers: each calls resetPlayer(false), then plays a
 * downloaded file through startPlayback or startCategoryPlayback, or marks the item pending and
 * starts a view-model download. The activity, its four adapters and the single MediaPlayer share
 * currentAudio, pendingAudio and the main-thread handler that drives one-second progress updates,
 * and resetPlayer clears that shared state.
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
import android.util.DisplayMetrics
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
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import storage.AudioFileUtils
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson20.TajweedLesson20Json
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.ramadan.ApiResponseObserver
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import app.ui.binding.ProgressScreenBinding
import app.callbacks.ResponseHandler
import app.callbacks.MultiListener
import core.HomeUtils as MessageUtils
import app.model.CategoryElements
import network.NetworkUtils
import recycler.RecyclerViewUtils
import viewmodel.TajweedViewModel
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Collections

/**
 * Acts as the MediaPlayer completion listener, the seek bar listener and the
 * TajweedPositionListener whose onPositionSelected scrolls the lesson to a category.
 */
class TajweedRuleOfNoonActivity : AppCompatActivity(), MediaPlayer.OnCompletionListener,
    SeekBar.OnSeekBarChangeListener, TajweedPositionListener {

    /**
     * Assembled in onCreate from views found one by one, not through a generated inflate call.
     */
    lateinit var binding: ProgressScreenBinding
    /**
     * Read from the "lesson" intent extra. Its id picks the asset pack name, the lesson folder
     * inside the pack and the preference slot id - 1.
     */
    lateinit var lesson: TajweedTitleData
    /**
     * Assigned only in loadLesson's last branch, once both packs are present. startPlayback,
     * onCategoryPlayClicked and showIntroSheet read it and throw
     * UninitializedPropertyAccessException if they run earlier.
     */
    lateinit var lessonContent: TajweedLesson20Json
    lateinit var assetPackManager: AssetPackManager
    lateinit var preferences: AppSharedPreferences
    /**
     * The one player for both item and category audio. Each start resets it before setting a new
     * source, and onDestroy releases it.
     */
    lateinit var mediaPlayer: MediaPlayer
    lateinit var multiListener: MultiListener
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Example: lesson id 20 gives "assets_tajweed_lesson20".
     */
    lateinit var assetPackName: String
    /**
     * The four adapters are created only when loadLesson reaches its last branch. resetPlayer,
     * onCompletion and playVerseAudio call all of them or one of them, so those must not run
     * before the lists are built.
     */
    lateinit var category1Adapter: TajweedLessonAdapter
    lateinit var category2Adapter: TajweedLessonAdapter
    lateinit var category3Adapter: TajweedLessonAdapter
    lateinit var category4Adapter: TajweedLessonAdapter
    /**
     * Audio name of the category currently playing through startCategoryPlayback; resetPlayer
     * empties it.
     */
    var currentAudio = ""
    /**
     * Audio name of the category header that was tapped while not yet downloaded.
     * onCategoryPlayClicked stops playback on a repeat tap when either this or currentAudio
     * equals that category's audio.
     */
    @JvmField
    var pendingAudio = ""
    /**
     * Posted one second after each playback start and after each seek release; any handler-wide
     * removal cancels it.
     */
    val progressUpdater = TajweedScrollRunnable(this, 0)
    /**
     * Registered only between onResume and onPause, so pack state changes while paused reach the
     * screen through the check in onResume.
     */
    val assetPackListener = PackDownloadListener(this, 14)
    lateinit var viewModel: TajweedViewModel

    /**
     * Order matters: the binding must exist before any listener or colour is set, and lesson must
     * be read before assetPackName and loadLesson use its id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModelProvider ties the view model to this activity's store, so one instance
        // survives configuration changes.
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[TajweedViewModel::class.java]
        viewModel.initialize()
        // Inflated without a parent; the root becomes the content view once the binding is built.
        val rootView = layoutInflater.inflate(R.layout.activity_tajweed_rule_of_noon, null, false)

        // Finds a required child of the inflated layout, failing with the view's resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
                )

        val backButton = requireChild<ImageButton>(R.id.action_back)
        val menuButton = requireChild<ImageButton>(R.id.action_back1)
        val headerPanelOne = requireChild<LinearLayout>(R.id.arrow)
        val headerPanelTwo = requireChild<LinearLayout>(R.id.arrow1)
        val progressOne = requireChild<ProgressBar>(R.id.audio_loading1)
        val progressTwo = requireChild<ProgressBar>(R.id.audio_loading2)
        val progressThree = requireChild<ProgressBar>(R.id.audio_loading3)
        val progressFour = requireChild<ProgressBar>(R.id.audio_loading4)
        val cardLayout = requireChild<ConstraintLayout>(R.id.backLesson)
        val imageOne = requireChild<ImageView>(R.id.contentImage1)
        val imageTwo = requireChild<ImageView>(R.id.contentImage2)
        val imageThree = requireChild<ImageView>(R.id.contentImage3)
        val imageFour = requireChild<ImageView>(R.id.contentImage4)
        val downloadProgress = requireChild<CircularProgressBar>(R.id.download_progress)
        val footerPanel = requireChild<LinearLayout>(R.id.failed)
        val iconOne = requireChild<ImageView>(R.id.img_audio1)
        val iconTwo = requireChild<ImageView>(R.id.img_audio2)
        val iconThree = requireChild<ImageView>(R.id.img_audio3)
        val iconFour = requireChild<ImageView>(R.id.img_audio4)
        val titleText = requireChild<TextView>(R.id.intro)
        val imageFive = requireChild<ImageView>(R.id.ivArrow)
        val imageSix = requireChild<ImageView>(R.id.ivArrow1)
        val contentLayout = requireChild<ConstraintLayout>(R.id.layoutDownload)
        val scrollPanel = requireChild<LinearLayout>(R.id.loader)
        val nestedScroll = requireChild<NestedScrollView>(R.id.nestedScrollView)
        val imageSeven = requireChild<ImageView>(R.id.nextImage)
        val bottomLayout = requireChild<ConstraintLayout>(R.id.nextLesson)
        val progressFive = requireChild<ProgressBar>(R.id.pg_loading)
        val imageEight = requireChild<ImageView>(R.id.play)
        // Result discarded: these calls only check that the layout contains the views, so a layout
        // without them fails here.
        requireChild<RelativeLayout>(R.id.playLayout1)
        requireChild<RelativeLayout>(R.id.playLayout2)
        requireChild<RelativeLayout>(R.id.playLayout3)
        requireChild<RelativeLayout>(R.id.playLayout4)
        val relativePanel = requireChild<RelativeLayout>(R.id.player)
        val listOne = requireChild<RecyclerView>(R.id.rv_data1)
        val listTwo = requireChild<RecyclerView>(R.id.rv_data2)
        val listThree = requireChild<RecyclerView>(R.id.rv_data3)
        val listFour = requireChild<RecyclerView>(R.id.rv_data4)
        val seekBarView = requireChild<AppCompatSeekBar>(R.id.seek_bar)
        val labelOne = requireChild<TextView>(R.id.title)
        requireChild<Toolbar>(R.id.toolbar)
        val actionButton = requireChild<AppCompatButton>(R.id.tryAgain)
        val labelTwo = requireChild<TextView>(R.id.tvBack)
        val labelThree = requireChild<TextView>(R.id.tv_duration)
        val labelFour = requireChild<TextView>(R.id.tvNext)
        val labelFive = requireChild<TextView>(R.id.tvNextDesc)
        val textOne = requireChild<AppCompatTextView>(R.id.tvNextDesc1)
        val textTwo = requireChild<AppCompatTextView>(R.id.tvNextDesc2)
        val textThree = requireChild<AppCompatTextView>(R.id.tvNextDesc3)
        val textFour = requireChild<AppCompatTextView>(R.id.tvNextDesc4)
        val labelSix = requireChild<TextView>(R.id.tvNextTitle)
        val textFive = requireChild<AppCompatTextView>(R.id.tvNextTitle1)
        val textSix = requireChild<AppCompatTextView>(R.id.tvNextTitle2)
        val textSeven = requireChild<AppCompatTextView>(R.id.tvNextTitle3)
        val textEight = requireChild<AppCompatTextView>(R.id.tvNextTitle4)
        val labelSeven = requireChild<TextView>(R.id.tv_player_title)
        val textNine = requireChild<AppCompatTextView>(R.id.tvPracticeGuide1)
        requireChild<AppCompatTextView>(R.id.tvRule1)
        requireChild<AppCompatTextView>(R.id.tvRule2)
        requireChild<AppCompatTextView>(R.id.tvRule3)
        requireChild<AppCompatTextView>(R.id.tvRule4)
        // Arguments are positional, so their order must match the binding's constructor.
        binding = ProgressScreenBinding(
            rootView as ConstraintLayout, backButton, menuButton, headerPanelOne, headerPanelTwo,
            progressOne, progressTwo, progressThree, progressFour, cardLayout, imageOne, imageTwo,
            imageThree, imageFour, downloadProgress, footerPanel, iconOne, iconTwo, iconThree,
            iconFour, titleText, imageFive, imageSix, contentLayout, scrollPanel, nestedScroll,
            imageSeven, bottomLayout, progressFive, imageEight, relativePanel, listOne, listTwo,
            listThree, listFour, seekBarView, labelOne, actionButton, labelTwo, labelThree,
            labelFour, labelFive, textOne, textTwo, textThree, textFour, labelSix, textFive,
            textSix, textSeven, textEight, labelSeven, textNine
        )
        setContentView(binding.rootView)
        preferences = AppSharedPreferences(this, 0)
        mediaPlayer = MediaPlayer()
        multiListener = MultiListener(7)
        binding.seekBarView.setOnSeekBarChangeListener(this)
        mediaPlayer.setOnCompletionListener(this)
        binding.backButton.setOnClickListener(TajweedNoonClickListener(this, 1))
        binding.titleText.setOnClickListener(TajweedNoonClickListener(this, 6))
        binding.imageEight.setOnClickListener(TajweedNoonClickListener(this, 7))
        // The activity requires this extra; without it the cast of null to a non-null type throws.
        lesson = intent.getSerializableExtra("lesson") as TajweedTitleData
        try {
            val assetManager = assets
            // The title list ships inside the APK, not in an asset pack, so it is readable before
            // any download.
            val inputStream = assetManager.open("tajweed/TajweedTitle.json")
            // Reads the whole stream in one call, relying on available() to report the full length
            // of the asset.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, StandardCharsets.UTF_8)
            val gson = Gson()
            val type = TajweedTitleListTypeToken4().type
            val titleList = gson.fromJson<List<TajweedTitleData>>(json, type)
            // Indexed by lesson.id directly, while the preference calls use lesson.id - 1; for id
            // 20 this takes the 21st entry.
            val tajweedTitleData: TajweedTitleData = titleList[lesson.id]
            // Color.parseColor throws IllegalArgumentException on a malformed string, and only
            // IOException is caught below, so a bad colour ends onCreate.
            binding.bottomLayout.setBackgroundTintList(
                ColorStateList.valueOf(
                    Color.parseColor(
                        tajweedTitleData.primaryBackgroundColor
                    )
                )
            )
            binding.cardLayout.setBackgroundTintList(
                ColorStateList.valueOf(
                    Color.parseColor(
                        tajweedTitleData.primaryBackgroundColor
                    )
                )
            )
            binding.labelFour.setTextColor(Color.parseColor(tajweedTitleData.textColor))
            binding.labelTwo.setTextColor(Color.parseColor(tajweedTitleData.textColor))
            binding.imageFive.setColorFilter(
                Color.parseColor(tajweedTitleData.textColor),
                PorterDuff.Mode.SRC_IN
            )
            binding.headerPanelOne.setBackgroundTintList(
                ColorStateList.valueOf(
                    Color.parseColor(
                        tajweedTitleData.secondaryBackgroundColor
                    )
                )
            )
            binding.imageSix.setColorFilter(
                Color.parseColor(tajweedTitleData.textColor),
                PorterDuff.Mode.SRC_IN
            )
            binding.headerPanelTwo.setBackgroundTintList(
                ColorStateList.valueOf(
                    Color.parseColor(
                        tajweedTitleData.secondaryBackgroundColor
                    )
                )
            )
            binding.labelSix.setText(tajweedTitleData.title)
            binding.labelFive.setText(tajweedTitleData.description)
            val manager = assets
            // Example: an image value of "noon" opens "tajweed/MainScreen/noon.png".
            val iStr = manager.open("tajweed/MainScreen/" + tajweedTitleData.image + ".png")
            val bitmap = BitmapFactory.decodeStream(iStr)
            binding.imageSeven.setImageBitmap(bitmap)
            iStr.close()
        } catch (e: IOException) {
            // A missing or unreadable bundled asset becomes an unchecked exception, so the
            // activity fails to start.
            throw RuntimeException(e)
        }
        binding.cardLayout.setOnClickListener(TajweedNoonClickListener(this, 8))
        binding.bottomLayout.setOnClickListener(TajweedNoonClickListener(this, 0))
        binding.textNine.setOnClickListener(TajweedNoonClickListener(this, 9))
        binding.iconOne.setOnClickListener(TajweedNoonClickListener(this, 10))
        binding.iconTwo.setOnClickListener(TajweedNoonClickListener(this, 11))
        binding.iconThree.setOnClickListener(
            TajweedNoonClickListener(
                this,
                2
            )
        )
        binding.iconFour.setOnClickListener(TajweedNoonClickListener(this, 3))
        binding.menuButton.setOnClickListener(TajweedNoonClickListener(this, 4))
        binding.actionButton.setOnClickListener(TajweedNoonClickListener(this, 5))
        // Pack lookups and fetches in loadLesson and onResume go through this manager.
        assetPackManager = AssetPackManagerFactory.getInstance(this)
        assetPackName = "assets_tajweed_lesson" + lesson.id
        // Runs last, after every listener is wired, because it may call showIntroSheet and build
        // the lists at once.
        loadLesson()
    }

    /**
     * Picks one of three states. The lesson pack is missing, the lesson-1 pack is missing, or both
     * are present and the lesson is loaded. It can run more than once through onResume, and each
     * full run rebuilds all four adapters.
     */
    fun loadLesson() {
        // getPackLocation returns null until the pack is fully installed, so a pack still
        // downloading also takes this branch.
        if (assetPackManager.getPackLocation(assetPackName) == null) {
            binding.contentLayout.setVisibility(View.VISIBLE)
            binding.scrollPanel.setVisibility(View.VISIBLE)
            binding.footerPanel.setVisibility(View.GONE)
            binding.bottomLayout.setVisibility(View.GONE)
            binding.cardLayout.setVisibility(View.GONE)
            if (NetworkUtils.isNetworkAvailable(this)) {
                // Starts the download only. Progress arrives at assetPackListener, and the screen
                // leaves this state only when loadLesson runs again.
                assetPackManager.fetch(Collections.singletonList(assetPackName))
            } else {
                // Offline: the loader is swapped for the failure panel, and no fetch is started.
                binding.scrollPanel.setVisibility(View.GONE)
                binding.footerPanel.setVisibility(View.VISIBLE)
            }
        } else if (assetPackManager.getPackLocation("assets_tajweed_lesson1") == null) {
            binding.contentLayout.setVisibility(View.VISIBLE)
            binding.scrollPanel.setVisibility(View.VISIBLE)
            binding.footerPanel.setVisibility(View.GONE)
            binding.bottomLayout.setVisibility(View.GONE)
            binding.cardLayout.setVisibility(View.GONE)
            if (NetworkUtils.isNetworkAvailable(this)) {
                assetPackManager.fetch(Collections.singletonList("assets_tajweed_lesson1"))
            } else {
                binding.scrollPanel.setVisibility(View.GONE)
                binding.footerPanel.setVisibility(View.VISIBLE)
            }
        } else {
            // Both packs present: the download panel is hidden and the lesson card and next-lesson
            // card are shown.
            binding.contentLayout.setVisibility(View.GONE)
            binding.bottomLayout.setVisibility(View.VISIBLE)
            binding.cardLayout.setVisibility(View.VISIBLE)
            // Queried again, so a pack removed since the first check skips loading and leaves the
            // lists empty.
            val information = assetPackManager.getPackLocation(assetPackName)
            if (information != null) {
                try {
                    // The file name is fixed as Lesson20.json and only the folder varies; id 7
                    // reads "<assetsPath>/tajweed_lesson7/Lesson20.json".
                    val jsonFile =
                        File(information.assetsPath() + "/tajweed_lesson" + lesson.id + "/Lesson20.json")
                    val inputStream = FileInputStream(jsonFile)
                    val size = inputStream.available()
                    val buffer = ByteArray(size)
                    inputStream.read(buffer)
                    inputStream.close()
                    val json = String(buffer, StandardCharsets.UTF_8)
                    val gson = Gson()
                    val type = TajweedLesson20TypeToken().type
                    lessonContent = gson.fromJson<TajweedLesson20Json>(json, type)
                } catch (e: IOException) {
                    throw RuntimeException(e)
                }
                val details = assetPackManager.getPackLocation(assetPackName)
                if (details != null) {
                    // imagePath and imagePath1 hold the same string; for id 20 both are
                    // "<assetsPath>/tajweed_lesson20/".
                    val assetsPath = details.assetsPath()
                    val lessonPath = assetsPath + "/tajweed_lesson"
                    val imagePath = lessonPath + lesson.id + "/"
                    val lessonPath1 = assetsPath + "/tajweed_lesson"
                    val imagePath1 = lessonPath1 + lesson.id + "/"
                    val details1 = assetPackManager.getPackLocation(
                        "assets_tajweed_lesson1"
                    )
                    if (details1 != null) {
                        // Item audio folder inside the lesson-1 pack, handed to every adapter.
                        val audioPath = details1.assetsPath() + "/tajweed_lesson1/01 - Letters/"
                        // The bitmaps are treated as 160 dpi and scaled to the screen density; a
                        // 100 px wide image on a 480 dpi screen decodes to 300 px.
                        val options = BitmapFactory.Options()
                        options.inScreenDensity = applicationContext.resources.displayMetrics.densityDpi
                        options.inTargetDensity = options.inScreenDensity
                        options.inDensity = DisplayMetrics.DENSITY_DEFAULT
                        try {
                            // categories must hold at least four entries, or the indexing
                            // here throws IndexOutOfBoundsException.
                            val file =
                                File(imagePath + lessonContent.categories[0].contentImage + ".png")
                            // A missing or unreadable image is skipped silently, and the ImageView
                            // keeps whatever it showed before.
                            val inputStream = FileInputStream(file)
                            val bitmap = BitmapFactory.decodeStream(inputStream, null, options)
                            binding.imageOne.setImageBitmap(bitmap)
                            inputStream.close()
                        } catch (ignored: IOException) {
                        }
                        // Name and description are set outside the try, so the text appears even
                        // when the image fails.
                        binding.textFive.setText(lessonContent.categories[0].name)
                        binding.textOne.setText(
                            lessonContent.categories[0].description
                        )
                        try {
                            val file =
                                File(imagePath + lessonContent.categories[1].contentImage + ".png")
                            val inputStream = FileInputStream(file)
                            val bitmap = BitmapFactory.decodeStream(inputStream, null, options)
                            binding.imageTwo.setImageBitmap(bitmap)
                            inputStream.close()
                        } catch (ignored: IOException) {
                        }
                        binding.textSix.setText(lessonContent.categories[1].name)
                        binding.textTwo.setText(
                            lessonContent.categories[1].description
                        )
                        try {
                            val file =
                                File(imagePath + lessonContent.categories[2].contentImage + ".png")
                            val inputStream = FileInputStream(file)
                            val bitmap = BitmapFactory.decodeStream(inputStream, null, options)
                            binding.imageThree.setImageBitmap(bitmap)
                            inputStream.close()
                        } catch (ignored: IOException) {
                        }
                        binding.textSeven.setText(lessonContent.categories[2].name)
                        binding.textThree.setText(
                            lessonContent.categories[2].description
                        )
                        try {
                            val file =
                                File(imagePath + lessonContent.categories[3].contentImage + ".png")
                            val inputStream = FileInputStream(file)
                            val bitmap = BitmapFactory.decodeStream(inputStream, null, options)
                            binding.imageFour.setImageBitmap(bitmap)
                            inputStream.close()
                        } catch (ignored: IOException) {
                        }
                        binding.textEight.setText(lessonContent.categories[3].name)
                        binding.textFour.setText(
                            lessonContent.categories[3].description
                        )
                        binding.labelOne.text = lesson.title
                        // Adapters are numbered 1 to 4, the numbering playVerseAudio and
                        // startPlayback use, while headers and categories[] use 0 to 3.
                        category1Adapter =
                            TajweedLessonAdapter(
                                this,
                                1,
                                audioPath,
                                imagePath1,
                                lessonContent.category1Elements
                            )
                        RecyclerViewUtils.setUp(binding.listOne)
                        binding.listOne.setAdapter(category1Adapter)
                        category1Adapter.activity = this
                        category2Adapter = TajweedLessonAdapter(
                            this, 2, audioPath, imagePath1, lessonContent.category2Elements
                        )
                        RecyclerViewUtils.setUp(binding.listTwo)
                        binding.listTwo.setAdapter(category2Adapter)
                        category2Adapter.activity = this
                        category3Adapter = TajweedLessonAdapter(
                            this, 3, audioPath, imagePath1, lessonContent.category3Elements
                        )
                        RecyclerViewUtils.setUp(binding.listThree)
                        binding.listThree.setAdapter(category3Adapter)
                        category3Adapter.activity = this
                        category4Adapter = TajweedLessonAdapter(
                            this, 4, audioPath, imagePath1, lessonContent.category4Elements
                        )
                        RecyclerViewUtils.setUp(binding.listFour)
                        binding.listFour.setAdapter(category4Adapter)
                        category4Adapter.activity = this
                    }
                }
                // Shown only after lessonContent is loaded, because showIntroSheet puts it in the
                // sheet's arguments.
                if (preferences.isTajweedFirstTimeOpen(lesson.id - 1)) {
                    showIntroSheet()
                }
            }
        }
    }

    /**
     * Registers before checking, so later pack updates are heard too.
     */
    override fun onResume() {
        super.onResume()
        assetPackManager.registerListener(assetPackListener)
        // Catches a pack that finished while paused. The check requires the download panel to be
        // visible, so a lesson already shown is not rebuilt.
        if (binding.contentLayout.visibility == View.VISIBLE && assetPackManager.getPackLocation(assetPackName) != null) loadLesson()
    }

    override fun onPause() {
        assetPackManager.unregisterListener(assetPackListener)
        super.onPause()
    }

    /**
     * Returns the player, the panel and every adapter's highlight to the idle state when a track
     * ends.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        binding.labelSeven.setText("")
        binding.seekBarView.setProgress(0)
        binding.seekBarView.setMax(100)
        hidePlayerPanel()
        // After reset the player is idle, so the next start must set a source again, as
        // startPlayback and startCategoryPlayback do.
        mediaPlayer.reset()
        // A new empty list clears the highlighted item ids in each adapter.
        category1Adapter.setSelectedIds(ArrayList())
        category1Adapter.setSelectedAudio("")
        category2Adapter.setSelectedIds(ArrayList())
        category2Adapter.setSelectedAudio("")
        category3Adapter.setSelectedIds(ArrayList())
        category3Adapter.setSelectedAudio("")
        category4Adapter.setSelectedIds(ArrayList())
        category4Adapter.setSelectedAudio("")
    }

    /**
     * Dragging changes nothing until the thumb is released, and onStopTrackingTouch then applies
     * the position.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // Stops the one-second updates so they don't pull the thumb back while the user drags it.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacksAndMessages(null)
        // The bar counts seconds and the player milliseconds; releasing at 42 seeks to 42,000 ms.
        mediaPlayer.seekTo(seekBar.progress * 1000)
        // Refreshes the labels at once, then resumes the one-second updates.
        updateProgress()
        handler.postDelayed(progressUpdater, 1000L)
    }

    /**
     * Queued updates are dropped before the player is released, so none runs against a released
     * player.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.release()
    }

    /**
     * The sheet gets the lesson and its parsed content as serializable arguments.
     */
    fun showIntroSheet() {
        val bundle = Bundle()
        bundle.putSerializable("lesson", lesson)
        bundle.putSerializable("lessonContent", lessonContent)
        val introSheet = TajweedIntroBottomSheet()
        introSheet.setArguments(bundle)
        // The tag check keeps a second sheet from opening when loadLesson runs again while one is
        // already showing.
        if (supportFragmentManager.findFragmentByTag("TajweedIntroBottomSheet") == null) {
            introSheet.show(supportFragmentManager, "TajweedIntroBottomSheet")
        }
    }

    /**
     * category is the adapter number 1 to 4, and play false means stop. When visible is true,
     * data.id becomes the only highlighted id in that category; otherwise the highlight is
     * cleared. index is passed on as the progress position.
     */
    fun playVerseAudio(
        data: CategoryElements, index: Int, src: String,
        visible: Boolean, category: Int, play: Boolean
    ) {
        val selectedIds = ArrayList<Int>()
        if (play) {
            if (visible) {
                selectedIds.add(data.id)
            }
            // Clears any previous track, download and highlight before the new one, keeping the
            // panel open.
            resetPlayer(false)
            if (AudioFileUtils.isAudioDownloaded(applicationContext, src)) {
                // Downloaded audio plays at once from its local path.
                startPlayback(index, category, AudioFileUtils.getAudioFilePath(applicationContext, src), src)
            } else {
                // Marks src as loading in its adapter. The setSelectedIds call below still runs
                // while the download is pending.
                if (category == 1) {
                    category1Adapter.setPlayingAudio(src)
                } else if (category == 2) {
                    category2Adapter.setPlayingAudio(src)
                } else if (category == 3) {
                    category3Adapter.setPlayingAudio(src)
                } else if (category == 4) {
                    category4Adapter.setPlayingAudio(src)
                }
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // Puts the panel in its loading state, with a spinner and a disabled button,
                    // while the download runs.
                    showPlayIcon()
                    // The file name gets ".m4a"; the observer receives src, index and category to
                    // continue once the download returns.
                    viewModel.downloadAudio(src + ".m4a").observe(
                        this, ApiResponseObserver(this, src, index, category, 1)
                    )
                } else {
                    // Offline: everything just set is cleared again and the user sees an alert.
                    resetPlayer(true)
                    MessageUtils.showDialogAlert(
                        this, getString(R.string.error_play_no_internet), null
                    )
                }
            }
        } else {
            resetPlayer(true)
        }
        // Only the given category's adapter is updated; an empty list clears its highlight, and
        // the other three keep theirs. Category values outside 1 to 4 update none.
        if (category == 1) {
            category1Adapter.setSelectedIds(selectedIds)
        } else if (category == 2) {
            category2Adapter.setSelectedIds(selectedIds)
        } else if (category == 3) {
            category3Adapter.setSelectedIds(selectedIds)
        } else if (category == 4) {
            category4Adapter.setSelectedIds(selectedIds)
        }
    }

    /**
     * Shows the current position and duration, then maps both onto the seek bar in whole seconds;
     * duration 95,400 ms and position 42,700 ms give max 95 and progress 42.
     */
    fun updateProgress() {
        binding.labelThree.setText(
            getString(
                R.string.audio_duration,
                MultiListener.formatDuration(mediaPlayer.currentPosition.toLong()),
                MultiListener.formatDuration(mediaPlayer.duration.toLong())
            )
        )
        binding.seekBarView.setMax(mediaPlayer.duration / 1000)
        binding.seekBarView.setProgress(mediaPlayer.currentPosition / 1000)
    }

    /**
     * i is the item's position used for lesson progress, and category (1 to 4) chooses which
     * adapter shows src as playing.
     */
    fun startPlayback(i: Int, category: Int, path: String, src: String) {
        try {
            showPauseIcon()
            if (category == 1) {
                category1Adapter.setSelectedAudio(src)
            } else if (category == 2) {
                category2Adapter.setSelectedAudio(src)
            } else if (category == 3) {
                category3Adapter.setSelectedAudio(src)
            } else if (category == 4) {
                category4Adapter.setSelectedAudio(src)
            }
            // setDataSource is only valid on an idle player, so reset comes first even when
            // nothing was playing.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(path)
            // prepare is synchronous and runs on the main thread.
            mediaPlayer.prepare()
            mediaPlayer.start()
            binding.labelSeven.setText(getString(R.string.tajweed))
            binding.labelSeven.setSelected(true)
            binding.seekBarView.setProgress(0)
            updateProgress()
            // From here on progressUpdater keeps the bar moving until a handler-wide removal
            // cancels it.
            handler.postDelayed(progressUpdater, 1000L)
            // Position 0 never records progress. Example: i 15 of 60 audios gives 15 * 100 / 60 =
            // 25 percent. With totalAudios 0 the float division gives infinity and toInt yields
            // Int.MAX_VALUE.
            if (i != 0) {
                // Share of the lesson's audios reached, in percent
                val percent = (i * 1.0f * 100.0f / (lessonContent.totalAudios * 1.0f)).toInt()
                // Stored progress only rises: a lower or equal percent changes neither the recent
                // lesson nor the stored value.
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
     * category is the zero-based index into categories. A tap on the header that is playing or
     * downloading stops everything; any other tap clears all highlights and starts that header's
     * audio.
     */
    fun onCategoryPlayClicked(category: Int) {
        // pendingAudio covers a header whose download is running, and currentAudio covers one that
        // is playing.
        if (pendingAudio == lessonContent.categories[category].audio || currentAudio == lessonContent.categories[category].audio) {
            resetPlayer(true)
            return
        }
        // All four adapters receive the same empty list, clearing every item highlight.
        val selectedIds = ArrayList<Int>()
        category1Adapter.setSelectedIds(selectedIds)
        category2Adapter.setSelectedIds(selectedIds)
        category3Adapter.setSelectedIds(selectedIds)
        category4Adapter.setSelectedIds(selectedIds)
        // Must run before pendingAudio is set below, because resetPlayer empties pendingAudio.
        resetPlayer(false)
        if (AudioFileUtils.isAudioDownloaded(applicationContext, lessonContent.categories[category].audio)) {
            startCategoryPlayback(
                category,
                AudioFileUtils.getAudioFilePath(
                    applicationContext,
                    lessonContent.categories[category].audio
                )
            )
        } else {
            pendingAudio = lessonContent.categories[category].audio
            // The header shows a spinner and a stop icon while its audio downloads, so a second
            // tap reads as stop.
            if (category == 0) {
                binding.progressOne.setVisibility(View.VISIBLE)
                binding.iconOne.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_stop_round
                    )
                )
            } else if (category == 1) {
                binding.progressTwo.setVisibility(View.VISIBLE)
                binding.iconTwo.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_stop_round
                    )
                )
            } else if (category == 2) {
                binding.progressThree.setVisibility(View.VISIBLE)
                binding.iconThree.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_stop_round
                    )
                )
            } else if (category == 3) {
                binding.progressFour.setVisibility(View.VISIBLE)
                binding.iconFour.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_stop_round
                    )
                )
            }
            if (NetworkUtils.isNetworkAvailable(this)) {
                showPlayIcon()
                // On a response the handler gets the audio name and header index to continue
                // playback.
                viewModel.downloadAudio(
                    lessonContent.categories[category].audio + ".m4a"
                ).observe(
                    this,
                    ResponseHandler(
                        this,
                        lessonContent.categories[category].audio,
                        category,
                        10
                    )
                )
            } else {
                // Offline: the pending mark, spinner state and icons are undone before the alert.
                resetPlayer(true)
                MessageUtils.showDialogAlert(
                    this, getString(R.string.error_play_no_internet), null
                )
            }
        }
    }

    /**
     * i is the zero-based category index. It must be in 0..3 for categories and for any icon
     * to change.
     */
    fun startCategoryPlayback(i: Int, path: String) {
        try {
            showPauseIcon()
            // Set before the player is prepared, so it holds even if prepare throws below.
            currentAudio = lessonContent.categories[i].audio
            if (i == 0) {
                binding.iconOne.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_stop_round
                    )
                )
            } else if (i == 1) {
                binding.iconTwo.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_stop_round
                    )
                )
            } else if (i == 2) {
                binding.iconThree.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_stop_round
                    )
                )
            } else if (i == 3) {
                binding.iconFour.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_stop_round
                    )
                )
            }
            // Same reset-then-prepare order as startPlayback; header audio records no lesson
            // progress.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(path)
            mediaPlayer.prepare()
            mediaPlayer.start()
            binding.labelSeven.setText(getString(R.string.tajweed))
            binding.labelSeven.setSelected(true)
            binding.seekBarView.setProgress(0)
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
     * Always cancels any download, clears every adapter's loading and playing marks and both
     * shared audio names, and restores all header icons. force true also resets the player and
     * slides the panel away; force false keeps the panel and only pauses.
     */
    fun resetPlayer(force: Boolean) {
        // Cancelled first so a finishing download cannot start audio the user has moved away from.
        viewModel.cancelDownload()
        category1Adapter.setPlayingAudio("")
        category2Adapter.setPlayingAudio("")
        category3Adapter.setPlayingAudio("")
        category4Adapter.setPlayingAudio("")
        category1Adapter.setSelectedAudio("")
        category2Adapter.setSelectedAudio("")
        category3Adapter.setSelectedAudio("")
        category4Adapter.setSelectedAudio("")
        pendingAudio = ""
        currentAudio = ""
        binding.iconOne.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_verse_play
            )
        )
        binding.iconTwo.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_verse_play
            )
        )
        binding.iconThree.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_verse_play
            )
        )
        binding.iconFour.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_verse_play
            )
        )
        // A forced reset returns the player to idle, so a later start must set its source again.
        if (force) {
            mediaPlayer.reset()
            hidePlayerPanel()
        } else {
            binding.seekBarView.setProgress(0)
            binding.seekBarView.setMax(100)
            binding.labelSeven.setText("")
            binding.labelThree.setText("")
            // Only a playing track has its updates removed and is paused; a paused or idle player
            // is left as it is.
            if (mediaPlayer.isPlaying()) {
                handler.removeCallbacksAndMessages(null)
                mediaPlayer.pause()
            }
        }
    }

    /**
     * All queued updates are dropped even when the panel is already hidden and no animation runs.
     */
    fun hidePlayerPanel() {
        handler.removeCallbacksAndMessages(null)
        if (binding.relativePanel.isShown()) {
            // Slides the panel from its place down by one parent height over 250 ms.
            val animate = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f
            )
            animate.setDuration(250)
            animate.setInterpolator(LinearInterpolator())
            animate.setAnimationListener(AnimationEndResetListener(this, 14))
            binding.relativePanel.startAnimation(animate)
        }
    }

    /**
     * Loading state: the button shows play but is disabled, and the spinner is visible until
     * showPauseIcon replaces it.
     */
    fun showPlayIcon() {
        binding.imageEight.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_play_filled_large
            )
        )
        binding.imageEight.setEnabled(false)
        binding.progressFive.setVisibility(View.VISIBLE)
        // Opens the panel only if it isn't already visible, so repeated calls don't replay the
        // slide-in.
        if (!binding.relativePanel.isShown()) {
            showPlayerPanel()
        }
    }

    /**
     * The view is made visible before the animation, because an invisible view would not show the
     * slide.
     */
    fun showPlayerPanel() {
        binding.relativePanel.setVisibility(View.VISIBLE)
        // Starts one parent height below and moves up into place.
        val animate = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 1f,
            Animation.RELATIVE_TO_PARENT, 0f
        )
        com.mbridge.msdk.advanced.signal.ThumbTrackTinter.setDuration(animate, 250L)
        binding.relativePanel.startAnimation(animate)
    }

    /**
     * Playing state: the pause button is enabled and the spinner hidden. startPlayback and
     * startCategoryPlayback call it before the player is prepared.
     */
    fun showPauseIcon() {
        binding.imageEight.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_pause_fill_large
            )
        )
        binding.imageEight.setEnabled(true)
        binding.progressFive.setVisibility(View.GONE)
        if (!binding.relativePanel.isShown()) {
            showPlayerPanel()
        }
    }

    /**
     * Positions 1 to 4 each post a scroll runnable; any other value is ignored.
     */
    override fun onPositionSelected(position: Int) {
        if (position == 1) {
            // Posting to the scroll view defers the scroll until the UI thread has finished its
            // current work.
            binding.nestedScroll.post(TajweedScrollRunnable(this, 1))
        } else if (position == 2) {
            binding.nestedScroll.post(TajweedScrollRunnable(this, 2))
        } else if (position == 3) {
            binding.nestedScroll.post(TajweedScrollRunnable(this, 3))
        } else if (position == 4) {
            binding.nestedScroll.post(TajweedScrollRunnable(this, 4))
        }
    }

    companion object {
        /** Read, unused, by the click listener's branches. */
        const val INITIAL_INDEX = 0
    }
}
