/*
 * Turns a tap on a note row into navigation, reading the row's NoteWithCount from the holder's
 * HomeAdapter4 items at the holder's adapter position and the NotesFragment from the adapter's
 * secondaryData. Type 0 opens AddQuranNoteActivity for that note with showKeyboard set, type 1
 * opens it without that flag, type 2 opens QuranNoteListActivity for the verse, and any other type
 * hands the verse back to the host activity's caller and finishes it.
 */
package quran.navigation;

import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.data.db.quran.NoteWithCount;
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter4;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.NotesFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannote.AddQuranNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.qurannote.QuranNoteListActivity;

import java.util.List;

public final class NoteClickListener implements View.OnClickListener {
    /**
     * Action selector fixed per listener; values other than 0, 1 and 2 fall to the
     * result-returning branch.
     */
    public final int type;
    public final QuranThemeViewHolder holder;

    public NoteClickListener(QuranThemeViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                QuranThemeViewHolder holder = this.holder;
                HomeAdapter4 homeAdapter4 = holder.adapter;
                NotesFragment fragment = (NotesFragment) homeAdapter4.secondaryData;
                // A null secondaryData makes the tap a no-op in every branch.
                if (fragment != null) {
                    NoteWithCount noteWithCount = (NoteWithCount) ((List) homeAdapter4.items).get(holder.getAdapterPosition());
                    // Passes the note's id and its verse context (verse id as contentId, verse
                    // number, surah, juz and both titles) plus showKeyboard true.
                    fragment.startActivity(new Intent(fragment.getHostActivity(), (Class<?>) AddQuranNoteActivity.class).putExtra("noteId", noteWithCount.getId()).putExtra("contentId", noteWithCount.getVerId()).putExtra("verseNo", noteWithCount.getVerseNo()).putExtra("surahId", noteWithCount.getSurahId()).putExtra("juz", noteWithCount.getJuz()).putExtra("engTitle", noteWithCount.getEngTitle()).putExtra("arabicTitle", noteWithCount.getArabicTitle()).putExtra("showKeyboard", true));
                    return;
                }
                return;
            case 1:
                QuranThemeViewHolder holder2 = this.holder;
                HomeAdapter4 homeAdapter42 = holder2.adapter;
                NotesFragment fragment2 = (NotesFragment) homeAdapter42.secondaryData;
                if (fragment2 != null) {
                    NoteWithCount noteWithCount2 = (NoteWithCount) ((List) homeAdapter42.items).get(holder2.getAdapterPosition());
                    // Same extras as type 0 but without showKeyboard.
                    fragment2.startActivity(new Intent(fragment2.getHostActivity(), (Class<?>) AddQuranNoteActivity.class).putExtra("noteId", noteWithCount2.getId()).putExtra("contentId", noteWithCount2.getVerId()).putExtra("verseNo", noteWithCount2.getVerseNo()).putExtra("surahId", noteWithCount2.getSurahId()).putExtra("juz", noteWithCount2.getJuz()).putExtra("engTitle", noteWithCount2.getEngTitle()).putExtra("arabicTitle", noteWithCount2.getArabicTitle()));
                    return;
                }
                return;
            case 2:
                QuranThemeViewHolder holder3 = this.holder;
                HomeAdapter4 homeAdapter43 = holder3.adapter;
                NotesFragment fragment3 = (NotesFragment) homeAdapter43.secondaryData;
                if (fragment3 != null) {
                    NoteWithCount noteWithCount3 = (NoteWithCount) ((List) homeAdapter43.items).get(holder3.getAdapterPosition());
                    // No noteId here: the list screen gets the verse through contentId and the
                    // other verse fields.
                    fragment3.startActivity(new Intent(fragment3.getHostActivity(), (Class<?>) QuranNoteListActivity.class).putExtra("contentId", noteWithCount3.getVerId()).putExtra("verseNo", noteWithCount3.getVerseNo()).putExtra("surahId", noteWithCount3.getSurahId()).putExtra("juz", noteWithCount3.getJuz()).putExtra("engTitle", noteWithCount3.getEngTitle()).putExtra("arabicTitle", noteWithCount3.getArabicTitle()));
                    return;
                }
                return;
            default:
                QuranThemeViewHolder holder4 = this.holder;
                HomeAdapter4 homeAdapter44 = holder4.adapter;
                NotesFragment fragment4 = (NotesFragment) homeAdapter44.secondaryData;
                if (fragment4 != null) {
                    NoteWithCount noteWithCount4 = (NoteWithCount) ((List) homeAdapter44.items).get(holder4.getAdapterPosition());
                    // Only the surah and verse numbers go back; this intent names no component
                    // since it is a result, not a launch.
                    Intent intent = new Intent();
                    intent.putExtra("surahNo", noteWithCount4.getSurahId());
                    intent.putExtra("verseNo", noteWithCount4.getVerseNo());
                    // Result code -1 is Activity.RESULT_OK; the caller receives surahNo and
                    // verseNo, then the host activity finishes.
                    fragment4.getHostActivity().setResult(-1, intent);
                    fragment4.getHostActivity().finish();
                    return;
                }
                return;
        }
    }
}
