/*
 * Builds the sajda list screen. It reads or seeds the stored Quran settings, themes the layout,
 * attaches a MultiViewAdapter with a BookmarkListener, and parses the "SajdasDataArray" of the
 * Quran index JSON into SajdaListModel rows. Each row's titles come from a string resource and the
 * labels array. All of this runs in onCreateView, using the activity cached by onAttach, and
 * onDestroyView clears the binding.
 */
package com.selsavel.android.muslimandquranpro.ui.qurannaviagte;

import app.recordings.MultiViewAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import core.HomeUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.BackClickListener;

import recycler.RecyclerViewUtils;

import tasks.TaskRunnable;

import java.util.ArrayList;

import navigation.BookmarkListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import databinding.CategorySummaryBinding;

import audio.AudioFileUtils;

public class SajdaFragment extends Fragment {
    public ThemeQuran theme;
    public int selectedIndex;
    public MultiViewAdapter adapter;
    public FragmentActivity activity;
    public CategorySummaryBinding binding;
    /**
     * Indexed by sajdaType: 0 gives Recommended and 1 Obligatory. Any other type throws
     * ArrayIndexOutOfBoundsException when the row is built.
     */
    public final String[] labels = {"Recommended", "Obligatory"};

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This activity is the Context onCreateView uses for preferences, the theme, the string
        // loaders and the adapter.
        this.activity = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = CategorySummaryBinding.inflate(layoutInflater, viewGroup);
        RelativeLayout root = (RelativeLayout) this.binding.root;
        Context context = this.activity;
        SharedPreferences sharedPreferences = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        SettingsModel settingsModel = new SettingsModel();
        // Store default settings the first time
        if (sharedPreferences.getString("quran_settings", (String) null) == null) {
            // Writes the default SettingsModel only when no settings string is stored yet.
            com.selsavel.android.muslimandquranpro.ui.home.HomeUtils.saveSettings(settingsModel, edit, "quran_settings");
        }
        // Reading the key back after the optional save keeps the first launch and later launches
        // on one path.
        settingsModel = (SettingsModel) com.google.android.gms.internal.ads.c_2.l(SettingsModel.class, new Gson(), sharedPreferences.getString("quran_settings", (String) null));
        this.theme = AudioFileUtils.getThemeQuran(context, settingsModel.getTheme());
        ((RelativeLayout) this.binding.contentLayout).setBackgroundColor(Color.parseColor(this.theme.indexScreenBGView));
        ((FloatingActionButton) this.binding.actionButton).setColorFilter(Color.parseColor(this.theme.indexScreenTextColorTitle), PorterDuff.Mode.SRC_IN);
        // Unlike the ruba and ruku screens, this adapter is built from the activity and receives
        // no theme argument.
        this.adapter = new MultiViewAdapter(this.activity, this, 22);
        RecyclerViewUtils.setupRecyclerView((RecyclerView) this.binding.recyclerView);
        ((RecyclerView) this.binding.recyclerView).setAdapter(this.adapter);
        ((RecyclerView) this.binding.recyclerView).addOnScrollListener(new BookmarkListener(this));
        // Both lists are indexed by surah - 1, so surah numbers must start at 1 and stay within
        // the list size. An IndexOutOfBoundsException here is not caught.
        ArrayList loadSurahNames = HomeUtils.loadSurahNames(this.activity);
        ArrayList loadSurahNameTransliterations = HomeUtils.loadSurahNameTransliterations(this.activity);
        String readQuranIndexJson = HomeUtils.readQuranIndexJson(this.activity);
        ArrayList arrayList = new ArrayList();
        try {
            // On JSONException the loop stops and the error is only logged. The adapter still
            // receives the rows parsed before it.
            JSONArray jSONArray = new JSONObject(readQuranIndexJson).getJSONArray("SajdasDataArray");
            for (int i = 0; i < jSONArray.length(); i++) {
                SajdaListModel sajdaListModel = new SajdaListModel();
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                sajdaListModel.setSurah(jSONObject.getInt("surah"));
                sajdaListModel.setSajda(jSONObject.getInt("sajda"));
                sajdaListModel.setSajdaType(jSONObject.getInt("sajdaType"));
                sajdaListModel.setAyah(jSONObject.getInt("ayah"));
                // getString formats the sajda_ resource with the sajda number as its single
                // argument.
                sajdaListModel.setSajdaNameEng(getString(R.string.sajda_, new Object[]{sajdaListModel.getSajda()}));
                // Stores the labels entry for the row's type. For example, sajdaType 1 gives
                // "Obligatory".
                sajdaListModel.setSajdaNameArabic(this.labels[sajdaListModel.getSajdaType()]);
                // Example: surah 7, ayah 206 gives the transliteration at index 6 followed by
                // ":206".
                sajdaListModel.setSajdaDesc(((String) loadSurahNameTransliterations.get(sajdaListModel.getSurah() - 1)) + ":" + sajdaListModel.getAyah());
                sajdaListModel.setSajdaIndexDetails(((String) loadSurahNames.get(sajdaListModel.getSurah() - 1)) + ": " + HomeUtils.toArabicNumeralText(sajdaListModel.getAyah()));
                sajdaListModel.setSajdaType(sajdaListModel.getSajdaType());
                arrayList.add(sajdaListModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MultiViewAdapter adapter = this.adapter;
        // notifyDataSetChanged is required because the list is swapped in by field assignment.
        adapter.items = arrayList;
        adapter.notifyDataSetChanged();
        ((RecyclerView) this.binding.recyclerView).post(new TaskRunnable(this, 23));
        ((FloatingActionButton) this.binding.actionButton).setOnClickListener(new BackClickListener(this, 29));
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Nulled so the destroyed views are not held; onCreateView creates a new binding next
        // time.
        this.binding = null;
    }
}
