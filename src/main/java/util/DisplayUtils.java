package util;

import android.content.Context;

import app.media.DimensionUtils;

/** The home rows' dp conversion under the name they import: app.media.DimensionUtils's. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return DimensionUtils.dpToPx(context, dp);
    }
}
