/*
 * Growable ring buffer of ints: add writes at last, advances it by masking with span, and doubles
 * the array when last meets first. updateBounds reuses first, last and span for a chart's visible
 * entry range and casts data to a renderer, so an instance fills one role only.
 */
package app.prayer;

import com.github.mikephil.charting.data.DataSet$Rounding;

import java.util.List;

import app.arrays.ArrayCopy;
import app.chart.data.ChartAxis;
import app.chart.data.ChartEntry;
import app.chart.render.ChartRenderer;
import app.chart.view.ChartView;

public final class CircularIntQueue {
    public int first;
    public int last;
    public int span;
    public Object data;

    public CircularIntQueue() {
        // bitCount(8) is 1, so capacity stays 8 and span 7 masks indexes into 0..7.
        int idealIntArraySize = 8;
        if (Integer.bitCount(8) != 1) {
            idealIntArraySize = Integer.highestOneBit(7) << 1;
        }

        this.span = idealIntArraySize - 1;
        this.data = new int[idealIntArraySize];
    }

    public CircularIntQueue(int unused) {
    }

    public void add(int n) {
        int[] elems = (int[]) this.data;
        int index = this.last;
        elems[index] = n;
        index = this.span & index + 1;
        this.last = index;
        int head = this.first;
        // Equal indexes right after a write mean the buffer is full, not empty, so the array grows
        // before the next add could overwrite first.
        if(index == head) {
            // expand
            int oldCapacity = elems.length;
            int headDiff = oldCapacity - head;
            int newCapacity = oldCapacity << 1;
            // Doubling past Integer.MAX_VALUE turns negative.
            if(newCapacity < 0) {
                throw new RuntimeException("Max array capacity exceeded");
            }

            int[] expanded = new int[newCapacity];
            // With head 3 in 8 slots, slots 3..7 move to the new front and slots 0..2 follow from
            // 5, keeping order, so first becomes 0 and last becomes 8.
            ArrayCopy.copyRange(0, head, oldCapacity, elems, expanded);
            elems = (int[]) this.data;
            ArrayCopy.copyRange(headDiff, 0, this.first, elems, expanded);
            this.data = expanded;
            this.first = 0;
            this.last = oldCapacity;
            this.span = newCapacity - 1;
        }
    }

    public void updateBounds(ChartView barLineChart, ChartAxis ll) {
        ((ChartRenderer)this.data).animator.getClass();
        float phaseX = Math.max(0.0f, Math.min(1.0f, 1.0f));

        float lowestVisible = barLineChart.getLowestVisibleX();
        float highestVisible = barLineChart.getHighestVisibleX();

        ChartEntry start = ll.findEntry(lowestVisible, Float.NaN, DataSet$Rounding.DOWN);
        List entries = ll.entries;
        ChartEntry end = ll.findEntry(highestVisible, Float.NaN, DataSet$Rounding.UP);

        // A missing entry gives 0, and indexOf gives -1 when the found entry is not in entries.
        this.first = start == null ? 0 : entries.indexOf(start);
        this.last = end == null ? 0 : entries.indexOf(end);

        this.span = (int)(((this.last - this.first) * phaseX));

    }


}
