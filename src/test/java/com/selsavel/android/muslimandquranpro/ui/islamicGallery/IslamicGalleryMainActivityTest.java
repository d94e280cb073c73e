package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Islamic gallery: it opens from the shipped list, whose images ship with the app. */
@RunWith(RobolectricTestRunner.class)
public class IslamicGalleryMainActivityTest {

    @Test
    public void theGalleryOpensItsGridFromTheShippedList() {
        IslamicGalleryMainActivity activity = Robolectric.buildActivity(IslamicGalleryMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        IslamicGalleryGridFragment grid = (IslamicGalleryGridFragment)
                activity.getSupportFragmentManager().findFragmentByTag("IslamicGalleryGridFragment");
        // The shipped list has one bundled image for each of the seven seasons.
        assertEquals(7, ((RecyclerView) grid.binding.components).getAdapter().getItemCount());
    }
}
