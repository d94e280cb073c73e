/*
 * Handles three kinds of clicks on the note editor, chosen by the type given at construction: 0
 * leaves the screen, 1 opens a dialog to rename the title, and any other value saves the note.
 * Each branch reads the title and description inputs through the activity's binding. A noteId of 0
 * means a new note; otherwise the inputs are compared with activity.dataSource, the loaded entry.
 * Saving passes a one-element DuaEntry array to a DatabaseTask built on the view model's database
 * provider, then finishes the activity.
 */
package fenlato.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.SearchTextWatcher;
import com.selsavel.android.muslimandquranpro.ui.fenlato.AddFenlaToActivity;

import app.bookmark.AndroidHelper;
import app.dao.welverex.ComponentHolder;
import app.mood.DialogClickListener;
import app.model4.DuaEntry;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import privera.viewmodel.RoomBackedViewModel;
import util.DateTimeUtils;
import xd.DatabaseTask;

public final class AddNoteClickListener implements View.OnClickListener {
    public final int type;
    public final AddFenlaToActivity activity;

    @Override
    public final void onClick(View view) {
        int i2 = this.type;
        AddFenlaToActivity addFenlaToActivity2 = this.activity;
        switch (i2) {
            case 0:
                // The description is trimmed first, so leading or trailing spaces added on their
                // own never count as an edit.
                String trim = addFenlaToActivity2.binding.descriptionInput.getText().toString().trim();
                if (addFenlaToActivity2.noteId != 0) {
                    // Only the description is compared here, ignoring case, so a changed title
                    // alone still leaves without asking.
                    if (trim.equalsIgnoreCase(addFenlaToActivity2.dataSource.getDesc())) {
                        // Result code 0 with an empty Intent is set before finish so the caller
                        // receives it.
                        addFenlaToActivity2.setResult(0, new Intent());
                        addFenlaToActivity2.finish();
                        return;
                    } else {
                        addFenlaToActivity2.showCancelDialog();
                        return;
                    }
                } else if (!trim.equalsIgnoreCase("")) {
                    addFenlaToActivity2.showCancelDialog();
                    return;
                } else {
                    addFenlaToActivity2.setResult(0, new Intent());
                    addFenlaToActivity2.finish();
                    return;
                }
            case 1:
                int defaultId = AddFenlaToActivity.DEFAULT_ID;
                View inflate = LayoutInflater.from(addFenlaToActivity2).inflate(R.layout.dialog_note_title, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(addFenlaToActivity2, R.style.HinsulNoteTitleAlertDialogTheme);
                alertDialogBuilder.setView(inflate);
                final TextInputEditText textInputEditText = (TextInputEditText) inflate.findViewById(R.id.et_title);
                // The dialog starts with the current title, with the cursor placed at its end.
                textInputEditText.setText(addFenlaToActivity2.binding.titleInput.getText());
                textInputEditText.setSelection(addFenlaToActivity2.binding.titleInput.getText().length());
                // Rename goes to DialogClickListener with the dialog's field; Cancel has no
                // listener, so it only dismisses the dialog.
                alertDialogBuilder.setPositiveButton(addFenlaToActivity2.getString(R.string.rename), new DialogClickListener(8, addFenlaToActivity2, textInputEditText));
                alertDialogBuilder.setNegativeButton(addFenlaToActivity2.getString(com.selsavel.android.muslimandquranpro.R.string.cancel), null);
                final Dialog create = alertDialogBuilder.create();
                create.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(addFenlaToActivity2, R.drawable.dialog_bg_12_corners));
                create.show();
                // The window changes and the focus request run after show(), on the dialog already
                // on screen.
                final Window window = create.getWindow();
                window.clearFlags(131080);
                window.setSoftInputMode(5);
                textInputEditText.setFocusable(true);
                textInputEditText.requestFocusFromTouch();
                // The watcher is added after setText, so the prefilled title does not trigger it.
                textInputEditText.addTextChangedListener(new SearchTextWatcher(addFenlaToActivity2, textInputEditText, create, 12));
                return;
            default:
                String trim2 = addFenlaToActivity2.binding.descriptionInput.getText().toString().trim();
                // The title is not trimmed, so its whitespace counts in the comparison below and
                // is stored as typed.
                String charSequence = addFenlaToActivity2.binding.titleInput.getText().toString();
                // An empty description saves nothing and keeps the editor open.
                if (!trim2.isEmpty()) {
                    if (addFenlaToActivity2.noteId != 0) {
                        // Only a changed title or description is written.
                        if (!charSequence.equals(addFenlaToActivity2.dataSource.getTitle()) || !trim2.equals(addFenlaToActivity2.dataSource.getDesc())) {
                            // Unlike the back branch, these checks are case-sensitive, so a
                            // case-only edit is saved. The loaded entry is changed in place with a
                            // fresh timestamp before it is written.
                            addFenlaToActivity2.dataSource.setDateTime(DateTimeUtils.currentDateTime());
                            addFenlaToActivity2.dataSource.setTitle(charSequence);
                            addFenlaToActivity2.dataSource.setDesc(trim2);
                            RoomBackedViewModel roomBackedViewModel = addFenlaToActivity2.viewModel;
                            DuaEntry[] duaEntryArr = {addFenlaToActivity2.dataSource};
                            AndroidHelper androidHelper = roomBackedViewModel.databaseProvider;
                            androidHelper.getClass();
                            new DatabaseTask((ComponentHolder) androidHelper.first, 2).execute(duaEntryArr);
                        }
                    } else {
                        // A new entry takes the current time, the title, the trimmed description
                        // and the activity's duaId.
                        DuaEntry[] duaEntryArr2 = {new DuaEntry(DateTimeUtils.currentDateTime(), charSequence, trim2, addFenlaToActivity2.duaId)};
                        AndroidHelper androidHelper2 = addFenlaToActivity2.viewModel.databaseProvider;
                        androidHelper2.getClass();
                        new DatabaseTask((ComponentHolder) androidHelper2.first, 1).execute(duaEntryArr2);
                    }
                    // Reached with any non-empty description, whether or not a write was started.
                    addFenlaToActivity2.finish();
                    return;
                }
                return;
        }
    }

    public AddNoteClickListener(AddFenlaToActivity addFenlaToActivity, int i) {
        this.type = i;
        this.activity = addFenlaToActivity;
    }
}
