package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.util.note.LineHeightEditText;

/**
 * Binding for the activity_add_hisnul_note layout, where a Welverex dua note is written.
 */
public final class ActivityAddHisnulNoteBinding {
    public final LinearLayout root;
    public final TextView cancel;
    public final LineHeightEditText etNote;
    public final TextView save;
    /** The note's title; the rename dialog and the note observer read it as titleView and titleInput. */
    public final TextView titleView;
    public final TextView titleInput;
    /** The note's text, as the note screen's listener and observer read it. */
    public final LineHeightEditText descriptionInput;

    private ActivityAddHisnulNoteBinding(LinearLayout root) {
        this.root = root;
        this.cancel = root.findViewById(R.id.cancel);
        this.etNote = root.findViewById(R.id.et_note);
        this.save = root.findViewById(R.id.save);
        this.titleView = root.findViewById(R.id.tv_title);
        this.titleInput = titleView;
        this.descriptionInput = etNote;
    }

    // The note screens' text watcher reads the note field and the save button under these names.
    public LineHeightEditText getNoteInput() { return etNote; }

    public TextView getSaveButton() { return save; }

    public static ActivityAddHisnulNoteBinding inflate(LayoutInflater inflater) {
        return new ActivityAddHisnulNoteBinding((LinearLayout) inflater.inflate(R.layout.activity_add_hisnul_note, null, false));
    }
}
