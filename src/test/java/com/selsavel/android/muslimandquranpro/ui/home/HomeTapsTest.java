/*
 * Robolectric tests that drive the home screen and check where each tap leads. Each test saves
 * Mecca as the city in shared preferences, starts Home2Activity, and clicks a header view, a grid
 * tile, a card button or a sheet row. It then checks the next started activity's class and extras,
 * or looks up a fragment by its tag. RecyclerView creates no holders until it is measured and laid
 * out, so openHome, card and tapRow each give the feed or the open actions sheet an exact 1080 by
 * 1600 size before fetching a holder by adapter position. Work that finishes later is awaited with
 * StartProgram.waitFor, and the main looper is idled after clicks that add fragments, so their
 * transactions are committed.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.StartProgram;
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.calviVel.LogPrayerBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.AddHadithNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.hisnulcategory.WelverexCategoryActivity;
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.WelverexDuaActivity;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.CityModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsActivity;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.qibladirection.QiblaDirectionActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Native graphics: the home screen draws its cards' text (Robolectric's legacy text has no bounds).
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class HomeTapsTest {
    /** The home screen as the splash opens it: its header's taps open their screens and sheets. */
    static Home2Activity openHome() {
        // The manifest's start-up provider, as at the start: WorkManager and the process lifecycle.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
        // The location screen saved the city before the home screen opens.
        CityModel mecca = new CityModel(21.4225, 39.8262);
        // Mecca at its coordinates with a time zone offset of 3 hours; the location test later
        // expects London to replace these values.
        mecca.setCityName("Mecca");
        mecca.setTimeZone(3);
        // Saved as Gson JSON through setCityDetails, the same store that getCityDetails reads back
        // in the location test.
        new AppSharedPreferences(RuntimeEnvironment.getApplication(), 0).setCityDetails(new Gson().toJson(mecca));
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // when get() returns.
        Home2Activity home = Robolectric.buildActivity(Home2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Home2Activity.class)).setup().get();
        // Runs whatever start-up posted to the main thread before the feed is measured, so the
        // feed's adapter has its cards.
        shadowOf(Looper.getMainLooper()).idle();
        // The feed is looked up by id in the activity's layout.
        RecyclerView feed = home.findViewById(R.id.cardsRecycler);
        // A fixed exact size gives the feed a screen-sized box, so the first cards are bound and
        // have holders.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        // Layout is what actually creates and binds the holders; measuring alone does not.
        feed.layout(0, 0, 1080, 1600);
        return home;
    }

    /** Each section of the feed's module grid opens its screen. */
    @Test
    public void moduleGridOpensEachSection() {
        // The grid test needs only the home screen as openHome leaves it.
        Home2Activity home = openHome();
        // findViewById on the feed searches its descendants, so this finds the module grid inside
        // the already bound card.
        RecyclerView grid = home.findViewById(R.id.cardsRecycler).findViewById(R.id.rv_module);
        // The grid is as tall as all its rows (a fixed height hid the rows after the second).
        assertEquals(grid.getAdapter().getItemCount(), grid.getChildCount());
        // One entry per tile, in adapter order, so index checks below map directly to tile
        // positions.
        ArrayList<String> opened = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Each tile is scrolled to and the grid laid out again at its own current size, so
            // position i has a holder even if it sat outside the first pass.
            grid.scrollToPosition(i);
            grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
            grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
            // findViewHolderForAdapterPosition returns null for a position that is not bound,
            // which the relayout above prevents.
            ModuleIconViewHolder holder = (ModuleIconViewHolder) grid.findViewHolderForAdapterPosition(i);
            ((View) holder.binding.cardView).performClick();
            // getNextStartedActivity removes the intent it returns, so each tile's intent is
            // consumed before the next tap; null means the tap started nothing.
            Intent next = shadowOf(home).getNextStartedActivity();
            // getShortClassName drops the package prefix, which is why the expected names below
            // start with a dot.
            opened.add(next == null ? "nothing" : next.getComponent().getShortClassName());
        }
        // Prayer timings, Quran, qibla, ..., the customise menu last.
        assertFalse(opened.toString(), opened.contains("nothing"));
        // Only the first, third and last tiles are pinned; the others need only start something.
        assertEquals(".ui.prayer.PrayerTimingsActivity", opened.get(0));
        assertEquals(".ui.qibladirection.QiblaDirectionActivity", opened.get(2));
        assertEquals(".ui.home.MainMenuActivity", opened.get(opened.size() - 1));
    }

    /** A card's more button opens its sheet of actions (the header's date read), whose rows act. */
    @Test
    public void moreButtonOpensTheCardsActions() {
        // The more button test starts from the same laid-out home screen.
        Home2Activity home = openHome();
        RecyclerView feed = home.findViewById(R.id.cardsRecycler);
        // cardItems lists card type codes in feed order, so indexOf(6) is the adapter position of
        // the type 6 card.
        feed.scrollToPosition(home.cardItems.indexOf(6));
        // Relaying the feed after the scroll binds the type 6 card so its holder can be fetched.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        // The layout pass completes the binding started by the measure above.
        feed.layout(0, 0, 1080, 1600);
        ((View) ((GridViewHolder) feed.findViewHolderForAdapterPosition(home.cardItems.indexOf(6))).binding.d).performClick();
        // Checked right after the click with no looper idle, so the more button shows the dialog
        // synchronously.
        assertTrue(home.moreActionsDialog.isShowing());
        // The sheet's rows live in its own list, which needs its own layout pass before they have
        // holders.
        RecyclerView actions = home.moreActionsDialog.findViewById(R.id.rv_data);
        actions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        // Laid out at the same 1080 by 1600 size as the feed.
        actions.layout(0, 0, 1080, 1600);
        // "Open this verse in the Quran" opens the reader at the verse of the day.
        actions.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tapped row is expected to start the Quran reader.
        Intent reader = shadowOf(home).getNextStartedActivity();
        // The started intent must name QuranActivity.
        assertEquals(QuranActivity.class.getName(), reader.getComponent().getClassName());
        // verseNo must equal the verse the card shows, read from currentVerse; 0 is the default
        // when the extra is missing.
        assertEquals(home.currentVerse.getVerseNo(), reader.getIntExtra("verseNo", 0));

        // The hadith card's more button opens its actions too.
        home.moreActionsDialog.dismiss();
        // Calling setStatusVisibility with card type 7 on the adapter's homeView reopens the sheet
        // for the hadith card without laying that card out.
        home.cardAdapter.homeView.setStatusVisibility(7);
        // The dismissed dialog must be showing again after that call.
        assertTrue(home.moreActionsDialog.isShowing());
    }

    /** The hadith card's sheet plays, opens, marks and adds a note to the hadith of the day. */
    @Test
    public void hadithCardsSheetActsOnTheHadithOfTheDay() {
        // The hadith test first starts the home screen as openHome leaves it.
        Home2Activity home = openHome();
        // hadithA is filled in after setup, so the test waits until the adapter holds the hadith
        // of the day.
        StartProgram.waitFor(() -> home.cardAdapter.hadithA != null);
        // This first object is kept so the bookmark step can tell when the adapter swaps in a new
        // one.
        app.model.ContentWithNotes hadith = home.cardAdapter.hadithA;
        // The hadith card's more button is the binding's c view in its HomeSectionViewHolder.
        View more = ((HomeSectionViewHolder) card(home, 7)).binding.c;
        // Rows 0 and 1 both open HadithContentActivity at the hadith; only row 0 sets play to
        // true.
        for (int row = 0; row < 2; row++) {
            // The more button is clicked on each pass because tapRow asserts that the sheet is
            // showing.
            more.performClick();
            tapRow(home, row);
            // The row tap is expected to start the hadith reader.
            Intent open = shadowOf(home).getNextStartedActivity();
            // The started intent must name HadithContentActivity.
            assertEquals(HadithContentActivity.class.getName(), open.getComponent().getClassName());
            // scrollPosition carries the hadith's number, while the note step below passes its id.
            assertEquals((int) hadith.content.getNumber(), open.getIntExtra("scrollPosition", 0));
            // For row 0 the play extra must be true and for row 1 false; false is also the default
            // when missing.
            assertEquals(row == 0, open.getBooleanExtra("play", false));
        }
        // The sheet is opened again for the bookmark row.
        more.performClick();
        // Row 2 saves the hadith as a bookmark.
        tapRow(home, 2);
        // The saved row comes back bookmarked.
        StartProgram.waitFor(() -> home.cardAdapter.hadithA != hadith && home.cardAdapter.hadithA.content.isBookmarked());
        // Repeats the wait's condition as an assertion, so a timed-out wait still fails the test.
        assertTrue(home.cardAdapter.hadithA != hadith && home.cardAdapter.hadithA.content.isBookmarked());
        more.performClick();
        // Row 3 adds a note to the hadith.
        tapRow(home, 3);
        // The note row is expected to start an activity.
        Intent note = shadowOf(home).getNextStartedActivity();
        // The started activity must be AddHadithNoteActivity.
        assertEquals(AddHadithNoteActivity.class.getName(), note.getComponent().getClassName());
        // contentId is compared with the first object's id, which the bookmarked copy is expected
        // to share.
        assertEquals(hadith.content.getId(), note.getIntExtra("contentId", 0));
    }

    /** The dua card's title opens the duas, and its more button the dua's own sheet. */
    @Test
    public void duaCardsTitleOpensTheDuasAndItsMoreButtonItsSheet() {
        // The dua test starts the home screen as openHome leaves it.
        Home2Activity home = openHome();
        // card(home, 8) is cast to DuaViewHolder, so type 8 must be bound with that holder.
        DuaViewHolder dua = (DuaViewHolder) card(home, 8);
        ((View) dua.binding.firstView).performClick();
        // The title, firstView, opens the dua categories.
        assertEquals(WelverexCategoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The title tap must not also open the card's sheet; a dialog that was never created
        // counts as not shown.
        assertFalse(home.moreActionsDialog != null && home.moreActionsDialog.isShowing());
        ((View) dua.binding.secondView).performClick();
        // "Open this dua" opens the dua of the day.
        tapRow(home, 1);
        // Row 1 of the dua's own sheet is expected to start an activity.
        Intent open = shadowOf(home).getNextStartedActivity();
        // The started activity must be WelverexDuaActivity.
        assertEquals(WelverexDuaActivity.class.getName(), open.getComponent().getClassName());
        // scrollPosition carries the dua's _id; a default of -1 makes a missing extra fail.
        assertEquals(home.duaData.dua.get_id(), open.getIntExtra("scrollPosition", -1));
    }

    /** The prayer log card's "Log <prayer>" row asks whether the current prayer was offered, and logs it. */
    @Test
    public void prayerLogCardsLogRowLogsTheCurrentPrayer() {
        // The prayer log test starts the home screen as openHome leaves it; the chart holder's h
        // view then opens its sheet, where row 0 is the log row.
        Home2Activity home = openHome();
        ((View) ((ChartViewHolder) card(home, 10)).binding.h).performClick();
        // Row 0 is the log row of the sheet the click opened.
        tapRow(home, 0);
        // The log row adds LogPrayerBottomSheet as a fragment, which is committed only once the
        // main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // Logging shows a sheet and must start no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
        // The sheet is found by its fragment tag.
        LogPrayerBottomSheet sheet = (LogPrayerBottomSheet) home.getSupportFragmentManager().findFragmentByTag("LogPrayerBottomSheet");
        // feedData is used throughout as the current prayer's index, and the sheet must be for
        // that prayer.
        assertEquals(home.feedData, sheet.prayerId);
        // The sheet's entry list is fetched from its view.
        RecyclerView entries = sheet.requireView().findViewById(R.id.rv_entry);
        // Its entry list needs a layout pass before its rows have holders.
        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        // Laid out at the same 1080 by 1600 size as the feed.
        entries.layout(0, 0, 1080, 1600);
        ((app.calvivel.ui.CheckableItemHolder) entries.findViewHolderForAdapterPosition(1)).contentLayout.performClick();
        // Picking entry 1 logs the prayer and removes the sheet; idling commits that removal.
        shadowOf(Looper.getMainLooper()).idle();
        // No fragment may remain under the sheet's tag.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("LogPrayerBottomSheet"));
        // A Calendar is needed to look the record up by day.
        java.util.Calendar day = java.util.Calendar.getInstance();
        // The record is looked up by the sheet's own prayerDate turned into a Calendar, the date
        // it wrote to.
        day.setTime(sheet.prayerDate);
        // Entry 1 must store status 1 for the current prayer on that day.
        assertEquals(1, home.getCalviVelViewModel().getDayRecords(day).get(home.feedData).status);
    }

    /** The feed's card of the given type, laid out. */
    static RecyclerView.ViewHolder card(Home2Activity home, int type) {
        // Lays out the feed at the position of the given card type and returns its holder.
        RecyclerView feed = home.findViewById(R.id.cardsRecycler);
        // The type's position is looked up again below, so the feed's order must not change
        // between the scroll and the fetch.
        feed.scrollToPosition(home.cardItems.indexOf(type));
        // The feed is measured at the same 1080 by 1600 size as in openHome.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        // Layout binds the card at the scrolled position.
        feed.layout(0, 0, 1080, 1600);
        // The holder is fetched at the same position the scroll used.
        return feed.findViewHolderForAdapterPosition(home.cardItems.indexOf(type));
    }

    /** Taps a row of the open card sheet. */
    static void tapRow(Home2Activity home, int row) {
        // A card's button must already have opened the sheet; this fails with a clear assertion if
        // it is not showing.
        assertTrue(home.moreActionsDialog.isShowing());
        // The rows live in the sheet's own list.
        RecyclerView actions = home.moreActionsDialog.findViewById(R.id.rv_data);
        // Each call gives the sheet's list a fresh layout pass, so rows added since the last tap
        // get holders.
        actions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        // Laid out at the same 1080 by 1600 size as the feed.
        actions.layout(0, 0, 1080, 1600);
        // The row's whole item view takes the click.
        actions.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** The salah guide card's sheet names the current prayer's method, and its row opens that prayer's page. */
    @Test
    public void salahGuideSheetOpensTheCurrentPrayersMethod() {
        // The salah guide test starts the home screen as openHome leaves it.
        Home2Activity home = openHome();
        // The type 17 card's sheet opens from the view with id hadith_bookmarks_share inside its
        // item view.
        card(home, 17).itemView.findViewById(R.id.hadith_bookmarks_share).performClick();
        // The sheet's rows live in its own list.
        RecyclerView actions = home.moreActionsDialog.findViewById(R.id.rv_data);
        // The sheet's list is laid out directly here rather than through tapRow, since its label
        // is read before tapping.
        actions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        // Laid out at the same 1080 by 1600 size as the feed.
        actions.layout(0, 0, 1080, 1600);
        // One of the five, as the prayer log card counts them (sunrise's is Fajr's, qiyam's Isha's).
        String prayer = home.getResources().getStringArray(R.array._5_prayer_names)[home.feedData];
        // Row 0 is a HajjGuideViewHolder whose label is view_prayer_method formatted with the
        // current prayer's name.
        HajjGuideViewHolder row = (HajjGuideViewHolder) actions.findViewHolderForAdapterPosition(0);
        // The label must match the formatted string exactly.
        assertEquals(home.getString(R.string.view_prayer_method, prayer), row.binding.label.getText().toString());
        // Tapping row 0 is expected to start the prayer's page.
        row.itemView.performClick();
        // The row tap must have started an activity.
        Intent opened = shadowOf(home).getNextStartedActivity();
        // The started activity must be PrayerActivity.
        assertEquals(com.selsavel.android.muslimandquranpro.ui.pelverel.PrayerActivity.class.getName(), opened.getComponent().getClassName());
        // prayerId must equal feedData, the same index that named the prayer in the label.
        assertEquals(home.feedData, opened.getIntExtra("prayerId", -1));
    }

    /** At sunrise (the device's clock at 09:30 in Mecca) the salah guide sheet's rows name Fajr and Dhuhr, and the second opens Dhuhr's page. */
    @Test
    public void atSunriseTheSalahGuideSheetsRowsNameFajrAndDhuhr() {
        // clockAt makes the device clock read 09:30 through the default time zone; the zone it
        // returns is put back in finally, so later tests run in it whatever fails here.
        java.util.TimeZone zone = StartProgram.clockAt(9, 30);
        try {
            // The home screen is built after the clock is set, so it reads the shifted time.
            Home2Activity home = openHome();
            // prayerIndex counts sunrise as 1, unlike the five-prayer count used for the rows
            // below.
            assertEquals(1, home.prayerIndex);   // Sunrise
            // The type 17 card's button opens its sheet.
            card(home, 17).itemView.findViewById(R.id.hadith_bookmarks_share).performClick();
            // tapRow lays the rows out before tapping, so both labels can be read afterwards
            // without a second pass.
            tapRow(home, 1);
            // The same sheet list is read again for its labels.
            RecyclerView actions = home.moreActionsDialog.findViewById(R.id.rv_data);
            // At sunrise the first row names Fajr.
            assertEquals(home.getString(R.string.view_prayer_method, "Fajr"),
                    ((HajjGuideViewHolder) actions.findViewHolderForAdapterPosition(0)).binding.label.getText().toString());
            // The second row names Dhuhr.
            assertEquals(home.getString(R.string.view_prayer_method, "Dhuhr"),
                    ((HajjGuideViewHolder) actions.findViewHolderForAdapterPosition(1)).binding.label.getText().toString());
            // The second row opens Dhuhr, which has prayerId 1 in the five-prayer count where Fajr
            // is 0.
            assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("prayerId", -1));
        } finally {
            // Restores the zone saved by clockAt even when an assertion above fails.
            java.util.TimeZone.setDefault(zone);
        }
    }

    /** The Friday card's log button asks whether the current prayer was offered, as on Home1 and Home4. */
    @Test
    public void fridayCardsLogButtonAsksForTheCurrentPrayer() {
        // The Friday card test starts the home screen as openHome leaves it.
        Home2Activity home = openHome();
        // The card shows on Fridays after Dhuhr only: its row as the feed makes it.
        RecyclerView.ViewHolder friday = home.homeAdapter.createViewHolder(home.findViewById(R.id.cardsRecycler), 2);
        // The type 2 holder above is created from the adapter but never bound or attached, so its
        // quick action listener must be set when the holder is created.
        friday.itemView.findViewById(R.id.layout_quick_action).performClick();
        // The sheet is a fragment, committed once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // The button shows a sheet and must start no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
        // The sheet is found by its fragment tag.
        LogPrayerBottomSheet sheet = (LogPrayerBottomSheet) home.getSupportFragmentManager().findFragmentByTag("LogPrayerBottomSheet");
        // As with the log card, the sheet must be for the prayer in feedData.
        assertEquals(home.feedData, sheet.prayerId);
    }

    /** The customize card's "Upgrade to Premium" shows the subscription sheet at its offer. */
    @Test
    public void premiumOfferShowsTheSubscriptionSheet() {
        // The premium test starts the home screen as openHome leaves it.
        Home2Activity home = openHome();
        // onCardAction(6) is called on the adapter's listener directly, as the Upgrade row would
        // call it.
        home.cardAdapter.cardListener.onCardAction(6);
        // The subscription sheet is a fragment, committed once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet receives the action code 6 as its position argument.
        assertEquals(6, home.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet").requireArguments().getInt("position"));
    }

    /** The main menu lists the active sections; the feed card screen's new order is the feed's. */
    @Test
    public void mainMenuListsTheSectionsAndTheFeedTakesANewCardOrder() {
        // The main menu is built on its own, without an intent.
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The menu adapter holds one item more than shownIds, the header that the next test places
        // on the first row.
        assertEquals(menu.shownIds.size() + 1, menu.greetingAdapter.getItemCount());

        // The feed order part starts from the same home screen as openHome leaves it.
        Home2Activity home = openHome();
        // Starting for a result queues the intent so it can be answered below.
        home.startActivityForResult(new Intent(home, FeedCardsActivity.class), 0);
        // The new order picked on the feed card screen.
        ArrayList<Integer> order = new ArrayList<>(java.util.Arrays.asList(6, 0, 8));
        // receiveResult hands that queued intent back with RESULT_OK and the chosen order under
        // the cards extra.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putIntegerArrayListExtra("cards", order));
        // The feed keeps its fixed first entry -1 and last entry 19 and puts the new order between
        // them: 6, 0, 8 gives [-1, 6, 0, 8, 19].
        assertEquals(java.util.Arrays.asList(-1, 6, 0, 8, 19), home.cardItems);
    }

    /** The main menu opened from the grid's last tile: its header takes the first row, so the sections start the next row at its start. */
    @Test
    public void mainMenusHeaderTakesTheFirstRow() {
        // The main menu layout test starts from the same home screen as openHome leaves it.
        Home2Activity home = openHome();
        // The module grid inside the feed, as in the grid test.
        RecyclerView grid = home.findViewById(R.id.cardsRecycler).findViewById(R.id.rv_module);
        // The last tile opens MainMenuActivity, as the grid test checks.
        int last = grid.getAdapter().getItemCount() - 1;
        // Scrolled to the last tile so it gets bound.
        grid.scrollToPosition(last);
        // The grid is measured at its current size so the last tile is bound.
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
        // The layout pass completes that binding.
        grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
        ((View) ((ModuleIconViewHolder) grid.findViewHolderForAdapterPosition(last)).binding.cardView).performClick();
        // The menu is built from the exact intent the tile started, so it sees any extras the tile
        // passed.
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The menu's sections list.
        RecyclerView sections = menu.findViewById(R.id.rv_data);
        // 2200 tall so the header and the first row of sections both get holders.
        sections.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        // Layout places the header and section rows.
        sections.layout(0, 0, 1080, 2200);
        // Position 0 is the header.
        View header = sections.findViewHolderForAdapterPosition(0).itemView;
        // Position 1 is the first section, prayer timings.
        View prayerTimings = sections.findViewHolderForAdapterPosition(1).itemView;
        // The header spans the full 1080 width, so it fills the whole first row.
        assertEquals(1080, header.getWidth());
        // The first section starts at x 0, the start of the next row.
        assertEquals(0, prayerTimings.getLeft());
        // That section's top lies directly under the header's bottom.
        assertEquals(header.getBottom(), prayerTimings.getTop());
    }

    /** The greeting, 99 names and kalima cards' share buttons send the card's image. */
    @Test
    public void cardShareButtonsSendTheCardsImage() {
        // The share test starts the home screen as openHome leaves it.
        Home2Activity home = openHome();
        // The feed is laid out again for each card type.
        RecyclerView feed = home.findViewById(R.id.cardsRecycler);
        // Card types 13, 14 and 16 each keep their share button in a different holder class and
        // binding field, picked by the nested conditional below.
        for (int card : new int[] {13, 14, 16}) {
            // Each card is scrolled to by its type's position.
            feed.scrollToPosition(home.cardItems.indexOf(card));
            // The feed is measured at the same size as in openHome.
            feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            // Layout binds the card at the scrolled position.
            feed.layout(0, 0, 1080, 1600);
            // The holder for the current card type.
            RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(home.cardItems.indexOf(card));
            ((View) (card == 13 ? ((HadithBookmarkCardHolder) holder).binding.components : card == 14
                    ? ((SecondaryCardsViewHolder) holder).binding.titleView : ((HomeCardsViewHolder) holder).binding.h)).performClick();
            // Each share button must start a send intent directly rather than through a chooser.
            Intent send = shadowOf(home).getNextStartedActivity();
            // The action must be ACTION_SEND.
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/*", send.getType());
            // EXTRA_STREAM must carry the image.
            assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
            // The image is written as images/image.png under the cache directory, and that file
            // must not be empty.
            assertTrue(new java.io.File(home.getCacheDir(), "images/image.png").length() > 0);
        }
    }

    /**
     * The header's views: settings and date lie in the window, prayer times and the compass open
     * their screens, share sends the day's times as text, and settings and location open their
     * sheets.
     */
    @Test
    public void headerTapsOpenTheirScreens() {
        // Starts from the same laid-out home screen as openHome leaves it.
        Home2Activity home = openHome();
        // The settings button and the date lie in the window, above the feed.
        com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(home.findViewById(R.id.ivSettings));
        // The header's date text view.
        TextView date = home.findViewById(R.id.headerText);
        // The date must lie in the window like the settings button.
        com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(date);
        // The date text must not be empty.
        assertFalse(date.getText().toString().isEmpty());

        // The prayer times view opens the prayer timings screen.
        home.findViewById(R.id.prayerTimesView).performClick();
        // The started activity must be PrayerTimingsActivity.
        assertEquals(PrayerTimingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The compass opens the qibla screen.
        home.findViewById(R.id.qiblaCompass).performClick();
        // The started activity must be QiblaDirectionActivity.
        assertEquals(QiblaDirectionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The header's share button.
        home.findViewById(R.id.shareButton).performClick();
        // This share goes through a chooser, unlike the card shares.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The ACTION_SEND intent is wrapped in the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped intent must be ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is read from EXTRA_TEXT.
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text starts with the city name saved in openHome and lists the first of the seven
        // prayer names followed by a colon.
        assertTrue(text, text.startsWith("Prayer Timings for Mecca for ") && text.contains(
                home.getResources().getStringArray(R.array._7_prayer_names)[0] + ": "));

        // The settings sheet is opened first.
        home.findViewById(R.id.ivSettings).performClick();
        // The location sheet is then opened while the settings sheet is still added.
        home.findViewById(R.id.locationView).performClick();
        // One idle commits both sheets' transactions before the lookups.
        shadowOf(Looper.getMainLooper()).idle();
        // The settings sheet must be added under its tag.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("GrandSettingsBottomSheet"));
        // The location sheet must be added under its tag too.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("LocationBottomSheet"));
    }

    /** The location sheet's icons say what their taps do: Clear empties the typed city, Close shuts the sheet. */
    @Test
    public void theLocationSheetsClearAndCloseDoWhatTheirIconsSay() {
        // homeInMecca skips openHome's looper idle and feed layout, since only the header's
        // location view is used.
        Home2Activity home = homeInMecca();
        // The location view opens the location sheet.
        home.findViewById(R.id.locationView).performClick();
        // The sheet is a fragment, committed once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found by its fragment tag.
        LocationBottomSheet sheet = (LocationBottomSheet) home.getSupportFragmentManager().findFragmentByTag("LocationBottomSheet");
        // The sheet's search field.
        EditText search = sheet.requireView().findViewById(R.id.et_search);
        // Some text is typed so Clear has something to empty.
        search.setText("Lon");
        // The view with id close is the one described as Clear.
        View clear = sheet.requireView().findViewById(R.id.close);
        // Its content description must read Clear.
        assertEquals("Clear", clear.getContentDescription());
        // Clicking it clears the typed city.
        clear.performClick();
        // Clear must leave the search field empty.
        assertEquals("", search.getText().toString());
        // The clear_icon view is described as using the current location.
        assertEquals(home.getString(R.string.use_my_current_location), sheet.requireView().findViewById(R.id.clear_icon).getContentDescription());
        // The view with id gps is the one described as Close.
        View close = sheet.requireView().findViewById(R.id.gps);
        // Its content description must read Close.
        assertEquals("Close", close.getContentDescription());
        // Clicking it dismisses the sheet.
        close.performClick();
        // The sheet's removal is committed once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // No fragment may remain under the sheet's tag.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("LocationBottomSheet"));
    }

    /** Online, a city typed in the location sheet is found; chosen, the home screen shows it and its times. */
    @Test
    public void aCityTypedInTheLocationSheetIsFoundAndShown() {
        // The city test starts from the plain home screen built by homeInMecca.
        Home2Activity home = homeInMecca();
        // The device must be online before the sheet searches.
        StartProgram.goOnline(RuntimeEnvironment.getApplication());
        // The location view opens the location sheet.
        home.findViewById(R.id.locationView).performClick();
        // The sheet is a fragment, committed once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found by its fragment tag.
        LocationBottomSheet sheet = (LocationBottomSheet) home.getSupportFragmentManager().findFragmentByTag("LocationBottomSheet");
        ((EditText) sheet.requireView().findViewById(R.id.et_search)).setText("lon");
        // The list of search results.
        RecyclerView found = sheet.requireView().findViewById(R.id.rv_data);
        // Results arrive after the text is set, so the wait ends only when row 0 has a holder.
        StartProgram.waitFor(() -> found.findViewHolderForAdapterPosition(0) != null);
        // Exactly one city must match "lon".
        assertEquals(1, found.getAdapter().getItemCount());
        // Choosing that city is expected to change the shown city.
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The header's city name updates after the choice, so the test waits for it to read
        // London.
        StartProgram.waitFor(() -> "London".equals(((TextView) home.findViewById(R.id.tvCityName)).getText().toString()));
        // The choice must also be saved back to the preferences openHome wrote.
        CityModel london = new AppSharedPreferences(home, 0).getCityDetails();
        // The saved name must be London.
        assertEquals("London", london.getCityName());
        // The saved latitude must be 51.5072 within 1e-4.
        assertEquals(51.5072, london.getLatitude(), 1e-4);
        // The saved time zone offset must be 0, replacing Mecca's 3.
        assertEquals(0.0, london.getTimeZone(), 0);
    }

    /** From the start, online with location on, the home card's mosque is the one nearest to the device; its sheet's directions open it. */
    @Test
    public void theNearestMosqueIsFoundForTheHomeCard() {
        // The device is prepared through StartProgram before the location is set and the home
        // screen starts.
        StartProgram.prepareDevice(RuntimeEnvironment.getApplication());
        // A GPS location for the fix fed below.
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        // The fix lies near Mecca.
        here.setLatitude(21.465);
        // Its longitude, also near Mecca.
        here.setLongitude(39.79);
        // Stamped with the current time.
        here.setTime(System.currentTimeMillis());
        // The fix is fed to the shadow LocationManager before the home screen starts.
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(here);
        // The home screen is started only after the fix exists.
        Home2Activity home = homeInMecca();
        // islamicPlace is set once the nearest mosque is found, after setup returns.
        StartProgram.waitFor(() -> home.islamicPlace != null);
        // The nearest mosque to that fix must be Masjid Aisha.
        assertEquals("Masjid Aisha", home.islamicPlace.getTitle());
        // Its card then shows the way there: the map image with the places icons, fetched once the route is known.
        StartProgram.waitFor(() -> home.homeAdapter.placeImageUrl != null);
        // The feed is used only as the parent for creating the holder below.
        RecyclerView feed = home.findViewById(R.id.cardsRecycler);
        // The mosque card is found as type 9 in the home adapter's itemTypes.
        int position = home.homeAdapter.itemTypes.indexOf(9);
        // The card is created and bound by hand rather than scrolled into the feed.
        RecyclerView.ViewHolder card = home.homeAdapter.createViewHolder(feed, home.homeAdapter.getItemViewType(position));
        // It gets an explicit 1080 by 1000 size.
        card.itemView.setLayoutParams(new RecyclerView.LayoutParams(1080, 1000));
        // Binding fills the card for its position.
        home.homeAdapter.bindViewHolder(card, position);
        // It is measured at that size, so its map view has a size before the image is waited on.
        card.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        // Layout gives the map view its final bounds.
        card.itemView.layout(0, 0, 1080, 1000);
        // imageTwo is the map image view.
        android.widget.ImageView map = (android.widget.ImageView) ((CardViewHolder2) card).binding.imageTwo;
        // The map image loads after binding, so the test waits until the view has a drawable.
        StartProgram.waitFor(() -> map.getDrawable() != null);
        // Repeats the wait's condition as an assertion, so a timed-out wait still fails the test.
        assertNotNull(map.getDrawable());
        // The card's sheet: "Get direction to nearest mosque" opens the mosque's page.
        ((View) ((CardViewHolder2) card).binding.menuIcon).performClick();
        // The sheet's rows live in its own list.
        RecyclerView actions = home.moreActionsDialog.findViewById(R.id.rv_data);
        // Its list is laid out at the same 1080 by 1600 size as the feed.
        actions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        // Layout gives the rows their holders.
        actions.layout(0, 0, 1080, 1600);
        // Row 0 is the directions row.
        actions.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The directions row is expected to start an activity.
        Intent page = shadowOf(home).getNextStartedActivity();
        // The started activity must be IslamicPlacesActivity.
        assertEquals(com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesActivity.class.getName(), page.getComponent().getClassName());
        // The mosque is passed as a Serializable IslamicPlace under the mosque extra.
        assertEquals("Masjid Aisha", ((com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace) page.getSerializableExtra("mosque")).getTitle());
    }

    /**
     * Saves Mecca as the city and starts Home2Activity like openHome, but neither idles the main
     * looper nor lays out the feed.
     */
    static Home2Activity homeInMecca() {
        // The manifest's start-up provider, as at the start: WorkManager and the process lifecycle.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
        // The same Mecca city as in openHome.
        CityModel mecca = new CityModel(21.4225, 39.8262);
        // Named Mecca, as the header's share text expects.
        mecca.setCityName("Mecca");
        // Time zone offset 3, which the location test expects London's 0 to replace.
        mecca.setTimeZone(3);
        // Saved as Gson JSON where getCityDetails reads it back.
        new AppSharedPreferences(RuntimeEnvironment.getApplication(), 0).setCityDetails(new Gson().toJson(mecca));
        // setup() returns the resumed, visible activity.
        return Robolectric.buildActivity(Home2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Home2Activity.class)).setup().get();
    }
}
