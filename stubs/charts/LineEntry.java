// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a bar entry (x, y) under the name Home4Activity gives it: one day of the prayer log chart.
package charts;

public class LineEntry extends chartdata.BarPoint {
    public LineEntry(float x, float y) { super(x, y); }
}
