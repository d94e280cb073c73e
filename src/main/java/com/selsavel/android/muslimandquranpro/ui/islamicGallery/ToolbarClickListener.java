/*
 * Routes the grid screen's toolbar taps by the int given at construction: 0 goes back through the
 * activity's back handling, and 1 or any other value opens the subscription sheet.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.view.View;

public final class ToolbarClickListener implements View.OnClickListener {

    public final int action;
    public final IslamicGalleryGridFragment fragment;

    public ToolbarClickListener(IslamicGalleryGridFragment f, int mode) {
        this.action = mode;
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                fragment.requireActivity().onBackPressed();
                break;
            }
            case 1:
            default: {
                fragment.showSubscriptionSheet();
                break;
            }
        }

    }
}
