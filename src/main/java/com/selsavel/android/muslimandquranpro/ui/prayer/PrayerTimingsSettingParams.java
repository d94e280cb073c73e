package com.selsavel.android.muslimandquranpro.ui.prayer;

import com.selsavel.android.muslimandquranpro.ui.greetingCard.MultiViewTypeAdapter;

/**
 * Final fields bundling the list fragment, its adapter and a row position so they are passed
 * together.
 */
public final class PrayerTimingsSettingParams {
    public final int position;
    public final PrayerTimingsSettingListFragment fragment;
    public final MultiViewTypeAdapter adapter;
    /** The setting the options belong to (0 Asr method, 1 high latitude method, else daylight saving), the position given. */
    public final int type;

    public PrayerTimingsSettingParams(PrayerTimingsSettingListFragment pfg, MultiViewTypeAdapter mtva, int i) {
        this.position = i;
        this.fragment = pfg;
        this.adapter = mtva;
        this.type = i;
    }
}
