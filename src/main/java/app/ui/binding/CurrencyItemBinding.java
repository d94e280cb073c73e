package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of a row whose root is a RelativeLayout with an image and two texts. The first
 * constructor binds item_currency (check mark, country and symbol); the second binds a prayer
 * stats row (colour block, icon, title and subtitle). The fields of the other layout stay null.
 */
public final class CurrencyItemBinding {
    public final RelativeLayout root;
    public final RelativeLayout itemLayout;
    public final ImageView checkContainer;
    public final TextView countryText;
    public final TextView symbolText;

    public final RelativeLayout color;
    public final ImageView icon;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    public CurrencyItemBinding(RelativeLayout root, ImageView checkContainer, RelativeLayout itemLayout,
            TextView countryText, TextView symbolText) {
        this.root = root;
        this.checkContainer = checkContainer;
        this.itemLayout = itemLayout;
        this.countryText = countryText;
        this.symbolText = symbolText;
        this.color = null;
        this.icon = null;
        this.tvSubtitle = null;
        this.tvTitle = null;
    }

    public CurrencyItemBinding(RelativeLayout root, RelativeLayout color, ImageView icon, TextView tvSubtitle,
            TextView tvTitle) {
        this.root = root;
        this.color = color;
        this.icon = icon;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.itemLayout = root;
        this.checkContainer = null;
        this.countryText = null;
        this.symbolText = null;
    }
}
