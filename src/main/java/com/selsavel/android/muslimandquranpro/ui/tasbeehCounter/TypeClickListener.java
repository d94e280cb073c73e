/*
 * Handles the type picker's buttons. Branch 0 reports the picker's current value through the
 * sheet's callback and closes the sheet. Any other branch closes it without reporting a type.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.view.View;

public final class TypeClickListener implements View.OnClickListener {

    public final SelectTasbeehTypeBottomSheet sheet;

    public final int branch;

    public TypeClickListener(SelectTasbeehTypeBottomSheet sheet, int branch){
        this.branch = branch;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        switch (branch) {
            case 0:
                sheet.callback.onTypeSelected(sheet.mBinding.picker.getValue());
                sheet.dismiss();
                break;
            default: sheet.dismiss();
        }
    }

}
