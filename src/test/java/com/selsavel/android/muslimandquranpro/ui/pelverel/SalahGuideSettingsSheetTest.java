package com.selsavel.android.muslimandquranpro.ui.pelverel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.selsavel.android.muslimandquranpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The salah guide asks for gender and school on its first open; a choice lights the next button. */
@RunWith(RobolectricTestRunner.class)
public class SalahGuideSettingsSheetTest {
    @Test
    public void aGenderTappedOnTheFirstOpenLightsTheNextButton() {
        PelveRelActivity guide = Robolectric.buildActivity(PelveRelActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GenderAndSchoolSettingsBottomSheet sheet = (GenderAndSchoolSettingsBottomSheet)
                guide.getSupportFragmentManager().findFragmentByTag("GenderAndSchoolSettingsBottomSheet");
        // The next button takes the salah_guide_buttons colour selector.
        sheet.requireView().findViewById(R.id.layout_gender_female).performClick();
        assertEquals(View.VISIBLE, sheet.views.nextText.getVisibility());
        assertNotNull(sheet.views.nextText.getBackgroundTintList());
    }
}
