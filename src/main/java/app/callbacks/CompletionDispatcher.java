/*
 * Handles the end of a MediaPlayer clip for one of two screens, chosen by kind. For the
 * word-by-word screen it hands off to onAudioCompletion. For the recitation sheet it reads the
 * saved recitation settings from SharedPreferences and decides whether to stop, replay the verse,
 * step back one track or advance. It does this using a start time and counters kept on the
 * AudioSheet, together with the current index and track list kept on its RecitationPlayer.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.google.android.gms.internal.ads.c_2;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.reciter.StopAfterModel;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.AudioSheet;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.AudioTrack;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.RecitationPlayer;
import com.selsavel.android.muslimandquranpro.ui.wordbyword.WordByWordActivity;
import androidx.core.content.ContextCompat;

// Routes MediaPlayer completion events to the target selected by kind.
public final class CompletionDispatcher implements MediaPlayer.OnCompletionListener {
    /**
     * Selects how target is cast: 0 is a WordByWordActivity, 1 an AudioSheet. A target of another
     * type throws ClassCastException. The ad SDKs' video completions that the release build merged
     * in here (kinds 2 and above) stay out.
     */
    public final int kind;
    public final Object target;

    public CompletionDispatcher(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Object obj = target;
        // Only cases 0 and 1 exist and there is no default, so a completion for any other kind
        // does nothing.
        switch (kind) {
            case 0:
                ((WordByWordActivity) obj).onAudioCompletion();
                return;
            case 1:
                AudioSheet audioSheet = (AudioSheet) obj;
                Context context = audioSheet.context;
                RecitationPlayer recitationPlayer = audioSheet.manager;
                int i = recitationPlayer.currentIndex;
                // The settings-driven branch runs only when the finished track's downloaded flag
                // is false. When the flag is true the case drops to the playNext at its end, so no
                // stop or repeat rule applies. The index must be inside tracks, or get throws.
                if (!((AudioTrack) recitationPlayer.tracks.get(i)).downloaded) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    Gson gson = new Gson();
                    SettingsModel settingsModel = new SettingsModel();
                    // Store default settings first if none were saved yet
                    if (sharedPreferences.getString("quran_settings", null) == null) {
                        HomeUtils.saveSettings(settingsModel, edit, "quran_settings");
                    }
                    // The stop-after rules come from the recitation part of these settings, so
                    // both rule sets below follow whatever is stored under quran_settings at the
                    // moment this clip ends.
                    SettingsModel settings = (SettingsModel) c_2.l(SettingsModel.class, new Gson(), sharedPreferences.getString("quran_settings", null));
                    StopAfterModel stopAfterModel = (StopAfterModel) c_2.l(StopAfterModel.class, gson, settings.getRecitation().getStopAfterModel());
                    // Whole minutes since the verse timer started. The integer division truncates,
                    // so 150,000 ms gives 2 and anything under 60,000 ms gives 0.
                    int currentTimeMillis = (int) ((System.currentTimeMillis() - audioSheet.getVerseStartTimer()) / 60000);
                    int repeatEndVerse = settings.getRecitation().getRepeatEndVerse();
                    // The checks run in a fixed order. A reached time limit (mode 1) wins over
                    // everything. The repeat setting comes next, and the verse-count limit (mode
                    // 2) is reached only when repeatEndVerse is neither 1 nor 2. A mode 1 limit
                    // not yet reached falls on to the repeat checks.
                    if (stopAfterModel.getMode() == 1 && currentTimeMillis >= stopAfterModel.getMin()) {
                        // Stops the audio, marks the player as not playing, shows the play icon
                        // and resets the host screen. The listener must be a QuranActivity, or the
                        // cast throws ClassCastException.
                        audioSheet.stopPlayback();
                        audioSheet.manager.setPlaying(false);
                        audioSheet.playIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play_filled_large));
                        ((QuranActivity) audioSheet.listener).resetPlaybackState();
                        return;
                    } else if (repeatEndVerse == 2) {
                        RecitationPlayer recitationPlayer2 = audioSheet.manager;
                        // With translation on, an unselected finished track moves the index back
                        // one and plays that track, so finishing index 5 plays index 4 next. A
                        // selected track advances. Without translation the same track is replayed.
                        if (recitationPlayer2.playsTranslation) {
                            if (!((AudioTrack) recitationPlayer2.tracks.get(i)).selected) {
                                RecitationPlayer recitationPlayer3 = audioSheet.manager;
                                recitationPlayer3.currentIndex = i - 1;
                                recitationPlayer3.playCurrent();
                                return;
                            }
                            audioSheet.manager.playNext();
                            return;
                        }
                        recitationPlayer2.playCurrent();
                        return;
                    } else if (repeatEndVerse == 1) {
                        // With translation each completion adds 0.5, otherwise it adds 1. With
                        // repeatVerse 2 and no translation the count runs 1, 2, 3: the first two
                        // completions replay the verse, and the third resets the count to 0 and
                        // advances.
                        if (audioSheet.manager.playsTranslation) {
                            audioSheet.setRepeatCount(audioSheet.getRepeatCount() + 0.5f);
                        } else {
                            audioSheet.setRepeatCount(audioSheet.getRepeatCount() + 1.0f);
                        }
                        if (audioSheet.getRepeatCount() <= settings.getRecitation().getRepeatVerse()) {
                            audioSheet.manager.playCurrent();
                            return;
                        }
                        audioSheet.setRepeatCount(0.0f);
                        audioSheet.manager.playNext();
                        return;
                    } else if (stopAfterModel.getMode() == 2) {
                        // Uses the same half steps as the repeat count. With verse 3 and no
                        // translation, the third completion brings the count to 3 and stops
                        // playback. Any lower count moves on to the next track.
                        if (audioSheet.manager.playsTranslation) {
                            audioSheet.setPlayedVerseCount(audioSheet.getPlayedVerseCount() + 0.5f);
                        } else {
                            audioSheet.setPlayedVerseCount(audioSheet.getPlayedVerseCount() + 1.0f);
                        }
                        if (audioSheet.getPlayedVerseCount() >= stopAfterModel.getVerse()) {
                            audioSheet.stopPlayback();
                            audioSheet.playIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play_filled_large));
                            ((QuranActivity) audioSheet.listener).resetPlaybackState();
                            audioSheet.manager.setPlaying(false);
                            return;
                        }
                        audioSheet.manager.playNext();
                        return;
                    } else {
                        audioSheet.manager.playNext();
                        return;
                    }
                }
                // Reached when the track's downloaded flag is true, skipping every stop and repeat
                // rule.
                audioSheet.manager.playNext();
                return;
        }
    }
}
