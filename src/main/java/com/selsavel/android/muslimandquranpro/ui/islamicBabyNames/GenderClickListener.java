/*
 * Handles the gender picker sheet's buttons. Cancel closes it; any other mode writes the picked
 * value into the parent add-name sheet's gender, updates its label and closes.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import android.view.View;

import com.selsavel.android.muslimandquranpro.R;

public final class GenderClickListener implements View.OnClickListener {
    public final int mode;
    public final GenderBottomSheet sheet;

    public static final int CANCEL = 0;

    public GenderClickListener(GenderBottomSheet sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case CANCEL:
                sheet.dismiss();
                break;
            default:
                final AddIslamicBabyNameBottomSheet addSheet =
                        sheet.addSheet;
                addSheet.gender = ((android.widget.NumberPicker) sheet.binding.picker).getValue();
                // Value 0 shows Boy and every other value shows Girl, the same 0 and 1 codes that
                // the filter radios store.
                if (addSheet.gender == 0) {
                    addSheet.binding.genderLabel.setText(R.string.boy);
                } else {
                    addSheet.binding.genderLabel.setText(R.string.girl);
                }
                sheet.dismiss();
                break;
        }
    }
}
