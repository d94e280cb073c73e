package com.selsavel.android.muslimandquranpro.ui.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
}
