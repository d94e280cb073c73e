/*
 * Handles two verse actions, bookmarking and notes, from one listener. The action depends on which
 * constructor built it. Both actions read and write through activity.viewModel. The bookmark
 * action also patches the shared static QuranActivity.quranItems list, so the item on screen
 * matches the stored state. Both paths dismiss the activity's dialog at the end.
 */
package app.quran.ui;

import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.data.model.quran.Bookmark;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranItem;
import com.selsavel.android.muslimandquranpro.ui.qurannote.AddQuranNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.qurannote.QuranNoteListActivity;
import app.time.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

// mode 0 toggles the bookmark, mode 1 opens the verse notes
public final class NoteBookmarkClickListener implements View.OnClickListener {

    public final QuranActivity activity;
    /**
     * Key used for the verse, bookmark and note-count lookups in the view model, and sent as an
     * extra to the note screens.
     */
    public final int contentId;
    public final int position;
    public final int verseNo;
    public final int surahId;
    /**
     * In mode 0 this is the index into QuranActivity.quranItems; in mode 1 it is only forwarded as
     * an extra.
     */
    public final int juz;
    public final String arabicTitle;
    public final String engTitle;
    public final int mode;

    /**
     * Sets mode 0. The two constructors differ only in where juz sits among the parameters, so the
     * order of the arguments alone decides the mode.
     */
    public NoteBookmarkClickListener(QuranActivity activity, int contentId, int position, int verseNo, int surahId, String engTitle, String arabicTitle, int juz) {
        mode = 0;
        this.activity = activity;
        this.contentId = contentId;
        this.position = position;
        this.verseNo = verseNo;
        this.surahId = surahId;
        this.engTitle = engTitle;
        this.arabicTitle = arabicTitle;
        this.juz = juz;
    }

    /**
     * Sets mode 1; juz comes right after surahId here.
     */
    public NoteBookmarkClickListener(QuranActivity activity, int contentId, int position, int verseNo, int surahId, int juz, String engTitle, String arabicTitle) {
        mode = 1;
        this.activity = activity;
        this.contentId = contentId;
        this.position = position;
        this.verseNo = verseNo;
        this.surahId = surahId;
        this.juz = juz;
        this.engTitle = engTitle;
        this.arabicTitle = arabicTitle;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // Reads the verse by contentId, flips its bookmarked flag and saves it as a
                // one-item update list.
                Verse verse = activity.viewModel.getVerse(contentId);
                verse.setBookmarked(!verse.isBookmarked());
                List<Verse> updateDataList = new ArrayList<>();
                updateDataList.add(verse);
                activity.viewModel.updateVerses(updateDataList);
                // The bookmark row is toggled separately from the verse flag. A missing row is
                // created, stamped with the current time. An existing row is deleted. The
                // in-memory item at index juz then receives the matching flag.
                Bookmark bookmark = activity.viewModel.getBookmark(contentId);
                if (bookmark == null) {
                    Bookmark newBookmark = new Bookmark(contentId, position, verseNo, surahId, engTitle, arabicTitle, DateTimeUtils.now());
                    activity.viewModel.insertBookmark(newBookmark);
                    ((QuranItem) QuranActivity.quranItems.get(juz)).verse.bookmarked = true;
                } else {
                    activity.viewModel.deleteBookmark(contentId);
                    ((QuranItem) QuranActivity.quranItems.get(juz)).verse.bookmarked = false;
                }
                // Only Arabic text types 1 and 2 rebuild the adapter from the shared list; other
                // types get no refresh from this listener.
                if (QuranActivity.settings.getArabicText().getType() == 1 || QuranActivity.settings.getArabicText().getType() == 2) {
                    activity.quranAdapter.updateItems(QuranActivity.quranItems, QuranActivity.settings);
                }
                activity.dialog.dismiss();
                break;

            case 1:
                // With zero notes, the add-note screen opens and asks for the keyboard; any other
                // count opens the note list. Both screens get the same verse extras and request
                // code 1002, so the activity's result callback sees one code for either screen.
                int noteCount = activity.viewModel.getNoteCount(contentId);
                if (noteCount == 0) {
                    activity.startActivityForResult(new Intent(activity, AddQuranNoteActivity.class)
                            .putExtra("contentId", contentId)
                            .putExtra("position", position)
                            .putExtra("verseNo", verseNo)
                            .putExtra("surahId", surahId)
                            .putExtra("juz", juz)
                            .putExtra("engTitle", engTitle)
                            .putExtra("arabicTitle", arabicTitle)
                            .putExtra("showKeyboard", true), 1002);
                } else {
                    activity.startActivityForResult(new Intent(activity, QuranNoteListActivity.class)
                            .putExtra("contentId", contentId)
                            .putExtra("position", position)
                            .putExtra("verseNo", verseNo)
                            .putExtra("surahId", surahId)
                            .putExtra("juz", juz)
                            .putExtra("engTitle", engTitle)
                            .putExtra("arabicTitle", arabicTitle), 1002);
                }
                // The dialog is dismissed right after the launch request; the note screen's result
                // arrives later through the activity's result callback.
                activity.dialog.dismiss();
                break;
        }
    }
}
