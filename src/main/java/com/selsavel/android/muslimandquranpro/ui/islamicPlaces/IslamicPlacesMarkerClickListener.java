/*
 * Reacts to any marker tap by looking at the activity's placeMarkerGroup rather than at the tapped
 * marker: when the group exists and holds at least one marker, showInfoWindow is called on each of
 * its markers; otherwise refreshPlaceMarkerIcons runs. Both paths return false, so the map's
 * default tap behaviour still follows.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.Collections;
import java.util.Iterator;

import map.markers.MarkerGroup;

public final class IslamicPlacesMarkerClickListener implements GoogleMap.OnMarkerClickListener {
    public final IslamicPlacesActivity activity;

    public IslamicPlacesMarkerClickListener(IslamicPlacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        IslamicPlacesActivity islamicPlacesActivity = this.activity;
        MarkerGroup markerGroup = islamicPlacesActivity.placeMarkerGroup;
        // The group's markers are read through an unmodifiable view, so this check and the loop
        // below cannot change the group.
        if (markerGroup != null && Collections.unmodifiableCollection(markerGroup.markers).size() > 0) {
            Iterator it = Collections.unmodifiableCollection(this.activity.placeMarkerGroup.markers).iterator();
            while (it.hasNext()) {
                ((Marker) it.next()).showInfoWindow();
            }
            return false;
        }
        islamicPlacesActivity.refreshPlaceMarkerIcons();
        return false;
    }
}
