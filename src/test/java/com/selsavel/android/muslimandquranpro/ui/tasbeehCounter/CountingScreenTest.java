/*
 * Exercises the tasbeeh counter and tasbeeh list screens under Robolectric. It covers bead taps
 * counting toward a target and starting new rounds, choosing free and premium bead themes,
 * refusing an oversized target in both the create and the edit sheet, and removing a list row.
 * firstStart prepares the stored language, a bead sound duration and an inline AsyncTask executor,
 * so counting and saving finish on the test thread before the asserts. open builds the counter
 * from the same intent extra the list passes, and themes lays out the theme list so its rows can
 * be tapped.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.LiveQueries;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.tasbeeh.Tasbeeh;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.settings.TasbeehSession;

@RunWith(RobolectricTestRunner.class)
public class CountingScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test; without the inline executor the saved counts checked later could
     * still be pending.
     */
    @Before
    public void firstStart() {
        // The splash screen stores the app language at the first start.
        app.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit().putString("app_language", "en").commit();
        // The bead sound (res/raw) as a player of the device would load it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Each bead's save runs at once, as its background task would.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The counter as the tasbeeh list opens it for a row: a tasbeeh of the given target, one a bead. */
    private CountingActivity open(int target) {
        // A tasbeeh with id 1 travels in the tasbeehItem extra; the screen is set up and the
        // looper idled so its first load and bound views are ready.
        Tasbeeh tasbeeh = new Tasbeeh("SubhanAllah", target, 1, 0, 0);
        tasbeeh.setId(1);
        CountingActivity screen = Robolectric.buildActivity(CountingActivity.class,
                new Intent(app, CountingActivity.class).putExtra("tasbeehItem", tasbeeh)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void eachBeadTapCountsAndTheTargetStartsANewRound() {
        CountingActivity screen = open(3);
        BeadPathView beads = screen.beadPathView;
        // Target 3 with four taps: taps 1 to 3 fill round 1 and show 3, tap 4 starts round 2 at
        // count 1, and the total counts all four taps.
        for (int tap = 0; tap < 4; tap++) {
            long now = SystemClock.uptimeMillis();
            // Each tap is a down and an up, 50 ms apart, at the centre of the bead view, which has
            // a size once setup has laid the screen out.
            float x = beads.getWidth() / 2f, y = beads.getHeight() / 2f;
            beads.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            beads.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            // Idling after each tap lets the work the tap posted finish before the next tap.
            shadowOf(Looper.getMainLooper()).idle();
            if (tap == 2) {
                // The third bead reaches the target: the round shows full.
                assertEquals("3", screen.binding.searchField.getText().toString());
                assertEquals(app.getString(R.string.round, 1), screen.binding.emptyText.getText().toString());
            }
        }
        // After the fourth tap the count restarts at 1 in round 2 while the total keeps 4.
        assertEquals("1", screen.binding.searchField.getText().toString());
        assertEquals(app.getString(R.string.round, 2), screen.binding.emptyText.getText().toString());
        assertEquals(app.getString(R.string.total, 4), ((TextView) screen.binding.toolbar).getText().toString());
        // The session, stored when the counter opened, holds the four beads.
        assertEquals(4, ((TasbeehSession) screen.itemViewModel.loadByKind(1).get(0)).getTotalCounted());
    }

    @Test
    public void aFreeBeadThemeTappedIsDrawnAndKept() {
        CountingActivity screen = open(33);
        // The theme list must be laid out first so the view holder at position 1 exists.
        RecyclerView themes = themes(screen);
        ((ThemeViewHolder) themes.findViewHolderForAdapterPosition(1)).binding.container.performClick();
        // The chosen theme is both drawn by the bead view and stored in the counter settings,
        // where a new preferences instance reads it back.
        assertEquals("tasbeeh_beed_08", screen.beadPathView.drawableName);
        assertEquals("tasbeeh_beed_08", new AppSharedPreferences(app, 0).getTasbihCounterSettings().getTasbeehTheme());
    }

    @Test
    public void aPremiumThemeAsksForTheSubscriptionAndKeepsTheBeads() {
        CountingActivity screen = open(33);
        RecyclerView themes = themes(screen);
        // Only the first four themes are free; the billing stand-in answers unpaid.
        ((ThemeViewHolder) themes.findViewHolderForAdapterPosition(4)).binding.container.performClick();
        // After idling, the subscription sheet is shown while the beads and the stored theme stay
        // tasbeeh_beed_07.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet"));
        assertEquals("tasbeeh_beed_07", screen.beadPathView.drawableName);
        assertEquals("tasbeeh_beed_07", new AppSharedPreferences(app, 0).getTasbihCounterSettings().getTasbeehTheme());
    }

    @Test
    public void aTargetTooLargeForANumberIsRefusedInTheNewAndTheEditSheet() throws InterruptedException {
        // Eleven digits, above the largest int value of 2,147,483,647, so the target cannot be
        // held as an int.
        String tooLarge = "99999999999";
        // The tasbeeh list seeds its rows at the first start; + opens the new tasbeeh sheet.
        TasbeehCounterActivity list = Robolectric.buildActivity(TasbeehCounterActivity.class).setup().get();
        // The list fills its rows asynchronously; idleUntil waits for them so the row count read
        // next is the seeded one.
        LiveQueries.idleUntil(() -> !list.tasbeehs.isEmpty());
        int rows = list.tasbeehs.size();
        list.binding.c.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CreateNewTasbeehBottomSheet create = list.createTasbeehSheet;
        ((EditText) create.binding.titleInput).setText("Astaghfirullah");
        ((EditText) create.binding.targetInput).setText(tooLarge);
        ((View) create.binding.b).performClick();
        // The refusal shows the same message as a target that is not greater than zero, and no row
        // is added.
        assertEquals(app.getString(R.string.enter_target_greater_than_zero), ShadowToast.getTextOfLatestToast());
        assertEquals(rows, list.tasbeehs.size());

        // The counter's edit sheet keeps the old target.
        CountingActivity screen = open(33);
        // The looper idle after the click lets the edit sheet be found by its tag.
        screen.binding.bottomList.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditTasbeehBottomSheet edit = (EditTasbeehBottomSheet) screen.getSupportFragmentManager().findFragmentByTag("EditTasbeehBottomSheet");
        ((EditText) edit.mBinding.c).setText(tooLarge);
        edit.mBinding.b.performClick();
        assertEquals(app.getString(R.string.enter_target_greater_than_zero), ShadowToast.getTextOfLatestToast());
        // The screen's tasbeeh keeps target 33, the value open gave it.
        assertEquals(33, screen.tasbeeh.getTarget());
    }

    @Test
    public void aRowsRemoveTappedTwiceQuicklyRemovesItOnce() throws InterruptedException {
        TasbeehCounterActivity list = Robolectric.buildActivity(TasbeehCounterActivity.class).setup().get();
        LiveQueries.idleUntil(() -> !list.tasbeehs.isEmpty());
        // Edit opens the list with a remove icon on each row.
        list.binding.j.performClick();
        // The edit screen is built from the intent the list recorded, then waits until it holds as
        // many rows as the list.
        Intent started = shadowOf(list).getNextStartedActivity();
        EditTasbeehActivity edit = Robolectric.buildActivity(EditTasbeehActivity.class, started).setup().get();
        LiveQueries.idleUntil(() -> edit.tasbeehList.size() == list.tasbeehs.size());
        int shown = edit.tasbeehList.size();
        // The second row's title is kept to check afterwards that exactly the first row left and
        // the rest moved up.
        String second = edit.tasbeehList.get(1).getTasbeehTitle();
        RecyclerView rows = (RecyclerView) edit.binding.first;
        // Laying out the list binds row 0, so its remove icon can be clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View remove = (View) ((TasbeehListViewHolder) rows.findViewHolderForAdapterPosition(0)).binding.icon;
        // The second tap lands while the row's removal is still under way.
        remove.performClick();
        // Both clicks run back to back with no idle between them; one row fewer, with the old
        // second row now first, shows the row was removed once.
        remove.performClick();
        assertEquals(shown - 1, edit.tasbeehList.size());
        assertEquals(second, edit.tasbeehList.get(0).getTasbeehTitle());
    }

    /** The screen's bead theme list, laid out in a row as the screen shows it. */
    private static RecyclerView themes(CountingActivity screen) {
        // Exact 1080 by 300 specs lay the themes out in a row so the holders at positions 1 and 4
        // are bound; without a layout findViewHolderForAdapterPosition returns null.
        RecyclerView themes = screen.binding.recyclerView;
        themes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        themes.layout(0, 0, 1080, 300);
        return themes;
    }
}
