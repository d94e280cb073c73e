package app.ui.surah;

/**
 * One Quran theme's colours as the theme list shows them: the header and tick (primaryColor), the
 * surah titles, the verse number line (infoColor) and its sign background, the three texts, and
 * the page background (imageRes: a drawable, or 0 for a theme with a plain colour page).
 */
public final class ThemeColors {
    public int primaryColor;
    public int titleColor;
    public int infoColor;
    public int signsBackgroundColor;
    public int arabicColor;
    public int transliterationColor;
    public int translationColor;
    public int imageRes;
}
