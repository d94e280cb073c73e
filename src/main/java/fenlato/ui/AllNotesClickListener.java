/*
 * Routes clicks on a row of the all-notes list to other screens, choosing the target by type. Each
 * branch casts the adapter's context to WelverexAllNoteActivity and reads the NoteWithCount at the
 * holder's current adapter position from the adapter's notes list. It then starts an activity with
 * that row's values as extras. Types 0 and 1 open AddFenlaToActivity for the note, 2 opens
 * FenlaToListActivity for its dua, and any other value opens WelverexDuaActivity at the row's dua.
 */
package fenlato.ui;

import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.data.model.privera.NoteWithCount;
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.WelverexDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.fenlato.AddFenlaToActivity;
import com.selsavel.android.muslimandquranpro.ui.fenlato.WelverexAllNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.fenlato.FenlaToListActivity;

import app.obbetro.ContentAdapter;

import java.util.List;

public final class AllNotesClickListener implements View.OnClickListener {
    public final int type;
    public final AllNotesViewHolder holder;

    @Override
    public final void onClick(View view) {
        int i = this.type;
        AllNotesViewHolder allNotesViewHolder = this.holder;
        switch (i) {
            case 0:
                ContentAdapter contentAdapter = allNotesViewHolder.adapter;
                WelverexAllNoteActivity welverexAllNoteActivity2 = (WelverexAllNoteActivity) contentAdapter.context;
                // A null context makes the click do nothing.
                if (welverexAllNoteActivity2 != null) {
                    // The position is read at click time, so the row's current place in notes is
                    // used.
                    NoteWithCount noteWithCount = (NoteWithCount) ((List) contentAdapter.notes).get(allNotesViewHolder.getAdapterPosition());
                    // Type 0 differs from type 1 only by the showKeyboard extra set to true.
                    welverexAllNoteActivity2.startActivity(new Intent(welverexAllNoteActivity2, AddFenlaToActivity.class).putExtra("noteId", noteWithCount.getId()).putExtra("duaId", noteWithCount.getDuaId()).putExtra("showKeyboard", true));
                    return;
                }
                return;
            case 1:
                ContentAdapter contentAdapter2 = allNotesViewHolder.adapter;
                WelverexAllNoteActivity welverexAllNoteActivity3 = (WelverexAllNoteActivity) contentAdapter2.context;
                if (welverexAllNoteActivity3 != null) {
                    NoteWithCount noteWithCount2 = (NoteWithCount) ((List) contentAdapter2.notes).get(allNotesViewHolder.getAdapterPosition());
                    welverexAllNoteActivity3.startActivity(new Intent(welverexAllNoteActivity3, AddFenlaToActivity.class).putExtra("noteId", noteWithCount2.getId()).putExtra("duaId", noteWithCount2.getDuaId()));
                    return;
                }
                return;
            case 2:
                ContentAdapter contentAdapter3 = allNotesViewHolder.adapter;
                WelverexAllNoteActivity welverexAllNoteActivity4 = (WelverexAllNoteActivity) contentAdapter3.context;
                if (welverexAllNoteActivity4 != null) {
                    NoteWithCount noteWithCount3 = (NoteWithCount) ((List) contentAdapter3.notes).get(allNotesViewHolder.getAdapterPosition());
                    // This intent is built on the base context, and the whole NoteWithCount goes
                    // in the details extra.
                    welverexAllNoteActivity4.startActivity(new Intent(welverexAllNoteActivity4.getBaseContext(), FenlaToListActivity.class).putExtra("duaId", noteWithCount3.getDuaId()).putExtra("details", noteWithCount3));
                    return;
                }
                return;
            default:
                ContentAdapter contentAdapter4 = allNotesViewHolder.adapter;
                WelverexAllNoteActivity welverexAllNoteActivity5 = (WelverexAllNoteActivity) contentAdapter4.context;
                if (welverexAllNoteActivity5 != null) {
                    NoteWithCount noteWithCount4 = (NoteWithCount) ((List) contentAdapter4.notes).get(allNotesViewHolder.getAdapterPosition());
                    // Sets fromBookmark and passes the row's duaId as scrollPosition, along with
                    // its chapter, categoryId and chapterId.
                    welverexAllNoteActivity5.startActivity(new Intent(welverexAllNoteActivity5, WelverexDuaActivity.class).putExtra("chapter", noteWithCount4.getChapter()).putExtra("categoryId", noteWithCount4.getCategoryId()).putExtra("chapterId", noteWithCount4.getChapterId()).putExtra("fromBookmark", true).putExtra("scrollPosition", noteWithCount4.getDuaId()));
                    return;
                }
                return;
        }
    }

    public AllNotesClickListener(AllNotesViewHolder allNotesViewHolder, int i) {
        this.type = i;
        this.holder = allNotesViewHolder;
    }
}
