/*
 * Handles the clicks of one lesson screen, choosing its action from a code fixed at construction.
 * Code 0 reads the bundled lesson list from assets and opens TajweedRuleOfMaddActivity with one
 * entry of it. Code 2 opens the intro sheet and 3 finishes the task's activities. Codes 1 and 4 go
 * back, and any other code calls ensureLessonPack.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class TajweedHamzatulWasiClickListener implements View.OnClickListener {
    public final int action;
    public final TajweedHamzatulWasiActivity activity;

    public TajweedHamzatulWasiClickListener(TajweedHamzatulWasiActivity activity, int action) {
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
                    Type type = new TajweedHamzatulWasiTitlesTypeToken().getType();
                    // The current lesson's id is used as a zero-based list index, so it must be
                    // below the list size or get throws IndexOutOfBoundsException.
                    TajweedTitleData data = (TajweedTitleData) ((List) new Gson().fromJson(json, type))
                            .get(activity.lesson.getId());
                    activity.startActivity(new Intent(activity, TajweedRuleOfMaddActivity.class).putExtra("lesson", data));
                    // finishAffinity closes this screen and those below it in the task with the
                    // same affinity, so going back from the new screen does not return here.
                    activity.finishAffinity();
                    return;
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            case 1:
                activity.onBackPressed();
                return;
            case 2:
                activity.showIntroSheet();
                return;
            case 3:
                activity.finishAffinity();
                return;
            case 4:
                activity.onBackPressed();
                return;
            default:
                activity.ensureLessonPack();
                return;
        }
    }
}
