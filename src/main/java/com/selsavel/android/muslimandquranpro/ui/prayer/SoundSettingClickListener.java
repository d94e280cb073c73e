/*
 * Handles clicks on the sound settings screen, choosing the action by a code fixed at
 * construction. Code 0 toggles preview playback and swaps the play/pause icon. Codes 1 and 2 move
 * backward and forward across the pre-alarm sound list followed by the alarm sound list. Codes 3
 * and 4 stop playback before showing page 2 or closing the host, and 5 and any unknown code open
 * the subscription sheet. Moves only call an adapter's label listener with the new index and
 * title, and do nothing when that listener is null.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.view.View;
import android.widget.ImageView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.prayer.TitledImage;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class SoundSettingClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        PrayerSoundSettingFragment psf;
        int i;
        switch (action) {
            case 0:
                psf = this.fragment;
                // When playing, this pauses, shows the play icon and leaves. Otherwise it starts
                // playback and falls through to the pause icon, so the icon shows what the next
                // tap will do.
                if (psf.mediaPlayer.isPlaying()) {
                    psf.mediaPlayer.pause();
                    ((ImageView) psf.binding.ivPlayPause).setImageDrawable(ContextCompat.getDrawable(psf.activity, R.drawable.ic_play_round));
                    break;
                } else
                    psf.mediaPlayer.start();
                ((ImageView) psf.binding.ivPlayPause).setImageDrawable(ContextCompat.getDrawable(psf.activity, R.drawable.ic_pause_small));
                break;
            case 1:
                PrayerAdapter alarmAdapter;
                PrayerAdapter preAdapter;
                ArrayList<TitledImage> alarms;
                psf = this.fragment;
                preAdapter = psf.preSoundAdapter;
                int preIndex = preAdapter.playingIndex;
                if (preIndex != -1 && preIndex != 1) {
                    if (preAdapter.listener != null) {
                        preIndex--;
                        preAdapter.listener.onLabelChanged(preIndex, preAdapter.items.get(preIndex).getTitle());
                    }
                    break;
                } else {
                    // Here the alarm list decides: from its first item the label moves to the last
                    // pre-alarm item, and from a later item to the one before it, so alarm item 3
                    // reports item 2. With no playing alarm item nothing changes.
                    alarmAdapter = psf.alarmSoundAdapter;
                    i = alarmAdapter.playingIndex;
                    if (i != -1 && i == 0) {
                        alarms = preAdapter.items;
                        if (preAdapter.listener != null) {
                            i = alarms.size() - 1;
                            preAdapter.listener.onLabelChanged(i, alarms.get(i).getTitle());
                        }
                    } else if (i != -1 && i != 0) {
                        if (alarmAdapter.listener != null) {
                            i--;
                            alarmAdapter.listener.onLabelChanged(i, alarmAdapter.items.get(i).getTitle());
                        }
                    }
                }
                break;
            case 2:
                psf = this.fragment;
                preAdapter = psf.preSoundAdapter;
                i = preAdapter.playingIndex;
                // A playing pre-alarm item that is not last steps forward; for example, item 2 of
                // 5 reports item 3.
                if (i != -1 && i != preAdapter.items.size() - 1) {
                    if (preAdapter.listener != null) {
                        i = 1 + preAdapter.playingIndex;
                        preAdapter.listener.onLabelChanged(i, preAdapter.items.get(i).getTitle());
                        break;
                    }
                    break;
                } else {
                    i = preAdapter.playingIndex;
                    // From the last pre-alarm item the step crosses into the alarm list's first
                    // item.
                    if (i != -1 && i == preAdapter.items.size() - 1) {
                        alarmAdapter = psf.alarmSoundAdapter;
                        if (alarmAdapter.listener != null) {
                            alarmAdapter.listener.onLabelChanged(0, alarmAdapter.items.get(0).getTitle());
                        }
                    } else {
                        alarmAdapter = psf.alarmSoundAdapter;
                        i = alarmAdapter.playingIndex;
                        // Otherwise the alarm item steps forward; at the last alarm item nothing
                        // happens, as there is no wrap to the start.
                        if (i != -1 && i != alarmAdapter.items.size() - 1 && alarmAdapter.listener != null) {
                            i = 1 + alarmAdapter.playingIndex;
                            alarmAdapter.listener.onLabelChanged(i, alarmAdapter.items.get(i).getTitle());
                        }
                    }
                }
                break;
            case 3:
                psf = this.fragment;
                // Playback stops before the page changes.
                psf.stopPlayback(false);
                psf.parentHost.showPage(2);
                break;
            case 4:
                psf = this.fragment;
                psf.stopPlayback(false);
                psf.parentHost.close();
                break;
            case 5:
            default:
                psf = this.fragment;
                psf.showSubscriptionSheet();
                break;
        }
    }


    public final PrayerSoundSettingFragment fragment;
    public final int action;

    public SoundSettingClickListener(PrayerSoundSettingFragment prayerSoundSettingFragment,
                                     int i) {
        this.action = i;
        this.fragment = prayerSoundSettingFragment;
    }
}
