/*
 * Holds five views of a header layout, two ConstraintLayouts and three TextViews, set once by the
 * constructor.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderBinding {

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView footerText;

    /**
     * Each argument goes into its same-named field without a null check, so a missing view
     * surfaces only when a caller uses it.
     */
    public HeaderBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout, TextView titleText,
            TextView subtitleText, TextView footerText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
