/*
 * Keeps the event options sheet's views together in final fields, each set once from the matching
 * constructor argument. The class has no behaviour of its own.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of sheet_event_options: the event's title and date, and its "more" and "view" rows.
 */
public final class ContinuousBinding {
    public final RelativeLayout root;
    public final TextView date;
    public final LinearLayout layoutMore;
    public final LinearLayout layoutView;
    public final TextView title;
    public final View divider;

    /**
     * No argument is checked, so the caller must pass views that it has already found in the
     * sheet.
     */
    public ContinuousBinding(RelativeLayout root, TextView date, LinearLayout layoutMore, LinearLayout layoutView,
            TextView title, View divider) {
        this.root = root;
        this.date = date;
        this.layoutMore = layoutMore;
        this.layoutView = layoutView;
        this.title = title;
        this.divider = divider;
    }
}
