/*
 * Opens AddMoodDuaNoteActivity when a dua note row is tapped, sending the id of the DuaEntry at
 * the holder's current adapter position as "noteId". The holder's HajjAndUmrahGuideAdapter
 * supplies the list items, and its extra field supplies the MoodDuaNoteListActivity that starts
 * the screen. Mode 0 also sets "showKeyboard" to true; any other mode opens the note without that
 * extra. A null extra makes the tap do nothing.
 */
package app.mood;

import android.content.Intent;
import android.view.View;

import app.model.dua.DuaEntry;

import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.AddMoodDuaNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaNoteListActivity;

import java.util.List;

public final class MoodDuaNoteClickListener implements View.OnClickListener {

    /**
     * 0 adds showKeyboard=true to the Intent; every other value leaves it out.
     */
    private final int mode;
    private final MoodDuaNoteViewHolder holder;

    public MoodDuaNoteClickListener(MoodDuaNoteViewHolder part1, int part2) {
        mode = part2;
        holder = part1;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                final HajjAndUmrahGuideAdapter a = holder.adapter;
                MoodDuaNoteListActivity activity = (MoodDuaNoteListActivity) a.extra;
                if (activity != null) {
                    int id = ((DuaEntry) ((List) a.items).get(holder.getAdapterPosition())).getId();
                    activity.startActivity(new Intent(activity, AddMoodDuaNoteActivity.class)
                            .putExtra("noteId", id)
                            .putExtra("showKeyboard", true));
                }
                break;
            default:
                // This is the same lookup as mode 0, and only the Intent extras differ.
                final HajjAndUmrahGuideAdapter b = holder.adapter;
                MoodDuaNoteListActivity activity2 = (MoodDuaNoteListActivity) b.extra;
                if (activity2 != null) {
                    int id = ((DuaEntry) ((List) b.items).get(holder.getAdapterPosition())).getId();
                    activity2.startActivity(new Intent(activity2, AddMoodDuaNoteActivity.class)
                            .putExtra("noteId", id));
                }
                break;
        }
    }
}
