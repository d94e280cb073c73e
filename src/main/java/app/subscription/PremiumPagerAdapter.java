/*
 * Builds one card page per PremiumItem for a ViewPager. It keeps the live CardView of each page in
 * cardViews, index for index with items, so CardElevationPageListener can change their elevation
 * while paging. baseElevation is taken from the first inflated card and shared with that listener.
 */
package app.subscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.selsavel.android.muslimandquranpro.R;

import java.util.ArrayList;

public final class PremiumPagerAdapter extends PagerAdapter {
    public final ArrayList items = new ArrayList();
    public final ArrayList cardViews = new ArrayList();
    public float baseElevation;

    public final void addItem(PremiumItem premiumItem) {
        // A null slot is reserved for each item so that set(i, ...) in instantiateItem and
        // destroyItem stays in range.
        this.cardViews.add(null);
        this.items.add(premiumItem);
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object object) {
        viewGroup.removeView((View) object);
        // Clearing the slot keeps the elevation listener from touching a removed view.
        this.cardViews.set(i, null);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_premium_, viewGroup, false);
        viewGroup.addView(view);
        PremiumItem premiumItem = (PremiumItem) this.items.get(i);
        TextView titleView = (TextView) view.findViewById(com.selsavel.android.muslimandquranpro.R.id.title);
        TextView descriptionView = (TextView) view.findViewById(R.id.desc);
        ImageView imageView = (ImageView) view.findViewById(com.selsavel.android.muslimandquranpro.R.id.image);
        // Items 3, 4 and 7 stretch their image; the others centre it.
        if (i != 3 && i != 4 && i != 7) {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        imageView.setImageResource(premiumItem.imageRes);
        titleView.setText(premiumItem.title);
        descriptionView.setText(premiumItem.description);
        CardView cardView = (CardView) view.findViewById(R.id.card_view);
        // 0 marks the base as not yet read, so the first card's layout elevation becomes the base
        // for all cards.
        if (this.baseElevation == 0.0f) {
            this.baseElevation = cardView.getCardElevation();
        }
        // Leave room for the raised elevation used while paging.
        cardView.setMaxCardElevation(this.baseElevation * 8.0f);
        this.cardViews.set(i, cardView);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as its key, so an identity comparison
        // suffices.
        return view == obj;
    }
}
