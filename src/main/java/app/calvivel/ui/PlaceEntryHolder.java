/*
 * Row holder for the prayer tabs of the month screen; a tap makes that prayer the selected one in
 * the host activity, rewrites the question and time labels, and reloads the status shown for it.
 */
package app.calvivel.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesAdapter2;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarMonthActivity;

public final class PlaceEntryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView titleView;
    public final IslamicPlacesAdapter2 adapter;

    public PlaceEntryHolder(IslamicPlacesAdapter2 adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView =  view.findViewById(com.selsavel.android.muslimandquranpro.R.id.title);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // adapter.data must hold the month activity for this cast to succeed.
        CalviVelCalendarMonthActivity activity = (CalviVelCalendarMonthActivity) adapter.data;
        // The row position indexes prayerNames, prayerTimes and prayerLogs alike, so the three
        // lists must share one order.
        activity.selectedPrayerIndex = this.getAdapterPosition();
        activity.binding.tvOffer.setText(activity.getString(R.string.did_you_offer_prayer, activity.prayerNames.get(activity.selectedPrayerIndex)));
        activity.binding.tvTime.setText((CharSequence) activity.prayerTimes.get(activity.selectedPrayerIndex));
        activity.prayerTabAdapter.notifyDataSetChanged();
        // Copied before the detail adapter refreshes, so the status rows bind with this prayer's
        // saved status; a status of 6 means nothing is logged.
        activity.selectedStatus = ((DayRecord) activity.prayerLogs.get(activity.selectedPrayerIndex)).status;
        activity.prayerDetailAdapter.notifyDataSetChanged();
    }
}
