/*
 * Builds the list of the 30 juz for a RecyclerView from parallel int tables of start and end
 * surahs and verses. The Arabic text type in the saved Quran settings decides whether the main
 * tables or the Alt tables are used. onAttach keeps the host activity, and onCreateView then uses
 * it for preferences, the colour theme, surah names from QuranTextUtils and juz names read from an
 * asset file. Each juz becomes a JuzzListModel with a display string built from surah names and
 * verse numbers. The finished list goes to a HomeAdapter4 as both its full list and its filtered
 * list, and the scroll, search and button listeners all receive this fragment.
 */
package com.selsavel.android.muslimandquranpro.ui.qurannaviagte;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import core.QuranTextUtils;
import app.quran.ui.QuranFragmentBinding;

import com.google.android.gms.internal.ads.c_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.SearchTextWatcher;
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter4;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;

import recycler.RecyclerViewUtils;

import tasks.TaskRunnable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import quran.navigation.JuzClickListener;
import quran.navigation.JuzScrollListener;

import audio.AudioFileUtils;

public class JuzFragment extends Fragment {

    public FragmentActivity activity;
    public QuranFragmentBinding binding;
    public HomeAdapter4 juzAdapter;
    public int currentJuz;

    // Juz information arrays; the Alt arrays apply when the Arabic text type is not 1
    public final int[] juzTotalVerses = {148, 111, 125, 132, 124, 111, 148, 142, 159, 128, 148, 170, 155, 226, 185, 269, 190, 202, 343, 166, 179, 163, 363, 175, 246, 195, 399, 137, 431, 564};
    public final int[] juzTotalVersesAlt = {148, 111, 126, 131, 124, 110, 149, 142, 159, 128, 150, 170, 154, 227, 185, 269, 190, 202, 339, 171, 178, 169, 357, 175, 246, 195, 399, 137, 431, 564};
    /**
     * Every table is indexed by juz number minus one and holds 30 entries, and surahs and verses
     * count from 1. The loop in onCreateView runs to juzTotalVerses.length and reads every table
     * with the same index, so all of them must keep that length and order.
     */
    public final int[] juzStartVerses = {1, 142, 253, 92, 24, 148, 83, 111, 88, 41, 94, 6, 53, 2, 1, 75, 1, 1, 21, 60, 45, 31, 22, 32, 47, 1, 31, 1, 1, 1};
    public final int[] juzStartVersesAlt = {1, 142, 253, 92, 24, 148, 82, 111, 88, 41, 94, 6, 53, 1, 1, 75, 1, 1, 21, 56, 46, 31, 28, 32, 47, 1, 31, 1, 1, 1};
    /**
     * Main and Alt tables can move a boundary: juz 13 ends at surah 15 verse 1 in the main tables
     * but at surah 14 verse 52 in the Alt tables.
     */
    public final int[] juzEndVerses = {141, 252, 91, 23, 147, 82, 110, 87, 40, 93, 5, 52, 1, 128, 74, 135, 78, 20, 59, 44, 30, 21, 31, 46, 37, 30, 29, 12, 50, 6};
    public final int[] juzEndVersesAlt = {141, 252, 92, 23, 147, 81, 110, 87, 40, 92, 5, 52, 52, 128, 74, 135, 78, 20, 55, 45, 30, 27, 31, 46, 37, 30, 29, 12, 50, 6};
    /**
     * There is no Alt table for start surahs, so each juz starts in the same surah whichever text
     * type is chosen.
     */
    public final int[] juzStartSurahs = {1, 2, 2, 3, 4, 4, 5, 6, 7, 8, 9, 11, 12, 15, 17, 18, 21, 23, 25, 27, 29, 33, 36, 39, 41, 46, 51, 58, 67, 78};
    public final int[] juzEndSurahs = {2, 2, 3, 4, 4, 5, 6, 7, 8, 9, 11, 12, 15, 16, 18, 20, 22, 25, 27, 29, 33, 36, 39, 41, 45, 51, 57, 66, 77, 114};
    public final int[] juzEndSurahsAlt = {2, 2, 3, 4, 4, 5, 6, 7, 8, 9, 11, 12, 14, 16, 18, 20, 22, 25, 27, 29, 33, 36, 39, 41, 45, 51, 57, 66, 77, 114};

    public ThemeQuran theme;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onCreateView runs after attach and reads activity for preferences, assets and the theme,
        // so it must be set here first.
        activity = getActivity();
    }

    @SuppressLint({"ClickableViewAccessibility", "NotifyDataSetChanged"})
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QuranFragmentBinding.inflate(inflater, container);

        SharedPreferences SP = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor Ed = SP.edit();

        SettingsModel settingsModel = new SettingsModel();

        // Settings are kept as a JSON string under quran_settings in the Muslim&QuranProData
        // preferences. When that key is absent, a default SettingsModel is handed to
        // HomeUtils.saveSettings with the editor before the key is read.
        if (SP.getString("quran_settings", null) == null) {
            HomeUtils.saveSettings(settingsModel, Ed, "quran_settings");
        }

        Gson gson = new Gson();

        String json = SP.getString("quran_settings", null);
        // The stored string and a Gson instance go to c_2.l, and the result is cast to
        // SettingsModel, which supplies the theme below.
        settingsModel = (SettingsModel) c_2.l(SettingsModel.class, gson, json);

        // Color.parseColor throws IllegalArgumentException on a colour string it cannot read, so
        // every theme field used here must hold a parseable colour.
        theme = AudioFileUtils.resolveTheme(activity, settingsModel.getTheme());

        ((RelativeLayout) binding.contentLayout).setBackgroundColor(Color.parseColor(theme.indexScreenBGView)); //IndexScreenBGView

        ((FloatingActionButton) binding.floatingButton).setColorFilter(Color.parseColor(theme.indexScreenTextColorTitle), android.graphics.PorterDuff.Mode.SRC_IN);

        // The adapter is created empty; its full and filtered lists are set only after all 30
        // models are built.
        juzAdapter = new HomeAdapter4(this, theme);
        RecyclerViewUtils.applyLayoutManager((RecyclerView) binding.recyclerView);
        ((RecyclerView) binding.recyclerView).setAdapter(juzAdapter);

        // Add scroll listener
        ((RecyclerView) binding.recyclerView).addOnScrollListener(new JuzScrollListener(this));

        // Surah names are read at surah number minus one, up to surah 114, so this list needs an
        // entry for each of them in order.
        ArrayList<String> surahNames = QuranTextUtils.loadSurahNames(activity);
        // juzzName.get(i) is read for i from 0 to 29, so the asset must give at least 30 lines,
        // one per juz in order.
        ArrayList<String> juzzName = loadJuzzName(activity);
        ArrayList<JuzzListModel> juzzListModels = new ArrayList<>();

        // The preferences and settings are read again by the same steps as above, and this second
        // model is the one that decides the text type.
        SP = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        Ed = SP.edit();

        settingsModel = new SettingsModel();

        if (SP.getString("quran_settings", null) == null) {
            HomeUtils.saveSettings(settingsModel, Ed, "quran_settings");
        }

        gson = new Gson();

        json = SP.getString("quran_settings", null);
        settingsModel = (SettingsModel) c_2.l(SettingsModel.class, gson, json);

        // Type 1 selects the main tables and any other type selects the Alt tables. Only the verse
        // total, end surah, start verse and end verse switch between them.
        boolean arabicType = settingsModel.getArabicText().getType() == 1;

        for (int i = 0; i < juzTotalVerses.length; i++) {
            JuzzListModel juzzListModel = new JuzzListModel();

            // The display number is 1-based, so i = 0 gives "Juz 1".
            juzzListModel.setJuzzNameEng("Juz " + (i + 1));
            juzzListModel.setJuzzNameArabic(juzzName.get(i));
            juzzListModel.setStartSuratIndex(juzStartSurahs[i]);

            if(arabicType){
                juzzListModel.setTotalVerses(juzTotalVerses[i]);
                juzzListModel.setEndSuratIndex(juzEndSurahs[i]);
                juzzListModel.setStartVerseIndex(juzStartVerses[i]);
                juzzListModel.setEndVerseIndex(juzEndVerses[i]);
                // For juz 1 (i = 0) this gives surahNames.get(0), a colon and the numeral text of
                // 1, then " - ", surahNames.get(1), a colon and the numeral text of 141. The minus
                // one turns 1-based surah numbers into list positions.
                juzzListModel.setIndexDetails(String.format("%s:%s - %s:%s", surahNames.get(juzzListModel.getStartSuratIndex() - 1), QuranTextUtils.toArabicNumeralText(juzzListModel.getStartVerseIndex()), surahNames.get(juzzListModel.getEndSuratIndex() - 1), QuranTextUtils.toArabicNumeralText(juzzListModel.getEndVerseIndex())));
            } else{
                juzzListModel.setTotalVerses(juzTotalVersesAlt[i]);
                juzzListModel.setEndSuratIndex(juzEndSurahsAlt[i]);
                juzzListModel.setStartVerseIndex(juzStartVersesAlt[i]);
                juzzListModel.setEndVerseIndex(juzEndVersesAlt[i]);
                // With the Alt tables, juz 3 ends at verse 92 of surah 3 instead of verse 91, and
                // its total is 126 verses instead of 125.
                juzzListModel.setIndexDetails(String.format("%s:%s - %s:%s", surahNames.get(juzzListModel.getStartSuratIndex() - 1), QuranTextUtils.toArabicNumeralText(juzzListModel.getStartVerseIndex()), surahNames.get(juzzListModel.getEndSuratIndex() - 1), QuranTextUtils.toArabicNumeralText(juzzListModel.getEndVerseIndex())));
            }

            juzzListModels.add(juzzListModel);
        }

        // The filtered list (secondaryData; host is the full one) is attached before it is filled. The
        // adapter holds this same list, so the
        // addAll below still reaches it, and notifyDataSetChanged must come after that.
        juzAdapter.host = juzzListModels;
        ArrayList<JuzzListModel> filteredJuzzListModels = new ArrayList<>();
        juzAdapter.secondaryData = filteredJuzzListModels;
        filteredJuzzListModels.addAll(juzzListModels);
        juzAdapter.notifyDataSetChanged();

        ((RecyclerView) binding.recyclerView).post(new TaskRunnable(this, 18));

        // Setup search functionality
        ((TextInputEditText) binding.searchBar.second).addTextChangedListener(new SearchTextWatcher(this, 5));

        ((FloatingActionButton) binding.floatingButton).setOnClickListener(new JuzClickListener(this, 0));

        ((ImageView) binding.searchBar.first).setOnClickListener(new JuzClickListener(this, 1));

        // The binding's root is cast to RelativeLayout and returned as the fragment's view.
        return (RelativeLayout) binding.root;
    }

    /**
     * Reads the asset as UTF-8 and keeps one list entry per line, blank lines included, in file
     * order, so position i names juz i + 1.
     */
    private ArrayList<String> loadJuzzName(Context activity) {
        ArrayList<String> tempArrayList = new ArrayList<>();
        try {
            InputStream inputStream = activity.getResources().getAssets().open("quran/AllJuzNames.txt");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                tempArrayList.add(line);
            }
        } catch (IOException e) {
            // On IOException the lines read so far are returned, possibly none. If fewer than 30
            // come back, juzzName.get(i) in onCreateView throws IndexOutOfBoundsException.
            e.printStackTrace();
        }
        return tempArrayList;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The view and its children are released here, but the fragment may live on; the next
        // onCreateView inflates a new binding.
        binding = null;
    }
}
