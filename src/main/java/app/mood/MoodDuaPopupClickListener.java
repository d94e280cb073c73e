/*
 * Handles the actions in one dua's popup, always acting on the DuaWithNotes captured at
 * construction. Depending on the action index it picks a translation language, copies or shares
 * the dua text, toggles its translation, opens its notes, or toggles its bookmark. Changes to the
 * dua are made on the object in place and persisted through noteViewModel.updateDua. Setting
 * adapter.translatingDuaId marks the row whose translation changed. Translation choices are saved
 * to the activity's settings and, when they have no code yet, also to the reader and secondary
 * settings.
 */
package app.mood;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.model.dua.DuaEntry;
import app.model.ReaderSettings;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.moodSupplication.DuaWithNotes;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.AddMoodDuaNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaNoteListActivity;
import core.HomeUtils;
import app.time.DateTimeUtils;

import java.util.List;
import java.util.Locale;

public final class MoodDuaPopupClickListener implements View.OnClickListener {
    public final int action;
    public final MoodDuaActivity activity;
    /**
     * The dua every branch reads or mutates; it is changed in place before being passed to
     * updateDua.
     */
    public final DuaWithNotes notes;

    public MoodDuaPopupClickListener(MoodDuaActivity moodDuaActivity, DuaWithNotes duaWithNotes, int i) {
        this.action = i;
        this.activity = moodDuaActivity;
        this.notes = duaWithNotes;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        DuaWithNotes duaWithNotes = this.notes;
        MoodDuaActivity moodDuaActivity = this.activity;
        // Fallback translation code used when no saved code exists and the device language is
        // "en".
        String str = "fr";
        switch (i) {
            case 0:
                // The code is resolved as follows: the saved setting code if present; otherwise
                // the device language (for example "de" gives "de"); or "fr" when the device
                // language is "en".
                if (moodDuaActivity.settings.getTranslationLanguage().getCode() == null) {
                    String language = Locale.getDefault().getLanguage();
                    if (!language.equals("en")) {
                        str = language;
                    }
                } else {
                    str = moodDuaActivity.settings.getTranslationLanguage().getCode();
                }
                // When isTranslatedLanguage is true, the translation comes from
                // getTranslationForLanguage and is stored with its code and flag. playingDuaId is
                // reset to 0 and the row is marked as translating. Otherwise translateDua receives
                // the resolved code.
                if (moodDuaActivity.isTranslatedLanguage()) {
                    duaWithNotes.dua.setTranslationText(moodDuaActivity.getTranslationForLanguage(duaWithNotes));
                    duaWithNotes.dua.setTranslationCode(moodDuaActivity.settings.getTranslationLanguage().getCode());
                    duaWithNotes.dua.setTranslated(true);
                    DuaAdapter duaAdapter = moodDuaActivity.adapter;
                    duaAdapter.playingDuaId = 0;
                    duaAdapter.translatingDuaId = duaWithNotes.dua.getId();
                    moodDuaActivity.noteViewModel.updateDua(duaWithNotes.dua);
                } else {
                    moodDuaActivity.translateDua(duaWithNotes, str);
                }
                // Turning off appearPopup after a choice means later translation toggles in case 3
                // skip the language sheet while a code is set.
                moodDuaActivity.translationSheet.dismiss();
                moodDuaActivity.settings.getTranslationLanguage().setAppearPopup(false);
                moodDuaActivity.settingsRepository.saveSettings(moodDuaActivity.settings);
                // The reader and secondary settings adopt this code only when they have none, so a
                // language already chosen there is kept.
                if (moodDuaActivity.settingsRepository.getReaderSettings().getTranslationLanguage().getCode() == null) {
                    ReaderSettings readerSettings = moodDuaActivity.settingsRepository.getReaderSettings();
                    readerSettings.getTranslationLanguage().setCode(moodDuaActivity.settings.getTranslationLanguage().getCode());
                    readerSettings.getTranslationLanguage().setAppearPopup(false);
                    moodDuaActivity.settingsRepository.saveReaderSettings(readerSettings);
                }
                if (moodDuaActivity.settingsRepository.getSecondarySettings().getTranslationLanguage().getCode() == null) {
                    app.settings.ReaderSettings secondarySettings = moodDuaActivity.settingsRepository.getSecondarySettings();
                    secondarySettings.getTranslationLanguage().setCode(moodDuaActivity.settings.getTranslationLanguage().getCode());
                    secondarySettings.getTranslationLanguage().setAppearPopup(false);
                    moodDuaActivity.settingsRepository.saveSecondarySettings(secondarySettings);
                    return;
                }
                return;
            case 1:
                int i2 = MoodDuaActivity.DEFAULT_STATE;
                ClipboardManager clipboardManager = (ClipboardManager) moodDuaActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                StringBuilder sb = new StringBuilder();
                // Copied text is built in this order: Arabic; transliteration if enabled; then, if
                // translation is enabled, the stored translation for a translated dua or the
                // default translation otherwise; then the comment when it is non-null. Each block
                // ends with a blank line, except the comment, which ends with a single newline.
                sb.append(duaWithNotes.dua.getArabic());
                sb.append("\n\n");
                if (moodDuaActivity.settings.isTransliteration()) {
                    sb.append(duaWithNotes.dua.getTransliteration());
                    sb.append("\n\n");
                }
                if (moodDuaActivity.settings.isTranslation()) {
                    if (duaWithNotes.dua.isTranslated()) {
                        sb.append(moodDuaActivity.getTranslationForLanguage(duaWithNotes));
                        sb.append("\n\n");
                    } else {
                        sb.append(duaWithNotes.dua.getTranslation());
                        sb.append("\n\n");
                    }
                }
                if (duaWithNotes.dua.getComment() != null) {
                    sb.append(moodDuaActivity.getCommentForLanguage(duaWithNotes));
                    sb.append("\n");
                }
                // The clip is labelled "text"; a confirmation alert is shown before the sheet is
                // dismissed.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text", sb.toString()));
                HomeUtils.showDialogAlert(moodDuaActivity, moodDuaActivity.getString(R.string.copied_to_clipboard), null);
                moodDuaActivity.hadithLogSheet.dismiss();
                return;
            case 2:
                int i3 = MoodDuaActivity.DEFAULT_STATE;
                // Builds the same text as the copy action and hands it to the system chooser as a
                // plain-text ACTION_SEND.
                StringBuilder sb2 = new StringBuilder();
                sb2.append(duaWithNotes.dua.getArabic());
                sb2.append("\n\n");
                if (moodDuaActivity.settings.isTransliteration()) {
                    sb2.append(duaWithNotes.dua.getTransliteration());
                    sb2.append("\n\n");
                }
                if (moodDuaActivity.settings.isTranslation()) {
                    if (duaWithNotes.dua.isTranslated()) {
                        sb2.append(moodDuaActivity.getTranslationForLanguage(duaWithNotes));
                        sb2.append("\n\n");
                    } else {
                        sb2.append(duaWithNotes.dua.getTranslation());
                        sb2.append("\n\n");
                    }
                }
                if (duaWithNotes.dua.getComment() != null) {
                    sb2.append(moodDuaActivity.getCommentForLanguage(duaWithNotes));
                    sb2.append("\n");
                }
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", sb2.toString());
                moodDuaActivity.startActivity(Intent.createChooser(intent, moodDuaActivity.getString(R.string.share_via)));
                return;
            case 3:
                // The sheet closes first in every path; if translation display is off, nothing
                // else happens.
                moodDuaActivity.hadithLogSheet.dismiss();
                if (moodDuaActivity.settings.isTranslation()) {
                    // A translated dua is switched back to its original text, and translatingDuaId
                    // marks the row so it is rebound.
                    if (duaWithNotes.dua.isTranslated()) {
                        duaWithNotes.dua.setTranslated(false);
                        moodDuaActivity.adapter.translatingDuaId = duaWithNotes.dua.getId();
                        moodDuaActivity.noteViewModel.updateDua(duaWithNotes.dua);
                        return;
                    } else if (moodDuaActivity.settings.getTranslationLanguage().isAppearPopup() || moodDuaActivity.settings.getTranslationLanguage().getCode() == null) {
                        moodDuaActivity.showTranslationSheet(duaWithNotes);
                        return;
                    } else if (duaWithNotes.dua.getTranslationCode() == null || !duaWithNotes.dua.getTranslationCode().equals(moodDuaActivity.settings.getTranslationLanguage().getCode())) {
                        if (moodDuaActivity.settings.getTranslationLanguage().getCode() == null) {
                            String language2 = Locale.getDefault().getLanguage();
                            if (!language2.equals("en")) {
                                str = language2;
                            }
                        } else {
                            str = moodDuaActivity.settings.getTranslationLanguage().getCode();
                        }
                        if (moodDuaActivity.isTranslatedLanguage()) {
                            duaWithNotes.dua.setTranslationText(moodDuaActivity.getTranslationForLanguage(duaWithNotes));
                            duaWithNotes.dua.setTranslationCode(moodDuaActivity.settings.getTranslationLanguage().getCode());
                            duaWithNotes.dua.setTranslated(true);
                            DuaAdapter duaAdapter2 = moodDuaActivity.adapter;
                            duaAdapter2.playingDuaId = 0;
                            duaAdapter2.translatingDuaId = duaWithNotes.dua.getId();
                            moodDuaActivity.noteViewModel.updateDua(duaWithNotes.dua);
                            return;
                        }
                        moodDuaActivity.translateDua(duaWithNotes, str);
                        return;
                    } else {
                        // The stored translation already matches the chosen code, so the flag is
                        // turned back on without fetching.
                        duaWithNotes.dua.setTranslated(true);
                        moodDuaActivity.adapter.translatingDuaId = duaWithNotes.dua.getId();
                        moodDuaActivity.noteViewModel.updateDua(duaWithNotes.dua);
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                int i4 = MoodDuaActivity.DEFAULT_STATE;
                List<DuaEntry> list = duaWithNotes.duaNotes;
                // With no notes (a null or empty list), the add-note screen opens with the
                // keyboard shown; otherwise the note list opens. Both are keyed by duaId.
                if (list == null || list.size() == 0) {
                    moodDuaActivity.startActivity(new Intent(moodDuaActivity.getBaseContext(), AddMoodDuaNoteActivity.class).putExtra("duaId", duaWithNotes.dua.getId()).putExtra("showKeyboard", true));
                } else {
                    moodDuaActivity.startActivity(new Intent(moodDuaActivity.getBaseContext(), MoodDuaNoteListActivity.class).putExtra("duaId", duaWithNotes.dua.getId()));
                }
                moodDuaActivity.hadithLogSheet.dismiss();
                return;
            default:
                int i5 = MoodDuaActivity.DEFAULT_STATE;
                // Toggles the bookmark. The timestamp is set to now when the dua becomes
                // bookmarked and cleared when it is unbookmarked, then the dua is persisted and
                // the sheet closes.
                duaWithNotes.dua.setBookmarked(!duaWithNotes.dua.isBookmarked());
                if (!duaWithNotes.dua.isBookmarked()) {
                    duaWithNotes.dua.setBookmarkDateTime(null);
                } else {
                    duaWithNotes.dua.setBookmarkDateTime(DateTimeUtils.now());
                }
                moodDuaActivity.noteViewModel.updateDua(duaWithNotes.dua);
                moodDuaActivity.hadithLogSheet.dismiss();
                return;
        }
    }
}
