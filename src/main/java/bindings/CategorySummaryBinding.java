/*
 * Holds one category cell's views in final fields set once by the constructor, so readers can
 * reach the container, icon and title without searching the view tree again.
 */
package bindings;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of item_islamic_place_category: a category's square with its icon and title.
 */
public final class CategorySummaryBinding {
    public final RelativeLayout root;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final TextView title;

    /**
     * Arguments are stored unchecked.
     */
    public CategorySummaryBinding(RelativeLayout root, ConstraintLayout container, ImageView icon, TextView title) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.title = title;
    }
}
