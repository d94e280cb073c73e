/*
 * Handles the buttons of CreateEventBottomSheet, with mode choosing the action. Mode 0 closes the
 * sheet, mode 1 saves the event, and any other value opens a CalendarBottomSheet date picker.
 * Saving parses dateText with the sheet's dateFormat, converts it to an Islamic day and month, and
 * writes through the sheet's Room database: it updates when sheet.event is set and inserts
 * otherwise. It then tells sheet.listener and dismisses. The database call runs through
 * DBUtil.performBlocking, so the click waits until the write returns.
 */
package app.calendar;

import android.icu.util.Calendar;
import android.icu.util.IslamicCalendar;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.dispatch.ConnectionActionLambda;
import app.events.CalendarEvent;

import calendar.EventDaoImpl;
import calendar.EventUpdateFunction;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.CalendarBottomSheet;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalendarMonthActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CreateEventBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.islamicEvents.IslamicEventsActivity;

import java.text.ParseException;
import java.util.Date;

public final class CreateEventClickListener implements View.OnClickListener {
    public final CreateEventBottomSheet sheet;
    public final int mode;

    public CreateEventClickListener(CreateEventBottomSheet sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0 -> sheet.dismiss();
            case 1 -> {
                // An unchanged form does nothing, and the sheet stays open.
                if (sheet.isDirty) {
                    try {
                        Date date = sheet.dateFormat.parse(((TextView) sheet.binding.dateText).getText().toString());
                        // Loading the parsed Gregorian Date into an IslamicCalendar makes
                        // DAY_OF_MONTH and MONTH below Hijri values.
                        Calendar calendar = new IslamicCalendar();
                        calendar.setTime(date);
                        boolean isImportant = ((SwitchMaterial) sheet.binding.importantSwitch).isChecked();
                        if (sheet.event != null) {
                            CalendarEvent event = new CalendarEvent();
                            event.setId(sheet.event.getId());
                            event.setDay(calendar.get(Calendar.DAY_OF_MONTH));
                            // ICU MONTH is zero-based, so the stored month is one higher; the
                            // first month is saved as 1.
                            event.setMonth(calendar.get(Calendar.MONTH) + 1);
                            event.setTitle(((TextInputEditText) sheet.binding.titleInput).getText().toString());
                            event.setImportant(isImportant);
                            EventDaoImpl eventDao = (EventDaoImpl) sheet.viewModel.repository.eventDao;
                            // Runs the update synchronously with the new day, month, title and
                            // important flag, keyed by the existing event's id.
                            androidx.room.util.DBUtil.performBlocking(eventDao.database, false, true,
                                    new EventUpdateFunction(event.getDay(), event.getMonth(), event.getTitle(), event.isImportant(), event.getId()));
                            event.setMonth(calendar.get(Calendar.MONTH));
                            sheet.listener.onEventUpdated();
                        } else {
                            // A new event is stored with the same one-based month; the same object
                            // is inserted and then handed to onEventAdded.
                            CalendarEvent event = new CalendarEvent(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, ((TextInputEditText) sheet.binding.titleInput).getText().toString(), null, isImportant, true);
                            EventDaoImpl eventDao = (EventDaoImpl) sheet.viewModel.repository.eventDao;
                            androidx.room.util.DBUtil.performBlocking(eventDao.database, false, true, new ConnectionActionLambda(16, eventDao, event));
                            sheet.listener.onEventAdded(event);
                        }
                        sheet.dismiss();
                    } catch (ParseException exception) {
                        exception.printStackTrace();
                    }
                }
            }
            default -> {
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                // After clear(), a failed parse leaves the start of 1970 in the default time zone
                // in the "date" argument rather than the current time.
                calendar.clear();
                try {
                    calendar.setTime(sheet.dateFormat.parse(((TextView) sheet.binding.dateText).getText().toString()));
                } catch (ParseException exception) {
                    exception.printStackTrace();
                }

                Bundle args = new Bundle();
                args.putLong("date", calendar.getTimeInMillis());
                // The colour pair depends on the hosting activity; any other host passes no
                // colours.
                if (sheet.activity instanceof CalendarMonthActivity) {
                    args.putInt("color", sheet.context.getColor(R.color.islamic_calendar1));
                    args.putInt("color1", sheet.context.getColor(R.color.islamic_calendar1_8_opacity));
                } else if (sheet.activity instanceof IslamicEventsActivity) {
                    args.putInt("color", sheet.context.getColor(R.color.islamic_events_1));
                    args.putInt("color1", sheet.context.getColor(R.color.islamic_events1_8_opacity));
                }

                CalendarBottomSheet bottomSheet = new CalendarBottomSheet();
                bottomSheet.setArguments(args);
                // The tag lookup stops repeated taps from opening a second picker.
                if (sheet.getChildFragmentManager().findFragmentByTag("CalendarBottomSheet") == null)
                    bottomSheet.show(sheet.getChildFragmentManager(), "CalendarBottomSheet");
            }
        }
    }
}
