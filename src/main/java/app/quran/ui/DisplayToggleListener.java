/*
 * Keeps the shared static settings consistent with one of the three display check boxes on the
 * Quran screen. The mode field picks the box: 0 for Arabic, 1 for translation, and any other value
 * for transliteration. Each branch first checks the layout type, then updates the display flags
 * and adjusts the search flags so at least one search target stays on. It then saves through the
 * activity's settingsPrefs, hides the search navigation and refreshes quranAdapter. In layout
 * types 2, 3 and 4 it also sets the other two check boxes, detaching their listeners first so
 * those programmatic changes don't run their handlers; layout types outside 1 to 4 change nothing.
 */
package app.quran.ui;

import static com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity.settings;

import android.view.View;
import android.widget.CompoundButton;

import core.HomeUtils;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

/**
 * Toggles which Quran texts are displayed.
 * mode 0 = Arabic text
 * mode 1 = translation text
 * default = transliteration text
 */
public final class DisplayToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Activity that supplies the check boxes, settingsPrefs, quranAdapter and search navigation
     * used by every branch; the settings object itself comes from the static import, not from this
     * field.
     */
    public final QuranActivity activity;
    /**
     * Chooses the branch in onCheckedChanged: 0 is Arabic, 1 is translation, and every other value
     * is transliteration. It is fixed for the life of the listener.
     */
    public final int mode;
    /**
     * Used only as the anchor argument to HomeUtils.showDialogAlert when a change is refused.
     */
    public final View view;

    public DisplayToggleListener(QuranActivity activity, View view, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (this.mode) {
            case 0: {
                QuranActivity context = activity;
                // display arabic text
                if (settings.getLayoutType() == 1) {
                    // Layout 1 lets any mix of texts be shown, so unchecking Arabic is refused
                    // only when it would leave nothing shown. For example, if Arabic is unchecked
                    // while translation and transliteration are both hidden, the alert appears and
                    // no setting changes.
                    if (!b && !settings.getTranslationText().isDisplay() && !settings.getTransliterationText().isDisplay()) {
                        HomeUtils.showDialogAlert(context, context.getString(R.string.quran_display_alert), view);
                        // Puts the tick back to undo the user's uncheck. The listener is not
                        // detached for this call.
                        context.arabicCheckBox.setChecked(true);
                    } else {
                        settings.getArabicText().setDisplay(b);
                        // The Quran-text search flag is dropped only when Arabic becomes hidden
                        // while it is a search target; checking Arabic leaves the search flags as
                        // they are.
                        if (!b && settings.getSearch().isQuranText()) {
                            settings.getSearch().setQuranText(false);
                            boolean transliteration = settings.getSearch().isTransliteration();
                            boolean translation = settings.getSearch().isTranslation();
                            boolean obbetro = settings.getSearch().isObbetro();
                            // keep at least one search option enabled
                            if (!transliteration && !translation && !obbetro) {
                                // The fallback prefers transliteration when it is shown, else
                                // translation. For example, with transliteration shown and the
                                // transliteration, translation and obbetro search flags all false,
                                // transliteration search is turned on.
                                if (settings.getTransliterationText().isDisplay()) {
                                    settings.getSearch().setTransliteration(true);
                                } else {
                                    settings.getSearch().setTranslation(true);
                                }
                            }
                        }
                        context.settingsPrefs.saveQuranSettings(settings);
                        // hide search
                        context.showSearchNavigation(false, null, -1);
                        // Rebinds the list so its rows reflect the new display flags.
                        context.quranAdapter.notifyDataSetChanged();
                    }
                } else if (settings.getLayoutType() == 2) {
                    // Layout 2 always ends with exactly two texts shown. Unchecking Arabic forces
                    // translation and transliteration on; checking it forces Arabic and
                    // translation on and transliteration off.
                    if (!b) {
                        settings.getArabicText().setDisplay(false);
                        settings.getTranslationText().setDisplay(true);
                        settings.getTransliterationText().setDisplay(true);
                        // This test has no !b guard because this is already the unchecked branch.
                        // Transliteration was shown just above, so if the fallback below runs it
                        // always picks transliteration search.
                        if (settings.getSearch().isQuranText()) {
                            settings.getSearch().setQuranText(false);
                            boolean transliteration = settings.getSearch().isTransliteration();
                            boolean translation = settings.getSearch().isTranslation();
                            boolean obbetro = settings.getSearch().isObbetro();
                            // keep at least one search option enabled
                            if (!transliteration && !translation && !obbetro) {
                                if (settings.getTransliterationText().isDisplay()) {
                                    settings.getSearch().setTransliteration(true);
                                } else {
                                    settings.getSearch().setTranslation(true);
                                }
                            }
                        }
                        context.settingsPrefs.saveQuranSettings(settings);

                        // The other two boxes' listeners are removed before setChecked, so these
                        // programmatic changes don't run their handlers and overwrite the settings
                        // just saved.
                        context.translationCheckBox.setOnCheckedChangeListener(null);
                        context.transliterationCheckBox.setOnCheckedChangeListener(null);
                        context.translationCheckBox.setChecked(true);
                        context.transliterationCheckBox.setChecked(true);
                    } else {
                        // The checked branch leaves every search flag untouched.
                        settings.getArabicText().setDisplay(true);
                        settings.getTranslationText().setDisplay(true);
                        settings.getTransliterationText().setDisplay(false);
                        context.settingsPrefs.saveQuranSettings(settings);

                        context.translationCheckBox.setOnCheckedChangeListener(null);
                        context.transliterationCheckBox.setOnCheckedChangeListener(null);
                        context.translationCheckBox.setChecked(true);
                        context.transliterationCheckBox.setChecked(false);
                    }
                    //hide search
                    context.showSearchNavigation(false, null, -1);
                    // Restores the handlers removed in either branch, using the listener objects
                    // held on the activity. Skipping this would leave those boxes without
                    // handlers.
                    context.translationCheckBox.setOnCheckedChangeListener(context.translationCheckedListener);
                    context.transliterationCheckBox.setOnCheckedChangeListener(context.transliterationCheckedListener);
                    context.quranAdapter.notifyDataSetChanged();
                    return;

                } else if (settings.getLayoutType() == 3 || settings.getLayoutType() == 4) {
                    // Layouts 3 and 4 show a single text. Unchecking Arabic is refused when
                    // neither translation nor transliteration is currently shown.
                    if (!b && !settings.getTranslationText().isDisplay() && !settings.getTransliterationText().isDisplay()) {
                        HomeUtils.showDialogAlert(context, context.getString(R.string.quran_display_alert), view);
                        context.arabicCheckBox.setChecked(true);
                    } else {
                        // Arabic takes b and the other two texts are hidden, whichever way b goes.
                        settings.getArabicText().setDisplay(b);
                        settings.getTranslationText().setDisplay(false);
                        settings.getTransliterationText().setDisplay(false);

                        if (!b && settings.getSearch().isQuranText()) {
                            settings.getSearch().setQuranText(false);
                            boolean transliteration = settings.getSearch().isTransliteration();
                            boolean translation = settings.getSearch().isTranslation();
                            boolean obbetro = settings.getSearch().isObbetro();
                            // keep at least one search option enabled
                            if (!transliteration && !translation && !obbetro) {
                                // Transliteration was hidden just above, so when the fallback runs
                                // it always enables translation search.
                                if (settings.getTransliterationText().isDisplay()) {
                                    settings.getSearch().setTransliteration(true);
                                } else {
                                    settings.getSearch().setTranslation(true);
                                }
                            }
                        } else if (b) {
                            // Checking Arabic narrows search to Quran text alone; obbetro keeps
                            // its current value.
                            settings.getSearch().setQuranText(true);
                            settings.getSearch().setTransliteration(false);
                            settings.getSearch().setTranslation(false);
                        }
                        context.settingsPrefs.saveQuranSettings(settings);

                        // Clears the other two boxes without running their handlers, to match the
                        // single-text rule; the listeners are restored right after.
                        context.translationCheckBox.setOnCheckedChangeListener(null);
                        context.transliterationCheckBox.setOnCheckedChangeListener(null);
                        context.translationCheckBox.setChecked(false);
                        context.transliterationCheckBox.setChecked(false);
                        context.translationCheckBox.setOnCheckedChangeListener(context.translationCheckedListener);
                        context.transliterationCheckBox.setOnCheckedChangeListener(context.transliterationCheckedListener);
                        // hide search
                        context.showSearchNavigation(false, null, -1);
                        context.quranAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 1: {
                // Mirrors case 0 with translation as the toggled text. Here the fallback prefers
                // Quran-text search when Arabic is shown, else transliteration.
                QuranActivity context = activity;
                // display translation text
                if (settings.getLayoutType() == 1) {
                    // In layout 1, unchecking translation is refused only when Arabic and
                    // transliteration are both hidden.
                    if (!b && !settings.getArabicText().isDisplay() && !settings.getTransliterationText().isDisplay()) {
                        HomeUtils.showDialogAlert(context, context.getString(R.string.quran_display_alert), view);
                        // Restores the translation tick to undo the refused uncheck.
                        context.translationCheckBox.setChecked(true);
                    } else {
                        settings.getTranslationText().setDisplay(b);
                        // Only hiding translation while it is a search target clears translation
                        // search; checking it leaves the search flags alone.
                        if (!b && settings.getSearch().isTranslation()) {
                            settings.getSearch().setTranslation(false);
                            boolean quranText = settings.getSearch().isQuranText();
                            boolean transliteration = settings.getSearch().isTransliteration();
                            boolean obbetro = settings.getSearch().isObbetro();
                            // keep at least one search option enabled
                            if (!quranText && !transliteration && !obbetro) {
                                if (settings.getArabicText().isDisplay()) {
                                    settings.getSearch().setQuranText(true);
                                } else {
                                    settings.getSearch().setTransliteration(true);
                                }
                            }
                        }
                        // hide search
                        context.showSearchNavigation(false, null, -1);
                        context.settingsPrefs.saveQuranSettings(settings);
                        // Rebinds the list to the new display flags.
                        context.quranAdapter.notifyDataSetChanged();
                    }
                } else if (settings.getLayoutType() == 2) {
                    // In layout 2, unchecking translation gives Arabic plus transliteration.
                    // Checking it gives Arabic plus translation, the same pair that checking
                    // Arabic produces in case 0.
                    if (!b) {
                        settings.getArabicText().setDisplay(true);
                        settings.getTranslationText().setDisplay(false);
                        settings.getTransliterationText().setDisplay(true);
                        if (settings.getSearch().isTranslation()) {
                            settings.getSearch().setTranslation(false);
                            boolean quranText = settings.getSearch().isQuranText();
                            boolean transliteration = settings.getSearch().isTransliteration();
                            boolean obbetro = settings.getSearch().isObbetro();
                            // keep at least one search option enabled
                            if (!quranText && !transliteration && !obbetro) {
                                // Arabic was set shown just above, so when this fallback runs it
                                // always enables Quran-text search.
                                if (settings.getArabicText().isDisplay()) {
                                    settings.getSearch().setQuranText(true);
                                } else {
                                    settings.getSearch().setTransliteration(true);
                                }
                            }
                        }
                        context.settingsPrefs.saveQuranSettings(settings);

                        // Detached so the two setChecked calls below don't run the Arabic and
                        // transliteration handlers.
                        context.arabicCheckBox.setOnCheckedChangeListener(null);
                        context.transliterationCheckBox.setOnCheckedChangeListener(null);
                        context.arabicCheckBox.setChecked(true);
                        context.transliterationCheckBox.setChecked(true);

                    } else {
                        settings.getArabicText().setDisplay(true);
                        settings.getTranslationText().setDisplay(true);
                        settings.getTransliterationText().setDisplay(false);
                        context.settingsPrefs.saveQuranSettings(settings);

                        context.arabicCheckBox.setOnCheckedChangeListener(null);
                        context.transliterationCheckBox.setOnCheckedChangeListener(null);
                        context.arabicCheckBox.setChecked(true);
                        context.transliterationCheckBox.setChecked(false);
                    }
                    //hide search
                    context.showSearchNavigation(false, null, -1);
                    // Restores the handlers detached in either layout 2 branch.
                    context.arabicCheckBox.setOnCheckedChangeListener(context.arabicCheckedListener);
                    context.transliterationCheckBox.setOnCheckedChangeListener(context.transliterationCheckedListener);
                    context.quranAdapter.notifyDataSetChanged();
                    return;

                } else if (settings.getLayoutType() == 3 || settings.getLayoutType() == 4) {
                    // Layouts 3 and 4: unchecking translation is refused when Arabic and
                    // transliteration are both hidden.
                    if (!b && !settings.getArabicText().isDisplay() && !settings.getTransliterationText().isDisplay()) {
                        HomeUtils.showDialogAlert(context, context.getString(R.string.quran_display_alert), view);
                        context.translationCheckBox.setChecked(true);
                    } else {
                        // Translation takes b and the other two are hidden. Arabic is therefore
                        // hidden when the fallback below runs, so it always picks transliteration
                        // search.
                        settings.getArabicText().setDisplay(false);
                        settings.getTranslationText().setDisplay(b);
                        settings.getTransliterationText().setDisplay(false);
                        if (!b && settings.getSearch().isTranslation()) {
                            settings.getSearch().setTranslation(false);
                            boolean quranText = settings.getSearch().isQuranText();
                            boolean transliteration = settings.getSearch().isTransliteration();
                            boolean obbetro = settings.getSearch().isObbetro();
                            // keep at least one search option enabled
                            if (!quranText && !transliteration && !obbetro) {
                                if (settings.getArabicText().isDisplay()) {
                                    settings.getSearch().setQuranText(true);
                                } else {
                                    settings.getSearch().setTransliteration(true);
                                }
                            }
                        } else if (b) {
                            // Checking translation narrows search to translation alone; obbetro
                            // keeps its current value.
                            settings.getSearch().setQuranText(false);
                            settings.getSearch().setTransliteration(false);
                            settings.getSearch().setTranslation(true);
                        }
                        context.settingsPrefs.saveQuranSettings(settings);

                        // Clears the Arabic and transliteration boxes without running their
                        // handlers, then reattaches them.
                        context.arabicCheckBox.setOnCheckedChangeListener(null);
                        context.transliterationCheckBox.setOnCheckedChangeListener(null);
                        context.arabicCheckBox.setChecked(false);
                        context.transliterationCheckBox.setChecked(false);
                        context.arabicCheckBox.setOnCheckedChangeListener(context.arabicCheckedListener);
                        context.transliterationCheckBox.setOnCheckedChangeListener(context.transliterationCheckedListener);
                        // hide search
                        context.showSearchNavigation(false, null, -1);
                        context.quranAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            default: {
                // Handles transliteration for every mode other than 0 and 1. The fallback prefers
                // Quran-text search when Arabic is shown, else translation.
                QuranActivity context = activity;
                // display transliteration text
                if (settings.getLayoutType() == 1) {
                    // In layout 1, unchecking transliteration is refused only when translation and
                    // Arabic are both hidden.
                    if (!b && !settings.getTranslationText().isDisplay() && !settings.getArabicText().isDisplay()) {
                        HomeUtils.showDialogAlert(context, context.getString(R.string.quran_display_alert), view);
                        // Restores the transliteration tick to undo the refused uncheck.
                        context.transliterationCheckBox.setChecked(true);
                    } else {
                        settings.getTransliterationText().setDisplay(b);
                        // Transliteration search is cleared only when transliteration becomes
                        // hidden while it is a search target.
                        if (!b && settings.getSearch().isTransliteration()) {
                            settings.getSearch().setTransliteration(false);
                            boolean quranText = settings.getSearch().isQuranText();
                            boolean translation = settings.getSearch().isTranslation();
                            boolean obbetro = settings.getSearch().isObbetro();
                            // keep at least one search option enabled
                            if (!quranText && !translation && !obbetro) {
                                if (settings.getArabicText().isDisplay()) {
                                    settings.getSearch().setQuranText(true);
                                } else {
                                    settings.getSearch().setTranslation(true);
                                }
                            }
                        }
                        // hide search
                        context.showSearchNavigation(false, null, -1);
                        context.settingsPrefs.saveQuranSettings(settings);
                        // Rebinds the list to the new display flags.
                        context.quranAdapter.notifyDataSetChanged();
                    }
                } else if (settings.getLayoutType() == 2) {
                    // In layout 2, unchecking transliteration gives Arabic plus translation.
                    // Checking it gives Arabic plus transliteration.
                    if (!b) {
                        settings.getArabicText().setDisplay(true);
                        settings.getTranslationText().setDisplay(true);
                        settings.getTransliterationText().setDisplay(false);
                        if (settings.getSearch().isTransliteration()) {
                            settings.getSearch().setTransliteration(false);
                            boolean quranText = settings.getSearch().isQuranText();
                            boolean translation = settings.getSearch().isTranslation();
                            boolean obbetro = settings.getSearch().isObbetro();
                            // keep at least one search option enabled
                            if (!quranText && !translation && !obbetro) {
                                // Arabic was set shown above, so this fallback always enables
                                // Quran-text search.
                                if (settings.getArabicText().isDisplay()) {
                                    settings.getSearch().setQuranText(true);
                                } else {
                                    settings.getSearch().setTranslation(true);
                                }
                            }
                        }
                        context.settingsPrefs.saveQuranSettings(settings);

                        // Detached so the programmatic checks below don't run the Arabic and
                        // translation handlers.
                        context.arabicCheckBox.setOnCheckedChangeListener(null);
                        context.translationCheckBox.setOnCheckedChangeListener(null);
                        context.arabicCheckBox.setChecked(true);
                        context.translationCheckBox.setChecked(true);
                    } else {
                        settings.getArabicText().setDisplay(true);
                        settings.getTranslationText().setDisplay(false);
                        settings.getTransliterationText().setDisplay(true);
                        context.settingsPrefs.saveQuranSettings(settings);

                        context.arabicCheckBox.setOnCheckedChangeListener(null);
                        context.translationCheckBox.setOnCheckedChangeListener(null);
                        context.arabicCheckBox.setChecked(true);
                        context.translationCheckBox.setChecked(false);
                    }
                    //hide search
                    context.showSearchNavigation(false, null, -1);
                    // Restores the handlers detached in either layout 2 branch before the list
                    // refresh.
                    context.arabicCheckBox.setOnCheckedChangeListener(context.arabicCheckedListener);
                    context.translationCheckBox.setOnCheckedChangeListener(context.translationCheckedListener);
                    context.quranAdapter.notifyDataSetChanged();
                    return;
                } else if (settings.getLayoutType() == 3 || settings.getLayoutType() == 4) {
                    // Layouts 3 and 4: unchecking transliteration is refused when translation and
                    // Arabic are both hidden.
                    if (!b && !settings.getTranslationText().isDisplay() && !settings.getArabicText().isDisplay()) {
                        HomeUtils.showDialogAlert(context, context.getString(R.string.quran_display_alert), view);
                        context.transliterationCheckBox.setChecked(true);
                    } else {
                        // Transliteration takes b and the other two are hidden. Arabic is hidden
                        // when the fallback below runs, so it always picks translation search.
                        settings.getArabicText().setDisplay(false);
                        settings.getTranslationText().setDisplay(false);
                        settings.getTransliterationText().setDisplay(b);
                        if (!b && settings.getSearch().isTransliteration()) {
                            settings.getSearch().setTransliteration(false);
                            boolean quranText = settings.getSearch().isQuranText();
                            boolean translation = settings.getSearch().isTranslation();
                            boolean obbetro = settings.getSearch().isObbetro();
                            // keep at least one search option enabled
                            if (!quranText && !translation && !obbetro) {
                                if (settings.getArabicText().isDisplay()) {
                                    settings.getSearch().setQuranText(true);
                                } else {
                                    settings.getSearch().setTranslation(true);
                                }
                            }
                        } else if (b) {
                            // Checking transliteration narrows search to transliteration alone;
                            // obbetro keeps its current value.
                            settings.getSearch().setQuranText(false);
                            settings.getSearch().setTransliteration(true);
                            settings.getSearch().setTranslation(false);
                        }
                        // hide search
                        context.showSearchNavigation(false, null, -1);
                        context.settingsPrefs.saveQuranSettings(settings);

                        // Clears the Arabic and translation boxes without running their handlers,
                        // then restores them.
                        context.arabicCheckBox.setOnCheckedChangeListener(null);
                        context.translationCheckBox.setOnCheckedChangeListener(null);
                        context.arabicCheckBox.setChecked(false);
                        context.translationCheckBox.setChecked(false);
                        context.arabicCheckBox.setOnCheckedChangeListener(context.arabicCheckedListener);
                        context.translationCheckBox.setOnCheckedChangeListener(context.translationCheckedListener);
                        // Rebinds the list to the new display flags.
                        context.quranAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
        }
    }
}
