// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// an axis's settings: the label typeface, text colour and size, label formatter, lowest value,
// grid and line switches, granularity and label count; y keeps the release build's short name.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

import chartformatters.LabelFormatter;

public class AxisBase extends ComponentBase {
    public LabelFormatter valueFormatter;
    public float y;
    public float granularity;
    public boolean granularityEnabled;
    public int labelCount;
    public float axisMinimum;
    public Typeface typeface;
    public int textColor;
    public float textSize;
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;

    public void applyDefaultTextSize() { textSize = 10f; }

    public void hideAxisLine() { drawAxisLine = false; }

    public void hideGridLines() { drawGridLines = false; }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public boolean isGranularityEnabled() { return granularityEnabled; }

    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }

    public float getAxisMinimum() { return axisMinimum; }

    public void setAxisMinimum(float min) { axisMinimum = min; }

    public void setLabelCount(int count) { labelCount = count; }

    /** Draw switches under the release build's short names; nothing is drawn. */
    public void a() { }

    public void c() { }

    public void f() { }
}
