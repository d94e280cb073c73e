/*
 * Deletes hadith and mood-dua notes through NoteDeleteDialogListener. Each test builds an
 * in-memory Room database with only the note table, installs it as the database's shared instance
 * and fills it through a note task of kind 1. It then points a list activity, which is never
 * created, at the test's view model. Row titles read in id order show the state before and after
 * the delete.
 */
package app.mood;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.selsavel.android.muslimandquranpro.data.db.hadith.HadithDatabase;
import com.selsavel.android.muslimandquranpro.data.db.moodSupplication.MoodSupplicationDatabase;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.HadithNoteListActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaNoteListActivity;

import app.bridge.ActivityBinding;
import app.core.TaggedHolder;
import app.model.dua.DuaEntry;
import app.model.HadithNote;
import app.task.DuaNoteTask;
import db.task.DatabaseTask;
import viewmodel.HadithNoteViewModel;
import viewmodel.MoodDuaViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Notes saved as the note editors save them are deleted from the note lists' delete dialogs. The
 * databases ship as assets; each test holds only the note table.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteListDeleteTest {
    /**
     * Whichever database the running test built, kept here so close() can shut it.
     */
    private RoomDatabase database;

    @Before
    public void runTasksInline() {
        // Runs the note tasks' background work on the calling thread, so execute() has inserted
        // the rows before the titles are read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void close() {
        // Only the test's own database was opened. Both shared instances are cleared, so neither
        // points at a closed database afterwards.
        database.close();
        HadithDatabase.instance = null;
        MoodSupplicationDatabase.instance = null;
    }

    /**
     * The in-memory database starts without the note table. Its AUTOINCREMENT id gives the first
     * two inserts ids 1 and 2, which the tests' setId calls rely on.
     */
    private void createTable(String table, String idColumn) {
        database.getOpenHelper().getWritableDatabase().execSQL("CREATE TABLE `" + table + "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateTime` TEXT NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `" + idColumn + "` INTEGER NOT NULL)");
    }

    /**
     * Joins titles in id order, each followed by ';', for example "Intentions;Mercy;".
     */
    private String titles(String table) {
        StringBuilder titles = new StringBuilder();
        try (Cursor cursor = database.query("SELECT title FROM " + table + " ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                titles.append(cursor.getString(0)).append(';');
            }
        }
        return titles.toString();
    }

    @Test
    public void aHadithNoteIsDeletedFromTheHadithNoteList() {
        Application application = RuntimeEnvironment.getApplication();
        // Room refuses queries on the main thread unless allowed. Here the inline tasks and the
        // title reads all run on the test's main thread.
        HadithDatabase hadith = Room.inMemoryDatabaseBuilder(application, HadithDatabase.class).allowMainThreadQueries().build();
        // Installed before the view model is built, and the titles read below show the view
        // model's task wrote into this in-memory database.
        HadithDatabase.instance = hadith;
        database = hadith;
        createTable("HadithNote", "contentId");
        HadithNoteViewModel notes = new HadithNoteViewModel(application);
        // Kind 1 inserts every note passed, in order.
        new DatabaseTask((ActivityBinding) notes.holder.source, 1).execute((Object[]) new HadithNote[]{
                new HadithNote("2026-01-01", "Intentions", "Actions are by intentions", 1),
                new HadithNote("2026-01-02", "Mercy", "Be merciful", 2)});
        assertEquals("Intentions;Mercy;", titles("HadithNote"));

        HadithNoteListActivity list = Robolectric.buildActivity(HadithNoteListActivity.class).get();
        // The activity is never created, so its view model is set by hand for the delete to run
        // through.
        list.viewModel = notes;
        HadithNote first = new HadithNote("2026-01-01", "Intentions", "Actions are by intentions", 1);
        // A new object carrying row id 1 is enough to remove the stored row with that id.
        first.setId(1);
        // onClick is called directly, with no dialog shown. The last argument 2 picks the hadith
        // list.
        new NoteDeleteDialogListener(list, first, 0, 2).onClick(null, 0);
        assertEquals("Mercy;", titles("HadithNote"));
    }

    @Test
    public void aMoodDuaNoteIsDeletedFromTheMoodNoteList() {
        Application application = RuntimeEnvironment.getApplication();
        MoodSupplicationDatabase mood = Room.inMemoryDatabaseBuilder(application, MoodSupplicationDatabase.class).allowMainThreadQueries().build();
        MoodSupplicationDatabase.instance = mood;
        database = mood;
        createTable("DuaNote", "duaId");
        MoodDuaViewModel notes = new MoodDuaViewModel(application);
        // Kind 1 again inserts both entries, Patience first with id 1 and Gratitude with id 2.
        new DuaNoteTask((TaggedHolder) notes.repository.delegate, 1).execute((Object[]) new DuaEntry[]{
                new DuaEntry("2026-01-01", "Patience", "When anxious", 4),
                new DuaEntry("2026-01-02", "Gratitude", "When happy", 7)});
        assertEquals("Patience;Gratitude;", titles("DuaNote"));

        MoodDuaNoteListActivity list = Robolectric.buildActivity(MoodDuaNoteListActivity.class).get();
        list.viewModel = notes;
        DuaEntry second = new DuaEntry("2026-01-02", "Gratitude", "When happy", 7);
        second.setId(2);
        // With the last argument 0, the mood list deletes row 2 and leaves Patience.
        new NoteDeleteDialogListener(list, second, 0, 0).onClick(null, 0);
        assertEquals("Patience;", titles("DuaNote"));
    }
}
