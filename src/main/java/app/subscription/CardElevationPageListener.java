/*
 * Raises the card being scrolled toward and lowers the one being left while the user drags the
 * premium pager. It reads the base elevation and the card views from the shared
 * PremiumPagerAdapter. Elevation follows the scroll offset, between the base value and eight times
 * it.
 */
package app.subscription;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public final class CardElevationPageListener implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    public final PremiumPagerAdapter adapter;
    public float lastOffset;

    public CardElevationPageListener(ViewPager viewPager, PremiumPagerAdapter premiumPagerAdapter) {
        viewPager.addOnPageChangeListener(this);
        this.adapter = premiumPagerAdapter;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int offsetPixels) {
        PremiumPagerAdapter premiumPagerAdapter = this.adapter;
        float baseElevation = premiumPagerAdapter.baseElevation;
        ArrayList cardViews = premiumPagerAdapter.cardViews;
        ArrayList items = premiumPagerAdapter.items;
        int leavingIndex;
        float progress;
        // Scrolling backwards swaps which card sinks and which one rises.
        if (this.lastOffset > f) {
            leavingIndex = i + 1;
            progress = 1.0f - f;
        } else {
            leavingIndex = i;
            i++;
            progress = f;
        }
        // Both indices must exist. On the last page the card to its right is past the end, so
        // nothing changes and lastOffset is kept.
        if (i <= items.size() - 1 && leavingIndex <= items.size() - 1) {
            CardView cardView = (CardView) cardViews.get(leavingIndex);
            // Entries are null for pages the adapter has not built yet or has already destroyed.
            if (cardView != null) {
                // Moves from 8x base at progress 0 to 1x base at progress 1. With base 2 and
                // progress 0.25, the leaving card gets 2 * 7 * 0.75 + 2 = 12.5 and the next card
                // gets 2 * 7 * 0.25 + 2 = 5.5.
                cardView.setCardElevation((baseElevation * 7.0f * (1.0f - progress)) + baseElevation);
            }
            CardView nextCardView = (CardView) cardViews.get(i);
            if (nextCardView != null) {
                nextCardView.setCardElevation((baseElevation * 7.0f * progress) + baseElevation);
            }
            this.lastOffset = f;
        }
    }

    @Override
    public final void onPageSelected(int i) {
    }

    /** The pager also takes it as its page transformer; the elevation is set in onPageScrolled. */
    @Override
    public final void transformPage(View page, float position) {
    }
}
