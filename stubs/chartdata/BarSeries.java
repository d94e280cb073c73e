// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a bar data set under the name the app's bar data sets use; x is the highlight alpha.
package chartdata;

import com.github.mikephil.charting.data.DataSet;

import java.util.ArrayList;

public class BarSeries extends DataSet<BarPoint> {
    public int x = 120;

    public BarSeries(ArrayList entries) { super(entries); }
}
