/*
 * Handles taps on a radio row. Index 0 plays the tapped channel through playChannel, and any other
 * index stops playback and clears that row's selection. The fragment comes from the adapter's
 * extra field, and the row comes from the adapter's items list at the holder's current adapter
 * position.
 */
package app.recordings;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.islamicMedia.RadioFragment;

import java.util.List;

public final class RadioItemClickListener implements View.OnClickListener {
    public final int action;
    public final RadioViewHolder holder;

    public RadioItemClickListener(RadioViewHolder holder, int index) {
        this.action = index;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int position = holder.getAdapterPosition();
                ((RadioFragment) holder.adapter.extra).playChannel((RadioItem) ((List) holder.adapter.items).get(position), position);
                return;
            default:
                int pos = holder.getAdapterPosition();
                RadioFragment fragment = (RadioFragment) holder.adapter.extra;
                RadioItem channel = (RadioItem) ((List) holder.adapter.items).get(pos);
                fragment.binding.player.setVisibility(View.GONE);
                ((RadioItem) fragment.channels.get(pos)).selected = false;
                fragment.adapter.items = fragment.channels;
                fragment.adapter.notifyDataSetChanged();
                fragment.playingIndex = -1;
                fragment.mediaPlayer.stop();
                fragment.mediaPlayer.reset();
                fragment.playing = false;
                if (fragment.wakeLockHeld) {
                    fragment.wakeLock.release();
                    fragment.wakeLockHeld = false;
                    return;
                }
                return;
        }
    }
}
