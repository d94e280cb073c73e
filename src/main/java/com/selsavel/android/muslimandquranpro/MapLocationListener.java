/*
 * Receives a resolved map position as a LatLng, or a signal that no location is available.
 */
package com.selsavel.android.muslimandquranpro;

import com.google.android.gms.maps.model.LatLng;

public interface MapLocationListener {
    void onLocationResolved(LatLng latLng);

    void onLocationUnavailable();
}
