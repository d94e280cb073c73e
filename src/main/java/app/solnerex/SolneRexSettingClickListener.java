/*
 * Handles taps on the layout settings screen, one listener instance per control, with the action
 * code fixed at construction choosing the branch in onClick. Codes 0 and 1 only navigate; 2, 3 and
 * 4 select layout types 4, 3 and 2, and any other code selects type 1. Each layout branch does
 * nothing when that type is already set. Otherwise it sets the type on the fragment's shared
 * settings model, adjusts which texts are displayed and which search sources are on, saves the
 * model and then restyles the screen, in that order.
 */
package app.solnerex;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.quranlayoutsetting.SolneRexSettingFragment;

public final class SolneRexSettingClickListener implements View.OnClickListener {
    /**
     * Action code chosen by whoever builds the listener; any value outside 0 to 4 falls into the
     * layout 1 branch of onClick.
     */
    public final int action;
    /**
     * Fragment whose navigationListener, settingsModel, quranPreferences and applyLayoutTypeStyles
     * the branches use; the listener holds no other state.
     */
    public final SolneRexSettingFragment fragment;

    public SolneRexSettingClickListener(SolneRexSettingFragment solneRexSettingFragment, int i) {
        this.action = i;
        this.fragment = solneRexSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SolneRexSettingFragment solneRexSettingFragment = this.fragment;
        switch (i) {
            case 0:
                // Code 0 navigates with argument 1 through the fragment's listener and changes no
                // settings.
                solneRexSettingFragment.navigationListener.navigate(1);
                return;
            case 1:
                solneRexSettingFragment.navigationListener.navigateUp();
                return;
            case 2: {
                // Tapping the layout already selected returns at the bottom without changing,
                // saving or restyling anything.
                if (solneRexSettingFragment.settingsModel.getLayoutType() != 4) {
                    solneRexSettingFragment.settingsModel.setLayoutType(4);
                    // The three display flags are read once before any change, so the branches
                    // below decide on the state as it was at the tap.
                    boolean arabicShown = solneRexSettingFragment.settingsModel.getArabicText().isDisplay();
                    boolean translationShown = solneRexSettingFragment.settingsModel.getTranslationText().isDisplay();
                    boolean transliterationShown = solneRexSettingFragment.settingsModel.getTransliterationText().isDisplay();
                    // With Arabic shown, layout 4 keeps only Arabic: translation and
                    // transliteration are hidden and their search flags cleared. Example: Arabic
                    // on, translation on and translation search on ends as Arabic alone with
                    // translation search off.
                    if (arabicShown) {
                        solneRexSettingFragment.settingsModel.getTranslationText().setDisplay(false);
                        solneRexSettingFragment.settingsModel.getTransliterationText().setDisplay(false);
                        if (solneRexSettingFragment.settingsModel.getSearch().isTranslation()) {
                            solneRexSettingFragment.settingsModel.getSearch().setTranslation(false);
                        }
                        if (solneRexSettingFragment.settingsModel.getSearch().isTransliteration()) {
                            solneRexSettingFragment.settingsModel.getSearch().setTransliteration(false);
                        }
                    } else if (translationShown && transliterationShown) {
                        // Without Arabic, if both other texts are on, transliteration is hidden
                        // and translation kept, and the transliteration search flag is left as it
                        // was. With one or neither of them on, nothing changes here.
                        solneRexSettingFragment.settingsModel.getTransliterationText().setDisplay(false);
                    }
                    // Make sure at least one search source stays enabled
                    if (!solneRexSettingFragment.settingsModel.getSearch().isQuranText() && !solneRexSettingFragment.settingsModel.getSearch().isTransliteration() && !solneRexSettingFragment.settingsModel.getSearch().isTranslation() && !solneRexSettingFragment.settingsModel.getSearch().isObbetro()) {
                        // If quran text, transliteration, translation and obbetro search are all
                        // off, the first displayed text in the order Arabic, transliteration,
                        // translation gets its search flag turned on, and if none is displayed all
                        // stay off. Example: only translation displayed gives translation search
                        // on.
                        if (solneRexSettingFragment.settingsModel.getArabicText().isDisplay()) {
                            solneRexSettingFragment.settingsModel.getSearch().setQuranText(true);
                        } else if (solneRexSettingFragment.settingsModel.getTransliterationText().isDisplay()) {
                            solneRexSettingFragment.settingsModel.getSearch().setTransliteration(true);
                        } else if (solneRexSettingFragment.settingsModel.getTranslationText().isDisplay()) {
                            solneRexSettingFragment.settingsModel.getSearch().setTranslation(true);
                        }
                    }
                    // Saving comes before restyling, and the styles are applied for the same type
                    // just set on the model.
                    solneRexSettingFragment.quranPreferences.saveLayoutSettings(solneRexSettingFragment.settingsModel);
                    solneRexSettingFragment.applyLayoutTypeStyles(4);
                    return;
                }
                return;
            }
            case 3: {
                // Layout 3 follows exactly the same visibility and search rules as layout 4 above;
                // only the stored and applied type differs.
                if (solneRexSettingFragment.settingsModel.getLayoutType() != 3) {
                    solneRexSettingFragment.settingsModel.setLayoutType(3);
                    boolean arabicShown = solneRexSettingFragment.settingsModel.getArabicText().isDisplay();
                    boolean translationShown = solneRexSettingFragment.settingsModel.getTranslationText().isDisplay();
                    boolean transliterationShown = solneRexSettingFragment.settingsModel.getTransliterationText().isDisplay();
                    if (arabicShown) {
                        solneRexSettingFragment.settingsModel.getTranslationText().setDisplay(false);
                        solneRexSettingFragment.settingsModel.getTransliterationText().setDisplay(false);
                        if (solneRexSettingFragment.settingsModel.getSearch().isTranslation()) {
                            solneRexSettingFragment.settingsModel.getSearch().setTranslation(false);
                        }
                        if (solneRexSettingFragment.settingsModel.getSearch().isTransliteration()) {
                            solneRexSettingFragment.settingsModel.getSearch().setTransliteration(false);
                        }
                    } else if (translationShown && transliterationShown) {
                        solneRexSettingFragment.settingsModel.getTransliterationText().setDisplay(false);
                    }
                    // Make sure at least one search source stays enabled
                    if (!solneRexSettingFragment.settingsModel.getSearch().isQuranText() && !solneRexSettingFragment.settingsModel.getSearch().isTransliteration() && !solneRexSettingFragment.settingsModel.getSearch().isTranslation() && !solneRexSettingFragment.settingsModel.getSearch().isObbetro()) {
                        if (solneRexSettingFragment.settingsModel.getArabicText().isDisplay()) {
                            solneRexSettingFragment.settingsModel.getSearch().setQuranText(true);
                        } else if (solneRexSettingFragment.settingsModel.getTransliterationText().isDisplay()) {
                            solneRexSettingFragment.settingsModel.getSearch().setTransliteration(true);
                        } else if (solneRexSettingFragment.settingsModel.getTranslationText().isDisplay()) {
                            solneRexSettingFragment.settingsModel.getSearch().setTranslation(true);
                        }
                    }
                    solneRexSettingFragment.quranPreferences.saveLayoutSettings(solneRexSettingFragment.settingsModel);
                    solneRexSettingFragment.applyLayoutTypeStyles(3);
                    return;
                }
                return;
            }
            case 4: {
                if (solneRexSettingFragment.settingsModel.getLayoutType() != 2) {
                    solneRexSettingFragment.settingsModel.setLayoutType(2);
                    boolean arabicShown = solneRexSettingFragment.settingsModel.getArabicText().isDisplay();
                    boolean translationShown = solneRexSettingFragment.settingsModel.getTranslationText().isDisplay();
                    boolean transliterationShown = solneRexSettingFragment.settingsModel.getTransliterationText().isDisplay();
                    // Arabic shown with both others shown: transliteration and its search flag are
                    // turned off. Arabic shown with neither: translation is turned on and its
                    // search flag is left alone. Arabic shown with exactly one: no change.
                    if (arabicShown) {
                        if (translationShown && transliterationShown) {
                            solneRexSettingFragment.settingsModel.getTransliterationText().setDisplay(false);
                            if (solneRexSettingFragment.settingsModel.getSearch().isTransliteration()) {
                                solneRexSettingFragment.settingsModel.getSearch().setTransliteration(false);
                            }
                        } else if (!translationShown && !transliterationShown) {
                            solneRexSettingFragment.settingsModel.getTranslationText().setDisplay(true);
                        }
                    } else {
                        // Arabic hidden: it is turned on while the other two display flags stay as
                        // they were, so they may end both on or both off.
                        solneRexSettingFragment.settingsModel.getArabicText().setDisplay(true);
                    }
                    // Make sure at least one search source stays enabled
                    if (!solneRexSettingFragment.settingsModel.getSearch().isQuranText() && !solneRexSettingFragment.settingsModel.getSearch().isTransliteration() && !solneRexSettingFragment.settingsModel.getSearch().isTranslation() && !solneRexSettingFragment.settingsModel.getSearch().isObbetro()) {
                        if (solneRexSettingFragment.settingsModel.getArabicText().isDisplay()) {
                            solneRexSettingFragment.settingsModel.getSearch().setQuranText(true);
                        } else if (solneRexSettingFragment.settingsModel.getTransliterationText().isDisplay()) {
                            solneRexSettingFragment.settingsModel.getSearch().setTransliteration(true);
                        } else if (solneRexSettingFragment.settingsModel.getTranslationText().isDisplay()) {
                            solneRexSettingFragment.settingsModel.getSearch().setTranslation(true);
                        }
                    }
                    solneRexSettingFragment.quranPreferences.saveLayoutSettings(solneRexSettingFragment.settingsModel);
                    solneRexSettingFragment.applyLayoutTypeStyles(2);
                    return;
                }
                return;
            }
            default:
                // Layout 1 turns Arabic and translation display on and leaves transliteration as
                // it was. It skips the search-source fallback that the other layouts run before
                // saving.
                if (solneRexSettingFragment.settingsModel.getLayoutType() != 1) {
                    solneRexSettingFragment.settingsModel.setLayoutType(1);
                    solneRexSettingFragment.settingsModel.getArabicText().setDisplay(true);
                    solneRexSettingFragment.settingsModel.getTranslationText().setDisplay(true);
                    solneRexSettingFragment.quranPreferences.saveLayoutSettings(solneRexSettingFragment.settingsModel);
                    solneRexSettingFragment.applyLayoutTypeStyles(1);
                    return;
                }
                return;
        }
    }
}
