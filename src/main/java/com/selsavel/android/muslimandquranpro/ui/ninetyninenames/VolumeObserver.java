/*
 * When its observed content changes, reads the music stream volume and moves the settings sheet's
 * volume bar to that value.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.Objects;

public final class VolumeObserver extends ContentObserver {
    public final AsmaAlHusnaSettingsBottomSheet sheet;
    public final Context context;

    public VolumeObserver(AsmaAlHusnaSettingsBottomSheet sheet, Context context, Handler handler) {
        super(handler);
        this.sheet = sheet;
        this.context = context;

        Objects.requireNonNull(((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)))
                .getStreamVolume(AudioManager.STREAM_MUSIC);

    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // The raw stream index is used, not a percentage, so full volume reaches the end of the
        // bar only if the bar's maximum equals the stream's maximum index.
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        ((AppCompatSeekBar) sheet.binding.d).setProgress(volume);
    }
}
