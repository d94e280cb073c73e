package com.selsavel.android.muslimandquranpro.widgets.hadith;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.widgets.WidgetTrial;

/**
 * The hadith english medium widget; HadithLargeAppWidgetProvider.drawWidgets draws the hadith of the day on it. Once the trial is over each widget of the kind shows the trial overlay, which opens the home screen
 * with its purchase page; the purchase listener that finds a purchase takes it off through updateWidget.
 */
public class HadithEnglishMediumAppWidgetProvider extends AppWidgetProvider {
    public static final String PLACE_TIME_KEY = "hadith_english_medium_widget_place_time";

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
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.hadith_english_medium_appwidget_layout, trialOver, Home1Activity.class);
        }
    }

    /** A purchase was found: the overlay comes off the widget. */
    public static void updateWidget(HadithEnglishMediumAppWidgetProvider provider, Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.hadith_english_medium_appwidget_layout, false, Home1Activity.class);
    }
}
