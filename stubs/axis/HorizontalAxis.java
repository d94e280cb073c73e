// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// the x axis under the name the home card's chart holder uses: its label spacing and its label
// formatter.
package axis;

import com.github.mikephil.charting.components.XAxis;

import chartformatters.LabelFormatter;

public class HorizontalAxis extends XAxis {
    public float labelSpacing;
    public LabelFormatter formatter;
}
