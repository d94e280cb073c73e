/*
 * Holds the views of a blank padding cell; the constructor leaves the fields null, and
 * CalendarAdapter.onCreateViewHolder assigns them right after construction.
 */
package app.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class EmptyDayViewHolder extends RecyclerView.ViewHolder {
    public TextView dateText;
    public View strokeView;
    public View colorView;
    public View dotView;

    public EmptyDayViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
