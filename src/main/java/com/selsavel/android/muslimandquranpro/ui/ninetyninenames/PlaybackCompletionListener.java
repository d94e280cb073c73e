/*
 * Routes a MediaPlayer completion to the stopPlayback method of the bottom sheet that created it,
 * picked by the kind code. This resets that sheet's flags and controls when a sample ends.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

import android.media.MediaPlayer;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final BottomSheetDialogFragment fragment;

    public PlaybackCompletionListener(BottomSheetDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // 0 - from AsmaAlHusnaSettingsBottomSheet
    // otherwise - from DisplayCardBottomSheet
    @Override
    public final void onCompletion(MediaPlayer mp) {
        switch (kind) {
            case 0:
                AsmaAlHusnaSettingsBottomSheet sheet1 = (AsmaAlHusnaSettingsBottomSheet) this.fragment;
                sheet1.stopPlayback();
                break;
            case 1:
            default:
                // Any kind other than 0, including 1, is cast to DisplayCardBottomSheet, so
                // pairing a kind with the wrong sheet throws ClassCastException.
                DisplayCardBottomSheet sheet2 = (DisplayCardBottomSheet) this.fragment;
                sheet2.stopPlayback();
                break;
        }
    }
}
