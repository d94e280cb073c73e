/*
 * Provides the renderer that a ClusterManager of IslamicPlace uses for single markers. The library
 * builds each marker's options, and this subclass replaces the icon just before the marker is
 * drawn. Clusters keep the library's default look, because only the item callback is overridden.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * The places map's cluster renderer: android-maps-utils' default renderer, with each place drawn
 * with the ic_islamic_place icon, the one IslamicPlacesActivity.refreshPlaceMarkerIcons puts back.
 */
public final class DownloadCallback extends DefaultClusterRenderer<IslamicPlace> {
    /**
     * Kept so each render can reach the app's resources.
     */
    public final Context context;

    public DownloadCallback(Context context, GoogleMap map, ClusterManager<IslamicPlace> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
    }

    @Override
    protected void onBeforeClusterItemRendered(IslamicPlace place, MarkerOptions markerOptions) {
        // Calling super first lets the library apply its defaults, and the icon set below then
        // overrides them.
        super.onBeforeClusterItemRendered(place, markerOptions);
        // The drawable is found by name through DrawableUtils.drawableId and decoded again for
        // every marker rendered.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), com.bumptech.glide.DrawableUtils.drawableId(context, "ic_islamic_place"))));
    }
}
