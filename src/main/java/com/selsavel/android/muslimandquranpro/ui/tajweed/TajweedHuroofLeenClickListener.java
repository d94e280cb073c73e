/*
 * Routes clicks on the huroof leen lesson screen to the activity, picking the action from a code
 * fixed when the listener is built. Each branch calls one activity method or starts another screen
 * and returns at once; the listener keeps no state beyond the activity and the code.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;

public final class TajweedHuroofLeenClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; two codes, 0 and 5, lead to the same back action.
     */
    public final int action;
    public final TajweedHuroofLeenActivity activity;

    public TajweedHuroofLeenClickListener(TajweedHuroofLeenActivity tajweedHuroofLeenActivity, int action) {
        this.action = action;
        this.activity = tajweedHuroofLeenActivity;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 and 5 go back, 1 opens the practice guide, 2 reloads the lesson, 3 opens the Fatha
        // lesson, and 4 resets the player. Any other code opens the intro sheet, as on the harakaat
        // screen.
        switch (this.action) {
            case 0:
                TajweedHuroofLeenActivity tajweedHuroofLeenActivity = this.activity;
                int i = TajweedHuroofLeenActivity.defaultIndex;
                tajweedHuroofLeenActivity.onBackPressed();
                return;
            case 1:
                TajweedHuroofLeenActivity tajweedHuroofLeenActivity2 = this.activity;
                // The practice guide of the activity's current lesson content goes into the
                // sheet's bundle under "data"; lessonContent must be non-null here, since
                // getPracticeGuide is called on it.
                DialogFragment fragment = HomeUtils.newPracticeGuideSheet(HomeUtils.serializableBundle("data", tajweedHuroofLeenActivity2.lessonContent.getPracticeGuide()));
                // Show the guide only if it is not already on screen
                if (tajweedHuroofLeenActivity2.getSupportFragmentManager().findFragmentByTag("TajweedPracticeGuideBottomSheet") == null) {
                    // The tag passed to show is the one looked up above, so an open sheet blocks a
                    // second one.
                    fragment.show(tajweedHuroofLeenActivity2.getSupportFragmentManager(), "TajweedPracticeGuideBottomSheet");
                }
                return;
            case 2:
                TajweedHuroofLeenActivity tajweedHuroofLeenActivity3 = this.activity;
                int i2 = TajweedHuroofLeenActivity.defaultIndex;
                tajweedHuroofLeenActivity3.loadLesson();
                return;
            case 3:
                TajweedHuroofLeenActivity tajweedHuroofLeenActivity4 = this.activity;
                int i3 = TajweedHuroofLeenActivity.defaultIndex;
                // The Fatha screen receives this screen's lesson object under "lesson" and 0 under
                // "category"; no finish call follows, so this activity stays in place.
                tajweedHuroofLeenActivity4.startActivity(new Intent(tajweedHuroofLeenActivity4, TajweedFathaActivity.class).putExtra("lesson", tajweedHuroofLeenActivity4.lesson).putExtra("category", 0));
                return;
            case 4:
                TajweedHuroofLeenActivity tajweedHuroofLeenActivity5 = this.activity;
                int i4 = TajweedHuroofLeenActivity.defaultIndex;
                // stopPlayback is called with true here, just as the other lesson screens' reset
                // actions do.
                tajweedHuroofLeenActivity5.stopPlayback(true);
                return;
            case 5:
                TajweedHuroofLeenActivity tajweedHuroofLeenActivity6 = this.activity;
                int i5 = TajweedHuroofLeenActivity.defaultIndex;
                tajweedHuroofLeenActivity6.onBackPressed();
                return;
            default:
                TajweedHuroofLeenActivity tajweedHuroofLeenActivity7 = this.activity;
                int i6 = TajweedHuroofLeenActivity.defaultIndex;
                tajweedHuroofLeenActivity7.showIntroSheet();
                return;
        }
    }
}
