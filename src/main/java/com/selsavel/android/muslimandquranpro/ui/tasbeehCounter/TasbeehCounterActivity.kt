/*
 * Shows the tasbeeh list under a collapsing header and lets the user open the create sheet, the
 * edit screen or the subscription screen. It also shows or hides a banner ad depending on premium
 * status. onCreate binds and checks the views, sizes the header from the screen height, and sets
 * up the toolbar and the adapter. On the first run it seeds default entries through
 * TasbeehViewModel, then observes the Tasbeeh table so that every change refills the shared
 * tasbeehs list. The app bar's scroll offset decides whether the floating button is extended or
 * shrunk. The lifecycle callbacks load, pause and destroy the single adView, and onResult tears it
 * down the same way as the premium branch of onResume.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageButton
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
import app.subscription.ResultCallback
import app.viewmodel.TasbeehViewModel
import app.clicks.AppUtils
import app.media.DimensionUtils
import app.recordings.MultiViewAdapter
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener as ClockListener
import com.google.android.material.appbar.AppBarLayout.LayoutParams as CollapsingLayoutParams
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.play.core.assetpacks.z1_2
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.tasbeeh.Tasbeeh
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionActivity
import androidx.core.content.ContextCompat
import tasbeehdao.DirectionStepBinding as TasbeehDaoImpl
import kotlin.math.abs
import app.dao.welverex.CursorReader as QueryCallable
import app.bridge.ViewFinder as ViewLookup

/**
 * Registers itself as the app bar's offset listener. As a ResultCallback, onResult lets this
 * activity drop its banner from outside.
 */
class TasbeehCounterActivity : AppCompatActivity(), ClockListener, TasbeehHost, ResultCallback {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var activity :TasbeehCounterActivity
    lateinit var viewModel: TasbeehViewModel
    /**
     * A new sheet is assigned on each floating button tap. Reading it before the first tap throws,
     * because it is lateinit.
     */
    lateinit var createTasbeehSheet : CreateNewTasbeehBottomSheet
    lateinit var preferences: AppSharedPreferences

    @JvmField
    var tasbeehs = mutableListOf<Tasbeeh>()
    lateinit var tasbeehAdapter: MultiViewAdapter



    /**
     * Becomes true once the adapter and the table observer are in place during onCreate.
     */
    @JvmField
    var isCreated = false

    lateinit var binding : z1_2

    /**
     * Null until onResume loads a banner, and set back to null whenever the banner is destroyed.
     * This lets onPause, onDestroy and onResult skip the calls.
     */
    var adView: AdView? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_tasbeeh_counter, null, false)

        // A required view that is missing from the layout fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A missing required view throws through missingView, naming the resource. Views that are
        // only checked, and not kept, fail the same way.
        val actionBack = ViewLookup.findChildViewById(R.id.action_back, view) as ImageButton?
            ?: missingView(R.id.action_back)
        val adContainerView = ViewLookup.findChildViewById(R.id.ad_container_view, view) as RelativeLayout?
            ?: missingView(R.id.ad_container_view)
        val addNewTasbeeh = ViewLookup.findChildViewById(R.id.add_new_tasbeeh, view) as ExtendedFloatingActionButton?
            ?: missingView(R.id.add_new_tasbeeh)
        ViewLookup.findChildViewById(R.id.arrow, view) as ImageView? ?: missingView(R.id.arrow)
        ViewLookup.findChildViewById(R.id.layout_header, view) as LinearLayout? ?: missingView(R.id.layout_header)
        val layoutUpgrade = ViewLookup.findChildViewById(R.id.layout_upgrade, view) as ConstraintLayout?
            ?: missingView(R.id.layout_upgrade)
        // The app bar and the collapsing toolbar are optional: no elvis is used, so a layout
        // without them keeps null and the later code skips them.
        val mainAppbar = ViewLookup.findChildViewById(R.id.main_appbar, view) as AppBarLayout?
        val mainCollapsing = ViewLookup.findChildViewById(R.id.main_collapsing, view) as CollapsingToolbarLayout?
        ViewLookup.findChildViewById(R.id.premium, view) as ImageView? ?: missingView(R.id.premium)
        val rvData = ViewLookup.findChildViewById(R.id.rv_data, view) as RecyclerView? ?: missingView(R.id.rv_data)
        val title = ViewLookup.findChildViewById(R.id.title, view) as TextView? ?: missingView(R.id.title)
        val toolbar = ViewLookup.findChildViewById(R.id.toolbar, view) as Toolbar? ?: missingView(R.id.toolbar)
        val tvEdit = ViewLookup.findChildViewById(R.id.tv_edit, view) as TextView? ?: missingView(R.id.tv_edit)
        ViewLookup.findChildViewById(R.id.tv_premium, view) as TextView? ?: missingView(R.id.tv_premium)
        ViewLookup.findChildViewById(R.id.tv_premium_desc, view) as TextView? ?: missingView(R.id.tv_premium_desc)
        val root = view as ConstraintLayout
        binding = z1_2(
            root, actionBack, adContainerView, addNewTasbeeh, layoutUpgrade, mainAppbar, mainCollapsing,
            rvData, title, toolbar, tvEdit
        )
        setContentView(root)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
            window.statusBarColor = ContextCompat.getColor(this, R.color.tasbeeh_counter_primary)

        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.tasbeeh_counter_primary)
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        activity = this
        preferences = AppSharedPreferences(this, 0)
        viewModel = ViewModelProvider(this)[TasbeehViewModel::class.java]

        // Scale the collapsing header to the screen height (251 of an 812 dp design)
        if (binding.f != null) {
            // Example: if dpToPx scales 251 and 812 by the same factor, the factor cancels. A 2400
            // px screen then gets (251 / 812) × 2400 ≈ 741.9, truncated to 741 px.
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels


            // The params are cast to AppBarLayout.LayoutParams. Assigning them back below makes
            // the new height take effect.
            val params = (binding.f as CollapsingToolbarLayout).layoutParams as CollapsingLayoutParams
            params.height = ((DimensionUtils.dpToPx(activity, 251.0f) / DimensionUtils.dpToPx(activity, 812.0f)) * height).toInt()

            (binding.f as CollapsingToolbarLayout).layoutParams = params
        }


        setSupportActionBar(binding.i as Toolbar)
        // The !! holds because a toolbar was just set as the action bar. The default title is
        // hidden and a TextView shows the menu_tasbeeh string instead.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        (binding.h as TextView).text = getString(R.string.menu_tasbeeh)
        window.statusBarColor = getColor(R.color.tasbeeh_counter_primary)

        (binding.e as AppBarLayout?)?.addOnOffsetChangedListener(this)


        // Shares the tasbeehs instance with the observer below, so that refills show up after
        // notifyDataSetChanged.
        tasbeehAdapter = MultiViewAdapter(activity, tasbeehs, this,10)
        val linearLayoutManager = LinearLayoutManager(this)
        (binding.g as RecyclerView).layoutManager = linearLayoutManager
        (binding.g as RecyclerView).adapter = tasbeehAdapter

        val preference = preferences.getTasbihCounterSettings()
        // The flag is cleared and stored before the inserts, so this seeding happens at most once
        // per install, even if a later save fails.
        if(preference.isRunningFirstTime) {
            preference.isRunningFirstTime = false
            preferences.setTasbihCounterSettings(preference)
            // The nine default entries reach the screen only through the table observer, not by
            // being added to tasbeehs here.
            viewModel.save(
                Tasbeeh(
                    "Ar Rahman",
                    33,
                    1,
                    0,
                    0
                )
            )
            viewModel.save(
                Tasbeeh(
                    "Ayat ul Kursi",
                    33,
                    1,
                    1,
                    1
                )
            )
            viewModel.save(
                Tasbeeh(
                    "Durood-e-Ibrahimi",
                    33,
                    1,
                    2,
                    2
                )
            )
            viewModel.save(
                Tasbeeh(
                    "Kalima e Shahadat",
                    33,
                    1,
                    3,
                    3
                )
            )
            viewModel.save(
                Tasbeeh(
                    "SubhanAllahi Wabihamdihi",
                    33,
                    1,
                    4,
                    4
                )
            )
            viewModel.save(
                Tasbeeh(
                    "Bismillah",
                    33,
                    1,
                    5,
                    4
                )
            )
            viewModel.save(
                Tasbeeh(
                    "Subhan Allah",
                    33,
                    1,
                    6,
                    4
                )
            )
            viewModel.save(
                Tasbeeh(
                    "Alhamdulillah",
                    33,
                    1,
                    7,
                    4
                )
            )
            viewModel.save(
                Tasbeeh(
                    "Allah hu Akbar",
                    33,
                    1,
                    8,
                    4
                )
            )
        }

        // Live list of the rows in the Tasbeeh table
        ((viewModel.repository.target as TasbeehDaoImpl).database as RoomDatabase).invalidationTracker
            .createLiveData(arrayOf("Tasbeeh"), false, QueryCallable(26))
            .observe(this) {

                // Every result, empty or not, replaces the current rows,
                // in place, so the adapter's list instance stays the same.
                tasbeehs.clear()
                // For example, a table with nine rows refills the list to exactly nine items,
                // whatever was shown before.
                tasbeehs.addAll(it as List<Tasbeeh>)
                tasbeehAdapter.notifyDataSetChanged()
            }

        // Set after the observer is registered and before any click listener is attached.
        isCreated = true

        (binding.a as ImageButton).setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        (binding.c as ExtendedFloatingActionButton).setOnClickListener {
            // Each tap creates and shows a separate sheet under its own tag.
            createTasbeehSheet = CreateNewTasbeehBottomSheet.newInstance()
            createTasbeehSheet.setOnSaveClickListener(object : CreateNewTasbeehBottomSheet.OnSaveClickListener {
                override fun onSaveClick() {
                }

            })
            createTasbeehSheet.show(
                supportFragmentManager,
                createTasbeehSheet.tag
            )
        }


        (binding.j as TextView).setOnClickListener {
            // After editing, any changes to the table come back through the observer, which runs
            // again when this activity returns to the foreground.
            startActivity(Intent(this, EditTasbeehActivity::class.java))
        }

        (binding.a as ImageButton).setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        (binding.d as ConstraintLayout).setOnClickListener {
            // in app purchase here
            val subscriptionIntent = Intent(applicationContext, SubscriptionActivity::class.java)

            // The subscription screen is started from the application context.
            startActivity(subscriptionIntent)

        }

        // Size the upgrade layout like an adaptive banner for the screen width
        val display = windowManager.defaultDisplay
        val outMetrics = AppUtils.getDisplayMetrics(display)

        // Example: 1080 px at density 2.75 gives about 392 dp, so AdSize works out the anchored
        // adaptive banner height for a 392 dp wide screen.
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density

        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (widthPixels / density).toInt())
        // AdSize gives the height in dp. It is converted to px because layout params take pixels.
        val height = DimensionUtils.dpToPx(this, adSize.height.toFloat()).toInt()
        // The upgrade layout fills the width and gets the banner's height, so it takes up the same
        // space a banner would.
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)

        (binding.d as ConstraintLayout).layoutParams = layoutParams
    }

    /**
     * Releases any loaded banner and hides the ad container. With adView set to null, onPause and
     * onDestroy do nothing afterwards.
     */
    override fun onResult() {
        if (adView != null) {
            adView!!.destroy()
            adView = null
        }
        (binding.b as RelativeLayout).visibility = View.GONE
    }

    /**
     * Called only when the app bar existed in onCreate, because registration there used ?.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange: Int = appBarLayout.totalScrollRange
        // Example: with a scroll range of 600, an offset of -600 gives 1 and the button extends,
        // while -300 gives 0.5 and it shrinks. A zero range gives NaN or Infinity, so the button
        // shrinks.
        val ratio = abs(verticalOffset).toFloat()/totalScrollRange

        if(ratio == 1f) {

            (binding.c as ExtendedFloatingActionButton).extend()

        }else {

            (binding.c as ExtendedFloatingActionButton).shrink()

        }
    }

    /**
     * Destroys the banner when the activity goes away, so the AdView is not kept after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (adView != null) {
            adView!!.destroy()
            adView = null
        }
    }

    /**
     * Only pauses the banner. The next onResume hands the same adView back to loadBanner.
     */
    override fun onPause() {
        super.onPause()
        if (adView != null) {
            adView!!.pause()
        }
    }

    /**
     * Runs on every resume, so a change in hasPremium() while the user was away is applied on
     * return. A non-premium user keeps whatever AdView loadBanner returns, and the early return
     * skips the hiding below.
     */
    override fun onResume() {
        super.onResume()
        if (!(application as MyApplication).hasPremium()) {
            adView = MyApplication.loadBanner(this, binding.b as RelativeLayout, adView)
            return
        }
        // A premium user loses any banner loaded earlier, and the container is hidden.
        if (adView != null) {
            adView!!.destroy()
            adView = null
        }
        (binding.b as RelativeLayout).visibility = View.GONE
    }
}
