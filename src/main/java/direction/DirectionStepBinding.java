package direction;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * The views of a picker sheet (sheet_select_tasbeeh_type, sheet_select_step_size): cancel and
 * done buttons and the number picker; or of the hadith books page's header: its bookmark and notes
 * buttons and their counts (primaryText, secondaryText).
 */
public final class DirectionStepBinding {
    public final ViewGroup root;
    public final LinearLayout cancelLayout;
    public final LinearLayout doneLayout;
    public final View separator;
    public final NumberPicker picker;
    public final LinearLayout bookmarkLayout;
    public final LinearLayout notesLayout;
    public final TextView primaryText;
    public final TextView secondaryText;

    public DirectionStepBinding(ViewGroup root, LinearLayout cancelLayout, LinearLayout doneLayout, View separator,
            NumberPicker picker) {
        this.root = root;
        this.cancelLayout = cancelLayout;
        this.doneLayout = doneLayout;
        this.separator = separator;
        this.picker = picker;
        this.bookmarkLayout = null;
        this.notesLayout = null;
        this.primaryText = null;
        this.secondaryText = null;
    }

    public DirectionStepBinding(LinearLayout bookmarkLayout, LinearLayout notesLayout, TextView primaryText,
            TextView secondaryText) {
        this.root = null;
        this.cancelLayout = null;
        this.doneLayout = null;
        this.separator = null;
        this.picker = null;
        this.bookmarkLayout = bookmarkLayout;
        this.notesLayout = notesLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
