/*
 * Keeps final references to an ImageView, a LinearLayout, a nested ConstraintLayout and a
 * TextView, each taken from the constructor argument of the same name. Its fields match
 * SectionHeaderBinding exactly, yet the two share no type, so code written for one cannot take the
 * other.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SectionFooterBinding {
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView titleView;

    public SectionFooterBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView iconView, @NonNull LinearLayout contentLayout,
            @NonNull ConstraintLayout headerLayout, @NonNull TextView titleView) {
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.titleView = titleView;
    }
}
