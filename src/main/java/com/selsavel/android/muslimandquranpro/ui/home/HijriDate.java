package com.selsavel.android.muslimandquranpro.ui.home;

/**
 * HomeItem under the name that the menu builders and the stats screens use.
 */
public final class HijriDate extends HomeItem {
    public HijriDate(Integer day, Integer month, Integer year, String label) {
        super(day, month, year, label);
    }

    public HijriDate(int day, int month, int year, String gregorianLabel, String islamicLabel) {
        super(day, month, year, gregorianLabel, islamicLabel);
    }
}
