/*
 * One seek bar listener shared by four screens, with mode picking the screen and host and
 * secondary cast to match it. Modes 0 and 1 set the music stream volume through the AudioManager
 * in secondary and show the level as a percentage on the host settings sheet. Mode 2 and any other
 * mode resize the preview TextView in secondary and write font sizes into the host activity's
 * settings on every move, but save them and refresh the screen only when the drag ends.
 */
package app.recordings;

import android.media.AudioManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.selsavel.android.muslimandquranpro.ui.islamicMedia.AudioSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.AsmaAlHusnaSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanDuasActivity;
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaContentActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;

    /**
     * The sheet or activity whose binding or settings get updated; its type depends on mode.
     */
    public final Object host;

    /**
     * An AudioManager in modes 0 and 1, a TextView in every other mode.
     */
    public final Object secondary;

    public SeekBarListener(final int mode, final Object host, final Object secondary) {
        this.mode = mode;
        this.host = host;
        this.secondary = secondary;
    }

    private void startTrackingAudioVolume(final SeekBar seekBar) {
    }

    private void startTrackingNamesVolume(final SeekBar seekBar) {
    }

    private void startTrackingDuaFontSize(final SeekBar seekBar) {
    }

    private void startTrackingKalimaFontSize(final SeekBar seekBar) {
    }

    private void stopTrackingAudioVolume(final SeekBar seekBar) {
    }

    private void stopTrackingNamesVolume(final SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean isChanging) {
        switch (this.mode) {
            case 0:
                final AudioManager audioManager = (AudioManager) this.secondary;
                // Stream 3 is STREAM_MUSIC and flags 0 show no system volume UI; progress is used
                // unchanged as the volume index.
                audioManager.setStreamVolume(3, progress, 0);
                final int maxVolume = audioManager.getStreamMaxVolume(3);
                // Percentage of the stream maximum, truncated: progress 7 with a maximum of 15
                // gives 46.67, shown as "46%".
                final double progressPercent = (double) ((AppCompatSeekBar) ((AudioSettingsBottomSheet) this.host).binding.sbVolume).getProgress() / maxVolume * 100.0;
                ((TextView) ((AudioSettingsBottomSheet) this.host).binding.tvVolumePercentage).setText(((int) progressPercent) + "%");
                break;
            case 1:
                final AudioManager audioManager2 = (AudioManager) this.secondary;
                audioManager2.setStreamVolume(3, progress, 0);
                final int maxVolume2 = audioManager2.getStreamMaxVolume(3);
                final double progressPercent2 = (double) ((AppCompatSeekBar) ((AsmaAlHusnaSettingsBottomSheet) this.host).binding.getVolumeSeekBar()).getProgress() / maxVolume2 * 100.0;
                ((TextView) ((AsmaAlHusnaSettingsBottomSheet) this.host).binding.getVolumePercentText()).setText(((int) progressPercent2) + "%");
                break;
            // Arabic size is progress + 12 and both translation sizes are 0.625 × progress + 7.5,
            // so progress 0 gives 12 and 7.5, and progress 8 gives 20 and 12.5.
            case 2:
                ((TextView) this.secondary).setTextSize(seekBar.getProgress() + 12.0f);
                ((RamadanDuasActivity) this.host).settings.setArabicFontSize(seekBar.getProgress() + 12.0f);
                ((RamadanDuasActivity) this.host).settings.setTransFontSize(0.625f * seekBar.getProgress() + 7.5f);
                ((RamadanDuasActivity) this.host).settings.setTransliFontSize(0.625f * seekBar.getProgress() + 7.5f);
                break;
            // Same formulas as mode 2, written into KalimaContentActivity's settings.
            default:
                ((TextView) this.secondary).setTextSize(seekBar.getProgress() + 12.0f);
                ((KalimaContentActivity) this.host).settings.setArabicFontSize(seekBar.getProgress() + 12.0f);
                ((KalimaContentActivity) this.host).settings.setTransFontSize(0.625f * seekBar.getProgress() + 7.5f);
                ((KalimaContentActivity) this.host).settings.setTransliFontSize(0.625f * seekBar.getProgress() + 7.5f);
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
        // No mode does anything when a drag starts.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        // Volume modes have nothing left to do here; font modes save the settings once per drag
        // here and then refresh the host's views with them.
        switch (this.mode) {
            case 0:
            case 1:
                break;
            case 2:
                ((RamadanDuasActivity) this.host).settingsStore.saveDuaSettings(((RamadanDuasActivity) this.host).settings);
                ((RamadanDuasActivity) this.host).duaAdapter.applySettings(((RamadanDuasActivity) this.host).settings);
                break;
            default:
                ((KalimaContentActivity) this.host).preferences.saveKalimaSettings(((KalimaContentActivity) this.host).settings);
                ((KalimaContentActivity) this.host).updateTitles();
                ((KalimaContentActivity) this.host).updateContentViews();
                break;
        }
    }
}
