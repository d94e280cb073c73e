package com.mbridge.msdk.advanced.signal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.RemoteViews;

import androidx.media3.common.Format;
import androidx.media3.extractor.TrackOutput;

import com.google.android.gms.maps.model.PolylineOptions;

import java.util.Calendar;

/**
 * The app's small shared helpers: switch thumb and track tints, widget text colours, the widgets'
 * placement and visible-time records, and string, calendar and intent builders. c_2 holds the
 * same helpers under short names.
 */
public final class ThumbTrackTinter {
    private ThumbTrackTinter() {
    }

    /** Tints a switch's thumb or track drawable, one colour per state. */
    public static void tintThumbTrack(int[][] states, int[] colors, Drawable drawable) {
        drawable.setTintList(new ColorStateList(states, colors));
    }

    /** Sets the view's text colour and returns the other colour, parsed. */
    public static int getColorValue(String textColor, RemoteViews views, int viewId, String otherColor) {
        views.setTextColor(viewId, Color.parseColor(textColor));
        return Color.parseColor(otherColor);
    }

    /** Sets the first view's text colour, then the second's to the parsed colour. */
    public static void setTitleColors(RemoteViews views, int viewId, int color, String otherColor, int otherViewId) {
        views.setTextColor(viewId, color);
        views.setTextColor(otherViewId, Color.parseColor(otherColor));
    }

    /** Sets the view's text colour and returns the string resource. */
    public static String setTextColorAndGetString(String textColor, RemoteViews views, int viewId, Context context, int stringId) {
        views.setTextColor(viewId, Color.parseColor(textColor));
        return context.getString(stringId);
    }

    /** The stored milliseconds divided in turn by each unit: (ms, 1000, 60, 60) gives hours. */
    public static long getElapsedTime(SharedPreferences prefs, String key, long defaultValue, long unit1, long unit2, long unit3) {
        return prefs.getLong(key, defaultValue) / unit1 / unit2 / unit3;
    }

    /** Stores the milliseconds from startMillis to the calendar's time. */
    public static void saveTimestamp(Calendar calendar, long startMillis, SharedPreferences.Editor editor, String key) {
        editor.putLong(key, calendar.getTimeInMillis() - startMillis);
        editor.apply();
    }

    /** Stores the calendar's time. */
    public static void saveCalendarTime(Calendar calendar, SharedPreferences.Editor editor, String key) {
        editor.putLong(key, calendar.getTimeInMillis());
        editor.apply();
    }

    public static void putLongValue(SharedPreferences.Editor editor, String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    /** Today's calendar set to the given date, hour and minute, at second 0. */
    public static Calendar createCalendar(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, 0);
        return calendar;
    }

    public static Intent createIntentWithFlag(Context context, Class<?> activity, String key, boolean value) {
        Intent intent = new Intent(context, activity);
        intent.putExtra(key, value);
        return intent;
    }

    /** value + suffix, to be continued by the caller: (7, ":0") starts "7:0". */
    public static StringBuilder numberBuilder(int value, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    public static StringBuilder stringBuilder(String first, String second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    public static void logAlarm(int requestCode, String prefix, String tag) {
        Log.d(tag, prefix + requestCode);
    }

    public static void setDuration(Animation animation, long durationMillis) {
        animation.setDuration(durationMillis);
    }

    /** Gives the track the format that the builder holds. */
    public static void setTrackFormat(Format.Builder formatBuilder, TrackOutput track) {
        track.format(formatBuilder.build());
    }

    /** New polyline options, clickable or not. */
    public static PolylineOptions polylineOptions(boolean clickable) {
        return new PolylineOptions().clickable(clickable);
    }
}
