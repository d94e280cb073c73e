/*
 * Turns a place-search response into IslamicPlace rows on the fragment's list, then switches the
 * fragment between its results and its empty state. As an androidx Observer, onChanged receives
 * each emitted value, and kind fixes which response type that value is cast to, so one class
 * serves both providers. Each call appends to whatever the list already holds and never clears it.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.LatLng;
import com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.fourSquare.Venue;
import com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.google.IslamicPlacesResponse;
import com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.google.Result;

import java.util.ArrayList;

/**
 * Reads the places of one category into IslamicPlacesListFragment: kind 0 a Google Places
 * response, kind 1 a Foursquare one. The list and its count show when places were found, else
 * the empty state.
 */
public final class FontListTypeToken implements Observer<Object> {
    /**
     * The fragment that owns the list, the coordinates, the place type and the header being
     * filled.
     */
    public final IslamicPlacesListFragment fragment;
    /**
     * 0 casts the value as a Google response; any other value casts it as a Foursquare one.
     */
    public final int kind;

    public FontListTypeToken(IslamicPlacesListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object data) {
        // Rows are added to the list the fragment returns, not to a copy made here.
        ArrayList<Object> places = fragment.getPlaces();
        if (kind == 0) {
            IslamicPlacesResponse response = (IslamicPlacesResponse) data;
            // A null value, or a status other than OK (compared ignoring case), adds nothing.
            if (response != null && response.getStatus().equalsIgnoreCase("OK")) {
                // Google results get their distance from the fragment's position through
                // SearchAndPlaceUtils.distanceMeters, while Foursquare venues below bring their
                // own distance.
                LatLng here = new LatLng(fragment.getLatitude(), fragment.getLongitude());
                for (Result result : response.getResults()) {
                    double lat = result.getGeometry().getLocation().getLat();
                    double lng = result.getGeometry().getLocation().getLng();
                    places.add(new IslamicPlace(result.getPlaceId(), result.getName(), result.getVicinity(), lat, lng,
                            com.bumptech.glide.SearchAndPlaceUtils.distanceMeters(here, new LatLng(lat, lng)), fragment.getPlaceType()));
                }
            }
        } else {
            com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.fourSquare.IslamicPlacesResponse response =
                    (com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.fourSquare.IslamicPlacesResponse) data;
            // Foursquare success is meta code 200; any other code adds no venues.
            if (response != null && response.getMeta().getCode() == 200) {
                for (Venue venue : response.getResponse().getVenues()) {
                    StringBuilder address = new StringBuilder();
                    // Every address line is followed by ", ", the last one too; e.g. lines "A" and
                    // "B" give "A, B, ".
                    for (String line : venue.getLocation().getFormattedAddress()) {
                        address.append(line).append(", ");
                    }
                    places.add(new IslamicPlace(venue.getId(), venue.getName(), address.toString(), venue.getLocation().getLat(),
                            venue.getLocation().getLng(), venue.getLocation().getDistance(), fragment.getPlaceType()));
                }
            }
        }
        // The check counts rows added by earlier calls too, so a failed response still shows
        // results already in the list.
        if (places.isEmpty()) {
            IslamicPlacesListFragment.Companion.showEmptyState(fragment);
        } else {
            ((TextView) fragment.binding.topEdge).setText(places.size() + " " + fragment.requireArguments().getString("category"));
            IslamicPlacesListFragment.Companion.showResults(fragment);
        }
    }
}
