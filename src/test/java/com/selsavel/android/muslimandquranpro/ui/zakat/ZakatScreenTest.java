package com.selsavel.android.muslimandquranpro.ui.zakat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZakatScreenTest {
    @Test
    public void theZakatScreenShowsItsEmptyStateUntilAnEntryIsListed() {
        ZakatActivity activity = Robolectric.buildActivity(ZakatActivity.class).setup().get();
        ZakatListObserver observer = new ZakatListObserver(activity);
        observer.onChanged(new ArrayList<>());
        assertEquals(View.VISIBLE, activity.binding.emptyLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.scrollContent.getVisibility());
        ArrayList<Object> one = new ArrayList<>();
        one.add(new com.selsavel.android.muslimandquranpro.data.model.zakat.Zakat());
        observer.onChanged(one);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.binding.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.scrollContent.getVisibility());
    }
}
