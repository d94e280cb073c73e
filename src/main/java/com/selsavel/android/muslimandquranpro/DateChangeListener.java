package com.selsavel.android.muslimandquranpro;

import java.util.GregorianCalendar;

/**
 * Told the date that the user picked in a CalendarBottomSheet.
 */
public interface DateChangeListener {
    void onDateChanged(GregorianCalendar calendar);
}
