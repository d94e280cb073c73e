/*
 * A stateless static pass-through: callers get exactly what ContextCompat returns for the given
 * resource ID.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** The combined letters rows' name for ContextCompat.getDrawable. */
public final class Drawables {
    private Drawables() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
