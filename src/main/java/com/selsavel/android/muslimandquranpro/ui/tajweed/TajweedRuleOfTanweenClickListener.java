package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.Intent;
import android.os.Bundle;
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

/**
 * Click handler for TajweedRuleOfTanweenActivity controls; the action fixed at construction
 * selects the branch. Action 0 reads the tajweed title list from the app assets, picks the entry
 * for the current lesson, and opens TajweedHuroofMuqattaatActivity for id 22 or
 * TajweedPunctuationMarksActivity for id 25. Actions 1 and 6 go back, 2 shows the practice guide
 * sheet, 3 the intro sheet, 4 stops playback, 5 finishes the task's activities, and any other
 * value requests the lesson download.
 */
public final class TajweedRuleOfTanweenClickListener implements View.OnClickListener {
    public final int action;
    public final TajweedRuleOfTanweenActivity activity;

    public TajweedRuleOfTanweenClickListener(TajweedRuleOfTanweenActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        TajweedRuleOfTanweenActivity activity = this.activity;

        switch (action) {
            case 0:
                int i2 = TajweedRuleOfTanweenActivity.ZERO_VALUE;
                try {
                    InputStream is = activity.getAssets().open("tajweed/TajweedTitle.json");
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();

                    String jsonData = new String(buffer, StandardCharsets.UTF_8);
                    Type listType = new TajweedTitleListTypeToken().getType();
                    List<TajweedTitleData> titleList = new Gson().fromJson(jsonData, listType);
                    // The list is indexed by the lesson id, so id 22 takes the entry at index 22,
                    // the 23rd; an id at or beyond the list size throws IndexOutOfBoundsException.
                    TajweedTitleData data = titleList.get(activity.lessonData.getId());

                    if (activity.lessonData.getId() == 22) {
                        activity.startActivity(new Intent(activity, TajweedHuroofMuqattaatActivity.class).putExtra("lesson", data));
                    } else if (activity.lessonData.getId() == 25) {
                        activity.startActivity(new Intent(activity, TajweedPunctuationMarksActivity.class).putExtra("lesson", data));
                    }
                    // finishAffinity runs for any id, so for ids other than 22 and 25 the
                    // activities close and no new screen is started.
                    activity.finishAffinity();
                } catch (IOException e) {
                    // A failing asset read is rethrown unchecked, so the click crashes instead of
                    // being ignored.
                    throw new RuntimeException(e);
                }
                break;
            case 1:
                int i4 = TajweedRuleOfTanweenActivity.ZERO_VALUE;
                activity.onBackPressed();
                break;
            case 2:
                Bundle bundle = HomeUtils.serializableBundle("data", activity.lessonContent.getPracticeGuide());
                DialogFragment dialogFragment = HomeUtils.newPracticeGuideSheet(bundle);
                // The tag lookup keeps a second tap from showing a duplicate guide sheet while one
                // is already attached.
                if (activity.getSupportFragmentManager().findFragmentByTag("TajweedPracticeGuideBottomSheet") == null) {
                    dialogFragment.show(activity.getSupportFragmentManager(), "TajweedPracticeGuideBottomSheet");
                }
                break;
            case 3:
                int i1 = TajweedRuleOfTanweenActivity.ZERO_VALUE;
                activity.showIntroSheet();
                break;
            case 4:
                int i6 = TajweedRuleOfTanweenActivity.ZERO_VALUE;
                activity.stopPlayback(true);
                break;
            case 5:
                int i7 = TajweedRuleOfTanweenActivity.ZERO_VALUE;
                activity.finishAffinity();
                break;
            case 6:
                int i5 = TajweedRuleOfTanweenActivity.ZERO_VALUE;
                activity.onBackPressed();
                break;
            default:
                int i = TajweedRuleOfTanweenActivity.ZERO_VALUE;
                activity.requestLessonDownload();
                break;
        }
    }
}
