package input;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeech;
import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeechResponse;

/**
 * Helpers of the reading screens: text fields, the pieces of a long text sent to the speech
 * service (at most 5000 characters a request) and the audio they bring back, seek bars over a
 * player, grids and view colours given as "#RRGGBB" or "#AARRGGBB".
 */
public final class InputUtils {
    private InputUtils() {
    }

    // ---- text fields ----

    public static boolean isEmpty(EditText editText) {
        CharSequence text = editText.getText();
        return text == null || text.length() == 0;
    }

    public static boolean isTextEmpty(EditText editText) {
        return isEmpty(editText);
    }

    public static boolean hasContent(EditText editText) {
        return !isEmpty(editText);
    }

    // ---- speech requests ----

    public static int combinedLength(String first, String second) {
        return first.length() + second.length();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return newBuilder(start);
    }

    /** start followed by next, as the search screen's delete dialog builds its message. */
    public static StringBuilder builderOf(String start, String next) {
        return newBuilder(start).append(next);
    }

    public static StringBuilder toBuilder(String start) {
        return newBuilder(start);
    }

    // The audio gathered so far followed by this reply's audio.
    public static String appendAudioContent(TextToSpeechResponse response, StringBuilder gathered) {
        return gathered.append(response.getAudioContent()).toString();
    }

    public static String appendTranslation(TextToSpeechResponse response, StringBuilder gathered) {
        return appendAudioContent(response, gathered);
    }

    // Makes chunk the text of the next request, and gives an empty builder for the text left
    // after it.
    public static StringBuilder setInputText(String chunk, TextToSpeech speech) {
        speech.getInput().setText(chunk);
        return new StringBuilder();
    }

    public static StringBuilder applyInput(String chunk, TextToSpeech speech) {
        return setInputText(chunk, speech);
    }

    public static StringBuilder startBuilder(String chunk, TextToSpeech speech) {
        return setInputText(chunk, speech);
    }

    public static StringBuilder prefixBuilder(String chunk, TextToSpeech speech) {
        return setInputText(chunk, speech);
    }

    public static StringBuilder createBuilder(String chunk, TextToSpeech speech) {
        return setInputText(chunk, speech);
    }

    public static StringBuilder newBuilder(String chunk, TextToSpeech speech) {
        return setInputText(chunk, speech);
    }

    public static StringBuilder startRemainder(String chunk, TextToSpeech speech) {
        return setInputText(chunk, speech);
    }

    // ---- players: the bar counts in units of the given milliseconds ----

    public static void seekTo(SeekBar seekBar, int unit, MediaPlayer player) {
        player.seekTo(seekBar.getProgress() * unit);
    }

    public static void seekToProgress(SeekBar seekBar, int unit, MediaPlayer player) {
        seekTo(seekBar, unit, player);
    }

    // ---- grids and colours ----

    public static void setupGrid(RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
    }

    public static void setGridLayout(RecyclerView recyclerView, int spanCount) {
        setupGrid(recyclerView, spanCount);
    }

    public static void setUpList(RecyclerView recyclerView, int spanCount) {
        setupGrid(recyclerView, spanCount);
    }

    public static void configureRecycler(RecyclerView recyclerView, int spanCount) {
        setupGrid(recyclerView, spanCount);
    }

    public static void setBackgroundTint(View view, String color) {
        view.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
    }

    public static void setLayoutColor(View view, String color) {
        setBackgroundTint(view, color);
    }
}
