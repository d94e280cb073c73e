// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// the chart's value-selected listener under the release build's short name; nothing is drawn, so
// no value is ever selected.
package u7;

public interface d_2 {
}
