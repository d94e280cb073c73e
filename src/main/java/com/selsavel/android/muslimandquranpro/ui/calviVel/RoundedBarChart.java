package com.selsavel.android.muslimandquranpro.ui.calviVel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.selsavel.android.muslimandquranpro.R;

import app.calvivel.ui.BarChartRenderer;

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
     * Each call builds and installs a new renderer rather than changing the current one.
     */
    public void setRadius(int cornerRadius) {
        BarChartRenderer renderer = new BarChartRenderer(this, getAnimator(), getViewPortHandler());
        renderer.bufferRect = new RectF();
        renderer.cornerRadius = cornerRadius;
        setRenderer(renderer);
    }
}
