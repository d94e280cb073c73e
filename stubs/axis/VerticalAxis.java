// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a y axis under the name the home card's chart holder uses.
package axis;

import com.github.mikephil.charting.components.YAxis;

public class VerticalAxis extends YAxis {
}
