/*
 * Declares one no-argument callback, onUpdate, for its implementers.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

public interface PrayerActionListener {
    public void onUpdate();
}
