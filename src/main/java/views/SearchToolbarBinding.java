package views;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the hadith search's top bar: the books chooser, the cancel text, the clear icon, the
 * search field, the chosen books' titles and the label after them.
 */
public final class SearchToolbarBinding implements app.ui.binding.SearchBar {
    public final RelativeLayout booksLayout;
    public final TextView cancelView;
    public final ImageView clearIcon;
    public final TextInputEditText searchInput;
    public final TextView booksText;
    public final TextView booksLabel;

    public SearchToolbarBinding(RelativeLayout booksLayout, TextView cancelView, ImageView clearIcon,
                                TextInputEditText searchInput, TextView booksText, TextView booksLabel) {
        this.booksLayout = booksLayout;
        this.cancelView = cancelView;
        this.clearIcon = clearIcon;
        this.searchInput = searchInput;
        this.booksText = booksText;
        this.booksLabel = booksLabel;
    }

    @Override
    public Object getSearchInput() { return searchInput; }

    // The clear icon shows the search icon while the field is blank.
    @Override
    public Object getSearchIcon() { return clearIcon; }
}
