/*
 * Runs the location step of onboarding. It shows eight sample cities with today's prayer times,
 * wires the manual and current-location buttons, and then moves on to NotificationsActivity.
 * onCreate checks the layout, builds the city list and works out each city's times by matching its
 * coordinates to a calculation-method region. On the current-location path, locationPresenter, the
 * permission request and the result callbacks either ask for location permission again or tell the
 * user to turn on device location, and a resolved position goes to PrayerLocationUpdater.
 * setVisible saves the Islamic date and auto-location settings before leaving, and the handler's
 * delayed task is live only while the activity is resumed.
 */
package com.selsavel.android.muslimandquranpro.ui.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.CategoriesBinding;

import app.bridge.ViewFinder;

import com.bumptech.glide.PermissionCheck;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.datepicker.SnapToTopScroller;
import com.selsavel.android.muslimandquranpro.ContentCallbacks;
import com.selsavel.android.muslimandquranpro.CustomTypefaceSpan;
import com.selsavel.android.muslimandquranpro.LocationUpdater;
import com.selsavel.android.muslimandquranpro.MapLocationListener;
import com.selsavel.android.muslimandquranpro.PrayerLocationUpdater;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.CityModel;
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.MultiViewTypeAdapter;
import com.selsavel.android.muslimandquranpro.ui.tajweed.UiTaskRunnable;

import androidx.core.content.ContextCompat;

import core.HomeUtils;
import app.core.PrayerTimesCalculator;

import androidx.appcompat.app.AlertDialog;
import com.google.maps.android.PolyUtil;

import app.dispatch.Dispatcher;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import timezone.CountryOffset;

import app.ui.BooleanCallback;
import app.ui.GeoLocation;
import app.ui.LocationClickListener;
import app.ui.LocationSettingsClickListener;

public class LocationActivity extends AppCompatActivity
        implements MapLocationListener, BooleanCallback, ContentCallbacks {

    /**
     * Holds the checked views of the layout. It is set once in onCreate, before any callback reads
     * it.
     */
    public CategoriesBinding binding;
    public int unusedIndex;
    /**
     * headingText and alertDialog are assigned together when the device-location dialog is built,
     * and are read later to avoid stacking a second copy of that dialog.
     */
    public TextView headingText;
    /**
     * Raw list of GeoLocation samples. Each entry's entries field is filled with its prayer times
     * before the list reaches the adapter.
     */
    public ArrayList cities;
    public PopupWindow popupWindow;
    public SnapToTopScroller pickerHelper;
    public LocationUpdater locationPresenter;
    public AlertDialog alertDialog;
    public LinearLayoutManager layoutManager;
    /**
     * Used as the zero value: as the mode for getSharedPreferences, where 0 equals
     * Context.MODE_PRIVATE, and as the fallback Islamic date adjustment.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Created with the no-argument constructor while the activity is being built, so it posts to
     * that thread's looper. delayedRunnable is posted on it 3000 ms after each onResume.
     */
    public final Handler handler = new Handler();
    public final UiTaskRunnable delayedRunnable = new UiTaskRunnable(this, 8);

    /**
     * Ends the location step. It looks up the saved city's country code in the stored Islamic date
     * offset list, ignoring case, and takes the first match. Example: a city code "eg" matches an
     * entry with code "EG", so auto Islamic date turns on with that entry's adjustment. With no
     * country code or no match, auto is off and the adjustment is 0. It then saves autoLocation,
     * records activty_state 1 and opens NotificationsActivity, and finish() keeps back navigation
     * from returning here.
     */
    @Override
    public final void setVisible(final boolean autoLocation) {
        final AppSharedPreferences pref = new AppSharedPreferences(this, DEFAULT_INDEX);
        CityModel cityDetails = pref.getCityDetails();
        CountryOffset offset = null;
        Integer defaultAdjustment = null;
        if (cityDetails.getCountryCode() != null) {
            List<CountryOffset> offsets = pref.getIslamicDateOffset().dateOffsetList;

            for (int offsetIndex = 0; offsetIndex < offsets.size(); ++offsetIndex) {
                CountryOffset candidate = offsets.get(offsetIndex);
                if (candidate.code.equalsIgnoreCase(cityDetails.getCountryCode())) {
                    offset = candidate;
                    break;
                }
            }
            if (offset != null) {
                defaultAdjustment = offset.adjustment;
            }
        }
        if (defaultAdjustment != null) {
            pref.setIslamicDateAuto(true);
            pref.setIslamicDateAdjustment(defaultAdjustment);
        } else {
            pref.setIslamicDateAuto(false);
            pref.setIslamicDateAdjustment(DEFAULT_INDEX);
        }

        pref.setAutoLocation(autoLocation);
        SharedPreferences preferences = this.getSharedPreferences("Muslim&QuranProData", DEFAULT_INDEX);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("activty_state", 1);
        editor.apply();
        // Cleared before leaving, so the runnable posted in onResume cannot fire between here and
        // onPause while the activity is finishing.
        this.handler.removeCallbacksAndMessages(null);
        this.startActivity(new Intent(this, NotificationsActivity.class));
        this.finish();
    }

    @Override
    public final void onLocationResolved(LatLng latLng) {
        new PrayerLocationUpdater(this, latLng, true, this).resolveCityFromLocation();
    }

    @Override
    public final void onLocationUnavailable() {
        // Keeps the user on this screen and relabels the current-location button to ask for device
        // location. The result callbacks use the same relabel.
        AppCompatButton curLocButton = (AppCompatButton) binding.curLocButton;
        curLocButton.setText(this.getString(R.string.turn_on_device_location));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent. The root must be a ConstraintLayout, because it is cast both
        // for the binding and for setContentView.
        View root = this.getLayoutInflater().inflate(R.layout.activity_location, null, false);

        // Every view of the layout must be present; viewId names the one being looked up
        CategoriesBinding viewBinding = null;
        int viewId = R.id.btn_cur_loc;
        AppCompatButton curLocButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.btn_cur_loc, root);
        if (curLocButton != null) {
            viewId = R.id.btn_manual_loc;
            AppCompatButton manualLocButton = (AppCompatButton) ViewFinder.findChildViewById(R.id.btn_manual_loc, root);
            if (manualLocButton != null) {
                viewId = R.id.icon;
                if ((ImageView) ViewFinder.findChildViewById(R.id.icon, root) != null) {
                    viewId = R.id.rv_cities;
                    RecyclerView citiesRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_cities, root);
                    if (citiesRecycler != null) {
                        viewId = R.id.scrollView;
                        if ((NestedScrollView) ViewFinder.findChildViewById(R.id.scrollView, root) != null) {
                            viewId = R.id.text;
                            if ((TextView) ViewFinder.findChildViewById(R.id.text, root) != null) {
                                viewId = R.id.text1;
                                if ((TextView) ViewFinder.findChildViewById(R.id.text1, root) != null) {
                                    viewId = R.id.text2;
                                    if ((TextView) ViewFinder.findChildViewById(R.id.text2, root) != null) {
                                        viewId = R.id.tv_permission;
                                        TextView permissionText = (TextView) ViewFinder.findChildViewById(R.id.tv_permission, root);
                                        if (permissionText != null) {
                                            // Only five views go into the binding. The icon,
                                            // scroll view and three text views are only checked to
                                            // exist.
                                            viewBinding = new CategoriesBinding((ConstraintLayout) root, curLocButton,
                                                    manualLocButton, citiesRecycler, permissionText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId still holds the ID of the first view that was not found, because each step sets
        // it before its lookup. For example, if rv_cities is absent the chain stops there and the
        // message names the rv_cities resource.
        if (viewBinding == null) {
            String resourceName = root.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = viewBinding;
        this.setContentView((ConstraintLayout) root);

        SpannableString spannableString;
        spannableString = new SpannableString(getString(R.string.location_activity_permission));

        // Two ranges of the permission text, characters 0 to 6 and 13 to 23 (end index exclusive),
        // are drawn in the semi-bold font. The string must be at least 24 characters long, or
        // setSpan throws IndexOutOfBoundsException.
        Typeface boldTypeface = ResourcesCompat.getFont(this, R.font.sf_pro_text_semi_bold);
        spannableString.setSpan(
                new CustomTypefaceSpan(boldTypeface), 0, 7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannableString.setSpan(
                new CustomTypefaceSpan(boldTypeface), 13, 24,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        ((TextView) binding.permissionText).setText(spannableString);

        // Eight fixed sample cities. The order of this list is the order handed to the adapter.
        this.cities = new ArrayList();
        GeoLocation location1 = new GeoLocation("New York", 40.720052D, -73.891839D, -5.0D, R.drawable.ic_intro_city_1);
        cities.add(location1);

        GeoLocation location2 = new GeoLocation("Dubai", 25.215561D, 55.282621D, 4.0D, R.drawable.ic_intro_city_2);
        cities.add(location2);
        GeoLocation location3 = new GeoLocation("Cairo", 30.045503D, 31.235802D, 2.0D, R.drawable.ic_intro_city_3);
        cities.add(location3);
        GeoLocation location4 = new GeoLocation("Mecca", 21.422491D, 39.826194D, 3.0D, R.drawable.ic_intro_city_4);
        cities.add(location4);
        GeoLocation location5 = new GeoLocation("Kuala Lumpur", 3.138974D, 101.68798D, 8.0D, R.drawable.ic_intro_city_5);
        cities.add(location5);
        GeoLocation location6 = new GeoLocation("London", 51.50096D, -0.126358D, 0.0D, R.drawable.ic_intro_city_6);
        cities.add(location6);
        GeoLocation location7 = new GeoLocation("Paris", 48.856353D, 2.354267D, 1.0D, R.drawable.ic_intro_city_7);
        cities.add(location7);
        GeoLocation location8 = new GeoLocation("Sydney", -33.875447D, 151.198531D, 11.0D, R.drawable.ic_intro_city_8);
        cities.add(location8);

        // One Calendar is taken before the loop, so the times of every city are computed for the
        // same date.
        Calendar calendar = Calendar.getInstance();
        SharedPreferences sharedPreferences =
                this.getSharedPreferences(
                        "Muslim&QuranProData",
                        Context.MODE_PRIVATE
                );

        sharedPreferences.edit();

        // For each city: find the region polygon that holds it, map that region's method ID to an
        // index in the calculation method list, then compute the day's prayer times with that
        // method and store them on the city.
        for (int cityIndex = 0; cityIndex < cities.size(); ++cityIndex) {
            GeoLocation city = (GeoLocation) cities.get(cityIndex);
            double lat = city.latitude;
            double lon = city.longitude;
            LatLng cityLatLng = new LatLng(lat, lon);

            CalculationMethod calculationMethod = new CalculationMethod();
            List<CalculationMethod> polygons = new ArrayList<>();

            // Each region carries points and a method ID. The first containing region wins, so
            // overlapping regions resolve by list order.
            polygons = calculationMethod.getReadyPolygonsList();
            // Find the region (inside or on its edge) that holds the city
            int polygonIndex = 0;
            boolean insidePolygon = false;

            while (polygonIndex < polygons.size()) {
                // PolyUtil.containsLocation is tried with straight edges (geodesic false) and then
                // with geodesic edges, so a point inside under either edge model counts.
                if (PolyUtil.containsLocation(cityLatLng, polygons.get(polygonIndex).getPoints(), false)
                        || PolyUtil.containsLocation(cityLatLng, polygons.get(polygonIndex).getPoints(), true)) {
                    insidePolygon = true;
                    break;
                }

                ++polygonIndex;
            }

            CalculationMethod c3 = new CalculationMethod();
            List<CalculationMethod> methodArray = new ArrayList<>();
            methodArray = c3.getCalculationMethodList();
            PrayerTimeSettingsModel newsettings = new PrayerTimeSettingsModel();
            // After the break, polygonIndex still points at the matching region. Method IDs are
            // compared ignoring case. If none matches, newsettings keeps whatever method index and
            // name its constructor gives.
            if (insidePolygon) {
                for (int i = 0; i < methodArray.size(); ++i) {
                    if (polygons.get(polygonIndex).getMethodID().equalsIgnoreCase(methodArray.get(i).getMethodID())) {
                        newsettings.setCalMethodIndex(i);
                        String prayerSettings = methodArray.get(i).getMethodName();
                        newsettings.setCalMethodName(prayerSettings);
                        break;
                    }
                }
            } else {
                // No region matched: fall back to the method at index 13
                newsettings.setCalMethodIndex(13);
                // This fallback needs methodArray to hold at least 14 entries.
                newsettings.setCalMethodName(methodArray.get(13).getMethodName());
            }

            PrayerTimesCalculator timesCalculator = new PrayerTimesCalculator();
            // The index found in methodArray is reused to pick an entry from the list c_2.r()
            // returns, so the two lists are expected to line up entry for entry.
            timesCalculator.prayerSettings = com.google.android.gms.internal.ads.c_2.r()
                    .get(newsettings.getCalMethodIndex());
            // Reads the saved time_format on each pass, defaulting to 0 when it is unset.
            int selectedTimeFormat = sharedPreferences.getInt("time_format", 0);
            timesCalculator.timeFormat = selectedTimeFormat;
            timesCalculator.highLatitudeMethod = newsettings.getHighLatitudeMethod();
            timesCalculator.asrSchool = newsettings.getAsarCalculationIndex();
            timesCalculator.adjustmentMode = com.google.android.gms.internal.ads.c_2.d(newsettings, timesCalculator);
            ArrayList prayers = new ArrayList();
            // Computes the times for the calendar's date at the city's latitude, longitude and
            // timeZone, and returns them as the list.
            prayers = timesCalculator.getPrayerTimes(calendar, city.latitude, city.longitude, city.timeZone, prayers);
            // Drop two of the day's entries before showing the list
            prayers.remove(6);
            prayers.remove(1);
            city.entries = prayers;
        }

        // The adapter gets the list only after every city has its times.
        MultiViewTypeAdapter citiesAdapter = new MultiViewTypeAdapter(this, cities);
        this.layoutManager = new LinearLayoutManager(this);
        ((RecyclerView) binding.citiesRecycler).setLayoutManager(layoutManager);
        ((RecyclerView) binding.citiesRecycler).setAdapter(citiesAdapter);
        this.pickerHelper = new SnapToTopScroller(this, 4);
        // Created here, before any location or permission result can arrive, because those
        // callbacks call isGpsEnabled on it.
        this.locationPresenter = new LocationUpdater(this, this, this);
        ((AppCompatButton) this.binding.manualLocButton).setOnClickListener(new LocationClickListener(this, 0));
        AppCompatButton curLocationButton = (AppCompatButton) this.binding.curLocButton;
        curLocationButton.setOnClickListener(new LocationClickListener(this, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Drops the delayed runnable and all other pending messages, so it never runs while
        // paused. onResume posts it again.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1005 and 1007 are handled alike. With GPS on, location permission is
        // requested; otherwise the current-location button asks for device location to be turned
        // on.
        if (requestCode == 1005) {
            if (this.locationPresenter.isGpsEnabled()) {
                this.requestLocationPermission();
            } else {
                AppCompatButton curLocButton = (AppCompatButton) this.binding.curLocButton;
                curLocButton.setText(this.getString(R.string.turn_on_device_location));
            }
        }

        if (requestCode == 1007) {
            if (this.locationPresenter.isGpsEnabled()) {
                this.requestLocationPermission();
            } else {
                AppCompatButton curLocButton = (AppCompatButton) this.binding.curLocButton;
                curLocButton.setText(this.getString(R.string.turn_on_device_location));
            }
        }
    }

    public final void requestLocationPermission() {
        // Fine and coarse location are requested together through PermissionCheck.check, with a
        // Dispatcher as its listener.
        @NonNull String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        Dispatcher listener = new Dispatcher(this, 13);
        PermissionCheck.check(this, null, this, permissions, listener);
    }

    @Override
    public final void refresh() {
        HomeUtils.showDialogAlert(this, this.getString(R.string.error_message), null);
    }

    @Override
    public final void hideLoading() {
        popupWindow.dismiss();
    }

    @Override
    public final void showLoading() {
        HomeUtils.showDialogAlert(this, this.getString(R.string.no_internet_desc), null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume restarts the 3-second delay, and a pause within that time cancels the run.
        this.handler.postDelayed(delayedRunnable, 3000L);
    }

    @Override
    public final void onRequestPermissionsResult(int code, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);
        // Only code 1004 is handled. A grant means grantResults[0] equals 0
        // (PackageManager.PERMISSION_GRANTED). A denial or an empty result, as from a cancelled
        // request, does nothing.
        switch (code) {
            case 1004:
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    // With GPS on, the permission flow restarts through requestLocationPermission.
                    // With GPS off, the button is relabelled and a dialog offers to open settings.
                    if (this.locationPresenter.isGpsEnabled()) {
                        this.requestLocationPermission();
                    } else {
                        AppCompatButton curLocButton = (AppCompatButton) this.binding.curLocButton;
                        curLocButton.setText(this.getString(R.string.turn_on_device_location));
                        // A new dialog is built unless one is already showing with the turn-on
                        // heading, so repeated results do not stack dialogs. Because of
                        // short-circuiting, headingText is read only when alertDialog exists and
                        // is showing, and both are assigned in this block.
                        if (alertDialog == null || !alertDialog.isShowing() || !headingText.getText().toString().equalsIgnoreCase(this.getString(R.string.turn_on_device_location))) {
                            View layout = LayoutInflater.from(this).inflate(R.layout.dialog_location_alert, null);

                            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.QuranNoteTitleAlertDialogTheme);
                            builder.setView(layout);
                            // Stored in a field so the check above can later read the heading of
                            // the dialog that is showing.
                            headingText = (TextView) layout.findViewById(R.id.tv_heading);
                            headingText.setText(this.getString(R.string.turn_on_device_location));
                            TextView message = (TextView) layout.findViewById(R.id.tv_message);
                            message.setText(this.getString(R.string.enable_device_location_desc));

                            builder.setPositiveButton(R.string.open_settings, new LocationSettingsClickListener(this, 0));

                            this.alertDialog = builder.create();
                            // The rounded background is set after create() and before show(), so
                            // it applies when the dialog first appears.
                            this.alertDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.dialog_bg_12_corners));
                            this.alertDialog.show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
