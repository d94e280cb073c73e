/*
 * A GradientDrawable subclass that adds no fields or methods of its own.
 */
package app.theme.attrs;

import android.graphics.drawable.GradientDrawable;

public final class CornerDrawable extends GradientDrawable {}
