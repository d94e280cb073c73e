/*
 * Handles taps on the per-hadith action menu and the translation sheet, with the mode given at
 * construction selecting the action for one row. The actions are choosing a translation language,
 * copying the hadith, opening a greeting card, toggling its translation, opening its notes, and,
 * for any other value, toggling its bookmark. Branches read and write the activity's shared state:
 * its settings store, the content adapter's translatingId and toggledTranslationId markers, and
 * the view model that persists changed content. Each branch then dismisses the sheet that raised
 * it.
 */
package app.hadith.content;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.privera.SettingsModel;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.AddHadithNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.HadithNoteListActivity;

import core.HomeUtils;
import app.model.ContentWithNotes;
import app.model.Reference2;
import app.settings.ReaderSettings;
import app.time.DateTimeUtils;

import java.util.Locale;

public final class HadithMenuClickListener implements View.OnClickListener {

    /**
     * 0 picks a language and translates, 1 copies, 2 opens a greeting card, 3 toggles translation,
     * 4 opens notes, and anything else toggles the bookmark.
     */
    public final int mode;
    public final HadithContentActivity activity;
    public final ContentWithNotes item;

    public HadithMenuClickListener(HadithContentActivity activity, ContentWithNotes item, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {

            case 0:

                int i = HadithContentActivity.VERSION_PLACEHOLDER;

                // English text takes priority, and the narrator line is translated alone only when
                // the English text is empty. When both are empty nothing is translated, but the
                // settings below are still saved.
                if (!item.content.getEngText().isEmpty()) {
                    if (activity.hadithSettings.getTranslationLanguage().getCode() == null) {
                        // With no saved code the device language is used, except that English
                        // falls back to "fr"; a device set to "de" translates to "de", one set to
                        // "en" to "fr".
                        String language = Locale.getDefault().getLanguage();
                        activity.translateEnglish(item, !language.equals("en") ? language : "fr");
                    } else {
                        activity.translateEnglish(item, activity.hadithSettings.getTranslationLanguage().getCode());
                    }
                } else if (!item.content.getNarratedBy().isEmpty()) {
                    // Setting translatingId and refreshing marks this row as in progress until the
                    // narrator request completes.
                    activity.contentAdapter.translatingId = item.content.getId();
                    activity.contentAdapter.notifyDataSetChanged();
                    if (activity.hadithSettings.getTranslationLanguage().getCode() == null) {
                        String language = Locale.getDefault().getLanguage();
                        activity.translateNarrator("", item, !language.equals("en") ? language : "fr");
                    } else {
                        activity.translateNarrator("", item, activity.hadithSettings.getTranslationLanguage().getCode());
                    }
                }

                activity.translationSheet.dismiss();
                // Once a code is saved, clearing appearPopup lets later toggles in mode 3
                // translate straight away instead of opening this sheet again.
                activity.hadithSettings.getTranslationLanguage().setAppearPopup(false);
                activity.settingsStore.saveHadithSettings(activity.hadithSettings);

                // share the chosen language with the other sections that have none yet
                if (activity.settingsStore.getPriveRaSettings().getTranslationLanguage().getCode() == null) {
                    // When the hadith code is still null, this copy leaves the code null but still
                    // turns off that section's popup and saves it.
                    SettingsModel model = activity.settingsStore.getPriveRaSettings();
                    model.getTranslationLanguage().setCode(activity.hadithSettings.getTranslationLanguage().getCode());
                    model.getTranslationLanguage().setAppearPopup(false);
                    activity.settingsStore.savePriveRaSettings(model);
                }

                // The Ramadan duas' settings get the same language too, but only when they have
                // none yet.
                if (activity.settingsStore.getRamadanSettings().getTranslationLanguage().getCode() == null) {
                    ReaderSettings readerSettings = activity.settingsStore.getRamadanSettings();
                    readerSettings.getTranslationLanguage().setCode(activity.hadithSettings.getTranslationLanguage().getCode());
                    readerSettings.getTranslationLanguage().setAppearPopup(false);
                    activity.settingsStore.saveRamadanSettings(readerSettings);
                }

                break;

            case 1:

                int versionPlaceholder = HadithContentActivity.VERSION_PLACEHOLDER;
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);

                StringBuilder builder = new StringBuilder();

                // Pieces follow the reader's display switches: Arabic text only when Arabic is on,
                // then narrator and English text only when translation is on, each followed by a
                // blank line. References always come last, one "title: text" per line.
                if (activity.hadithSettings.isArabic()) {
                    builder.append(item.content.getArabicText());
                    builder.append("\n\n");
                }

                if (activity.hadithSettings.isTranslation()) {
                    builder.append(item.content.getNarratedBy());
                    builder.append("\n\n");
                    builder.append(item.content.getEngText());
                    builder.append("\n\n");
                }

                for (Reference2 reference : item.references) {

                    builder.append(reference.getTitle());
                    builder.append(": ");
                    builder.append(reference.getText());
                    builder.append("\n");
                }

                // The "text" argument is the clip's label, not its content.
                ClipData clip = ClipData.newPlainText("text", builder.toString());
                clipboard.setPrimaryClip(clip);

                clipboard.setPrimaryClip(clip);
                HomeUtils.showDialogAlert(activity, activity.getString(R.string.copied_to_clipboard), null);
                activity.logSheet.dismiss();
                break;
            case 2:

                int versionPlaceholder2 = HadithContentActivity.VERSION_PLACEHOLDER;
                // Needs at least one reference, since get(0) throws IndexOutOfBoundsException on
                // an empty list; a first reference text X is sent as "(X)".
                activity.startActivity(new Intent(activity, GreetingCardActivity.class)
                        .putExtra("arabic", item.content.getArabicText())
                        .putExtra("translation", item.content.getEngText())
                        .putExtra("reference", "(" + item.references.get(0).getText() + ")"));

                activity.logSheet.dismiss();

                break;
            case 3:
                // The sheet closes first; when translation display is off the tap does nothing
                // more.
                activity.logSheet.dismiss();

                if (activity.hadithSettings.isTranslation()) {

                    // Turning off only flips the flag and keeps the stored translation, so turning
                    // on again can reuse it while the language is unchanged.
                    if (item.content.isTranslated()) {
                        item.content.setTranslated(false);
                        activity.contentAdapter.toggledTranslationId = item.content.getId();
                        activity.hadithViewModel.updateContent(item.content);
                    } else {

                        // A translation is reused or fetched directly only when the popup is off
                        // and a language code is saved; otherwise the language sheet opens.
                        if (!activity.hadithSettings.getTranslationLanguage().isAppearPopup() &&
                                activity.hadithSettings.getTranslationLanguage().getCode() != null) {

                            // Reuse needs the row's stored code to equal the current one; a row
                            // translated to "fr" is fetched again after the setting changes to
                            // "de".
                            if (item.content.getTranslationCode() != null &&
                                    item.content.getTranslationCode().equals(activity.hadithSettings.getTranslationLanguage().getCode())) {
                                item.content.setTranslated(true);
                                activity.contentAdapter.toggledTranslationId = item.content.getId();
                                activity.hadithViewModel.updateContent(item.content);
                            } else {
                                // As in mode 0, English text goes to translateEnglish, and only a
                                // row without it sends its narrator line alone.
                                if (!item.content.getEngText().isEmpty()) {
                                    String language;
                                    if (activity.hadithSettings.getTranslationLanguage().getCode() == null) {
                                        language = Locale.getDefault().getLanguage();
                                        if (language.equals("en"))
                                            language = "fr";
                                    } else {
                                        language = activity.hadithSettings.getTranslationLanguage().getCode();
                                    }
                                    activity.translateEnglish(item, language);
                                } else if (!item.content.getNarratedBy().isEmpty()) {
                                    activity.contentAdapter.translatingId = item.content.getId();
                                    activity.contentAdapter.notifyDataSetChanged();
                                    String language;
                                    if (activity.hadithSettings.getTranslationLanguage().getCode() == null) {
                                        language = Locale.getDefault().getLanguage();
                                        if (language.equals("en"))
                                            language = "fr";
                                    } else {
                                        language = activity.hadithSettings.getTranslationLanguage().getCode();
                                    }
                                    activity.translateNarrator("", item, language);
                                }
                            }
                        } else {
                            activity.showTranslationSheet(item);
                        }
                    }
                }

                break;
            case 4:
                int versionPlaceholder3 = HadithContentActivity.VERSION_PLACEHOLDER;

                // A null or empty notes list opens the add screen with the keyboard shown; any
                // existing note opens the list instead. Both are keyed by the content id.
                if (item.hadithNotes != null && item.hadithNotes.size() != 0) {
                    activity.startActivity(new Intent(activity.getBaseContext(), HadithNoteListActivity.class).putExtra("contentId", item.content.getId()));
                } else
                    activity.startActivity(new Intent(activity.getBaseContext(), AddHadithNoteActivity.class).putExtra("contentId", item.content.getId()).putExtra("showKeyboard", true));

                activity.logSheet.dismiss();
                break;
            default:

                int versionPlaceholder4 = HadithContentActivity.VERSION_PLACEHOLDER;

                // The date is cleared on unbookmarking and set to now on bookmarking, so a
                // bookmarked row holds the time it was last bookmarked.
                item.content.setBookmarked(!item.content.isBookmarked());

                if (!item.content.isBookmarked()) {

                    item.content.setBookmarkDateTime(null);
                } else {

                    item.content.setBookmarkDateTime(DateTimeUtils.now());
                }

                activity.hadithViewModel.updateContent(item.content);
                activity.logSheet.dismiss();
                break;
        }
    }

}
