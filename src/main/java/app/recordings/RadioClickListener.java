/*
 * Handles the radio player controls by index: 0 stops playback, 1 and 2 move to the next or
 * previous channel, and any other index opens the audio settings sheet. It works directly on
 * RadioFragment's playingIndex, playing, wakeLockHeld and MediaPlayer, and resets playingIndex to
 * -1 on stop.
 */
package app.recordings;

import android.os.Bundle;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.islamicMedia.AudioSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.RadioFragment;

public final class RadioClickListener implements View.OnClickListener {
    public final int action;
    public final RadioFragment fragment;

    public RadioClickListener(RadioFragment fragment, int index) {
        this.action = index;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RadioFragment fragment = this.fragment;
                fragment.playing = false;
                if (fragment.wakeLockHeld) {
                    fragment.wakeLock.release();
                    fragment.wakeLockHeld = false;
                }
                fragment.binding.player.setVisibility(View.GONE);
                ((RadioItem) fragment.channels.get(fragment.playingIndex)).selected = false;
                MultiViewAdapter multiViewAdapter = fragment.adapter;
                // The adapter is pointed at the channel list again and fully redrawn so the
                // changed flag shows.
                multiViewAdapter.items = fragment.channels;
                multiViewAdapter.notifyDataSetChanged();
                fragment.playingIndex = -1;
                fragment.mediaPlayer.stop();
                fragment.mediaPlayer.reset();
                return;
            case 1:
                RadioFragment fragment2 = this.fragment;
                // Next moves only while a later channel exists; for example, with 5 channels,
                // index 4 does nothing. From -1 it goes to channel 0.
                if (fragment2.playingIndex < fragment2.channels.size() - 1) {
                    fragment2.binding.rvData.scrollToPosition(fragment2.playingIndex + 1);
                    fragment2.playChannel((RadioItem) fragment2.channels.get(fragment2.playingIndex + 1), fragment2.playingIndex + 1);
                    return;
                }
                return;
            case 2:
                RadioFragment fragment3 = this.fragment;
                int current = fragment3.playingIndex;
                // Previous needs an index above 0, so at 0 or -1 it does nothing.
                if (current > 0) {
                    fragment3.binding.rvData.scrollToPosition(current - 1);
                    fragment3.playChannel((RadioItem) fragment3.channels.get(fragment3.playingIndex - 1), fragment3.playingIndex - 1);
                    return;
                }
                return;
            default:
                Bundle bundle = new Bundle();
                RadioFragment fragment4 = this.fragment;
                // The sheet gets the current wake lock preference as its keepScreenOn argument.
                bundle.putBoolean("keepScreenOn", fragment4.preferences.sharedPreferences.getBoolean("islamic_media_wake_lock_settings", false));
                AudioSettingsBottomSheet audioSettingsBottomSheet = new AudioSettingsBottomSheet();
                audioSettingsBottomSheet.setArguments(bundle);
                // The tag lookup stops repeated taps from stacking several settings sheets.
                if (fragment4.getChildFragmentManager().findFragmentByTag("AudioSettingsBottomSheet") == null) {
                    audioSettingsBottomSheet.show(fragment4.getChildFragmentManager(), "AudioSettingsBottomSheet");
                    return;
                }
                return;
        }
    }
}
