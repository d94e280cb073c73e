package com.selsavel.android.muslimandquranpro.ui.ramadan;

import java.io.Serializable;

/**
 * One dua as the Ramadan, Ramadan-other, Hajj and Umrah guide and dua-speech screens read it. Each
 * screen saves it as one "!"-joined record of the fields it shows (AudioFileUtils.updateRamadanDua),
 * so every screen reads its own subset of these fields.
 */
public class DuaItem implements Serializable {
    public int id;
    public int number;
    public String itemId;
    public String title;
    public String name;
    public String text;
    public String category;
    public String categoryName;
    public String source;
    public String range;
    public String reference;
    public String note;
    public String speechFile;

    // Arabic text, its transliteration and its English meaning under each screen's names
    public String arabic;
    public String arabicText;
    public String transliteration;
    public String roman;
    public String english;
    public String meaning;

    // the shown translation and the language it is in
    public String translation;
    public String altTranslation;
    public String translations;
    public String translationText;
    public String translationCode;
    public String translationLanguage;
    public String translatedMeaning;
    public String translatedLanguage;
    public String languageCode;
    public boolean translated;
    public boolean translationShown;

    public boolean favorite;
    public String favoriteDate;
    public boolean bookmarked;

    public boolean isTranslated() {
        return translated;
    }

    public void setTranslated(boolean translated) {
        this.translated = translated;
    }
}
