// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a line data set: its line colour, point (circle) colours, line and circle styles, fill and
// highlight switches; nothing is drawn. m() and l() keep the release build's short names.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public List<Integer> circleColors = new ArrayList<>();
    public boolean drawCircleHole = true;
    public boolean drawFilled;
    public boolean drawHorizontalHighlight = true;
    public boolean drawVerticalHighlight = true;
    /** Asked for where the fill ends; nothing is drawn, so it is never asked here. */
    public Object fillFormatter;
    public Drawable fillDrawable;
    public int lineColor;

    public LineDataSet(List<Entry> entries) { super(entries); }

    public void setColor(int color) { lineColor = color; }

    public void setCircleColors(List<Integer> colors) { circleColors = colors; }

    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }

    public void setDrawFilled(boolean filled) { drawFilled = filled; }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) { drawHorizontalHighlight = enabled; }

    public void setDrawVerticalHighlightIndicator(boolean enabled) { drawVerticalHighlight = enabled; }

    /** Circle and line styles; nothing is drawn. */
    public void l() { }

    public void m() { }
}
