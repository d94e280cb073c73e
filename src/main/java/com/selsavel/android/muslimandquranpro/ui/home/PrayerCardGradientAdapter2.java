package com.selsavel.android.muslimandquranpro.ui.home;

import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerCardGradient;

import reflection.TypeToken2;

class PrayerCardGradientAdapter2 extends TypeToken2<PrayerCardGradient> {
    public PrayerCardGradientAdapter2() {}
}
