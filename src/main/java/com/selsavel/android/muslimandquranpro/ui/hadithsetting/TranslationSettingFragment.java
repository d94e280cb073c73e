/*
 * Shows a searchable list of translation languages and saves the one the user picks into the
 * hadith settings. onCreateView loads the stored settings and works out the current language code,
 * passes that code to the list adapter, and registers this fragment as the adapter's selection
 * listener. When a language is picked, onLanguageSelected writes the whole settings object back to
 * preferences and redraws the list so the new choice shows. The host that receives navigation
 * callbacks is the parent fragment if there is one, otherwise the activity.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.SearchTextWatcher;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerListAdapter;

import androidx.core.content.ContextCompat;
import app.model.ReaderSettings;

import java.util.ArrayList;
import java.util.Locale;

import quran.navigation.DispatchRunnable;

import app.quran.ui.QuranFragmentBinding;
import app.core.TypedHolder;

import app.ui.settings.LanguageSelectListener;
import app.ui.settings.TranslationClickListener;

import audio.AudioFileUtils;

public class TranslationSettingFragment extends Fragment implements LanguageSelectListener {
    public QuranFragmentBinding binding;
    public AppSharedPreferences preferenceManager;
    public FragmentActivity activity;
    public HomeNavigator hostCallback;
    public ReaderSettings settings;
    public PrayerListAdapter adapter;
    public int selectedIndex;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QuranFragmentBinding.inflateTranslationSetting(inflater, container);
        preferenceManager = new AppSharedPreferences(activity, 0);
        settings = preferenceManager.getHadithSettings();
        // The cast throws ClassCastException if the chosen host does not implement HomeNavigator.
        if (getParentFragment() != null) hostCallback = ((HomeNavigator) getParentFragment());
        else hostCallback = (HomeNavigator) activity;
        String lang;
        // With no stored code, the device locale language is used, except that "en" becomes "fr":
        // a German device gives "de", an English one gives "fr".
        if (settings.getTranslationLanguage().getCode() == null) {
            String l = Locale.getDefault().getLanguage();
            if (l.equals("en")) l = "fr";
            lang = l;
        } else lang = settings.getTranslationLanguage().getCode();
        ArrayList<LanguageItem> languageList = AudioFileUtils.getTranslationLanguages(activity);
        // Counts the entries before the first case-insensitive match, so for [ar, en, fr] and "FR"
        // the index is 2; with no match it ends equal to the list size.
        selectedIndex = 0;
        for (LanguageItem item : languageList) {
            if (item.getCode().equalsIgnoreCase(lang)) {
                break;
            }
            selectedIndex++;
        }
        // The adapter gets its own freshly loaded language list, with the current code to mark as
        // selected and this fragment to report picks.
        adapter = new PrayerListAdapter(activity, AudioFileUtils.getTranslationLanguages(activity), lang, ContextCompat.getColor(activity, R.color.hadith_primary), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        ((RecyclerView) binding.components).setLayoutManager(linearLayoutManager);
        ((RecyclerView) binding.components).setAdapter(adapter);
        ((RecyclerView) binding.components).post(new DispatchRunnable(15, this, linearLayoutManager));
        ((TextInputEditText) ((TypedHolder) binding.recyclerView).second).addTextChangedListener(new SearchTextWatcher(this, 12));
        ((ImageView) binding.searchLayout).setOnClickListener(new TranslationClickListener(this, 0));
        ((ImageView) binding.noResultView).setOnClickListener(new TranslationClickListener(this, 1));
        ((ImageView) ((TypedHolder) binding.recyclerView).first).setOnClickListener(new TranslationClickListener(this, 2));
        return (LinearLayout) binding.container;
    }

    @Override
    public void onLanguageSelected(String code) {
        // Updates the settings object in place and clears its popup flag, then persists the whole
        // object so the new code survives restarts.
        settings.getTranslationLanguage().setCode(code);
        settings.getTranslationLanguage().setAppearPopup(false);
        preferenceManager.setHadithSettings(settings);
        // Full redraw so the adapter re-renders every row against the updated settings.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onReset() {
        ((RelativeLayout) binding.topButton).setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are gone after this point, so any later use of binding throws NullPointerException
        // until onCreateView runs again.
        binding = null;
    }
}
