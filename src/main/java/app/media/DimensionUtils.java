package app.media;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Converts between density-independent pixels and screen pixels for the screen of the given
 * context. An int argument is a whole number of dp or px; the result stays a float either way.
 * The other names below are the same two conversions under the names their callers use. It also
 * reads a colour list from a styled attribute.
 */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float pxToDp(Context context, int px) {
        return pxToDp(context, (float) px);
    }

    public static float toPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float toPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float toPixels(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static float dpToPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float convertDpToPixel(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float toDp(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int intDpToPx(Context context, int dp) {
        return Math.round(dpToPx(context, dp));
    }

    public static int roundToPx(float px) {
        return Math.round(px);
    }

    public static float toDimen(Context context, float px) {
        return pxToDp(context, px);
    }

    // Orders two values, null first.
    public static <T extends Comparable<T>> int compareValues(T a, T b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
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
