/*
 * Supplies the RemoteViews factory behind a calendar-style collection widget. Each
 * onGetViewFactory call builds a CalendarWidgetFactory holding the application context, an
 * AppSharedPreferences instance, and today's Islamic day of the month taken when the factory is
 * created.
 */
package com.selsavel.android.muslimandquranpro.widgets.islamicEvents;

import android.content.Context;
import android.content.Intent;
import android.icu.util.Calendar;
import android.icu.util.IslamicCalendar;
import android.widget.RemoteViewsService;

import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import app.widget.calendar.CalendarWidgetFactory;

public class IslamicEventsLargeCalenderWidgetService extends RemoteViewsService {
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        Context applicationContext = getApplicationContext();
        CalendarWidgetFactory factory = new CalendarWidgetFactory(0);
        factory.context = applicationContext;
        factory.preferences = new AppSharedPreferences(applicationContext, 0);
        // current day of the Islamic month
        Calendar calendar = new IslamicCalendar();
        // The current instant from java.util.Calendar is converted to the ICU Islamic calendar.
        // The day stays fixed for the life of this factory instance.
        calendar.setTime(java.util.Calendar.getInstance().getTime());
        factory.today = calendar.get(Calendar.DAY_OF_MONTH);
        return factory;
    }
}
