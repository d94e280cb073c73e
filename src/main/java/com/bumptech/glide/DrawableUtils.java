package com.bumptech.glide;

import android.content.Context;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

/**
 * The app's look-ups of drawables by name, and the corner treatment of its rounded chips.
 */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    // The id of the app's drawable of that name, or 0 where there is none.
    public static int drawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    // Corners rounded along an arc; the argument is unused.
    public static CornerTreatment roundedCorners(int unused) {
        return new RoundedCornerTreatment();
    }
}
