/*
 * Handles the map screen's toolbar clicks. Mode 0 shows the map-type bottom sheet built in
 * MapReadyCallback; any other mode animates the camera to fit both the target coordinates and the
 * user's last location.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class MapToolbarClickListener implements View.OnClickListener {

    public final int mode;
    public final HajjAndUmrahMapsActivity activity;

    public MapToolbarClickListener(HajjAndUmrahMapsActivity hajjAndUmrahMapsActivity, int i) {
        this.mode = i;
        this.activity = hajjAndUmrahMapsActivity;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.dataHolder.show();
                return;
            default:
                int i = HajjAndUmrahMapsActivity.zeroValue;
                // The builder yields the smallest box that holds both points; newLatLngBounds then
                // fits that box with 80 pixels of padding.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                HajjAndUmrahMapsActivity hajjAndUmrahMapsActivity = this.activity;
                hajjAndUmrahMapsActivity.getClass();
                builder.include(new LatLng(hajjAndUmrahMapsActivity.latitude, hajjAndUmrahMapsActivity.longitude));
                // lastLocation must be non-null before this mode is clicked, or the getLatitude
                // call throws.
                builder.include(new LatLng(hajjAndUmrahMapsActivity.lastLocation.getLatitude(), hajjAndUmrahMapsActivity.lastLocation.getLongitude()));
                hajjAndUmrahMapsActivity.googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 80));
                return;
        }
    }
}
