/*
 * Holder for one calendar day cell that caches the day's views and adjusts the layout when the
 * adapter is compact. It also tints the dot and forwards taps to the adapter's item click listener
 * by position.
 */
package app.calvivel.ui;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final View colorView;
    public final View dotView;
    public final View strokeView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final CalendarDayAdapter adapter;

    public DayViewHolder(CalendarDayAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;
        View constraintLayout = view.findViewById(R.id.root);
        titleView = view.findViewById(R.id.tvDay);
        subtitleView = view.findViewById(R.id.date);
        strokeView = view.findViewById(R.id.stroke);
        colorView = view.findViewById(R.id.color);
        dotView = view.findViewById(R.id.dot);

        // -2 is LayoutParams.WRAP_CONTENT for both width and height; these params are applied only
        // in compact mode.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-2, -2);

        if (adapter.compact) {
            constraintLayout.setLayoutParams(params);
            titleView.setVisibility(View.VISIBLE);
        }

        // The dot is tinted with the prayer_log colour in both modes.
        dotView.setBackgroundTintList(ColorStateList.valueOf(adapter.context.getColor(R.color.prayer_log)));
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // With no listener set on the adapter a tap does nothing; getAdapterPosition can be -1 if
        // the item is no longer in the adapter.
        ItemClickListener itemClickListener = adapter.cellAdapter;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(getAdapterPosition());
        }
    }
}
