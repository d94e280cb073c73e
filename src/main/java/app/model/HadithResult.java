/*
 * Gathers a hadith Content with its Surah-typed book, Kitab and reference list in public fields.
 */
package app.model;

import com.selsavel.android.muslimandquranpro.data.model.hadith.Content;

import java.util.List;

public class HadithResult {
    public Surah book;

    public Kitab kitab;

    public Content content;

    public List<Reference2> references;
}
