/*
 * Drives the mood screens against the shipped database through the shared MoodSupplicationDatabase
 * instance. openGrateful goes from the mood list to the Grateful duas, and each test continues
 * from there to the bookmark list, the note editor or the settings sheet. Background tasks run
 * inline, and main-looper work is drained with idle() or idleUntil before each check. The shared
 * database instance is closed and cleared after every test.
 */
package app.mood;

import static com.selsavel.android.muslimandquranpro.LiveQueries.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.selsavel.android.muslimandquranpro.data.db.moodSupplication.MoodSupplicationDatabase;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.AddMoodDuaNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaBookmarkActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodSupplicationCategoryActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodSupplicationSettingFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The mood supplications, read from the shipped mood_supplication.db (two moods, one dua each). */
@RunWith(RobolectricTestRunner.class)
public class MoodScreensTest {

    @Before
    public void runTasksInline() {
        // Makes AsyncTask background work run on the calling thread, so a click's database write
        // finishes before the test reads it back.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void close() {
        // Closing and nulling the shared instance means the next test does not start with this
        // test's connection.
        MoodSupplicationDatabase.instance.close();
        MoodSupplicationDatabase.instance = null;
    }

    /**
     * Measuring and laying out the list makes the RecyclerView bind its rows. Without that,
     * findViewHolderForAdapterPosition returns null for the position.
     */
    private static DuaViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return (DuaViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static MoodDuaActivity openGrateful() throws InterruptedException {
        MoodSupplicationCategoryActivity moods = Robolectric.buildActivity(MoodSupplicationCategoryActivity.class).setup().get();
        // Runs the work that setup() left posted on the main looper before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = moods.binding.categoryList;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the second mood. Robolectric only records the intent, so the dua screen is
        // built from it below.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(moods).getNextStartedActivity();
        // The default 0 makes a missing extra fail the assertion instead of passing unnoticed.
        assertEquals(2, opened.getIntExtra("categoryId", 0));
        assertEquals("Grateful", opened.getStringExtra("mood"));
        MoodDuaActivity duas = Robolectric.buildActivity(MoodDuaActivity.class, opened).setup().get();
        // The duas reach the adapter after setup() returns, so the test waits until the list has
        // items.
        idleUntil(() -> duas.adapter.getItemCount() > 0);
        return duas;
    }

    @Test
    public void aTappedMoodOpensItsDuas() throws InterruptedException {
        MoodDuaActivity duas = openGrateful();
        assertEquals(1, duas.adapter.getItemCount());
        assertEquals("All praise is due to Allah, Lord of the worlds.", duas.adapter.duas.get(0).dua.getTranslation());
    }

    @Test
    public void aBookmarkedDuaIsListedOnTheBookmarkScreen() throws InterruptedException {
        MoodDuaActivity duas = openGrateful();
        // The bookmark tap writes through an inline task, and idle() then runs what it posted to
        // the main looper.
        row(duas.binding.rvData, 0).binding.bookmark.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        MoodDuaBookmarkActivity bookmarks = Robolectric.buildActivity(MoodDuaBookmarkActivity.class).setup().get();
        // items stays null until the bookmark screen has loaded, so both null and empty are waited
        // out.
        idleUntil(() -> bookmarks.adapter.items != null && !((List<?>) bookmarks.adapter.items).isEmpty());
        assertEquals(1, ((List<?>) bookmarks.adapter.items).size());
    }

    @Test
    public void aNoteWrittenForADuaIsSavedUnderIt() throws InterruptedException {
        MoodDuaActivity duas = openGrateful();
        // The note button records an editor intent, and building the editor from that intent
        // carries the dua it belongs to.
        row(duas.binding.rvData, 0).binding.note.performClick();
        Intent editor = shadowOf(duas).getNextStartedActivity();
        AddMoodDuaNoteActivity note = Robolectric.buildActivity(AddMoodDuaNoteActivity.class, editor).setup().get();
        note.binding.noteInput.setText("Say it after each meal");
        // The save happens on this click: one DuaNote row then exists.
        note.binding.hintText.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // desc is quoted because DESC is an SQL keyword. duaId 2 ties the note to the Grateful
        // mood's only dua.
        try (Cursor saved = MoodSupplicationDatabase.instance.query("SELECT duaId, `desc` FROM DuaNote", null)) {
            assertEquals(1, saved.getCount());
            saved.moveToFirst();
            assertEquals(2, saved.getInt(0));
            assertEquals("Say it after each meal", saved.getString(1));
        }
    }

    /** The grateful duas' settings sheet, opened from its settings action. */
    private static Fragment openSettingsSheet() throws InterruptedException {
        MoodDuaActivity duas = openGrateful();
        // The sheet is added by a fragment transaction, which commits on the main looper. Without
        // idle() the tag lookup would find nothing.
        duas.binding.actionSettings.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return duas.getSupportFragmentManager().findFragmentByTag("MoodSupplicationSettingsBottomSheet");
    }

    @Test
    public void theSettingsSheetSavesItsSwitchesAndKeepsOneRecitationOn() throws InterruptedException {
        Fragment sheet = openSettingsSheet();
        MoodDuaActivity duas = (MoodDuaActivity) sheet.requireActivity();
        // The sheet's first child fragment is the settings page whose switches are toggled.
        MoodSupplicationSettingFragment settings = (MoodSupplicationSettingFragment) sheet.getChildFragmentManager().getFragments().get(0);
        // The switch writes the saved settings at once: a freshly built preferences reader sees
        // transliteration off without any idle().
        settings.binding.switchFour.setChecked(false);
        assertFalse(new AppSharedPreferences(duas, 0).getMoodSupplicationSettings().isTransliteration());
        // Turning off both recitations is refused: the second one turns itself back on.
        settings.binding.switchOne.setChecked(false);
        // switchOne has already turned the Arabic recitation off, so switching off switchThree,
        // the translation recitation, is undone. The saved settings then read Arabic false and
        // translation true.
        settings.binding.switchThree.setChecked(false);
        assertTrue(settings.binding.switchThree.isChecked());
        assertFalse(new AppSharedPreferences(duas, 0).getMoodSupplicationSettings().getRecitation().isArabic());
        assertTrue(new AppSharedPreferences(duas, 0).getMoodSupplicationSettings().getRecitation().isTranslation());
    }

    /** The settings sheet's translation language row opens the languages' list. */
    @Test
    public void theSettingsSheetsLanguageRowListsTheLanguages() throws InterruptedException {
        Fragment sheet = openSettingsSheet();
        // The language row adds a page, and that page is the last child fragment once the looper
        // is idle.
        sheet.requireView().findViewById(com.selsavel.android.muslimandquranpro.R.id.layout_translation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> pages = sheet.getChildFragmentManager().getFragments();
        RecyclerView languages = pages.get(pages.size() - 1).requireView().findViewById(com.selsavel.android.muslimandquranpro.R.id.rv_data);
        // More than one language shows that the list was filled from data, not left empty or with
        // a single row.
        assertTrue(languages.getAdapter().getItemCount() > 1);
    }
}
