// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a marker's offset from the point it marks.
package chartutils;

public class OffsetPoint {
    public final float x;
    public final float y;

    public OffsetPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
