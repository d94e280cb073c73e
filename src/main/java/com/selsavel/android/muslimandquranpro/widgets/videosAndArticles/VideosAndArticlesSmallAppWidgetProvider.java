package com.selsavel.android.muslimandquranpro.widgets.videosAndArticles;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.widgets.WidgetTrial;

/**
 * The videos and articles small widget: the newest video or article. Once the trial is over each widget of the kind shows the trial overlay, which opens the home screen
 * with its purchase page, until billing reports a purchase.
 */
public class VideosAndArticlesSmallAppWidgetProvider extends AppWidgetProvider {
    public static final String PLACE_TIME_KEY = "videos_and_articles_small_widget_place_time";
    public static int initialValue;

    public BillingClient billingClient;
    /** The preferences that widget.videos' thumbnail callbacks read the widget's visible time from. */
    public AppSharedPreferences preferenceHelper;
    /** Set once billing reports a purchase; until then the callbacks keep the trial overlay's rule. */
    public boolean isSubscribed;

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
        preferenceHelper = new AppSharedPreferences(context, 0);
        // The thumbnail callbacks read the hours since the first widget of the kind was placed.
        long placed = preferenceHelper.preferences.getLong(PLACE_TIME_KEY, 0L);
        preferenceHelper.preferences.edit().putLong("videos_and_articles_small_widget_visible_time", placed == 0L ? 0L : System.currentTimeMillis() - placed).commit();
        VideosAndArticlesLargeAppWidgetProvider.drawItems(this, context, appWidgetManager, appWidgetIds, R.layout.articles_and_videos_small_appwidget_layout,
                new int[][] {{R.id.tv_title, R.id.tv_category, R.id.tv_source}});
        boolean trialOver = WidgetTrial.isOver(context, PLACE_TIME_KEY);
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.articles_and_videos_small_appwidget_layout, trialOver, Home1Activity.class);
            if (trialOver) {
                billingClient = WidgetTrial.checkPurchase(this, context, appWidgetManager, appWidgetId, 21);
            }
        }
    }

    /** A purchase was found: the overlay comes off the widget. */
    public static void updateWidget(VideosAndArticlesSmallAppWidgetProvider provider, Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        provider.isSubscribed = true;
        WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.articles_and_videos_small_appwidget_layout, false, Home1Activity.class);
    }
}
