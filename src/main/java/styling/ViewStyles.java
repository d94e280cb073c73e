package styling;

import android.view.View;

import app.input.InputUtils;

/** The combined letters rows' name for InputUtils' background tint helper. */
public final class ViewStyles {
    private ViewStyles() {
    }

    public static void applyBackground(View view, String color) {
        InputUtils.applyBackgroundTint(view, color);
    }
}
