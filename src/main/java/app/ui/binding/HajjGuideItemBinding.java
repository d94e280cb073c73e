package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A row with an icon, a check mark and a title: the Hajj guide's month rows (label, icon on a
 * coloured background) and the widget theme colour rows (colour swatch, title, the whole row as
 * the card to tap).
 */
public final class HajjGuideItemBinding {
    public final RelativeLayout root;
    public final View itemLayout;
    public final View card;
    public final View background;
    public final ImageView icon;
    public final ImageView iconImage;
    public final ImageView checkIcon;
    public final TextView label;
    public final TextView titleText;

    public HajjGuideItemBinding(RelativeLayout root, RelativeLayout background, ImageView icon, ImageView checkIcon,
            TextView label) {
        this.root = root;
        this.itemLayout = root;
        this.card = root;
        this.background = background;
        this.icon = icon;
        this.iconImage = icon;
        this.checkIcon = checkIcon;
        this.label = label;
        this.titleText = label;
    }

    public HajjGuideItemBinding(RelativeLayout root, ImageView iconImage, ImageView checkIcon, RelativeLayout card,
            TextView titleText) {
        this.root = root;
        this.itemLayout = root;
        this.card = card;
        this.background = iconImage;
        this.icon = iconImage;
        this.iconImage = iconImage;
        this.checkIcon = checkIcon;
        this.label = titleText;
        this.titleText = titleText;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
