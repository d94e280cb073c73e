package com.selsavel.android.muslimandquranpro.ui.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.QuranNavigateActivity;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SurahFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class QuranReaderTest {
    /** The index, opened as the reader opens it, lists the 114 surahs by their names. */
    @Test
    public void theIndexListsTheSurahs() {
        QuranNavigateActivity index = Robolectric.buildActivity(QuranNavigateActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SurahFragment surahs = null;
        for (Fragment fragment : index.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SurahFragment) {
                surahs = (SurahFragment) fragment;
            }
        }
        assertNotNull(surahs);
        assertEquals(114, surahs.surahAdapter.getItemCount());
    }

    /** The reader opens on the first surah and shows its verses; a verse's menu saves a bookmark. */
    @Test
    public void theReaderShowsTheVersesAndBookmarksOne() {
        QuranActivity reader = Robolectric.buildActivity(QuranActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<QuranItem> items = QuranActivity.Companion.getQuranItems();
        int verses = 0;
        int second = -1;
        for (int i = 0; i < items.size(); i++) {
            QuranItem item = items.get(i);
            if (item.verse != null && item.verse.verseId > 0) {
                verses++;
                if (item.verse.verseId == 2) {
                    second = i;
                }
            }
        }
        assertEquals(7, verses);
        assertTrue(reader.quranAdapter.getItemCount() > 0);

        reader.showVerseMenu(0, 2, second, 2, 1, 1, "Al-Fatihah", "الفاتحة", "", "", "", "", "mq");
        reader.bookmarkLayout.performClick();
        assertNotNull(reader.viewModel.getBookmark(2));
        assertTrue(items.get(second).verse.bookmarked);
    }
}
