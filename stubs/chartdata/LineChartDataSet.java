// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a line data set under the name the home card's chart holder uses: point colours, line and
// circle styles, fill and highlight switches; nothing is drawn.
package chartdata;

import android.graphics.drawable.Drawable;

import java.util.List;

public class LineChartDataSet extends p7.i {
    public List<Integer> circleColors;
    public boolean drawCircleHole = true;
    public boolean drawFilled;
    public boolean drawHorizontalHighlight = true;
    public boolean drawVerticalHighlight = true;
    /** Asked for where the fill ends; nothing is drawn, so it is never asked here. */
    public Object fillFormatter;
    public Drawable fillDrawable;

    public LineChartDataSet(List entries) { super(entries); }

    public void setColor(int color) { j(color); }

    /** Circle and line styles; nothing is drawn. */
    public void applyCircleStyle() { }

    public void applyLineStyle() { }
}
