/*
 * Renders a home-screen widget listing the next five Islamic calendar events from the event
 * database, grouped under coloured month headers, and keeps it current. updateWidget walks forward
 * from today's Islamic date to collect events, inserts header rows, colours each month's run
 * through assignColors, serializes the list to shared preferences, and binds a remote list
 * adapter, theme colours and click targets. The lifecycle callbacks record when the first widget
 * is placed and reset that record when the last one is removed. They also keep a single alarm at
 * the next midnight, whose broadcast, like clock, time-zone and date changes, rebuilds every
 * widget. A trial overlay is shown once the stored visible time reaches six, unless trialExpired
 * has been set.
 */
package com.selsavel.android.muslimandquranpro.widgets.islamicEvents;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.icu.util.IslamicCalendar;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import androidx.media3.exoplayer.h1_2;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.internal.ads.c_2;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.db.islamicCalendar.EventDatabase;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;
import com.selsavel.android.muslimandquranpro.ui.islamicEvents.IslamicEventsActivity;

import app.dispatch.PurchaseUpdateListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import calendar.CrashlyticsHolder;
import app.events.CalendarEvent;
import app.clicks.ThemeColors;
import com.selsavel.android.muslimandquranpro.ui.home.LessonPathUtils;
import app.tasks.StringUtils;

public class IslamicEventsLargeAppWidgetProvider extends AppWidgetProvider {
    /**
     * Rebuilt with a fresh connection on every updateWidget call, so the previous client is
     * replaced rather than reused.
     */
    public BillingClient billingClient;
    public final PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener(15);
    /**
     * Gates the trial overlay: updateWidget resets it to false, showTrialExpired sets it, and the
     * overlay is hidden whenever it is true. The system creates a new receiver instance for each
     * broadcast, so the value does not carry over from one broadcast to the next.
     */
    public boolean trialExpired;
    /**
     * Working list for one update: five events, with month header rows then inserted in place.
     * assignColors reads and recolours this field, so the list must be filled before it is called.
     */
    public ArrayList<Event> events;

    /**
     * Rebuilds one widget from scratch. It collects the events, adds headers and colours, and
     * saves the list. It then applies the theme, click targets and trial overlay, and pushes the
     * result with updateAppWidget.
     */
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // billing
        billingClient = BillingClient.newBuilder(context).setListener(purchaseListener).enablePendingPurchases().build();
        // The connection completes asynchronously, so the code below runs before any billing
        // result arrives. The callback object gets this provider, the manager and the widget id so
        // it can act on this widget later.
        billingClient.startConnection(new h1_2(this, context, appWidgetManager, appWidgetId, 13));

        trialExpired = false;

        // It is handed the same visible-time key that the trial check reads further down, so it
        // runs before that read.
        updateVisibleTime(context, false);

        // widget
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.islamic_events_large_appwidget_layout);

        // get next 5 events
        Calendar calendar = Calendar.getInstance();
        // Converts the current instant to the ICU Islamic calendar, so the fields read below are
        // the Islamic day, 0-based month and year.
        android.icu.util.Calendar islamicCalendar = new IslamicCalendar();
        islamicCalendar.setTime(calendar.getTime());

        int currentDay = islamicCalendar.get(Calendar.DAY_OF_MONTH);
        int currentMonth = islamicCalendar.get(Calendar.MONTH);
        int currentYear = islamicCalendar.get(Calendar.YEAR);

        events = new ArrayList<>();

        // Each pass finds the first event after the previous one. Example: today is day 10 of
        // month index 8, and the database holds days 1, 17 and 27 for that month. Pass 0 skips day
        // 1 and picks 17, and pass 1 skips 1 and 17 and picks 27. Pass 2 skips all three and falls
        // through to the first event of month index 9.
        for (int i = 0; i < 5; i++) {
            // take the events of the month
            CrashlyticsHolder eventDao = EventDatabase.getInstance(context).eventDao();
            // The DAO takes a 1-based month while currentMonth is 0-based, hence the +1.
            List<CalendarEvent> monthEvents = eventDao.getEventsByMonth(currentMonth + 1);
            int day = 0;
            // Counts the events before the target. The count equals the index of the first
            // candidate only when the list is ordered by day.
            for (CalendarEvent monthEvent : monthEvents) {
                // On the first pass, today's own events qualify (>=). Later passes need a strictly
                // later day (>), so the event just added, and any other on its day, is not picked
                // again.
                if (i == 0) {
                    if (monthEvent.getDay() >= currentDay) {
                        break;
                    }
                    day++;
                } else {
                    if (monthEvent.getDay() > currentDay) {
                        break;
                    }
                    day++;
                }
            }

            // if day not in current month, so go to next month
            if (day == monthEvents.size()) {
                // After month index 11 the search wraps to month index 0 of the next year, which
                // is DAO month 1.
                if (currentMonth + 1 > 11) {
                    currentMonth = 0;
                    currentYear = currentYear + 1;
                    day = 0;
                    monthEvents = eventDao.getEventsByMonth(currentMonth + 1);
                } else {
                    day = 0;
                    // currentMonth + 2 is the DAO's 1-based number for the following month.
                    // currentMonth itself is left alone here, because it is reset from the chosen
                    // event at the end of the pass.
                    monthEvents = eventDao.getEventsByMonth(currentMonth + 1 + 1);
                }
            }

            // build the next event
            android.icu.util.Calendar cal = HomeUtils.createIslamicCalendar();
            cal.set(Calendar.DAY_OF_MONTH, monthEvents.get(day).getDay());
            cal.set(Calendar.MONTH, monthEvents.get(day).getMonth() - 1);
            cal.set(Calendar.YEAR, currentYear);

            Calendar gregorianCalendar = Calendar.getInstance();
            gregorianCalendar.clear();
            gregorianCalendar.setTime(cal.getTime());

            Event event = new Event();
            event.setId(monthEvents.get(day).getId());
            event.setDay(monthEvents.get(day).getDay());
            // Stored 0-based, matching currentMonth and the month-indexed colour arrays below.
            event.setMonth(monthEvents.get(day).getMonth() - 1);
            event.setTitle(monthEvents.get(day).getTitle());
            event.setLink(monthEvents.get(day).getLink());
            event.setImportant(monthEvents.get(day).isImportant());
            event.setDeletable(monthEvents.get(day).isDeletable());

            event.setYear(currentYear);
            event.setGregorianDay(gregorianCalendar.get(Calendar.DATE));
            // The Gregorian month is 0-based as well, as java.util.Calendar returns it.
            event.setGregorianMonth(gregorianCalendar.get(Calendar.MONTH));
            event.setGregorianYear(gregorianCalendar.get(Calendar.YEAR));
            events.add(event);

            // The next pass starts from this event, so the search continues after it, even across
            // a change of year.
            currentYear = events.get(i).getYear();
            currentMonth = events.get(i).getMonth();
            currentDay = events.get(i).getDay();
        }

        // One entry per 0-based Islamic month. The 1A alpha prefix in #AARRGGBB form makes the row
        // background roughly 10% opaque.
        String[] bgColors = {
                "#1Ad8573c", "#1Aee925c", "#1Aeeb35c", "#1Aeecb5c"
                , "#1A96d970", "#1A96d970", "#1A77e8c0", "#1A77b1e8"
                , "#1A778ee8", "#1Aa687eb", "#1Ae597ed", "#1Aeb8585"
        };

        // Opaque header colours, in the same month order as bgColors.
        String[] headerBgColors = {
                "#bf4d35", "#d48252", "#d49f52", "#d4b552"
                , "#84bf63", "#84bf63", "#6acfab", "#6a9ecf"
                , "#778ee8", "#9478d1", "#cd87d4", "#d17676"
        };

        // add headers of months / assign colors
        // add header of first month
        Event event = new Event();
        // The first header takes the month of the earliest event, so the list always starts with a
        // header row.
        int currentMonthEvent = events.get(0).getMonth();
        event.setMonth(currentMonthEvent);
        // Type 1 marks the row as a month header.
        event.setType(1);
        event.setColor(Color.parseColor(bgColors[currentMonthEvent]));
        event.setHeaderColor(Color.parseColor(headerBgColors[currentMonthEvent]));
        events.add(0, event);

        // add headers of months that event has months
        int startIndex = 1;
        // events.size() is re-read on each pass as headers are inserted. Example: months
        // [8,8,8,9,9] become [H8,e,e,e,e,e]. At i = 4 the month 9 differs, so entries 1 to 3 are
        // coloured, H9 is inserted at 4 and startIndex becomes 5. After the loop, entries 5 and 6
        // are coloured.
        for (int i = 0; i < events.size(); i++) {
            int month = events.get(i).getMonth();
            if (currentMonthEvent != month) {
                assignColors(startIndex, i);
                Event monthEvent = new Event();
                currentMonthEvent = events.get(i).getMonth();
                monthEvent.setMonth(currentMonthEvent);
                monthEvent.setType(1);
                monthEvent.setColor(Color.parseColor(bgColors[currentMonthEvent]));
                monthEvent.setHeaderColor(Color.parseColor(headerBgColors[currentMonthEvent]));
                // Inserting at i pushes the event to i + 1. The header carries the new month, so
                // the next pass sees no change and adds no second header.
                events.add(i, monthEvent);
                startIndex = i + 1;
            }
        }

        // no more months in events, so assign colors for last month
        assignColors(startIndex, events.size());

        // save events
        SharedPreferences islamicEventsLargeWidgetData = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = islamicEventsLargeWidgetData.edit();
        // The list is serialized with its header rows and colours included, under a key in the
        // shared app preferences file.
        String json = new Gson().toJson(events);
        editor.putString("islamic_events_large_widget_event_dates", json).apply();

        // click on app open the app to IslamicEventsActivity
        Intent intent = new Intent(context, IslamicEventsActivity.class);
        // FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 and later.
        // FLAG_UPDATE_CURRENT refreshes an existing match instead of keeping stale contents.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 9512091, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.content, pendingIntent);

        // activities collection to open the app
        views.setPendingIntentTemplate(R.id.lv_events, pendingIntent);

        // set service
        Intent serviceIntent = new Intent(context, IslamicEventsLargeWidgetService.class);
        // The rows of lv_events come from IslamicEventsLargeWidgetService.
        views.setRemoteAdapter(R.id.lv_events, serviceIntent);

        // get main theme
        SharedPreferences islamicEventsLargeWidgetTheme = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor islamicEventsLargeWidgetThemeEditor = islamicEventsLargeWidgetTheme.edit();
        ThemeColors colors = new ThemeColors();
        String savedTheme = islamicEventsLargeWidgetTheme.getString("islamic_events_large_widget_theme", null);
        // On first run, a default ThemeColors is handed to the helper to be stored under the theme
        // key. The key is then read again, so both branches parse the stored JSON.
        if (savedTheme == null) {
            LessonPathUtils.saveSettingsJson(colors, islamicEventsLargeWidgetThemeEditor, "islamic_events_large_widget_theme");
        }
        savedTheme = islamicEventsLargeWidgetTheme.getString("islamic_events_large_widget_theme", null);
        ThemeColors savedThemeColor = (ThemeColors) c_2.l(ThemeColors.class, new Gson(), savedTheme);

        // main background
        String backgroundColor = savedThemeColor.backgroundColor;
        String themeName = savedThemeColor.themeName;
        String hintColor = savedThemeColor.hintColor;
        views.setTextColor(R.id.tv_next_event, StringUtils.tintAndParseColor(backgroundColor, views, R.id.iv_bg, "setColorFilter", hintColor));
        // The white theme uses the plain icon, and any other theme name gets the themed variant.
        if (Objects.equals(themeName, context.getString(R.string.white))) {
            views.setImageViewResource(R.id.iv_icon, R.drawable.ic_islamic_events_widgets);
        } else {
            views.setImageViewResource(R.id.iv_icon, R.drawable.ic_islamic_events_theme_widgets);
        }

        // trial layout background
        String trialBackground = "#80";
        views.setInt(R.id.layout_trial_expired, "setBackgroundColor", Color.parseColor(StringUtils.prefixed(1, savedThemeColor.backgroundColor, new StringBuilder(trialBackground))));
        views.setTextColor(R.id.tv_expired, Color.parseColor(hintColor));

        // The theme name is compared with the string the helper returns, to choose the overlay's
        // lock and icon drawables.
        if (Objects.equals(themeName, com.mbridge.msdk.advanced.signal.ThumbTrackTinter.setTextColorAndGetString(savedThemeColor.textColor, views, R.id.tv_expired_details, context, R.string.white))) {
            views.setImageViewResource(R.id.iv_lock, R.drawable.islamic_events_premium_widget_lock);
            views.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_islamic_events_widgets);
        } else {
            views.setImageViewResource(R.id.iv_lock, R.drawable.premium_widget_lock);
            views.setImageViewResource(R.id.iv_icon_expired, R.drawable.ic_main_menu_10);
        }

        // btn upgrade premium
        Intent upgradePremiumIntent = com.mbridge.msdk.advanced.signal.ThumbTrackTinter.createIntentWithFlag(context, IslamicEventsActivity.class, "display_subscription", true);
        PendingIntent upgradePendingIntent = PendingIntent.getActivity(context, 9512092, upgradePremiumIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.btn_upgrade_premium, upgradePendingIntent);

        // get hours the widget has been visible
        long widgetVisibleTime = com.mbridge.msdk.advanced.signal.ThumbTrackTinter.getElapsedTime(islamicEventsLargeWidgetTheme, "islamic_events_large_widget_visible_time", 0L, 1000L, 60L, 60L);

        // check if widget is over 6 hours to show trial expired
        if (!trialExpired) {
            if (widgetVisibleTime >= 6) {
                views.setViewVisibility(R.id.layout_trial_expired, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
            }
        } else {
            views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
        }

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /** The purchase listeners' name for showTrialExpired, on each of the widgets. */
    public static void updateWidgets(IslamicEventsLargeAppWidgetProvider provider, Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) showTrialExpired(provider, context, appWidgetManager, appWidgetId);
    }

    /**
     * Marks the provider and hides only the overlay. partiallyUpdateAppWidget merges the
     * visibility change into the widget's current views instead of replacing them, so the list and
     * theme set by updateWidget stay in place.
     */
    public static void showTrialExpired(IslamicEventsLargeAppWidgetProvider islamicEventsLargeAppWidgetProvider, Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        islamicEventsLargeAppWidgetProvider.trialExpired = true;
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.islamic_events_large_appwidget_layout);

        if (islamicEventsLargeAppWidgetProvider.trialExpired) {
            views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
        }

        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
    }

    public static final int DEFAULT_FLAG = 0;
    /**
     * Colours the rows events[startIndex, i) of one month. Rows that share a day get one colour,
     * and each new day takes the next shade from a pattern spread over that month's 15 shades.
     */
    public final void assignColors(int startIndex, int i) {
        // One row per 0-based Islamic month, with fifteen shades each, chosen by the month of the
        // chunk's first event.
        String[][] colors = {
                {"#d8573c", "#e85959", "#ea7272", "#ea825c", "#e28648", "#e69d48", "#e7b24b", "#e29d4d", "#eda059", "#f09d58", "#f09e6d", "#e8ac53", "#e2ae48", "#e8bb53", "#e8c753"}
                , {"#f6d777", "#fbdf8f", "#f6e67b", "#f6e67b", "#eecd5c", "#eebf5c", "#eeab5c", "#ee955c", "#ee9e5c", "#fd9f78", "#fb9988", "#fd9292", "#f67786", "#f07577", "#ee5c6f"}
                , {"#eeb35c", "#eec45c", "#eea55c", "#ee9b5c", "#eeb15c", "#eeca5c", "#eedc5c", "#eedf5c", "#eeda5c", "#eeda5c", "#eecd5c", "#ee9f5c", "#ee925c", "#ee785c", "#ee6a5c"}
                , {"#f4c55e", "#f6b75d", "#f7ac5d", "#f4c35e", "#f2d75f", "#f1dd5f", "#f0e560", "#f3e560", "#fde160", "#f9dd62", "#f1c15f", "#f7b05d", "#f9a35c", "#fc885b", "#fe795b"}
                , {"#7de069", "#a2e069", "#b5e069", "#c5e069", "#cfe069", "#d9d970", "#dfd47b", "#d7d970", "#cfd970", "#c6d970", "#c6d970", "#e8ac53", "#e1d268", "#ddce5e", "#e8c361"}
                , {"#d5d970", "#bed970", "#b1d970", "#a1d970", "#a1d970", "#96d970", "#88d970", "#70d9a1", "#70d9bd", "#70d9d9", "#70d9c8", "#70d9b5", "#70d9b0", "#70d99c", "#70d98a"}
                , {"#77e89a", "#77e8b1", "#77e8bb", "#77e8c0", "#77e8de", "#77e8db", "#77e4e8", "#8fe0eb", "#77dbe8", "#77d6e8", "#77d1e8", "#77d1e8", "#77c9e8", "#77bbe8", "#77b4e8"}
                , {"#77a4e8", "#7793e8", "#77a4e8", "#77bae8", "#77e8dd", "#77dae8", "#77bee8", "#77d7e8", "#77c0e8", "#77cbe8", "#77e8cf", "#77e8ca", "#77dde8", "#77e8c5", "#77e8b9"}
                , {"#778ee8", "#7799e8", "#8b77e8", "#7e77e8", "#777be8", "#9e77e8", "#bc77e8", "#cf77e8", "#a277e8", "#7793e8", "#77ace8", "#77cee8", "#77d6e8", "#77e8d3", "#77e8dd"}
                , {"#a687eb", "#cb87eb", "#e687eb", "#eb87ba", "#eb87ca", "#ce87eb", "#d887eb", "#ae87eb", "#8792eb", "#8a87eb", "#87a2eb", "#87bbeb", "#87cdeb", "#87d7eb", "#87cdeb"}
                , {"#e597ed", "#bb97ed", "#ca97ed", "#ed97ed", "#e58bc9", "#f280b5", "#e77892", "#e778b0", "#d378e7", "#ba78e7", "#ac97ed", "#a397ed", "#a097ed", "#97aaed", "#97b4ed"}
                , {"#eb8585", "#eb8a85", "#f4a094", "#f7a894", "#eb9b85", "#eba685", "#e99090", "#fd84ad", "#eb85c2", "#e78abf", "#eb85cf", "#e785eb", "#eb85d8", "#ea9ee8", "#f6a0d7"}
        };

        // patterns colors near
        int[][] pattern = {
                {0}, {0, 7}, {0, 7, 14}, {0, 3, 7, 14}, {0, 3, 7, 10, 14}  // 0 - 4
                , {0, 1, 3, 7, 10, 14}  // 5
                , {0, 1, 3, 5, 7, 10, 14}  // 6
                , {0, 1, 3, 5, 7, 8, 10, 14}  // 7
                , {0, 1, 3, 5, 7, 8, 10, 12, 14}  // 8
                , {0, 1, 2, 3, 5, 7, 8, 10, 12, 14}  // 9
                , {0, 1, 2, 3, 4, 5, 7, 8, 10, 12, 14}  // 10
                , {0, 1, 2, 3, 4, 5, 6, 7, 8, 10, 12, 14}  // 11
                , {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 14}  // 12
                , {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14}  // 13
                , {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14}  // 14
                , {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13}  // 15
                , {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12}  // 16
                , {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11}  // 17
                , {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10}  // 18
                , {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9}  // 19
                , {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8}  // 20
                , {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7}  // 21
                , {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6}  // 22
                , {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5}  // 23
                , {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4}  // 24
                , {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3}  // 25
                , {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2}  // 26
                , {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1}  // 27
                , {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0}  // 28
                , {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 1}  // 29

        };

        // The chunk's first row picks the palette. Callers pass a startIndex just after a header
        // and an end at the next header position, so every row in the range shares that month.
        String[] folderColors = colors[events.get(startIndex).getMonth()];
        List<Event> eventFilteredList = events.subList(startIndex, i);

        // to know how many focus color in chunk
        int focusCount = 1;
        // Counts runs of equal days: one, plus one for each change between neighbours. Days
        // [17,17,27] give 2. A chunk holds only events, at most five, so the count stays between 1
        // and 5.
        for (int j = 0; j < eventFilteredList.size(); j++) {
            Event event1 = eventFilteredList.get(j);
            if (eventFilteredList.size() > j + 1) {
                Event event2 = eventFilteredList.get(j + 1);
                if (event1.getDay() != event2.getDay()) focusCount++;
            } else break;
        }

        // choose patterns based on focus colors count
        int[] ints = {};
        // focusCount n selects pattern row n - 1, a list of shade indexes spread over 0 to 14. Two
        // days use shades 0 and 7, and three days use 0, 7 and 14.
        switch (focusCount) {
            case 1:
                ints = pattern[0];
                break;
            case 2:
                ints = pattern[1];
                break;
            case 3:
                ints = pattern[2];
                break;
            case 4:
                ints = pattern[3];
                break;
            case 5:
                ints = pattern[4];
                break;
            case 6:
                ints = pattern[5];
                break;
            case 7:
                ints = pattern[6];
                break;
            case 8:
                ints = pattern[7];
                break;
            case 9:
                ints = pattern[8];
                break;
            case 10:
                ints = pattern[9];
                break;
            case 11:
                ints = pattern[10];
                break;
            case 12:
                ints = pattern[11];
                break;
            case 13:
                ints = pattern[12];
                break;
            case 14:
                ints = pattern[13];
                break;
            case 15:
                ints = pattern[14];
                break;
            case 16:
                ints = pattern[15];
                break;
            case 17:
                ints = pattern[16];
                break;
            case 18:
                ints = pattern[17];
                break;
            case 19:
                ints = pattern[18];
                break;
            case 20:
                ints = pattern[19];
                break;
            case 21:
                ints = pattern[20];
                break;
            case 22:
                ints = pattern[21];
                break;
            case 23:
                ints = pattern[22];
                break;
            case 24:
                ints = pattern[23];
                break;
            case 25:
                ints = pattern[24];
                break;
            case 26:
                ints = pattern[25];
                break;
            case 27:
                ints = pattern[26];
                break;
            case 28:
                ints = pattern[27];
                break;
            case 29:
                ints = pattern[28];
                break;
            case 30:
                ints = pattern[29];
                break;
        }

        // set colors
        String[] final1 = folderColors;
        int folderColorCount = 0;
        // Walks the chunk. A row on the same day as the previous row copies its colour; otherwise
        // it takes shade ints[folderColorCount] and advances. Example with days [17,17,27] and
        // pattern {0,7}: shades 0, 0 (copied), then 7.
        for (int j = startIndex; j < i; j++) {
            if (j > startIndex) {
                if (events.get(j - 1).getDay() == events.get(j).getDay()) {
                    events.get(j).setColor(events.get(j - 1).getColor());
                } else {
                    events.get(j).setColor(Color.parseColor(final1[ints[folderColorCount]]));
                    folderColorCount++;
                }
            } else {
                events.get(j).setColor(Color.parseColor(final1[ints[folderColorCount]]));
                folderColorCount++;
            }
            // Returns to the first pattern entry once every entry has been used.
            if (folderColorCount > ints.length - 1) {
                folderColorCount = 0;
            }
        }
    }

    /**
     * With delete false, it passes the stored placement time, the current time and the
     * visible-time key to the helper. With delete true, it zeroes both keys, so the next onEnabled
     * records a new placement.
     */
    public static void updateVisibleTime(Context context, boolean delete) {
        Calendar calendar = Calendar.getInstance();
        SharedPreferences islamicEvents2LargeData = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = islamicEvents2LargeData.edit();
        if (!delete) {
            // get old place time to calculate widget real time that user can see it
            long islamicEventsWidgetPlaceTime = islamicEvents2LargeData.getLong("islamic_events_large_widget_place_time", 0L);
            com.mbridge.msdk.advanced.signal.ThumbTrackTinter.saveTimestamp(calendar, islamicEventsWidgetPlaceTime, editor, "islamic_events_large_widget_visible_time");
        } else {
            // widget has been deleted
            editor.putLong("islamic_events_large_widget_visible_time", 0L);
            com.mbridge.msdk.advanced.signal.ThumbTrackTinter.putLongValue(editor, "islamic_events_large_widget_place_time", 0L);
        }
    }

    /**
     * Called when the first instance is added. The placement time is written only while the stored
     * value is 0, so it is kept until onDisabled resets it. The midnight alarm starts here.
     */
    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        // the first widget is placed
        Calendar calendar = Calendar.getInstance();
        SharedPreferences islamicEventsWidgetData = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = islamicEventsWidgetData.edit();
        long islamicEventsWidgetPlaceTime = islamicEventsWidgetData.getLong("islamic_events_large_widget_place_time", 0L);
        if (islamicEventsWidgetPlaceTime == 0) {
            // get time widget placed to calculate the running time
            com.mbridge.msdk.advanced.signal.ThumbTrackTinter.saveCalendarTime(calendar, editor, "islamic_events_large_widget_place_time");
        }
        scheduleMidnightAlarm(context);
    }

    /**
     * Resizing or any other option change rebuilds the widget at once.
     */
    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        updateWidget(context, appWidgetManager, appWidgetId);
    }

    /**
     * Called when the last instance is removed: it resets the visible and placement times and
     * cancels the alarm. The cancel intent lacks the scheduled intent's requestCode extra, but
     * PendingIntent matching ignores extras, so request code 9512183 and the same component still
     * find it.
     */
    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);

        updateVisibleTime(context, true);

        // cancel AlarmManager
        Intent intent = new Intent(context, IslamicEventsLargeAppWidgetProvider.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 9512183, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Rebuilds each requested widget after super runs. An empty id array updates nothing.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.getAppWidgetOptions(appWidgetId);
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * super.onReceive dispatches the standard widget broadcasts to onUpdate, onEnabled and the
     * other callbacks before the checks below.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // A clock, time-zone or date change moves midnight, so the old alarm is cancelled and a
        // new one set before every widget is rebuilt. notifyAppWidgetViewDataChanged makes the
        // list adapter reload its rows.
        if (Objects.equals(intent.getAction(), Intent.ACTION_TIME_CHANGED) || Objects.equals(intent.getAction(), Intent.ACTION_TIMEZONE_CHANGED) || Objects.equals(intent.getAction(), Intent.ACTION_DATE_CHANGED)) {
            Intent intent2 = new Intent(context, IslamicEventsLargeAppWidgetProvider.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 9512183, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            // when dates change then set new alarm manager and update widgets
            scheduleMidnightAlarm(context);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            for (int widgetId : StringUtils.getAppWidgetIds(context, IslamicEventsLargeAppWidgetProvider.class, appWidgetManager)) {
                appWidgetManager.getAppWidgetOptions(widgetId);
                updateWidget(context, appWidgetManager, widgetId);
                appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.lv_events);
            }
        } else if (intent.getIntExtra("requestCode", -1) == 9512183) {
            scheduleMidnightAlarm(context);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            for (int widgetId : StringUtils.getAppWidgetIds(context, IslamicEventsLargeAppWidgetProvider.class, appWidgetManager)) {
                appWidgetManager.getAppWidgetOptions(widgetId);
                updateWidget(context, appWidgetManager, widgetId);
                appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.lv_events);
            }
        }
    }

    /**
     * Targets the start of the next day, using a calendar built from today's year, month and date
     * plus two zero arguments and then moved one date forward. Called at 15:30, it fires at 00:00
     * the following day. RTC does not wake a sleeping device, and AllowWhileIdle lets the alarm
     * fire during Doze.
     */
    public static void scheduleMidnightAlarm(Context context) {
        // The intent comes from a helper given the requestCode key and 9512183, the value
        // onReceive checks to recognise this alarm. Reusing request code 9512183 lets onDisabled
        // and onReceive cancel it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 9512183, c_2.f(context, IslamicEventsLargeAppWidgetProvider.class, "requestCode", 9512183), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Calendar now = Calendar.getInstance();
        Calendar calendar = com.mbridge.msdk.advanced.signal.ThumbTrackTinter.createCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE), 0, 0);
        calendar.add(Calendar.DATE, 1);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // On Android 12 and later, exact alarms need permission. When canScheduleExactAlarms is
        // false, nothing is scheduled and refreshes wait for other broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, calendar.getTimeInMillis(), pendingIntent);
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, calendar.getTimeInMillis(), pendingIntent);
        }
    }
}
