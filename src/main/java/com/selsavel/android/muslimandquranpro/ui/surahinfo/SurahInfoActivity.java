package com.selsavel.android.muslimandquranpro.ui.surahinfo;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SurahFragment;

import java.util.ArrayList;

import core.HomeUtils;

/**
 * Shows the surah at the zero-based "surahIndex" extra as the Quran index lists it: its number and
 * transliterated name, its Arabic name, its translated name, where it was revealed and its verse
 * count (the Quran assets' surah name lists and the index's surah tables).
 */
public class SurahInfoActivity extends AppCompatActivity {
    public int surahIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surahIndex = getIntent().getIntExtra("surahIndex", 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        SurahFragment index = new SurahFragment();
        boolean madani = false;
        for (int surahNo : index.madaniSurahs) {
            madani |= surahNo == surahIndex + 1;
        }
        addLine(root, (surahIndex + 1) + ". " + HomeUtils.loadSurahNameTransliterations(this).get(surahIndex));
        addLine(root, String.valueOf(HomeUtils.loadSurahNamesArabic(this).get(surahIndex)));
        addLine(root, String.valueOf(HomeUtils.loadSurahNameTranslations(this).get(surahIndex)));
        addLine(root, getString(madani ? R.string.medinan : R.string.meccan));
        addLine(root, index.surahVerses[surahIndex] + " Verses");
        setContentView(root);
    }

    private void addLine(LinearLayout root, String text) {
        TextView line = new TextView(this);
        line.setText(text);
        root.addView(line);
    }
}
