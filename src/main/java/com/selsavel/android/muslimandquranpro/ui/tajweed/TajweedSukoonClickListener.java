package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;

/**
 * Click handler for TajweedSukoonActivity controls, branching on the action fixed at construction.
 * Actions 0 and 5 go back, 1 shows the practice guide sheet, 2 the intro sheet, 3 opens
 * TajweedSukoonPracticeActivity with the current lesson as the "lesson" extra, 4 stops playback,
 * and any other value calls checkAssetsAndLoad.
 */
public final class TajweedSukoonClickListener implements View.OnClickListener {
    public final int action;
    public final TajweedSukoonActivity activity;

    public TajweedSukoonClickListener(TajweedSukoonActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        TajweedSukoonActivity activity = this.activity;

        switch (action) {
            case 0:
                int i4 = TajweedSukoonActivity.DEFAULT_INDEX;
                activity.onBackPressed();
                break;
            case 1:
                // The practice guide from the loaded lesson content is wrapped in a bundle under
                // the key "data" for the sheet.
                Bundle bundle = HomeUtils.serializableBundle("data", activity.lessonContent.getPracticeGuide());
                DialogFragment dialogFragment = HomeUtils.newPracticeGuideSheet(bundle);
                // Showing is skipped while a fragment with the same tag is attached, so repeated
                // taps open only one guide sheet.
                if (activity.getSupportFragmentManager().findFragmentByTag("TajweedPracticeGuideBottomSheet") == null) {
                    dialogFragment.show(activity.getSupportFragmentManager(), "TajweedPracticeGuideBottomSheet");
                }
                break;
            case 2:
                int i5 = TajweedSukoonActivity.DEFAULT_INDEX;
                activity.showIntroSheet();
                break;
            case 3:
                int i3 = TajweedSukoonActivity.DEFAULT_INDEX;
                // The lesson travels as an Intent extra, so its type must be one that putExtra
                // accepts, such as Serializable or Parcelable.
                activity.startActivity(new Intent(activity, TajweedSukoonPracticeActivity.class).putExtra("lesson", activity.lesson));
                break;
            case 4:
                int i6 = TajweedSukoonActivity.DEFAULT_INDEX;
                activity.stopPlayback(true);
                break;
            case 5:
                int i7 = TajweedSukoonActivity.DEFAULT_INDEX;
                activity.onBackPressed();
                break;
            default:
                int i = TajweedSukoonActivity.DEFAULT_INDEX;
                activity.checkAssetsAndLoad();
                break;
        }
    }
}
