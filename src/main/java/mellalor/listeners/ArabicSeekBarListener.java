/*
 * Mirrors the seek bar into the Arabic preview text size and the stored Arabic font size on every
 * progress change. It saves the settings only when the drag ends.
 */
package mellalor.listeners;

import android.widget.SeekBar;

import com.selsavel.android.muslimandquranpro.ui.mellalor.MellaLorFragment;

public final class ArabicSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final MellaLorFragment fragment;

    public ArabicSeekBarListener(MellaLorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is offset by 15, so progress 0 gives size 15 and progress 10 gives 25; the
        // stored font gets the same value.
        fragment.binding.arabicPreviewText.setTextSize(seekBar.getProgress() + 15.0F);
        fragment.settings.getArabicText().setFont(seekBar.getProgress() + 15.0F);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.settingsStore.saveSettings(fragment.settings);
    }
}
