/*
 * Handles the clicks of the practice-from-Quran screen by an action code set at construction. Code
 * 0 reads the bundled lesson list and opens the next lesson screen for chapter 19 or 24. Code 2
 * shows the practice guide sheet, 3 stops playback and 4 finishes the task's activities. Codes 1
 * and 5 go back, and any other code calls checkLessonPack.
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

public final class TajweedPracticeFromQuranClickListener implements View.OnClickListener {
    public final int action;
    public final TajweedPracticeFromQuranActivity activity;

    public TajweedPracticeFromQuranClickListener(TajweedPracticeFromQuranActivity activity, int action) {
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
                    Type type = new TajweedPracticeFromQuranTitlesTypeToken().getType();
                    // The entry is fetched at index chapter id before the id is tested, so even a
                    // chapter that opens no screen must have an id below the list size.
                    TajweedTitleData data = (TajweedTitleData) ((List) new Gson().fromJson(json, type))
                            .get(activity.chapter.getId());
                    // Chapter 19 leads to TajweedRuleOfNoonActivity and 24 to
                    // TajweedRuleOfTanweenActivity; for any other id nothing starts, yet
                    // finishAffinity still runs.
                    if (activity.chapter.getId() == 19) {
                        activity.startActivity(new Intent(activity, TajweedRuleOfNoonActivity.class).putExtra("lesson", data));
                    } else if (activity.chapter.getId() == 24) {
                        activity.startActivity(new Intent(activity, TajweedRuleOfTanweenActivity.class).putExtra("lesson", data));
                    }
                    activity.finishAffinity();
                    return;
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            case 1:
                activity.onBackPressed();
                return;
            case 2: {
                DialogFragment fragment = HomeUtils.newPracticeGuideSheet(HomeUtils.serializableBundle("data",
                        activity.data.getPracticeGuide()));
                // The sheet is built on each tap but shown only when none with this tag is
                // attached, so quick repeated taps do not stack sheets.
                if (activity.getSupportFragmentManager().findFragmentByTag("TajweedPracticeGuideBottomSheet") == null) {
                    fragment.show(activity.getSupportFragmentManager(), "TajweedPracticeGuideBottomSheet");
                }
                return;
            }
            case 3:
                activity.stopPlayback(true);
                return;
            case 4:
                activity.finishAffinity();
                return;
            case 5:
                activity.onBackPressed();
                return;
            default:
                activity.checkLessonPack();
                return;
        }
    }
}
