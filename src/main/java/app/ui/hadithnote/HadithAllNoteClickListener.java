/*
 * Handles clicks on a row of the all-notes list; the action chooses the screen opened for that
 * row's NoteWithCount. Actions 0 and 1 open the note editor with the note and content ids, and 0
 * also asks for the keyboard. Action 2 opens the note list for that content and passes the whole
 * item as "details". Any other value opens the hadith content scrolled to the note's content
 * number. Each branch gets the host activity from the adapter's extra and does nothing when it is
 * null. It reads the item at the holder's adapter position at click time.
 */
package app.ui.hadithnote;

import app.recordings.MultiViewAdapter;

import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.data.model.hadith.NoteWithCount;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.AddHadithNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.HadithAllNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.HadithNoteListActivity;

import java.util.List;

public final class HadithAllNoteClickListener implements View.OnClickListener {
    /**
     * 0 opens the editor with the keyboard, 1 opens the editor, 2 opens the note list, and any
     * other value opens the hadith content.
     */
    public final int action;
    public final HadithAllNoteViewHolder holder;

    public HadithAllNoteClickListener(HadithAllNoteViewHolder hadithAllNoteViewHolder, int i) {
        this.action = i;
        this.holder = hadithAllNoteViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        HadithAllNoteViewHolder hadithAllNoteViewHolder = this.holder;
        switch (i) {
            case 0:
                MultiViewAdapter multiViewAdapter = hadithAllNoteViewHolder.adapter;
                HadithAllNoteActivity hadithAllNoteActivity = (HadithAllNoteActivity) multiViewAdapter.extra;
                // With no host activity stored on the adapter, the click is ignored.
                if (hadithAllNoteActivity != null) {
                    Object obj = multiViewAdapter.items;
                    // The position is read when the click happens, so it follows rows that have
                    // moved since binding.
                    NoteWithCount noteWithCount = (NoteWithCount) ((List) obj).get(hadithAllNoteViewHolder.getAdapterPosition());
                    // showKeyboard true is the only difference from action 1.
                    hadithAllNoteActivity.startActivity(new Intent(hadithAllNoteActivity, (Class<?>) AddHadithNoteActivity.class).putExtra("noteId", noteWithCount.getId()).putExtra("contentId", noteWithCount.getContentId()).putExtra("showKeyboard", true));
                    return;
                }
                return;
            case 1:
                MultiViewAdapter multiViewAdapter2 = hadithAllNoteViewHolder.adapter;
                HadithAllNoteActivity hadithAllNoteActivity2 = (HadithAllNoteActivity) multiViewAdapter2.extra;
                if (hadithAllNoteActivity2 != null) {
                    Object obj2 = multiViewAdapter2.items;
                    NoteWithCount noteWithCount2 = (NoteWithCount) ((List) obj2).get(hadithAllNoteViewHolder.getAdapterPosition());
                    hadithAllNoteActivity2.startActivity(new Intent(hadithAllNoteActivity2, (Class<?>) AddHadithNoteActivity.class).putExtra("noteId", noteWithCount2.getId()).putExtra("contentId", noteWithCount2.getContentId()));
                    return;
                }
                return;
            case 2:
                MultiViewAdapter multiViewAdapter3 = hadithAllNoteViewHolder.adapter;
                HadithAllNoteActivity hadithAllNoteActivity3 = (HadithAllNoteActivity) multiViewAdapter3.extra;
                if (hadithAllNoteActivity3 != null) {
                    Object obj3 = multiViewAdapter3.items;
                    NoteWithCount noteWithCount3 = (NoteWithCount) ((List) obj3).get(hadithAllNoteViewHolder.getAdapterPosition());
                    // Passing the NoteWithCount itself as an extra requires it to be Parcelable or
                    // Serializable for this putExtra overload.
                    hadithAllNoteActivity3.startActivity(new Intent(hadithAllNoteActivity3.getBaseContext(), (Class<?>) HadithNoteListActivity.class).putExtra("contentId", noteWithCount3.getContentId()).putExtra("details", noteWithCount3));
                    return;
                }
                return;
            default:
                MultiViewAdapter multiViewAdapter4 = hadithAllNoteViewHolder.adapter;
                HadithAllNoteActivity hadithAllNoteActivity4 = (HadithAllNoteActivity) multiViewAdapter4.extra;
                if (hadithAllNoteActivity4 != null) {
                    Object obj4 = multiViewAdapter4.items;
                    NoteWithCount noteWithCount4 = (NoteWithCount) ((List) obj4).get(hadithAllNoteViewHolder.getAdapterPosition());
                    // kitabId is added only when present; otherwise the content screen gets only
                    // bookId. Both paths set fromBookmark and scrollPosition.
                    if (noteWithCount4.getKitabId() != null) {
                        hadithAllNoteActivity4.startActivity(new Intent(hadithAllNoteActivity4, (Class<?>) HadithContentActivity.class).putExtra("bookId", noteWithCount4.getBookId()).putExtra("kitabId", noteWithCount4.getKitabId()).putExtra("fromBookmark", true).putExtra("scrollPosition", noteWithCount4.getContentNumber()));
                    } else {
                        hadithAllNoteActivity4.startActivity(new Intent(hadithAllNoteActivity4, (Class<?>) HadithContentActivity.class).putExtra("bookId", noteWithCount4.getBookId()).putExtra("fromBookmark", true).putExtra("scrollPosition", noteWithCount4.getContentNumber()));
                    }
                    return;
                }
                return;
        }
    }
}
