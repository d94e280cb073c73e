package app.input;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Small helpers for text fields, strings and view colours.
 */
public final class InputUtils {
    private InputUtils() {
    }

    // True when the field holds no text.
    public static boolean isEmpty(EditText editText) {
        CharSequence text = editText.getText();
        return text == null || text.length() == 0;
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder withSeparator(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }

    public static String newBuilder(String first, String second) {
        return first + second;
    }

    // Colours are "#RRGGBB" or "#AARRGGBB" strings.
    public static void setBackgroundColor(View view, String color) {
        view.setBackgroundColor(Color.parseColor(color));
    }

    public static void applyBackgroundTint(View view, String color) {
        view.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
    }

    // Turns digits of any script, such as Arabic-Indic ones, into ASCII digits; other characters
    // stay.
    public static String toPlainDigits(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int digit = Character.digit(c, 10);
            builder.append(digit >= 0 && (c < '0' || c > '9') ? (char) ('0' + digit) : c);
        }
        return builder.toString();
    }

    public static void setGridLayout(RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
    }
}
