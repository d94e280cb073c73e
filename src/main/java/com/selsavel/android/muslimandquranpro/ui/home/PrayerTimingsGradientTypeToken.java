/*
 * Gson type token for PrayerTimingsGradient; subclassing preserves the type argument at runtime
 * for deserializing.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimingsGradient;

class PrayerTimingsGradientTypeToken extends com.google.gson.reflect.TypeToken<PrayerTimingsGradient> {
    public PrayerTimingsGradientTypeToken() {
    }
}
