package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.os.Bundle;
import android.transition.TransitionSet;
import android.view.View;

import androidx.core.view.a1_2;
import androidx.core.view.r0_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.p1_2;
import androidx.fragment.app.u1_2;

import com.selsavel.android.muslimandquranpro.R;
import com.rishabhharit.roundedimageview.RoundedImageView;


import java.util.ArrayList;
import java.util.LinkedList;
import java.util.WeakHashMap;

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
        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
        fragmentTransaction.p = true;
        String transitionName = imageView.getTransitionName();
        u1_2 fragmentTransitionImpl = p1_2.a;
        WeakHashMap weakHashMap = a1_2.a;
        // This is the image view's transition name. When it is null, the method skips to the final
        // throw.
        String source = r0_2.f(imageView);
        if (source != null) {
            if (fragmentTransaction.n == null) {
                fragmentTransaction.n = new ArrayList();
                fragmentTransaction.o = new ArrayList();
            } else {
                // Each source and each target name may appear only once per transaction, and a
                // duplicate throws.
                if (fragmentTransaction.o.contains(transitionName)) {
                    throw new IllegalArgumentException("A shared element with the target name '" + transitionName + "' has already been added to the transaction.");
                }
                if (fragmentTransaction.n.contains(source)) {
                    throw new IllegalArgumentException("A shared element with the source name '" + source + "' has already been added to the transaction.");
                }
            }
            fragmentTransaction.n.add(source);
            fragmentTransaction.o.add(transitionName);
            fragmentTransaction.d(R.id.fl_fragment_container, fragment, "ImagePagerFragment");
            if (!fragmentTransaction.h) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            } else {
                fragmentTransaction.g = true;
                fragmentTransaction.i = null;
                fragmentTransaction.h();
                return;
            }
        }

        // Reached only when the tapped image has no transition name.
        throw new IllegalArgumentException("Unique transitionNames are required for all sharedElements");
    }
}
