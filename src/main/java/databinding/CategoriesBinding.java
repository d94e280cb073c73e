package databinding;

import android.view.View;

/**
 * The views of a gallery grid cell (item_islamic_gallery): the root, which is also the clickable
 * container, the loader card shown while the image is missing, and the image.
 */
public final class CategoriesBinding {
    public final View root;
    public final View container;
    public final View loaderCard;
    public final View imageView;

    public CategoriesBinding(View root, View container, View loaderCard, View imageView) {
        this.root = root;
        this.container = container;
        this.loaderCard = loaderCard;
        this.imageView = imageView;
    }
}
