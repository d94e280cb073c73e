package com.selsavel.android.muslimandquranpro.widgets.prayerLogs;

import android.content.Intent;
import android.widget.RemoteViewsService;

import app.calvivel.ui.CalendarDayAdapter;

import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import widget.CalviVelWidgetFactory;

/**
 * Supplies the day cells of the large prayer logs calendar widget, coloured by the prayers done
 * each day as the prayer logs calendar screen colours them.
 */
public class PrayerLogsLargeCalenderWidgetService extends RemoteViewsService {
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        CalviVelWidgetFactory factory = new CalviVelWidgetFactory();
        factory.context = getApplicationContext();
        factory.prefs = new AppSharedPreferences(factory.context, 0);
        factory.colors = new CalendarDayAdapter(factory.context, true).statusColors;
        return factory;
    }
}
