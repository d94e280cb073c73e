/*
 * Routes clicks on the combined-letters lesson screen to the activity: each instance carries an
 * action code fixed when it is created, and onClick switches on it to call one activity method, so
 * a single class serves several buttons. The listener keeps no state of its own beyond these two
 * final fields.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;

public final class TajweedCombinedLettersClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it selects the onClick branch and never changes.
     */
    public final int action;
    public final TajweedCombinedLettersActivity activity;

    /**
     * One instance is needed per button, each with its own code.
     */
    public TajweedCombinedLettersClickListener(TajweedCombinedLettersActivity tajweedCombinedLettersActivity, int action) {
        this.action = action;
        this.activity = tajweedCombinedLettersActivity;
    }

    @Override
    public final void onClick(View view) {
        // 0 (try again) reloads the lesson, 1 goes back, 2 shows the practice guide, 3 (intro) opens
        // the intro sheet and 4 resets the player. Any other code also goes back.
        switch (this.action) {
            case 0:
                TajweedCombinedLettersActivity tajweedCombinedLettersActivity = this.activity;
                int i = TajweedCombinedLettersActivity.ZERO_INDEX;
                tajweedCombinedLettersActivity.loadLessons();
                return;
            case 1:
                TajweedCombinedLettersActivity tajweedCombinedLettersActivity2 = this.activity;
                int i2 = TajweedCombinedLettersActivity.ZERO_INDEX;
                tajweedCombinedLettersActivity2.onBackPressed();
                return;
            case 2:
                TajweedCombinedLettersActivity tajweedCombinedLettersActivity3 = this.activity;
                // The guide sheet is created on every click, with the activity's practice guide
                // stored in its bundle under "data", before the tag check decides whether to show
                // it.
                DialogFragment fragment = HomeUtils.newPracticeGuideSheet(HomeUtils.serializableBundle("data", tajweedCombinedLettersActivity3.lessonContent.getPracticeGuide()));
                // Show the guide only if it is not already on screen
                if (tajweedCombinedLettersActivity3.getSupportFragmentManager().findFragmentByTag("TajweedPracticeGuideBottomSheet") == null) {
                    // Showing under the same tag that is searched for above is what lets that
                    // check find an open sheet on the next click.
                    fragment.show(tajweedCombinedLettersActivity3.getSupportFragmentManager(), "TajweedPracticeGuideBottomSheet");
                }
                return;
            case 3:
                TajweedCombinedLettersActivity tajweedCombinedLettersActivity4 = this.activity;
                int i3 = TajweedCombinedLettersActivity.ZERO_INDEX;
                tajweedCombinedLettersActivity4.showIntroSheet();
                return;
            case 4:
                TajweedCombinedLettersActivity tajweedCombinedLettersActivity5 = this.activity;
                int i4 = TajweedCombinedLettersActivity.ZERO_INDEX;
                tajweedCombinedLettersActivity5.stopPlayback(true);
                return;
            default:
                TajweedCombinedLettersActivity tajweedCombinedLettersActivity6 = this.activity;
                int i5 = TajweedCombinedLettersActivity.ZERO_INDEX;
                tajweedCombinedLettersActivity6.onBackPressed();
                return;
        }
    }
}
