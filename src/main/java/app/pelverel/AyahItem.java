package app.pelverel;

/**
 * One ayah of a salah guide step, parsed from the step's JSON by PelveRelAdapter and shown by
 * MixedContentAdapter's AyahViewHolder rows. The fields under "other names" are read and written
 * by the translation listeners under names of their own for values that the first group holds:
 * arabicText is arabic, transliterationText transliteration, translationText and entries the
 * translation, translatedText extra (the translation into the chosen language), translationCode
 * languageCode, showingTranslation and translated matchesLanguage, surahNumber prayerId,
 * ayahNumber index and sectionName stepId.
 */
public final class AyahItem {
    public String prayerId;
    public String stepId;
    /** The ayah's position in its step, as a string. */
    public String index;
    public String description;
    public String arabic;
    public String transliteration;
    public String translation;
    public String description2;
    public String note;
    public String audio;
    /** The translation into the chosen language, and its language code. */
    public String extra;
    public String languageCode;
    /** The translation shown is the one in languageCode. */
    public boolean matchesLanguage;
    /** The ayah is bookmarked. */
    public boolean selected;
    /** The ayah's audio is playing. */
    public boolean playing;
    /** The row shows the selected ayah's audio controls. */
    public boolean expanded;
    public String audioKey;
    public String reciterId;
    public String ayahKey;

    // Other names
    public String arabicText = "";
    public String transliterationText = "";
    public String translationText = "";
    public String entries = "";
    public String translatedText;
    public String translationCode;
    public boolean showingTranslation;
    public boolean translated;
    public String surahNumber;
    public String ayahNumber;
    public String sectionName;
}
