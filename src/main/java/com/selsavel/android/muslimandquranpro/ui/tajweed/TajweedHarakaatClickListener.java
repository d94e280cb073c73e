/*
 * One listener class serves several buttons of TajweedHarakaatActivity, and the action number
 * fixed at construction picks what a click does. The choices are going back, showing the
 * practice-guide bottom sheet, reloading the lesson, opening the Fatha screen, resetting the
 * player, or showing the intro sheet.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;

public final class TajweedHarakaatClickListener implements View.OnClickListener {
    public final int action;
    public final TajweedHarakaatActivity activity;

    public TajweedHarakaatClickListener(TajweedHarakaatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                // The sheet is built on every tap, but it is shown only when no fragment with the
                // tag is attached.
                DialogFragment practiceGuideSheet = HomeUtils
                        .newPracticeGuideSheet(HomeUtils.serializableBundle("data",
                                activity.lessonContent.getPracticeGuide()));
                // The tag lookup keeps a second tap from stacking another copy of the sheet while
                // one is already showing.
                if (activity.getSupportFragmentManager().findFragmentByTag("TajweedPracticeGuideBottomSheet") == null) {
                    practiceGuideSheet.show(activity.getSupportFragmentManager(), "TajweedPracticeGuideBottomSheet");
                }
                break;
            case 2:
                activity.loadLesson();
                break;
            case 3:
                // This passes the current lesson and category 0, and it does not finish this
                // screen.
                activity.startActivity(new Intent(activity, TajweedFathaActivity.class)
                        .putExtra("lesson", activity.lesson)
                        .putExtra("category", 0)
                );
                break;
            case 4:
                activity.resetPlayer(true);
                break;
            case 5:
                activity.onBackPressed();
                break;
            // Any action outside 0 to 5 shows the intro sheet.
            default:
                activity.showIntroSheet();
                break;
        }
    }
}
