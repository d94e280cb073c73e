/*
 * Handles the clicks of the laam rule lesson screen by an action code set at construction. Code 0
 * opens TajweedRuleOfRaaActivity with the list entry at the current lesson's id and finishes the
 * task's activities. Code 2 shows the practice guide, 3 the intro sheet and 4 resets the player,
 * while 5 finishes the task's activities. Codes 1 and 6 go back, and any other code calls
 * checkDownloadState.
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

public final class TajweedRuleOfLaamClickListener implements View.OnClickListener {
    public final int action;
    public final TajweedRuleOfLaamActivity activity;

    public TajweedRuleOfLaamClickListener(TajweedRuleOfLaamActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Loads the lesson list and opens the entry at the current lesson's id
                try {
                    InputStream stream = activity.getAssets().open("tajweed/TajweedTitle.json");
                    byte[] bytes = new byte[stream.available()];
                    stream.read(bytes);
                    stream.close();
                    String json = new String(bytes, StandardCharsets.UTF_8);
                    Type type = new TajweedRuleOfLaamTitlesTypeToken().getType();
                    TajweedTitleData data = (TajweedTitleData) ((List) new Gson().fromJson(json, type))
                            .get(activity.lesson.getId());
                    activity.startActivity(new Intent(activity, TajweedRuleOfRaaActivity.class).putExtra("lesson", data));
                    // finishAffinity runs after startActivity and clears this screen and the
                    // same-affinity screens below it, so going back from the raa lesson does not
                    // return here.
                    activity.finishAffinity();
                    return;
                } catch (IOException e) {
                    // An unreadable asset is rethrown unchecked, so the click fails instead of
                    // being ignored.
                    throw new RuntimeException(e);
                }
            case 1:
                activity.onBackPressed();
                return;
            case 2: {
                DialogFragment fragment = HomeUtils.newPracticeGuideSheet(HomeUtils.serializableBundle("data",
                        activity.lessonData.getPracticeGuide()));
                // The tag lookup keeps a second guide sheet from being shown while one with the
                // same tag is attached.
                if (activity.getSupportFragmentManager().findFragmentByTag("TajweedPracticeGuideBottomSheet") == null) {
                    fragment.show(activity.getSupportFragmentManager(), "TajweedPracticeGuideBottomSheet");
                }
                return;
            }
            case 3:
                activity.showIntroSheet();
                return;
            case 4:
                activity.resetPlayer(true);
                return;
            case 5:
                activity.finishAffinity();
                return;
            case 6:
                activity.onBackPressed();
                return;
            default:
                activity.checkDownloadState();
                return;
        }
    }
}
