/*
 * Gson wrapper that reads the JSON "Data" array into a list of CloudData elements.
 */
package com.selsavel.android.muslimandquranpro.data.model.prayer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PrayerTimingsCloud implements Serializable {
    @SerializedName("Data")
    public List<CloudData> data;
}
