// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// the x axis under the name the home card's chart holder uses: where it is drawn, its lowest value,
// label spacing and count, and its label formatter.
package axis;

import com.github.mikephil.charting.components.XAxis;

import chartformatters.LabelFormatter;

public class HorizontalAxis extends XAxis {
    public XAxisPosition position = XAxisPosition.TOP;
    public float axisMinimum;
    public float labelSpacing;
    public boolean granularityEnabled;
    public LabelFormatter formatter;

    public void setAxisMinimum(float min) { axisMinimum = min; }

    public void setLabelCount(int count) { h(count); }
}
