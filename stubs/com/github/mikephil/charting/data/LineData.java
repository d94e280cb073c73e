// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// line data.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData {
    public LineData(List<? extends LineDataSet> dataSets) { super(dataSets); }
}
