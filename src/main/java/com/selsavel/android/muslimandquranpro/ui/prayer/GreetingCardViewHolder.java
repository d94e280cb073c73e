/*
 * Binds one row of a selectable snooze-option list and, when tapped, records that row's position
 * as the snooze choice of the alarm being edited. The click treats the adapter's items object as a
 * state holder carrying the owning fragment and preferences. It writes the snooze flag and index
 * to either the pre-alarm or the main alarm entry, chosen by the fragment's isPreSetting, stores
 * the alarm list, and then moves the fragment adapter's selection and redraws it.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.MultiViewTypeAdapter;
import state.PrayerTimesState;

public final class GreetingCardViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    public final TextView titleView;
    public final ImageView checkedIcon;
    public final Space spacer;
    public final MultiViewTypeAdapter adapter;

    /**
     * Registers the holder on the whole row, so a tap anywhere on it reaches onClick.
     */
    public GreetingCardViewHolder(MultiViewTypeAdapter adapterRef, View rowView) {
        super(rowView);
        adapter = adapterRef;
        this.titleView = rowView.findViewById(R.id.title);
        this.checkedIcon = rowView.findViewById(R.id.iv_checked);
        this.spacer = rowView.findViewById(R.id.space);
        rowView.setOnClickListener(this);
    }


    @Override
    public final void onClick(View v) {
        // Nothing happens until the adapter's items hold a state object.
        if ((PrayerTimesState) adapter.items != null) {
            int currentPosition = getAdapterPosition();
            // Tapping the row that is already selected writes nothing.
            if (currentPosition != adapter.selectedPosition) {
                PrayerTimesState state = (PrayerTimesState) adapter.items;
                titleView.getText().toString();
                PrayerSnoozeSettingFragment frag = (PrayerSnoozeSettingFragment) state.fragment;
                AppSharedPreferences pref = (AppSharedPreferences) state.preferences;
                // Position 0 means snooze off and every other position turns snooze on; in both
                // cases the position itself is stored as the snooze index.
                if (currentPosition == 0) {
                    if (frag.isPreSetting)
                    {
                        frag.alarms.get(frag.alarmIndex).setPreAlarmSnooze(false);
                        frag.alarms.get(frag.alarmIndex).setPreAlarmSnoozeIndex(currentPosition);
                    } else {
                        frag.alarms.get(frag.alarmIndex).setAlarmSnooze(false);
                        frag.alarms.get(frag.alarmIndex).setAlarmSnoozeIndex(currentPosition);
                    }
                } else {
                    if (frag.isPreSetting) {
                        frag.alarms.get(frag.alarmIndex).setPreAlarmSnooze(true);
                        frag.alarms.get(frag.alarmIndex).setPreAlarmSnoozeIndex(currentPosition);
                    } else {
                        frag.alarms.get(frag.alarmIndex).setAlarmSnooze(true);
                        frag.alarms.get(frag.alarmIndex).setAlarmSnoozeIndex(currentPosition);
                    }
                }
                // The whole alarm list is saved, not only the edited entry.
                pref.setPrayerAlarmSettings(frag.alarms);
                frag.adapter.selectedPosition = currentPosition;
                frag.adapter.notifyDataSetChanged();
            }
        }
    }
}
