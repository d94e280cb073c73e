package viewbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The views of item_tajweed_harakaat: a harakaat row's three letter images (TajweedRuleAdapter
 * builds it, TajweedHarakaatViewHolder holds it).
 */
public final class DirectionStepBinding {
    public final LinearLayout root;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;

    public DirectionStepBinding(LinearLayout root, ImageView firstImage, ImageView secondImage, ImageView thirdImage) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }
}
