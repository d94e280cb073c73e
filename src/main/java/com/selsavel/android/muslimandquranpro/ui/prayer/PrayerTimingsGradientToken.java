/*
 * Fixes TypeCapture's type argument to PrayerTimingsGradient; PrayerRoundTimings passes its type
 * field to Gson.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimingsGradient;

import reflect.TypeCapture;

class PrayerTimingsGradientToken extends TypeCapture<PrayerTimingsGradient> {
    public PrayerTimingsGradientToken() {
    }
}
