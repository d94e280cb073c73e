/*
 * A Gson TypeToken subclass that captures PrayerCardGradient as the target type for
 * deserialization.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerCardGradient;

import com.google.gson.reflect.TypeToken;

class PrayerCardGradientItemHolder extends TypeToken<PrayerCardGradient> {
    public PrayerCardGradientItemHolder() {
    }
}
