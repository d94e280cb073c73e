package app.util;

import android.text.Editable;
import android.widget.EditText;

/**
 * Small helpers for input fields, hash codes and built text.
 */
public final class InputUtils {

    private InputUtils() {
    }

    /**
     * True when the field holds no text.
     */
    public static boolean isEmpty(EditText editText) {
        Editable text = editText.getText();
        return text == null || text.length() == 0;
    }

    /**
     * Adds the hash of value to hash and multiplies by multiplier, the next step of a field-by-field
     * hash code.
     */
    public static int combineHash(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /**
     * Starts a builder with text followed by separator, for the caller to append the rest.
     */
    public static StringBuilder beginSegment(String text, String separator) {
        StringBuilder builder = new StringBuilder(text);
        builder.append(separator);
        return builder;
    }
}
