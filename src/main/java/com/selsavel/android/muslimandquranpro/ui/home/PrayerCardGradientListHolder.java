/*
 * A Gson TypeToken subclass that records PrayerCardGradient so Gson can parse JSON into it.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerCardGradient;

import com.google.gson.reflect.TypeToken;

class PrayerCardGradientListHolder extends TypeToken<PrayerCardGradient> {
    public PrayerCardGradientListHolder() {
    }
}
