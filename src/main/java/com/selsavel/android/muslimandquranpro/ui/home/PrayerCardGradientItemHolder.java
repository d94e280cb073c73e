package com.selsavel.android.muslimandquranpro.ui.home;

import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerCardGradient;

import typecapture.TypeCapture;

class PrayerCardGradientItemHolder extends TypeCapture<PrayerCardGradient> {
    public PrayerCardGradientItemHolder() {
    }
}
