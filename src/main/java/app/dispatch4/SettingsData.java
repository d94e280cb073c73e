package app.dispatch4;

/**
 * Mutable settings holder. Unset fields keep Java defaults: null, 0, 0.0 or false.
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
