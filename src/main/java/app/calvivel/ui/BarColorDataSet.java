/*
 * Bar series that colours each bar by its exact y value: 2 through 6 pick colorList entries 0
 * through 4, and any other value picks entry 5. A bar at y 4 gets colorList[2], and one at 7 or
 * 4.5 gets colorList[5].
 */
package app.calvivel.ui;

import chartdata.BarPoint;
import chartdata.BarSeries;

import java.util.ArrayList;

public final class BarColorDataSet extends BarSeries {

    public BarColorDataSet(ArrayList arr) {
        super(arr);
    }

    @Override
    public final int getColor(int index) {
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
