package reader;

import java.io.Serializable;
import java.util.List;

/**
 * One verse as a row of the Quran reader shows it: the verse's texts and markers copied from the
 * database's Verse, its reader state, and, on a page row, the character offsets where each verse
 * of the page starts in each joined text.
 */
public class Verse implements Serializable {
    public int verseId;
    public int no;
    public int mushafPageNo;
    public String arabicClean;
    public String indoPak;
    public String indoPakTajweed;
    public String uthmanic;
    public String mushaf;
    public String translation;
    public String transliteration;
    public String hizb;
    public String juz;
    public String manzil;
    public String ruba;
    public String ruku;
    public String sajda;
    public boolean bookmarked;
    public boolean highlight;
    public boolean noteAdded;
    public boolean read;
    public String bgColor;
    public String fgColor;
    public List<Integer> indoPakOffsets;
    public List<Integer> uthmanicOffsets;
    public List<Integer> mushafOffsets;
    public List<Integer> translationOffsets;
    public List<Integer> transliterationOffsets;
}
