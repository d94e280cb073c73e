/*
 * Holds three counters read from a JSON stats object, which Venue keeps under its stats key. Gson
 * binds each counter through @SerializedName to checkinsCount, usersCount and tipCount.
 */
package com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.fourSquare;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Stats implements Serializable {

    /**
     * Each count is a boxed Integer, so a key missing from the JSON reads as null rather than 0,
     * and unboxing it unchecked would throw NullPointerException.
     */
    @SerializedName("checkinsCount")
    private Integer checkinsCount;
    @SerializedName("usersCount")
    private Integer usersCount;
    @SerializedName("tipCount")
    private Integer tipCount;

    public Integer getCheckinsCount() {
        return checkinsCount;
    }

    public void setCheckinsCount(Integer checkinsCount) {
        this.checkinsCount = checkinsCount;
    }

    public Integer getUsersCount() {
        return usersCount;
    }

    public void setUsersCount(Integer usersCount) {
        this.usersCount = usersCount;
    }

    public Integer getTipCount() {
        return tipCount;
    }

    public void setTipCount(Integer tipCount) {
        this.tipCount = tipCount;
    }

}
