/*
 * Builds the Islamic gallery screen as a three-column image grid with a horizontal category strip
 * above it, and a banner ad whose visibility follows the premium state. onCreateView first checks
 * the required views in a fixed order and builds the binding. It then reads the image list, marks
 * each image as bundled, stored or missing, and starts downloads for the missing ones. Next it
 * handles the launch arguments that open the daily image or the subscription sheet. galleryItems,
 * notDownloadedCount, binding and adView are shared across the methods, and binding is only valid
 * between onCreateView and onDestroyView.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.transition.TransitionInflater
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.card.MaterialCardView
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet
import app.subscription.ResultCallback
import app.quran.ui.QuranFragmentBinding
import files.AudioFileUtils
import app.clicks.AppUtils
import network.NetworkUtils
import app.media.DimensionUtils
import app.search.viewmodel.NoteSearchViewModel
import app.bridge.ViewFinder

/**
 * Passes itself as the callback to HomeAdapter and GalleryAdapter, and onResult is the
 * ResultCallback hook that removes the ad.
 */
class IslamicGalleryGridFragment : Fragment(), ResultCallback {

    /**
     * Rebuilt on every onCreateView; an item's position in the list equals its id, which is why
     * the loop indexes galleryItems[id] right after adding the item.
     */
    var galleryItems: ArrayList<GalleryItem> = ArrayList<GalleryItem>()
    /**
     * These lateinit fields are first set in onCreateView, so downloadMissingImages and the
     * adapters' callbacks must not run before it, or they throw
     * UninitializedPropertyAccessException.
     */
    lateinit var galleryAdapter: GalleryAdapter
    lateinit var categoriesAdapter: HomeAdapter
    lateinit var viewModel: NoteSearchViewModel
    lateinit var gridLayoutManager: GridLayoutManager
    lateinit var fragmentContext: Context
    /**
     * Id of the daily image, 0 until one is found. The opened flag outlives the view, so when the
     * view is rebuilt the home-launch path does not open the image again.
     */
    @JvmField
    var dailyImageId: Int = 0
    private var dailyImageOpened = false
    @JvmField
    var binding: QuranFragmentBinding? = null
    /**
     * Null whenever no banner exists; onResume hands the current value to loadBanner and stores
     * what comes back, and every teardown path destroys it and sets it back to null.
     */
    var adView: AdView? = null

    /**
     * Counts items found neither in assets nor in storage; reset in onCreateView, and a positive
     * count triggers downloadMissingImages.
     */
    @JvmField
    var notDownloadedCount = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_islamic_gallery_grid, container, false)

        // Bind the required views, remembering the first one that is missing
        var inflated: QuranFragmentBinding? = null
        // missingId is moved to each id before its lookup, so when a lookup fails it names that
        // view; for example, a missing rv_categories leaves missingId at R.id.rv_categories and
        // inflated null.
        var missingId = R.id.action_back
        val actionBack = ViewFinder.findChildViewById(R.id.action_back, view) as ImageButton?
        if (actionBack != null) {
            missingId = R.id.ad_container_view
            val adContainerView = ViewFinder.findChildViewById(R.id.ad_container_view, view) as RelativeLayout?
            if (adContainerView != null) {
                missingId = R.id.arrow
                // arrow, premium, toolbar and both premium texts are only checked for presence,
                // not passed into the binding.
                if (ViewFinder.findChildViewById(R.id.arrow, view) as ImageView? != null) {
                    missingId = R.id.layout_upgrade
                    val layoutUpgrade = ViewFinder.findChildViewById(R.id.layout_upgrade, view) as ConstraintLayout?
                    if (layoutUpgrade != null) {
                        missingId = R.id.mcv_loader
                        val mcvLoader = ViewFinder.findChildViewById(R.id.mcv_loader, view) as MaterialCardView?
                        if (mcvLoader != null) {
                            missingId = R.id.premium
                            if (ViewFinder.findChildViewById(R.id.premium, view) as ImageView? != null) {
                                missingId = R.id.rv_categories
                                val rvCategories = ViewFinder.findChildViewById(R.id.rv_categories, view) as RecyclerView?
                                if (rvCategories != null) {
                                    missingId = R.id.rv_data
                                    val rvData = ViewFinder.findChildViewById(R.id.rv_data, view) as RecyclerView?
                                    if (rvData != null) {
                                        missingId = R.id.toolbar
                                        if (ViewFinder.findChildViewById(R.id.toolbar, view) as Toolbar? != null) {
                                            missingId = R.id.toolbar_title
                                            if (ViewFinder.findChildViewById(R.id.toolbar_title, view) as TextView? != null) {
                                                missingId = R.id.tv_premium
                                                if (ViewFinder.findChildViewById(R.id.tv_premium, view) as TextView? != null) {
                                                    missingId = R.id.tv_premium_desc
                                                    if (ViewFinder.findChildViewById(R.id.tv_premium_desc, view) as TextView? != null) {
                                                        // Root must be a ConstraintLayout or the cast
                                                        // throws; seven views go into the binding
                                                        // positionally.
                                                        inflated = QuranFragmentBinding(
                                                            view as ConstraintLayout,
                                                            actionBack,
                                                            adContainerView,
                                                            layoutUpgrade,
                                                            mcvLoader,
                                                            rvCategories,
                                                            rvData
                                                        )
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
        // A missing view aborts creation with its resource name in the message.
        binding = inflated ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )

        fragmentContext = requireContext()
        // Scoped to the fragment, so the same view model survives view rebuilds, but
        // initRepository is called again on each one.
        viewModel = ViewModelProvider(this).get(NoteSearchViewModel::class.java)
        viewModel.initRepository()
        notDownloadedCount = 0
        val categories = fragmentContext.resources.getStringArray(R.array.islamic_gallery_categories)
        categoriesAdapter = HomeAdapter(fragmentContext, categories, this)
        val categoryLayoutManager = LinearLayoutManager(fragmentContext, RecyclerView.HORIZONTAL, false)
        (binding!!.topButton as RecyclerView).layoutManager = categoryLayoutManager
        (binding!!.topButton as RecyclerView).adapter = categoriesAdapter

        galleryItems = ArrayList<GalleryItem>()
        val lines = AudioFileUtils.readLines(fragmentContext)
        // Row 0 is skipped as data; row i becomes item id i-1. For example, lines [header, "a,2",
        // "b,0"] give id 0 "a" in category 2 and id 1 "b" in category 0. A row without a comma or
        // with a non-numeric category throws.
        val groups = lines[0]
        for (i in 1 until lines.size) {
            val items = lines[i].split(",").toTypedArray()
            val id = i - 1
            val name = items[0]
            val category = items[1].toInt()
            val item = GalleryItem()
            item.id = id
            item.name = name
            item.category = category
            item.isDownloaded = false
            item.isLocal = false
            galleryItems.add(item)
            val imageUrl = galleryItems[id].name
            try {
                // Opening the asset is only an existence probe; a bundled image is marked
                // downloaded and local. Otherwise storage is checked under the name without the
                // "ig-" prefix: found means downloaded but not local, missing adds to the count,
                // and continue skips the local flags.
                fragmentContext.assets.open("islamicGallery/ig-$imageUrl.jpg").close()
            } catch (e: Exception) {
                if (AudioFileUtils.fileExists(fragmentContext, galleryItems[id].name + ".jpg")) {
                    galleryItems[id].isDownloaded = true
                } else {
                    notDownloadedCount++
                }
                continue
            }
            galleryItems[id].isDownloaded = true
            galleryItems[id].isLocal = true
        }

        galleryAdapter = GalleryAdapter(fragmentContext, galleryItems, this)
        gridLayoutManager = GridLayoutManager(fragmentContext, 3)
        (binding!!.components as RecyclerView).layoutManager = gridLayoutManager
        (binding!!.components as RecyclerView).adapter = galleryAdapter

        // Setup Transitions
        exitTransition = TransitionInflater.from(fragmentContext)
            .inflateTransition(R.transition.grid_exit_transition)
        setExitSharedElementCallback(TransitionNameCallback(this, 1))
        // Defers the enter transition until startPostponedEnterTransition is called.
        postponeEnterTransition()

        if (notDownloadedCount > 0) {
            downloadMissingImages()
        }

        // Throws if the fragment was created without arguments.
        val bundle = arguments!!

        // Open the daily image when coming from home
        if (!dailyImageOpened) {
            // The name comparison ignores case, and a null stored name matches nothing. With no
            // match, the grid is not scrolled and dailyImageId keeps its earlier value (0 at
            // first), yet the click runnable is still posted.
            if (bundle.containsKey("home_image")) {
                if (bundle.getBoolean("home_image", false)) {
                    val sp = fragmentContext.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
                    val ed = sp.edit()
                    val dailyImage = sp.getString("daily_gallery_image", null)
                    for (i in galleryItems.indices) {
                        if (galleryItems[i].name.equals(dailyImage, ignoreCase = true)) {
                            (binding!!.components as RecyclerView).scrollToPosition(i)
                            dailyImageId = galleryItems[i].id
                            break
                        }
                    }
                    // Set before posting, so a rebuilt view skips this block; post defers the
                    // click until the RecyclerView's queued work, such as the scroll, has run.
                    dailyImageOpened = true
                    (binding!!.components as RecyclerView).post(GridItemClickRunnable(this))
                }
            }
        }

        // Unlike the home path, this has no opened guard, so it runs on every view creation
        // while the argument is set.
        if (bundle.containsKey("widget_image")) {
            // Same lookup as the home path, but the posted runnable also gets the arguments
            // bundle.
            if (bundle.getBoolean("widget_image", false)) {
                val sp = fragmentContext.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
                val ed = sp.edit()
                val dailyImage = sp.getString("daily_gallery_image", null)
                for (i in galleryItems.indices) {
                    if (galleryItems[i].name.equals(dailyImage, ignoreCase = true)) {
                        (binding!!.components as RecyclerView).scrollToPosition(i)
                        dailyImageId = galleryItems[i].id
                        break
                    }
                }
                (binding!!.components as RecyclerView).post(WidgetImageClickRunnable(this, bundle))
            }
        }

        // Get Subscription Tap
        if (bundle.containsKey("display_subscription")) {
            if (bundle.getBoolean("display_subscription", false)) {
                showSubscriptionSheet()
            }
        }

        (binding!!.container as View).setOnClickListener(ToolbarClickListener(this, 0))
        (binding!!.noResultView as View).setOnClickListener(ToolbarClickListener(this, 1))

        val display: Display = requireActivity().windowManager.defaultDisplay
        val outMetrics: DisplayMetrics? = AppUtils.getDisplayMetrics(display)

        val density = outMetrics!!.density
        val widthPixels = outMetrics.widthPixels.toFloat()
        // Width in dp for the adaptive banner; for example, 1080 px at density 2.625 gives 411.43,
        // truncated to 411.
        val adWidth = (widthPixels / density).toInt()

        val adSize =
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragmentContext, adWidth)

        // The truncated result becomes the height of noResultView's RelativeLayout params, with
        // the width matching the parent.
        val adHeight = DimensionUtils.toDp(fragmentContext, adSize.height).toInt()

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            adHeight
        )

        (binding!!.noResultView as View).layoutParams = layoutParams

        return view
    }

    /**
     * Downloads every gallery image that is neither bundled nor stored yet, when online.
     */
    fun downloadMissingImages() {
        // When offline nothing is requested and nothing retries here, so missing images wait for
        // the next view creation. Requests run from the last item to the first, and observers tied
        // to viewLifecycleOwner are dropped when the view is destroyed.
        if (NetworkUtils.isOnline(fragmentContext)) {
            (binding!!.recyclerView as View).visibility = View.VISIBLE
            for (i in galleryItems.size - 1 downTo 0) {
                val item = galleryItems[i]
                if (!item.isDownloaded) {
                    viewModel.fetchSearchResults("https://cdn.example/islamicgallery/" + item.name + ".jpg")
                        .observe(viewLifecycleOwner, DownloadObserver(this, item))
                }
            }
        }
    }

    /**
     * DownloadObserver's "fetch the next one": downloadMissingImages has already requested every
     * missing image at once, so nothing is left to start here.
     */
    fun fetchMissingImages() = Unit

    override fun onDestroyView() {
        // After binding is cleared, any binding!! access, such as from onResult, throws until the
        // next onCreateView.
        super.onDestroyView()
        binding = null
        if (adView !== null) {
            adView!!.destroy()
            adView = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.components as RecyclerView).addOnLayoutChangeListener(GridLayoutChangeListener(this))
    }

    /**
     * Removes the banner ad and hides its container.
     */
    override fun onResult() {
        // Uses binding!!, so a result arriving while no view exists throws.
        if (adView !== null) {
            adView!!.destroy()
            adView = null
        }
        (binding!!.searchLayout as View).visibility = View.GONE
    }

    fun showSubscriptionSheet() {
        val bottomSheet =
            SubscriptionBottomSheet()
        val bundle = Bundle()
        bundle.putInt("position", 0)
        bottomSheet.arguments = bundle
        // The tag check keeps a second sheet from stacking on one already showing.
        if (childFragmentManager.findFragmentByTag("SubscriptionBottomSheet") == null) {
            bottomSheet.show(childFragmentManager, "SubscriptionBottomSheet")
        }
    }

    override fun onPause() {
        super.onPause()

        // Pauses the banner while the fragment is not resumed.
        if (adView !== null) adView!!.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resets the status bar color on every resume.
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.islamic_gallery_primary)

        val application: Application = requireActivity().application
        val isSubs: Boolean = (application as MyApplication).hasPremium()

        if (!isSubs) {
            // Non-premium users get the banner in searchLayout; premium users get it destroyed and
            // the container hidden.
            adView = MyApplication.loadBanner(requireActivity(), binding!!.searchLayout as ViewGroup, adView)
        } else {
            if (adView != null) {
                adView!!.destroy()
                adView = null
            }
            (binding!!.searchLayout as View).visibility = View.GONE
        }
    }
}
