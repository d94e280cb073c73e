package welverex;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/** The views of sheet_subscription: its root and the frame that holds the subscription pages. */
public final class SheetSubscriptionBinding {
    public final RelativeLayout root;
    public final FrameLayout payload;

    public SheetSubscriptionBinding(RelativeLayout root, FrameLayout payload) {
        this.root = root;
        this.payload = payload;
    }
}
