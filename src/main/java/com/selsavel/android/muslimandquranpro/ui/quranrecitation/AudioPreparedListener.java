/*
 * When the media player finishes preparing a track, this listener swaps the loading view for the
 * playback controls and reads the Quran settings from shared preferences, writing defaults first
 * if none are stored. If auto-scroll is on, it scrolls the host activity to the track's verse. It
 * then marks the matching download and verse as playing in the adapter, applies the stored speed,
 * starts playback, schedules a delayed task on the sheet's handler and shows the pause icon. All
 * shared state is reached through AudioSheet, and its listener must be a QuranActivity or the
 * casts throw.
 */
package com.selsavel.android.muslimandquranpro.ui.quranrecitation;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

import androidx.core.content.ContextCompat;
import app.dispatch.DelayedActionTask;
import app.quran.ui.QuranAdapter;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioSheet audioSheet;
    public final RelativeLayout loadingLayout;
    public final RelativeLayout controlsLayout;

    public AudioPreparedListener(AudioSheet audioSheet, RelativeLayout loadingLayout, RelativeLayout controlsLayout) {
        this.audioSheet = audioSheet;
        this.loadingLayout = loadingLayout;
        this.controlsLayout = controlsLayout;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        AudioSheet audioSheet = this.audioSheet;
        Context currentActivity = audioSheet.context;

        // isShown is true only while the view and all its ancestors are visible, so the swap
        // happens just once; on later tracks the controls are already showing and nothing changes.
        if (loadingLayout.isShown()) {
            loadingLayout.setVisibility(View.GONE);
            controlsLayout.setVisibility(View.VISIBLE);
        }

        // currentIndex must lie within tracks, or this lookup throws IndexOutOfBoundsException.
        AudioTrack audioTrack = audioSheet.manager.tracks.get(audioSheet.manager.currentIndex);

        SharedPreferences sharedPreferences = currentActivity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        SettingsModel settingsModel = new SettingsModel();
        // Defaults are written only when no settings string is stored under this key yet.
        if (sharedPreferences.getString("quran_settings", null) == null) {
            HomeUtils.saveSettings(settingsModel, editor, "quran_settings");
        }

        SettingsModel quranSettings = (SettingsModel) com.google.android.gms.internal.ads.c_2.l(SettingsModel.class, new Gson(), sharedPreferences.getString("quran_settings", null));
        if (quranSettings.getRecitation().isAutoScroll()) {
            ((QuranActivity) audioSheet.listener).scrollToVerseSmooth(audioTrack.surah, audioTrack.ayah);
        }

        // The last download matching the current track's audio key wins
        DownloadCancelable downloadCancelable = null;
        // If no download matches, downloadCancelable stays null and that null is what the adapter
        // receives.
        for (DownloadCancelable download : audioSheet.manager.downloads) {
            if (download.audioKey.equals(audioTrack.audioKey)) {
                downloadCancelable = download;
            }
        }

        QuranAdapter quranAdapter = ((QuranActivity) audioSheet.listener).quranAdapter;
        quranAdapter.setPlayingAudio(downloadCancelable);
        // Both highlight fields are set before notifyDataSetChanged so the refresh sees the new
        // surah and ayah together.
        quranAdapter.highlightVerseNo = audioTrack.ayah;
        quranAdapter.highlightSurahNo = audioTrack.surah;
        quranAdapter.notifyDataSetChanged();
        audioSheet.setAudioInitialized(true);

        // The speed setting is an index into the supported playback rates
        PlaybackParams speedParams = audioSheet.mediaPlayer.getPlaybackParams().setSpeed(new float[]{0.5f, 0.75f, 1.0f, 1.5f, 2.0f}[quranSettings.getRecitation().getSpeed()]);
        // The rate is applied before start so playback begins at the chosen speed.
        audioSheet.mediaPlayer.setPlaybackParams(speedParams);
        audioSheet.mediaPlayer.start();

        DelayedActionTask delayedActionTask = new DelayedActionTask(audioSheet, 10);
        audioSheet.handler.postDelayed(delayedActionTask, 1000);
        audioSheet.playIcon.setImageDrawable(ContextCompat.getDrawable(currentActivity, R.drawable.ic_pause_fill_large));
    }
}
