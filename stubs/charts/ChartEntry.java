// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a line chart entry under the name the fourth home screen uses for its chart's values.
package charts;

public class ChartEntry extends chartdata.ChartEntry {
    public ChartEntry(float x, float y) { super(x, y); }
}
