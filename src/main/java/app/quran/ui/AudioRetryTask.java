/*
 * Handles the outcome of a recitation audio download, chosen by mode. Mode 0 resets the audio
 * sheet and clears the verse highlight when the key is the RecitationPlayer's current track. Mode
 * 1 releases the finished download item and plays the verse if both the player and the sheet's
 * manager still point at that track. Any other mode retries a failed download: it picks a new URL
 * and retry count from the item's host and retryCount, or releases the item and stops. All paths
 * read the shared RecitationPlayer instance's tracks and currentIndex, so that list must be
 * non-empty with a valid index.
 */
package app.quran.ui;

import android.view.View;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.AudioSheet;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.AudioTrack;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.DownloadCancelable;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.RecitationPlayer;

import androidx.core.content.ContextCompat;
import network.NetworkUtils;

import java.io.File;

public final class AudioRetryTask implements Runnable {
    /**
     * Audio key, compared case-insensitively with AudioTrack.audioKey in mode 0 and used to look
     * up the download item in the other modes.
     */
    public final String track;
    public final ActivityHolder owner;
    public final int mode;

    public AudioRetryTask(ActivityHolder owner, String file, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.track = file;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String filename = this.track;
        ActivityHolder holder = this.owner;
        switch (mode) {
            case 0: {
                QuranActivity quranActivity2 = holder.activity;
                RecitationPlayer recitationPlayer = RecitationPlayer.getInstance(quranActivity2);
                // The compare ignores case, so "A.mp3" matches "a.mp3"; if the key is not the
                // current track, mode 0 does nothing.
                if (filename.equalsIgnoreCase(((AudioTrack) recitationPlayer.tracks.get(recitationPlayer.currentIndex)).audioKey)) {
                    AudioSheet audioSheet = quranActivity2.audioSheet;
                    audioSheet.downloadProgress.setProgress(0.0f);
                    audioSheet.downloadProgress.setVisibility(View.GONE);
                    ((QuranActivity) audioSheet.listener).resetAudioState();
                    audioSheet.stopPlayback();
                    audioSheet.playIcon.setImageDrawable(ContextCompat.getDrawable(audioSheet.context, R.drawable.ic_play_filled_large));
                    audioSheet.setAudioInitialized(false);
                    QuranAdapter surahAdapter = quranActivity2.quranAdapter;
                    // -1 for both numbers leaves no verse highlighted; notifyDataSetChanged then
                    // redraws every row so the old highlight goes away.
                    surahAdapter.highlightSurahNo = -1;
                    surahAdapter.highlightVerseNo = -1;
                    surahAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 1: {
                QuranActivity quranActivity1 = holder.activity;
                // findRecitationItem may return null; the null check on the next condition skips
                // all work in that case.
                DownloadCancelable recitationItem = quranActivity1.findRecitationItem(filename);
                RecitationPlayer player = RecitationPlayer.getInstance(quranActivity1);
                // The item's url, not the passed filename, is compared with the current track.
                if (recitationItem != null && recitationItem.url.equalsIgnoreCase(((AudioTrack) player.tracks.get(player.currentIndex)).audioKey)) {
                    recitationItem.release();
                    AudioSheet audioSheet = quranActivity1.audioSheet;
                    String audioKey = recitationItem.url;
                    // Second check against the sheet's own manager list; playback starts only when
                    // this agrees too.
                    if (audioKey.equalsIgnoreCase(((AudioTrack) audioSheet.manager.tracks.get(audioSheet.manager.currentIndex)).audioKey)) {
                        audioSheet.downloadProgress.setProgress(0.0f);
                        audioSheet.downloadProgress.setVisibility(View.GONE);
                        audioSheet.playVerse((AudioTrack) audioSheet.manager.tracks.get(audioSheet.manager.currentIndex));
                    }
                }
                break;
            }
            default: {
                QuranActivity quranActivity = holder.activity;
                DownloadCancelable recitationItem = quranActivity.findRecitationItem(filename);
                RecitationPlayer.getInstance(quranActivity);
                if (recitationItem != null) {
                    // Destination and retry count are read before release so the new request can
                    // reuse them.
                    File dest = recitationItem.destination;
                    int retryCount = recitationItem.retryCount;
                    // A retry is only requested while online and while the item is not cancelled.
                    if (NetworkUtils.isOnline(quranActivity) && !recitationItem.isCancelled()) {
                        String audioKey = recitationItem.url;
                        // Retry the original host once, then switch to the mirror
                        if (audioKey.contains("everyayah.com") && retryCount == 0) {
                            recitationItem.release();
                            // Third argument is the retry count for the new request: the original
                            // host retries once with 1.
                            quranActivity.audioSheet.downloadAudio(audioKey, dest, 1);
                        } else if (audioKey.contains("everyayah.com") && retryCount == 1) {
                            // Worked chain: original host at 0 retries with 1, at 1 the host is
                            // rewritten to the mirror with 0, the mirror at 0 retries with 1, and
                            // the mirror at 1 stops.
                            audioKey = audioKey.replace("everyayah.com", "203.0.113.10:8182/audio/everyayah");
                            recitationItem.release();
                            quranActivity.audioSheet.downloadAudio(audioKey, dest, 0);
                        } else if (audioKey.contains("203.0.113.10:8182/audio/everyayah") && retryCount == 0) {
                            recitationItem.release();
                            quranActivity.audioSheet.downloadAudio(audioKey, dest, 1);
                        } else if (audioKey.contains("203.0.113.10:8182/audio/everyayah") && retryCount == 1) {
                            // Mirror already retried once: the item is released and no new
                            // download starts.
                            recitationItem.release();
                        } else if (retryCount < 2) {
                            recitationItem.release();
                            quranActivity.audioSheet.downloadAudio(audioKey, dest, retryCount + 1);
                        } else {
                            recitationItem.release();
                        }
                    } else if (!recitationItem.isCancelled() && NetworkUtils.isOnline(quranActivity)) {
                        recitationItem.release();
                    }
                }
                break;
            }
        }
    }
}
