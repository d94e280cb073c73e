package ui.kalima.listeners;

import java.io.Serializable;

/**
 * One kalima as its reading screen shows it. The eight fields from arabic to note are the saved
 * record, stored joined with '!' in that order; id and title name its recordings and its player.
 * The alternate translation is the one made into the chosen language, shown while showAlternate
 * is set.
 */
public class KalimaItem2 implements Serializable {
    public int id;
    public String title;
    public String arabic;
    public String transliteration;
    public String translation;
    public String alternateTranslation;
    public String languageCode;
    public boolean showAlternate;
    public String flag;
    public String note;
    /** The card's reference line: the kalima's title. */
    public String reference;

    /** The Arabic text, with '#' where the card shows a space. */
    public String getText() {
        return arabic;
    }

    public String getTranslatedText() {
        return alternateTranslation;
    }

    public boolean isTranslated() {
        return showAlternate;
    }
}
