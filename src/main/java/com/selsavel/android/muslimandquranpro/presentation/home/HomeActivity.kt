/*
 * Builds the home screen: onCreate inflates the layout by hand, resolves every required view,
 * wraps them in a binding holder, then installs a sliding side drawer with a three-column menu
 * grid and sets up blurred panels with rounded outlines. All later work reaches the views through
 * mBinding, which casts the holder's target on each access, so applyTextColors, setBlurEnabled and
 * anything else that touches views must only run after onCreate has assigned binding. Prayer,
 * timer, refresh and top-card flows are collected only while the activity is at least STARTED,
 * while mosque state is observed as LiveData. Saved prayer-card settings are read from
 * preferences, written back as defaults when absent, and pushed into the top-card view model.
 * Prayer data is reloaded on every resume.
 */
package com.selsavel.android.muslimandquranpro.presentation.home

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import actions.ActionClickListener
import app.ui.binding.MainLayoutBinding
import app.bridge.TaggedDelegate
import app.bridge.ViewFinder
import app.bridge.ViewFinder as ViewLookup
import core.HomeUtils
import dispatch.ClickListener
import app.local.SessionManager
import app.media.DimensionUtils
import app.data.query.ObjectHolder

import com.google.android.material.card.MaterialCardView
import com.google.gson.reflect.TypeToken
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerCardSettingModel
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.presentation.mosque.MosqueViewModel
import com.selsavel.android.muslimandquranpro.presentation.prayer.PrayerViewModel
import com.selsavel.android.muslimandquranpro.presentation.topcard.TopCardViewModel
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter3
import com.selsavel.android.muslimandquranpro.ui.home.HomeItem
import com.selsavel.android.muslimandquranpro.ui.home.IndexCallback

import dagger.hilt.android.AndroidEntryPoint

import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity(), IndexCallback {
    /**
     * Assigned once in onCreate; reading mBinding before that throws because this lateinit
     * property is still unset.
     */
    lateinit var binding: ObjectHolder
    /**
     * Casts on every access, so the holder's target must stay a MainLayoutBinding for the
     * activity's lifetime.
     */
    private val mBinding get() = binding.target as MainLayoutBinding
    /**
     * Holds the sliding-menu layout returned by the builder in onCreate.
     */
    lateinit var drawer: app.slidingrootnav.SlidingRootNavLayout

    /**
     * Corner radius in pixels, set in onCreate from 32 dp; stays 0 until then.
     */
    var cornerRadiusPx = 0f
    /**
     * One pool for the drawer grid, kept as a field so recycled item views survive for the
     * activity's lifetime.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    private val prayerViewModel: PrayerViewModel by viewModels()
    val mosqueViewModel: MosqueViewModel by viewModels()
    val topCardViewModel: TopCardViewModel by viewModels()
    @Inject
    lateinit var sessionManager: SessionManager
    /**
     * Last text color passed to applyTextColors; white until that method runs.
     */
    private var textColor: Int = Color.WHITE
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw under the status bar with stable insets and asks for dark status-bar
        // icons.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Inflated with no parent; the root is later handed to setContentView, which attaches it.
        val root = layoutInflater.inflate(R.layout.activity_home, null, false)
        // Every lookup below, whether or not its result is kept, makes onCreate throw with the
        // missing id's resource name if that view is absent, so the layout must contain all of
        // them.
        val content = ViewLookup.findChildViewById(R.id.content, root)
            ?: throw missingView(root, R.id.content)
        val actionMenu = ViewLookup.findChildViewById(R.id.action_menu, content) as ImageButton?
            ?: throw missingView(content, R.id.action_menu)
        val actionSettings = ViewLookup.findChildViewById(R.id.action_settings, content) as ImageButton?
            ?: throw missingView(content, R.id.action_settings)
        val adContainerView = ViewLookup.findChildViewById(R.id.ad_container_view, content) as RelativeLayout?
            ?: throw missingView(content, R.id.ad_container_view)
        ViewLookup.findChildViewById(R.id.arrow, content) as ImageView?
            ?: throw missingView(content, R.id.arrow)
        val blurAllPrayer = ViewLookup.findChildViewById(R.id.blur_all_prayer, content) as BlurView?
            ?: throw missingView(content, R.id.blur_all_prayer)
        val blurDate = ViewLookup.findChildViewById(R.id.blur_date, content) as BlurView?
            ?: throw missingView(content, R.id.blur_date)
        val blurImage = ViewLookup.findChildViewById(R.id.blur_image, content) as BlurView?
            ?: throw missingView(content, R.id.blur_image)
        val blurLogPrayer = ViewLookup.findChildViewById(R.id.blur_log_prayer, content) as BlurView?
            ?: throw missingView(content, R.id.blur_log_prayer)
        val blurPrayer = ViewLookup.findChildViewById(R.id.blur_prayer, content) as BlurView?
            ?: throw missingView(content, R.id.blur_prayer)
        val blurPrayerMethod = ViewLookup.findChildViewById(R.id.blur_prayer_method, content) as BlurView?
            ?: throw missingView(content, R.id.blur_prayer_method)
        val blurQibla = ViewLookup.findChildViewById(R.id.blur_qibla, content) as BlurView?
            ?: throw missingView(content, R.id.blur_qibla)
        val blurSharePrayer = ViewLookup.findChildViewById(R.id.blur_share_prayer, content) as BlurView?
            ?: throw missingView(content, R.id.blur_share_prayer)
        val blurToolbar = ViewLookup.findChildViewById(R.id.blurToolbar, content) as BlurView?
            ?: throw missingView(content, R.id.blurToolbar)
        val image = ViewLookup.findChildViewById(R.id.image, content) as ImageView?
            ?: throw missingView(content, R.id.image)
        val imageCustomize = ViewLookup.findChildViewById(R.id.image_customize, content) as ImageButton?
            ?: throw missingView(content, R.id.image_customize)
        val imageInfo = ViewLookup.findChildViewById(R.id.image_info, content) as ImageButton?
            ?: throw missingView(content, R.id.image_info)
        ViewLookup.findChildViewById(R.id.layout_upgrade, content) as ConstraintLayout?
            ?: throw missingView(content, R.id.layout_upgrade)
        val location = ViewLookup.findChildViewById(R.id.location, content) as FrameLayout?
            ?: throw missingView(content, R.id.location)
        // The content view itself must be a MotionLayout, otherwise this cast throws.
        val motionLayout = content as MotionLayout
        ViewLookup.findChildViewById(R.id.premium, content) as ImageView?
            ?: throw missingView(content, R.id.premium)
        ViewLookup.findChildViewById(R.id.qiblaArrow, content) as ImageView?
            ?: throw missingView(content, R.id.qiblaArrow)
        ViewLookup.findChildViewById(R.id.rv_cards, content) as RecyclerView?
            ?: throw missingView(content, R.id.rv_cards)
        val scroller = ViewLookup.findChildViewById(R.id.scroller, content) as HorizontalScrollView?
            ?: throw missingView(content, R.id.scroller)
        ViewLookup.findChildViewById(R.id.title, content) as TextView?
            ?: throw missingView(content, R.id.title)
        val topCard = ViewLookup.findChildViewById(R.id.topCard, content) as FrameLayout?
            ?: throw missingView(content, R.id.topCard)
        val tvAllPrayers = ViewLookup.findChildViewById(R.id.tv_all_prayers, content) as TextView?
            ?: throw missingView(content, R.id.tv_all_prayers)
        val tvDate = ViewLookup.findChildViewById(R.id.tv_date, content) as TextView?
            ?: throw missingView(content, R.id.tv_date)
        val tvLogPrayer = ViewLookup.findChildViewById(R.id.tv_log_prayer, content) as TextView?
            ?: throw missingView(content, R.id.tv_log_prayer)
        val tvPrayer = ViewLookup.findChildViewById(R.id.tv_prayer, content) as TextView?
            ?: throw missingView(content, R.id.tv_prayer)
        val tvPrayerCounter = ViewLookup.findChildViewById(R.id.tv_prayer_counter, content) as TextView?
            ?: throw missingView(content, R.id.tv_prayer_counter)
        val tvPrayerMethod = ViewLookup.findChildViewById(R.id.tv_prayer_method, content) as TextView?
            ?: throw missingView(content, R.id.tv_prayer_method)
        val tvPrayerTime = ViewLookup.findChildViewById(R.id.tv_prayer_time, content) as TextView?
            ?: throw missingView(content, R.id.tv_prayer_time)
        val tvPrayerTitle = ViewLookup.findChildViewById(R.id.tv_prayer_title, content) as TextView?
            ?: throw missingView(content, R.id.tv_prayer_title)
        ViewLookup.findChildViewById(R.id.tv_premium, content) as TextView?
            ?: throw missingView(content, R.id.tv_premium)
        ViewLookup.findChildViewById(R.id.tv_premium_desc, content) as TextView?
            ?: throw missingView(content, R.id.tv_premium_desc)
        val tvQibla = ViewLookup.findChildViewById(R.id.tv_qibla, content) as TextView?
            ?: throw missingView(content, R.id.tv_qibla)
        val tvSharePrayer = ViewLookup.findChildViewById(R.id.tv_share_prayer, content) as TextView?
            ?: throw missingView(content, R.id.tv_share_prayer)
        // Arguments are positional, so their order must match the binding constructor exactly.
        val contentBinding = MainLayoutBinding(
            actionMenu, actionSettings, adContainerView,
            blurAllPrayer, blurDate, blurImage, blurLogPrayer, blurPrayer,
            blurPrayerMethod, blurQibla, blurSharePrayer, blurToolbar, image,
            imageCustomize, imageInfo, location, motionLayout,
            scroller, topCard, tvAllPrayers, tvDate, tvLogPrayer,
            tvPrayer, tvPrayerCounter, tvPrayerMethod, tvPrayerTime, tvPrayerTitle,
            tvQibla, tvSharePrayer
        )
        // The holder keeps the binding as its target and the card root as its value; mBinding and
        // the next lines depend on both casts.
        binding = ObjectHolder(4, contentBinding, root as MaterialCardView)
        setContentView(binding.value as MaterialCardView)

        // Replaces the card's default inset handling and hands the insets on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.value as MaterialCardView) { v, insets ->
            insets
        }

        val theView = binding.value as MaterialCardView
        // requestApplyInsets only takes effect on an attached view, so an unattached card waits
        // for attachment instead.
        if (theView.isAttachedToWindow) {
            theView.requestApplyInsets()
        } else {
            theView.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        v.requestApplyInsets()
                        // Removes itself so the request is made only on the first attachment.
                        v.removeOnAttachStateChangeListener(this)
                    }

                    override fun onViewDetachedFromWindow(v: View) {}
                }
            )
        }


        val displayMetrics = resources.displayMetrics
        // Converts 32 dp to pixels; for example, at density 3.0 this gives 96 px.
        cornerRadiusPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 32f, displayMetrics
        )

        val builder = app.slidingrootnav.SlidingRootNavBuilder(this)
        // Drag distance scales with screen width; on a 1080 px wide screen this is (1080 ×
        // 0.4453).toInt() = 480 px.
        builder.maxDragDistance = (displayMetrics.widthPixels * 0.4453f).toInt()
        builder.contentClickable = false
        builder.menuLayoutRes = R.layout.menu_left_drawer
        // The drawer's menu handler receives this activity so it can call back into it.
        builder.menuItems.add(HomeActivityHolder(this, 0))

        drawer = builder.build()
        // Turns off automatic redraws for this one blur view; the other eight keep the library
        // default.
        mBinding.titleView.setBlurAutoUpdate(false)

        // These nine views get 24 dp outlines that are not clip-only; the title view and scroller
        // below use clip-only outlines.
        applyRoundedOutline(
            arrayOf(
                mBinding.topCard, mBinding.bottomPanel,
                mBinding.middlePanel, mBinding.rightPanel,
                mBinding.topPanel, mBinding.extraPanelR,
                mBinding.leftPanel, mBinding.toolbar,
                mBinding.extraPanelQ
            ),
            24f,    // pass dp
            clipOnly = false
        )


        applyRoundedOutline(
            arrayOf( mBinding.titleView),
            24f,    // pass dp
            clipOnly = true
        )

        applyRoundedOutline(
            arrayOf(mBinding.scroller),
            16f,    // pass dp
            clipOnly = true
        )

        // All nine blur views start disabled; setBlurEnabled(true) must be called to show the
        // effect.
        setBlurEnabled(false)

        val rootView: View = this.window.decorView
        val windowBackground = rootView.background
        // One blur algorithm instance is shared by all nine blur views.
        val blurAlgorithm = RenderScriptBlur(this)
        // The title blur samples the subtitle view, while the other eight panels sample the top
        // card; each clears its frame with the window background before blurring.
        mBinding.titleView.setupWith(mBinding.subtitleView, blurAlgorithm).apply {
            setFrameClearDrawable(windowBackground)
            setBlurRadius(10f)
        }
        mBinding.bottomPanel.setupWith(mBinding.topCard, blurAlgorithm).apply {
            setFrameClearDrawable(windowBackground)
            setBlurRadius(10f)
        }
        mBinding.middlePanel.setupWith(mBinding.topCard, blurAlgorithm).apply {
            setFrameClearDrawable(windowBackground)
            setBlurRadius(10f)
        }
        mBinding.rightPanel.setupWith(mBinding.topCard, blurAlgorithm).apply {
            setFrameClearDrawable(windowBackground)
            setBlurRadius(10f)
        }
        mBinding.topPanel.setupWith(mBinding.topCard, blurAlgorithm).apply {
            setFrameClearDrawable(windowBackground)
            setBlurRadius(10f)
        }
        mBinding.extraPanelR.setupWith(mBinding.topCard, blurAlgorithm).apply {
            setFrameClearDrawable(windowBackground)
            setBlurRadius(10f)
        }
        mBinding.leftPanel.setupWith(mBinding.topCard, blurAlgorithm).apply {
            setFrameClearDrawable(windowBackground)
            setBlurRadius(10f)
        }
        mBinding.toolbar.setupWith(mBinding.topCard, blurAlgorithm).apply {
            setFrameClearDrawable(windowBackground)
            setBlurRadius(10f)
        }
        mBinding.extraPanelQ.setupWith(mBinding.topCard, blurAlgorithm).apply {
            setFrameClearDrawable(windowBackground)
            setBlurRadius(10f)
        }

        val screenWidthPx = resources.displayMetrics.widthPixels.toFloat()
        // Three items share the width left after the drawer's drag distance and a 40 dp margin; if
        // dpToPx returns 120 on a 1080 px screen, (1080 − (120 + 480.924)) / 3 = 159.69, truncated
        // to 159 px.
        val drawerItemWidthPx = ((screenWidthPx - (DimensionUtils.dpToPx(this, 40f) + 0.4453f * screenWidthPx)) / 3f).toInt()
        // Stays a float; if pxToDp returns 360, the height is 360 × 0.026666667 ≈ 9.6.
        val drawerItemHeightPx = DimensionUtils.pxToDp(this, screenWidthPx) * 0.026666667f

        // Menu entry 21 is not shown in the drawer
        val orderedMainIds = AppSharedPreferences(this, 0).getActiveMainMenuItems()
            .filter { it != 21 }

        val mainItems = HomeUtils.buildMainMenuItems(this)
        // Drawer order follows the stored id list, with each id used as a key into the built main
        // items.
        val orderedMainItems = ArrayList(orderedMainIds.map { mainItems[it] as HomeItem })

        val settingsItems = HomeUtils.buildSettingsMenuItems(this) as ArrayList<HomeItem>
        val modulesHeader = getString(R.string.modules)
        val supportOtherHeader = getString(R.string.support_other)
        // The version text is formatted into the app_version string resource.
        val appVersionString = getString(R.string.app_version, "1.6.7")

        val adapter = HomeAdapter3(
            orderedMainItems,
            settingsItems,
            modulesHeader,
            supportOtherHeader,
            appVersionString,
            drawerItemWidthPx,
            drawerItemHeightPx,
            this
        )

        // The drawer grid is looked up after build(), which was given the drawer menu layout.
        val recyclerView = findViewById<RecyclerView>(R.id.rv_drawer)
        // Three columns; HomeSpanSizeLookup gets the same adapter so it can set each position's
        // span.
        val layoutManager = GridLayoutManager(this, 3).apply {
            spanSizeLookup = HomeSpanSizeLookup(adapter, 0)
        }
        recyclerView.apply {
            // Fixed size, a 12-view cache and the shared pool reduce re-inflation when the grid
            // scrolls.
            setHasFixedSize(true)
            setItemViewCacheSize(12)
            setRecycledViewPool(recycledViewPool)
            this.layoutManager = layoutManager
            this.adapter = adapter
        }
        // Transition callbacks from the subtitle view are routed through a delegate tagged 7 that
        // holds this activity.
        mBinding.subtitleView.setTransitionListener(TaggedDelegate(this, 7))

        mBinding.backButton.setOnClickListener(ActionClickListener(this, 12))

        // Runs before initializeMosquesIfNeeded, in this order.
        mosqueViewModel.updateUiForCurrentIndex()
        mosqueViewModel.initializeMosquesIfNeeded()

        // repeatOnLifecycle cancels collection when the activity stops and restarts it on the next
        // start, so the views are not updated while hidden.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collector gets this activity plus its own index, 0 to 3, across the four
                // flows.
                prayerViewModel.prayerResultFlow.collect(HomeUiCollector(this@HomeActivity, 0))
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                prayerViewModel.timerStateFlow.collect(HomeUiCollector(this@HomeActivity, 1))
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                prayerViewModel.refreshFlow.collect(HomeUiCollector(this@HomeActivity, 2))
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                topCardViewModel.cardStateFlow.collect(HomeUiCollector(this@HomeActivity, 3))
            }
        }

        // LiveData observation tied to this activity, so updates stop when it is destroyed.
        mosqueViewModel.uiState.observe(this, Observer(ClickListener(this, 3)))


        val gson = sessionManager.gson
        val prefs = sessionManager.preferences
        // A null or empty stored value counts as no settings.
        val settingsJson = prefs.getString("prayer_card_settings", null)

        val settingsModel: PrayerCardSettingModel =
            if (!settingsJson.isNullOrEmpty()) {
                gson.fromJson(settingsJson, TypeToken.get(PrayerCardSettingModel::class.java))
            } else {
                // Defaults are written back so later launches find a stored value and take the
                // parse branch.
                val defaultModel = PrayerCardSettingModel()
                prefs.edit().putString("prayer_card_settings", gson.toJson(defaultModel)).apply()
                defaultModel
            }
        // Publishes the loaded or default settings straight into the view model's mutable state.
        topCardViewModel._settingsState.value = settingsModel
    }

    // Builds the error thrown when a required view of the layout is missing
    private fun missingView(parent: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    override fun onSelected(position: Int) {
    }

    /**
     * Stores the text color, applies it to the labels and action items, tints two icons and tints
     * seven blur panels. SRC_IN replaces each icon's colors with the text color while keeping its
     * transparency. The bottom panel and title view keep their current overlay color.
     */
    fun applyTextColors(textColorInt: Int, bloomColorInt: Int) {
        textColor = textColorInt
        mBinding.tvPrayerTitle.setTextColor(textColorInt)
        mBinding.tvDate.setTextColor(textColorInt)
        mBinding.actionMenu.setTextColor(textColorInt)
        mBinding.actionSettings.setTextColor(textColorInt)
        mBinding.tvAllPrayers.setTextColor(textColorInt)
        mBinding.tvPrayerCounter.setTextColor(textColorInt)
        mBinding.tvLogPrayer.setTextColor(textColorInt)
        mBinding.tvShareDescription.setTextColor(textColorInt)
        mBinding.tvPrayerTime.setTextColor(textColorInt)
        mBinding.tvPrayer.setTextColor(textColorInt)

        mBinding.infoView.setColorFilter(textColorInt, android.graphics.PorterDuff.Mode.SRC_IN)
        mBinding.listView.setColorFilter(textColorInt, android.graphics.PorterDuff.Mode.SRC_IN)

        mBinding.middlePanel.setOverlayColor(bloomColorInt)
        mBinding.rightPanel.setOverlayColor(bloomColorInt)
        mBinding.topPanel.setOverlayColor(bloomColorInt)
        mBinding.extraPanelR.setOverlayColor(bloomColorInt)
        mBinding.leftPanel.setOverlayColor(bloomColorInt)
        mBinding.toolbar.setOverlayColor(bloomColorInt)
        mBinding.extraPanelQ.setOverlayColor(bloomColorInt)
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate, so prayer data is
        // refreshed whenever the screen returns.
        prayerViewModel.loadPrayerData()
    }

    companion object {
        /**
         * Only toggles between VISIBLE and INVISIBLE; a GONE view is left unchanged. For example,
         * with threshold 0.5, progress 0.7 hides a visible view and progress 0.3 shows it again.
         * The view's state is checked, so repeated calls at the same progress do nothing.
         */
        fun toggleVisibilityByProgress(homeActivity: HomeActivity, view: View, progress: Float, threshold: Float) {
            // If scrolled past threshold and the view is visible, hide it.
            if (progress >= threshold && view.visibility == View.VISIBLE) {
                view.visibility = View.INVISIBLE
            } else if (progress < threshold && view.visibility == View.INVISIBLE) {
                // If scrolled before threshold and the view is invisible, show it.
                view.visibility = View.VISIBLE
            }
        }

        fun applyRoundedOutline(
            views: Array<out View>,
            cornerRadiusDp: Float,    // dp from caller
            clipOnly: Boolean
        ) {
            // Density comes from the first view and is applied to all of them; an empty array
            // falls back to 1 but then loops over nothing. At density 2.75, 24 dp becomes 66 px.
            val density = views.firstOrNull()?.resources?.displayMetrics?.density ?: 1f
            val cornerRadiusPx = cornerRadiusDp * density
            // One provider instance is shared by every view in the array.
            val outlineProvider = RoundedOutlineProvider(cornerRadiusPx, clipOnly)
            views.forEach { v ->
                v.outlineProvider = outlineProvider
                v.clipToOutline = true // Required to actually clip the content
            }
        }

        const val defaultIndex = 0
    }

    /**
     * Switches all nine blur views set up in onCreate on or off together.
     */
    fun setBlurEnabled(enabled: Boolean) {
        mBinding.bottomPanel.setBlurEnabled(enabled)
        mBinding.titleView.setBlurEnabled(enabled)
        mBinding.middlePanel.setBlurEnabled(enabled)
        mBinding.rightPanel.setBlurEnabled(enabled)
        mBinding.topPanel.setBlurEnabled(enabled)
        mBinding.extraPanelR.setBlurEnabled(enabled)
        mBinding.leftPanel.setBlurEnabled(enabled)
        mBinding.toolbar.setBlurEnabled(enabled)
        mBinding.extraPanelQ.setBlurEnabled(enabled)
    }
}
