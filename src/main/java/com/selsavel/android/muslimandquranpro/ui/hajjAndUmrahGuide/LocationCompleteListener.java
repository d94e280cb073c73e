/*
 * Receives the result of a location task for the maps activity. On success it stores the result in
 * activity.lastLocation. When that location is present, it animates the camera to bounds that hold
 * both the activity's target coordinates and the device position, then moves the activity's marker
 * to the device position. On failure it zooms to activity.defaultLocation at level 15 and turns
 * off the my-location button.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LocationCompleteListener implements OnCompleteListener {
    public final HajjAndUmrahMapsActivity activity;

    public LocationCompleteListener(HajjAndUmrahMapsActivity context) {
        this.activity = context;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            // Fit the camera to both the target and the device location.
            this.activity.lastLocation = (Location) task.getResult();
            // A successful task can still yield null. Then lastLocation is left null and the
            // camera and marker stay where they were.
            if (this.activity.lastLocation != null) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(new LatLng(this.activity.latitude, this.activity.longitude));
                builder.include(new LatLng(this.activity.lastLocation.getLatitude(), this.activity.lastLocation.getLongitude()));
                LatLngBounds bounds = builder.build();
                // The 80 is the padding in pixels around the two points. Bounds-based updates
                // expect the map view to have been laid out already.
                this.activity.googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 80));
                // The marker follows the device position, not the target coordinates.
                this.activity.marker.setPosition(new LatLng(this.activity.lastLocation.getLatitude(), this.activity.lastLocation.getLongitude()));
            }
        } else {
            this.activity.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(this.activity.defaultLocation, 15));
            // With no location to return to, the my-location button is hidden.
            this.activity.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        }
    }
}
