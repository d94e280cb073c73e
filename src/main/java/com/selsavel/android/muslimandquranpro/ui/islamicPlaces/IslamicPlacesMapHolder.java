package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

/**
 * Pairs the activity with its map controller. It is installed as both the handler's places panel
 * and the renderer's selected place.
 */
public final class IslamicPlacesMapHolder {
    public final IslamicPlacesActivity activity;
    public final DownloadCallback mapController;

    public IslamicPlacesMapHolder(IslamicPlacesActivity activity, DownloadCallback mapController) {
        this.activity = activity;
        this.mapController = mapController;
    }
}
