/*
 * Opens the note editor from a row of one content's note list. Action 0 adds showKeyboard true,
 * and any other action opens the editor without it. Both branches get the host activity from the
 * adapter's extra and skip when it is null. They take the HadithNote at the holder's adapter
 * position at click time.
 */
package app.ui.hadithnote;

import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.hadithnote.AddHadithNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.HadithNoteListActivity;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;

import app.model.HadithNote;

import java.util.List;

public final class HadithNoteListClickListener implements View.OnClickListener {
    public final int action;
    public final HadithNoteListViewHolder holder;

    public HadithNoteListClickListener(HadithNoteListViewHolder hadithNoteListViewHolder, int i) {
        this.action = i;
        this.holder = hadithNoteListViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        HadithNoteListViewHolder hadithNoteListViewHolder = this.holder;
        switch (i) {
            case 0:
                HajjAndUmrahGuideAdapter hajjAndUmrahGuideAdapter = hadithNoteListViewHolder.adapter;
                HadithNoteListActivity hadithNoteListActivity = (HadithNoteListActivity) hajjAndUmrahGuideAdapter.extra;
                // A null extra means no host activity to start from, so the click is ignored.
                if (hadithNoteListActivity != null) {
                    Object obj = hajjAndUmrahGuideAdapter.items;
                    HadithNote hadithNote = (HadithNote) ((List) obj).get(hadithNoteListViewHolder.getAdapterPosition());
                    // Only noteId is passed, with no contentId, unlike the editor launches from
                    // the all-notes list.
                    hadithNoteListActivity.startActivity(new Intent(hadithNoteListActivity, (Class<?>) AddHadithNoteActivity.class).putExtra("noteId", hadithNote.getId()).putExtra("showKeyboard", true));
                    return;
                }
                return;
            default:
                HajjAndUmrahGuideAdapter hajjAndUmrahGuideAdapter2 = hadithNoteListViewHolder.adapter;
                HadithNoteListActivity hadithNoteListActivity2 = (HadithNoteListActivity) hajjAndUmrahGuideAdapter2.extra;
                if (hadithNoteListActivity2 != null) {
                    Object obj2 = hajjAndUmrahGuideAdapter2.items;
                    HadithNote hadithNote2 = (HadithNote) ((List) obj2).get(hadithNoteListViewHolder.getAdapterPosition());
                    hadithNoteListActivity2.startActivity(new Intent(hadithNoteListActivity2, (Class<?>) AddHadithNoteActivity.class).putExtra("noteId", hadithNote2.getId()));
                    return;
                }
                return;
        }
    }
}
