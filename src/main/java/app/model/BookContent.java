/*
 * Pairs a Surah-typed book with one hadith Content in public fields.
 */
package app.model;

import com.selsavel.android.muslimandquranpro.data.model.hadith.Content;

public class BookContent {
    public Surah book;

    public Content content;
}
