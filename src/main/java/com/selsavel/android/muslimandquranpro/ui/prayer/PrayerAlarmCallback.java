/*
 * Three callbacks: cancellation, a label change at an index, and a sound choice by index.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

public interface PrayerAlarmCallback {
    void onCancel();

    void onLabelChanged(int i, String str);

    void onSoundSelected(int i);
}
