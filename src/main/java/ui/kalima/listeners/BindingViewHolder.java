/*
 * Wraps an ActivityCategoryBinding in a RecyclerView view holder, using the binding's root
 * RelativeLayout as the item view and keeping the binding so adapters can fill it.
 */
package ui.kalima.listeners;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ActivityCategoryBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ActivityCategoryBinding binding;

    public BindingViewHolder(ActivityCategoryBinding activityCategoryBinding) {
        super((RelativeLayout) activityCategoryBinding.root);
        this.binding = activityCategoryBinding;
    }
}
