/*
 * Dialog button listener keyed by mode; in every mode, whether 0, 1 or any other, onClick returns
 * without touching the dialog.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.content.DialogInterface;

public final class RamadanDialogClickListener implements DialogInterface.OnClickListener {
    private final void handleDialog(DialogInterface dialog, int which) {
    }

    ;
    public final int mode;

    public RamadanDialogClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    final public void onClick(DialogInterface dialog, int which) {
        // Mode 1 breaks out of the switch and reaches the final return, so it ends the same way as
        // every other mode.
        switch (mode) {
            default:
            case 0:
                return;

            case 1:
                break;
        }
        return;
    }
}
