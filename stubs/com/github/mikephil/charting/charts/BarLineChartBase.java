// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// what the bar and line charts share: data, axes, description, legend, listeners and the visible
// x range; it draws nothing, so a touch picks no value. f and a keep the release build's short names.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class BarLineChartBase<T extends ChartData> extends View {
    private T data;
    private final axis.VerticalAxis axisLeft = new axis.VerticalAxis();
    private final YAxis axisRight = new YAxis();
    private final axis.HorizontalAxis xAxis = new axis.HorizontalAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartGestureListener gestureListener;
    private OnChartValueSelectedListener valueSelectedListener;
    private View marker;
    private boolean scaleEnabled = true;
    private float minOffset;
    private float extraOffset;
    private float visibleXRangeMaximum;
    private float visibleXRangeMinimum;

    public BarLineChartBase(Context context) { super(context); }

    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public T getData() { return data; }

    public void setData(T data) { this.data = data; }

    public axis.VerticalAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public axis.HorizontalAxis getXAxis() { return xAxis; }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public void setMinOffset(float offset) { minOffset = offset; }

    public void f(float offset) { extraOffset = offset; }

    /** Animates the chart in over the given milliseconds; nothing is drawn, so it only redraws. */
    public void a(int durationMillis) { invalidate(); }

    public void setMarker(View marker) { this.marker = marker; }

    public void setVisibleXRangeMaximum(float range) { visibleXRangeMaximum = range; }

    public void setVisibleXRangeMinimum(float range) { visibleXRangeMinimum = range; }

    public void setOnChartGestureListener(OnChartGestureListener listener) { gestureListener = listener; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { valueSelectedListener = listener; }

    /** The value under a touch point; nothing is drawn, so there is none. */
    public Highlight getHighlightByTouchPoint(float x, float y) { return null; }
}
