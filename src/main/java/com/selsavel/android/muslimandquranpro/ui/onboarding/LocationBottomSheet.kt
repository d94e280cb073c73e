/*
 * Lets the user pick a location in a bottom sheet, either by typing a city name or by asking the
 * device for its position. onCreateView gives the view model the shared ActionDispatcher, checks
 * that the layout has every view it needs, and wires up the search field, the results list and
 * three buttons. searchCity sends the typed text to the view model's fetch and observes the answer
 * through LocationSheetObserver; network state is observed the same way. The device path runs
 * through requestLocationPermission, onRequestPermissionsResult and onActivityResult, and a
 * resolved coordinate goes to PrayerLocationUpdater. setVisible closes the popup and the sheet,
 * then passes the result to locationListener.
 */
package com.selsavel.android.muslimandquranpro.ui.onboarding

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import network.NetworkUtils
import core.HomeUtils
import com.bumptech.glide.PermissionCheck
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.selsavel.android.muslimandquranpro.NetworkViewModel
import com.selsavel.android.muslimandquranpro.LocationUpdater
import com.selsavel.android.muslimandquranpro.MapLocationListener
import com.selsavel.android.muslimandquranpro.ContentCallbacks
import com.selsavel.android.muslimandquranpro.PrayerLocationUpdater
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.greetingCard.SearchTextWatcher
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedSheetShowListener
import com.mbridge.msdk.config.component.vc.a_2
import app.dispatch.ActionDispatcher
import app.ui.BooleanCallback
import app.ui.LocationSheetClickListener
import app.ui.LocationSheetDialogClickListener
import callbacks.LocationSheetObserver
import app.bridge.ViewFinder
import androidx.appcompat.app.AlertDialog
import recycler.RecyclerViewUtils
import androidx.core.content.ContextCompat
import ui.viewmodels.TransliterationViewModel

class LocationBottomSheet : BottomSheetDialogFragment(),MapLocationListener, ContentCallbacks {

    /**
     * Set in onCreateView to the parent fragment, or to the host activity when there is none;
     * setVisible dereferences it with !!, so it must be set first.
     */
    var locationListener: BooleanCallback? = null
    lateinit var viewModel: TransliterationViewModel
    /**
     * Assigned in onAttach, so it is ready before onCreateView reads it through contextActivity.
     */
    lateinit var hostActivity: FragmentActivity
    @JvmField var attachedContext: Context? = null
    lateinit var locationHelper: LocationUpdater
    /**
     * Backs the adapter; searchCity clears this same instance in place, so replacing it would
     * detach it from the adapter.
     */
    lateinit var searchResults: ArrayList<Any>
    lateinit var adapter: HajjAndUmrahGuideAdapter
    /**
     * hideLoading and setVisible both dereference this with !!, so whatever shows the popup must
     * assign it before either runs.
     */
    @JvmField var suggestionPopup: PopupWindow? = null
    /**
     * Kept so a second "turn on location" dialog is not stacked on one that is already showing.
     */
    @JvmField var locationAlertDialog: AlertDialog? = null
    /**
     * Read only after locationAlertDialog is non-null and showing, which happens only after this
     * has been assigned.
     */
    lateinit var alertHeading: TextView
    lateinit var binding: Views

    /** The names under which other callbacks read the host activity and the results' adapter. */
    val contextActivity get() = hostActivity
    val resultsAdapter get() = adapter

    /** The views of sheet_location, as the callbacks read them; the root is the dialogs' anchor. */
    class Views(root: View) {
        @JvmField val rootLayout: View = root
        /**
         * Several fields alias one view: contentLayout is the root, progressLayout is
         * loadingLayout, and the empty and error layouts are both no_result.
         */
        @JvmField val contentLayout: View = root
        @JvmField val searchInput: View = root.findViewById(R.id.et_search)
        @JvmField val searchIcon: View = root.findViewById(R.id.clear_icon)
        @JvmField val loadingLayout: View = root.findViewById(R.id.layout_searching)
        @JvmField val progressLayout: View = loadingLayout
        @JvmField val noResultsLayout: View = root.findViewById(R.id.no_result)
        @JvmField val emptyLayout: View = noResultsLayout
        @JvmField val errorLayout: View = noResultsLayout
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws when the fragment is not attached to a FragmentActivity.
        hostActivity = activity as FragmentActivity
        this.attachedContext = context
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first grant result is checked, and an empty result, as from a cancelled
        // request, does nothing.
        if (requestCode == 1004 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (locationHelper.isGpsEnabled()) {
                requestLocationPermission()
            } else if (locationAlertDialog == null || !locationAlertDialog!!.isShowing|| !alertHeading.text.toString().equals(getString(R.string.turn_on_device_location), ignoreCase = true)) {
            val view1 = LayoutInflater.from(contextActivity).inflate(R.layout.dialog_location_alert, null)
            val builder = AlertDialog.Builder(contextActivity, R.style.QuranNoteTitleAlertDialogTheme)
            builder.setView(view1)
                alertHeading = view1.findViewById<TextView>(R.id.tv_heading)
                alertHeading.text = getString(R.string.turn_on_device_location)

                val message = view1.findViewById<TextView>(R.id.tv_message)
                message.text = getString(R.string.enable_device_location_desc)

                builder.setPositiveButton(R.string.open_settings, LocationSheetDialogClickListener(this,0))

            // Stored in the field so the check above sees this dialog on the next result.
            locationAlertDialog = builder.create()

                // The window exists once create() has run, so the !! holds here.
                locationAlertDialog!!.window!!.setBackgroundDrawable(ContextCompat.getDrawable(contextActivity, R.drawable.dialog_bg_12_corners))
                locationAlertDialog!!.show()

        }
    }

}

    override fun showLoading() {
        setSearching(true)
    }

    override fun hideLoading() {
        // Requires suggestionPopup to be set; a null popup throws here.
        suggestionPopup!!.dismiss()
    }

    /**
     * The popup is dismissed first, then the sheet, and only then is the listener told; a null
     * popup throws before the sheet closes.
     */
    override fun setVisible(type:Boolean) {
        suggestionPopup!!.dismiss()
        dismiss()
        locationListener!!.setVisible(type)
    }

    override fun refresh() {
        // Shows error_message anchored to the sheet's root, which must be a RelativeLayout or the
        // cast throws.
        HomeUtils.showDialogAlert(attachedContext, getString(R.string.error_message),requireView() as RelativeLayout)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this)[TransliterationViewModel::class.java]
        // Shared dispatcher, created on first use
        if (ActionDispatcher.instance == null) {
            ActionDispatcher.instance = ActionDispatcher(25)
        }
        // Set before any fetch, so searchCity's requests go through the shared dispatcher.
        viewModel.repository = ActionDispatcher.instance

        val view: View = inflater.inflate(R.layout.sheet_location, container, false)
        binding = Views(view)

        // Fail fast when the layout lacks a view this sheet relies on
        val requiredViewIds = intArrayOf(
            R.id.clear_icon,
            R.id.close,
            R.id.et_search,
            R.id.gps,
            R.id.icon1,
            R.id.layout_search,
            R.id.layout_searching,
            R.id.layout_warning,
            R.id.main_header,
            R.id.no_result,
            R.id.rv_data,
            R.id.textView1
        )
        for (id in requiredViewIds) {
            val found: View? = ViewFinder.findChildViewById(id, view)
            if (found == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }

        NetworkViewModel(contextActivity).observe(this, LocationSheetObserver(this, 0))

        // DialogFragment builds its dialog before inflating the view, so dialog is non-null here.
        dialog!!.setOnShowListener(TajweedSheetShowListener(4))

        // The nullable cast still throws ClassCastException when the chosen host does not
        // implement BooleanCallback.
        locationListener = if (parentFragment != null) {
            parentFragment as BooleanCallback?
        } else {
            contextActivity as BooleanCallback?
        }

        val etSearch = view.findViewById<TextInputEditText>(R.id.et_search)
        etSearch.addTextChangedListener(SearchTextWatcher(this,4))

        etSearch.isFocusable = true
        etSearch.requestFocusFromTouch()


        // A fresh list on each view creation, and the adapter is rebuilt around it.
        searchResults = ArrayList<Any>()
        adapter = HajjAndUmrahGuideAdapter(searchResults,5)

        view.findViewById<RecyclerView>(R.id.rv_data).apply {
            RecyclerViewUtils.setUp(this)
            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // label is needed to read the sheet's field.
            adapter = this@LocationBottomSheet.adapter
        }

        adapter.items = a_2(this, 8)

        // Created after the views exist; the permission and activity-result callbacks use it, so
        // they assume onCreateView has run.
        locationHelper = LocationUpdater(contextActivity, getContext(), this)

        view.findViewById<ImageView>(R.id.gps).setOnClickListener(LocationSheetClickListener(this,0))

        view.findViewById<ImageView>(R.id.close).setOnClickListener(LocationSheetClickListener(this,1))

        view.findViewById<ImageView>(R.id.clear_icon).setOnClickListener(LocationSheetClickListener(this,2))

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Asks for fine and coarse location together; the ActionDispatcher passed last receives the
     * outcome.
     */
    fun requestLocationPermission() {
        PermissionCheck.check(
            contextActivity, this, contextActivity,
            arrayOf(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            ActionDispatcher(this,10)
        )
    }

    /**
     * Passes the coordinate on with the flag set to true and this sheet as the callback that
     * receives the city.
     */
    override fun onLocationResolved(lng: LatLng) {
        PrayerLocationUpdater(contextActivity,lng,true,this).resolveCityFromLocation()
    }

    override fun onLocationUnavailable() {
    }

    /**
     * The text goes into the query unchanged, so typing "Cairo" ends the URL with q=Cairo. When
     * online, the old results are cleared, the warning is hidden and the searching layout is shown
     * before the fetch; when offline, only the warning is shown.
     */
    fun searchCity(text: String) {
        val key = getString(R.string.accuweather_api_key)
        val urlCities = "https://api.accuweather.com/locations/v1/cities/autocomplete?apikey=$key&language=en&q=$text&details=true"
        requireView().findViewById<RelativeLayout>(R.id.no_result).visibility = View.GONE
        if (NetworkUtils.isNetworkAvailable(contextActivity)) {
            searchResults.clear()
            adapter.notifyDataSetChanged()
            setSearching(false)
            requireView().findViewById<LinearLayout>(R.id.layout_searching).visibility = View.VISIBLE
            viewModel.fetch(urlCities).observe(this, LocationSheetObserver(this, 1))
        } else {
            setSearching(true)
        }
    }

    /**
     * true shows the warning layout and false hides it; showLoading and the offline branch of
     * searchCity pass true.
     */
    fun setSearching(isSearch: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.layout_warning).visibility = if (isSearch) View.VISIBLE else View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from request 1005 or 1007 with location turned on retries the permission
        // request; otherwise nothing happens.
        if ((requestCode == 1005 || requestCode == 1007) && locationHelper.isGpsEnabled()) {
            requestLocationPermission()
        }
    }


}
