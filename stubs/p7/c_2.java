// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a bar's entry under the release build's short name.
package p7;

public class c_2 extends chartdata.BarPoint {
    public c_2(float x, float y) { super(x, y); }
}
