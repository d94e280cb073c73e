package com.selsavel.android.muslimandquranpro.widgets.islamicEvents;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.icu.util.IslamicCalendar;
import android.widget.RemoteViews;

import app.events.CalendarEvent;
import core.HomeUtils;

import com.android.billingclient.api.BillingClient;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.db.islamicCalendar.EventDatabase;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.ui.islamicEvents.IslamicEventsActivity;
import com.selsavel.android.muslimandquranpro.widgets.WidgetTrial;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The islamic events small widget: the next event and its date. Once the trial is over each widget of the kind shows the trial overlay, which opens the home screen
 * with its purchase page; the purchase listener that finds a purchase takes it off through updateWidget.
 */
public class IslamicEventsSmallAppWidgetProvider extends AppWidgetProvider {
    public static final String PLACE_TIME_KEY = "islamic_events_small_widget_place_time";

    public BillingClient billingClient;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        WidgetTrial.start(context, PLACE_TIME_KEY);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        WidgetTrial.clear(context, PLACE_TIME_KEY);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        drawNextEvent(context, appWidgetManager, appWidgetIds);
        boolean trialOver = WidgetTrial.isOver(context, PLACE_TIME_KEY);
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.islamic_events_small_appwidget_layout, trialOver, Home1Activity.class);
        }
    }

    /**
     * Shows the next Islamic event from today on (as the medium widget's first one) with its date,
     * searching the following months of the events table; a tap opens the Islamic events screen.
     */
    static void drawNextEvent(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        android.icu.util.Calendar today = new IslamicCalendar();
        today.setTime(Calendar.getInstance().getTime());
        int month = today.get(Calendar.MONTH);
        int months = 0;
        CalendarEvent next = null;
        while (next == null && months <= 12) {
            for (CalendarEvent event : EventDatabase.getInstance(context).eventDao().getEventsByMonth((month + months) % 12 + 1)) {
                if (next == null && (months > 0 || event.getDay() >= today.get(Calendar.DAY_OF_MONTH))) {
                    next = event;
                }
            }
            if (next == null) months++;
        }
        if (next == null) return;
        android.icu.util.Calendar date = new IslamicCalendar();
        date.clear();
        date.set(today.get(Calendar.YEAR) + (month + months) / 12, (month + months) % 12, next.getDay());
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.islamic_events_small_appwidget_layout);
        views.setTextViewText(R.id.tv_event_name, next.getTitle());
        views.setTextViewText(R.id.tv_event_date, new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.US).format(date.getTime()));
        views.setTextViewText(R.id.tv_event_details, next.getDay() + " " + HomeUtils.MONTH_NAMES[(month + months) % 12] + " " + date.get(Calendar.YEAR));
        views.setOnClickPendingIntent(R.id.iv_bg, PendingIntent.getActivity(context, 9513092,
                new Intent(context, IslamicEventsActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
    }

    /** A purchase was found: the overlay comes off the widget. */
    public static void updateWidget(IslamicEventsSmallAppWidgetProvider provider, Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.islamic_events_small_appwidget_layout, false, Home1Activity.class);
    }
}
