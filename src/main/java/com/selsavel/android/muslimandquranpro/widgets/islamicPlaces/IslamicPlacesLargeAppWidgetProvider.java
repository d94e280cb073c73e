package com.selsavel.android.muslimandquranpro.widgets.islamicPlaces;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.widgets.WidgetTrial;

/**
 * The Islamic places large widget: the nearest saved mosque, its address and distance, drawn as the
 * small widget draws it. Once the trial is over each widget of the kind shows the trial overlay.
 */
public class IslamicPlacesLargeAppWidgetProvider extends AppWidgetProvider {
    public static final String PLACE_TIME_KEY = "islamic_places_large_widget_place_time";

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
        IslamicPlacesSmallAppWidgetProvider.drawNearestMosque(context, appWidgetManager, appWidgetIds, R.layout.islamic_places_large_appwidget_layout);
        boolean trialOver = WidgetTrial.isOver(context, PLACE_TIME_KEY);
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.islamic_places_large_appwidget_layout, trialOver, Home1Activity.class);
        }
    }
}
