package com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle3;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.GeneralSettingRadioListener;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsActivity;
import com.selsavel.android.muslimandquranpro.widgets.WidgetTrial;

/**
 * The prayer timings style 3 smallest widget. GeneralSettingRadioListener.drawWidgets draws today's times on it.
 * Once the trial is over each widget of the kind shows the trial overlay, which opens the prayer times screen
 * with its purchase page, until billing reports a purchase.
 */
public class PrayerTimingsStyle3SmallestAppWidgetProvider extends AppWidgetProvider {
    public static final String PLACE_TIME_KEY = "prayer_timings_style_3_smallest_widget_place_time";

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
        GeneralSettingRadioListener.drawWidgets(context);
        boolean trialOver = WidgetTrial.isOver(context, PLACE_TIME_KEY);
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.prayer_timings_style_3_smallest_appwidget_layout, trialOver, PrayerTimingsActivity.class);
            if (trialOver) {
                billingClient = WidgetTrial.checkPurchase(this, context, appWidgetManager, appWidgetId, 4);
            }
        }
    }

    /** A purchase was found: the overlay comes off the widgets. */
    public static void updateWidgets(PrayerTimingsStyle3SmallestAppWidgetProvider provider, Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.prayer_timings_style_3_smallest_appwidget_layout, false, PrayerTimingsActivity.class);
        }
    }
}
