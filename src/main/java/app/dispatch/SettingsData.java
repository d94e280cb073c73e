package app.dispatch;

/**
 * Mutable holder, also one chapter row of a reciter's download list: arabicFont is its queue name,
 * languageCode the reciter prefix, languageName the URL prefix, repeatCount the chapter number,
 * sourceName its folder, arabicFontSize the verse count, transliFontSize the files downloaded,
 * transFontSize the size, displayName the size label, playbackSpeed the progress, themeIndex the
 * state (0 not downloaded, 1 downloading, 2 done) and autoScroll whether it is queued. Unset
 * fields keep Java defaults: null, 0, 0.0 or false.
 */
public final class SettingsData {
    public String arabicFont;
    public String translationFont;
    public String transliterationFont;
    public int arabicFontSize;
    public double transFontSize;
    public int transliFontSize;
    public boolean autoScroll;
    public double playbackSpeed;
    public int repeatCount;
    public String languageName;
    public int themeIndex;
    public boolean appearPopup;
    public String languageCode;
    public String sourceName;
    public String displayName;
}
