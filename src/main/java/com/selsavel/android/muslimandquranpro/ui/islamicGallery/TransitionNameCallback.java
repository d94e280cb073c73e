/*
 * Supplies the view for a shared-element transition between the grid and the pager, choosing by
 * the mode passed at construction. Mode 0 treats the fragment as the pager and uses the current
 * page's image; any other value treats it as the grid and uses the image in the row at the current
 * index. Both read the static current index, so the mapped view follows the image last viewed,
 * even after paging away from the one first tapped.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selsavel.android.muslimandquranpro.R;

import androidx.core.app.SharedElementCallback;

import java.util.List;
import java.util.Map;

public final class TransitionNameCallback extends SharedElementCallback {

    public final int mode;
    public final Fragment fragment;

    public TransitionNameCallback(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        switch (mode) {
            case 0: {
                ImagePagerFragment imagePagerFragment = (ImagePagerFragment) fragment;
                PagerAdapter adapter = ((ViewPager) imagePagerFragment.binding.components).getAdapter();
                ViewPager viewPager = (ViewPager) imagePagerFragment.binding.components;
                int selectedIndex = IslamicGalleryMainActivity.currentIndex;
                Fragment currentFragment = (Fragment) adapter.instantiateItem(viewPager, selectedIndex);
                View view = currentFragment.getView();
                if (view != null) {
                    View selectedView = view.findViewById(R.id.riv_image);
                    // Only the first requested name is mapped, to the current page's image. When
                    // the page has no view, the map is left unchanged.
                    String name = names.get(0);
                    sharedElements.put(name, selectedView);
                }
                break;
            }
            default: {
                IslamicGalleryGridFragment gridFragment = (IslamicGalleryGridFragment) fragment;
                RecyclerView recyclerView = (RecyclerView) gridFragment.binding.components;
                int selectedIndex = IslamicGalleryMainActivity.currentIndex;
                // Returns null when that row isn't laid out, for example when it is scrolled off
                // screen; then nothing is put into the map.
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(selectedIndex);
                if (viewHolder != null) {
                    View itemView = viewHolder.itemView;
                    View selectedView = itemView.findViewById(R.id.riv_image);
                    String name = names.get(0);
                    sharedElements.put(name, selectedView);
                }
            }
        }
    }
}
