// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// the chart's gesture listener under the name the home card's chart holder uses: a touch's start.
package gestures;

import android.view.MotionEvent;

import com.github.mikephil.charting.listener.OnChartGestureListener;

public interface ChartGestureListener extends OnChartGestureListener {
    void onChartTouch(MotionEvent event);

    @Override
    default void k(MotionEvent event) { onChartTouch(event); }
}
