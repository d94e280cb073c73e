/*
 * RecyclerView adapter that draws a row or grid of calendar day cells, each coloured by how many
 * prayers were logged for that date. Each cell's Event supplies day, month, year and weekday.
 * Binding builds a midnight Calendar for the cell, asks recordProvider for that day's records and
 * turns them into a status index that picks a colour from statusColors. Cells whose day is -1 get
 * a bare placeholder holder with every view hidden. The caller must set events, recordProvider and
 * selectedDate before the list binds, and selectedPosition decides which cell gets the outline
 * stroke.
 */
package app.calvivel.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.DimensionUtils;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;
import viewmodel.PrayerScheduler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class CalendarDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list of Event objects, one per cell; getItemCount and binding read it without a null
     * check, so it must be assigned first.
     */
    public List events;
    public final LayoutInflater inflater;
    public final Context context;
    public final boolean compact;
    public PrayerScheduler recordProvider;
    /**
     * Indexed by Event.getDayOfWeek() - 1, so day of week 1 gives "Su" and 7 gives "Sa".
     */
    public final String[] weekdayNames = {"Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"};
    /**
     * Date marked with the dot; it is compared field by field with each Event, so only year, month
     * and day matter.
     */
    public Calendar selectedDate;
    /**
     * Adapter position drawn with the stroke; it is independent of selectedDate, so the dot and
     * the stroke can sit on different cells.
     */
    public int selectedPosition = 0;
    public ItemClickListener cellAdapter;
    /**
     * Six fill colours indexed by displayStatus 0 to 5, the count of prayers with status below 3;
     * a displayStatus of 6 gets no tint and is styled separately.
     */
    public final int[] statusColors = {
            Color.parseColor("#fdb0b0"),
            Color.parseColor("#d7ecf7"),
            Color.parseColor("#f5daea"),
            Color.parseColor("#f7e4c1"),
            Color.parseColor("#ffcfbd"),
            Color.parseColor("#d7f6d3")
    };
    public CalendarDayAdapter(Context context, boolean compact) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.compact = compact;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The day number doubles as the view type, so -1 marks an empty placeholder cell and each
        // real day gets its own type value.
        return ((Event) events.get(position)).getDay();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.item_calendar_day, parent, false);

        // Placeholder holders get their views looked up here, while DayViewHolder is handed this
        // adapter and the view to do its own setup.
        if (viewType == -1) {
            SimpleItemHolder simpleHolder = new SimpleItemHolder(view);
            simpleHolder.titleView = view.findViewById(R.id.date);
            simpleHolder.strokeView = view.findViewById(R.id.stroke);
            simpleHolder.colorView = view.findViewById(R.id.color);
            simpleHolder.dotView = view.findViewById(R.id.dot);
            return simpleHolder;
        } else {

            return new DayViewHolder(this,view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == -1) {
            // Empty cell
            SimpleItemHolder simpleHolder = (SimpleItemHolder) holder;
            simpleHolder.titleView.setText("");
            simpleHolder.titleView.setVisibility(View.GONE);
            simpleHolder.strokeView.setVisibility(View.GONE);
            simpleHolder.colorView.setVisibility(View.GONE);
            simpleHolder.dotView.setVisibility(View.GONE);
        } else {
            // Handle day item binding
            DayViewHolder dayHolder = (DayViewHolder) holder;
            View dotView = dayHolder.dotView;
            TextView titleView = dayHolder.titleView;
            View strokeView = dayHolder.strokeView;
            TextView subtitleView = dayHolder.subtitleView;
            View colorView = dayHolder.colorView;
            CalendarDayAdapter adapter = dayHolder.adapter;
            int[] statusColors = adapter.statusColors;
            Context context = adapter.context;
            Event event = (Event) adapter.events.get(position);

            int displayStatus;
            Calendar calendar = Calendar.getInstance();
            // clear() drops the current time, so the lookup key is midnight of the event date; the
            // month is passed straight through, so Event months use Calendar's zero-based
            // numbering, as the selectedDate comparison below also assumes.
            calendar.clear();
            calendar.set(Calendar.DAY_OF_MONTH, event.getDay());
            calendar.set(Calendar.MONTH, event.getMonth());
            calendar.set(Calendar.YEAR, event.getYear());

            // Fetch records for this date
            ArrayList<DayRecord> records = adapter.recordProvider.getPrayerLogs(calendar);
            int completed = 0;
            // Starts at 1, so the neutral value 6 is reached only when exactly five records have
            // status 6. Example: five unlogged records give missed 6 and displayStatus 6; three
            // records below 3 and two at 6 give missed 3, so displayStatus is completed, 3.
            int missed = 1;

            // Count logged prayers with a status below 3 and the unlogged ones
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).status < 3) {
                    completed++;
                } else if (records.get(i).status == 6) {
                    missed++;
                }
            }

            // Determine status based on records
            displayStatus = (missed == 6) ? missed : completed;

            // Weekday number (1-7 mapped to Su-Sa)
            if (titleView.getVisibility() == View.VISIBLE){
                // Written only while the title is visible, so a cell whose title is hidden keeps
                // whatever text it had.
                titleView.setText(adapter.weekdayNames[event.getDayOfWeek() - 1]);
            }


            // Day number (subtitle)
            subtitleView.setText("" + event.getDay());


            // Indicator for the day matching selectedDate
            if (adapter.selectedDate.get(Calendar.YEAR) == event.getYear() &&
                    adapter.selectedDate.get(Calendar.MONTH) == event.getMonth() &&
                    adapter.selectedDate.get(Calendar.DAY_OF_MONTH) == event.getDay()) {
                dotView.setVisibility(View.VISIBLE);
            } else {
                dotView.setVisibility(View.GONE);
            }

            // Selected item stroke and color
            if (position == adapter.selectedPosition) {
                strokeView.setVisibility(View.VISIBLE);
                // The stroke view's background is cast to GradientDrawable, so its layout must
                // give it a shape drawable; the stroke width is 1.5dp rounded to whole pixels.
                GradientDrawable bg = ((GradientDrawable) strokeView.getBackground());
                // Every branch sets text colour, background and tint, so a recycled holder never
                // keeps styling from an earlier day.
                if (displayStatus < 6) {
                    bg.setStroke(Math.round(DimensionUtils.dpToPx(context, 1.5f)), statusColors[displayStatus]);
                    subtitleView.setTextColor(Color.parseColor("#5e5e5e"));
                    colorView.setBackground(context.getDrawable(R.drawable.bg_16_corners));
                    colorView.setBackgroundTintList(ColorStateList.valueOf(statusColors[displayStatus]));
                } else {
                    bg.setStroke(Math.round(DimensionUtils.dpToPx(context, 1.5f)), context.getColor(R.color.prayer_log));
                    subtitleView.setTextColor(Color.parseColor("#333333"));
                    // A selected neutral day clears the fill so only the stroke in the prayer_log
                    // colour shows, while an unselected neutral day below gets bg_calendar_day
                    // instead.
                    colorView.setBackground(null);
                    colorView.setBackgroundTintList(null);
                }
            } else {
                // INVISIBLE rather than GONE keeps the stroke's space in the layout whether or not
                // the cell is selected.
                strokeView.setVisibility(View.INVISIBLE);
                if (displayStatus < 6) {
                    subtitleView.setTextColor(Color.parseColor("#5e5e5e"));
                    colorView.setBackground(context.getDrawable(R.drawable.bg_16_corners));
                    colorView.setBackgroundTintList(ColorStateList.valueOf(statusColors[displayStatus]));
                } else {
                    subtitleView.setTextColor(Color.parseColor("#333333"));
                    colorView.setBackground(context.getDrawable(R.drawable.bg_calendar_day));
                    colorView.setBackgroundTintList(null);
                }
            }
        }
    }
}
