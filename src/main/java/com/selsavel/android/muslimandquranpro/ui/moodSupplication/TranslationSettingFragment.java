/*
 * Builds a language list screen from the settings' saved translation language code. It works out
 * the current code, finds that code's position in the AudioFileUtils language list, and shows the
 * list in a RecyclerView through a PrayerListAdapter coloured with the mood supplication primary
 * colour. It then posts a task that positions the list using the layout manager, and wires the
 * search field and icons to listener objects keyed by an int. onAttach must run first so that
 * activity is available.
 */
package com.selsavel.android.muslimandquranpro.ui.moodSupplication;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

import app.mood.TranslationSettingClickListener;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import app.core.TypedHolder;

import app.quran.ui.QuranFragmentBinding;

import audio.AudioFileUtils;

/**
 * Translation language picker. It reads the privera SettingsModel, not the mood supplication
 * one.
 */
public class TranslationSettingFragment extends Fragment {

    public HomeNavigator host;
    public QuranFragmentBinding binding;
    public FragmentActivity activity;
    public PrayerListAdapter adapter;
    public SettingsModel settings;
    public AppSharedPreferences preferences;
    /**
     * Position of the current code in the language list. For a list [ar, en, fr], "fr" gives 2,
     * and a code that matches nothing gives 3, the list size.
     */
    public int selectedIndex;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = QuranFragmentBinding.inflateTranslationSetting(layoutInflater, container);
        preferences = new AppSharedPreferences(activity, 0);
        settings = preferences.getWelverexSettings();

        // Whichever is chosen must implement HomeNavigator, or the cast throws.
        if (getParentFragment() != null) {
            host = (HomeNavigator) getParentFragment();
        } else {
            host = (HomeNavigator) activity;
        }

        // No saved language: English devices default to French, others to their own language
        String code;
        if (settings.getTranslationLanguage().getCode() == null) {
            String lang = Locale.getDefault().getLanguage();
            if (lang.equals("en")) {
                code = "fr";
            } else {
                code = lang;
            }
        } else {
            code = settings.getTranslationLanguage().getCode();
        }

        selectedIndex = 0;
        for (LanguageItem obj2 : AudioFileUtils.getLanguages(activity)) {
            // The match ignores case, so a saved "FR" still selects the "fr" item.
            if (obj2.getCode().equalsIgnoreCase(code)) {
                break;
            }
            selectedIndex++;
        }

        // The adapter receives the resolved code itself rather than selectedIndex, together with
        // the colour and this fragment.
        adapter = new PrayerListAdapter(activity, AudioFileUtils.getLanguages(activity),
                code, ContextCompat.getColor(activity, R.color.mood_supplication_primary), this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        ((RecyclerView) binding.components).setLayoutManager(mLayoutManager);
        ((RecyclerView) binding.components).setAdapter(adapter);

        ((RecyclerView) binding.components).post(new com.unity3d.ironsourceads.internal.services.CenterSelectedRowTask(15, this, mLayoutManager));

        ((TextInputEditText) ((TypedHolder) binding.recyclerView).second).addTextChangedListener(new SearchTextWatcher(this, 2));
        ((ImageView) binding.searchLayout).setOnClickListener(new TranslationSettingClickListener(this, 0));
        ((ImageView) binding.noResultView).setOnClickListener(new TranslationSettingClickListener(this, 1));
        ((ImageView) ((TypedHolder) binding.recyclerView).first).setOnClickListener(new TranslationSettingClickListener(this, 2));
        return (LinearLayout) binding.container;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the views. The next onCreateView inflates a new one.
        binding = null;
    }
}
