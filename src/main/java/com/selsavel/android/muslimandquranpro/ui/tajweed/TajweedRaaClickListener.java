/*
 * One click listener type for the rule-of-raa activity, where the constructor's action code picks
 * the click's effect. Code 0 parses the title list from assets and opens the practice activity
 * with the entry for the current lesson. Codes 1 and 5 go back, 2 shows the intro sheet, 3 resets
 * playback and 4 finishes the task's activities. Any other code runs the asset pack check.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class TajweedRaaClickListener implements View.OnClickListener {
    public final int action;
    public final TajweedRuleOfRaaActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TajweedRuleOfRaaActivity tajweedLesson15Activity = this.activity;
                try {
                    InputStream stream = tajweedLesson15Activity.getAssets().open("tajweed/TajweedTitle.json");
                    // The buffer is sized by available() and filled by a single read call, then
                    // the whole content is decoded as UTF-8.
                    byte[] buffer = new byte[stream.available()];
                    stream.read(buffer);
                    stream.close();
                    // The lesson id is used directly as a zero-based list index, so an id of 2
                    // selects the third title.
                    TajweedTitleData tajweedTitleData = (TajweedTitleData) ((List) new Gson().fromJson(new String(buffer, StandardCharsets.UTF_8), new TajweedTitleListAltToken().getType())).get(tajweedLesson15Activity.lesson.getId());
                    tajweedLesson15Activity.startActivity(new Intent(tajweedLesson15Activity, TajweedPracticeFromQuranActivity.class).putExtra("lesson", tajweedTitleData));
                    // finishAffinity closes this activity and those below it in the task after the
                    // practice screen is started.
                    tajweedLesson15Activity.finishAffinity();
                    return;
                } catch (IOException e) {
                    // Failing to open or read the asset surfaces as an unchecked exception.
                    throw new RuntimeException(e);
                }
            case 1:
                this.activity.onBackPressed();
                return;
            case 2:
                this.activity.showIntroSheet();
                return;
            case 3:
                this.activity.resetPlayback(true);
                return;
            case 4:
                this.activity.finishAffinity();
                return;
            case 5:
                this.activity.onBackPressed();
                return;
            default:
                this.activity.checkAssetPack();
                return;
        }
    }

    public TajweedRaaClickListener(TajweedRuleOfRaaActivity tajweedRuleOfRaaActivity, int i) {
        this.action = i;
        this.activity = tajweedRuleOfRaaActivity;
    }
}
