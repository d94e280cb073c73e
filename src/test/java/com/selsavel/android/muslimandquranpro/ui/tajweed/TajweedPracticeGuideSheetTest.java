/*
 * Builds the practice guide sheet through HomeUtils with two sections under the "data" key and
 * shows it on a bare activity. It then checks the rows the sheet lays out: only named sections get
 * a header row, and line numbering starts again at 1 in each section.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;

import java.util.ArrayList;
import java.util.Arrays;

import guidemodel.PracticeGuideSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TajweedPracticeGuideSheetTest {
    @Test
    public void theGuideSheetListsEachNamedSectionAndNumbersItsLinesAfresh() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<PracticeGuideSection> guide = new ArrayList<>(Arrays.asList(
                new PracticeGuideSection("Throat letters", new ArrayList<>(Arrays.asList("min haad", "anhar"))),
                new PracticeGuideSection("", new ArrayList<>(Arrays.asList("listen first")))));
        TajweedPracticeGuideBottomSheet sheet = HomeUtils.newPracticeGuideSheet(HomeUtils.serializableBundle("data", guide));
        sheet.show(activity.getSupportFragmentManager(), "TajweedPracticeGuideBottomSheet");
        // Idling lets show's fragment transaction commit, so the sheet's binding and list exist.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = sheet.binding.rvData;
        // Exact 1080 by 1920 specs lay out all four rows, so each view holder can be fetched by
        // position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A named section gets a header row; a section without a name adds only its lines.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Throat letters", ((TajweedTitleViewHolder2) list.findViewHolderForAdapterPosition(0)).titleView.getText().toString());
        TajweedNumberedViewHolder second = (TajweedNumberedViewHolder) list.findViewHolderForAdapterPosition(2);
        TajweedNumberedViewHolder next = (TajweedNumberedViewHolder) list.findViewHolderForAdapterPosition(3);
        assertEquals("2 anhar", second.numberView.getText() + " " + second.textView.getText());
        assertEquals("1 listen first", next.numberView.getText() + " " + next.textView.getText());
    }
}
