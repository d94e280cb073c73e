package rows;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of a prayer-with-counter row: the root, which is also the layout tinted for the
 * current prayer, and its three texts.
 */
public final class RowBinding {
    public final LinearLayout root;
    public final LinearLayout tintLayout;
    public final TextView counterText;
    public final TextView prayerWithTimeText;
    public final TextView titleText;

    public RowBinding(LinearLayout root, LinearLayout tintLayout, TextView counterText,
            TextView prayerWithTimeText, TextView titleText) {
        this.root = root;
        this.tintLayout = tintLayout;
        this.counterText = counterText;
        this.prayerWithTimeText = prayerWithTimeText;
        this.titleText = titleText;
    }
}
