/*
 * Another Gson TypeToken subclass that captures the PrayerCardGradient type for type-based
 * lookups.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerCardGradient;

import com.google.gson.reflect.TypeToken;

class PrayerGradientTypeAdapter extends TypeToken<PrayerCardGradient> {
    public PrayerGradientTypeAdapter() {}
}
