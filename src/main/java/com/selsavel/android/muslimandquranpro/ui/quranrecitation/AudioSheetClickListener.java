/*
 * Handles the four AudioSheet controls, chosen by the type code given at construction. Code 0
 * opens the recitation settings, 1 starts, pauses or resumes, 2 goes forward, and any other value
 * goes back. Forward and back follow one scheme: cancel every pending download, read the saved
 * settings (saving defaults first if none exist), then move by surah, by juz or by verse according
 * to the fwd/rewind mode. Both then stop playback and restart the verse timer. The player's
 * tracks, currentIndex, surahNumber, cycleIndex and downloads are changed in place, so the sheet
 * sees the new position at once.
 */
package com.selsavel.android.muslimandquranpro.ui.quranrecitation;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import network.NetworkUtils;
import app.quran.ui.QuranAdapter;
import app.dispatch.DelayedActionTask;

import com.google.gson.Gson;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.download.DownloadTaskState;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.quransetting.QuranSettingsBottomSheet;

import java.util.ArrayList;

public final class AudioSheetClickListener implements View.OnClickListener {
    public final int type;
    public final AudioSheet sheet;

    public AudioSheetClickListener(AudioSheet sheet, int type) {
        this.type = type;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // The tag lookup keeps a second settings sheet from opening on a repeated tap while
            // one is showing; the recitation flag tells the sheet it was opened from the player.
            case 0: {
                FragmentActivity activity = (QuranActivity) sheet.listener;
                QuranSettingsBottomSheet settingsSheet = new QuranSettingsBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putBoolean("recitation", true);
                settingsSheet.setArguments(bundle);
                if (activity.getSupportFragmentManager().findFragmentByTag("QuranSettingsBottomSheet") == null) {
                    settingsSheet.show(activity.getSupportFragmentManager(), "QuranSettingsBottomSheet");
                }
                break;
            }
            case 1: {
                final Context context = this.sheet.context;

                // The start time and counters are reset on every play tap, before any branch,
                // including taps that only pause or cancel.
                this.sheet.setVerseStartTimer(System.currentTimeMillis());
                this.sheet.setPlayedVerseCount(0);
                this.sheet.setRepeatCount(0);

                // Until audio is initialized, a tap cancels a download in progress if the ring is
                // shown. Otherwise, when online, it prepares the track list and marks the player
                // as playing; offline it only shows an alert.
                if (!this.sheet.audioInitialized) {
                    if (this.sheet.downloadProgress.isShown()) {
                        AudioTrack lastTrack = this.sheet.manager.tracks.get(this.sheet.manager.currentIndex);

                        DownloadCancelable dfm = null;

                        // The last download whose URL equals the current track's key is the one
                        // cancelled.
                        for (DownloadCancelable df : this.sheet.manager.downloads) {
                            if (df.url.equals(lastTrack.audioKey)) {
                                dfm = df;
                            }
                        }

                        if (dfm != null && (DownloadTaskState.CREATED.equals(dfm.state) || DownloadTaskState.DOWNLOADING.equals(dfm.state))) {
                            dfm.cancel();
                        }
                    } else if (NetworkUtils.isOnline(context)) {
                        this.sheet.manager.prepareTracks();
                        this.sheet.manager.setPlaying(true);
                    } else {
                        core.HomeUtils.showDialogAlert(context, context.getString(R.string.error_no_internet), null);
                    }
                } else {
                    // Pause path: it resets the icon and host state like the pause branch of
                    // AudioSheet.updatePlayState, but leaves the ring untouched.
                    if (this.sheet.mediaPlayer.isPlaying()) {
                        this.sheet.mediaPlayer.pause();
                        this.sheet.manager.setPlaying(false);
                        Drawable resId = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_play_filled_large);
                        this.sheet.playIcon.setImageDrawable(resId);
                        QuranActivity activity = (QuranActivity) this.sheet.listener;
                        activity.resetPlaybackState();
                    } else {
                        // Resume path; dfm is looked up before the ring check because both
                        // branches use it, and it stays null when no download matches the current
                        // key.
                        AudioTrack lastTrack = this.sheet.manager.tracks.get(this.sheet.manager.currentIndex);

                        DownloadCancelable dfm = null;

                        for (DownloadCancelable df : this.sheet.manager.downloads) {
                            if (df.url.equals(lastTrack.audioKey)) {
                                dfm = df;
                            }
                        }

                        if (this.sheet.downloadProgress.isShown()) {
                            if (dfm != null && (DownloadTaskState.CREATED.equals(dfm.state) || DownloadTaskState.DOWNLOADING.equals(dfm.state))) {
                                dfm.cancel();
                            }
                        } else {
                            // Resumes the MediaPlayer from where it paused and posts a delayed
                            // action with type code 10 that runs on the main handler one second
                            // later.
                            this.sheet.mediaPlayer.start();
                            this.sheet.manager.setPlaying(true);
                            final DelayedActionTask previousAction = new DelayedActionTask(this.sheet, 10);
                            this.sheet.handler.postDelayed(previousAction, 1000);

                            final Drawable resId = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_pause_fill_large);
                            this.sheet.playIcon.setImageDrawable(resId);
                            QuranActivity activity = (QuranActivity) this.sheet.listener;
                            activity.scrollToVerseSmooth(lastTrack.surah, lastTrack.ayah);
                            QuranActivity activity1 = (QuranActivity) this.sheet.listener;
                            // mark the playing verse in the reader
                            QuranAdapter adapter = activity1.quranAdapter;
                            // dfm may be null here, and the adapter then receives null as the
                            // playing audio; the highlight takes the current track's surah and
                            // ayah, and notifyDataSetChanged redraws every row.
                            adapter.setPlayingAudio(dfm);
                            adapter.highlightVerseNo = lastTrack.ayah;
                            adapter.highlightSurahNo = lastTrack.surah;
                            adapter.notifyDataSetChanged();
                        }

                    }
                }
                break;
            }
            case 2: {
                final RecitationPlayer manager = this.sheet.manager;
                ArrayList<AudioTrack> tracks = manager.tracks;
                ArrayList<DownloadCancelable> taskCache = manager.downloads;
                // The loop ends only when cancel takes the task out of manager.downloads, since it
                // always cancels the first entry.
                while (taskCache.size() != 0) {
                    taskCache.get(0).cancel();
                }
                SharedPreferences.Editor settings;
                SharedPreferences sharedPreferences = manager.context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
                settings = sharedPreferences.edit();
                SettingsModel settingsModel = new SettingsModel();
                // When no settings are stored yet, defaults are saved before the read below.
                if (sharedPreferences.getString("quran_settings", null) == null) {
                    HomeUtils.saveSettings(settingsModel, settings, "quran_settings");
                }
                SettingsModel data = (SettingsModel) com.google.android.gms.internal.ads.c_2.l(SettingsModel.class, new Gson(), sharedPreferences.getString("quran_settings", null));
                // Mode 1 jumps to the start of the next surah, capped at 114; at 114 the same
                // surah is loaded again at index 0.
                if (data.getRecitation().getFwdRewind()==1) {
                    manager.surahNumber++;
                    if (manager.surahNumber > 114) {
                        manager.surahNumber = 114;
                    }
                    manager.loadSurah();
                    manager.currentIndex = 0;
                }else if (data.getRecitation().getFwdRewind()==2) {
                    // Mode 2 steps through the juz cyclically: index 29 becomes 30, wraps to 0,
                    // and gives surah 1 verse 1. Index 1 gives surah 2 verse 142, which
                    // findTrackIndex turns into a track position.
                    manager.cycleIndex++;
                    manager.cycleIndex %= 30;
                    // surah and verse where each of the 30 juz begins
                    int[] chapters = {1, 2, 2, 3, 4, 4, 5, 6, 7, 8, 9, 11, 12, 15, 17, 18, 21,
                            23, 25, 27, 29, 33, 36, 39, 41, 46, 51, 58, 67, 78};
                    int chapter = chapters[manager.cycleIndex];
                    manager.surahNumber = chapter;
                    manager.loadSurah();
                    int[] verses = {1, 142, 253, 92, 24, 148, 83, 111, 88, 41, 94, 6, 53, 2, 1, 75, 1, 1, 21,
                            60, 45, 31, 22, 32, 47, 1, 31, 1, 1, 1};
                    int verse = verses[manager.cycleIndex];
                    manager.currentIndex = manager.findTrackIndex(verse);
                } else {
                    AudioTrack previTrack;
                    // When only selected verses play and the current track is selected, the index
                    // moves one extra step before the common step below. Outside surahs 1 and 9,
                    // an index of 1 is first pulled back to 0. In surah 2, selected index 0 ends
                    // at 1 (0, 1, 0, 1), while selected index 3 ends at 5.
                    if (manager.onlySelected) {
                        previTrack = tracks.get(manager.currentIndex);
                        if (previTrack.selected) {
                            manager.currentIndex++;

                            if (manager.surahNumber != 1 && manager.surahNumber != 9) {
                                if (manager.currentIndex == 1) {
                                    manager.currentIndex = manager.currentIndex - 1;
                                }
                            }
                        }
                    }

                    manager.currentIndex++;
                    // Past the last track, the next surah is loaded from index 0; at surah 114 the
                    // surah stays and the index is set to 5 without reloading.
                    if (manager.currentIndex > tracks.size() - 1) {
                        manager.surahNumber++;
                        if (manager.surahNumber > 114) {
                            manager.surahNumber = 114;
                            manager.currentIndex = 5;
                        } else {
                            manager.loadSurah();
                            manager.currentIndex = 0;
                        }
                    }
                }
                // After any move, playback stops and the start time, counters and verse timer all
                // restart from the new position.
                this.sheet.stopPlayback();

                this.sheet.setVerseStartTimer(System.currentTimeMillis());
                this.sheet.setPlayedVerseCount(0);
                this.sheet.setRepeatCount(0);

                this.sheet.verseTimer.cancel();
                this.sheet.verseTimer.start();

                break;
            }
            // Back control, reached for type 3 and any code not matched above; it mirrors forward
            // with decrements.
            default: {
                final RecitationPlayer manager = this.sheet.manager;
                ArrayList<AudioTrack> tracks = manager.tracks;
                ArrayList<DownloadCancelable> taskCache = manager.downloads;
                while (taskCache.size() != 0) {
                    taskCache.get(0).cancel();
                }
                SharedPreferences.Editor set;
                SharedPreferences sharedPreferencesN = manager.context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
                set = sharedPreferencesN.edit();
                SettingsModel settingsModel = new SettingsModel();
                if (sharedPreferencesN.getString("quran_settings", null) == null) {
                    HomeUtils.saveSettings(settingsModel, set, "quran_settings");
                }
                SettingsModel data = (SettingsModel) com.google.android.gms.internal.ads.c_2.l(SettingsModel.class, new Gson(), sharedPreferencesN.getString("quran_settings", null));
                if (data.getRecitation().getFwdRewind()==1) {
                    // Mode 1 jumps to the start of the previous surah, capped at 1, where surah 1
                    // is loaded again at index 0.
                    manager.surahNumber--;
                    if (manager.surahNumber < 1) {
                        manager.surahNumber = 1;
                    }
                    manager.loadSurah();
                    manager.currentIndex = 0;
                }else if (data.getRecitation().getFwdRewind()==2){
                    // Mode 2 does not wrap backward: from 0 the index is clamped back to 0, the
                    // modulo leaves it there, and the tables give surah 1 verse 1 again.
                    manager.cycleIndex--;
                    if (manager.cycleIndex < 0) {
                        manager.cycleIndex = 0;
                    }
                    manager.cycleIndex %= 30;
                    // surah and verse where each of the 30 juz begins
                    int[] chapters = {1, 2, 2, 3, 4, 4, 5, 6, 7, 8, 9, 11, 12, 15, 17, 18, 21,
                            23, 25, 27, 29, 33, 36, 39, 41, 46, 51, 58, 67, 78};
                    int chapter = chapters[manager.cycleIndex];
                    manager.surahNumber = chapter;
                    manager.loadSurah();
                    int[] verses = {1, 142, 253, 92, 24, 148, 83, 111, 88, 41, 94, 6, 53, 2, 1, 75, 1, 1, 21,
                            60, 45, 31, 22, 32, 47, 1, 31, 1, 1, 1};
                    int verse = verses[manager.cycleIndex];
                    manager.currentIndex = manager.findTrackIndex(verse);
                } else {
                    AudioTrack previTrack;
                    // A selected current track steps back one extra and an unselected one two
                    // extra before the common decrement; outside surahs 1 and 9, an index of 0 is
                    // then lifted to 1. In surah 2, selected index 5 goes to 4 and then 3, while
                    // unselected index 2 goes to 0, is lifted to 1, and ends at 0.
                    if (manager.onlySelected) {
                        previTrack = tracks.get(manager.currentIndex);

                        if (previTrack.selected) {
                            manager.currentIndex--;
                        } else {
                            manager.currentIndex = manager.currentIndex - 2;
                        }

                        if (manager.surahNumber != 1 && manager.surahNumber != 9) {
                            if (manager.currentIndex == 0) {
                                manager.currentIndex = manager.currentIndex + 1;
                            }
                        }
                    }

                    manager.currentIndex--;
                    // Before the first track, the previous surah is loaded and the index moves to
                    // the last track of tracks; in surah 1 the index stays at 0 without reloading.
                    if (manager.currentIndex < 0) {
                        manager.surahNumber--;
                        if (manager.surahNumber < 1) {
                            manager.surahNumber = 1;
                            manager.currentIndex = 0;
                        } else {
                            manager.loadSurah();
                            manager.currentIndex = tracks.size() - 1;
                        }
                    }
                }
                this.sheet.stopPlayback();

                this.sheet.setVerseStartTimer(System.currentTimeMillis());
                this.sheet.setPlayedVerseCount(0);
                this.sheet.setRepeatCount(0);

                this.sheet.verseTimer.cancel();
                this.sheet.verseTimer.start();

                break;
            }
        }

    }
}
