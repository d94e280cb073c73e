/*
 * One click handler shared by the translation settings buttons, its behaviour picked by the action
 * code. Codes 0 and 2 save the fragment's settings, 0 after zeroing the font seek bar; 1 toggles
 * the adapter's edit mode; 3 adds a default translation to every verse and to the settings, capped
 * at five. Code 4 navigates forward and any other code navigates back.
 */
package app.translation;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.FragmentActivity;

import core.HomeUtils;
import files.AudioFileUtils;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;
import com.selsavel.android.muslimandquranpro.ui.qurantranslationsetting.QuranTranslationSettingFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SettingsClickListener implements View.OnClickListener {

        public final QuranTranslationSettingFragment fragment;
        public final int action;

        public SettingsClickListener(QuranTranslationSettingFragment fragment, int action) {
            this.action = action;
            this.fragment = fragment;
        }


        @Override
        public final void onClick(View view) {
            QuranTranslationSettingFragment fragment = this.fragment;
            switch (action) {
                case 0: {

                    AppCompatSeekBar seekBar = (AppCompatSeekBar) fragment.getBinding().seekBar;
                    // setProgress fires the bar's change listener only when the value changes, so
                    // an attached FontSizeListener would reset the size to 15 before this save.
                    seekBar.setProgress(0);
                    fragment.settingsPref.saveSettings(fragment.settings);
                    break;
                }
                case 1: {

                    // The button label doubles as the mode flag: text matching the edit string,
                    // ignoring case, means edit mode is off.
                    if (fragment.getBinding().tvFastingDate.getText().toString().equalsIgnoreCase(fragment.getString(R.string.edit))) {
                        fragment.adapter.editMode = true;
                        fragment.adapter.notifyDataSetChanged();
                        fragment.getBinding().tvFastingDate.setText(fragment.getString(R.string.done));

                    } else {
                        fragment.adapter.editMode = false;
                        fragment.adapter.notifyDataSetChanged();
                        fragment.getBinding().tvFastingDate.setText(fragment.getString(R.string.edit));
                    }
                    break;
                }
                case 2: {

                    fragment.settingsPref.saveSettings(fragment.settings);
                    break;
                }
                case 3: {

                    if (fragment.settings.getTranslationText().getTranslationList().size() < 5) {
                        SettingsModel.TranslationText tTexGet = fragment.settings.getTranslationText();
                        List<SettingsModel.TranslationText.Translation> translations = tTexGet.getTranslationList();
                        // Takes id 33 and the current row count as its sequence, so with three
                        // rows it gets sequence 3.
                        SettingsModel.TranslationText.Translation addTranslation = new SettingsModel.TranslationText.Translation(33, fragment.adapter.getItemCount(), "Saheeh International","English","English");

                        translations.add(addTranslation);
                        String translationLines = "33_English_Saheeh International_Saheeh International.txt";
                        // true reads by file name alone, as TranslationViewHolder2 does for id 33.
                        ArrayList arrayList = AudioFileUtils.readLines(fragment.activity, true,translationLines);

                        // Append the new translation to every verse, separated by "{-}".
                        List verses = fragment.translationViewModel.getVerses();
                        // Line i goes to verse i; a file with more lines than verses makes get(i)
                        // throw IndexOutOfBoundsException.
                        int i = 0;
                        for (Iterator iterator1 = arrayList.iterator(); iterator1.hasNext(); i++) {
                            String str = (String) iterator1.next();
                            ((Verse) verses.get(i)).setTranslation(((Verse) verses.get(i)).getTranslation() + "{-}" + str);
                        }
                        // Verses are saved before the settings that list the new entry.
                        fragment.translationViewModel.saveVerses(fragment.getContext(), verses);

                        fragment.settings.getTranslationText().setTranslationList(translations);
                        fragment.settingsPref.saveSettings(fragment.settings);

                        fragment.refreshTranslations();

                        // Opens the entry for the last row, counted after refreshTranslations.
                        fragment.openTranslationList(fragment.adapter.getItemCount() - 1, true);


                    } else {
                        // With five or more translations only an alert is shown and nothing
                        // changes.
                        FragmentActivity activity = fragment.activity;
                        LinearLayout container = (LinearLayout) fragment.getBinding().root;
                        HomeUtils.showDialogAlert(activity, fragment.getString(R.string.cannot_add_more_translation), container);
                    }
                    break;
                }
                case 4: {

                    fragment.navigator.navigateTo(1);
                    break;
                }
                // Any action outside 0 to 4 ends here.
                default: {

                    fragment.navigator.navigateBack();

                }
            }
        }

    }
