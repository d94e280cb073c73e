// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a bar's entry under the name the app's bar data sets use.
package chartdata;

public class BarPoint extends p7.g_2 {
    public BarPoint(float x, float y) { super(x, y); }
}
