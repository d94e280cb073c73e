/*
 * Handles the unit selector sheet's rows by action code. Code 0 dismisses the sheet. Codes 1, 2
 * and 3 report that unit to parentSheet.applyUnit with the sheet's requestCode, show only that
 * row's done icon and store the choice in selectedType.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import android.view.View;

public final class UnitSelectorClickListener implements View.OnClickListener {
    public final UnitSelectorBottomSheet sheet;
    public final int action;

    public UnitSelectorClickListener(UnitSelectorBottomSheet sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: //cancel
                sheet.dismiss();
                break;
            case 1:
                // The sheet stays open after a choice; only action 0 dismisses it.
                sheet.parentSheet.applyUnit(sheet.requestCode, 1);
                sheet.hideDoneIcons();
                sheet.binding.icon1.setVisibility(View.VISIBLE);
                sheet.selectedType = 1;
                break;
            case 2:
                sheet.parentSheet.applyUnit(sheet.requestCode, 2);
                sheet.hideDoneIcons();
                sheet.binding.icon2.setVisibility(View.VISIBLE);
                sheet.selectedType = 2;
                break;
            // Any other code is treated as unit 3.
            default:
                sheet.parentSheet.applyUnit(sheet.requestCode, 3);
                sheet.hideDoneIcons();
                sheet.binding.icon3.setVisibility(View.VISIBLE);
                sheet.selectedType = 3;
        }
    }
}
