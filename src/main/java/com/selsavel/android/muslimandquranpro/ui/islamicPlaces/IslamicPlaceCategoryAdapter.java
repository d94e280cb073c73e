/*
 * Supplies the category rows of a RecyclerView. Each row is inflated from
 * item_islamic_place_category, and its content, icon and title views are checked and wrapped in a
 * CategorySummaryBinding held by a PlaceSizeViewHolder. Binding copies a PlaceCategoryTapTarget's
 * title and icon into those views. The constructor also derives an item width and a scale from the
 * screen width.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ViewFinder;
import app.media.DimensionUtils;
import bindings.CategorySummaryBinding;

import com.selsavel.android.muslimandquranpro.R;

import java.util.ArrayList;
import java.util.List;

public final class IslamicPlaceCategoryAdapter extends RecyclerView.Adapter<PlaceSizeViewHolder> {
    public final List items;
    public final float scale;
    public final int itemWidth;

    public IslamicPlaceCategoryAdapter(FragmentActivity activity, ArrayList items) {
        this.items = items;
        float dimension = activity.getResources().getDisplayMetrics().widthPixels;
        // Screen width less dpToPx(48), split in three and rounded: with a 1080 px screen and
        // dpToPx(48) = 144, itemWidth = round(936 / 3) = 312.
        this.itemWidth = Math.round((dimension - DimensionUtils.dpToPx(activity, 48))/3);

        // itemWidth divided by dpToPx(109), then times 12; an int over a float gives a float, so
        // 312 with dpToPx(109) = 327 gives about 11.45.
        this.scale = itemWidth / DimensionUtils.dpToPx(activity, 109.0F) * 12;
    }

    @Override
    public final PlaceSizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_islamic_place_category, parent, false);
        int id = R.id.content;
        // id tracks each lookup, so the exception below names the first child that is missing.
        ConstraintLayout layout = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
        if(layout!=null){
            id = R.id.icon;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(id, view);
            if(icon!=null){
                id = R.id.title;
                TextView title = (TextView) ViewFinder.findChildViewById(id, view);
                if(title!=null){
                    return new PlaceSizeViewHolder(this, new CategorySummaryBinding((RelativeLayout) view, layout, icon,title));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onBindViewHolder(PlaceSizeViewHolder holder, int position) {
        PlaceCategoryTapTarget item = (PlaceCategoryTapTarget) items.get(position);
        // Items with id -1 are not bound, so the row keeps whatever title and icon its views
        // already hold.
        if(item.id != -1) {

            CategorySummaryBinding binding = holder.binding;
            binding.title.setText(item.title);
            binding.icon.setImageResource(item.iconRes);
        }

    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows.
        return (items != null) ? items.size() : 0;
    }
}
