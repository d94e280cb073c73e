/*
 * Gson maps one entry of the results array onto these fields by their JSON names, so place_id
 * becomes placeId; any missing key leaves its field null.
 */
package com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.google;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One place of a Google Places answer: its id, name, nearby address and position. */
public class Result implements Serializable {
    @SerializedName("place_id")
    private String placeId;
    @SerializedName("name")
    private String name;
    @SerializedName("vicinity")
    private String vicinity;
    /**
     * The coordinates sit two levels down, at getGeometry().getLocation().
     */
    @SerializedName("geometry")
    private Geometry geometry;

    public String getPlaceId() {
        return placeId;
    }

    public String getName() {
        return name;
    }

    public String getVicinity() {
        return vicinity;
    }

    public Geometry getGeometry() {
        return geometry;
    }
}
