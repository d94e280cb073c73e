/*
 * Subclassing TypeToken lets Gson read the type argument PrayerTimingsGradient from the superclass
 * signature at runtime.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimingsGradient;
import com.google.gson.reflect.TypeToken;

class PrayerGradientTypeTokenA extends TypeToken<PrayerTimingsGradient> {
    public PrayerGradientTypeTokenA() {
    }
}
