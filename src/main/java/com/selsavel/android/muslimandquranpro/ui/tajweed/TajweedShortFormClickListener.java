/*
 * Dispatches clicks from TajweedShortFormActivity's buttons by an action code fixed at
 * construction. Codes 0 and 5 go back, 1 shows the practice-guide bottom sheet, 2 reloads the
 * lesson content, 3 opens TajweedShortFormPracticeActivity with the current lesson, 4 resets audio
 * state, and any other code shows the intro sheet.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;

public final class TajweedShortFormClickListener implements View.OnClickListener {
    public final int action;
    public final TajweedShortFormActivity activity;

    public TajweedShortFormClickListener(TajweedShortFormActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        TajweedShortFormActivity tajweedShortFormActivity = this.activity;
        switch (i) {
            case 0:
                tajweedShortFormActivity.onBackPressed();
                return;
            case 1:
                // The sheet carries the lesson's practice guide under the "data" key, and it is
                // created even when it will not be shown.
                DialogFragment newPracticeGuideSheet = HomeUtils
                        .newPracticeGuideSheet(HomeUtils.serializableBundle("data", tajweedShortFormActivity.lessonContent.getPracticeGuide()));
                // If a fragment with this tag is already attached, the new sheet is dropped so two
                // copies never stack.
                if (tajweedShortFormActivity.getSupportFragmentManager().findFragmentByTag("TajweedPracticeGuideBottomSheet") == null) {
                    newPracticeGuideSheet.show(tajweedShortFormActivity.getSupportFragmentManager(), "TajweedPracticeGuideBottomSheet");
                    return;
                }
                return;
            case 2:
                tajweedShortFormActivity.loadLessonContent();
                return;
            case 3:
                // The lesson extra carries the current lesson into the practice screen, and this
                // screen stays open beneath it.
                tajweedShortFormActivity.startActivity(
                        new Intent(tajweedShortFormActivity, TajweedShortFormPracticeActivity.class).putExtra("lesson", tajweedShortFormActivity.lesson));
                return;
            case 4:
                tajweedShortFormActivity.resetAudioState(true);
                return;
            case 5:
                tajweedShortFormActivity.onBackPressed();
                return;
            // Every code outside 0 to 5 lands here.
            default:
                tajweedShortFormActivity.showIntroSheet();
                return;
        }
    }
}
