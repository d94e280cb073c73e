package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of a hadith book row (first constructor: content, icon, img, tv_desc, tv_name) or of a
 * chapter bookmark category row (second constructor: arrow_img as the open button, content,
 * cross_img as the delete button, tv_book, tv_eng_txt). Fields the row does not have stay null.
 */
public final class WelverexBookmarkBinding {
    public final RelativeLayout root;
    public final RelativeLayout contentLayout;
    public final View backgroundLayout;
    public final ImageView iconImage;
    public final TextView descText;
    public final TextView titleText;
    public final ImageView deleteButton;
    public final ImageView openButton;

    public WelverexBookmarkBinding(RelativeLayout root, RelativeLayout contentLayout, ImageView iconImage,
            ImageView backgroundLayout, TextView descText, TextView titleText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.backgroundLayout = backgroundLayout;
        this.descText = descText;
        this.titleText = titleText;
        this.deleteButton = null;
        this.openButton = null;
    }

    public WelverexBookmarkBinding(RelativeLayout root, ImageView arrowImage, RelativeLayout contentLayout,
            ImageView crossImage, TextView descText, TextView titleText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.iconImage = null;
        this.backgroundLayout = null;
        this.descText = descText;
        this.titleText = titleText;
        this.deleteButton = crossImage;
        this.openButton = arrowImage;
    }
}
