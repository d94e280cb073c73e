/*
 * Builds a settings page: it inflates the layout, stops with an exception if any expected child
 * view is absent, then fills the two switches, the font-size seek bar and the value labels from
 * the UserSettings read through AppSharedPreferences. The switches, seek bar and six clickable
 * views each get a listener object that is handed this fragment and an index, and the fragment
 * keeps its context, preferences, settings and binding in public fields. Navigation goes through a
 * HomeNavigator taken from the parent fragment when the page is nested, otherwise from the
 * activity. The binding exists only between onCreateView and onDestroyView.
 */
package com.selsavel.android.muslimandquranpro.ui.pelverel;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.pelverel.SettingFragmentCheckedListener;
import app.pelverel.SettingFragmentClickListener;
import app.ui.binding.SettingsRowBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardSeekBarListener;
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;

import java.util.Locale;

import settings.UserSettings;
import audio.AudioFileUtils;
import app.bridge.ViewFinder;

public class PelveRelSettingFragment extends Fragment {
    /**
     * context and activity are captured in onAttach, so they are set before onCreateView reads
     * them for preferences, the language list and the navigator.
     */
    public Context context;
    public FragmentActivity activity;
    public HomeNavigator navigator;
    public AppSharedPreferences preferences;
    public UserSettings guideSettings;

    /**
     * Non-null only while the view exists; it is cleared in onDestroyView.
     */
    public SettingsRowBinding binding;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.sheet_salah_guide_settings, container, false);
        // Each required child is looked up and checked in turn, and a missing one aborts creation
        // through missingView, so the binding below is never built with a null view.
        ImageView back = (ImageView) ViewFinder.findChildViewById(R.id.back, view);
        if (back == null) {
            throw missingView(view, R.id.back);
        }
        ImageView close = (ImageView) ViewFinder.findChildViewById(R.id.close, view);
        if (close == null) {
            throw missingView(view, R.id.close);
        }
        TextView language = (TextView) ViewFinder.findChildViewById(R.id.language, view);
        if (language == null) {
            throw missingView(view, R.id.language);
        }
        LinearLayout layoutGender = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_gender, view);
        if (layoutGender == null) {
            throw missingView(view, R.id.layout_gender);
        }
        LinearLayout layoutSchool = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_school, view);
        if (layoutSchool == null) {
            throw missingView(view, R.id.layout_school);
        }
        RelativeLayout layoutTranslationLanguage =
                (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_translation_language, view);
        if (layoutTranslationLanguage == null) {
            throw missingView(view, R.id.layout_translation_language);
        }
        AppCompatSeekBar seekBarSize = (AppCompatSeekBar) ViewFinder.findChildViewById(R.id.seekbar_size, view);
        if (seekBarSize == null) {
            throw missingView(view, R.id.seekbar_size);
        }
        SwitchMaterial switchTranslation = (SwitchMaterial) ViewFinder.findChildViewById(R.id.switch_translation, view);
        if (switchTranslation == null) {
            throw missingView(view, R.id.switch_translation);
        }
        SwitchMaterial switchTransliteration =
                (SwitchMaterial) ViewFinder.findChildViewById(R.id.switch_transliteration, view);
        if (switchTransliteration == null) {
            throw missingView(view, R.id.switch_transliteration);
        }
        TextView tvChangingText = (TextView) ViewFinder.findChildViewById(R.id.tv_changing_text, view);
        if (tvChangingText == null) {
            throw missingView(view, R.id.tv_changing_text);
        }
        // tv_font_size is only checked for presence; it is not passed to the binding.
        if ((TextView) ViewFinder.findChildViewById(R.id.tv_font_size, view) == null) {
            throw missingView(view, R.id.tv_font_size);
        }
        TextView tvGender = (TextView) ViewFinder.findChildViewById(R.id.tv_gender, view);
        if (tvGender == null) {
            throw missingView(view, R.id.tv_gender);
        }
        TextView tvReset = (TextView) ViewFinder.findChildViewById(R.id.tv_reset, view);
        if (tvReset == null) {
            throw missingView(view, R.id.tv_reset);
        }
        TextView tvSchool = (TextView) ViewFinder.findChildViewById(R.id.tv_school, view);
        if (tvSchool == null) {
            throw missingView(view, R.id.tv_school);
        }
        TextView tvTitle = (TextView) ViewFinder.findChildViewById(R.id.tv_title, view);
        if (tvTitle == null) {
            throw missingView(view, R.id.tv_title);
        }
        // The cast requires the layout's top element to be a LinearLayout, and the constructor
        // takes the children in this fixed order.
        LinearLayout root = (LinearLayout) view;
        binding = new SettingsRowBinding(root, back, close, language, layoutGender, layoutSchool,
                layoutTranslationLanguage, seekBarSize, switchTranslation, switchTransliteration, tvChangingText,
                tvGender, tvReset, tvSchool, tvTitle);
        // When nested in a parent fragment, that parent must implement HomeNavigator; otherwise
        // the activity must, or the cast throws ClassCastException.
        if (getParentFragment() != null) {
            navigator = (HomeNavigator) getParentFragment();
        } else {
            navigator = (HomeNavigator) activity;
        }

        // The icon is made visible only when the host is a Home2Activity; otherwise it keeps its
        // layout visibility.
        if (activity instanceof Home2Activity) {
            binding.iconImage.setVisibility(View.VISIBLE);
        }

        // A new preferences wrapper is created each time the view is built, so guideSettings holds
        // the values stored at that moment.
        preferences = new AppSharedPreferences(context, Context.MODE_PRIVATE);
        guideSettings = preferences.getPelveRelSettings();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        ((SwitchMaterial) binding.toggleOne).setChecked(guideSettings.isTranslation());
        ((SwitchMaterial) binding.toggleTwo).setChecked(guideSettings.isTransliteration());

        // Font sizes 28..56 map to seek bar progress 0..100
        int fontSize = (int) ((guideSettings.getArabicFontSize() - 28.0F) / 28.0F * 100.0F);
        ((AppCompatSeekBar) binding.seekBar).setProgress(fontSize);
        ((AppCompatSeekBar) binding.seekBar).setMax(100);
        // The preview size comes back from the progress, not from the stored size. For example, 42
        // gives progress 50 and size 50 / 100 * 28 + 28 = 42. A stored 30 truncates to progress 7,
        // so the preview shows 29.96. A stored 60 gives 114, which the seek bar clamps to 100, so
        // the preview shows 56.
        binding.subtitleText.setTextSize(
                (float) (((AppCompatSeekBar) binding.seekBar).getProgress() / 100.0 * 28.0) + 28.0F);

        ((SwitchMaterial) binding.toggleOne).setOnCheckedChangeListener(new SettingFragmentCheckedListener(this, 0));
        ((SwitchMaterial) binding.toggleTwo).setOnCheckedChangeListener(new SettingFragmentCheckedListener(this, 1));
        ((AppCompatSeekBar) binding.seekBar).setOnSeekBarChangeListener(new GreetingCardSeekBarListener(this, 7));

        // Gender 1 shows the female label and any other value, including 0, shows male. School 1
        // shows the shaffi label and any other value hanafi.
        if (guideSettings.getGender() == 1) {
            binding.valueText.setText(getString(R.string.female));
        } else {
            binding.valueText.setText(getString(R.string.male));
        }
        if (guideSettings.getSchoolOfThought() == 1) {
            binding.hintText.setText(getString(R.string.shaffi));
        } else {
            binding.hintText.setText(getString(R.string.hanafi));
        }
        // A null code means no translation language is stored, so the name comes from the device
        // language. On an English device the entry with code fr is named, and on any other device
        // the entry whose code equals the device language. If nothing matches, titleText keeps its
        // layout text.
        if (guideSettings.getTranslationLanguage().getCode() == null) {
            String languageCode = Locale.getDefault().getLanguage();
            for (LanguageItem cn : AudioFileUtils.getLanguages(context)) {
                if (languageCode.equals("en") && cn.getCode().equals("fr")) {
                    binding.titleText.setText(cn.getName());
                    break;
                } else if (!languageCode.equals("en") && languageCode.equals(cn.getCode())) {
                    binding.titleText.setText(cn.getName());
                    break;
                }
            }
        } else {
            // The stored code is compared case-sensitively here, and the first matching entry in
            // the list wins.
            for (LanguageItem cn : AudioFileUtils.getLanguages(context)) {
                if (cn.getCode().equals(guideSettings.getTranslationLanguage().getCode())) {
                    binding.titleText.setText(cn.getName());
                    break;
                }
            }
        }

        // The heading depends on the fromOwnActivity argument. No arguments, or a bundle without
        // that key, both give the salah_guide_setting text.
        if (getArguments() != null) {
            if (getArguments().getBoolean("fromOwnActivity", false)) {
                binding.footerText.setText(getString(R.string.settings));
            } else {
                binding.footerText.setText(getString(R.string.salah_guide_setting));
            }
        } else {
            binding.footerText.setText(getString(R.string.salah_guide_setting));
        }

        // Every clickable view gets the same listener class with its own index, plus this fragment
        // to act on.
        binding.thumbImage.setOnClickListener(new SettingFragmentClickListener(this, 0));
        binding.iconImage.setOnClickListener(new SettingFragmentClickListener(this, 1));
        binding.rowLayout.setOnClickListener(new SettingFragmentClickListener(this, 2));
        binding.containerLayout.setOnClickListener(new SettingFragmentClickListener(this, 3));
        binding.counterText.setOnClickListener(new SettingFragmentClickListener(this, 4));
        binding.actionLayout.setOnClickListener(new SettingFragmentClickListener(this, 5));

        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here keeps the fragment from holding destroyed views; anything that
        // reads binding after this point sees null.
        binding = null;
    }

    /**
     * Only builds the exception, which the caller throws. The message uses the full resource name
     * of the id.
     */
    private static NullPointerException missingView(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
