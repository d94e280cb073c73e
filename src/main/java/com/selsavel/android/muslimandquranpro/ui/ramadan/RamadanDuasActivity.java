/*
 * Holds one dua list that the activity and its adapter share, and drives two MediaPlayers from it:
 * arabicPlayer for the recitation and translationPlayer for the spoken translation. playVerseAudio
 * is the entry point. It plays files already saved on disk, or asks audioViewModel to download the
 * recitation and speechViewModel to synthesize speech, handing each result to an observer object
 * that is given this activity. The fields arabicPlaying, translationPlaying, currentIndex and
 * isDualAudio are the state these paths share, and the recitation's completion listener reads them
 * to chain the translation after the recitation. updateProgress repaints the player bar once a
 * second on the main-thread handler until resetPlayer clears the flags, and onDestroy resets both
 * players before releasing them.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeech;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.DuaAudioResponseObserver2;
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.DuaSpeechResponseObserver;
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.SpeechResponseObserver;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerListAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.hadith.speech.TextToSpeechViewModel;
import app.settings.ReaderSettings;
import app.tasks.StringUtils;
import audio.AsmaAlHusnaViewModel;
import audio.AudioFileUtils;
import core.HomeUtils;
import network.NetworkUtils;

/**
 * The daily Ramadan duas: one card a dua, read from Downloads/Ramadan/daily_ramadan_duas.txt (the
 * splash screen copies it from the assets), one "!"-joined record a line: Arabic, transliteration,
 * translation, other translation, language code, translation shown, favourite date, favourite. A
 * dua's id is its line number from 1. Its recitation and spoken translation play under the player
 * bar; the sheets (help, favourites, jump, settings, translation) are built by the click listeners.
 */
public class RamadanDuasActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_POSITION = 0;

    /** The views of activity_ramadan_duas that the listeners read. */
    public static final class Binding {
        public RecyclerView recyclerView;
        public View playerLayout;
        public View seekBar;
        public TextView durationText;
        public TextView positionText;
        public ImageView playPauseButton;
    }

    public Binding binding;
    public ArrayList<DuaItem> duaList = new ArrayList<>();
    public RamadanDuasAdapter duaAdapter;
    public LinearLayoutManager layoutManager;
    public ReaderSettings settings;
    public AppSharedPreferences settingsStore;
    public TextToSpeechViewModel speechViewModel;
    public AsmaAlHusnaViewModel audioViewModel;
    public PrayerListAdapter translationAdapter;
    public View noResultView;
    public Dialog audioDialog;
    public Dialog favoriteDialog;
    public Dialog helpDialog;
    public Dialog settingsDialog;
    public Dialog translationDialog;
    /**
     * Both players live as long as the activity. Each is reset before it gets a new data source
     * and is released only in onDestroy.
     */
    public MediaPlayer arabicPlayer = new MediaPlayer();
    public MediaPlayer translationPlayer = new MediaPlayer();
    /**
     * These flags gate updateProgress, and translationPlaying also picks which player the progress
     * bar reads.
     */
    public boolean arabicPlaying;
    public boolean translationPlaying;
    /** Both the recitation and the spoken translation are to play, one after the other. */
    public boolean isDualAudio;
    /**
     * A list position, not a dua id, so the completion listener looks the dua up with
     * duaList.get(currentIndex).
     */
    public int currentIndex = DEFAULT_INDEX;
    /**
     * Runs on the main thread so progress ticks can touch views. Its queue is cleared wholesale,
     * so only progress ticks may be posted to it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ramadan_duas);
        binding = new Binding();
        binding.recyclerView = findViewById(R.id.rv_duas);
        binding.playerLayout = findViewById(R.id.player_layout);
        binding.seekBar = findViewById(R.id.seek_bar);
        binding.durationText = findViewById(R.id.tv_duration);
        binding.positionText = findViewById(R.id.tv_position);
        binding.playPauseButton = findViewById(R.id.iv_play_pause);

        settingsStore = new AppSharedPreferences(this, 0);
        settings = settingsStore.getRamadanSettings();
        speechViewModel = new ViewModelProvider(this).get(TextToSpeechViewModel.class);
        // The view models are set up here, before any play or translate call reaches them.
        speechViewModel.initRepository();
        audioViewModel = new ViewModelProvider(this).get(AsmaAlHusnaViewModel.class);
        audioViewModel.initialize();

        duaList = AudioFileUtils.loadDuaList(this, 0);
        layoutManager = new LinearLayoutManager(this);
        duaAdapter = new RamadanDuasAdapter(this, this);
        // This assigns the same list object, so the adapter and duaList always see the same items.
        duaAdapter.items = duaList;
        duaAdapter.setDisplaySettings(settings);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(duaAdapter);

        // In dual mode a finished recitation hands over to the saved translation file when it is
        // non-empty. Otherwise, outside dual mode, the whole player closes.
        arabicPlayer.setOnCompletionListener(player -> {
            arabicPlaying = false;
            if (isDualAudio && new File(AudioFileUtils.getRamadanAudioPath(getApplicationContext(), duaList.get(currentIndex).id, 1, 0)).length() > 0) {
                playTranslationAudio(duaList.get(currentIndex).id, duaList.get(currentIndex));
            } else if (isDualAudio) {
                // the spoken translation starts when its synthesis arrives
            } else {
                resetPlayer(true);
            }
        });
        // The translation is always the last step, so its end always closes the player and clears
        // the playing row.
        translationPlayer.setOnCompletionListener(player -> resetPlayer(true));
    }

    /**
     * Plays the dua as the recitation settings ask: the Arabic recitation (downloaded once, file
     * number = list position + 1), the spoken translation (synthesized once), or both in a row.
     */
    public void playVerseAudio(int position, DuaItem item) {
        // Stops anything still playing but keeps the bar shown. isDualAudio is recomputed just
        // below for the new dua.
        resetPlayer(false);
        currentIndex = position;
        ReaderSettings.RecitationSettings recitation = settings.getRecitation();
        // Dual mode needs both switches on. With only one on, that single source plays and then
        // closes the player.
        isDualAudio = recitation.isArabic() && recitation.isTranslation();
        if (recitation.isArabic()) {
            String path = AudioFileUtils.getRamadanAudioPath(getApplicationContext(), item.id, 0, 0);
            // File.length() is 0 for a missing file, so a missing file and an empty file both
            // count as not yet downloaded.
            if (new File(path).length() > 0) {
                playRecitation(item.id, item, path);
            } else if (NetworkUtils.isNetworkAvailable(this)) {
                duaAdapter.setStopId(item.id);
                // The file number is the list position plus one, so position 0 asks for file 1 and
                // position 4 for file 5.
                audioViewModel.fetchAudio(StringUtils.buildUrl(position + 1, "https://cdn.dua-audio.example/ramadanduasrecitation/dailyramadanduas/", ".mp3"))
                        .observe(this, new ApiResponseObserver(this, item, 0, position, 0));
            } else {
                HomeUtils.showDialogAlert(this, getString(R.string.error_play_no_internet), null);
                // Returning here skips the translation branch, so with no network and no saved
                // recitation nothing plays.
                return;
            }
        }
        if (recitation.isTranslation()) {
            String path = AudioFileUtils.getRamadanAudioPath(getApplicationContext(), item.id, 1, 0);
            if (new File(path).length() > 0) {
                // In dual mode the translation is only prepared here. The recitation's completion
                // listener starts it, and playTranslationAudio prepares the same file again.
                prepareTranslationAudio(path);
                if (!isDualAudio) playTranslationAudio(item.id, item);
            } else {
                // The other language applies only when the translation shown is the other one and
                // it has a code. For example, translationShown false always gives "en".
                String language = item.translationShown && item.languageCode != null ? item.languageCode : "en";
                // The text follows the same choice: altTranslation when translationShown is set,
                // else translation. No remaining text, an empty previous chunk and firstRun true
                // start a new synthesis.
                playSpeech(speechOf(item.translationShown ? item.altTranslation : item.translation, language), item, position, 1, null, "", true);
            }
        }
    }

    public void playRecitation(int id, DuaItem item, String path) {
        try {
            // setDataSource is only accepted on an idle player, so reset comes first. prepare()
            // blocks until the local file is ready.
            arabicPlayer.reset();
            arabicPlayer.setDataSource(path);
            arabicPlayer.prepare();
            arabicPlayer.start();
            arabicPlaying = true;
            duaAdapter.setPlayingId(id);
            binding.playerLayout.setVisibility(View.VISIBLE);
            binding.playPauseButton.setImageResource(R.drawable.ic_pause_small);
            // This comes after arabicPlaying is set, because updateProgress returns at once while
            // both flags are false.
            updateProgress();
        } catch (IOException | IllegalStateException e) {
            resetPlayer(true);
        }
    }

    /**
     * On failure the player is left reset, so a following start() throws IllegalStateException,
     * which playTranslationAudio catches by closing the player.
     */
    public void prepareTranslationAudio(String path) {
        try {
            translationPlayer.reset();
            translationPlayer.setDataSource(path);
            translationPlayer.prepare();
        } catch (IOException | IllegalStateException e) {
            translationPlayer.reset();
        }
    }

    /** Plays the spoken translation saved for the dua (play mode 1). */
    public void playTranslationAudio(int id, DuaItem item) {
        prepareTranslationAudio(AudioFileUtils.getRamadanAudioPath(getApplicationContext(), id, 1, 0));
        try {
            translationPlayer.start();
            // The flag is set before updateProgress so that the bar reads translationPlayer, not
            // arabicPlayer.
            translationPlaying = true;
            duaAdapter.setPlayingId(id);
            binding.playerLayout.setVisibility(View.VISIBLE);
            binding.playPauseButton.setImageResource(R.drawable.ic_pause_small);
            updateProgress();
        } catch (IllegalStateException e) {
            resetPlayer(true);
        }
    }

    /** Requests the next chunk of synthesized speech for the dua's recitation and translation. */
    public void playSpeech(TextToSpeech speech, DuaItem item, int position, int playMode, String remaining, String previous, boolean firstRun) {
        // Only the first call marks the row as loading. resetPlayer(true) clears the mark with
        // setLoadingPosition(0).
        if (firstRun) duaAdapter.setLoadingPosition(item.id);
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Play mode 1 is passed with the text still to speak and the chunk before it, so the
            // observer can carry on the sequence.
            speechViewModel.synthesize(speech).observe(this, new DuaAudioResponseObserver2(this, remaining, speech, item, position, playMode, previous, 1));
        } else {
            resetPlayer(true);
            HomeUtils.showDialogAlert(this, getString(R.string.error_play_no_internet), null);
        }
    }

    /** Requests the next chunk of the spoken translation alone. */
    public void playSpeechOnly(TextToSpeech speech, DuaItem item, int position, String remaining, String previous) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            speechViewModel.synthesize(speech).observe(this, new SpeechResponseObserver(this, remaining, speech, item, position, previous, 1));
        } else {
            resetPlayer(true);
            HomeUtils.showDialogAlert(this, getString(R.string.error_play_no_internet), null);
        }
    }

    /** After the recitation is saved, asks for the spoken translation of the dua. */
    public void requestTranslationSpeech(TextToSpeech speech, DuaItem item, int position, String remaining, String previous) {
        // A null request or a switched-off translation setting ends the sequence after the
        // recitation.
        if (speech != null && settings.getRecitation().isTranslation()) {
            playSpeechOnly(speech, item, position, remaining, previous);
        }
    }

    /** Translates the dua's translation into the given language; the result replaces it. */
    public void translateVerse(int position, DuaItem item, String language) {
        // When offline, it returns before the row is marked as loading, so no spinner is left
        // behind.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            HomeUtils.showDialogAlert(this, getString(R.string.error_translate_no_internet), null);
            return;
        }
        duaAdapter.setLoadingPosition(item.id);
        // The source is always item.translation, even when altTranslation is the one shown. Mode 2
        // sets this observer apart from the speech observers.
        speechViewModel.repository.translate(item.translation, language).observe(this, new DuaSpeechResponseObserver(this, item, language, position, 2));
    }

    /** The translation language sheet; position -1 and no dua when opened from the menu. */
    public void showTranslationSheet(int position, DuaItem item) {
        // Each call builds a new sheet and overwrites translationDialog, and noResultView is
        // replaced with the new sheet's view.
        translationDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.sheet_translation, null);
        translationDialog.setContentView(sheetView);
        noResultView = sheetView.findViewById(R.id.no_result);
        translationDialog.show();
    }

    /**
     * Builds a request with only the text, a language code and MP3 encoding, and no voice name or
     * rate.
     */
    private static TextToSpeech speechOf(String text, String languageCode) {
        TextToSpeech speech = new TextToSpeech();
        TextToSpeech.Input input = new TextToSpeech.Input();
        input.setText(text);
        speech.setInput(input);
        TextToSpeech.Voice voice = new TextToSpeech.Voice();
        voice.setLanguageCode(languageCode);
        speech.setVoice(voice);
        TextToSpeech.AudioConfig audioConfig = new TextToSpeech.AudioConfig();
        audioConfig.setAudioEncoding("MP3");
        speech.setAudioConfig(audioConfig);
        return speech;
    }

    /**
     * For example, 125000 ms gives 125 s and "02:05". Minutes don't wrap into hours, so 3725000 ms
     * gives "62:05". Locale.US keeps the digits ASCII.
     */
    private static String clock(int millis) {
        int seconds = millis / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Shows (true) or hides the options bar under the toolbar. */
    public void toggleOption(boolean show) {
        // A layout without option_layout makes this a no-op.
        View options = findViewById(R.id.option_layout);
        if (options != null) options.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows the position and length of what plays, each second while it plays. */
    public void updateProgress() {
        MediaPlayer player = translationPlaying ? translationPlayer : arabicPlayer;
        // Returning without posting is what ends the once-a-second loop after playback stops.
        if (!arabicPlaying && !translationPlaying) return;
        binding.positionText.setText(clock(player.getCurrentPosition()));
        binding.durationText.setText(clock(player.getDuration()));
        // Clearing before posting keeps at most one pending tick, even though both play methods
        // call this.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::updateProgress, 1000L);
    }

    /** Stops both players; hide also hides the player bar and clears the playing row. */
    public void resetPlayer(boolean hide) {
        // The progress loop stops first, so no tick can read a player that is being reset.
        handler.removeCallbacksAndMessages(null);
        arabicPlayer.reset();
        translationPlayer.reset();
        arabicPlaying = false;
        translationPlaying = false;
        // Pending synthesis and download are dropped too, so a late result doesn't start audio
        // after a stop.
        speechViewModel.cancelSynthesis();
        audioViewModel.clear();
        binding.playPauseButton.setImageResource(R.drawable.ic_play_round);
        // hide false is what playVerseAudio uses between duas. Only true clears dual mode, the
        // playing and loading rows and the bar.
        if (hide) {
            isDualAudio = false;
            duaAdapter.setPlayingId(0);
            duaAdapter.setLoadingPosition(0);
            binding.playerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Reset comes before release, and both come before super.onDestroy(). After release the
        // players can't be used again.
        resetPlayer(true);
        arabicPlayer.release();
        translationPlayer.release();
        super.onDestroy();
    }
}
