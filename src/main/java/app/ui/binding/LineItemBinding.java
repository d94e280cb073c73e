/*
 * Holds four final view references for one item layout (a ConstraintLayout root, a label, an icon
 * and a LinearLayout container), set once by the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LineItemBinding {

    public final ConstraintLayout root;

    public final TextView label;

    public final ImageView icon;

    public final LinearLayout container;

    /**
     * Stores the arguments without null checks, so each field is exactly what the caller passed.
     */
    public LineItemBinding(
            ConstraintLayout root,
            ImageView icon,
            LinearLayout container,
            ConstraintLayout root_,
            TextView label
    ) {
        this.icon = icon;
        this.container = container;
        this.root = root_;
        this.label = label;
    }
}
