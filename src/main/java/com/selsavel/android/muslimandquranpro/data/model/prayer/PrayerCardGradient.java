/*
 * Gson model for a JSON object whose "Data" array lists gradients, each with an integer id and a
 * list of colour strings.
 */
package com.selsavel.android.muslimandquranpro.data.model.prayer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PrayerCardGradient implements Serializable {
    @SerializedName("Data")
    public List<ColorData> data;

    public class ColorData implements Serializable {
        @SerializedName("id")
        public Integer id;
        @SerializedName("colors")
        public List<String> colors;
    }
}
