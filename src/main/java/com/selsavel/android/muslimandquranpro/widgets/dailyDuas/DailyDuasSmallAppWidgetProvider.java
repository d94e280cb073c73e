package com.selsavel.android.muslimandquranpro.widgets.dailyDuas;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.widgets.WidgetTrial;

/**
 * The daily duas small widget; DailyDuasLargeAppWidgetProvider.drawWidgets draws today's dua on it. Once the trial is over each widget of the kind shows the trial overlay, which opens the home screen
 * with its purchase page; the purchase listener that finds a purchase takes it off through updateWidgets.
 */
public class DailyDuasSmallAppWidgetProvider extends AppWidgetProvider {
    public static final String PLACE_TIME_KEY = "daily_duas_small_widget_place_time";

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
        DailyDuasLargeAppWidgetProvider.drawWidgets(context);
        boolean trialOver = WidgetTrial.isOver(context, PLACE_TIME_KEY);
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.daily_duas_small_appwidget_layout, trialOver, Home1Activity.class);
        }
    }

    /** A purchase was found: the overlay comes off the widgets. */
    public static void updateWidgets(DailyDuasSmallAppWidgetProvider provider, Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.daily_duas_small_appwidget_layout, false, Home1Activity.class);
        }
    }
}
