package com.selsavel.android.muslimandquranpro.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RemoteViews;

import com.android.billingclient.api.BillingClient;
import com.selsavel.android.muslimandquranpro.R;

import app.widget.billing.WidgetBillingListener;

/**
 * The trial of a kind of home screen widget. It starts when the first widget of that kind is
 * placed; once it is over, each widget shows its "trial expired" overlay, which opens the purchase
 * page, until billing reports a purchase and the provider takes the overlay off.
 */
public final class WidgetTrial {
    /** Hours a widget runs before the overlay shows, as for the app's other widgets. */
    public static final int TRIAL_HOURS = 6;

    private WidgetTrial() {
    }

    /** Stores when the first widget of the kind was placed; a stored time is kept. */
    public static void start(Context context, String placeTimeKey) {
        SharedPreferences prefs = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        if (prefs.getLong(placeTimeKey, 0L) == 0L) {
            prefs.edit().putLong(placeTimeKey, System.currentTimeMillis()).apply();
        }
    }

    /** Forgets the placement once the last widget of the kind is removed. */
    public static void clear(Context context, String placeTimeKey) {
        context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit().putLong(placeTimeKey, 0L).apply();
    }

    public static boolean isOver(Context context, String placeTimeKey) {
        long placed = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).getLong(placeTimeKey, 0L);
        return placed != 0L && System.currentTimeMillis() - placed >= TRIAL_HOURS * 3600000L;
    }

    /**
     * Shows or hides the overlay of one widget, leaving its other views as they are. The overlay
     * opens the given screen with its purchase page.
     */
    public static void showOverlay(Context context, AppWidgetManager manager, int widgetId, int layout, boolean shown,
                                   Class<?> purchaseScreen) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layout);
        views.setViewVisibility(R.id.layout_trial_expired, shown ? View.VISIBLE : View.GONE);
        Intent intent = new Intent(context, purchaseScreen).putExtra("display_subscription", true);
        views.setOnClickPendingIntent(R.id.layout_trial_expired,
                PendingIntent.getActivity(context, layout, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.partiallyUpdateAppWidget(widgetId, views);
    }

    /**
     * Asks billing for the purchases; WidgetBillingListener hands the answer on for the provider
     * of the given index. The provider keeps the returned client for that query.
     */
    public static BillingClient checkPurchase(AppWidgetProvider provider, Context context, AppWidgetManager manager,
                                              int widgetId, int providerIndex) {
        BillingClient client = BillingClient.newBuilder(context)
                .setListener((result, purchases) -> { })
                .enablePendingPurchases()
                .build();
        client.startConnection(new WidgetBillingListener(provider, context, manager, widgetId, providerIndex));
        return client;
    }
}
