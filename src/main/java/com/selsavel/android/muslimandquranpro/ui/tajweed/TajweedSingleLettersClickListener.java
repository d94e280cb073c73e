/*
 * Runs one action of the single-letters lesson screen per tap, chosen by the integer code given at
 * construction. The data it needs comes from the activity's public fields, lessonContent and
 * lesson. Sheet display goes through the activity's fragment manager. Codes 0 and 5 both go back,
 * and any code above 5, or negative, reloads the lesson content.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;

public final class TajweedSingleLettersClickListener implements View.OnClickListener {

    public final TajweedSingleLettersActivity activity;
    public final int action;

    public TajweedSingleLettersClickListener(TajweedSingleLettersActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                DialogFragment practiceGuideSheet = HomeUtils.newPracticeGuideSheet(
                        HomeUtils.serializableBundle("data",activity.lessonContent.getPracticeGuide()));
                // Checking for an existing fragment with this tag stops a double tap from showing
                // the practice guide twice.
                if (activity.getSupportFragmentManager().findFragmentByTag("TajweedPracticeGuideBottomSheet") == null)
                    practiceGuideSheet.show(activity.getSupportFragmentManager(),"TajweedPracticeGuideBottomSheet");
                break;
            case 2:
                activity.showIntroSheet();
                break;
            case 3:
                activity.startActivity(new Intent(activity,TajweedSingleLettersPracticeActivity.class)
                        .putExtra("lesson",activity.lesson));
                break;
            case 4:
                // The true argument is passed unchanged to stopPlayback.
                activity.stopPlayback(true);
                break;
            case 5:
                activity.onBackPressed();
                break;
            default:
                // Any code not matched above, for example 6, reloads the lesson content.
                activity.loadLessonContent();
        }
    }
}
