/*
 * Routes clicks on the ghunnah lesson screen by an action code fixed at construction. Action 0
 * parses the lesson title list from the tajweed JSON asset with Gson, takes the entry at the
 * current lesson id, opens TajweedHamzatulWasiActivity with it and then closes the task's
 * activities. Actions 1 and 6 go back, 2 shows the practice guide sheet unless it is already
 * showing, 3 shows the intro sheet, 4 stops playback and 5 closes the task. Any other code checks
 * the asset pack.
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

/**
 * Handles click events for different UI elements in the TajweedRuleOfGhunnah lesson.
 */
public final class TajweedGhunnahClickListener implements View.OnClickListener {

    public final int action;
    public final TajweedRuleOfGhunnahActivity lesson;

    public TajweedGhunnahClickListener(TajweedRuleOfGhunnahActivity activity, int actionType) {
        this.action = actionType;
        this.lesson = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(this.action) {
            case 0: // Open the next lesson
                int preferences = TajweedRuleOfGhunnahActivity.DEFAULT_INDEX;
                try {
                    InputStream stream = lesson.getAssets().open("tajweed/TajweedTitle.json");
                    // The buffer size comes from available() and the bytes are decoded as UTF-8
                    // before Gson turns them into a list of title entries.
                    byte[] bytes = new byte[stream.available()];
                    stream.read(bytes);
                    stream.close();
                    String jsonString = new String(bytes, StandardCharsets.UTF_8);

                    Type type = new TajweedTitleListTypeToken10().getType();
                    Gson gson = new Gson();
                    Object fromJson = gson.fromJson(jsonString, type);
                    List lessons = (List) fromJson;
                    // The lesson id indexes the parsed list directly, so the entry handed to the
                    // next screen is whatever sits at that position, and an id past the end throws
                    // IndexOutOfBoundsException.
                    TajweedTitleData data = (TajweedTitleData) lessons.get(this.lesson.lesson.getId());
                    this.lesson.startActivity(new Intent(this.lesson, TajweedHamzatulWasiActivity.class).putExtra("lesson", data));
                    // The task is finished only after the new activity has been started, so the
                    // hamzatul screen becomes the only one left.
                    lesson.finishAffinity();
                } catch (IOException e) {
                    // Asset read errors leave onClick as an unchecked exception.
                    throw new RuntimeException(e);
                }
                break;
            case 1:
                 preferences = TajweedRuleOfGhunnahActivity.DEFAULT_INDEX;
                 lesson.onBackPressed();
                break;
            case 2: // Practice guide
                DialogFragment sheet = HomeUtils.newPracticeGuideSheet(
                        HomeUtils.serializableBundle("data", this.lesson.lessonData.getPracticeGuide()));
                String tag1 = "TajweedPracticeGuideBottomSheet";
                FragmentManager manager = lesson.getSupportFragmentManager();
                Fragment existing = manager.findFragmentByTag(tag1);
                // A fragment already registered under this tag blocks a second sheet, so quick
                // repeated taps show one guide only.
                if (existing == null) {
                    sheet.show(lesson.getSupportFragmentManager(), tag1);
                }
                break;
            case 3:
                int preferences2 = TajweedRuleOfGhunnahActivity.DEFAULT_INDEX;
                lesson.showIntroSheet();
                break;
            case 4:
                int playbackState = TajweedRuleOfGhunnahActivity.DEFAULT_INDEX;
                lesson.stopPlayback(true);
                break;
            case 5:
                int undoState = TajweedRuleOfGhunnahActivity.DEFAULT_INDEX;
                lesson.finishAffinity();
                break;
            case 6:
                int markState = TajweedRuleOfGhunnahActivity.DEFAULT_INDEX;
                lesson.onBackPressed();
                break;
            default:
            int nextState = TajweedRuleOfGhunnahActivity.DEFAULT_INDEX;
                // Every code outside 0 to 6 lands here, including negative values.
                lesson.checkAssetPack();
        }
    }

}
