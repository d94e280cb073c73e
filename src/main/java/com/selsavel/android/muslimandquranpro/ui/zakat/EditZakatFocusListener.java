/*
 * Tracks which input has focus: when the view gains focus, it writes a fixed number into the
 * sheet's zakatMode, which EditZakatClickListener2 reads in cases 8 and 9 to choose the next
 * field; losing focus leaves zakatMode unchanged.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import android.view.View;

public final class EditZakatFocusListener implements View.OnFocusChangeListener {
    /**
     * Fixed at construction; it alone decides which zakatMode value gaining focus sets.
     */
    public final int focusAction;
    public final EditZakatBottomSheet sheet;

    public EditZakatFocusListener(EditZakatBottomSheet editZakatBottomSheet, int i) {
        this.focusAction = i;
        this.sheet = editZakatBottomSheet;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        EditZakatBottomSheet zakatBottomSheet = this.sheet;
        // Codes map to modes as 0→3, 1 to 6 to themselves, 7→1, and any other code→2, so several
        // codes share a mode.
        switch (this.focusAction) {
            case 0:
                if (hasFocus) {
                    zakatBottomSheet.zakatMode = 3;
                    return;
                }
                return;
            case 1:
                if (hasFocus) {
                    zakatBottomSheet.zakatMode = 1;
                    return;
                }
                return;
            case 2:
                if (hasFocus) {
                    zakatBottomSheet.zakatMode = 2;
                    return;
                }
                return;
            case 3:
                if (hasFocus) {
                    zakatBottomSheet.zakatMode = 3;
                    return;
                }
                return;
            case 4:
                if (hasFocus) {
                    zakatBottomSheet.zakatMode = 4;
                    return;
                }
                return;
            case 5:
                if (hasFocus) {
                    zakatBottomSheet.zakatMode = 5;
                    return;
                }
                return;
            case 6:
                if (hasFocus) {
                    zakatBottomSheet.zakatMode = 6;
                    return;
                }
                return;
            case 7:
                if (hasFocus) {
                    zakatBottomSheet.zakatMode = 1;
                    return;
                }
                return;
            default:
                // Any code below 0 or above 7 ends up here and sets mode 2.
                if (hasFocus) {
                    zakatBottomSheet.zakatMode = 2;
                    return;
                }
                return;
        }
    }
}
