package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps for notes and bookmarks, written so that text order is time order (the lists sort by
 * them with ORDER BY ... desc).
 */
public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    /**
     * The current date and time as yyyy-MM-dd HH:mm:ss.
     */
    public static String currentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }
}
