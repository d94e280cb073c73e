// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a data set: its entries, the colours they are drawn in, whether values are drawn and
// highlighted, and how a search for an entry rounds.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    public enum Rounding { UP, DOWN, CLOSEST }

    public final List<T> entries;
    public List<Integer> colorList = new ArrayList<>();
    public boolean drawValues = true;
    public boolean highlightEnabled = true;
    public int valueTextColor;

    protected DataSet(List<T> entries) {
        this.entries = entries != null ? entries : new ArrayList<T>();
    }

    public T getEntry(int index) { return entries.get(index); }

    public int getEntryCount() { return entries.size(); }

    /** The entry whose x lies closest to x, or null when the set is empty. */
    public T findEntry(float x) {
        T closest = null;
        for (T entry : entries) {
            if (closest == null || Math.abs(entry.x - x) < Math.abs(closest.x - x)) {
                closest = entry;
            }
        }
        return closest;
    }

    /** The colours, one an entry in turn. */
    public void setColors(int[] colors) {
        colorList = new ArrayList<>();
        for (int color : colors) {
            colorList.add(color);
        }
    }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public boolean isHighlightEnabled() { return highlightEnabled; }

    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }

    public int getColor() { return getColor(0); }

    public int getColor(int index) { return colorList.get(index % colorList.size()); }
}
