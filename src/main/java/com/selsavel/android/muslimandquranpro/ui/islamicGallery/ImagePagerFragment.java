/*
 * Shows gallery images full screen in a ViewPager. onCreateView checks the six required views,
 * wraps them in a binding and reads the item list from the "items" argument. It then opens the
 * pager at the shared IslamicGalleryMainActivity.currentIndex and wires the page listener, the
 * postponed shared-element enter transition and four click listeners. nextDownloadedIndex and
 * previousDownloadedIndex search outward from currentIndex for the nearest downloaded item, and
 * updateCounter shows the 1-based position.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.content.Context;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.bridge.ViewFinder;
import app.quran.ui.QuranFragmentBinding;

import com.selsavel.android.muslimandquranpro.R;

import androidx.core.content.ContextCompat;

import java.util.List;

public class ImagePagerFragment extends Fragment {

    /**
     * Holds the checked views and is null after onDestroyView, so helpers that use it must run
     * only while the view exists.
     */
    public app.quran.ui.QuranFragmentBinding binding;
    public List items;
    /**
     * Set true when the view is created and on every resume.
     */
    public boolean resumed;

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pager, container, false);
        // Each required view is checked; the last id tried is reported if one is missing
        int missingId = R.id.btn_share;
        // Same chain as in the activities: the last id set before a failed lookup is the one
        // reported.
        Button shareButton = (Button) ViewFinder.findChildViewById(R.id.btn_share, rootView);
        if (shareButton != null) {
            missingId = R.id.layout_close;
            LinearLayout closeLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_close, rootView);
            if (closeLayout != null) {
                missingId = R.id.layout_next_image;
                LinearLayout nextLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_next_image, rootView);
                if (nextLayout != null) {
                    missingId = R.id.layout_previous_image;
                    LinearLayout previousLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_previous_image, rootView);
                    if (previousLayout != null) {
                        missingId = R.id.tv_image_number;
                        TextView imageNumber = (TextView) ViewFinder.findChildViewById(R.id.tv_image_number, rootView);
                        if (imageNumber != null) {
                            missingId = R.id.vp2;
                            ViewPager pager = (ViewPager) ViewFinder.findChildViewById(R.id.vp2, rootView);
                            if (pager != null) {
                                ConstraintLayout root = (ConstraintLayout) rootView;
                                binding = new QuranFragmentBinding(root, shareButton, closeLayout, nextLayout,
                                        previousLayout, imageNumber, pager);
                                resumed = true;
                                // The status bar takes the image background color while this
                                // screen is shown.
                                getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.display_image_background));
                                // The argument must be a List of GalleryItem, because the search
                                // methods cast each element.
                                items = (List) getArguments().getSerializable("items");
                                // Needs both items and binding to be set, which is why it runs
                                // only at this point.
                                updateCounter();
                                ((ViewPager) binding.components).setAdapter(new ImagePagerAdapter(this, items));
                                ((ViewPager) binding.components).setCurrentItem(IslamicGalleryMainActivity.currentIndex);

                                ((ViewPager) binding.components).addOnPageChangeListener(new PagerPageChangeListener(this));

                                Context context = getContext();
                                TransitionInflater transitionInflater = TransitionInflater.from(context);
                                setSharedElementEnterTransition(transitionInflater.inflateTransition(R.transition.image_shared_element_transition));
                                setEnterSharedElementCallback(new TransitionNameCallback(this, 0));

                                ViewImageFragment.fitCenter = true;

                                // The enter transition waits until startPostponedEnterTransition
                                // is called for this fragment.
                                postponeEnterTransition();
                                ((LinearLayout) binding.searchLayout).setOnClickListener(new ImagePagerClickListener(this, 1));

                                ((LinearLayout) binding.recyclerView).setOnClickListener(new ImagePagerClickListener(this, 2));
                                ((LinearLayout) binding.noResultView).setOnClickListener(new ImagePagerClickListener(this, 3));

                                ((Button) binding.container).setOnClickListener(new ImagePagerClickListener(this, 0));
                                return root;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone; updateCounter would throw after this
        // point.
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
    }

    public final int nextDownloadedIndex(){
        boolean isDownloaded=false;
        // Requires currentIndex to be below the last index, because this item is read before any
        // bounds check. Example: with flags F, F, T, F and currentIndex 0, index 1 is not
        // downloaded, so the loop finds 2 and returns it; if no later item were downloaded,
        // currentIndex would come back unchanged.
        int i = IslamicGalleryMainActivity.currentIndex + 1;
        isDownloaded = ((GalleryItem)items.get(i)).isDownloaded;
        if (!isDownloaded){
            for (i = IslamicGalleryMainActivity.currentIndex + 1; i < items.size(); i++){
                isDownloaded = ((GalleryItem)items.get(i)).isDownloaded;
                if (isDownloaded){
                    return i;
                }
            }
            return IslamicGalleryMainActivity.currentIndex;
        }
        return i;
    }

    public final int previousDownloadedIndex(){
        boolean isDownloaded=false;
        // Mirrors nextDownloadedIndex: it requires currentIndex to be at least 1, and returns
        // currentIndex when no earlier item is downloaded.
        int i = IslamicGalleryMainActivity.currentIndex - 1;
        isDownloaded = ((GalleryItem)items.get(i)).isDownloaded;
        if (!isDownloaded){
            for (i = IslamicGalleryMainActivity.currentIndex - 1; i >= 0; i--){
                isDownloaded = ((GalleryItem)items.get(i)).isDownloaded;
                if (isDownloaded){
                    return i;
                }
            }
            return IslamicGalleryMainActivity.currentIndex;
        }
        return i;
    }

    public final void updateCounter(){
        // currentIndex + 1 is added as integers before the string join, so index 2 of 10 items
        // shows 3/10.
        String counter = IslamicGalleryMainActivity.currentIndex + 1 + "/" + items.size();

        ((TextView) binding.topButton).setText(counter);
    }
}
