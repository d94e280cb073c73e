package com.selsavel.android.muslimandquranpro.ui.home;

import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimingsGradient;
import reflect.TypeToken2;

/**
 * Captures the same type as PrayerGradientTypeTokenA, but as a separate class.
 */
class PrayerGradientTypeTokenB extends TypeToken2<PrayerTimingsGradient> {
    public PrayerGradientTypeTokenB() {
    }
}
