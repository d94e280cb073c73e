/*
 * Handles two buttons of QuranNoteListActivity by type: 0 finishes the activity, and any other
 * value opens AddQuranNoteActivity to write a new note.
 */
package app.notes.ui;

import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.qurannote.AddQuranNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.qurannote.QuranNoteListActivity;

public final class QuranNoteListClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 means back.
     */
    public final int type;
    public final QuranNoteListActivity activity;

    @Override
    public final void onClick(View view) {
        int clickType = this.type;
        QuranNoteListActivity quranNoteListActivity = this.activity;
        switch (clickType) {
            case 0:
                int defaultIdOnBack = QuranNoteListActivity.DEFAULT_ID;
                quranNoteListActivity.finish();
                return;
            default:
                int defaultIdOnAdd = QuranNoteListActivity.DEFAULT_ID;
                // Copies the list screen's verse location (contentId, verseNo, surahId, juz,
                // engTitle, arabicTitle) into the extras and asks for the keyboard. No "noteId"
                // extra is sent, unlike the row clicks in NoteItemClickListener.
                quranNoteListActivity.startActivity(new Intent(quranNoteListActivity, AddQuranNoteActivity.class).putExtra("contentId", quranNoteListActivity.contentId).putExtra("verseNo", quranNoteListActivity.verseNo).putExtra("surahId", quranNoteListActivity.surahId).putExtra("juz", quranNoteListActivity.juz).putExtra("engTitle", quranNoteListActivity.engTitle).putExtra("arabicTitle", quranNoteListActivity.arabicTitle).putExtra("showKeyboard", true));
                return;
        }
    }

    public QuranNoteListClickListener(QuranNoteListActivity quranNoteListActivity, int type) {
        this.type = type;
        this.activity = quranNoteListActivity;
    }
}
