// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// bar data under the name the home card's chart holder uses.
package chartdata;

import java.util.List;

public class BarChartData extends p7.a_2 {
    public BarChartData(List<? extends BarSeries> dataSets) { super(dataSets); }
}
