// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// the chart's gesture listener under the release build's short name: k is handed a touch's start.
package u7;

import android.view.MotionEvent;

public interface c_2 {
    void k(MotionEvent event);
}
