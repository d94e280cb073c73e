/*
 * One listener class serves many controls of TajweedRuleOfNoonActivity, and the action number
 * fixed at construction selects what a click does. Most actions forward to an activity method:
 * going back, playing one of four categories, reloading the lesson, showing the intro sheet,
 * resetting the player, or finishing the activity along with those below it. Action 0 reads the
 * title list from the app assets, picks the entry at the current lesson's id and opens
 * TajweedRuleOfMaddActivity with it. Action 9 opens the practice guide sheet of the first
 * category.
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

// Dispatches the clicks of the noon rule screen by action number.
public final class TajweedNoonClickListener implements View.OnClickListener {

    public final TajweedRuleOfNoonActivity activity;
    public final int action;

    public TajweedNoonClickListener(TajweedRuleOfNoonActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TajweedRuleOfNoonActivity act = this.activity;
        switch (this.action) {
            case 0:
                int i2 = TajweedRuleOfNoonActivity.INITIAL_INDEX;
                act.getClass();
                try {
                    InputStream open = act.getAssets().open("tajweed/TajweedTitle.json");
                    byte[] b = new byte[open.available()];
                    open.read(b);
                    open.close();
                    String json = new String(b, StandardCharsets.UTF_8);
                    Type type = new TajweedTitleListNoonTypeToken().getType();
                    // The lesson id serves as a zero-based index, so id 2 selects the third title;
                    // an id at or past the list size throws IndexOutOfBoundsException.
                    TajweedTitleData item = (TajweedTitleData) ((List) new Gson().fromJson(json, type)).get(act.lesson.getId());
                    act.startActivity(new Intent(act, TajweedRuleOfMaddActivity.class).putExtra("lesson", item));
                    // finishAffinity closes this screen and the ones below it in its task with the
                    // same affinity, so back from the new screen does not return here.
                    act.finishAffinity();
                    return;
                } catch (IOException e) {
                    // An unreadable asset surfaces as an unchecked exception, ending the click
                    // handler.
                    throw new RuntimeException(e);
                }
            // Actions 1 and 4 both behave as the back button.
            case 1:
                int i3 = TajweedRuleOfNoonActivity.INITIAL_INDEX;
                act.onBackPressed();
                return;
            case 2:
                int i4 = TajweedRuleOfNoonActivity.INITIAL_INDEX;
                // Category numbers map as action 10 to 0, the default branch to 1, action 2 to 2
                // and action 3 to 3.
                act.onCategoryPlayClicked(2);
                return;
            case 3:
                int i5 = TajweedRuleOfNoonActivity.INITIAL_INDEX;
                act.onCategoryPlayClicked(3);
                return;
            case 4:
                int i6 = TajweedRuleOfNoonActivity.INITIAL_INDEX;
                act.onBackPressed();
                return;
            case 5:
                int i7 = TajweedRuleOfNoonActivity.INITIAL_INDEX;
                act.loadLesson();
                return;
            case 6:
                int i8 = TajweedRuleOfNoonActivity.INITIAL_INDEX;
                act.showIntroSheet();
                return;
            case 7:
                int i9 = TajweedRuleOfNoonActivity.INITIAL_INDEX;
                act.resetPlayer(true);
                return;
            case 8:
                int i10 = TajweedRuleOfNoonActivity.INITIAL_INDEX;
                act.finishAffinity();
                return;
            case 9:
                // Only the first category's practice guide is shown; an empty category list throws
                // before any sheet is built.
                DialogFragment sheet = HomeUtils.newPracticeGuideSheet(
                        HomeUtils.serializableBundle("data", act.lessonContent.getCategories().get(0).getPracticeGuide()));
                // The tag check keeps rapid repeated taps from stacking a second sheet while one
                // is already attached.
                if (act.getSupportFragmentManager().findFragmentByTag("TajweedPracticeGuideBottomSheet") == null) {
                    sheet.show(act.getSupportFragmentManager(), "TajweedPracticeGuideBottomSheet");
                }
                return;
            case 10:
                int i12 = TajweedRuleOfNoonActivity.INITIAL_INDEX;
                act.onCategoryPlayClicked(0);
                return;
            // Any action not matched above, 11 for example, plays category 1.
            default:
                int i11 = TajweedRuleOfNoonActivity.INITIAL_INDEX;
                act.onCategoryPlayClicked(1);
                return;
        }
    }
}
