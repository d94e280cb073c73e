/*
 * Applies a volume seek bar's position directly as the music stream volume; the touch start and
 * stop callbacks do nothing.
 */
package app.dispatch;

import android.media.AudioManager;
import android.widget.SeekBar;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int action;
    public final AudioManager audioManager;

    public VolumeSeekListener(AudioManager audioManager, int action) {
        this.action = action;
        this.audioManager = audioManager;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // For either action value, progress is used as the volume index with flags 0, so no system
      // volume panel or sound accompanies the change.
      if (action == 0 ) {
          audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
      } else {
          audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
      }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
