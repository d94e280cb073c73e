/*
 * Drives the hadith screens under Robolectric against the app's hadith database, checking the book
 * list and its header counts, a text search, a hadith's note list header, and a note that is saved
 * and then found listed. Background AsyncTasks run inline on the calling thread, while Room's own
 * loads are awaited with idleUntil. After each test the shared database is closed, so the next
 * test opens it afresh.
 */
package app.belvalin;

import static com.selsavel.android.muslimandquranpro.LiveQueries.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.db.hadith.HadithDatabase;
import com.selsavel.android.muslimandquranpro.data.model.hadith.SearchItem;
import com.selsavel.android.muslimandquranpro.ui.book.BookActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.AddHadithNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.HadithNoteListActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithseacrh.BelvaLinActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.model.HadithNote;
import app.ui.hadith.HadithBookItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The hadith screens on the hadith database that ships in the assets (one book, one hadith). */
@RunWith(RobolectricTestRunner.class)
public class HadithScreensTest {

    @Before
    public void runTasksInline() {
        // Runs each AsyncTask body at once on the posting thread, so a note saved by a task is
        // written before the test reads it back.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void closeDatabase() {
        // Clearing the static instance after closing it keeps the next test from being handed a
        // closed database held over from this one.
        if (HadithDatabase.instance != null) {
            HadithDatabase.instance.close();
            HadithDatabase.instance = null;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBookListShowsTheShippedBooks() throws InterruptedException {
        BookActivity activity = Robolectric.buildActivity(BookActivity.class).setup().get();
        // The adapter's items stay null until the books arrive from Room's thread, so the test
        // waits for them rather than idling once.
        idleUntil(() -> activity.adapter.items != null);
        List<?> items = (List<?>) activity.adapter.items;
        assertEquals(2, items.size());
        assertEquals("Sahih al-Bukhari", ((HadithBookItem) items.get(0)).englishName);
        assertEquals("Sahih Muslim", ((HadithBookItem) items.get(1)).englishName);
        assertEquals("2 books", ((TextView) activity.findViewById(R.id.tv_book_count)).getText().toString());
        // The header counts the bookmarked hadiths and the notes.
        String none = activity.getResources().getQuantityString(R.plurals.item_count, 0, 0);
        assertEquals(none, ((TextView) activity.findViewById(R.id.tv_bookmark_count)).getText().toString());
        assertEquals(none, ((TextView) activity.findViewById(R.id.tv_note_count)).getText().toString());
    }

    @Test
    public void theSearchFindsAHadithByItsText() throws InterruptedException {
        BelvaLinActivity activity = Robolectric.buildActivity(BelvaLinActivity.class).setup().get();
        // The user types once the books to search are listed (Room loads them on its own thread).
        idleUntil(() -> activity.bookItems != null);
        ((EditText) activity.findViewById(R.id.et_search)).setText("intentions");
        // Moves the main looper's clock on two seconds to cover any delay before the typed query
        // runs, then idles to deliver the results it posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
        List<Integer> types = new ArrayList<>();
        for (Object item : (List<?>) activity.resultAdapter.items) {
            types.add(((SearchItem) item).getType());
        }
        // The test expects a row of type 4 among the results for this text; putting the list of
        // types in the failure message shows what the search returned instead.
        assertTrue(types.toString(), types.contains(4));
    }

    /** A hadith's note list names its book and its own chapter (the second book's first). */
    @Test
    public void aHadithsNoteListNamesItsChapter() throws InterruptedException {
        // Content id 7 opens a hadith from the second book, so the header must show that book's
        // name and chapter rather than the first book's.
        HadithNoteListActivity list = Robolectric.buildActivity(HadithNoteListActivity.class,
                new Intent().putExtra("contentId", 7)).setup().get();
        idleUntil(() -> list.binding.labelOne.getText().length() > 0);
        assertEquals("Sahih Muslim", list.binding.labelOne.getText().toString());
        assertEquals("The Book of Faith", list.binding.labelTwo.getText().toString());
    }

    @Test
    public void aNoteAddedToAHadithIsListedUnderIt() throws InterruptedException {
        Intent intent = new Intent().putExtra("contentId", 2);
        AddHadithNoteActivity add = Robolectric.buildActivity(AddHadithNoteActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.et_note)).setText("Check the intention first");
        // The inline executor writes the note during the click, and idling runs whatever the click
        // posted to the main looper, after which the activity is finishing.
        add.findViewById(R.id.save).performClick();
        idle();
        assertTrue(add.isFinishing());

        HadithNoteListActivity list = Robolectric.buildActivity(HadithNoteListActivity.class, intent).setup().get();
        // Waits for both the notes and the header, which load separately.
        idleUntil(() -> list.adapter.items != null && list.binding.labelOne.getText().length() > 0);
        List<?> notes = (List<?>) list.adapter.items;
        assertEquals(1, notes.size());
        assertEquals("Check the intention first", ((HadithNote) notes.get(0)).getDesc());
        assertEquals("Sahih al-Bukhari", list.binding.labelOne.getText().toString());
        // The note list shows inside the window, and the add button says what it does and opens
        // the add screen for the same hadith.
        int[] at = new int[2];
        list.binding.recyclerList.getLocationInWindow(at);
        assertTrue(list.binding.recyclerList.getHeight() > 0);
        // The list's bottom edge must not pass the window's bottom, or its last notes would sit
        // off screen.
        assertTrue(at[1] + list.binding.recyclerList.getHeight() <= list.getWindow().getDecorView().getHeight());
        assertEquals(list.getString(R.string.add_notes), list.binding.fabButton.getText().toString());
        list.binding.fabButton.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AddHadithNoteActivity.class.getName(), next.getComponent().getClassName());
        // The add screen opens for the same hadith, carrying contentId 2 onward.
        assertEquals(2, next.getIntExtra("contentId", 0));
    }
}
