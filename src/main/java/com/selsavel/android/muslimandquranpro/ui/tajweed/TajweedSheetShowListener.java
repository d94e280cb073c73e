/*
 * Sets up a bottom sheet's behaviour when its dialog is shown, picking the setup from an integer
 * kind stored at construction. onShow passes the dialog, the design_bottom_sheet ID and
 * STATE_EXPANDED to c_2.i, then configures the BottomSheetBehavior that call returns. The kind is
 * read on every show, so one listener reapplies the same setup each time its dialog appears.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.gms.internal.ads.c_2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.PrayerCardBottomSheetCallback;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class TajweedSheetShowListener implements DialogInterface.OnShowListener {
    /**
     * Never changes after construction; negative or unknown values are accepted and fall to the
     * default setup.
     */
    public final int kind;

    public TajweedSheetShowListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Every branch fetches the sheet with STATE_EXPANDED and skips its collapsed state. Kinds
        // 0, 2, 3, 7, 8, 9 and 10 also make it not hideable and add a PrayerCardBottomSheetCallback
        // with a per-kind tag. Kind 12 also makes it not draggable. Any other value, including negatives and anything above 14, takes
        // the default branch.
        switch (kind) {
            case 0:
                // The cast throws ClassCastException unless the dialog is a BottomSheetDialog, and every
                // branch relies on it.
                BottomSheetDialog sheetDialog = (BottomSheetDialog) dialogInterface;
                // The returned behaviour is both configured and handed to the callback, so the
                // callback holds the same object these calls change.
                BottomSheetBehavior sheet = c_2.i(sheetDialog, R.id.design_bottom_sheet, BottomSheetBehavior.STATE_EXPANDED);
                sheet.setSkipCollapsed(true);
                // With hideable turned off, the sheet can no longer reach its hidden state, either
                // by swipe or by code.
                sheet.setHideable(false);
                // Callback tags by kind: 0 gives 5, 2 gives 6, 3 gives 11, 7 gives 12, 8 gives 13,
                // 9 gives 14 and 10 gives 15. Only kind 0 and kinds 7 to 10 follow the rule kind
                // plus 5.
                sheet.addBottomSheetCallback(new PrayerCardBottomSheetCallback(sheet, 5));
                return;
            // Kinds 1, 4, 5, 6, 11, 13 and 14 run the same single call as the default branch, but
            // each is a separate case, so editing one leaves the others unchanged.
            case 1:
                // Hideable stays as the sheet already had it, and skipping the collapsed state
                // only lets a downward swipe go straight from expanded to hidden when the sheet is
                // hideable.
                c_2.i((BottomSheetDialog) dialogInterface, R.id.design_bottom_sheet, BottomSheetBehavior.STATE_EXPANDED).setSkipCollapsed(true);
                return;
            case 2:
                BottomSheetDialog sheetDialog2 = (BottomSheetDialog) dialogInterface;
                BottomSheetBehavior sheet2 = c_2.i(sheetDialog2, R.id.design_bottom_sheet, BottomSheetBehavior.STATE_EXPANDED);
                sheet2.setSkipCollapsed(true);
                sheet2.setHideable(false);
                sheet2.addBottomSheetCallback(new PrayerCardBottomSheetCallback(sheet2, 6));
                return;
            case 3:
                BottomSheetDialog sheetDialog3 = (BottomSheetDialog) dialogInterface;
                BottomSheetBehavior sheet3 = c_2.i(sheetDialog3, R.id.design_bottom_sheet, BottomSheetBehavior.STATE_EXPANDED);
                sheet3.setSkipCollapsed(true);
                sheet3.setHideable(false);
                sheet3.addBottomSheetCallback(new PrayerCardBottomSheetCallback(sheet3, 11));
                return;
            case 4:
                c_2.i((BottomSheetDialog) dialogInterface, R.id.design_bottom_sheet, BottomSheetBehavior.STATE_EXPANDED).setSkipCollapsed(true);
                return;
            case 5:
                c_2.i((BottomSheetDialog) dialogInterface, R.id.design_bottom_sheet, BottomSheetBehavior.STATE_EXPANDED).setSkipCollapsed(true);
                return;
            case 6:
                c_2.i((BottomSheetDialog) dialogInterface, R.id.design_bottom_sheet, BottomSheetBehavior.STATE_EXPANDED).setSkipCollapsed(true);
                return;
            case 7:
                BottomSheetDialog sheetDialog4 = (BottomSheetDialog) dialogInterface;
                BottomSheetBehavior sheet4 = c_2.i(sheetDialog4, R.id.design_bottom_sheet, BottomSheetBehavior.STATE_EXPANDED);
                sheet4.setSkipCollapsed(true);
                sheet4.setHideable(false);
                sheet4.addBottomSheetCallback(new PrayerCardBottomSheetCallback(sheet4, 12));
                return;
            case 8:
                BottomSheetDialog sheetDialog5 = (BottomSheetDialog) dialogInterface;
                BottomSheetBehavior sheet5 = c_2.i(sheetDialog5, R.id.design_bottom_sheet, BottomSheetBehavior.STATE_EXPANDED);
                sheet5.setSkipCollapsed(true);
                sheet5.setHideable(false);
                sheet5.addBottomSheetCallback(new PrayerCardBottomSheetCallback(sheet5, 13));
                return;
            case 9:
                BottomSheetDialog sheetDialog6 = (BottomSheetDialog) dialogInterface;
                BottomSheetBehavior sheet6 = c_2.i(sheetDialog6, R.id.design_bottom_sheet, BottomSheetBehavior.STATE_EXPANDED);
                sheet6.setSkipCollapsed(true);
                sheet6.setHideable(false);
                sheet6.addBottomSheetCallback(new PrayerCardBottomSheetCallback(sheet6, 14));
                return;
            case 10:
                BottomSheetDialog sheetDialog7 = (BottomSheetDialog) dialogInterface;
                BottomSheetBehavior sheet7 = c_2.i(sheetDialog7, R.id.design_bottom_sheet, BottomSheetBehavior.STATE_EXPANDED);
                sheet7.setSkipCollapsed(true);
                sheet7.setHideable(false);
                sheet7.addBottomSheetCallback(new PrayerCardBottomSheetCallback(sheet7, 15));
                return;
            case 11:
                c_2.i((BottomSheetDialog) dialogInterface, R.id.design_bottom_sheet, BottomSheetBehavior.STATE_EXPANDED).setSkipCollapsed(true);
                return;
            case 12:
                // Like the single-flag kinds, it leaves hideable alone and adds no callback.
                BottomSheetBehavior sheetBehavior = c_2.i((BottomSheetDialog) dialogInterface, R.id.design_bottom_sheet, BottomSheetBehavior.STATE_EXPANDED);
                sheetBehavior.setSkipCollapsed(true);
                // Only kind 12 changes draggable. The other single-flag kinds leave it as it was.
                sheetBehavior.setDraggable(false);
                return;
            case 13:
                c_2.i((BottomSheetDialog) dialogInterface, R.id.design_bottom_sheet, BottomSheetBehavior.STATE_EXPANDED).setSkipCollapsed(true);
                return;
            case 14:
                BottomSheetBehavior bottomSheet = c_2.i((BottomSheetDialog) dialogInterface, R.id.design_bottom_sheet, BottomSheetBehavior.STATE_EXPANDED);
                bottomSheet.setSkipCollapsed(true);
                // This break ends onShow just as return does, since nothing follows the switch.
                break;
            default:
                // For example, kind 15 or kind -1 gets exactly the setup of kind 1.
                c_2.i((BottomSheetDialog) dialogInterface, R.id.design_bottom_sheet, BottomSheetBehavior.STATE_EXPANDED).setSkipCollapsed(true);
                break;
        }
    }

    /**
     * Only kind is stored, so new TajweedSheetShowListener(fragment, 3) acts exactly like new
     * TajweedSheetShowListener(3).
     */
    public TajweedSheetShowListener(BottomSheetDialogFragment fragment, int kind) {
        this.kind = kind;
    }
}
