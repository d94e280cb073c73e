// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// line data under the name the home card's chart holder uses.
package chartdata;

import java.util.List;

public class LineChartData extends p7.h {
    public LineChartData(List<? extends p7.i> dataSets) { super(dataSets); }
}
