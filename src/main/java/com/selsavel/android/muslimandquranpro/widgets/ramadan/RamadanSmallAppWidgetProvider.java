/*
 * Keeps the small Ramadan widget and its four sibling kinds showing today's Gregorian and Hijri
 * dates, suhoor and iftar times and the day's dua, and holds the small widget to a trial.
 * onEnabled starts the trial clock under PLACE_TIME_KEY when the first widget of this kind is
 * placed, and onDisabled clears it when the last one is removed. Each onUpdate first redraws every
 * Ramadan widget through drawWidgets. It then lays the trial overlay on the updated ids and, once
 * the trial is over, asks billing for a purchase. A found purchase comes back through
 * updateAppWidgets, which lifts the overlay.
 */
package com.selsavel.android.muslimandquranpro.widgets.ramadan;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.icu.util.IslamicCalendar;
import android.widget.RemoteViews;

import audio.AudioFileUtils;
import core.HomeUtils;

import com.android.billingclient.api.BillingClient;
import com.bumptech.glide.f_2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.ui.ramadan.DuaItem;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanDuasActivity;
import com.selsavel.android.muslimandquranpro.widgets.WidgetTrial;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The ramadan small widget; drawWidgets draws today's suhoor and iftar on it and the other Ramadan widgets. Once the trial is over each widget of the kind shows the trial overlay, which opens the home screen
 * with its purchase page, until billing reports a purchase.
 */
public class RamadanSmallAppWidgetProvider extends AppWidgetProvider {
    public static final String PLACE_TIME_KEY = "ramadan_small_widget_place_time";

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
        // Redraws all five Ramadan widget kinds, not just these appWidgetIds, so an update of this
        // kind also refreshes its siblings.
        drawWidgets(context);
        // Read once per update so every id in this batch gets the same overlay state.
        boolean trialOver = WidgetTrial.isOver(context, PLACE_TIME_KEY);
        for (int appWidgetId : appWidgetIds) {
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.ramadan_small_appwidget_layout, trialOver, Home1Activity.class);
            if (trialOver) {
                // Each id still on trial starts its own purchase check, and the field keeps only
                // the last client returned.
                billingClient = WidgetTrial.checkPurchase(this, context, appWidgetManager, appWidgetId, 16);
            }
        }
    }

    /**
     * Draws today's dates, suhoor (Fajr) and iftar (Maghrib) times on every Ramadan widget, and
     * the day's Ramadan dua on those that show one (as the Ramadan screens read them); a tap opens
     * the Ramadan duas at today's. Each Ramadan widget's provider calls it.
     */
    public static void drawWidgets(Context context) {
        Calendar today = Calendar.getInstance();
        // Index 0 of this list feeds suhoor and index 4 feeds iftar, so it must hold at least five
        // entries.
        List<String> times = f_2.t(context, today);
        android.icu.util.Calendar hijri = new IslamicCalendar();
        hijri.setTime(today.getTime());
        // The ICU month is zero-based, so it indexes MONTH_NAMES directly.
        String hijriDate = hijri.get(Calendar.DAY_OF_MONTH) + " " + HomeUtils.MONTH_NAMES[hijri.get(Calendar.MONTH)] + " " + hijri.get(Calendar.YEAR);
        // Locale.US keeps the month name in English whatever the device language is.
        String date = new SimpleDateFormat("dd MMMM yyyy", Locale.US).format(today.getTime());
        ArrayList<DuaItem> duas = AudioFileUtils.loadDuaList(context, 0);
        // Hijri day 1 gives index 0 and day 30 gives 29; the modulo keeps any larger day inside 0
        // to 29.
        int duaIndex = (hijri.get(Calendar.DAY_OF_MONTH) - 1) % 30;
        // FLAG_UPDATE_CURRENT replaces the extra on this shared request code, so a tap scrolls to
        // the index of the latest redraw.
        PendingIntent open = PendingIntent.getActivity(context, 9512097, new Intent(context, RamadanDuasActivity.class).putExtra("scroll_to", duaIndex),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // providers and layouts are parallel arrays, where entry i of one pairs with entry i of
        // the other, so a new Ramadan kind needs an entry in both.
        Class<?>[] providers = {RamadanSmallAppWidgetProvider.class, RamadanExtraSmallAppWidgetProvider.class, RamadanMediumAppWidgetProvider.class,
                RamadanDuaLargeAppWidgetProvider.class, RamadanTimetableLargeAppWidgetProvider.class};
        int[] layouts = {R.layout.ramadan_small_appwidget_layout, R.layout.ramadan_extra_small_appwidget_layout, R.layout.ramadan_medium_appwidget_layout,
                R.layout.ramadan_dua_large_appwidget_layout, R.layout.ramadan_timetable_large_appwidget_layout};
        for (int i = 0; i < providers.length; i++) {
            RemoteViews views = new RemoteViews(context.getPackageName(), layouts[i]);
            views.setTextViewText(R.id.tv_date, date);
            views.setTextViewText(R.id.tv_hijri_date, hijriDate);
            views.setTextViewText(R.id.tv_date_and_hijri, date + " / " + hijriDate);
            views.setTextViewText(R.id.tv_sahoor_time, times.get(0));
            views.setTextViewText(R.id.tv_iftar_time, times.get(4));
            // When fewer duas loaded than the index needs, the dua fields are not set in this
            // redraw.
            if (duaIndex < duas.size()) {
                views.setTextViewText(R.id.tv_arabic_dua, duas.get(duaIndex).arabic);
                views.setTextViewText(R.id.tv_dua_text, duas.get(duaIndex).translation);
            }
            views.setOnClickPendingIntent(R.id.iv_bg, open);
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // A partial update merges these views into each widget of the kind instead of
            // replacing its whole layout, so views not set here stay as they were.
            manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(new ComponentName(context, providers[i])), views);
        }
    }

    /** A purchase was found: the overlay comes off the widgets. */
    public static void updateAppWidgets(RamadanSmallAppWidgetProvider provider, Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // Passing false lifts the overlay from each given id.
            WidgetTrial.showOverlay(context, appWidgetManager, appWidgetId, R.layout.ramadan_small_appwidget_layout, false, Home1Activity.class);
        }
    }
}
