// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// an entry (x, y) under the release build's short name; a() is its y.
package p7;

public class g_2 {
    public float x;
    public float y;

    public g_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float a() { return y; }
}
