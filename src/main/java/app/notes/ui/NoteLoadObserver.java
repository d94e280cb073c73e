/*
 * Observes two LiveData streams for AddQuranNoteActivity, chosen by type. Type 0 receives the Note
 * being edited and fills the description view, with the cursor at its end, and the title view. It
 * also stores the note in the activity's note field, which the save and cancel handlers compare
 * against; a null note closes the activity. Any other type receives an Integer count and sets a
 * default title from it, but only while the title view is empty.
 */
package app.notes.ui;

import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.Note;
import com.selsavel.android.muslimandquranpro.ui.qurannote.AddQuranNoteActivity;

public final class NoteLoadObserver implements Observer {
    public final int type;
    public final AddQuranNoteActivity activity;

    @Override
    public final void onChanged(Object obj) {
        int observerType = this.type;
        AddQuranNoteActivity addQuranNoteActivity = this.activity;
        switch (observerType) {
            case 0:
                Note note = (Note) obj;
                if (note != null) {
                    addQuranNoteActivity.binding.etDesc.setText(note.getDesc());
                    addQuranNoteActivity.binding.etDesc.setSelection(note.getDesc().length());
                    addQuranNoteActivity.binding.tvTitle.setText(note.getTitle());
                    addQuranNoteActivity.note = note;
                    break;
                } else {
                    int defaultId = AddQuranNoteActivity.DEFAULT_ID;
                    // With no note to edit, the activity closes instead of showing an empty form.
                    addQuranNoteActivity.finish();
                    return;
                }
            default:
                Integer num = (Integer) obj;
                // The empty check keeps a title that was already loaded or renamed from being
                // replaced.
                if (addQuranNoteActivity.binding.tvTitle.getText().toString().isEmpty()) {
                    // The count is shown one-based: a value of 3 formats note_title with 4.
                    addQuranNoteActivity.binding.tvTitle.setText(addQuranNoteActivity.getString(R.string.note_title, Integer.valueOf(num.intValue() + 1)));
                    break;
                }
                break;
        }
    }

    public NoteLoadObserver(AddQuranNoteActivity addQuranNoteActivity, int type) {
        this.type = type;
        this.activity = addQuranNoteActivity;
    }
}
