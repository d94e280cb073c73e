/*
 * Handles the verse action dialog's buttons, with mode picking the action. Only mode 1 writes
 * data. It saves the verse through the view model, writes to the read pointer store with Room's
 * blocking DBUtil.performBlocking, and updates the shared static QuranActivity.quranItems list.
 * Every mode ends by dismissing the activity's dialog.
 */
package app.quran.ui;

import android.content.Intent;
import android.view.View;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.selsavel.android.muslimandquranpro.data.model.quran.ReadMarker;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranItem;
import com.selsavel.android.muslimandquranpro.ui.wordbyword.WordByWordActivity;
import app.dispatch.ConnectionActionLambda;
import app.core.QuranQuery;

import java.util.ArrayList;
import java.util.List;

// mode 0: play/pause, 1: toggle read state, 2: word by word, any other: obbetro
public final class VerseActionClickListener implements View.OnClickListener {

    public final int mode;
    public final QuranActivity activity;
    /**
     * Passed to getVerse, isVerseUnread, the ReadMarker and QuranQuery as the id, and as the first
     * argument for playback, word by word and showObbetro.
     */
    public final int surah;
    /**
     * Used as the index into QuranActivity.quranItems, and as the second argument for playback,
     * word by word and showObbetro.
     */
    public final int verse;

    public VerseActionClickListener(QuranActivity activity, int surah, int verse, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.surah = surah;
        this.verse = verse;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {

            case 0:
                // Playback state is read from the label's text: only the exact text "Pause" stops
                // audio, and any other text starts this verse.
                if(activity.playPauseLabel.getText().equals("Pause")) {
                    activity.stopAudio();
                }else {
                    activity.playVerseAudio(surah, verse);
                }
                activity.dialog.dismiss();
                break;


            case 1:
                // Reads the verse with surah as its id, flips its read flag and saves it as a
                // one-item update list.
                Verse verseData = activity.viewModel.getVerse(surah);
                verseData.setRead(!verseData.isRead());
                List<Verse> updateDataList = new ArrayList<>();
                updateDataList.add(verseData);
                activity.viewModel.updateVerses(updateDataList);

                // isVerseUnread is checked after the update call. When it reports unread, a
                // ReadMarker for this id is written with a blocking call on the store's database,
                // and the item at index verse is marked read. Otherwise, a QuranQuery built from
                // the id runs on the same database, and the item is marked unread.
                if (activity.isVerseUnread(surah)) {
                    ReadMarker marker = new ReadMarker();
                    marker.setVerId(surah);
                    QuranFragmentBinding readPointerStore = (QuranFragmentBinding) activity.viewModel.repository.readPointerDao;
                    DBUtil.performBlocking((RoomDatabase) readPointerStore.container, false, true, new ConnectionActionLambda(26, readPointerStore, marker));
                    ((QuranItem) QuranActivity.quranItems.get(verse)).verse.read = true;
                } else {
                    DBUtil.performBlocking((RoomDatabase) ((QuranFragmentBinding) activity.viewModel.repository.readPointerDao).container, false, true,
                            new QuranQuery(surah, 11));
                    ((QuranItem) QuranActivity.quranItems.get(verse)).verse.read = false;
                }
                // Same refresh rule as bookmarking: only Arabic text types 1 and 2 rebuild the
                // adapter from the shared list.
                if (QuranActivity.settings.getArabicText().getType() == 1 || QuranActivity.settings.getArabicText().getType() == 2) {
                    activity.quranAdapter.updateItems(QuranActivity.quranItems, QuranActivity.settings);
                }

                activity.dialog.dismiss();
                break;

            case 2:
                // The word-by-word screen receives surah and verse as the extras "surah" and
                // "verse".
                activity.startActivity(new Intent(activity, WordByWordActivity.class)
                        .putExtra("surah", surah)
                        .putExtra("verse", verse));
                activity.dialog.dismiss();
                break;

            default:
                // The true flag is passed to showObbetro along with surah and verse.
                activity.showObbetro(surah, verse, true);
                activity.dialog.dismiss();
                break;
        }
    }
}
