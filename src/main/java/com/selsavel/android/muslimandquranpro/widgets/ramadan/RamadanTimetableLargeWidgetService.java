package com.selsavel.android.muslimandquranpro.widgets.ramadan;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.widget.calendar.EventsWidgetFactory;

import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

/** Supplies the rows of the large Ramadan timetable widget (mode 1 of the events factory). */
public class RamadanTimetableLargeWidgetService extends RemoteViewsService {
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        EventsWidgetFactory factory = new EventsWidgetFactory(1);
        factory.context = getApplicationContext();
        factory.preferences = new AppSharedPreferences(factory.context, 0);
        return factory;
    }
}
