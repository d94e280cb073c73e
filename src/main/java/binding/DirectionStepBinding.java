package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of item_direction_step: one step of a route, with its turn icon, instruction and
 * distance.
 */
public final class DirectionStepBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView tvDetail;
    public final TextView tvDistance;

    public DirectionStepBinding(LinearLayout root, ImageView icon, TextView tvDetail, TextView tvDistance) {
        this.root = root;
        this.icon = icon;
        this.tvDetail = tvDetail;
        this.tvDistance = tvDistance;
    }
}
