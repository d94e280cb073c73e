// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a data set and how a search for an entry rounds.
package com.github.mikephil.charting.data;

public abstract class DataSet<T> {
    public enum Rounding { UP, DOWN, CLOSEST }
}
