/*
 * Runs a tasbeeh counting screen. It reads a Tasbeeh from the launching intent, resumes its latest
 * unfinished TasbeehSession or stores a fresh one, and shows a BeadPathView whose moves trigger
 * haptic feedback. The count is held in totalCounted, and updateProgress renders it as a total, a
 * round number, a position within the round and a circular progress value. onCreate must run
 * before onResume, which reads themeAdapter and rebuilds the bead frame from the display size.
 * Premium status, whether from the application or from onResult, hides headerLayout and passes
 * isPurchased to the theme adapter.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter

import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.ActivityClickListener as CountingClickListener
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.HideAnimationListener as ThemeAnimationListener
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.CountingActivityHolder as ThemeSelectionListener
import app.clicks.AppUtils
import dao.PageWriter as DaoWriteAction
import tasbeehdao.CategorySummaryBinding as SessionDao
import app.media.DimensionUtils
import app.settings.AppSettings
import app.settings.TasbeehSession
import app.subscription.ResultCallback
import app.tasks.ArrayWriteTask
import app.ui.binding.MainContentBinding
import app.viewmodel.ItemViewModel
import app.viewmodel.TasbeehViewModel
import app.bridge.ViewFinder
import com.google.android.gms.ads.AdSize
import com.google.android.material.card.MaterialCardView
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tasbeeh.Tasbeeh
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.mikhaellopez.circularprogressbar.CircularProgressBar

class CountingActivity : AppCompatActivity(), TasbeehListener, TasbeehCountingCallback,
    ResultCallback {

    lateinit var activity: CountingActivity
    lateinit var binding: MainContentBinding
    lateinit var beadPathView: BeadPathView
    lateinit var tasbeehViewModel: TasbeehViewModel
    lateinit var itemViewModel: ItemViewModel
    lateinit var tasbeeh: Tasbeeh
    lateinit var tasbeehSession: TasbeehSession
    lateinit var mediaPlayer: MediaPlayer
    lateinit var vibrator: Vibrator
    lateinit var vibrationEffect: VibrationEffect
    lateinit var appSettings: AppSettings
    lateinit var appPreferences: AppSharedPreferences
    /**
     * Running count for the current session: zero for a new session, or restored from
     * tasbeehSession.totalCounted when an unfinished one is resumed.
     */
    var totalCounted = 0
    var startTime: Long = 0
    /**
     * Display size passed through DimensionUtils.pxToDp in onResume and handed to BeadPathView;
     * still 0f when onCreate first builds the bead frame.
     */
    var screenHeight = 0f
    var screenWidth = 0f
    /**
     * False while onCreate wires views and the session; set true only after the theme adapter is
     * attached.
     */
    var isReady = false
    lateinit var themeAdapter: ThemeAdapter
    /**
     * Guards used by toggleTheme: while either is true, a new toggle request is ignored.
     */
    var isAnimating = false
    var isAnimationPending = false
    /**
     * Fade duration in ms for toggleTheme, taken from the platform's short animation time.
     */
    var animDuration: Int = 0
    @JvmField
    var isPurchased = false
    var isActive = true
    @JvmField
    var shouldUpdateLastRecited = true


    /**
     * Closes the session on leaving. A session with any counts gets its end time, is marked done
     * and is passed to itemViewModel.add. When a later onCreate loads it as done, it starts a new
     * session instead of resuming. A session with zero counts is handed to ArrayWriteTask with
     * code 0 instead.
     */
    override fun onBackPressed() {

        super.onBackPressed()

        if (tasbeehSession.totalCounted != ZERO) {
            tasbeehSession.endTime = System.currentTimeMillis()
            tasbeehSession.isDoneReciting = true
            itemViewModel.add(tasbeehSession)
        } else {
            val repository = itemViewModel.repository
            ArrayWriteTask(repository.target as SessionDao, 0).execute(tasbeehSession)
        }
    }

    /**
     * Builds the screen in a fixed order: views and binding, ad height, intent data, view models,
     * sound and vibration, the session, settings, then the bead frame and themes. bindTasbeeh and
     * loadBeadFrame need tasbeeh, totalCounted and appSettings to be set first.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and not attached; setContentView(root) below attaches it.
        val view = layoutInflater.inflate(R.layout.activity_counting, null, false)

        // Looks up a required child view; the first missing one aborts with its resource name
        fun requireChild(id: Int): View = ViewFinder.findChildView(id, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        val adContainerView = requireChild(R.id.ad_container_view) as RelativeLayout
        // Views whose results are not kept are still looked up, so a layout missing any of them
        // fails here with that view's resource name.
        requireChild(R.id.arrow) as ImageView
        val btnHistory = requireChild(R.id.btn_history) as Button
        val btnReset = requireChild(R.id.btn_reset) as Button
        val frameTasbeehHolder = requireChild(R.id.frame_tasbeeh_holder) as FrameLayout
        val ivBack = requireChild(R.id.iv_back) as ImageView
        val ivSettings = requireChild(R.id.iv_settings) as ImageView
        val layoutCloseTheme = requireChild(R.id.layout_close_theme) as LinearLayout
        val layoutEdit = requireChild(R.id.layout_edit) as LinearLayout
        val layoutThemes = requireChild(R.id.layout_themes) as MaterialCardView
        val layoutThemesCollapsed = requireChild(R.id.layout_themes_collapsed) as ConstraintLayout
        val layoutUpgrade = requireChild(R.id.layout_upgrade) as ConstraintLayout
        // The inflated root itself must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        val root = view as ConstraintLayout
        requireChild(R.id.mcv_data) as MaterialCardView
        requireChild(R.id.premium) as ImageView
        val progressTasbeeh = requireChild(R.id.progress_tasbeeh) as CircularProgressBar
        val rvThemes = requireChild(R.id.rv_themes) as RecyclerView
        requireChild(R.id.tasbeeh_ball_1) as ImageView
        requireChild(R.id.tasbeeh_ball_2) as ImageView
        requireChild(R.id.tasbeeh_ball_3) as ImageView
        requireChild(R.id.tasbeeh_ball_4) as ImageView
        requireChild(R.id.title) as TextView
        requireChild(R.id.toolbar) as Toolbar
        val tvCounted = requireChild(R.id.tv_counted) as TextView
        requireChild(R.id.tv_premium) as TextView
        requireChild(R.id.tv_premium_desc) as TextView
        val tvRound = requireChild(R.id.tv_round) as TextView
        val tvTasbeehTitle = requireChild(R.id.tv_tasbeeh_title) as TextView
        val tvTasbeehType = requireChild(R.id.tv_tasbeeh_type) as TextView
        val tvTotal = requireChild(R.id.tv_total) as TextView
        val tvTotalToCount = requireChild(R.id.tv_total_to_count) as TextView

        // Arguments are positional, so their order must match MainContentBinding's parameters.
        // Swapping two views of the same type would still compile but bind the wrong view.
        binding = MainContentBinding(
            root, adContainerView, btnHistory, btnReset, frameTasbeehHolder, ivBack,
            ivSettings, layoutCloseTheme, layoutEdit, layoutThemes, layoutThemesCollapsed,
            layoutUpgrade, progressTasbeeh, rvThemes, tvCounted, tvRound, tvTasbeehTitle,
            tvTasbeehType, tvTotal, tvTotalToCount
        )
        setContentView(root)

        // Every click listener is the same class and differs only by its integer code: 0 here, 1
        // to 7 at the end of onCreate.
        binding.cardLayout.setOnClickListener(CountingClickListener(this, 0))

        // Converts the screen width to dp for the adaptive banner; for example, 1080 px at density
        // 2.75 gives 392 dp. The local screenWidth here is separate from the field of the same
        // name, which stays 0f until onResume.
        var metrics = AppUtils.getDisplayMetrics(windowManager.defaultDisplay)
        var screenWidth = metrics.widthPixels
        val density = metrics.density
        val adWidthPixels = screenWidth.toFloat()
        val adWidth = (adWidthPixels / density).toInt()

        val adaptiveAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            this,
            adWidth
        )

        // The banner height comes back in dp and is converted to px, because layout params take
        // pixels.
        var adHeight = DimensionUtils.dpToPx(this,adaptiveAdSize.height)

        val relaT = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, adHeight.toInt()
        )
        binding.cardLayout.setLayoutParams(relaT)

        // This assignment replaces all other system UI flags with only the light status bar flag.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        isReady = false
        // The extra must be a serialized Tasbeeh; if it is absent, casting null to the non-null
        // type throws.
        tasbeeh =
            intent.getSerializableExtra("tasbeehItem") as Tasbeeh

        activity = this

        appPreferences = AppSharedPreferences(this, 0)

        animDuration = resources.getInteger(android.R.integer.config_shortAnimTime)

        isAnimating = false
        isAnimationPending = false

        tasbeehViewModel =
            ViewModelProvider(this).get(TasbeehViewModel::class.java)

        itemViewModel =
            ViewModelProvider(this).get(ItemViewModel::class.java)


        mediaPlayer = MediaPlayer.create(this, R.raw.tasbeeh_sound_3)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

        // The effect exists only on API 26+, and performHaptic reads it only on that same branch,
        // so the lateinit field is never read unset on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrationEffect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)
        }

        startTime = System.currentTimeMillis()
        // Reset before the session lookup; it stays zero unless an unfinished session is resumed
        // below.
        totalCounted = ZERO

        // Element 0 of the list is taken as the session to continue; a null or empty result means
        // this tasbeeh has no session yet.
        val tasbeehSessionList: List<*>? = itemViewModel.loadByKind(tasbeeh.id)

        if (tasbeehSessionList == null || tasbeehSessionList.isEmpty()) {
            tasbeehSession = TasbeehSession(
                tasbeeh.id,
                startTime,
                System.currentTimeMillis(),
                totalCounted,
                false,
            )
            // Store the new session, then reload it to get the stored row
            val sessionDao = itemViewModel.repository.target as SessionDao
            // performBlocking runs the DAO write with code 2 synchronously (not read-only, inside
            // a transaction), so the reload on the next line already returns the stored row.
            performBlocking(
                sessionDao.database as RoomDatabase, false, true,
                DaoWriteAction(sessionDao, arrayOf(tasbeehSession), 2)
            )
            // The !! relies on the write above having made the list non-empty; otherwise this line
            // throws.
            tasbeehSession = itemViewModel.loadByKind(tasbeeh.id)!![0] as TasbeehSession
        } else {
            tasbeehSession =
                itemViewModel.loadByKind(tasbeeh.id)!![0] as TasbeehSession

            // A finished session is not reused: a new one starts at zero and is stored the same
            // way as in the empty case.
            if (tasbeehSession.isDoneReciting) {
                tasbeehSession = TasbeehSession(
                    tasbeeh.id,
                    startTime,
                    System.currentTimeMillis(),
                    totalCounted,
                    false,
                )
                // Store the new session, then reload it to get the stored row
                val sessionDao = itemViewModel.repository.target as SessionDao
                performBlocking(
                    sessionDao.database as RoomDatabase, false, true,
                    DaoWriteAction(sessionDao, arrayOf(tasbeehSession), 2)
                )
                tasbeehSession = itemViewModel.loadByKind(tasbeeh.id)!![0] as TasbeehSession

            } else {
                // For an unfinished session, counting continues from its stored total.
                totalCounted = tasbeehSession.totalCounted
            }
        }

        // Settings must be loaded before loadBeadFrame, which reads tasbeehTheme, and before any
        // haptic call, which reads isHapticOn.
        appSettings = appPreferences.getTasbihCounterSettings()
        bindTasbeeh()
        // Built here while screenHeight and screenWidth are still 0f; onResume builds it again
        // with the measured sizes.
        loadBeadFrame()

        // Bead theme names offered in the theme list
        val colorsList: ArrayList<String> = arrayListOf<String>()

        // The order of adds is the order the names reach ThemeAdapter for the horizontal list.
        colorsList.add("tasbeeh_beed_07")
        colorsList.add("tasbeeh_beed_08")
        colorsList.add("tasbeeh_beed_02")
        colorsList.add("tasbeeh_beed_03")
        colorsList.add("tasbeeh_beed_04")
        colorsList.add("tasbeeh_beed_05")
        colorsList.add("tasbeeh_beed_09")
        colorsList.add("tasbeeh_beed_10")
        colorsList.add("tasbeeh_beed_11")
        colorsList.add("tasbeeh_beed_12")
        colorsList.add("tasbeeh_beed_13")
        colorsList.add("tasbeeh_beed_14")
        colorsList.add("tasbeeh_beed_15")
        colorsList.add("tasbeeh_beed_16")
        colorsList.add("tasbeeh_beed_17")
        colorsList.add("tasbeeh_beed_18")
        colorsList.add("tasbeeh_beed_19")
        colorsList.add("tasbeeh_beed_20")
        colorsList.add("tasbeeh_beed_21")
        colorsList.add("tasbeeh_beed_22")
        colorsList.add("tasbeeh_beed_23")
        colorsList.add("tasbeeh_beed_24")
        colorsList.add("tasbeeh_beed_25")

        // isPurchased is still false here; onResume and onResult update the adapter once premium
        // is known.
        themeAdapter = ThemeAdapter(this, colorsList,isPurchased,ThemeSelectionListener(this))
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this,
            RecyclerView.HORIZONTAL, false))
        binding.recyclerView.setAdapter(themeAdapter)

        isReady = true

        binding.avatarImage.setOnClickListener(CountingClickListener(this, 1))
        binding.bottomList.setOnClickListener(CountingClickListener(this, 2))
        binding.leftButton.setOnClickListener(CountingClickListener(this, 3))
        binding.rightButton.setOnClickListener(CountingClickListener(this, 4))
        binding.bottomContainer.setOnClickListener(CountingClickListener(this, 5))
        binding.topList.setOnClickListener(CountingClickListener(this, 6))
        binding.thumbnailImage.setOnClickListener(CountingClickListener(this, 7))
    }

    public override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
    }

    /**
     * On every resume, refreshes premium state and rebuilds the bead frame from the current
     * display size. It depends on themeAdapter and binding from onCreate.
     */
    public override fun onResume() {
        super.onResume()

        val application = application as MyApplication

        // Premium hides headerLayout and rebinds every theme item with the new flag; without
        // premium, the current state is left as it is.
        if (application.hasPremium()) {
            binding.headerLayout.visibility = View.GONE
            isPurchased = true
            themeAdapter.isPurchased = isPurchased
            themeAdapter.notifyDataSetChanged()
        }

        activity = this

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)

        screenHeight = DimensionUtils.pxToDp(activity, metrics.heightPixels)
        screenWidth = DimensionUtils.pxToDp(activity, metrics.widthPixels)

        loadBeadFrame()
    }

    /**
     * Cross-fades between bottomContainer and progressView: true fades bottomContainer out and
     * progressView in, false does the reverse. Both flags are set before the animations start, so
     * any call while they are set returns at once. Nothing in this class clears them, so a later
     * toggle waits until they are reset outside this class, such as by the ThemeAnimationListener
     * instances with codes 0 to 3.
     */
    fun toggleTheme(showTheme: Boolean) {
        if (isAnimationPending || isAnimating) {
            return
        } else {
            isAnimationPending = true
            isAnimating = true
            if (showTheme) {
                binding.bottomContainer.animate()
                    .alpha(0.0f)
                    .setDuration(animDuration.toLong())
                    .setListener(ThemeAnimationListener(this, 0))
                // Set to alpha 0 before becoming visible, so it fades in rather than appearing at
                // full opacity.
                binding.progressView.alpha = 0.0f
                binding.progressView.visibility = View.VISIBLE
                binding.progressView.animate()
                    .alpha(1.0f)
                    .setDuration(animDuration.toLong())
                    .setListener(ThemeAnimationListener(this, 1))
            } else {
                binding.progressView.animate()
                    .alpha(0.0f)
                    .setDuration(animDuration.toLong())
                    .setListener(ThemeAnimationListener(this, 2))
                binding.bottomContainer.alpha = 0.0f
                binding.bottomContainer.visibility = View.VISIBLE
                binding.bottomContainer.animate()
                    .alpha(1.0f)
                    .setDuration(animDuration.toLong())
                    .setListener(ThemeAnimationListener(this, 3))
            }
        }
    }

    fun onBeadMoved() = performHaptic()

    /**
     * Does nothing when haptics are off in appSettings. Otherwise it cancels any vibration still
     * running, so rapid bead moves do not pile up, then vibrates for 100 ms using the effect on
     * API 26+ or the duration call below on older versions.
     */
    fun performHaptic() {
        if (!appSettings.isHapticOn()) {
            return
        }
        vibrator.cancel()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(vibrationEffect)
        } else {
            vibrator.vibrate(100L)
        }
    }

    /**
     * Fills the header from tasbeeh. tasbeehType 0 to 4 selects the toolbar title string, and any
     * other value leaves the title unchanged. The title text and the " / target" label follow,
     * then updateProgress draws the counts.
     */
    fun bindTasbeeh() {
        when (tasbeeh?.tasbeehType) {
            0 -> {
                (binding.toolbarTitle as TextView).text = getString(R.string.Allah_name)
            }
            1 -> {
                (binding.toolbarTitle as TextView).text = getString(R.string.verse_suran)
            }
            2 -> {
                (binding.toolbarTitle as TextView).text = getString(R.string.durood)
            }
            3 -> {
                (binding.toolbarTitle as TextView).text = getString(R.string.kalima)
            }
            4 -> {
                (binding.toolbarTitle as TextView).text = getString(R.string.general)
            }
        }

        binding.errorText.text = tasbeeh.tasbeehTitle
        (binding.footerView as TextView).text = " / " + tasbeeh.target.toString()

        updateProgress()
    }

    /**
     * Each call creates a new BeadPathView and replaces everything middleLayout held, so only one
     * bead view is present at a time. This activity is passed to the view as its callback.
     */
    fun loadBeadFrame() {
        beadPathView = BeadPathView(activity, appSettings.tasbeehTheme, screenHeight, screenWidth, this)
        (binding.middleLayout as FrameLayout).removeAllViews()
        (binding.middleLayout as FrameLayout).addView(beadPathView)
    }

    fun updateCountView() = updateProgress()

    /**
     * Splits totalCounted into rounds of tasbeeh.target using integer division. A count that ends
     * a round exactly is shown as the full last round, not the start of the next. With target 33:
     * 66 gives round 2 at position 33 and 100%, 34 gives round 2 at 1 and about 3%, and 0 gives
     * round 1 at 0.
     */
    fun updateProgress() {
        (binding.toolbar as TextView).text = getString(R.string.total, totalCounted)

        var round = totalCounted / tasbeeh.target
        var currentIndex = totalCounted - (tasbeeh.target * round)

        // Only a nonzero exact multiple is moved back, so a count of zero still shows round 1 at
        // position 0.
        if (currentIndex == ZERO && totalCounted != ZERO) {
            round--
            currentIndex = tasbeeh.target
        }

        binding.emptyText.text =
            getString(R.string.round, round + 1)
        binding.searchField.text = currentIndex.toString()

        // Percentage from 0 to 100 for the circular bar, computed in float so fractions are kept.
        val progress = (currentIndex.toFloat() / tasbeeh.target.toFloat()) * 100
        (binding.scrollContainer as CircularProgressBar).progress = progress
    }

    /**
     * ResultCallback entry point; applies the same premium state as onResume without waiting for
     * the next resume.
     */
    override fun onResult() {
        binding.headerLayout.visibility = View.GONE
        isPurchased = true
        themeAdapter.isPurchased = isPurchased
        themeAdapter.notifyDataSetChanged()
    }

    companion object {
        const val ZERO = 0
    }
}
