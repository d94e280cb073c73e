package background;

import android.view.View;

import common.BackgroundUtils;

/** The tajweed practice rows' name for BackgroundUtils.setBackgroundColor. */
public final class BackgroundHelper {
    private BackgroundHelper() {
    }

    public static void setBackgroundColor(View view, String color) {
        BackgroundUtils.setBackgroundColor(view, color);
    }
}
