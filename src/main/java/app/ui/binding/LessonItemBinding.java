/*
 * Holds four view references for one lesson row so callers can reach them without looking them up
 * again. The two constructors take the views in different argument orders and fill contentLayout
 * from different sources.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LessonItemBinding {
    public final ImageView icon;

    public final LinearLayout container;

    public final ConstraintLayout contentLayout;

    public final TextView label;

    public LessonItemBinding(ConstraintLayout rootLayout, ImageView icon, LinearLayout container, ConstraintLayout contentLayout, TextView label) {
        this.icon = icon;
        this.container = container;
        this.contentLayout = contentLayout;
        this.label = label;
    }

    /**
     * In this form the root layout itself is stored as contentLayout.
     */
    public LessonItemBinding(ConstraintLayout rootLayout, LinearLayout container, ImageView icon, TextView label) {
        this.contentLayout = rootLayout;
        this.container = container;
        this.icon = icon;
        this.label = label;
    }
}
