/*
 * Immutable axis-aligned rectangle whose centre is computed once at construction.
 */
package geometry;

public final class Rect2 {
    public final double maxX;
    public final double maxY;
    public final double minX;
    public final double minY;
    public final double centerX;
    public final double centerY;
    /**
     * Edges count as inside; bounds are not checked, so with minX above maxX nothing is contained.
     */
    public boolean contains(double x, double y) {
        return minX <= x && x <= maxX && minY <= y && y <= maxY;
    }
    /**
     * Takes both x bounds, then both y bounds; for example, 0, 10, 2, 4 gives the centre (5, 3).
     */
    public Rect2(double minX, double maxX, double minY, double maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        centerX = (minX + maxX) / 2;
        centerY = (minY + maxY) / 2;
    }
}
