/*
 * Glide target that receives a word image bitmap and places it in the holder's image view, for
 * either the grid or the list layout. It sizes the view to 70 percent of the bitmap's width and
 * height, treated as dp and converted through DimensionUtils with the adapter's activity, then
 * sets the bitmap. Visibility of the image, spinner and retry icon is left to WordLoadListener.
 * viewType 0 means a grid holder, and any other value, 1 from the adapter, means a list holder.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.media.DimensionUtils;
import app.targets.ResourceTarget;
import com.selsavel.android.muslimandquranpro.ui.wordbyword.WordByWordActivity;

public final class WordImageTarget extends ResourceTarget {
    /**
     * This decides which holder class the cast below expects. It must match the holder actually
     * passed in, or the cast throws.
     */
    public final int viewType;
    public final RecyclerView.ViewHolder holder;

    public WordImageTarget(RecyclerView.ViewHolder holder, int viewType) {
        super(0);
        this.viewType = viewType;
        this.holder = holder;
    }

    private void showPlaceholder(Drawable placeholder) {
    }

    private void clearPlaceholder(Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(Object resource) {
        Bitmap bitmap = (Bitmap) resource;

        // Example: a 200 by 100 bitmap becomes 140 by 70, and those numbers go to dpToPx before
        // becoming integer layout sizes.
        if (viewType == 0) {
            // Shown at 70% of the bitmap size, converted from dp to pixels
            float width = bitmap.getWidth() * .7F;
            float height = bitmap.getHeight() * .7F;

            WordGridViewHolder vh = (WordGridViewHolder) holder;
            WordGridViewHolder _vh = vh;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    (int) DimensionUtils.dpToPx(((WordByWordActivity) _vh.adapter.context), width),
                    (int) DimensionUtils.dpToPx(((WordByWordActivity) _vh.adapter.context), height));

            _vh.srcImage.setLayoutParams(params);
            // The new layout params are set before the bitmap, so the view is already at its final
            // size when the image appears.
            _vh.srcImage.setImageBitmap(bitmap);
        } else {
            // The list branch uses the same 70 percent scaling as the grid.
            float width = bitmap.getWidth() * .7F;
            float height = bitmap.getHeight() * .7F;

            WordListViewHolder vh = (WordListViewHolder) holder;
            WordListViewHolder _vh = vh;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    (int) DimensionUtils.dpToPx(((WordByWordActivity) _vh.adapter.context), width),
                    (int) DimensionUtils.dpToPx(((WordByWordActivity) _vh.adapter.context), height));

            _vh.srcImage.setLayoutParams(params);
            _vh.srcImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onLoadCleared(Drawable errorDrawable) {
        // Nothing to clear for either view type.
    }

}
