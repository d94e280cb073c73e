/*
 * Turns SeekBar progress into the Arabic font size, which is saved on every change, while the
 * reader list is redrawn only when the drag ends.
 */
package app.quran.ui;

import android.widget.SeekBar;

import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

public final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final QuranActivity activity;

    public FontSizeSeekListener(QuranActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 10 gives a size of 18.75.
        QuranActivity.settings.getArabicText().setFont(seekBar.getProgress() + 8.75f);
        activity.settingsPrefs.saveQuranSettings(QuranActivity.settings);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        activity.quranAdapter.notifyDataSetChanged();
    }
}
