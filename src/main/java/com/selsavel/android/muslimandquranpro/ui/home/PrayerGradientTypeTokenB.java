/*
 * Captures PrayerTimingsGradient as a Gson TypeToken, so the type is read from this subclass's
 * superclass signature at runtime.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimingsGradient;
import com.google.gson.reflect.TypeToken;

class PrayerGradientTypeTokenB extends TypeToken<PrayerTimingsGradient> {
    public PrayerGradientTypeTokenB() {
    }
}
