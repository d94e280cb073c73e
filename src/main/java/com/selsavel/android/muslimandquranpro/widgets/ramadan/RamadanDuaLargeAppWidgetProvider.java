package com.selsavel.android.muslimandquranpro.widgets.ramadan;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.widgets.WidgetTrial;

/**
 * The large Ramadan dua widget; its configuration screen themes it. Once the trial is over each
 * one shows the trial overlay, which opens the home screen with its purchase sheet, until billing
 * reports a purchase.
 */
public class RamadanDuaLargeAppWidgetProvider extends AppWidgetProvider {
    public static final String PLACE_TIME_KEY = "ramadan_dua_large_widget_place_time";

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
        boolean trialOver = WidgetTrial.isOver(context, PLACE_TIME_KEY);
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.ramadan_dua_large_appwidget_layout, trialOver, Home1Activity.class);
            if (trialOver) {
                billingClient = WidgetTrial.checkPurchase(this, context, appWidgetManager, appWidgetId, 13);
            }
        }
    }

    /** A purchase was found: the overlay comes off the widget. */
    public static void updateWidget(RamadanDuaLargeAppWidgetProvider provider, Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.ramadan_dua_large_appwidget_layout, false, Home1Activity.class);
    }
}
