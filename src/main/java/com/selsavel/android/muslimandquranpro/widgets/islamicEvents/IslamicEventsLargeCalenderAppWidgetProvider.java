/*
 * Keeps a calendar widget of the current Islamic month. onEnabled starts a trial record under
 * PLACE_TIME_KEY and onDisabled clears it. onUpdate first redraws the calendar, then lays the
 * trial overlay over each widget id according to one WidgetTrial.isOver reading. drawCalendar
 * builds the day cells, saves them as JSON in shared preferences, pushes a partial update and then
 * a data-changed notice so the grid rereads the cells. refreshWidget calls showOverlay with false
 * for one id.
 */
package com.selsavel.android.muslimandquranpro.widgets.islamicEvents;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.icu.util.IslamicCalendar;
import android.widget.RemoteViews;

import app.events.CalendarEvent;
import core.HomeUtils;

import com.android.billingclient.api.BillingClient;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.db.islamicCalendar.EventDatabase;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;
import com.selsavel.android.muslimandquranpro.ui.islamicEvents.IslamicEventsActivity;
import com.selsavel.android.muslimandquranpro.widgets.WidgetTrial;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The islamic events large calender widget: this Islamic month's days, its events marked. Once the trial is over each widget of the kind shows the trial overlay, which opens the home screen
 * with its purchase page; the purchase listener that finds a purchase takes it off through refreshWidget.
 */
public class IslamicEventsLargeCalenderAppWidgetProvider extends AppWidgetProvider {
    /**
     * Key under which WidgetTrial keeps this kind's trial record; onEnabled, onDisabled and
     * onUpdate all pass it.
     */
    public static final String PLACE_TIME_KEY = "islamic_events_large_calender_widget_place_time";

    public BillingClient billingClient;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // The platform calls onEnabled when the first widget of this kind is placed, so the trial
        // starts then.
        WidgetTrial.start(context, PLACE_TIME_KEY);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // The platform calls onDisabled after the last widget of this kind is removed.
        WidgetTrial.clear(context, PLACE_TIME_KEY);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Content is drawn before the overlay pass, and the trial state is read once for all ids.
        drawCalendar(context, appWidgetManager, appWidgetIds);
        boolean trialOver = WidgetTrial.isOver(context, PLACE_TIME_KEY);
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.islamic_events_large_calender_appwidget_layout, trialOver, Home1Activity.class);
        }
    }

    /**
     * Writes this Islamic month's days for IslamicEventsLargeCalenderWidgetService (blank cells up to
     * the first day's weekday, days with an event in the month's colour) and draws today's date and
     * the month's event count; a tap opens the Islamic events screen.
     */
    static void drawCalendar(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Indexed by the zero-based Islamic month from 0 to 11; indexes 4 and 5 hold the same
        // colour.
        String[] monthColors = {"#bf4d35", "#d48252", "#d49f52", "#d4b552", "#84bf63", "#84bf63",
                "#6acfab", "#6a9ecf", "#778ee8", "#9478d1", "#cd87d4", "#d17676"};
        android.icu.util.Calendar islamicDate = new IslamicCalendar();
        islamicDate.setTime(Calendar.getInstance().getTime());
        int month = islamicDate.get(Calendar.MONTH);
        // ICU months are zero-based, so the query gets month + 1; for example, the first month, 0,
        // is queried as 1.
        List<CalendarEvent> monthEvents = EventDatabase.getInstance(context).eventDao().getEventsByMonth(month + 1);
        // The clone lets the day be moved to 1 without touching islamicDate, which still gives
        // today's day for the header.
        android.icu.util.Calendar firstDay = (android.icu.util.Calendar) islamicDate.clone();
        firstDay.set(Calendar.DAY_OF_MONTH, 1);
        ArrayList<Event> days = new ArrayList<>();
        // Adds DAY_OF_WEEK − 1 blank cells (type 1) so day 1 lands under its weekday; if day 1 is
        // a Tuesday (3, with Sunday as 1), two blanks come first.
        for (int blank = 1; blank < firstDay.get(Calendar.DAY_OF_WEEK); blank++) {
            Event cell = new Event();
            cell.setItemType(1);
            days.add(cell);
        }
        // Plain days are type 2; a day that has at least one event becomes type 3. The loop runs
        // to the month's actual length, 29 or 30 for an Islamic month.
        for (int day = 1; day <= islamicDate.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            Event cell = new Event();
            cell.setDay(day);
            cell.setItemType(2);
            for (CalendarEvent event : monthEvents) {
                if (event.getDay() == day) {
                    cell.setItemType(3);
                    cell.setBackgroundColor(Color.parseColor(monthColors[month]));
                }
            }
            days.add(cell);
        }
        // Written before notifyAppWidgetViewDataChanged so the reloaded grid sees the new cells;
        // apply() updates the in-memory value at once and writes to disk later.
        new AppSharedPreferences(context, 0).preferences.edit()
                .putString("islamic_events_large_widget_calender_event_dates", new Gson().toJson(days)).apply();
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.islamic_events_large_calender_appwidget_layout);
        views.setTextViewText(R.id.tv_islamic_date, islamicDate.get(Calendar.DAY_OF_MONTH) + " " + HomeUtils.MONTH_NAMES[month] + " " + islamicDate.get(Calendar.YEAR));
        views.setTextViewText(R.id.tv_event_numbers, context.getString(R.string.event_count, monthEvents.size()));
        views.setRemoteAdapter(R.id.gv_events, new Intent(context, IslamicEventsLargeCalenderWidgetService.class));
        // The template must be mutable so fill-in intents from the grid's cells can be merged into
        // it.
        views.setPendingIntentTemplate(R.id.gv_events, PendingIntent.getActivity(context, 9512095,
                new Intent(context, IslamicEventsActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        // A partial update leaves views not set here, such as the overlay, as they were.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
        // Makes the grid's factory reload its cells from the JSON saved above.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.gv_events);
    }

    /** A purchase was found: the overlay comes off the widget. */
    public static void refreshWidget(IslamicEventsLargeCalenderAppWidgetProvider provider, Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Passes false whatever WidgetTrial.isOver would return.
        WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.islamic_events_large_calender_appwidget_layout, false, Home1Activity.class);
    }
}
