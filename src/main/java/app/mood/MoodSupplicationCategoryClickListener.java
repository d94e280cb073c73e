/*
 * Handles the buttons of MoodSupplicationCategoryActivity, with a mode choosing each instance's
 * action. Mode 0 goes back, 1 shows the settings bottom sheet, 2 opens the bookmark screen, 3
 * opens the all-notes screen, and any other mode shows the subscription sheet. Both sheets are
 * added under a fixed tag and shown only when the fragment manager holds no fragment with that
 * tag, so a tap while a sheet is already added shows nothing new.
 */
package app.mood;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaAllNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaBookmarkActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodSupplicationCategoryActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodSupplicationSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

public final class MoodSupplicationCategoryClickListener implements View.OnClickListener {

    private final int mode;
    private final MoodSupplicationCategoryActivity activity;

    public MoodSupplicationCategoryClickListener(MoodSupplicationCategoryActivity activity2, int part2) {
        mode = part2;
        activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                // The sheet is built before the tag check, so a tap while one is present creates
                // an instance that is dropped unused.
                DialogFragment fragment = new MoodSupplicationSettingsBottomSheet();
                // Show the sheet only if it is not already on screen
                if (activity.getSupportFragmentManager().findFragmentByTag("MoodSupplicationSettingsBottomSheet") == null) {
                    fragment.show(activity.getSupportFragmentManager(), "MoodSupplicationSettingsBottomSheet");
                }
                break;
            case 2:
                activity.startActivity(new Intent(activity, MoodDuaBookmarkActivity.class));
                break;
            case 3:
                activity.startActivity(new Intent(activity, MoodDuaAllNoteActivity.class));
                break;
            default:
                SubscriptionBottomSheet bottomSheet = new SubscriptionBottomSheet();
                Bundle bundle = new Bundle();
                // From this screen the subscription sheet always receives position 0.
                bundle.putInt("position", 0);
                bottomSheet.setArguments(bundle);
                // This is the same tag check as mode 1, keyed on "SubscriptionBottomSheet".
                if (activity.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
                    bottomSheet.show(activity.getSupportFragmentManager(), "SubscriptionBottomSheet");
                }
                break;
        }
    }
}
