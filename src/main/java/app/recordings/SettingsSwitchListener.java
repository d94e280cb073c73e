/*
 * Turns one switch's new state into a settings change on the screen held in target. Most branches
 * set a flag on a settings object or in SharedPreferences and save it at once. Modes 3, 7 and 8
 * toggle Arabic, translation or transliteration display and then reset the other two by layout
 * type, so layout 1 always shows at least one text, layout 2 exactly two and layouts 3 and 4
 * exactly one. Mode 5 also resets the recitation player, and mode 9 keeps a wake lock in step with
 * the keep-screen-on flag.
 */
package app.recordings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.ui.home.CustomizePrayerCardBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.home.GeneralSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.AudioSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.mellalor.MellaLorFragment;
import com.selsavel.android.muslimandquranpro.ui.quranmenu.BelneRelFragment;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.AudioTrack;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.RecitationPlayer;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.ReciterListFragment;
import com.selsavel.android.muslimandquranpro.ui.qurantranslationsetting.QuranTranslationSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.qurantransliterationsetting.QuranTransliterationSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaContentActivity;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.tafseersetting.ObbetroSettingsFragment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One checked-change listener shared by several screens. mode picks the branch, and target must be
 * the type that branch casts to, or a ClassCastException is thrown when the switch flips. Any mode
 * outside 0–9 is handled as the obbetro switch. Mode 6, Material's chip group check that the
 * release build merged in, stays out (README).
 */
public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public final Object target;

    public SettingsSwitchListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        switch (this.mode) {
            case 0: {
                final AudioSettingsBottomSheet audioSettingsBottomSheet = (AudioSettingsBottomSheet) this.target;
                final ToggleCallback toggleCallback = audioSettingsBottomSheet.listener;
                // The sheet's listener receives the new state; nothing is stored in this branch.
                toggleCallback.onToggle(isChecked);
                break;
            }
            case 1: {
                final CustomizePrayerCardBottomSheet customizePrayerCardBottomSheet = (CustomizePrayerCardBottomSheet) this.target;
                // Only the in-memory settings change; this branch saves nothing.
                customizePrayerCardBottomSheet.settings.setSwitchBetweenMosqueAndSky(isChecked);
                break;
            }
            case 2: {
                final GeneralSettingFragment generalSettingFragment2 = (GeneralSettingFragment) this.target;
                // apply() writes the flag in the background without blocking the caller.
                final SharedPreferences.Editor editor = (SharedPreferences.Editor) generalSettingFragment2.sharedPreferences.getEditorOrSubject();
                editor.putBoolean("show_animation_on_app_launch", isChecked);
                editor.apply();
                break;
            }
            case 3: {
                final MellaLorFragment mellaLorFragment = (MellaLorFragment) this.target;
                final SettingsModel settingsModel = mellaLorFragment.settings;
                // Arabic display takes the new state; e.g. in layout 2 turning Arabic off shows
                // translation and transliteration and drops Quran text from search, while turning
                // it on shows translation and hides transliteration.
                settingsModel.getArabicText().setDisplay(isChecked);
                final int layoutType = mellaLorFragment.settings.getLayoutType();
                final int cardType = 1;
                // Layout 1: if Arabic was the last visible text, translation is turned back on and
                // Quran text search is turned off.
                if (layoutType == cardType && !isChecked && !mellaLorFragment.settings.getTranslationText().isDisplay() && !mellaLorFragment.settings.getTransliterationText().isDisplay()) {
                    final SettingsModel settingsModel2 = mellaLorFragment.settings;
                    settingsModel2.getTranslationText().setDisplay(true);
                    mellaLorFragment.settings.getSearch().setQuranText(false);
                }
                if (mellaLorFragment.settings.getLayoutType() == 2) {
                    if (!isChecked) {
                        final SettingsModel settingsModel3 = mellaLorFragment.settings;
                        settingsModel3.getTranslationText().setDisplay(true);
                        mellaLorFragment.settings.getTransliterationText().setDisplay(true);
                        mellaLorFragment.settings.getSearch().setQuranText(false);
                    } else {
                        mellaLorFragment.settings.getTranslationText().setDisplay(true);
                        mellaLorFragment.settings.getTransliterationText().setDisplay(false);
                        mellaLorFragment.settings.getSearch().setTransliteration(false);
                    }
                }
                // Layouts 3 and 4 show a single text: Arabic on hides the other two and turns off
                // translation search, Arabic off leaves translation only. Transliteration search
                // is turned off either way.
                if (mellaLorFragment.settings.getLayoutType() == 3 || mellaLorFragment.settings.getLayoutType() == 4) {
                    if (!isChecked) {
                        mellaLorFragment.settings.getTranslationText().setDisplay(true);
                        mellaLorFragment.settings.getTransliterationText().setDisplay(false);
                    } else {
                        final SettingsModel settingsModel4 = mellaLorFragment.settings;
                        mellaLorFragment.settings.getTranslationText().setDisplay(false);
                        mellaLorFragment.settings.getTransliterationText().setDisplay(false);
                        settingsModel4.getSearch().setTranslation(false);
                    }
                    mellaLorFragment.settings.getSearch().setTransliteration(false);
                }
                // The model is saved only after every adjustment, so the stored state already
                // meets the layout rule.
                mellaLorFragment.settingsStore.save(mellaLorFragment.settings);
                break;
            }
            case 4: {
                final BelneRelFragment belneRelFragment = (BelneRelFragment) this.target;
                // The menu flag is saved before applyCellTint refreshes the view from it.
                belneRelFragment.settingsModel.getMenu().setDisplay(isChecked);
                belneRelFragment.settingsPrefs.save(belneRelFragment.settingsModel);
                belneRelFragment.applyCellTint();
                break;
            }
            case 5: {
                final ReciterListFragment reciterListFragment = (ReciterListFragment) this.target;
                // When dismissed is false the follow feature stays off: turning the switch on
                // opens SubscriptionBottomSheet with position 5, unless one with that tag is
                // already present, and sets the follow switch back off; turning it off does
                // nothing.
                if (reciterListFragment.dismissed) {
                    if (isChecked) {
                        // 8 is View.GONE and 0 is View.VISIBLE: the follow overlay is hidden while
                        // following is on, and showSpeakers tracks the same state.
                        reciterListFragment.binding.followOverlay.setVisibility(8);
                        reciterListFragment.showSpeakers = true;
                    } else {
                        reciterListFragment.binding.followOverlay.setVisibility(0);
                        reciterListFragment.showSpeakers = false;
                    }
                    Gson gson = new Gson();
                    // The settings are read back from the fragment's "model" argument and changed
                    // only when type is 1.
                    Serializable serializable = reciterListFragment.getArguments().getSerializable("model");
                    SettingsModel settingsModel5 = (SettingsModel) serializable;
                    if (reciterListFragment.type == 1) {
                        // The follow state is read from followSwitch itself, and when it is on the
                        // reciter at selectedIndex is stored as JSON.
                        boolean isOn = ((SwitchCompat) reciterListFragment.binding.followSwitch).isChecked();
                        if (isOn) {
                            settingsModel5.getRecitation().setFollwoReciting(true);
                            settingsModel5.getRecitation().setFollowReciter(gson.toJson(reciterListFragment.items.get(reciterListFragment.selectedIndex)));
                        } else {
                            settingsModel5.getRecitation().setFollwoReciting(false);
                        }
                        reciterListFragment.prefManager.save(settingsModel5);
                        // After saving, a player with tracks is stopped and released, and
                        // currentIndex moves to findIndex of the surah that was current; if the
                        // current track held surah 18, currentIndex becomes findIndex(18). An
                        // empty track list is left alone.
                        RecitationPlayer recitationPlayer = RecitationPlayer.getInstance(reciterListFragment.activity);
                        int currentIndex = recitationPlayer.currentIndex;
                        ArrayList<AudioTrack> audioTracks = recitationPlayer.tracks;
                        if (audioTracks.size() > 0) {
                            int surah = audioTracks.get(currentIndex).surah;
                            recitationPlayer.stop();
                            recitationPlayer.release();
                            int newIndex = recitationPlayer.findIndex(surah);
                            recitationPlayer.currentIndex = newIndex;
                        }
                    }
                } else if (isChecked) {
                    final SubscriptionBottomSheet subscriptionBottomSheet = new SubscriptionBottomSheet();
                    final Bundle bundle = new Bundle();
                    bundle.putInt("position", 5);
                    subscriptionBottomSheet.setArguments(bundle);
                    FragmentManager fragmentManager = reciterListFragment.getChildFragmentManager();
                    Fragment dialog = fragmentManager.findFragmentByTag("SubscriptionBottomSheet");
                    if (dialog == null) {
                        subscriptionBottomSheet.show(reciterListFragment.getChildFragmentManager(), "SubscriptionBottomSheet");
                    }
                    ((SwitchCompat) reciterListFragment.binding.followSwitch).setChecked(false);
                }
                break;
            }
            case 7: {
                final QuranTranslationSettingFragment quranTranslationSettingFragment = (QuranTranslationSettingFragment) this.target;
                final SettingsModel settingsModel6 = quranTranslationSettingFragment.settings;
                // Translation display takes the new state; the other two texts are then adjusted
                // by layout type.
                settingsModel6.getTranslationText().setDisplay(isChecked);
                final int layoutType2 = quranTranslationSettingFragment.settings.getLayoutType();
                final int cardType2 = 1;
                // Layout 1: if translation was the last visible text, Arabic is turned back on and
                // translation search turned off.
                if (layoutType2 == cardType2 && !isChecked && !quranTranslationSettingFragment.settings.getArabicText().isDisplay() && !quranTranslationSettingFragment.settings.getTransliterationText().isDisplay()) {
                    final SettingsModel settingsModel7 = quranTranslationSettingFragment.settings;
                    settingsModel7.getArabicText().setDisplay(true);
                    quranTranslationSettingFragment.settings.getSearch().setTranslation(false);
                }
                // Layout 2 keeps Arabic on and shows exactly one of the other two: translation off
                // shows transliteration and drops translation search, translation on hides
                // transliteration and drops transliteration search.
                if (quranTranslationSettingFragment.settings.getLayoutType() == 2) {
                    if (!isChecked) {
                        final SettingsModel settingsModel8 = quranTranslationSettingFragment.settings;
                        settingsModel8.getArabicText().setDisplay(true);
                        quranTranslationSettingFragment.settings.getTransliterationText().setDisplay(true);
                        quranTranslationSettingFragment.settings.getSearch().setTranslation(false);
                    } else {
                        final SettingsModel settingsModel9 = quranTranslationSettingFragment.settings;
                        settingsModel9.getArabicText().setDisplay(true);
                        quranTranslationSettingFragment.settings.getTransliterationText().setDisplay(false);
                        quranTranslationSettingFragment.settings.getSearch().setTransliteration(false);
                    }
                }
                // Layouts 3 and 4: translation off shows Arabic only; translation on hides Arabic
                // and transliteration and turns off Quran text search. Transliteration search is
                // turned off either way.
                if (quranTranslationSettingFragment.settings.getLayoutType() == 3 || quranTranslationSettingFragment.settings.getLayoutType() == 4) {
                    if (!isChecked) {
                        final SettingsModel settingsModel10 = quranTranslationSettingFragment.settings;
                        settingsModel10.getArabicText().setDisplay(true);
                        quranTranslationSettingFragment.settings.getTransliterationText().setDisplay(false);
                    } else {
                        final SettingsModel settingsModel11 = quranTranslationSettingFragment.settings;
                        settingsModel11.getArabicText().setDisplay(false);
                        quranTranslationSettingFragment.settings.getTransliterationText().setDisplay(false);
                        settingsModel11.getSearch().setQuranText(false);
                    }
                    quranTranslationSettingFragment.settings.getSearch().setTransliteration(false);
                }
                quranTranslationSettingFragment.settingsPref.save(quranTranslationSettingFragment.settings);
                break;
            }
            case 8: {
                final QuranTransliterationSettingFragment quranTransliterationSettingFragment = (QuranTransliterationSettingFragment) this.target;
                final SettingsModel settingsModel12 = quranTransliterationSettingFragment.settings;
                // Mirror of mode 7 for transliteration: layout 1 restores Arabic if nothing else
                // is visible, layout 2 keeps Arabic on with exactly one of the other two, and
                // layouts 3 and 4 leave a single text and turn off translation search.
                settingsModel12.getTransliterationText().setDisplay(isChecked);
                final int layoutType3 = quranTransliterationSettingFragment.settings.getLayoutType();
                final int cardType3 = 1;
                if (layoutType3 == cardType3 && !isChecked && !quranTransliterationSettingFragment.settings.getArabicText().isDisplay() && !quranTransliterationSettingFragment.settings.getTranslationText().isDisplay()) {
                    final SettingsModel settingsModel13 = quranTransliterationSettingFragment.settings;
                    settingsModel13.getArabicText().setDisplay(true);
                    quranTransliterationSettingFragment.settings.getSearch().setTransliteration(false);
                }
                if (quranTransliterationSettingFragment.settings.getLayoutType() == 2) {
                    if (!isChecked) {
                        final SettingsModel settingsModel14 = quranTransliterationSettingFragment.settings;
                        settingsModel14.getTranslationText().setDisplay(true);
                        quranTransliterationSettingFragment.settings.getArabicText().setDisplay(true);
                        quranTransliterationSettingFragment.settings.getSearch().setTransliteration(false);
                    } else {
                        quranTransliterationSettingFragment.settings.getTranslationText().setDisplay(false);
                        quranTransliterationSettingFragment.settings.getArabicText().setDisplay(true);
                        quranTransliterationSettingFragment.settings.getSearch().setTranslation(false);
                    }
                }
                if (quranTransliterationSettingFragment.settings.getLayoutType() == 3 || quranTransliterationSettingFragment.settings.getLayoutType() == 4) {
                    if (!isChecked) {
                        final SettingsModel settingsModel15 = quranTransliterationSettingFragment.settings;
                        settingsModel15.getArabicText().setDisplay(true);
                        quranTransliterationSettingFragment.settings.getTranslationText().setDisplay(false);
                    } else {
                        final SettingsModel settingsModel16 = quranTransliterationSettingFragment.settings;
                        settingsModel16.getTranslationText().setDisplay(false);
                        quranTransliterationSettingFragment.settings.getArabicText().setDisplay(false);
                        settingsModel16.getSearch().setQuranText(false);
                    }
                    quranTransliterationSettingFragment.settings.getSearch().setTranslation(false);
                }
                quranTransliterationSettingFragment.preferences.save(quranTransliterationSettingFragment.settings);
                break;
            }
            case 9: {
                KalimaContentActivity kalimaContentActivity = (KalimaContentActivity) this.target;
                // The flag is saved first, then the wake lock is brought in line with it.
                kalimaContentActivity.settings.setKeepScreenOn(isChecked);
                kalimaContentActivity.preferences.saveKalimaSettings(kalimaContentActivity.settings);
                // The lock is taken only while audio is active and released only if wakeLockHeld
                // says it is held, so acquire and release stay paired; turning the switch on with
                // no audio active only saves the flag.
                if (kalimaContentActivity.settings.isKeepScreenOn()) {
                    if (kalimaContentActivity.isAudioActive) {
                        kalimaContentActivity.wakeLock.acquire();
                        kalimaContentActivity.wakeLockHeld = true;
                    }
                } else if (kalimaContentActivity.wakeLockHeld) {
                    kalimaContentActivity.wakeLock.release();
                    kalimaContentActivity.wakeLockHeld = false;
                }
                return;
            }
            default: {
                // Default mode switches obbetro on or off and saves at once.
                final ObbetroSettingsFragment obbetroSettingsFragment = (ObbetroSettingsFragment) this.target;
                final SettingsModel settingsModel = obbetroSettingsFragment.settings;
                settingsModel.getObbetro().setObbetro(isChecked);
                obbetroSettingsFragment.preferences.save(obbetroSettingsFragment.settings);
                break;
            }
        }
    }
}
