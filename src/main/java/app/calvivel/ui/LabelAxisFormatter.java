/*
 * Axis labels hide values up to 1 and show larger ones truncated, minus 2, so 5.7 shows 3 and 1.5
 * shows -1.
 */
package app.calvivel.ui;

import chartformatters.LabelFormatter;

public final class LabelAxisFormatter extends LabelFormatter {

    public LabelAxisFormatter() {

    }

    @Override
    public final String format(float value) {
        if (value <= 1) {
            return "";
        } else {
            return "" + ((int) value - 2);
        }
    }
}
