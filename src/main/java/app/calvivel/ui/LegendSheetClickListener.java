/*
 * Click handler for the legend bottom sheet that dismisses the sheet whatever its mode, 0 or any
 * other value.
 */
package app.calvivel.ui;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelLegendBottomSheet;

public final class LegendSheetClickListener implements View.OnClickListener {
    public final int mode;
    public final CalviVelLegendBottomSheet sheet;

    /**
     * mode is kept, but both switch branches dismiss the sheet.
     */
    public LegendSheetClickListener(CalviVelLegendBottomSheet sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }


    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                sheet.dismiss();
                return;
            default:
                sheet.dismiss();
        }
    }
}
