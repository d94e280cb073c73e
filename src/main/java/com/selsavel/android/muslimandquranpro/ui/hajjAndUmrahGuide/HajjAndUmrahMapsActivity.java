/*
 * Shows a Google Map for one landmark whose position arrives as a "lat,lng" string in the
 * "latLong" intent extra, and manages the fine location permission for the map's my-location
 * layer. onCreate binds the MapView and two floating buttons, parses the coordinates into latitude
 * and longitude, creates the fused location client and asks for the map through MapReadyCallback.
 * Each activity lifecycle method forwards to the MapView, because the view has no lifecycle of its
 * own. enableMyLocation turns the location layer on when permission is held, and otherwise checks
 * or requests it with request code 1; onRequestPermissionsResult records the answer and calls
 * enableMyLocation again.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.media3.exoplayer.TargetCallback;

import app.bridge.ViewFinder;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.selsavel.android.muslimandquranpro.R;
import app.media.FontDownloader;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.core.app.ActivityCompat;

public class HajjAndUmrahMapsActivity extends AppCompatActivity {

    public static final int zeroValue = 0;

    /**
     * Views found in onCreate: tertiary holds the MapView, while primary and secondary hold the
     * two floating buttons that get click listeners below.
     */
    public FontDownloader binding;

    public String latLong;
    /**
     * Read from the intent in onCreate, defaulting to false when the extra is absent.
     */
    public boolean mapIconKabah;

    public GoogleMap googleMap;

    // The entry point to the Fused Location Provider.
    public FusedLocationProviderClient locationClient;

    public Location lastLocation;

    public final LatLng defaultLocation = new LatLng(-33.8523341, 151.2106085);
    /**
     * Set only in enableMyLocation and onRequestPermissionsResult; it decides whether the
     * my-location layer is switched on.
     */
    public boolean locationPermissionGranted;
    
    public BottomSheetDialog dataHolder;
    public LinearLayout cardLayout1;
    public LinearLayout cardLayout2;
    public LinearLayout cardLayout3;
    public LinearLayout cardLayout4;
    public HajjAndUmrahMapsActivity activity;
    public Marker marker;

    /**
     * Stay 0.0 until onCreate parses the latLong extra.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;

    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap and wraps it as a marker
     * icon; the lookup uses context. A drawable with no intrinsic size, which reports -1, makes
     * createBitmap throw IllegalArgumentException.
     */
    public static BitmapDescriptor createMarkerIcon(HajjAndUmrahMapsActivity activity, HajjAndUmrahMapsActivity context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Removes the background from all four card layouts; all four must already be assigned, or
     * this throws NullPointerException.
     */
    public static void clearLayoutBackgrounds(HajjAndUmrahMapsActivity activity) {
        activity.cardLayout1.setBackground(null);
        activity.cardLayout2.setBackground(null);
        activity.cardLayout3.setBackground(null);
        activity.cardLayout4.setBackground(null);
    }

    /**
     * Prompts the user for permission to use the device location.
     */
    public final void enableMyLocation() {


        // Does nothing until the map is ready and googleMap is set.
        if (googleMap != null) {
            try {
                if (locationPermissionGranted) {

                    googleMap.setMyLocationEnabled(true);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                } else {
                    // Without permission the layer and its button are turned off and lastLocation
                    // is cleared. If the permission turns out to be held, only the flag is set,
                    // and the layer is turned on at the next call.
                    googleMap.setMyLocationEnabled(false);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                    lastLocation = null;
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                        locationPermissionGranted = true;
                    } else {
                        // Request code 1 is the value onRequestPermissionsResult checks before
                        // reading the grant result.
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
                    }
                }
            } catch (SecurityException exception) {
                // ignored
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_hajj_and_umrah_maps, null, false);

        // Look up the required views; the first missing one is reported below
        FontDownloader views = null;
        // Same lookup pattern as other screens: missingId names the first missing view, and
        // flt_current_location is only checked for presence, not kept.
        int missingId = R.id.flt_current_location;
        findViews:
        {
            if (ViewFinder.findChildView(missingId, view) == null) break findViews;
            missingId = R.id.flt_maps_layout;
            ExtendedFloatingActionButton mapsLayoutButton = (ExtendedFloatingActionButton) ViewFinder.findChildView(missingId, view);
            if (mapsLayoutButton == null) break findViews;
            missingId = R.id.flt_settings;
            ExtendedFloatingActionButton settingsButton = (ExtendedFloatingActionButton) ViewFinder.findChildView(missingId, view);
            if (settingsButton == null) break findViews;
            missingId = R.id.map;
            MapView mapView = (MapView) ViewFinder.findChildView(missingId, view);
            if (mapView == null) break findViews;

            views = new FontDownloader((RelativeLayout) view, mapsLayoutButton, settingsButton, mapView, 5);
        }
        if (views == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        this.binding = views;
        RelativeLayout root = (RelativeLayout) view;
        setContentView(root);

        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        this.activity = this;
        getSupportActionBar().hide();

        Intent intent = getIntent();
        latLong = intent.getStringExtra("latLong");
        mapIconKabah = intent.getBooleanExtra("mapIconKabah", false);

        // Expects "lat,lng"; for example "12.5,-7.25" gives latitude 12.5 and longitude -7.25. A
        // missing extra throws NullPointerException, a string with no comma throws
        // ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
        latitude = Double.parseDouble(latLong.split(",")[0]);
        longitude = Double.parseDouble(latLong.split(",")[1]);

        locationClient = LocationServices.getFusedLocationProviderClient(this);

        ((MapView) this.binding.tertiary).onCreate(savedInstanceState);
        ((MapView) this.binding.tertiary).getMapAsync(new MapReadyCallback(this));

        ((ExtendedFloatingActionButton) this.binding.secondary).setOnClickListener(new MapToolbarClickListener(this, zeroValue));

        ((ExtendedFloatingActionButton) this.binding.primary).setOnClickListener(new MapToolbarClickListener(this, 1));

        ExtendedFloatingActionButton settingsFab = (ExtendedFloatingActionButton) this.binding.secondary;
        TargetCallback insetsListener = new TargetCallback(this, 14);
        // Window insets for this floating button are passed to a TargetCallback made with this
        // activity and code 14.
        ViewCompat.setOnApplyWindowInsetsListener(settingsFab, insetsListener);

    }

    @Override
    protected void onStart() {
        super.onStart();
        ((MapView) this.binding.tertiary).onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((MapView) this.binding.tertiary).onResume();
    }

    @Override
    protected void onPause() {
        ((MapView) this.binding.tertiary).onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        ((MapView) this.binding.tertiary).onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ((MapView) this.binding.tertiary).onDestroy();
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Cleared first, so a cancelled request with empty result arrays or a denial leaves the
        // flag false.
        locationPermissionGranted = false;
        if (requestCode == 1) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationPermissionGranted = true;
            }
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Runs again so the location layer reflects the answer just received.
        enableMyLocation();
    }
}
