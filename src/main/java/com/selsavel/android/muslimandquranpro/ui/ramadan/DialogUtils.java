package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import com.selsavel.android.muslimandquranpro.DateChangeListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Dialogs of the fasting tracker's screens.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /**
     * Opens a date picker on the calendar's day; the day picked
     * goes to the listener.
     */
    public static void showDateSelectorDialog(Context context, Calendar calendar, View clicked, DateChangeListener listener) {
        new DatePickerDialog(context,
                (picker, year, month, dayOfMonth) -> listener.onDateChanged(new GregorianCalendar(year, month, dayOfMonth)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
