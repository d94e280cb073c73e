/*
 * Groups one hadith Content with lists of its notes and references; all three fields start null.
 */
package app.model;

import com.selsavel.android.muslimandquranpro.data.model.hadith.Content;

import java.util.List;

public class ContentWithNotes {
    public Content content;

    public List<HadithNote> hadithNotes;

    public List<Reference2> references;
}
