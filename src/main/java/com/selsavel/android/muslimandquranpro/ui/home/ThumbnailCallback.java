/*
 * Sets the overlay icon on a list thumbnail according to the load result and whether the item's
 * city is null. Both callbacks return false, so Glide still applies its own result or error
 * handling.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.selsavel.android.muslimandquranpro.R;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ThumbnailCallback implements RequestListener<Drawable> {

    public final PlaceInfo item;
    public final ListItemViewHolder holder;
    public ThumbnailCallback(PlaceInfo item, ListItemViewHolder holder){
        this.item = item;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // A null city clears the overlay; otherwise a play icon is shown over the loaded
        // thumbnail.
        if (item.city == null) {
            ((ImageView) holder.binding.noResultView).setImageResource(0);
        } else {
            ((ImageView) holder.binding.noResultView).setImageResource(R.drawable.ic_video_play);
        }
        // false: Glide still sets the image on the thumbnail.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // On failure, the break icon appears only when city is null; otherwise the overlay is left
        // unchanged.
        if (item.city == null) {
            ((ImageView) holder.binding.noResultView).setImageResource(R.drawable.ic_thumbnail_break);
        }
        // false lets Glide go on to its normal failure handling.
        return false;
    }
}
