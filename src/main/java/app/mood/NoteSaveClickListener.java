/*
 * Drives the three buttons of the mood dua note editor, with the action fixed at construction: 0
 * decides whether leaving needs a discard prompt, 1 opens the rename dialog, and any other value
 * saves the note. All branches read the activity's bound views and its noteId and note fields. A
 * noteId of 0 marks a note that is not yet stored, and note holds the loaded entry that
 * NoteTitleObserver filled in.
 */
package app.mood;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import android.view.WindowManager;
import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.SearchTextWatcher;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.AddMoodDuaNoteActivity;
import app.model.dua.DuaEntry;
import app.task.DuaNoteTask;
import app.core.TaggedHolder;
import calendar.CrashlyticsHolder;
import viewmodel.MoodDuaViewModel;
import app.time.DateTimeUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

public final class NoteSaveClickListener implements View.OnClickListener {
    public final int action;
    public final AddMoodDuaNoteActivity activity;

    public NoteSaveClickListener(AddMoodDuaNoteActivity addMoodDuaNoteActivity, int i) {
        this.action = i;
        this.activity = addMoodDuaNoteActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                String description = this.activity.binding.noteInput.getText().toString().trim();
                // For a stored note, the trimmed text is compared case-insensitively with the
                // saved description, so changing 'Dua' to 'dua ' finishes without a prompt; title
                // edits are not checked here.
                if (this.activity.noteId != 0) {
                    if (!description.equalsIgnoreCase(this.activity.note.getDesc())) {
                        this.activity.confirmDiscardChanges();
                        return;
                    }
                    // A result code of 0 with an empty Intent is returned before finishing, the
                    // same as the blank-new-note path below.
                    this.activity.setResult(0, new Intent());
                    this.activity.finish();
                    return;
                } else if (!description.equalsIgnoreCase("")) {
                    this.activity.confirmDiscardChanges();
                    return;
                } else {
                    this.activity.setResult(0, new Intent());
                    this.activity.finish();
                    return;
                }
            case 1:
                AddMoodDuaNoteActivity addMoodDuaNoteActivity = this.activity;
                int defaultId = AddMoodDuaNoteActivity.DEFAULT_ID;
                View inflate = LayoutInflater.from(addMoodDuaNoteActivity).inflate(R.layout.dialog_note_title, null);
                // The rename dialog pairs DialogClickListener action 0 with this activity and the
                // title field, so the positive button copies a non-blank title back into
                // titleView; the negative button has no listener.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(addMoodDuaNoteActivity, R.style.HinsulNoteTitleAlertDialogTheme);
                alertDialogBuilder.setView(inflate);
                TextInputEditText textInputEditText = (TextInputEditText) inflate.findViewById(R.id.et_title);
                textInputEditText.setText(addMoodDuaNoteActivity.binding.titleView.getText());
                // The field starts with the current title, with the cursor placed after its last
                // character.
                textInputEditText.setSelection(addMoodDuaNoteActivity.binding.titleView.getText().length());
                alertDialogBuilder.setPositiveButton(addMoodDuaNoteActivity.getString(R.string.rename), new DialogClickListener(0, addMoodDuaNoteActivity, textInputEditText));
                alertDialogBuilder.setNegativeButton(addMoodDuaNoteActivity.getString(com.selsavel.android.muslimandquranpro.R.string.cancel), null);
                Dialog dialog = alertDialogBuilder.create();
                dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(addMoodDuaNoteActivity, R.drawable.dialog_bg_12_corners));
                dialog.show();
                Window window = dialog.getWindow();
                // Clearing both flags after show lets the field take input, and the soft input
                // mode keeps the keyboard visible.
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                textInputEditText.setFocusable(true);
                textInputEditText.requestFocusFromTouch();
                textInputEditText.addTextChangedListener(new SearchTextWatcher(addMoodDuaNoteActivity, textInputEditText, dialog, 5));
                return;
            default:
                String noteText = this.activity.binding.noteInput.getText().toString().trim();
                String title = this.activity.binding.titleView.getText().toString();
                // When the text is blank after trimming, the save button does nothing and the
                // activity stays open.
                if (!noteText.isEmpty()) {
                    if (this.activity.noteId != 0) {
                        // Writes only when the title or text differs, and the date is refreshed
                        // only then. The activity finishes either way.
                        if (!title.equals(this.activity.note.getTitle()) || !noteText.equals(this.activity.note.getDesc())) {
                            this.activity.note.setDateTime(DateTimeUtils.now());
                            this.activity.note.setTitle(title);
                            this.activity.note.setDesc(noteText);
                            MoodDuaViewModel moodDuaViewModel = this.activity.viewModel;
                            // The changed entry is written through a DuaNoteTask in mode 2. The
                            // comparison above is exact, unlike the case-insensitive check in
                            // action 0, so changing 'dua' to 'Dua' is saved here.
                            DuaEntry[] entries = {this.activity.note};
                            CrashlyticsHolder crashlyticsHolder = moodDuaViewModel.repository;
                            new DuaNoteTask((TaggedHolder) crashlyticsHolder.delegate, 2).execute(entries);
                        }
                    } else {
                        // A new entry takes the current time, the title as shown, the trimmed text
                        // and the activity's moodId, and goes to a DuaNoteTask in mode 1.
                        DuaEntry[] newEntries = {new DuaEntry(DateTimeUtils.now(), title, noteText, this.activity.moodId)};
                        CrashlyticsHolder crashlyticsHolder2 = this.activity.viewModel.repository;
                        new DuaNoteTask((TaggedHolder) crashlyticsHolder2.delegate, 1).execute(newEntries);
                    }
                    this.activity.finish();
                    return;
                }
                return;
        }
    }
}
