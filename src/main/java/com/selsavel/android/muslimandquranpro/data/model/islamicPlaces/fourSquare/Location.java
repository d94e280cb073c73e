/*
 * Gson fills this from a Foursquare venue's location object, matching lat, lng, distance and
 * formattedAddress by their JSON names.
 */
package com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.fourSquare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Where a venue is: its position, its distance in metres and its address lines. */
public class Location implements Serializable {
    /**
     * Boxed types leave lat, lng and distance null when the answer omits them, so check them
     * before unboxing.
     */
    @SerializedName("lat")
    private Double lat;
    @SerializedName("lng")
    private Double lng;
    @SerializedName("distance")
    private Integer distance;
    @SerializedName("formattedAddress")
    private List<String> formattedAddress = new ArrayList<>();

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public Integer getDistance() {
        return distance;
    }

    public List<String> getFormattedAddress() {
        return formattedAddress;
    }
}
