package direction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

/**
 * The views of a picker sheet (sheet_select_tasbeeh_type, sheet_select_step_size): cancel and
 * done buttons and the number picker.
 */
public final class DirectionStepBinding {
    public final RelativeLayout root;
    public final LinearLayout cancelLayout;
    public final LinearLayout doneLayout;
    public final View separator;
    public final NumberPicker picker;

    public DirectionStepBinding(RelativeLayout root, LinearLayout cancelLayout, LinearLayout doneLayout, View separator,
            NumberPicker picker) {
        this.root = root;
        this.cancelLayout = cancelLayout;
        this.doneLayout = doneLayout;
        this.separator = separator;
        this.picker = picker;
    }
}
