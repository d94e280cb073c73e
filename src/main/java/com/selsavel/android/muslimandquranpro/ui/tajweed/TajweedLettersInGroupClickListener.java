/*
 * A click listener whose constructor position picks an action on TajweedLettersInGroupActivity.
 * Position 0 opens the single-letters screen for the same lesson, using a title entry parsed from
 * a bundled JSON asset. Positions 1 and 2 select tabs, 3 and 7 go back, 4 opens the practice guide
 * sheet, 5 stops playback and 6 closes the task's activities. Any other value loads or downloads
 * the lesson.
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

public final class TajweedLettersInGroupClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick, and values outside 0 to 7 fall to the default branch.
     */
    public final int position;
    public final TajweedLettersInGroupActivity activity;

    public TajweedLettersInGroupClickListener(TajweedLettersInGroupActivity activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.position) {
            case 0: {
                TajweedLettersInGroupActivity tajweedLettersInGroupActivity = this.activity;
                int tabGrouped = TajweedLettersInGroupActivity.TAB_GROUPED;
                try {
                    // The whole asset is read into one buffer sized by available(), then decoded
                    // as UTF-8.
                    InputStream inputStream = tajweedLettersInGroupActivity.getAssets().open("tajweed/TajweedTitle.json");
                    byte[] buffer = new byte[inputStream.available()];
                    inputStream.read(buffer);
                    inputStream.close();
                    String json = new String(buffer, StandardCharsets.UTF_8);
                    Type type = new LettersInGroupTitleTypeToken().getType();
                    // The parsed list is indexed directly by the lesson's id, so the entry at
                    // position N must be the lesson whose id is N; an id out of range throws
                    // IndexOutOfBoundsException.
                    TajweedTitleData lesson = (TajweedTitleData) ((List) new Gson().fromJson(json, type))
                            .get(tajweedLettersInGroupActivity.lesson.getId());
                    tajweedLettersInGroupActivity.startActivity(new Intent(tajweedLettersInGroupActivity, TajweedSingleLettersActivity.class).putExtra("lesson", lesson));
                    // finishAffinity runs after the new screen starts and closes this activity and
                    // those below it in the task, so back does not return here.
                    tajweedLettersInGroupActivity.finishAffinity();
                } catch (IOException e) {
                    // An unreadable asset becomes an unchecked exception thrown from the click.
                    throw new RuntimeException(e);
                }
                break;
            }
            case 1: {
                TajweedLettersInGroupActivity tajweedLettersInGroupActivity = this.activity;
                int tabGrouped = TajweedLettersInGroupActivity.TAB_GROUPED;
                // Positions 1 and 2 map to tab indexes 0 and 1.
                tajweedLettersInGroupActivity.selectTab(0);
                break;
            }
            case 2: {
                TajweedLettersInGroupActivity tajweedLettersInGroupActivity = this.activity;
                int tabGrouped = TajweedLettersInGroupActivity.TAB_GROUPED;
                tajweedLettersInGroupActivity.selectTab(1);
                break;
            }
            case 3: {
                TajweedLettersInGroupActivity tajweedLettersInGroupActivity = this.activity;
                int tabGrouped = TajweedLettersInGroupActivity.TAB_GROUPED;
                tajweedLettersInGroupActivity.onBackPressed();
                break;
            }
            case 4: {
                DialogFragment dialogFragment = HomeUtils.newPracticeGuideSheet(HomeUtils.serializableBundle("data", this.activity.lessonData.getPracticeGuide()));
                // The sheet is shown only when none with this tag is attached, so repeated taps do
                // not stack copies.
                if (this.activity.getSupportFragmentManager().findFragmentByTag("TajweedPracticeGuideBottomSheet") != null) break;
                dialogFragment.show(this.activity.getSupportFragmentManager(), "TajweedPracticeGuideBottomSheet");
                break;
            }
            case 5: {
                TajweedLettersInGroupActivity tajweedLettersInGroupActivity = this.activity;
                int tabGrouped = TajweedLettersInGroupActivity.TAB_GROUPED;
                tajweedLettersInGroupActivity.stopPlayback(true);
                break;
            }
            case 6: {
                TajweedLettersInGroupActivity tajweedLettersInGroupActivity = this.activity;
                int tabGrouped = TajweedLettersInGroupActivity.TAB_GROUPED;
                tajweedLettersInGroupActivity.finishAffinity();
                break;
            }
            case 7: {
                TajweedLettersInGroupActivity tajweedLettersInGroupActivity = this.activity;
                int tabGrouped = TajweedLettersInGroupActivity.TAB_GROUPED;
                tajweedLettersInGroupActivity.onBackPressed();
                break;
            }
            default: {
                TajweedLettersInGroupActivity tajweedLettersInGroupActivity = this.activity;
                int tabGrouped = TajweedLettersInGroupActivity.TAB_GROUPED;
                // Positions outside 0 to 7 load the lesson, or download it first.
                tajweedLettersInGroupActivity.loadLessonOrDownload();
            }
        }
    }
}
