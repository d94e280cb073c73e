/*
 * Robolectric tests of the names screen, each built from an explicit Intent and run through
 * setup(). Most of them drain the main looper so posted work runs, then check the activity's own
 * fields (nameAdapter, nameItems, isPlaying, mediaPlayer) or the sheets the screen adds under
 * fixed fragment tags. The playback test first supplies a fake media duration and calls
 * StartProgram.goOnline. It then polls with StartProgram.waitFor, because the download and start
 * of playback finish after the click returns.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NinetyNineNamesTest {
    /** The names screen, opened from home, lists each name of the names data with its meaning. */
    @Test
    public void theNamesScreenListsTheNames() {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // attached and laid out when the test reads them.
        NinetyNineNamesActivity names = Robolectric.buildActivity(NinetyNineNamesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NinetyNineNamesActivity.class)).setup().get();
        // Runs the tasks posted during creation; the adapter count below is read only after they
        // have run.
        shadowOf(Looper.getMainLooper()).idle();
        // One row per name: 99 is the full set, so a truncated or doubled list fails here.
        assertEquals(99, names.nameAdapter.getItemCount());
        // Index 1 is the second entry, so this also checks that the list keeps the data's order.
        assertEquals("The Most Merciful", names.nameItems.get(1).getTranslation());
        // The list shows between the header and the player bar, inside the window.
        View list = names.findViewById(com.selsavel.android.muslimandquranpro.R.id.rv_data);
        // getLocationInWindow fills at[0] with x and at[1] with y in window pixels.
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // A zero height would let the bound below pass even though nothing is visible, so the
        // height is checked first.
        assertTrue(list.getHeight() > 0);
        // The list's bottom edge (top y plus height) must not pass the player's top; for example,
        // a list at y 200 and 1500 px high needs the player to start at 1700 or lower.
        assertTrue(at[1] + list.getHeight() <= names.findViewById(com.selsavel.android.muslimandquranpro.R.id.player).getTop());
    }

    /** Play, with the recording not yet on the device, downloads it and then plays it. */
    @Test
    public void playDownloadsTheRecordingAndPlaysIt() {
        // Gives every data source a 60 000 ms duration and no preparation delay, so the shadow
        // player can prepare whichever file the download writes.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0));
        com.selsavel.android.muslimandquranpro.StartProgram.goOnline(RuntimeEnvironment.getApplication());
        NinetyNineNamesActivity names = Robolectric.buildActivity(NinetyNineNamesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NinetyNineNamesActivity.class)).setup().get();
        names.findViewById(com.selsavel.android.muslimandquranpro.R.id.play_stop).performClick();
        // Blocks until the activity's own flag turns true; the download and prepare steps run
        // after the click has returned.
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> names.isPlaying);
        // Checks the player itself as well as the activity's flag, so a flag set without start()
        // being called fails.
        assertEquals(true, names.mediaPlayer.isPlaying());
    }

    /** The player's settings sheet (tune) opens on the chosen reciter and closes from its close button. */
    @Test
    public void theAudioSettingsSheetClosesFromItsCloseButton() {
        NinetyNineNamesActivity names = Robolectric.buildActivity(NinetyNineNamesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NinetyNineNamesActivity.class)).setup().get();
        names.findViewById(com.selsavel.android.muslimandquranpro.R.id.tune).performClick();
        // The sheet is added by a fragment transaction, which is committed only when the looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        AsmaAlHusnaSettingsBottomSheet sheet = (AsmaAlHusnaSettingsBottomSheet) names.getSupportFragmentManager().findFragmentByTag("AsmaAlHusnaSettingsBottomSheet");
        // The sheet's views belong to its dialog window, not the activity, so the close button is
        // looked up on the dialog.
        sheet.getDialog().findViewById(com.selsavel.android.muslimandquranpro.R.id.cross_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissal is also a transaction; after idling, the tag no longer resolves to a fragment.
        assertEquals(null, names.getSupportFragmentManager().findFragmentByTag("AsmaAlHusnaSettingsBottomSheet"));
    }

    /** A name's card steps to the next name and shares that name as a greeting card. */
    @Test
    public void aNamesCardStepsToTheNextNameAndSharesIt() {
        NinetyNineNamesActivity names = Robolectric.buildActivity(NinetyNineNamesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NinetyNineNamesActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // View holders exist only for rows already laid out; setup() has made the list visible, so
        // position 0 is present.
        androidx.recyclerview.widget.RecyclerView list = names.findViewById(com.selsavel.android.muslimandquranpro.R.id.rv_data);
        ((ListNameViewHolder) list.findViewHolderForAdapterPosition(0)).binding.content.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog card = ((DisplayCardBottomSheet) names.getSupportFragmentManager().findFragmentByTag("DisplayCardBottomSheet")).getDialog();
        // Next moves the card from name 0 to name 1 before sharing, so the shared text must be the
        // second name's.
        card.findViewById(com.selsavel.android.muslimandquranpro.R.id.tv_next).performClick();
        card.findViewById(com.selsavel.android.muslimandquranpro.R.id.layout_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateWithProperties template =
                (com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateWithProperties)
                        shadowOf(names).getNextStartedActivity().getSerializableExtra("template");
        // The first text box carries the transliteration of the name shown after Next.
        assertEquals(names.nameItems.get(1).getTransliteration(), template.textBoxes.get(0).getText());
    }
}
