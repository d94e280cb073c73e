package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of two layouts: fragment_islamic_places_categories (the arrow, the content that is
 * dragged, the grid of categories and the toolbar) and item_tasbeeh_theme (the clickable
 * container, the premium icon and the bead image). Each constructor fills the fields of its
 * layout and leaves the others null.
 */
public final class CategoriesBinding {
    public final View root;
    public final View arrow;
    public final View content;
    public final View rv;
    public final View toolbar;
    public final View container;
    public final View iconView;
    public final View imageView;

    public CategoriesBinding(LinearLayout root, ImageView arrow, LinearLayout content, RecyclerView rv,
            ConstraintLayout toolbar) {
        this.root = root;
        this.arrow = arrow;
        this.content = content;
        this.rv = rv;
        this.toolbar = toolbar;
        this.container = null;
        this.iconView = null;
        this.imageView = null;
    }

    public CategoriesBinding(ConstraintLayout root, ConstraintLayout container, ImageView iconView, ImageView imageView) {
        this.root = root;
        this.container = container;
        this.iconView = iconView;
        this.imageView = imageView;
        this.arrow = null;
        this.content = null;
        this.rv = null;
        this.toolbar = null;
    }
}
