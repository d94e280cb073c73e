/*
 * Handles two kinds of click on the lessons screen: code 0 calls startLearning only while the
 * tajweed_learning_started flag is false and otherwise does nothing, and any other code goes back.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;

public final class TajweedLessonsClickListener implements View.OnClickListener {
    public final int action;
    public final TajweedLessonsActivity activity;

    public TajweedLessonsClickListener(TajweedLessonsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                if (!activity.preferences.sharedPreferences.getBoolean("tajweed_learning_started", false)) {
                    activity.startLearning();
                }
                return;
            default:
                activity.onBackPressed();
                return;
        }
    }
}
