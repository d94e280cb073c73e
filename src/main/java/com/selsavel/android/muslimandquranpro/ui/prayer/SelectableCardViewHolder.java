/*
 * Binds one pre-alarm time option and saves the tapped choice for the prayer currently being
 * edited. The adapter's extra is a PrayerTimeSettingHolder that supplies the
 * PrayerTimeSettingFragment, the AppSharedPreferences and the prayer-name array. A click writes
 * the row position as the pre-alarm index of the AlarmSettings at fragment.prayerIndex and saves
 * the whole alarm list. It then moves the selection of the fragment's time adapter and sets that
 * adapter's source to the prayer's name.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.prayer.AlarmSettings;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardFontAdapter;

import callbacks.PrayerTimeSettingHolder;

public final class SelectableCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final GreetingCardFontAdapter adapter;
    public final TextView titleView;
    public final ImageView checkedIcon;
    public final Space spacer;

    public SelectableCardViewHolder(GreetingCardFontAdapter greetingCardFontAdapter, View view) {
        super(view);
        this.adapter = greetingCardFontAdapter;
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.checkedIcon = (ImageView) view.findViewById(R.id.iv_checked);
        this.spacer = (Space) view.findViewById(R.id.space);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        GreetingCardFontAdapter greetingCardFontAdapter = this.adapter;
        // A tap is ignored when the extra holder is missing, and also when it lands on the already
        // selected row, so nothing is saved again.
        if (greetingCardFontAdapter.extra != null) {
            int adapterPosition = getAdapterPosition();
            if (adapterPosition != greetingCardFontAdapter.selectedPosition) {
                PrayerTimeSettingHolder prayerTimeSettingHolder = (PrayerTimeSettingHolder) greetingCardFontAdapter.extra;
                this.titleView.getText().toString();
                PrayerTimeSettingFragment fragment = (PrayerTimeSettingFragment) prayerTimeSettingHolder.fragment;
                AppSharedPreferences preferences = (AppSharedPreferences) prayerTimeSettingHolder.preferences;
                // prayerIndex must be valid for both prayerSettingsList and prayerNames, since it
                // indexes each. Example: with prayerIndex 2 and a tap on row 4, AlarmSettings 2
                // gets pre-alarm index 4 and the adapter source becomes prayerNames[2].
                String[] prayerNames = (String[]) prayerTimeSettingHolder.prayerNames;
                ((AlarmSettings) fragment.prayerSettingsList.get(fragment.prayerIndex))
                        .setPreAlarmTimeIndex(adapterPosition);
                // The whole alarm list is written back, not only the entry that changed, so every
                // prayer's stored settings stay in step with the in-memory list.
                preferences.setPrayerAlarmSettings(fragment.prayerSettingsList);
                GreetingCardFontAdapter preAlarmAdapter = fragment.timeAdapter;
                String selectedTitle = prayerNames[fragment.prayerIndex];
                preAlarmAdapter.selectedPosition = adapterPosition;
                preAlarmAdapter.setSource(selectedTitle);
                preAlarmAdapter.notifyDataSetChanged();
            }
        }
    }
}
