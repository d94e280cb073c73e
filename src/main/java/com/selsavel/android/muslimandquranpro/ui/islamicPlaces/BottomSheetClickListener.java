/*
 * Routes a click on the map-type sheet to one action chosen by an integer fixed at construction: 0
 * dismisses the sheet, 1 to 3 highlight that map type, and any other value highlights map type 4.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.view.View;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final int action;
    public final GoogleMapTypesBottomSheet sheet;

    public BottomSheetClickListener(GoogleMapTypesBottomSheet mapTypesBottomSheet, int n) {
        this.action = n;
        this.sheet = mapTypesBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                this.sheet.dismiss();
                return;
            }
            case 1: {
                this.sheet.highlightMapType(1, true);
                return;
            }
            case 2: {
                this.sheet.highlightMapType(2, true);
                return;
            }
            case 3: {
                this.sheet.highlightMapType(3, true);
                return;
            }
        }
        // Reached for every action outside 0 to 3, so 4 and any unexpected code both end here.
        this.sheet.highlightMapType(4, true);
    }
}
