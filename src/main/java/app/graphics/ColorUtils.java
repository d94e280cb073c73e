package app.graphics;

/**
 * Colour helpers of the app's paints (app.paint.PaintCompat).
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** An alpha value held to the 0..255 range of a colour's top byte. */
    public static int toAlpha(int alpha) {
        return Math.max(0, Math.min(255, alpha));
    }
}
