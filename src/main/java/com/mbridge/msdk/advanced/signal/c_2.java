/*
 * Forwards each short-named static call unchanged to the ThumbTrackTinter helper with the same
 * parameters, so both names share one body and no state is kept between calls.
 */
package com.mbridge.msdk.advanced.signal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.RemoteViews;

import androidx.media3.common.Format;
import androidx.media3.extractor.TrackOutput;

import com.google.android.gms.maps.model.PolylineOptions;

import java.util.Calendar;

/** ThumbTrackTinter's helpers under short names; the app calls ThumbTrackTinter. */
public final class c_2 {
    /**
     * Private, so the class only serves its static forwarders.
     */
    private c_2() {
    }

    /**
     * Builds a new Format from the builder's current state on each call and hands it to the track.
     */
    public static void A(Format.Builder formatBuilder, TrackOutput track) {
        ThumbTrackTinter.setTrackFormat(formatBuilder, track);
    }

    public static void B(int[][] states, int[] colors, Drawable drawable) {
        ThumbTrackTinter.tintThumbTrack(states, colors, drawable);
    }

    /**
     * If textColor fails to parse, nothing is set; if only otherColor fails, the text colour is
     * already set when Color.parseColor throws IllegalArgumentException.
     */
    public static int b(String textColor, RemoteViews views, int viewId, String otherColor) {
        return ThumbTrackTinter.getColorValue(textColor, views, viewId, otherColor);
    }

    /**
     * Each division truncates: 5,400,000 ms with units 1000, 60 and 60 gives 1 hour, not 1.5; a
     * zero unit throws ArithmeticException.
     */
    public static long c(SharedPreferences prefs, String key, long defaultValue, long unit1, long unit2, long unit3) {
        return ThumbTrackTinter.getElapsedTime(prefs, key, defaultValue, unit1, unit2, unit3);
    }

    public static Intent d(Context context, Class<?> activity, String key, boolean value) {
        return ThumbTrackTinter.createIntentWithFlag(context, activity, key, value);
    }

    public static PolylineOptions e(boolean clickable) {
        return ThumbTrackTinter.polylineOptions(clickable);
    }

    public static String g(String textColor, RemoteViews views, int viewId, Context context, int stringId) {
        return ThumbTrackTinter.setTextColorAndGetString(textColor, views, viewId, context, stringId);
    }

    public static StringBuilder k(int value, String suffix) {
        return ThumbTrackTinter.numberBuilder(value, suffix);
    }

    public static StringBuilder l(String first, String second, String third) {
        return ThumbTrackTinter.stringBuilder(first, second, third);
    }

    /**
     * month is zero-based as Calendar.set expects, and the milliseconds of the current time are
     * kept, since set leaves them unchanged.
     */
    public static Calendar o(int year, int month, int day, int hour, int minute) {
        return ThumbTrackTinter.createCalendar(year, month, day, hour, minute);
    }

    public static void p(int requestCode, String prefix, String tag) {
        ThumbTrackTinter.logAlarm(requestCode, prefix, tag);
    }

    public static void q(SharedPreferences.Editor editor, String key, long value) {
        ThumbTrackTinter.putLongValue(editor, key, value);
    }

    public static void r(Animation animation, long durationMillis) {
        ThumbTrackTinter.setDuration(animation, durationMillis);
    }

    public static void s(RemoteViews views, int viewId, int color, String otherColor, int otherViewId) {
        ThumbTrackTinter.setTitleColors(views, viewId, color, otherColor, otherViewId);
    }

    /**
     * A startMillis later than the calendar's time stores a negative duration; apply writes to
     * disk in the background and returns nothing.
     */
    public static void y(Calendar calendar, long startMillis, SharedPreferences.Editor editor, String key) {
        ThumbTrackTinter.saveTimestamp(calendar, startMillis, editor, key);
    }

    public static void z(Calendar calendar, SharedPreferences.Editor editor, String key) {
        ThumbTrackTinter.saveCalendarTime(calendar, editor, key);
    }
}
