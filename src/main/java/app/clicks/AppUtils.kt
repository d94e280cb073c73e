/*
 * Stateless static helpers for offset arithmetic, string building, widget text colors, display
 * metrics, layout params, reading a parcel and saving a theme to preferences. Each works only on
 * its own arguments and shares no state with the others. The hint-color methods parse
 * colors.hintColor again on every call. The builder-based string methods append to the caller's
 * StringBuilder, so that builder keeps the added text after the call.
 */
package app.clicks

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Parcel
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Display
import android.widget.RelativeLayout
import android.widget.RemoteViews

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.gson.Gson

import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONObject

/**
 * Static helpers for logging, string building, colors and layout; each works only on the arguments
 * it is given. The ad SDKs' logging and JSON helpers that the release build merged in here stay out.
 */
object AppUtils {
    @JvmStatic
    fun lengthPlus(value: Int, offset: Int): Int {
        // Counts the characters of the decimal form, including a minus sign: lengthPlus(-42, 3)
        // gives "-42".length 3 plus 3, so 6.
        return value.toString().length + offset
    }

    @JvmStatic
    fun calcOffset(value: Int, offset1: Int, offset2: Int, offset3: Int): Int {
        // Only offset2 is subtracted: calcOffset(10, 2, 5, 1) gives 10 + 2 - 5 + 1 = 8.
        return value + offset1 - offset2 + offset3
    }

    @JvmStatic
    fun sumFive(value: Int, offset1: Int, offset2: Int, offset3: Int, offset4: Int): Int {
        return value + offset1 + offset2 + offset3 + offset4
    }

    @JvmStatic
    fun setTextColorPair(views: RemoteViews, id3: Int, color: Int, colors: ThemeColors, id4: Int): Int {
        // id3 takes the caller's color as given, while id4 gets the parsed hint color.
        // Color.parseColor throws IllegalArgumentException if hintColor is not a color string it
        // accepts, and by then id3 has already been set.
        views.setTextColor(id3, color)
        views.setTextColor(id4, Color.parseColor(colors.hintColor))
        return Color.parseColor(colors.hintColor)
    }

    @JvmStatic
    fun applyColorToViews(colors: ThemeColors, views: RemoteViews, id5: Int, id6: Int, id7: Int): Int {
        // All three views get the same hint color, parsed separately each time, four times
        // counting the returned value.
        views.setTextColor(id5, Color.parseColor(colors.hintColor))
        views.setTextColor(id6, Color.parseColor(colors.hintColor))
        views.setTextColor(id7, Color.parseColor(colors.hintColor))
        return Color.parseColor(colors.hintColor)
    }

    @JvmStatic
    fun setTextAndHintColor(views: RemoteViews, id3: Int, color: Int, colors: ThemeColors, id4: Int): Int =
        setTextColorPair(views, id3, color, colors, id4)

    @JvmStatic
    fun setHintColors(colors: ThemeColors, views: RemoteViews, id5: Int, id6: Int, id7: Int): Int =
        applyColorToViews(colors, views, id5, id6, id7)

    @JvmStatic
    fun getMetrics(defaultDisplay: Display): DisplayMetrics = getDisplayMetrics(defaultDisplay)

    /**
     * Fills a new DisplayMetrics from the display on each call, so no two callers share the
     * returned object.
     */
    @JvmStatic
    fun getDisplayMetrics(defaultDisplay: Display): DisplayMetrics {
        val displayMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics
    }

    @JvmStatic
    fun createLayoutParams(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams {
        // The rule is added without an anchor id, so it fits rules that refer to the parent, such
        // as centering, rather than rules relative to a sibling view.
        return RelativeLayout.LayoutParams(width, height).apply { addRule(rule) }
    }

    @JvmStatic
    fun readObjectWrapper(parcel: Parcel): IObjectWrapper {
        val asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
        // The parcel is recycled here, so the caller must not read from or recycle it again after
        // this call.
        parcel.recycle()
        return asInterface
    }

    @JvmStatic
    fun concatWithLong(value: Long, left: String, right: String): String = "$left$value$right"

    @JvmStatic
    fun appendLong(id8: Long, str: String, sb4: StringBuilder): String {
        // Text already in sb4 stays in front: with sb4 holding "a", appendLong(5, "id=", sb4)
        // returns "aid=5".
        sb4.append(str)
        sb4.append(id8)
        return sb4.toString()
    }

    @JvmStatic
    fun appendExceptionMessage(e: Exception, sb3: StringBuilder): String {
        // A null message is appended by StringBuilder as the text null.
        sb3.append(e.message)
        return sb3.toString()
    }

    @JvmStatic
    fun appendAll(sb5: StringBuilder, left: String, middle: Int, right: String): String {
        sb5.append(left)
        sb5.append(middle)
        sb5.append(right)
        return sb5.toString()
    }

    // Only value and locale take part; the other arguments serve the null checks.
    @JvmStatic
    fun toLowerCaseChecked(checkedLocale: Locale, localeMessage: String, value: String, locale: Locale, resultMessage: String): String {
        val lowerCase = value.lowercase(locale)
        return lowerCase
    }

    @JvmStatic
    fun joinWithComma(list: Array<CharSequence>): String {
        var result = ""
        val sb = StringBuilder()
        // An empty array skips the loop and returns the empty result; ["a", "b", "c"] gives
        // "a,b,c" with no trailing comma.
        if (list.isNotEmpty()) {
            sb.append(list[0])
            var i = 1

            while (i < list.size) {
                sb.append(",")
                sb.append(list[i])
                i++
            }

            result = sb.toString()
        }

        return result

    }

    @JvmStatic
    fun createMap(k: String?, v: String?): HashMap<String?, String?> =
            HashMap<String?, String?>().apply { put(k, v) }

    @JvmStatic
    fun saveToPreferences(themeColors: ThemeColors, editor2: SharedPreferences.Editor, key: String) {
        // apply writes asynchronously, and it also commits any other edits the caller had already
        // queued on this editor.
        editor2.putString(key, Gson().toJson(themeColors))
        editor2.apply()
    }

}
