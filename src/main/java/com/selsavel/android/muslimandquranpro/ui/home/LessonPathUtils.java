package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.icu.util.Calendar;
import android.icu.util.IslamicCalendar;
import android.widget.ImageView;

import com.google.gson.Gson;

import java.util.Date;

/** Small helpers of the home cards and widgets: Hijri dates, icon tints and stored settings. */
public final class LessonPathUtils {
    private LessonPathUtils() {
    }

    public static Calendar createIslamicCalendar() {
        return new IslamicCalendar();
    }

    /** Copies one field of the source into the target and gives the target's date. */
    public static Date copyCalendarField(Calendar source, int field, Calendar target, int targetField) {
        target.set(targetField, source.get(field));
        return target.getTime();
    }

    public static void tintImageView(String color, ImageView imageView) {
        imageView.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
    }

    public static void setImageTint(String color, ImageView imageView) {
        tintImageView(color, imageView);
    }

    public static void saveSettingsJson(Object settings, SharedPreferences.Editor editor, String key) {
        editor.putString(key, new Gson().toJson(settings)).apply();
    }
}
