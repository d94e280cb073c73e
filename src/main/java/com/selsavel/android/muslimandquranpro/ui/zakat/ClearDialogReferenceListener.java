/*
 * Negative-button listener of the sheet's discard dialog: it sets the sheet's unitListener back to
 * null, so the close action can open a new dialog later.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import android.content.DialogInterface;

public final class ClearDialogReferenceListener implements DialogInterface.OnClickListener {
    public final EditZakatBottomSheet sheet;

    public ClearDialogReferenceListener(EditZakatBottomSheet editZakatBottomSheet) {
        this.sheet = editZakatBottomSheet;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.sheet.unitListener = null;
    }
}
