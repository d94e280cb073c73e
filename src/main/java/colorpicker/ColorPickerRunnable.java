/*
 * Deferred task that asks a ColorPickerView to select a given color when it runs. LayoutListener
 * posts one to the view so the selection happens after the current layout work. A failure from the
 * selection call is printed as a stack trace and is otherwise ignored.
 */
package colorpicker;

import com.skydoves.colorpickerview.ColorPickerView;

public final class ColorPickerRunnable implements Runnable {
    public final int order;
    public final ColorPickerView view;
    public final int color;

    /**
     * The order argument comes last here but only picks which switch branch runs.
     */
    public ColorPickerRunnable(ColorPickerView view, int color, int order) {
        this.order = order;
        this.view = view;
        this.color = color;
    }

    @Override
    public final void run() {
        // Both orders select the same color, so the order makes no difference to the result.
        switch (order) {
            case 0:
                try {
                    view.selectByHsvColor(color);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    view.selectByHsvColor(color);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
