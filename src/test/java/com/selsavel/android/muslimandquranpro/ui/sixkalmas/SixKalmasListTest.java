package com.selsavel.android.muslimandquranpro.ui.sixkalmas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The six kalimas list: it shows the six kalimas, and a tapped one opens on the kalima page. */
@RunWith(RobolectricTestRunner.class)
public class SixKalmasListTest {
    @Test
    public void theListShowsSixKalimasAndOpensTheTappedOne() {
        SixKalmasActivity activity = Robolectric.buildActivity(SixKalmasActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.binding.moreText;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(6, list.getAdapter().getItemCount());
        // The third kalima's row card (R.id.content holds the row's click listener) is tapped:
        // the kalima page opens on it, with the whole list.
        list.findViewHolderForAdapterPosition(2).itemView
                .findViewById(com.selsavel.android.muslimandquranpro.R.id.content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(KalimaContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(((KalimaItem) activity.kalimaItems.get(2)).getId(), opened.getSerializableExtra("id"));
        assertEquals(6, ((java.util.List<?>) opened.getSerializableExtra("kalimasItems")).size());
    }
}
