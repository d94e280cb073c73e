/*
 * Robolectric tests that open the kitab list and a chapter's hadith screen on the shipped
 * database, using the extras a tap sends. They then follow the info buttons to the screens those
 * buttons start. Robolectric queues started activities rather than launching them, so each test
 * reads the intent through shadowOf and builds the next screen from it where needed.
 */
package com.selsavel.android.muslimandquranpro.ui.hadithcontent;

import static com.selsavel.android.muslimandquranpro.LiveQueries.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.selsavel.android.muslimandquranpro.ui.bookabout.BookInfoActivity;
import com.selsavel.android.muslimandquranpro.ui.kitab.KitabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HadithScreensTest {
    /**
     * Builds an explicit intent for the given screen in the test application; callers add the
     * extras.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** A book opens on its chapters (kitabs), as a tapped book opens them; its info button on its about page. */
    @Test
    public void aBookOpensOnItsChapters() throws InterruptedException {
        KitabActivity kitabs = Robolectric.buildActivity(KitabActivity.class,
                intent(KitabActivity.class).putExtra("bookId", 1)).setup().get();
        idleUntil(() -> kitabs.adapter.getItemCount() > 0);
        // Book 1 of the shipped database has exactly two kitabs.
        assertEquals(2, kitabs.adapter.getItemCount());
        // The info button opens the book's about page.
        kitabs.binding.secondaryLayout.performClick();
        // The test waits until an intent is queued instead of reading it straight after the click;
        // getNextStartedActivity then removes that intent from the queue.
        idleUntil(() -> shadowOf(kitabs).peekNextStartedActivity() != null);
        Intent about = shadowOf(kitabs).getNextStartedActivity();
        assertEquals(BookInfoActivity.class.getName(), about.getComponent().getClassName());
        // The default of 0 makes a missing extra fail instead of pass.
        assertEquals(1, about.getIntExtra("bookId", 0));
    }

    /** A chapter opens on its hadith text. */
    @Test
    public void aChapterOpensOnItsHadiths() throws InterruptedException {
        HadithContentActivity content = Robolectric.buildActivity(HadithContentActivity.class,
                intent(HadithContentActivity.class).putExtra("bookId", 1).putExtra("kitabId", 1)
                        .putExtra("bookName", "Sahih al-Bukhari")).setup().get();
        idleUntil(() -> content.contentAdapter.getItemCount() > 0);
        assertTrue(content.contentAdapter.getItemCount() > 0);
        // The chapter heading's info button opens the chapter's intro, its names shown in the
        // window (they lay below it, 0 px high).
        ((androidx.recyclerview.widget.RecyclerView) content.binding.recyclerView).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(com.selsavel.android.muslimandquranpro.R.id.info).performClick();
        // The intro is built from the exact intent the heading's info button started, so its
        // extras are the ones the screen really sends.
        HadithChapterInfoActivity intro = Robolectric.buildActivity(HadithChapterInfoActivity.class,
                shadowOf(content).getNextStartedActivity()).setup().get();
        android.widget.TextView name = intro.findViewById(com.selsavel.android.muslimandquranpro.R.id.tv_chap_detail_eng);
        assertEquals("Chapter: How the Divine Revelation started", name.getText().toString());
        com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(name);
    }
}
