/*
 * Handles taps on one alarm sound row, as wired by PrayerItemViewHolder. Action 0 is for the row
 * body, and any other action is for the play button. Each tap reads the holder's current adapter
 * position and reports it to the adapter's listener. Nothing happens when no listener is set.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.view.View;


public final class PrayerItemClickListener implements View.OnClickListener {
    public final int action;
    public final PrayerItemViewHolder holder;

    public PrayerItemClickListener(PrayerItemViewHolder holder, int n) {
        this.action = n;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // Row tapped: select the sound unless it is already the selected one
                PrayerItemViewHolder prayerItemViewHolder = this.holder;
                PrayerAdapter prayerAdapter = prayerItemViewHolder.adapter;
                if (prayerAdapter.listener != null) {
                    // getAdapterPosition returns -1 (NO_POSITION) while the row is being removed
                    // or is not laid out yet, so such taps are dropped.
                    int position = prayerItemViewHolder.getAdapterPosition();
                    // Tapping the row that is already selected does not call onSoundSelected
                    // again.
                    if (position != -1 && position != prayerAdapter.selectedIndex) {
                        PrayerAlarmCallback listener = prayerAdapter.listener;
                        prayerAdapter.items.get(position).getTitle();
                        listener.onSoundSelected(position);
                    }
                }
                return;
            }
            default: {
                // Play button tapped: stop the running preview or start this one
                PrayerItemViewHolder prayerItemViewHolder = this.holder;
                PrayerAdapter prayerAdapter = prayerItemViewHolder.adapter;
                if (prayerAdapter.listener != null) {
                    int position = prayerItemViewHolder.getAdapterPosition();
                    if (position == prayerAdapter.playingIndex) {
                        prayerAdapter.listener.onCancel();
                    } else if (position != -1) {
                        // A tap on a different valid row sends its position and title to the
                        // listener. The adapter's playingIndex changes only when setPlayingIndex
                        // is called.
                        prayerAdapter.listener.onLabelChanged(position, prayerAdapter.items.get(position).getTitle());
                    }
                }
                return;
            }
        }
    }
}
