package continuous;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row bindings of HajjAndUmrahGuideAdapter: the Hajj picture menu row (picture, title and
 * subtitle) and the salah guide's prayer row (title, obligation as subtitle, rakat count as
 * caption). Each constructor fills its row's slots; the others stay null.
 */
public final class ContinuousBinding {
    public final View root;
    public final View itemLayout;
    public final View title;
    public final View subtitle;
    public View image;
    public View caption;

    /** item_hajj_and_umrah_picture_menu: the root is also the clickable row. */
    public ContinuousBinding(LinearLayout root, ImageView image, LinearLayout itemLayout, TextView subtitle, TextView title) {
        this.root = root;
        this.image = image;
        this.itemLayout = itemLayout;
        this.subtitle = subtitle;
        this.title = title;
    }

    /** item_prayer: tv_obligation, tv_rakat_number and tv_title. */
    public ContinuousBinding(RelativeLayout root, RelativeLayout itemLayout, TextView obligation, TextView rakatNumber,
            TextView title) {
        this.root = root;
        this.itemLayout = itemLayout;
        this.subtitle = obligation;
        this.caption = rakatNumber;
        this.title = title;
    }
}
