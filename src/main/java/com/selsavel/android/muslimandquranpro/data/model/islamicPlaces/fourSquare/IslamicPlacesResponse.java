/*
 * Top-level object for a JSON reply, with no logic of its own. Gson fills meta and response from
 * the keys named in @SerializedName, and callers read them through the getters. Either field stays
 * null when its key is absent from the JSON.
 */
package com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.fourSquare;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class IslamicPlacesResponse implements Serializable {

    @SerializedName("meta")
    private Meta meta;
    @SerializedName("response")
    private Response response;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

}
