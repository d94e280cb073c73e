/*
 * Handles three clicks on the note editor screen, picked by the action code: cancel, rename and
 * save. Cancel compares the trimmed note text with the loaded note in helper when noteId is
 * non-zero, or with empty text for a new note. It then either calls showCancelDialog or finishes
 * with result code 0. Rename opens a title dialog prefilled from titleView. Save hands a
 * HadithNote array to DatabaseTask, with mode 1 to insert or 2 to update, taking the source from
 * the view model's holder, and then finishes.
 */
package app.ui.hadithnote;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import android.view.WindowManager;
import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.AddHadithNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.SearchTextWatcher;

import app.model.HadithNote;
import app.bridge.HadithBookmarkState;
import app.bridge.ActivityBinding;
import db.task.DatabaseTask;
import viewmodel.HadithNoteViewModel;
import util.DateTimeUtils;
import app.mood.DialogClickListener;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

public final class AddHadithNoteClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 is cancel, 1 is the rename dialog, and any other value is
     * save.
     */
    public final int action;
    public final AddHadithNoteActivity activity;

    public AddHadithNoteClickListener(AddHadithNoteActivity addHadithNoteActivity, int i) {
        this.action = i;
        this.activity = addHadithNoteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        AddHadithNoteActivity addHadithNoteActivity = this.activity;
        switch (i) {
            case 0:
                // Trimmed so that added surrounding spaces are not seen as a change. The check is
                // case-insensitive, so editing "Hello" to "hello" finishes without asking.
                String trim = addHadithNoteActivity.binding.noteInput.getText().toString().trim();
                // A noteId of 0 marks a new note, which has no stored text to compare against.
                if (addHadithNoteActivity.noteId != 0) {
                    if (!trim.equalsIgnoreCase(addHadithNoteActivity.helper.getDesc())) {
                        addHadithNoteActivity.showCancelDialog();
                        return;
                    } else {
                        // Result code 0 is Activity.RESULT_CANCELED.
                        addHadithNoteActivity.setResult(0, new Intent());
                        addHadithNoteActivity.finish();
                        return;
                    }
                }
                // Matching "" case-insensitively is the same as an emptiness test, so any
                // non-blank text on a new note triggers the dialog.
                if (!trim.equalsIgnoreCase("")) {
                    addHadithNoteActivity.showCancelDialog();
                    return;
                } else {
                    addHadithNoteActivity.setResult(0, new Intent());
                    addHadithNoteActivity.finish();
                    return;
                }
            case 1:
                int noId = AddHadithNoteActivity.NO_ID;
                // Inflated with a null parent because the builder attaches the view itself through
                // setView.
                View inflate = LayoutInflater.from(addHadithNoteActivity).inflate(R.layout.dialog_note_title, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(addHadithNoteActivity, R.style.HadithNoteTitleAlertDialogTheme);
                alertDialogBuilder.setView(inflate);
                final TextInputEditText textInputEditText = (TextInputEditText) inflate.findViewById(R.id.et_title);
                textInputEditText.setText(addHadithNoteActivity.binding.titleView.getText());
                // Places the caret after the prefilled title.
                textInputEditText.setSelection(addHadithNoteActivity.binding.titleView.getText().length());
                // The rename button delegates to DialogClickListener with action 6, the activity
                // and the title field.
                alertDialogBuilder.setPositiveButton(addHadithNoteActivity.getString(R.string.rename), new DialogClickListener(6, addHadithNoteActivity, textInputEditText));
                // A null listener means the button only dismisses the dialog.
                alertDialogBuilder.setNegativeButton(addHadithNoteActivity.getString(com.selsavel.android.muslimandquranpro.R.string.cancel), null);
                final Dialog alertDialog = alertDialogBuilder.create();
                // The window exists once create() returns, so the background can be set before
                // show().
                alertDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(addHadithNoteActivity, R.drawable.dialog_bg_12_corners));
                alertDialog.show();
                Window window = alertDialog.getWindow();
                // Clearing these flags after show() lets the dialog window take focus and input
                // from the soft keyboard, so the keyboard can open for the title field.
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                textInputEditText.setFocusable(true);
                textInputEditText.requestFocusFromTouch();
                // The watcher is added after setText, so the prefilled title does not fire it.
                textInputEditText.addTextChangedListener(new SearchTextWatcher(addHadithNoteActivity, textInputEditText, alertDialog, 9));
                return;
            default:
                String trim2 = addHadithNoteActivity.binding.noteInput.getText().toString().trim();
                // The title is used untrimmed, unlike the note text.
                String obj = addHadithNoteActivity.binding.titleView.getText().toString();
                // An empty note is neither saved nor closed; the click does nothing.
                if (trim2.isEmpty()) {
                    return;
                }
                if (addHadithNoteActivity.noteId != 0) {
                    // An existing note is written only when the title or description differs.
                    // The screen closes either way.
                    if (!obj.equals(addHadithNoteActivity.helper.getTitle()) || !trim2.equals(addHadithNoteActivity.helper.getDesc())) {
                        // The title is compared case-sensitively here, unlike cancel. Changing
                        // "Hello" to "hello" is saved, yet cancel would not have prompted. The
                        // helper is changed in place and then written back with a fresh timestamp.
                        addHadithNoteActivity.helper.setDateTime(DateTimeUtils.currentDateTime());
                        addHadithNoteActivity.helper.setTitle(obj);
                        addHadithNoteActivity.helper.setDesc(trim2);
                        HadithNoteViewModel hadithNoteViewModel = addHadithNoteActivity.viewModel;
                        HadithNote[] updatedNotes = {addHadithNoteActivity.helper};
                        HadithBookmarkState hadithBookmarkState = hadithNoteViewModel.holder;
                        // 2: update an existing note
                        new DatabaseTask((ActivityBinding) hadithBookmarkState.source, 2).execute(updatedNotes);
                    }
                } else {
                    // A new note is stamped with the current time and linked to the activity's
                    // contentId.
                    HadithNote[] newNotes = {new HadithNote(DateTimeUtils.currentDateTime(), obj, trim2, addHadithNoteActivity.contentId)};
                    HadithBookmarkState hadithBookmarkState2 = addHadithNoteActivity.viewModel.holder;
                    // 1: insert a new note
                    new DatabaseTask((ActivityBinding) hadithBookmarkState2.source, 1).execute(newNotes);
                }
                // Runs right after execute returns, whichever branch ran.
                addHadithNoteActivity.finish();
                return;
        }
    }
}
