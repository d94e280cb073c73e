/*
 * Holds the views of the greeting card stickers screen in final fields, filled once by the
 * constructor, so the screen reaches its back button, list and templates area without looking them
 * up again.
 */
package screenbindings;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of activity_greeting_card_stickers.
 */
public final class ActivityGreetingCardStickersBinding {
    public final RelativeLayout root;
    public final ImageButton actionBack;
    public final RecyclerView rvData;
    public final RelativeLayout templates;

    public ActivityGreetingCardStickersBinding(RelativeLayout root, ImageButton actionBack, RecyclerView rvData, RelativeLayout templates) {
        this.root = root;
        this.actionBack = actionBack;
        this.rvData = rvData;
        this.templates = templates;
    }
}
