// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// the line chart view under the name the home card's chart holder uses; it draws nothing.
package chartview;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarLineChartBase;

import com.github.mikephil.charting.data.LineData;

public class ChartView extends BarLineChartBase<LineData> {
    public ChartView(Context context) { super(context); }

    public ChartView(Context context, AttributeSet attrs) { super(context, attrs); }
}
