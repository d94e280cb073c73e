package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import com.google.maps.android.clustering.ClusterManager;

/**
 * Pairs the activity with its map controller. It is installed as the clustering's place click
 * listener: a tapped place becomes the activity's selected place, which its info window shows.
 */
public final class IslamicPlacesMapHolder implements ClusterManager.OnClusterItemClickListener<IslamicPlace> {
    public final IslamicPlacesActivity activity;
    public final DownloadCallback mapController;

    public IslamicPlacesMapHolder(IslamicPlacesActivity activity, DownloadCallback mapController) {
        this.activity = activity;
        this.mapController = mapController;
    }

    /** Returns false, so the map still opens the marker's info window and centres on it. */
    @Override
    public boolean onClusterItemClick(IslamicPlace place) {
        activity.selectedPlace = place;
        return false;
    }
}
