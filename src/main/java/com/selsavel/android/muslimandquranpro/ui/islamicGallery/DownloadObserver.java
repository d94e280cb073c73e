/*
 * Handles the result of one gallery image download. A received body is saved as a JPEG named after
 * the item, the item is marked downloaded, and matching grid rows are refreshed when the selected
 * category shows them; a failed download shows a toast instead. In both cases the fragment's count
 * of missing images goes down. Another fetch starts while images are still missing, and the loader
 * card is hidden once none remain.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.google.android.material.card.MaterialCardView;

import okhttp3.ResponseBody;

import files.AudioFileUtils;

public final class DownloadObserver implements Observer {

    public final IslamicGalleryGridFragment fragment;
    public final GalleryItem item;

    public DownloadObserver(IslamicGalleryGridFragment fragment, GalleryItem galleryItem) {
        this.fragment = fragment;
        this.item = galleryItem;
    }

    @Override
    public final void onChanged(Object value) {
        ResponseBody body = (ResponseBody) value;
        IslamicGalleryGridFragment fragment = this.fragment;
        GalleryItem item = this.item;

        // A null value counts as a failed download.
        if (body != null) {
            AudioFileUtils.saveToFile(fragment.fragmentContext, body, item.name + ".jpg");
            item.isDownloaded = true;
            GalleryAdapter galleryAdapter = fragment.galleryAdapter;
            // if the 'all' category or the downloaded image's category is selected
            // show it immediately
            if (galleryAdapter.selectedCategory == 0 ||
                    galleryAdapter.selectedCategory == item.category) {
                // Rows are matched by id, not by object reference. The counter i tracks the row's
                // position for notifyItemChanged.
                int i = 0;
                for (GalleryItem galleryItem : galleryAdapter.displayedItems) {
                    if (galleryItem.id == item.id) {
                        galleryItem.isDownloaded = item.isDownloaded;
                        galleryAdapter.notifyItemChanged(i);
                    }
                    i++;
                }
            }
        } else {
            String text = "unable to download Image /// " + item.name;
            Toast.makeText(fragment.getContext(), text, Toast.LENGTH_SHORT).show();
        }
        // while images are still missing, fetch the next one, else hide the loader
        fragment.notDownloadedCount--;
        if (fragment.notDownloadedCount > 0) {
            fragment.fetchMissingImages();
        } else {
            ((MaterialCardView) fragment.binding.recyclerView).setVisibility(View.GONE);
        }
    }
}
