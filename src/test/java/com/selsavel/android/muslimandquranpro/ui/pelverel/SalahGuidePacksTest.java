package com.selsavel.android.muslimandquranpro.ui.pelverel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.UserSettings;

/** The salah guide's prayer and wudu steps, read from the asset packs that the screens fetch from the store. */
@RunWith(RobolectricTestRunner.class)
public class SalahGuidePacksTest {

    @Before
    public void chosenLanguageGenderAndSchool() {
        Application application = RuntimeEnvironment.getApplication();
        // The first start's splash stores the app language; the user has answered the gender and school sheet.
        application.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).edit().putString("app_language", "en").commit();
        AppSharedPreferences preferences = new AppSharedPreferences(application, 0);
        UserSettings settings = preferences.getPelveRelSettings();
        settings.setGender(2);
        settings.setSchoolOfThought(2);
        preferences.saveSettings(settings);
    }

    @Test
    public void aPrayerListsItsRakatsAndARakatOpensItsSteps() {
        PrayerActivity prayer = Robolectric.buildActivity(PrayerActivity.class, new Intent().putExtra("prayerId", 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rakats = prayer.findViewById(R.id.rv_data);
        assertEquals(2, rakats.getAdapter().getItemCount());
        assertEquals("Fajr Prayer", prayer.displayedPrayerName);

        rakats.getLayoutManager().findViewByPosition(0).performClick();
        Intent opened = shadowOf(prayer).getNextStartedActivity();
        assertEquals("Sunnah", opened.getStringExtra("title").trim());
        PrayerPelveRelActivity steps = Robolectric.buildActivity(PrayerPelveRelActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = steps.findViewById(R.id.rv_data);
        assertEquals(6, list.getAdapter().getItemCount());

        // Expand all opens each step with its lines (the recitation's Arabic, transliteration, translation).
        steps.findViewById(R.id.flt_expand_collapse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView lines = (RecyclerView) ((app.pelverel.PelveRelItemHolder) list.findViewHolderForAdapterPosition(0)).binding.selectView;
        assertTrue(lines.getAdapter().getItemCount() > 0);
    }

    /** The guide's last rows are shown with their names and open the wudu guide, missed salah and common mistakes. */
    @Test
    public void theGuidesWuduMissedAndMistakesRowsShowTheirNamesAndOpen() {
        PelveRelActivity guide = Robolectric.buildActivity(PelveRelActivity.class).setup().get();
        View root = guide.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The wudu row had no label and no height, so it could not be seen or tapped.
        View wudu = guide.findViewById(R.id.layout_wudu_guide);
        assertTrue(wudu.getHeight() > 0);
        wudu.performClick();
        assertEquals(WuduStepsActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        String[][] rows = {{"missed", "Missed salah"}, {"mistakes", "Common mistakes"}};
        int[][] ids = {{R.id.layout_missed_salah, R.id.tv_title_missed}, {R.id.layout_common_mistakes, R.id.tv_title_mistakes}};
        for (int i = 0; i < 2; i++) {
            assertEquals(rows[i][1], ((TextView) guide.findViewById(ids[i][1])).getText().toString());
            guide.findViewById(ids[i][0]).performClick();
            assertEquals(rows[i][0], shadowOf(guide).getNextStartedActivity().getStringExtra("model_type"));
        }
    }

    /** The wudu guide lists its steps; expand all opens each step's body (its text), as a tap on its title does. */
    @Test
    public void theWuduGuideListsItsStepsAndExpandAllOpensEach() {
        WuduStepsActivity wudu = Robolectric.buildActivity(WuduStepsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView steps = wudu.findViewById(R.id.rv_data);
        assertEquals(7, steps.getAdapter().getItemCount());
        wudu.findViewById(R.id.flt_expand_collapse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, steps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.animate).getVisibility());
    }
}
