/*
 * Maps each click on the punctuation-marks screen to an action on TajweedPunctuationMarksActivity,
 * chosen by the integer code given at construction. Codes 0 and 3 both go back, 1 opens the
 * practice guide sheet, 2 stops playback, and any other code reloads the lesson.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;

public final class TajweedPunctuationClickListener implements View.OnClickListener {
    /**
     * This is the action code. Values outside 0 to 3 fall to the default branch, so a listener
     * built with 4 reloads the lesson.
     */
    public final int action;
    public final TajweedPunctuationMarksActivity activity;

    public TajweedPunctuationClickListener(TajweedPunctuationMarksActivity tajweedPunctuationMarksActivity, int action) {
        this.action = action;
        this.activity = tajweedPunctuationMarksActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                TajweedPunctuationMarksActivity host = this.activity;
                int i = TajweedPunctuationMarksActivity.DEFAULT_POSITION;
                host.onBackPressed();
                return;
            }
            case 1: {
                TajweedPunctuationMarksActivity host = this.activity;
                // The sheet receives the lesson's practice guide as a serializable bundle entry
                // under the key data. It is built on every tap, even when the tag check below then
                // skips showing it.
                DialogFragment newPracticeGuideSheet = HomeUtils.newPracticeGuideSheet(HomeUtils.serializableBundle("data", host.lessonData.getPracticeGuide()));
                // show the practice guide only if it is not already on screen
                if (host.getSupportFragmentManager().findFragmentByTag("TajweedPracticeGuideBottomSheet") == null) {
                    newPracticeGuideSheet.show(host.getSupportFragmentManager(), "TajweedPracticeGuideBottomSheet");
                    return;
                }
                return;
            }
            case 2: {
                TajweedPunctuationMarksActivity host = this.activity;
                int i = TajweedPunctuationMarksActivity.DEFAULT_POSITION;
                host.stopPlayback(true);
                return;
            }
            case 3: {
                TajweedPunctuationMarksActivity host = this.activity;
                int i = TajweedPunctuationMarksActivity.DEFAULT_POSITION;
                host.onBackPressed();
                return;
            }
            default: {
                TajweedPunctuationMarksActivity host = this.activity;
                int i = TajweedPunctuationMarksActivity.DEFAULT_POSITION;
                host.loadLesson();
                return;
            }
        }
    }
}
