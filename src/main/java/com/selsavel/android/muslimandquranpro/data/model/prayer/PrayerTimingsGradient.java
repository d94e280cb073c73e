/*
 * Gson model for a JSON object with three arrays: integers under "Ratio", ColorOrRatio entries
 * under "Data" and SunData records under "SunData".
 */
package com.selsavel.android.muslimandquranpro.data.model.prayer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PrayerTimingsGradient implements Serializable {
    @SerializedName("Ratio")
    public List<Integer> ratio;

    @SerializedName("Data")
    public List<ColorOrRatio> data;

    @SerializedName("SunData")
    public List<SunData> sunData;
}
