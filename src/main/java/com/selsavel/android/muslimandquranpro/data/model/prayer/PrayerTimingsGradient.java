package com.selsavel.android.muslimandquranpro.data.model.prayer;

import java.io.Serializable;
import java.util.List;

/**
 * ratio, data and sunData are independent lists. Nothing here keeps their lengths equal or aligned
 * by index.
 */
public class PrayerTimingsGradient implements Serializable {
    @oc.b_2("Ratio")
    public List<Integer> ratio;

    @oc.b_2("Data")
    public List<ColorOrRatio> data;

    @oc.b_2("SunData")
    public List<SunData> sunData;
}
