/*
 * Each instance captures a screen or adapter, one data item and a row position at construction,
 * and `onClick` reads them on every click without changing them. The three player branches (0, 2,
 * 5) share one shape: stop with a flag when the label reads stop, start fresh playback when
 * neither player flag is set, and otherwise toggle by item id, always closing the menu sheet
 * afterwards. The two translation branches (1 and the default) translate the item, persist the
 * screen's settings and then close the sheet. Branches 3 and 4 edit the adapter's flat row list in
 * place and redraw it.
 */
package com.selsavel.android.muslimandquranpro.ui.hisnuldua;

import android.view.View;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes;
import com.selsavel.android.muslimandquranpro.data.model.privera.SettingsModel;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.ramadan.DuaItem;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanDuasActivity;
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaContentActivity;

import app.model.ContentWithNotes;
import app.model.ReaderSettings;
import app.calvivel.ui.ExpandableChildItem;
import app.calvivel.ui.ExpandableGroupItem;
import app.ui.PrayerStatsAdapter;
import ui.kalima.listeners.KalimaItem2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Routes one click to one of six screens. `type` selects the branch, and that branch fixes the
 * runtime classes of `target` and `payload`: 0 for the Welverex dua sheet, 1 for Ramadan duas, 2 for
 * mood duas, 3 for a prayer-stats group row, 4 for a prayer-stats child row, 5 for hadith content,
 * and any other value for the kalima screen. A mismatched pair throws ClassCastException on click.
 */
public final class WelverexDuaClickListener2 implements View.OnClickListener {
    public final Object payload;
    public final Object target;
    public final int position;
    public final int type;

    /**
     * Arguments arrive as (target, payload, position, type), not in field order. Position and type
     * are both ints, so swapping them still compiles and selects a different branch.
     */
    public WelverexDuaClickListener2(Object obj, Object obj2, int i, int i2) {
        this.type = i2;
        this.target = obj;
        this.payload = obj2;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                WelverexDuaActivity welverexDuaActivity = (WelverexDuaActivity) this.target;
                DuaWithNotes duaWithNotes = (DuaWithNotes) this.payload;
                // A "Stop" label calls stopPlayback(true). When neither the Arabic nor the
                // translation flag is set, stopPlayback(false) runs first and recitation then
                // starts at `position`. Otherwise the dua is paused or resumed by its id.
                if (welverexDuaActivity.playText.getText().equals("Stop")) {
                    duaWithNotes.dua.get_id();
                    welverexDuaActivity.stopPlayback(true);
                } else if (!welverexDuaActivity.isArabicPlaying && !welverexDuaActivity.isTranslationPlaying) {
                    duaWithNotes.dua.get_id();
                    welverexDuaActivity.stopPlayback(false);
                    welverexDuaActivity.playDuaRecitation(this.position, duaWithNotes);
                } else {
                    welverexDuaActivity.togglePlayback(duaWithNotes.dua.get_id());
                }
                // Reached from all three paths above, so the options sheet closes whether playback
                // stopped, started or toggled.
                welverexDuaActivity.hadithLogSheet.dismiss();
                return;
            case 1:
                RamadanDuasActivity ramadanDuasActivity = (RamadanDuasActivity) this.target;
                DuaItem duaItem = (DuaItem) this.payload;
                int i = this.position;
                // A null item skips translation and every settings write, but the dialog below
                // still closes.
                if (duaItem != null) {
                    int i2 = RamadanDuasActivity.DEFAULT_INDEX;
                    // Empty text skips only the translation request; the popup flag is still
                    // cleared and the settings are still saved.
                    if (!duaItem.text.isEmpty()) {
                        // With no saved code the device language is used, except that "en" becomes
                        // "fr". For example, a device set to "de" passes "de" and one set to "en"
                        // passes "fr".
                        if (ramadanDuasActivity.settings.getTranslationLanguage().getCode() == null) {
                            String language = Locale.getDefault().getLanguage();
                            if (language.equals("en")) {
                                language = "fr";
                            }
                            ramadanDuasActivity.translateVerse(i, duaItem, language);
                        } else {
                            ramadanDuasActivity.translateVerse(i, duaItem, ramadanDuasActivity.settings.getTranslationLanguage().getCode());
                        }
                    }
                    // The popup flag is cleared and the Ramadan settings are saved before the
                    // reader and Welverex settings are checked. Their code is copied from this
                    // same settings object.
                    ramadanDuasActivity.settings.getTranslationLanguage().setAppearPopup(false);
                    ramadanDuasActivity.settingsStore.saveRamadanSettings(ramadanDuasActivity.settings);
                    // The reader and Welverex settings receive this screen's code only when they
                    // have none yet, so an existing choice is never overwritten. If this screen's
                    // code is still null (the locale path), null is copied and those settings stay
                    // unset.
                    if (ramadanDuasActivity.settingsStore.getReaderSettings().getTranslationLanguage().getCode() == null) {
                        ReaderSettings readerSettings = ramadanDuasActivity.settingsStore.getReaderSettings();
                        readerSettings.getTranslationLanguage().setCode(ramadanDuasActivity.settings.getTranslationLanguage().getCode());
                        readerSettings.getTranslationLanguage().setAppearPopup(false);
                        ramadanDuasActivity.settingsStore.saveReaderSettings(readerSettings);
                    }
                    if (ramadanDuasActivity.settingsStore.getWelverexSettings().getTranslationLanguage().getCode() == null) {
                        SettingsModel settingsModel = ramadanDuasActivity.settingsStore.getWelverexSettings();
                        settingsModel.getTranslationLanguage().setCode(ramadanDuasActivity.settings.getTranslationLanguage().getCode());
                        settingsModel.getTranslationLanguage().setAppearPopup(false);
                        ramadanDuasActivity.settingsStore.saveWelverexSettings(settingsModel);
                    }
                }
                ramadanDuasActivity.translationDialog.dismiss();
                return;
            case 2:
                MoodDuaActivity moodDuaActivity = (MoodDuaActivity) this.target;
                com.selsavel.android.muslimandquranpro.data.model.moodSupplication.DuaWithNotes duaWithNotes2 = (com.selsavel.android.muslimandquranpro.data.model.moodSupplication.DuaWithNotes) this.payload;
                int i3 = this.position;
                // Same three-way choice as branch 0, using this screen's own flags and methods.
                // prepareAudioSource takes the item before the position.
                if (moodDuaActivity.playView.getText().equals("Stop")) {
                    duaWithNotes2.dua.getId();
                    moodDuaActivity.finishPlayback(true);
                } else if (!moodDuaActivity.arabicPlaying && !moodDuaActivity.translationPlaying) {
                    duaWithNotes2.dua.getId();
                    moodDuaActivity.finishPlayback(false);
                    moodDuaActivity.prepareAudioSource(duaWithNotes2, i3);
                } else {
                    moodDuaActivity.togglePlayPause(duaWithNotes2.dua.getId());
                }
                moodDuaActivity.hadithLogSheet.dismiss();
                return;
            case 3:
                PrayerStatsAdapter prayerStatsAdapter = (PrayerStatsAdapter) this.target;
                ExpandableGroupItem expandableGroupItem = (ExpandableGroupItem) this.payload;
                // `items` is the flat list the adapter draws. Expanding inserts wrapper rows after
                // the clicked row and collapsing removes them, so later rows shift by the number
                // of rows added or removed.
                ArrayList items = prayerStatsAdapter.items;
                int i4 = this.position;
                // The payload's flag decides collapse or expand, while the flags and children
                // changed below belong to items.get(position).
                if (expandableGroupItem.expanded) {
                    List list = ((ExpandableGroupItem) items.get(i4)).children;
                    ((ExpandableGroupItem) items.get(i4)).expanded = false;
                    // Only top-level groups (level 0) change rows. For any other level, collapse
                    // just clears the flag and returns without a redraw.
                    if (((ExpandableGroupItem) items.get(i4)).level == 0) {
                        Iterator it = list.iterator();
                        // Removal always happens at position + 1 because each removal shifts the
                        // next row into that slot. An expanded child accounts for one row per
                        // sub-item plus one for itself. For example, two children where the first
                        // is expanded with 3 sub-items removes 3 + 1 + 1 = 5 rows.
                        while (it.hasNext()) {
                            ExpandableChildItem expandableChildItem = (ExpandableChildItem) it.next();
                            if (expandableChildItem.expanded) {
                                ArrayList arrayList = expandableChildItem.children;
                                expandableChildItem.expanded = false;
                                Iterator it2 = arrayList.iterator();
                                while (it2.hasNext()) {
                                    ExpandableChildItem expandableChildItem2 = (ExpandableChildItem) it2.next();
                                    items.remove(i4 + 1);
                                }
                            }
                            items.remove(i4 + 1);
                        }
                        prayerStatsAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                ExpandableGroupItem expandableGroupItem2 = (ExpandableGroupItem) items.get(i4);
                List list2 = expandableGroupItem2.children;
                // The flag is set before the level check, so a group with a non-zero level is
                // marked expanded with no rows added.
                expandableGroupItem2.expanded = true;
                if (expandableGroupItem2.level == 0) {
                    // Each child is wrapped in a new level-1 group holding only that child and
                    // inserted after the previous one by pre-incrementing the index. A group at
                    // row 2 with children A and B puts A at row 3 and B at row 4.
                    for (ExpandableChildItem expandableChildItem3 : (List<ExpandableChildItem>) list2) {
                        ExpandableGroupItem expandableGroupItem3 = new ExpandableGroupItem();
                        expandableGroupItem3.level = 1;
                        ArrayList arrayList2 = new ArrayList();
                        arrayList2.add(expandableChildItem3);
                        expandableGroupItem3.children = arrayList2;
                        i4++;
                        items.add(i4, expandableGroupItem3);
                    }
                    prayerStatsAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 4:
                PrayerStatsAdapter prayerStatsAdapter2 = (PrayerStatsAdapter) this.target;
                ExpandableChildItem expandableChildItem4 = (ExpandableChildItem) this.payload;
                ArrayList items2 = prayerStatsAdapter2.items;
                int i5 = this.position;
                // A level-1 row wraps exactly one child at children.get(0). That child's flag and
                // sub-item list are edited, while the payload's own flag picks the direction.
                if (expandableChildItem4.expanded) {
                    ArrayList arrayList3 = ((ExpandableChildItem) ((ExpandableGroupItem) items2.get(i5)).children.get(0)).children;
                    ((ExpandableChildItem) ((ExpandableGroupItem) items2.get(i5)).children.get(0)).expanded = false;
                    // Collapse removes one row per sub-item. This matches the expand path only if
                    // `children` has not changed in size since expanding.
                    if (((ExpandableGroupItem) items2.get(i5)).level == 1) {
                        Iterator it3 = arrayList3.iterator();
                        while (it3.hasNext()) {
                            ExpandableChildItem expandableChildItem5 = (ExpandableChildItem) it3.next();
                            items2.remove(i5 + 1);
                        }
                        prayerStatsAdapter2.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                ExpandableGroupItem expandableGroupItem4 = (ExpandableGroupItem) items2.get(i5);
                ArrayList arrayList4 = ((ExpandableChildItem) expandableGroupItem4.children.get(0)).children;
                ((ExpandableChildItem) expandableGroupItem4.children.get(0)).expanded = true;
                // Each sub-item of the wrapped child gets its own level-2 row, inserted in order
                // below the clicked row; a row at 5 with three sub-items fills rows 6, 7 and 8.
                // Rows of other levels only get the flag set.
                if (expandableGroupItem4.level == 1) {
                    Iterator it4 = arrayList4.iterator();
                    while (it4.hasNext()) {
                        ExpandableChildItem expandableChildItem6 = (ExpandableChildItem) it4.next();
                        ExpandableGroupItem expandableGroupItem5 = new ExpandableGroupItem();
                        expandableGroupItem5.level = 2;
                        ArrayList arrayList5 = new ArrayList();
                        arrayList5.add(expandableChildItem6);
                        expandableGroupItem5.children = arrayList5;
                        i5++;
                        items2.add(i5, expandableGroupItem5);
                    }
                    prayerStatsAdapter2.notifyDataSetChanged();
                    return;
                }
                return;
            case 5:
                HadithContentActivity hadithContentActivity = (HadithContentActivity) this.target;
                ContentWithNotes contentWithNotes = (ContentWithNotes) this.payload;
                // Unlike branches 0 and 2, the stop test compares against the stop string resource
                // rather than a fixed English word.
                if (hadithContentActivity.playLabel.getText().equals(hadithContentActivity.getString(R.string.stop))) {
                    contentWithNotes.content.getId();
                    hadithContentActivity.resetPlayers(true);
                } else if (!hadithContentActivity.hadithPlaying && !hadithContentActivity.translationPlaying) {
                    contentWithNotes.content.getId();
                    hadithContentActivity.resetPlayers(false);
                    // startPlayback takes the position first, the same argument order as branch 0.
                    hadithContentActivity.startPlayback(this.position, contentWithNotes);
                } else {
                    hadithContentActivity.togglePlayPause(contentWithNotes.content.getId());
                }
                hadithContentActivity.logSheet.dismiss();
                return;
            default:
                KalimaContentActivity kalimaContentActivity = (KalimaContentActivity) this.target;
                KalimaItem2 kalimaItem2 = (KalimaItem2) this.payload;
                int i6 = this.position;
                // Mirrors case 1 for kalimas, including the "en" to "fr" substitution and seeding
                // the reader and Welverex settings only where they have no code.
                if (kalimaItem2 != null) {
                    int i7 = KalimaContentActivity.defaultIndex;
                    if (!kalimaItem2.getText().isEmpty()) {
                        if (kalimaContentActivity.settings.getTranslationLanguage().getCode() == null) {
                            String language2 = Locale.getDefault().getLanguage();
                            if (language2.equals("en")) {
                                language2 = "fr";
                            }
                            // translateKalima takes the item, then the language, then the
                            // position, unlike translateVerse in branch 1.
                            kalimaContentActivity.translateKalima(kalimaItem2, language2, i6);
                        } else {
                            kalimaContentActivity.translateKalima(kalimaItem2, kalimaContentActivity.settings.getTranslationLanguage().getCode(), i6);
                        }
                    }
                    kalimaContentActivity.settings.getTranslationLanguage().setAppearPopup(false);
                    kalimaContentActivity.preferences.saveKalimaSettings(kalimaContentActivity.settings);
                    if (kalimaContentActivity.preferences.getReaderSettings().getTranslationLanguage().getCode() == null) {
                        ReaderSettings readerSettings2 = kalimaContentActivity.preferences.getReaderSettings();
                        readerSettings2.getTranslationLanguage().setCode(kalimaContentActivity.settings.getTranslationLanguage().getCode());
                        readerSettings2.getTranslationLanguage().setAppearPopup(false);
                        kalimaContentActivity.preferences.saveReaderSettings(readerSettings2);
                    }
                    if (kalimaContentActivity.preferences.getWelverexSettings().getTranslationLanguage().getCode() == null) {
                        SettingsModel settingsModel2 = kalimaContentActivity.preferences.getWelverexSettings();
                        settingsModel2.getTranslationLanguage().setCode(kalimaContentActivity.settings.getTranslationLanguage().getCode());
                        settingsModel2.getTranslationLanguage().setAppearPopup(false);
                        kalimaContentActivity.preferences.saveWelverexSettings(settingsModel2);
                    }
                }
                // Closes even when the item was null, as in branch 1.
                kalimaContentActivity.translationSheet.dismiss();
                return;
        }
    }
}
