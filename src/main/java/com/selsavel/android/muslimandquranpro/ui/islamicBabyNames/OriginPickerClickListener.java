package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import android.view.View;

/**
 * Handles the origin sheet's buttons. The mode decides whether the picked origin is passed to the
 * listener before the sheet is dismissed.
 */
public final class OriginPickerClickListener implements View.OnClickListener {


    public final int mode;
    public final OriginBottomSheet sheet;

    /**
     * @param sheet the sheet holding the origin picker
     * @param mode 0 only dismisses the sheet; any other value passes the picked origin to the sheet's listener and dismisses it
     */
    public OriginPickerClickListener(OriginBottomSheet sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                sheet.dismiss();
                break;
            default:
                // getValue is used directly as an index into the displayed values, so the picker's
                // minimum must be 0 and its displayed values must be set.
                sheet.listener.onOriginSelected(sheet.binding.originPicker.getDisplayedValues()[sheet.binding.originPicker.getValue()]);
                sheet.dismiss();
                break;
        }
    }
}
