/*
 * Checks two things about the prayer day clock view. First, its sun-step table gives each of the
 * seven prayer indices at least one step, and every step's colours parse. Second, with its fields
 * set as the prayer screen sets them, the view draws into a bitmap and the centre pixel has the
 * static circle colour.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.prayer.SunData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Canvas drawing write real pixels into the Bitmap, which the pixel
 * check at the end reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrayerDayClockTest {
    @Test
    public void theDayClockReadsEachPrayersSkyStepsAndDrawsTheRing() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The view is built from code with no attribute set, so it relies only on its own
        // defaults.
        PrayerRoundTimings clock = new PrayerRoundTimings(activity, null);
        // The prayer screen splits each of the seven periods by that prayer's sky steps and
        // colours the pills from the step it is in.
        for (int prayer = 0; prayer < 7; prayer++) {
            int steps = 0;
            for (SunData step : (List<SunData>) clock.sunData) {
                if (step.prayerIndex == prayer) {
                    steps++;
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse, so a bad colour fails the test without an assert.
                    Color.parseColor(step.prayerPillEnableTextColor);
                    Color.parseColor(step.prayerPillDisableBackgroundColor);
                }
            }
            // The loop covers indices 0 to 6, so a prayer with no steps fails here and the message
            // names it.
            assertTrue("prayer " + prayer, steps > 0);
        }
        // Set as the prayer screen sets it: Dhuhr now, half of its period gone.
        clock.angles = new ArrayList<>(Arrays.asList(270f, 240f, 180f, 130f, 90f, 60f, 20f));
        clock.currentIndex = 2;
        clock.nextIndex = 3;
        clock.progress = 0.5f;
        // 3725000 ms is 1 h 2 min 5 s.
        clock.remainingMillis = 3725000;
        // The view is measured and laid out before drawing because a view that has not been laid
        // out has zero size. Exact 600 specs fix the size, so the centre is (300, 300).
        clock.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        clock.layout(0, 0, 600, 600);
        Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        clock.draw(new Canvas(bitmap));
        assertEquals(activity.getColor(R.color.static_circle), bitmap.getPixel(300, 300));
    }
}
