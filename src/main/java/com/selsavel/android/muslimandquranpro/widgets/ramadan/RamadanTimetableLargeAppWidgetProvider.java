package com.selsavel.android.muslimandquranpro.widgets.ramadan;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.icu.util.IslamicCalendar;
import android.widget.RemoteViews;

import com.android.billingclient.api.BillingClient;
import com.bumptech.glide.f_2;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanTiming;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.widgets.WidgetTrial;

import core.HomeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The ramadan timetable large widget; RamadanSmallAppWidgetProvider.drawWidgets draws today's dates on it, and drawTimetable
 * the month's suhoor and iftar rows. Once the trial is over each widget of the kind shows the trial overlay, which opens the home screen
 * with its purchase page, until billing reports a purchase.
 */
public class RamadanTimetableLargeAppWidgetProvider extends AppWidgetProvider {
    public static final String PLACE_TIME_KEY = "ramadan_timetable_large_widget_place_time";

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
        RamadanSmallAppWidgetProvider.drawWidgets(context);
        drawTimetable(context, appWidgetManager, appWidgetIds);
        boolean trialOver = WidgetTrial.isOver(context, PLACE_TIME_KEY);
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.ramadan_timetable_large_appwidget_layout, trialOver, Home1Activity.class);
            if (trialOver) {
                billingClient = WidgetTrial.checkPurchase(this, context, appWidgetManager, appWidgetId, 17);
            }
        }
    }

    /**
     * Writes this Hijri year's Ramadan timetable, the rows that the Ramadan timings screen lists
     * (suhoor at Fajr and iftar at Maghrib, as the other Ramadan widgets show them), where the
     * timetable's list reads them, and hands the list to its service.
     */
    static void drawTimetable(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Calendar today = Calendar.getInstance();
        android.icu.util.Calendar ramadan = new IslamicCalendar();
        ramadan.setTime(today.getTime());
        int year = ramadan.get(Calendar.YEAR);
        ramadan.clear();
        ramadan.set(year, IslamicCalendar.RAMADAN, 1);
        Calendar day = Calendar.getInstance();
        day.clear();
        day.setTime(ramadan.getTime());
        SimpleDateFormat format = new SimpleDateFormat("dd MMMM-EEEE", Locale.US);
        ArrayList<RamadanTiming> rows = new ArrayList<>();
        // As the screen does, each row is the day after the one before.
        for (int i = 0; i < 30; i++) {
            List<String> times = f_2.t(context, day);
            String[] date = format.format(day.getTime()).split("-");
            boolean isToday = day.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
            rows.add(new RamadanTiming(date[0], date[1], times.get(0), times.get(4), isToday));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit()
                .putString("ramadan_widget_timetable", new Gson().toJson(rows)).apply();
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.ramadan_timetable_large_appwidget_layout);
        views.setTextViewText(R.id.tv_hijri_month, HomeUtils.MONTH_NAMES[IslamicCalendar.RAMADAN] + " " + year);
        views.setRemoteAdapter(R.id.lv_timetable, new Intent(context, RamadanTimetableLargeWidgetService.class));
        appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lv_timetable);
    }

    /** A purchase was found: the overlay comes off the widget. */
    public static void updateWidget(RamadanTimetableLargeAppWidgetProvider provider, Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.ramadan_timetable_large_appwidget_layout, false, Home1Activity.class);
    }
}
