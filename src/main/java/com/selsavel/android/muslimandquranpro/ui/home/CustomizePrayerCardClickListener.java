/*
 * One click listener class serves each control of the prayer-card customize sheet, and the int
 * given at construction picks the branch. Actions 0 to 2 switch the sheet's edited settings to
 * that background type and refresh the sheet's options and preview. Action 3 reopens the gradient
 * picker, 4 saves, 5 closes, and any other value opens the date selection sheet. Saving compares
 * the stored settings with the edited ones through their Gson JSON. It writes the edited copy
 * under prayer_card_settings only when the two differ, then tells the sheet's listener what
 * changed before dismissing.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerCardSettingModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

public final class CustomizePrayerCardClickListener implements View.OnClickListener {
    /**
     * Fixed for the life of the listener; any value outside 0 to 5, negatives included, falls to
     * the default branch and opens the date sheet.
     */
    public final int action;
    public final CustomizePrayerCardBottomSheet sheet;

    public CustomizePrayerCardClickListener(CustomizePrayerCardBottomSheet customizePrayerCardBottomSheet, int i) {
        this.action = i;
        this.sheet = customizePrayerCardBottomSheet;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                CustomizePrayerCardBottomSheet customizePrayerCardBottomSheet = this.sheet;
                // Tapping the type that is already active does nothing here, not even reopening
                // the gradient picker; only a real change updates the options and preview.
                if (customizePrayerCardBottomSheet.settings.getType() != 0) {
                    customizePrayerCardBottomSheet.settings.setType(0);
                    customizePrayerCardBottomSheet.updateBackgroundOptions(0);
                    customizePrayerCardBottomSheet.applyBackgroundType(0);
                    // Only the gradient type opens the color picker right away; types 1 and 2 just
                    // switch the preview.
                    customizePrayerCardBottomSheet.showGradientColorSheet();
                    return;
                }
                return;
            case 1:
                CustomizePrayerCardBottomSheet customizePrayerCardBottomSheet2 = this.sheet;
                if (customizePrayerCardBottomSheet2.settings.getType() != 1) {
                    customizePrayerCardBottomSheet2.settings.setType(1);
                    customizePrayerCardBottomSheet2.updateBackgroundOptions(1);
                    customizePrayerCardBottomSheet2.applyBackgroundType(1);
                    return;
                }
                return;
            case 2:
                CustomizePrayerCardBottomSheet customizePrayerCardBottomSheet3 = this.sheet;
                if (customizePrayerCardBottomSheet3.settings.getType() != 2) {
                    customizePrayerCardBottomSheet3.settings.setType(2);
                    customizePrayerCardBottomSheet3.updateBackgroundOptions(2);
                    customizePrayerCardBottomSheet3.applyBackgroundType(2);
                    return;
                }
                return;
            case 3:
                this.sheet.showGradientColorSheet();
                return;
            case 4:
                CustomizePrayerCardBottomSheet customizePrayerCardBottomSheet5 = this.sheet;
                // The saved settings are read fresh from preferences, so the comparison is against
                // what is persisted, not against what the sheet opened with.
                PrayerCardSettingModel thisSettings = customizePrayerCardBottomSheet5.appSharedPreferences.getPrayerCardSettings();
                Gson gson = new Gson();
                // Comparing the Gson JSON of both objects checks every serialized field without
                // relying on an equals method on the model; when they match, nothing is written
                // and the sheet only closes.
                if (!gson.toJson(thisSettings).equals(gson.toJson(customizePrayerCardBottomSheet5.settings))) {
                    AppSharedPreferences preferences = customizePrayerCardBottomSheet5.appSharedPreferences;
                    PrayerCardSettingModel newSettings = customizePrayerCardBottomSheet5.settings;
                    String json = new Gson().toJson(newSettings);
                    // apply() updates the in-memory preferences at once and finishes the disk
                    // write in the background, so the listener calls below already see the new
                    // JSON.
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) preferences.editor;
                    editor.putString("prayer_card_settings", json);
                    editor.apply();
                    // A type change always reports the new type through onSurahSelected. With the
                    // same type, type 0 reports a new gradient index through onTabChanged and type
                    // 2 reports a changed mosque/sky switch through onDataRefreshed; type 1
                    // reports nothing here. Example: stored type 0 with gradient 2 and edited type
                    // 0 with gradient 5 gives onTabChanged(5).
                    if (customizePrayerCardBottomSheet5.settings.getType() == 0) {
                        if (thisSettings.getType() != customizePrayerCardBottomSheet5.settings.getType()) {
                            customizePrayerCardBottomSheet5.listener.onSurahSelected(0);
                        } else if (thisSettings.getGradientIndex() != customizePrayerCardBottomSheet5.settings.getGradientIndex()) {
                            customizePrayerCardBottomSheet5.listener.onTabChanged(customizePrayerCardBottomSheet5.settings.getGradientIndex());
                        }
                    } else if (customizePrayerCardBottomSheet5.settings.getType() == 1 && thisSettings.getType() != customizePrayerCardBottomSheet5.settings.getType()) {
                        customizePrayerCardBottomSheet5.listener.onSurahSelected(1);
                    } else if (customizePrayerCardBottomSheet5.settings.getType() == 2) {
                        if (thisSettings.getType() != customizePrayerCardBottomSheet5.settings.getType()) {
                            customizePrayerCardBottomSheet5.listener.onSurahSelected(2);
                        } else if (thisSettings.isSwitchBetweenMosqueAndSky() != customizePrayerCardBottomSheet5.settings.isSwitchBetweenMosqueAndSky()) {
                            customizePrayerCardBottomSheet5.listener.onDataRefreshed();
                        }
                    }
                    // This check runs apart from the type branches, so one save can fire both a
                    // type or gradient call and onIslamicDateToggled.
                    if (thisSettings.isIslamicDate() != customizePrayerCardBottomSheet5.settings.isIslamicDate()) {
                        customizePrayerCardBottomSheet5.listener.onIslamicDateToggled(customizePrayerCardBottomSheet5.settings.isIslamicDate());
                    }
                    // Dismissal comes only after every listener call, so the host has handled the
                    // change before the sheet closes.
                    customizePrayerCardBottomSheet5.dismiss();
                } else {
                    customizePrayerCardBottomSheet5.dismiss();
                }
                return;
            case 5:
                this.sheet.dismiss();
                return;
            default:
                CustomizePrayerCardBottomSheet customizePrayerCardBottomSheet7 = this.sheet;
                DateSelectionBottomSheet dateSelectionSheet = new DateSelectionBottomSheet();
                // The tag lookup in the child fragment manager stops a double tap from stacking
                // two date sheets; the instance built just above is discarded when one is already
                // showing.
                if (customizePrayerCardBottomSheet7.getChildFragmentManager().findFragmentByTag("DateSelectionBottomSheet") == null) {
                    Bundle bundle = new Bundle();
                    // The date sheet opens with the edited Islamic-date choice rather than the
                    // saved one.
                    bundle.putBoolean("isIslamic", customizePrayerCardBottomSheet7.settings.isIslamicDate());
                    dateSelectionSheet.setArguments(bundle);
                    dateSelectionSheet.show(customizePrayerCardBottomSheet7.getChildFragmentManager(), "DateSelectionBottomSheet");
                    return;
                }
                return;
        }
    }
}
