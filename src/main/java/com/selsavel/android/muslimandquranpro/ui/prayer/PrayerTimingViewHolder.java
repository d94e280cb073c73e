/*
 * Holds one prayer time row and, when it is tapped, opens a bottom sheet with a number picker for
 * a manual correction in minutes. The click goes from the holder to its MultiViewAdapter. That
 * adapter's extra field holds a TargetCallback whose target is the
 * PrayerTimingsSettingListFragment. The fragment's helper field keeps the dialog, so a second
 * sheet is not opened while one is showing. The done button passes the picker, the row position
 * and the labels to MultiActionClickListener, and the close button goes to
 * ListFragmentClickListener.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Space;
import android.widget.TextView;

import androidx.media3.exoplayer.TargetCallback;
import androidx.recyclerview.widget.RecyclerView;

import app.recordings.MultiViewAdapter;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.MultiActionClickListener;

import java.util.ArrayList;

public final class PrayerTimingViewHolder
extends RecyclerView.ViewHolder
implements View.OnClickListener {
    public final MultiViewAdapter host;
    public final Space spacer;
    public final TextView titleView;
    public final TextView minutesView;

    public PrayerTimingViewHolder(MultiViewAdapter multiViewAdapter, View view) {
        super(view);
        this.host = multiViewAdapter;
        this.titleView = (TextView)view.findViewById(R.id.title);
        this.minutesView = (TextView)view.findViewById(R.id.minutes);
        this.spacer = (Space)view.findViewById(R.id.space);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        MultiViewAdapter multiViewAdapter = this.host;
        // While extra is null, taps on the row do nothing.
        if (multiViewAdapter.extra != null) {
            // The position is read at click time and is later used as the index into the
            // corrections list.
            int n = this.getAdapterPosition();
            TargetCallback callback = (TargetCallback)multiViewAdapter.extra;
            String string = this.titleView.getText().toString();
            PrayerTimingsSettingListFragment fragment = (PrayerTimingsSettingListFragment)callback.target;
            Dialog dialog = fragment.helper;
            // A sheet that is already showing blocks a new one. A dismissed sheet is replaced by a
            // new dialog.
            if (dialog == null || !dialog.isShowing()) {
                fragment.helper = new com.google.android.material.bottomsheet.BottomSheetDialog(fragment.activity);
                View sheetView = fragment.getLayoutInflater().inflate(R.layout.sheet_prayer_number_picker, null);
                fragment.helper.setContentView(sheetView);
                ((TextView)sheetView.findViewById(R.id.title)).setText(string);
                NumberPicker picker = (NumberPicker)sheetView.findViewById(R.id.number_picker);
                picker.setMinValue(0);
                ArrayList<String> arrayList = new ArrayList<>();
                // Corrections from -60 to +60 minutes
                for (int n2 = -60; n2 < 61; ++n2) {
                    // Each label takes its plural form from the absolute count but shows the
                    // signed value. The loop gives 121 entries.
                    arrayList.add(fragment.getResources().getQuantityString(R.plurals.minute, Math.abs(n2), n2));
                }
                String[] values = arrayList.toArray(new String[arrayList.size()]);
                // Picker index i stands for i - 60 minutes, so index 0 is -60, index 60 is zero
                // and index 120 is +60.
                picker.setMaxValue(arrayList.size() - 1);
                // Wrapping is turned off, so scrolling past -60 or +60 stops at the end instead of
                // jumping to the other end.
                picker.setWrapSelectorWheel(false);
                picker.setDisplayedValues(values);
                sheetView.findViewById(R.id.close).setOnClickListener(new ListFragmentClickListener(fragment, 2));
                sheetView.findViewById(R.id.done).setOnClickListener(new MultiActionClickListener(fragment, picker, n, arrayList));
                // Once the corrections list has entries, it is read at the row position, so it
                // needs an entry for every row. An empty list starts the picker at index 60, which
                // is zero minutes.
                if (fragment.settings.getManualCorrectionsList().size() > 0) {
                    picker.setValue(fragment.settings.getManualCorrectionsList().get(n).getCorrectedValueIndex());
                } else {
                    picker.setValue(60);
                }
                fragment.helper.show();
            }
        }
    }
}
