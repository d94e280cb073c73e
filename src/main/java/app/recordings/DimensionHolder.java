/*
 * Plain mutable holder for start and end x/y coordinates and a scale factor.
 */
package app.recordings;

public final class DimensionHolder {
    public int endX;
    public int endY;
    public float scale;
    public int startX;
    public int startY;
};
