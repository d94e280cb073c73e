package com.selsavel.android.muslimandquranpro.ui.home;

import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerCardGradient;

import typecapture.TypeCapture;

/**
 * The concrete type argument is recorded in this subclass's generic superclass, so it can be read
 * at runtime.
 */
class PrayerCardGradientListHolder extends TypeCapture<PrayerCardGradient> {
    public PrayerCardGradientListHolder() {
    }
}
