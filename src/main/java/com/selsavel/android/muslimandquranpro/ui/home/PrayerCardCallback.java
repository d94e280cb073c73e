package com.selsavel.android.muslimandquranpro.ui.home;

/**
 * setVisible takes a single flag named hadith. onRefresh carries no data.
 */
public interface PrayerCardCallback {
    void setVisible(boolean hadith);
    void onRefresh();
}
