/*
 * Handles clicks on the fatha practice screen, with one listener per control and an action code
 * fixed at construction that onClick switches on. Action 0 parses the lesson title list from a
 * bundled JSON asset with Gson, picks the entry at the current lesson id, opens the matching
 * lesson screen and then closes the task's activities. Action 1 goes back, and 2 shows the
 * practice guide sheet. Actions 3 and 4 reopen the lesson or practice screen with the category
 * raised by one, 5 stops playback, and any other code closes the task.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class TajweedFathaPracticeClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; codes 0 to 5 have their own branch and every other value
     * falls to the default, which finishes all activities of the task.
     */
    public final int action;
    public final TajweedFathaPracticeActivity activity;

    public TajweedFathaPracticeClickListener(TajweedFathaPracticeActivity activity, int actionType) {
        this.action = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int defaultIndex = TajweedFathaPracticeActivity.DEFAULT_INDEX;
                try {
                    // The whole asset is read into a buffer sized by available(), decoded as UTF-8
                    // and parsed into a list of TajweedTitleData; the lesson id is then used
                    // directly as a list index, so an id at or past the list size throws
                    // IndexOutOfBoundsException.
                    InputStream stream = activity.getAssets().open("tajweed/TajweedTitle.json");
                    byte[] bytes = new byte[stream.available()];
                    stream.read(bytes);
                    stream.close();
                    String json = new String(bytes, StandardCharsets.UTF_8);
                    Type type = new FathaTitleListTypeToken().getType();
                    List lessons = (List) new Gson().fromJson(json, type);
                    TajweedTitleData data = (TajweedTitleData) lessons.get(activity.lessonData.getId());
                    // Open the lesson screen that matches the current lesson id
                    if (activity.lessonData.getId() == 6) {
                        activity.startActivity(new Intent(activity, TajweedHarakaatActivity.class).putExtra("lesson", data));
                    } else if (activity.lessonData.getId() == 7) {
                        activity.startActivity(new Intent(activity, TajweedSukoonActivity.class).putExtra("lesson", data));
                    } else if (activity.lessonData.getId() == 10) {
                        activity.startActivity(new Intent(activity, TajweedLongVowelsActivity.class).putExtra("lesson", data));
                    } else if (activity.lessonData.getId() == 12) {
                        // Id 12 reuses the sukoon screen, the same target as id 7.
                        activity.startActivity(new Intent(activity, TajweedSukoonActivity.class).putExtra("lesson", data));
                    }
                    // Runs for every id, so an id other than 6, 7, 10 or 12 closes the task
                    // without opening any lesson screen.
                    activity.finishAffinity();
                } catch (IOException e) {
                    // A failure to open or read the asset leaves onClick as an unchecked exception
                    // instead of being handled here.
                    throw new RuntimeException(e);
                }
                break;
            }
            case 1: {
                int defaultIndex = TajweedFathaPracticeActivity.DEFAULT_INDEX;
                activity.onBackPressed();
                break;
            }
            case 2: { // Practice guide
                DialogFragment sheet = HomeUtils.newPracticeGuideSheet(
                        HomeUtils.serializableBundle("data", activity.lessonJson.getPracticeGuide()));
                String tag = "TajweedPracticeGuideBottomSheet";
                FragmentManager manager = activity.getSupportFragmentManager();
                // The sheet is shown only when no fragment with this tag is already attached, so
                // repeated taps do not stack duplicate guide sheets.
                Fragment existing = manager.findFragmentByTag(tag);
                if (existing == null) {
                    sheet.show(activity.getSupportFragmentManager(), tag);
                }
                break;
            }
            case 3: {
                int defaultIndex = TajweedFathaPracticeActivity.DEFAULT_INDEX;
                // The category extra defaults to 0 when absent, so the lesson opens with category
                // 1; for example, category 2 on this screen opens the lesson with 3.
                int category = activity.getIntent().getIntExtra("category", 0);
                activity.startActivity(new Intent(activity, TajweedFathaActivity.class).putExtra("lesson", activity.lessonData)
                        .putExtra("category", category + 1));
                break;
            }
            case 4: {
                int defaultIndex = TajweedFathaPracticeActivity.DEFAULT_INDEX;
                // Same increment as action 3, but it reopens this practice screen, so each tap
                // moves one category further.
                int category = activity.getIntent().getIntExtra("category", 0);
                activity.startActivity(new Intent(activity, TajweedFathaPracticeActivity.class).putExtra("lesson", activity.lessonData)
                        .putExtra("category", category + 1));
                break;
            }
            case 5: {
                int defaultIndex = TajweedFathaPracticeActivity.DEFAULT_INDEX;
                activity.stopPlayback(true);
                break;
            }
            default: {
                int defaultIndex = TajweedFathaPracticeActivity.DEFAULT_INDEX;
                // Reached by any code outside 0 to 5, it ends every activity of the task without
                // starting a new screen.
                activity.finishAffinity();
                break;
            }
        }
    }
}
