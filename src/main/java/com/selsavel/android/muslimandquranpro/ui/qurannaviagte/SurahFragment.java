/*
 * Builds the surah index from three name lists and the verse and Madani tables, then hands it to a
 * TajweedAdapter whose theme and settings come from the stored Quran settings. onAttach must run
 * before onCreateView, because the view setup reads preferences, theme and names through the
 * activity field. Typing in the search field, the scroll-up button and the search icon are handled
 * by SearchTextWatcher and SurahClickListener, which get this fragment. onDestroyView drops the
 * view binding again.
 */
package com.selsavel.android.muslimandquranpro.ui.qurannaviagte;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.SearchTextWatcher;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedAdapter;

import java.util.ArrayList;

import app.core.TypedHolder;
import app.quran.ui.QuranFragmentBinding;
import audio.AudioFileUtils;
import core.HomeUtils;
import quran.navigation.SurahClickListener;
import quran.navigation.SurahScrollListener;
import tasks.TaskRunnable;

/**
 * Lists the 114 surahs with their names, verse counts and place of revelation. The search field
 * filters the list, the button scrolls back to the top, and a surah opens at its first verse.
 */
public class SurahFragment extends Fragment {

    /**
     * Set in onAttach and read by onCreateView for preferences, theme and name lists.
     */
    public FragmentActivity activity;
    /**
     * Null between onDestroyView and the next onCreateView, so code that outlives the view must
     * not assume it is set.
     */
    public QuranFragmentBinding binding;
    /**
     * A new adapter is made for each view. Its baseDir holds the full list and secondary holds a
     * second list of the same surahs.
     */
    public TajweedAdapter surahAdapter;
    public ThemeQuran theme;
    /**
     * The scroll-up button shows once the first fully visible row reaches this position;
     * TaskRunnable sets it when the list is first laid out.
     */
    public int currentSurah;

    /** Number of verses of each surah, surah 1 first. */
    public final int[] surahVerses = {7, 286, 200, 176, 120, 165, 206, 75, 129, 109, 123, 111, 43, 52, 99, 128, 111,
            110, 98, 135, 112, 78, 118, 64, 77, 227, 93, 88, 69, 60, 34, 30, 73, 54, 45, 83, 182, 88, 75, 85, 54, 53,
            89, 59, 37, 35, 38, 29, 18, 45, 60, 49, 62, 55, 78, 96, 29, 22, 24, 13, 14, 11, 11, 18, 12, 12, 30, 52, 52,
            44, 28, 28, 20, 56, 40, 31, 50, 40, 46, 42, 29, 19, 36, 25, 22, 17, 19, 26, 30, 20, 15, 21, 11, 8, 8, 19,
            5, 8, 8, 11, 11, 8, 3, 9, 5, 4, 7, 3, 6, 3, 5, 4, 5, 6};
    /** Surahs revealed in Madinah; every other surah is Makki. */
    public final int[] madaniSurahs = {2, 3, 4, 5, 8, 9, 13, 22, 24, 33, 47, 48, 49, 55, 57, 58, 59, 60, 61, 62, 63, 64,
            65, 66, 76, 98, 99, 110};

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onCreateView reads settings and assets through this field.
        activity = getActivity();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The navigation layout's views are reached below through casts of this binding's fields.
        binding = QuranFragmentBinding.inflateNavigation(inflater, container);

        // HomeUtils.saveSettings writes to this same file and to the "quran_settings" key just
        // below.
        SharedPreferences prefs = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        // This fresh model serves only as the default to store, and it is replaced by the value
        // read back.
        SettingsModel settingsModel = new SettingsModel();
        // Default settings are stored only when none are stored yet.
        if (prefs.getString("quran_settings", null) == null) {
            com.selsavel.android.muslimandquranpro.ui.home.HomeUtils.saveSettings(settingsModel, prefs.edit(), "quran_settings");
        }
        // The settings always come from the stored string, so a default saved just above and one
        // saved earlier take the same path.
        settingsModel = (SettingsModel) com.google.android.gms.internal.ads.c_2.l(SettingsModel.class, new Gson(), prefs.getString("quran_settings", null));
        // The theme's colour strings go to Color.parseColor, which throws IllegalArgumentException
        // on a value it cannot parse.
        theme = AudioFileUtils.getThemeQuran(activity, settingsModel.getTheme());

        ((RelativeLayout) binding.container).setBackgroundColor(Color.parseColor(theme.indexScreenBGView));
        ((FloatingActionButton) binding.topButton).setColorFilter(Color.parseColor(theme.indexScreenTextColorTitle), PorterDuff.Mode.SRC_IN);

        // Built only after the theme and settings are known, since the adapter takes both at
        // construction.
        surahAdapter = new TajweedAdapter(activity, this, theme, settingsModel);
        RecyclerView list = (RecyclerView) binding.recyclerView;
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(surahAdapter);
        // Each onCreateView brings a new RecyclerView, so this listener is added once per list and
        // listeners do not pile up.
        list.addOnScrollListener(new SurahScrollListener(this));

        // The name lists hold one line per surah, surah 1 first.
        ArrayList arabicNames = HomeUtils.loadSurahNames(activity);
        ArrayList englishNames = HomeUtils.loadSurahNameTransliterations(activity);
        ArrayList translations = HomeUtils.loadSurahNameTranslations(activity);
        ArrayList<SurahListModel> surahs = new ArrayList<>();
        // The table's length sets the surah count. Index i is surah i + 1; e.g. i = 1 builds surah
        // 2 with 286 verses. Each name list must have at least as many entries, or get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < surahVerses.length; i++) {
            SurahListModel surah = new SurahListModel();
            surah.setSurahNo(i + 1);
            surah.setSurahNameEng((String) englishNames.get(i));
            surah.setSurahNameArabic((String) arabicNames.get(i));
            // Both Arabic name fields get the same line.
            surah.setSurahNameArabic1((String) arabicNames.get(i));
            surah.setTranslation((String) translations.get(i));
            surah.setVerses(surahVerses[i]);
            // The flag is 1 for Makki and 0 for Madani; e.g. surah 1 is not in madaniSurahs and
            // gets 1, while surah 2 gets 0.
            surah.setIsMakkiSurah(isMadani(i + 1) ? 0 : 1);
            surahs.add(surah);
        }
        // The adapter filters from baseDir into the list it shows.
        surahAdapter.baseDir = surahs;
        // A separate ArrayList over the same SurahListModel objects, so changing one list's size
        // or order leaves the other alone. An edit to a surah object still shows in both.
        surahAdapter.secondary = new ArrayList<>(surahs);
        surahAdapter.notifyDataSetChanged();

        // Posted so that it runs only after the list's first layout pass, when row positions are
        // known.
        list.post(new TaskRunnable(this, 24));

        // The search bar pairs the icon (first) with the text field (second), as the casts below
        // expect.
        TypedHolder searchBar = (TypedHolder) binding.searchLayout;
        ((TextInputEditText) searchBar.second).addTextChangedListener(new SearchTextWatcher(this, 6));
        ((FloatingActionButton) binding.topButton).setOnClickListener(new SurahClickListener(this, 0));
        ((ImageView) searchBar.first).setOnClickListener(new SurahClickListener(this, 1));

        return (View) binding.container;
    }

    /**
     * Linear scan of madaniSurahs; e.g. 33 returns true and 34 returns false.
     */
    private boolean isMadani(int surahNo) {
        for (int madani : madaniSurahs) {
            if (madani == surahNo) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the view tree be collected while the fragment instance itself
        // lives on.
        binding = null;
    }
}
