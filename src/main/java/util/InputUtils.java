package util;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Small helpers for text input, views and the strings and bundles built from them. */
public final class InputUtils {
    private InputUtils() {
    }

    /** A bundle holding the one string. */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle(1);
        bundle.putString(key, value);
        return bundle;
    }

    public static boolean isEmpty(EditText editText) {
        CharSequence text = editText.getText();
        return text == null || text.length() == 0;
    }

    /** True when the field holds nothing but white space. */
    public static boolean isBlank(EditText editText) {
        CharSequence text = editText.getText();
        return text == null || text.toString().trim().isEmpty();
    }

    /** Lays the list out as a grid with the given number of columns. */
    public static void setupGrid(RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
    }

    public static String appendPath(String path, String segment) {
        return path + segment;
    }

    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /** Appends the value and the suffix and returns the whole text. */
    public static String appendAndBuild(long value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
