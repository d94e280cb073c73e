package com.selsavel.android.muslimandquranpro.widgets.hadith;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.widgets.WidgetTrial;

/**
 * The hadith today extra small widget; HadithLargeAppWidgetProvider.drawWidgets draws the hadith of the day on it. Once the trial is over each widget of the kind shows the trial overlay, which opens the home screen
 * with its purchase page; the purchase listener that finds a purchase takes it off through updateWidgets.
 */
public class HadithTodayExtraSmallAppWidgetProvider extends AppWidgetProvider {
    public static final String PLACE_TIME_KEY = "hadith_today_extra_small_widget_place_time";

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
        HadithLargeAppWidgetProvider.drawWidgets(context);
        boolean trialOver = WidgetTrial.isOver(context, PLACE_TIME_KEY);
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.hadith_today_extra_small_appwidget_layout, trialOver, Home1Activity.class);
        }
    }

    /** A purchase was found: the overlay comes off the widgets. */
    public static void updateWidgets(HadithTodayExtraSmallAppWidgetProvider provider, Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.hadith_today_extra_small_appwidget_layout, false, Home1Activity.class);
        }
    }
}
