// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a bar's entry.
package com.github.mikephil.charting.data;

public class BarEntry extends chartdata.BarPoint {
    public BarEntry(float x, float y) { super(x, y); }
}
