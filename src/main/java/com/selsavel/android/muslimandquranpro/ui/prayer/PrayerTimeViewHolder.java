/*
 * Holds one prayer row's views and turns a tap on the row into a bottom sheet for that prayer's
 * alarm. The sheet receives the selected day and a prayer index, and only one sheet with its tag
 * is shown at a time.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.PrayerDayView;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel;

public final class PrayerTimeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final PrayerListAdapter adapter;
    public final ImageView alarmIcon;
    public final RelativeLayout itemLayout;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView soundText;

    public PrayerTimeViewHolder(PrayerListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        alarmIcon = view.findViewById(R.id.alarm_img);
        timeText = view.findViewById(R.id.tv_time);
        nameText = view.findViewById(R.id.tv_name);
        soundText = view.findViewById(R.id.tv_alarm);
        itemLayout = view.findViewById(R.id.content);
        // The whole row is the click target, not a single child view.
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The adapter's context is cast to this state type; when it is null, taps are ignored.
        common.PrayerTimesState state = (common.PrayerTimesState) this.adapter.context;
        if (state != null) {
            int position = getAdapterPosition();
            PrayerDayView dayView = (PrayerDayView) state.dayView;
            // Without the imsak row the list starts one prayer later
            int num = !((PrayerTimeSettingsModel) state.settings).isImsakEnabled() ? position + 1 : position;
            PrayerTimingsActivity activity = dayView.activity;
            Bundle bundle = new Bundle();
            // The date comes from the activity's selected day, so the sheet refers to the day
            // being viewed, not always today.
            bundle.putLong("date", activity.selectedDate.getTimeInMillis());
            bundle.putInt("num", num);
            PrayerAlarmBottomSheet alarmBottomSheet = new PrayerAlarmBottomSheet();
            alarmBottomSheet.setArguments(bundle);
            // A fast second tap finds the sheet already added under this tag and does not show a
            // duplicate.
            if (activity.getSupportFragmentManager().findFragmentByTag("PrayerAlarmBottomSheet") == null) {
                alarmBottomSheet.show(activity.getSupportFragmentManager(), "PrayerAlarmBottomSheet");
            }
        }
    }
}
