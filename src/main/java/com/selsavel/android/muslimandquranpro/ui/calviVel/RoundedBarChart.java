package com.selsavel.android.muslimandquranpro.ui.calviVel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.selsavel.android.muslimandquranpro.R;

import chart.BaseBarChart;

/**
 * Bar chart whose bars are drawn with rounded corners. The radius comes from the roundedBarChart
 * theme attribute.
 */
public class RoundedBarChart extends BaseBarChart {
    public RoundedBarChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        highlightFullBarEnabled = false;
        drawValueAboveBar = true;
        drawBarShadow = false;
        fitBars = false;

        // Apply the defined style attributes (e.g., corner radius).
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedBarChart, 0, 0);
        try {
            // Index 0 of the roundedBarChart styleable. If the attribute is absent, the radius is
            // 0.
            int radius = typedArray.getDimensionPixelSize(0, 0);
            setRadius(radius);
        } finally {
            // Recycled in finally so the TypedArray is returned even if setRadius throws.
            typedArray.recycle();
        }
    }
    /**
     * Corner radius in pixels for app.calvivel.ui.BarChartRenderer, which stays out of the build
     * with the chart library's renderers: the chart stand-in draws nothing.
     */
    public int cornerRadius;

    public void setRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
