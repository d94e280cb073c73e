package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import java.util.ArrayList;

/**
 * Posted on the places list's toolbar once it is laid out: the sheet collapses when dragged below
 * the toolbar's height, the list is set up, and the places come in: the saved ones for category
 * 0, else the first page of the category's search.
 */
public final class PlacesListStart implements Runnable {
    public final IslamicPlacesListFragment fragment;
    public final Bundle args;

    public PlacesListStart(IslamicPlacesListFragment fragment, Bundle args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public void run() {
        if (fragment.binding == null) {
            return;
        }
        fragment.minHeight = ((RelativeLayout) fragment.binding.leftEdge).getHeight();
        IslamicPlacesListFragment.Companion.setupRecyclerView(fragment);
        if (fragment.getPlaceType() != 0) {
            fragment.loadPlaces(true);
            return;
        }
        // Saved places are stored as the places' JSON. JSON leaves out the transient LatLng that
        // the map and the route read, so each place is built again from its coordinates.
        ArrayList<Object> places = fragment.getPlaces();
        for (Object saved : new AppSharedPreferences(fragment.getParentActivity(), Context.MODE_PRIVATE).getIslamicPlaces()) {
            IslamicPlace p = (IslamicPlace) saved;
            places.add(new IslamicPlace(p.getId(), p.getTitle(), p.getSnippet(), p.getLat(), p.getLng(), p.getDistance(), p.getType()));
        }
        if (places.isEmpty()) {
            IslamicPlacesListFragment.Companion.showEmptyState(fragment);
        } else {
            ((TextView) fragment.binding.topEdge).setText(places.size() + " " + args.getString("category"));
            IslamicPlacesListFragment.Companion.showResults(fragment);
        }
    }
}
