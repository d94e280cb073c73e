package text;

import com.selsavel.android.muslimandquranpro.data.model.hadith.TextToSpeech;

/** Helpers for building texts piece by piece. */
public final class InputUtils {
    private InputUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Length of the two texts joined. */
    public static int combinedLength(String first, String second) {
        return first.length() + second.length();
    }

    /**
     * Puts the segment into the speech request as its text, and starts an empty builder for the
     * text that follows it.
     */
    public static StringBuilder newBuilder(String segment, TextToSpeech request) {
        request.getInput().setText(segment);
        return new StringBuilder();
    }
}
