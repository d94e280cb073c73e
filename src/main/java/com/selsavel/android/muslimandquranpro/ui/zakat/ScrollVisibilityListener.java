/*
 * Hides the activity's header once the scroll view is more than 200 pixels down and shows it again
 * at 200 or less. Horizontal and previous offsets are ignored.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class ScrollVisibilityListener implements NestedScrollView.OnScrollChangeListener {
    public final EditZakatActivity activity;

    public ScrollVisibilityListener(EditZakatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        var editZakatActivity = this.activity;
        // Only shown while the view is scrolled near the top
        if (scrollY > 200) {
            editZakatActivity.binding.headerLayout.setVisibility(View.GONE);
        } else {
            editZakatActivity.binding.headerLayout.setVisibility(View.VISIBLE);
        }
    }
}
