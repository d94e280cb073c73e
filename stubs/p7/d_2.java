// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a chart's data under the release build's short name: its data sets; e(highlight) is the entry
// that a highlight picks, h() tells it that its entries changed.
package p7;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public final List<DataSet<? extends g_2>> dataSets = new ArrayList<>();

    public d_2(List<? extends DataSet<? extends g_2>> dataSets) {
        if (dataSets != null) {
            this.dataSets.addAll(dataSets);
        }
    }

    public g_2 e(Highlight highlight) {
        if (highlight.dataSetIndex < 0 || highlight.dataSetIndex >= dataSets.size()) {
            return null;
        }
        return dataSets.get(highlight.dataSetIndex).findEntry(highlight.x);
    }

    /** Entries changed; nothing is cached, so there is nothing to recompute. */
    public void h() { }

    public void notifyDataChanged() { h(); }
}
