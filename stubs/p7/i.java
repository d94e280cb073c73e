// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// a line data set under the release build's short name: circle colours (D), the fill drawable (y)
// and fill formatter (I), and draw switches (B, K, u, v; m(), l(), j(color)).
package p7;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.DataSet;

import java.util.ArrayList;
import java.util.List;

public class i extends DataSet<g_2> {
    public List<Integer> D = new ArrayList<>();
    public boolean B;
    public boolean K = true;
    public boolean u = true;
    public boolean v = true;
    /** Asked for where the fill ends; nothing is drawn, so it is never asked here. */
    public Object I;
    public Drawable y;
    public int lineColor;

    public i(List<g_2> entries) { super(entries); }

    public void j(int color) { lineColor = color; }

    public void l() { }

    public void m() { }
}
