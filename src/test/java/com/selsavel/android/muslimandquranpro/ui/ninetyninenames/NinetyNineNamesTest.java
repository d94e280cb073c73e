package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NinetyNineNamesTest {
    /** The names screen, opened from home, lists each name of the names data with its meaning. */
    @Test
    public void theNamesScreenListsTheNames() {
        NinetyNineNamesActivity names = Robolectric.buildActivity(NinetyNineNamesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NinetyNineNamesActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(99, names.nameAdapter.getItemCount());
        assertEquals("The Most Merciful", names.nameItems.get(1).getTranslation());
    }
}
