/*
 * Maps a seek bar to the web view's text zoom percentage, keeping the value on the activity as it
 * changes.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.widget.SeekBar;

public final class TextZoomListener
implements SeekBar.OnSeekBarChangeListener {
    public final HajjAndUmrahWebViewActivity activity;

    public TextZoomListener(HajjAndUmrahWebViewActivity hajjAndUmrahWebViewActivity) {
        this.activity = hajjAndUmrahWebViewActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int n2, boolean bl) {
        // The progress is offset by 50, so 0 gives 50% and 50 gives 100%. Touch start and stop do
        // nothing.
        this.activity.textZoom = n2 + 50;
        this.activity.webView.getSettings().setTextZoom(this.activity.textZoom);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
