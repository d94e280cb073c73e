package core;

import android.content.Context;

import java.util.ArrayList;

/** The Quran navigation lists' name for HomeUtils' surah name lists and Arabic numerals. */
public final class QuranTextUtils {
    private QuranTextUtils() {
    }

    public static ArrayList<String> loadSurahNames(Context context) { return HomeUtils.loadSurahNames(context); }

    public static ArrayList<String> loadSurahNameTransliterations(Context context) { return HomeUtils.loadSurahNameTransliterations(context); }

    public static String toArabicNumeralText(int number) { return HomeUtils.toArabicNumeral(number); }
}
