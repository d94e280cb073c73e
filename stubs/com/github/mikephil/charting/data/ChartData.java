// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a chart's data: its data sets, the entry that a highlight picks, and the notice that its
// entries changed.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class ChartData {
    public final List<DataSet<? extends Entry>> dataSets = new ArrayList<>();

    public ChartData(List<? extends DataSet<? extends Entry>> dataSets) {
        if (dataSets != null) {
            this.dataSets.addAll(dataSets);
        }
    }

    public Entry getEntryForHighlight(Highlight highlight) {
        if (highlight.dataSetIndex < 0 || highlight.dataSetIndex >= dataSets.size()) {
            return null;
        }
        return dataSets.get(highlight.dataSetIndex).findEntry(highlight.x);
    }

    /** Entries changed; nothing is cached, so there is nothing to recompute. */
    public void notifyDataChanged() { }
}
