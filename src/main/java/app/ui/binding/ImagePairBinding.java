package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds two images and a list from an inflated layout; the root is not kept.
 */
public final class ImagePairBinding {
    /**
     * The root parameter is accepted but not stored; only the two images and the list are kept.
     */
    public ImagePairBinding(
            LinearLayout root,
            ImageView firstImage,
            ImageView secondImage,
            RecyclerView imageList
    ) {
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.imageList = imageList;
        this.recyclerView = imageList;
    }

    public final ImageView firstImage;
    public final ImageView secondImage;
    public final RecyclerView imageList;

    /** The list as the feed cards screen reads it. */
    public final RecyclerView recyclerView;

    // The transliteration list reads the list as itemList.
    public RecyclerView getItemList() { return imageList; }
}
