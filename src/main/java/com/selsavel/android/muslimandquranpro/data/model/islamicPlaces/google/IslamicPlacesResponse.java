package com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.google;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A Google Places nearby search answer: its status ("OK" when places were found) and the places. */
public class IslamicPlacesResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("results")
    private List<Result> results = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public List<Result> getResults() {
        return results;
    }
}
