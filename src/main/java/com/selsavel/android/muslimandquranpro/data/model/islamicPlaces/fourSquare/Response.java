/*
 * Gson reads the "venues" array into Venue objects; an answer without it leaves the initial empty
 * list.
 */
package com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.fourSquare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The venues found near the searched position. */
public class Response implements Serializable {
    @SerializedName("venues")
    private List<Venue> venues = new ArrayList<>();

    public List<Venue> getVenues() {
        return venues;
    }
}
