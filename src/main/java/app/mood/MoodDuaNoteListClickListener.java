/*
 * Handles two buttons on the note list screen, chosen by mode: 0 closes MoodDuaNoteListActivity,
 * and any other value opens AddMoodDuaNoteActivity for the activity's dua.
 */
package app.mood;

import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.moodSupplication.AddMoodDuaNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaNoteListActivity;

public final class MoodDuaNoteListClickListener implements View.OnClickListener {

    private final int mode;
    private final MoodDuaNoteListActivity activity;

    public MoodDuaNoteListClickListener(MoodDuaNoteListActivity activity2, int part2) {
        mode = part2;
        activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                // The id comes from the activity's duaId field rather than from a list item. It is
                // sent as "duaId" instead of "noteId", with the keyboard requested straight away.
                activity.startActivity(new Intent(activity, AddMoodDuaNoteActivity.class)
                        .putExtra("duaId", activity.duaId)
                        .putExtra("showKeyboard", true));
                break;
        }
    }
}
