/*
 * Handles the clicks of the sukoon practice screen by an action code set at construction. Code 0
 * reads the bundled lesson list and opens the next screen for lesson 8 or 13. Code 2 shows the
 * practice guide sheet, 3 stops playback and 1 goes back. Code 4, or any other value, finishes the
 * task's activities.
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

public final class TajweedSukoonPracticeClickListener implements View.OnClickListener {
    public final int action;
    public final TajweedSukoonPracticeActivity activity;

    public TajweedSukoonPracticeClickListener(TajweedSukoonPracticeActivity activity, int action) {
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
                    Type type = new TajweedSukoonPracticeTitlesTypeToken().getType();
                    TajweedTitleData data = (TajweedTitleData) ((List) new Gson().fromJson(json, type))
                            .get(activity.lesson.getId());
                    // Lesson 8 leads to TajweedQalqalahActivity and 13 to
                    // TajweedRuleOfGhunnahActivity; for other ids nothing starts, but
                    // finishAffinity still closes the screens.
                    if (activity.lesson.getId() == 8) {
                        activity.startActivity(new Intent(activity, TajweedQalqalahActivity.class).putExtra("lesson", data));
                    } else if (activity.lesson.getId() == 13) {
                        activity.startActivity(new Intent(activity, TajweedRuleOfGhunnahActivity.class).putExtra("lesson", data));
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
                        activity.lessonData.getPracticeGuide()));
                // The guide is built on every tap but shown only if no fragment with this tag is
                // present, so repeated taps show one sheet.
                if (activity.getSupportFragmentManager().findFragmentByTag("TajweedPracticeGuideBottomSheet") == null) {
                    fragment.show(activity.getSupportFragmentManager(), "TajweedPracticeGuideBottomSheet");
                }
                return;
            }
            case 3:
                activity.stopPlayback(true);
                return;
            default:
                activity.finishAffinity();
                return;
        }
    }
}
