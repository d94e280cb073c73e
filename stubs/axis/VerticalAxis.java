// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a y axis under the name the home card's chart holder uses, with its label formatter.
package axis;

import com.github.mikephil.charting.components.YAxis;

import chartformatters.LabelFormatter;

public class VerticalAxis extends YAxis {
    public LabelFormatter valueFormatter;
}
