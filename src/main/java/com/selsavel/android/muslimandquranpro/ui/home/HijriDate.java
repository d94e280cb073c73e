package com.selsavel.android.muslimandquranpro.ui.home;

public final class HijriDate {
    public final Integer day, month, year;
    public final String label;
    public Boolean enabled;
    public String secondaryLabel;

    /**
     * This constructor leaves secondaryLabel and enabled null, so both need null checks.
     */
    public HijriDate(Integer day, Integer month, Integer year, String label) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.label = label;
    }

    /**
     * The ints are boxed here; enabled still starts null.
     */
    public HijriDate(int day, int month, int year, String gregorianLabel, String islamicLabel) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.label = gregorianLabel;
        this.secondaryLabel = islamicLabel;
    }
}
