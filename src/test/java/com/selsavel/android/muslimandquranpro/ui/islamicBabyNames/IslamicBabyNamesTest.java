package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selsavel.android.muslimandquranpro.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The baby names screen: names the user adds in the add sheet are saved and listed. */
@RunWith(RobolectricTestRunner.class)
public class IslamicBabyNamesTest {

    @Test
    public void aNameAddedInTheSheetIsSavedAndListedUnderItsLetter() {
        IslamicBabyNamesActivity activity = Robolectric.buildActivity(IslamicBabyNamesActivity.class).setup().get();
        activity.findViewById(R.id.add_new).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddIslamicBabyNameBottomSheet sheet = (AddIslamicBabyNameBottomSheet)
                activity.getSupportFragmentManager().findFragmentByTag("AddIslamicBabyNameBottomSheet");
        sheet.binding.nameInput.setText("Zayd");
        sheet.binding.meaningInput.setText("Growth");
        sheet.binding.detailsInput.setText("A companion's name");
        sheet.binding.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("A", "Adam", "M", "Maryam", "Z", "Zayd"), rows(activity));
        // The user's own names are the deletable ones, shown alone under "My names".
        activity.findViewById(R.id.tvMyNames).performClick();
        assertEquals(List.of("Z", "Zayd"), rows(activity));
    }

    private static List<String> rows(IslamicBabyNamesActivity activity) {
        List<String> rows = new ArrayList<>();
        for (Object item : (List<?>) activity.adapter.items) {
            rows.add(item instanceof BabyNameItem ? ((BabyNameItem) item).name.getName() : ((AlphabetHeaderItem) item).letter);
        }
        return rows;
    }
}
