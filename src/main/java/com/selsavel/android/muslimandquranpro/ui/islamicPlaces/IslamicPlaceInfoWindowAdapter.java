/*
 * Gives the map one custom info window, inflated once in the constructor with no parent and reused
 * for every marker; getInfoWindow ignores which marker was tapped and titles the window with the
 * activity's lastQuery. Since getInfoWindow returns a view, the Maps SDK uses it as the whole
 * window and never falls back to getInfoContents.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.selsavel.android.muslimandquranpro.R;

public final class IslamicPlaceInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    public final View view;
    public final IslamicPlacesActivity activity;

    public IslamicPlaceInfoWindowAdapter(IslamicPlacesActivity activity) {
        this.activity = activity;
        view = activity.getLayoutInflater().inflate(R.layout.islamic_place_destination_window, null);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View v = view;
        TextView txtPlaceTitle = v.findViewById(R.id.title);
        txtPlaceTitle.setText(activity.lastQuery);
        return v;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
