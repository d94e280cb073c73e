/*
 * Row holder for the events list. It hides two of the row's text views and, on tap, takes the
 * Event at its position from the adapter's items. Events with a link open EventOptionsBottomSheet;
 * events without one go straight to CalendarMonthActivity, using the same Hijri year and month
 * conversion as EventOptionsClickListener. The activity comes from the TaggedValue stored in the
 * adapter's extra field.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicEvents;

import app.recordings.MultiViewAdapter;

import android.content.Intent;
import android.icu.util.IslamicCalendar;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CalendarEventItemBinding;

import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalendarMonthActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;

import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

public final class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final MultiViewAdapter adapter;
    public final CalendarEventItemBinding binding;

    public EventViewHolder(MultiViewAdapter adapter, CalendarEventItemBinding binding) {
        super((ConstraintLayout) binding.rootLayout);
        this.adapter = adapter;
        this.binding = binding;
        // The whole row is the tap target, handled by onClick below.
        itemView.setOnClickListener(this);
        ((TextView) binding.avatarView).setVisibility(View.GONE);
        ((TextView) binding.moreText).setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onClick(View view) {
        MultiViewAdapter adapter = this.adapter;
        // Taps do nothing until the adapter's extra holds a TaggedValue; that value must be an
        // IslamicEventsActivity or the cast below throws.
        if ((TaggedValue) adapter.extra != null) {
            Event event = (Event) ((List) adapter.items).get(getAdapterPosition());
            IslamicEventsActivity activity = (IslamicEventsActivity) ((TaggedValue) adapter.extra).value;
            if (event.getLink() != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("event", event);
                EventOptionsBottomSheet eventOptionsBottomSheet = new EventOptionsBottomSheet();
                eventOptionsBottomSheet.setArguments(bundle);
                // The sheet is shown only when no fragment with this tag exists, so repeated taps
                // do not stack sheets.
                if (activity.getSupportFragmentManager().findFragmentByTag("EventOptionsBottomSheet") == null) {
                    eventOptionsBottomSheet.show(activity.getSupportFragmentManager(), "EventOptionsBottomSheet");
                    return;
                }
                return;
            }
            // This conversion mirrors the default branch of EventOptionsClickListener; the two
            // must be changed together to keep month navigation consistent.
            int gregorianMonth = event.getGregorianMonth();
            int gregorianYear = event.getGregorianYear();
            int gregorianDate = event.getGregorianDate();
            Calendar instance = Calendar.getInstance();
            instance.set(2, gregorianMonth);
            instance.set(1, gregorianYear);
            instance.set(5, gregorianDate);
            android.icu.util.Calendar instance2 = new IslamicCalendar();
            instance2.setTime(instance.getTime());
            int i = instance2.get(2);
            int i2 = instance2.get(1);
            // The zero-based ICU month is raised by one for Joda, and the day is taken from the
            // event rather than from the conversion.
            DateTime dateTime = new DateTime(i2, i + 1, event.getDay(), 0, 0);
            activity.startActivity(new Intent(activity, CalendarMonthActivity.class).putExtra("details", dateTime));
        }
    }
}
