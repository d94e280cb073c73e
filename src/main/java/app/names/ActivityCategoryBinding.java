package app.names;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The views of layout_ninty_nine_names, the home feed's names card: its header (opens the
 * names), more icon (the card's menu), background list, loading shimmer, sticker image and share
 * text.
 */
public final class ActivityCategoryBinding {
    public final ConstraintLayout root;
    public final LinearLayout headerLayout;
    public final ImageView iconView;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;
    public final ImageView endIcon;
    /** The sticker image again, as the card's binding code reads it. */
    public final ImageView imageView;
    public final TextView titleView;

    public ActivityCategoryBinding(ConstraintLayout root, LinearLayout headerLayout, ImageView iconView, RecyclerView recyclerView,
                                   ShimmerFrameLayout shimmerLayout, ImageView endIcon, TextView titleView) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.endIcon = endIcon;
        this.imageView = endIcon;
        this.titleView = titleView;
    }
}
