/*
 * Builds the ruba list screen. onAttach caches the host activity, and onCreateView uses it as the
 * Context to load or seed the stored Quran settings, pick a ThemeQuran and colour the layout. It
 * then attaches a MultiViewAdapter, a scroll listener, a posted runnable and a click listener to
 * the inflated CategorySummaryBinding. Next it parses the "RubaDataArray" of the Quran index JSON
 * into RubaListModel rows, with display strings built from the surah-name lists. The binding is
 * valid only between onCreateView and onDestroyView.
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

import navigation.BackgroundMoreClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import databinding.CategorySummaryBinding;

import audio.AudioFileUtils;

public class RubaFragment extends Fragment {
    public ThemeQuran theme;
    public int selectedIndex;
    public MultiViewAdapter adapter;
    public FragmentActivity activity;
    public CategorySummaryBinding binding;
    /**
     * Indexed by an entry's nameType: 0 gives Quarter, 1 Half and 2 Three Quarters. arabicLabels
     * is read with the same index, so both arrays must keep the same order and length.
     */
    public final String[] englishLabels = {"Quarter", "Half", "Three Quarters"};
    public final String[] arabicLabels = {"الربع", "النصف", "الثلاثة"};

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Cached because onCreateView uses this activity as its Context for preferences, the theme
        // and the HomeUtils loaders.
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
            // Runs only when no "quran_settings" string exists, so a stored settings string is
            // never replaced by a fresh default SettingsModel.
            com.selsavel.android.muslimandquranpro.ui.home.HomeUtils.saveSettings(settingsModel, edit, "quran_settings");
        }
        // The key is read again after the optional default save, so first and later launches go
        // through the same stored string.
        settingsModel = (SettingsModel) com.google.android.gms.internal.ads.c_2.l(SettingsModel.class, new Gson(), sharedPreferences.getString("quran_settings", (String) null));
        // The theme supplies the colour strings applied below; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        this.theme = AudioFileUtils.getThemeQuran(context, settingsModel.getTheme());
        ((RelativeLayout) this.binding.contentLayout).setBackgroundColor(Color.parseColor(this.theme.indexScreenBGView));
        ((FloatingActionButton) this.binding.actionButton).setColorFilter(Color.parseColor(this.theme.indexScreenTextColorTitle), PorterDuff.Mode.SRC_IN);
        // The adapter is attached while its list is still unfilled; items arrive after the parse.
        // The ruku and sajda screens reuse this adapter, TaskRunnable and BackClickListener with
        // other int arguments.
        this.adapter = new MultiViewAdapter(20, this, this.theme);
        RecyclerViewUtils.setupRecyclerView((RecyclerView) this.binding.recyclerView);
        ((RecyclerView) this.binding.recyclerView).setAdapter(this.adapter);
        ((RecyclerView) this.binding.recyclerView).addOnScrollListener(new BackgroundMoreClickListener(this));
        // Surah lists are read by position, with surah n at index n - 1. A surah value of 0, or
        // one above the list size, throws IndexOutOfBoundsException, which the JSONException catch
        // does not handle.
        ArrayList loadSurahNames = HomeUtils.loadSurahNames(this.activity);
        ArrayList loadSurahNameTransliterations = HomeUtils.loadSurahNameTransliterations(this.activity);
        String readQuranIndexJson = HomeUtils.readQuranIndexJson(this.activity);
        ArrayList arrayList = new ArrayList();
        try {
            // A missing array, a missing key or a non-integer value throws JSONException. The
            // catch only logs it, so the adapter receives only the rows added before the failure,
            // possibly none.
            JSONArray jSONArray = new JSONObject(readQuranIndexJson).getJSONArray("RubaDataArray");
            for (int i = 0; i < jSONArray.length(); i++) {
                RubaListModel rubaListModel = new RubaListModel();
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                rubaListModel.setAyah(jSONObject.getInt("ayah"));
                rubaListModel.setNameType(jSONObject.getInt("nameType"));
                rubaListModel.setJuz(jSONObject.getInt("juz"));
                rubaListModel.setSurah(jSONObject.getInt("surah"));
                rubaListModel.setSpecial(jSONObject.getInt("special"));
                rubaListModel.setRuba(jSONObject.getInt("ruba"));
                // Example: juz 3 with nameType 1 gives "Juz 3 (Half)". A nameType outside 0 to 2
                // throws ArrayIndexOutOfBoundsException.
                rubaListModel.setRubaNameEng("Juz " + rubaListModel.getJuz() + " (" + this.englishLabels[rubaListModel.getNameType()] + ")");
                rubaListModel.setRubaNameArabic(HomeUtils.toExtendedArabicDigits("جزء " + HomeUtils.toArabicNumeralText(rubaListModel.getJuz()) + " (" + this.arabicLabels[rubaListModel.getNameType()] + ")"));
                // Example: surah 2, ayah 255 gives the transliteration at index 1 followed by
                // ":255". The details line below uses the surah-name list instead.
                rubaListModel.setRubaDesc(((String) loadSurahNameTransliterations.get(rubaListModel.getSurah() - 1)) + ":" + rubaListModel.getAyah());
                rubaListModel.setRubaIndexDetails(((String) loadSurahNames.get(rubaListModel.getSurah() - 1)) + ": " + HomeUtils.toArabicNumeralText(rubaListModel.getAyah()));
                arrayList.add(rubaListModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MultiViewAdapter adapter = this.adapter;
        // items is assigned directly, so notifyDataSetChanged is what makes the RecyclerView
        // rebind to the parsed rows.
        adapter.items = arrayList;
        // The TaskRunnable posted next goes onto the RecyclerView's message queue, so it runs
        // after onCreateView returns, not inside it.
        adapter.notifyDataSetChanged();
        ((RecyclerView) this.binding.recyclerView).post(new TaskRunnable(this, 21));
        ((FloatingActionButton) this.binding.actionButton).setOnClickListener(new BackClickListener(this, 27));
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment does not keep the destroyed views alive. binding reads
        // as null until the next onCreateView.
        this.binding = null;
    }
}
