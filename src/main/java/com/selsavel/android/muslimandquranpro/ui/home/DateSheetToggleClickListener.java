/*
 * Switches a date selection sheet between its Islamic and non-Islamic modes from two buttons, told
 * apart by action.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.view.View;

public final class DateSheetToggleClickListener implements View.OnClickListener {
    public final int action;
    public final DateSelectionBottomSheet sheet;

    public DateSheetToggleClickListener(DateSelectionBottomSheet sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        DateSelectionBottomSheet activeSheet;
        // Action 0 selects Islamic mode and any other action leaves it. The flag check skips
        // updateSelection when the tapped mode is already active, so repeated taps cause no
        // repeated update. The flag is set before the update runs.
        switch (action) {
            case 0:
                activeSheet = sheet;
                if (!activeSheet.wasIslamic) {
                    activeSheet.wasIslamic = true;
                    activeSheet.updateSelection(true);
                }
                break;
            default:
                activeSheet = sheet;
                if (activeSheet.wasIslamic) {
                    activeSheet.wasIslamic = false;
                    activeSheet.updateSelection(false);
                }
                break;
        }
    }
}
