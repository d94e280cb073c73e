/*
 * Looks up each required view of the settings layout in turn, wraps them in a SwitchPanelBinding,
 * and fills the switches, seek bar, preview text size and language title from the stored
 * SettingsModel. It then attaches listeners that receive this fragment. The language title follows
 * the same rules in two places: when the view is created, and again in onHiddenChanged each time
 * the page is shown. onHiddenChanged depends on settingsStore and binding already set by
 * onCreateView. A "recitation" argument of true hides contentRow.
 */
package com.selsavel.android.muslimandquranpro.ui.hinsulsetting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.data.model.privera.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardSeekBarListener;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;

import app.ui.binding.SwitchPanelBinding;
import app.bridge.ViewFinder;
import app.welverex.WelverexClickListener;
import app.welverex.WelverexSwitchListener;
import audio.AudioFileUtils;

import java.util.Locale;

/**
 * Settings page for the welverex reader. It binds the switches and the font-size seek bar to the
 * saved SettingsModel. The host, either the parent fragment or the activity, must implement
 * HomeNavigator.
 */
public class WelverexSettingFragment extends Fragment {

    public SwitchPanelBinding binding;
    public FragmentActivity activity;
    public AppSharedPreferences settingsStore;
    public SettingsModel settingsModel;
    public HomeNavigator callback;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_welverex_setting, container, false);
        // Id of the view being looked up, reported when the layout lacks it
        int missingId = R.id.back;
        // Each lookup sets missingId before it runs, so breaking out of this labeled block on the
        // first null lands on the throw below, which names exactly that id. Only a pass in which
        // every view is found reaches the return.
        bindViews:
        {
            ImageView back = (ImageView) ViewFinder.findChildViewById(R.id.back, view);
            if (back == null) {
                break bindViews;
            }
            missingId = R.id.close;
            ImageView close = (ImageView) ViewFinder.findChildViewById(R.id.close, view);
            if (close == null) {
                break bindViews;
            }
            missingId = R.id.language;
            TextView language = (TextView) ViewFinder.findChildViewById(R.id.language, view);
            if (language == null) {
                break bindViews;
            }
            missingId = R.id.layoutNotRecitation;
            LinearLayout layoutNotRecitation = (LinearLayout) ViewFinder.findChildViewById(R.id.layoutNotRecitation, view);
            if (layoutNotRecitation == null) {
                break bindViews;
            }
            missingId = R.id.layout_translation;
            RelativeLayout layoutTranslation = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_translation, view);
            if (layoutTranslation == null) {
                break bindViews;
            }
            missingId = R.id.seekbar_size;
            AppCompatSeekBar seekBarSize = (AppCompatSeekBar) ViewFinder.findChildViewById(R.id.seekbar_size, view);
            if (seekBarSize == null) {
                break bindViews;
            }
            missingId = R.id.switch_arabic_rec;
            SwitchMaterial switchArabicRec = (SwitchMaterial) ViewFinder.findChildViewById(R.id.switch_arabic_rec, view);
            if (switchArabicRec == null) {
                break bindViews;
            }
            missingId = R.id.switch_translation;
            SwitchMaterial switchTranslation = (SwitchMaterial) ViewFinder.findChildViewById(R.id.switch_translation, view);
            if (switchTranslation == null) {
                break bindViews;
            }
            missingId = R.id.switch_translation_rec;
            SwitchMaterial switchTranslationRec = (SwitchMaterial) ViewFinder.findChildViewById(R.id.switch_translation_rec, view);
            if (switchTranslationRec == null) {
                break bindViews;
            }
            missingId = R.id.switch_transliteration;
            SwitchMaterial switchTransliteration = (SwitchMaterial) ViewFinder.findChildViewById(R.id.switch_transliteration, view);
            if (switchTransliteration == null) {
                break bindViews;
            }
            missingId = R.id.tv_changing_text;
            TextView changingText = (TextView) ViewFinder.findChildViewById(R.id.tv_changing_text, view);
            if (changingText == null) {
                break bindViews;
            }
            missingId = R.id.tv_font_size;
            // tv_font_size must exist in the layout, but it is not passed to the binding.
            if ((TextView) ViewFinder.findChildViewById(R.id.tv_font_size, view) == null) {
                break bindViews;
            }
            missingId = R.id.tv_reset;
            TextView reset = (TextView) ViewFinder.findChildViewById(R.id.tv_reset, view);
            if (reset == null) {
                break bindViews;
            }
            LinearLayout root = (LinearLayout) view;
            // The code below uses the binding's own field names (switchOne, titleView, seekBar and
            // so on); the argument order here is what ties those fields to these views.
            binding = new SwitchPanelBinding(root, back, close, language, layoutNotRecitation, layoutTranslation,
                    seekBarSize, switchArabicRec, switchTranslation, switchTranslationRec, switchTransliteration,
                    changingText, reset);

            settingsStore = new AppSharedPreferences(activity, 0);
            if (getParentFragment() != null) {
                callback = (HomeNavigator) getParentFragment();
            } else {
                callback = (HomeNavigator) activity;
            }


            settingsModel = settingsStore.getWelverexSettings();
            binding.switchTwo.setChecked(settingsModel.isTranslation());
            binding.switchFour.setChecked(settingsModel.isTransliteration());
            // The seek bar stores font size minus 16. Progress is set while the default maximum of
            // 100 still applies, and setMax then clamps it to 80, so sizes map onto 16..96. A
            // saved 30 gives progress 14, a saved 120 ends at 80, and anything under 16 ends at 0.
            binding.seekBar.setProgress((int) settingsModel.getArabicFontSize() - 16);
            binding.seekBar.setMax(80);
            // The preview text takes the saved size unchanged, in the scaled-pixel units that
            // TextView.setTextSize(float) assumes.
            binding.summaryView.setTextSize(settingsModel.getArabicFontSize());
            // These two switches are only ever turned on here. When a recitation flag is false,
            // the switch keeps whatever state the layout gave it.
            if (settingsModel.getRecitation().isArabic()) {
                binding.switchOne.setChecked(true);
            }
            if (settingsModel.getRecitation().isTranslation()) {
                binding.switchThree.setChecked(true);
            }
            if (settingsModel.getTranslationLanguage().getCode() == null) {
                // With no saved language, English devices show French, others their own locale
                String langCode = Locale.getDefault().getLanguage();

                // On an English device only the "fr" item can match. Elsewhere only an item whose
                // code equals the locale's language matches, for example "de" on a German device.
                // If the list has no such item, the title keeps its layout text.
                for (Object o : AudioFileUtils.getTranslationLanguages(activity)) {
                    LanguageItem item = (LanguageItem) o;
                    if (langCode.equals("en") && item.getCode().equals("fr")) {
                        binding.titleView.setText(item.getName());
                        break;
                    } else
                    if (!langCode.equals("en") && langCode.equals(item.getCode())) {
                        binding.titleView.setText(item.getName());
                        break;
                    }
                }
            } else {
                // The saved code is matched exactly and case-sensitively, unlike the ignore-case
                // match in TranslationSettingFragment. When nothing matches, titleView is left
                // unchanged.
                for (Object o : AudioFileUtils.getTranslationLanguages(activity)) {
                    LanguageItem item = (LanguageItem) o;
                    if (item.getCode().equals(settingsModel.getTranslationLanguage().getCode())) {
                        binding.titleView.setText(item.getName());
                        break;
                    }
                }
            }

            // Listeners are attached only after the initial setChecked and setProgress calls, so
            // filling the controls from saved settings does not fire them.
            binding.switchTwo.setOnCheckedChangeListener(new WelverexSwitchListener(this, 0));
            binding.switchFour.setOnCheckedChangeListener(new WelverexSwitchListener(this, 1));
            binding.switchOne.setOnCheckedChangeListener(new WelverexSwitchListener(this, 2));
            binding.switchThree.setOnCheckedChangeListener(new WelverexSwitchListener(this, 3));
            binding.seekBar.setOnSeekBarChangeListener(new GreetingCardSeekBarListener(this, 6));
            binding.valueView.setOnClickListener(new WelverexClickListener(this, 0));
            binding.iconStart.setOnClickListener(new WelverexClickListener(this, 1));
            binding.iconEnd.setOnClickListener(new WelverexClickListener(this, 2));
            binding.switchRow.setOnClickListener(new WelverexClickListener(this, 3));
            // Hidden when this page is hosted by WelverexSettingsBottomSheet.
            if (getParentFragment() instanceof WelverexSettingsBottomSheet) {
                binding.iconStart.setVisibility(View.GONE);
            }



            // The bottom sheet passes its arguments on only when "recitation" is true. A missing
            // key reads as false from getBoolean, so contentRow stays visible.
            Bundle bundle = getArguments();
            if(bundle != null) {
                if (bundle.getBoolean("recitation")) {
                    binding.contentRow.setVisibility(View.GONE);
                }
            }

            return root;
        }
        // This is reached only through a break. getResourceName turns the recorded id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // onHiddenChanged reads binding with no null check, so it relies on being called only
        // while the view exists.
        binding = null;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Only the change back to visible does any work. Settings are read fresh from the store,
        // so a language saved while this page was hidden shows up in the title. The lookup rules
        // are the same as in onCreateView.
        if (!hidden) {
            settingsModel = settingsStore.getWelverexSettings();
            if (settingsModel.getTranslationLanguage().getCode() == null) {
                String langCode = Locale.getDefault().getLanguage();

                for (Object o : AudioFileUtils.getTranslationLanguages(activity)) {
                    LanguageItem item = (LanguageItem) o;
                    if (langCode.equals("en") && item.getCode().equals("fr")) {
                        binding.titleView.setText(item.getName());
                        break;
                    } else
                    if (!langCode.equals("en") && langCode.equals(item.getCode())) {
                        binding.titleView.setText(item.getName());
                        break;
                    }
                }
            } else {
                for (Object o : AudioFileUtils.getTranslationLanguages(activity)) {
                    LanguageItem item = (LanguageItem) o;
                    if (item.getCode().equals(settingsModel.getTranslationLanguage().getCode())) {
                        binding.titleView.setText(item.getName());
                        break;
                    }
                }
            }
        }
    }
}
