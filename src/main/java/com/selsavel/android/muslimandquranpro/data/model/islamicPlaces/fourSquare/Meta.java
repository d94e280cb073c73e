package com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.fourSquare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The status part of a places answer: code 200 means the venues came back. */
public class Meta implements Serializable {
    @SerializedName("code")
    private Integer code;

    public Integer getCode() {
        return code;
    }
}
