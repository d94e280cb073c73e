/*
 * Closes the zakat type info bottom sheet it was built with when the clicked view is tapped. The
 * constructor stores the sheet and a kind code, but both switch branches dismiss that same sheet,
 * so kind does not change the outcome.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import android.view.View;

public final class AudioItemListener implements View.OnClickListener {
    public final int kind;
    public final ZakatTypeInfoBottomSheet sheet;

    public AudioItemListener(ZakatTypeInfoBottomSheet zakatTypeInfoBottomSheet, int i) {
        this.kind = i;
        this.sheet = zakatTypeInfoBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        ZakatTypeInfoBottomSheet zakatTypeInfoBottomSheet;
        switch (this.kind) {
            case 0:
                zakatTypeInfoBottomSheet = this.sheet;
                zakatTypeInfoBottomSheet.dismiss();
                return;
            default:
                zakatTypeInfoBottomSheet = this.sheet;
                zakatTypeInfoBottomSheet.dismiss();
        }
    }
}
