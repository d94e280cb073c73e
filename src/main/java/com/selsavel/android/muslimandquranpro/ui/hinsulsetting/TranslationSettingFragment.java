/*
 * Shows the translation-language list. It loads the saved welverex settings, works out which
 * language code counts as chosen, finds that code's position in the list from AudioFileUtils, and
 * gives the list, the code and the primary color to a PrayerListAdapter. The search field and the
 * three image buttons get listeners built around this fragment, so they act later through its
 * public fields (adapter, selectedIndex, settingsModel, callback), and all of those are set during
 * onCreateView.
 */
package com.selsavel.android.muslimandquranpro.ui.hinsulsetting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.data.model.privera.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.SearchTextWatcher;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerListAdapter;

import androidx.core.content.ContextCompat;
import app.core.TypedHolder;
import app.welverex.TranslationClickListener;
import app.quran.ui.QuranFragmentBinding;
import quran.navigation.DispatchRunnable;
import audio.AudioFileUtils;

import java.util.Locale;

public class TranslationSettingFragment extends Fragment {

    public QuranFragmentBinding binding;
    public PrayerListAdapter adapter;
    public int selectedIndex;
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

    @SuppressWarnings("ConstantConditions")
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = QuranFragmentBinding.inflateTranslationSetting(inflater, container);
        LinearLayout view = (LinearLayout) binding.root;

        settingsStore = new AppSharedPreferences(activity, 0);
        settingsModel = settingsStore.getWelverexSettings();
        // The host is the parent fragment when there is one, otherwise the activity. Whichever it
        // is must implement HomeNavigator, or this cast throws ClassCastException.
        if (getParentFragment() != null) {
            callback = (HomeNavigator) getParentFragment();
        } else {
            callback = (HomeNavigator) activity;
        }

        String langCode, tempLangCode;
        // Unlike the title lookup in WelverexSettingFragment, a non-English locale code is used here
        // even when the list has no such language.
        if (settingsModel.getTranslationLanguage().getCode() == null) {
            // With no saved language, English devices default to French
            langCode = Locale.getDefault().getLanguage();
            if (langCode.equals("en")) {
                langCode = "fr";
            }
        } else {
            langCode = settingsModel.getTranslationLanguage().getCode();
        }

        // Counts items until the first code that matches langCode ignoring case. With codes [ar,
        // en, fr] and langCode "fr", selectedIndex ends at 2; with no match it ends equal to the
        // list size.
        selectedIndex = 0;
        for (Object o : AudioFileUtils.getTranslationLanguages(activity)) {
            tempLangCode = ((LanguageItem) o).getCode();
            if (tempLangCode.equalsIgnoreCase(langCode)) {
                break;
            }
            selectedIndex++;
        }

        // langCode can name a language that is absent from the list, because nothing above
        // replaces it when the loop finds no match.
        adapter = new PrayerListAdapter(activity, AudioFileUtils.getTranslationLanguages(activity), langCode,
                ContextCompat.getColor(activity, R.color.welverex_primary), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        ((RecyclerView) binding.components).setLayoutManager(layoutManager);
        ((RecyclerView) binding.components).setAdapter(adapter);

        ((RecyclerView) binding.components).post(new DispatchRunnable(17, this, layoutManager));

        ((TextInputEditText) ((TypedHolder) binding.recyclerView).second).addTextChangedListener(new SearchTextWatcher(this, 13));
        ((ImageView) binding.searchLayout).setOnClickListener(new TranslationClickListener(this, 0));
        ((ImageView) binding.noResultView).setOnClickListener(new TranslationClickListener(this, 1));
        ((ImageView) ((TypedHolder) binding.recyclerView).first).setOnClickListener(new TranslationClickListener(this, 2));

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped to release the destroyed
        // view tree; the next onCreateView builds a new one.
        binding = null;
    }
}
