/*
 * Mutable Serializable record holding a type code, a last flag, one verse or a list of verses with
 * their ruba numbers, and a PageState and ChapterInfo created non-null with each instance.
 */
package com.selsavel.android.muslimandquranpro.ui.quran;

import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;

import java.io.Serializable;
import java.util.List;

import app.quran.ui.PageState;
import app.quran.ui.ChapterInfo;

public class QuranItem implements Serializable {
    public boolean last;
    public int type;
    public reader.Verse verse;
    public List<Verse> verses;
    public List<Integer> verseRubaNo;
    public PageState section = new PageState();
    public int rubaNo;
    public ChapterInfo surah = new ChapterInfo();
}
