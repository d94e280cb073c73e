// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// the x axis under the release build's short name.
package o7;

public class h extends axis.HorizontalAxis {
}
