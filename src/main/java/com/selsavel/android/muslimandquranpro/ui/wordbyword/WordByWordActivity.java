package com.selsavel.android.muslimandquranpro.ui.wordbyword;

import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AudioWord;
import app.callbacks.CompletionDispatcher;
import app.callbacks.PreparedListener;
import app.callbacks.WordAndDuaAdapter;
import audio.AsmaAlHusnaViewModel;
import audio.AudioFileUtils;

import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Word by word screen of one verse, started with the extras "surah" and "verse". Each word row
 * plays its recitation; the verse's word audio addresses are fetched on the first play
 * (ResponseHandler kind 0).
 */
public class WordByWordActivity extends AppCompatActivity {
    public ThemeQuran themeColors;
    public WordAndDuaAdapter adapter;
    public final ArrayList<AudioWord> words = new ArrayList<>();
    public boolean audioUrlsLoaded;
    public AsmaAlHusnaViewModel viewModel;
    public MediaPlayer player;
    public int surah;
    public int verse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surah = getIntent().getIntExtra("surah", 1);
        verse = getIntent().getIntExtra("verse", 1);
        // AudioFileUtils gives every reading theme the same colours.
        themeColors = AudioFileUtils.resolveTheme(this, 0);
        viewModel = new ViewModelProvider(this).get(AsmaAlHusnaViewModel.class);
        viewModel.initialize();
        loadWords();
        adapter = new WordAndDuaAdapter(this, this, words);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
    }

    /**
     * The words of the verse from the bundled word list (quran/wordByWord.json, keyed "surah:verse"):
     * transliteration, translation, the word's text, grammar and syntax. A verse the list does not
     * hold shows no words.
     */
    private void loadWords() {
        try (InputStream in = getAssets().open("quran/wordByWord.json")) {
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            JSONArray list = new JSONObject(new String(bytes, StandardCharsets.UTF_8)).optJSONArray(surah + ":" + verse);
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                AudioWord word = new AudioWord();
                word.transliteration = entry.getString("transliteration");
                word.translation = entry.getString("translation");
                word.meaning = entry.getString("meaning");
                word.grammarHtml = entry.getString("grammar");
                word.syntaxHtml = entry.getString("syntax");
                words.add(word);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The verse's words with their audio, as ResponseHandler kind 0 reads them: a path on the
     * view model's server (its base address), as the app's other downloads name theirs.
     */
    public String verseAudioUrl() {
        return String.format(Locale.US, "chapters/%d/verses?offset=%d&limit=1", surah, verse - 1);
    }

    /** Shows the spinner on the word, then plays it once prepared (PreparedListener). */
    public void playWordAudio(int position, String url) {
        releasePlayer();
        adapter.selectedPosition = position;
        adapter.highlightOccurrence = 1;
        adapter.notifyDataSetChanged();
        player = new MediaPlayer();
        player.setOnPreparedListener(new PreparedListener(this, position));
        player.setOnCompletionListener(new CompletionDispatcher(this, 0));
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            onAudioCompletion();
        }
    }

    /** Retry: the words whose image failed load it again. */
    public void onWordClicked() {
        for (AudioWord word : words) {
            if (word.state == 0) {
                word.state = 1;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void onAudioCompletion() {
        releasePlayer();
        adapter.selectedPosition = -1;
        adapter.highlightOccurrence = -1;
        adapter.notifyDataSetChanged();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        viewModel.stop();
        super.onDestroy();
    }
}
