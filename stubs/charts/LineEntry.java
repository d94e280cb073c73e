// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a bar's entry under the name the fourth home screen uses for its chart's days.
package charts;

public class LineEntry extends chartdata.BarPoint {
    public LineEntry(float x, float y) { super(x, y); }
}
