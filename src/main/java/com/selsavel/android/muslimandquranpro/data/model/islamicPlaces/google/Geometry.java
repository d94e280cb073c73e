/*
 * Gson nests the place's location object here; it stays null if the answer has no location key.
 */
package com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.google;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Where a Google place lies. */
public class Geometry implements Serializable {
    @SerializedName("location")
    private Location location;

    public Location getLocation() {
        return location;
    }
}
