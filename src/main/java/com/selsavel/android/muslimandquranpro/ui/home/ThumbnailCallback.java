package com.selsavel.android.muslimandquranpro.ui.home;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.selsavel.android.muslimandquranpro.R;

import imageloading.ImageLoadCallback;

public final class ThumbnailCallback implements ImageLoadCallback {

    public final PlaceInfo item;
    public final ListItemViewHolder holder;
    public ThumbnailCallback(PlaceInfo item, ListItemViewHolder holder){
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onLoaded(Object resource) {
        Drawable drawable = (Drawable) resource;
        if (item.city == null) {
            ((ImageView) holder.binding.noResultView).setImageResource(0);
        } else {
            ((ImageView) holder.binding.noResultView).setImageResource(R.drawable.ic_video_play);
        }
    }

    @Override
    public void onFailed() {
        // With a non-null city, a failure leaves the current image as it is.
        if (item.city == null) {
            ((ImageView) holder.binding.noResultView).setImageResource(R.drawable.ic_thumbnail_break);
        }
    }
}
