package com.selsavel.android.muslimandquranpro.ui.sixkalmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The kalima page, opened as the six kalimas list opens it (the tapped kalima's id and the whole list). */
@RunWith(RobolectricTestRunner.class)
public class KalimaPageTest {
    private static String arabic(KalimaContentActivity page) {
        return ((TextView) page.findViewById(R.id.tv_arabic_name)).getText().toString();
    }

    private static String words(KalimaContentActivity page) {
        return ((TextView) page.findViewById(R.id.tv_content_arabic)).getText().toString();
    }

    /** Next and previous step through the kalimas, each page showing its words; at the sixth, next stays on it. */
    @Test
    public void nextAndPreviousStepThroughTheKalimasAndStopAtTheLast() {
        SixKalmasActivity list = Robolectric.buildActivity(SixKalmasActivity.class).setup().get();
        KalimaItem fifth = (KalimaItem) list.kalimaItems.get(4);
        Integer id = fifth.getId();
        KalimaContentActivity page = Robolectric.buildActivity(KalimaContentActivity.class,
                new Intent(list, KalimaContentActivity.class).putExtra("id", id)
                        .putExtra("kalimasItems", list.kalimaItems)).setup().get();
        assertEquals(fifth.getArabicName(), arabic(page));
        assertTrue(words(page), words(page).startsWith("أَسْتَغْفِرُ ٱللَّٰهَ رَبِّي"));
        page.findViewById(R.id.tv_next).performClick();
        assertEquals(5, page.currentIndex);
        assertEquals(((KalimaItem) list.kalimaItems.get(5)).getArabicName(), arabic(page));
        assertTrue(words(page), words(page).startsWith("ٱللَّٰهُمَّ إِنِّي أَعُوذُ بِكَ"));
        page.findViewById(R.id.tv_next).performClick();
        assertEquals(5, page.currentIndex);
        page.findViewById(R.id.tv_prev).performClick();
        assertEquals(fifth.getArabicName(), arabic(page));
    }
}
