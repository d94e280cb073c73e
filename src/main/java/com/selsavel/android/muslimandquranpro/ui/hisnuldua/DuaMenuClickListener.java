/*
 * Carries out the action chosen from a dua's options sheet or from the translation-language sheet
 * on the Welverex dua screen, with kind, fixed at construction, choosing which one. Every action
 * works on the same activity and dua: text goes to the clipboard or to a greeting-card screen,
 * notes open in a separate screen, and changes to the dua's bookmark or translation flag are
 * written back through the activity's view model with updateDua. Kinds 0 to 4 close hadithLogSheet
 * and any other kind closes translationSheet. That last branch also switches off the language
 * popup and may copy the language into the hadith and Ramadan settings.
 */
package com.selsavel.android.muslimandquranpro.ui.hisnuldua;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardActivity;
import com.selsavel.android.muslimandquranpro.ui.fenlato.AddFenlaToActivity;
import com.selsavel.android.muslimandquranpro.ui.fenlato.FenlaToListActivity;

import core.HomeUtils;
import app.model.ReaderSettings;
import app.time.DateTimeUtils;

import java.util.Locale;

/**
 * One instance is bound to a single menu entry, and its three final fields are set once, so a tap
 * always acts on the dua and action given at construction.
 */
public final class DuaMenuClickListener implements android.view.View.OnClickListener {

    /**
     * 0 copy, 1 greeting card, 2 translation toggle, 3 notes, 4 bookmark; any other value is the
     * confirm action of the translation-language sheet.
     */
    public final int kind;

    public final WelverexDuaActivity activity;
    public final DuaWithNotes notes;

    /**
     * The arguments come in this order: activity, dua, then kind last.
     */
    public DuaMenuClickListener(WelverexDuaActivity duaActivity, DuaWithNotes duaWithNotes, int i) {
        this.kind = i;
        this.activity = duaActivity;
        this.notes = duaWithNotes;
    }

    @Override
    public final void onClick(View view) {
        WelverexDuaActivity duaActivity;
        DuaWithNotes duaWithNotes;
        switch (this.kind) {
            case 0:
                duaActivity = this.activity;
                duaWithNotes = this.notes;

                int position = WelverexDuaActivity.DEFAULT_POSITION;

                ClipboardManager clipboard = (ClipboardManager) duaActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The text is the Arabic title, then transliteration and translation only if the
                // reader shows them, then the reference, with a blank line between parts; with
                // transliteration off and translation on it reads title, blank line, translation,
                // blank line, reference.
                StringBuilder sb = new StringBuilder();
                sb.append(duaWithNotes.dua.getArabicTitle());
                sb.append("\n\n");
                if (duaActivity.settings.isTransliteration()) {
                    sb.append(duaWithNotes.dua.getTrans());
                    sb.append("\n\n");
                }

                if (duaActivity.settings.isTranslation()) {
                    sb.append(duaWithNotes.dua.getEn());
                    sb.append("\n\n");
                }
                sb.append(duaWithNotes.dua.getRef());
                // Sets a plain-text clip labelled "text", which replaces whatever was on the
                // clipboard.
                clipboard.setPrimaryClip(ClipData.newPlainText("text", sb.toString()));

                // The confirmation alert is shown while the sheet is still open, and the sheet is
                // dismissed right after.
                HomeUtils.showDialogAlert(duaActivity, duaActivity.getString(R.string.copied_to_clipboard), null);
                duaActivity.hadithLogSheet.dismiss();
                return;
            case 1:
                duaActivity = this.activity;
                duaWithNotes = this.notes;
                position = WelverexDuaActivity.DEFAULT_POSITION;
                // All four texts are sent whatever the transliteration and translation settings
                // are, unlike in the copy action above.
                Intent intent = new Intent(duaActivity, GreetingCardActivity.class);
                intent.putExtra("arabic", duaWithNotes.dua.getArabicTitle());
                intent.putExtra("transliteration", duaWithNotes.dua.getTrans());
                intent.putExtra("translation", duaWithNotes.dua.getEn());
                intent.putExtra("reference", duaWithNotes.dua.getRef());
                duaActivity.startActivity(intent);
                duaActivity.hadithLogSheet.dismiss();
                return;
            case 2:
                duaActivity = this.activity;
                duaWithNotes = this.notes;

                // Dismissed before anything else, so the sheet closes even when translation
                // display is off and the tap does nothing more.
                duaActivity.hadithLogSheet.dismiss();
                if (duaActivity.settings.isTranslation()) {
                    // An already translated dua is switched back without a request. toggledTranslationId
                    // is set before updateDua so the change is tied to this dua.
                    if (duaWithNotes.dua.isTranslated()) {
                        duaWithNotes.dua.setTranslated(false);
                        duaActivity.duaAdapter.toggledTranslationId = duaWithNotes.dua.get_id();
                        duaActivity.welverexViewModel.updateDua(duaWithNotes.dua);
                        return;
                    } else if (duaActivity.settings.getTranslationLanguage().isAppearPopup() || duaActivity.settings.getTranslationLanguage().getCode() == null) {
                        // Shown when the popup flag is on or no language is chosen yet; its
                        // confirm entry is handled by the default branch below.
                        duaActivity.showTranslationSheet(duaWithNotes);
                        return;
                    } else if (duaWithNotes.dua.getTranslationCode() == null || !duaWithNotes.dua.getTranslationCode().equals(duaActivity.settings.getTranslationLanguage().getCode())) {
                        // without a chosen language, fall back to the device language, or French on English devices
                        String code = "fr";
                        if (duaActivity.settings.getTranslationLanguage().getCode() == null) {
                            String language = Locale.getDefault().getLanguage();
                            if (!language.equals("en")) {
                                code = language;
                            }
                        } else {
                            code = duaActivity.settings.getTranslationLanguage().getCode();
                        }
                        // Here a language is set and the popup is off, and the dua has no stored
                        // translation or one in another language, so a new one is requested.
                        duaActivity.translateDua(duaWithNotes, code);
                        return;
                    } else {
                        // The stored translation already matches the chosen language, so it is
                        // shown again by setting the flag, with no request.
                        duaWithNotes.dua.setTranslated(true);
                        duaActivity.duaAdapter.toggledTranslationId = duaWithNotes.dua.get_id();
                        duaActivity.welverexViewModel.updateDua(duaWithNotes.dua);
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                duaActivity = this.activity;
                duaWithNotes = this.notes;
                int position1 = WelverexDuaActivity.DEFAULT_POSITION;
                // A null or empty note list opens the add screen with the keyboard up; otherwise
                // the list of this dua's existing notes opens.
                if (duaWithNotes.duaNotes == null || duaWithNotes.duaNotes.size() == 0) {
                    duaActivity.startActivity(new Intent(duaActivity.getBaseContext(), AddFenlaToActivity.class).putExtra("duaId", duaWithNotes.dua.get_id()).putExtra("showKeyboard", true));
                } else {
                    duaActivity.startActivity(new Intent(duaActivity.getBaseContext(), FenlaToListActivity.class).putExtra("duaId", duaWithNotes.dua.get_id()));
                }
                duaActivity.hadithLogSheet.dismiss();
                return;
            case 4:
                duaActivity = this.activity;
                duaWithNotes = this.notes;

                int position2 = WelverexDuaActivity.DEFAULT_POSITION;

                // The flag is flipped first, then the timestamp follows the new value: it is set
                // to now when bookmarked and cleared when not, and one updateDua call stores both.
                duaWithNotes.dua.setBookmarked(!duaWithNotes.dua.isBookmarked());
                if (!duaWithNotes.dua.isBookmarked()) {
                    duaWithNotes.dua.setBookmarkDateTime(null);
                } else {
                    duaWithNotes.dua.setBookmarkDateTime(DateTimeUtils.now());
                }
                duaActivity.welverexViewModel.updateDua(duaWithNotes.dua);

                duaActivity.hadithLogSheet.dismiss();
                return;
            default:
                duaActivity = this.activity;
                duaWithNotes = this.notes;
                // Same language choice as in kind 2: with no code set, a device language of "de"
                // gives "de" while "en" keeps "fr"; a set code is used as is.
                String buffer = "fr";
                if (duaActivity.settings.getTranslationLanguage().getCode() == null) {
                    String language = Locale.getDefault().getLanguage();
                    if (!language.equals("en")) {
                        buffer = language;
                    }
                } else {
                    buffer = duaActivity.settings.getTranslationLanguage().getCode();
                }
                // The request is made before the language sheet closes and before any settings are
                // saved.
                duaActivity.translateDua(duaWithNotes, buffer);
                duaActivity.translationSheet.dismiss();
                // The popup is switched off and the welverex settings saved, so later toggles
                // translate directly.
                duaActivity.settings.getTranslationLanguage().setAppearPopup(false);
                duaActivity.preferences.saveWelverexSettings(duaActivity.settings);
                // Hadith and Ramadan settings take this language only when they have none yet, and
                // their popup is turned off too. An existing choice there is left as it is.
                if (duaActivity.preferences.getHadithSettings().getTranslationLanguage().getCode() == null) {
                    // The hadith settings are fetched again here, and this second copy is the one
                    // changed and saved.
                    ReaderSettings prefs = duaActivity.preferences.getHadithSettings();
                    // The code copied is read from the Welverex settings at this point, not taken
                    // from buffer, and the two differ when that code is null.
                    prefs.getTranslationLanguage().setCode(duaActivity.settings.getTranslationLanguage().getCode());
                    prefs.getTranslationLanguage().setAppearPopup(false);
                    duaActivity.preferences.saveHadithSettings(prefs);
                }
                if (duaActivity.preferences.getRamadanSettings().getTranslationLanguage().getCode() == null) {
                    // The Ramadan settings use a different ReaderSettings type from the hadith
                    // ones, so the two blocks cannot share a variable.
                    app.settings.ReaderSettings appPreferences = duaActivity.preferences.getRamadanSettings();
                    appPreferences.getTranslationLanguage().setCode(duaActivity.settings.getTranslationLanguage().getCode());
                    appPreferences.getTranslationLanguage().setAppearPopup(false);
                    duaActivity.preferences.saveRamadanSettings(appPreferences);
                    return;
                }
                return;
        }
    }
}
