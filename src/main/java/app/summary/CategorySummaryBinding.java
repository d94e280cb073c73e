package app.summary;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bookmark/notes header of the mood category screen: the two buttons, the bookmark count
 * (itemCountText) and the note count (countText).
 */
public final class CategorySummaryBinding {
    public final LinearLayout actionBookmark;
    public final LinearLayout actionNotes;
    public final TextView itemCountText;
    public final TextView countText;

    public CategorySummaryBinding(LinearLayout actionBookmark, LinearLayout actionNotes, TextView itemCountText,
            TextView countText) {
        this.actionBookmark = actionBookmark;
        this.actionNotes = actionNotes;
        this.itemCountText = itemCountText;
        this.countText = countText;
    }
}
