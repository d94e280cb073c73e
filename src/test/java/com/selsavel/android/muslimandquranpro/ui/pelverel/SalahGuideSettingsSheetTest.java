/*
 * Robolectric tests of the salah guide's settings sheets. On the guide's first open, a gender and
 * school sheet appears by itself, and the first two tests tap through it. The second test then
 * reads the stored choices back through a new AppSharedPreferences. The last test opens the
 * settings sheet from the guide's settings action and reads the title and language row from the
 * sheet's first child page.
 */
package com.selsavel.android.muslimandquranpro.ui.pelverel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import settings.UserSettings;

/** The salah guide asks for gender and school on its first open; a choice lights the next button. */
@RunWith(RobolectricTestRunner.class)
public class SalahGuideSettingsSheetTest {
    @Test
    public void aGenderTappedOnTheFirstOpenLightsTheNextButton() {
        PelveRelActivity guide = Robolectric.buildActivity(PelveRelActivity.class).setup().get();
        // The first-open sheet is shown through a fragment transaction, so the looper must run
        // before the tag lookup finds it.
        shadowOf(Looper.getMainLooper()).idle();
        GenderAndSchoolSettingsBottomSheet sheet = (GenderAndSchoolSettingsBottomSheet)
                guide.getSupportFragmentManager().findFragmentByTag("GenderAndSchoolSettingsBottomSheet");
        // The next button takes the salah_guide_buttons colour selector.
        sheet.requireView().findViewById(R.id.layout_gender_female).performClick();
        // The next button appears only after a gender is chosen.
        assertEquals(View.VISIBLE, sheet.views.nextText.getVisibility());
        // A non-null tint list shows that a colour selector was applied to the next button.
        assertNotNull(sheet.views.nextText.getBackgroundTintList());
    }

    /** Female, Next, Hanafi and Continue store female (1) and Hanafi (2). */
    @Test
    public void theChosenGenderAndSchoolAreSaved() {
        PelveRelActivity guide = Robolectric.buildActivity(PelveRelActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ((GenderAndSchoolSettingsBottomSheet) guide.getSupportFragmentManager()
                .findFragmentByTag("GenderAndSchoolSettingsBottomSheet")).requireView();
        sheet.findViewById(R.id.layout_gender_female).performClick();
        sheet.findViewById(R.id.tv_next).performClick();
        // Next moves the sheet to its second page, where the school rows live; tapping a school
        // before this would hit a hidden view.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.layout_page_2).getVisibility());
        sheet.findViewById(R.id.layout_school_hanfi).performClick();
        sheet.findViewById(R.id.tv_continue).performClick();
        // A fresh preferences object reads from storage, so this checks the saved values rather
        // than the sheet's in-memory state.
        UserSettings saved = new AppSharedPreferences(guide, 0).getPelveRelSettings();
        assertEquals(1, saved.getGender());
        assertEquals(2, saved.getSchoolOfThought());
    }

    /** The guide's settings sheet shows its title, and on its language row the translation language (French on an English device). */
    @Test
    public void theSettingsSheetShowsItsTitleAndTheTranslationLanguage() {
        PelveRelActivity guide = Robolectric.buildActivity(PelveRelActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.action_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings sheet hosts its pages in a child fragment manager; the first child is the
        // page with the title and language row.
        View page = ((PelveRelSettingsBottomSheet) guide.getSupportFragmentManager().findFragmentByTag("PelveRelSettingsBottomSheet"))
                .getChildFragmentManager().getFragments().get(0).requireView();
        assertEquals(guide.getString(R.string.settings), ((android.widget.TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The expected value is fixed for the test device's English locale.
        assertEquals("French", ((android.widget.TextView) page.findViewById(R.id.language)).getText().toString());
    }
}
