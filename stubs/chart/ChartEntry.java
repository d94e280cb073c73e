// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a line chart entry under the name the first home screen uses; it counts prayers as whole numbers.
package chart;

public class ChartEntry extends chartdata.ChartEntry {
    public ChartEntry(float x, float y) { super(x, y); }

    public ChartEntry(float x, int y) { super(x, y); }
}
