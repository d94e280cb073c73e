/*
 * Holds the views of a real day cell for CalendarAdapter and passes taps on the whole cell to the
 * adapter's dayClickListener. Views are looked up once here; the adapter's showWeekDayNames
 * decides at creation whether the weekday label is shown. The dot's tint is set once here, and
 * onBindViewHolder only toggles the dot's visibility.
 */
package app.calendar;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

public final class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView weekdayText;
    public final TextView dateText;
    public final View strokeView;
    public final View colorView;
    public final View dotView;
    public final CalendarAdapter adapter;

    public DayViewHolder(@NonNull CalendarAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;
        ConstraintLayout rootLayout = itemView.findViewById(R.id.root);
        weekdayText = itemView.findViewById(R.id.tvDay);
        dateText = itemView.findViewById(R.id.date);
        strokeView = itemView.findViewById(R.id.stroke);
        colorView = itemView.findViewById(R.id.color);
        dotView = itemView.findViewById(R.id.dot);

        // -2 is WRAP_CONTENT for both width and height; the root gets these params only when
        // weekday names are shown.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                -2,
                -2
        );

        if (adapter.showWeekDayNames) {
            rootLayout.setLayoutParams(layoutParams);
            weekdayText.setVisibility(View.VISIBLE);
        }

        dotView.setBackgroundTintList(ColorStateList.valueOf(adapter.context.getColor(R.color.islamic_events_1)));

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (adapter.dayClickListener != null) {
            // getAdapterPosition() can be NO_POSITION (-1) if the item is being removed or
            // rebound, and the listener receives that value unchanged.
            adapter.dayClickListener.onDayClick(getAdapterPosition());
        }
    }
}
