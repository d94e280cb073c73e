/*
 * A Glide listener for an article row picture that updates the row's thumbnail view once the load
 * ends: the view is cleared on success and set to the break drawable on failure. Both methods
 * return false, so Glide still handles its target as usual.
 */
package app.articles;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.selsavel.android.muslimandquranpro.R;

public final class ThumbnailLoadCallback implements RequestListener<Drawable> {
    public final ArticleViewHolder holder;

    public ThumbnailLoadCallback(ArticleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        ((ImageView) this.holder.binding.thumbnailView).setImageResource(0);
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        ((ImageView) this.holder.binding.thumbnailView).setImageResource(R.drawable.ic_thumbnail_break);
        return false;
    }
}
