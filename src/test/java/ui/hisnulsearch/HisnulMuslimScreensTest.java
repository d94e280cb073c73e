/*
 * Drives the Hisnul Muslim screens under Robolectric against the database shipped in the assets.
 * The tests cover the category list, the chapter list, the dua list with next and previous
 * chapter, the search screen and the notes screens. Screens are chained by taking the intent that
 * a click records as started and building the next activity from it. RecyclerViews are measured
 * and laid out by hand so that their view holders exist and can be clicked. Results are awaited
 * either by draining the main looper or by idleUntil, which polls a condition.
 */
package ui.hisnulsearch;

import static com.selsavel.android.muslimandquranpro.LiveQueries.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.db.privera.PriveRaDatabase;
import com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes;
import com.selsavel.android.muslimandquranpro.data.model.privera.SearchItem;
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.WelverexDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.fenlato.AddFenlaToActivity;
import com.selsavel.android.muslimandquranpro.ui.fenlato.FenlaToListActivity;
import com.selsavel.android.muslimandquranpro.ui.hisnulcategory.WelverexCategoryActivity;
import com.selsavel.android.muslimandquranpro.ui.hisnulchapter.WelverexChapterActivity;
import com.selsavel.android.muslimandquranpro.ui.welverexSearch.WelverexSearchActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.model4.DuaEntry;
import app.selrivan.ItemViewHolder;
import app.model4.BookmarkedTranslation;
import app.model4.TranslatedNames;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The Hisnul Muslim screens on the database that ships in the assets (one category, chapter and dua). */
@RunWith(RobolectricTestRunner.class)
public class HisnulMuslimScreensTest {

    @Before
    public void runTasksInline() {
        // With the executor replaced by Runnable::run, an AsyncTask's background work runs on the
        // calling thread as soon as it is executed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void closeDatabase() {
        // The singleton may never have been opened in a test that touches no database screen,
        // hence the null check.
        if (PriveRaDatabase.instance != null) {
            PriveRaDatabase.instance.close();
            // Clearing the static field means the next test does not find an already closed
            // database in it.
            PriveRaDatabase.instance = null;
        }
    }

    /** The dua search screen, with each text typed in turn into its search field and searched. */
    private static WelverexSearchActivity search(String... typed) {
        WelverexSearchActivity search = Robolectric.buildActivity(WelverexSearchActivity.class).setup().get();
        idle();
        for (String text : typed) {
            ((EditText) search.findViewById(R.id.et_search)).setText(text);
            // Advances the paused main looper's clock by two seconds after each text, so work
            // delayed after a text change runs before the next text is typed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        idle();
        return search;
    }

    /** Taps the search's first result, a category, and opens the screen that it starts. */
    private static WelverexCategoryActivity openFirstFound(WelverexSearchActivity search) {
        RecyclerView results = search.findViewById(R.id.rv_data);
        // Unspecified measure specs followed by a full-screen layout make the list bind its rows;
        // without this, findViewHolderForAdapterPosition returns null.
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The intent the click recorded carries the extras the search passed, so the category
        // screen opens as it would from the app.
        WelverexCategoryActivity categories = Robolectric.buildActivity(WelverexCategoryActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().visible().get();
        idle();
        return categories;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCategoryTappedOpensItsChaptersAndAChapterItsDuas() throws InterruptedException {
        // Started with no intent, the screen shows every category.
        WelverexCategoryActivity categories = Robolectric.buildActivity(WelverexCategoryActivity.class).setup().visible().get();
        idle();
        List<String> names = new ArrayList<>();
        for (Object item : categories.adapter.items) {
            names.add(((TranslatedNames) item).getEn());
        }
        // Row 0 is the "all duas" string resource, followed by the two categories from the asset
        // database.
        assertEquals(List.of(categories.getString(R.string.all_duas), "Sleep", "Food"), names);
        // The toolbar's search shows (it was 0 px high) and opens the dua search.
        View search = categories.findViewById(R.id.action_search);
        assertTrue(search.getHeight() > 0);
        search.performClick();
        assertEquals(WelverexSearchActivity.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());

        // Here bottomBar is the category list itself.
        RecyclerView list = categories.binding.bottomBar;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Position 1 is "Sleep", since position 0 is the "all duas" row; its intent must carry
        // category id 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(categories).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("id", -1));

        WelverexChapterActivity chapters = Robolectric.buildActivity(WelverexChapterActivity.class, opened).setup().get();
        idle();
        assertEquals("Before sleeping", ((BookmarkedTranslation) chapters.chapterAdapter.items.get(0)).getEn());

        RecyclerView chapterList = chapters.binding.recyclerView;
        chapterList.measure(1080, 1920);
        chapterList.layout(0, 0, 1080, 1920);
        ((RelativeLayout) ((ItemViewHolder) chapterList.findViewHolderForAdapterPosition(0)).binding.second).performClick();
        WelverexDuaActivity duas = Robolectric.buildActivity(WelverexDuaActivity.class, shadowOf(chapters).getNextStartedActivity()).setup().get();
        // Polls until the dua list for chapter 1 has loaded; the list may still be null at first,
        // hence the null check.
        idleUntil(() -> duas.duaAdapter.listOfContent != null && !duas.duaAdapter.listOfContent.isEmpty());
        assertEquals(2, duas.duaAdapter.listOfContent.size());
        assertEquals(1, ((DuaWithNotes) duas.duaAdapter.listOfContent.get(0)).dua.getChapterId());
        // Next and previous chapter step through the category's chapters and their duas.
        duas.findViewById(R.id.tv_next).performClick();
        // Next moves to chapter 2, which has one entry; the previous-chapter click below returns
        // to chapter 1's two entries.
        idleUntil(() -> !duas.duaAdapter.listOfContent.isEmpty()
                && ((DuaWithNotes) duas.duaAdapter.listOfContent.get(0)).dua.getChapterId() == 2);
        assertEquals(1, duas.duaAdapter.listOfContent.size());
        duas.findViewById(R.id.tv_prev).performClick();
        idleUntil(() -> !duas.duaAdapter.listOfContent.isEmpty()
                && ((DuaWithNotes) duas.duaAdapter.listOfContent.get(0)).dua.getChapterId() == 1);
        assertEquals(2, duas.duaAdapter.listOfContent.size());
    }

    /** Next chapter writes the new chapter into the chapter bar; the toolbar keeps the book's name. */
    @Test
    public void theNextChapterIsNamedInTheChapterBar() throws InterruptedException {
        // As the chapter list opens a chapter (ClickHandler 20): its name, id and category.
        Intent chapter = new Intent().putExtra("chapter", "Before sleeping").putExtra("chapterId", 1).putExtra("categoryId", 1);
        WelverexDuaActivity duas = Robolectric.buildActivity(WelverexDuaActivity.class, chapter).setup().get();
        idleUntil(() -> duas.duaAdapter.listOfContent != null && !duas.duaAdapter.listOfContent.isEmpty());
        duas.findViewById(R.id.tv_next).performClick();
        idleUntil(() -> !duas.duaAdapter.listOfContent.isEmpty()
                && ((DuaWithNotes) duas.duaAdapter.listOfContent.get(0)).dua.getChapterId() == 2);
        // The chapter bar shows the new chapter with its number in front, while the toolbar title
        // keeps the book's string resource.
        assertEquals("2. Upon waking up", ((android.widget.TextView) duas.findViewById(R.id.tv_chapter)).getText().toString());
        assertEquals(duas.getString(R.string.menu_welverex_muslim), ((android.widget.TextView) duas.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void theDuaSearchFindsCategoriesAndChaptersByName() {
        // With a single typed text, the search runs once after the delayed work settles.
        WelverexSearchActivity activity = search("sleep");
        List<Integer> types = new ArrayList<>();
        for (Object item : (List<?>) activity.searchAdapter.items) {
            types.add(((SearchItem) item).getType());
        }
        // Categories and chapter titles are searched by default; the translations only once chosen.
        assertEquals(List.of(0, 1), types);
        // The cancel button says what it does (it had no word and no width) and closes the search.
        android.widget.TextView cancel = activity.findViewById(R.id.cancel);
        assertEquals(activity.getString(R.string.cancel), cancel.getText().toString());
        cancel.performClick();
        // isFinishing turns true as soon as finish is called, so the test does not need to idle
        // first.
        assertTrue(activity.isFinishing());
    }

    /** Arabic typed without its marks finds the dua whose Arabic text it is. */
    @Test
    public void anArabicQueryFindsTheDuaByItsArabicText() {
        WelverexSearchActivity activity = search("\u0628\u0633\u0645 \u0627\u0644\u0644\u0647");
        List<?> found = (List<?>) activity.searchAdapter.items;
        assertEquals(1, found.size());
        SearchItem dua = (SearchItem) found.get(0);
        // Type 2 marks a dua match, found in chapter 3.
        assertEquals(2, dua.getType());
        assertEquals(3, (int) dua.getChapterId());
    }

    /** A second search in the same screen still opens the category it found on that category's row. */
    @Test
    public void aSecondSearchOpensTheFoundCategoryOnItsOwnRow() {
        // Typing "slee" and then "sleep" runs two searches in the same screen; the first result of
        // the second search is then opened.
        WelverexCategoryActivity categories = openFirstFound(search("slee", "sleep"));
        // highlightItem is the adapter position the screen marks, and it must point at the Sleep
        // row.
        assertEquals("Sleep", ((TranslatedNames) categories.adapter.items.get(categories.adapter.highlightItem)).getEn());
    }

    /** A category found by the search opens with its matches counted, and the bar's left arrow steps back to the previous match. */
    @Test
    public void theCategorySearchBarsLeftArrowStepsBack() {
        // A single letter matches several items, so the counter starts beyond the first match.
        WelverexCategoryActivity categories = openFirstFound(search("l"));
        android.widget.TextView index = categories.findViewById(R.id.search_layout).findViewById(R.id.tv_index);
        // The counter reads "N of M"; splitting on " of " gives the current match and the total.
        String[] shown = index.getText().toString().split(" of ");
        int match = Integer.parseInt(shown[0]);
        // Requiring N > 1 makes sure that stepping back has somewhere to go; the shown text is the
        // failure message.
        assertTrue(index.getText().toString(), match > 1);
        categories.findViewById(R.id.search_layout).findViewById(R.id.ic_left_arrow).performClick();
        idle();
        // For example, "3 of 5" must become "2 of 5": the position drops by one and the total
        // stays the same.
        assertEquals((match - 1) + " of " + shown[1], index.getText().toString());
    }

    @Test
    public void aNoteAddedToADuaIsListedUnderIt() throws InterruptedException {
        // The same intent, with dua id 1, opens both the note editor and the note list, so the
        // list shows the note just saved.
        Intent intent = new Intent().putExtra("duaId", 1);
        AddFenlaToActivity add = Robolectric.buildActivity(AddFenlaToActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.et_note)).setText("Say it every night");
        add.findViewById(R.id.save).performClick();
        idle();
        // Saving closes the editor, which shows that the save went through before the list is
        // opened.
        assertTrue(add.isFinishing());

        FenlaToListActivity list = Robolectric.buildActivity(FenlaToListActivity.class, intent).setup().get();
        // Waits for both the notes and the category name to load.
        idleUntil(() -> list.adapter.items != null && list.binding.categoryText.getText().length() > 0);
        List<?> notes = (List<?>) list.adapter.items;
        assertEquals(1, notes.size());
        assertEquals("Say it every night", ((DuaEntry) notes.get(0)).getDesc());
        // Dua 1 belongs to the Sleep category, whose name heads the note list.
        assertEquals("Sleep", list.binding.categoryText.getText().toString());
    }
}
