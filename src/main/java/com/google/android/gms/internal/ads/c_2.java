package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Template;
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod;
import com.selsavel.android.muslimandquranpro.data.model.prayer.CustomCalcMethod;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeCorrection;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.PrayerTimesCalculator;
import retrofit2.Retrofit;

/**
 * The app's shared helpers: views, JSON, prayer calculation settings, widget texts, intents and
 * preferences.
 */
public final class c_2 {
    private c_2() {
    }

    /** Inflates a layout from the parent's context. */
    public static View g(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /** Reads JSON into the class; null JSON gives null. */
    public static Object l(Class<?> type, Gson gson, String json) {
        return gson.fromJson(json, type);
    }

    public static Object parseJson(Class<?> type, Gson gson, String json) {
        return l(type, gson, json);
    }

    public static String n(Object value) {
        return new Gson().toJson(value);
    }

    /** Tints the view's background with a colour such as "#RRGGBB". */
    // Sets a bottom sheet dialog's sheet (the view with the given id) to the given state, for
    // example 3 = expanded, and hands back its behavior.
    public static BottomSheetBehavior<View> i(BottomSheetDialog dialog, int sheetId, int state) {
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(dialog.findViewById(sheetId));
        behavior.setState(state);
        return behavior;
    }

    public static void w(View view, String color) {
        view.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
    }

    public static void B(int[][] states, int[] colors, Drawable drawable) {
        drawable.setTintList(new ColorStateList(states, colors));
    }

    /** Adds the method to the list and hands back a new list for the next method's polygon. */
    public static ArrayList<LatLng> s(List<CalculationMethod> methods, CalculationMethod method) {
        methods.add(method);
        return new ArrayList<>();
    }

    public static void v(double latitude, double longitude, List<LatLng> polygon) {
        polygon.add(new LatLng(latitude, longitude));
    }

    public static PolylineOptions e(boolean geodesic) {
        return new PolylineOptions().geodesic(geodesic);
    }

    /** All calculation methods, in the order their indexes are stored. */
    public static ArrayList<CalculationMethod> r() {
        return new CalculationMethod().getCalculationMethodList();
    }

    public static Object j(int index) {
        return r().get(index);
    }

    /** Copies the user's custom angles and minutes into the method. */
    public static void y(PrayerTimeSettingsModel settings, CalculationMethod method) {
        CustomCalcMethod custom = settings.getPrayerCustomMethod();
        if (custom == null) {
            return;
        }
        method.setFajrAngle(custom.getFajrAngle());
        method.setMaghribSelector(custom.getMaghribSelector());
        method.setMaghribAngle(custom.getMaghribAngle());
        method.setMaghribMinutes(custom.getMaghribMinutes());
        method.setIshaSeletor(custom.getIshaSeletor());
        method.setIshaAngle(custom.getIshaAngle());
        method.setIshaMinutes(custom.getIshaMinutes());
    }

    /**
     * Puts the manual corrections, in minutes, into the calculator's adjustments and returns the
     * daylight-saving mode for its adjustmentMode. The list holds one correction a prayer, in the
     * adjustments' order (Fajr, Sunrise, Dhuhr, Asr, Maghrib, Isha, Qiyam); its corrected value
     * index is the picker's position, not a slot.
     */
    public static int d(PrayerTimeSettingsModel settings, PrayerTimesCalculator calculator) {
        ArrayList<PrayerTimeCorrection> corrections = settings.getManualCorrectionsList();
        if (corrections != null) {
            for (int index = 0; index < corrections.size() && index < calculator.adjustments.length; index++) {
                calculator.adjustments[index] = corrections.get(index).getCorrectValue();
            }
        }
        return settings.dayLightSaving;
    }

    /** (end - start) divided by both units: milliseconds to minutes with 1000 and 60. */
    public static long e(long end, long start, long unit, long per) {
        return (end - start) / unit / per;
    }

    /** The same span from a start calendar to an end instant; the home screens pass these. */
    public static long e(java.util.Calendar start, long end, long unit, long per) {
        return (end - start.getTimeInMillis()) / unit / per;
    }

    public static QueryPurchasesParams h(String productType) {
        return QueryPurchasesParams.newBuilder().setProductType(productType).build();
    }

    public static Retrofit.Builder u(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl);
    }

    /** The template's background file name with the extension. */
    public static String o(Template template, StringBuilder builder, String extension) {
        return builder.append(template.getBackgroundImage()).append(extension).toString();
    }

    public static Intent f(Context context, Class<?> target, String key, int value) {
        return new Intent(context, target).putExtra(key, value);
    }

    public static List<String> t(Context context, int arrayId) {
        return Arrays.asList(context.getResources().getStringArray(arrayId));
    }

    public static List<String> getStringArray(Context context, int arrayId) {
        return t(context, arrayId);
    }

    public static int c(Context context, String name, int mode, int defaultValue, String key) {
        return context.getSharedPreferences(name, mode).getInt(key, defaultValue);
    }

    public static int getIntPreference(Context context, String name, int mode, int defaultValue, String key) {
        return c(context, name, mode, defaultValue, key);
    }

    public static RuntimeException m(Throwable cause, Throwable reported) {
        return new RuntimeException(reported.getMessage(), cause);
    }

    public static RuntimeException wrapException(Throwable cause, Throwable reported) {
        return m(cause, reported);
    }

    public static RuntimeException wrapParseError(Throwable cause, Throwable reported) {
        return m(cause, reported);
    }

    /** Shows the time in the view and returns it, for the caller to show a note beside it. */
    public static RemoteViews p(RemoteViews views, int viewId, String time) {
        views.setTextViewText(viewId, time);
        return views;
    }

    /** Shows the prayer name and starts the "name@time" label. */
    public static StringBuilder q(RemoteViews views, int viewId, CharSequence name, String separator) {
        views.setTextViewText(viewId, name);
        return new StringBuilder().append(name).append(separator);
    }

    public static StringBuilder buildPrayerLabel(RemoteViews views, int viewId, CharSequence name, String separator) {
        return q(views, viewId, name, separator);
    }

    public static StringBuilder startPrayerNameText(RemoteViews views, int viewId, CharSequence name, String separator) {
        return q(views, viewId, name, separator);
    }

    /** Ends the label with the time and shows it in the view. */
    public static void z(StringBuilder label, String time, RemoteViews views, int viewId) {
        views.setTextViewText(viewId, label.append(time).toString());
    }

    public static void setPrayerText(StringBuilder label, String time, RemoteViews views, int viewId) {
        z(label, time, views, viewId);
    }

    public static void setTimeText(StringBuilder label, String time, RemoteViews views, int viewId) {
        z(label, time, views, viewId);
    }
}
