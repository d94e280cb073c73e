/*
 * A recitation player view that inflates its layout and wires its buttons to
 * AudioSheetClickListener by type code. It also binds itself to the RecitationPlayer, whose public
 * fields it reads and changes directly. playVerse plays a track's local file through one reused
 * MediaPlayer and requests downloads for missing files. downloadAudio keeps one DownloadCancelable
 * per URL in the player's download list and streams each file through AudioDownloadService.
 * updatePlayState either cancels the current track's pending download while the progress ring is
 * shown, or pauses playback. Every call that reaches the host casts listener to QuranActivity, so
 * setListener must be given one before those paths run.
 */
package com.selsavel.android.muslimandquranpro.ui.quranrecitation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.exoplayer.TargetCallback;

import app.callbacks.CompletionDispatcher;
import core.HomeUtils;
import app.core.CountdownAction;
import app.dispatch.DispatchTask;
import app.quran.ui.ActivityHolder;
import recycler.RecyclerViewUtils;
import transfer.DownloadObserver;

import com.google.gson.Gson;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.data.model.reciter.ReciterModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.download.DownloadTaskState;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardSeekBarListener;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import okhttp3.ResponseBody;

public class AudioSheet extends RelativeLayout {
    public final Context context;
    public final MediaPlayer mediaPlayer;
    public final RelativeLayout audioLayout;
    public final RelativeLayout settingsLayout;
    public TextView timerText;
    public final TextView surahDetailsText;
    public final TextView speakerText;
    public final TextView languageText;
    public final ImageView playIcon;
    public final ImageView settingsIcon;
    public final AppSharedPreferences preferences;
    /**
     * Holds the track list, current index, surah number and download list; this view and its click
     * listener change these fields in place.
     */
    public final RecitationPlayer manager;
    /**
     * Replaced in the constructor by the list from HomeUtils, so the empty initial list is seen
     * only during construction.
     */
    public ArrayList<String> verses = new ArrayList<>();
    public final ImageView rewindButton;
    public final ImageView fastForwardButton;
    public final SeekBar seekBar;
    /**
     * Bound to the main looper, so tasks posted to it, such as the one-second delayed action from
     * the play click, run on the UI thread.
     */
    public final Handler handler;
    public final CircularProgressBar downloadProgress;

    /**
     * Must be a QuranActivity: playVerse, updatePlayState and the click listener cast it without a
     * check, so a null or different host fails there.
     */
    public QuranHost listener;
    /**
     * Cancelled and started again on every forward or rewind click, and constructed with this
     * sheet.
     */
    public final CountdownAction verseTimer;
    /**
     * Wall-clock milliseconds at which the current verse was started; the play, forward and rewind
     * clicks set it to the current time.
     */
    public long verseStartTimer;
    /**
     * Kept as floats; the play, forward and rewind clicks reset this and repeatCount to 0.
     */
    public float playedVerseCount;
    public float repeatCount = 0;
    /**
     * Chooses the play click's path: false prepares the track list from scratch, true pauses or
     * resumes the existing MediaPlayer.
     */
    public boolean audioInitialized = false;

    public AudioSheet(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        inflate(getContext(), R.layout.main_play_sheet, this);
        playIcon = this.findViewById(R.id.btn_play);
        audioLayout = findViewById(R.id.layout_audio);
        preferences = new AppSharedPreferences(context, 0);
        timerText = findViewById(R.id.tv_audio_timer);
        surahDetailsText = findViewById(R.id.tv_surah_details);

        RelativeLayout layoutSeek = findViewById(R.id.seekbar_layout);
        downloadProgress = findViewById(R.id.download_progress);
        // Starts hidden; while it is shown, the play click and updatePlayState cancel the current
        // download instead of changing playback.
        downloadProgress.setVisibility(View.GONE);
        seekBar = findViewById(R.id.seek_bar_audio);
        speakerText = findViewById(R.id.tv_speaker);
        languageText = findViewById(R.id.tv_language);
        RelativeLayout layoutInfo = findViewById(R.id.layout_info);
        timerText = findViewById(R.id.tv_audio_timer);
        fastForwardButton = findViewById(R.id.btn_fst_fwd);
        rewindButton = findViewById(R.id.btn_revind);
        settingsLayout = findViewById(R.id.audioSettings);
        settingsIcon = findViewById(R.id.audioSettingIcon);

        verses = HomeUtils.loadSurahNameTransliterations(context);

        mediaPlayer = new MediaPlayer();

        handler = new Handler(Looper.getMainLooper());

        verseTimer = new CountdownAction(this);

        // The player from getInstance is bound to this sheet and reset to surah 1 at index 0
        // before loadSurah is called, so building a sheet resets that player's position.
        manager = RecitationPlayer.getInstance(context);
        manager.currentIndex = 0;
        manager.sheet = this;
        manager.surahNumber = 1;
        manager.loadSurah();

        // The result, cast to ReciterModel from the stored main reciter setting, supplies the
        // speaker and language labels.
        ReciterModel reciter = (ReciterModel) com.google.android.gms.internal.ads.c_2.l(ReciterModel.class, new Gson(), preferences.getQuranSettings().getRecitation().getMainReciter());
        speakerText.setText(reciter.getName());
        languageText.setText(reciter.getFlagName());

        // Type codes pick the branch in AudioSheetClickListener.onClick: 0 opens settings, 1 plays
        // or pauses, 2 goes forward, and 3 (like any other code) goes back.
        settingsLayout.setOnClickListener(new AudioSheetClickListener(this, 0));
        playIcon.setOnClickListener(new AudioSheetClickListener(this, 1));
        mediaPlayer.setOnCompletionListener(new CompletionDispatcher(this, 1));
        // prepareAsync in playVerse returns before the file is ready, and this listener is what
        // gets invoked once it is; it also receives the info and seek layouts.
        mediaPlayer.setOnPreparedListener(new AudioPreparedListener(this, layoutInfo, layoutSeek));

        fastForwardButton.setOnClickListener(new AudioSheetClickListener(this, 2));

        rewindButton.setOnClickListener(new AudioSheetClickListener(this, 3));

        seekBar.setOnSeekBarChangeListener(new GreetingCardSeekBarListener(this, 3));
    }

    /**
     * Starts or restarts the download of one track file. The lookup uses the key after any host
     * rewrite, so each URL maps to a single cached task. A task already DOWNLOADING returns early,
     * so repeated prefetch calls open no second request. A task in any other state is requested
     * again on the same object, and occurrence is passed only when a new task is created.
     */
    public final void downloadAudio(String key, File file, int occurrence) {
        ArrayList<DownloadCancelable> taskCache = manager.downloads;

        // With occurrence 0, a key on the mirror host path is rewritten to the public host; any
        // other occurrence keeps the mirror URL.
        if (key.contains("203.0.113.10:8182/quranapp/everyayah")) {
            if (occurrence == 0) {
                key = key.replace("203.0.113.10:8182/quranapp/everyayah", "everyayah.com");
            }
        }
        DownloadCancelable dfm = null;

        for (DownloadCancelable df : taskCache) {
            if (df.url.equals(key)) {
                dfm = df;
                break;
            }
        }

        if (dfm == null) {
            dfm = new DownloadCancelable(manager, key, file, occurrence);
            taskCache.add(dfm);
        }

        if (DownloadTaskState.DOWNLOADING.equals(dfm.state)) {
            return;
        }

        // Each registered holder is told about the task through its own activity's handler before
        // the request is built.
        for (ActivityHolder holder : manager.observers) {
            holder.activity.handler.post(new DispatchTask(18, holder, dfm));
        }

        // request the audio file and hand the response to the download observer
        io.reactivex.rxjava3.core.Observable<ResponseBody> request = RecitationPlayer.retrofit.create(AudioDownloadService.class).download(key);
        // The request is subscribed and observed on the io scheduler; the start hook receives the
        // task, and the result is observed on the main thread.
        TargetCallback onStart = new TargetCallback(dfm, 22);
        DownloadObserver observer = new DownloadObserver();
        // The observer is given the player, the task and the possibly rewritten key.
        observer.manager = manager;
        observer.task = dfm;
        observer.url = key;
        request.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .doOnSubscribe(onStart).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Plays a track from its local path in track.text, or only requests its download when that
     * file is absent. Current playback is stopped first, and reset is needed before setDataSource
     * because the same MediaPlayer serves every verse. An IOException from the data source is
     * printed, and the method still goes on to prefetch and scroll.
     */
    public final void playVerse(AudioTrack track) {
        stopPlayback();
        final File file = new File(track.text);

        if (file.exists()) {
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(file.getPath());
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The window is based on manager.currentIndex rather than on the track argument, so
            // its first entry is this track only when the two agree.
            final int next = manager.currentIndex;
            //download the next tracks
            final int limit = 4;

            // The prefetch window runs from manager.currentIndex to four tracks past it, clamped to
            // the last index. For example, index 3 with 10 tracks fetches 3..7, and index 8
            // fetches 8..9.
            int offset = next + limit;

            if (offset > manager.tracks.size() - 1) {
                offset = manager.tracks.size() - 1;
            }

            // Files already on disk are skipped so only missing tracks are requested; with an
            // empty track list and index 0, the clamp gives -1 and the loop does not run.
            for (int index = next; index <= offset; index++) {
                AudioTrack nextTrack = manager.tracks.get(index);

                if (new File(nextTrack.text).exists()) {
                    continue;
                }

                downloadAudio(nextTrack.audioKey, new File(nextTrack.text), 0);
            }
        } else {
            downloadAudio(track.audioKey, new File(track.text), 0);
        }

        // Auto-scroll is read from the saved settings on every call, so a changed preference takes
        // effect from the next verse.
        if (preferences.getQuranSettings().getRecitation().isAutoScroll()) {
            ((QuranActivity) listener).scrollToVerseSmooth(track.surah, track.ayah);
        }
    }

    public RecitationPlayer getManager() {
        return manager;
    }

    public ImageView getPlayIcon() {
        return playIcon;
    }

    public float getPlayedVerseCount() {
        return playedVerseCount;
    }

    public float getRepeatCount() {
        return repeatCount;
    }

    public long getVerseStartTimer() {
        return verseStartTimer;
    }

    public void setAudioInitialized(boolean audioInitialized) {
        this.audioInitialized = audioInitialized;
    }

    public void setListener(QuranHost listener) {
        this.listener = listener;
    }

    public void setPlayedVerseCount(float playedVerseCount) {
        this.playedVerseCount = playedVerseCount;
    }

    public void setRepeatCount(float repeatCount) {
        this.repeatCount = repeatCount;
    }

    /**
     * Every color is a string handed to Color.parseColor, which throws on a malformed value.
     */
    public void setTheme(ThemeQuran colors) {
        RecyclerViewUtils.applyBackground(colors.quranBGBottomBar, audioLayout);
        rewindButton.setColorFilter(Color.parseColor(colors.quranPlayerTintButtons), PorterDuff.Mode.SRC_IN);
        playIcon.setColorFilter(Color.parseColor(colors.quranPlayerTintButtons), PorterDuff.Mode.SRC_IN);
        fastForwardButton.setColorFilter(Color.parseColor(colors.quranPlayerTintButtons), PorterDuff.Mode.SRC_IN);
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.volume_seek_small);
        drawable.setTint(Color.parseColor(colors.generalActionSheetsTintSliderSwitchOn));
        seekBar.setThumb(drawable);
        seekBar.getProgressDrawable().setColorFilter(Color.parseColor(colors.quranPlayerTintSettings), PorterDuff.Mode.MULTIPLY);

        surahDetailsText.setTextColor(Color.parseColor(colors.quranTextColorAudioPlayer));
        timerText.setTextColor(Color.parseColor(colors.quranTextColorAudioPlayer));
        speakerText.setTextColor(Color.parseColor(colors.quranTextColorAudioPlayer));
        languageText.setTextColor(Color.parseColor(colors.quranTextColorAudioPlayer));

        RecyclerViewUtils.applyBackground(colors.quranBGBottomBarButtonCard, settingsLayout);
        settingsIcon.setColorFilter(Color.parseColor(colors.quranPlayerTintSettings), PorterDuff.Mode.SRC_IN);

        downloadProgress.setProgressBarColor(Color.parseColor(colors.quranBGBottomBar));
        // Builds a half-transparent ring background by replacing the two digits after # with 80,
        // so #FF123456 becomes #80123456; this needs an eight-digit #AARRGGBB string.
        downloadProgress.setBackgroundProgressBarColor(Color.parseColor("#80"+colors.quranBGBottomBar.substring(3)));
    }

    public void setVerseStartTimer(long verseStartTimer) {
        this.verseStartTimer = verseStartTimer;
    }

    /**
     * Applies the same level to the left and right channels.
     */
    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    /**
     * Only a playing player is stopped; a paused or idle one is left as it is.
     */
    public final void stopPlayback() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * Acts as the pause action. While the ring is shown, it cancels the current track's download
     * if that download is still CREATED or DOWNLOADING. Otherwise it zeroes and hides the ring,
     * pauses the MediaPlayer, shows the play icon and has the host reset its playback state.
     */
    public final void updatePlayState() {
        if (downloadProgress.isShown()) {
            AudioTrack lastTrack = manager.tracks.get(manager.currentIndex);

            DownloadCancelable dfm = null;

            // The loop has no break, so the last matching entry wins; with no match, nothing is
            // cancelled.
            for (DownloadCancelable df : manager.downloads) {
                if (df.url.equals(lastTrack.audioKey)) {
                    dfm = df;
                }
            }

            if (dfm != null && (DownloadTaskState.CREATED.equals(dfm.state) || DownloadTaskState.DOWNLOADING.equals(dfm.state))) {
                dfm.cancel();
            }
        } else {
            downloadProgress.setProgress(0);
            downloadProgress.setVisibility(GONE);
            mediaPlayer.pause();

            Drawable resId = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_play_filled_large);
            playIcon.setImageDrawable(resId);
            ((QuranActivity) listener).resetPlaybackState();
        }
    }
}
