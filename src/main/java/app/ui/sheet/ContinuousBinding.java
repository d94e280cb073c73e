package app.ui.sheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of the date type sheet (DateSelectionBottomSheet): close and done, the separator and
 * the Gregorian and Islamic choices.
 */
public final class ContinuousBinding {
    public final RelativeLayout root;
    public final ImageView closeButton;
    public final ImageView doneButton;
    public final View separator;
    public final TextView gregorianText;
    public final TextView islamicText;

    public ContinuousBinding(RelativeLayout root, ImageView closeButton, ImageView doneButton, View separator,
                             TextView gregorianText, TextView islamicText) {
        this.root = root;
        this.closeButton = closeButton;
        this.doneButton = doneButton;
        this.separator = separator;
        this.gregorianText = gregorianText;
        this.islamicText = islamicText;
    }
}
