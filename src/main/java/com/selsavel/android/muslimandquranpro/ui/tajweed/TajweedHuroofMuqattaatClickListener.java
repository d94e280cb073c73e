/*
 * Handles clicks for TajweedHuroofMuqattaatActivity. One listener instance is made per view, and
 * the action code given at construction picks what a click does. The possible actions are: open
 * the next lesson from a JSON asset, go back, show a practice guide sheet, show the intro sheet,
 * reset playback, finish with finishAffinity, or check the lesson download. Every branch works on
 * the stored activity's own fields and methods, and the listener keeps no state of its own.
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

public final class TajweedHuroofMuqattaatClickListener implements View.OnClickListener {
    /**
     * Set by whoever creates the listener. The values 0 to 6 each have a case, and any other value
     * runs checkLessonDownload.
     */
    public final int action;
    public final TajweedHuroofMuqattaatActivity activity;

    public TajweedHuroofMuqattaatClickListener(TajweedHuroofMuqattaatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // Opens the lesson picked by id from the bundled title list
                try {
                    // Reads the whole title list from the app's assets on each click and decodes
                    // it as UTF-8 before handing it to Gson.
                    InputStream stream = activity.getAssets().open("tajweed/TajweedTitle.json");
                    byte[] buffer = new byte[stream.available()];
                    stream.read(buffer);
                    stream.close();
                    String json = new String(buffer, StandardCharsets.UTF_8);
                    Type type = new HuroofMuqattaatTitleListType().getType();
                    // The lesson id is used as a zero-based index into the parsed list, so an id
                    // of 3 picks the fourth entry. An id past the end of the list throws
                    // IndexOutOfBoundsException.
                    TajweedTitleData lesson = (TajweedTitleData) ((List) new Gson().fromJson(json, type))
                            .get(activity.lesson.getId());
                    activity.startActivity(new Intent(activity, TajweedPracticeFromQuranActivity.class).putExtra("lesson", lesson));
                    // The new screen is started first. finishAffinity then finishes this activity
                    // and those beneath it in the task that share its affinity.
                    activity.finishAffinity();
                } catch (IOException e) {
                    // A failed asset read is rethrown unchecked, so it is not handled here and
                    // ends the click with an exception.
                    throw new RuntimeException(e);
                }
                break;
            case 1:
                activity.onBackPressed();
                break;
            case 2:
                DialogFragment fragment = HomeUtils.newPracticeGuideSheet(HomeUtils.serializableBundle("data",
                        activity.lessonContent.getPracticeGuide()));
                // The tag check stops a second copy of the sheet from being added while one is
                // already present, for example on a quick double tap. In that case the fragment
                // built above is simply dropped.
                if (activity.getSupportFragmentManager().findFragmentByTag("TajweedPracticeGuideBottomSheet") == null) {
                    fragment.show(activity.getSupportFragmentManager(), "TajweedPracticeGuideBottomSheet");
                }
                break;
            case 3:
                activity.showIntroSheet();
                break;
            case 4:
                activity.resetPlayback(true);
                break;
            case 5:
                activity.finishAffinity();
                break;
            case 6:
                activity.onBackPressed();
                break;
            default:
                activity.checkLessonDownload();
        }
    }
}
