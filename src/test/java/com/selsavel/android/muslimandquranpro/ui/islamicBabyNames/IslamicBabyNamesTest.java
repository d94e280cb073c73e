/*
 * Drives the Islamic baby names screens under Robolectric. It covers adding a name through the add
 * sheet, searching and the "My names" list; bookmarking a name from its sheet; filtering by gender
 * and first letter with a reset in between; and downloading and playing a name's recording while
 * online. The names load on Room's thread, so each test waits with LiveQueries.idleUntil until the
 * adapter holds the expected rows. The rows helper flattens the adapter's items, letter headers
 * and names alike, into strings in list order.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selsavel.android.muslimandquranpro.LiveQueries;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.islamicBabyNames.Name;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The baby names screen: names the user adds in the add sheet are saved and listed (and found
 * by the search), and a name bookmarked in its sheet is listed in the bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class IslamicBabyNamesTest {

    @Test
    public void aNameAddedInTheSheetIsSavedAndListedUnderItsLetter() throws InterruptedException {
        IslamicBabyNamesActivity activity = Robolectric.buildActivity(IslamicBabyNamesActivity.class).setup().get();
        activity.findViewById(R.id.add_new).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The add sheet is found by its tag after the idle lets its transaction run.
        AddIslamicBabyNameBottomSheet sheet = (AddIslamicBabyNameBottomSheet)
                activity.getSupportFragmentManager().findFragmentByTag("AddIslamicBabyNameBottomSheet");
        sheet.binding.nameInput.setText("Zayd");
        sheet.binding.meaningInput.setText("Growth");
        sheet.binding.detailsInput.setText("A companion's name");
        sheet.binding.saveButton.performClick();
        // Saving completes off the main thread, so this waits until Zayd reaches the list rather
        // than asserting straight away.
        LiveQueries.idleUntil(() -> rows(activity).contains("Zayd"));

        List<String> rows = rows(activity);
        // The test expects the Z header and Zayd to be the last two rows, so no shipped name
        // follows it.
        assertEquals(List.of("Z", "Zayd"), rows.subList(rows.size() - 2, rows.size()));
        // rows holds one entry per adapter item in the same order, so its last index is also the
        // index of Zayd's item.
        Name added = ((BabyNameItem) ((List<?>) activity.adapter.items).get(rows.size() - 1)).name;
        assertEquals("Growth", added.getMeaning());
        assertEquals("A companion's name", added.getDetails());
        // A search keeps the matching names; clearing the box lists them all again.
        activity.binding.searchInput.setText("Zay");
        assertEquals(List.of("Z", "Zayd"), rows(activity));
        activity.binding.searchInput.setText("");
        // Clearing the box must give back exactly the list from before the search, headers
        // included.
        assertEquals(rows, rows(activity));
        // The user's own names are the deletable ones, shown alone under "My names".
        activity.findViewById(R.id.tvMyNames).performClick();
        assertEquals(List.of("Z", "Zayd"), rows(activity));
    }

    @Test
    public void aNameBookmarkedInItsSheetIsListedInTheBookmarks() throws InterruptedException {
        IslamicBabyNamesActivity activity = Robolectric.buildActivity(IslamicBabyNamesActivity.class).setup().get();
        // items is checked for null before rows is called, because the helper iterates over items.
        LiveQueries.idleUntil(() -> activity.adapter.items != null && rows(activity).contains("Maryam"));   // the names load on Room's thread
        for (Object item : (List<?>) activity.adapter.items) {
            if (item instanceof BabyNameItem && ((BabyNameItem) item).name.getName().equals("Maryam")) {
                // The loop does not stop at the first match, so every Maryam row would open a
                // sheet; the lookup by tag then takes the one registered.
                activity.showNameBottomSheet(((BabyNameItem) item).name);   // what a tap on the row calls
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        IslamicBabyNameBottomSheet sheet = (IslamicBabyNameBottomSheet)
                activity.getSupportFragmentManager().findFragmentByTag("IslamicBabyNameBottomSheet");
        // The sheet's first child fragment is the name page that holds the bookmark and play
        // buttons.
        IslamicBabyNameFragment page = (IslamicBabyNameFragment) sheet.getChildFragmentManager().getFragments().get(0);
        page.binding.bookmark.performClick();

        activity.findViewById(R.id.action_bookmark).performClick();
        // The bookmark action starts an intent that Robolectric only records, so the test builds
        // the bookmarks activity from it.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        IslamicBabyNamesBookmarkActivity bookmarks = Robolectric.buildActivity(IslamicBabyNamesBookmarkActivity.class, opened).setup().get();
        LiveQueries.idleUntil(() -> bookmarks.adapter.items != null && !((List<?>) bookmarks.adapter.items).isEmpty());
        List<String> rows = new ArrayList<>();
        for (Object item : (List<?>) bookmarks.adapter.items) {
            // This repeats the rows flattening over the bookmarks adapter, which is a different
            // activity's adapter.
            rows.add(item instanceof BabyNameItem ? ((BabyNameItem) item).name.getName() : ((AlphabetHeaderItem) item).letter);
        }
        assertEquals(List.of("Maryam"), rows);   // the bookmarks have no letter headers
    }

    /** The filter sheet, its Girl chosen and a first letter typed, applied with its Done, lists only the girls' names with that letter; after its Reset, another choice applies too. */
    @Test
    public void theFilterSheetListsTheNamesOfTheChosenGenderAndFirstLetter() throws InterruptedException {
        IslamicBabyNamesActivity activity = Robolectric.buildActivity(IslamicBabyNamesActivity.class).setup().get();
        LiveQueries.idleUntil(() -> activity.adapter.items != null && rows(activity).contains("Salim"));
        activity.findViewById(R.id.icFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View sheet = activity.getSupportFragmentManager().findFragmentByTag("FilterIslamicBabyNameBottomSheet").requireView();
        // The width is exact at 1080 px and the height spec of 0 is unspecified, so the sheet
        // takes its natural height; laying it out at that height gives Done a non-zero height.
        sheet.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), 0);
        sheet.layout(0, 0, 1080, sheet.getMeasuredHeight());
        android.view.View done = sheet.findViewById(R.id.done);
        org.junit.Assert.assertTrue(done.getHeight() > 0);
        sheet.findViewById(R.id.rbGirl).performClick();
        ((android.widget.EditText) sheet.findViewById(R.id.etStartingWith)).setText("S");
        done.performClick();
        // Only girls' names starting with S remain, each under its letter header.
        assertEquals(List.of("S", "Safiya", "Sumayya"), rows(activity));

        // Opened again, reset, then Boy chosen and applied: the list is filtered again.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.icFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet's view is looked up again because the reopened sheet has its own view.
        sheet = activity.getSupportFragmentManager().findFragmentByTag("FilterIslamicBabyNameBottomSheet").requireView();
        sheet.findViewById(R.id.tvReset).performClick();
        sheet.findViewById(R.id.rbBoy).performClick();
        sheet.findViewById(R.id.done).performClick();
        List<String> boys = rows(activity);
        // The list itself is the assertion message, so a failure shows which names remained.
        org.junit.Assert.assertTrue(boys.toString(), boys.contains("Adam") && !boys.contains("Maryam") && !boys.contains("Safiya"));
    }

    /** A name's play button, online, downloads the name's recording and plays it. */
    @Test
    public void aNamesPlayDownloadsItsRecordingAndPlaysIt() throws InterruptedException {
        // Every media source is given a 1000 ms duration and no preparation delay, so the shadow
        // player can prepare whatever file the download writes.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        IslamicBabyNamesActivity activity = Robolectric.buildActivity(IslamicBabyNamesActivity.class).setup().get();
        // The screen is put online before the tap so that the play button takes the download path.
        com.selsavel.android.muslimandquranpro.StartProgram.goOnline(activity.getApplication());
        LiveQueries.idleUntil(() -> activity.adapter.items != null && rows(activity).contains("Maryam"));
        for (Object item : (List<?>) activity.adapter.items) {
            if (item instanceof BabyNameItem && ((BabyNameItem) item).name.getName().equals("Maryam")) {
                activity.showNameBottomSheet(((BabyNameItem) item).name);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        IslamicBabyNameBottomSheet sheet = (IslamicBabyNameBottomSheet)
                activity.getSupportFragmentManager().findFragmentByTag("IslamicBabyNameBottomSheet");
        IslamicBabyNameFragment page = (IslamicBabyNameFragment) sheet.getChildFragmentManager().getFragments().get(0);
        page.binding.play.performClick();
        // This waits until the page reports it is playing, which happens only after the download
        // and preparation have finished.
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> page.isPlaying);
        // A file of non-zero length at this cache path shows the recording's bytes were written
        // before playback.
        assertEquals(true, new java.io.File(activity.getCacheDir(), "audio/islamicBabyNames/G2.mp3").length() > 0);
        assertEquals(true, page.getMediaPlayer().isPlaying());
    }

    /**
     * Flattens the adapter's items into strings: a BabyNameItem becomes its name and any other
     * item is cast to AlphabetHeaderItem and becomes its letter. It throws if items is null or
     * holds another type.
     */
    private static List<String> rows(IslamicBabyNamesActivity activity) {
        List<String> rows = new ArrayList<>();
        for (Object item : (List<?>) activity.adapter.items) {
            rows.add(item instanceof BabyNameItem ? ((BabyNameItem) item).name.getName() : ((AlphabetHeaderItem) item).letter);
        }
        return rows;
    }
}
