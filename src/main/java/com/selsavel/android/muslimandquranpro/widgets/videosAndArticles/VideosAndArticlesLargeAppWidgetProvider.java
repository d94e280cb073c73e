package com.selsavel.android.muslimandquranpro.widgets.videosAndArticles;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.billingclient.api.BillingClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.ui.videosAndArticles.ArticleAndVideosActivity;
import com.selsavel.android.muslimandquranpro.widgets.WidgetTrial;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.imageloading.FilterSheetClickListener;
import widget.videos.LargeVideosWidgetUpdater;
import widget.videos.VideosWidgetUpdater;

/**
 * The videos and articles large widget: the four newest videos and articles. Once the trial is over each widget of the kind shows the trial overlay, which opens the home screen
 * with its purchase page, until billing reports a purchase.
 */
public class VideosAndArticlesLargeAppWidgetProvider extends AppWidgetProvider {
    public static final String PLACE_TIME_KEY = "videos_and_articles_large_widget_place_time";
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
        preferenceHelper.preferences.edit().putLong("videos_and_articles_large_widget_visible_time", placed == 0L ? 0L : System.currentTimeMillis() - placed).commit();
        drawItems(this, context, appWidgetManager, appWidgetIds, R.layout.articles_and_videos_large_appwidget_layout, new int[][] {
                {R.id.tv_title_1, R.id.tv_category_1, R.id.tv_source_1}, {R.id.tv_title_2, R.id.tv_category_2, R.id.tv_source_2},
                {R.id.tv_title_3, R.id.tv_category_3, R.id.tv_source_3}, {R.id.tv_title_4, R.id.tv_category_4, R.id.tv_source_4}});
        boolean trialOver = WidgetTrial.isOver(context, PLACE_TIME_KEY);
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.articles_and_videos_large_appwidget_layout, trialOver, Home1Activity.class);
            if (trialOver) {
                billingClient = WidgetTrial.checkPurchase(this, context, appWidgetManager, appWidgetId, 19);
            }
        }
    }

    /**
     * Draws the newest videos and articles of the app's own list (the English one, as the videos and
     * articles screen reads it), one a slot: each slot's title, category and source views, as many
     * as it names; a tap opens the videos and articles screen. Each slot's thumbnail (thumbnail_url)
     * loads through Glide into the size's widget.videos callback: the image once loaded, the
     * placeholder if the load fails. Each size's provider calls it.
     */
    static void drawItems(AppWidgetProvider provider, Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int layout, int[][] slots) {
        List<JSONObject> items = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.videos_articles_en)));
            JSONArray contents = new JSONObject(reader.readLine()).getJSONObject("result").getJSONArray("contents");
            for (int i = 0; i < contents.length(); i++) items.add(contents.getJSONObject(i));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        items.sort((a, b) -> Long.compare(b.optJSONObject("publish_date").optLong("_seconds"), a.optJSONObject("publish_date").optLong("_seconds")));
        String[] fields = {"title", "category", "source"};
        RemoteViews views = new RemoteViews(context.getPackageName(), layout);
        for (int i = 0; i < slots.length && i < items.size(); i++) {
            for (int field = 0; field < slots[i].length; field++) {
                views.setTextViewText(slots[i][field], items.get(i).optString(fields[field]));
            }
        }
        views.setOnClickPendingIntent(R.id.iv_bg, PendingIntent.getActivity(context, 9512099,
                new Intent(context, ArticleAndVideosActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views);
        for (int appWidgetId : appWidgetIds) {
            for (int i = 0; i < slots.length && i < items.size(); i++) {
                RemoteViews slotViews = new RemoteViews(context.getPackageName(), layout);
                FilterSheetClickListener callback = provider instanceof VideosAndArticlesLargeAppWidgetProvider
                        ? new LargeVideosWidgetUpdater((VideosAndArticlesLargeAppWidgetProvider) provider, slotViews, appWidgetManager, appWidgetId, i)
                        : new VideosWidgetUpdater(provider, slotViews, appWidgetManager, appWidgetId, provider instanceof VideosAndArticlesSmallAppWidgetProvider ? 3 : i);
                Glide.with(context.getApplicationContext()).asBitmap().load(items.get(i).optString("thumbnail_url")).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        callback.onLoaded(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        callback.onFailed();
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            }
        }
    }

    /** A purchase was found: the overlay comes off the widget. */
    public static void updateWidget(VideosAndArticlesLargeAppWidgetProvider provider, Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        provider.isSubscribed = true;
        WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.articles_and_videos_large_appwidget_layout, false, Home1Activity.class);
    }
}
