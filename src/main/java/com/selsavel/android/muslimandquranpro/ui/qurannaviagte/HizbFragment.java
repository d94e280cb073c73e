/*
 * Shows a list of hizb and quarter-hizb start points read from HizbDataArray in the Quran index
 * JSON, coloured by the saved Quran theme. onCreateView inflates the binding and resolves the
 * theme from preferences. It then builds one HizbListModel per JSON entry, with English and Arabic
 * headings plus surah-and-ayah descriptions, and gives the list to the adapter. onAttach must run
 * first, because the stored activity supplies the Context; onDestroyView clears the binding.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import databinding.CategorySummaryBinding;

import audio.AudioFileUtils;

import quran.navigation.HizbScrollListener;

public class HizbFragment extends Fragment {

    public FragmentActivity activity;
    public MultiViewAdapter adapter;
    /**
     * Indexed by quarterNo. Slots 0 and 1 are empty because quarter 1 takes the other naming
     * branch, so only quarters 2, 3 and 4 use this array; quarterLabelsAr runs parallel.
     */
    public final String[] quarterLabelsEn = {"","","1/4" , "1/2", "3/4"};
    public final String[] quarterLabelsAr = {"", "", "ربع", "نصف",  "ثلاثة أرباع"};
    /**
     * Indexed by isHalfJuz, which must be 0 or 1; a value of 1 puts a half prefix before the juz
     * word in the heading.
     */
    public final String[] halfLabelsEn = {"", "1/2 "};
    public final String[] halfLabelsAr = {"", "نصف "};
    public ThemeQuran theme;
    public int verseIndex;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public CategorySummaryBinding binding;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = CategorySummaryBinding.inflate(inflater, container);
        // The binding's root must be a RelativeLayout for this cast.
        RelativeLayout rootLayout = (RelativeLayout) binding.root;

        Context context = activity;
        SharedPreferences prefs = context.getSharedPreferences("Muslim&QuranProData",0);
        SharedPreferences.Editor editor = prefs.edit();

        SettingsModel modelSettings = new SettingsModel();
        // On a first run the key is absent, so a default SettingsModel is written before the read
        // below.
        if (prefs.getString("quran_settings", null) == null){
            com.selsavel.android.muslimandquranpro.ui.home.HomeUtils.saveSettings(modelSettings, editor, "quran_settings");
        }

        SettingsModel settingsModel = (SettingsModel) com.google.android.gms.internal.ads.c_2.l(
                SettingsModel.class, new Gson(), prefs.getString("quran_settings", null));
        // Only the theme from the cast settings result is used, both for colours here and by the
        // adapter.
        theme = AudioFileUtils.resolveTheme(activity, settingsModel.getTheme());
        ((RelativeLayout)binding.contentLayout).setBackgroundColor(Color.parseColor(theme.indexScreenBGView));

        ((FloatingActionButton)binding.topButton).setColorFilter(Color.parseColor(theme.indexScreenTextColorTitle), PorterDuff.Mode.SRC_IN);
        adapter = new MultiViewAdapter(17, this, theme);
        RecyclerViewUtils.setUpRecyclerView((RecyclerView) binding.recyclerView);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        ((RecyclerView) binding.recyclerView).addOnScrollListener(new HizbScrollListener(this));

        ArrayList<String> arraySurahName = HomeUtils.loadSurahNames(activity);
        final ArrayList<String> arraySurahNameTransliteration = HomeUtils.loadSurahNameTransliterations(activity);
        // Read once. If the text is not valid JSON or lacks HizbDataArray, the catch below leaves
        // the list empty.
        String jsonFileString = HomeUtils.readQuranIndexJson(activity);
        ArrayList<HizbListModel> hizbListModelList = new ArrayList<>();

        try {
            JSONObject jsonObj = new JSONObject(jsonFileString);
            JSONArray arr = jsonObj.getJSONArray("HizbDataArray");
            // Each key must exist and hold an int, or getInt throws JSONException; rows added
            // before the failure are kept and the rest are skipped.
            for (int ii=0; ii < arr.length();ii++) {
                HizbListModel hizbListModel = new HizbListModel();
                JSONObject currentObject = arr.getJSONObject(ii);
                hizbListModel.setJuz(currentObject.getInt("juz"));
                hizbListModel.setIsHalfJuz(currentObject.getInt("isHalfJuz"));
                hizbListModel.setQuarterNo(currentObject.getInt("quarterNo"));
                hizbListModel.setHizb(currentObject.getInt("hizb"));
                hizbListModel.setSurah(currentObject.getInt("surah"));
                hizbListModel.setAyah(currentObject.getInt("ayah"));

                // Example: quarterNo 1, hizb 3, juz 2 and isHalfJuz 0 give "Hizb 3 (Juz 2)";
                // isHalfJuz 1 with hizb 4 gives "Hizb 4 (1/2 Juz 2)".
                if (hizbListModel.getQuarterNo() == 1) {
                    hizbListModel.setHizbNameEng("Hizb " + hizbListModel.getHizb() + " ("
                            + halfLabelsEn[hizbListModel.getIsHalfJuz()] + "Juz " + hizbListModel.getJuz()
                            + ")");

                        hizbListModel.setHizbNameArabic("الحزب " + HomeUtils.toArabicNumeralText(hizbListModel.getHizb())
                                + " (" + halfLabelsAr[hizbListModel.getIsHalfJuz()] + "جزء "
                                + HomeUtils.toArabicNumeralText(hizbListModel.getJuz())
                                + ")");

                } else {
                    // Example: quarterNo 3 and hizb 5 give "1/2 Hizb 5". A quarterNo outside 0 to
                    // 4 throws ArrayIndexOutOfBoundsException, which the catch does not handle.
                    hizbListModel.setHizbNameEng(quarterLabelsEn[hizbListModel.getQuarterNo()]
                            + " Hizb " + hizbListModel.getHizb());

                        hizbListModel.setHizbNameArabic(quarterLabelsAr[hizbListModel.getQuarterNo()]
                                + " الحزب " + HomeUtils.toArabicNumeralText(hizbListModel.getHizb()));

                }
                // Surah numbers are 1-based and the name lists 0-based. The description pairs the
                // transliterated name with the ayah, and the index details pair the other name
                // list with toArabicNumeralText.
                hizbListModel.setHizbDesc(arraySurahNameTransliteration.get(hizbListModel.getSurah() - 1) + ": "
                        + hizbListModel.getAyah());
                hizbListModel.setHizbIndexDetails(arraySurahName.get(hizbListModel.getSurah() - 1)
                        + ": " + HomeUtils.toArabicNumeralText(hizbListModel.getAyah()));

                hizbListModelList.add(hizbListModel);
            }
        } catch (JSONException e) {
            // Only JSON errors are caught; the adapter still receives whatever rows were added
            // before the failure.
            e.printStackTrace();
        }
        adapter.items = hizbListModelList;
        // Items are set before notifying, so the adapter sees the full list on its next bind.
        adapter.notifyDataSetChanged();
        ((RecyclerView) binding.recyclerView).post(new TaskRunnable(this, 17));

        ((FloatingActionButton)binding.topButton).setOnClickListener(new BackClickListener(this, 22));

        return rootLayout;
    }

    @Override
    public final void onDestroyView(){
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is released and must not be used
        // afterwards.
        binding = null;
    }

}
