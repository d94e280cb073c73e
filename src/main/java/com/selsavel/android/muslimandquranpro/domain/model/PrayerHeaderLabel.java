package com.selsavel.android.muslimandquranpro.domain.model;

/**
 * The label of a prayer header entry (app.prayer.state.PrayerHeaderItem), which holds one and
 * compares it by reference.
 */
public interface PrayerHeaderLabel {
}
