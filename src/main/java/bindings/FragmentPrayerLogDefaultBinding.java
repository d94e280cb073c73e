/*
 * Holds the prayer log screen's root, back area, close icon and list in final fields set once by
 * the constructor. No argument is checked, so a missing view stays null in its field.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of fragment_prayer_log_default, in the order its screen looks them up.
 */
public final class FragmentPrayerLogDefaultBinding {
    public final LinearLayout root;
    public final ConstraintLayout back;
    public final ImageView close;
    public final RecyclerView rv;

    public FragmentPrayerLogDefaultBinding(LinearLayout root, ConstraintLayout back, ImageView close,
            RecyclerView rv) {
        this.root = root;
        this.back = back;
        this.close = close;
        this.rv = rv;
    }
}
