/*
 * Renders a month grid of Event cells in a RecyclerView, where a day value of -1 marks a blank
 * padding cell and any other value marks a real day. getItemViewType returns the day number
 * itself, so onCreateViewHolder builds an EmptyDayViewHolder for -1 and a DayViewHolder otherwise,
 * and onBindViewHolder casts the holder the same way. The events list and islamicCalendar start
 * null and must be assigned before the RecyclerView asks for the item count or binds a row. At
 * bind time, selectedPosition, each Event's flags and islamicCalendar together decide the stroke
 * ring, the fill colour and the dot on each cell.
 */
package app.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.icu.util.IslamicCalendar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media.DimensionUtils;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;

import java.util.ArrayList;
import java.util.List;

public final class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * DayViewHolder calls this with the tapped adapter position; while it is null, taps on day
     * cells are ignored.
     */
    public DayClickListener dayClickListener;
    public List<Event> events;
    /**
     * Bound days are compared with this calendar's YEAR, MONTH and DAY_OF_MONTH to decide which
     * cell shows the dot.
     */
    public IslamicCalendar islamicCalendar;
    public final boolean showWeekDayNames;
    /**
     * Adapter position drawn with the stroke ring, starting at the first cell; after changing it,
     * rows must be rebound for the ring to move.
     */
    public int selectedPosition = 0;
    /**
     * Indexed by Event.getDayOfWeek(), so that value must lie in 0..6, with 0 giving "Su".
     */
    public final String[] weekDayNames = new String[]{"Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"};

    public CalendarAdapter(Context context, boolean showWeekDayNames) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.showWeekDayNames = showWeekDayNames;
    }

    /**
     * Merges event colours into the existing cells by day number: each cell takes the first new
     * event with the same day, copies its background colour, is flagged as an event day and
     * records that event's index j. Cells with no match keep whatever flags they already had,
     * because nothing is cleared. A null list changes nothing and skips the refresh, but events
     * itself must already be set. Example: cell days [-1, 1, 2] and new events [day 2, red] leave
     * only the third cell red, with listIndex 0.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateEvents(ArrayList<Event> newEvents) {
        if (newEvents != null) {
            for (int i = 0; i < events.size(); i++) {
                for (int j = 0; j < newEvents.size(); j++) {
                    if (newEvents.get(j).getDay() == events.get(i).getDay()) {
                        events.get(i).setBackgroundColor(newEvents.get(j).getBackgroundColor());
                        events.get(i).setEventDay(true);
                        events.get(i).setListIndex(j);
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    /**
     * Each distinct day number is its own view type, and -1 is the only value treated as a blank
     * cell.
     */
    @Override
    public int getItemViewType(int position) {
        return events.get(position).getDay();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Blank cells hide every child view, so they keep their slot in the grid but draw nothing.
        if (getItemViewType(position) == -1) {
            EmptyDayViewHolder dayViewHolder = (EmptyDayViewHolder) holder;
            dayViewHolder.dateText.setText("");

            dayViewHolder.dateText.setVisibility(View.GONE);
            dayViewHolder.strokeView.setVisibility(View.GONE);
            dayViewHolder.colorView.setVisibility(View.GONE);
            dayViewHolder.dotView.setVisibility(View.GONE);
        } else {
            DayViewHolder dayViewHolder = (DayViewHolder) holder;
            View dot = dayViewHolder.dotView;
            View strokeView = dayViewHolder.strokeView;
            TextView dateText = dayViewHolder.dateText;
            View colorView = dayViewHolder.colorView;
            // The holder's adapter is this instance, because onCreateViewHolder passes this to
            // every DayViewHolder.
            CalendarAdapter adapter = dayViewHolder.adapter;
            List<Event> events = adapter.events;
            Context context = adapter.context;
            Event data = events.get(position);

            // The label is only visible when the holder constructor saw showWeekDayNames set.
            if (dayViewHolder.weekdayText.getVisibility() == View.VISIBLE)
                dayViewHolder.weekdayText.setText(adapter.weekDayNames[data.getDayOfWeek()]);
            dateText.setText(String.valueOf(data.getDay()));

            // Shows the dot only on an exact year, month and day match. Event months must
            // therefore use the same zero-based MONTH numbering as ICU's Calendar.MONTH.
            if (adapter.islamicCalendar.get(android.icu.util.Calendar.YEAR) == data.getYear() &&
                    adapter.islamicCalendar.get(android.icu.util.Calendar.MONTH) == data.getMonth() &&
                    adapter.islamicCalendar.get(android.icu.util.Calendar.DAY_OF_MONTH) == data.getDay())
                dot.setVisibility(View.VISIBLE);
            else
                dot.setVisibility(View.GONE);


            // There are four looks. A selected event day gets a ring in the event colour, white
            // text and a tinted rounded fill. A selected plain day gets a ring in
            // islamic_events_1, dark text and no fill. An unselected event day gets white text and
            // the tinted fill. An unselected plain day gets dark text and the untinted
            // bg_calendar_day. Every branch sets both the background and the tint, so a recycled
            // view never keeps an earlier cell's colours.
            if (position == adapter.selectedPosition) {
                strokeView.setVisibility(View.VISIBLE);
                // The stroke view's background must be a GradientDrawable or this cast fails. The
                // 1.5dp width is rounded to pixels, so a density of 2 gives 3px.
                GradientDrawable strokeDrawable = (GradientDrawable) strokeView.getBackground();
                if (data.isEventDay()) {
                    strokeDrawable.setStroke(Math.round(DimensionUtils.dpToPx(context, 1.5F)), data.getBackgroundColor());
                    dateText.setTextColor(Color.parseColor("#FFFFFF"));
                    colorView.setBackground(context.getDrawable(R.drawable.bg_16_corners));
                    colorView.setBackgroundTintList(ColorStateList.valueOf(data.getBackgroundColor()));
                } else {
                    strokeDrawable.setStroke(Math.round(DimensionUtils.dpToPx(context, 1.5F)), context.getColor(R.color.islamic_events_1));
                    dateText.setTextColor(Color.parseColor("#333333"));
                    colorView.setBackground(null);
                    colorView.setBackgroundTintList(null);
                }
            } else {
                // INVISIBLE rather than GONE keeps the ring's space, so unselected cells do not
                // change size.
                strokeView.setVisibility(View.INVISIBLE);
                if (data.isEventDay()) {
                    dateText.setTextColor(Color.parseColor("#FFFFFF"));
                    colorView.setBackground(context.getDrawable(R.drawable.bg_16_corners));
                    colorView.setBackgroundTintList(ColorStateList.valueOf(data.getBackgroundColor()));
                } else {
                    dateText.setTextColor(Color.parseColor("#333333"));
                    colorView.setBackground(context.getDrawable(R.drawable.bg_calendar_day));
                    colorView.setBackgroundTintList(null);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder occupant;
        View view = inflater.inflate(R.layout.item_calendar_day, parent, false);
        // Both holder kinds inflate the same layout; the blank holder's constructor looks up no
        // views, so its fields are filled in right here.
        if (viewType == -1) {
            occupant = new EmptyDayViewHolder(view);
            ((EmptyDayViewHolder) occupant).dateText = view.findViewById(R.id.date);
            ((EmptyDayViewHolder) occupant).strokeView = view.findViewById(R.id.stroke);
            ((EmptyDayViewHolder) occupant).colorView = view.findViewById(R.id.color);
            ((EmptyDayViewHolder) occupant).dotView = view.findViewById(R.id.dot);
        } else
            occupant = new DayViewHolder(this, view);
        return occupant;
    }

    /**
     * RecyclerView only consults this id when stable ids are enabled on the adapter.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
