package app.articles;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.selsavel.android.muslimandquranpro.R;

public final class ThumbnailLoadCallback implements o6.e_2 {
    public final ArticleViewHolder holder;

    public ThumbnailLoadCallback(ArticleViewHolder holder) {
        this.holder = holder;
    }

    /**
     * On success only the placeholder resource on the thumbnail view is cleared; the loaded image
     * goes to the separate image view.
     */
    @Override
    public final void a(Object resource) {
        Drawable drawable = (Drawable) resource;
        ((ImageView) this.holder.binding.thumbnailView).setImageResource(0);
    }

    /**
     * On failure the thumbnail view shows the broken-thumbnail drawable.
     */
    @Override
    public final void b() {
        ((ImageView) this.holder.binding.thumbnailView).setImageResource(R.drawable.ic_thumbnail_break);
    }
}
