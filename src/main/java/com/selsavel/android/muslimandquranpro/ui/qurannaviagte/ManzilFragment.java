/*
 * Builds a seven-row list of manzil entries for a RecyclerView. As in the juz list, the saved
 * Quran settings are read only to resolve the colour theme. Surah names and their transliterations
 * come from QuranTextUtils, and each manzil's start surah becomes a ManzilListModel that begins at
 * verse 1. The list is handed to a MultiViewAdapter, and a posted TaskRunnable, a scroll listener
 * and a back-click listener each receive this fragment.
 */
package com.selsavel.android.muslimandquranpro.ui.qurannaviagte;

import core.QuranTextUtils;
import app.recordings.MultiViewAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.c_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.BackClickListener;

import recycler.RecyclerViewUtils;

import tasks.TaskRunnable;

import java.util.ArrayList;

import quran.navigation.ManzilScrollListener;

import databinding.CategorySummaryBinding;

import audio.AudioFileUtils;

public class ManzilFragment extends Fragment {

    public FragmentActivity activity;
    public CategorySummaryBinding binding;
    public MultiViewAdapter manzilAdapter;
    public int currentManzil;

    // Manzil information arrays
    public final int[] manzilStartSurahs = {1, 5, 10, 17, 26, 37, 50};
    /**
     * manzilNumbers and manzilNames are read with the same index as manzilStartSurahs, and the
     * loop is bounded by manzilStartSurahs.length. All three arrays must therefore stay seven
     * entries long and in the same order.
     */
    public final int[] manzilNumbers = {1, 2, 3, 4, 5, 6, 7};

    public final String[] manzilNames = {
            "المنزل الاول",
            "المنزل الثاني",
            "المنزل الثالث",
            "المنزل الرابع",
            "المنزل الخامس",
            "المنزل السادس",
            "المنزل السابع"
    };

    public ThemeQuran theme;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onCreateView reads this field for preferences and assets, so it must be set before the
        // view is created.
        activity = getActivity();
    }

    @SuppressLint({"ClickableViewAccessibility", "NotifyDataSetChanged"})
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CategorySummaryBinding.inflate(inflater, container);
        SharedPreferences SP = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor Ed = SP.edit();

        SettingsModel settingsModel = new SettingsModel();

        // When quran_settings is absent, a default SettingsModel goes to HomeUtils.saveSettings
        // with the editor before the key is read.
        if (SP.getString("quran_settings", null) == null) {
            HomeUtils.saveSettings(settingsModel, Ed, "quran_settings");
        }

        Gson gson = new Gson();

        String json = SP.getString("quran_settings", null);
        settingsModel = (SettingsModel) c_2.l(SettingsModel.class, gson, json);
        // The settings are used only for the theme here. Color.parseColor below throws on any
        // theme colour string it cannot read.
        theme = AudioFileUtils.resolveTheme(activity, settingsModel.getTheme());

        ((RelativeLayout) binding.contentLayout).setBackgroundColor(Color.parseColor(theme.indexScreenBGView)); //IndexScreenBGView

        ((FloatingActionButton) binding.floatingButton).setColorFilter(Color.parseColor(theme.indexScreenTextColorTitle), android.graphics.PorterDuff.Mode.SRC_IN);

        manzilAdapter = new MultiViewAdapter(18, this, theme);
        RecyclerViewUtils.applyLayoutManager((RecyclerView) binding.recyclerView);
        ((RecyclerView) binding.recyclerView).setAdapter(manzilAdapter);

        // Add scroll listener
        ((RecyclerView) binding.recyclerView).addOnScrollListener(new ManzilScrollListener(this));

        ArrayList<String> surahNames = QuranTextUtils.loadSurahNames(activity);
        // Both lists are read at start surah minus one, so each needs at least 50 entries, 50
        // being the highest start surah in the table.
        ArrayList<String> surahNameTransliterations = QuranTextUtils.loadSurahNameTransliterations(activity);

        ArrayList<ManzilListModel> manzilListModels = new ArrayList<>();

        for (int i = 0; i < manzilStartSurahs.length; i++) {
            ManzilListModel manzilListModel = new ManzilListModel();

            // This must run before getAyah is read below; otherwise ayah keeps its int default of
            // 0 and both texts would show verse 0.
            manzilListModel.resetAyah();
            manzilListModel.setManzil(manzilNumbers[i]);
            manzilListModel.setSurah(manzilStartSurahs[i]);
            manzilListModel.setManzilNameEng("Manzil " + manzilListModel.getManzil());
            manzilListModel.setManzilNameArabic(manzilNames[i]);
            // For i = 3 the start surah is 17, so the description is entry 16 of the
            // transliterations followed by ":1". The index details are entry 16 of the surah
            // names, then ": " and the numeral text of 1; only the second string has a space after
            // the colon.
            manzilListModel.setManzilDesc(surahNameTransliterations.get(manzilStartSurahs[i] - 1) + ":" + manzilListModel.getAyah());
            manzilListModel.setManzilIndexDetails(surahNames.get(manzilStartSurahs[i] - 1) + ": " + QuranTextUtils.toArabicNumeralText(manzilListModel.getAyah()));

            manzilListModels.add(manzilListModel);
        }

        // The adapter's items field is replaced with the finished list before
        // notifyDataSetChanged, so the redraw works from all seven rows.
        manzilAdapter.items = manzilListModels;
        manzilAdapter.notifyDataSetChanged();

        ((RecyclerView) binding.recyclerView).post(new TaskRunnable(this, 19));

        ((FloatingActionButton) binding.floatingButton).setOnClickListener(new BackClickListener(this, 23));

        return (RelativeLayout) binding.root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The view and its children are released here; the next onCreateView inflates a new
        // binding.
        binding = null;
    }
}
