// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// the bar chart view under the name the app's rounded bar chart uses; it draws nothing.
package chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarLineChartBase;

import com.github.mikephil.charting.data.BarData;

public class BaseBarChart extends BarLineChartBase<BarData> {
    protected boolean highlightFullBarEnabled;
    protected boolean drawValueAboveBar = true;
    protected boolean drawBarShadow;
    protected boolean fitBars;

    public BaseBarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setFitBars(boolean enabled) { fitBars = enabled; }
}
