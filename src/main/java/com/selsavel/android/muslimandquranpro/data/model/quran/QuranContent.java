/*
 * Bundles a QuranSection, a Surah and a list of Verse objects as public fields, with no logic of
 * its own.
 */
package com.selsavel.android.muslimandquranpro.data.model.quran;

import java.util.List;

public class QuranContent {

    public QuranSection section;

    public Surah surah;

    public List<Verse> verses;

}
