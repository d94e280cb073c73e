package bindings;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * The prayer timetable sheet's views: its root, back button, start date, timetable image, date
 * row, share button and the sunrise and qiyam switches.
 */
public final class ActivityCategoryBinding {
    public final RelativeLayout root;
    public final View back;
    public final View date;
    /** The start date under the click listener's name. */
    public final View dateText;
    public final View img;
    public final View layoutDate;
    public final View share;
    public final View switchQiyam;
    public final View switchSunrise;

    public ActivityCategoryBinding(RelativeLayout root, View back, View date, View img, View layoutDate, View share,
            View switchQiyam, View switchSunrise) {
        this.root = root;
        this.back = back;
        this.date = date;
        this.dateText = date;
        this.img = img;
        this.layoutDate = layoutDate;
        this.share = share;
        this.switchQiyam = switchQiyam;
        this.switchSunrise = switchSunrise;
    }
}
