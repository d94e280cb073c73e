/*
 * Binds one option row in a prayer-timing settings list and saves the tapped option. The adapter's
 * payload is a PrayerTimingsSettingParams. It carries the owning PrayerTimingsSettingListFragment,
 * the adapter to update, and a type that picks which setting receives the row index: Asr
 * calculation, high-latitude method or daylight saving. After the setting changes, the option
 * adapter moves its selection and the fragment's whole settings object is persisted.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.MultiViewTypeAdapter;

public final class OptionCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final MultiViewTypeAdapter adapter;
    public final TextView titleView;
    public final ImageView checkedIcon;
    public final Space spacer;

    public OptionCardViewHolder(MultiViewTypeAdapter multiViewTypeAdapter, View view) {
        super(view);
        this.adapter = multiViewTypeAdapter;
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.checkedIcon = (ImageView) view.findViewById(R.id.iv_checked);
        this.spacer = (Space) view.findViewById(R.id.space);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        MultiViewTypeAdapter multiViewTypeAdapter = this.adapter;
        // Rows without a payload only display their option, and taps on them are ignored.
        if (multiViewTypeAdapter.payload != null) {
            int adapterPosition = getAdapterPosition();
            // Tapping the option that is already selected does nothing, so no setting is rewritten
            // or saved.
            if (adapterPosition != multiViewTypeAdapter.selectedPosition) {
                PrayerTimingsSettingParams params = (PrayerTimingsSettingParams) multiViewTypeAdapter.payload;
                this.titleView.getText().toString();
                PrayerTimingsSettingListFragment fragment = params.fragment;
                MultiViewTypeAdapter optionAdapter = params.adapter;
                // The params type tells which setting the chosen option belongs to
                switch (params.type) {
                    case 0:
                        fragment.settings.setAsarCalculationIndex(adapterPosition);
                        optionAdapter.selectPosition(adapterPosition);
                        fragment.preferences.setPrayerTimingsSettings(fragment.settings);
                        break;
                    case 1:
                        fragment.settings.setHighLatitudeMethod(adapterPosition);
                        optionAdapter.selectPosition(adapterPosition);
                        fragment.preferences.setPrayerTimingsSettings(fragment.settings);
                        break;
                    // Any type other than 0 and 1 lands here, so the row position becomes the
                    // daylight-saving value. Example: with type 2 and a tap on row 1,
                    // setDayLightSaving receives 1.
                    default:
                        fragment.settings.setDayLightSaving(adapterPosition);
                        optionAdapter.selectPosition(adapterPosition);
                        fragment.preferences.setPrayerTimingsSettings(fragment.settings);
                        break;
                }
            }
        }
    }
}
