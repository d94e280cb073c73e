// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// bar data under the name the home card's chart holder uses.
package chartdata;

import java.util.List;

import com.github.mikephil.charting.data.BarData;

public class BarChartData extends BarData {
    public BarChartData(List<? extends BarSeries> dataSets) { super(dataSets); }
}
