/*
 * Turns seek bar progress into a text size of progress plus 6, applies it live to the preview text
 * and to the in-memory settings, and saves the settings only when a drag ends.
 */
package app.obbetro;

import android.widget.SeekBar;

import com.selsavel.android.muslimandquranpro.ui.tafseersetting.ObbetroSettingsFragment;

public final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ObbetroSettingsFragment fragment;

    public FontSizeSeekListener(ObbetroSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: progress 0 gives 6 and progress 14 gives 20; setTextSize(float) reads the value
        // as sp.
        fragment.binding.textOne.setTextSize(seekBar.getProgress() + 6.0f);
        fragment.settings.getObbetro().setObbetroFontSize(seekBar.getProgress() + 6.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.preferences.saveSettings(fragment.settings);
    }
}
