/*
 * Routes clicks from the buttons of TajweedRuleOfMaddActivity by an action number fixed at
 * construction. Action 0 reads the lesson title list from the bundled tajweed/TajweedTitle.json
 * asset and picks the entry at the current lesson's id. It opens the Laam screen for id 16 or the
 * Tanween screen for id 21, then calls finishAffinity. The other actions toggle an audio category,
 * go back, check the lesson package, show the practice-guide or intro sheet, reset playback, or
 * call finishAffinity.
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

public final class TajweedMaddClickListener implements View.OnClickListener {
    public final int action;
    public final TajweedRuleOfMaddActivity activity;

    public TajweedMaddClickListener(TajweedRuleOfMaddActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                try {
                    InputStream is = activity.getAssets().open("tajweed/TajweedTitle.json");
                    // The buffer is sized from available() and filled by a single read, so the
                    // whole asset is decoded as one UTF-8 string.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    //noinspection ResultOfMethodCallIgnored
                    is.read(buffer);
                    is.close();
                    String json2 = new String(buffer, StandardCharsets.UTF_8);
                    Type type1 = new TajweedTitleListTypeToken2().getType();
                    List<TajweedTitleData> data1 = new Gson().fromJson(json2, type1);
                    // The list is indexed by lesson id, so id 16 takes the seventeenth entry; an
                    // id at or past the list size throws IndexOutOfBoundsException.
                    TajweedTitleData data2 = data1.get(activity.lesson.getId());
                    if (activity.lesson.getId() == 16) {
                        activity.startActivity(new Intent(activity, TajweedRuleOfLaamActivity.class).putExtra("lesson", data2));
                    } else if (activity.lesson.getId() == 21) {
                        activity.startActivity(new Intent(activity, TajweedRuleOfTanweenActivity.class).putExtra("lesson", data2));
                    }
                    // finishAffinity runs for every id, so for ids other than 16 and 21 this
                    // screen and those below it close without a new screen opening.
                    activity.finishAffinity();
                } catch (IOException e1) {
                    // An unreadable asset surfaces as an unchecked exception instead of being
                    // ignored.
                    throw new RuntimeException(e1);
                }
                break;
            case 1:
                // Actions 1, 9 and the default toggle categories 2, 0 and 1 respectively.
                activity.togglePlayCategory(2);
                break;
            case 2:
                activity.onBackPressed();
                break;
            case 3:
                activity.onBackPressed();
                break;
            case 4:
                activity.checkLessonPackage();
                break;
            case 5:
                DialogFragment practiceGuideSheet = HomeUtils
                        .newPracticeGuideSheet(HomeUtils.serializableBundle("data",
                                activity.lessonContent.getPracticeGuide()));
                if (activity.getSupportFragmentManager().findFragmentByTag("TajweedPracticeGuideBottomSheet") == null) {
                    practiceGuideSheet.show(activity.getSupportFragmentManager(), "TajweedPracticeGuideBottomSheet");
                }
                break;
            case 6:
                activity.showIntroSheet();
                break;
            case 7:
                activity.resetPlayback(true);
                break;
            case 8:
                activity.finishAffinity();
                break;
            case 9:
                activity.togglePlayCategory(0);
                break;
            // Any action outside 0 to 9 toggles category 1.
            default:
                activity.togglePlayCategory(1);
                break;
        }
    }
}
