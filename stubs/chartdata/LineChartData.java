// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// line data under the name the home card's chart holder uses.
package chartdata;

import java.util.List;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChartData extends LineData {
    public LineChartData(List<? extends LineDataSet> dataSets) { super(dataSets); }
}
