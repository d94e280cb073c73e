// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a line data set under the name the home card's chart holder uses: its circle and line styles;
// nothing is drawn.
package chartdata;

import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChartDataSet extends LineDataSet {
    public LineChartDataSet(List entries) { super(entries); }

    /** Circle and line styles; nothing is drawn. */
    public void applyCircleStyle() { }

    public void applyLineStyle() { }
}
