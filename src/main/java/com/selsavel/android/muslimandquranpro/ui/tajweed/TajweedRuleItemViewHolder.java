/*
 * A square grid cell for PracticeAdapter. The constructor sizes its root from adapter.itemWidth,
 * adds 6dp margins, and makes the cell its own click listener. A tap forwards the element at the
 * cell's position, with a flag derived from the adapter's playingAudio and selectedAudio, to the
 * adapter's currentActivity through AudioItemClickListener.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.HadithBookmarkState;
import app.media.DimensionUtils;
import lesson.LessonElements;

public final class TajweedRuleItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final HadithBookmarkState binding;
    public final PracticeAdapter adapter;

    public TajweedRuleItemViewHolder(PracticeAdapter adapter, HadithBookmarkState binding) {
        super((RelativeLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        View rootView = (RelativeLayout) this.binding.root;
        // Width and height both use itemWidth, so cells are square; for example, an itemWidth of
        // 300 gives a 300 by 300 pixel cell plus the margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(adapter.itemWidth,
                adapter.itemWidth);
        // The 6dp value is converted to pixels for the current screen density before it is used as
        // the margin on all four sides.
        int padding = (int) DimensionUtils.dpToPx(adapter.activity, 6f);
        layoutParams.setMargins(padding, padding, padding, padding);
        rootView.setLayoutParams(layoutParams);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (adapter.currentActivity != null) {
            int position = getAdapterPosition();
            // NO_POSITION means the holder is not bound to an item, for example during a layout
            // change; returning here avoids indexing with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            LessonElements item = adapter.items.get(position);
            // The flag passed on is true only when the element's audio matches neither
            // playingAudio nor selectedAudio.
            boolean finalIsPlaying = !(!item.getAudio().equals(adapter.playingAudio) && !item.getAudio().equals(adapter.selectedAudio));
            ((AudioItemClickListener) adapter.currentActivity).onAudioItemClick(item, !finalIsPlaying);
        }
    }
}
