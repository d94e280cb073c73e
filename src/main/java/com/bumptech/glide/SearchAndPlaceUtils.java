package com.bumptech.glide;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

/**
 * The app's search and place helpers: whether a query is Arabic, Arabic text
 * in the plain form the searches compare, and the distance between two places.
 */
public final class SearchAndPlaceUtils {
    private SearchAndPlaceUtils() {}

    /** 1 when text holds an Arabic letter, so the search looks in the Arabic fields; else 0. */
    public static int arabicSearchMode(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u0621' && c <= '\u064A') {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Arabic text without its vowel marks and tatweel, with every alef form as a plain alef, so a
     * query typed without marks finds the marked text.
     */
    public static String plainArabic(String text) {
        StringBuilder plain = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= '\u064B' && c <= '\u065F') || c == '\u0670' || c == '\u0640' || (c >= '\u06D6' && c <= '\u06ED')) {
                continue;
            }
            plain.append(c == '\u0622' || c == '\u0623' || c == '\u0625' || c == '\u0671' ? '\u0627' : c);
        }
        return plain.toString();
    }

    /** The Quran search's form of a query and of a verse's clean text: the same as plainArabic. */
    public static String quranSearchForm(String text) {
        return plainArabic(text);
    }

    /** Distance in metres between two places. */
    public static double distanceMeters(LatLng from, LatLng to) {
        return SphericalUtil.computeDistanceBetween(from, to);
    }
}
