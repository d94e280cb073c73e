package rows;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of a prayer-with-counter row: the root, which is also the layout tinted for the
 * current prayer; titleText is the counter (tv_counter), detailText the prayer with its time
 * (tv_prayer_with_time) and subtitleText the title (tv_title).
 */
public final class RowBinding {
    public final LinearLayout root;
    public final LinearLayout tintLayout;
    public final TextView titleText;
    public final TextView detailText;
    public final TextView subtitleText;

    public RowBinding(LinearLayout root, LinearLayout tintLayout, TextView titleText, TextView detailText,
            TextView subtitleText) {
        this.root = root;
        this.tintLayout = tintLayout;
        this.titleText = titleText;
        this.detailText = detailText;
        this.subtitleText = subtitleText;
    }
}
