/*
 * Carries three strings and a Calendar as one value; the references are final and stored as passed
 * with no null checks, while the Calendar object itself stays mutable.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import java.util.Calendar;

public final class DateItem {
    public final String title;

    public final String subtitle;

    public final String detail;

    public final Calendar calendar;

    public DateItem(String title, String subtitle, String detail, Calendar calendar) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.calendar = calendar;
    }
}
