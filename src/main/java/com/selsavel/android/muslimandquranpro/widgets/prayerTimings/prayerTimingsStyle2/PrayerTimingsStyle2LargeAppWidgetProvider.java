/*
 * Ties the large style-2 prayer times widget to its trial. Android calls onEnabled when the first
 * widget of this kind is placed and onDisabled when the last one is removed, and these start and
 * clear the trial under PLACE_TIME_KEY. Each onUpdate calls f_2.W, reads the trial state once and
 * sets the overlay on every given id. Past the trial it also calls checkPurchase for each id.
 * refreshWidget sets one widget back to the not-over state.
 */
package com.selsavel.android.muslimandquranpro.widgets.prayerTimings.prayerTimingsStyle2;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.bumptech.glide.f_2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsActivity;
import com.selsavel.android.muslimandquranpro.widgets.WidgetTrial;

/**
 * The large style-2 prayer times widget. f_2.W draws every widget of this kind; once the trial is
 * over each one shows the trial overlay until a purchase is found.
 */
public class PrayerTimingsStyle2LargeAppWidgetProvider extends AppWidgetProvider {
    public static final String PLACE_TIME_KEY = "prayer_timings_style_2_large_widget_place_time";

    /**
     * Assigned once per id in onUpdate, so after a batch of several ids it holds the client from
     * the last id. It stays null until an update runs past the trial.
     */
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
        f_2.W(context);
        boolean trialOver = WidgetTrial.isOver(context, PLACE_TIME_KEY);
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.prayer_timings_style_2_large_appwidget_layout, trialOver, PrayerTimingsActivity.class);
            if (trialOver) {
                billingClient = WidgetTrial.checkPurchase(this, context, appWidgetManager, appWidgetId, 0);
            }
        }
    }

    /** A purchase was found: the overlay comes off the widget. */
    public static void refreshWidget(PrayerTimingsStyle2LargeAppWidgetProvider provider, Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Passes false where onUpdate passes trialOver, with the same layout. Only this one widget
        // id changes.
        WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.prayer_timings_style_2_large_appwidget_layout, false, PrayerTimingsActivity.class);
    }
}
