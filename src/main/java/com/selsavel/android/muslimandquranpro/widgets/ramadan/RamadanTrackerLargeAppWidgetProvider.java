package com.selsavel.android.muslimandquranpro.widgets.ramadan;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.icu.util.IslamicCalendar;
import android.widget.RemoteViews;

import com.android.billingclient.api.BillingClient;
import com.bumptech.glide.f_2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.ui.ramadan.FastingTrackerCalendarActivity;
import com.selsavel.android.muslimandquranpro.widgets.WidgetTrial;

import core.HomeUtils;

/**
 * The ramadan tracker large widget. f_2.d0 writes the month's days that RamadanTrackerLargeWidgetService hands to every widget of this kind. Once the trial is over each widget of the kind shows the trial overlay, which opens the home screen
 * with its purchase page, until billing reports a purchase.
 */
public class RamadanTrackerLargeAppWidgetProvider extends AppWidgetProvider {
    public static final String PLACE_TIME_KEY = "ramadan_tracker_large_widget_place_time";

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
        // The month's days come from the tracker service; a tap opens the fasting tracker calendar.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.ramadan_tracker_large_appwidget_layout);
        views.setRemoteAdapter(R.id.gv_events, new Intent(context, RamadanTrackerLargeWidgetService.class));
        // The tracked Hijri month (today's, as f_2.d0 walks it), titled as the tracker's month screen titles it.
        IslamicCalendar hijri = new IslamicCalendar();
        hijri.setTime(java.util.Calendar.getInstance().getTime());
        views.setTextViewText(R.id.tv_ramadan_year, HomeUtils.MONTH_NAMES[hijri.get(IslamicCalendar.MONTH)] + " " + hijri.get(IslamicCalendar.YEAR));
        views.setPendingIntentTemplate(R.id.gv_events, PendingIntent.getActivity(context, 9512094,
                new Intent(context, FastingTrackerCalendarActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
        f_2.d0(context);
        boolean trialOver = WidgetTrial.isOver(context, PLACE_TIME_KEY);
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.ramadan_tracker_large_appwidget_layout, trialOver, Home1Activity.class);
            if (trialOver) {
                billingClient = WidgetTrial.checkPurchase(this, context, appWidgetManager, appWidgetId, 18);
            }
        }
    }

    /** A purchase was found: the overlay comes off the widgets. */
    public static void updateWidgets(RamadanTrackerLargeAppWidgetProvider provider, Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.ramadan_tracker_large_appwidget_layout, false, Home1Activity.class);
        }
    }
}
