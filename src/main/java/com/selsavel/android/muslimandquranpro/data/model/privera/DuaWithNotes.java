/*
 * Pairs one TranslatedVerse with a list of DuaEntry items in public fields, with no getters or
 * checks.
 */
package com.selsavel.android.muslimandquranpro.data.model.privera;

import java.io.Serializable;
import java.util.List;

import app.model4.TranslatedVerse;
import app.model4.DuaEntry;

public class DuaWithNotes implements Serializable {
    public TranslatedVerse dua;
    public List<DuaEntry> duaNotes;
}
