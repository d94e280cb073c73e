// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a bar's entry under the name the first home screen uses; it counts prayers as whole numbers.
package chart;

public class BarEntry extends chartdata.BarPoint {
    public BarEntry(float x, float y) { super(x, y); }

    public BarEntry(float x, int y) { super(x, y); }
}
