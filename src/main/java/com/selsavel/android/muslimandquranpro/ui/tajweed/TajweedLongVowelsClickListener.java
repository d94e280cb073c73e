/*
 * Routes clicks on the long vowels lesson screen to the activity by an action code fixed at
 * construction. Codes 3 and 4 play and reset the player, 1 and 6 go back, 5 closes the activity
 * with those below it in its task, 2 opens the practice guide, any other code starts recording,
 * and 0 moves on to the huroof leen lesson.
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
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class TajweedLongVowelsClickListener implements View.OnClickListener {
    public final int action;
    public final TajweedLongVowelsActivity activity;

    public TajweedLongVowelsClickListener(TajweedLongVowelsActivity tajweedLongVowelsActivity, int action) {
        this.action = action;
        this.activity = tajweedLongVowelsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TajweedLongVowelsActivity tajweedLongVowelsActivity = this.activity;
                int i = TajweedLongVowelsActivity.INITIAL_STATE;
                tajweedLongVowelsActivity.getClass();
                try {
                    // Reads the title list from assets into a buffer sized by available(), then
                    // parses it as UTF-8 JSON.
                    InputStream open = tajweedLongVowelsActivity.getAssets().open("tajweed/TajweedTitle.json");
                    byte[] bArr = new byte[open.available()];
                    open.read(bArr);
                    open.close();
                    // Picks the title entry whose list index equals the current lesson's id and
                    // passes it as "lesson" to the huroof leen screen. Example: a lesson with id 7
                    // sends the entry at index 7; an id at or past the list size throws
                    // IndexOutOfBoundsException.
                    tajweedLongVowelsActivity.startActivity(new Intent(tajweedLongVowelsActivity, TajweedHuroofLeenActivity.class).putExtra("lesson", (TajweedTitleData) ((List) new Gson().fromJson(new String(bArr, StandardCharsets.UTF_8), new TypeToken5().getType())).get(tajweedLongVowelsActivity.lesson.getId())));
                    // finishAffinity runs after startActivity, so the new screen is already
                    // launched when this activity and the ones below it in its task are finished.
                    tajweedLongVowelsActivity.finishAffinity();
                    return;
                } catch (IOException e) {
                    // A failed asset read is rethrown unchecked, and the new screen is not
                    // started.
                    throw new RuntimeException(e);
                }
            case 1:
                TajweedLongVowelsActivity tajweedLongVowelsActivity2 = this.activity;
                int i2 = TajweedLongVowelsActivity.INITIAL_STATE;
                tajweedLongVowelsActivity2.onBackPressed();
                return;
            case 2:
                TajweedLongVowelsActivity tajweedLongVowelsActivity3 = this.activity;
                // The practice guide goes into the sheet's bundle under "data"; lessonContent must
                // be non-null here.
                DialogFragment fragment = HomeUtils.newPracticeGuideSheet(HomeUtils.serializableBundle("data", tajweedLongVowelsActivity3.lessonContent.getPracticeGuide()));
                // Show the guide only if it is not already on screen
                if (tajweedLongVowelsActivity3.getSupportFragmentManager().findFragmentByTag("TajweedPracticeGuideBottomSheet") == null) {
                    // Same tag as the lookup above, so a second click while the sheet is open does
                    // nothing.
                    fragment.show(tajweedLongVowelsActivity3.getSupportFragmentManager(), "TajweedPracticeGuideBottomSheet");
                }
                return;
            case 3:
                TajweedLongVowelsActivity tajweedLongVowelsActivity4 = this.activity;
                int i3 = TajweedLongVowelsActivity.INITIAL_STATE;
                tajweedLongVowelsActivity4.onPlayClicked();
                return;
            case 4:
                TajweedLongVowelsActivity tajweedLongVowelsActivity5 = this.activity;
                int i4 = TajweedLongVowelsActivity.INITIAL_STATE;
                tajweedLongVowelsActivity5.resetPlayer(true);
                return;
            case 5:
                TajweedLongVowelsActivity tajweedLongVowelsActivity6 = this.activity;
                int i5 = TajweedLongVowelsActivity.INITIAL_STATE;
                // Unlike codes 1 and 6, this finishes the whole affinity stack instead of handling
                // back.
                tajweedLongVowelsActivity6.finishAffinity();
                return;
            case 6:
                TajweedLongVowelsActivity tajweedLongVowelsActivity7 = this.activity;
                int i6 = TajweedLongVowelsActivity.INITIAL_STATE;
                tajweedLongVowelsActivity7.onBackPressed();
                return;
            default:
                TajweedLongVowelsActivity tajweedLongVowelsActivity8 = this.activity;
                int i7 = TajweedLongVowelsActivity.INITIAL_STATE;
                tajweedLongVowelsActivity8.onRecordClicked();
                return;
        }
    }
}
