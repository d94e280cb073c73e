// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a line chart entry (x, y) under the name Home4Activity gives it.
package charts;

public class ChartEntry extends chartdata.ChartEntry {
    public ChartEntry(float x, float y) { super(x, y); }
}
