/*
 * Gson fills these from the place's lat and lng; as primitive doubles they read 0.0, not null,
 * when a key is missing.
 */
package com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.google;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A Google place's latitude and longitude. */
public class Location implements Serializable {
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
