/*
 * Static helpers for the home screens and nearby features. They build strings that end up as
 * widget text or log lines, save settings as JSON in SharedPreferences, launch activities from the
 * home activities, set up Islamic calendars, apply blur and image tint, and parse numbers from
 * text fields. The StringBuilder helpers append to the builder passed in, so the caller's builder
 * is changed. Some forward to helpers in core.HomeUtils or LessonPathUtils.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.icu.util.IslamicCalendar;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.constraintlayout.widget.ConstraintLayout;

import eightbitlab.com.blurview.BlurViewFacade;
import eightbitlab.com.blurview.RenderScriptBlur;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.model.CityModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedLessonsActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedPracticeGuideBottomSheet;
import com.ironsource.mediationsdk.logger.IronLog;

import eightbitlab.com.blurview.BlurView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

public abstract class HomeUtils {
    /** builder, then the app's cache folder, then path: where the baby names' recordings are kept. */
    public static String cacheDirPath(Context context, StringBuilder builder, String path) {
        return builder.append(context.getCacheDir().getPath()).append(path).toString();
    }

    /**
     * Whatever text sb already holds is shown in view i in front of str and str2.
     */
    public static void appendAndSetText(StringBuilder sb, String str, String str2, RemoteViews remoteViews, int i) {
        sb.append(str);
        sb.append(str2);
        remoteViews.setTextViewText(i, sb.toString());
    }

    /** The widget's row for tomorrow's prayer: name and note, after the time's view is set. */
    public static void appendRemoteViewText(RemoteViews timeShown, String str, String str2, RemoteViews remoteViews, int i) {
        // With a fresh builder, view i gets exactly str followed by str2.
        appendAndSetText(new StringBuilder(), str, str2, remoteViews, i);
    }

    /**
     * Same pattern as appendAndSetText, but the joined text goes to the logger's verbose level.
     */
    public static void appendAndLogVerbose(StringBuilder sb, String str, String str2, IronLog ironLog) {
        sb.append(str);
        sb.append(str2);
        ironLog.verbose(sb.toString());
    }

    public static boolean textEquals(EditText editText, String str) {
        return editText.getText().toString().equals(str);
    }

    /**
     * The text is parsed after removeCommas. Text that is empty or still not a number counts as 0.
     */
    public static double parseDouble(EditText editText) {
        try {
            // Only NumberFormatException is caught, and Double.parseDouble also accepts forms such
            // as "1e3" or "NaN".
            return Double.parseDouble(core.HomeUtils.removeCommas(editText.getText().toString()));
        } catch (NumberFormatException e) {
            return 0.0d;
        }
    }

    /**
     * Java's % keeps the sign of the left side: addSubtractMod(1, 2, 5, 7) is (1 + 2 − 5) % 7 =
     * −2, not 5.
     */
    public static int addSubtractMod(int i, int i2, int i3, int i4) {
        return (i + i2 - i3) % i4;
    }

    public static IslamicCalendar newClearedIslamicCalendar() {
        IslamicCalendar islamicCalendar = new IslamicCalendar();
        // clear() unsets every field instead of starting from the current moment, so only the
        // fields the caller sets afterwards count.
        islamicCalendar.clear();
        return islamicCalendar;
    }

    public static Bundle serializableBundle(String str, ArrayList list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(str, list);
        return bundle;
    }

    public static BlurViewFacade setupBlur(Home4Activity home4Activity, BlurView blurView, ConstraintLayout constraintLayout) {
        return blurView.setupWith(constraintLayout, new RenderScriptBlur(home4Activity));
    }

    public static TajweedPracticeGuideBottomSheet newPracticeGuideSheet(Bundle bundle) {
        TajweedPracticeGuideBottomSheet tajweedPracticeGuideBottomSheet = new TajweedPracticeGuideBottomSheet();
        tajweedPracticeGuideBottomSheet.setArguments(bundle);
        return tajweedPracticeGuideBottomSheet;
    }

    /**
     * Unlike cacheDirPath, this appends the cache File itself, whose toString is its path.
     */
    public static String appendCacheDir(Context context, StringBuilder sb, String str) {
        sb.append(context.getCacheDir());
        sb.append(str);
        return sb.toString();
    }

    public static String appendTajweedId(TajweedTitleData tajweedTitleData, StringBuilder sb) {
        sb.append(tajweedTitleData.getId());
        return sb.toString();
    }

    public static String appendTajweedIdAndSuffix(TajweedTitleData tajweedTitleData, StringBuilder sb, String str) {
        sb.append(tajweedTitleData.getId());
        sb.append(str);
        return sb.toString();
    }

    /**
     * The appended characters equal str, and a null str throws before anything is appended.
     */
    public static String appendInterned(StringBuilder sb, String str) {
        sb.append(str.intern());
        return sb.toString();
    }

    public static String appendInternedAndSuffix(StringBuilder sb, String str, String str2) {
        sb.append(str.intern());
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Copies one field from source to target, then returns the current time, which does not depend
     * on either calendar.
     */
    public static Date copyFieldAndNow(IslamicCalendar source, int sourceField, IslamicCalendar target, int targetField) {
        target.set(targetField, source.get(sourceField));
        return new Date();
    }

    /**
     * A new Gson serialises the whole model under key str. apply() makes the value visible in
     * memory at once, but the disk write may still be pending.
     */
    public static void saveSettings(SettingsModel settingsModel, SharedPreferences.Editor editor, String str) {
        editor.putString(str, new Gson().toJson(settingsModel));
        editor.apply();
    }

    /** saveSettings under the name the settings sheet calls. */
    public static void putAsJson(SettingsModel settingsModel, SharedPreferences.Editor editor, String str) {
        saveSettings(settingsModel, editor, str);
    }

    /**
     * Starts cls from the given activity with an intent that carries no extras; the Home2 and
     * Home4 variants below do the same.
     */
    public static void launchFromHome1(Home1Activity home1Activity, Class cls) {
        home1Activity.startActivity(new Intent(home1Activity, cls));
    }

    public static void launchFromHome2(Home2Activity home2Activity, Class cls) {
        home2Activity.startActivity(new Intent(home2Activity, cls));
    }

    public static void launchFromHome4(Home4Activity home4Activity, Class cls) {
        home4Activity.startActivity(new Intent(home4Activity, cls));
    }

    /** The main menu's items, indexed by id (Home4Activity's menu grid). */
    public static ArrayList<HomeItem> getHomeItems(Context context) {
        return core.HomeUtils.buildMainMenuItems(context);
    }

    public static void launchWithTajweedData(TajweedLessonsActivity tajweedLessonsActivity, Class cls, String str, TajweedTitleData tajweedTitleData) {
        tajweedLessonsActivity.startActivity(new Intent(tajweedLessonsActivity, cls).putExtra(str, tajweedTitleData));
    }

    public static void setImageTint(String str, ImageView imageView) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything else.
        imageView.setImageTintList(ColorStateList.valueOf(Color.parseColor(str)));
    }

    public static void tintImageView(String str, ImageView imageView) {
        setImageTint(str, imageView);
    }

    public static android.icu.util.Calendar createIslamicCalendar() {
        return LessonPathUtils.createIslamicCalendar();
    }

    public static void decodeChars(String str, String charsetName, char[] cArr, int i, int i2) {
        try {
            // Encodes str with charsetName, reads the bytes as big-endian two-byte chars, and
            // copies i2 of them into cArr from offset i. A trailing odd byte is dropped, and
            // failures pass through rethrow.
            ByteBuffer.wrap(str.getBytes(charsetName)).asCharBuffer().get(cArr, i, i2);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void appendCountryName(StringBuilder sb, String str, CityModel cityModel) {
        sb.append(str);
        sb.append(cityModel.getCountryName());
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
