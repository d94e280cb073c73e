package com.selsavel.android.muslimandquranpro.ui.home;

import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerCardGradient;

import reflection.TypeToken2;

/**
 * Adds no members. It exists only to fix the type argument to PrayerCardGradient.
 */
class PrayerGradientTypeAdapter extends TypeToken2<PrayerCardGradient> {
    public PrayerGradientTypeAdapter() {}
}
