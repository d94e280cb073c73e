/*
 * Searches for Islamic places near a coordinate and lists them in a sheet that sits over the host
 * activity's map. onCreateView reads the coordinate from the arguments, sizes the sheet from the
 * host's header and button sizes, wires the list and touch listeners, and starts a search with
 * code 1. searchPlaces turns a category code into a request URL for either the Google Places or
 * the Foursquare endpoint. It hands that URL to one of two view models, whose results reach
 * PlacesResponseObserver tagged 0 or 1 by source. When the fragment is shown again,
 * onHiddenChanged gives the host the saved sheet height and the displayed places.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.play.core.assetpacks.z1_2
import com.selsavel.android.muslimandquranpro.NavigationCallback
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter
import app.core.TouchGestureListener
import app.dispatch.DelayedActionTask
import app.quran.viewmodel.ContentViewModel
import app.quran.viewmodel.SearchViewModel
import app.media.DimensionUtils
import network.isNetworkAvailable
import recycler.RecyclerViewUtils
import app.bridge.ViewFinder

class AllIslamicPlacesFragment : Fragment() {

    /**
     * Set in onAttach; later code dereferences it with !!, so it must be non-null by onCreateView.
     */
    var hostActivity: FragmentActivity? = null
    /**
     * Search centre, read from the "latitude" and "longitude" arguments in onCreateView and
     * inserted into every request URL.
     */
    @JvmField
    var latitude = 0.0
    @JvmField
    var longitude = 0.0
    /**
     * Created empty in onCreateView before the adapter, which receives this same list.
     */
    lateinit var places: ArrayList<PlaceGroup>
    lateinit var foursquareViewModel: ContentViewModel
    lateinit var googleViewModel: SearchViewModel
    lateinit var activityListener: NavigationCallback
    /**
     * Holds the views found in onCreateView and is null after onDestroyView, so every binding!!
     * access requires a live view.
     */
    @JvmField
    var binding: z1_2? = null
    @JvmField
    var hostListener: IslamicPlacesView? = null
    @JvmField
    var searchIndex = 0
    lateinit var placesAdapter: HajjAndUmrahGuideAdapter
    /**
     * Screen height minus the host's stacked header and button heights, computed once in
     * onCreateView.
     */
    @JvmField
    var minSheetHeight = 0
    @JvmField
    var sheetPeekHeight = 0
    /**
     * Nothing in this class writes it; onHiddenChanged passes it to setSheetHeight.
     */
    @JvmField
    var savedSheetHeight = 0
    /**
     * Created empty in onCreateView and given to the host's updatePlaces each time the fragment is
     * shown again.
     */
    lateinit var displayedPlaces:ArrayList<IslamicPlace>
    /**
     * Codes 1, 2, 4 to 8, 11 and 14 use the Google URL ranked by distance, with a type filter and,
     * for most of them, a name filter. Codes 3, 9, 10, 12 and 13 use the Foursquare URL with a
     * category id and radius. Any other code builds both URLs but sends nothing. For example, code
     * 1 appends &type=mosque and calls loadGooglePlaces.
     */
    fun searchPlaces(code: Int) {
        // With no network, the else branch clears the status text, hides the shimmer and shows a
        // LinearLayout from the binding.
        if (hostActivity!!.isNetworkAvailable()) {
            // The shimmer is started only when it is not running yet, so a repeated search does not
            // restart it.
            val shimmerStarted = (binding!!.g as ShimmerFrameLayout).isShimmerStarted
            if (!shimmerStarted) {
                (binding!!.g as ShimmerFrameLayout).startShimmer()
            }
            (binding!!.i as TextView).setText(R.string.searching)
            // The location parameter is latitude and longitude as Double strings joined by a
            // comma, for example 21.42,39.82.
            val googlePlacesUrl = StringBuilder("https://maps.googleapis.com/maps/api/place/nearbysearch/json?key=" + this.getString(R.string.google_map_api_key) + "&location=" + latitude + "," + longitude + "&rankby=distance")
            // The Foursquare location is added later in each branch as the ll parameter, together
            // with the radius and category.
            val foursquareUrl = StringBuilder("https://api.foursquare.com/v2/venues/search?client_id=" + this.getString(R.string.foursquare_client) + "&client_secret=YOUR_FOURSQUARE_CLIENT_SECRET&v=20140503")
            when (code) {
                1 -> {
                    googlePlacesUrl.append("&type=mosque")
                    loadGooglePlaces(code, googlePlacesUrl)
                }
                5 -> {
                    googlePlacesUrl.append("&type=school&name=islam|muslim")
                    loadGooglePlaces(code, googlePlacesUrl)
                }
                6 -> {
                    googlePlacesUrl.append("&type=university&name=islam|muslim")
                    loadGooglePlaces(code, googlePlacesUrl)
                }
                2 -> {
                    googlePlacesUrl.append("&type=food&name=halal%7Challal%7Chalaal%7C%D1%85%D0%B0%D0%BB%D1%8F%D0%BB%D1%8C%7C%E0%B8%AE%E0%B8%B2%E0%B8%A5%E0%B8%B2%E0%B8%A5%7Chelal%7C%E6%B8%85%E7%9C%9F%7C%D9%84%D8%AD%D9%84%D8%A7%D9%84%7C%D8%AD%D9%84%D8%A7%D9%84")
                    loadGooglePlaces(code, googlePlacesUrl)
                }
                4 -> {
                    googlePlacesUrl.append("&type=book_store&name=islam|muslim")
                    loadGooglePlaces(code, googlePlacesUrl)
                }
                8 -> {
                    googlePlacesUrl.append("&type=store&name=islam|muslim")
                    loadGooglePlaces(code, googlePlacesUrl)
                }
                7 -> {
                    googlePlacesUrl.append("&type=clothing_store&name=islam|muslim|hijab|ihram")
                    loadGooglePlaces(code, googlePlacesUrl)
                }
                11 -> {
                    googlePlacesUrl.append("&type=museum&name=islam|muslim")
                    loadGooglePlaces(code, googlePlacesUrl)
                }
                14 -> {
                    googlePlacesUrl.append("&type=library&name=islam|muslim")
                    loadGooglePlaces(code, googlePlacesUrl)
                }
                3 -> {
                    // Code 3 searches a 10000 radius, while the other Foursquare codes use 100000;
                    // every Foursquare request caps results at 100.
                    foursquareUrl.append("&radius=10000&locale=en&intent=browse&query=islamic,halal&categoryId=4bf58dd8d48988d11d951735&limit=100&ll=$latitude,$longitude")
                    loadFoursquarePlaces(code, foursquareUrl)
                }
                13 -> {
                    foursquareUrl.append("&radius=100000&locale=en&intent=browse&query=islamic,halal&categoryId=5267e4d9e4b0ec79466e48c9&limit=100&ll=$latitude,$longitude")
                    loadFoursquarePlaces(code, foursquareUrl)
                }
                12 -> {
                    foursquareUrl.append("&radius=100000&locale=en&intent=browse&query=islamic,halal&categoryId=5267e4d9e4b0ec79466e48c6&limit=100&ll=$latitude,$longitude")
                    loadFoursquarePlaces(code, foursquareUrl)
                }
                10 -> {
                    foursquareUrl.append("&radius=100000&locale=en&intent=browse&query=islamic,halal&categoryId=4bf58dd8d48988d131941735&limit=100&ll=$latitude,$longitude")
                    loadFoursquarePlaces(code, foursquareUrl)
                }
                9 -> {
                    foursquareUrl.append("&radius=100000&locale=en&intent=browse&query=islamic,halal&categoryId=52e81612bcbc57f1066b7a32&limit=100&ll=$latitude,$longitude")
                    loadFoursquarePlaces(code, foursquareUrl)
                }
            }
        } else {
            (binding!!.i as TextView).setText("")
            hideShimmer()
            (binding!!.d as LinearLayout).visibility = View.VISIBLE
        }
    }

    /**
     * Observes with viewLifecycleOwner, so results stop arriving once the view is destroyed; the
     * last observer argument is 0 here and 1 for Foursquare, which marks the source.
     */
    fun loadGooglePlaces(code: Int, googlePlacesUrl: StringBuilder) {
        googleViewModel.search(googlePlacesUrl.toString())
            .observe(viewLifecycleOwner, PlacesResponseObserver(this, code,0))
    }

    fun loadFoursquarePlaces(code: Int, foursquareUrl: StringBuilder) {
        foursquareViewModel.loadDetails(foursquareUrl.toString())
            .observe(viewLifecycleOwner, PlacesResponseObserver(this, code,1))
    }

    /**
     * onCreateView and onHiddenChanged cast hostListener to IslamicPlacesActivity, so the host
     * must be one for those casts to succeed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = activity
        if (context is IslamicPlacesView) {
            hostListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each required child is looked up in turn, and a missing one throws with its resource
        // name before any field is set.
        val view = inflater.inflate(R.layout.fragment_all_islamic_places, container, false)
        // a required child view is absent from the inflated layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val backButton = ViewFinder.findChildViewById(R.id.back, view) as ImageView?
            ?: throw missingView(R.id.back)
        val closeButton = ViewFinder.findChildViewById(R.id.close, view) as ImageView?
            ?: throw missingView(R.id.close)
        val noResultLayout = ViewFinder.findChildViewById(R.id.layout_no_result, view) as LinearLayout?
            ?: throw missingView(R.id.layout_no_result)
        val warningLayout = ViewFinder.findChildViewById(R.id.layout_warning, view) as LinearLayout?
            ?: throw missingView(R.id.layout_warning)
        val rootLayout = view as RelativeLayout
        val recyclerView = ViewFinder.findChildViewById(R.id.rv, view) as RecyclerView?
            ?: throw missingView(R.id.rv)
        val shimmerLayout = ViewFinder.findChildViewById(R.id.shimmer_layout, view) as ShimmerFrameLayout?
            ?: throw missingView(R.id.shimmer_layout)
        val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as RelativeLayout?
            ?: throw missingView(R.id.toolbar)
        val titleView = ViewFinder.findChildViewById(R.id.tv_title, view) as TextView?
            ?: throw missingView(R.id.tv_title)
        val divider = ViewFinder.findChildViewById(R.id.view, view)
            ?: throw missingView(R.id.view)
        // The root layout fills two slots of the binding, as the root and again as a child.
        binding = z1_2(rootLayout, backButton, closeButton, noResultLayout, warningLayout, rootLayout,
            recyclerView, shimmerLayout, toolbar, titleView, divider)
        // The host must also implement NavigationCallback, or this cast throws.
        activityListener = hostActivity as NavigationCallback
        val args = this.arguments
        // Arguments must exist; Bundle.getDouble returns 0.0 for a missing key, which would centre
        // the search at 0,0.
        latitude = args!!.getDouble("latitude")
        longitude = args.getDouble("longitude")
        foursquareViewModel =
            ViewModelProvider(this).get(ContentViewModel::class.java)
        // Both view models are scoped to this fragment and initialised before the first search
        // below.
        foursquareViewModel.initRepository()

        googleViewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        googleViewModel.initRepository()

        places = ArrayList()
        displayedPlaces=ArrayList()
        val metrics: DisplayMetrics = this.resources.displayMetrics
        // These sizes are read from the host's views as laid out at this moment; a view not yet
        // measured reports height 0.
        val headerTopMargin: Int =
            (((hostListener as IslamicPlacesActivity).binding.topRightCorner as RelativeLayout)
                .layoutParams as ViewGroup.MarginLayoutParams).topMargin
        val fabBottomMargin: Int =
            (((hostListener as IslamicPlacesActivity).binding.topLeftSize as ExtendedFloatingActionButton)
                .layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        val fabBottomMargin2: Int =
            (((hostListener as IslamicPlacesActivity).binding.topRightSize as ExtendedFloatingActionButton)
                .layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        val headerBottomMargin: Int =
            ((hostListener as IslamicPlacesActivity).binding.topRightCorner as RelativeLayout).height + headerTopMargin
        val fabHeight: Int =
            ((hostListener as IslamicPlacesActivity).binding.topLeftSize as ExtendedFloatingActionButton).height + headerBottomMargin + fabBottomMargin
        // Sums the header height and top margin, both button heights and bottom margins, and 35dp.
        // For example, header 150 + margin 24, buttons 48 and 48, margins 16 and 16, and 35dp at
        // density 3 (105) give 407, so a 2000 px screen yields minSheetHeight 1593.
        val bottomMargin =
            ((hostListener as IslamicPlacesActivity).binding.topRightSize as ExtendedFloatingActionButton).height + fabHeight + fabBottomMargin2 + DimensionUtils.dpToPx(hostActivity, 35f).toInt()
        val rectangle = Rect()
        val window = hostActivity!!.window
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        minSheetHeight = metrics.heightPixels - bottomMargin

        //set map height
        (hostListener as IslamicPlacesActivity).setSheetHeight(minSheetHeight, false, true)
        (hostListener as IslamicPlacesActivity).resetMap()

        // The adapter is built over the places list created above.
        placesAdapter = HajjAndUmrahGuideAdapter(hostActivity!!, places)
        RecyclerViewUtils.configure(binding!!.f as RecyclerView)
        (binding!!.f as RecyclerView).setAdapter(placesAdapter)

        // Touches on the list go through a GestureDetector inside ScrollTouchListener before the
        // list handles them.
        val listItemTapListener: GestureDetector.OnGestureListener = TouchGestureListener(this, 6)
        val gestureDetector = GestureDetector(hostActivity!!, listItemTapListener)
        (binding!!.f as RecyclerView).setOnTouchListener(ScrollTouchListener(this, gestureDetector,0))

        // The first search uses code 1, the mosque type, and runs after the list and adapter
        // exist.
        searchPlaces(1)
        (binding!!.e as RelativeLayout).setOnTouchListener(PlacesDragTouchListener(this,0))

        (binding!!.h as RelativeLayout).post(DelayedActionTask(this, 5))

        (binding!!.a as ImageView).setOnClickListener(IslamicPlacesClickListener(this,0))
        (binding!!.b as ImageView).setOnClickListener(IslamicPlacesClickListener(this,1))
        // Returns the same root view that is stored in the binding.
        return rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the views; any binding!! access after this throws.
        binding = null
    }

    /**
     * Stops the shimmer and sets it GONE. searchPlaces restarts the shimmer only when it is not
     * already running.
     */
    fun hideShimmer() {
        (binding!!.g as ShimmerFrameLayout).stopShimmer()
        (binding!!.g as ShimmerFrameLayout).visibility = View.GONE
    }

    /**
     * Does nothing when hidden. When shown, it restores savedSheetHeight, resets the map,
     * republishes displayedPlaces and sets the button margin to 16.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            (hostListener as IslamicPlacesActivity).setSheetHeight(savedSheetHeight, false, true)
            (hostListener as IslamicPlacesActivity).resetMap()
            (hostListener as IslamicPlacesActivity).updatePlaces(displayedPlaces)
            (hostListener as IslamicPlacesActivity).setFabBottomMargin(16f)
        }
    }
}
