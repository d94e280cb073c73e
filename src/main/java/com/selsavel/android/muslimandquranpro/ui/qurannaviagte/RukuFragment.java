/*
 * Builds the ruku list screen. On view creation it loads the stored Quran settings, writing
 * defaults on first use, and themes the layout from them. It then attaches a MultiViewAdapter with
 * a RukuScrollListener and parses the "RukusDataArray" of the Quran index JSON into RukuListModel
 * rows. Each row gets an English and an Arabic title, a verse-range description and a surah-name
 * range built from its start and end surah and ayah. The activity cached in onAttach serves as the
 * Context throughout, and onDestroyView clears the binding.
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
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.BackClickListener;

import recycler.RecyclerViewUtils;

import tasks.TaskRunnable;

import java.util.ArrayList;

import navigation.RukuScrollListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import databinding.CategorySummaryBinding;

import audio.AudioFileUtils;

public class RukuFragment extends Fragment {
    public ThemeQuran theme;
    public int selectedIndex;
    public MultiViewAdapter adapter;
    public FragmentActivity activity;
    public CategorySummaryBinding binding;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Set at attach time so that onCreateView, which runs later in the fragment lifecycle, has
        // a Context for preferences, the theme and the HomeUtils loaders.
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
            // Reached only when the key is absent, so an existing settings string is left
            // untouched.
            com.selsavel.android.muslimandquranpro.ui.home.HomeUtils.saveSettings(settingsModel, edit, "quran_settings");
        }
        // Reading the stored string back after the optional save puts the first launch and later
        // launches on one path.
        settingsModel = (SettingsModel) com.google.android.gms.internal.ads.c_2.l(SettingsModel.class, new Gson(), sharedPreferences.getString("quran_settings", (String) null));
        this.theme = AudioFileUtils.getThemeQuran(context, settingsModel.getTheme());
        ((RelativeLayout) this.binding.contentLayout).setBackgroundColor(Color.parseColor(this.theme.indexScreenBGView));
        ((FloatingActionButton) this.binding.actionButton).setColorFilter(Color.parseColor(this.theme.indexScreenTextColorTitle), PorterDuff.Mode.SRC_IN);
        // Attached while empty; the parsed rows are assigned further down and then announced with
        // notifyDataSetChanged.
        this.adapter = new MultiViewAdapter(21, this, this.theme);
        RecyclerViewUtils.setupRecyclerView((RecyclerView) this.binding.recyclerView);
        ((RecyclerView) this.binding.recyclerView).setAdapter(this.adapter);
        ((RecyclerView) this.binding.recyclerView).addOnScrollListener(new RukuScrollListener(this));
        // Indexed by surah number minus one for both the start and the end surah of each ruku. A
        // number outside 1 to the list size throws IndexOutOfBoundsException, which the catch
        // below does not cover.
        ArrayList loadSurahNames = HomeUtils.loadSurahNames(this.activity);
        String readQuranIndexJson = HomeUtils.readQuranIndexJson(this.activity);
        ArrayList arrayList = new ArrayList();
        try {
            // A JSONException from a missing array, a missing key or a non-integer value is only
            // logged. The adapter then gets the rows parsed before it.
            JSONArray jSONArray = new JSONObject(readQuranIndexJson).getJSONArray("RukusDataArray");
            for (int i = 0; i < jSONArray.length(); i++) {
                RukuListModel rukuListModel = new RukuListModel();
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                rukuListModel.setStartAyah(jSONObject.getInt("startAyah"));
                rukuListModel.setRukuNumberInSurah(jSONObject.getInt("rukuNumberInSurah"));
                rukuListModel.setRukuNumberInJuz(jSONObject.getInt("rukuNumberInJuz"));
                rukuListModel.setTotalVerses(jSONObject.getInt("totalVerses"));
                rukuListModel.setStartSurah(jSONObject.getInt("startSurah"));
                rukuListModel.setEndAyah(jSONObject.getInt("endAyah"));
                rukuListModel.setRuku(jSONObject.getInt("ruku"));
                rukuListModel.setJuz(jSONObject.getInt("juz"));
                rukuListModel.setEndSurah(jSONObject.getInt("endSurah"));
                // Example: ruku 5 in juz 1 gives "Ruku 5 (Juz 1)". The Arabic title below uses the
                // same two numbers through toArabicNumeralText.
                rukuListModel.setRukuNameEng("Ruku " + rukuListModel.getRuku() + " (Juz " + rukuListModel.getJuz() + ")");
                rukuListModel.setRukuNameArabic(HomeUtils.toExtendedArabicDigits("الرُكوع " + HomeUtils.toArabicNumeralText(rukuListModel.getRuku()) + " (جزء " + HomeUtils.toArabicNumeralText(rukuListModel.getJuz()) + ")"));
                // String.format without a Locale uses the default format locale, so digits follow
                // the device locale. Example: 7 verses from 1:1 to 1:7 gives "7 Verses (1:1 -
                // 1:7)".
                rukuListModel.setRukuDesc(String.format("%d Verses (%d:%d - %d:%d)", new Object[]{rukuListModel.getTotalVerses(), rukuListModel.getStartSurah(), rukuListModel.getStartAyah(), rukuListModel.getEndSurah(), rukuListModel.getEndAyah()}));
                // Looks up names for both ends, so a ruku crossing a surah boundary shows two
                // names. For example, startSurah 2 and endSurah 3 read indices 1 and 2.
                rukuListModel.setRukuIndexDetails(String.format("%s:%s - %s:%s", new Object[]{loadSurahNames.get(rukuListModel.getStartSurah() - 1), HomeUtils.toArabicNumeralText(rukuListModel.getStartAyah()), loadSurahNames.get(rukuListModel.getEndSurah() - 1), HomeUtils.toArabicNumeralText(rukuListModel.getEndAyah())}));
                arrayList.add(rukuListModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MultiViewAdapter adapter = this.adapter;
        // Direct field assignment triggers no adapter notification, which is why
        // notifyDataSetChanged follows.
        adapter.items = arrayList;
        adapter.notifyDataSetChanged();
        ((RecyclerView) this.binding.recyclerView).post(new TaskRunnable(this, 22));
        ((FloatingActionButton) this.binding.actionButton).setOnClickListener(new BackClickListener(this, 28));
        // The runnable posted above runs only after this return hands the inflated layout to the
        // fragment.
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not retain the destroyed views; a fresh binding is made by
        // the next onCreateView.
        this.binding = null;
    }
}
