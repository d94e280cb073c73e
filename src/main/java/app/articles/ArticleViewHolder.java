/*
 * Keeps the binding of one article row so the adapter and the load callback can reach its views;
 * the binding's root layout becomes the holder's item view.
 */
package app.articles;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActivityCategoryBinding;

public final class ArticleViewHolder extends RecyclerView.ViewHolder {
    public final ActivityCategoryBinding binding;

    public ArticleViewHolder(ActivityCategoryBinding binding) {
        super((LinearLayout) binding.rootLayout);
        this.binding = binding;
    }
}
