/*
 * Shows one series on a home card as either a bar chart or a line chart, with only one visible at
 * a time. The constructor styles both charts and their axes once and wires four click listeners.
 * showBarChart and showLineChart rebuild their data from the controller's lists on every call,
 * swap visibility and the toggle icon, and store the choice in preferences. They also move the
 * gesture listener onto the visible chart, so only that chart's touches reach onChartTouch and,
 * through it, the controller's chartTouchHandler.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.google.android.play.core.assetpacks.s_2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.calviVel.RoundedBarChart;

import axis.HorizontalAxis;
import axis.VerticalAxis;
import app.bridge.TaggedDelegate;
import chartdata.BarChartData;
import chartdata.ChartEntry;
import chartdata.LineChartData;
import chartdata.LineChartDataSet;
import chartview.ChartView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import gestures.ChartGestureListener;
import app.calvivel.ui.BarColorDataSet;
import app.calvivel.ui.LabelAxisFormatter;

import java.util.ArrayList;

public final class ChartViewHolder extends RecyclerView.ViewHolder implements ChartGestureListener {
    /**
     * Supplies the context, preferences, data lists and touch handler that this holder uses.
     */
    public final CardsController parentFragment;

    public final s_2 binding;

    /**
     * The bar data set takes all six colours. showLineChart maps point values 2–6 to indices 0–4
     * and any other value to index 5.
     */
    public final int[] barColors = new int[]{
            Color.parseColor("#f69595"),
            Color.parseColor("#a8d6ee"),
            Color.parseColor("#eaa6ce"),
            Color.parseColor("#f3d67b"),
            Color.parseColor("#febda5"),
            Color.parseColor("#a5da9f"),
    };

    /**
     * Kept as fields, unlike the two y axes, which are configured only inside the constructor.
     */
    public final HorizontalAxis barXAxis, lineXAxis;

    public ChartViewHolder(CardsController parentFragment, s_2 view) {
        // This view becomes the holder's itemView.
        super((ConstraintLayout) view.j);
        this.parentFragment = parentFragment;
        binding = view;
        ((LinearLayout)binding.f).setOnClickListener(new StatisticsClickListener(this, 0));
        ((ImageView) binding.h).setOnClickListener(new StatisticsClickListener(this, 1));

        // The bar chart and the line chart get the same setup: no scaling, description, right axis
        // or legend, and no grid lines on the left axis.
        RoundedBarChart barChart = (RoundedBarChart) binding.b;

        barChart.setScaleEnabled(false);
        barChart.getDescription().enabled = false;
        barChart.getAxisRight().enabled = false;
        barChart.getAxisLeft().drawGridLines = false;
        barChart.setMinOffset(0f);
        barChart.f(8.0f);
        barChart.getLegend().enabled = false;
        barChart.setFitBars(true);

        LineChart lineChart = (LineChart) binding.d;
        lineChart.setScaleEnabled(false);
        lineChart.getDescription().enabled = false;
        lineChart.getAxisRight().enabled = false;
        lineChart.getAxisLeft().drawGridLines = false;
        lineChart.setMinOffset(0f);
        lineChart.f(8.0f);
        lineChart.getLegend().enabled = false;

        // Both x axes are styled identically. A minimum of -1 with granularity 1 keeps labels on
        // whole x steps and starts the axis one step left of 0.
        barXAxis = barChart.getXAxis();
        barXAxis.typeface = ResourcesCompat.getFont(parentFragment.context, R.font.sf_pro_text_regular);
        barXAxis.applyDefaultTextSize();
        barXAxis.textColor = Color.parseColor("#666666");
        barXAxis.hideAxisLine();
        barXAxis.position = (XAxis.XAxisPosition.BOTTOM);
        barXAxis.setAxisMinimum(-1f);
        barXAxis.labelSpacing = 1f;
        barXAxis.granularity = 1.0f;
        barXAxis.granularityEnabled = true;

        lineXAxis = lineChart.getXAxis();
        lineXAxis.typeface = ResourcesCompat.getFont(parentFragment.context, R.font.sf_pro_text_regular);
        lineXAxis.applyDefaultTextSize();
        lineXAxis.textColor = Color.parseColor("#666666");
        lineXAxis.hideAxisLine();
        lineXAxis.position = (XAxis.XAxisPosition.BOTTOM);
        lineXAxis.setAxisMinimum(-1f);
        lineXAxis.labelSpacing = 1f;
        lineXAxis.granularity = 1.0f;
        lineXAxis.granularityEnabled = true;

        VerticalAxis barYAxis = barChart.getAxisLeft();
        barYAxis.valueFormatter = new LabelAxisFormatter();
        // The y axis starts at 1, so values below 1 lie under the visible range.
        barYAxis.setAxisMinimum(1f);
        barYAxis.hideGridLines();
        barYAxis.hideAxisLine();
        barYAxis.typeface = ResourcesCompat.getFont(parentFragment.context, R.font.sf_pro_text_regular);
        barYAxis.applyDefaultTextSize();
        barYAxis.textColor = Color.parseColor("#666666");

        VerticalAxis lineYAxis = lineChart.getAxisLeft();
        lineYAxis.valueFormatter = new LabelAxisFormatter();
        lineYAxis.setAxisMinimum(1f);
        lineYAxis.hideGridLines();
        lineYAxis.hideAxisLine();
        lineYAxis.typeface = ResourcesCompat.getFont(parentFragment.context, R.font.sf_pro_text_regular);
        lineYAxis.applyDefaultTextSize();
        lineYAxis.textColor = Color.parseColor("#666666");

        ((LinearLayout)binding.e).setOnClickListener(new StatisticsClickListener(this, 2));
        ((TextView)binding.c).setOnClickListener(new StatisticsClickListener(this, 3));
    }

    /**
     * Builds fresh bar data from calviVelDays on each call, shows the bar chart, hides the line
     * chart and records the choice in preferences.
     */
    public void showBarChart() {
        // Bars come from calviVelDays, while the line chart reads calviVelValues, a different list
        // on the controller.
        BarColorDataSet barColorDataSet = new BarColorDataSet(parentFragment.calviVelDays);
        barColorDataSet.setColors(barColors);
        barColorDataSet.drawValues = false;
        // Values are both switched off and made transparent, so no value labels appear on the
        // bars.
        barColorDataSet.valueTextColor = Color.TRANSPARENT;

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(barColorDataSet);

        BarChartData data = new BarChartData(dataSets);

        ((RoundedBarChart) binding.b).setData(data);
        RoundedBarChart barChart = (RoundedBarChart) binding.b;

        ((BarChartData) barChart.getData()).notifyDataChanged();

        // Setting the maximum and minimum both to 14 fixes the window at exactly 14 x units; a
        // longer series has to be scrolled rather than zoomed.
        barChart.setVisibleXRangeMaximum(14f);
        barChart.setVisibleXRangeMinimum(14f);
        barChart.setMarker(null);
        barChart.invalidate();
        barChart.setVisibility(View.VISIBLE);
        LineChart lineChart = (LineChart) binding.d;
        lineChart.setVisibility(View.GONE);
        ((ImageView) binding.g).setImageResource(R.drawable.ic_line_graph);
        // Records that the bar chart is showing; showLineChart writes false.
        parentFragment.preferences.setShowBarChart(true);

        // Only the visible chart keeps this holder as its gesture listener.
        barChart.setOnChartGestureListener(this);
        lineChart.setOnChartGestureListener(null);
    }

    /**
     * Mirrors showBarChart for the line chart. It colours each point by its value, fills the area
     * under the line, and hides the bar chart.
     */
    public void showLineChart() {
        LineChartDataSet lineDataSet = new LineChartDataSet(parentFragment.calviVelValues);
        lineDataSet.drawValues = false;
        lineDataSet.highlightEnabled = false;
        ArrayList<Integer> colors = new ArrayList<>();
        // Point colours run parallel to calviVelValues, one per entry in the same order.
        for (ChartEntry data : parentFragment.calviVelValues) {
            // The value is truncated before matching: 3.7 becomes 3 and picks barColors[1], while
            // 1, 7 or 0.5 all fall to barColors[5].
            int index = (int) data.getValue();
            if (index == 2) {
                colors.add(barColors[0]);
            } else if (index == 3) {
                colors.add(barColors[1]);
            } else if (index == 4) {
                colors.add(barColors[2]);
            } else if (index == 5) {
                colors.add(barColors[3]);
            } else if (index == 6) {
                colors.add(barColors[4]);
            } else {
                colors.add(barColors[5]);
            }
        }

        // Built in the same loop order, so colours line up with the entries.
        lineDataSet.circleColors = colors;
        lineDataSet.applyCircleStyle();

        // An eight-digit hex string, so the first pair, 0x90, is the alpha, which makes the line
        // partly transparent.
        lineDataSet.setColor(Color.parseColor("#90cf5874"));
        lineDataSet.applyLineStyle();
        lineDataSet.drawCircleHole = false;
        lineDataSet.drawFilled = true;
        lineDataSet.drawHorizontalHighlight = false;
        lineDataSet.drawVerticalHighlight = false;
        lineDataSet.fillFormatter = new TaggedDelegate(this, 10);
        lineDataSet.fillDrawable = ContextCompat.getDrawable(parentFragment.context, R.drawable.bar_chart_fade);


        ArrayList dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);

        LineChartData data = new LineChartData(dataSets);

        // calviVelChart and lineChart are the same view, typed as ChartView and as LineChart.
        ChartView calviVelChart = (LineChart) binding.d;
        RoundedBarChart barChart = (RoundedBarChart) binding.b;
        LineChart lineChart = (LineChart) binding.d;
        // Sets the data through the ChartView reference; getData on lineChart then returns that
        // same object.
        calviVelChart.setData(data);

        ((LineChartData) lineChart.getData()).notifyDataChanged();

        lineChart.setVisibleXRangeMaximum(14f);
        lineChart.setVisibleXRangeMinimum(14f);
        lineChart.setMarker(null);
        lineChart.invalidate();
        // The icon switches to the bar graph, pointing at the chart that is not shown.
        barChart.setVisibility(View.GONE);
        lineChart.setVisibility(View.VISIBLE);
        ((ImageView) binding.g).setImageResource(R.drawable.ic_bar_graph);
        parentFragment.preferences.setShowBarChart(false);
        barChart.setOnChartGestureListener(null);
        lineChart.setOnChartGestureListener(this);
    }

    @Override
    public void onChartTouch(MotionEvent me) {
        // Every touch on the chart that currently holds the listener is forwarded; the MotionEvent
        // itself is not used.
        parentFragment.chartTouchHandler.onChartTouched();
    }
}
