// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// an axis's settings under the release build's short names: the label typeface (d), text colour (f),
// label formatter (g), grid and line switches (q, s), widths (p, y), step (g(float)) and label count (h).
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

import chartformatters.LabelFormatter;

public class AxisBase extends ComponentBase {
    public Typeface d;
    public int f;
    public LabelFormatter g;
    public float p;
    public boolean q;
    public boolean s = true;
    public float y;
    public float granularity;
    public int labelCount;
    /** The same settings under the names the home card's chart holder uses. */
    public Typeface typeface;
    public int textColor;
    public float textSize;
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;

    public void applyDefaultTextSize() { textSize = 10f; }

    public void hideAxisLine() { drawAxisLine = false; }

    public void hideGridLines() { drawGridLines = false; }

    /** Draw switches; nothing is drawn. */
    public void a() { }

    public void c() { }

    public void f() { }

    public void g(float step) { granularity = step; }

    public void h(int count) { labelCount = count; }
}
