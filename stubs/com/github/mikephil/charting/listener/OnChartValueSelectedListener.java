// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// the chart's value-selected listener; nothing is drawn, so no value is ever selected.
package com.github.mikephil.charting.listener;

public interface OnChartValueSelectedListener {
}
