/*
 * Handles clicks for TajweedQalqalahActivity, with one listener per view and an action code that
 * picks the behaviour. The actions are: open a lesson from a JSON asset in
 * TajweedHarakaatActivity, drive playback through playPauseOrStop with 0, 1 or 2, go back, show
 * the download, support and practice guide dialogs, call prepareIntent, or finish with
 * finishAffinity. The listener holds nothing beyond the activity and the code, so all state it
 * changes lives on the activity.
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

public final class TajweedQalqalahClickListener implements View.OnClickListener {
    /**
     * The values 0 to 9 have their own cases. Any other value, such as 10 or a negative, calls
     * playPauseOrStop(1).
     */
    public final int action;
    public final TajweedQalqalahActivity activity;

    public TajweedQalqalahClickListener(TajweedQalqalahActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // Opens the lesson picked by id from the bundled title list
                try {
                    InputStream stream = activity.getAssets().open("tajweed/TajweedTitle.json");
                    byte[] buffer = new byte[stream.available()];
                    stream.read(buffer);
                    stream.close();
                    String json = new String(buffer, StandardCharsets.UTF_8);
                    Type type = new QalqalahTitleListType().getType();
                    // currentLesson's id indexes the parsed list from zero, so id 5 opens the
                    // sixth title. An id outside the list throws IndexOutOfBoundsException.
                    TajweedTitleData lesson = (TajweedTitleData) ((List) new Gson().fromJson(json, type))
                            .get(activity.currentLesson.getId());
                    activity.startActivity(new Intent(activity, TajweedHarakaatActivity.class).putExtra("lesson", lesson));
                    // The new screen is started first. finishAffinity then finishes this activity
                    // and the ones below it that share its affinity.
                    activity.finishAffinity();
                } catch (IOException e) {
                    // An IOException from the asset read is rethrown unchecked rather than
                    // handled.
                    throw new RuntimeException(e);
                }
                break;
            case 1:
                activity.playPauseOrStop(2);
                break;
            case 2:
                activity.onBackPressed();
                break;
            case 3:
                activity.onBackPressed();
                break;
            case 4:
                activity.showAudioDownloadDialog();
                break;
            case 5:
                DialogFragment fragment = HomeUtils.newPracticeGuideSheet(HomeUtils.serializableBundle("data",
                        activity.lessonContent.getPracticeGuide()));
                // The sheet is shown only when no fragment carries this tag, which keeps a second
                // guide sheet from stacking on the first.
                if (activity.getSupportFragmentManager().findFragmentByTag("TajweedPracticeGuideBottomSheet") == null) {
                    fragment.show(activity.getSupportFragmentManager(), "TajweedPracticeGuideBottomSheet");
                }
                break;
            case 6:
                activity.showSupportDialog();
                break;
            case 7:
                activity.prepareIntent(true);
                break;
            case 8:
                activity.finishAffinity();
                break;
            case 9:
                activity.playPauseOrStop(0);
                break;
            default:
                activity.playPauseOrStop(1);
        }
    }
}
