package app.util;

import androidx.core.text.PrecomputedTextCompat;

import java.util.concurrent.Future;

/**
 * Lays the reader's texts out off the main thread: the future that AppCompatTextView.setTextFuture
 * waits for, made with the text view's own metrics.
 */
public final class TextFutureUtils {
    private TextFutureUtils() {
    }

    public static Future<PrecomputedTextCompat> create(CharSequence text, PrecomputedTextCompat.Params params) {
        return PrecomputedTextCompat.getTextFuture(text, params, null);
    }

    public static Future<PrecomputedTextCompat> createTextFuture(CharSequence text, PrecomputedTextCompat.Params params) {
        return create(text, params);
    }
}
