/*
 * Holds one dua row; tapping it dismisses RamadanDuasActivity's audio dialog and scrolls that
 * activity's list to the same dua.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.view.View;
import android.widget.TextView;

import androidx.media3.exoplayer.TargetCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;

import java.util.ArrayList;

public final class GuideItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final HajjAndUmrahGuideAdapter guide;

    public final TextView titleView;

    public GuideItemViewHolder(HajjAndUmrahGuideAdapter adapter, View view) {
        super(view);
        this.guide = adapter;
        this.titleView = (TextView) ((view).findViewById(R.id.tv_title));
        (view).setOnClickListener(this);
    }

    @Override
    public void onClick(View it) {
        HajjAndUmrahGuideAdapter thisAdapter = this.guide;
        // The adapter's items field holds the click target and its extra field holds the DuaItem
        // list; with no target the tap is ignored.
        TargetCallback listener = (TargetCallback) (thisAdapter).items;
        if (listener != null) {
            DuaItem clickedItem = (DuaItem) ((ArrayList) (thisAdapter).extra).get(getAdapterPosition());
            int number = clickedItem.number;
            // Dua numbers start at 1, so number 3 scrolls to position 2, and offset 0 puts that
            // row at the top.
            int index = number - 1;
            RamadanDuasActivity this_receiver = (RamadanDuasActivity) listener.target;
            this_receiver.audioDialog.dismiss();
            this_receiver.layoutManager.scrollToPositionWithOffset(index, 0);
        } else {
        }
    }
}
