/*
 * Holds sixteen views of a row layout so callers can reach them without repeated lookups. The
 * constructor sets every final field once, and nothing changes afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class PrayerRowBinding {

    public final RelativeLayout headerLayout;

    public final RelativeLayout listLayout;

    public final ImageView leftImage;

    public final ImageView rightImage;

    public final LinearLayout innerLayout;

    public final RelativeLayout bottomLayout;

    public final TextView titleText;

    public final TextView dateText;

    public final TextView timeText;

    public final TextView dayText;

    public final TextView countText;

    public final TextView nameText;

    public final TextView moreText;

    public final TextView statusText;

    /**
     * selectView and separatorView are plain View, so any view class fits. A caller that needs
     * more than View methods must cast to the class the layout actually used.
     */
    public final View selectView;

    public final View separatorView;

    /**
     * Eight TextView parameters run in a row, titleText through statusText, so swapping two still
     * compiles and callers must follow this exact order. No argument is checked for null.
     */
    public PrayerRowBinding(RelativeLayout headerLayout, RelativeLayout listLayout, ImageView leftImage,
            ImageView rightImage, LinearLayout innerLayout, RelativeLayout bottomLayout, TextView titleText,
            TextView dateText, TextView timeText, TextView dayText, TextView countText, TextView nameText,
            TextView moreText, TextView statusText, View selectView, View separatorView) {
        this.headerLayout = headerLayout;
        this.listLayout = listLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.innerLayout = innerLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.dayText = dayText;
        this.countText = countText;
        this.nameText = nameText;
        this.moreText = moreText;
        this.statusText = statusText;
        this.selectView = selectView;
        this.separatorView = separatorView;
    }
}
