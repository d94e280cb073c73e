package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet's on-show listener: the sheet opens fully expanded and skips its collapsed state.
 * kind tells which sheet built it: 10 the Welverex settings, 12 the subscription, 13 the calendar
 * year picker.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;

    public DialogShowListener(int kind) {
        this.kind = kind;
    }

    /** The sheet is accepted but not kept. */
    public DialogShowListener(Fragment sheet, int kind) {
        this(kind);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        BottomSheetBehavior<?> behavior = ((BottomSheetDialog) dialog).getBehavior();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
    }
}
