/*
 * Bar series that colours the bar at lastIndex from the colors array by colorMode and every other
 * bar from colorList by its exact y value. In both cases 2 through 6 map to slots 0 through 4 and
 * anything else to slot 5.
 */
package app.calvivel.ui;

import chartdata.BarPoint;
import chartdata.BarSeries;

import java.util.ArrayList;

public final class StatusColorDataSet extends BarSeries {

    public int[] colors;
    public int colorMode;
    public int lastIndex;

    public StatusColorDataSet(ArrayList arr) {
        super(arr);
    }

    @Override
    public final int getColor(int index) {
        int[] labels = colors;
        // For example, with lastIndex 9 and colorMode 4, bar 9 gets colors[2] whatever its y,
        // while bar 3 with y 6 gets colorList[4].
        if (lastIndex == index) {
            int mode = colorMode;
            if (mode == 2) {
                return labels[0];
            } else if (mode == 3) {
                return labels[1];
            } else if (mode == 4) {
                return labels[2];
            } else if (mode == 5) {
                return labels[3];
            } else if (mode == 6) {
                return labels[4];
            } else {
                return labels[5];
            }
        } else {
            if (((BarPoint) getEntry(index)).y == 2.0f) {
                return (Integer) colorList.get(0);
            } else if (((BarPoint) getEntry(index)).y == 3.0f) {
                return (Integer) colorList.get(1);
            } else if (((BarPoint) getEntry(index)).y == 4.0f) {
                return (Integer) colorList.get(2);
            } else if (((BarPoint) getEntry(index)).y == 5.0f) {
                return (Integer) colorList.get(3);
            } else if (((BarPoint) getEntry(index)).y == 6.0f) {
                return (Integer) colorList.get(4);
            } else {
                return (Integer) colorList.get(5);
            }
        }
    }
}
