package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Islamic gallery: it opens from the shipped list, whose images ship with the app, and an image tapped opens the viewer. */
@RunWith(RobolectricTestRunner.class)
public class IslamicGalleryMainActivityTest {

    @Test
    public void theGalleryOpensItsGridFromTheShippedListAndAnImageInTheViewer() {
        IslamicGalleryMainActivity activity = Robolectric.buildActivity(IslamicGalleryMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        IslamicGalleryGridFragment grid = (IslamicGalleryGridFragment)
                activity.getSupportFragmentManager().findFragmentByTag("IslamicGalleryGridFragment");
        // The shipped list has one bundled image for each of the seven seasons.
        RecyclerView images = (RecyclerView) grid.binding.components;
        assertEquals(7, images.getAdapter().getItemCount());
        images.measure(1080, 1920);
        images.layout(0, 0, 1080, 1920);
        // The grid's exit transition is a set, from which the tapped image is left out.
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ImagePagerFragment"));
    }
}
