// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// line data under the release build's short name.
package p7;

import java.util.List;

public class h extends d_2 {
    public h(List<? extends i> dataSets) { super(dataSets); }
}
