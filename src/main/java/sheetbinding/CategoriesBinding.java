/*
 * Keeps the jump-to sheet's views in final fields set once by the constructor, so the sheet's code
 * reaches its buttons, picker and separator directly.
 */
package sheetbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

/**
 * The views of sheet_salah_guide_jump_to: cancel and done buttons and the step picker.
 */
public final class CategoriesBinding {
    public final RelativeLayout root;
    public final LinearLayout cancelButton;
    public final LinearLayout doneButton;
    public final NumberPicker picker;
    public final View separator;

    /**
     * Each argument is stored as given with no check, so a null passed here stays null in its
     * field.
     */
    public CategoriesBinding(RelativeLayout root, LinearLayout cancelButton, LinearLayout doneButton, NumberPicker picker,
            View separator) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.doneButton = doneButton;
        this.picker = picker;
        this.separator = separator;
    }
}
