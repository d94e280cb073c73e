package categories;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of two layouts under one name: a one-font row of the greeting card's font list
 * (item_greeting_single_font, the first constructor) and the bookmark and notes header of the
 * Welverex category screen (the second). Each constructor fills its own layout's fields; the
 * other layout's stay null.
 */
public final class CategoriesBinding {
    // ---- the font row ----
    public final View root;
    public final TextView fontView;
    public final TextView nameView;
    public final ShimmerFrameLayout shimmer;

    // ---- the header: its two buttons, the notes count and the bookmarked duas count ----
    public final LinearLayout bookmarkButton;
    public final LinearLayout notesButton;
    public final TextView listCountText;
    public final TextView countText;

    public CategoriesBinding(ConstraintLayout root, TextView font, TextView name, ShimmerFrameLayout shimmer) {
        this.root = root;
        this.fontView = font;
        this.nameView = name;
        this.shimmer = shimmer;
        this.bookmarkButton = null;
        this.notesButton = null;
        this.listCountText = null;
        this.countText = null;
    }

    public CategoriesBinding(LinearLayout bookmarkAction, LinearLayout notesAction, TextView bookmarkCount,
            TextView noteCount) {
        this.root = null;
        this.fontView = null;
        this.nameView = null;
        this.shimmer = null;
        this.bookmarkButton = bookmarkAction;
        this.notesButton = notesAction;
        this.listCountText = bookmarkCount;
        this.countText = noteCount;
    }
}
