// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a bar's entry under the name the app's bar data sets use.
package chartdata;

import com.github.mikephil.charting.data.Entry;

public class BarPoint extends Entry {
    public BarPoint(float x, float y) { super(x, y); }
}
