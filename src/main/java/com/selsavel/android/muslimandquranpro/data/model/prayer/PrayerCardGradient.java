package com.selsavel.android.muslimandquranpro.data.model.prayer;

import java.io.Serializable;
import java.util.List;

public class PrayerCardGradient implements Serializable {
    @oc.b_2("Data")
    public List<ColorData> data;

    /**
     * This is a non-static inner class, so each instance keeps a reference to its enclosing
     * PrayerCardGradient. Serializing a ColorData therefore writes that enclosing object too.
     */
    public class ColorData implements Serializable {
        @oc.b_2("id")
        public Integer id;
        @oc.b_2("colors")
        public List<String> colors;
    }
}
