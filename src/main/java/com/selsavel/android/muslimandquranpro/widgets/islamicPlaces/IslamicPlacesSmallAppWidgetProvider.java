package com.selsavel.android.muslimandquranpro.widgets.islamicPlaces;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesActivity;
import com.selsavel.android.muslimandquranpro.widgets.WidgetTrial;

import java.util.Locale;

/**
 * The Islamic places small widget: the nearest of the mosques that the places screen saved, or
 * that none is saved. Once the trial is over each widget of the kind shows the trial overlay,
 * which opens the home screen with its purchase page.
 */
public class IslamicPlacesSmallAppWidgetProvider extends AppWidgetProvider {
    public static final String PLACE_TIME_KEY = "islamic_places_small_widget_place_time";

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
        drawNearestMosque(context, appWidgetManager, appWidgetIds, R.layout.islamic_places_small_appwidget_layout);
        boolean trialOver = WidgetTrial.isOver(context, PLACE_TIME_KEY);
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.islamic_places_small_appwidget_layout, trialOver, Home1Activity.class);
        }
    }

    /**
     * Draws the nearest saved mosque (type 1, as the places list names mosques): its name in
     * tv_main and tv_name, its address and its distance as the places list writes it; with none
     * saved, the list's "no mosques found" line. A tap, and the button, open the places screen.
     */
    static void drawNearestMosque(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int layout) {
        IslamicPlace nearest = null;
        for (Object saved : new AppSharedPreferences(context, Context.MODE_PRIVATE).getIslamicPlaces()) {
            IslamicPlace place = (IslamicPlace) saved;
            if (place.getType() == 1 && (nearest == null || place.getDistance() < nearest.getDistance())) nearest = place;
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), layout);
        views.setTextViewText(R.id.tv_nearest_mosque, context.getString(R.string.nearest_mosque_around_you));
        views.setTextViewText(R.id.tv_button, context.getString(R.string.view_all_nearby_mosques));
        if (nearest == null) {
            views.setTextViewText(R.id.tv_main, context.getString(R.string.no_islamic_place_found, context.getString(R.string.mosques).toLowerCase(Locale.getDefault())));
        } else {
            String distance = nearest.getDistance() < 1000 ? Math.round(nearest.getDistance()) + " meters" : String.format("%.1f km", nearest.getDistance() / 1000);
            views.setTextViewText(R.id.tv_main, nearest.getTitle());
            views.setTextViewText(R.id.tv_name, nearest.getTitle());
            views.setTextViewText(R.id.tv_address, nearest.getSnippet());
            views.setTextViewText(R.id.tv_distance, distance);
            views.setTextViewText(R.id.tv_details, distance);
        }
        PendingIntent open = PendingIntent.getActivity(context, 9514011, new Intent(context, IslamicPlacesActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.iv_bg, open);
        views.setOnClickPendingIntent(R.id.tv_button, open);
        appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
    }
}
