/*
 * One text watcher serves search boxes and note dialogs on many screens, and mode picks both the
 * branch that runs and the classes expected for target and callback. For every mode, onTextChanged
 * trims the field when its text starts with a space; for the note-dialog modes it then enables and
 * colours the dialog's positive button according to whether any text is left. For the list modes,
 * afterTextChanged hides one view on the target, swaps the search icon between a search and a
 * cross drawable, and passes the text to the target's filter.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.graphics.PorterDuff;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.AddHadithNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.WelverexDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.fenlato.AddFenlaToActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.AddMoodDuaNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.qurannote.AddQuranNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.qurantranslationsetting.QuranTranslationListFragment;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanDuasActivity;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanOtherDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaContentActivity;

import androidx.core.content.ContextCompat;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class SearchTextWatcher implements TextWatcher {

    // mode تعیین می‌کند کدام محتوای موجود در کلاس اجرا شود
    public final int mode;

    /**
     * Activity or fragment whose fields the active branch reads. Its class must match mode: for
     * example, HajjAndUmrahBooksActivity for 0, QuranTranslationListFragment for 10, and
     * AddFenlaToActivity for any mode above 11 in onTextChanged.
     */
    public final Object target;
    /**
     * This is an ImageView search icon for the list modes (0–4, 6, 8, 10, 11) and an AlertDialog
     * for the note modes (5, 7, 9 and anything above 11). A wrong type fails with
     * ClassCastException on the first keystroke.
     */
    public final KeyEvent.Callback callback;
    /**
     * The text is always read back from this field rather than from the callback arguments, so the
     * watcher must be registered on this same field; the trim step also writes back to it.
     */
    public final TextInputEditText editText;

    /**
     * Arguments are stored as given with no checks; the parameter order is target, edit field,
     * icon or dialog, then mode.
     */
    public SearchTextWatcher(
            Object outerActivity,
            TextInputEditText kapsul,
            KeyEvent.Callback searchIcon,
            int mode) {
        this.mode = mode;
        this.target = outerActivity;
        this.callback = searchIcon;
        this.editText = kapsul;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The switch has only an empty default, so no mode does anything before a change; all work
        // happens in onTextChanged and afterTextChanged.
        switch (mode) {
            default:
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Every case starts with the same trim: if the text begins with a space, the whole text is
        // trimmed and written back with setText. setText notifies watchers again, so this method
        // re-enters once with the trimmed text, which cannot start with a space, and the recursion
        // stops there. Worked example: typing '  ab ' becomes 'ab', trailing space included,
        // because trim cuts both ends, while 'ab ' alone is kept as typed since only the first
        // character is checked.
        switch (mode) {
            case 0:
                android.text.Editable text = editText.getText();
                String inputText = text.toString();
                // Only a literal space at index 0 triggers the trim; text starting with a tab,
                // such as '\tab', is left alone, while ' \tab' trims to 'ab'.
                if (inputText.startsWith(" ")) {
                    String removeSpaceFromText = text.toString().trim();
                    editText.setText(removeSpaceFromText);
                }
                return;
            // Modes 1 to 4 repeat the mode 0 trim exactly; the list modes differ only in which
            // screen afterTextChanged updates.
            case 1:
                android.text.Editable text2 = editText.getText();
                String inputText2 = text2.toString();
                if (inputText2.startsWith(" ")) {
                    String removeSpaceFromText2 = text2.toString().trim();
                    editText.setText(removeSpaceFromText2);
                }
                return;
            case 2:
                android.text.Editable text3 = editText.getText();
                String inputText3 = text3.toString();
                if (inputText3.startsWith(" ")) {
                    String removeSpaceFromText3 = text3.toString().trim();
                    editText.setText(removeSpaceFromText3);
                }
                return;
            case 3:
                android.text.Editable text4 = editText.getText();
                String inputText4 = text4.toString();
                if (inputText4.startsWith(" ")) {
                    String removeSpaceFromText4 = text4.toString().trim();
                    editText.setText(removeSpaceFromText4);
                }
                return;
            case 4:
                android.text.Editable text5 = editText.getText();
                String inputText5 = text5.toString();
                if (inputText5.startsWith(" ")) {
                    String removeSpaceFromText5 = text5.toString().trim();
                    editText.setText(removeSpaceFromText5);
                }
                return;
            // Mode 5 is the note dialog on AddMoodDuaNoteActivity: after the trim it also gates
            // the dialog's positive button.
            case 5:
                android.text.Editable text6 = editText.getText();
                String inputText6 = text6.toString();
                if (inputText6.startsWith(" ")) {
                    String removeSpaceFromText6 = text6.toString().trim();
                    editText.setText(removeSpaceFromText6);
                }

                // The text is read again after the possible setText, so the button check sees the
                // trimmed value; typing a single space into an empty box leaves '' and the button
                // disabled.
                android.text.Editable editTextText7 = editText.getText();
                String dropdownListItem7 = editTextText7.toString();
                // AlertDialog creates its buttons when it is shown, so the dialog must already be
                // showing before the first edit, since getButton returns null until then.
                android.widget.Button dialogBindings = ((AlertDialog) callback).getButton(DialogInterface.BUTTON_POSITIVE);

                // The button is enabled exactly when at least one character remains, so an empty
                // note cannot be confirmed through it.
                dialogBindings.setEnabled(!dropdownListItem7.isEmpty());

                // Colour follows the same test: the disable colour for empty text,
                // welverex_primary otherwise, both fetched through target so they resolve against
                // that activity's theme.
                if (dropdownListItem7.isEmpty()) {
                    dialogBindings.setTextColor(((AddMoodDuaNoteActivity) target).getColor(R.color.disable));
                } else {
                    dialogBindings.setTextColor(((AddMoodDuaNoteActivity) target).getColor(R.color.welverex_primary));
                }
                return;
            // Modes 6, 8, 10 and 11 only trim here; their searching is done in afterTextChanged.
            case 6:
                android.text.Editable text8 = editText.getText();
                String inputText8 = text8.toString();
                if (inputText8.startsWith(" ")) {
                    String removeSpaceFromText8 = text8.toString().trim();
                    editText.setText(removeSpaceFromText8);
                }
                return;
            // Mode 7 applies the same button gating to AddQuranNoteActivity, using quran_primary
            // as the enabled colour.
            case 7:
                android.text.Editable text9 = editText.getText();
                String inputText9 = text9.toString();
                if (inputText9.startsWith(" ")) {
                    String removeSpaceFromText9 = text9.toString().trim();
                    editText.setText(removeSpaceFromText9);
                }

                android.text.Editable editTextText9 = editText.getText();
                String dropdownListItem9 = editTextText9.toString();
                android.widget.Button dialogBindings2 = ((AlertDialog) callback).getButton(DialogInterface.BUTTON_POSITIVE);

                dialogBindings2.setEnabled(!dropdownListItem9.isEmpty());

                if (dropdownListItem9.isEmpty()) {
                    dialogBindings2.setTextColor(((AddQuranNoteActivity) target).getColor(R.color.disable));
                } else {
                    dialogBindings2.setTextColor(((AddQuranNoteActivity) target).getColor(R.color.quran_primary));
                }
                return;
            case 8:
                android.text.Editable text10 = editText.getText();
                String inputText10 = text10.toString();
                if (inputText10.startsWith(" ")) {
                    String removeSpaceFromText10 = text10.toString().trim();
                    editText.setText(removeSpaceFromText10);
                }
                return;
            // Mode 9 applies the gating to AddHadithNoteActivity with hadith_primary as the
            // enabled colour.
            case 9:
                android.text.Editable text11 = editText.getText();
                String inputText11 = text11.toString();
                if (inputText11.startsWith(" ")) {
                    String removeSpaceFromText11 = text11.toString().trim();
                    editText.setText(removeSpaceFromText11);
                }

                android.text.Editable editTextText11 = editText.getText();
                String dropdownListItem11 = editTextText11.toString();
                android.widget.Button dialogBindings3 = ((AlertDialog) callback).getButton(DialogInterface.BUTTON_POSITIVE);

                dialogBindings3.setEnabled(!dropdownListItem11.isEmpty());

                if (dropdownListItem11.isEmpty()) {
                    dialogBindings3.setTextColor(((AddHadithNoteActivity) target).getColor(R.color.disable));
                } else {
                    dialogBindings3.setTextColor(((AddHadithNoteActivity) target).getColor(R.color.hadith_primary));
                }
                return;
            // Mode 10 is the one list mode whose target is a fragment; here it is only trimmed.
            case 10:
                android.text.Editable text12 = editText.getText();
                String inputText12 = text12.toString();
                if (inputText12.startsWith(" ")) {
                    String removeSpaceFromText12 = text12.toString().trim();
                    editText.setText(removeSpaceFromText12);
                }
                return;
            // Mode 11 ends the explicit cases; mode 12, any larger value and any negative value
            // fall to default.
            case 11:
                android.text.Editable text13 = editText.getText();
                String inputText13 = text13.toString();
                if (inputText13.startsWith(" ")) {
                    String removeSpaceFromText13 = text13.toString().trim();
                    editText.setText(removeSpaceFromText13);
                }
                return;
            // Any mode not listed, including 12 and above, is treated as the welverex note dialog.
            // target must then be an AddFenlaToActivity and callback an AlertDialog.
            default:
                // The default branch trims like every case, so even an unexpected mode leaves the
                // field without a leading space.
                android.text.Editable text15 = editText.getText();
                String inputText15 = text15.toString();
                if (inputText15.startsWith(" ")) {
                    String removeSpaceFromText15 = text15.toString().trim();
                    editText.setText(removeSpaceFromText15);
                }

                // Same re-read as the other note modes; the enabled colour here is
                // welverex_primary taken from AddFenlaToActivity.
                android.text.Editable editTextText15 = editText.getText();
                String dropdownListItem15 = editTextText15.toString();
                android.widget.Button dialogBindings4 = ((AlertDialog) callback).getButton(DialogInterface.BUTTON_POSITIVE);

                dialogBindings4.setEnabled(!dropdownListItem15.isEmpty());

                if (dropdownListItem15.isEmpty()) {
                    dialogBindings4.setTextColor(((AddFenlaToActivity) target).getColor(R.color.disable));
                } else {
                    dialogBindings4.setTextColor(((AddFenlaToActivity) target).getColor(R.color.welverex_primary));
                }
                return;
        }
    }

    @Override
    public void afterTextChanged(android.text.Editable editable) {
        // Each list mode follows one pattern: cast target and callback, hide one view, then pick
        // the icon and the filter argument by whether the trimmed text is empty. The emptiness
        // test trims, but the non-empty branch passes the untrimmed text, so 'ab ' is filtered as
        // 'ab ', and a lone tab gives filter(''). No default case exists, so modes 5, 7, 9 and any
        // value above 11 do nothing here.
        switch (mode) {
            case 0:
                // The casts run before any work, so a target of the wrong class throws before the
                // icon or the filter changes.
                HajjAndUmrahBooksActivity activity = (HajjAndUmrahBooksActivity) target;
                android.widget.ImageView searchIcon = (android.widget.ImageView) callback;
                // This view is hidden on every change and never shown again by this watcher.
                activity.adContainer.setVisibility(View.GONE);
                if (editable.toString().trim().isEmpty()) {
                    // Empty text restores the search drawable and passes an empty string to
                    // filter.
                    searchIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_quran_search));
                    searchIcon.setColorFilter(ContextCompat.getColor(activity, R.color.bookmark_inactive1), PorterDuff.Mode.SRC_IN);
                    activity.displayHelper.filter("");
                } else {
                    // Non-empty text shows the cross drawable; the tint is bookmark_inactive1 in
                    // both branches, so only the drawable changes.
                    searchIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_search_cross));
                    searchIcon.setColorFilter(ContextCompat.getColor(activity, R.color.bookmark_inactive1), PorterDuff.Mode.SRC_IN);
                    activity.displayHelper.filter(editable.toString());
                }
                break;
            case 1:
                // Mode 1 is the guide WebView screen: it hides noResultLayout and filters through
                // searchAdapter.
                HajjAndUmrahWebViewActivity activity1 = (HajjAndUmrahWebViewActivity) target;
                android.widget.ImageView searchIcon1 = (android.widget.ImageView) callback;
                activity1.noResultLayout.setVisibility(View.GONE);
                if (editable.toString().trim().isEmpty()) {
                    searchIcon1.setImageDrawable(ContextCompat.getDrawable(activity1, R.drawable.ic_quran_search));
                    searchIcon1.setColorFilter(ContextCompat.getColor(activity1, R.color.bookmark_inactive1), PorterDuff.Mode.SRC_IN);
                    activity1.searchAdapter.filter("");
                } else {
                    searchIcon1.setImageDrawable(ContextCompat.getDrawable(activity1, R.drawable.ic_search_cross));
                    searchIcon1.setColorFilter(ContextCompat.getColor(activity1, R.color.bookmark_inactive1), PorterDuff.Mode.SRC_IN);
                    activity1.searchAdapter.filter(editable.toString());
                }
                break;
            case 2:
                // Mode 2 does the same on WelverexDuaActivity through translationAdapter.
                WelverexDuaActivity activity2 = (WelverexDuaActivity) target;
                android.widget.ImageView searchIcon2 = (android.widget.ImageView) callback;
                activity2.noResultLayout.setVisibility(View.GONE);
                if (editable.toString().trim().isEmpty()) {
                    searchIcon2.setImageDrawable(ContextCompat.getDrawable(activity2, R.drawable.ic_quran_search));
                    searchIcon2.setColorFilter(ContextCompat.getColor(activity2, R.color.bookmark_inactive1), PorterDuff.Mode.SRC_IN);
                    activity2.translationAdapter.filter("");
                } else {
                    searchIcon2.setImageDrawable(ContextCompat.getDrawable(activity2, R.drawable.ic_search_cross));
                    searchIcon2.setColorFilter(ContextCompat.getColor(activity2, R.color.bookmark_inactive1), PorterDuff.Mode.SRC_IN);
                    activity2.translationAdapter.filter(editable.toString());
                }
                break;
            case 3:
                // Mode 3 hides noResultView rather than noResultLayout, then filters
                // translationAdapter.
                RamadanDuasActivity activity3 = (RamadanDuasActivity) target;
                android.widget.ImageView searchIcon3 = (android.widget.ImageView) callback;
                activity3.noResultView.setVisibility(View.GONE);
                if (editable.toString().trim().isEmpty()) {
                    searchIcon3.setImageDrawable(ContextCompat.getDrawable(activity3, R.drawable.ic_quran_search));
                    searchIcon3.setColorFilter(ContextCompat.getColor(activity3, R.color.bookmark_inactive1), PorterDuff.Mode.SRC_IN);
                    activity3.translationAdapter.filter("");
                } else {
                    searchIcon3.setImageDrawable(ContextCompat.getDrawable(activity3, R.drawable.ic_search_cross));
                    searchIcon3.setColorFilter(ContextCompat.getColor(activity3, R.color.bookmark_inactive1), PorterDuff.Mode.SRC_IN);
                    activity3.translationAdapter.filter(editable.toString());
                }
                break;
            case 4:
                // Mode 4 hides contentLayout and sends the query to languageManager.filter.
                RamadanOtherDuaActivity activity4 = (RamadanOtherDuaActivity) target;
                android.widget.ImageView searchIcon4 = (android.widget.ImageView) callback;
                activity4.contentLayout.setVisibility(View.GONE);
                if (editable.toString().trim().isEmpty()) {
                    searchIcon4.setImageDrawable(ContextCompat.getDrawable(activity4, R.drawable.ic_quran_search));
                    searchIcon4.setColorFilter(ContextCompat.getColor(activity4, R.color.bookmark_inactive1), PorterDuff.Mode.SRC_IN);
                    activity4.languageManager.filter("");
                } else {
                    searchIcon4.setImageDrawable(ContextCompat.getDrawable(activity4, R.drawable.ic_search_cross));
                    searchIcon4.setColorFilter(ContextCompat.getColor(activity4, R.color.bookmark_inactive1), PorterDuff.Mode.SRC_IN);
                    activity4.languageManager.filter(editable.toString());
                }
                break;
            // The note-dialog modes have no work after a change; their button state is set in
            // onTextChanged.
            case 5:
                break;
            case 6:
                // Mode 6 follows the list pattern on MoodDuaActivity.
                MoodDuaActivity activity6 = (MoodDuaActivity) target;
                android.widget.ImageView searchIcon6 = (android.widget.ImageView) callback;
                activity6.noResultLayout.setVisibility(View.GONE);
                if (editable.toString().trim().isEmpty()) {
                    searchIcon6.setImageDrawable(ContextCompat.getDrawable(activity6, R.drawable.ic_quran_search));
                    searchIcon6.setColorFilter(ContextCompat.getColor(activity6, R.color.bookmark_inactive1), PorterDuff.Mode.SRC_IN);
                    activity6.translationAdapter.filter("");
                } else {
                    searchIcon6.setImageDrawable(ContextCompat.getDrawable(activity6, R.drawable.ic_search_cross));
                    searchIcon6.setColorFilter(ContextCompat.getColor(activity6, R.color.bookmark_inactive1), PorterDuff.Mode.SRC_IN);
                    activity6.translationAdapter.filter(editable.toString());
                }
                break;
            case 7:
                break;
            case 8:
                // Mode 8 follows the list pattern on HadithContentActivity.
                HadithContentActivity activity8 = (HadithContentActivity) target;
                android.widget.ImageView searchIcon8 = (android.widget.ImageView) callback;
                activity8.noResultLayout.setVisibility(View.GONE);
                if (editable.toString().trim().isEmpty()) {
                    searchIcon8.setImageDrawable(ContextCompat.getDrawable(activity8, R.drawable.ic_quran_search));
                    searchIcon8.setColorFilter(ContextCompat.getColor(activity8, R.color.bookmark_inactive1), PorterDuff.Mode.SRC_IN);
                    activity8.translationAdapter.filter("");
                } else {
                    searchIcon8.setImageDrawable(ContextCompat.getDrawable(activity8, R.drawable.ic_search_cross));
                    searchIcon8.setColorFilter(ContextCompat.getColor(activity8, R.color.bookmark_inactive1), PorterDuff.Mode.SRC_IN);
                    activity8.translationAdapter.filter(editable.toString());
                }
                break;
            case 9:
                break;
            case 10:
                // A fragment is not a Context, so drawables and colours are fetched through its
                // activity field, while rootLayout is hidden and helper does the filtering.
                QuranTranslationListFragment fragment = (QuranTranslationListFragment) target;
                android.widget.ImageView searchIcon10 = (android.widget.ImageView) callback;
                fragment.rootLayout.setVisibility(View.GONE);
                if (editable.toString().trim().isEmpty()) {
                    searchIcon10.setImageDrawable(ContextCompat.getDrawable(fragment.activity, R.drawable.ic_quran_search));
                    searchIcon10.setColorFilter(ContextCompat.getColor(fragment.activity, R.color.bookmark_inactive1), PorterDuff.Mode.SRC_IN);
                    fragment.helper.filter("");
                } else {
                    searchIcon10.setImageDrawable(ContextCompat.getDrawable(fragment.activity, R.drawable.ic_search_cross));
                    searchIcon10.setColorFilter(ContextCompat.getColor(fragment.activity, R.color.bookmark_inactive1), PorterDuff.Mode.SRC_IN);
                    fragment.helper.filter(editable.toString());
                }
                break;
            case 11:
                // Mode 11 follows the list pattern on KalimaContentActivity.
                KalimaContentActivity activity11 = (KalimaContentActivity) target;
                android.widget.ImageView searchIcon11 = (android.widget.ImageView) callback;
                activity11.noResultLayout.setVisibility(View.GONE);
                if (editable.toString().trim().isEmpty()) {
                    searchIcon11.setImageDrawable(ContextCompat.getDrawable(activity11, R.drawable.ic_quran_search));
                    searchIcon11.setColorFilter(ContextCompat.getColor(activity11, R.color.bookmark_inactive1), PorterDuff.Mode.SRC_IN);
                    activity11.translationAdapter.filter("");
                } else {
                    searchIcon11.setImageDrawable(ContextCompat.getDrawable(activity11, R.drawable.ic_search_cross));
                    searchIcon11.setColorFilter(ContextCompat.getColor(activity11, R.color.bookmark_inactive1), PorterDuff.Mode.SRC_IN);
                    activity11.translationAdapter.filter(editable.toString());
                }
                break;
        }
    }
}
