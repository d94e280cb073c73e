// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// bar data under the release build's short name.
package p7;

import java.util.List;

import chartdata.BarSeries;

public class a_2 extends d_2 {
    public a_2(List<? extends BarSeries> dataSets) { super(dataSets); }
}
