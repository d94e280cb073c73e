package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsavel.android.muslimandquranpro.util.note.LineHeightEditText;

public final class NoteEditorBinding {

    public final RelativeLayout editorLayout;

    public final TextView titleText;

    public final LineHeightEditText noteEditText;

    public final TextView hintText;

    public final TextView countText;

    // The note listeners read the note field and the title (R.id.tv_title) under these names.
    public final LineHeightEditText noteInput;

    public final TextView titleView;

    // The Quran note editor's listeners read the same two views as etDesc and tvTitle.
    public final LineHeightEditText etDesc;

    public final TextView tvTitle;

    /**
     * Arguments are stored without null checks, and noteEditText must be the custom
     * LineHeightEditText rather than a plain EditText.
     */
    public NoteEditorBinding(ConstraintLayout root, RelativeLayout editorLayout, TextView titleText,
            LineHeightEditText noteEditText, TextView hintText, TextView countText) {
        this.editorLayout = editorLayout;
        this.titleText = titleText;
        this.noteEditText = noteEditText;
        this.hintText = hintText;
        this.countText = countText;
        this.noteInput = noteEditText;
        this.titleView = countText;
        this.etDesc = noteEditText;
        this.tvTitle = countText;
    }

    // The note screens' text watcher reads the note field and the save button (R.id.save, held in
    // hintText) under these names.
    public LineHeightEditText getNoteInput() { return noteEditText; }

    public TextView getSaveButton() { return hintText; }

    // The Quran note editor reads its save and cancel buttons (R.id.save, R.id.cancel) as these.
    public TextView getSave() { return hintText; }
    public TextView getCancel() { return titleText; }
}
