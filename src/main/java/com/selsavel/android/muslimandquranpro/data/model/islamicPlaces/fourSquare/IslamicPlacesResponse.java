package com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.fourSquare;

import java.io.Serializable;

import oc.b_2;

/**
 * Both fields are null until set, so getMeta and getResponse may return null.
 */
public class IslamicPlacesResponse implements Serializable {

    @b_2("meta")
    private Meta meta;
    @b_2("response")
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
