/*
 * Exercises the zakat list screen, the edit screen and their bottom sheets under Robolectric. Most
 * tests start at ZakatActivity and replay the add button's started Intent to build
 * EditZakatActivity. They then open an asset's EditZakatBottomSheet by its tag and type into its
 * fields, either with setText or with key events. Finally they check what Done writes into the
 * edit screen's zakat object and totals. Other tests cover the list's empty state, the two info
 * sheets and the discard question. The main looper is idled after each tap that shows a sheet,
 * because the fragment is committed through posted work.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.LiveQueries;
import com.selsavel.android.muslimandquranpro.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZakatScreenTest {
    @Test
    public void theZakatScreenShowsItsEmptyStateUntilAnEntryIsListed() {
        ZakatActivity activity = Robolectric.buildActivity(ZakatActivity.class).setup().get();
        // The observer is handed lists directly, so the empty and filled states are checked
        // without any stored entry.
        ZakatListObserver observer = new ZakatListObserver(activity);
        observer.onChanged(new ArrayList<>());
        assertEquals(View.VISIBLE, activity.binding.emptyLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.scrollContent.getVisibility());
        ArrayList<Object> one = new ArrayList<>();
        // The visibility switch depends on the list's size here, so a blank Zakat is enough to
        // fill it.
        one.add(new com.selsavel.android.muslimandquranpro.data.model.zakat.Zakat());
        observer.onChanged(one);
        // Idling first lets any work that onChanged posted to the main looper run before
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.binding.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.scrollContent.getVisibility());
    }

    @Test
    public void anEntryMadeOnTheEditScreenIsSavedAndListed() throws Exception {
        ZakatActivity list = Robolectric.buildActivity(ZakatActivity.class).setup().get();
        list.findViewById(R.id.add_new_zakat).performClick();
        // The add button starts EditZakatActivity; building the screen from that Intent keeps
        // whatever extras the list put in it.
        Intent add = shadowOf(list).getNextStartedActivity();
        EditZakatActivity edit = Robolectric.buildActivity(EditZakatActivity.class, add).setup().get();
        // Nothing entered: saving keeps the screen open.
        edit.findViewById(R.id.action_save).performClick();
        assertFalse(edit.isFinishing());
        // Money: cash in hand and in the bank, summed on the screen.
        edit.findViewById(R.id.layout_money).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found by the tag it was shown under; an unknown tag returns null and the
        // next line throws.
        EditZakatBottomSheet money = (EditZakatBottomSheet) edit.getSupportFragmentManager().findFragmentByTag("EditZakatBottomSheet");
        ((EditText) money.requireView().findViewById(R.id.et_input_1)).setText("1000");
        ((EditText) money.requireView().findViewById(R.id.et_input_2)).setText("500");
        money.requireView().findViewById(R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only et_input_1 feeds cash in hand, giving 1000. The 500 from et_input_2 appears only in
        // the summed total.
        assertEquals(1000.0, edit.zakat.getCashInHand(), 0);
        // 1000 + 500 = 1500, shown with a grouping comma. startsWith lets whatever the format adds
        // after the number pass.
        assertTrue(((TextView) edit.findViewById(R.id.tv_money_total)).getText().toString().startsWith("1,500"));
        edit.findViewById(R.id.action_save).performClick();
        assertTrue(edit.isFinishing());
        // The saved entry reaches the list screen after the save returns, so the test waits until
        // the list's empty layout is gone.
        LiveQueries.idleUntil(() -> list.binding.emptyLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.binding.scrollContent.getVisibility());
    }

    /** An entry sheet, opened as the user does: the list's add button, then the edit screen's row (money, gold, ...). */
    private static EditZakatBottomSheet openSheet(int row) {
        // Each call builds a new list and edit screen, so every test using it starts from a blank
        // entry.
        ZakatActivity list = Robolectric.buildActivity(ZakatActivity.class).setup().get();
        list.findViewById(R.id.add_new_zakat).performClick();
        EditZakatActivity edit = Robolectric.buildActivity(EditZakatActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        edit.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The money and gold rows both show their sheet under this one tag.
        return (EditZakatBottomSheet) edit.getSupportFragmentManager().findFragmentByTag("EditZakatBottomSheet");
    }

    /** An amount field takes a decimal number only: letters typed into it are dropped, and done sums what stays. */
    @Test
    public void anAmountFieldDropsLettersTyped() {
        EditZakatBottomSheet money = openSheet(R.id.layout_money);
        // openSheet returns only the sheet, so the edit screen holding the zakat object is reached
        // through it.
        EditZakatActivity edit = (EditZakatActivity) money.requireActivity();
        EditText cash = money.requireView().findViewById(R.id.et_input_1);
        // The virtual keyboard map turns each character into key down and up events. The text
        // therefore passes through the field's key listener as typing would, unlike setText.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("12.5abc".toCharArray())) {
            cash.dispatchKeyEvent(key);
        }
        // Typing "12.5abc" keeps "12.5": the digits and the dot are taken, and the three letters
        // are dropped.
        assertEquals("12.5", cash.getText().toString());
        money.requireView().findViewById(R.id.done).performClick();
        assertEquals(12.5, edit.zakat.getCashInHand(), 0);
    }

    /**
     * A zero typed before an entered amount, in grams or in 24 karat, clears the field, and a dot typed before it
     * leaves "0."; the field's formatter stays on it once.
     */
    @Test
    public void aZeroOrADotTypedBeforeAnAmountKeepsOneFormatterOnTheField() {
        EditZakatBottomSheet gold = openSheet(R.id.layout_gold);
        for (EditText field : new EditText[] {gold.binding.getInput1(), gold.binding.getKarat24Input()}) {
            // Each case holds the text set first, the key typed in front of it, and the text
            // expected after. A 0 before "5" clears the field, and a dot before "555" leaves "0.".
            for (String[] typed : new String[][] {{"5", "0", ""}, {"555", ".", "0."}}) {
                field.setText(typed[0]);
                // Moving the cursor to the start makes the typed key land in front of the amount.
                field.setSelection(0);
                for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(typed[1].toCharArray())) {
                    field.dispatchKeyEvent(key);
                }
                assertEquals(typed[2], field.getText().toString());
                // A HashSet drops repeats, so equal sizes mean no TextWatcher is registered twice
                // after the formatter has rewritten the text.
                assertEquals(new java.util.HashSet<>(shadowOf(field).getWatchers()).size(), shadowOf(field).getWatchers().size());
            }
        }
    }

    /** The info icon beside the asset's title opens the asset's info sheet: its name, picture and text. */
    @Test
    public void theInfoIconBesideAnAssetsTitleOpensItsInfoSheet() {
        EditZakatBottomSheet money = openSheet(R.id.layout_money);
        EditZakatActivity edit = (EditZakatActivity) money.requireActivity();
        money.requireView().findViewById(R.id.layout_title_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View info = edit.getSupportFragmentManager().findFragmentByTag("ZakatTypeInfoBottomSheet").requireView();
        // The info sheet's title must equal the entry sheet's assetType, and its text must equal
        // the entry sheet's unitLabel.
        assertEquals(money.assetType, ((TextView) info.findViewById(R.id.title)).getText().toString());
        assertNotNull(((ImageView) info.findViewById(R.id.iv_info_image)).getDrawable());
        assertEquals(money.unitLabel, ((TextView) info.findViewById(R.id.tv_info_text)).getText().toString());
    }

    /** The list's info button opens the zakat info sheet, which loads the zakat page and hides its load bar when done. */
    @Test
    public void theInfoButtonOpensTheZakatInfoPage() {
        ZakatActivity list = Robolectric.buildActivity(ZakatActivity.class).setup().get();
        list.findViewById(R.id.action_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ZakatInfoBottomSheet info = (ZakatInfoBottomSheet) list.getSupportFragmentManager().findFragmentByTag("ZakatInfoBottomSheet");
        // isShowing on the sheet's dialog confirms the sheet is on screen, not merely added to the
        // fragment manager.
        assertTrue(info.getDialog().isShowing());
        WebView page = info.requireView().findViewById(R.id.web_view);
        // The URL handed to loadUrl must be the zakat_info_url string resource.
        assertEquals(list.getString(R.string.zakat_info_url), shadowOf(page).getLastLoadedUrl());
        // The page loaded: its progress client hides the load bar.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, info.requireView().findViewById(R.id.progress_webview).getVisibility());
    }

    /** Close, with an amount typed, asks before dropping it; that question, closed with back, is asked again on the next close. */
    @Test
    public void theDiscardQuestionClosedWithBackIsAskedAgain() {
        EditZakatBottomSheet money = openSheet(R.id.layout_money);
        ((EditText) money.requireView().findViewById(R.id.et_input_1)).setText("1000");
        // With an amount typed, cancel shows a dialog instead of closing; getLatestDialog returns
        // the one shown last.
        money.requireView().findViewById(R.id.cancel).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        // Back dismisses the question; idling lets the dismissal complete before isShowing is
        // read.
        question.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(question.isShowing());
        money.requireView().findViewById(R.id.cancel).performClick();
        // The second cancel must show a different dialog object, and that new dialog must be
        // showing.
        assertNotSame(question, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
