package app.crashreport;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Converts dp to whole pixels, and reads a colour list from a styled attribute.
 */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    // dp to pixels on this screen, rounded to whole pixels.
    public static float dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    // The attribute at index as a colour list: a referenced colour resource (a selector included)
    // when there is one, else the attribute's own value; null when it is unset.
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = AppCompatResources.getColorStateList(context, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return attributes.getColorStateList(index);
    }
}
