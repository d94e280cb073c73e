/*
 * Runs the places map screen. onCreate binds the layout's views into a ShapeSpecBuilder, starts
 * the MapView and the async map request, and asks for location only when GPS is on; the permission
 * and activity-result handlers repeat that ask while no location is known. onLocationResolved then
 * adds a user marker through the clusterer, resets the map and pushes either a details fragment
 * (intent extra "mosque") or a CategoriesFragment into fl_fragments. Those fragments drive the
 * rest through showFragment and reset, updatePlaces, the route and camera methods, and
 * setSheetHeight, which resizes the bottom sheet with two guidelines and matching map padding.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.transition.TransitionManager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import com.selsavel.android.muslimandquranpro.LocationUpdater;
import com.selsavel.android.muslimandquranpro.MapLocationListener;
import com.selsavel.android.muslimandquranpro.NavigationCallback;
import com.selsavel.android.muslimandquranpro.NetworkViewModel;
import com.selsavel.android.muslimandquranpro.R;

import app.bridge.ViewFinder;
import app.core.TaggedHolder;
import app.dao.welverex.ComponentHolder;
import app.dispatch.Dispatcher;
import app.media.DimensionUtils;
import app.ui.binding.ShapeSpecBuilder;
import com.google.maps.android.clustering.algo.Algorithm;
import com.google.maps.android.clustering.ClusterManager;
import map.markers.MarkerGroup;
import com.google.maps.android.collections.MarkerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class IslamicPlacesActivity extends AppCompatActivity implements MapLocationListener, GoogleMap.OnMapClickListener, NavigationCallback, ActivityStartAnimator, IslamicPlacesView, IslamicPlaceMarker {

    // Read by the click and insets listeners into locals that nothing uses.
    public static final int REQUEST_CODE_UNUSED = 0;
    /**
     * Holds the bound views under shape-named fields: topRightCorner is the back button,
     * topLeftCorner the settings button, bottomLeftCorner the fragment container, topLeftSize,
     * topRightSize and bottomLeftSize the current-location, maps-layout and settings FABs,
     * bottomRightSize and topEdge the two guidelines, leftEdge the message layout, bottomEdge its
     * text, rightEdge the MapView and bottomRightCorner the root.
     */
    public ShapeSpecBuilder binding;
    public NetworkViewModel preferences;
    public LocationUpdater locationHelper;
    /**
     * The camera methods and setSheetHeight dereference it, so it must be set before any of them
     * runs.
     */
    public GoogleMap map;
    /**
     * Clusterer for the places: its algorithm holds the place items, and its marker manager also
     * carries the user marker group. onLocationResolved, resetMap and updatePlaces need it
     * non-null.
     */
    public ClusterManager<IslamicPlace> placesRepository;

    /**
     * Created on each resolved location around the fragment container; its primary field is
     * treated as a Stack of fragments. showFragment and reset need it non-null.
     */
    public ComponentHolder fragmentNavigator;
    public MarkerGroup userMarkerGroup;
    /**
     * Null-checked before use; when it is null or empty, a map click restores the cluster marker
     * icons instead.
     */
    public MarkerGroup placeMarkerGroup;
    public IslamicPlace selectedPlace;
    /**
     * Null until onLocationResolved; the permission and activity-result handlers retry the
     * location request only while it is still null.
     */
    public LatLng userLatLng;
    public float bearing;
    public int mapPadding = 1;

    /**
     * Route polylines added by addRouteSourcesAndLayers, kept so that clearRoutes and resetMap can
     * remove them from the map.
     */
    public final ArrayList polylines = new ArrayList<>();
    public String lastQuery = "";
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root becomes the content view once every required child
        // is found.
        View view = getLayoutInflater().inflate(R.layout.activity_islamic_places, null, false);
        // Bind every required view; a missing one fails with its resource name below.
        int id = R.id.action_back;
        RelativeLayout actionBack = (RelativeLayout) ViewFinder.findChildViewById(R.id.action_back, view);
        if (actionBack != null) {
            id = R.id.btn_setting;
            AppCompatButton btnSetting = (AppCompatButton) ViewFinder.findChildViewById(R.id.btn_setting, view);
            if (btnSetting != null) {
                id = R.id.fl_fragments;
                FrameLayout flFragments = (FrameLayout) ViewFinder.findChildViewById(R.id.fl_fragments, view);
                if (flFragments != null) {
                    id = R.id.flt_current_location;
                    ExtendedFloatingActionButton fltCurrentLocation = (ExtendedFloatingActionButton) ViewFinder.findChildViewById(R.id.flt_current_location, view);
                    if (fltCurrentLocation != null) {
                        id = R.id.flt_maps_layout;
                        ExtendedFloatingActionButton fltMapsLayout = (ExtendedFloatingActionButton) ViewFinder.findChildViewById(R.id.flt_maps_layout, view);
                        if (fltMapsLayout != null) {
                            id = R.id.flt_settings;
                            ExtendedFloatingActionButton fltSettings = (ExtendedFloatingActionButton) ViewFinder.findChildViewById(R.id.flt_settings, view);
                            if (fltSettings != null) {
                                id = R.id.guideline;
                                Guideline guideline = (Guideline) ViewFinder.findChildViewById(R.id.guideline, view);
                                if (guideline != null) {
                                    id = R.id.guideline1;
                                    Guideline guideline1 = (Guideline) ViewFinder.findChildViewById(R.id.guideline1, view);
                                    if (guideline1 != null) {
                                        id = R.id.layout_msg;
                                        RelativeLayout layoutMsg = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_msg, view);
                                        if (layoutMsg != null) {
                                            id = R.id.map;
                                            MapView mapView = (MapView) ViewFinder.findChildViewById(R.id.map, view);
                                            if (mapView != null) {
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                TextView tvLocMsg = (TextView) ViewFinder.findChildViewById(R.id.tv_loc_msg, view);
                                                if (tvLocMsg != null) {
                                                    ShapeSpecBuilder binding = new ShapeSpecBuilder(0);
                                                    binding.topRightCorner = actionBack;
                                                    binding.topLeftCorner = btnSetting;
                                                    binding.bottomLeftCorner = flFragments;
                                                    binding.topLeftSize = fltCurrentLocation;
                                                    binding.topRightSize = fltMapsLayout;
                                                    binding.bottomLeftSize = fltSettings;
                                                    binding.bottomRightSize = guideline;
                                                    binding.topEdge = guideline1;
                                                    binding.leftEdge = layoutMsg;
                                                    binding.rightEdge = mapView;
                                                    binding.bottomRightCorner = root;
                                                    binding.bottomEdge = tvLocMsg;
                                                    this.binding = binding;
                                                    setContentView(root);
                                                    // The light status bar flag makes the status bar
                                                    // icons draw dark.
                                                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                                                    preferences = new NetworkViewModel(this);
                                                    getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit();
                                                    locationHelper = new LocationUpdater(IslamicPlacesActivity.this, IslamicPlacesActivity.this, IslamicPlacesActivity.this);
                                                    ((MapView) this.binding.rightEdge).onCreate(savedInstanceState);
                                                    ((MapView) this.binding.rightEdge).getMapAsync(new IslamicPlacesMapReadyCallback(this,0));
                                                    // Called after the map request; nothing is asked
                                                    // while GPS is off.
                                                    requestLocationPermission();
                                                    preferences.observe(this, new com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.ActivityDataObserver(this,2));
                                                    ((ExtendedFloatingActionButton) this.binding.topRightSize).setOnClickListener(new IslamicPlacesClickListener2(this,0));
                                                    ((AppCompatButton) this.binding.topLeftCorner).setOnClickListener(new IslamicPlacesClickListener2(this,1));
                                                    ((ExtendedFloatingActionButton) this.binding.bottomLeftSize).setOnClickListener(new IslamicPlacesClickListener2(this,2));
                                                    ((RelativeLayout) this.binding.topRightCorner).setOnClickListener(new IslamicPlacesClickListener2(this,3));
                                                    ((ExtendedFloatingActionButton) this.binding.topLeftSize).setOnClickListener(new IslamicPlacesClickListener2(this,4));
                                                    // The click listeners above share one class chosen
                                                    // by index: 0 maps-layout FAB, 1 settings button, 2
                                                    // settings FAB, 3 back button, 4 current-location
                                                    // FAB. The insets listeners use 0 for the back
                                                    // button and 1 for the settings FAB.
                                                    ViewCompat.setOnApplyWindowInsetsListener(((RelativeLayout) this.binding.topRightCorner), new IslamicPlacesInsetsListener(this, 0));
                                                    ViewCompat.setOnApplyWindowInsetsListener(((ExtendedFloatingActionButton) this.binding.bottomLeftSize), new IslamicPlacesInsetsListener(this, 1));
                                                    // The early return skips the missing-view exception
                                                    // below.
                                                    return;
                                                }
                                                // tv_loc_msg is the last lookup, so id is set to it
                                                // only after that lookup fails.
                                                id = R.id.tv_loc_msg;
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
        // id still holds the lookup that returned null, so the message names that view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows the message panel with the permission text and relabels the settings button to open
     * device settings.
     */
    public static void showLocationPermissionMessage(IslamicPlacesActivity activity) {
        ((RelativeLayout) activity.binding.leftEdge).setVisibility(View.VISIBLE);
        ((TextView) activity.binding.bottomEdge).setText(activity.getString(R.string.enable_location_permission_places));
        ((AppCompatButton) activity.binding.topLeftCorner).setText(activity.getString(R.string.open_device_settings));
    }

    public final void requestLocationPermission() {
        // Does nothing when GPS is off; otherwise it asks for fine and coarse location, passing a
        // Dispatcher built with code 10.
        if (locationHelper.isGpsEnabled()) {
            String[] permissions = {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
            com.bumptech.glide.PermissionCheck.check(this, null, this, permissions, new Dispatcher(this,10));
        }
    }

    /**
     * The MapView gets the activity's lifecycle forwarded: start and resume after super, and
     * pause, stop and destroy before super.
     */
    @Override
    public final void onStart() {
        super.onStart();
        ((MapView) binding.rightEdge).onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((MapView) binding.rightEdge).onResume();
    }

    @Override
    public final void onPause() {
        ((MapView) binding.rightEdge).onPause();
        super.onPause();
    }

    @Override
    public final void onStop() {
        ((MapView) binding.rightEdge).onStop();
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        ((MapView) binding.rightEdge).onDestroy();
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // With more than one fragment stacked, back pops to the previous one. With one or none,
        // the stack is cleared and the default back handling runs.
        boolean hasFragments = fragmentNavigator != null && ((Stack) fragmentNavigator.primary).size() > 1;
        if (hasFragments) {
            fragmentNavigator.popFragment();
        } else {
            if (fragmentNavigator != null) {
                ((Stack) fragmentNavigator.primary).clear();
            }
            super.onBackPressed();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1004 with its first result granted retries the request, but only while no
        // location has arrived.
        if ((requestCode == 1004) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (userLatLng == null) {
                requestLocationPermission();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from request code 1005 or 1007 retries the request in the same case.
        if (requestCode == 1005 || requestCode == 1007) {
            if (userLatLng == null) {
                requestLocationPermission();
            }
        }
    }

    @Override
    public final void onLocationResolved(LatLng latLng) {
        userLatLng = latLng;
        ((RelativeLayout) binding.leftEdge).setVisibility(View.GONE);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The marker side is the screen width times dpToPx(80) / dpToPx(375), about 0.213 when
        // dpToPx is linear, so a 1080 px wide screen gives round(1080 × 0.2133) = 230 px.
        float density = DimensionUtils.dpToPx(this, 80.0F) / DimensionUtils.dpToPx(this, 375.0F);
        int markerSize = Math.round(displayMetrics.widthPixels * density);
        // Needs placesRepository; the user marker goes into a new MarkerGroup on the clusterer's
        // marker manager.
        MarkerManager markerManager = placesRepository.getMarkerManager();
        userMarkerGroup = new MarkerGroup(markerManager);
        // Flat and centre-anchored, so a rotation turns the arrow around the user's position;
        // resetMap sets that rotation back to 0.
        MarkerOptions options = new MarkerOptions().flat(true)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(loadScaledBitmap(markerSize, markerSize, "ic_navigation_arrow")))
                .position(latLng);
        userMarkerGroup.addMarker(options);
        userMarkerGroup.setOnMarkerClickListener(new IslamicPlacesMarkerClickListener(this));
        // userLatLng is assigned first because resetMap ends by moving the camera to it, and
        // userMarkerGroup must exist because resetMap rotates its markers.
        resetMap();
        Intent intent = getIntent();

        // A "mosque" extra opens that place's details directly and returns, skipping the
        // categories list.
        if (intent.hasExtra("mosque")) {
            IslamicPlace place = (IslamicPlace) intent.getSerializableExtra("mosque");
            Fragment fragment = new IslamicPlaceDetailsFragment();
            Bundle args = new Bundle();

            // The distance from the user is stored on the place before the place goes into the
            // fragment arguments, together with the user's latitude and longitude.
            place.setDistance(com.bumptech.glide.SearchAndPlaceUtils.distanceMeters(new LatLng(place.getLat(), place.getLng()), userLatLng));
            args.putSerializable("mosque", place);
            args.putDouble("latitude", userLatLng.latitude);
            args.putDouble("longitude", userLatLng.longitude);
            fragment.setArguments(args);

            // A fresh navigator is built around the fragment manager and the fragment container,
            // replacing any earlier one.
            TaggedHolder setupTransaction = new TaggedHolder(4);
            setupTransaction.second = getSupportFragmentManager();
            setupTransaction.third = (FrameLayout) binding.bottomLeftCorner;
            fragmentNavigator = new ComponentHolder(setupTransaction);
            fragmentNavigator.pushFragment(fragment);
            return;
        }

        // load_mosques stays false when the extra is absent and is passed on to
        // CategoriesFragment.
        boolean loadMosques = false;
        if (intent.hasExtra("load_mosques")) {
            loadMosques = intent.getBooleanExtra("load_mosques", false);
        }

        Fragment fragment = new CategoriesFragment();
        Bundle args = new Bundle();
        args.putDouble("latitude", userLatLng.latitude);
        args.putDouble("longitude", userLatLng.longitude);
        args.putBoolean("load_mosques", loadMosques);
        fragment.setArguments(args);

        TaggedHolder setupTransaction = new TaggedHolder(4);
        setupTransaction.second = getSupportFragmentManager();
        setupTransaction.third = (FrameLayout)  binding.bottomLeftCorner;
        fragmentNavigator = new ComponentHolder(setupTransaction);
        fragmentNavigator.pushFragment(fragment);

    }

    /**
     * Shows the message panel asking to turn on device location, with the settings button
     * relabelled to match.
     */
    @Override
    public final void onLocationUnavailable() {
        ((RelativeLayout) binding.leftEdge).setVisibility(View.VISIBLE);
        ((TextView) binding.bottomEdge).setText(getString(R.string.enable_device_location_places));
        ((AppCompatButton) binding.topLeftCorner).setText(getString(R.string.turn_on_device_location));
    }

    // The name the places lists call after resetMap, to show their places on the map
    public final void updatePlaces(ArrayList list) {
        addClusterItems(list);
    }

    // Adds the places to the clusterer while holding its write lock, then re-clusters.
    public final void addClusterItems(ArrayList list) {
        Algorithm<IslamicPlace> clusterManager = placesRepository.getAlgorithm();
        clusterManager.lock();
        try {
            clusterManager.addItems(list);
        } finally {
            clusterManager.unlock();
        }
        // Re-clusters after the lock is released; the finally block frees the lock even when
        // addItems throws.
        placesRepository.cluster();
    }

    public final void refreshPlaceMarkerIcons() {
        // Resets every clustered marker to the ic_islamic_place icon, decoding the resource again
        // for each marker.
        for (Object item : Collections.unmodifiableCollection(placesRepository.getMarkerCollection().getMarkers())) {
            Marker marker = (Marker) item;
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), com.bumptech.glide.DrawableUtils.drawableId(IslamicPlacesActivity.this, "ic_islamic_place"))));
        }
    }


    @Override
    public final void showFragment(Fragment fragment) {
        // Needs fragmentNavigator, which is set only in onLocationResolved.
        fragmentNavigator.pushFragment(fragment);
    }

    @Override
    public final void reset() {
        // Pops the top fragment, with the same precondition as showFragment.
        fragmentNavigator.popFragment();
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        // When place markers are present, a tap opens their info windows; otherwise it restores
        // the cluster markers' icons.
        if (placeMarkerGroup != null && Collections.unmodifiableCollection(placeMarkerGroup.markers).size() > 0) {
            for (Object item : Collections.unmodifiableCollection(placeMarkerGroup.markers)) {
                Marker marker = (Marker) item;
                marker.showInfoWindow();
            }
        } else {
            refreshPlaceMarkerIcons();
        }
    }

    public final Bitmap loadScaledBitmap(int width, int height, String resourceName) {
        Bitmap bitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), com.bumptech.glide.DrawableUtils.drawableId(IslamicPlacesActivity.this, resourceName));
        // Scales to exactly width by height without filtering, ignoring the source aspect ratio.
        return Bitmap.createScaledBitmap(bitmap, width, height, false);
    }

    public final void resetSheet() {
        ((ExtendedFloatingActionButton) binding.bottomLeftSize).setVisibility(View.VISIBLE);
        // Shows the settings FAB, lifts the current-location FAB 8 dp and collapses both
        // guidelines to 0 with animation.
        setFabBottomMargin(8.0f);
        setSheetHeight(0, true, true);
    }

    public final void setFabBottomMargin(float dp) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ((ExtendedFloatingActionButton) binding.topLeftSize).getLayoutParams();
        // The dpToPx result is rounded to whole pixels, and the params are set back so the new
        // margin takes effect.
        params.bottomMargin = Math.round(DimensionUtils.dpToPx(this, dp));
        ((ExtendedFloatingActionButton) binding.topLeftSize).setLayoutParams(params);
    }

    public final void moveCameraToUser() {
        // A north-up, untilted view at zoom 15 centred on userLatLng, which must already be set.
        CameraPosition cameraPosition = new CameraPosition.Builder().target(userLatLng).zoom(15.0f).bearing(0).tilt(0).build();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        map.animateCamera(cameraUpdate);
    }

    public final void zoomToPlace(IslamicPlace place) {
        LatLngBounds bounds = new LatLngBounds.Builder().include(userLatLng).include(place.latLng).build();
        // Fits the user and the place with 30 dp of edge padding.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, (int) DimensionUtils.dpToPx(this, 30.0F));
        map.animateCamera(cameraUpdate);
    }

    public final void zoomToPlaceAndRoute(IslamicPlace place, ArrayList polylinePoints) {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boundsBuilder.include(userLatLng);
        // Every route point is included so the whole path, not just its ends, stays on screen,
        // with 90 dp of padding.
        Iterator iterator = polylinePoints.iterator();
        while (iterator.hasNext()) {
            boundsBuilder.include((LatLng) iterator.next());
        }
        boundsBuilder.include(place.latLng);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), (int) DimensionUtils.dpToPx(this, 90.0F));
        map.animateCamera(cameraUpdate);
    }

    /** Removes the drawn routes from the map. */
    public final void clearRoutes() {
        for (Object polyline : polylines) {
            ((com.google.android.gms.maps.model.Polyline) polyline).remove();
        }
        polylines.clear();
    }

    /** Draws the route to the place, as the directions reply draws it, and frames both. */
    public final void addRouteSourcesAndLayers(IslamicPlace place, ArrayList routePoints) {
        com.google.android.gms.maps.model.PolylineOptions options = new com.google.android.gms.maps.model.PolylineOptions();
        options.addAll(routePoints);
        options.width(DimensionUtils.dpToPx(this, 3f));
        // A 3 dp near-black line; the Polyline is kept in polylines so it can be removed later.
        options.color(android.graphics.Color.parseColor("#1a1a1a"));
        polylines.add(map.addPolyline(options));
        zoomToPlaceAndRoute(place, routePoints);
    }

    /** The details page without a route yet: the camera frames the user and the place. */
    public final void showRouteTo(IslamicPlace place) {
        zoomToPlace(place);
    }

    public final void resetMap() {
        // Clear all clustered places while holding the clusterer's write lock.
        Algorithm<IslamicPlace> clusterManager = placesRepository.getAlgorithm();
        clusterManager.lock();
        try {
            clusterManager.clearItems();
        } finally {
            clusterManager.unlock();
        }
        // Re-clustering the emptied algorithm clears the rendered place clusters.
        placesRepository.cluster();


        if (placeMarkerGroup != null) {
            // The markers are copied first, because removing from the group while iterating its
            // own collection would change that collection mid-loop.
            Iterator iterator = new ArrayList<>(Collections.unmodifiableCollection(placeMarkerGroup.markers)).iterator();
            while (iterator.hasNext()) {
                Marker marker = (Marker) iterator.next();
                placeMarkerGroup.remove(marker);
            }
        }

        // The last query is cleared along with the places and routes.
        lastQuery = "";

        Iterator iterator = polylines.iterator();
        while (iterator.hasNext()) {
            ((Polyline) iterator.next()).remove();
        }
        polylines.clear();
        ((FrameLayout) binding.bottomLeftCorner).setVisibility(View.VISIBLE);
        ((ExtendedFloatingActionButton) binding.bottomLeftSize).setVisibility(View.GONE);
        // After the fragment container is shown and the settings FAB hidden, the camera returns to
        // the user; userLatLng must be set.
        moveCameraToUser();
        // A rotation of 0 matches the camera's bearing of 0; userMarkerGroup must already exist.
        Iterator iterator2 = Collections.unmodifiableCollection(userMarkerGroup.markers).iterator();
        while (iterator2.hasNext()) {
            ((Marker) iterator2.next()).setRotation(0.0f);
        }
    }

    public final void setSheetHeight(int height, boolean animate, boolean keepRatio) {
        // Starts from the root's current constraints, so only the guideline offsets change.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(((ConstraintLayout) binding.bottomRightCorner));
        // height is in pixels from the parent's end edge: with 600, the first guideline sits 600
        // px from that edge, and with keepRatio the second one does too.
        constraintSet.setGuidelineEnd(((Guideline) binding.bottomRightSize).getId(), height);
        if (keepRatio) {
            constraintSet.setGuidelineEnd(((Guideline) binding.topEdge).getId(), height);
        }
        if (animate) {
            // The delayed transition must begin before applyTo for the change to animate; drags
            // pass false so the sheet moves at once.
            TransitionManager.beginDelayedTransition(((ConstraintLayout) binding.bottomRightCorner), null);
        }
        constraintSet.applyTo(((ConstraintLayout) binding.bottomRightCorner));
        // Bottom map padding equal to the sheet height keeps the map's centre and controls above
        // the sheet.
        map.setPadding(0, 0, 0, height);
    }

    public final int getMapHeight() {
        // Returns the fragment container's height, which the drag listeners treat as the current
        // sheet height.
        return ((FrameLayout) binding.bottomLeftCorner).getHeight();
    }

}
