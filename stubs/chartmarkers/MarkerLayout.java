// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a marker view under the name the app's marker uses; getOffset places it beside its point.
package chartmarkers;

import android.content.Context;
import android.widget.RelativeLayout;

import chartutils.OffsetPoint;

public class MarkerLayout extends RelativeLayout {
    public MarkerLayout(Context context) { super(context); }

    public OffsetPoint getOffset() { return new OffsetPoint(0f, 0f); }
}
