package com.selsavel.android.muslimandquranpro.ui.home;

/**
 * The grand settings sheet's host: onSettingChanged passes the auto-location switch's new value;
 * onSettingsDismissed carries no data.
 */
public interface PrayerCardCallback {
    void onSettingChanged(boolean changed);
    void onSettingsDismissed();
}
