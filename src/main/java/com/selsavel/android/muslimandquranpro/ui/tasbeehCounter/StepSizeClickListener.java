/*
 * Handles the step-size picker's buttons. Branch 0 reports the picker's current value to the
 * sheet's callback and closes the sheet. Any other branch closes it without reporting anything.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.view.View;

public final class StepSizeClickListener implements View.OnClickListener {

    public final SelectStepSizeBottomSheet sheet;

    public final int branch;

    public StepSizeClickListener(SelectStepSizeBottomSheet sheet, int branch){
        this.branch = branch;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        switch (branch) {
            case 0:
                sheet.callback.onStepSizeSelected(sheet.mBinding.picker.getValue());
                sheet.dismiss();
                break;
            default: sheet.dismiss();
        }
    }

}
