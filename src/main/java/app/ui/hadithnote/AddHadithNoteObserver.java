/*
 * Reacts to observed values for the note editor. For action 0, a loaded HadithNote fills the note
 * and title fields and becomes the activity's helper, which the save and cancel clicks later
 * compare against. A null note closes the screen. For other actions, an Integer note count
 * supplies a default title.
 */
package app.ui.hadithnote;

import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.AddHadithNoteActivity;

import app.model.HadithNote;

public final class AddHadithNoteObserver implements Observer {
    public final int action;
    public final AddHadithNoteActivity activity;

    public AddHadithNoteObserver(AddHadithNoteActivity addHadithNoteActivity, int i) {
        this.action = i;
        this.activity = addHadithNoteActivity;
    }

    // Action 0 fills the form from the loaded note; any other action sets a default title from the note count.
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.action;
        AddHadithNoteActivity addHadithNoteActivity = this.activity;
        switch (i) {
            case 0:
                HadithNote hadithNote = (HadithNote) obj;
                // A null value closes the editor instead of showing an empty form for the
                // requested id.
                if (hadithNote == null) {
                    int noId = AddHadithNoteActivity.NO_ID;
                    addHadithNoteActivity.finish();
                } else {
                    addHadithNoteActivity.binding.noteInput.setText(hadithNote.getDesc());
                    // Places the caret after the loaded text.
                    addHadithNoteActivity.binding.noteInput.setSelection(hadithNote.getDesc().length());
                    addHadithNoteActivity.binding.titleView.setText(hadithNote.getTitle());
                    // Stored so that cancel and save can detect edits against this note.
                    addHadithNoteActivity.helper = hadithNote;
                }
                return;
            default:
                Integer num = (Integer) obj;
                // Only an empty title gets the default, so a loaded or typed title is kept. For
                // example, a count of 4 sets note_title formatted with 5.
                if (addHadithNoteActivity.binding.titleView.getText().toString().isEmpty()) {
                    addHadithNoteActivity.binding.titleView.setText(addHadithNoteActivity.getString(R.string.note_title, num.intValue() + 1));
                    return;
                }
                return;
        }
    }
}
