/*
 * Handles three button actions of AddQuranNoteActivity, with the int type picking the branch. Type
 * 0 closes the editor, but asks first through showCancelDialog when there are unsaved edits. Type
 * 1 opens a rename dialog prefilled with the current title, and any other value saves the note and
 * closes. The branches read the activity's binding, noteId and note fields, so note must already
 * hold the loaded note whenever noteId is nonzero. Saving hands a one-element Note array to a
 * DatabaseTask built on the note view model's repository target, with code 2 for an existing note
 * and 1 for a new one.
 */
package app.notes.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import android.view.WindowManager;
import app.adapter.MultiListener;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import app.mood.DialogClickListener;
import app.quran.ui.ItemHolder;
import util.DateTimeUtils;
import viewmodel.QuranNoteViewModel;
import app.widget.DatabaseTask;
import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.Note;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.SearchTextWatcher;
import com.selsavel.android.muslimandquranpro.ui.qurannote.AddQuranNoteActivity;

import java.util.ArrayList;

public final class NoteActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; every value other than 0 and 1 falls through to the save path.
     */
    public final int type;
    public final AddQuranNoteActivity activity;

    @Override
    public final void onClick(View view) {
        int clickType = this.type;
        AddQuranNoteActivity addQuranNoteActivity = this.activity;
        switch (clickType) {
            case 0:
                // Trimmed so that leading or trailing blanks alone never count as an edit.
                String trim = addQuranNoteActivity.binding.etDesc.getText().toString().trim();
                // A nonzero noteId means an existing note is being edited, and its copy in note is
                // the baseline; zero means a new note, whose baseline is empty text.
                if (addQuranNoteActivity.noteId != 0) {
                    // Compared ignoring case: a stored "Verse" against a typed " verse " trims to
                    // "verse", matches, and closes without the prompt.
                    if (!trim.equalsIgnoreCase(addQuranNoteActivity.note.getDesc())) {
                        addQuranNoteActivity.showCancelDialog();
                        return;
                    }
                    // Result code 0 is Activity.RESULT_CANCELED, so the caller learns nothing
                    // changed.
                    addQuranNoteActivity.setResult(0, new Intent());
                    addQuranNoteActivity.finish();
                    return;
                } else if (!trim.equalsIgnoreCase("")) {
                    addQuranNoteActivity.showCancelDialog();
                    return;
                } else {
                    addQuranNoteActivity.setResult(0, new Intent());
                    addQuranNoteActivity.finish();
                    return;
                }
            case 1:
                int defaultId = AddQuranNoteActivity.DEFAULT_ID;
                // Inflated with a null root because the dialog, not a parent view, hosts the
                // layout.
                View inflate = LayoutInflater.from(addQuranNoteActivity).inflate(R.layout.dialog_note_title, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(addQuranNoteActivity, R.style.QuranNoteTitleAlertDialogTheme);
                builder.setView(inflate);
                TextInputEditText textInputEditText = (TextInputEditText) inflate.findViewById(R.id.et_title);
                // The field is prefilled with the title now shown, and the next line puts the
                // cursor at its end.
                textInputEditText.setText(addQuranNoteActivity.binding.tvTitle.getText());
                textInputEditText.setSelection(addQuranNoteActivity.binding.tvTitle.getText().length());
                // The edit field is handed to the positive button's DialogClickListener; cancel
                // passes a null listener, so that button only dismisses the dialog.
                builder.setPositiveButton(addQuranNoteActivity.getString(R.string.rename), new DialogClickListener(4, addQuranNoteActivity, textInputEditText));
                builder.setNegativeButton(addQuranNoteActivity.getString(com.selsavel.android.muslimandquranpro.R.string.cancel), null);
                Dialog dialog = builder.create();
                // The rounded background is applied to the dialog window before it is shown.
                dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(addQuranNoteActivity, R.drawable.dialog_bg_12_corners));
                dialog.show();
                Window window = dialog.getWindow();
                // After show(), clearing both focus-blocking window flags and forcing the soft
                // input visible lets the title field take focus and raise the keyboard as soon as
                // the dialog appears.
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                textInputEditText.setFocusable(true);
                textInputEditText.requestFocusFromTouch();
                // The watcher is attached after the prefill, so setting the initial title text
                // does not trigger it.
                textInputEditText.addTextChangedListener(new SearchTextWatcher(addQuranNoteActivity, textInputEditText, dialog, 7));
                return;
            default:
                // The save path uses the trimmed description but the title exactly as shown.
                String trim2 = addQuranNoteActivity.binding.etDesc.getText().toString().trim();
                String obj = addQuranNoteActivity.binding.tvTitle.getText().toString();
                // A blank description saves nothing and leaves the activity open; the click simply
                // returns.
                if (!trim2.isEmpty()) {
                    if (addQuranNoteActivity.noteId != 0) {
                        // An existing note is written only if its title or description changed.
                        // Its timestamp is refreshed only then.
                        if (!obj.equals(addQuranNoteActivity.note.getTitle()) || !trim2.equals(addQuranNoteActivity.note.getDesc())) {
                            // Timestamp, title and description are set on the same Note object
                            // held in note, which is then passed to the task.
                            addQuranNoteActivity.note.setDateTime(DateTimeUtils.currentDateTime());
                            addQuranNoteActivity.note.setTitle(obj);
                            addQuranNoteActivity.note.setDesc(trim2);
                            QuranNoteViewModel quranNoteViewModel = addQuranNoteActivity.noteViewModel;
                            Note[] noteArr = {addQuranNoteActivity.note};
                            MultiListener quranNoteRepository = quranNoteViewModel.repository;
                            // Existing notes go to DatabaseTask with code 2, while new ones below
                            // use 1. Unlike the back branch, the check above is case-sensitive, so
                            // a case-only edit is written.
                            new DatabaseTask((ItemHolder) quranNoteRepository.target, 2).execute(noteArr);
                        }
                    } else {
                        // A new Note takes the current time, the title, the description and the
                        // verse location copied onto the activity: contentId, verseNo, surahId,
                        // juz and both titles.
                        Note[] noteArr2 = {new Note(DateTimeUtils.currentDateTime(), obj, trim2, addQuranNoteActivity.contentId, addQuranNoteActivity.verseNo, addQuranNoteActivity.surahId, addQuranNoteActivity.juz, addQuranNoteActivity.engTitle, addQuranNoteActivity.arabicTitle)};
                        MultiListener quranNoteRepository2 = addQuranNoteActivity.noteViewModel.repository;
                        new DatabaseTask((ItemHolder) quranNoteRepository2.target, 1).execute(noteArr2);
                    }
                    // A position of -1 means there is no list row to report; then no result is set
                    // and the caller receives the default RESULT_CANCELED.
                    if (addQuranNoteActivity.position != -1) {
                        // The verse for contentId is flagged as having a note and written back
                        // through updateVerses as a one-item list.
                        Verse verse = addQuranNoteActivity.viewModel.getVerse(addQuranNoteActivity.contentId);
                        verse.setNoteAdded(true);
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(verse);
                        addQuranNoteActivity.viewModel.updateVerses(arrayList);
                        Intent intent = new Intent();
                        intent.putExtra("position", addQuranNoteActivity.position);
                        intent.putExtra("added", true);
                        // -1 is Activity.RESULT_OK; the extras name the row and tell the caller a
                        // note was added.
                        addQuranNoteActivity.setResult(-1, intent);
                    }
                    // Reached for every non-blank description, including an unchanged existing
                    // note that caused no write.
                    addQuranNoteActivity.finish();
                    return;
                }
                return;
        }
    }

    /**
     * Binds the listener to one activity and one branch, so each button needs its own instance.
     */
    public NoteActionClickListener(AddQuranNoteActivity addQuranNoteActivity, int type) {
        this.type = type;
        this.activity = addQuranNoteActivity;
    }
}
