package com.selsavel.android.muslimandquranpro.ui.surahinfo;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import core.HomeUtils;

/**
 * Shows the surah at the zero-based "surahIndex" extra: its number, its name and its Arabic name,
 * as the reader's surah header names it (the Quran assets' surah name lists).
 */
public class SurahInfoActivity extends AppCompatActivity {
    public int surahIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surahIndex = getIntent().getIntExtra("surahIndex", 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ArrayList names = HomeUtils.loadSurahNames(this);
        ArrayList arabicNames = HomeUtils.loadSurahNamesArabic(this);
        TextView title = new TextView(this);
        title.setText((surahIndex + 1) + ". " + (surahIndex < names.size() ? names.get(surahIndex) : ""));
        root.addView(title);
        TextView arabicTitle = new TextView(this);
        arabicTitle.setText(surahIndex < arabicNames.size() ? String.valueOf(arabicNames.get(surahIndex)) : "");
        root.addView(arabicTitle);
        setContentView(root);
    }
}
