/*
 * Settings page for hadith reading, with switches for the translation and Arabic text and their
 * recitation, a seek bar and sample text for Arabic font size, and a label naming the translation
 * language. onCreateView checks that each required view exists and builds a SwitchPanelBinding. It
 * then loads ReaderSettings from AppSharedPreferences and shows them, and only after that attaches
 * tagged listeners that receive this fragment and work on its public fields. Navigation goes to
 * the parent fragment when nested, otherwise to the activity. onHiddenChanged re-reads the
 * settings and the language label each time the page is shown again.
 */
package com.selsavel.android.muslimandquranpro.ui.hadithsetting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardSeekBarListener;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;

import app.model.ReaderSettings;

import app.ui.binding.SwitchPanelBinding;

import app.ui.settings.HadithSettingCheckedListener;
import app.ui.settings.HadithSettingClickListener;

import app.bridge.ViewFinder;

import audio.AudioFileUtils;

import java.util.ArrayList;
import java.util.Locale;

public class HadithSettingFragment extends Fragment {

    /**
     * Set in onAttach, so it is ready before onCreateView uses it for preferences and the language
     * list.
     */
    public FragmentActivity activity;
    public HomeNavigator host;
    /**
     * Valid only between onCreateView and onDestroyView, which sets it to null; onHiddenChanged
     * relies on it being set.
     */
    public SwitchPanelBinding binding;
    public AppSharedPreferences preferences;
    /**
     * Public so the listener objects holding this fragment can read and change the loaded settings
     * before saving them through preferences.
     */
    public ReaderSettings settings;


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflateComponent, ViewGroup mounting, Bundle state) {
        View view = inflateComponent.inflate(R.layout.fragment_hadith_setting, mounting, false);

        // Look up every required view; the first missing one is reported below
        SwitchPanelBinding inflateQuranSetting = null;
        // Each lookup first records its id, so the exception below names the first view that was
        // not found.
        int missingId = R.id.back;
        ImageView back = (ImageView) ViewFinder.findChildViewById(R.id.back, view);
        if (back != null) {
            missingId = R.id.close;
            ImageView close = (ImageView) ViewFinder.findChildViewById(R.id.close, view);
            if (close != null) {
                missingId = R.id.language;
                TextView language = (TextView) ViewFinder.findChildViewById(R.id.language, view);
                if (language != null) {
                    missingId = R.id.layoutNotRecitation;
                    LinearLayout layoutNotRecitation = (LinearLayout) ViewFinder.findChildViewById(R.id.layoutNotRecitation, view);
                    if (layoutNotRecitation != null) {
                        missingId = R.id.layout_translation;
                        RelativeLayout layoutTranslation = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_translation, view);
                        if (layoutTranslation != null) {
                            missingId = R.id.seekbar_size;
                            AppCompatSeekBar seekbarSize = (AppCompatSeekBar) ViewFinder.findChildViewById(R.id.seekbar_size, view);
                            if (seekbarSize != null) {
                                missingId = R.id.switch_arabic_rec;
                                SwitchMaterial switchArabicRec = (SwitchMaterial) ViewFinder.findChildViewById(R.id.switch_arabic_rec, view);
                                if (switchArabicRec != null) {
                                    missingId = R.id.switch_arabic_txt;
                                    SwitchMaterial switchArabicTxt = (SwitchMaterial) ViewFinder.findChildViewById(R.id.switch_arabic_txt, view);
                                    if (switchArabicTxt != null) {
                                        missingId = R.id.switch_translation;
                                        SwitchMaterial switchTranslation = (SwitchMaterial) ViewFinder.findChildViewById(R.id.switch_translation, view);
                                        if (switchTranslation != null) {
                                            missingId = R.id.switch_translation_rec;
                                            SwitchMaterial switchTranslationRec = (SwitchMaterial) ViewFinder.findChildViewById(R.id.switch_translation_rec, view);
                                            if (switchTranslationRec != null) {
                                                missingId = R.id.tv_changing_text;
                                                TextView changingText = (TextView) ViewFinder.findChildViewById(R.id.tv_changing_text, view);
                                                if (changingText != null) {
                                                    missingId = R.id.tv_font_size;
                                                    // The font-size label must exist even though the
                                                    // binding does not keep it.
                                                    if ((TextView) ViewFinder.findChildViewById(R.id.tv_font_size, view) != null) {
                                                        missingId = R.id.tv_reset;
                                                        TextView reset = (TextView) ViewFinder.findChildViewById(R.id.tv_reset, view);
                                                        if (reset != null) {
                                                            // The layout root must be a LinearLayout for this
                                                            // cast.
                                                            inflateQuranSetting = new SwitchPanelBinding((LinearLayout) view, back, close,
                                                                    language, layoutNotRecitation, layoutTranslation, seekbarSize,
                                                                    switchArabicRec, switchArabicTxt, switchTranslation,
                                                                    switchTranslationRec, changingText, reset);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (inflateQuranSetting == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        binding = inflateQuranSetting;
        preferences = new AppSharedPreferences(activity, 0);
        // When nested, for example in HadithSettingsBottomSheet, which implements HomeNavigator,
        // the parent fragment handles navigation; otherwise the activity must implement
        // HomeNavigator or the cast throws ClassCastException.
        if (getParentFragment() != null) {
            host = (HomeNavigator) getParentFragment();
        } else {
            host = (HomeNavigator) activity;
        }
        settings = preferences.getHadithSettings();

        binding.switchThree.setChecked(settings.isTranslation());
        binding.switchTwo.setChecked(settings.isArabic());
        // Seek bar progress is the font size minus 12, so 0 means 12 and the maximum 60 means 72;
        // a stored 24 gives progress 12. Progress is set while the default maximum of 100 still
        // applies, and setMax(60) then clamps it, so a stored 90 ends at 60; sizes below 12 clamp
        // to 0.
        binding.seekBar.setProgress(((int) settings.getArabicFontSize() - 12));
        binding.seekBar.setMax(60);
        // The sample text uses the stored size directly, not the clamped seek bar value.
        binding.summaryView.setTextSize(settings.getArabicFontSize());
        // These two switches are only turned on here; when the stored flag is false they keep
        // their state from the layout.
        if (settings.getRecitation().isArabic()) {
            binding.switchOne.setChecked(true);
        }
        if (settings.getRecitation().isTranslation()) {
            binding.switchFour.setChecked(true);
        }

        // With no stored language code, the label follows the device language. An English device
        // shows the item with code "fr", and any other device shows the item whose code equals its
        // own, so "de" matches "de". If nothing matches, the label keeps its layout text.
        if (settings.getTranslationLanguage().getCode() == null) {
            String currentLanguageCode = Locale.getDefault().getLanguage();
            ArrayList<LanguageItem> items = AudioFileUtils.getTranslationLanguages(activity);

            // Items are checked in list order, and the first match sets the label and ends the
            // loop.
            for (int i = 0; i < items.size(); i++) {
                LanguageItem item = items.get(i);
                if (currentLanguageCode.equals("en") && item.getCode().equals("fr")) {
                    binding.titleView.setText(item.getName());
                    break;
                }
                if (!currentLanguageCode.equals("en")) {
                    if (currentLanguageCode.equals(item.getCode())) {
                        binding.titleView.setText(item.getName());
                        break;
                    }
                }

            }
        } else {
            // A stored code is matched against the list's codes to find its display name; with no
            // match, the label is left unchanged.
            ArrayList<LanguageItem> items = AudioFileUtils.getTranslationLanguages(activity);
            for (LanguageItem item : items) {
                if (item.getCode().equals(settings.getTranslationLanguage().getCode())) {
                    binding.titleView.setText(item.getName());
                    break;
                }
            }
        }

        // Listeners are attached only after the stored values are shown, so loading does not fire
        // them and write values back. Tags 0 to 3 tell the shared listener class which switch
        // changed: the same switches loaded above from translation, Arabic text, Arabic recitation
        // and translation recitation.
        binding.switchThree.setOnCheckedChangeListener(new HadithSettingCheckedListener(this, 0));
        binding.switchTwo.setOnCheckedChangeListener(new HadithSettingCheckedListener(this, 1));
        binding.switchOne.setOnCheckedChangeListener(new HadithSettingCheckedListener(this, 2));
        binding.switchFour.setOnCheckedChangeListener(new HadithSettingCheckedListener(this, 3));
        // The seek bar listener gets this fragment and tag 5; the 12-point offset used above is
        // how progress relates to font size here.
        binding.seekBar.setOnSeekBarChangeListener(new GreetingCardSeekBarListener(this, 5));

        // The four clickable views share one listener class and are told apart by tags 0 to 3.
        binding.valueView.setOnClickListener(new HadithSettingClickListener(this, 0));
        binding.iconStart.setOnClickListener(new HadithSettingClickListener(this, 1));
        binding.iconEnd.setOnClickListener(new HadithSettingClickListener(this, 2));
        binding.switchRow.setOnClickListener(new HadithSettingClickListener(this, 3));

        // This view is hidden only when the page sits inside the settings bottom sheet.
        if (getParentFragment() instanceof HadithSettingsBottomSheet) {
            binding.iconStart.setVisibility(View.GONE);
        }

        // The bottom sheet passes its arguments on only when "recitation" is true, so this row is
        // hidden in that case; with no arguments every row stays visible.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.getBoolean("recitation")) {
                binding.contentRow.setVisibility(View.GONE);
            }
        }

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view tree is not held; anything that runs after this must not
        // use binding.
        binding = null;
    }

    /**
     * Work is done only when the fragment becomes visible again; becoming hidden changes nothing.
     */
    @Override
    public final void onHiddenChanged(boolean isHidden) {
        if (!isHidden) {
            // Settings are re-read from preferences rather than kept from onCreateView, so values
            // saved by other pages while this one was hidden are shown.
            settings = preferences.getHadithSettings();
            // The same language lookup as in onCreateView, with the branches in reverse order.
            if (settings.getTranslationLanguage().getCode() != null) {
                ArrayList<LanguageItem> items = AudioFileUtils.getTranslationLanguages(activity);
                for (LanguageItem item : items) {
                    if (item.getCode().equals(settings.getTranslationLanguage().getCode())) {
                        binding.titleView.setText(item.getName());
                        break;
                    }
                }
            } else {
                String currentLanguageCode = Locale.getDefault().getLanguage();
                ArrayList<LanguageItem> items = AudioFileUtils.getTranslationLanguages(activity);
                for (LanguageItem item : items) {
                    if (currentLanguageCode.equals("en") && item.getCode().equals("fr")) {
                        binding.titleView.setText(item.getName());
                        break;
                    }
                    if (!currentLanguageCode.equals("en")) {
                        if (currentLanguageCode.equals(item.getCode())) {
                            binding.titleView.setText(item.getName());
                            break;
                        }
                    }
                }
            }
        }
    }
}
