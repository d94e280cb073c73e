// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// what every chart component has: whether it is shown (a).
package com.github.mikephil.charting.components;

public class ComponentBase {
    public boolean a = true;
    /** The same switch under the name the home card's chart holder sets. */
    public boolean enabled = true;
}
