/*
 * Hands the large events widget's list an EventsWidgetFactory that reads from the app's
 * preferences through the application context.
 */
package com.selsavel.android.muslimandquranpro.widgets.islamicEvents;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import app.widget.calendar.EventsWidgetFactory;

/** Supplies the event list of the large Islamic events widget (mode 0 of the events factory). */
public class IslamicEventsLargeWidgetService extends RemoteViewsService {
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        Context applicationContext = getApplicationContext();
        // The factory's context and preferences are set before it is returned, so they are in
        // place before the system calls its methods.
        EventsWidgetFactory factory = new EventsWidgetFactory(0);
        factory.context = applicationContext;
        factory.preferences = new AppSharedPreferences(applicationContext, 0);
        return factory;
    }
}
