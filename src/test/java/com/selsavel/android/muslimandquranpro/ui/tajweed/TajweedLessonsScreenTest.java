/*
 * Checks the lessons screen's intro switch. The intro layout starts fully visible and the lessons
 * top bar hidden by alpha; a tap on Learn swaps the two alphas and stores
 * tajweed_learning_started. A second screen built in the same test reads that preference and opens
 * with the swap already made.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selsavel.android.muslimandquranpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TajweedLessonsScreenTest {
    @Test
    public void learnSwapsTheIntroForTheLessonsAndTheNextVisitOpensOnTheLessons() {
        TajweedLessonsActivity first = Robolectric.buildActivity(TajweedLessonsActivity.class).setup().get();
        View intro = first.findViewById(R.id.layoutLearning);
        View lessonsBar = first.findViewById(R.id.topBar);
        assertEquals(1f, intro.getAlpha(), 0f);
        assertEquals(0f, lessonsBar.getAlpha(), 0f);
        // The alphas are checked right after the click with no looper idle, so the click must set
        // them at once rather than through posted work.
        first.findViewById(R.id.btnLearn).performClick();
        assertEquals(0f, intro.getAlpha(), 0f);
        assertEquals(1f, lessonsBar.getAlpha(), 0f);
        assertTrue(first.preferences.preferences.getBoolean("tajweed_learning_started", false));
        TajweedLessonsActivity next = Robolectric.buildActivity(TajweedLessonsActivity.class).setup().get();
        assertEquals(0f, next.findViewById(R.id.layoutLearning).getAlpha(), 0f);
        assertEquals(1f, next.findViewById(R.id.topBar).getAlpha(), 0f);
    }
}
