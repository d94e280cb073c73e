/*
 * Static text, colour, widget-id and calendar helpers, most of which are thin aliases that forward
 * to a few core methods, so changing a core method changes every alias that calls it. Values are
 * joined with string concatenation, builders passed in are changed in place and also returned or
 * turned into strings, and colour strings are parsed and set on RemoteViews for app widgets.
 * Nothing keeps state between calls.
 */
package app.tasks;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Iterator;

/**
 * Text joins used across the app, widget colour settings on RemoteViews, widget id look-ups and
 * dates on the Hijri calendar's start.
 */
public final class StringUtils {
    /**
     * Private, so the class is used only through its static methods.
     */
    private StringUtils() {
    }

    public static String concat(Object first, Object second) {
        // String.valueOf makes the first operand a string, so the rest append as text and a null
        // prints as "null": concat(1, 2) gives "12", not 3.
        return String.valueOf(first) + second;
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    /** The text from start, less its last count characters (a list's trailing separator). */
    public static String trimEnd(int count, int start, String text) {
        // For example trimEnd(2, 0, "a, b, ") takes substring(0, 6 - 2) and gives "a, b"; if count
        // is greater than the length less start, substring throws StringIndexOutOfBoundsException.
        return text.substring(start, text.length() - count);
    }

    public static String join(Object first, Object separator, Object second) {
        // Forwards to the three-part concat; the aliases down to appendText likewise only forward,
        // so their output always equals concat's.
        return concat(first, separator, second);
    }

    public static String join(Object first, Object second) { return concat(first, second); }

    public static String joinPath(Object directory, Object separator, Object name) {
        return concat(directory, separator, name);
    }

    public static String concatPath(Object first, Object second) {
        return concat(first, second);
    }

    public static String withPrefix(Object prefix, Object value) {
        return concat(prefix, value);
    }

    public static String format(Object message, Object value) {
        return concat(message, value);
    }

    public static String appendText(Object text, Object more) {
        return concat(text, more);
    }

    public static String buildPath(Object first, Object second, Object third, Object fourth, Object fifth) {
        // Five values joined in order; as with concat, a null prints as "null".
        return String.valueOf(first) + second + third + fourth + fifth;
    }

    /** prefix, value and suffix as one builder: ("0", 5, ":0") gives "05:0". */
    public static StringBuilder builderOf(Object value, String prefix, String suffix) {
        // A null prefix makes the StringBuilder constructor throw NullPointerException, while a
        // null value or suffix appends as "null".
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** prefix + value + suffix, for file names and addresses such as "99names_3.mp3". */
    public static String surround(Object value, String prefix, String suffix) {
        return builderOf(value, prefix, suffix).toString();
    }

    public static String buildUrl(Object value, String prefix, String suffix) {
        return surround(value, prefix, suffix);
    }

    public static String formatAudioName(Object value, String prefix, String suffix) {
        return surround(value, prefix, suffix);
    }

    /** Appends the text from index start: (3, "#FF123456", "#1A") gives "#1A123456". */
    public static String appendSubstring(int start, String text, StringBuilder builder) {
        // The caller's builder is changed in place and keeps the appended text; substring throws
        // if start is past the end of text, and a start equal to its length appends nothing.
        return builder.append(text.substring(start)).toString();
    }

    public static String appendSuffix(int start, String text, StringBuilder builder) {
        return appendSubstring(start, text, builder);
    }

    public static String prefixed(int start, String text, StringBuilder builder) {
        return appendSubstring(start, text, builder);
    }

    public static String appendRemainder(int start, String text, StringBuilder builder) {
        return appendSubstring(start, text, builder);
    }

    public static StringBuilder appendAll(StringBuilder builder, Object first, Object second, Object third) {
        // Returns the same builder so calls can chain, e.g. appendAll(b, "x=", 1, ", ") and then
        // finishFields(b, 2, ')') leaves "x=1, 2)" after what b held.
        return builder.append(first).append(second).append(third);
    }

    /** Ends a toString: the last field's value and the closing character. */
    public static String finishFields(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String build(StringBuilder builder, Object value, char end) {
        return finishFields(builder, value, end);
    }

    public static String appendAndBuild(StringBuilder builder, Object value, char end) {
        return finishFields(builder, value, end);
    }

    public static ClassCastException castFailure(Iterator<?> iterator) {
        // Calls next() to put the element in the message, so the iterator moves on one place and
        // throws NoSuchElementException instead if none is left.
        return new ClassCastException("Unexpected element " + iterator.next());
    }

    /**
     * Sets a colour through the view's method (such as "setColorFilter") and returns the parsed
     * second colour, for the text drawn over it.
     */
    public static int setIntAndParseColor(String color, RemoteViews views, int viewId, String method, String textColor) {
        // Color.parseColor throws IllegalArgumentException on an unknown colour string; the first
        // colour is set before the second is parsed, so a bad textColor still leaves the first one
        // on views. Example: ("#FF0000", views, id, "setColorFilter", "#FFFFFF") sets red and
        // returns 0xFFFFFFFF.
        views.setInt(viewId, method, Color.parseColor(color));
        return Color.parseColor(textColor);
    }

    public static int applyColorFilter(String color, RemoteViews views, int viewId, String method, String textColor) {
        return setIntAndParseColor(color, views, viewId, method, textColor);
    }

    public static int setColorAndParse(String color, RemoteViews views, int viewId, String method, String textColor) {
        return setIntAndParseColor(color, views, viewId, method, textColor);
    }

    public static int tintAndParseColor(String color, RemoteViews views, int viewId, String method, String textColor) {
        return setIntAndParseColor(color, views, viewId, method, textColor);
    }

    public static int applyFillColor(String color, RemoteViews views, int viewId, String method, String textColor) {
        return setIntAndParseColor(color, views, viewId, method, textColor);
    }

    public static void setTextColors(String color, RemoteViews views, int viewId, String otherColor, int otherViewId) {
        // Each colour is parsed as it is set, so a bad otherColor throws after the first view's
        // colour is already set.
        views.setTextColor(viewId, Color.parseColor(color));
        views.setTextColor(otherViewId, Color.parseColor(otherColor));
    }

    public static void setTextPair(String color, RemoteViews views, int viewId, String otherColor, int otherViewId) {
        setTextColors(color, views, viewId, otherColor, otherViewId);
    }

    public static void setTextColorPair(String color, RemoteViews views, int viewId, String otherColor, int otherViewId) {
        setTextColors(color, views, viewId, otherColor, otherViewId);
    }

    public static int[] getWidgetIds(Context context, Class<?> provider, AppWidgetManager manager) {
        // The ComponentName pairs the provider class with this context's package, and the manager
        // returns the ids of the widgets bound to that provider.
        return manager.getAppWidgetIds(new ComponentName(context, provider));
    }

    public static int[] getAppWidgetIds(Context context, Class<?> provider, AppWidgetManager manager) {
        return getWidgetIds(context, provider, manager);
    }

    /** Midnight of the day, with every other field cleared. */
    public static Calendar createCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time that getInstance filled in, so hour, minute, second and
        // millisecond read as zero; the calendar system follows the default locale, and month
        // counts from 0, so 0 is January.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    public static Calendar createDate(int year, int month, int day) {
        return createCalendar(year, month, day);
    }

    public static Calendar calendarOf(int year, int month, int day) {
        return createCalendar(year, month, day);
    }

    public static String serializeTheme(Object preferences, Object theme) {
        // The theme object becomes its JSON text through a new Gson made on each call.
        return new Gson().toJson(theme);
    }
}
