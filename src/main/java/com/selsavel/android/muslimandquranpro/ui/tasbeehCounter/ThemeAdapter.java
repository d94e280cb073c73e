package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ViewFinder;
import bindings.CategoriesBinding;

import com.google.android.gms.internal.ads.c_2;
import com.selsavel.android.muslimandquranpro.R;

import java.util.ArrayList;

/**
 * The adapter class for the bead theme list
 *
 */
public final class ThemeAdapter extends RecyclerView.Adapter
{
    public final CountingActivity activity;
    public final ArrayList<String> items;
    public final CountingActivityHolder activityHolder;
    public boolean isPurchased;

    /**
     * Constructor to set adapter data
     *
     * @param activity       the CountingActivity
     * @param items          the items to be displayed
     * @param isPurchased    whether premium themes are unlocked
     * @param activityHolder connection to CountingActivity
     */
    public ThemeAdapter(@NonNull CountingActivity activity,
                 @NonNull final ArrayList<String> items,
                 boolean isPurchased,
                 @NonNull CountingActivityHolder activityHolder)
    {
        this.activity = activity;

        // A copy, so later changes to the caller's list do not reach the adapter.
        this.items = new ArrayList<>();
        this.items.addAll(items);
        this.activityHolder = activityHolder;
        this.isPurchased = isPurchased;
    }

    /**
     * Gets the number of items to be displayed
     *
     * @return the number of items to be displayed
     */
    @Override
    public final int getItemCount()
    {
        if(items != null)
            return items.size();

        return 0;
    }

    /**
     * Bind ViewHolder to RecyclerView
     *
     * @param holder   the ViewHolder to bind
     * @param position the position data to bind to
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // The cast relies on onCreateViewHolder being the only source of holders.
        ThemeViewHolder queueHolder = (ThemeViewHolder) holder;

        // Each item is a drawable name, looked up when the item is bound.
        String theme = items.get(position);

        ThemeAdapter adapter = queueHolder.adapter;
        CountingActivity activity = adapter.activity;
        CategoriesBinding binding = queueHolder.binding;

        // The first four themes are free, the others show a premium badge until purchased
        switch (position){
            case 0:
            case 1:
            case 2:
            case 3:
                ((ImageView) binding.iconView).setVisibility(View.GONE);
                break;
            default:
                // Holders are recycled, so visibility is set in both branches to avoid a stale
                // premium icon.
                if(adapter.isPurchased) ((ImageView) binding.iconView).setVisibility(View.GONE);
                else ((ImageView) binding.iconView).setVisibility(View.VISIBLE);
                break;
        }

        ((ImageView) binding.imageView).setImageResource(activity.getResources().getIdentifier(theme, "drawable", activity.getPackageName()));

    }

    /**
     * Create the ViewHolder for the adapter
     *
     * @param parent   the parent view
     * @param viewType the view type of the new view
     * @return the created ViewHolder
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = c_2.g(parent, R.layout.item_tasbeeh_theme, parent, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        // missingId records which lookup failed, so the exception names that view. It starts as
        // ic_premium and switches to iv_bead once the icon is found.
        int missingId = R.id.ic_premium;
        ImageView premiumIcon = (ImageView) ViewFinder.findView(R.id.ic_premium, view);
        if (premiumIcon != null) {
            missingId = R.id.iv_bead;
            ImageView beadImage = (ImageView) ViewFinder.findView(R.id.iv_bead, view);
            if (beadImage != null) {
                CategoriesBinding binding = new CategoriesBinding(layout, layout, premiumIcon, beadImage);
                return new ThemeViewHolder(this, binding);
            }
        }
        // Fails immediately if the item layout lacks either view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
