/*
 * Shows one tajweed lesson on letter articulation. It waits for a Play asset pack holding the
 * lesson, parses its JSON into categories and elements, and lists both in horizontal
 * RecyclerViews. Picking a category rebuilds the element list. Picking an element shows its text
 * and transliteration image, then plays its video from the cache or downloads it first, in an
 * ExoPlayer whose slider and five frame thumbnails follow the timestamps in the element's frames
 * list. A separate MediaPlayer plays element audio and stores lesson progress in shared
 * preferences. onCreate must bind the views before loadLesson, and loadLessonContent must finish
 * before selectCategory or showElement, which read lessonContent and both adapters.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed

import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.slider.Slider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson1.Elements
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson1.TajweedLesson1Json
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.greetingCard.MultiViewTypeAdapter
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadCallback
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils
import com.selsavel.android.muslimandquranpro.R
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Collections
import okhttp3.ResponseBody
import api.ApiService
import app.bridge.TaggedAdapter
import app.audio.AudioCallback as ApplicationHolder
import app.bridge.ViewFinder
import app.dispatch.DelayedActionTask
import app.category.Category
import core.HomeUtils as CoreHomeUtils
import storage.AudioFileUtils as MediaUtils
import network.NetworkUtils
import util.StringUtils
import app.ui.binding.MainLayoutBinding
import viewmodel.DownloadViewModel
import viewmodel.TajweedViewModel
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedMultiTypeAdapter as ElementAdapter

/** Kind 3 of TaggedAdapter holds the content service in its target. */
private val TaggedAdapter.service get() = target

/**
 * The activity is its own MediaPlayer completion listener (registered in onCreate), so audio that
 * finishes resets the player and the play button.
 */
class TajweedMakharijActivity : AppCompatActivity(), MediaPlayer.OnCompletionListener {
    /**
     * Plays element audio only and is separate from the ExoPlayer used for video; created in
     * onCreate and released in onDestroy.
     */
    lateinit var mediaPlayer: MediaPlayer
    lateinit var binding: MainLayoutBinding
    lateinit var preferences: AppSharedPreferences
    lateinit var elementAdapter: ElementAdapter
    lateinit var categoryAdapter: MultiViewTypeAdapter

    /**
     * Both view models are scoped to this activity; the download view model's target is set in
     * onCreate before any download uses it.
     */
    val lessonViewModel: TajweedViewModel by viewModels()
    val downloadViewModel: DownloadViewModel by viewModels()

    /**
     * Read from the "lesson" intent extra; its id picks the asset pack name, the folder inside the
     * pack, the entry in TajweedTitle.json and the preference slot (id - 1).
     */
    lateinit var lesson: TajweedTitleData

    /**
     * Set only by loadLessonContent once the pack location exists; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lessonContent: TajweedLesson1Json
    /**
     * Elements of the selected category, which selectCategory always ends with one blank entry;
     * onResume checks isInitialized before indexing it.
     */
    lateinit var elements: ArrayList<Elements>

    /**
     * Nullable because onDestroy releases and clears it; the other methods use !! and so rely on
     * running between onCreate and onDestroy.
     */
    @JvmField
    var player: ExoPlayer? = null
    lateinit var packName:String
    lateinit var assetPackManager: AssetPackManager

    /**
     * Main-thread handler that runs progressUpdater; removeCallbacksAndMessages(null) drops every
     * pending post, which stops the progress loop.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Audio name of the element now playing, or "" when none plays; cleared on completion and by
     * resetAudio.
     */
    @JvmField
    var currentAudio = ""
    @JvmField
    var currentVideo = ""

    /**
     * Posted on handler one second after playVerse starts playback; it stops being run once
     * handler callbacks are removed in showElement or stopPlayback.
     */
    @JvmField
    val progressUpdater=DelayedActionTask(this, 20)

    /**
     * Registered in onResume and unregistered in onPause, so pack download updates reach the
     * screen only while it is in the foreground.
     */
    val assetPackListener = PackDownloadListener(this, 7)


    /**
     * reset returns the player to the idle state, so a later playAudio can set a new data source.
     */
    override fun onCompletion(mp: MediaPlayer) {
        mp.reset()
        currentAudio =""
        showPlayIcon()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One TaggedAdapter instance is shared across screens through its static field; it is
        // created on first use and then handed to the download view model as its target.
        lessonViewModel.initialize()
        if (TaggedAdapter.instance == null) {
            TaggedAdapter.instance = TaggedAdapter()
        }
        downloadViewModel.target= TaggedAdapter.instance!!
        // Inflated with no parent; the root must be a ConstraintLayout, because it is cast to one
        // when the binding is built.
        val view = layoutInflater.inflate(R.layout.activity_tajweed_makharij, null, false)

        // Bind the layout views; a missing view stops binding and reports its id
        var missingId = R.id.action_back
        // The labelled do-while(false) runs once. Any lookup that returns null breaks out to the
        // throw after the loop, with missingId already naming that view. Success returns from
        // inside the loop and skips the throw.
        views@ do {
            val actionBack = ViewFinder.findView(R.id.action_back, view) as ImageButton? ?: break@views
            missingId = R.id.action_back1
            val actionBack1 = ViewFinder.findView(R.id.action_back1, view) as ImageButton? ?: break@views
            missingId = R.id.disableFrame5
            val disableFrame5 = ViewFinder.findView(R.id.disableFrame5, view) as View? ?: break@views
            missingId = R.id.download_progress
            val downloadProgress = ViewFinder.findView(R.id.download_progress, view) as CircularProgressBar? ?: break@views
            missingId = R.id.failed
            val failed = ViewFinder.findView(R.id.failed, view) as LinearLayout? ?: break@views
            missingId = R.id.frame1
            val frame1 = ViewFinder.findView(R.id.frame1, view) as ImageView? ?: break@views
            missingId = R.id.frame2
            val frame2 = ViewFinder.findView(R.id.frame2, view) as ImageView? ?: break@views
            missingId = R.id.frame3
            val frame3 = ViewFinder.findView(R.id.frame3, view) as ImageView? ?: break@views
            missingId = R.id.frame4
            val frame4 = ViewFinder.findView(R.id.frame4, view) as ImageView? ?: break@views
            missingId = R.id.frame5
            val frame5 = ViewFinder.findView(R.id.frame5, view) as ImageView? ?: break@views
            missingId = R.id.info
            val info = ViewFinder.findView(R.id.info, view) as ImageView? ?: break@views
            missingId = R.id.intro
            val intro = ViewFinder.findView(R.id.intro, view) as TextView? ?: break@views
            missingId = R.id.layoutDownload
            val layoutDownload = ViewFinder.findView(R.id.layoutDownload, view) as ConstraintLayout? ?: break@views
            missingId = R.id.layoutPlayer
            // These three views are only checked for presence; they are not passed to the binding.
            if (ViewFinder.findView(R.id.layoutPlayer, view) as ConstraintLayout? == null) break@views
            missingId = R.id.layoutVideoIcons
            if (ViewFinder.findView(R.id.layoutVideoIcons, view) as LinearLayout? == null) break@views
            missingId = R.id.loader
            val loader = ViewFinder.findView(R.id.loader, view) as LinearLayout? ?: break@views
            missingId = R.id.pg_loading
            val pgLoading = ViewFinder.findView(R.id.pg_loading, view) as ProgressBar? ?: break@views
            missingId = R.id.play
            val play = ViewFinder.findView(R.id.play, view) as ImageView? ?: break@views
            missingId = R.id.playVideo
            val playVideoButton = ViewFinder.findView(R.id.playVideo, view) as ImageView? ?: break@views
            missingId = R.id.playerView
            val playerView = ViewFinder.findView(R.id.playerView, view) as PlayerView? ?: break@views
            missingId = R.id.playerViewContainer
            val playerViewContainer = ViewFinder.findView(R.id.playerViewContainer, view) as ConstraintLayout? ?: break@views
            missingId = R.id.rvCategory
            val rvCategory = ViewFinder.findView(R.id.rvCategory, view) as RecyclerView? ?: break@views
            missingId = R.id.rvData
            val rvData = ViewFinder.findView(R.id.rvData, view) as RecyclerView? ?: break@views
            missingId = R.id.shimmerLayout
            val shimmerLayout = ViewFinder.findView(R.id.shimmerLayout, view) as ShimmerFrameLayout? ?: break@views
            missingId = R.id.slider
            val slider = ViewFinder.findView(R.id.slider, view) as Slider? ?: break@views
            missingId = R.id.title
            val title = ViewFinder.findView(R.id.title, view) as TextView? ?: break@views
            missingId = R.id.toolbar
            if (ViewFinder.findView(R.id.toolbar, view) as Toolbar? == null) break@views
            missingId = R.id.transliterationImage
            val transliterationImage = ViewFinder.findView(R.id.transliterationImage, view) as ImageView? ?: break@views
            missingId = R.id.tryAgain
            val tryAgain = ViewFinder.findView(R.id.tryAgain, view) as AppCompatButton? ?: break@views
            missingId = R.id.tvCategroy
            val tvCategroy = ViewFinder.findView(R.id.tvCategroy, view) as TextView? ?: break@views
            missingId = R.id.tvDesc
            val tvDesc = ViewFinder.findView(R.id.tvDesc, view) as TextView? ?: break@views
            missingId = R.id.tvTitle
            val tvTitle = ViewFinder.findView(R.id.tvTitle, view) as TextView? ?: break@views

            val rootLayout = view as ConstraintLayout
            // The arguments are positional, so their order must match the MainLayoutBinding
            // constructor; the extension properties at the end of the file read the fields it
            // fills.
            binding = MainLayoutBinding(rootLayout,
                actionBack, actionBack1, disableFrame5, downloadProgress, failed,
                frame1, frame2, frame3, frame4, frame5,
                info, intro, layoutDownload, loader, pgLoading,
                play, playVideoButton, playerView, playerViewContainer, rvCategory,
                rvData, shimmerLayout, slider, title, transliterationImage,
                tryAgain, tvCategroy, tvDesc, tvTitle)

            setContentView(rootLayout)
            preferences = AppSharedPreferences(this, 0)
            mediaPlayer = MediaPlayer()
            mediaPlayer.setOnCompletionListener(this)

            // Each click listener gets this activity and a different number. Number 0 is attached
            // to a frame thumbnail only in showElement, when the element has a fifth frame.
            binding.backButton.setOnClickListener(TajweedMakharijClickListener(this,4))
            binding.titleText.setOnClickListener(TajweedMakharijClickListener(this,7))
            binding.tertiaryText.setOnClickListener(TajweedMakharijClickListener(this,8))
            binding.extraPanelR.setOnClickListener(TajweedMakharijClickListener(this,9))
            // The non-null cast fails if the extra is missing or is not a TajweedTitleData, so
            // this screen needs the lesson passed in.
            lesson = intent.getSerializableExtra("lesson") as TajweedTitleData
            binding.valueText.text=lesson.title

            // One ExoPlayer serves every element; clipToOutline clips the video surface to the
            // view's outline.
            player = ExoPlayer.Builder(this).build()
            binding.titleView.player = player
            binding.titleView.clipToOutline=true
            binding.toolbar.setOnClickListener(TajweedMakharijClickListener(this,10))
            player!!.addListener(MakharijPlaybackListener(this))

            // The slider's change listener is a TajweedMakharijHolder bound to this activity; the
            // slider's range and value are set from the player in updateProgress.
            binding.listView.addOnChangeListener(TajweedMakharijHolder(this))

            binding.actionView.setOnClickListener(TajweedMakharijClickListener(this,11))
            binding.auxView.setOnClickListener(TajweedMakharijClickListener(this,1))
            binding.rightPanel.setOnClickListener(TajweedMakharijClickListener(this,2))
            binding.primaryText.setOnClickListener(TajweedMakharijClickListener(this,3))

            binding.confirmButton.setOnClickListener(TajweedMakharijClickListener(this,5))
            binding.extraView.setOnClickListener(TajweedMakharijClickListener(this,6))

            assetPackManager = AssetPackManagerFactory.getInstance(this)

            // Pack name is "assets_tajweed_lesson" with the lesson id appended by HomeUtils;
            // loadLesson, loadLessonContent, showElement and onResume look the pack up under this
            // name.
            packName = HomeUtils.appendTajweedId(lesson, StringBuilder("assets_tajweed_lesson"))

            loadLesson()
            return
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * A null pack location means the pack is not installed yet. The download panels are then shown
     * and a fetch starts, whose progress reaches assetPackListener. Offline, the failure panel
     * replaces the progress panel instead. An installed pack goes straight to parsing.
     */
    fun loadLesson() {
        if (assetPackManager.getPackLocation(packName) == null) {
            binding.topPanel.visibility = View.VISIBLE
            binding.rootContainer.visibility = View.VISIBLE
            binding.leftPanel.visibility = View.GONE
            if (NetworkUtils.isNetworkAvailable(this)) {
                // fetch only requests the download; onResume calls loadLesson again once the pack
                // exists while the download panel is still visible.
                assetPackManager.fetch(Collections.singletonList(packName))
            } else {
                binding.rootContainer.visibility = View.GONE
                binding.leftPanel.visibility = View.VISIBLE
            }
        } else {
            loadLessonContent()
        }
    }

    /**
     * Reads the lesson JSON from the installed pack, for example lesson id 3 gives
     * "<assetsPath>/tajweed_lesson3/Lesson1.json". Both adapters are then built, the first
     * category is selected, and the intro sheet opens on first use. IOExceptions are rethrown
     * unchecked and so end the activity. If the pack location is null, only the download panel is
     * hidden.
     */
    fun loadLessonContent(){
        binding.topPanel.visibility = View.GONE
        lateinit var jsonString:String
        val location = assetPackManager.getPackLocation(
            packName
        )
        if(location!=null){
            try {
                val file = File("${location.assetsPath()}/tajweed_lesson${lesson.id}/Lesson1.json")
                val inputStream: InputStream = FileInputStream(file)
                jsonString = inputStream.bufferedReader().use { it.readText() }
                inputStream.close()
                val gson = Gson()
                // The anonymous TypeToken subclass keeps the generic type at runtime so Gson can
                // build the right object.
                val itemType: Type = object : TypeToken<TajweedLesson1Json>() {}.type
                lessonContent = gson.fromJson(jsonString, itemType)
            } catch (e: IOException) {
                // Catch the exception
                throw RuntimeException(e)
            }
            try {
                val categories=ArrayList<Category>()
                // Adds a synthetic "all letters" category with id 0 at position 0; selectCategory
                // treats id 0 as "show every element".
                categories.add(Category(0, getString(R.string.all_letters),"","", "",
                    ArrayList()
                ))
                categories.addAll(lessonContent.categories)
                categoryAdapter= MultiViewTypeAdapter()
                categoryAdapter.items=categories
                binding.infoView.layoutManager= LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                binding.infoView.adapter=categoryAdapter
                // The category adapter keeps a reference to this activity.
                categoryAdapter.payload=this
                // Open the TajweedTitle.json file from the assets folder
                val inputStream: InputStream = assets.open("tajweed/TajweedTitle.json")
                // Convert the InputStream to a String
                val allTajweedString = inputStream.bufferedReader().use { it.readText() }
                // Close the InputStream
                inputStream.close()
                // Parse the JSON string using Gson
                val gson2 = Gson()
                // Define the type of the object you want to create
                val itemType2: Type = object : TypeToken<List<TajweedTitleData?>?>() {}.type
                // Deserialize the JSON string into an object
                val file1 = "${assetPackManager.getPackLocation(packName)!!.assetsPath()}/tajweed_lesson${lesson.id}/01 - Letters/"
                // Indexes the bundled title list by lesson.id itself, while the preferences use id
                // - 1; an id at or beyond the list size throws IndexOutOfBoundsException, which
                // the IOException catch does not handle.
                val tajweedTitle = gson2.fromJson<List<TajweedTitleData>>(allTajweedString, itemType2)[lesson.id]
                // The element adapter gets the pack's "01 - Letters/" folder as its base path and
                // the lesson's title entry.
                elementAdapter=ElementAdapter(this, file1,tajweedTitle)
                binding.statusView.layoutManager= LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                binding.statusView.adapter=elementAdapter
                elementAdapter.activity=this
                // Starts on the "all letters" category, which also shows its first element through
                // showElement(0).
                selectCategory(categories[0],0)
            } catch (e: IOException) {
                // Catch the exception
                throw RuntimeException(e)
            }
            // The intro sheet appears only while the preferences report that this lesson slot (id
            // - 1) is opened for the first time.
            if(preferences.isTajweedFirstTimeOpen(lesson.id-1))
            showIntroSheet()
        }
    }

    /**
     * currentAudio and the pause icon are set before playback starts. prepare runs synchronously
     * on the calling thread. A non-zero audioId turns into a percentage of totalAudios through
     * StringUtils.percentage. The stored progress and the "recent" lesson change only when that
     * value beats the saved one, so replaying an earlier sound never lowers progress. Media errors
     * are printed and otherwise ignored.
     */
    fun playAudio(elements: Elements, filePath: String){
       try {
            currentAudio=elements.audio
            showPauseIcon()
            mediaPlayer.reset()
            mediaPlayer.setDataSource(filePath)
            mediaPlayer.prepare() // might take long! (for buffering, etc)
            mediaPlayer.start()
            if(elements.audioId!=0) {
                // Update lesson progress based on the id of the audio played
                val playlistProgress =
                    StringUtils.percentage(elements.audioId.toFloat(),100f,lessonContent.totalAudios.toFloat())
                if (playlistProgress > preferences.getTajweedProgressAt(lesson.id - 1)) {
                    preferences.setTajweedRecent(lesson.id-1)
                    preferences.setTajweedProgress((lesson.id - 1), playlistProgress)
                }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            // Handle invalid file or media failure
            e.printStackTrace()
        }
    }

    /**
     * Frame times are in seconds; for example, frames[2] = 1.5 seeks to 1500 ms. Playback and the
     * one-second progress post start only when the player is idle, so seeking during playback
     * doesn't queue a second update loop.
     */
    fun playVerse(frame: Int){
        val playBackTimeMs = (elements[elementAdapter.selectedPosition].frames[frame]*1000).toLong()
        player!!.seekTo(playBackTimeMs)
        highlightFrame(frame)
        if (!player!!.isPlaying) {
            player!!.playWhenReady = true
            updateProgress()
            handler.postDelayed(progressUpdater, 1000)
            binding.toolbar.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_verse_pause
                )
            )
        }
    }

    /**
     * Clears all five frame thumbnails, then marks the one whose index is 0 to 4; any other value
     * leaves none marked.
     */
    fun highlightFrame(frame: Int){
        binding.actionView.background=null
        binding.auxView.background=null
        binding.rightPanel.background=null
        binding.primaryText.background=null
        binding.secondaryText.background=null
        when(frame){
            0->binding.actionView.background= ContextCompat.getDrawable(
                this,
                R.drawable.bg_frame_selected
            )
            1->binding.auxView.background= ContextCompat.getDrawable(
                this,
                R.drawable.bg_frame_selected
            )
            2->binding.rightPanel.background= ContextCompat.getDrawable(
                this,
                R.drawable.bg_frame_selected
            )
            3->binding.primaryText.background= ContextCompat.getDrawable(
                this,
                R.drawable.bg_frame_selected
            )
            4->binding.secondaryText.background= ContextCompat.getDrawable(
                this,
                R.drawable.bg_frame_selected
            )
        }
    }

    /**
     * Id 0 copies all lesson elements; any other id keeps the elements whose categories list
     * contains that id. A blank Elements entry (audioId 0, empty lists) is appended either way. A
     * category with no matches therefore shows only the blank entry. The first item is shown right
     * away.
     */
    fun selectCategory(category: Category, position: Int) {
        categoryAdapter.selectedPosition=position
        categoryAdapter.notifyDataSetChanged()
        elements =ArrayList()
        if(category.id==0){
            elements.addAll(lessonContent.elements)
            elements.add(Elements(0, "", "", "", "", "",  ArrayList(), ArrayList(), "", "",  ArrayList(), 0))
        }else {
                for (element in lessonContent.elements){
                    if(element.categories.contains(category.id)){
                        elements.add(element)
                    }
                }
                elements.add(Elements(0, "", "", "", "", "",  ArrayList(), ArrayList(), "", "",  ArrayList(), 0))
        }
        elementAdapter.items=elements
        elementAdapter.notifyDataSetChanged()
        showElement(0)
    }

    /**
     * Selects element k in the adapter and fills the label, description, transliteration image and
     * title. It then stops audio and pending downloads, and either plays the cached video or
     * starts its download. Finally it resets the frame controls, play icon and slider for the new
     * element.
     */
    fun showElement(k: Int) {
        elementAdapter.selectedPosition=k
        elementAdapter.notifyDataSetChanged()

        val elementDetail =elements[k]
        if (elementDetail.categories.size==0)
            binding.labelText.visibility=View.GONE
        else{
            // Category ids are 1-based positions in lessonContent.categories; an element whose
            // first category is 2 shows categories[1].name.
            val categoryName =lessonContent.categories[elementDetail.categories[0]-1].name
            binding.labelText.text = categoryName
            binding.labelText.visibility=View.VISIBLE
        }
        binding.detailText.text = elementDetail.description
        val location = assetPackManager.getPackLocation(
            packName
        )

        // Builds "<assetsPath>/tajweed_lesson<id>/Transliteration/" through HomeUtils, then adds
        // the element's image name and ".png".
        val transliterationFile = HomeUtils.appendTajweedIdAndSuffix(lesson,
            StringBuilder().append(location!!.assetsPath()).append("/tajweed_lesson"), "/Transliteration/")
        try {
            val file = File("$transliterationFile${elementDetail.transliterationImage}.png")
            val inputStream: InputStream = FileInputStream(file)
            val bitmap = BitmapFactory.decodeStream(inputStream)
            binding.footerView.setImageBitmap(bitmap)
            inputStream.close()
            }
            catch (e: IOException) { }
        binding.captionText.text=elementDetail.title

        // Cancels any video download still running for the previously shown element.
        TaggedAdapter.currentCall?.cancel()

        // Stops element audio and cancels the lesson view model's download, so audio from the
        // previous element doesn't carry over.
        resetAudio()
        showPlayIcon()

        val videoId=elements[elementAdapter.selectedPosition].video
        // The cache file at cacheDir/video/tajweed/<videoId> decides between playing at once and
        // downloading; the playback path itself comes from MediaUtils.getVideoPath.
        var videoPath = applicationContext.cacheDir.toString()+"/video/tajweed/$videoId"

        this.let { activity ->
            val file = File(videoPath)
            if (file.exists()) {
                playVideo(MediaUtils.getVideoPath(applicationContext, videoId))
            }
            else{
                // Hides the video area and runs the shimmer until playVideo swaps them back.
                binding.middlePanel.visibility=View.GONE
                binding.progressView.visibility=View.VISIBLE
                binding.progressView.startShimmer()
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        val repository = downloadViewModel.target
                        val videoLiveData = MutableLiveData<ResponseBody>()
                        TaggedAdapter.currentCall?.cancel()
                        // The shared TaggedAdapter's target is cast to ApiService to get a
                        // Retrofit call for this video. The call is stored as the current call so
                        // the next element can cancel it. enqueue runs it off the main thread; the
                        // callback puts the body into videoLiveData, and an AudioDownloadCallback
                        // bound to this activity's lifecycle observes it.
                        val call = (repository.service as ApiService).downloadVideo(videoId)
                        TaggedAdapter.currentCall = call
                        call.enqueue(ApplicationHolder(videoLiveData,3) as retrofit2.Callback<ResponseBody>)
                        videoLiveData.observe(activity, AudioDownloadCallback(12, activity, videoId))
                    }
                    else {
                        // Offline, only an alert is shown, and the shimmer keeps running in place
                        // of the video.
                        CoreHomeUtils.showDialogAlert(this,getString(R.string.error_play_no_internet),null)
                    }
                }
        }
        // A fifth timestamp means a fifth frame exists: the fifth thumbnail becomes clickable
        // (number 0) and subtitleView is hidden. With four frames the click is removed and
        // subtitleView is shown.
        if(elementDetail.frames.size>4) {
            binding.subtitleView.visibility=View.GONE
            binding.secondaryText.setOnClickListener(TajweedMakharijClickListener(this,0))
        }
        else {
            binding.subtitleView.visibility=View.VISIBLE
            binding.secondaryText.setOnClickListener(null)
        }
        // Drops any pending progress update and resets the play icon and slider, so the new
        // element starts from zero.
        handler.removeCallbacksAndMessages(null)
        binding.toolbar.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_verse_play
            )
        )
        binding.listView.value=0F
        }

    /**
     * Swaps the shimmer for the video area and loads the media item. playWhenReady stays false, so
     * the video waits for playVerse or a tap instead of starting on its own.
     */
    fun playVideo(videoPath:String?) {
        binding.middlePanel.visibility=View.VISIBLE
        binding.progressView.visibility=View.GONE
        binding.progressView.stopShimmer()
        // Build the video single uri media item
        val mediaItem = MediaItem.Builder().setUri(videoPath).build()
        player!!.setMediaItem(mediaItem)
        player!!.prepare()
        player!!.playWhenReady = false
    }

    /**
     * Releases both players. Clearing player lets the null checks in onStop and onResume skip a
     * released instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
        if (player != null) {
            player!!.stop()
            player!!.release()
            player = null
        }
    }

    /**
     * Unregisters the pack listener before the activity leaves the foreground, mirroring the
     * registration in onResume.
     */
    override fun onPause() {
        assetPackManager.unregisterListener(
            assetPackListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        assetPackManager.registerListener(assetPackListener)
        // If the pack finished installing while the download panel was still up, the lesson is
        // loaded now.
        if (binding.topPanel.visibility == View.VISIBLE && assetPackManager.getPackLocation(packName) != null) loadLesson()

        // onStop stopped the player, which must be prepared again before it can play, so the
        // current element's video is reloaded. elementAdapter is set before elements is first
        // assigned, so the isInitialized check covers both.
        if(player!=null && ::elements.isInitialized) {
            val videoId=elements[elementAdapter.selectedPosition].video
            val videoPath=MediaUtils.getVideoPath(applicationContext, videoId)
            playVideo(videoPath)
        }
    }

    /**
     * Stopping playback in onStop also clears the update loop, and the first frame is marked as
     * the starting point.
     */
    override fun onStop() {
        super.onStop()
        if(player!=null) {
            stopPlayback()
            highlightFrame(0)
        }
    }

    /**
     * Returns early while the duration is unknown (C.TIME_UNSET is negative) or the position runs
     * past it. valueTo is set before value so the slider value stays within its range. The frame
     * is picked from the timestamps: with frames [0, 1.2, 2.5, 4.0, 5.3], 3000 ms marks frame 2,
     * 4500 ms frame 3 and 6000 ms frame 4. With only four timestamps, anything past frames[3]
     * marks frame 3. At least four timestamps are read.
     */
    fun updateProgress() {
        val duration = player!!.duration
        val timePlayed = player!!.currentPosition

        if(duration<=0||timePlayed>duration) {
            return
        }

        binding.listView.valueTo=duration.toFloat()
        binding.listView.value = timePlayed.toFloat()

        if (timePlayed<(elements[elementAdapter.selectedPosition].frames[1]*1000)) highlightFrame(0)
        else if (timePlayed<(elements[elementAdapter.selectedPosition].frames[2]*1000)) highlightFrame(1)
        else if (timePlayed<(elements[elementAdapter.selectedPosition].frames[3]*1000)) highlightFrame(2)
        else {
           if (elements[elementAdapter.selectedPosition].frames.size>4)
               if (timePlayed<(elements[elementAdapter.selectedPosition].frames[4]*1000))
                   highlightFrame(3)
               else highlightFrame(4)
            else  highlightFrame(3)
        }
    }

    /**
     * Stops the player together with its progress loop and puts the play icon and slider back at
     * their starting state.
     */
    fun stopPlayback(){
        handler.removeCallbacksAndMessages(null)
        player!!.stop()
        binding.toolbar.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_verse_play
            )
        )
        binding.listView.value = 0F
    }

    /**
     * Switches the audio button to pause and hides extraPanelQ.
     */
    fun showPauseIcon(){
        binding.extraPanelR.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_pause_fill_large))
        binding.extraPanelR.isEnabled=true
        binding.extraPanelQ.visibility = View.GONE
    }

    fun showPlayIcon(){
        binding.extraPanelR.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_play_filled_large))
        binding.extraPanelR.isEnabled=true
    }

    /**
     * Clears both current media names, cancels the lesson view model's download and returns the
     * MediaPlayer to idle.
     */
    fun resetAudio(){
        currentVideo=""
        currentAudio=""
        lessonViewModel.cancelDownload()
        mediaPlayer.reset()
    }

    /**
     * Sends the lesson and its parsed content as serializable arguments. The tag check stops a
     * second sheet from opening while one is already attached.
     */
    fun showIntroSheet() {
        val bundle = Bundle()
        bundle.putSerializable("lesson", lesson)
        bundle.putSerializable("lessonContent", lessonContent)
        val tajweedIntroBottomSheet= TajweedIntroBottomSheet()
        tajweedIntroBottomSheet.arguments=bundle
        if (supportFragmentManager.findFragmentByTag("TajweedIntroBottomSheet")==null)tajweedIntroBottomSheet.show(
            supportFragmentManager, "TajweedIntroBottomSheet")
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}

// The makharij layout's views, under the names this screen reads, in the shared binding's fields
// that its constructor fills (the constructor's argument names tell which view is which).
private val MainLayoutBinding.backButton get() = primaryControl as ImageButton
private val MainLayoutBinding.confirmButton get() = secondaryControl as ImageButton
private val MainLayoutBinding.subtitleView get() = firstWidget
private val MainLayoutBinding.leftPanel get() = secondSection as LinearLayout
/**
 * actionView, auxView, rightPanel, primaryText and secondaryText are the frame thumbnails that
 * highlightFrame marks with indices 0 to 4.
 */
private val MainLayoutBinding.actionView get() = leadingView as ImageView
private val MainLayoutBinding.auxView get() = middleView as ImageView
private val MainLayoutBinding.rightPanel get() = thirdSection as ImageView
private val MainLayoutBinding.primaryText get() = firstItem as ImageView
private val MainLayoutBinding.secondaryText get() = secondItem as ImageView
private val MainLayoutBinding.tertiaryText get() = thirdItem as ImageView
private val MainLayoutBinding.topPanel get() = firstGroup as ConstraintLayout
private val MainLayoutBinding.rootContainer get() = contentContainer as LinearLayout
private val MainLayoutBinding.extraPanelQ get() = fourthSection as ProgressBar
private val MainLayoutBinding.extraPanelR get() = fifthSection as ImageView
private val MainLayoutBinding.toolbar get() = sixthSection as ImageView
private val MainLayoutBinding.titleView get() = seventhSection as PlayerView
private val MainLayoutBinding.middlePanel get() = secondGroup as ConstraintLayout
private val MainLayoutBinding.infoView get() = secondWidget as RecyclerView
private val MainLayoutBinding.statusView get() = thirdWidget as RecyclerView
private val MainLayoutBinding.progressView get() = fourthWidget as ShimmerFrameLayout
/**
 * The slider's range is the video duration in milliseconds, and its value is the playback position
 * in milliseconds, set in updateProgress and reset to 0 when playback stops or the element
 * changes.
 */
private val MainLayoutBinding.listView get() = fifthWidget as Slider
private val MainLayoutBinding.valueText get() = subtitleText
private val MainLayoutBinding.footerView get() = sixthWidget as ImageView
private val MainLayoutBinding.extraView get() = trailingView as AppCompatButton
private val MainLayoutBinding.labelText get() = firstLabel
private val MainLayoutBinding.detailText get() = secondLabel
private val MainLayoutBinding.captionText get() = thirdLabel
