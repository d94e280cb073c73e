/*
 * Handles the jump-to sheet's buttons: type 0 reads the number picker, passes its value to the
 * host's jumpTo and dismisses. Any other type only dismisses.
 */
package app.pelverel;

import android.view.View;
import android.widget.NumberPicker;

import com.selsavel.android.muslimandquranpro.ui.pelverel.JumpToBottomSheet;

final public class JumpToClickListener implements View.OnClickListener {
    // 0 = confirm the picked position, otherwise just close the sheet
    public final int type;
    public final JumpToBottomSheet sheet;

    public JumpToClickListener(JumpToBottomSheet sheet, int type) {
        this.sheet = sheet;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {

        switch (this.type) {
            case 0:

                JumpToBottomSheet sheet2 = sheet;

                // The picker value is passed unchanged, so the picker's range must match positions
                // the host can handle.
                int selectedIndex = ((NumberPicker) sheet2.binding.picker).getValue();
                JumpListener jumpListener = sheet2.host;

                jumpListener.jumpTo(selectedIndex);
                sheet2.dismiss();
                return;
            default:
                sheet.dismiss();
        }
    }
}
