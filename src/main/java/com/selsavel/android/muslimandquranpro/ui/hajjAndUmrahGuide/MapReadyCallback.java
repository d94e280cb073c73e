/*
 * Completes map setup once the Google map is ready. It resumes the map view, stores the map on the
 * screen, adds a marker at the target coordinates and a cross marker at the default location, and
 * checks the fine location permission. It then builds the map-type bottom sheet, with its close
 * button and four type rows wired to MapTypeClickListener modes 0 to 4. When permission is already
 * held, it asks for the last known location. Results land in public fields of the screen, which
 * the toolbar and map-type listeners read later.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selsavel.android.muslimandquranpro.R;

public final class MapReadyCallback implements OnMapReadyCallback {

    public final HajjAndUmrahMapsActivity activity;

    public MapReadyCallback(HajjAndUmrahMapsActivity hajjAndUmrahMapsActivity) {
        this.activity = hajjAndUmrahMapsActivity;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        ((MapView) this.activity.binding.tertiary).onResume();
        HajjAndUmrahMapsActivity hajjAndUmrahMapsActivity = this.activity;
        // The map must be stored before any marker is added below, since those calls go through
        // the screen's field.
        hajjAndUmrahMapsActivity.googleMap = googleMap;
        // The flag only picks the icon; both branches place the marker at the same latitude and
        // longitude.
        if (hajjAndUmrahMapsActivity.mapIconKabah) {
            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(this.activity.latitude, this.activity.longitude)).icon(HajjAndUmrahMapsActivity.createMarkerIcon(this.activity, this.activity.activity, R.drawable.ic_kabah));
            this.activity.googleMap.addMarker(markerOptions);
        } else {
            MarkerOptions markerOptions2 = new MarkerOptions().position(new LatLng(this.activity.latitude, this.activity.longitude)).icon(HajjAndUmrahMapsActivity.createMarkerIcon(this.activity, this.activity.activity, R.drawable.ic_hajj_and_umrah_default_map_marker));
            this.activity.googleMap.addMarker(markerOptions2);
        }
        HajjAndUmrahMapsActivity hajjAndUmrahMapsActivity2 = this.activity;
        GoogleMap googleMap2 = hajjAndUmrahMapsActivity2.googleMap;
        LatLng latLng = hajjAndUmrahMapsActivity2.defaultLocation;
        // Only the cross marker is kept, in the screen's marker field; the target marker's handle
        // is discarded.
        hajjAndUmrahMapsActivity2.marker = googleMap2.addMarker(new MarkerOptions().position(new LatLng(latLng.latitude, latLng.longitude)).icon(HajjAndUmrahMapsActivity.createMarkerIcon(this.activity, this.activity.activity, R.drawable.ic_cross)));

        // A result of 0 is PERMISSION_GRANTED. If the permission is missing, the request is only
        // started here with request code 1, so locationPermissionGranted stays unchanged for the
        // rest of this call.
        if (ContextCompat.checkSelfPermission(this.activity.getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            this.activity.locationPermissionGranted = true;
        } else {
            ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
        }
        this.activity.enableMyLocation();
        this.activity.dataHolder = new BottomSheetDialog(this.activity);
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.sheet_hajj_and_umrah_map_type, null);
        this.activity.dataHolder.setContentView(inflate);
        this.activity.cardLayout1 = (LinearLayout) inflate.findViewById(R.id.layout_select_default);
        this.activity.cardLayout2 = (LinearLayout) inflate.findViewById(R.id.layout_select_terrain);
        this.activity.cardLayout3 = (LinearLayout) inflate.findViewById(R.id.layout_select_satellite);
        this.activity.cardLayout4 = (LinearLayout) inflate.findViewById(R.id.layout_select_hybrid);


        // The close button uses mode 0; modes 1 to 4 select normal, terrain, satellite and hybrid
        // in MapTypeClickListener.
        inflate.findViewById(R.id.close).setOnClickListener(new MapTypeClickListener(this.activity, 0));
        inflate.findViewById(R.id.layout_default).setOnClickListener(new MapTypeClickListener(this.activity, 1));
        inflate.findViewById(R.id.layout_terrain).setOnClickListener(new MapTypeClickListener(this.activity, 2));
        inflate.findViewById(R.id.layout_satellite).setOnClickListener(new MapTypeClickListener(this.activity, 3));
        inflate.findViewById(R.id.layout_hybrid).setOnClickListener(new MapTypeClickListener(this.activity, 4));
        // The last-location query runs only when permission was already granted; a
        // SecurityException is swallowed, and then no completion listener is added.
        try {
            if (this.activity.locationPermissionGranted) {
                this.activity.locationClient.getLastLocation().addOnCompleteListener(this.activity, new LocationCompleteListener(this.activity));
            }
        } catch (SecurityException ignored) {
        }
    }
}
