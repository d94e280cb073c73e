/*
 * Supplies the day cells of a month grid to a collection widget in two variants chosen by mode.
 * Mode 0 draws Event entries, and any other mode draws TrackerEvent entries whose status picks the
 * fill colour. onDataSetChanged loads the theme, today's Hijri day of the month and the item list
 * from AppSharedPreferences into fields. getCount and getViewAt then read only those fields.
 * Nothing in the class assigns context or preferences, so the caller must set both public fields
 * before the host calls onDataSetChanged or getViewAt.
 */
package app.widget.calendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.icu.util.Calendar;
import android.icu.util.IslamicCalendar;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import app.clicks.ThemeColors;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;
import com.selsavel.android.muslimandquranpro.widgets.ramadan.TrackerEvent;

import java.util.ArrayList;
import java.util.Objects;

public final class CalendarWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    public Context context;
    /**
     * Replaced as a whole by onDataSetChanged. It holds Event objects in mode 0 and TrackerEvent
     * objects otherwise, and getViewAt casts each item to match.
     */
    public ArrayList items;
    /**
     * Fixed at construction. 0 selects the events grid and every other value selects the tracker
     * grid.
     */
    public final int mode;
    public ThemeColors colors;
    public AppSharedPreferences preferences;
    /**
     * Hijri day of the month, compared only with each cell's day number, so the today marker goes
     * on every cell whose day equals it.
     */
    public int today;

    public CalendarWidgetFactory(int i) {
        this.mode = i;
    }

    private final void clearItems() {
    }

    private final void loadItems() {
    }

    private final void refreshColors() {
    }

    private final void refreshCache() {
    }

    @Override
    public final int getCount() {
        // Both modes return zero until onDataSetChanged has loaded items, and the list size after
        // that.
        ArrayList arrayList;
        switch (this.mode) {
            case 0:
                arrayList = this.items;
                return arrayList == null ? 0 : arrayList.size();
            default:
                arrayList = this.items;
                return arrayList == null ? 0 : arrayList.size();
        }
    }

    @Override
    public final long getItemId(int position) {
        // Ids are the positions in both modes; hasStableIds reports them as stable.
        switch (this.mode) {
            case 0:
                return (long) position;
            default:
                return (long) position;
        }
    }

    @Override
    public final RemoteViews getLoadingView() {
        // Returning null lets the host show its default loading view.
        switch (this.mode) {
            case 0:
                return null;
            default:
                return null;
        }
    }

    // Item type 1 is a blank cell, type 2 a plain day, any other type a highlighted day.
    @Override
    public final RemoteViews getViewAt(int position) {
        switch (this.mode) {
            case 0: {
                Context context = this.context;
                // A position of -1, a list that is not loaded yet, or a position past the last
                // index (size - 1) all return null instead of a view.
                if (position != -1) {
                    ArrayList arrayList = this.items;
                    if (arrayList != null && arrayList.size() - 1 >= position) {
                        Event event = (Event) this.items.get(position);
                        // Both modes inflate this same cell layout, so the views toggled below are
                        // shared by the two grids.
                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.item_islamic_events_large_calender_widget);
                        if (event.getItemType() == 1) {
                            // INVISIBLE keeps a blank cell's space in the grid.
                            remoteViews.setViewVisibility(R.id.content, View.INVISIBLE);
                        } else if (event.getItemType() == 2) {
                            // A plain day hides the colour fill and its today marker, then swaps
                            // the border and iv_today. For example, with today = 12, cell 12 shows
                            // iv_today without a border, while cell 13 shows the border.
                            remoteViews.setViewVisibility(R.id.content, View.VISIBLE);
                            remoteViews.setViewVisibility(R.id.iv_color_fill, View.INVISIBLE);
                            remoteViews.setViewVisibility(R.id.iv_today_for_color, View.INVISIBLE);
                            if (this.today == event.getDay()) {
                                remoteViews.setViewVisibility(R.id.iv_border, View.INVISIBLE);
                                remoteViews.setViewVisibility(R.id.iv_today, View.VISIBLE);
                            } else {
                                remoteViews.setViewVisibility(R.id.iv_border, View.VISIBLE);
                                remoteViews.setViewVisibility(R.id.iv_today, View.INVISIBLE);
                            }
                            // The theme's textColor string goes through Color.parseColor, which
                            // throws IllegalArgumentException on an unparseable colour.
                            remoteViews.setTextColor(R.id.tv_date, Color.parseColor(this.colors.textColor));
                            remoteViews.setTextViewText(R.id.tv_date, String.valueOf(event.getDay()));
                        } else {
                            // A highlighted day shows the tinted fill instead of the border, and
                            // marks today with iv_today_for_color rather than iv_today.
                            remoteViews.setViewVisibility(R.id.content, View.VISIBLE);
                            remoteViews.setViewVisibility(R.id.iv_border, View.INVISIBLE);
                            remoteViews.setViewVisibility(R.id.iv_color_fill, View.VISIBLE);
                            remoteViews.setViewVisibility(R.id.iv_today, View.INVISIBLE);
                            if (this.today == event.getDay()) {
                                remoteViews.setViewVisibility(R.id.iv_today_for_color, View.VISIBLE);
                            } else {
                                remoteViews.setViewVisibility(R.id.iv_today_for_color, View.INVISIBLE);
                            }
                            // setInt calls the image view's setColorFilter(int) by name, tinting
                            // the fill with the event's own background colour.
                            remoteViews.setInt(R.id.iv_color_fill, "setColorFilter", event.getBackgroundColor());
                            // The highlighted-day text color depends only on whether the theme
                            // name equals the localized R.string.white text.
                            if (Objects.equals(this.colors.themeName, context.getString(R.string.white))) {
                                remoteViews.setTextColor(R.id.tv_date, Color.parseColor("#ffffff"));
                            } else {
                                remoteViews.setTextColor(R.id.tv_date, Color.parseColor("#333333"));
                            }
                            remoteViews.setTextViewText(R.id.tv_date, String.valueOf(event.getDay()));
                        }
                        // An empty fill-in intent lets a tap on the cell fire the collection's
                        // click template without adding extras.
                        remoteViews.setOnClickFillInIntent(R.id.content, new Intent());
                        return remoteViews;
                    }
                }
                return null;
            }
            default: {
                if (position != -1) {
                    ArrayList arrayList = this.items;
                    if (arrayList != null && arrayList.size() - 1 >= position) {
                        // Tracker cells follow the same blank, plain and today rules as event
                        // cells; only the highlighted branch differs.
                        TrackerEvent trackerEvent = (TrackerEvent) this.items.get(position);
                        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.item_islamic_events_large_calender_widget);
                        if (trackerEvent.getItemType() == 1) {
                            remoteViews.setViewVisibility(R.id.content, View.INVISIBLE);
                        } else if (trackerEvent.getItemType() == 2) {
                            remoteViews.setViewVisibility(R.id.content, View.VISIBLE);
                            remoteViews.setViewVisibility(R.id.iv_color_fill, View.INVISIBLE);
                            remoteViews.setViewVisibility(R.id.iv_today_for_color, View.INVISIBLE);
                            if (this.today == trackerEvent.getDay()) {
                                remoteViews.setViewVisibility(R.id.iv_border, View.INVISIBLE);
                                remoteViews.setViewVisibility(R.id.iv_today, View.VISIBLE);
                            } else {
                                remoteViews.setViewVisibility(R.id.iv_border, View.VISIBLE);
                                remoteViews.setViewVisibility(R.id.iv_today, View.INVISIBLE);
                            }
                            remoteViews.setTextColor(R.id.tv_date, Color.parseColor(this.colors.textColor));
                            remoteViews.setTextViewText(R.id.tv_date, String.valueOf(trackerEvent.getDay()));
                        } else {
                            remoteViews.setViewVisibility(R.id.content, View.VISIBLE);
                            remoteViews.setViewVisibility(R.id.iv_border, View.INVISIBLE);
                            remoteViews.setViewVisibility(R.id.iv_color_fill, View.VISIBLE);
                            remoteViews.setViewVisibility(R.id.iv_today, View.INVISIBLE);
                            if (this.today == trackerEvent.getDay()) {
                                remoteViews.setViewVisibility(R.id.iv_today_for_color, View.VISIBLE);
                            } else {
                                remoteViews.setViewVisibility(R.id.iv_today_for_color, View.INVISIBLE);
                            }
                            // Status 1 tints the fill light green and status 2 light red. Any
                            // other status sets no tint, so the fill keeps the layout's own look.
                            if (trackerEvent.getStatus() == 1) {
                                remoteViews.setInt(R.id.iv_color_fill, "setColorFilter", Color.parseColor("#d6f8ca"));
                            } else if (trackerEvent.getStatus() == 2) {
                                remoteViews.setInt(R.id.iv_color_fill, "setColorFilter", Color.parseColor("#f8caca"));
                            }
                            // Tracker highlighted days always use dark text, whatever the theme,
                            // unlike mode 0.
                            remoteViews.setTextColor(R.id.tv_date, Color.parseColor("#333333"));
                            remoteViews.setTextViewText(R.id.tv_date, String.valueOf(trackerEvent.getDay()));
                        }
                        remoteViews.setOnClickFillInIntent(R.id.content, new Intent());
                        return remoteViews;
                    }
                }
                return null;
            }
        }
    }

    @Override
    public final int getViewTypeCount() {
        // One view type is enough because every cell in both modes uses the same layout.
        return 1;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final void onCreate() {
        int i = this.mode;
    }

    @Override
    public final void onDataSetChanged() {
        // Replaces colors, today and items together from preferences, so whenever getViewAt finds
        // items loaded, colors is set as well.
        switch (this.mode) {
            case 0: {
                AppSharedPreferences sh = this.preferences;
                this.colors = sh.getIslamicEventsLargeCalenderWidgetTheme();
                // Converts the current instant to the Islamic calendar. Field 5 is Calendar.DATE,
                // the day of the month.
                Calendar calendar = new IslamicCalendar();
                calendar.setTime(java.util.Calendar.getInstance().getTime());
                this.today = calendar.get(5);
                this.items = sh.getIslamicEventsLargeWidgetCalendarEventDates();
                return;
            }
            default: {
                AppSharedPreferences sh2 = this.preferences;
                this.colors = sh2.getRamadanTrackerLargeWidgetTheme();
                Calendar calendar = new IslamicCalendar();
                calendar.setTime(java.util.Calendar.getInstance().getTime());
                this.today = calendar.get(5);
                this.items = sh2.getRamadanTrackerLargeWidgetData();
                return;
            }
        }
    }

    @Override
    public final void onDestroy() {
        int i = this.mode;
    }
}
