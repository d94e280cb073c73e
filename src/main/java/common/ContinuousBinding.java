package common;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of sheet_zakat_info: an asset type's picture, title and explanation, with a close
 * button and a "got it" button.
 */
public final class ContinuousBinding {
    public final RelativeLayout root;
    public final Button actionButton;
    public final ImageButton closeButton;
    public final ImageView infoImage;
    public final TextView titleText;
    public final TextView infoText;

    public ContinuousBinding(RelativeLayout root, Button actionButton, ImageButton closeButton, ImageView infoImage,
            TextView titleText, TextView infoText) {
        this.root = root;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.infoImage = infoImage;
        this.titleText = titleText;
        this.infoText = infoText;
    }

    /** The asset type's picture, under the name the sheet's show listener reads. */
    public ImageView getImageView() { return infoImage; }
}
