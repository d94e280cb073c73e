package com.selsavel.android.muslimandquranpro.data.model.prayer;

import java.io.Serializable;
import java.util.List;

/**
 * data stays null until assigned. An empty list means there are no CloudData entries.
 */
public class PrayerTimingsCloud implements Serializable {
    @oc.b_2("Data")
    public List<CloudData> data;
}
