/*
 * Holds the same four views as SectionFooterBinding, set once by the constructor. Both classes are
 * final and share no supertype besides Object, so a method meant for either must take the views
 * themselves or be written twice.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SectionHeaderBinding {
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView titleView;

    public SectionHeaderBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView iconView, @NonNull LinearLayout contentLayout,
            @NonNull ConstraintLayout headerLayout, @NonNull TextView titleView) {
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.titleView = titleView;
    }
}
