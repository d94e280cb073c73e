// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here; a renderer is not rebuilt):
// an axis label formatter under the name the app's formatters use.
package chartformatters;

public abstract class LabelFormatter {
    public abstract String format(float value);
}
