package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

/**
 * The reader's auto-scroll speed sheet closing (kind 1, the only one the app creates): the speed
 * button stopped the list without leaving auto-scroll, so a running auto-scroll goes on at the
 * speed just picked.
 */
public final class SpeedSheetDismissListener implements DialogInterface.OnDismissListener {
    private final QuranActivity activity;
    private final int kind;

    public SpeedSheetDismissListener(QuranActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (kind == 1 && activity.autoScrollActive) {
            activity.startAutoScroll();
        }
    }
}
