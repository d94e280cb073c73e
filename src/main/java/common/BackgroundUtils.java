package common;

import android.view.View;

import app.input.InputUtils;

/** The tajweed practice rows' name for InputUtils' background colour helper. */
public final class BackgroundUtils {
    private BackgroundUtils() {
    }

    public static void setBackgroundColor(View view, String color) {
        InputUtils.setBackgroundColor(view, color);
    }
}
