package app.crashreport;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Reads a colour list from a styled attribute.
 */
public final class DimensionUtils {
    private DimensionUtils() {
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
