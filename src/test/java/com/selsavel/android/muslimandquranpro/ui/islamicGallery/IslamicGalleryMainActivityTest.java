package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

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
        // The shipped list has one bundled image for each of the seven seasons, and one more that downloads.
        RecyclerView images = (RecyclerView) grid.binding.components;
        assertEquals(8, images.getAdapter().getItemCount());
        images.measure(1080, 1920);
        images.layout(0, 0, 1080, 1920);
        // The grid's exit transition is a set, from which the tapped image is left out.
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ImagePagerFragment"));
    }

    /** Each category chip (All, then the seasons of the list's category column) lists that season's images. */
    @Test
    public void eachSeasonsChipListsItsImages() {
        IslamicGalleryMainActivity activity = Robolectric.buildActivity(IslamicGalleryMainActivity.class).setup().get();
        IslamicGalleryGridFragment grid = (IslamicGalleryGridFragment)
                activity.getSupportFragmentManager().findFragmentByTag("IslamicGalleryGridFragment");
        RecyclerView categories = (RecyclerView) grid.binding.topButton;
        for (int season = 1; season <= 7; season++) {
            tapChip(categories, season);
            java.util.List<GalleryItem> shown = ((GalleryAdapter) ((RecyclerView) grid.binding.components).getAdapter()).displayedItems;
            assertEquals(false, shown.isEmpty());
            for (GalleryItem item : shown) assertEquals(season, item.category);
        }
    }

    /** Online, the grid downloads the listed image that the app doesn't bundle and stores it. */
    @Test
    public void anImageTheAppDoesNotBundleDownloads() {
        IslamicGalleryGridFragment grid = gridWithItsDownload();
        IslamicGalleryMainActivity activity = (IslamicGalleryMainActivity) grid.requireActivity();
        org.junit.Assert.assertTrue(files.AudioFileUtils.fileExists(activity, "everyday-2.jpg"));
    }

    /** The downloaded image is listed once after a category switch, and shared from the viewer. */
    @Test
    public void aDownloadedImageIsListedOnceAndShares() {
        IslamicGalleryGridFragment grid = gridWithItsDownload();
        IslamicGalleryMainActivity activity = (IslamicGalleryMainActivity) grid.requireActivity();
        RecyclerView categories = (RecyclerView) grid.binding.topButton;
        for (int category : new int[]{1, 0}) {
            tapChip(categories, category);
        }
        RecyclerView images = (RecyclerView) grid.binding.components;
        assertEquals(8, images.getAdapter().getItemCount());
        images.measure(1080, 1920);
        images.layout(0, 0, 1080, 1920);
        images.findViewHolderForAdapterPosition(7).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_share).performClick();
        android.content.Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.selsavel.android.muslimandquranpro.fileprovider",
                ((android.net.Uri) share.getParcelableExtra(android.content.Intent.EXTRA_STREAM)).getAuthority());
    }

    /** Taps the category chip at that position. */
    static void tapChip(RecyclerView categories, int position) {
        categories.scrollToPosition(position);
        categories.measure(1080, 200);
        categories.layout(0, 0, 1080, 200);
        ((android.view.View) ((CategoryViewHolder) categories.findViewHolderForAdapterPosition(position)).binding.secondary).performClick();
    }

    /** Online, the gallery's grid once it has downloaded the listed image that the app doesn't bundle. */
    static IslamicGalleryGridFragment gridWithItsDownload() {
        com.selsavel.android.muslimandquranpro.StartProgram.goOnline(org.robolectric.RuntimeEnvironment.getApplication());
        IslamicGalleryMainActivity activity = Robolectric.buildActivity(IslamicGalleryMainActivity.class).setup().get();
        IslamicGalleryGridFragment grid = (IslamicGalleryGridFragment)
                activity.getSupportFragmentManager().findFragmentByTag("IslamicGalleryGridFragment");
        GalleryItem extra = grid.getGalleryItems().get(7);
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> extra.isDownloaded);
        return grid;
    }
}
