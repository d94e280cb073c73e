package com.selsavel.android.muslimandquranpro.ui.zakat;

import android.view.View;

/**
 * The zakat type info sheet's buttons: 0 the close button, 1 "got it". Both close the sheet, which
 * then tells its host.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final ZakatTypeInfoBottomSheet sheet;
    public final int action;

    public DismissClickListener(ZakatTypeInfoBottomSheet sheet, int action) {
        this.sheet = sheet;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
    }
}
