/*
 * Opens a screen for a tapped note row. It reads the NoteWithCount at the holder's current
 * position from the adapter's items and starts an activity from the MoodDuaAllNoteActivity held in
 * the adapter's extra. Actions 0 and 1 both open the note editor with noteId and duaId, and 0 also
 * asks for the keyboard. Action 2 opens the note list for the dua, and any other value opens the
 * mood dua screen for the note's category. A null extra makes the tap do nothing.
 */
package app.mood;

import android.content.Intent;
import android.view.View;

import app.recordings.MultiViewAdapter;

import com.selsavel.android.muslimandquranpro.data.model.moodSupplication.NoteWithCount;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.AddMoodDuaNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaAllNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaNoteListActivity;

import java.util.List;

public final class NoteItemClickListener implements View.OnClickListener {
    public final int action;
    public final NoteViewHolder holder;

    public NoteItemClickListener(NoteViewHolder noteViewHolder, int i) {
        this.action = i;
        this.holder = noteViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // -1 is RecyclerView.NO_POSITION, which a holder reports when it has no current row, for
        // example during removal; indexing items with it would throw.
        if (this.holder.getAdapterPosition() == -1) {
            return;
        }
        switch (this.action) {
            case 0:
                MultiViewAdapter adapter = this.holder.adapter;
                MoodDuaAllNoteActivity mactivity = (MoodDuaAllNoteActivity) adapter.extra;
                // A null extra ends the click silently, and a non-null extra of another type
                // throws ClassCastException.
                if (mactivity != null) {
                    NoteWithCount note = (NoteWithCount) ((List) adapter.items).get(this.holder.getAdapterPosition());
                    Intent intent = new Intent(mactivity, AddMoodDuaNoteActivity.class);
                    intent.putExtra("noteId", note.getId());
                    intent.putExtra("duaId", note.getDuaId());
                    // Only this branch sets showKeyboard; case 1 sends the same two ids without
                    // it.
                    intent.putExtra("showKeyboard", true);
                    mactivity.startActivity(intent);
                    return;
                }
                return;
            case 1:
                MultiViewAdapter adapter2 = this.holder.adapter;
                MoodDuaAllNoteActivity muslimDuaNoteAddEditActivity = (MoodDuaAllNoteActivity) adapter2.extra;
                if (muslimDuaNoteAddEditActivity != null) {
                    NoteWithCount note2 = (NoteWithCount) ((List) adapter2.items).get(this.holder.getAdapterPosition());
                    Intent intent2 = new Intent(muslimDuaNoteAddEditActivity, AddMoodDuaNoteActivity.class);
                    intent2.putExtra("noteId", note2.getId());
                    intent2.putExtra("duaId", note2.getDuaId());
                    muslimDuaNoteAddEditActivity.startActivity(intent2);
                    return;
                }
                return;
            case 2:
                MultiViewAdapter adapter3 = this.holder.adapter;
                MoodDuaAllNoteActivity mactivity2 = (MoodDuaAllNoteActivity) adapter3.extra;
                if (mactivity2 != null) {
                    NoteWithCount note3 = (NoteWithCount) ((List) adapter3.items).get(this.holder.getAdapterPosition());
                    // The Intent is built from the activity's base context but started through the
                    // activity itself.
                    Intent intent3 = new Intent(mactivity2.getBaseContext(), MoodDuaNoteListActivity.class);
                    intent3.putExtra("duaId", note3.getDuaId());
                    // The whole NoteWithCount goes along as an extra, so its type must be one that
                    // putExtra accepts, such as Parcelable or Serializable.
                    intent3.putExtra("details", note3);
                    mactivity2.startActivity(intent3);
                    return;
                }
                return;
            default:
                MultiViewAdapter adapter4 = this.holder.adapter;
                MoodDuaAllNoteActivity mactivity3 = (MoodDuaAllNoteActivity) adapter4.extra;
                if (mactivity3 != null) {
                    NoteWithCount note4 = (NoteWithCount) ((List) adapter4.items).get(this.holder.getAdapterPosition());
                    Intent intent4 = new Intent(mactivity3, MoodDuaActivity.class);
                    intent4.putExtra("categoryId", note4.getCategoryId());
                    intent4.putExtra("mood", note4.getCategory());
                    intent4.putExtra("fromBookmark", true);
                    // scrollPosition carries the dua id, not a list index.
                    intent4.putExtra("scrollPosition", note4.getDuaId());
                    mactivity3.startActivity(intent4);
                    return;
                }
                return;
        }
    }
}
