/*
 * Starts playback once a MediaPlayer finishes preparing, for the radio screen (index 0) or the
 * recordings screen (any other index). Both branches hide the loading indicator, start the player,
 * mark the fragment as playing and take the wake lock when the islamic_media_wake_lock_settings
 * preference is on. The recordings branch also starts periodic progress updates.
 */
package app.recordings;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.selsavel.android.muslimandquranpro.ui.islamicMedia.RadioFragment;
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.RecordingsFragment;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int action;
    public final Fragment fragment;

    public MediaPreparedListener(Fragment fragment, int index) {
        this.action = index;
        this.fragment = fragment;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.action) {
            case 0:
                RadioFragment fragment = (RadioFragment) this.fragment;
                fragment.binding.pgLoading.setVisibility(View.GONE);
                mediaPlayer.start();
                fragment.playing = true;
                // wakeLockHeld stops the lock from being acquired twice. The stop handlers release
                // the lock only when this flag is set, so the flag and the lock must change
                // together.
                if (fragment.preferences.sharedPreferences.getBoolean("islamic_media_wake_lock_settings", false) && !fragment.wakeLockHeld) {
                    fragment.wakeLock.acquire();
                    fragment.wakeLockHeld = true;
                    return;
                }
                return;
            default:
                RecordingsFragment fragment2 = (RecordingsFragment) this.fragment;
                ((ProgressBar) fragment2.views.topLeftCorner).setVisibility(View.GONE);
                mediaPlayer.start();
                // Progress is drawn once now, then progressUpdater is posted to run after 1000 ms.
                fragment2.updateProgress();
                fragment2.handler.postDelayed(fragment2.progressUpdater, 1000L);
                fragment2.isPlaying = true;
                if (fragment2.preferences.sharedPreferences.getBoolean("islamic_media_wake_lock_settings", false) && !fragment2.wakeLockHeld) {
                    fragment2.wakeLock.acquire();
                    fragment2.wakeLockHeld = true;
                    return;
                }
                return;
        }
    }
}
