package com.selsavel.android.muslimandquranpro.ui.hadithcontent;

import static com.selsavel.android.muslimandquranpro.LiveQueries.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.selsavel.android.muslimandquranpro.ui.kitab.KitabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HadithScreensTest {
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** A book opens on its chapters (kitabs), as a tapped book opens them. */
    @Test
    public void aBookOpensOnItsChapters() throws InterruptedException {
        KitabActivity kitabs = Robolectric.buildActivity(KitabActivity.class,
                intent(KitabActivity.class).putExtra("bookId", 1)).setup().get();
        idleUntil(() -> kitabs.adapter.getItemCount() > 0);
        assertEquals(2, kitabs.adapter.getItemCount());
    }

    /** A chapter opens on its hadith text. */
    @Test
    public void aChapterOpensOnItsHadiths() throws InterruptedException {
        HadithContentActivity content = Robolectric.buildActivity(HadithContentActivity.class,
                intent(HadithContentActivity.class).putExtra("bookId", 1).putExtra("kitabId", 1)
                        .putExtra("bookName", "Sahih al-Bukhari")).setup().get();
        idleUntil(() -> content.contentAdapter.getItemCount() > 0);
        assertTrue(content.contentAdapter.getItemCount() > 0);
    }
}
