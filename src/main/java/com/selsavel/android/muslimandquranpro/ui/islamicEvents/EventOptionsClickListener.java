/*
 * Handles the two rows of EventOptionsBottomSheet. Action 0 opens the event's link in
 * WebviewActivity, with its title and the calendar colour; every other action opens
 * CalendarMonthActivity on the event's Hijri month. Both branches dismiss the sheet after starting
 * the activity. All data comes from fields the sheet set in onAttach and onCreateView.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicEvents;

import android.content.Intent;
import android.icu.util.IslamicCalendar;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.WebviewActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalendarMonthActivity;

import java.util.Calendar;

import org.joda.time.DateTime;

public final class EventOptionsClickListener implements View.OnClickListener {
    public final int action;
    public final EventOptionsBottomSheet sheet;

    public EventOptionsClickListener(EventOptionsBottomSheet sheet, int i) {
        this.action = i;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                EventOptionsBottomSheet bottomSheet = this.sheet;
                FragmentActivity activity = bottomSheet.activity;
                // The extra keys "webURL", "title" and "color" must match what WebviewActivity
                // reads.
                bottomSheet.startActivity(new Intent(activity, WebviewActivity.class).putExtra("webURL", bottomSheet.event.getLink()).putExtra("title", bottomSheet.event.getTitle()).putExtra("color", bottomSheet.context.getColor(R.color.islamic_calendar1)));
                bottomSheet.dismiss();
                return;
            }
            default: {
                EventOptionsBottomSheet bottomSheet = this.sheet;
                int gregorianMonth = bottomSheet.event.getGregorianMonth();
                int gregorianYear = bottomSheet.event.getGregorianYear();
                int gregorianDate = bottomSheet.event.getGregorianDate();
                // Unlike the sheet's date display, this calendar is not cleared, so the current
                // time of day carries into the conversion.
                Calendar instance = Calendar.getInstance();
                instance.set(2, gregorianMonth);
                instance.set(1, gregorianYear);
                instance.set(5, gregorianDate);
                android.icu.util.Calendar islamicCalendar = new IslamicCalendar();
                islamicCalendar.setTime(instance.getTime());
                // ICU months are zero-based, so the month is raised by one below for Joda's
                // one-based DateTime. For example, index 8 becomes month 9.
                int month = islamicCalendar.get(2);
                int year = islamicCalendar.get(1);
                // The day comes from the event itself, not from the converted date; only the Hijri
                // year and month come from the conversion.
                int day = bottomSheet.event.getDay();
                DateTime dateTime = new DateTime(year, month + 1, day, 0, 0);
                FragmentActivity activity = bottomSheet.activity;
                // The DateTime is sent as the Serializable extra "details".
                bottomSheet.startActivity(new Intent(activity, CalendarMonthActivity.class).putExtra("details", dateTime));
                bottomSheet.dismiss();
                return;
            }
        }
    }
}
