package com.selsavel.android.muslimandquranpro.ui.quranrecitation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.PowerManager;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.reciter.ReciterModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import app.quran.ui.ActivityHolder;
import app.quran.ui.AudioRetryTask;
import core.HomeUtils;
import quran.DownloadProgressListener;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * The one recitation playlist of the app: the tracks of the current surah (a bismillah track
 * except in surahs 1 and 9, then
 * each verse by the main reciter, followed by the follow reciter's track when follow reciting is
 * on), the position in it, and the running downloads. The AudioSheet set as sheet plays the files.
 */
public final class RecitationPlayer {
    /** Full URLs are passed to each request, so the base URL is never used. */
    public static final Retrofit retrofit = new Retrofit.Builder().baseUrl("https://localhost/")
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build();
    public static final int[] SURAH_VERSES = {7, 286, 200, 176, 120, 165, 206, 75, 129, 109, 123, 111, 43, 52, 99,
            128, 111, 110, 98, 135, 112, 78, 118, 64, 77, 227, 93, 88, 69, 60, 34, 30, 73, 54, 45, 83, 182, 88, 75, 85,
            54, 53, 89, 59, 37, 35, 38, 29, 18, 45, 60, 49, 62, 55, 78, 96, 29, 22, 24, 13, 14, 11, 11, 18, 12, 12, 30,
            52, 52, 44, 28, 28, 20, 56, 40, 31, 50, 40, 46, 42, 29, 19, 36, 25, 22, 17, 19, 26, 30, 20, 15, 21, 11, 8, 8,
            19, 5, 8, 8, 11, 11, 8, 3, 9, 5, 4, 7, 3, 6, 3, 5, 4, 5, 6};
    private static RecitationPlayer instance;

    public final Context context;
    public final ArrayList<AudioTrack> tracks = new ArrayList<>();
    public final ArrayList<DownloadCancelable> downloads = new ArrayList<>();
    public final ArrayList<ActivityHolder> observers = new ArrayList<>();
    public final ArrayList<ActivityHolder> listeners = observers;
    public final HashSet<DownloadProgressListener> downloadProgressListeners = new HashSet<>();
    public final PowerManager.WakeLock wakeLock;
    public AudioSheet sheet;
    public int currentIndex;
    public int surahNumber = 1;
    public int cycleIndex;
    public boolean onlySelected;
    public boolean playsTranslation;
    public boolean playing;
    public boolean keepScreenOn;

    private RecitationPlayer(Context context) {
        this.context = context;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "muslimandquranpro:recitation");
    }

    public static synchronized RecitationPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new RecitationPlayer(context.getApplicationContext());
        }
        return instance;
    }

    private SettingsModel settings() {
        SharedPreferences preferences = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        String json = preferences.getString("quran_settings", null);
        return json == null ? new SettingsModel() : new Gson().fromJson(json, SettingsModel.class);
    }

    private AudioTrack track(ReciterModel reciter, int surah, int ayah, int fileSurah, int fileAyah, boolean follow) {
        AudioTrack track = new AudioTrack();
        track.surah = surah;
        track.ayah = ayah;
        track.reciterName = reciter.getName();
        track.audioKey = HomeUtils.fillSurahAyahPlaceholder(fileAyah, fileSurah, reciter.getAudioUrl());
        // The reciter settings' chapter downloads use the same layout:
        // Reciters/<name>/<surah>/<ayah>.mp3.
        File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "Reciters/" + reciter.getName() + "/" + HomeUtils.formatThreeDigits(fileSurah));
        folder.mkdirs();
        track.text = new File(folder, HomeUtils.formatThreeDigits(fileAyah) + ".mp3").getPath();
        track.selected = follow;
        return track;
    }

    /**
     * Builds the tracks of surahNumber from the saved reciters. The bismillah track is marked
     * downloaded, so the repeat and stop settings skip it.
     */
    /** tracks, surahNumber and loadSurah under the names the Quran reader calls. */
    public ArrayList<AudioTrack> getPlaylist() { return tracks; }
    public int getSurahNo() { return surahNumber; }
    public void setSurahNo(int surah) { surahNumber = surah; }
    public void buildPlaylist() { loadSurah(); }

    public void loadSurah() {
        SettingsModel.Recitation recitation = settings().getRecitation();
        Gson gson = new Gson();
        ReciterModel main = gson.fromJson(recitation.getMainReciter(), ReciterModel.class);
        ReciterModel follow = recitation.isFollwoReciting() && recitation.getFollowReciter() != null
                ? gson.fromJson(recitation.getFollowReciter(), ReciterModel.class) : null;
        playsTranslation = follow != null;
        tracks.clear();
        if (surahNumber != 1 && surahNumber != 9) {
            AudioTrack bismillah = track(main, surahNumber, 0, 1, 1, false);
            bismillah.downloaded = true;
            tracks.add(bismillah);
        }
        for (int ayah = 1; ayah <= SURAH_VERSES[surahNumber - 1]; ayah++) {
            tracks.add(track(main, surahNumber, ayah, surahNumber, ayah, false));
            if (follow != null) {
                tracks.add(track(follow, surahNumber, ayah, surahNumber, ayah, true));
            }
        }
    }

    /** Index of the first track of the given verse, or 0 when the surah lacks it. */
    public int findTrackIndex(int verse) {
        for (int i = 0; i < tracks.size(); i++) {
            if (tracks.get(i).ayah == verse) {
                return i;
            }
        }
        return 0;
    }

    /** Reloads the tracks of the given surah and returns the index of its first track. */
    public int findIndex(int surah) {
        surahNumber = surah;
        loadSurah();
        return 0;
    }

    /** Rebuilds the tracks from the saved settings, keeping the position within range. */
    public void refresh() {
        loadSurah();
        currentIndex = Math.max(0, Math.min(currentIndex, tracks.size() - 1));
    }

    /** Switches the current track between the main and the follow reciter. */
    public void toggleTrack() {
        AudioTrack track = tracks.get(currentIndex);
        track.selected = !track.selected;
    }

    public void playCurrent() {
        if (tracks.isEmpty()) {
            loadSurah();
        }
        sheet.playVerse(tracks.get(currentIndex));
    }

    public void prepareTracks() {
        playCurrent();
    }

    /** Moves to the next track, into the next surah after the last one, and stops after surah 114. */
    public void playNext() {
        currentIndex++;
        if (currentIndex > tracks.size() - 1) {
            if (surahNumber >= 114) {
                currentIndex = tracks.size() - 1;
                stop();
                return;
            }
            surahNumber++;
            loadSurah();
            currentIndex = 0;
        }
        playCurrent();
    }

    /** Reloads the tracks after a settings change, and plays the current one again when asked. */
    public void reload(boolean playNow) {
        refresh();
        if (playNow) {
            playCurrent();
        }
    }

    public void play(boolean playNow) {
        reload(playNow);
    }

    public void play() {
        setPlaying(true);
        playCurrent();
    }

    public void pause() {
        if (sheet != null && sheet.mediaPlayer.isPlaying()) {
            sheet.mediaPlayer.pause();
        }
        setPlaying(false);
    }

    public void stop() {
        if (sheet != null) {
            sheet.stopPlayback();
        }
        setPlaying(false);
    }

    /** Drops the loaded tracks; the next load starts them again from the settings. */
    public void release() {
        tracks.clear();
        currentIndex = 0;
    }

    /** While playing with keepScreenOn set, the wake lock keeps the screen on. */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (playing && keepScreenOn && !wakeLock.isHeld()) {
            wakeLock.acquire();
        } else if ((!playing || !keepScreenOn) && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /** A failed download is retried, or given up, on each open Quran screen. */
    public static void notifyFailed(RecitationPlayer player, String url) {
        for (ActivityHolder holder : player.observers) {
            holder.activity.handler.post(new AudioRetryTask(holder, url, 2));
        }
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
        setPlaying(playing);
    }
}
