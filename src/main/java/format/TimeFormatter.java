package format;

import java.util.Locale;

/**
 * Player times: milliseconds as minutes and seconds ("3:07"), with hours in front from an hour on
 * ("1:02:07").
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }
}
