package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.os.Bundle;
import android.transition.TransitionSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selsavel.android.muslimandquranpro.R;
import com.rishabhharit.roundedimageview.RoundedImageView;

import java.util.LinkedList;

/**
 * Opens the pager for a tapped grid image, with a shared-element transition from that image.
 */
public final class GalleryItemClickListener implements View.OnClickListener {

    public final GalleryItemViewHolder holder;
    public final TransitionStarter transitionStarter;

    public GalleryItemClickListener(GalleryItemViewHolder holder, TransitionStarter transitionStarter) {
        this.holder = holder;
        this.transitionStarter = transitionStarter;
    }

    @Override
    public final void onClick(View view) {
        // do nothing (return) if the position is invalid or the item's image isn't downloaded
        int adapterPosition = holder.getAdapterPosition();
        GalleryAdapter adapter = holder.adapter;
        // Ignores a position of -1, which is reported while the holder is detached or pending, and
        // items whose image is still missing.
        if (adapterPosition < 0 || adapterPosition >= adapter.displayedItems.size() || !adapter.displayedItems.get(holder.getAdapterPosition()).isDownloaded) {
            return;
        }
        int clickedIndex = holder.getAdapterPosition();
        LinkedList<GalleryItem> sharedList = adapter.displayedItems;
        View itemView = holder.itemView;
        // The pager and the transition callbacks read this static index, so it must be set before
        // the transaction runs.
        IslamicGalleryMainActivity.currentIndex = clickedIndex;
        IslamicGalleryGridFragment gridFragment = transitionStarter.fragment;
        ((TransitionSet) gridFragment.getExitTransition()).excludeTarget(itemView,true);
        RoundedImageView imageView = itemView.findViewById(R.id.riv_image);
        Bundle bundle = new Bundle();
        // The pager gets the filtered list, so its indices line up with grid positions and
        // selectedIndex.
        bundle.putSerializable("items", sharedList);
        Fragment fragment = new ImagePagerFragment();
        fragment.setArguments(bundle);
        // replace the grid with the pager, sharing the clicked image and adding it to the back stack
        FragmentManager fragmentManager = gridFragment.getParentFragmentManager();
        // The tapped image is shared under its own transition name, which the pager's page gives
        // its image too. addSharedElement throws when the image has no transition name.
        fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .addSharedElement(imageView, imageView.getTransitionName())
                .replace(R.id.fl_fragment_container, fragment, "ImagePagerFragment")
                .addToBackStack(null)
                .commit();
    }
}
