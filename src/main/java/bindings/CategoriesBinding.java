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
public final class CategoriesBinding implements app.ui.binding.SearchBar {
    public final View root;
    public final View arrow;
    public final Object content;
    public final View rv;
    public final View toolbar;
    public final View container;
    public final View iconView;
    public final View imageView;
    // The Welverex search's top bar: cancel text, clear icon, search field and its tab content.
    public View cancel;
    public View clearIcon;
    public View searchInput;

    public CategoriesBinding(View cancel, View clearIcon, View searchInput, Object content) {
        this.cancel = cancel;
        this.clearIcon = clearIcon;
        this.searchInput = searchInput;
        this.content = content;
        this.root = null;
        this.arrow = null;
        this.rv = null;
        this.toolbar = null;
        this.container = null;
        this.iconView = null;
        this.imageView = null;
    }

    @Override
    public Object getSearchInput() { return searchInput; }

    @Override
    public Object getSearchIcon() { return clearIcon; }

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
