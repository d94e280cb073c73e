/*
 * Gson model whose "colors" key is an array of arrays, read as a list of lists of ColorItem. Each
 * ColorItem holds a background colour string, a text colour string and a top background opacity.
 */
package com.selsavel.android.muslimandquranpro.data.model.prayer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PrayerTimingsStaticImagesData implements Serializable {

    @SerializedName("colors")
    public List<List<ColorItem>> colors;

    public class ColorItem implements Serializable {

        @SerializedName("mainScreenBgColor")
        public String mainScreenBgColor;

        @SerializedName("mainScreenTextColor")
        public String mainScreenTextColor;

        @SerializedName("mainScreenTopBGOpacity")
        public Double mainScreenTopBGOpacity;

    }
}
