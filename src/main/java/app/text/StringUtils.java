package app.text;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Builds the texts, addresses and dates that the screens show and fetch.
 */
public final class StringUtils {
    private StringUtils() {
    }

    // A Gregorian calendar at midnight of the given day; month counts from 0.
    public static Calendar createCalendar(int year, int month, int day) {
        return new GregorianCalendar(year, month, day);
    }

    public static Calendar createDate(int year, int month, int day) {
        return createCalendar(year, month, day);
    }

    public static Calendar calendarOf(int year, int month, int day) {
        return createCalendar(year, month, day);
    }

    // Appends text, separator and the calendar's field to the builder.
    public static String appendWithField(StringBuilder builder, String text, String separator, Calendar calendar, int field) {
        return builder.append(text).append(separator).append(calendar.get(field)).toString();
    }

    /** The same with an ICU calendar, such as the Islamic one. */
    public static String appendWithField(StringBuilder builder, String text, String separator, android.icu.util.Calendar calendar, int field) {
        return builder.append(text).append(separator).append(calendar.get(field)).toString();
    }

    /** The number followed by its ordinal suffix, e.g. 21 and "st" give "21st". */
    public static String appendOrdinal(int number, String suffix, StringBuilder builder) {
        return builder.append(number).append(suffix).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String appendText(String first, String second) {
        return first + second;
    }

    // Appends text from index start on to the builder.
    public static String appendRemainder(int start, String text, StringBuilder builder) {
        return builder.append(text.substring(start)).toString();
    }

    public static String buildUrl(Object name, String prefix, String suffix) {
        return prefix + name + suffix;
    }

    public static String joinWithSeparator(String first, Object separator, String second) {
        return first + separator + second;
    }

    // The text from start up to the last n characters, which are left off.
    public static String slice(int n, int start, String text) {
        return text.substring(start, text.length() - n);
    }
}
