/*
 * Callbacks DirectionsParser makes as it finishes the route polyline, the step list and the total
 * distance.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public interface DirectionsListener {
    void onPolylineParsed(ArrayList<LatLng> polyline);

    void onStepsParsed(ArrayList<DirectionStep> steps);

    void onDistanceParsed(String distance);
}
