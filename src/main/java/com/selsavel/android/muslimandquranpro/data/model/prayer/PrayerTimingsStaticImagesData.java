package com.selsavel.android.muslimandquranpro.data.model.prayer;

import java.io.Serializable;
import java.util.List;

public class PrayerTimingsStaticImagesData implements Serializable {

    @oc.b_2("colors")
    public List<List<ColorItem>> colors;

    /**
     * This is a non-static inner class, so each ColorItem carries a reference to its enclosing
     * object. colors is a list of lists of these items.
     */
    public class ColorItem implements Serializable {

        @oc.b_2("mainScreenBgColor")
        public String mainScreenBgColor;

        @oc.b_2("mainScreenTextColor")
        public String mainScreenTextColor;

        @oc.b_2("mainScreenTopBGOpacity")
        public Double mainScreenTopBGOpacity;

    }
}
