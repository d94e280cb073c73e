/*
 * Turns a tap on a Tajweed lesson screen into one of several actions, picked by the integer code
 * given at construction. All reads and calls go through the activity's public state: its lesson,
 * its lessonData, the category extra on its launch intent, and its fragment manager. Codes 0 to 3
 * go back, show the practice-guide sheet, show the intro sheet, or open the practice activity; any
 * other code resets playback.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;

public final class TajweedFathaClickHandler implements View.OnClickListener {

    public final TajweedFathaActivity activity;
    public final int action;

    public TajweedFathaClickHandler(TajweedFathaActivity activity, int action) {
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
                        HomeUtils.serializableBundle("data",activity.lessonData.getPracticeGuide()));
                // A fragment with this tag is already showing after an earlier tap, so a quick
                // double tap does not stack a second copy of the sheet.
                if (activity.getSupportFragmentManager().findFragmentByTag("TajweedPracticeGuideBottomSheet") == null)
                    practiceGuideSheet.show(activity.getSupportFragmentManager(),"TajweedPracticeGuideBottomSheet");
                break;
            case 2:
                Bundle dataBundle = new Bundle();
                dataBundle.putSerializable("lesson",activity.lesson);
                dataBundle.putSerializable("lessonContent",activity.lessonData);
                // If the launch intent has no "category" extra, 0 is forwarded, so the sheet
                // always gets an int.
                dataBundle.putInt("category",activity.getIntent().getIntExtra("category",0));
                DialogFragment introSheet = new TajweedSubIntroBottomSheet();
                introSheet.setArguments(dataBundle);
                if (activity.getSupportFragmentManager().findFragmentByTag("TajweedSubIntroBottomSheet") == null)
                    introSheet.show(activity.getSupportFragmentManager(), "TajweedSubIntroBottomSheet");
                break;
            case 3:
                activity.startActivity(new Intent(activity,TajweedFathaPracticeActivity.class)
                        .putExtra("lesson",activity.lesson)
                        .putExtra("category",activity.getIntent().getIntExtra("category",0)));
                break;
            default:
                // Codes 4 and up, and negative codes, all land here; the true argument is passed
                // straight to resetPlayback.
                activity.resetPlayback(true);
        }
    }
}
