/*
 * Gathers views of one screen that were already found into final fields, each set once by the
 * constructor, so callers reach each view without looking it up again.
 */
package m;

import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of activity_mood_supplication_category: back, settings, the banner's container, the
 * bookmark/notes header (also read as summaryBinding), the upgrade card, the category grid and the
 * scroll view.
 */
public final class ActivityMoodSupplicationCategoryBinding {
    public final RelativeLayout root;
    public final RelativeLayout actionBack;
    public final RelativeLayout actionSettings;
    public final RelativeLayout adContainer;
    /**
     * Typed as Object, so callers must cast it to the header's real type before use.
     */
    public final Object header;
    public final ConstraintLayout layoutUpgrade;
    public final RecyclerView categoryList;
    public final NestedScrollView scrollView;
    public final Object summaryBinding;

    public ActivityMoodSupplicationCategoryBinding(RelativeLayout root, RelativeLayout actionBack, RelativeLayout actionSettings,
            RelativeLayout adContainer, Object header,
            ConstraintLayout layoutUpgrade, RecyclerView categoryList, NestedScrollView scrollView) {
        this.root = root;
        this.actionBack = actionBack;
        this.actionSettings = actionSettings;
        this.adContainer = adContainer;
        this.header = header;
        this.layoutUpgrade = layoutUpgrade;
        this.categoryList = categoryList;
        this.scrollView = scrollView;
        // summaryBinding has no parameter of its own: it is the header object under a second name,
        // so both fields always point to the same object.
        this.summaryBinding = header;
    }
}
