/*
 * Opens the salah guide's text page once for each model_type extra value and checks that each
 * shows its own title and some body text.
 */
package com.selsavel.android.muslimandquranpro.ui.pelverel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The salah guide's missed prayers and common mistakes pages, as the guide's buttons open them. */
@RunWith(RobolectricTestRunner.class)
public class MistakesMissedActivityTest {

    @Test
    public void eachPageShowsItsTitleAndText() {
        // Each pair holds the extra value and the title it must produce; the same activity class
        // serves both pages.
        for (String[] page : new String[][]{{"missed", "Missed Salah"}, {"mistakes", "Common Mistakes"}}) {
            MistakesMissedActivity screen = Robolectric.buildActivity(MistakesMissedActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MistakesMissedActivity.class)
                            .putExtra("model_type", page[0])).setup().get();
            assertEquals(page[1], ((TextView) screen.findViewById(R.id.title)).getText().toString());
            // Only a non-empty body is required, so the text's content can change without breaking
            // the test.
            assertTrue(((TextView) screen.findViewById(R.id.tv_main)).getText().length() > 0);
        }
    }
}
