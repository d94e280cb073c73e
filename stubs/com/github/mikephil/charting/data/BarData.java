// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// bar data.
package com.github.mikephil.charting.data;

import java.util.List;

import chartdata.BarSeries;

public class BarData extends ChartData {
    public BarData(List<? extends BarSeries> dataSets) { super(dataSets); }
}
