/*
 * Robolectric tests that open the hadith reader on book 1, chapter 1 of the shipped database and
 * drive it through its row buttons and player controls. openChapter builds the activity from the
 * extras a chapter tap sends, then waits until the adapter holds more than the heading row. row
 * forces a layout so that a row's view holder can be fetched and clicked. Because the database
 * instance is static, closeDatabase closes and clears it after each test.
 */
package com.selsavel.android.muslimandquranpro.ui.hadithcontent;

import static com.selsavel.android.muslimandquranpro.LiveQueries.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.db.hadith.HadithDatabase;
import com.selsavel.android.muslimandquranpro.ui.hadithbookmark.HadithBookmarkActivity;

import java.io.File;

import app.hadith.content.HadithViewHolder2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The hadith reader, opened as a tapped chapter opens it, on the shipped hadith database. */
@RunWith(RobolectricTestRunner.class)
public class HadithReaderTest {
    @After
    public void closeDatabase() {
        // HadithDatabase.instance is static and outlives the test's application, so it is closed
        // and nulled here to keep the next test from inheriting this handle.
        if (HadithDatabase.instance != null) {
            HadithDatabase.instance.close();
            HadithDatabase.instance = null;
        }
    }

    private static HadithContentActivity openChapter() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        HadithContentActivity reader = Robolectric.buildActivity(HadithContentActivity.class,
                new Intent(app, HadithContentActivity.class).putExtra("bookId", 1).putExtra("kitabId", 1)
                        .putExtra("bookName", "Sahih al-Bukhari")).setup().get();
        // Position 0 is the chapter heading, so a count above 1 means at least one hadith row has
        // loaded.
        idleUntil(() -> reader.contentAdapter.getItemCount() > 1);
        return reader;
    }

    private static HadithViewHolder2 row(HadithContentActivity reader, int position) {
        RecyclerView rows = (RecyclerView) reader.binding.recyclerView;
        // Without an explicit measure and layout the list has no bound children, and
        // findViewHolderForAdapterPosition returns null; the 4000 px height leaves room for the
        // first rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        return (HadithViewHolder2) rows.findViewHolderForAdapterPosition(position);
    }

    /** The hadith's bookmark button stores it, and the bookmarks screen lists it. */
    @Test
    public void aHadithBookmarkedInTheReaderIsListedOnTheBookmarkScreen() throws InterruptedException {
        HadithContentActivity reader = openChapter();
        // Row 1 is the chapter's first hadith, and dividerFour is its bookmark button.
        row(reader, 1).binding.dividerFour.performClick();
        HadithBookmarkActivity bookmarks = Robolectric.buildActivity(HadithBookmarkActivity.class).setup().get();
        idleUntil(() -> bookmarks.adapter.getItemCount() > 0);
        assertEquals(1, bookmarks.adapter.getItemCount());
    }

    /** Playing a hadith, next moves to the chapter's next hadith and previous back, past the heading. */
    @Test
    public void nextAndPreviousStepThroughTheChaptersHadiths() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int id = 2; id <= 3; id++) {
            for (int mode = 0; mode <= 1; mode++) {
                // Empty files are created at the paths the app looks up for hadiths 2 and 3, in
                // both modes. Each is registered with ShadowMediaPlayer at 2000 ms, so the player
                // can prepare them without real audio.
                File file = new File(audio.AudioFileUtils.getAudioFilePath(app, id, mode));
                file.getParentFile().mkdirs();
                file.delete();
                try { file.createNewFile(); } catch (java.io.IOException e) { throw new AssertionError(e); }
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
            }
        }
        HadithContentActivity reader = openChapter();
        idleUntil(() -> reader.contentAdapter.getItemCount() == 3);
        row(reader, 1).binding.playStop.performClick();
        // Adapter positions and hadith ids differ by one. Position 1 plays id 2, next moves to
        // position 2 and id 3, and previous returns to position 1 and id 2.
        assertEquals(1, reader.currentPlayingIndex);
        reader.findViewById(R.id.next).performClick();
        assertEquals(2, reader.currentPlayingIndex);
        assertEquals(3, reader.contentAdapter.selectedId);
        reader.findViewById(R.id.previous).performClick();
        assertEquals(1, reader.currentPlayingIndex);
        assertEquals(2, reader.contentAdapter.selectedId);
    }

    /** Play on a hadith with no recording on the device, online: its Arabic and translation are spoken (the speech service), saved and played. */
    @Test
    public void playOnlineFetchesTheHadithsSpokenAudioSavesAndPlaysIt() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        com.selsavel.android.muslimandquranpro.StartProgram.goOnline(app);
        // No file is created beforehand, so play has to fetch one; every data source gets a 2000
        // ms duration so the saved file can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        HadithContentActivity reader = openChapter();
        row(reader, 1).binding.playStop.performClick();
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> reader.hadithPlayer.isPlaying());
        // Row 1 is hadith 2, so the fetched recording is expected at its mode 0 path.
        assertEquals(true, new File(audio.AudioFileUtils.getAudioFilePath(app, 2, 0)).length() > 0);
    }
}
