/*
 * Keeps a place row's root and its name, address and distance text views in public final fields,
 * set once by the constructor from whatever views the caller passes.
 */
package directions;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of item_islamic_place: a place's name, address and distance.
 */
public final class DirectionStepBinding {
    public final LinearLayout root;
    public final TextView tvAddress;
    public final TextView tvDistance;
    public final TextView tvName;

    public DirectionStepBinding(LinearLayout root, TextView tvAddress, TextView tvDistance, TextView tvName) {
        this.root = root;
        this.tvAddress = tvAddress;
        this.tvDistance = tvDistance;
        this.tvName = tvName;
    }
}
