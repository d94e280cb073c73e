/*
 * Supplies list rows to a collection widget in two variants chosen by mode. Mode 0 shows Event
 * entries as month headers and dated event rows with a days-remaining count. Any other mode shows
 * RamadanTiming rows of date, day and two times over striped backgrounds. onDataSetChanged pulls
 * the theme and the item list from AppSharedPreferences, and getCount and getViewAt read those
 * fields. Nothing here assigns context or preferences, so the caller must set them before the host
 * calls onDataSetChanged or getViewAt.
 */
package app.widget.calendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import app.clicks.ThemeColors;
import app.tasks.StringUtils;
import app.util.InputUtils;
import core.HomeUtils;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanTiming;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class EventsWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    public Context context;
    /**
     * Holds Event objects in mode 0 and RamadanTiming objects otherwise; getViewAt casts each item
     * to match.
     */
    public ArrayList items;
    public final int mode;
    public ThemeColors colors;
    public AppSharedPreferences preferences;

    public EventsWidgetFactory(int mode) {
        this.mode = mode;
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
        // Both modes return zero until onDataSetChanged has loaded items, then the list size.
        switch(this.mode) {
            case 0: {
                ArrayList arrayList = this.items;
                return arrayList == null ? 0 : arrayList.size();
            }
            default: {
                List list = this.items;
                return list == null ? 0 : list.size();
            }
        }
    }

    @Override
    public final long getItemId(int position) {
        switch(this.mode) {
            case 0:
                return (long) position;
            default:
                return (long) position;
        }
    }

    @Override
    public final RemoteViews getLoadingView() {
        switch(this.mode) {
            case 0:
                return null;
            default:
                return null;
        }
    }

    @Override
    public final RemoteViews getViewAt(int position) {
        switch(this.mode) {
            case 0: {
                Context context = this.context;
                // A position of -1, a list that is not loaded yet, or a position past the last
                // index return null instead of a view.
                if (position != -1) {
                    ArrayList arrayList = this.items;
                    if (arrayList != null && arrayList.size() - 1 >= position) {
                        Event event = (Event) this.items.get(position);
                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.item_events_dates_islamic_events_large_widget);
                        int itemType = event.getItemType();
                        // event.getMonth() is used directly as an index into this array, so it
                        // must fall inside the array's bounds.
                        String[] monthNames = HomeUtils.MONTH_NAMES;
                        // Item type 1 is a month header, anything else an event row.
                        if (itemType == 1) {
                            // GONE blocks take no space. Headers
                            // drop the date block and event rows drop the header block.
                            remoteViews.setViewVisibility(R.id.layout_date, View.GONE);
                            remoteViews.setViewVisibility(R.id.layout_header, View.VISIBLE);
                            remoteViews.setTextViewText(R.id.tv_color_month, monthNames[event.getMonth()]);
                            // The header background comes from the event's own colour, and its
                            // text starts with the event's own text colour.
                            remoteViews.setInt(R.id.iv_bg_color_month, "setBackgroundColor", event.getBackgroundColor());
                            remoteViews.setTextColor(R.id.tv_color_month, event.getTextColor());
                            // For any theme other than the one named by R.string.white, the result
                            // of applyFillColor replaces the event's own month text color.
                            if (!Objects.equals(this.colors.themeName, context.getString(R.string.white))) {
                                remoteViews.setTextColor(R.id.tv_color_month, StringUtils.applyFillColor("#33ffffff", remoteViews, R.id.iv_bg_color_month, "setBackgroundColor", "#ffffff"));
                            }
                        } else {
                            remoteViews.setViewVisibility(R.id.layout_header, View.GONE);
                            remoteViews.setViewVisibility(R.id.layout_date, View.VISIBLE);
                            // getInstance starts at the current time and set changes only the
                            // year, month and day, so the event keeps the present time of day.
                            // Calendar counts months from 0, and getGregorianMonth is passed to it
                            // unchanged.
                            Calendar eventDate = Calendar.getInstance();
                            eventDate.set(event.getGregorianYear(), event.getGregorianMonth(), event.getGregorianDate());
                            // The badge puts the day over the abbreviated month on two lines, and
                            // Locale.US fixes the English month abbreviation.
                            remoteViews.setTextViewText(R.id.tv_color_date, new SimpleDateFormat("dd\nMMM", Locale.US).format(eventDate.getTime()));
                            Calendar now = Calendar.getInstance();
                            // Because both instants share a time of day, the gap is close to whole
                            // days, and rounding absorbs the few milliseconds between the two
                            // getInstance calls. For example, 259199990 ms / 86400000 is about
                            // 2.9999, which rounds to 3. A past event gives a negative count.
                            long daysRemaining = Math.round((eventDate.getTimeInMillis() - now.getTimeInMillis()) / 86400000.0);
                            CharSequence remainingText;
                            if (daysRemaining == 0) {
                                remainingText = "Today";
                            } else {
                                remainingText = daysRemaining + " days remaining";
                            }

                            remoteViews.setTextViewText(R.id.tv_days_remaining, remainingText);
                            remoteViews.setTextViewText(R.id.tv_title, event.getTitle());
                            // The weekday name uses the default locale, unlike the badge. The
                            // finished text is the weekday, ", ", the Hijri day and month name, "
                            // - ", then the year with "AH" and no space between them.
                            StringBuilder dateText = InputUtils.beginSegment(new SimpleDateFormat("EEEE").format(eventDate.getTime()), ", ");
                            dateText.append(event.getDay());
                            dateText.append(" ");
                            dateText.append(monthNames[event.getMonth()]);
                            dateText.append(" - ");
                            dateText.append(event.getYear());
                            dateText.append("AH");
                            remoteViews.setTextViewText(R.id.tv_date, dateText.toString());
                            // The date badge is tinted with the event's background colour, through
                            // setColorFilter rather than setBackgroundColor.
                            remoteViews.setInt(R.id.iv_bg_color_date, "setColorFilter", event.getBackgroundColor());
                            if (!Objects.equals(this.colors.themeName, context.getString(R.string.white))) {
                                remoteViews.setTextColor(R.id.tv_color_date, StringUtils.applyFillColor("#ffffff", remoteViews, R.id.iv_bg_color_date, "setColorFilter", "#000000"));
                            }

                            // The title takes the theme text colour, while the remaining count and
                            // the Hijri date share the theme hint colour.
                            remoteViews.setTextColor(R.id.tv_title, Color.parseColor(this.colors.textColor));
                            remoteViews.setTextColor(R.id.tv_days_remaining, Color.parseColor(this.colors.hintColor));
                            remoteViews.setTextColor(R.id.tv_date, Color.parseColor(this.colors.hintColor));
                        }

                        // Headers and event rows both get the theme background tint on iv_bg.
                        remoteViews.setInt(R.id.iv_bg, "setColorFilter", Color.parseColor(this.colors.backgroundColor));
                        remoteViews.setOnClickFillInIntent(R.id.layout_content, new Intent());
                        return remoteViews;
                    }
                }

                return null;
            }
            default: {
                Context context = this.context;
                if (position != -1) {
                    List list = this.items;
                    if (list != null && list.size() - 1 >= position) {
                        // The four texts come straight from the RamadanTiming getters without
                        // formatting.
                        RamadanTiming timing = (RamadanTiming) this.items.get(position);
                        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.item_fasting_timings_widget);
                        remoteViews.setTextViewText(R.id.tv_month_day, timing.getDate());
                        remoteViews.setTextViewText(R.id.tv_date, timing.getDay());
                        remoteViews.setTextViewText(R.id.tv_sahoor_time, timing.getSuhoor());
                        remoteViews.setTextViewText(R.id.tv_iftar_time, timing.getIftar());
                        // Row 0 is drawn inverted. The white theme gives it a dark background with
                        // white_three text; other themes give it a white_three background with
                        // text in the theme background colour.
                        if (position == 0) {
                            if (Objects.equals(this.colors.themeName, context.getString(R.string.white))) {
                                remoteViews.setInt(R.id.iv_bg, "setColorFilter", Color.parseColor("#333333"));
                                remoteViews.setTextColor(R.id.tv_month_day, context.getColor(R.color.white_three));
                                remoteViews.setTextColor(R.id.tv_date, context.getColor(R.color.white_three));
                                remoteViews.setTextColor(R.id.tv_sahoor_time, context.getColor(R.color.white_three));
                                remoteViews.setTextColor(R.id.tv_iftar_time, context.getColor(R.color.white_three));
                            } else {
                                remoteViews.setInt(R.id.iv_bg, "setColorFilter", context.getColor(R.color.white_three));
                                remoteViews.setTextColor(R.id.tv_month_day, Color.parseColor(this.colors.backgroundColor));
                                remoteViews.setTextColor(R.id.tv_date, Color.parseColor(this.colors.backgroundColor));
                                remoteViews.setTextColor(R.id.tv_sahoor_time, Color.parseColor(this.colors.backgroundColor));
                                remoteViews.setTextColor(R.id.tv_iftar_time, Color.parseColor(this.colors.backgroundColor));
                            }
                        } else if (Objects.equals(this.colors.themeName, context.getString(R.string.white))) {
                            // Later rows alternate. For example, row 1 is white and row 2 is
                            // #f7f7f7, all with black text.
                            if (position % 2 == 0) {
                                remoteViews.setInt(R.id.iv_bg, "setColorFilter", Color.parseColor("#f7f7f7"));
                            } else {
                                remoteViews.setInt(R.id.iv_bg, "setColorFilter", Color.parseColor("#ffffff"));
                            }

                            remoteViews.setTextColor(R.id.tv_month_day, context.getColor(R.color.black));
                            remoteViews.setTextColor(R.id.tv_date, context.getColor(R.color.black));
                            remoteViews.setTextColor(R.id.tv_sahoor_time, context.getColor(R.color.black));
                            remoteViews.setTextColor(R.id.tv_iftar_time, context.getColor(R.color.black));
                        } else {
                            // Non-white themes stripe cardColor on even rows and backgroundColor
                            // on odd rows, with white_three text.
                            if (position % 2 == 0) {
                                remoteViews.setInt(R.id.iv_bg, "setColorFilter", Color.parseColor(this.colors.cardColor));
                            } else {
                                remoteViews.setInt(R.id.iv_bg, "setColorFilter", Color.parseColor(this.colors.backgroundColor));
                            }

                            remoteViews.setTextColor(R.id.tv_month_day, context.getColor(R.color.white_three));
                            remoteViews.setTextColor(R.id.tv_date, context.getColor(R.color.white_three));
                            remoteViews.setTextColor(R.id.tv_sahoor_time, context.getColor(R.color.white_three));
                            remoteViews.setTextColor(R.id.tv_iftar_time, context.getColor(R.color.white_three));
                        }

                        // An empty fill-in intent lets a tap on the row fire the collection's
                        // click template without extras.
                        remoteViews.setOnClickFillInIntent(R.id.layout_content, new Intent());
                        return remoteViews;
                    }
                }

                return null;
            }
        }
    }

    @Override
    public final int getViewTypeCount() {
        // One view type is enough because each mode inflates a single layout per row.
        return 1;
    }

    @Override
    public final boolean hasStableIds() {
        // Ids are the positions, as returned by getItemId.
        return true;
    }

    @Override
    public final void onCreate() {
        int i = this.mode;
    }

    @Override
    public final void onDataSetChanged() {
        // No day is stored here; each days-remaining count is worked out from the clock when its
        // row is drawn.
        switch(this.mode) {
            case 0: {
                AppSharedPreferences sh = this.preferences;
                this.colors = sh.getIslamicEventsLargeWidgetTheme();
                this.items = sh.getIslamicEventsLargeWidgetEventDates();
                return;
            }
            default: {
                AppSharedPreferences sh2 = this.preferences;
                this.colors = sh2.getRamadanTimetableLargeWidgetTheme();
                this.items = sh2.getRamadanWidgetTimetable();
                return;
            }
        }
    }

    @Override
    public final void onDestroy() {
        int i = this.mode;
    }
}
