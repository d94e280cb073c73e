package format

import java.util.Locale

/**
 * Player times: milliseconds as minutes and seconds ("3:07"), with hours in front from an hour on
 * ("1:02:07"). Screens call it on the class or on an instance; kind is unused.
 */
class TimeFormatter(val kind: Int) {

    fun formatDuration(millis: Long): String = Companion.formatDuration(millis)

    companion object {
        fun formatDuration(millis: Long): String {
            val seconds = millis / 1000
            val hours = seconds / 3600
            val minutes = seconds / 60 % 60
            return if (hours > 0) {
                String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60)
            } else {
                String.format(Locale.US, "%d:%02d", minutes, seconds % 60)
            }
        }
    }
}
