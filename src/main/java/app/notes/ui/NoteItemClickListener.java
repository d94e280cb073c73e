/*
 * Opens AddQuranNoteActivity for the note in the clicked list row. Both branches take the row's
 * Note from the adapter's items at the holder's current adapter position and pass its id as
 * "noteId". Type 0 also adds "showKeyboard" true. The host QuranNoteListActivity comes from the
 * adapter's extra field, and when that is null the click does nothing.
 */
package app.notes.ui;

import android.content.Intent;
import android.view.View;

import app.recordings.MultiViewAdapter;
import com.selsavel.android.muslimandquranpro.data.model.quran.Note;
import com.selsavel.android.muslimandquranpro.ui.qurannote.AddQuranNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.qurannote.QuranNoteListActivity;

import java.util.List;

public final class NoteItemClickListener implements View.OnClickListener {

    /**
     * 0 selects the launch that also asks for the keyboard; any other value launches without that
     * extra.
     */
    public final int type;
    public final NoteViewHolder holder;

    public NoteItemClickListener(NoteViewHolder noteViewHolder, int type) {
        this.type = type;
        this.holder = noteViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int clickType = this.type;
        NoteViewHolder noteViewHolder = this.holder;
        switch (clickType) {
            case 0:
                MultiViewAdapter multiViewAdapter = noteViewHolder.adapter;
                QuranNoteListActivity quranNoteListActivity = (QuranNoteListActivity) multiViewAdapter.extra;
                if (quranNoteListActivity != null) {
                    // The position is read at click time rather than bind time, so it follows rows
                    // that moved after binding.
                    int id = ((Note) ((List) multiViewAdapter.items).get(noteViewHolder.getAdapterPosition())).getId();
                    // The intent carries only the id and the keyboard flag, not the Note object.
                    quranNoteListActivity.startActivity(new Intent(quranNoteListActivity, AddQuranNoteActivity.class).putExtra("noteId", id).putExtra("showKeyboard", true));
                    return;
                }
                return;
            default:
                MultiViewAdapter multiViewAdapter2 = noteViewHolder.adapter;
                QuranNoteListActivity quranNoteListActivity2 = (QuranNoteListActivity) multiViewAdapter2.extra;
                if (quranNoteListActivity2 != null) {
                    int id2 = ((Note) ((List) multiViewAdapter2.items).get(noteViewHolder.getAdapterPosition())).getId();
                    quranNoteListActivity2.startActivity(new Intent(quranNoteListActivity2, AddQuranNoteActivity.class).putExtra("noteId", id2));
                    return;
                }
                return;
        }
    }
}
