/*
 * Turns a bound item layout into a RecyclerView row. The row is a square of the adapter's item
 * width with 6 dp margins. A tap on the row becomes a playItem call on the activity stored in the
 * adapter's tag. The flag passed is true only when the tapped item's audio is neither the
 * adapter's loading audio nor its playing audio.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.HadithBookmarkState;
import app.model.lesson.AudioItem;
import app.media.DimensionUtils;

public final class TajweedFathaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final HadithBookmarkState binding;
    public final TajweedPracticeAdapter adapter;

    public TajweedFathaViewHolder(TajweedPracticeAdapter adapter, HadithBookmarkState hadithBookmarkState) {
        super((RelativeLayout) hadithBookmarkState.root);

        this.adapter = adapter;
        this.binding = hadithBookmarkState;

        int dp = adapter.itemWidth;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp, dp);

        // dp is reused: it first holds the square side, then the 6 dp margin converted to pixels.
        dp = (int) DimensionUtils.dpToPx((TajweedFathaActivity) adapter.activity, 6.0F);
        params.setMargins(dp, dp, dp, dp);

        super.itemView.setLayoutParams(params);
        super.itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        TajweedFathaActivity newAlias = (TajweedFathaActivity) this.adapter.tag;

        // With no activity in the adapter's tag, the tap does nothing.
        if (newAlias != null) {
            AudioItem item = ((AudioItem) this.adapter.items.get(super.getAdapterPosition()));
            boolean canPlay = !item.getAudio().equals(this.adapter.loadingAudio)
                    && !item.getAudio().equals(this.adapter.playingAudio);

            ((TajweedFathaActivity) this.adapter.tag).playItem(item, canPlay);
        }
    }
}
