/*
 * Closes the practice guide sheet on click; every action code, 0 included, dismisses it.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;

public final class TajweedPracticeGuideClickListener implements View.OnClickListener {
    public final int action;
    public final TajweedPracticeGuideBottomSheet sheet;

    public TajweedPracticeGuideClickListener(TajweedPracticeGuideBottomSheet tajweedPracticeGuideBottomSheet, int action) {
        this.action = action;
        this.sheet = tajweedPracticeGuideBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        // The action code is stored, but both branches call dismiss, so it does not change the
        // result.
        switch (this.action) {
            case 0:
                this.sheet.dismiss();
                return;
            default:
                this.sheet.dismiss();
                return;
        }
    }
}
