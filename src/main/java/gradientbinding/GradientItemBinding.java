package gradientbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The views of item_prayer_card_gradient: the root (also the clickable layout), the gradient's
 * square colour view (sized by the holder) and the selection tick.
 */
public final class GradientItemBinding {
    public final View root;
    public final View colorView;
    public final View sizeLayout;
    public final View clickLayout;
    public final View tickView;

    public GradientItemBinding(RelativeLayout root, RelativeLayout colorView, RelativeLayout clickLayout,
                               ImageView tickView) {
        this.root = root;
        this.colorView = colorView;
        this.sizeLayout = colorView;
        this.clickLayout = clickLayout;
        this.tickView = tickView;
    }
}
