/*
 * Supplies the custom info window that Google Maps shows for a tapped marker, reusing one view
 * that the constructor inflates once. getInfoWindow fills that view's title and snippet from the
 * activity's selectedPlace, not from the marker it is passed. Because the result is non-null, Maps
 * uses it as the whole window and does not call getInfoContents.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.selsavel.android.muslimandquranpro.R;

public final class IslamicPlacesInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    public final View mWindow;
    public final IslamicPlacesActivity activity;

    public IslamicPlacesInfoWindowAdapter(IslamicPlacesActivity activity) {
        this.activity = activity;
        // Inflated with no parent, so the same view is refilled and returned for every marker
        // instead of being inflated per tap.
        mWindow = activity.getLayoutInflater().inflate(R.layout.islamic_place_info_window, null);
    }


    @Override
    public final View getInfoWindow(Marker marker) {

        TextView title = mWindow.findViewById(R.id.title);
        // The activity's selectedPlace must be set before the window is requested, or this call
        // throws a NullPointerException.
        title.setText(activity.selectedPlace.getTitle());
        TextView tvSnippet = mWindow.findViewById(R.id.snippet);
        tvSnippet.setText(activity.selectedPlace.getSnippet());

        return mWindow;
    }

    @Override
    public final View getInfoContents(Marker marker) {
        return null;
    }
}
