/*
 * Shows a list of nearby places of one category inside IslamicPlacesActivity, and fetches those
 * places from either the Google Places nearby search or the Foursquare venue search. onCreateView
 * binds the layout's views into a ShapeSpecBuilder and reads the coordinates and category id from
 * the arguments. It also creates one view model per service, sizes the sheet from the activity's
 * own views and posts a PlacesListStart runnable. loadPlaces then picks a service by category and
 * observes the returned LiveData, and the companion helpers reveal either the list or an empty
 * state. The places list is shared with the adapter and with the activity through updatePlaces,
 * and binding exists only between onCreateView and onDestroyView.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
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
import app.ui.binding.ShapeSpecBuilder
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.selsavel.android.muslimandquranpro.NavigationCallback
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import core.HomeUtils
import app.core.TouchGestureListener
import app.media.DimensionUtils
import java.util.Locale
import network.isNetworkAvailable
import recycler.RecyclerViewUtils
import app.quran.viewmodel.ContentViewModel
import app.quran.viewmodel.SearchViewModel
import app.bridge.ViewFinder
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.PlacesListStart as LessonPathUtils

class IslamicPlacesListFragment : Fragment() {

    /**
     * Set in onAttach and used as the Context for preferences, network checks, dialogs, dp
     * conversion and the window.
     */
    var parentActivity: FragmentActivity? = null
    /**
     * Assigned only when the attaching context implements IslamicPlacesView, and null otherwise;
     * later code casts it to IslamicPlacesActivity, so the fragment requires that activity as its
     * host.
     */
    @JvmField
    var listener: IslamicPlacesView? = null
    /**
     * Results shown in the list; setupRecyclerView builds the adapter from this list, and
     * showResults passes it to the activity.
     */
    var places: ArrayList<Any> = ArrayList()
    /**
     * One view model per source: ContentViewModel serves the Foursquare request through
     * loadDetails, and SearchViewModel serves the Google request through search.
     */
    var foursquareViewModel: ContentViewModel? = null
    var googleViewModel: SearchViewModel? = null
    var adapter: IslamicPlacesAdapter? = null
    /**
     * Holds the bound views under the builder's slot names: topLeftCorner back, bottomLeftCorner
     * close, bottomRightCorner icon, topLeftSize no-result layout, topRightSize warning layout,
     * rightEdge root, bottomLeftSize RecyclerView, bottomRightSize shimmer, leftEdge toolbar,
     * bottomEdge no-result text, topEdge title, topRightCorner divider. It is null again after
     * onDestroyView.
     */
    @JvmField
    var binding: ShapeSpecBuilder? = null
    @JvmField
    var host: NavigationCallback? = null
    /**
     * Google page token; onCreateView resets it to null so the first request carries no pagetoken,
     * and fetchGoogle appends it whenever it is set.
     */
    var pageToken: String? = null

    /**
     * Category id from the "id" argument; loadPlaces and showEmptyState handle 1 to 14, and
     * onHiddenChanged treats 0 separately.
     */
    var placeType = 0
    /**
     * Search centre, read from the "latitude" and "longitude" arguments and written into both
     * request URLs.
     */
    var latitude = 0.0
    var longitude = 0.0
    /**
     * Sheet height that onHiddenChanged restores each time the fragment is shown again.
     */
    @JvmField
    var peekHeight = 0
    /**
     * Computed in onCreateView and passed to setSheetHeight; see the worked example there.
     */
    @JvmField
    var listHeight = 0
    var loading = false
    @JvmField
    var minHeight = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentActivity = activity
        if (context is IslamicPlacesView) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the fragment contribute items to the activity's options menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned root itself.
        val view = inflater.inflate(
            R.layout.fragment_islamic_places_list, container, false
        )
        // id of the first required child view that could not be found
        var missingId = R.id.back
        // Each lookup records its id in missingId before trying; a null result leaves the run
        // block early, so the throw below names exactly the first view that was not found.
        run {
            val back = ViewFinder.findChildViewById(R.id.back, view) as ImageView? ?: return@run
            missingId = R.id.close
            val close = ViewFinder.findChildViewById(R.id.close, view) as ImageView? ?: return@run
            missingId = R.id.icon
            val icon = ViewFinder.findChildViewById(R.id.icon, view) as ImageView? ?: return@run
            missingId = R.id.layout_no_result
            val layoutNoResult = ViewFinder.findChildViewById(R.id.layout_no_result, view) as LinearLayout? ?: return@run
            missingId = R.id.layout_warning
            val layoutWarning = ViewFinder.findChildViewById(R.id.layout_warning, view) as LinearLayout? ?: return@run
            // The inflated root is itself the RelativeLayout, so it needs no lookup and no
            // missingId update.
            val root = view as RelativeLayout
            missingId = R.id.rv
            val rv = ViewFinder.findChildViewById(R.id.rv, view) as RecyclerView? ?: return@run
            missingId = R.id.shimmer_layout
            val shimmerLayout = ViewFinder.findChildViewById(R.id.shimmer_layout, view) as ShimmerFrameLayout? ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as RelativeLayout? ?: return@run
            missingId = R.id.tv_no_result
            val tvNoResult = ViewFinder.findChildViewById(R.id.tv_no_result, view) as TextView? ?: return@run
            missingId = R.id.tv_title
            val tvTitle = ViewFinder.findChildViewById(R.id.tv_title, view) as TextView? ?: return@run
            missingId = R.id.view
            val divider = ViewFinder.findChildViewById(R.id.view, view) ?: return@run

            // The builder serves only as a holder for the found views.
            val binding = ShapeSpecBuilder(0)
            binding.topLeftCorner = back
            binding.bottomLeftCorner = close
            binding.bottomRightCorner = icon
            binding.topLeftSize = layoutNoResult
            binding.topRightSize = layoutWarning
            binding.rightEdge = root
            binding.bottomLeftSize = rv
            binding.bottomRightSize = shimmerLayout
            binding.leftEdge = toolbar
            binding.bottomEdge = tvNoResult
            binding.topEdge = tvTitle
            binding.topRightCorner = divider
            this.binding = binding
            // The host activity must implement NavigationCallback, otherwise this cast throws
            // ClassCastException.
            host = parentActivity as NavigationCallback?

            val args = arguments!!
            // Bundle.getDouble returns 0.0 for a missing key, so absent coordinates search around
            // 0,0.
            latitude = args.getDouble("latitude")
            longitude = args.getDouble("longitude")

            // The provider uses this fragment's own ViewModelStore, so the view models survive a
            // configuration change but are cleared with the fragment.
            val vmp: ViewModelProvider = ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory, defaultViewModelCreationExtras
            )

            foursquareViewModel = vmp[ContentViewModel::class.java]
            // initRepository runs before any request, because loadPlaces relies on the repository
            // already being set up.
            foursquareViewModel!!.initRepository()

            val vmp2: ViewModelProvider = ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory, defaultViewModelCreationExtras
            )

            googleViewModel = vmp2[SearchViewModel::class.java]
            googleViewModel!!.initRepository()


            // A fresh list and a cleared pageToken mean each new view starts again from the first
            // page of results.
            places = ArrayList()
            val arg: Bundle? = arguments
            // getInt returns 0 when "id" is absent, and 0 selects no request in loadPlaces.
            placeType = arg?.getInt("id")!!
            pageToken = null

            // List height: screen height minus the activity's top layout, both buttons and 35dp
            val displayMetrics = resources.getDisplayMetrics()
            val margin1 = ((listener as IslamicPlacesActivity).binding.topRightCorner as RelativeLayout).getLayoutParams() as ViewGroup.MarginLayoutParams
            val topMargin1 = margin1.topMargin
            val margin2 = ((listener as IslamicPlacesActivity).binding.topLeftSize as ExtendedFloatingActionButton).layoutParams as ViewGroup.MarginLayoutParams
            val marginBottom2 = margin2.bottomMargin
            val margin3 = ((listener as IslamicPlacesActivity).binding.topRightSize as ExtendedFloatingActionButton).layoutParams as ViewGroup.MarginLayoutParams
            val marginBottom3 = margin3.bottomMargin
            val height1 = ((listener as IslamicPlacesActivity).binding.topRightCorner as RelativeLayout).height
            val height2 = ((listener as IslamicPlacesActivity).binding.topLeftSize as ExtendedFloatingActionButton).height
            val height3 = ((listener as IslamicPlacesActivity).binding.topRightSize as ExtendedFloatingActionButton).height
            // Sums the top margin and height of the activity's topRightCorner layout with the
            // height and bottom margin of each extended FAB; a view that has not been laid out yet
            // reports a height of 0.
            var nearbyHeight = topMargin1 + height1 + height2 + marginBottom2 + height3 + marginBottom3
            nearbyHeight += DimensionUtils.dpToPx(parentActivity, 35f).toInt()

            val rect = Rect()
            parentActivity!!.window.decorView.getWindowVisibleDisplayFrame(rect)
            // Worked example: topMargin 24, header 150, and two FABs of 130 with bottom margins of
            // 40 each give 514; if dpToPx(35) yields 105, nearbyHeight is 619, and on a display
            // 2200 px high listHeight is 1581.
            listHeight = displayMetrics.heightPixels - nearbyHeight
            (listener as IslamicPlacesActivity).setSheetHeight(listHeight, false, true)
            (listener as IslamicPlacesActivity).resetMap()
            (binding.rightEdge as RelativeLayout).setOnTouchListener(PlacesDragTouchListener(this, 2))
            (binding.leftEdge as RelativeLayout).post(LessonPathUtils(this, args))
            (binding.topLeftCorner as ImageView).setOnClickListener(ListClickListener(this, 0))
            (binding.bottomLeftCorner as ImageView).setOnClickListener(ListClickListener(this, 1))

            // The root is returned only once every lookup has succeeded; the runnable posted to
            // the toolbar runs later on the main thread, after this method has returned.
            return root
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into a
        // readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {

        /**
         * Must run while the view exists, because binding and parentActivity are dereferenced with
         * !!; the adapter gets the stored distance_format, which defaults to 0 when unset,
         * together with fragment.places.
         */
        fun setupRecyclerView(fragment: IslamicPlacesListFragment) {
            // setup recycler view
            val preferences = fragment.parentActivity!!.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
            preferences.edit()
            fragment.adapter = IslamicPlacesAdapter(preferences.getInt("distance_format", 0), fragment.places)
            RecyclerViewUtils.configure(fragment.binding!!.bottomLeftSize as RecyclerView)
            (fragment.binding!!.bottomLeftSize as RecyclerView).adapter = fragment.adapter
            // The detector is wrapped in ScrollTouchListener, which receives the RecyclerView's
            // touches; the numeric second arguments are passed to those listener classes
            // unchanged.
            val gesture = GestureDetector(fragment.parentActivity, TouchGestureListener(fragment, 8))
            (fragment.binding!!.bottomLeftSize as RecyclerView)
                .setOnTouchListener(ScrollTouchListener(fragment, gesture, 2))
        }

        /**
         * Expects fragment.places to be filled and the adapter to exist; it hides the shimmer,
         * reveals the list, redraws all rows and passes the same list to the activity.
         */
        fun showResults(fragment: IslamicPlacesListFragment) {
            fragment.hideShimmer()
            (fragment.binding!!.bottomLeftSize as RecyclerView).visibility = View.VISIBLE
            fragment.adapter!!.notifyDataSetChanged()
            (fragment.listener as IslamicPlacesActivity).updatePlaces(fragment.places)
        }

        /**
         * Clears the title and fills the no-result text with the category name lowercased in the
         * default locale; for example, type 1 inserts the lowercased mosques string and shows
         * ic_mosque. A type outside 1 to 14 keeps the previous text and icon, yet the layout below
         * is still made visible.
         */
        fun showEmptyState(fragment: IslamicPlacesListFragment) {
            fragment.hideShimmer()
            (fragment.binding!!.topEdge as TextView).text = ""

            when (fragment.placeType) {
                1 -> {
                    (fragment.binding!!.bottomEdge as TextView).text = fragment.getString(
                        R.string.no_islamic_place_found,
                        fragment.getString(R.string.mosques).lowercase(Locale.getDefault())
                    )
                    (fragment.binding!!.bottomRightCorner as ImageView).setImageResource(R.drawable.ic_mosque)
                }
                2 -> {
                    (fragment.binding!!.bottomEdge as TextView).text = fragment.getString(
                        R.string.no_islamic_place_found,
                        fragment.getString(R.string.halal_food).lowercase(Locale.getDefault())
                    )
                    (fragment.binding!!.bottomRightCorner as ImageView).setImageResource(R.drawable.ic_halal_food)
                }
                3 -> {
                    (fragment.binding!!.bottomEdge as TextView).text = fragment.getString(
                        R.string.no_islamic_place_found,
                        fragment.getString(R.string.butcher_shops).lowercase(Locale.getDefault()))
                    (fragment.binding!!.bottomRightCorner as ImageView).setImageResource(R.drawable.ic_butcher_shops)
                }
                4 -> {
                    (fragment.binding!!.bottomEdge as TextView).text = fragment.getString(
                        R.string.no_islamic_place_found,
                        fragment.getString(R.string.book_stores).lowercase(Locale.getDefault())
                    )
                    (fragment.binding!!.bottomRightCorner as ImageView).setImageResource(R.drawable.ic_book_stores)
                }
                5 -> {
                    (fragment.binding!!.bottomEdge as TextView).text = fragment.getString(
                        R.string.no_islamic_place_found,
                        fragment.getString(R.string.schools).lowercase(Locale.getDefault())
                    )
                    (fragment.binding!!.bottomRightCorner as ImageView).setImageResource(R.drawable.ic_schools)
                }
                6 -> {
                    (fragment.binding!!.bottomEdge as TextView).text = fragment.getString(
                        R.string.no_islamic_place_found,
                        fragment.getString(R.string.colleges_universities).lowercase(Locale.getDefault())
                    )
                    (fragment.binding!!.bottomRightCorner as ImageView).setImageResource(R.drawable.ic_colleges_universities)
                }
                7 -> {
                    (fragment.binding!!.bottomEdge as TextView).text = fragment.getString(
                        R.string.no_islamic_place_found,
                        fragment.getString(R.string.clothing_stores).lowercase(Locale.getDefault()))
                    (fragment.binding!!.bottomRightCorner as ImageView).setImageResource(R.drawable.ic_cloth_stores)
                }
                8 -> {
                    (fragment.binding!!.bottomEdge as TextView).text = fragment.getString(
                        R.string.no_islamic_place_found,
                        fragment.getString(R.string.shop_services).lowercase(Locale.getDefault()))
                    (fragment.binding!!.bottomRightCorner as ImageView).setImageResource(R.drawable.ic_shop_services)
                }
                9 -> {
                    (fragment.binding!!.bottomEdge as TextView).text = fragment.getString(
                        R.string.no_islamic_place_found,
                        fragment.getString(R.string.cultural_center).lowercase(Locale.getDefault()))
                    (fragment.binding!!.bottomRightCorner as ImageView).setImageResource(R.drawable.ic_cultural_centers)
                }
                10 -> {
                    (fragment.binding!!.bottomEdge as TextView).text = fragment.getString(
                        R.string.no_islamic_place_found,
                        fragment.getString(R.string.spiritual_centers).lowercase(Locale.getDefault()))
                    (fragment.binding!!.bottomRightCorner as ImageView).setImageResource(R.drawable.ic_spiritual_centers)
                }
                11 -> {
                    (fragment.binding!!.bottomEdge as TextView).text = fragment.getString(
                        R.string.no_islamic_place_found,
                        fragment.getString(R.string.museums).lowercase(Locale.getDefault()))
                    (fragment.binding!!.bottomRightCorner as ImageView).setImageResource(R.drawable.ic_museums)
                }
                12 -> {
                    (fragment.binding!!.bottomEdge as TextView).text = fragment.getString(
                        R.string.no_islamic_place_found,
                        fragment.getString(R.string.conferences).lowercase(Locale.getDefault()))
                    (fragment.binding!!.bottomRightCorner as ImageView).setImageResource(R.drawable.ic_conferences)
                }
                13 -> {
                    (fragment.binding!!.bottomEdge as TextView).text = fragment.getString(
                        R.string.no_islamic_place_found,
                        fragment.getString(R.string.conventions).lowercase(Locale.getDefault()))
                    (fragment.binding!!.bottomRightCorner as ImageView).setImageResource(R.drawable.ic_conventions)
                }
                14 -> {
                    (fragment.binding!!.bottomEdge as TextView).text = fragment.getString(
                        R.string.no_islamic_place_found,
                        fragment.getString(R.string.libraries).lowercase(Locale.getDefault()))
                    (fragment.binding!!.bottomRightCorner as ImageView).setImageResource(R.drawable.ic_libraries)
                }
            }

            (fragment.binding!!.topLeftSize as LinearLayout).visibility = View.VISIBLE
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Only the show case acts; hiding does nothing here.
        if (!hidden) {
            // For category 0 with no places stored in AppSharedPreferences, the list is emptied
            // and the title becomes "0 " followed by the category argument. In every shown case
            // the sheet returns to peekHeight, the map is reset, the current places are sent again
            // and the FAB margin is set to 16.
            if (placeType == 0 && AppSharedPreferences(parentActivity!!, Context.MODE_PRIVATE).getIslamicPlaces().isEmpty()) {
                places.clear()
                val text = arguments!!.getString("category")
                (binding!!.topEdge as TextView).text = places.size.toString() + " " + text
            }
            (listener as IslamicPlacesActivity).setSheetHeight(
                peekHeight, false, true
            )
            (listener as IslamicPlacesActivity).resetMap()
            (listener as IslamicPlacesActivity).updatePlaces(places)
            (listener as IslamicPlacesActivity).setFabBottomMargin(16f)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references; observers are tied to viewLifecycleOwner and stop at the
        // same point, so a later binding!! would throw.
        binding = null
    }

    fun loadPlaces(firstLoad: Boolean) {
        // With no network, nothing is requested.
        if (!parentActivity!!.isNetworkAvailable()) {
            // On the first load the title is cleared, the shimmer is hidden and the warning layout
            // is shown; on later loads the list stays as it is and a dialog appears instead.
            if (firstLoad) {
                (binding!!.topEdge as TextView).text = ""
                hideShimmer()
                (binding!!.topRightSize as LinearLayout).visibility = View.VISIBLE
            } else {
                HomeUtils.showDialogAlert(parentActivity!!, getString(R.string.no_internet_desc), null)
            }
            return
        }

        // Only the first load starts the shimmer and shows the searching text; later loads leave
        // the current UI in place.
        if (firstLoad) {
            (binding!!.bottomRightSize as ShimmerFrameLayout).startShimmer()
            (binding!!.topEdge as TextView).text = getString(R.string.searching)
        }

        // URL for Google nearby search
        val url = StringBuilder()
        // Google Places nearby search, keyed by the app's string resource.
        url.append("https://maps.googleapis.com/maps/api/place/nearbysearch/json?")
        url.append("key=").append(getString(R.string.google_map_api_key))
        url.append("&location=").append(latitude).append(",").append(longitude)
        // Results come back nearest first; the API rejects a radius together with this option, and
        // none is added.
        url.append("&rankby=distance")

        // URL for Foursquare venue search
        val query = StringBuilder()
        // Foursquare v2 venue search, identified by the client id from resources.
        query.append("https://api.foursquare.com/v2/venues/search?")
        query.append("client_id=").append(getString(R.string.foursquare_client))
        query.append("&client_secret=YOUR_FOURSQUARE_CLIENT_SECRET")
        query.append("&v=20140503")

        // Google serves types 1, 2, 4 to 8, 11 and 14, and Foursquare serves 3, 9, 10, 12 and 13;
        // any other value, including 0, matches no branch, so no request is made.
        when (placeType) {
            1 -> fetchGoogle(url.append("&type=mosque"))
            // The food type is narrowed by a percent-encoded list of name alternatives.
            2 -> fetchGoogle(url.append("&type=food&name=halal%7Challal%7Chalaal%7C%D1%85%D0%B0%D0%BB%D1%8F%D0%BB%D1%8C%7C%E0%B8%AE%E0%B8%B2%E0%B8%A5%E0%B8%B2%E0%B8%A5%7Chelal%7C%E6%B8%85%E7%9C%9F%7C%D9%84%D8%AD%D9%84%D8%A7%D9%84%7C%D8%AD%D9%84%D8%A7%D9%84"))
            // Uses radius 10000 here against 100000 for the other Foursquare categories, with up
            // to 100 venues and ll carrying the coordinates.
            3 -> fetchFoursquare(query.append("&radius=10000&locale=en&intent=browse&query=islamic,halal&categoryId=4bf58dd8d48988d11d951735&limit=100&ll=$latitude,$longitude"))
            // Name alternatives are separated by '|' and appended as written, without
            // percent-encoding.
            4 -> fetchGoogle(url.append("&type=book_store&name=islam|muslim"))
            5 -> fetchGoogle(url.append("&type=school&name=islam|muslim"))
            6 -> fetchGoogle(url.append("&type=university&name=islam|muslim"))
            7 -> fetchGoogle(url.append("&type=clothing_store&name=islam|muslim|hijab|ihram"))
            8 -> fetchGoogle(url.append("&type=store&name=islam|muslim"))
            9 -> fetchFoursquare(query.append("&radius=100000&locale=en&intent=browse&query=islamic,halal&categoryId=52e81612bcbc57f1066b7a32&limit=100&ll=$latitude,$longitude"))
            10 -> fetchFoursquare(query.append("&radius=100000&locale=en&intent=browse&query=islamic,halal&categoryId=4bf58dd8d48988d131941735&limit=100&ll=$latitude,$longitude"))
            11 -> fetchGoogle(url.append("&type=museum&name=islam|muslim"))
            12 -> fetchFoursquare(query.append("&radius=100000&locale=en&intent=browse&query=islamic,halal&categoryId=5267e4d9e4b0ec79466e48c6&limit=100&ll=$latitude,$longitude"))
            13 -> fetchFoursquare(query.append("&radius=100000&locale=en&intent=browse&query=islamic,halal&categoryId=5267e4d9e4b0ec79466e48c9&limit=100&ll=$latitude,$longitude"))
            14 -> fetchGoogle(url.append("&type=library&name=islam|muslim"))
        }
    }

    fun fetchFoursquare(url: StringBuilder) {
        // The observer is bound to viewLifecycleOwner, so results arrive only while the view
        // exists; the second argument, 1 here and 0 for Google, tells the observer which source
        // answered.
        foursquareViewModel!!.loadDetails(url.toString()).observe(
                    viewLifecycleOwner,
                    FontListTypeToken(this, 1)
                )
    }

    fun fetchGoogle(url: StringBuilder) {
        // The builder passed in is changed in place; since loadPlaces builds a new one on each
        // call, tokens do not pile up across requests.
        if (pageToken != null) url.append("&pagetoken=").append(pageToken)

        googleViewModel!!.search(url.toString()).observe(
            viewLifecycleOwner,
            FontListTypeToken(this, 0)
        )
    }

    /**
     * Stops the animation and sets the shimmer to GONE so it no longer takes layout space; used by
     * the result, empty-state and offline paths.
     */
    fun hideShimmer() {
        (binding!!.bottomRightSize as ShimmerFrameLayout).stopShimmer()
        (binding!!.bottomRightSize as ShimmerFrameLayout).visibility = View.GONE
    }
}
