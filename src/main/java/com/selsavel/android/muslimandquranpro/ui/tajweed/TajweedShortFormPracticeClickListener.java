/*
 * A click listener whose constructor position picks an action on TajweedShortFormPracticeActivity.
 * Position 0 opens the combined-letters screen for the same lesson, using a title entry parsed
 * from a bundled JSON asset, and then closes the task's activities. Position 1 goes back, 2 opens
 * the practice guide sheet and 3 resets the player with true. Any other value closes the task's
 * activities.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class TajweedShortFormPracticeClickListener implements View.OnClickListener {
    public final int position;
    public final TajweedShortFormPracticeActivity activity;

    public TajweedShortFormPracticeClickListener(TajweedShortFormPracticeActivity activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Values outside 0 to 3 fall to the default branch.
        switch (this.position) {
            case 0: {
                TajweedShortFormPracticeActivity tajweedShortFormPracticeActivity = this.activity;
                int initial = TajweedShortFormPracticeActivity.initialValue;
                try {
                    // The asset is read whole into a buffer sized by available(), then decoded as
                    // UTF-8.
                    InputStream inputStream = tajweedShortFormPracticeActivity.getAssets().open("tajweed/TajweedTitle.json");
                    byte[] buffer = new byte[inputStream.available()];
                    inputStream.read(buffer);
                    inputStream.close();
                    String json = new String(buffer, StandardCharsets.UTF_8);
                    Type type = new ShortFormTitleTypeToken().getType();
                    // The list index is lessonData's id, so the id must be a valid position in
                    // TajweedTitle.json or IndexOutOfBoundsException is thrown.
                    TajweedTitleData lesson = (TajweedTitleData) ((List) new Gson().fromJson(json, type))
                            .get(tajweedShortFormPracticeActivity.lessonData.getId());
                    tajweedShortFormPracticeActivity.startActivity(new Intent(tajweedShortFormPracticeActivity, TajweedCombinedLettersActivity.class).putExtra("lesson", lesson));
                    // This runs after the new screen is started, so back does not return to this
                    // screen.
                    tajweedShortFormPracticeActivity.finishAffinity();
                } catch (IOException e) {
                    // An unreadable asset is rethrown unchecked from the click.
                    throw new RuntimeException(e);
                }
                break;
            }
            case 1: {
                TajweedShortFormPracticeActivity tajweedShortFormPracticeActivity = this.activity;
                int initial = TajweedShortFormPracticeActivity.initialValue;
                tajweedShortFormPracticeActivity.onBackPressed();
                break;
            }
            case 2: {
                // The guide content comes from lesson4Data and is passed under the "data" key.
                DialogFragment dialogFragment = HomeUtils.newPracticeGuideSheet(HomeUtils.serializableBundle("data", this.activity.lesson4Data.getPracticeGuide()));
                // The check runs before show, so a sheet already attached under this tag blocks a
                // second copy.
                if (this.activity.getSupportFragmentManager().findFragmentByTag("TajweedPracticeGuideBottomSheet") != null) break;
                dialogFragment.show(this.activity.getSupportFragmentManager(), "TajweedPracticeGuideBottomSheet");
                break;
            }
            case 3: {
                TajweedShortFormPracticeActivity tajweedShortFormPracticeActivity = this.activity;
                int initial = TajweedShortFormPracticeActivity.initialValue;
                tajweedShortFormPracticeActivity.resetPlayer(true);
                break;
            }
            default: {
                TajweedShortFormPracticeActivity tajweedShortFormPracticeActivity = this.activity;
                int initial = TajweedShortFormPracticeActivity.initialValue;
                tajweedShortFormPracticeActivity.finishAffinity();
            }
        }
    }
}
