package com.selsavel.android.muslimandquranpro.widgets.ramadan;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.widget.calendar.CalendarWidgetFactory;

import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

/** Supplies the day cells of the large Ramadan tracker widget (mode 1 of the calendar factory). */
public class RamadanTrackerLargeWidgetService extends RemoteViewsService {
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        CalendarWidgetFactory factory = new CalendarWidgetFactory(1);
        factory.context = getApplicationContext();
        factory.preferences = new AppSharedPreferences(factory.context, 0);
        return factory;
    }
}
