/*
 * Supplies rows to a home-screen collection widget for a prayer-log calendar, with one cell per
 * LogEvent. The host calls onDataSetChanged to reload the theme, today's day of month and the
 * event list from prefs, and then getCount and getViewAt read those fields. prefs, colors and
 * context are not assigned in this class, so whoever creates it must set them before the host
 * calls in.
 */
package widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import app.clicks.ThemeColors;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.widgets.prayerLogs.LogEvent;

import java.util.ArrayList;
import java.util.Calendar;

public final class CalviVelWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    public ArrayList events;
    public AppSharedPreferences prefs;
    public int[] colors;
    public Context context;
    public ThemeColors calendarSettings;
    /**
     * Day of month (1 to 31) captured at the last data refresh, so it stays unchanged until the
     * next refresh even after midnight.
     */
    public int today;

    @Override
    public int getCount() {
        return events == null ? 0 : events.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the host use its default loading view.
        return null;
    }

    @Override
    public RemoteViews getViewAt(int position) {

        RemoteViews row = null;

        // Out-of-range positions return null: with three events, position 3 fails the 3 - 1 >= 3
        // check.
        if (position != -1 && (events != null && events.size() - 1 >= position)) {
            LogEvent event = (LogEvent) events.get(position);
            row = new RemoteViews(context.getPackageName(), R.layout.item_islamic_events_large_calender_widget);
            // Item type 1 hides the content but keeps its space, acting as an empty calendar cell.
            if (event.getItemType() == 1) {
                row.setViewVisibility(com.selsavel.android.muslimandquranpro.R.id.content, View.INVISIBLE);
            } else {
                row.setViewVisibility(com.selsavel.android.muslimandquranpro.R.id.content, View.VISIBLE);
                // Statuses below 6 index colors, so colors needs at least six entries and the
                // status must not be negative. For example, status 2 on day 15 with today 15 fills
                // the cell with colors[2] and shows the today-for-color marker.
                if (event.getPrayerStatus() < 6) {
                    row.setViewVisibility(R.id.iv_border, View.GONE);
                    row.setViewVisibility(R.id.iv_today, View.GONE);
                    row.setViewVisibility(R.id.iv_color_fill, View.VISIBLE);
                    // Only the day number is compared, so the today marker appears on any cell
                    // whose day matches, whatever its month.
                    if (today == event.getDay()) {
                        row.setViewVisibility(R.id.iv_today_for_color, View.VISIBLE);
                    } else {
                        row.setViewVisibility(R.id.iv_today_for_color, View.GONE);
                    }
                    row.setInt(R.id.iv_color_fill, "setColorFilter", colors[event.getPrayerStatus()]);
                    row.setTextColor(R.id.tv_date, Color.parseColor("#333333"));
                } else {
                    // Statuses of 6 and above get no fill; they show either the today marker or a
                    // border, and the date uses the theme's text color.
                    row.setViewVisibility(R.id.iv_color_fill, View.GONE);
                    row.setViewVisibility(R.id.iv_today_for_color, View.GONE);
                    if (today == event.getDay()) {
                        row.setViewVisibility(R.id.iv_today, View.VISIBLE);
                        row.setViewVisibility(R.id.iv_border, View.GONE);
                    } else {
                        row.setViewVisibility(R.id.iv_today, View.GONE);
                        row.setViewVisibility(R.id.iv_border, View.VISIBLE);
                    }
                    row.setTextColor(R.id.tv_date, Color.parseColor(calendarSettings.textColor));
                }
                row.setTextViewText(R.id.tv_date, String.valueOf(event.getDay()));
            }

            // Set a fill-intent which will be used to fill-in the pending intent template
            // which is set on the collection view.
            Intent fillInIntent = new Intent();
            // The intent carries no extras, so every cell fires the collection's template
            // unchanged.
            row.setOnClickFillInIntent(com.selsavel.android.muslimandquranpro.R.id.content, fillInIntent);
        }

        return row;
    }

    @Override
    public int getViewTypeCount() {
        // All cells share one layout.
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they stay stable only while the event order does.
        return true;
    }

    @Override
    public void onCreate() {
        // no-op
    }

    @Override
    public void onDataSetChanged() {
        // Reload order matters only in that all three fields are replaced before the host
        // re-queries count and rows.
        calendarSettings = prefs.getPrayerLogsLargeCalendarWidgetTheme();
        today = Calendar.getInstance().get(Calendar.DATE);
        events = prefs.getPrayerLogsLargeCalendarWidgetData();
    }

    @Override
    public void onDestroy() {
        // no-op
    }
}
