/*
 * Opens one note of the per-dua list in AddFenlaToActivity when its row is clicked. The adapter's
 * extra is cast to FenlaToListActivity, and the DuaEntry at the holder's current adapter position
 * supplies the noteId extra. Type 0 also sets showKeyboard to true; any other type does not.
 */
package fenlato.ui;

import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;
import com.selsavel.android.muslimandquranpro.ui.fenlato.AddFenlaToActivity;
import com.selsavel.android.muslimandquranpro.ui.fenlato.FenlaToListActivity;

import app.model4.DuaEntry;

import java.util.List;

public final class NoteListClickListener implements View.OnClickListener {
    public final int type;
    public final NoteListViewHolder holder;

    @Override
    public final void onClick(View view) {
        int i = this.type;
        NoteListViewHolder noteListViewHolder = this.holder;
        switch (i) {
            case 0:
                HajjAndUmrahGuideAdapter hajjAndUmrahGuideAdapter = noteListViewHolder.adapter;
                FenlaToListActivity fenlaToListActivity2 = (FenlaToListActivity) hajjAndUmrahGuideAdapter.extra;
                // A null extra makes the click do nothing.
                if (fenlaToListActivity2 != null) {
                    // The items list is indexed by the holder's position at click time, so it must
                    // still match the rows shown.
                    int id = ((DuaEntry) ((List) hajjAndUmrahGuideAdapter.items).get(noteListViewHolder.getAdapterPosition())).getId();
                    // Only noteId is passed, with no duaId, unlike the all-notes list, which sends
                    // both.
                    fenlaToListActivity2.startActivity(new Intent(fenlaToListActivity2, AddFenlaToActivity.class).putExtra("noteId", id).putExtra("showKeyboard", true));
                    return;
                }
                return;
            default:
                HajjAndUmrahGuideAdapter hajjAndUmrahGuideAdapter2 = noteListViewHolder.adapter;
                FenlaToListActivity fenlaToListActivity3 = (FenlaToListActivity) hajjAndUmrahGuideAdapter2.extra;
                if (fenlaToListActivity3 != null) {
                    int id2 = ((DuaEntry) ((List) hajjAndUmrahGuideAdapter2.items).get(noteListViewHolder.getAdapterPosition())).getId();
                    fenlaToListActivity3.startActivity(new Intent(fenlaToListActivity3, AddFenlaToActivity.class).putExtra("noteId", id2));
                    return;
                }
                return;
        }
    }

    public NoteListClickListener(NoteListViewHolder noteListViewHolder, int i) {
        this.type = i;
        this.holder = noteListViewHolder;
    }
}
