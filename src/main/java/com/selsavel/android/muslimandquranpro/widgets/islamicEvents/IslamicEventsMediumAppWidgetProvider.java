/*
 * Drives a home-screen widget that lists the next three Islamic calendar events from today's Hijri
 * date, each with its Gregorian date, a day countdown and a colored date badge. Every redraw goes
 * through updateWidget, which is reached from onUpdate, from option changes, from system time,
 * date or timezone broadcasts, and from a daily alarm that scheduleMidnightAlarm sets for the
 * coming midnight and re-arms each time it fires. updateWidget reads events from EventDatabase and
 * fills the shared events list, then assignColors shades them per Hijri month before the saved
 * JSON theme is applied. The Muslim&QuranProData preferences also hold the placement and
 * visible-time stamps that recordWidgetState maintains, and these decide whether a trial-expired
 * overlay is shown.
 */
package com.selsavel.android.muslimandquranpro.widgets.islamicEvents;

import app.dispatch.PurchaseUpdateListener;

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
import com.selsavel.android.muslimandquranpro.ui.home.LessonPathUtils;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;
import com.selsavel.android.muslimandquranpro.ui.islamicEvents.IslamicEventsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.events.CalendarEvent;

import calendar.CrashlyticsHolder;

import app.clicks.AppUtils;
import app.clicks.ThemeColors;
import app.tasks.StringUtils;
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter;

public class IslamicEventsMediumAppWidgetProvider extends AppWidgetProvider {

    /**
     * Value that assignColors resets its shade position to once every entry of a colorIndices row
     * has been used.
     */
    public static final int defaultIndex = 0;
    /**
     * Replaced by a new client on every updateWidget call, so each redraw starts its own billing
     * connection.
     */
    public BillingClient billingClient;

    /**
     * Set to false at the start of each updateWidget and to true by hideTrialLayout; while it is
     * true, updateWidget keeps the trial-expired overlay hidden whatever the elapsed time.
     */
    public boolean trialExpired;
    /**
     * Listener given to every BillingClient this provider builds.
     */
    public final PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener(16);
    /**
     * The three events updateWidget shows, in display order. assignColors reads their months and
     * days and writes each color back into them, so the list must be filled before assignColors
     * runs, and it must be colored before the rows read getColor.
     */
    public ArrayList<Event> events;
    /**
     * Sets the provider's trialExpired flag and hides the overlay with partiallyUpdateAppWidget,
     * which changes only that view and leaves the titles, dates and colors of the last full update
     * in place. No other view is set on this RemoteViews, so a full updateAppWidget with it would
     * show the layout's defaults.
     */
    public static void hideTrialLayout(IslamicEventsMediumAppWidgetProvider islamicEventsMediumAppWidgetProvider, Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        islamicEventsMediumAppWidgetProvider.trialExpired = true;
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.islamic_events_medium_appwidget_layout);
        if (islamicEventsMediumAppWidgetProvider.trialExpired) {
            views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
        }
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
    }

    /**
     * Arms a one-shot alarm for the next local midnight that broadcasts back to this provider
     * under request code 9513183, the same code onDisabled and the time-change branch cancel with.
     * onReceive recognizes the alarm by the value 9513183 in the intent's requestCode extra.
     * Setting an alarm for an existing PendingIntent replaces the earlier alarm rather than adding
     * a second one.
     */
    public static void scheduleMidnightAlarm(Context context) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 9513183, c_2.f(context, IslamicEventsMediumAppWidgetProvider.class, "requestCode", 9513183), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Calendar now = Calendar.getInstance();
        // Built from today's year, month and day with 0 for the last two arguments, then advanced
        // one day, so the trigger lies on the following date whatever the current time is.
        Calendar calendar = ThumbTrackTinter.createCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0, 0);
        calendar.add(Calendar.DAY_OF_MONTH,1);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From Android 12 on, exact alarms need the user's permission. When canScheduleExactAlarms
        // is false, nothing is scheduled, and the widget refreshes only through onUpdate, option
        // changes and time broadcasts. RTC, unlike RTC_WAKEUP, does not wake the device, so a
        // sleeping device gets the broadcast when it next wakes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, calendar.getTimeInMillis(), pendingIntent);
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Keeps the two trial stamps: place_time, which onEnabled writes when a first widget is added,
     * and visible_time, which updateWidget's elapsed-time check reads. With isRemove false, the
     * current time and the stored place time go to ThumbTrackTinter.saveTimestamp for
     * visible_time. With isRemove true, visible_time is set to 0 and place_time is passed 0.
     * onEnabled stamps place_time only when it reads 0, so the next widget added then starts a
     * fresh count.
     */
    public static void recordWidgetState(Context context, boolean isRemove) {
        Calendar calendar = Calendar.getInstance();
        SharedPreferences prefs = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        if (!isRemove) {
            // 0 when no placement has been recorded.
            long startInMillis = prefs.getLong("islamic_events_medium_widget_place_time", 0);
            ThumbTrackTinter.saveTimestamp(calendar, startInMillis, editor, "islamic_events_medium_widget_visible_time");
        } else {
            editor.putLong("islamic_events_medium_widget_visible_time", 0L);
            ThumbTrackTinter.putLongValue(editor, "islamic_events_medium_widget_place_time", 0L);
        }
    }


    /**
     * Redraws every instance the system lists; each pass also rebuilds the billing client and the
     * events list.
     */
    @Override
    public final void  onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.getAppWidgetOptions(appWidgetId);
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * A resize or other option change triggers a full redraw; the new options are not read.
     */
    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        updateWidget(context,appWidgetManager,appWidgetId);
    }

    /**
     * Runs when the first instance is added. The placement time is stamped only when none is
     * stored, so it keeps the earliest value until onDisabled resets it, and then the midnight
     * refresh chain starts.
     */
    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        Calendar calendar = Calendar.getInstance();

        SharedPreferences prefs = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        long startInMilis = prefs.getLong("islamic_events_medium_widget_place_time", 0);
        if (startInMilis == 0) {
            ThumbTrackTinter.saveCalendarTime(calendar, editor, "islamic_events_medium_widget_place_time");
        }

        scheduleMidnightAlarm(context);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Called first so that the standard widget broadcasts still reach onUpdate, onEnabled,
        // onDisabled and the other callbacks; the two branches below handle the added cases.
        super.onReceive(context, intent);

        String action = intent.getAction();

        // After a clock, date or timezone change, the pending alarm would fire at the old instant,
        // so it is cancelled and set again from the new local time. Every instance is then
        // redrawn, because today's Hijri date and the countdowns may have changed.
        if (Objects.equals(action, Intent.ACTION_TIME_CHANGED) || Objects.equals(action, Intent.ACTION_TIMEZONE_CHANGED) || Objects.equals(action, Intent.ACTION_DATE_CHANGED)) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(PendingIntent.getBroadcast(context, 9513183, new Intent(context, IslamicEventsMediumAppWidgetProvider.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            scheduleMidnightAlarm(context);

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] widgetIds = StringUtils.getWidgetIds(context, IslamicEventsMediumAppWidgetProvider.class, appWidgetManager);
            for (int id : widgetIds) {
                appWidgetManager.getAppWidgetOptions(id);
                updateWidget(context, appWidgetManager, id);
            }
        } else if (intent.getIntExtra("requestCode", -1) == 9513183) {
            scheduleMidnightAlarm(context);

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] widgetIds = StringUtils.getWidgetIds(context, IslamicEventsMediumAppWidgetProvider.class, appWidgetManager);
            for (int id : widgetIds) {
                appWidgetManager.getAppWidgetOptions(id);
                updateWidget(context, appWidgetManager, id);
            }
        }
    }

    @Override
    public final void onDisabled(Context context) {
        // Runs when the last instance is removed: the trial stamps are reset and the midnight
        // alarm is cancelled, so no further refresh broadcasts arrive.
        super.onDisabled(context);

        recordWidgetState(context, true);

        Intent intent = new Intent(context, IslamicEventsMediumAppWidgetProvider.class);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,9513183, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Rebuilds the whole widget for one id and pushes it with updateAppWidget, replacing the
     * previous RemoteViews. In order, it starts a billing connection, refreshes the visible-time
     * stamp, finds the next three events from today's Hijri date, colors them per month, fills
     * three rows, applies the saved theme and decides the trial overlay. The events field is
     * overwritten on each call, so calls for several ids replace one another's list.
     */
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        billingClient = BillingClient.newBuilder(context)
                .setListener(purchaseListener)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new h1_2(this, context, appWidgetManager, appWidgetId, 15));

        // Cleared before each redraw so that the overlay decision further down starts from the
        // elapsed time; trialLimit is the threshold that value is compared with.
        trialExpired = false;
        int trialLimit = 6;

        // Refreshes visible_time before it is read further down.
        recordWidgetState(context, false);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.islamic_events_medium_appwidget_layout);

        Calendar calendar = Calendar.getInstance();
        // IslamicCalendar turns the current instant into a Hijri date. Its MONTH is 0-based, while
        // the DAO is queried with 1-based month numbers, hence month + 1 below.
        android.icu.util.Calendar calendar1 = new IslamicCalendar();
        calendar1.setTime(calendar.getTime());

        int day = calendar1.get(android.icu.util.Calendar.DAY_OF_MONTH);
        int month = calendar1.get(android.icu.util.Calendar.MONTH);
        int year = calendar1.get(android.icu.util.Calendar.YEAR);

        events = new ArrayList<>();

        // Each pass takes one event and then moves day, month and year to it, so the next pass
        // searches after it. Example: today is day 10 of month index 8, and month 9 holds days 1,
        // 17 and 27. Pass 0 stops at 17, pass 1 skips 1 and 17 and takes 27, and pass 2 finds
        // nothing after 27 and takes the first event of month 10. The stop-at-first-match search
        // needs getEventsByMonth to return events ordered by day.
        for (int i = 0; i < 3; i++) {
            CrashlyticsHolder eventDataDao = EventDatabase.getInstance(context).eventDao();

            List<CalendarEvent> eventsInMonth = eventDataDao.getEventsByMonth(month + 1);

            int index = 0;

            // The first event may fall on today, later ones must come after the previous event
            for (CalendarEvent event : eventsInMonth) {
                if (i == 0) {
                    if (event.getDay() >= day) {
                        break;
                    }
                } else {
                    // The strict comparison skips another event on the day just taken, so a row
                    // never repeats the previous row's date.
                    if (event.getDay() > day) {
                        break;
                    }
                }

                index++;
            }

            // No event left in this month: take the first one of the next month
            if (index == eventsInMonth.size()) {
                // Month 11 is the last 0-based month; going past it wraps to 0 and advances the
                // Hijri year, and the chosen event is stamped with that year.
                int nextMonth = month + 1;
                if (nextMonth > 11) {
                    nextMonth = 0;
                    year++;
                }
                eventsInMonth = eventDataDao.getEventsByMonth(nextMonth + 1);
                index = 0;
            }

            CalendarEvent event = eventsInMonth.get(index);
            // The event's Hijri day, its 0-based month and the tracked year are set on this
            // calendar, and its getTime supplies the instant from which the Gregorian date is
            // read.
            android.icu.util.Calendar selectedCalendar = LessonPathUtils.createIslamicCalendar();

            selectedCalendar.set(android.icu.util.Calendar.DAY_OF_MONTH, event.getDay());
            selectedCalendar.set(android.icu.util.Calendar.MONTH, event.getMonth() - 1);
            selectedCalendar.set(android.icu.util.Calendar.YEAR, year);

            Calendar gregorianCalendar = Calendar.getInstance();
            gregorianCalendar.clear();
            gregorianCalendar.setTime(selectedCalendar.getTime());

            Event eventIslamic = new Event();
            eventIslamic.setId(event.getId());
            eventIslamic.setDay(event.getDay());
            // Stored 0-based (the DAO month minus 1): assignColors indexes its twelve palette rows
            // with it, and the loop feeds it back as the month for the next pass.
            eventIslamic.setMonth(event.getMonth() - 1);
            eventIslamic.setTitle(event.getTitle());
            eventIslamic.setLink(event.getLink());
            eventIslamic.setImportant(event.isImportant());
            eventIslamic.setDeletable(event.isDeletable());

            eventIslamic.setYear(year);
            eventIslamic.setGregorianDay(gregorianCalendar.get(Calendar.DAY_OF_MONTH));
            eventIslamic.setGregorianMonth(gregorianCalendar.get(Calendar.MONTH));
            eventIslamic.setGregorianYear(gregorianCalendar.get(Calendar.YEAR));

            events.add(eventIslamic);

            // Read back from the event just added, which is at index i, to carry the search
            // position forward.
            year = events.get(i).getYear();
            month = events.get(i).getMonth();
            day = events.get(i).getDay();
        }

        // Splits events into runs of the same Hijri month and colors each run, with the last run
        // done after the loop. Example: months 8, 8 and 9 give assignColors(0, 2) and then
        // assignColors(2, 3).
        int startIndex = 0;

        int month2 = events.get(0).getMonth();
        for (int i = 0; i < events.size(); i++) {
            if (month2 != events.get(i).getMonth()) {
                assignColors(startIndex, i);

                month2 = events.get(i).getMonth();
                startIndex = i;
            }
        }

        assignColors(startIndex, events.size());

        Intent allEventsIntent = new Intent(context, IslamicEventsActivity.class);
        // Tapping the content area opens IslamicEventsActivity. Its request code differs from the
        // overlay's 9513092 because both intents target the same activity and PendingIntent
        // matching ignores extras. A shared code under FLAG_UPDATE_CURRENT would make them one
        // PendingIntent carrying whichever extras were set last.
        PendingIntent configPI = PendingIntent.getActivity(context, 9513091, allEventsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        views.setOnClickPendingIntent(R.id.content, configPI);

        Calendar calendar2 = Calendar.getInstance();

        views.setTextViewText(R.id.tv_title_1, events.get(0).getTitle());
        // Only the date fields change; hour, minute and second stay those of now, which keeps the
        // gap below close to a whole number of days. The same calendar is reused for rows 2 and 3.
        calendar2.set(events.get(0).getGregorianYear(), events.get(0).getGregorianMonth(), events.get(0).getGregorianDay());
        // Locale.US keeps weekday and month names in English whatever the device language.
        views.setTextViewText(R.id.tv_date_1, new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.US).format(calendar2.getTime()));

        Calendar currentCalendar = Calendar.getInstance();
        Calendar timeLeftCalendar = Calendar.getInstance();
        // The millisecond gap in whole days, rounded: both times have the same time of day, so a
        // daylight-saving hour or the milliseconds between the two readings don't count.
        timeLeftCalendar.setTimeInMillis(calendar2.getTimeInMillis() - currentCalendar.getTimeInMillis());
        // Example: a gap of 2 days and 23 hours divides to about 2.96 and rounds to 3. A result of
        // 0 shows Today, and only this first row checks for it.
        views.setTextViewText(R.id.tv_days_left_1, (Math.round(timeLeftCalendar.getTimeInMillis() / 86400000.0) == 0) ? "Today" : Math.round(timeLeftCalendar.getTimeInMillis() / 86400000.0) + " Days to Go");
        views.setTextViewText(R.id.tv_month_1, new SimpleDateFormat("dd MMM", Locale.US).format(calendar2.getTime()));
        views.setInt(R.id.iv_bg_color_date_1, "setColorFilter", events.get(0).getColor());

        views.setTextViewText(R.id.tv_title_2, events.get(1).getTitle());
        calendar2.set(events.get(1).getGregorianYear(), events.get(1).getGregorianMonth(), events.get(1).getGregorianDay());
        views.setTextViewText(R.id.tv_date_2, new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.US).format(calendar2.getTime()));

        Calendar currentCalendar2 = Calendar.getInstance();
        Calendar timeLeftCalendar2 = Calendar.getInstance();
        timeLeftCalendar2.setTimeInMillis(calendar2.getTimeInMillis() - currentCalendar2.getTimeInMillis());
        // This row and the third format the count without a Today check.
        views.setTextViewText(R.id.tv_days_left_2, Math.round(timeLeftCalendar2.getTimeInMillis() / 86400000.0) + " Days to Go");
        views.setTextViewText(R.id.tv_month_2, new SimpleDateFormat("dd MMM", Locale.US).format(calendar2.getTime()));
        views.setInt(R.id.iv_bg_color_date_2, "setColorFilter", events.get(1).getColor());

        views.setTextViewText(R.id.tv_title_3, events.get(2).getTitle());
        calendar2.set(events.get(2).getGregorianYear(), events.get(2).getGregorianMonth(), events.get(2).getGregorianDay());
        views.setTextViewText(R.id.tv_date_3, new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.US).format(calendar2.getTime()));

        Calendar currentCalendar3 = Calendar.getInstance();
        Calendar timeLeftCalendar3 = Calendar.getInstance();
        timeLeftCalendar3.setTimeInMillis(calendar2.getTimeInMillis() - currentCalendar3.getTimeInMillis());
        views.setTextViewText(R.id.tv_days_left_3, Math.round(timeLeftCalendar3.getTimeInMillis() / 86400000.0) + " Days to Go");
        views.setTextViewText(R.id.tv_month_3, new SimpleDateFormat("dd MMM", Locale.US).format(calendar2.getTime()));
        views.setInt(R.id.iv_bg_color_date_3, "setColorFilter", events.get(2).getColor());

        SharedPreferences prefs = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        ThemeColors defaultThemeColors = new ThemeColors();

        // A missing theme is first stored from a default ThemeColors, so the read just below finds
        // a value on first use.
        if (prefs.getString("islamic_events_medium_widget_theme",null) == null) {
            AppUtils.saveToPreferences(defaultThemeColors,editor,"islamic_events_medium_widget_theme");
        }

        String savedTheme = prefs.getString("islamic_events_medium_widget_theme",null);
        // The stored JSON string and a Gson instance go to c_2.parseJson, and the result is cast
        // to ThemeColors; its four strings drive every color call that follows.
        ThemeColors themeColors = (ThemeColors) c_2.parseJson(ThemeColors.class, new Gson(),savedTheme);

        String backgroundColor = themeColors.backgroundColor;
        String themeName = themeColors.themeName;
        String textColor = themeColors.textColor;
        String hintColor = themeColors.hintColor;

        // Apply theme colors
        int parsedTextColor = StringUtils.applyColorFilter(backgroundColor, views, R.id.iv_bg, "setColorFilter", textColor);
        ThumbTrackTinter.setTitleColors(views, R.id.tv_title_1, parsedTextColor, textColor, R.id.tv_title_2);
        StringUtils.setTextPair(textColor, views, R.id.tv_title_3, hintColor, R.id.tv_next_event);

        // Hint colors for date elements
        StringUtils.setTextPair(hintColor, views, R.id.tv_date_1, hintColor, R.id.tv_days_left_1);
        StringUtils.setTextPair(hintColor, views, R.id.tv_date_2, hintColor, R.id.tv_days_left_2);
        StringUtils.setTextPair(hintColor, views, R.id.tv_date_3, hintColor, R.id.tv_days_left_3);

        if (!Objects.equals(themeName, context.getString(R.string.white))) {
            // Fixed date colors for themes other than the white one
            StringUtils.setTextPair("#000000", views, R.id.tv_month_1, "#000000", R.id.tv_month_2);
            // The date_1 and date_3 backgrounds set from assignColors above are overwritten here,
            // so the month shades show there only with the white theme.
            views.setInt(R.id.iv_bg_color_date_1, "setColorFilter", ThumbTrackTinter.getColorValue("#000000",views,R.id.tv_month_3, "#ffffff"));
            views.setInt(R.id.iv_bg_color_date_3, "setColorFilter", StringUtils.applyColorFilter("#ffffff",views,R.id.iv_bg_color_date_2, "setColorFilter", "#ffffff"));
            // The header icon follows the same white-versus-other theme split as the lock image
            // below.
            views.setImageViewResource(R.id.iv_icon, R.drawable.ic_islamic_events_theme_widgets);
        } else {
            views.setImageViewResource(R.id.iv_icon, R.drawable.ic_islamic_events_widgets);
        }

        // The string StringUtils.prefixed builds from "#80" and the background color goes to
        // Color.parseColor. For an #AARRGGBB string, parseColor reads the first byte as alpha, so
        // this start gives about half opacity when the result has that form.
        views.setInt(R.id.layout_trial_expired, "setBackgroundColor", Color.parseColor(StringUtils.prefixed(1, themeColors.backgroundColor, new StringBuilder("#80"))));
        StringUtils.setTextPair(hintColor, views,R.id.tv_expired, textColor,R.id.tv_expired_details);

        if (Objects.equals(themeName, context.getString(R.string.white))) {
            views.setImageViewResource(R.id.iv_lock, R.drawable.islamic_events_premium_widget_lock);
        } else {
            views.setImageViewResource(R.id.iv_lock, R.drawable.premium_widget_lock);
        }

        // Same activity as the content tap, but with display_subscription set to true; tapping the
        // overlay opens it.
        Intent purchasePageIntent = ThumbTrackTinter.createIntentWithFlag(context,IslamicEventsActivity.class,"display_subscription",true);

        PendingIntent purchasePageIntentPI = PendingIntent.getActivity(context,9513092, purchasePageIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        views.setOnClickPendingIntent(R.id.layout_trial_expired, purchasePageIntentPI);

        // Computed by ThumbTrackTinter.getElapsedTime from the stored visible_time with the
        // arguments 0, 1000, 60 and 60. A value of trialLimit (6) or more shows the overlay, and
        // anything less hides it.
        long elapsed = ThumbTrackTinter.getElapsedTime(prefs, "islamic_events_medium_widget_visible_time", 0, 1000, 60, 60);
        // trialExpired was reset at the top of this call, so this branch is taken unless the flag
        // was set in between. A later hideTrialLayout call can still hide the overlay through a
        // partial update on top of this full one.
        if (!trialExpired) {
            if (elapsed >= trialLimit) {
                views.setViewVisibility(R.id.layout_trial_expired, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
            }
        } else {
            views.setViewVisibility(R.id.layout_trial_expired, View.GONE);
        }

        // A full update replaces every view of the instance, including any overlay visibility that
        // an earlier partial update set.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Gives each event in events[startIndex, endIndex) a color from the palette row of the run's
     * Hijri month, spreading shades over the run's distinct days; neighbouring events on the same
     * day share a color. Callers must pass runs of a single month, because the row is chosen from
     * the first event's month only.
     */
    public final void assignColors(int startIndex, int endIndex) {
        // Twelve rows, one per 0-based Hijri month, each holding 15 shades indexed 0 to 14.
        String[][] colors = {
                {"#d8573c", "#e85959", "#ea7272", "#ea825c", "#e28648", "#e69d48", "#e7b24b", "#e29d4d", "#eda059", "#f09d58", "#f09e6d", "#e8ac53", "#e2ae48", "#e8bb53", "#e8c753",},
                {"#f6d777", "#fbdf8f", "#f6e67b", "#f6e67b", "#eecd5c", "#eebf5c", "#eeab5c", "#ee955c", "#ee9e5c", "#fd9f78", "#fb9988", "#fd9292", "#f67786", "#f07577", "#ee5c6f",},
                {"#eeb35c", "#eec45c", "#eea55c", "#ee9b5c", "#eeb15c", "#eeca5c", "#eedc5c", "#eedf5c", "#eeda5c", "#eeda5c", "#eecd5c", "#ee9f5c", "#ee925c", "#ee785c", "#ee6a5c",},
                {"#f4c55e", "#f6b75d", "#f7ac5d", "#f4c35e", "#f2d75f", "#f1dd5f", "#f0e560", "#f3e560", "#fde160", "#f9dd62", "#f1c15f", "#f7b05d", "#f9a35c", "#fc885b", "#fe795b",},
                {"#7de069", "#a2e069", "#b5e069", "#c5e069", "#cfe069", "#d9d970", "#dfd47b", "#d7d970", "#cfd970", "#c6d970", "#c6d970", "#e8ac53", "#e1d268", "#ddce5e", "#e8c361",},
                {"#d5d970", "#bed970", "#b1d970", "#a1d970", "#a1d970", "#96d970", "#88d970", "#70d9a1", "#70d9bd", "#70d9d9", "#70d9c8", "#70d9b5", "#70d9b0", "#70d99c", "#70d98a",},
                {"#77e89a", "#77e8b1", "#77e8bb", "#77e8c0", "#77e8de", "#77e8db", "#77e4e8", "#8fe0eb", "#77dbe8", "#77d6e8", "#77d1e8", "#77d1e8", "#77c9e8", "#77bbe8", "#77b4e8",},
                {"#77a4e8", "#7793e8", "#77a4e8", "#77bae8", "#77e8dd", "#77dae8", "#77bee8", "#77d7e8", "#77c0e8", "#77cbe8", "#77e8cf", "#77e8ca", "#77dde8", "#77e8c5", "#77e8b9",},
                {"#778ee8", "#7799e8", "#8b77e8", "#7e77e8", "#777be8", "#9e77e8", "#bc77e8", "#cf77e8", "#a277e8", "#7793e8", "#77ace8", "#77cee8", "#77d6e8", "#77e8d3", "#77e8dd",},
                {"#a687eb", "#cb87eb", "#e687eb", "#eb87ba", "#eb87ca", "#ce87eb", "#d887eb", "#ae87eb", "#8792eb", "#8a87eb", "#87a2eb", "#87bbeb", "#87cdeb", "#87d7eb", "#87cdeb",},
                {"#e597ed", "#bb97ed", "#ca97ed", "#ed97ed", "#e58bc9", "#f280b5", "#e77892", "#e778b0", "#d378e7", "#ba78e7", "#ac97ed", "#a397ed", "#a097ed", "#97aaed", "#97b4ed",},
                {"#eb8585", "#eb8a85", "#f4a094", "#f7a894", "#eb9b85", "#eba685", "#e99090", "#fd84ad", "#eb85c2", "#e78abf", "#eb85cf", "#e785eb", "#eb85d8", "#ea9ee8", "#f6a0d7",},
        };

        // Row k lists k + 1 shade indices and is used when a run needs k + 1 shades. For example,
        // 1 day takes shade 0, 2 days take 0 and 7, and 3 days take 0, 7 and 14. Past 15 entries,
        // the indices walk back down from 14, so there are rows for up to 30 shades.
        int[][] colorIndices = {
                {0},
                {0, 7},
                {0, 7, 14},
                {0, 3, 7, 14},
                {0, 3, 7, 10, 14},
                {0, 1, 3, 7, 10, 14},
                {0, 1, 3, 5, 7, 10, 14},
                {0, 1, 3, 5, 7, 8, 10, 14},
                {0, 1, 3, 5, 7, 8, 10, 12, 14},
                {0, 1, 2, 3, 5, 7, 8, 10, 12, 14},
                {0, 1, 2, 3, 4, 5, 7, 8, 10, 12, 14},
                {0, 1, 2, 3, 4, 5, 6, 7, 8, 10, 12, 14},
                {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 14},
                {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14},
                {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14},
                {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13},
                {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12},
                {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11},
                {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10},
                {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9},
                {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8},
                {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7},
                {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6},
                {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5},
                {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4},
                {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3},
                {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2},
                {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1},
                {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0},
                {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 1},
        };

        // The month is stored 0-based, so it indexes colors directly; a value outside 0 to 11
        // would be out of range.
        int themeIndex = events.get(startIndex).getMonth();
        int totalEntries = 1;
        String[] colors1 = colors[themeIndex];

        List<Event> eventList = events.subList(startIndex, endIndex);
        int index = 0;

        // Count the distinct days the events of this range fall on
        for (int position = 0; position < eventList.size(); position++) {
            // index points to the neighbour after position. Example: days 5, 5 and 12 have one
            // change, so totalEntries is 2, and the loop stops at the last event, which has no
            // neighbour.
            index++;

            Event event = eventList.get(position);
            int day = event.getDay();
            if (eventList.size() > index) {
                Event nextEvent = eventList.get(index);
                int day1 = nextEvent.getDay();
                if (day != day1) {
                    totalEntries++;
                }
            } else {
                break;
            }
        }

        int index2 = 0;

        // Example with month index 8 and days 5, 5 and 12: row {0, 7} is chosen. The first event
        // takes shade 0 of colors[8], the second copies it because its day repeats, and the third
        // takes shade 7.
        for (int i = startIndex; i < endIndex; i++) {
            if (i > startIndex) {
                if (events.get(i - 1).getDay() == events.get(i).getDay()) {
                    events.get(i).setColor(events.get(i - 1).getColor());
                } else {
                    events.get(i).setColor(Color.parseColor(colors1[colorIndices[totalEntries - 1][index2]]));
                    index2++;
                }
            } else {
                events.get(i).setColor(Color.parseColor(colors1[colorIndices[totalEntries - 1][index2]]));
                index2++;
            }

            // The row has exactly as many entries as events that take a new shade, so index2
            // returns to defaultIndex only after the last new shade has been used.
            if (index2 > colorIndices[totalEntries - 1].length - 1) {
                index2 = defaultIndex;
            }
        }
    }
}
