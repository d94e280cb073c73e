/*
 * Keeps the static current index in step with the image pager and moves past pages whose image
 * isn't downloaded. When a downloaded page is selected, it resets the zoom on the page shown
 * before, then records the new position and refreshes the fragment's counter.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ZoomableImageView;

public final class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ImagePagerFragment fragment;

    public PagerPageChangeListener(ImagePagerFragment imagePagerFragment) {
        this.fragment = imagePagerFragment;
    }

    /**
     * Scroll state and offsets need no handling; only page selection matters here.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        ImagePagerFragment fragment = this.fragment;

        GalleryItem item = (GalleryItem) fragment.items.get(position);

        // skip pages whose image isn't downloaded
        if (!item.isDownloaded) {
            // currentIndex still holds the last shown page here and is left unchanged for a
            // skipped page, so direction is measured from it.
            if (position > IslamicGalleryMainActivity.currentIndex) { // moving to a later page
                ((ViewPager) fragment.binding.components).setCurrentItem(fragment.nextDownloadedIndex());
            } else { // moving to an earlier page
                ((ViewPager) fragment.binding.components).setCurrentItem(fragment.previousDownloadedIndex());
            }
            return;
        }
        // currentIndex has not moved yet, so it still names the outgoing page, and instantiateItem
        // is used to get that page's fragment.
        PagerAdapter adapter = ((ViewPager) this.fragment.binding.components).getAdapter();
        ViewPager viewPager = (ViewPager) fragment.binding.components;
        int selectedIndex = IslamicGalleryMainActivity.currentIndex;
        Fragment fragment2 = (Fragment) adapter.instantiateItem(viewPager, selectedIndex);
        View view = fragment2.getView();
        // The outgoing page's fragment may have no view, and then there is no zoom to reset.
        if (view != null) {
            ZoomableImageView imageView = (ZoomableImageView) view.findViewById(R.id.riv_image);
            imageView.resetZoom();
        }
        // This is set only after the zoom reset, which needs the old value. For example, moving
        // from page 2 to page 3 resets page 2 and then stores 3.
        IslamicGalleryMainActivity.currentIndex = position;
        fragment.updateCounter();
    }
}
