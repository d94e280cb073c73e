package app.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date-time strings of notes and bookmarks. They are stored as "yyyy-MM-dd HH:mm:ss", so the
 * queries that order by them sort them by time.
 */
public final class DateTimeUtils {
    private static final String STORED = "yyyy-MM-dd HH:mm:ss";

    private DateTimeUtils() {
    }

    public static String now() {
        return new SimpleDateFormat(STORED, Locale.US).format(new Date());
    }

    // Shows a stored date-time as, for example, "05 Mar 2024, 4:07 PM"; an unreadable one is
    // shown as it is.
    public static String format(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(STORED, Locale.US).parse(dateTime);
            return new SimpleDateFormat("dd MMM yyyy, h:mm a", Locale.US).format(date);
        } catch (ParseException e) {
            return dateTime;
        }
    }
}
