package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Handles a tap on a category. It narrows or restores the gallery list in place and moves the
 * highlight.
 */
public final class CategoryClickListener implements View.OnClickListener {

    public final CategoryViewHolder holder;

    public CategoryClickListener(CategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v1) {
        // obtain attributes before selected Position is changed
        CategoryViewHolder holder = this.holder;
        int adapterPosition = holder.getAdapterPosition();
        HomeAdapter categoryAdapter = holder.categoryAdapter;
        // Read before it is overwritten, because both the old and the new position are redrawn at
        // the end.
        int selectedPosition = categoryAdapter.selectedPosition;
        // do nothing (return) if 'selected' items' position == clicked items' position
        if (selectedPosition == adapterPosition) {
            return;
        }
        // if not same position, change the selected position in categories
        categoryAdapter.selectedPosition = adapterPosition;
        // The adapter's items field must hold the grid fragment here, or this cast fails.
        IslamicGalleryGridFragment fragment = (IslamicGalleryGridFragment) categoryAdapter.items;
        GalleryAdapter galleryAdapter = fragment.galleryAdapter;
        List<GalleryItem> items = galleryAdapter.items;
        LinkedList<GalleryItem> displayedItems = galleryAdapter.displayedItems;
        // if the selected category changed
        if (galleryAdapter.selectedCategory != adapterPosition) {
            galleryAdapter.selectedCategory = adapterPosition;
            if (adapterPosition != 0) {
                // Each removal shifts the later indices, so the scan restarts from 0 after every
                // removal. It ends once a full pass removes nothing.
                itemLoop:
                while (true) {
                    for (int i = 0; i < displayedItems.size(); i++) { // loop through the item list
                        // if the item's category is different from the clicked category
                        if (displayedItems.get(i).category != adapterPosition
                                && // and the item's name is not "null"
                                !Objects.equals(displayedItems.get(i).name, "null")) {
                            displayedItems.remove(i); // remove it from the displayed list
                            galleryAdapter.notifyItemRemoved(i); // notify UI of change
                            galleryAdapter.notifyItemRangeChanged(i, displayedItems.size());
                            continue itemLoop;
                        }
                    }
                    break;
                }
                // New matches are appended, so the insert range starts at the old size. Example: 4
                // kept and 3 added gives an insert at 4 with count 3.
                int loopCount = displayedItems.size();
                boolean changed = false;
                // loop through the full item list
                for (GalleryItem item : items) {
                    // if the category matches and the item is not already in the list
                    if (item.category == adapterPosition && !displayedItems.contains(item)) {
                        displayedItems.add(item); // add it to the list
                        changed = true;
                    }
                }
                // notify UI of change
                if (changed) { galleryAdapter.notifyItemRangeInserted(loopCount, displayedItems.size() - loopCount); }
            } else {
                // Category 0 shows every item, in the full list's order.
                displayedItems.clear();
                displayedItems.addAll(items);
                galleryAdapter.notifyDataSetChanged();
            }
        }
        // after categories and recyclerview adapters changed, scroll to top
        fragment.gridLayoutManager.scrollToPosition(0);
        categoryAdapter.notifyItemChanged(adapterPosition);
        categoryAdapter.notifyItemChanged(selectedPosition);
    }
}
