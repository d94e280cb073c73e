/*
 * Shows one Islamic place passed in the arguments: its name, its address, its straight-line
 * distance, and a star that reflects whether it is among the saved places. onCreateView finds the
 * views and reads the place from the "mosque" key or the "place" key. It routes five clickable
 * views to DetailsClickListener with indexes 0 to 4, expands the host's sheet to the full display
 * height, and posts DelayedActionTask 6 to run after layout. The distance unit comes from the
 * distance_format preference.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces

import android.content.Context
import android.os.Bundle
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

import com.airbnb.lottie.LottieAnimationView
import com.selsavel.android.muslimandquranpro.NavigationCallback
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import app.ui.binding.IslamicPlaceDetailsBinding
import app.dispatch.DelayedActionTask
import app.quran.viewmodel.ContentViewModel
import app.bridge.ViewFinder

class IslamicPlaceDetailsFragment : Fragment() {

    /**
     * Set in onAttach; it is dereferenced with !! when preferences are created, so it must be
     * non-null by then.
     */
    var hostActivity: FragmentActivity? = null
    @JvmField
    var binding: IslamicPlaceDetailsBinding? = null
    lateinit var activityListener: NavigationCallback
    @JvmField
    var hostListener: IslamicPlacesView? = null
    @JvmField
    var latitude = 0.0
    @JvmField
    var longitude = 0.0
    /**
     * Set from the arguments in onCreateView; the "mosque" key wins when both keys are present.
     */
    lateinit var place: IslamicPlace
    lateinit var viewModel: ContentViewModel
    lateinit var preferences: AppSharedPreferences
    /**
     * A value of 0 shows meters or kilometres; any other value shows miles.
     */
    @JvmField
    var distanceFormat = 0
    /**
     * Read from preferences in onCreateView and searched by place id to pick the star icon.
     */
    lateinit var favoritePlaces: ArrayList<IslamicPlace>
    @JvmField
    var placeList: ArrayList<com.google.android.gms.maps.model.LatLng>? = null
    @JvmField
    var viewState = 0
    @JvmField
    var extraText: String? = null
    @JvmField
    var placeHistory: ArrayList<DirectionStep>? = null
    /**
     * Holds bracketed tokens for the origin and destination coordinates; this class does not fill
     * them in.
     */
    @JvmField
    var directionsUrlTemplate =
        "https://www.google.com/earth/rpc/search?q=from:[ORIGIN_LAT],[ORIGIN_LON] to:[DEST_LAT],[DEST_LON]&ie=utf-8&hl=en&gl=us&sll=[ORIGIN_LAT],[ORIGIN_LON]&sspn=0.0.0135945,0.0281149&client=earth-client&cv=7.3.3.7699&maxads=2&output=xml&prune=earth&oe=utf8&useragent=GoogleEarth/7.3.3.7699(Macintosh;Mac%20OS%20X%20(10.15.4);en;kml:2.2;client:Pro;type:default)"

    /**
     * onCreateView casts hostListener to IslamicPlacesActivity, so the host must be one.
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
        // name before the binding is built.
        val view = inflater.inflate(R.layout.fragment_islamic_place_details, container, false)
        // a required child view is absent from the inflated layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val arrowDownView = ViewFinder.findChildViewById(R.id.arrow_down, view) as ImageView?
            ?: throw missingView(R.id.arrow_down)
        val backView = ViewFinder.findChildViewById(R.id.back, view) as ImageView?
            ?: throw missingView(R.id.back)
        val bookmarkView = ViewFinder.findChildViewById(R.id.bookmark, view) as ImageView?
            ?: throw missingView(R.id.bookmark)
        val googleMapView = ViewFinder.findChildViewById(R.id.google_map, view) as ImageView?
            ?: throw missingView(R.id.google_map)
        val directionLayout = ViewFinder.findChildViewById(R.id.layout_direction, view) as RelativeLayout?
            ?: throw missingView(R.id.layout_direction)
        // only checked for presence, not kept in the binding
        ViewFinder.findChildViewById(R.id.layout_distance, view) as RelativeLayout?
            ?: throw missingView(R.id.layout_distance)
        val distanceProgress = ViewFinder.findChildViewById(R.id.pg_distance, view) as LottieAnimationView?
            ?: throw missingView(R.id.pg_distance)
        val roadDistanceProgress = ViewFinder.findChildViewById(R.id.pg_road_distance, view) as LottieAnimationView?
            ?: throw missingView(R.id.pg_road_distance)
        // The root layout fills two slots of the binding, as the root and again as the data
        // layout.
        val rootLayout = view as LinearLayout
        val addressView = ViewFinder.findChildViewById(R.id.tv_address, view) as TextView?
            ?: throw missingView(R.id.tv_address)
        val arielDistanceView = ViewFinder.findChildViewById(R.id.tv_ariel_distance, view) as TextView?
            ?: throw missingView(R.id.tv_ariel_distance)
        val distanceView = ViewFinder.findChildViewById(R.id.tv_distance, view) as TextView?
            ?: throw missingView(R.id.tv_distance)
        val nameView = ViewFinder.findChildViewById(R.id.tv_name, view) as TextView?
            ?: throw missingView(R.id.tv_name)
        val roadDistanceView = ViewFinder.findChildViewById(R.id.tv_road_distance, view) as TextView?
            ?: throw missingView(R.id.tv_road_distance)
        binding = IslamicPlaceDetailsBinding(rootLayout, arrowDownView, backView, bookmarkView, googleMapView,
            directionLayout, distanceProgress, roadDistanceProgress, rootLayout, addressView, arielDistanceView,
            distanceView, nameView, roadDistanceView)
        activityListener = hostActivity as NavigationCallback
        val args = this.arguments
        // A place under "mosque" hides the showListBtn and backButton views. Otherwise the "place"
        // key is required, and a missing value makes the cast to IslamicPlace throw.
        if(args!!.containsKey("mosque")){
            place = args.getSerializable("mosque") as IslamicPlace
            (binding!!.showListBtn as ImageView).visibility = View.GONE
            (binding!!.backButton as ImageView).visibility = View.GONE
        }else{
            place = args.getSerializable("place") as IslamicPlace
        }
        // Bundle.getDouble returns 0.0 for a missing key.
        latitude = args.getDouble("latitude")
        longitude = args.getDouble("longitude")

        (binding!!.arrowDown as ImageView).isClickable = false

        //listeners
        (binding!!.arrowDown as ImageView).setOnClickListener(DetailsClickListener(this,0))
        (binding!!.showListBtn as ImageView).setOnClickListener(DetailsClickListener(this,1))
        (binding!!.backButton as ImageView).setOnClickListener(DetailsClickListener(this,2))
        (binding!!.layoutDirection as RelativeLayout).setOnClickListener(DetailsClickListener(this,3))
        (binding!!.googleMap as ImageView).setOnClickListener(DetailsClickListener(this,4))

        // Mode 0 is passed through to AppSharedPreferences.
        preferences = AppSharedPreferences(hostActivity!!, 0)
        distanceFormat = preferences.preferences.getInt("distance_format", 0)
        favoritePlaces = preferences.getIslamicPlaces() as ArrayList<IslamicPlace>

        //check if added to favorites
        if (favoritePlaces.isNotEmpty()) {
            // Tests a copy of the list against place.id with StringMatchPredicate. A match sets
            // the filled star on the backButton view; no match, or an empty list, sets the outline
            // star.
            if(ArrayList(favoritePlaces).stream()
                .anyMatch(StringMatchPredicate(place.id, 0))){
                (binding!!.backButton as ImageView).setImageResource(R.drawable.ic_star_round_fill)
            }else{
                (binding!!.backButton as ImageView).setImageResource(R.drawable.ic_star_round)
            }
        }else{
            (binding!!.backButton as ImageView).setImageResource(R.drawable.ic_star_round)
        }
        (binding!!.tvName as TextView).text = place.title
        (binding!!.tvAddress as TextView).text = place.snippet
        // For example, 850.4 m shows "850 meters", 2345 m shows "2.35 km", and in miles 2345 m
        // shows "1.46 miles", since 1609.344 m make one mile. String.format uses the default
        // locale, so the decimal separator may be a comma.
        if (distanceFormat == 0) {
            if (place.distance < 1000.0) {
                (binding!!.tvDistance as TextView).text =
                    Math.round(place.distance).toString() + " meters"
            } else {
                (binding!!.tvDistance as TextView).text =
                    String.format("%.2f km", place.distance / 1000.0)
            }
        } else {
            (binding!!.tvDistance as TextView).text = String.format(
                "%.2f miles",
                place.distance / 1609.344
            )
        }
        // Expands the sheet to the full display height. AllIslamicPlacesFragment applies its own
        // saved height again when it is shown.
        val metrics = this.resources.displayMetrics
        (hostListener as IslamicPlacesActivity).setSheetHeight(metrics.heightPixels,
            false,
            true
        )

        (binding!!.dataLayout as LinearLayout).post(DelayedActionTask(this, 6))

        // Scoped to this fragment and initialised before the view is returned.
        viewModel = ViewModelProvider(this).get(ContentViewModel::class.java)
        viewModel.initRepository()
        return rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the views; any binding!! access after this throws.
        binding = null
    }
}
