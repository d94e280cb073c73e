// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a line chart entry (x, y) under the name the home card's chart holder uses; its value is y.
package chartdata;

import com.github.mikephil.charting.data.Entry;

public class ChartEntry extends Entry {
    public ChartEntry(float x, float y) { super(x, y); }

    public float getValue() { return y; }
}
