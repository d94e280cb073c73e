package m;

import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of activity_mood_supplication_category: back (a), settings (b), the banner's container
 * (c), the bookmark/notes header (d, also read as summaryBinding), the upgrade card (e), the
 * category grid (f) and the scroll view (g).
 */
public final class ActivityMoodSupplicationCategoryBinding {
    public final RelativeLayout root;
    public final RelativeLayout a;
    public final RelativeLayout b;
    public final RelativeLayout c;
    public final Object d;
    public final ConstraintLayout e;
    public final RecyclerView f;
    public final NestedScrollView g;
    public final Object summaryBinding;

    public ActivityMoodSupplicationCategoryBinding(RelativeLayout root, RelativeLayout a, RelativeLayout b, RelativeLayout c, Object d,
            ConstraintLayout e, RecyclerView f, NestedScrollView g) {
        this.root = root;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.summaryBinding = d;
    }
}
