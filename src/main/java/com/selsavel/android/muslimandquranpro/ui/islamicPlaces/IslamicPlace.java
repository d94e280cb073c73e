/*
 * Holds one place shown on the map: its id, title, snippet, coordinates, a mutable distance and an
 * int type. It also supplies the map's clustering with the place's position. It is Serializable,
 * but LatLng sits in a transient field. The custom writeObject and readObject therefore append its
 * latitude and longitude after the default fields and read them back in the same order.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class IslamicPlace implements Serializable, ClusterItem {
    private final String id;
    private final String title;
    private final String snippet;
    // Not serializable itself; written and read by hand below
    public transient LatLng latLng;
    /**
     * Plain copies of the coordinates that the default mechanism serializes, unlike latLng.
     */
    private final double lat;
    private final double lng;
    private double distance;
    private final int type;

    public IslamicPlace(String id, String title, String snippet,
                        final double lat, final double lng, double distance, int type) {
        this.id = id;
        this.title = title;
        this.snippet = snippet;

        // latLng and lat/lng start equal. latLng is public and can be reassigned, after which
        // getPosition and getLat/getLng can disagree.
        this.latLng = new LatLng(lat, lng);
        this.lat = lat;
        this.lng = lng;
        this.distance = distance;

        this.type = type;
    }

    public final double getDistance() { return distance; }

    public final String getId() { return id; }

    public final double getLat() {
        return lat;
    }

    public final double getLng() {
        return lng;
    }

    // The map's clustering reads the place under these two names
    @NonNull
    @Override
    public final LatLng getPosition() { return latLng; }

    @Override
    public final Float getZIndex() { return null; }

    public final String getSnippet() { return snippet; }

    public final String getTitle() { return title; }

    public final int getType() { return type; }

    /**
     * Apart from the public latLng, distance is the only field that can change after construction.
     */
    public final void setDistance(double distance) { this.distance = distance; }

    private void readObject(@NonNull ObjectInputStream inputStream) throws IOException,
                                                                           ClassNotFoundException {
        // Must mirror writeObject: default fields first, then latitude before longitude. Java
        // evaluates the constructor arguments left to right, so the first double read becomes the
        // latitude.
        inputStream.defaultReadObject();
        latLng = new LatLng(inputStream.readDouble(), inputStream.readDouble());
    }

    private void writeObject(@NonNull ObjectOutputStream outputStream) throws IOException {
        outputStream.defaultWriteObject();
        outputStream.writeDouble(latLng.latitude);
        outputStream.writeDouble(latLng.longitude);
    }
}
