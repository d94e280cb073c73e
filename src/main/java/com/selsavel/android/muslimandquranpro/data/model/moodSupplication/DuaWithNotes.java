/*
 * Bundles one MultilingualVerse dua with the list of DuaEntry notes attached to it, as a single
 * Serializable holder with public fields.
 */
package com.selsavel.android.muslimandquranpro.data.model.moodSupplication;

import app.model.dua.DuaEntry;
import app.model.dua.MultilingualVerse;

import java.io.Serializable;
import java.util.List;

public class DuaWithNotes implements Serializable {
    public MultilingualVerse dua;
    public List<DuaEntry> duaNotes;
}
