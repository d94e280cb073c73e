/*
 * Keeps two floating controls clear of the system insets by growing their margins whenever window
 * insets are dispatched, with the index fixed at construction picking the view: 0 sets the top
 * margin of topRightCorner from the top of one inset type mask, and any other index sets the
 * bottom margin of bottomLeftSize from the bottom of another mask. Both branches return the insets
 * unconsumed, so they still reach other listeners and children.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.core.graphics.Insets;

public final class IslamicPlacesInsetsListener implements OnApplyWindowInsetsListener {
    public final int index;
    public final IslamicPlacesActivity activity;

    public IslamicPlacesInsetsListener(IslamicPlacesActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets insets;
        int i = this.index;
        IslamicPlacesActivity islamicPlacesActivity = this.activity;
        switch (i) {
            case 0:
                int topInsetCode = IslamicPlacesActivity.REQUEST_CODE_UNUSED;
                insets = windowInsets.getInsets(1);
                // Push the top bar below the inset plus 16dp
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ((RelativeLayout) islamicPlacesActivity.binding.topRightCorner).getLayoutParams();
                // 16dp is density times 16, truncated to int: at density 2.625 that is 42px, so a
                // top inset of 63px gives a top margin of 105px.
                marginLayoutParams.topMargin = insets.top + ((int) (islamicPlacesActivity.getResources().getDisplayMetrics().density * 16.0f));
                ((RelativeLayout) islamicPlacesActivity.binding.topRightCorner).setLayoutParams(marginLayoutParams);
                return windowInsets;
            default:
                int bottomInsetCode = IslamicPlacesActivity.REQUEST_CODE_UNUSED;
                insets = windowInsets.getInsets(519);
                // Lift the button above the inset plus 16dp
                ViewGroup.MarginLayoutParams bottomLayoutParams = (ViewGroup.MarginLayoutParams) ((ExtendedFloatingActionButton) islamicPlacesActivity.binding.bottomLeftSize).getLayoutParams();
                // Same sum for the bottom: at density 3.0 the 16dp is 48px, so a 126px bottom
                // inset gives a bottom margin of 174px.
                bottomLayoutParams.bottomMargin = insets.bottom + ((int) (islamicPlacesActivity.getResources().getDisplayMetrics().density * 16.0f));
                ((ExtendedFloatingActionButton) islamicPlacesActivity.binding.bottomLeftSize).setLayoutParams(bottomLayoutParams);
                return windowInsets;
        }
    }
}
