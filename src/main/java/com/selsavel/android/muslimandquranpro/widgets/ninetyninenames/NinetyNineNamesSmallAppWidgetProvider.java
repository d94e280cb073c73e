package com.selsavel.android.muslimandquranpro.widgets.ninetyninenames;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import audio.AudioFileUtils;

import org.json.JSONObject;

import com.android.billingclient.api.BillingClient;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.NinetyNineNamesActivity;
import com.selsavel.android.muslimandquranpro.widgets.WidgetTrial;

/**
 * The ninety nine names small widget; drawWidgets draws the name of the day on it and the other sizes. Once the trial is over each widget of the kind shows the trial overlay, which opens the home screen
 * with its purchase page; the purchase listener that finds a purchase takes it off through updateWidgets.
 */
public class NinetyNineNamesSmallAppWidgetProvider extends AppWidgetProvider {
    public static final String PLACE_TIME_KEY = "ninety_nine_names_small_widget_place_time";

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
        drawWidgets(context);
        boolean trialOver = WidgetTrial.isOver(context, PLACE_TIME_KEY);
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.ninety_nine_names_small_appwidget_layout, trialOver, Home1Activity.class);
        }
    }

    /**
     * Shows the name of the day (the index the home screen's name card reads), its transliteration
     * and its meaning, on every 99 names widget; a tap opens the 99 names screen. Each size's
     * provider calls it.
     */
    public static void drawWidgets(Context context) {
        int index = new AppSharedPreferences(context, 0).getDailyNinetyNineNamesIndex();
        JSONObject name = AudioFileUtils.loadNamesJson(context).optJSONObject(index);
        if (name == null) return;
        // A meaning line reads `name_1 = "The Most Gracious";`
        String meaning = AudioFileUtils.readNameLines(context, "en").get(index).split("=")[1].replace("\"", "").replace(";", "").trim();
        PendingIntent open = PendingIntent.getActivity(context, 9512098, new Intent(context, NinetyNineNamesActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Class<?>[] providers = {NinetyNineNamesSmallAppWidgetProvider.class, NinetyNineNamesMediumAppWidgetProvider.class, NinetyNineNamesLargeAppWidgetProvider.class};
        int[] layouts = {R.layout.ninety_nine_names_small_appwidget_layout, R.layout.ninety_nine_names_medium_appwidget_layout, R.layout.ninety_nine_names_large_appwidget_layout};
        for (int i = 0; i < providers.length; i++) {
            RemoteViews views = new RemoteViews(context.getPackageName(), layouts[i]);
            views.setTextViewText(R.id.tv_name, name.optString("transliteration"));
            views.setTextViewText(R.id.tv_meaning, meaning);
            views.setOnClickPendingIntent(R.id.iv_bg, open);
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(new ComponentName(context, providers[i])), views);
        }
    }

    /** A purchase was found: the overlay comes off the widgets. */
    public static void updateWidgets(NinetyNineNamesSmallAppWidgetProvider provider, Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.ninety_nine_names_small_appwidget_layout, false, Home1Activity.class);
        }
    }
}
